package unnamed;

/**
 * The layout (J6) the layout tests start from, made anew for each test: an INU whose plug-ins the
 * radio reports (modules) and the layout that holds the detected plug-ins against the expected ones.
 */
abstract class PluginLayoutFixture {

    static final TerminalType INU = TerminalType.INU_TYPE;

    final Modules modules;
    final ComponentRegistry layout;

    PluginLayoutFixture() {
        ConcreteLocationContainer container = new ConcreteLocationContainer("layout", context("Layout"));
        container.reportEvent(INU);
        modules = new Modules(container);
        layout = new ComponentRegistry("layout", container, modules, context("Layout"));
    }

    static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** The plug-in table as the radio reports it: one status per slot. */
    static class Modules extends AbstractStateHolder {
        Modules(LocationContainer container) {
            super("modules", container, context("Modules"));
        }

        public void notifyActive(boolean active) {
        }

        void report(NamedItem2[] detected, AlarmStatus status) {
            setSlots(detected);
            for (int i = 0; i < detected.length; i++)
                setAlarmStatus(detected[i].getTemplate(), status);
            fireChanged();
        }
    }

    /** The plug-ins an INU holds with a card of the type in slot 1. */
    static NamedItem2[] plugIns(ComponentType2 type) {
        ProbeBuilder store = new ProbeBuilder(new DefaultHandler());
        store.insert(INU, type, 1);
        return store.getAll();
    }
}
