package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request model made of other request models. At the start of each read or write,
 * createComponent adds the models for that run with addComponent; they then run one after the
 * other, and the run ends with the worst outcome among them and all their messages. A failure
 * stops the run at that model.
 */
public abstract class ComponentBuilder extends StatefulComponent {
    private final List components = new ArrayList();
    private final List messages = new ArrayList();
    private final EventHandler2 handler = new EventHandler2() {
        public void handleEvent(TableEvent event) {
            onComponentDone(event);
        }
    };
    private StatusResult result = StatusResult.success;
    private StateOwner current = null;
    private int next = 0;
    private int runState = 0;

    public ComponentBuilder() {
        super("ComponentBuilder");
    }

    /**
     * Adds the models of one run with addComponent.
     */
    public abstract void createComponent();

    public final void addComponent(StateOwner component) {
        Preconditions.checkNotNull(component);
        components.add(component);
    }

    public void onActivate() {
        begin(1);
    }

    public void onSuspend() {
        begin(2);
    }

    public void onStop() {
        StateOwner running = current;
        current = null;
        if (running != null) {
            running.removeListener(handler);
            running.terminate();
        }
    }

    private void begin(int state) {
        components.clear();
        messages.clear();
        result = StatusResult.success;
        next = 0;
        runState = state;
        createComponent();
        runNext();
    }

    private void runNext() {
        if (next >= components.size()) {
            end();
            return;
        }
        current = (StateOwner) components.get(next++);
        current.addListener(handler);
        current.setState(runState);
    }

    private void onComponentDone(TableEvent event) {
        if (event.getSource() != current) {
            return;
        }
        current.removeListener(handler);
        current = null;
        if (event.getValues() != null) {
            messages.addAll(Arrays.asList(event.getValues()));
        }
        StatusResult outcome = event.getResult();
        if (outcome == StatusResult.failure || outcome == StatusResult.failureNotResponding) {
            result = outcome;
            end();
            return;
        }
        if (outcome == StatusResult.successWithWarnings) {
            result = outcome;
        }
        runNext();
    }

    private void end() {
        String[] lines = (String[]) messages.toArray(new String[messages.size()]);
        resetAndNotify(result, result == StatusResult.success ? null : lines);
    }
}
