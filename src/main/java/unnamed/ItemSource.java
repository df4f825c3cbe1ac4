/*
 * Declares access to IpAddress entries, per-entry updates, two flags, readiness and reset.
 */
package unnamed;

public interface ItemSource {
   IpAddress[] getEntries();
   void update(IpAddress entry, boolean add);

   void setFlags(boolean flag1, boolean flag2);
   boolean isReady();
   void reset();
}
