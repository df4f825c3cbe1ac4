package unnamed;

import java.io.IOException;

import javax.swing.JComponent;

/**
 * A download the user can run and save: the as-built CSV report or the Helpdesk data file. reset
 * starts it and refresh cancels it; it is a model that reports its changes to listeners.
 */
public interface NamedPanelView extends ChangeSource, StateListener2 {

    /**
     * The label that shows the download in a chooser.
     */
    JComponent getPanel();

    /**
     * Short name of the download, such as "CSV".
     */
    String getName();

    void reset();

    void refresh();

    /**
     * True while the download runs.
     */
    boolean isValid();

    /**
     * True when the last download failed; getTitle then gives the error text.
     */
    boolean isOpen();

    String getTitle();

    /**
     * Writes what was downloaded to the file; nothing when there is nothing to write.
     */
    void save(String path) throws IOException;
}
