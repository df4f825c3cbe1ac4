/*
 * Single-method callback handed a Message and an array of PropertyKey values.
 */
package unnamed;

public interface ChannelCallback {

    void onEvent(Message e, PropertyKey[] keys);
}
