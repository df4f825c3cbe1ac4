package unnamed;

/**
 * Names a model a panel needs: the part key and the binding type. Two keys are equal when both
 * parts are equal.
 */
public final class PropertyKey {

    private final CertificateKeys key;
    private final BindingTypes type;

    public PropertyKey(CertificateKeys key, BindingTypes type) {
        Preconditions.checkNotNull(key, type);
        this.key = key;
        this.type = type;
    }

    public CertificateKeys getKey() {
        return key;
    }

    public BindingTypes getType() {
        return type;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyKey)) {
            return false;
        }
        PropertyKey other = (PropertyKey) o;
        return key.equals(other.key) && type.equals(other.type);
    }

    public int hashCode() {
        return 31 * key.hashCode() + type.hashCode();
    }

    public String toString() {
        return new StringBuffer().append(key).append('/').append(type).toString();
    }
}
