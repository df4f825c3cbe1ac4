package unnamed;

import java.util.List;

/**
 * The event log as its readers see it: the entries in arrival order, and the latest one.
 */
public interface SourceListener extends ChangeSource {

    List getEntries();

    EventEntry getLastEntry();
}
