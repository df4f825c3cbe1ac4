package unnamed;

/**
 * Encodes a password for the login object (586). The bytes are the password's characters in the
 * platform's default charset, as a password given on the command line is sent. The alternate
 * account's password does not depend on case, so it is sent in capitals.
 */
public final class CredentialCodec {

    private CredentialCodec() {
    }

    public static byte[] encode(String password) {
        Preconditions.checkNotNull(password);
        return password.getBytes();
    }

    public static byte[] encodeAlternate(String password) {
        Preconditions.checkNotNull(password);
        return encode(password.toUpperCase());
    }
}
