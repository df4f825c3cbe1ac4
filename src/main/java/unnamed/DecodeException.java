package unnamed;

import java.io.IOException;

/**
 * Thrown when bytes received from the terminal do not form a valid frame or object.
 */
public class DecodeException extends IOException {

    public DecodeException(String message) {
        super(message);
    }
}
