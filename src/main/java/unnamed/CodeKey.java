package unnamed;

/**
 * Registry key of a CodedEnum value: its class and its code.
 */
final class CodeKey {

  private final Class type;
  private final int code;

  CodeKey(Class type, int code) {
    this.type = type;
    this.code = code;
  }

  public boolean equals(Object o) {
    if (!(o instanceof CodeKey)) {
      return false;
    }
    CodeKey other = (CodeKey) o;
    return type == other.type && code == other.code;
  }

  public int hashCode() {
    return type.hashCode() * 31 + code;
  }
}
