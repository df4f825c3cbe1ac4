/*
 * Marker type that combines Event, StateListener2 and Timed without adding members.
 */
package unnamed;

public interface StatusProvider extends Event, StateListener2, Timed {

}
