package unnamed;

/**
 * Interface for objects that can be refreshed.
 */
public interface Refreshable extends Component2, Resettable2, DeviceBase, Lifecycle2 {

    /**
      * Puts the object back to its defaults (a model's refresh is its reading again).
      */
    void restoreDefaults();

    boolean isReady();

}
