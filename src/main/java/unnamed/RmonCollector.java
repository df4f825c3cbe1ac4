/*
 * Polls packed counter tables for one of two card types through a TransactionPoller. For each of
 * six tables it keeps a baseline, the latest raw sample and the difference between them. Each
 * accepted response is unpacked into basic, extended and variant counter entries. The first table
 * at an index becomes its baseline, later ones produce deltas, and the baseline is replaced when
 * an unlocked counter drops. Baselines are saved in HistoryStore under the poller's schema so
 * isPrepared can reload them and resume polling, and getSamples returns the current deltas for an
 * index.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RmonCollector extends Holder implements Observer, TributaryPort {
    private TransactionPoller engine = null;
    private InterfaceCounters basicGroup = new InterfaceCounters();
    private Dot3StatsCounters extendedGroup = new Dot3StatsCounters();
    private EntryCollection variantGroup;
    /**
     * One flag per table index 0 to 5; true means the next table at that index becomes a new
     * baseline rather than producing a delta.
     */
    private boolean[] recorded = {true, true, true, true, true, true};
    /**
     * Holds the baseline Sample arrays by table index plus the elapsed timer; this object is what
     * is saved to and loaded from HistoryStore.
     */
    private ElapsedTracker history = new ElapsedTracker();
    /**
     * Per-index delta arrays returned by getSamples; resetHistory fills all six slots with zeroed
     * entries.
     */
    private List sampleHistory = new ArrayList();
    private List lastSamples = new ArrayList();
    private int sampleInterval;
    private boolean running2 = false;
    /**
     * Code of the next sample that will be accepted. Samples with any other code are dropped until
     * reset sets it back to 1.
     */
    private int sequenceNumber = 1;
    public static final boolean assertionsDisabled = !RmonCollector.class.desiredAssertionStatus();

    public RmonCollector(String name, Context context, Binding binding, ComponentType2 type, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(type);
        // selectTable must run before resetHistory, because buildFieldSet reads variantGroup,
        // which is null until selectTable assigns it.
        selectTable(type);
        engine = new TransactionPoller(this, getStatusListener(), context, binding);
        resetHistory();
    }

    private void resetHistory() {
        FileEntry[] entries = buildFieldSet();

        // The same zeroed array fills all six slots until recordSamples replaces one with set;
        // adding at index i appends because every caller starts from an empty list.
        for (int i = 0; i < 6; i++)
            sampleHistory.add(i, entries);
    }

    private FileEntry[] buildFieldSet() {
        FileEntry[] basic = basicGroup.getEntries();
        FileEntry[] extended = extendedGroup.getEntries();
        FileEntry[] variant = variantGroup.getEntries();
        FileEntry[] combined = new FileEntry[basic.length + extended.length + variant.length];

        for (int i = 0; i < combined.length; i++) {
            // Only basic entries are cloned; extended and variant slots hold the groups' own entry
            // objects, so setSize(0) below also zeroes those in the groups.
            if (i < basic.length) {
                combined[i] = (FileEntry) basic[i].clone();
            } else if (i < basic.length + extended.length) {
                combined[i] = extended[i - basic.length];
            } else {
                combined[i] = variant[i - (basic.length + extended.length)];
            }
            combined[i].setSize(0);
        }
        return combined;
    }

    public void applyRate(int rate) {
        engine.setDelay(getRate());
    }

    public synchronized void applyState() {
        // Drops the stored baselines and all local state, then sets every flag true so the next
        // six tables start new baselines.
        HistoryStore.remove(HistoryStore.STORE, engine.getSchema());
        history = new ElapsedTracker();
        lastSamples.clear();
        sampleHistory.clear();
        resetHistory();
        recorded = new boolean[]{true, true, true, true, true, true};
    }

    public void notifyActive(boolean enabled) {
        engine.setEnabled(enabled);
    }

    public boolean canRun() {
        return false;
    }

    public void startHardware() {
    }

    public void stopHardware() {
    }

    public void prepareRequest(Transaction transaction) {
        transaction.add(new OctetString(engine.getSchema(), sampleInterval, 0));
    }

    public void onValues(Object[] values) {
        OctetString sample = (OctetString) values[0];
        int sequence = sample.getAttributes().getIndex();

        if (sequence == sequenceNumber) {
            // The counter advances before parsing, so a table that fails to unpack is not retried.
            // Code 5 advances it without unpacking, letting 6 and 7 follow; after 7 nothing is
            // accepted until reset.
            sequenceNumber++;
            try {
                byte[] bytes = sample.getOctets();

                // sequences 1-4 and 6-7 map to table indexes 0-5
                if (sequence >= 1 && sequence <= 4) {
                    unpackSample(bytes, sequence - 1);

                } else if (sequence == 6 || sequence == 7) {
                    unpackSample(bytes, sequence - 2);
                }
            } catch (Exception e) {
            }
        }
    }

    private void unpackSample(byte[] bytes, int index) {
        byte[] smallBuf = new byte[4];
        byte[] bigBuf = new byte[8];

        try {
            FileEntry[] basic = basicGroup.getEntries();
            FileEntry[] extended = extendedGroup.getEntries();
            FileEntry[] variant = variantGroup.getEntries();
            int variantCount = variantGroup.getCount();
            // The array holds the groups' own entry objects, which the next unpack overwrites, so
            // recordSamples stores copies.
            Sample[] samples = new Sample[(basic.length + extended.length + variant.length)];
            int offset = 0;

            // Basic fields are read at offset plus basicGroup.getCount(): four bytes through
            // bytesToUnsignedInt when rank is 4, otherwise rank bytes into an eight-byte buffer
            // that BigInteger reads as a big-endian signed value.
            for (int j = 0; j < basic.length; j++) {
                long value;

                if (basic[j].getRank() == 4) {
                    System.arraycopy(bytes, offset + basicGroup.getCount(), smallBuf, 0, basic[j].getRank());
                    value = (long) DataConverter.bytesToUnsignedInt(smallBuf);
                    offset += 4;
                } else {
                    System.arraycopy(bytes, offset + basicGroup.getCount(), bigBuf, 0, basic[j].getRank());
                    value = new BigInteger(bigBuf).longValue();
                    offset += 8;
                }
                basic[j].setSize(value);
                samples[j] = basic[j];
            }

            // offset now counts the bytes the basic fields used; ranks 4 and 8, for example, give
            // 12, which must equal extendedGroup.getCount(), where extended reading starts.
            if (offset != extendedGroup.getCount())
                throw new IllegalStateException("Wrong packed rmon data index!");

            // Extended and variant fields take eight bytes each, read at offset itself without the
            // basic shift; three extended fields, for example, move offset from 12 to 36, which
            // must then equal variantGroup.getCount().
            for (int j = 0; j < extended.length; j++) {
                System.arraycopy(bytes, offset, bigBuf, 0, 8);
                long longValue = new BigInteger(bigBuf).longValue();
                offset += 8;
                extended[j].setSize(longValue);
                samples[j + basic.length] = extended[j];
            }

            if (offset != variantCount)
                throw new IllegalStateException("Wrong packed rmon data index!");

            for (int j = 0; j < variant.length; j++) {
                System.arraycopy(bytes, offset, bigBuf, 0, 8);
                long longValue = new BigInteger(bigBuf).longValue();
                offset += 8;
                variant[j].setSize(longValue);
                samples[j + basic.length + extended.length] = variant[j];
            }
            recordSamples(index, samples);

        } catch (Exception e) {
            e.printStackTrace(System.out);
            // Any read or offset failure surfaces as a bare IllegalArgumentException, which
            // onValues swallows.
            throw new IllegalArgumentException();
        }
    }

    /**
     * The first-time path inserts with add(index, ...), so tables must arrive in index order 0-5.
     * The sequence check in onValues enforces that order. Index 0 clears the deltas so they are
     * rebuilt in order.
     */
    private synchronized void recordSamples(int index, Sample[] samples) {
        if (recorded[index]) {
            if (index == 0) {
                sampleHistory.clear();
                resetHistory();
            }

            // The new baseline is also the last sample, so the delta stored just below is zero for
            // every field.
            history.getItems().add(index, copySamples(samples));
            lastSamples.add(index, copySamples(samples));
            recorded[index] = false;
            sampleHistory.set(index, deltaSamples(samples, index));
            persistHistory();
        } else {
            // A drop in any unlocked counter replaces the baseline. Take baseline 100, last 150
            // and new 30: if unlocked, the baseline becomes 30 and the delta 0; if locked, the
            // baseline stays 100 and deltaValue gives 0.
            if (isImproved(samples, index)) {
                overwriteSample(samples, index);
            }
            Sample[] previous = deltaSamples(samples, index);
            sampleHistory.set(index, previous);
            lastSamples.set(index, copySamples(samples));
        }
    }

    /**
     * Restarts the elapsed timer and saves the baselines under the transaction key so that
     * isPrepared can resume from them.
     */
    private void persistHistory() {
        history.restart();
        HistoryStore.put(HistoryStore.STORE, engine.getSchema(), this.history);
    }

    private Sample[] copySamples(Sample[] samples) {
        Sample[] copies = new Sample[samples.length];

        for (int i = 0; i < samples.length; i++)
            copies[i] = (Sample) samples[i].clone();

        return copies;
    }

    private Sample[] historyAt(int index) {
        return (Sample[]) history.getItems().get(index);
    }

    private Sample[] lastSampleAt(int index) {
        return (Sample[]) lastSamples.get(index);
    }

    private boolean isImproved(Sample[] samples, int index) {
        // True when any unlocked field is below its value in the last sample at the same index;
        // locked fields never trigger a baseline replacement.
        Sample[] last = lastSampleAt(index);

        for (int i = 0; i < samples.length; i++) {
            if (samples[i].getValue() < last[i].getValue() && !samples[i].isLocked()) {
                return true;
            }
        }
        return false;
    }

    private void overwriteSample(Sample[] samples, int index) {
        history.getItems().set(index, copySamples(samples));
        lastSamples.set(index, copySamples(samples));
        // After this, isEnabled returns false, because it reports the inverse of isEnabled.
        history.setEnabled(true);
        persistHistory();
    }

    private Sample[] deltaSamples(Sample[] samples, int index) {
        try {
            // Each delta is a clone of the new sample with its size set to new minus baseline, so
            // 150 against 100 gives 50.
            FileEntry[] deltas = new FileEntry[samples.length];
            Sample[] previous = historyAt(index);

            for (int i = 0; i < samples.length; i++) {
                deltas[i] = (FileEntry) samples[i].clone();
                deltas[i].setSize(deltaValue(samples[i].getValue(), previous[i].getValue()));
            }
            return deltas;
        } catch (NullPointerException e) {
            e.printStackTrace(System.out);
            throw new NullPointerException();
        }
    }

    // a counter that went backwards yields zero
    private long deltaValue(long current, long previous) {
        if (current < previous)
            return 0;
        return current - previous;
    }

    public void reset() {
        // Starting again at 1 lets the next run of codes 1 to 7 through onValues.
        sequenceNumber = 1;
        clearMessages();
        refresh11();
    }

    public boolean isEnabled() {
        return !history.isEnabled();
    }

    public synchronized Sample[] getSamples(int index) {
        return (Sample[]) sampleHistory.get(index);
    }

    /**
     * Starting twice fails an assertion when assertions are enabled. Otherwise the second call is
     * ignored. stopRecording behaves the same way.
     */
    public void prepareRecording() {
        if (running2) {
            if (!assertionsDisabled) throw new AssertionError();
            return;
        }
        engine.start2();
        running2 = true;
    }

    public void saveRecording() {
        // applyState runs first; a running poller is then stopped and started again, in that order
        // because prepareRecording refuses to start twice.
        applyState();

        if (running2) {
            stopRecording();
            prepareRecording();
        }
    }

    public void stopRecording() {
        if (!running2) {
            if (!assertionsDisabled) throw new AssertionError();
            return;
        }
        engine.stop();
        running2 = false;
    }

    public boolean isRecording() {
        return running2;
    }

    public long getTimeRemaining() {
        // Reads the elapsed milliseconds of the current tracker, which persistHistory restarts and
        // applyState and isPrepared replace.
        return history.getElapsedMillis();
    }

    /**
     * Returns true without loading anything while running. Otherwise it restores the stored
     * baselines and seeds lastSamples from them. Flags of restored tables are set false so the
     * next samples are compared with the restored baselines.
     */
    public synchronized boolean isPrepared() {
        if (running2) {
            return true;
        }

        if (HistoryStore.contains(HistoryStore.STORE, engine.getSchema())) {
            lastSamples.clear();
            sampleHistory.clear();
            history = (ElapsedTracker) HistoryStore.get(HistoryStore.STORE, engine.getSchema());

            for (Iterator iterator = history.getItems().iterator(); iterator.hasNext(); ) {
                Sample[] samples = (Sample[]) iterator.next();
                lastSamples.add(copySamples(samples));
            }
            resetHistory();
            // Only indexes with a restored baseline stay false; four stored arrays, for example,
            // give false for 0 to 3 and true for 4 and 5.
            recorded = new boolean[]{false, false, false, false, false, false};
            for (int i = history.getItems().size(); i < recorded.length; i++)
                recorded[i] = true;

            prepareRecording();
            return true;
        }
        return false;
    }

    private void selectTable(ComponentType2 type) {
        if (ComponentType2.ETHERNET_DATA_ACCESS_CARD.equals(type)) {
            variantGroup = new SwitchStats();
            sampleInterval = 497;
        } else {
            // Any type other than ETHERNET_DATA_ACCESS_CARD takes this branch; the assertion
            // rejects types other than ETHERNET_DATA_ACCESS_CARD_12 only when assertions are
            // enabled.
            if (!assertionsDisabled && !ComponentType2.ETHERNET_DATA_ACCESS_CARD_12.equals(type)) {
                throw new AssertionError(type);
            } else {
                variantGroup = new SwitchStatistics();
                sampleInterval = 623;
            }
        }
    }

}
