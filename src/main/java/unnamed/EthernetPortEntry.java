/*
 * Holds one Ethernet port's settings as a mutable, cloneable value that starts from preset
 * defaults. Several setters check ranges or reject null and throw rather than store a bad value.
 * The setters for pvid, priority tag, VLAN mode and port role also report whether the stored value
 * changed, so callers can skip work when nothing moved. equals and hashCode both cover all
 * nineteen fields, so two entries match only when every setting matches, while toString shows just
 * the index and name.
 */
package unnamed;

public final class EthernetPortEntry implements Cloneable {
    private int index;

    private String name;

    private PortState adminStatus;

    private DuplexMode duplexMode;

    private MediaType mediaType;

    private TabPlacement flowControl;

    private int priority;

    private PriorityMode linkMode;

    private boolean autoNegotiate;

    private boolean enabled;

    private boolean learningEnabled;

    private String label;

    private int bandwidth;

    private boolean flowEnabled;

    private int vlanId;

    private int pvid;

    private int priorityTag;

    private VlanMode vlanMode;

    private VlanMode2 portRole;

    /**
     * Each checked default sits inside its range (priority 1, bandwidth 64, pvid 0, priority tag
     * 0), and every reference field starts as a string or a named constant rather than null.
     */
    public EthernetPortEntry() {
        this.index = 0;
        this.name = "";
        this.adminStatus = PortState.NONE;
        this.duplexMode = DuplexMode.DEFAULT;
        this.mediaType = MediaType.DEFAULT;
        this.flowControl = TabPlacement.DEFAULT;
        this.priority = 1;
        this.linkMode = PriorityMode.DEFAULT;
        this.autoNegotiate = false;
        this.enabled = false;
        // learningEnabled is the only flag that starts true.
        this.learningEnabled = true;
        this.label = "";
        this.bandwidth = 64;
        this.flowEnabled = false;
        this.vlanId = 0;
        this.pvid = 0;
        this.priorityTag = 0;
        this.vlanMode = VlanMode.DEFAULT;
        this.portRole = VlanMode2.DEFAULT;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Reports the same limit of 60 that setName enforces. The two numbers are written separately,
     * so they must be kept equal by hand.
     */
    public static int maxNameLength() {
        return 60;
    }

    public void setName(String name) {
        // A 60-character name is accepted and a 61-character name throws InvalidNameException. A
        // null name throws NullPointerException from the length call before anything is stored.
        if (name.length() > 60) { throw new InvalidNameException(); }

        this.name = name;
    }

    public PortState getAdminStatus() {
        return this.adminStatus;
    }

    public void setAdminStatus(PortState adminStatus) {
        if (adminStatus == null) { throw new NullPointerException(); }

        this.adminStatus = adminStatus;
    }

    /**
     * NONE serves as the unset value, so a fresh entry reports false until setAdminStatus stores
     * another constant.
     */
    public boolean hasAdminStatus() {
        return this.adminStatus != PortState.NONE;
    }

    /**
     * The connector accessors read and write the mediaType field.
     */
    public MediaType getConnector() {
        return this.mediaType;
    }

    public void setConnector(MediaType mediaType) {
        if (mediaType == null) { throw new NullPointerException(); }

        this.mediaType = mediaType;
    }

    public DuplexMode getDuplexMode() {
        return this.duplexMode;
    }

    public void setDuplexMode(DuplexMode duplexMode) {
        if (duplexMode == null) { throw new NullPointerException(); }

        this.duplexMode = duplexMode;
    }

    public TabPlacement getFlowControl() {
        return this.flowControl;
    }

    public void setFlowControl(TabPlacement flowControl) {
        if (flowControl == null) { throw new NullPointerException(); }

        this.flowControl = flowControl;
    }

    public boolean isAutoNegotiate() {
        return this.autoNegotiate;
    }

    public void setAutoNegotiate(boolean autoNegotiate) {
        this.autoNegotiate = autoNegotiate;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        // Accepts 1 through 4 inclusive; 0 or 5 throws and the stored priority is left unchanged.
        if ((priority <= 0) || (priority > 4)) { throw new IllegalArgumentException(); }

        this.priority = priority;
    }

    public PriorityMode getLinkMode() {
        return this.linkMode;
    }

    public void setLinkMode(PriorityMode linkMode) {
        if (linkMode == null) { throw new NullPointerException(); }

        this.linkMode = linkMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLearningEnabled(boolean learningEnabled) {
        this.learningEnabled = learningEnabled;
    }

    /**
     * Unlike setName, the label gets no length or null check, so it can hold null; equals and
     * hashCode allow for that.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public int getBandwidth() {
        return this.bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        // Valid range is 64 to 9600 inclusive, and the default of 64 is its lower bound.
        if ((bandwidth < 64) || (bandwidth > 9600)) { throw new IllegalArgumentException(); }

        this.bandwidth = bandwidth;
    }

    public void setFlowEnabled(boolean flowEnabled) {
        this.flowEnabled = flowEnabled;
    }

    /**
     * vlanId is stored without any range check, unlike pvid.
     */
    public void setVlanId(int vlanId) {
        this.vlanId = vlanId;
    }

    public int getPvid() {
        return this.pvid;
    }

    /**
     * The range 0 to 4095 is checked first, and the method returns true only on a real change.
     * With 10 stored, setPvid(10) returns false, setPvid(20) stores 20 and returns true, and
     * setPvid(4096) throws.
     */
    public boolean setPvid(int pvid) {
        if ((pvid < 0) || (pvid > 4095)) { throw new IllegalArgumentException(); }

        if (pvid != this.pvid) {
            this.pvid = pvid;
            return true;
        }

        return false;
    }

    public int getPriorityTag() {
        return this.priorityTag;
    }

    /**
     * Same pattern as setPvid, over the range 0 to 7.
     */
    public boolean setPriorityTag(int priorityTag) {
        if ((priorityTag < 0) || (priorityTag > 7)) { throw new IllegalArgumentException(); }

        if (priorityTag != this.priorityTag) {
            this.priorityTag = priorityTag;
            return true;
        }

        return false;
    }

    public VlanMode getVlanMode() {
        return this.vlanMode;
    }

    /**
     * Uses a reference comparison, so the result is true whenever a different object is passed.
     * Null is rejected before that comparison.
     */
    public boolean setVlanMode(VlanMode vlanMode) {
        if (vlanMode == null) { throw new NullPointerException(); }

        if (this.vlanMode != vlanMode) {
            this.vlanMode = vlanMode;
            return true;
        }

        return false;
    }

    public VlanMode2 getPortRole() {
        return this.portRole;
    }

    public boolean setPortRole(VlanMode2 portRole) {
        if (portRole == null) { throw new NullPointerException(); }

        if (this.portRole != portRole) {
            this.portRole = portRole;
            return true;
        }

        return false;
    }

    /**
     * Primitive fields are compared first as cheap early exits. Reference fields use null-tolerant
     * equals, and among the setters only setLabel can store a null.
     */
    public boolean equals(Object o) {
        if (this == o) { return true; }

        if ((o == null) || (getClass() != o.getClass())) { return false; }

        {
            EthernetPortEntry other = (EthernetPortEntry) o;

            if (this.enabled != other.enabled) { return false; }

            if (this.autoNegotiate != other.autoNegotiate) { return false; }

            if (this.index != other.index) { return false; }

            if (this.bandwidth != other.bandwidth) { return false; }

            if (this.pvid != other.pvid) { return false; }

            if (this.priority != other.priority) { return false; }

            if (this.flowEnabled != other.flowEnabled) { return false; }

            if (this.learningEnabled != other.learningEnabled) { return false; }

            if (this.vlanId != other.vlanId) { return false; }

            if (this.priorityTag != other.priorityTag) { return false; }

            if (this.mediaType != null ? !this.mediaType.equals(other.mediaType) : other.mediaType != null) { return false; }

            if (this.portRole != null ? !this.portRole.equals(other.portRole) : other.portRole != null) { return false; }

            if (this.vlanMode != null ? !this.vlanMode.equals(other.vlanMode) : other.vlanMode != null) { return false; }

            if (this.flowControl != null ? !this.flowControl.equals(other.flowControl)
                    : other.flowControl != null) { return false; }

            if (this.name != null ? !this.name.equals(other.name) : other.name != null) { return false; }

            if (this.linkMode != null ? !this.linkMode.equals(other.linkMode) : other.linkMode != null) { return false; }

            if (this.duplexMode != null ? !this.duplexMode.equals(other.duplexMode)
                    : other.duplexMode != null) { return false; }

            if (this.adminStatus != null ? !this.adminStatus.equals(other.adminStatus)
                    : other.adminStatus != null) { return false; }

            if (this.label != null ? !this.label.equals(other.label) : other.label != null) { return false; }

            return true;
        }
    }

    /**
     * Folds all nineteen fields in declaration order, multiplying by 29 before each addition.
     * Booleans count as 1 or 0 and nulls as 0, and int overflow wraps silently. Because the fields
     * are the same ones equals checks, equal entries always hash alike.
     */
    public int hashCode() {
        return 29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29 * (29
                * (29 * (29 * index + (name != null ? name.hashCode() : 0))
                + (adminStatus != null ? adminStatus.hashCode() : 0))
                + (duplexMode != null ? duplexMode.hashCode() : 0))
                + (mediaType != null ? mediaType.hashCode() : 0))
                + (flowControl != null ? flowControl.hashCode() : 0)) + priority)
                + (linkMode != null ? linkMode.hashCode() : 0)) + (autoNegotiate ? 1 : 0))
                + (enabled ? 1 : 0)) + (learningEnabled ? 1 : 0))
                + (label != null ? label.hashCode() : 0)) + bandwidth)
                + (flowEnabled ? 1 : 0)) + vlanId) + pvid) + priorityTag)
                + (vlanMode != null ? vlanMode.hashCode() : 0))
                + (portRole != null ? portRole.hashCode() : 0);
    }

    /**
     * The class is final and Cloneable, so super.clone does not throw and already copies every
     * field. The setter calls then write the same values again and re-run their checks, which pass
     * because each stored value came from the constructor or from those setters. Reference fields
     * end up shared between the original and the copy.
     */
    public Object clone() throws CloneNotSupportedException {
        EthernetPortEntry copy = (EthernetPortEntry) super.clone();

        copy.setIndex(this.index);
        copy.setName(this.name);
        copy.setAdminStatus(this.adminStatus);
        copy.setConnector(this.mediaType);
        copy.setDuplexMode(this.duplexMode);
        copy.setFlowControl(this.flowControl);
        copy.setPriority(this.priority);
        copy.setLinkMode(this.linkMode);
        copy.setAutoNegotiate(this.autoNegotiate);
        copy.setEnabled(this.enabled);
        copy.setLearningEnabled(this.learningEnabled);
        copy.setLabel(this.label);
        copy.setBandwidth(this.bandwidth);
        copy.setFlowEnabled(this.flowEnabled);
        copy.setVlanId(this.vlanId);
        copy.setPvid(this.pvid);
        copy.setPriorityTag(this.priorityTag);
        copy.setVlanMode(this.vlanMode);
        copy.setPortRole(this.portRole);

        return copy;
    }

    /**
     * Only index and name appear: index 3 and name "wan" give EthernetPortEntry[3;wan].
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("EthernetPortEntry[");
        buffer.append(this.index);
        buffer.append(";");
        buffer.append(this.name);
        buffer.append("]");

        return buffer.toString();
    }
}
