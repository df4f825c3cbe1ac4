package unnamed;

/**
 * The request model of a view that has no terminal command: every read or write ends at once in
 * success.
 */
public class ImmediateCommand extends StatefulComponent {

    public ImmediateCommand(String name) {
        super(name);
    }

    public void onActivate() {
        notifyCleared();
    }

    public void onSuspend() {
        notifyCleared();
    }

    public void onStop() {
    }
}
