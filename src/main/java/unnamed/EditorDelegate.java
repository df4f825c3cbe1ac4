/*
 * Declares a delegate that keeps alarm-entry editors per context id, has layout, start and stop
 * steps, exposes two Swing components, and holds an editable flag and a listener.
 */
package unnamed;

import javax.swing.JComponent;

public interface EditorDelegate {
    AlarmEntry[] getEditors(ContextId contextID);

    void clearEditors();

    void setEditor(ContextId contextID, AlarmEntry alarmEntry);

    void addEditor(ContextId contextID, AlarmEntry alarmEntry);

    void layout();

    void start();

    JComponent getPrimaryComponent();

    JComponent getSecondaryComponent();

    void stop();

    void setEditable(boolean editable);

    boolean isEditable();

    void setListener(AlarmSeverity listener);

    AlarmSeverity getListener();
}
