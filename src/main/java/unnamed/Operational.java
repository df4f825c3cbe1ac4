package unnamed;

/**
 * Interface for components that report whether they are ready. 
 */
public interface Operational
    extends Component2
{
    /**
     * @return true if this object is ready.
     */
    public boolean isReady();
}
