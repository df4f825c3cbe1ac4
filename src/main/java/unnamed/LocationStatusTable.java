/*
 * Shows one table row for each non-ODU location from the port table service, with columns
 * Location, OK, Status and Description, and recomputes them as the service and the radio monitor
 * report changes. refresh must run first: it adds the columns once and loads entries, which the
 * other methods index by row. entries[k] backs row k, so each reload rebuilds both together.
 * refreshRows fills OK and Status from the monitor and sets the flag that isEnabled returns, while
 * describeEntry builds the Description HTML.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class LocationStatusTable extends BasePanel
    implements ConfigurableView2
{

    public LocationStatusTable(String s, PortTableService porttableservice, RadioInterface radiointerface, NamedSource namedsource)
    {
        super(namedsource);
        // The adapter reads cells through a RowsSource, which calls back into this table's rows
        // field.
        rows = TableAdapterFactory.create(new RowsSource(this, null));
        renderer = new HtmlBuilder();
        initialised = false;
        anyUnknown = false;
        entries = null;
        Preconditions.check(porttableservice, radiointerface);
        controller = porttableservice;
        monitor = radiointerface;
        addDependent(controller);
        addDependent(monitor);
        addChangeSource(controller);
        addChangeSource(monitor);
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected.
        getSelectionModel().setSelectionMode(0);
        getSelectionModel().addListSelectionListener(new LayoutSelectionListener(this, null));
    }

    public boolean isSelectable(int i)
    {
        return rows.isRowEditable(i);
    }

    public CellEditor getRow(int i)
    {
        return rows.getRowItem(i);
    }

    public TableModel getTableModel()
    {
        return rows.getModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return rows.getSelectionModel();
    }

    public boolean isDirty()
    {
        // Only one index is tested, the value of rows.getRowCount(). For example, with a row count
        // of 2 and five entries, the result is true when the controller has no row for entries[2].
        // entries must already be loaded, so refresh has to have run.
        boolean flag = false;
        int i = rows.getRowCount();
        if(i >= 0 && i < entries.length && !controller.hasRow(entries[i]))
            flag = true;
        return flag;
    }

    public void revert()
    {
        int i = rows.getRowCount();
        // Uses the same index and test as isDirty, and removes that location from the controller.
        if(i >= 0 && i < entries.length && !controller.hasRow(entries[i]))
            controller.removeRow(entries[i]);
    }

    public boolean isValid()
    {
        boolean flag = false;
        // True as soon as any entry has no controller row; with no entries it is false.
        for(int i = 0; i < entries.length; i++)
        {
            PhysicalLocation physicallocation = entries[i];
            if(!controller.hasRow(physicallocation))
            {
                flag = true;
                break;
            }
        }

        return flag;
    }

    public void save()
    {
        // Goes over every entry with the same test as isValid, so the two agree on which locations
        // are affected.
        for(int i = 0; i < entries.length; i++)
            if(!controller.hasRow(entries[i]))
                controller.removeRow(entries[i]);

    }

    public boolean isEnabled()
    {
        // Set by refreshRows: true once some entry's alarm status is primary.
        return anyUnknown;
    }

    /**
     * The event source decides which columns are recomputed. Controller changes redo Description,
     * OK and Status; monitor changes redo OK and Status.
     */
    public void handleEvent(NamedValueEvent namedvalueevent)
    {
        if(namedvalueevent.getSource() == controller)
        {
            // The controller's locations come with its first read, which may end after this
            // table first ran.
            if(entries.length == 0)
                reloadEntries();
            updateStatusColumn();
            // The statuses are shown for the rows, and the screen hears what Use Detected may do.
            refreshRows();
        } else
        if(namedvalueevent.getSource() == monitor)
            refreshRows();
        super.handleEvent(namedvalueevent);
    }

    /**
     * entries stays null until the first run, and updateStatusColumn and refreshRows depend on it
     * being set. Columns are added only on the first run, while entries reload on every run with
     * the statuses the monitor holds.
     */
    public void refresh()
    {
        if(!initialised)
        {
            addColumns();
            initialised = true;
        }
        reloadEntries();
        refreshRows();
        super.refresh();
    }

    private void updateStatusColumn()
    {
        // Rewrites only the Description cells whose HTML changed, and refreshes the adapter once
        // if any did. Each cell must hold a non-null value, which reloadEntries supplies.
        boolean flag = false;
        for(int i = 0; i < entries.length; i++)
        {
            String s = describeEntry(i);
            if(!rows.getValueAt(i, 3).equals(s))
            {
                rows.setValueAt(s, i, 3);
                flag = true;
            }
        }

        if(flag)
            rows.refresh();
    }

    private void refreshRows()
    {
        // Reset first so the flag reflects this pass only; with no entries it stays false.
        anyUnknown = false;
        for(int i = 0; i < entries.length; i++)
        {
            AlarmStatus alarmstatus = monitor.getAlarmStatus(entries[i]);
            String s;
            // Mapping to the OK column: no status gives "?", primary gives "-" and sets
            // anyUnknown, critical gives "Yes", and anything else gives "No". Primary is checked
            // before critical.
            if(alarmstatus == null)
                s = "?";
            else
            if(alarmstatus.isPrimary())
            {
                s = "-";
                anyUnknown = true;
            } else
            if(alarmstatus.isCritical())
                s = "Yes";
            else
                s = "No";
            // Each row gets its own value, holding the status label and name, or the Unknown texts
            // when there is no status.
            RenderableValue renderablevalue = new RenderableValue() {

                public String toString()
                {
                    return statusName;
                }

                public String getDescription()
                {
                    return statusDescription;
                }

                private final String statusName;
                private final String statusDescription;

            
            {
                if(alarmstatus != null)
                {
                    statusName = alarmstatus.getLabel();
                    statusDescription = alarmstatus.getName();
                } else
                {
                    statusName = "Unknown";
                    statusDescription = "Status can not be determined";
                }
            }
            };
            rows.setValueAt(s, i, 1);
            rows.setValueAt(renderablevalue, i, 2);
        }

        // finish and fireChanged run once, after all rows are written.
        rows.finish();
        fireChanged();
    }

    private void addColumns()
    {
        // The order fixes the column indexes used elsewhere: 0 Location, 1 OK, 2 Status, 3
        // Description.
        rows.addRow("Location", false, null);
        rows.addRow("OK", false, null);
        rows.addRow("Status", false, null);
        rows.addRow("Description", false, null);
    }

    /**
     * ODU locations get no row. Each row starts with "-" and UNKNOWN_STATUS until refreshRows
     * fills the monitor columns.
     */
    private void reloadEntries()
    {
        // rows.getRowCount() is read before clearRows and reused as the row to select afterwards.
        int i = rows.getRowCount();
        PhysicalLocation aphysicallocation[] = controller.listRows();
        List list = new ArrayList();
        for(int j = 0; j < aphysicallocation.length; j++)
            if(aphysicallocation[j].getKind() != LocationKind.ODU)
                list.add(aphysicallocation[j]);

        // entries is replaced before the rows are rebuilt, because describeEntry reads it by
        // index.
        entries = (PhysicalLocation[])list.toArray(new PhysicalLocation[list.size()]);
        rows.clearRows();
        for(int k = 0; k < entries.length; k++)
        {
            String s = describeEntry(k);
            // Column 0 holds a one-element location array, and column 3 holds the HTML from
            // describeEntry.
            rows.addRowValues(new Object[] {
                new PhysicalLocation[] {
                    entries[k]
                }, "-", UNKNOWN_STATUS, s
            });
        }

        // For example, a saved value of 2 selects row 2 if the new table has at least three rows;
        // otherwise row 0 is selected.
        if(i >= 0 && i < getTableModel().getRowCount())
            rows.selectRow(i);
        else
            rows.selectRow(0);
    }

    /**
     * The text is the value's name, or "Empty". Locations other than slots get "Detected: " in front.
     * When controller has no row for the location, the expected status goes on a second line and
     * the main text is rendered with the emphasis flag set.
     */
    private String describeEntry(int i)
    {
        // Example: a slot whose value is named "A", and for which the controller has a row, gives
        // just "A". A non-slot with no value and no controller row, whose status is named "B",
        // gives "Detected: Empty" and then "Expected: B" on a new line.
        String s = valueText(controller.readValue(entries[i]));
        String s1 = null;
        if(!controller.hasRow(entries[i]))
            s1 = valueText(controller.readStatus(entries[i]));
        String s2 = null;
        if(s1 != null)
            s2 = HtmlBuilder.fontText((new StringBuffer()).append("Expected: ").append(s1).toString(), true, false, 3);
        String s3;
        if(entries[i].getKind() == LocationKind.SLOT)
            s3 = s;
        else
            s3 = (new StringBuffer()).append("Detected: ").append(s).toString();
        // The builder is a shared field, so it is reset before each entry and calls must not
        // overlap.
        renderer.reset();
        renderer.startHtml();
        if(s2 == null)
            renderer.addCells(new String[] {
                HtmlBuilder.paragraphStart(), HtmlBuilder.fontText(s3, s1 != null, false, 3), HtmlBuilder.paragraphEnd()
            });
        else
            renderer.addCells(new String[] {
                HtmlBuilder.paragraphStart(), HtmlBuilder.fontText(s3, s1 != null, false, 3), HtmlBuilder.lineBreak(), s2, HtmlBuilder.paragraphEnd()
            });
        renderer.endHtml();
        return renderer.toHtml();
    }

    private static String valueText(NamedItem2 slotcontent)
    {
        String s;
        // null gives "Empty", so missing content still shows text.
        if(slotcontent != null)
            s = slotcontent.getName();
        else
            s = "Empty";
        return s;
    }

    public static void requestRefresh(LocationStatusTable table)
    {
        table.fireChanged();
    }

    /**
     * Used by RowsSource to read cell values.
     */
    public static TributaryTableModel getRows(LocationStatusTable table)
    {
        return table.rows;
    }

    /**
     * Same lazy lookup as in EditableTextArea; RowsSource uses it to fill selfClass.
     */
    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    /**
     * Shared placeholder for the Status column before the monitor is read; its labels are always
     * "Unknown" and "Status can not be determined".
     */
    private static final RenderableValue UNKNOWN_STATUS = new RenderableValue() {

        public String toString()
        {
            return statusName;
        }

        public String getDescription()
        {
            return statusDescription;
        }

        private final String statusName;
        private final String statusDescription;

            {
                if((AlarmStatus) null != null)
                {
                    statusName = ((AlarmStatus) null).getLabel();
                    statusDescription = ((AlarmStatus) null).getName();
                } else
                {
                    statusName = "Unknown";
                    statusDescription = "Status can not be determined";
                }
            }
    };
    private TributaryTableModel rows;
    private final PortTableService controller;
    private final RadioInterface monitor;
    private final HtmlBuilder renderer;
    private boolean initialised;
    private boolean anyUnknown;
    /**
     * null until the first refresh; entries[k] describes row k.
     */
    private PhysicalLocation entries[];
    public static Class selfClass;

}
