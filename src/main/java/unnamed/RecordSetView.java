/*
 * View element backed by a table model, with reload, stop-recording and save actions plus queries
 * for selections, readiness and remaining time.
 */
package unnamed;

import javax.swing.table.TableModel;

public interface RecordSetView extends ViewElement {

    public TableModel getTableModel();

    public void reload();

    public void stopRecording();

    public void save();

    public boolean[] getSelections();

    public long getTimeRemaining();

    public boolean isEnabled();

    public boolean isReady();
}
