/*
 * Fixed catalogue of 27 switch port counters. Each is a shared static FileEntry whose first
 * argument equals its 1-based position, followed by 8, a display name, a description and false.
 * The constructor copies them into the counters array in the same order, so counters[i] holds the
 * entry numbered i + 1, and getEntries hands that array to EntryCollection users. Entries 1 to 15
 * cover received frames and 16 to 27 transmitted ones.
 */
package unnamed;

public class SwitchStatistics implements EntryCollection {
    /**
     * Sized for exactly the 27 entries below; populateCounters fills every slot.
     */
    private final FileEntry[] counters = new FileEntry[27];

    // start counters
    public static final FileEntry badPackets =
            new FileEntry(1, 8, "Switch Stats In Bad Pkts", "Total number of bad packets received.", false);

    /**
     * Entries 1 to 4 count received packets that are bad, control frames, dropped by the
     * categorizer or damaged by CRC or alignment errors.
     */
    public static final FileEntry controlPackets =
            new FileEntry(2, 8, "Switch Stats In Ctrl Pkts", "Total number of MAC control frames received.", false);

    /**
     * The description contains newlines and tabs, so it spans several indented lines wherever the
     * text is shown as is.
     */
    public static final FileEntry categorizerDrops =
            new FileEntry(3, 8, "Switch Stats In CAT_DROP", "Total number of packets dropped due to rules set in Switch's Categorizer" +
                "\n \t such as:" +
                "\n \t       a) Drop Untagged - if set, all untagged or priority-tagged" +
                "\n \t                          frames received on this port" +
                "\n \t                          will be dropped (except BPDUs)." +
                "\n \t       b) Drop BadMac - if set, drop packets with zero source" +
                "\n \t                        or destination MAC address or" +
                "\n \t                        packets with multicast source MAC address." +
                "\n \t", false);

    /**
     * Number 4 covers both CRC and alignment errors in one count.
     */
    public static final FileEntry crcAlignErrors =
            new FileEntry(4, 8, "Switch Stats In CRC Align", "Total number of frames received or events with CRC or alignment errors.", false);

    /**
     * Entries 5 to 7 split bad-length frames by size and CRC: short with valid CRC, short with
     * invalid CRC, and long with invalid CRC.
     */
    public static final FileEntry undersizeFrames =
            new FileEntry(5, 8, "Switch Stats In Undersize", "Total number of short frames (less than 64 bytes) received with valid CRC.", false);

    public static final FileEntry fragmentFrames =
            new FileEntry(6, 8, "Switch Stats In Fragments", "Total number of short frames (less than 64 bytes) received with invalid CRC.", false);

    public static final FileEntry jabberFrames =
            new FileEntry(7, 8, "Switch Stats In Jabbers", "Total number of long frames (larger than MaxPktSize) received with invalid CRC.", false);

    /**
     * Entries 8 and 9 split received frames by priority.
     */
    public static final FileEntry inHighPriority =
            new FileEntry(8, 8, "Switch Stats In High Priority", "Total number of received frames classified as high priority.", false);

    public static final FileEntry inLowPriority =
            new FileEntry(9, 8, "Switch Stats In Low Priority", "Total number of transmitted frames classified as low priority.", false);

    /**
     * Entries 10 to 15 bucket received frames by length: 64, 65-127, 128-255, 256-511, 512-1023,
     * and 1024 up to MaxPktSize bytes; each name gives the bucket's lower bound.
     */
    public static final FileEntry in64Bytes =
            new FileEntry(10, 8, "Switch Stats In 64 Bytes", "Total number of 64-byte frames received in good and bad packets.", false);

    public static final FileEntry in65Bytes =
            new FileEntry(11, 8, "Switch Stats In 65 Bytes", "Total number of 65-127-byte frames received in good and bad packets.", false);

    public static final FileEntry in128Bytes =
            new FileEntry(12, 8, "Switch Stats In 128 Bytes", "Total number of 128-255-byte frames received in good and bad packets.", false);

    public static final FileEntry in256Bytes =
            new FileEntry(13, 8, "Switch Stats In 256 Bytes", "Total number of 256-511-byte frames received in good and bad packets.", false);

    public static final FileEntry in512Bytes =
            new FileEntry(14, 8, "Switch Stats In 512 Bytes", "Total number of 512-1023-byte frames received in good and bad packets.", false);

    public static final FileEntry in1024Bytes =
            new FileEntry(15, 8, "Switch Stats In 1024 Bytes", "Total number of 1024-MaxPktSize-byte frames received in good and bad packets.", false);

    /**
     * The transmit side starts at 16; error, drop, collision and overflow counters come before the
     * priority and size counters.
     */
    public static final FileEntry outErrorPackets =
            new FileEntry(16, 8, "Switch Stats Out Err Pkts", "Total number of packets transmitted with error.", false);

