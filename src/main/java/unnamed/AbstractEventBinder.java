/*
 * Binds alarm conditions for a fixed number of tributaries onto the AlarmMonitor base. initialize
 * first runs the base initialization, then for each tributary index asks the subclass for seven
 * events and passes each non-null one to addCondition under one or two tributary statuses. The
 * tributary count defaults to 32 and must be set with setCount before initialize, since only
 * initialize reads it, to bound its loop. Subclasses must supply six of the event getters; the
 * cancel event is optional and adds nothing unless overridden.
 */
package unnamed;

import wmt.common.framework.EventOID;

public abstract class AbstractEventBinder extends AlarmMonitor {
    /**
     * Tributary indices 0 to count - 1 are bound by initialize.
     */
    private int count = 32;

    public AbstractEventBinder(final String id, final ConfigSource source,
                             final ViewContainer page, final NamedSource config) {
        super(id, source, page, config);
    }

    /**
     * Subclasses should call this before {@link #initialize()} to control how
     * many tributaries will be handled.
     */
    public final void setCount(final int numTribs) {
        // Checked only when assertions are enabled; otherwise zero or a negative count makes the
        // loop in initialize bind nothing.
        assert numTribs > 0;
        count = numTribs;
    }


    // ==============================================================
    public final void initialize() {
        super.initialize();

        // Each index gets up to eleven conditions. IN_OK and OUT_OK each get two (click and move,
        // press and cancel). Click, move, press and cancel are each bound true under one status
        // and false under another.
        for (int i = 0; i < count; ++i) {
            final EventOID press   = getPressEvent(i);
            final EventOID release = getReleaseEvent(i);
            final EventOID hold    = getHoldEvent(i);
            final EventOID move    = getMoveEvent(i);
            final EventOID click   = getClickEvent(i);
            final EventOID drag    = getDragEvent(i);
            final EventOID cancel  = getCancelEvent(i);


            // active
            bindEvent(i, click, TributaryStatus.TRIBUTARY_IN_OK, true);
            bindEvent(i, move, TributaryStatus.TRIBUTARY_IN_OK, true);

            // LOS
            bindEvent(i, move, TributaryStatus.TRIBUTARY_IN_LOS, false);

            // AIS
            bindEvent(i, click, TributaryStatus.TRIBUTARY_IN_AIS, false);

            // OUT_OK
            bindEvent(i, press, TributaryStatus.TRIBUTARY_OUT_OK, true);
            bindEvent(i, cancel, TributaryStatus.TRIBUTARY_OUT_OK, true);

            // OUT_AIS
            bindEvent(i, press, TributaryStatus.TRIBUTARY_OUT_AIS, false);

            // OUT_FAILURE
            bindEvent(i, cancel, TributaryStatus.TRIBUTARY_OUT_FAILURE, false);

            // LOOPBACKS
            bindEvent(i, hold, TributaryStatus.LINE_LOOPBACK, false);
            bindEvent(i, release, TributaryStatus.RADIO_LOOPBACK, false);

            // OTHER
            bindEvent(i, drag, TributaryStatus.PRBS_ACTIVE, false);
        }
    }

    private void bindEvent(final int i, final EventOID event,
                           final TributaryStatus status, final boolean value) {
        // A null event, such as the default cancel event, is skipped, so that status gets no
        // condition from it.
        if (event != null) {
            addCondition(i, status, createCondition(event, value));
        }
    }

    public abstract EventOID getPressEvent(final int i);
    public abstract EventOID getReleaseEvent(final int i);
    public abstract EventOID getHoldEvent(final int i);
    public abstract EventOID getMoveEvent(final int i);
    public abstract EventOID getClickEvent(final int i);
    public abstract EventOID getDragEvent(final int i);
    /**
     * Left as null, OUT_OK gets only the press condition and OUT_FAILURE gets none.
     */
    public EventOID getCancelEvent(final int i) { return null; }
}
