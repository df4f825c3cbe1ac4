/*
 * Shows a device's certificate details and its module slots in a table. initInfoRows registers
 * three named entries with the table holder at construction. On each event from the device link or
 * the slot list, refreshRows pairs slots with the certificate's licences and hands the finished
 * rows to the table on the Swing event thread. Serial number and status are read straight from the
 * link, giving null and "Unknown" when it holds nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

public class ModuleTablePanel extends BasePanel
    implements LicenseCertModel
{

    private final ModuleLink device;
    private final PortListModel entries;
    /**
     * Built with callbacks into this panel; the table and selection models returned below come
     * from it.
     */
    private final TributaryTableModel tableHolder = TableAdapterFactory.create(new ModuleTableCallbacks(this, null));
    private final LocationContainer config;

    public ModuleTablePanel(String name, ModuleLink device, PortListModel entries, LocationContainer config, 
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

    /**
     * Loaded once the certificate and the module list it is read with are.
     */
    public boolean isLoaded()
    {
        return isReady();
    }

    public TableModel getTableModel()
    {
        return tableHolder.getModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return tableHolder.getSelectionModel();
    }

    public boolean isSelectable(int column)
    {
        return tableHolder.isRowEditable(column);
    }

    public CellEditor getRow(int column)
    {
        return tableHolder.getRowItem(column);
    }

    public String getSerialNumber()
    {
        String identifier = null;
        Value descriptor = device.getCurrentValue();
        if (descriptor != null)
        {
            identifier = descriptor.getIdentifier();
        }
        return identifier;
    }

    public String getStatus()
    {
        String description = "Unknown";
        Binding2 info = device.getBinding();
        if (info != null)
        {
            description = info.getDescription();
        }
        return description;
    }

    public void handleEvent(NamedValueEvent event)
    {
        // Rows are built before listeners hear of the change; the table takes them on the event
        // thread, and listeners hear again then.
        refreshRows();
        super.handleEvent(event);
    }

    private void initInfoRows()
    {
        tableHolder.addRow("RAC Plug-in", false, null);
        tableHolder.addRow("Licensed", false, null);
        tableHolder.addRow("Max Capacity", false, null);
    }

    /**
     * The rows are built from the link's values here and replaced in the table in one step on the
     * event thread, where the table paints them, so its painting never sees them half built.
     */
    private void refreshRows()
    {
        final List rows = new ArrayList();
        List licenses = buildRowList();
        // Licences held by protected slots are taken out first, so they are not handed to
        // unprotected slots. remove uses equals and drops only the first match, and a licence not
        // in the list changes nothing.
        int slotCount = entries.size();
        for (int index = 0; index < slotCount; index++)
        {
            ChannelConfig3 slot = entries.get(index);
            if (slot.isProtected())
            {
                licenses.remove(slot.getLicense());
            }
        }

        for (int index = 0; index < slotCount; index++)
        {
            ChannelConfig3 slot = entries.get(index);
            Object name = null;
            Object level = null;
            Object status = null;
            Object extra = null;
            Object rate;
            // Protected slots show their own rate, and unprotected ones take the next free
            // licence's type in order. Once licences run out the rate is null and shows as " - ".
            if (slot.isProtected())
            {
                rate = slot.getRate();
                slot.getSecondaryRate();
                slot.getDevice();
                slot.getSecondaryDevice();
            } else
            if (licenses.size() > 0)
            {
                PathLicense license = (PathLicense)licenses.remove(0);
                rate = license.getType();
                slot.getSecondaryRate();
                license.getLevel();
                slot.getSecondaryDevice();
            } else
            {
                rate = null;
                slot.getSecondaryRate();
                slot.getSecondaryDevice();
            }
            // Each row is a one-element location array, "Yes" or "No" for protection, and the rate
            // text.
            rows.add(new Object[] {
                new PhysicalLocation[] {
                    slot.getLocation()
                }, slot.isProtected() ? "Yes" : "No", describeValue(rate)
            });
        }

        do
        {
            // Leftover licences get rows of their own, with no location and "-", until the row
            // count reaches config.getCount(). Example: 3 slots, licences A to D with A on a
            // protected slot, limit 5: the unprotected slots take B and C, and D gets a fourth
            // row. If the slots already fill the limit, no extra rows are added.
            if (rows.size() >= getMaxRows() || licenses.isEmpty())
            {
                break;
            }
            PathLicense license = (PathLicense)licenses.remove(0);
            rows.add(new Object[] {
                new PhysicalLocation[0], "-", describeValue(license.getType())
            });
        } while (true);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Row 0 is selected after every rebuild, so an earlier selection is not kept.
                tableHolder.clearRows();
                for (int row = 0; row < rows.size(); row++)
                {
                    tableHolder.addRowValues((Object[])rows.get(row));
                }
                tableHolder.selectRow(0);
                tableHolder.refresh();
                fireChanged();
            }
        });
    }

    private List buildRowList()
    {
        Value descriptor = device.getCurrentValue();
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw. The link tells of the certificate before its licences are read: none yet.
        if (descriptor == null || descriptor.getLicenses() == null)
            return new ArrayList();
        return new ArrayList(Arrays.asList(descriptor.getLicenses()));
    }

    private int getMaxRows()
    {
        return config.getCount();
    }

    private String describeValue(Object value)
    {
        // Anything other than a Device2 or CircuitRate, null included, shows as " - ".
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
     * Static access to the private table holder for code outside this class.
     */
    public static TributaryTableModel getTableHolder(ModuleTablePanel panel)
    {
        return panel.tableHolder;
    }

}
