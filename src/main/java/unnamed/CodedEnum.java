package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A class-safe enumeration that uses integer codes for cases where a mapping is desired in addition to '==' comparability.
 */
public abstract class CodedEnum implements Comparable {

  /**
   * Shared by all subclasses. Keys combine the class and the code, so the same code in two
   * subclasses maps to different entries.
   */
  private static final Map     registry    = new HashMap();
  private static int           nextOrdinal = 1;

  private final String         name;
  private final int            code;
  private final int            ordinal;

  /**
   * Creates the enumeration value.
   *
   * @param name The value name
   * @param code The value code
   */
  public CodedEnum(String name, int code) {
    Preconditions.checkNotNull((Object) name);
    this.name = name;
    this.code = code;
    // Ordinals count construction order across every subclass, starting at 1, and are unrelated to
    // codes.
    this.ordinal = nextOrdinal++;
    // A duplicate code in one class trips the assertion only with assertions enabled. Otherwise
    // the later value replaces the earlier one in the lookup.
    register(code, this);
  }

  /**
   * Returns the enumeration name.
   */
  public final String getName2() {
    return this.name;
  }

  /**
   * Returns the enumeration code.
   */
  public final int getCode() {
    return this.code;
  }

  /**
   * Returns the string representation of the enumeration.
   *
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return getName2();
  }

  /**
   * Compares this enumeration to another object.
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  public int compareTo(Object o) {
    // Any object that is not a CodedEnum, null included, compares as smaller than this value.
    if (!(o instanceof CodedEnum)) {
      return 1;
    }

    final CodedEnum other = (CodedEnum) o;
    // Orders by construction. Example: ordinals 3 and 5 give -2.
    return this.ordinal - other.ordinal;
  }

  /**
   * Returns the enumeration value for the given code and the given class.
   *
   * @param c    The class in which to search for the code
   * @param code The code to search
   */
  public static final CodedEnum forCode(Class c, int code) {
    // Throws IllegalArgumentException for an unknown class and code pair rather than returning
    // null.
    Object key = keyOf(c, code);
    if (registry.containsKey(key)) {
      return (CodedEnum) registry.get(key);
    }

    else {
      throw new IllegalArgumentException("Unknown encoding " + code + " for class " + c);
    }
  }

  /**
   * Registers a value in the lookup registry.
   */
  private static void register(int code, CodedEnum value) {
    Object key = keyOf(value.getClass(), code);
    assert !registry.containsKey(key);
    registry.put(key, value);
  }

  /**
   * Returns the registry key for the given code and class.
   */
  private static Object keyOf(Class c, int code) {
    return new CodeKey(c, code);
  }

}

/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 2
 * tab-width: 2
 * End:
 */

/* This is the bottom of CodedEnum.java */
