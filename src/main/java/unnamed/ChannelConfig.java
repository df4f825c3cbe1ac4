package unnamed;

/**
 * The network-side port part of a unit: the endpoint a port status names and the east and west
 * ports a multiplex entity is built on.
 */
public interface ChannelConfig extends ChangeSource {
}
