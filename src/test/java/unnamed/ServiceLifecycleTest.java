/*
 * Drives ToggleOption, BasePanel and BaseView models through apply and release, with Statuses
 * users that record every status code and message array they hear. FlakyCommand counts its
 * activations and reports a failure for the first silentReads of them, so the tests can see how
 * many reads a RetryingService makes. The retry tests poll or sleep, because the ready state and
 * the user's status arrive after apply has returned.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A model starts with its first user, reads its data through its command and tells its users
 * it is ready; a model that depends on another starts only once that one is ready.
 */
public class ServiceLifecycleTest {

    /** Collects the status codes a user hears. */
    static class Statuses implements Callback2 {
        /**
         * The two lists stay parallel: codes holds each status code as an Integer in arrival
         * order, and messages holds the matching message array at the same index.
         */
        final List codes = new ArrayList();
        final List messages = new ArrayList();

        public synchronized void onStatusEvent(ModuleStatusEvent event) {
            codes.add(new Integer(event.getStatusCode()));
            messages.add(event.getMessages());
        }

        /**
         * Returns -1 when nothing has been heard yet. The retry test's polling loop keeps waiting
         * while last() is -1.
         */
        synchronized int last() {
            return codes.isEmpty() ? -1 : ((Integer) codes.get(codes.size() - 1)).intValue();
        }
    }

    /** Stands in for the terminal: the first reads do not answer, later ones succeed. */
    static class FlakyCommand extends StatefulComponent {
        /**
         * silentReads is how many leading activations fail, and reads counts every activation,
         * failing ones included. With FlakyCommand(1), read 1 calls notifyDeleted, read 2 calls
         * notifyCleared, and reads ends at 2.
         */
        int silentReads;
        int reads;

        FlakyCommand(int silentReads) {
            super("flaky");
            this.silentReads = silentReads;
        }

        public void onActivate() {
            reads++;
            if (reads <= silentReads)
                notifyDeleted(new String[] {"Cannot connect", ""});
            else
                notifyCleared();
        }

        /**
         * A suspend is answered the same way as a successful read.
         */
        public void onSuspend() {
            notifyCleared();
        }

        public void onStop() {
        }
    }

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** A model on the command whose manager retries a read not answered after 20 ms. */
    private static BaseView retried(FlakyCommand command) {
        // The manager gets a no-op Updatable and the values 20 and 3; the helper's comment ties
        // the 20 to the retry delay in milliseconds.
        BaseView model = new BaseView(new NamedContext("Retried", new RetryingService(new Updatable() {
            public void update() {
            }
        }, 20, 3)));
        model.setModel(command);
        return model;
    }

    @Test
    public void firstUserStartsModelAndLastUserStopsIt() {
        ToggleOption model = new ToggleOption("opt", context("Opt"));
        Statuses user = new Statuses();
        assertFalse(model.isReady());

        // The first user's apply is what starts the model, and that user hears status 1.
        model.apply("screen", user);
        assertTrue(model.isReady());
        assertTrue(model.isModified());
        assertEquals(1, user.last());

        model.release("screen");
        assertFalse("a stopped model is not in use", model.isModified());
    }

    @Test
    public void dependentStartsOnlyAfterItsDependencyIsReady() {
        final ToggleOption dependency = new ToggleOption("dep", context("Dep"));
        final FlakyCommand command = new FlakyCommand(0);
        // The dependency and the command are wired in the instance initializer, so both are in
        // place before the first apply.
        BaseView model = new BaseView(context("Model")) {
            {
                addDependency(dependency);
                setModel(command);
            }
        };
        Statuses user = new Statuses();

        model.apply("screen", user);

        assertTrue(dependency.isReady());
        // A read count of exactly 1 shows the command was activated once, with its dependency
        // already ready.
        assertEquals("the model read after its dependency was ready", 1, command.reads);
        assertTrue(model.isReady());
        assertEquals(1, user.last());

        model.release("screen");
        assertFalse("the dependency is released with its last user", dependency.isModified());
    }

    @Test
    public void dependencyAlreadyInUseStillLetsTheDependentStart() {
        final BasePanel shared = new BasePanel(context("Shared")) {
        };
        // Another user with a null callback starts the shared panel first. The dependent's apply
        // therefore meets a dependency that is already running.
        shared.apply("other screen", null);
        BaseView model = new BaseView(context("Model")) {
            {
                addDependency(shared);
            }
        };
        Statuses user = new Statuses();

        model.apply("screen", user);

        assertTrue(model.isReady());
        assertEquals(1, user.last());
    }

    @Test
    public void modelNotRespondingIsRetriedUntilItAnswers() throws Exception {
        FlakyCommand command = new FlakyCommand(1);
        BaseView model = retried(command);
        Statuses user = new Statuses();

        model.apply("screen", user);
        // The model turns ready before its users hear so; both are waited for.
        for (int i = 0; i < 200 && !(model.isReady() && user.last() != -1); i++)
            Thread.sleep(10);

        // The polling above runs at most 200 passes of 10 ms, about two seconds, which is far
        // longer than the 20 ms retry.
        assertTrue(model.isReady());
        // The first read fails and the retry succeeds, so there are two reads. The user's last
        // code is 2, the status that carries the warning from the failed attempt.
        assertEquals(2, command.reads);
        assertEquals("ready, with the warning of the failed attempt", 2, user.last());
    }

    @Test
    public void modelReleasedWhileItWaitsForARetryIsNotReadAgain() throws Exception {
        FlakyCommand command = new FlakyCommand(1);
        BaseView model = retried(command);

        model.apply("screen", new Statuses());
        // The release comes while the failed first read waits for its 20 ms retry. The 200 ms
        // sleep is ten times that delay, so a retry that still fired would have raised reads to 2.
        model.release("screen");
        Thread.sleep(200);

        assertEquals("no read after the last user left", 1, command.reads);
    }

    @Test
    public void failedReadIsReportedToUsers() {
        // This override reports a failure through notifyCreated on every activation and never
        // increments reads.
        FlakyCommand command = new FlakyCommand(0) {
            public void onActivate() {
                notifyCreated(new String[] {"Failed to read from the terminal", ""});
            }
        };
        BaseView model = new BaseView(context("Failing"));
        model.setModel(command);
        Statuses user = new Statuses();

        model.apply("screen", user);

        // A failed read leaves the model neither ready nor in use. The user hears code 2, and the
        // first string of the first message array is the failure text.
        assertFalse(model.isReady());
        assertFalse(model.isModified());
        assertEquals(2, user.last());
        assertEquals("Failed to read from the terminal", ((String[]) user.messages.get(0))[0]);
    }
}
