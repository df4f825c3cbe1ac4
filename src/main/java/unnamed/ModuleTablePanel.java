package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * One row per module slot, plus rows for licenses not yet tied to a slot.
 */
public class ModuleTablePanel extends BasePanel
    implements LicenseCertModel
{

    private final HardwareModel device;
    private final LogicalModel entries;
    private final TributaryTableModel tableHolder = TableAdapterFactory.create(new ModuleTableCallbacks(this, null));
    private final LocationContainer config;

    public ModuleTablePanel(String name, HardwareModel device, LogicalModel entries, LocationContainer config, 
            NamedSource source)
    {
        super(source);
        Preconditions.checkNotNull(device, entries, config);
        this.device = device;
        this.entries = entries;
        this.config = config;
        addDependent(this.device);
        addDependent(this.entries);
        addChangeSource(this.device);
        addChangeSource(this.entries);
        initInfoRows();
    }

    public TableModel getTableModel()
    {
        return tableHolder.getModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return tableHolder.getSelectionModel();
    }

    public boolean isColumnEditable(int column)
    {
        return tableHolder.isRowEditable(column);
    }

    public CellEditor getColumnEditor(int column)
    {
        return tableHolder.getRowItem(column);
    }

    public String getIdentifier()
    {
        String identifier = null;
        ModuleDescriptor descriptor = device.getDescriptor();
        if (descriptor != null)
        {
            identifier = descriptor.getIdentifier();
        }
        return identifier;
    }

    public String getModuleDescription()
    {
        String description = "Unknown";
        ModuleInfo info = device.getModuleInfo();
        if (info != null)
        {
            description = info.getDescription();
        }
        return description;
    }

    public void handleEvent(NamedValueEvent event)
    {
        // Rows are rebuilt before listeners hear of the change.
        refreshRows();
        super.handleEvent(event);
    }

    private void initInfoRows()
    {
        // Three fixed, non-editable headings with no editor.
        tableHolder.addRow("RAC Plug-in", false, null);
        tableHolder.addRow("Licensed", false, null);
        tableHolder.addRow("Max Capacity", false, null);
    }

    /**
     * Synchronized so two rebuilds on this panel cannot interleave their clear and add steps.
     */
    private synchronized void refreshRows()
    {
        tableHolder.clearRows();
        // Licenses held by occupied slots are removed first so they are not offered again below;
        // each occupied slot removes only one equal entry.
        List licenses = buildRowList();
        int slotCount = entries.getSlotCount();
        for (int index = 0; index < slotCount; index++)
        {
            ModuleSlot slot = entries.getSlot(index);
            if (slot.isOccupied())
            {
                licenses.remove(slot.getAssignedLicense());
            }
        }

        for (int index = 0; index < slotCount; index++)
        {
            ModuleSlot slot = entries.getSlot(index);
            Object name = null;
            Object level = null;
            Object status = null;
            Object extra = null;
            Object rate;
            if (slot.isOccupied())
            {
                rate = slot.getRate();
                slot.getName();
                slot.getLevel();
                slot.getStatus();
            } else
            if (licenses.size() > 0)
            {
                // An empty slot takes the next unassigned license and shows its type.
                PathLicense license = (PathLicense)licenses.remove(0);
                rate = license.getType();
                slot.getName();
                license.getLevel();
                slot.getStatus();
            } else
            {
                rate = null;
                slot.getName();
                slot.getStatus();
            }
            tableHolder.addRowValues(new Object[] {
                new PhysicalLocation[] {
                    slot.getLocation()
                }, slot.isOccupied() ? "Yes" : "No", describeValue(rate)
            });
        }

        // Leftover licenses get rows with no location until the row count reaches the configured
        // capacity; slot rows count toward that cap.
        do
        {
            if (tableHolder.getModel().getRowCount() >= getMaxRows() || licenses.isEmpty())
            {
                break;
            }
            PathLicense license = (PathLicense)licenses.remove(0);
            tableHolder.addRowValues(new Object[] {
                new PhysicalLocation[0], "-", describeValue(license.getType())
            });
        } while (true);
        tableHolder.selectRow(0);
        tableHolder.refresh();
        fireChanged();
    }

    private List buildRowList()
    {
        ModuleDescriptor descriptor = device.getDescriptor();
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw. Unlike getIdentifier, this expects a descriptor to be present.
        return new ArrayList(Arrays.asList(descriptor.getLicenses()));
    }

    private int getMaxRows()
    {
        return config.getCapacity();
    }

    private String describeValue(Object value)
    {
        // Null and any other type show " - ".
        String text = " - ";
        if (value instanceof Device2)
        {
            text = ((Device2)value).getDisplayName();
        } else
        if (value instanceof CircuitRate)
        {
            text = ((CircuitRate)value).getName2();
        }
        return text;
    }

    /**
     * Static accessor so the callbacks object can reach the private table.
     */
    public static TributaryTableModel getTableHolder(ModuleTablePanel panel)
    {
        return panel.tableHolder;
    }

}
