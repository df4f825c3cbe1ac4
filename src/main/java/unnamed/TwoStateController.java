/*
 * Tracks two component statuses, primary and secondary, read from the terminal. onEvent adds two
 * integer read requests; onValues finds the replies by the same identifiers and converts each with
 * ComponentStatus.fromCode. For each status that differs from the stored one, it stores the new
 * value and tells every registered PanelProvider which one changed. If either changed, it
 * refreshes and fires one change event. Both stored states start null, so any non-null first
 * reading counts as a change.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class TwoStateController extends AbstractTerminalView implements Model {
    private ComponentStatus firstState;
    private ComponentStatus secondState;
    private Set listeners2;

    public TwoStateController(final Context context, final Binding config, final NamedSource namedSource) {
        super(context, config, namedSource);
        this.listeners2 = new HashSet();
        // Used by the two property bindings: a reply that is not an integer or has an unknown code
        // becomes UNKNOWN instead of throwing.
        final ValueConverter converter = new ValueConverter() {
            public Object convert(final ProtocolObject protocolObject) {
                try {
                    return ComponentStatus.fromCode(((IntegerObject) protocolObject).getValue());
                } catch (Exception ex) {
                    return ComponentStatus.UNKNOWN;
                }
            }
        };
        this.addProperty(PropertyBinding.create(Resources.PRIMARY, 558, 560, converter));
        this.addProperty(PropertyBinding.create(Resources.SECONDARY, 559, 561, converter));
    }

    public void onEvent(final Transaction command) {
        super.onEvent(command);
        // These identifiers must match the ones looked up in onValues.
        command.add(new IntegerObject(this.getState(), 562, 0));
        command.add(new IntegerObject(this.getState(), 563, 0));
    }

    public void onValues(final Object[] array) {
        super.onValues(array);
        final IntegerObject integerObject = (IntegerObject) MessageSender.findObject(array, 562);
        final IntegerObject integerObject2 = (IntegerObject) MessageSender.findObject(array, 563);
        final ComponentStatus first = ComponentStatus.fromCode(integerObject.getValue());
        final ComponentStatus second = ComponentStatus.fromCode(integerObject2.getValue());
        // One flag covers both checks, so refresh11 and fireChanged run at most once per reply,
        // after the listeners have heard about each change.
        boolean fireEvent = false;
        if (first != this.firstState) {
            this.firstState = first;
            fireEvent = true;
            this.notifyListeners(true, this.firstState);
        }
        if (second != this.secondState) {
            this.secondState = second;
            fireEvent = true;
            this.notifyListeners(false, this.secondState);
        }
        if (fireEvent) {
            this.refresh11();
            this.fireChanged();
        }
    }

    /**
     * Listeners live in a HashSet: adding the same provider twice registers it once, and
     * notification order is not fixed.
     */
    public void addListener(final PanelProvider panelProvider) {
        this.listeners2.add(panelProvider);
    }

    /**
     * The flag tells listeners which status changed: true for the primary, false for the
     * secondary.
     */
    public void notifyListeners(final boolean first, final ComponentStatus componentStatus) {
        for (PanelProvider listener : (Set<PanelProvider>) this.listeners2) {
            listener.updateState(first, componentStatus);
        }
    }
}
