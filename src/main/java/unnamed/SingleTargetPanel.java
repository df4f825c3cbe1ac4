/*
 * Wraps one holder, registering it as a dependent and change source and binding a TributaryPanel3
 * to it. After base handling, it passes each event to that view through EdtRunnable.invokeOnEdt.
 */
package unnamed;

import javax.swing.JComponent;

public class SingleTargetPanel extends BasePanel implements ComponentFactory3 {
    private final TributaryPanel3 view;
    private final SwingComponentHolder target;

    public SingleTargetPanel(NamedSource parent, SwingComponentHolder comp) {
        super(parent);
        view = new TributaryPanel3();
        // The cast below also requires the holder to implement StateListener2.
        Preconditions.checkNotNull(comp);
        target = comp;
        initialize();
        addDependent((StateListener2) target, true);
        addChangeSource(target);
        view.setModel(target);
    }

    /**
     * Returns the same view on every call; the argument is unused.
     */
    public JComponent createComponent(Object container) {
        return view;
    }

    public void handleEvent(final NamedValueEvent e) {
        super.handleEvent(e);
        new EdtRunnable(new Runnable() {
            public void run() {
                view.onSourceChanged(e);
            }
        }).invokeOnEdt();
    }
}
