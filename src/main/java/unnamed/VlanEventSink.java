/*
 * Combines StateListener2, ChangeSource and ValueHolder into one type and adds no members of its
 * own.
 */
package unnamed;

public interface VlanEventSink extends StateListener2, ChangeSource, ValueHolder {

}
