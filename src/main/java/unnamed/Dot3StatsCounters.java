/*
 * Holds a fixed set of ten static FileEntry descriptors for Ethernet statistics counters, with a
 * label and help text for each. The constructor fills the array in declaration order, and
 * getEntries hands out that array.
 */
package unnamed;

public class Dot3StatsCounters implements EntryCollection {
    /**
     * Size 10 matches the ten assignments in initCounters; each entry sits at the position given
     * by its first constructor argument minus 1.
     */
    private final FileEntry[] counters =
        new FileEntry[10];

    /**
     * First arguments run 1 to 10, and every entry uses 8 as its second argument and false as its
     * last.
     */
    public static final FileEntry DOT3_IN_PAUSE_FRAMES =
        new FileEntry(1, 8, "Dot 3 In Pause Frames",
            "Number of valid pause frames received.", false);
    public static final FileEntry DOT3_STATS_FCS_ERRORS =
        new FileEntry(2, 8, "Dot 3 Stats FCS Errors",
            "A count of frames received on a particular\n " +
            "\tinterface that are an integral number of octets\n " +
            "\tin length but do not pass the FCS check.", false);
    public static final FileEntry DOT3_STATS_ALIGNMENT_ERRORS =
        new FileEntry(3, 8, "Dot 3 Stats Alignment Errors",
            "A count of frames received on a particular\n " +
            "\tinterface that are not an integral number of\n " +
            "\toctets in length and do not pass the FCS check.",
            false);
    public static final FileEntry DOT3_STATS_FRAMES_TOO_LONG =
        new FileEntry(4, 8, "Dot 3 Stats Frames Too Long",
            "A count of frames received on a particular\n " +
            "\tinterface that exceed the maximum permitted\n " +
            "\tframe size.", false);
    public static final FileEntry DOT3_OUT_PAUSE_FRAMES =
        new FileEntry(5, 8, "Dot 3 Out Pause Frames",
            "Number of pause frames transmitted.", false);
    public static final FileEntry DOT3_STATS_LATE_COLLISIONS =
        new FileEntry(6, 8, "Dot 3 Stats Late Collisions",
            "The number of times that a collision is\n " +
            "\tdetected on a particular interface later than\n " +
            "\tone slotTime into the transmission of a packet.",
            false);
    public static final FileEntry DOT3_STATS_EXCESSIVE_COLLISIONS =
        new FileEntry(7, 8, "Dot 3 Stats Excessive Collisions",
            "A count of frames for which transmission on a\n " +
            "\tparticular interface fails due to excessive\n " +
            "\tcollisions.", false);
    public static final FileEntry DOT3_STATS_MULTIPLE_COLLISION_FRAMES =
        new FileEntry(8, 8, "Dot 3 Stats Multiple Collision Frames",
            "A count of successfully transmitted frames on\n " +
            "\ta particular interface for which transmission\n " +
            "\tis inhibited by more than one collision.", false);
    public static final FileEntry DOT3_STATS_SINGLE_COLLISION_FRAMES =
        new FileEntry(9, 8, "Dot 3 Stats Single Collision Frames",
            "A count of successfully transmitted frames on\n " +
            "\ta particular interface for which transmission\n " +
            "\tis inhibited by exactly one collision.", false);
    public static final FileEntry DOT3_STATS_DEFERRED_TRANSMISSIONS =
        new FileEntry(10, 8, "Dot 3 Stats Deferred Transmissions",
            "A count of frames for which the first\n " +
            "\ttransmission attempt on a particular interface\n " +
            "\tis delayed because the medium is busy.", false);

    public Dot3StatsCounters() {
        initCounters();
    }

    public FileEntry[] getEntries() {
        // Returns the field array itself, so a caller that writes into it changes what later calls
        // return.
        return counters;
    }

    public int getCount() {
        return 72;
    }


    /**
     * Every instance holds the same static entries in the same order, so all instances list
     * identical descriptors.
     */
    private void initCounters() {
        counters[0] = DOT3_IN_PAUSE_FRAMES;
        counters[1] = DOT3_STATS_FCS_ERRORS;
        counters[2] = DOT3_STATS_ALIGNMENT_ERRORS;
        counters[3] = DOT3_STATS_FRAMES_TOO_LONG;
        counters[4] = DOT3_OUT_PAUSE_FRAMES;
        counters[5] = DOT3_STATS_LATE_COLLISIONS;
        counters[6] = DOT3_STATS_EXCESSIVE_COLLISIONS;
        counters[7] = DOT3_STATS_MULTIPLE_COLLISION_FRAMES;
        counters[8] = DOT3_STATS_SINGLE_COLLISION_FRAMES;
        counters[9] = DOT3_STATS_DEFERRED_TRANSMISSIONS;
    }
}
