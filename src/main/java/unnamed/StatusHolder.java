/*
 * Component that reports whether it is ready and whether it is locked.
 */
package unnamed;

public interface StatusHolder extends Component2 {

    public boolean isReady3();

    public boolean isLocked();

}
