package unnamed;

import javax.swing.JComponent;

/**
 * Factory that always returns the same selector, whatever argument it is given.
 */
public class DualTargetPanel extends BasePanel implements ComponentFactory3 {
    private final TributaryPanel selector;
    private final SwingComponentHolder firstTarget;
    private final SwingComponentHolder secondTarget;

    public DualTargetPanel(NamedSource parent, SwingComponentHolder one,
            SwingComponentHolder two) {
        super(parent);
        selector = new TributaryPanel();
        // Both holders are checked before they are stored. The casts below also require both
        // holders to implement StateListener2.
        Preconditions.checkBothNotNull(one, two);
        secondTarget = two;
        firstTarget = one;
        initialize();
        addDependent((StateListener2) firstTarget, true);
        addDependent((StateListener2) secondTarget, true);
        addChangeSource(firstTarget);
        addChangeSource(secondTarget);
        selector.setPorts(firstTarget, secondTarget);
    }

    /**
     * A holder ready before this panel started sends no change: the selector hears both holders
     * as it starts.
     */
    public void activate() {
        handleEvent(new NamedValueEvent(firstTarget, getTitle()));
        handleEvent(new NamedValueEvent(secondTarget, getTitle()));
    }

    public JComponent createComponent(Object factory) {
        return selector;
    }

    /**
     * Base handling runs on the calling thread. The selector is updated on the event dispatch
     * thread.
     */
    public void handleEvent(final NamedValueEvent e) {
        super.handleEvent(e);
        new EdtRunnable(new Runnable() {
            public void run() {
                selector.onChange(e);
            }
        }).invokeOnEdt();
    }
}
