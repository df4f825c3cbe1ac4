package unnamed;

import java.util.StringTokenizer;

/**
 * A class representing version numbers like 1.2.3.4 that can be compared.
 */
public class VersionNumber implements Comparable
{
  // Like "1.2.3.4"
  private final String versionString;
  private final Integer[] parts;

  /**
   * Creates a new version number with the specified representation.
   *
   * @param versionString
   *        The string representation of the version (e.g. "1.2.3").
   */
  public VersionNumber(String versionString)
  {
    this.versionString = versionString;
    // Empty tokens are skipped, so "1..2" gives [1, 2]. Non-numeric parts count as zero, so "1.x"
    // gives [1, 0].
    StringTokenizer tokenizer = new StringTokenizer(versionString, ".");
    this.parts = new Integer[tokenizer.countTokens()];
    for (int i = 0; i < parts.length; i++)
    {
      try
      {
        parts[i] = new Integer(tokenizer.nextToken());
      }
      catch (NumberFormatException exception)
      {
        // A part that is not an integer counts as zero.
        parts[i] = new Integer(0);
      }
    }
  }

  public String toString()
  {
    return versionString;
  }

  public int compareTo(Object other)
  {
    // Throws ClassCastException for a non-VersionNumber and NullPointerException for null.
    VersionNumber that = (VersionNumber)other;
    for (int i = 0; i < this.parts.length && i < that.parts.length; i++)
    {
      int result = this.parts[i].compareTo(that.parts[i]);
      if (result != 0)
      {
        return result;
      }
    }
    // When the common parts are equal, the longer version is larger: 1.2 < 1.2.0. Only equal
    // lengths compare as 0.
    if (this.parts.length < that.parts.length)
    {
      return -1;
    }
    else if (this.parts.length > that.parts.length)
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }
}
