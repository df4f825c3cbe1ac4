/*
 * Value object for one entry. The id, rank, name, description and active flag are fixed at
 * construction; only the size can change, and getValue returns that size. getCategory wraps the
 * name and description in a RenderableValue whose toString is the name, and clone copies every
 * field, including the size.
 */
package unnamed;

public class FileEntry implements Cloneable, Sample
{
    private final int id;
    private final int rank;
    private final String name;
    private final String description;
    private long size = 0;
    private final boolean active;
    
    public FileEntry(int id, int rank, String name, 
        String description, boolean active)
    {
        this.id = id;
        this.rank = rank;
        this.name = name;
        this.description = description;
        this.active = active;
    }
    
    public int getRank()
    {
        return rank;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setSize(long size)
    {
        this.size = size;
    }
    
    public long getValue()
    {
        return size;
    }
    
    /**
     * Returns the active flag given to the constructor.
     */
    public boolean isLocked()
    {
        return active;
    }

    public RenderableValue getCategory()
    {
    	return new RenderableValue()
        {
        	private final String name;
        	private final String description;
        	
        	{
        		if (FileEntry.this != null) 
        		{
        			this.name = FileEntry.this.getName();
        			this.description = FileEntry.this.getDescription();
        		}
        		else 
        		{
        			this.name = "Unknown";
        			this.description = "Desription can not be determined";
        		}
        	}
        	
        	public String toString()
        	{
        		return name;
        	}
        	
        	public String getDescription()
        	{
        		return description;
        	}
        };
    }
    
    /**
     * Built through the constructor rather than super.clone, so the size has to be copied
     * separately; afterwards the copy's size can change without touching this entry.
     */
    public Object clone()
    {
        FileEntry copy = new FileEntry(id, rank, name, description, active);
        copy.size = this.size;
        return copy;
    }
}
