package unnamed;

/**
 * The model of a loopback timer control as its terminal command sees it: whether the module
 * offers the loopback, and the time-out the user chose.
 */
public interface ControlListener {
    void setRequested(boolean requested);

    int getRowCount();
}
