package unnamed;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The software load controller. apply writes the chosen action to the load control (373) of every
 * module the transfer info selects, one write per module; a transfer first tells the module where
 * to fetch the pack: protocol (1107), server address and port (369), user (370), password (371),
 * directory (368) and file (367). The modules then move their load status and progress (373, 372),
 * which the module group reads. Listeners hear "CommitSending" when the writes start and
 * "CommitCompletion" when they have all been answered; getNames then holds one line per module
 * that did not take the action.
 */
public class Scaler extends BasePanel implements SettingsSource2 {

    /**
     * How long one module's write may wait for the terminal's answer, in milliseconds.
     */
    private static final long ANSWER_TIMEOUT = 30 * 1000;

    private final Context context;
    private final ChannelGroup modules;
    private ActivationMode activation = ActivationMode.LOAD_AND_ACTIVATE;
    private FileTransferInfo transfer;
    private boolean sending = false;
    private final List errors = new ArrayList();

    public Scaler(String name, Context context, ChannelGroup modules, NamedSource parent) {
        super(parent);
        Preconditions.checkNotNull(name, context, modules);
        this.context = context;
        this.modules = modules;
        // The modules' load states are read while this controller is in use.
        addDependent(this.modules);
    }

    public synchronized void setActivation(ActivationMode activation) {
        this.activation = activation;
    }

    public synchronized ActivationMode getActivation() {
        return activation;
    }

    public synchronized void setListener(FileTransferInfo l) {
        this.transfer = l;
    }

    /**
     * True while the writes of the last apply are under way.
     */
    public synchronized boolean isActive() {
        return sending;
    }

    /**
     * One line per module that did not take the last action; empty when all did.
     */
    public synchronized String[] getNames() {
        return (String[]) errors.toArray(new String[errors.size()]);
    }

    /**
     * Sends the action to the selected modules on the calling thread and returns when every write
     * is answered (or has waited ANSWER_TIMEOUT).
     */
    public void apply() {
        ActivationMode mode;
        FileTransferInfo info;
        synchronized (this) {
            mode = activation;
            info = transfer;
            errors.clear();
            sending = true;
        }
        fireChanged("CommitSending", Boolean.TRUE);

        NamedItem2[] selection = info.getSelection();
        for (int i = 0; i < selection.length; i++) {
            NamedItem2 module = selection[i];
            String error = write(request(module, mode, info));
            if (error != null) {
                synchronized (this) {
                    errors.add("- " + module.getTemplate().getDescription() + ": " + error);
                }
            }
        }

        synchronized (this) {
            sending = false;
        }
        fireChanged("CommitCompletion", Boolean.TRUE);
    }

    /**
     * The module's write: the load control comes last, since the module acts on it with the
     * objects written before it.
     */
    private Transaction request(NamedItem2 module, ActivationMode mode, FileTransferInfo info) {
        PortContext target = PortContext.fromName(module.getTemplate().getName(), true);
        Transaction request = new Transaction();
        if (mode.loadsConfig()) {
            request.add(text(target, 1107, info.getProtocol()));
            InetSocketAddress server = info.getSocketAddress();
            byte[] address = server.getAddress().getAddress();
            byte[] octets = new byte[address.length + 2];
            System.arraycopy(address, 0, octets, 0, address.length);
            octets[address.length] = (byte) (server.getPort() >> 8);
            octets[address.length + 1] = (byte) server.getPort();
            OctetString serverObject = new OctetString(target, 369, 0);
            serverObject.setOctets(octets);
            request.add(serverObject);
            request.add(text(target, 370, info.getUser()));
            request.add(text(target, 371, info.getSessionName()));
            // The pack is unpacked at the top of the served folder.
            request.add(text(target, 368, ""));
            request.add(text(target, 367, info.getStatusText()));
        }
        IntegerObject control = new IntegerObject(target, 373, 0);
        control.setValue(mode.getCode());
        request.add(control);
        return request;
    }

    private static DisplayString text(PortContext target, int objectId, String value) {
        DisplayString object = new DisplayString(target, objectId, 0);
        object.setValue(value);
        return object;
    }

    /**
     * Writes the request and waits for the answer. Returns null when the terminal took every
     * object, else what went wrong.
     */
    private String write(Transaction request) {
        RadioConnection link = EventHub.getInstance().get(context.getAddress(), null);
        if (link == null) {
            return "Cannot connect to the terminal.";
        }
        final BlockingQueue answers = new LinkedBlockingQueue();
        Packet sent = link.sendCommand(new Frame2() {
            public void onEvent(TransactionEvent event) {
                answers.add(event);
            }
        }, null, request, 8, 1, 0);
        if (sent == null) {
            return "Cannot connect to the terminal.";
        }
        TransactionEvent answer;
        try {
            answer = (TransactionEvent) answers.poll(ANSWER_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            answer = null;
        }
        if (answer == null) {
            try {
                link.cancel(sent);
            } catch (Exception e) {
                // the request is given up either way
            }
            return "The terminal did not answer.";
        }
        Transaction result = answer.getTransaction();
        if (answer.getStatus() != 0 || result == null) {
            return "The answer from the terminal could not be read.";
        }
        if (result.hasNonZeroStatus()) {
            return "The terminal refused the request (status " + firstStatus(result) + ").";
        }
        return null;
    }

    private static int firstStatus(Transaction result) {
        int[] statuses = result.getStatuses();
        for (int i = 0; i < statuses.length; i++) {
            if (statuses[i] != 0) {
                return statuses[i];
            }
        }
        return 0;
    }
}
