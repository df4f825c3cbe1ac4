package unnamed;

/**
 * Status of the terminal's licence certificate (licenseCertificateStatus, 308), read with the
 * certificate's serial number (306) by CircuitStatusNode and shown as the certificate status on
 * the licence page.
 * <p>
 * The status codes the terminal reports, and their texts, are not known from the code, so no
 * code is decoded: fromValue rejects every code and its caller falls back to DEFAULT.
 */
public final class Binding2 {
    /**
     * A status that could not be decoded; its text is the one the licence table shows when no
     * status has been read.
     */
    public static final Binding2 DEFAULT = new Binding2("Unknown");

    private final String description;

    private Binding2(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * No certificate status code is known, so every code throws IllegalArgumentException.
     */
    public static Binding2 fromValue(int code) {
        throw new IllegalArgumentException("Unknown licence certificate status " + code);
    }
}
