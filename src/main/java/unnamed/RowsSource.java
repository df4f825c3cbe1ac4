package unnamed;

/**
 * Read-only cell source whose values come from the owning op's table adapter.
 */
public class RowsSource
    implements CellCallbacks
{

    public Object getCellValue(int i, int j)
    {
        return op.getRows(owner).getValueAt(i, j);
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
     * This reads op's assertion status through its cached class, so setValueAt throws only when
     * assertions are enabled for op.
     */
    public static final boolean assertionsDisabled = !(op.selfClass == null ? (op.selfClass = op.loadClass("unnamed.op")) : op.selfClass).desiredAssertionStatus();
    private final op owner;

    private RowsSource(op statustable)
    {
        owner = statustable;
    }

    /**
     * The tag is ignored; it only selects this public constructor.
     */
    public RowsSource(op statustable, AccessTag tag)
    {
        this(statustable);
    }

}