    /**
     * Another multi-line description; the tab keeps its continuation line indented.
     */
    public static final FileEntry outDrops =
            new FileEntry(17, 8, "Switch Stats Out Drop", "Total number of frames dropped due to excessive collision" +
            "\n \t(maximum 16 collisions per each frame), late collision or frame aging.", false);

    /**
     * According to its description, an excessive-collision frame adds 16 to this count, matching
     * the 16-collision limit in the number 17 description.
     */
    public static final FileEntry outCollisions =
            new FileEntry(18, 8, "Switch Stats Out Collision", "Total number of collisions that the transmitting frames experience." +
            "\n \tAn excessive number of frame collisions yields 16 counts.", false);

    /**
     * Number 19 counts frames dropped for lack of transmit buffer, apart from the collision drops
     * in 17.
     */
    public static final FileEntry outOverflow =
            new FileEntry(19, 8, "Switch Stats Out Overflow", "Total number of frames dropped due to lack of transmit buffer.", false);

    /**
     * Entries 20 and 21 mirror 8 and 9 for transmitted frames.
     */
    public static final FileEntry outHighPriority =
            new FileEntry(20, 8, "Switch Stats Out High Priority", "Total number of transmitted frames classified as high priority.", false);

    public static final FileEntry outLowPriority =
            new FileEntry(21, 8, "Switch Stats Out Low Priority", "Total number of transmitted frames classified as low priority.", false);

    /**
     * Entries 22 to 27 mirror the receive buckets 10 to 15 with the same bounds.
     */
    public static final FileEntry out64Bytes =
            new FileEntry(22, 8, "Switch Stats Out 64 Bytes", "Total number of 64-byte frames transmitted in good and bad packets.", false);

    public static final FileEntry out65Bytes =
            new FileEntry(23, 8, "Switch Stats Out 65 Bytes", "Total number of 65-127-byte frames transmitted in good and bad packets.", false);

    public static final FileEntry out128Bytes =
            new FileEntry(24, 8, "Switch Stats Out 128 Bytes", "Total number of 128-255-byte frames transmitted in good and bad packets.", false);

    public static final FileEntry out256Bytes =
            new FileEntry(25, 8, "Switch Stats Out 256 Bytes", "Total number of 256-511-byte frames transmitted in good and bad packets.", false);

    public static final FileEntry out512Bytes =
            new FileEntry(26, 8, "Switch Stats Out 512 Bytes", "Total number of 512-1023-byte frames transmitted in good and bad packets.", false);

    /**
     * The last entry, number 27, fills counters[26].
     */
    public static final FileEntry out1024Bytes =
            new FileEntry(27, 8, "Switch Stats Out 1024 Bytes", "Total number of 1024-MaxPktSize byte frames transmitted in good and bad packets.", false);
    // end counters
    
    public SwitchStatistics() {
        // Filling happens once per instance, and every instance holds the same static FileEntry
        // objects.
        populateCounters();
    }


    /**
     * Each slot index is the entry's first constructor argument minus 1; for example badPackets
     * (1) goes to [0] and out1024Bytes (27) to [26]. Reordering these lines changes the order
     * getEntries reports.
     */
    private void populateCounters() {
        this.counters[0] = badPackets;
        this.counters[1] = controlPackets;
        this.counters[2] = categorizerDrops;
        this.counters[3] = crcAlignErrors;
        this.counters[4] = undersizeFrames;
        this.counters[5] = fragmentFrames;
        this.counters[6] = jabberFrames;
        this.counters[7] = inHighPriority;
        this.counters[8] = inLowPriority;
        this.counters[9] = in64Bytes;
        this.counters[10] = in65Bytes;
        this.counters[11] = in128Bytes;
        this.counters[12] = in256Bytes;
        this.counters[13] = in512Bytes;
        this.counters[14] = in1024Bytes;
        this.counters[15] = outErrorPackets;
        this.counters[16] = outDrops;
        this.counters[17] = outCollisions;
        this.counters[18] = outOverflow;
        this.counters[19] = outHighPriority;
        this.counters[20] = outLowPriority;
        this.counters[21] = out64Bytes;
        this.counters[22] = out65Bytes;
        this.counters[23] = out128Bytes;
        this.counters[24] = out256Bytes;
        this.counters[25] = out512Bytes;
        this.counters[26] = out1024Bytes;
    }

    /**
     * Returns the array itself, not a copy, so a caller writing into it changes what this instance
     * reports.
     */
    public FileEntry[] getEntries() {
        return this.counters;
    }

    public int getCount() {
        return 19 * 8;
    }

}
