/*
 * Change source and state listener that also reports whether it is connected.
 */
package unnamed;

public interface ReadyState extends ChangeSource, StateListener2 {
   boolean isConnected();
}
