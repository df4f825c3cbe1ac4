package unnamed;

/**
 * Read-only cell source whose values come from the owning LocationStatusTable's table adapter.
 */
public class RowsSource
    implements CellCallbacks
{

    public Object getCellValue(int i, int j)
    {
        return LocationStatusTable.getRows(owner).getValueAt(i, j);
    }

    // Cells are read-only; writing one fails when assertions are enabled
    public void setCellValue(Object obj, int i, int j)
    {
        if(!assertionsDisabled)
            throw new AssertionError();
        else
            return;
    }

    public boolean isCellEditable(int i, int j)
    {
        return false;
    }

    /**
     * This reads LocationStatusTable's assertion status through its cached class, so setValueAt throws only when
     * assertions are enabled for LocationStatusTable.
     */
    public static final boolean assertionsDisabled = !(LocationStatusTable.selfClass == null ? (LocationStatusTable.selfClass = LocationStatusTable.loadClass("unnamed.LocationStatusTable")) : LocationStatusTable.selfClass).desiredAssertionStatus();
    private final LocationStatusTable owner;

    private RowsSource(LocationStatusTable statustable)
    {
        owner = statustable;
    }

    /**
     * The tag is ignored; it only selects this public constructor.
     */
    public RowsSource(LocationStatusTable statustable, AccessTag tag)
    {
        this(statustable);
    }

}
