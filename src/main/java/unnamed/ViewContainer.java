/*
 * Ranged, formatted change source to which a channel state can be attached.
 */
package unnamed;

public interface ViewContainer extends Event, Formatted, Ranged, ChangeSource {
  public void attach(ChannelState o);

  public boolean isActive();
}
