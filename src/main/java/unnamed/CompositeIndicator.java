package unnamed;

/**
 * Implements an indicator container that raises its condition while the
 * limit component reports true. 
 */
public class CompositeIndicator 
    extends
        IndicatorSetContainer
    implements
        ValueSource
{
    /**
     * Implements the primary value source.
     */
    private final ValueSource primary;
    
    /**
     * Implements the optional secondary value source. 
     */
    private final ValueSource secondary;

    /**
     * Implements the component whose state drives the condition.
     */
    private final StatusPanelHost limit;

    /**
     * Creates a new CompositeIndicator object.
     * 
     * @param primary Supplies the primary source.
     * @param secondary Supplies the optional secondary source.
     * @param limit Supplies the limit test.
     * @param publisher Supplies the view publisher.
     */
    public CompositeIndicator(String title, ValueSource primary, ValueSource secondary, StatusPanelHost limit, NamedSource publisher) {
        super(title, publisher);
        // Only primary and limit are required; secondary may be null.
        Preconditions.checkNotNull(primary, limit);

        this.primary = primary;
        this.secondary = secondary;
        this.limit = limit;
        
        addDependent((StateListener2) this.primary, true);
        addDependent((StateListener2) this.limit, true);

        addChangeSource(this.primary);
        addChangeSource(this.limit);

        // The secondary source is registered only when present.
        if (this.secondary != null) {
            addDependent((StateListener2) this.secondary, true);
            addChangeSource(this.secondary);
        }
    }

    public void handleEvent(NamedValueEvent r) {
        evaluateAll();
        // Notifies on every update, even when no indicator set changed.
        fireChanged();
    }

    /**
     * Implements the wrapped test.
     */
    private boolean isLimitReached() {
        // The limit state is read from isEditable().
        return limit.isEditable();
    }
    
    /**
     * Sets up the initial indicators.
     */
    public void initialize() {
        // Set 0 is created here on the first refresh; getItems(0) throws before that.
        addCondition(0, ProblemType.RING_WRAPPED, new Condition() {
            public boolean evaluate() {
                return isLimitReachedFor(CompositeIndicator.this);
            }
        });
    }

    public void accept(Visitor visitor) {
        StatusListener v = (StatusListener)visitor;

        if (isActive())
            v.setAttributes(getItems(0));
    }
    
    public static boolean isLimitReachedFor(CompositeIndicator jk) {
    	return jk.isLimitReached();
    }
}
