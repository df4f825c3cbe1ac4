package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ByteArrayStore extends BaseView implements ByteStore {
  /**
   * The byte array store.
   */
  private final Map keys = new HashMap();

  public ByteArrayStore(NamedSource source) {
    super(source);
  }

  /**
   * Stores the byte array for the given key.
   */
  public void writeBytes(HistoryEvent key, byte[] value) {
    Preconditions.checkNotNull(key, value);
    // containsKey is checked first so readBytes never hits its missing-key assertion. Equal
    // content, compared by Arrays.equals, fires no transition.
    if (keys.containsKey(key) && Arrays.equals(value, readBytes(key))) {
      return;
    }

    //update item
    keys.put(key, value);
    transition(true, key.getLabel(), key);
  }

  /**
   * Returns an array of bytes associated with a specified key history event.
   */
  public byte[] readBytes(HistoryEvent key) {
    Preconditions.checkNotNull(key);
    byte[] bytes = (byte[]) keys.get(key);
    if (bytes == null) {
      // With assertions off, a missing key yields an empty array instead.
      assert false : "Missing key: " + key;
      return new byte[0];
    }

    return bytes;
  }


}
