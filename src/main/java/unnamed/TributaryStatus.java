/*
 * A fixed set of tributary status values, each with a label, an icon file name and a description,
 * used as displayable menu items.
 */
package unnamed;

public class TributaryStatus extends MenuItemNode
{
    /**
     * All ten constants are created in the static block, and the private constructor allows no
     * others.
     */
    public static final TributaryStatus TRIBUTARY_OUT_OK;
    public static final TributaryStatus TRIBUTARY_OUT_FAILURE;
    public static final TributaryStatus TRIBUTARY_OUT_AIS;
    public static final TributaryStatus TRIBUTARY_IN_OK;
    public static final TributaryStatus TRIBUTARY_IN_LOS;
    public static final TributaryStatus TRIBUTARY_IN_AIS;
    public static final TributaryStatus LINE_LOOPBACK;
    public static final TributaryStatus RADIO_LOOPBACK;
    public static final TributaryStatus PRBS_ACTIVE;
    public static final TributaryStatus UNKNOWN_STATUS;
    
    static {
        TRIBUTARY_OUT_OK = new TributaryStatus("Tributary Out OK", "line_facing_ok.gif", "No tributary output problems");
        TRIBUTARY_OUT_FAILURE = new TributaryStatus("Tributary Out Failure", "line_facing_fail.gif", "Tributary output has failed");
        TRIBUTARY_OUT_AIS = new TributaryStatus("Tributary Out AIS", "line_facing_ais.gif", "Tributary output is sending AIS");
        TRIBUTARY_IN_OK = new TributaryStatus("Tributary In OK", "radio_facing_ok.gif", "No tributary input problems");
        TRIBUTARY_IN_LOS = new TributaryStatus("Tributary In LOS", "radio_facing_los.gif", "Tributary has no input signal");
        TRIBUTARY_IN_AIS = new TributaryStatus("Tributary In AIS", "radio_facing_ais.gif", "Tributary input is receiving AIS");
        LINE_LOOPBACK = new TributaryStatus("Line Facing Loopback", "line_facing_loopback.gif", "Line-facing loopback is activated");
        RADIO_LOOPBACK = new TributaryStatus("Radio Facing Loopback", "radio_facing_loopback.gif", "Radio-facing loopback is activated");
        PRBS_ACTIVE = new TributaryStatus("PRBS Test Active", "prbs_active.gif", "PRBS test is active on this tributary");
        UNKNOWN_STATUS = new TributaryStatus("Unknown", "unknown_status.gif", "Unknown status");
    }
    
    /**
     * Passes the label, icon name and description to MenuItemNode in that order.
     */
    private TributaryStatus(final String s, final String s2, final String s3) {
        super(s, s2, s3);
    }
    
    /**
     * Returns a new array of seven statuses in this order: out OK, in OK, the two loopbacks, in
     * LOS, out AIS and in AIS. Out failure, PRBS active and unknown are not among the children,
     * though they remain usable as constants.
     */
    public Displayable[] getChildren() {
        return new Displayable[] { TributaryStatus.TRIBUTARY_OUT_OK, TributaryStatus.TRIBUTARY_IN_OK, TributaryStatus.LINE_LOOPBACK, TributaryStatus.RADIO_LOOPBACK, TributaryStatus.TRIBUTARY_IN_LOS, TributaryStatus.TRIBUTARY_OUT_AIS, TributaryStatus.TRIBUTARY_IN_AIS };
    }
}
