package unnamed;

/**
 * A view model that reports its changes to listeners and tells whether it is ready to be shown.
 */
public interface Displayable2 extends ChangeSource {
}
