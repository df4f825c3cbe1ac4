package unnamed;

/**
 * Shows the progress of the work going on.
 */
public interface Progressive {

    void updateProgress(ProgressEvent event);
}
