package app.packet;

/**
 * A value cannot be encoded in the requested format.
 */
public class EncodeException extends Exception {

    public EncodeException(String message) {
        super(message);
    }
}
