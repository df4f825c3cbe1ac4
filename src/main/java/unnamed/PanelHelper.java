package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Keeps a ConfigurablePanel in step with its bound models: it hands the panel its bindings, passes
 * the changes of the models the panel listens to on to onChange, and enables the panel while all
 * bound models are ready. refresh listens again after update stopped it.
 */
public class PanelHelper {
    private final ConfigurablePanel panel;
    private final List sources = new ArrayList();
    private final List listeners = new ArrayList();
    private BindingMap bindings = new BindingMap();
    private boolean listening = false;

    public PanelHelper(ConfigurablePanel panel) {
        this.panel = panel;
    }

    /**
     * Models that were ready before the panel bound them send no change, so the panel hears each
     * one that is ready once bound to it; bound again to the same models, it has heard them already.
     * The screen starts the models after binding the panel, so the panel hears them after that.
     */
    public void addBindings(BindingMap bindings) {
        Preconditions.checkNotNull(bindings);
        this.bindings = bindings;
        int known = sources.size();
        panel.bind(bindings);
        for (int i = known; listening && i < sources.size(); i++) {
            final ChangeSource source = (ChangeSource) sources.get(i);
            if (source.isReady()) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        onChange(source, new NamedValueEvent(source, panel.getClass().getName()));
                    }
                });
            }
        }
    }

    public void listenTo(BindingMap map) {
        ChangeSource[] added = map.toArray();
        for (int i = 0; i < added.length; i++) {
            if (sources.contains(added[i]))
                continue;
            SourceListener listener = new SourceListener(added[i]);
            sources.add(added[i]);
            listeners.add(listener);
            if (listening)
                added[i].addListener(listener);
        }
        listen(true);
    }

    public void refresh() {
        listen(true);
        panel.setEnabledState(bindings.allReady());
    }

    public void update() {
        listen(false);
    }

    private void listen(boolean on) {
        if (listening == on)
            return;
        listening = on;
        for (int i = 0; i < sources.size(); i++) {
            ChangeSource source = (ChangeSource) sources.get(i);
            BucketListener listener = (BucketListener) listeners.get(i);
            if (on)
                source.addListener(listener);
            else
                source.removeListener(listener);
        }
    }

    private void onChange(ChangeSource source, NamedValueEvent change) {
        panel.setEnabledState(bindings.allReady());
        panel.onChange(source, change);
    }

    private class SourceListener implements BucketListener {
        private final ChangeSource source;

        SourceListener(ChangeSource source) {
            this.source = source;
        }

        /**
         * Models change on the terminal link's thread; the panel hears it on the event dispatch
         * thread, unless its screen has closed (update) meanwhile.
         */
        public void handleEvent(final NamedValueEvent event) {
            if (SwingUtilities.isEventDispatchThread()) {
                onChange(source, event);
                return;
            }
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (listening) {
                        onChange(source, event);
                    }
                }
            });
        }
    }
}
