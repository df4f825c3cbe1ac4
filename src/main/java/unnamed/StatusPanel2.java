/*
 * Shows three DiagnosticTimerControl indicators for a PortalConfig and reports each active
 * indicator to a StatusVisitor under its own lock type. Name, label, routing and protection come
 * straight from the owner. All three indicators share one listener, which forwards each change to
 * the private onChange and then calls stopWithState(true). onStarted deactivates the indicators
 * before the superclass runs, and onAborted turns them back on and resumes the IndicatorHost.
 */
package unnamed;

import java.awt.Component;

public class StatusPanel2 extends BaseView implements StatusRowSource, ColumnLayoutSpec
{
    private final PortalConfig owner;
    private final IndicatorHost owned;
    private final DiagnosticTimerControl upperIndicator;
    private final DiagnosticTimerControl middleIndicator;
    private final DiagnosticTimerControl lowerIndicator;
    private final DualComponentHolder listenerKey;
    private final Object context;

    public StatusPanel2(NamedSource p, PortalConfig owner, IndicatorHost owned, DualComponentHolder listenerKey, Object context)
    {
        super(p);
        // Only owner is checked for null here; listenerKey may be null, and context is required,
        // by assertion, only when a listenerKey is given.
        Preconditions.notNull(owner);

        this.owner = owner;
        this.owned = owned;
        this.listenerKey = listenerKey;
        this.context = context;

        addDependency(this.owner);
        addDependency(this.owned);
        if (this.listenerKey != null)
        {
            assert context != null;
            addDependency(this.listenerKey);
        }

        // The view starts disabled.
        setEnabled3(false);

        Lifecycle listener = new Lifecycle()
        {
            public void onChange(DiagnosticTimerControl du)
            {
                // Qualified with StatusPanel2.this because the anonymous class's own onChange has
                // the same signature; an unqualified call would call itself endlessly.
                StatusPanel2.this.onChange(du);
                StatusPanel2.this.stopWithState(true);
            }
        };

        // Create the indicators.
        upperIndicator = new DiagnosticTimerControl(this.owned, new Resources(Resources.FIRST_SOURCE), Source.initial(), Source.DEFAULT);
        // The indicators differ only in their Resources source; all three share the same initial
        // and default Source values.
        middleIndicator = new DiagnosticTimerControl(this.owned, new Resources(Resources.SECOND_SOURCE), Source.initial(), Source.DEFAULT);
        lowerIndicator = new DiagnosticTimerControl(this.owned, new Resources(Resources.THIRD_SOURCE), Source.initial(), Source.DEFAULT);

        // Handle changes.
        upperIndicator.addListener(listener);
        middleIndicator.addListener(listener);
        lowerIndicator.addListener(listener);
    }

    /**
     * Inactive indicators are skipped, so the visitor gets from zero to three calls, always in
     * upper, middle, lower order.
     */
    public void accept(StatusVisitor visitor)
    {
        if (upperIndicator.isActive())
        {
            // The value and the state value both come from the same getState() result.
            visitor.visit(LockType.PROT_TX_ONLINE_LOCK, upperIndicator.getState().getValue(), (Source)upperIndicator.getState().getStateValue());
        }

        if (middleIndicator.isActive())
        {
            visitor.visit(LockType.PROT_RX_ONLINE_LOCK, middleIndicator.getState().getValue(), (Source)middleIndicator.getState().getStateValue());
        }

        if (lowerIndicator.isActive())
        {
            visitor.visit(LockType.PROT_RX_SOURCE_LOCK, lowerIndicator.getState().getValue(), (Source)lowerIndicator.getState().getStateValue());
        }
    }

    public ProtectionType getProtectionType()
    {
        return owner.getRouting();
    }

    public boolean isProtected()
    {
        return owner.isProtected();
    }

    public String getName()
    {
        return owner.getName();
    }

    public String getLabel()
    {
        return owner.getLabel();
    }

    public Component getUpperComponent()
    {
        return upperIndicator.getComponent();
    }

    public Component getMiddleComponent()
    {
        return middleIndicator.getComponent();
    }

    public Component getLowerComponent()
    {
        return lowerIndicator.getComponent();
    }

    public void onStarted()
    {
        upperIndicator.deactivate();
        middleIndicator.deactivate();
        lowerIndicator.deactivate();
        // The indicators are deactivated before the superclass start handling runs.
        super.onStarted();
    }

    public void onAborted()
    {
        upperIndicator.turnOn();
        middleIndicator.turnOn();
        lowerIndicator.turnOn();
        // The host is resumed only after all three indicators are turned back on.
        owned.resume();
        super.onAborted();
    }

    private void onChange(DiagnosticTimerControl du)
    {
    }
}
