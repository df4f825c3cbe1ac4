/*
 * Works through the AbstractTerminalCommand callbacks in two phases. Reading: onReceive clears the
 * state and sends the first request, onRead asks for the next row, and onValues puts each row into
 * a ProbeBuilder store and a PriorityLabelMap. Writing: onSend and onWrite step through
 * activeRows, and each row goes out at its slot number. complete hands the labels and the store's
 * contents to the ReportModel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * Reads the plug-in type at each position into the store, then writes the type of every SLOT and
 * FAN location.
 */
public class PluginHandler extends AbstractTerminalCommand implements OidTaskFactory {

    private final ReportModel source;
    private final ModelOperations store;
    /**
     * One-based position in activeRows of the row being written; onSend sets it to 1 and each
     * onWrite advances it.
     */
    private int currentIndex;
    private final List activeRows;
    private final PriorityLabelMap sequence;

    public PluginHandler(final String resourceAddress, final Context context, final Binding rateConfig,
                         final ReportModel source, final TerminalHandler targetConfig) {
        super(resourceAddress, context, rateConfig);
        this.activeRows = new ArrayList();
        Preconditions.requireNonNull(source, targetConfig);
        this.source = source;
        this.store = new ProbeBuilder(targetConfig);
        this.sequence = new PriorityLabelMap(source, 756);
    }


    public NamedItem2 register(final PhysicalLocation r, final EventOID id) {
        return this.store.register(r, id);
    }


    public void onReceive(final Transaction transaction) {
        this.setStateCode(2);
        // resetStore runs before the first request is sent, so the store removal and the label
        // clearing take place before any onValues of this read.
        this.resetStore();
        this.sendHeader(transaction);
    }


    public void onRead(final Transaction l) {
        this.sendHeader(l);
    }


    private void sendHeader(final Transaction l) {
        // Each request starts at instance 0, asks for the plug-in type column, and then lets the
        // label map act on the same sender.
        final MessageSender s = MessageSender.create(l, this.getReadKey(), 0);
        s.sendIntMessage(303);
        this.sequence.clearEntry(s);
    }


    public void onValues(final Object[] property) {
        // The row's position comes from the index attribute of the first value, which also carries
        // the plug-in type code.
        final int instance = ((ProtocolObject) property[0]).getAttributes().getIndex();
        final IntegerObject propId = (IntegerObject) property[0];
        ComponentType2 type;
        // An EMPTY model and a code that fromCode rejects both give a null type. Only the rejected
        // code adds a message: code 99 at position 3 gives "Unsupported plug-in type (99) found at
        // position 3...".
        try {
            final ComponentModel model = ComponentModel.fromCode(propId.getValue());
            if (model != ComponentModel.EMPTY) {
                type = model.getDefaultType();
            } else {
                type = null;
            }
        } catch (Exception e) {
            type = null;
            this.addMessage("Unsupported plug-in type (" + propId.getValue() + ") found at position " + instance + ". This plug-in is being ignored.");
        }
        // A position with no location in the store ends the read through abort instead of skipping
        // the row, so no later rows are processed.
        if (this.isUnavailable(instance)) {
            this.abort();
            return;
        }
        // A failed insert is not reported, and the row's label is still recorded.
        try {
            this.applyPlugin(instance, type);
        } catch (Exception ex) {
        }
        this.sequence.setLabel(this.rowAt(instance).toInfo(), property);
    }

    /**
     * Availability is tested by trying the lookup. An IllegalArgumentException from the store
     * means the position has no location; any other exception propagates.
     */
    private boolean isUnavailable(final int position) {
        try {
            this.store.lookup(this.source.getEditor(), position);
            return false;
        } catch (IllegalArgumentException ex) {
            return true;
        }
    }


    private PhysicalLocation rowAt(final int position) {
        return this.store.lookup(this.source.getEditor(), position);
    }


    private void applyPlugin(final int position, final ComponentType2 type) {
        this.store.insert(this.source.getEditor(), type, position);
    }


    public void abort() {
        // finish hands the store over through complete.
        this.finish();
    }


    public void onSend(final Transaction l) {
        // Rebuilt on every sequence from the current locations; only SLOT and FAN kinds, the
        // positions of the plug-in table, are written (an ODU has no slot number).
        this.activeRows.clear();
        final PhysicalLocation[] rows = this.source.listRows();
        for (int i = 0; i < rows.length; ++i) {
            if (rows[i].getKind() == LocationKind.SLOT || rows[i].getKind() == LocationKind.FAN) {
                this.activeRows.add(rows[i]);
            }
        }
        // With three active rows, onSend writes row 1 and two onWrite calls write rows 2 and 3.
        // The third onWrite finds 4 > 3 and finishes.
        this.currentIndex = 1;
        this.sendCurrent(l);
    }


    public void onWrite(final Transaction l) {
        ++this.currentIndex;
        this.sendCurrent(l);
    }


    private void sendCurrent(final Transaction l) {
        if (this.currentIndex > this.activeRows.size()) {
            this.finish();
            return;
        }
        PhysicalLocation r;
        try {
            r = (PhysicalLocation) this.activeRows.get(this.currentIndex - 1);
        } catch (Exception ex2) {
            assert false;
            this.finish();
            return;
        }
        int number;
        try {
            // The slot number is the instance the row is written to. A location without one ends
            // the whole write with an error instead of skipping that row.
            number = r.getSlotNumber();
        } catch (Exception e) {
            this.addErrors(new String[]{"Software failure:",
                    "Plug-in location" + r.getDescription() + " is not supported.",
                    "Cannot interpret the settings."});
            this.finish();
            return;
        }
        final MessageSender s = MessageSender.create(l, this.getWriteKey(), number);
        // An IDU terminal gets only what the label map adds for the row; every other terminal also
        // gets the plug-in type code.
        if (!this.source.getEditor().isIdu()) {
            int type;
            try {
                type = this.plugInType(r);
            } catch (Exception ex) {
                this.addErrors(new String[]{"Software failure:",
                        "Plug-in location" + r.getDescription() + " is not supported.",
                        "Cannot interpret the settings."});
                this.finish();
                return;
            }
            s.sendInt(303, type);
        }
        this.sequence.applyTo(s, r.toInfo());
    }


    private void resetStore() {
        final TerminalType type = this.source.getEditor();
        this.store.remove(type);
        this.sequence.clear();
    }


    /**
     * A location with no status item gets code 0; otherwise the code is ComponentModel.codeForType
     * of the item's key.
     */
    private int plugInType(final PhysicalLocation r) {
        final NamedItem2 pos = this.source.readStatus(r);
        int editMode;
        if (pos == null) {
            editMode = 0;
        } else {
            editMode = ComponentModel.codeForType(pos.getKey());
        }
        return editMode;
    }


    /**
     * The read has ended (after the last position, or at a position without a location).
     */
    public void complete() {
        this.sequence.flush();
        // The store's current contents are published to the source.
        this.source.setSources(this.store.getAll());
    }

}
