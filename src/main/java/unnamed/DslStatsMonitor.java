/*
 * Keeps per-row line statistics read through a TransactionPoller. prepareRequest asks for an octet
 * string and an integer. onValues decodes each answer into a LineStats and a muted flag and
 * appends it to a pending list. commit then swaps the pending list in as the active one. Readers
 * index into the active list through getStats, isMuted and size, so they never see a half-read
 * walk. refresh11 runs only when the new rows differ from the old ones. Delay, enabling and
 * start/stop are passed straight to the poller.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DslStatsMonitor extends Holder implements Observer, ChangeAware {

    private final TransactionPoller manager;
    /**
     * Read by getStats, isMuted and size; it is only ever replaced as a whole in commit, never
     * added to.
     */
    private List activeEntries = new ArrayList();
    /**
     * Rows of the walk in progress, in arrival order; cleared in prepareRequest and handed over in
     * commit.
     */
    private List pendingEntries = new ArrayList();


    public DslStatsMonitor(String varName, Context ref, Binding prov, NamedSource parent) {
        super(parent);
        // The poller gets this monitor and getStatusListener(), so its callbacks land in the
        // methods below.
        manager = new TransactionPoller(this, getStatusListener(), ref, prov);
    }

    public LineStats getStats(int index) {
        return entryAt(index).stats;
    }

    public boolean isMuted(int index) {
        return entryAt(index).muted;
    }


    /**
     * index must be in 0..size()-1; otherwise ArrayList.get throws IndexOutOfBoundsException.
     */
    private Entry entryAt(int index) {
        return (Entry)activeEntries.get(index);
    }


    public int size() {
        return activeEntries.size();
    }

    public void prepareRequest(Transaction l) {
        // Clearing here means the pending list holds only answers that arrive after this request.
        pendingEntries.clear();
        l.add(new OctetString(manager.getSchema(), 62, 0));
        l.add(new IntegerObject(manager.getSchema(), 52, 0));
    }


    public void onValues(Object[] os) {

        // The response order matches prepareRequest: os[0] is the stats octet string and os[1] is
        // the muted value.
        OctetString bytes = (OctetString) os[0];
        byte[] data = bytes.getOctets();
        LineStats stats;
        try {
            // Data shorter than 44 bytes makes System.arraycopy throw and ends up here. The assert
            // fails only when assertions are enabled; otherwise the row gets a default LineStats.
            stats = parseStats(data);
        }
        catch (Exception e) {
            assert false;
            stats = new LineStats();
        }

        IntegerObject muted = (IntegerObject) os[1];
        boolean isMuted = true;
        try {
            isMuted = DataConverter.toTruthValue(muted.getValue());
        }
        catch (Exception e) {
            // an unreadable value counts as muted
        }

        final LineStats fstats = stats;
        final boolean fmuted = isMuted;
        // Appending in arrival order makes the i-th answer of the walk become index i after
        // commit.
        pendingEntries.add(new Entry(fstats, fmuted));
    }

    public void commit() {
        // Checked before the swap; the comparison goes through Entry.equals, so it depends on
        // LineStats.equals.
        boolean changed = hasChanges();
        activeEntries = pendingEntries;
        // A new list is needed rather than clear(), because activeEntries now refers to the old
        // pending list.
        pendingEntries = new ArrayList();
        resume();
        if (changed) {
            refresh11();
        }
    }

    /**
     * The poller's walk of the table has ended (status 33): the entries read become the active
     * ones.
     */
    public void reset() {
        commit();
    }

    private boolean hasChanges() {
        return !activeEntries.equals(pendingEntries);
    }



    /**
     * Reads a 44-byte big-endian block: an 8-byte value at 0 and another at 8, then nine 4-byte
     * fields from 16 to 40. BigInteger reads bytes as signed two's complement, so the scaled
     * fields can be negative; the others go through DataConverter.bytesToUnsignedInt.
     */
    private LineStats parseStats(byte[] data) {

        byte[] temp = new byte[4];
        byte[] temp64 = new byte[8];

        System.arraycopy(data, 0, temp64, 0, 8);
        long counterTimestamp = new BigInteger(temp64).longValue();

        System.arraycopy(data, 8, temp64, 0, 8);
        // Scaled by 1e-14: a raw value of 50000000000000 gives 0.5.
        double delayRatio = new BigInteger(temp64).longValue() * 1.0E-14d;

        System.arraycopy(data, 16, temp, 0, 4);
        long fEC = DataConverter.bytesToUnsignedInt(temp);

        System.arraycopy(data, 20, temp, 0, 4);
        // Four signed bytes scaled by 1e-7: raw 10000000 gives 1.0, and bytes FF FF FF FF give
        // -1e-7.
        double framingErrStatus = new BigInteger(temp).longValue() * 1.0E-7d;

        System.arraycopy(data, 24, temp, 0, 4);
        long fECErrentEstimate = DataConverter.bytesToUnsignedInt(temp);

        System.arraycopy(data, 28, temp, 0, 4);
        double crcErrorEstimate = new BigInteger(temp).longValue() * 1.0E-7d;


        System.arraycopy(data, 32, temp, 0, 4);
        long badPackets = DataConverter.bytesToUnsignedInt(temp);

        System.arraycopy(data, 36, temp, 0, 4);
        long fecBlock = DataConverter.bytesToUnsignedInt(temp);

        System.arraycopy(data, 40, temp, 0, 4);
        long crcBlock = DataConverter.bytesToUnsignedInt(temp);


        LineStats stats = new LineStats();
        stats.setTimestamp(counterTimestamp);
        stats.setRatio(delayRatio);
        stats.setErrors(fEC);
        stats.setRate(framingErrStatus);

        stats.setPackets(fECErrentEstimate);
        stats.setLoad(crcErrorEstimate);
        stats.setDrops(badPackets);
        stats.setBytes(fecBlock);
        stats.setFrames(crcBlock);

        return stats;
    }


    public void applyRate(int val) {
        // The argument is not used; the poller delay comes from getRate().
        manager.setDelay(getRate());
    }

    public void applyState() {
    }

    public void notifyActive(boolean active) {
        manager.setEnabled(active);
    }

    public void startHardware() {
        manager.start2();
    }

    public void stopHardware() {
        manager.stop();
    }

    /**
     * One decoded row. Value equality lets hasChanges compare two walks by content.
     */
    private static class Entry {

        public LineStats stats;

        public boolean muted;

        Entry(LineStats stats, boolean muted) {
            // stats must not be null, since equals and hashCode call methods on it without a
            // check.
            Preconditions.require(stats);
            this.stats = stats;
            this.muted = muted;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry other = (Entry)obj;
            if (muted != other.muted) {
                return false;
            }
            if (!stats.equals(other.stats)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int hash = stats.hashCode();
            // hash = stats.hashCode() * 29 + (muted ? 1 : 0); for example, a stats hash of 2 with
            // muted gives 59.
            hash *= 29;
            hash += muted ? 1 : 0;
            return hash;
        }
    }
}
