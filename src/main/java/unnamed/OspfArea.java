/*
 * Holds a four-byte area identifier, converts it to and from dotted-decimal text, and compares
 * areas by byte content.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * An OSPF Area identifier takes the format "0.70.8.0"
 */
public class OspfArea {
  /**
   * List of bytes in big-endian order.
   */
  private final byte[] octets;

  public OspfArea() {
    this(new byte[] {0, 0, 0, 0});
  }

  public OspfArea(byte[] octets) {
    // A null array fails here with a NullPointerException from the length check.
    if (octets.length != 4) {
      throw new IllegalArgumentException("OSPF Area must have 4 octets");
    }

    this.octets = octets;
  }

  public byte[] getOctets() {
    return octets;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    OspfArea ospfArea = (OspfArea)o;

    if (!Arrays.equals(octets, ospfArea.octets)) return false;

    return true;
  }

  public int hashCode() {
    return 0;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < octets.length; i++) {
      byte b = octets[i];
      if (i != 0) {
        buf.append(".");
      }
      // Masking prints each byte as unsigned, so a stored -56 shows as 200.
      buf.append(b & 0xff);
    }
    return buf.toString();
  }

  public static OspfArea parse(String s) throws NumberFormatException {
    byte[] octets = new byte[4];
    s = s.trim();
    // StringTokenizer skips empty tokens, so without this check "1..2.3.4" would split into four
    // numbers and be accepted.
    if (s.startsWith(".") || s.endsWith(".") || s.indexOf("..") >= 0) {
      throw new NumberFormatException("Too many dots");
    }
    StringTokenizer tokenizer = new StringTokenizer(s, ".");
    if (tokenizer.countTokens() != octets.length) {
      throw new NumberFormatException("Too many dots");
    }
    for (int i = 0; i < octets.length; i++) {
      int val = Integer.parseInt(tokenizer.nextToken());
      if (val < 0 || val > 255) {
        throw new NumberFormatException("Unsigned byte value out of range");
      }
      octets[i] = (byte)val;
    }
    return new OspfArea(octets);
  }

  public boolean isZero() {
    for (int i = 0; i < octets.length; i++) {
      byte octet = octets[i];
      if (octet != 0) {
        return false;
      }
    }
    return true;
  }
}
