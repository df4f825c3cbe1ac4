/*
 * Table model over an array of EthernetPortEntry rows, exposing each port's name, admin state,
 * connector, duplex, flow control, auto-negotiation, link mode, priority, bandwidth, PVID,
 * priority tag and VLAN settings through generically named row accessors. Each single-row setter
 * writes a row only when the new value differs and then calls stopWithState(true); the bulk
 * setters change every differing row and call it once. Rows must be supplied with setRows before
 * any row method is used, and an index outside the array throws. A ToggleOption given to the
 * constructor is registered as change source and dependency, and its events lead to
 * stopWithState(false).
 */
package unnamed;

public class ConfigTableModel extends BaseView implements
        PriorityTableModel
{
    public ConfigTableModel(NamedSource namedSource, ToggleOption toggleOption)
    {
        super(namedSource);

        // Checked here because isSourceSorted, setSourceSorted and onSourceChanged use the source
        // without a null check.
        Preconditions.checkNotNull(toggleOption);

        this.source = toggleOption;
        addChangeSource(this.source);
        addDependency(this.source);
    }

    public int getRowCount()
    {
        return this.rows.length;
    }

    public String getText(int row)
    {
        return this.rows[row].getName();
    }

    public void setText(int row, String text)
    {
        // Names longer than EthernetPortEntry.maxNameLength() throw InvalidNameException, and a
        // null text throws on length(). An equal name causes no update.
        if (text.length() <= EthernetPortEntry.maxNameLength())
        {
            if (!(this.getText(row).equals(text)))
            {
                this.rows[row].setName(text);
                this.notifyIfChanged(true);
            }
        }
        else
        {
            throw new InvalidNameException();
        }
    }

    public PortState getStatus(int row)
    {
        return this.rows[row].getAdminStatus();
    }

    public void setStatus(int row, PortState status)
    {
        if (status == null)
        {
            throw new NullPointerException();
        }

        // Compared with equals, so an equal state causes no stopWithState call.
        if (!(this.getStatus(row).equals(status)))
        {
            this.rows[row].setAdminStatus(status);
            this.stopWithState(true);
        }
    }

    public boolean isActive(int row)
    {
        // Active means an admin status code from 1 to 3 inclusive; 0, 4 and higher, and negative
        // codes count as inactive.
        if ((this.rows[row].getAdminStatus().getCode() > 0)
                && (this.rows[row].getAdminStatus().getCode() < 4))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setActive(int row, boolean active)
    {
        // Acts only when the current activity differs. Activating sets FORWARDING and deactivating
        // sets DISABLED, each through setStatus, so the change is signalled once.
        if (isActive(row) != active)
        {
            if (active)
            {
                setStatus(row, PortState.FORWARDING);
            }
            else
            {
                setStatus(row, PortState.DISABLED);
            }
        }
    }

    public MediaType getAlignment(int row)
    {
        return this.rows[row].getConnector();
    }

    public void setAlignment(int row, MediaType alignment)
    {
        if (alignment == null)
        {
            throw new NullPointerException();
        }

        // Compared by getCode(), so distinct instances with equal values count as unchanged.
        if (this.getAlignment(row).getCode() != alignment.getCode())
        {
            this.rows[row].setConnector(alignment);
            this.stopWithState(true);
        }
    }

    public DuplexMode getFormat(int row)
    {
        return this.rows[row].getDuplexMode();
    }

    public void setFormat(int row, DuplexMode format)
    {
        if (format == null)
        {
            throw new NullPointerException();
        }

        if (this.getFormat(row).getCode() != format.getCode())
        {
            this.rows[row].setDuplexMode(format);
            this.stopWithState(true);
        }
    }

    public TabPlacement getFont(int row)
    {
        return this.rows[row].getFlowControl();
    }

    public void setFont(int row, TabPlacement font)
    {
        if (font == null)
        {
            throw new NullPointerException();
        }

        if (this.getFont(row).getCode() != font.getCode())
        {
            this.rows[row].setFlowControl(font);
            this.stopWithState(true);
        }
    }

    public boolean isEnabled(int row)
    {
        return this.rows[row].isAutoNegotiate();
    }

    /**
     * Applies the flag to every row and tracks whether any row changed, so stopWithState(true)
     * runs at most once; with no rows, or with all rows already matching, nothing is signalled.
     */
    public void setAllEnabled(boolean enable)
    {
        boolean update = false;
        int size = this.getRowCount();

        for (int row = 0; row < size; row++)
        {
            if (this.isEnabled(row) != enable)
            {
                this.rows[row].setAutoNegotiate(enable);
                update = true;
            }
        }

        if (update)
        {
            this.stopWithState(true);
        }
    }

    public PriorityMode getColor(int row)
    {
        return this.rows[row].getLinkMode();
    }

    public void setAllColors(PriorityMode color)
    {
        if (color == null)
        {
            throw new NullPointerException();
        }

        boolean update = false;
        int size = this.getRowCount();

        for (int row = 0; row < size; row++)
        {
            // Compared by reference, unlike the single-row setters that compare getCode().
            if (this.getColor(row) != color)
            {
                this.rows[row].setLinkMode(color);
                update = true;
            }
        }

        if (update)
        {
            this.stopWithState(true);
        }
    }

    public int getWidth(int row)
    {
        return this.rows[row].getPriority();
    }

    public void setWidth(int row, int width)
    {
        if (getWidth(row) != width)
        {
            this.rows[row].setPriority(width);
            this.stopWithState(true);
        }
    }

    public int getMinWidth(int row)
    {
        return this.rows[row].getBandwidth();
    }

    /**
     * Same pattern as setAllEnabled: with rows at 10, 20 and 20 and minimumWidth 20, only row 0 is
     * written and one notification follows.
     */
    public void setAllMinWidths(int minimumWidth)
    {
        boolean update = false;
        int size = this.getRowCount();

        for (int row = 0; row < size; row++)
        {
            if (this.getMinWidth(row) != minimumWidth)
            {
                this.rows[row].setBandwidth(minimumWidth);
                update = true;
            }
        }

        if (update)
        {
            this.stopWithState(true);
        }
    }

    public int getSortOrder(int row)
    {
        return this.rows[row].getPvid();
    }

    /**
     * The row setter reports whether it changed the value; notifyIfChanged signals only when that
     * result is true.
     */
    public void setSortOrder(int row, int sortOrder)
    {
        this.notifyIfChanged(this.rows[row].setPvid(sortOrder));
    }

    public int getPriority(int row)
    {
        return this.rows[row].getPriorityTag();
    }

    public void setPriority(int row, int priority)
    {
        this.notifyIfChanged(this.rows[row].setPriorityTag(priority));
    }

    public VlanMode getBorder(int row)
    {
        return this.rows[row].getVlanMode();
    }

    public void setBorder(int row, VlanMode border)
    {
        this.notifyIfChanged(this.rows[row].setVlanMode(border));
    }

    public VlanMode2 getRenderer(int row)
    {
        return this.rows[row].getPortRole();
    }

    /**
     * Private, so the port role is changed only together with the VLAN mode, through setStyle.
     */
    private void setRenderer(int row, VlanMode2 role)
    {
        this.notifyIfChanged(this.rows[row].setPortRole(role));
    }

    public void setStyle(int row, VlanAction style)
    {
        // Both setters run between setUpdating(true) and setUpdating(false).
        setUpdating(true);

        this.setBorder(row, style.getTagMode());
        this.setRenderer(row, style.getFrameType());

        setUpdating(false);
    }

    /**
     * The array is stored as given and returned as-is by getColumnTypes.
     */
    public void setPriorities(PriorityMode[] t)
    {
        this.columnTypes = t;
    }

    /**
     * Stored in the modified field, which isEditable reads back.
     */
    public void setEditable(boolean editable)
    {
        this.modified = editable;
    }

    public boolean isEditable()
    {
        return this.modified;
    }

    /**
     * Returns the live array, so edits made through it bypass the change checks and notifications
     * of the setters.
     */
    public EthernetPortEntry[] getRows()
    {
        return this.rows;
    }

    public void setRows(EthernetPortEntry[] rows)
    {
        this.rows = rows;
    }

    public boolean isSourceSorted()
    {
        return this.source.isEnabled();
    }

    public void setSourceSorted(boolean sorted)
    {
        this.source.setEnabled2(sorted);
    }

    /**
     * Reacts to changes of the ToggleOption. The assertion expects events only from that source,
     * and the call passes false, unlike the row setters.
     */
    public void onSourceChanged(NamedValueEvent changedEvent)
    {
        assert (changedEvent.getSource() == this.source);

        stopWithState(false);
    }

    /**
     * This will only affect new requests for row Heights in the getRowHeight()
     * method.
     */
    public void setMode(int i)
    {
        this.rowHeight = i;
    }

    public PriorityMode[] getColumnTypes()
    {
        return this.columnTypes;
    }

    public int getRowHeight()
    {
        return this.rowHeight;
    }

    /**
     * Shared by setText and by the setters whose row methods return a changed flag.
     */
    private void notifyIfChanged(boolean modified)
    {

        if (modified)
        {
            this.stopWithState(true);
        }
    }

    private EthernetPortEntry[] rows;
    private ToggleOption source;
    private boolean sortable = true;
    /**
     * Initial value returned by getRowHeight until setMode replaces it.
     */
    private int rowHeight = 96;
    private PriorityMode[] columnTypes;
    private boolean modified = false;

}
