/*
 * Tests check how a BindingMap resolves a PropertyKey to a model, and how a bound model's changes
 * reach a panel. The first test shows that a key keeps the first model put for it, and that putAll
 * adds another map's bindings beside the ones already present. The second test runs on the event
 * dispatch thread. It checks that a panel hears its model after refresh, stops hearing it after
 * update, and hears it again after the next refresh.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Bindings resolve to the models bound for a key, and a bound model's change reaches its panel.
 */
public class ModelBindingTest {

    /**
     * KEY is the one key TogglePanel asks for; OTHER is a second key, used to show that a model
     * already bound is not bound again.
     */
    private static final PropertyKey KEY = new PropertyKey(CertificateKeys.ALARMS, BindingTypes.LOCAL);
    private static final PropertyKey OTHER = new PropertyKey(CertificateKeys.ALARM_LOG, BindingTypes.LOCAL);

    /**
     * Each call builds a fresh context, so the models in a test never share one.
     */
    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** A panel showing one toggle model; it records the changes it hears. */
    static class TogglePanel extends ConfigurablePanel {
        /**
         * This holds the source of each change heard, in order; tests compare its size before and
         * after a change.
         */
        final List changes = new ArrayList();

        public PropertyKey[] getItems() {
            return new PropertyKey[] {KEY};
        }

        public void bind(BindingMap bindings) {
            applyBindings(bindings);
        }

        /**
         * Only the source is kept, which lets a test check that the last change came from its
         * model.
         */
        public void onChange(Event source, NamedValueEvent change) {
            changes.add(source);
        }
    }

    @Test
    public void bindingResolvesToTheFirstSourceBoundForTheKey() {
        ToggleOption first = new ToggleOption("a", context("A"));
        ToggleOption second = new ToggleOption("b", context("B"));
        BindingMap map = new BindingMap();
        map.put(KEY, null, first);
        // The second put for KEY does not replace first.
        map.put(KEY, null, second);
        map.put(OTHER, null, first);

        assertSame(first, map.get(KEY));
        // OTHER stays unbound because first is already bound under KEY; the map then holds that
        // single binding.
        assertNull(map.get(OTHER));
        assertEquals(1, map.toArray().length);

        BindingMap merged = new BindingMap();
        merged.put(OTHER, null, second);
        // The copied KEY binding is added, and merged keeps its own OTHER binding to second.
        merged.putAll(map);
        assertSame(first, merged.get(KEY));
        assertSame(second, merged.get(OTHER));
    }

    @Test
    public void modelChangeReachesPanelUntilUpdate() {
        // Panels hear their models on the event dispatch thread.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                changesReachPanelUntilUpdate();
            }
        });
    }

    private void changesReachPanelUntilUpdate() {
        ToggleOption model = new ToggleOption("opt", context("Opt"));
        TogglePanel panel = new TogglePanel();
        BindingMap map = new BindingMap();
        map.put(KEY, null, model);
        panel.addBindings(map);

        panel.refresh();
        assertFalse("a model not yet read keeps the panel disabled", panel.isEnabledState());

        // The first user starts the model; with no terminal command it is read at once.
        model.apply(panel, null);
        assertTrue(model.isReady());
        assertTrue(panel.isEnabledState());
        assertSame(model, panel.changes.get(panel.changes.size() - 1));

        // This is the baseline count, so the later checks do not depend on how many changes apply
        // produced.
        int heard = panel.changes.size();
        model.setEnabled2(true);
        assertTrue(model.isEnabled());
        assertEquals(heard + 1, panel.changes.size());

        // After update the panel stops hearing its model, as a hidden panel does.
        panel.update();
        model.setEnabled2(false);
        assertEquals("a hidden panel hears nothing", heard + 1, panel.changes.size());

        // Refreshing the panel makes it listen again, so the next change is counted.
        panel.refresh();
        model.setEnabled2(true);
        assertEquals(heard + 2, panel.changes.size());
    }
}
