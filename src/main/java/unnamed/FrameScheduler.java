/*
 * Declares reset, applying a severity to an output from source indices, iteration, size, and
 * per-node output and channel lookups.
 */
package unnamed;

import java.util.Iterator;

public interface FrameScheduler extends IndexedListener {

    public void reset();

    public void apply(Node3 output, int[] sources, 
        AlarmSeverity severity) throws NamedText;

    public Iterator getEntries();

    public int size();

    public AlarmEntry[] getOutputs(Node3 source);

    public AlarmSeverity computeChannel(Node3 output);
}
