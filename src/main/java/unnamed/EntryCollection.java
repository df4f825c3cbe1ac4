/*
 * Read access to a group of FileEntry objects and their count.
 */
package unnamed;

public interface EntryCollection
{
    FileEntry[] getEntries();
    
    int getCount();
}
