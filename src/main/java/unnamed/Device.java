package unnamed;

/**
 * A device with slots and channels.
 */
public interface Device
    extends StateListener2, Event, Identifiable {

  void attach(BucketListener bl);

  void detach(BucketListener bl);

  int getSlotCount();

  ChannelSlot getSlot(int i);

  /**
   * Slots are addressed both by index and by row and column.
   */
  ChannelSlot getSlotAt(int row, int column);

  /**
   * Answer the complete set of channels for this device.
   * @return the array, which may be empty.
   */
  Channel[] getChannels();

  boolean isOnline();

  /**
   * True when the device's slots can be shown.
   */
  boolean isReady();

  /**
   * One slot that sums up the slots first to last (inclusive).
   */
  ChannelSlot getRange(int first, int last);

  String getLabel();

}
