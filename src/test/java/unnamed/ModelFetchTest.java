package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A panel that fetches its models (FetchingPanel, as the circuit and status tables are) tells its
 * listeners once the models are bound, and fetches them again when the terminal's components
 * change; a failed fetch goes to its users as warnings and leaves the panel able to fetch again.
 */
public class ModelFetchTest {

    /** The terminal's logical model: no ports, and the model listeners it was given. */
    static class Host implements TributaryHost {
        final List modelListeners = new ArrayList();

        public void addListener(EventListener listener) { modelListeners.add(listener); }
        public void removeListener(EventListener listener) { modelListeners.remove(listener); }
        public TreeNode2[] getTributaryPorts() { return new TreeNode2[0]; }
        public TreeNode2 findPort(String name) { return null; }
        public Item[] getEntries() { return new Item[0]; }
        public InterfaceConfig[] getInterfaces() { return new InterfaceConfig[0]; }
        public int getCount() { return 0; }
        public void addListener(BucketListener listener) {}
        public void removeListener(BucketListener listener) {}
        public boolean isReady() { return true; }
        public void apply(Object user, Callback2 callback) {}
        public void release(Object user) {}
        public void refresh() {}
        public boolean isModified() { return true; }
        public String describe() { return "host"; }
    }

    /** Binds nothing itself: it keeps the progress handlers of the last binding. */
    static class Models implements ModelView {
        EventHandler[] handlers;
        final List released = new ArrayList();

        public BindingMap createEditor(PropertyKey[] items, TreeNode2 provider) { return new BindingMap(); }
        public void bindData(Object model, BindingMap map, EventHandler[] handlers) { this.handlers = handlers; }
        public void updateModel(Object model) { released.add(model); }
        public boolean isReady() { return true; }
        public void refresh() {}
        public boolean isDirty() { return false; }
        public void addValidator(EventHandler validator) {}
        public void reset() {}
        public void addListener(EventListener listener) {}
        public void removeListener(EventListener listener) {}

        /** The bound models report the run ended with the given type and messages. */
        void end(int type, String[] messages) {
            ExecutionEvent event = new ExecutionEvent(this);
            event.setType(type);
            event.setMessages(messages);
            handlers[0].handleEvent(event);
        }
    }

    final Host host = new Host();
    final Models models = new Models();
    final FetchingPanel panel = new FetchingPanel("Circuits", host, models, false, new NamedStore("Circuits"));
    final List changes = new ArrayList();
    final List statuses = new ArrayList();

    void use() {
        panel.addListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                changes.add(event);
            }
        });
        panel.apply(this, new Callback2() {
            public void onStatusEvent(ModuleStatusEvent event) {
                statuses.add(event);
            }
        });
        changes.clear();
        statuses.clear();
    }

    @Test
    public void boundModelsReachThePanelAndAComponentChangeFetchesAgain() {
        use();
        OperationRunner first = FetchingPanel.getFetcher(panel);
        assertTrue(first.isRunning());
        assertTrue(host.modelListeners.isEmpty());

        models.end(2, null);
        assertEquals(1, changes.size());
        assertEquals(1, host.modelListeners.size());

        // Until the new fetch ends, the first runner and its models stay in use.
        ((EventListener) host.modelListeners.get(0)).onEvent(
                new ModelEvent(host, ModelProperty.COMPONENTS_CHANGED, Boolean.TRUE));
        assertSame(first, FetchingPanel.getFetcher(panel));
        models.end(2, null);
        assertNotSame(first, FetchingPanel.getFetcher(panel));
        assertTrue(models.released.contains(first));
        assertEquals(2, changes.size());
    }

    @Test
    public void aFailedFetchIsReportedAndTheNextOneRuns() {
        use();
        models.end(5, new String[] { "No response" });
        assertTrue(changes.isEmpty());
        assertTrue(host.modelListeners.isEmpty());
        assertEquals(1, statuses.size());

        OperationRunner runner = FetchingPanel.getFetcher(panel);
        assertFalse(runner.isRunning());
        panel.activate();
        assertTrue(runner.isRunning());
        models.end(1, new String[] { "Slot 2 not read" });
        models.end(2, null);
        assertEquals(1, changes.size());
        assertEquals(2, statuses.size());
    }
}
