/*
 * Declares a change source that reports whether it is ready and enabled.
 */
package unnamed;

public interface Toggleable2 extends ChangeSource {
    boolean isReady();

    boolean isEnabled();
}
