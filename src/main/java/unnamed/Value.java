package unnamed;

import java.util.Arrays;

/**
 * One licence certificate as ModuleLink holds it: its identifier (the serial number, 306), the
 * certificate itself where one is at hand (licenseCertificate, 307; null for the certificate read
 * from the terminal, which only accepts it as a write) and the licences it grants (314, 315).
 * Equal values describe the same certificate, so ModuleLink can tell a real change.
 */
public final class Value {
    private final String identifier;
    private final byte[] certificate;
    private final PathLicense[] licenses;

    public Value(String identifier, byte[] certificate, PathLicense[] licenses) {
        this.identifier = identifier;
        this.certificate = certificate;
        this.licenses = licenses;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * The certificate to send to the terminal (307); null for one read from the terminal.
     */
    public byte[] getCertificate() {
        return certificate;
    }

    /**
     * The licences the certificate grants; null while they have not been read.
     */
    public PathLicense[] getLicenses() {
        return licenses;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Value))
            return false;
        Value that = (Value) o;
        return (identifier != null ? identifier.equals(that.identifier) : that.identifier == null)
            && Arrays.equals(certificate, that.certificate)
            && Arrays.equals(licenses, that.licenses);
    }

    public int hashCode() {
        return 29 * (29 * (identifier != null ? identifier.hashCode() : 0)
            + Arrays.hashCode(certificate)) + Arrays.hashCode(licenses);
    }
}
