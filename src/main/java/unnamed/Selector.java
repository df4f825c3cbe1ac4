package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the objects of its clients to the terminal in one transaction whenever a client asks,
 * then tells every client the answer: the objects when the terminal accepted them all, otherwise
 * the answer whose objects carry the statuses (or the request, when nothing could be sent).
 */
public class Selector implements Frame2 {

    private final Context context;
    private final List clients = new ArrayList();
    private Transaction request;

    public Selector(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    public synchronized void addClient(Observer3 client) {
        Preconditions.checkNotNull(client);
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    /**
     * Sends what the clients write now; a client with nothing to send adds nothing.
     */
    public void requestUpdate() {
        Transaction written = new Transaction();
        Observer3[] targets = targets();
        for (int i = 0; i < targets.length; i++) {
            targets[i].writeRequest(written);
        }
        if (written.size() == 0) {
            return;
        }
        synchronized (this) {
            request = written;
        }
        RadioConnection link = EventHub.getInstance().get(context.getAddress(), null);
        Packet sent = link == null ? null : link.sendCommand(this, null, written, 8, 1, 0);
        if (sent == null) {
            for (int i = 0; i < targets.length; i++) {
                targets[i].onRejected(written);
            }
        }
    }

    public void onEvent(TransactionEvent event) {
        Transaction answer = event.getTransaction();
        Observer3[] targets = targets();
        if (event.getStatus() == 0 && answer != null && !answer.hasNonZeroStatus()) {
            for (int i = 0; i < targets.length; i++) {
                targets[i].onAccepted(answer.toArray());
            }
        } else {
            Transaction failed;
            synchronized (this) {
                failed = answer != null ? answer : request;
            }
            for (int i = 0; i < targets.length; i++) {
                targets[i].onRejected(failed);
            }
        }
    }

    private synchronized Observer3[] targets() {
        return (Observer3[]) clients.toArray(new Observer3[clients.size()]);
    }
}
