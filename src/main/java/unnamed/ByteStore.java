package unnamed;

/**
 * A store of byte buffers.
 */
public interface ByteStore extends Component2
{
  /**
   * Writes a byte buffer.
   *
   * @param event
   *        The event the buffer belongs to.
   * @param buffer
   *        The buffer to be written.
   */
  public void writeBytes(HistoryEvent event, byte[] buffer);

  /**
   * Reads a byte buffer.
   *
   * @param event
   *        The event the buffer belongs to.
   * @return The buffer just read.
   */
  public byte[] readBytes(HistoryEvent event);
}
