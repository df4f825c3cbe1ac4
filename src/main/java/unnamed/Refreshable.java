package unnamed;

/**
 * Interface for objects that can be refreshed.
 */
public interface Refreshable extends Component2, Resettable2, DeviceBase, Lifecycle2 {

    /**
      * Refreshes the object.
      */
    void refresh();

    boolean isReady();

}
