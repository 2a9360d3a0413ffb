package app.packet;

/**
 * Byte widths for Packet.encodeValue/encodeValues: a header or body value takes four bytes, an
 * array element (magic bytes, buffer contents) one.
 */
public final class CodecConstants {

    public static final int VALUE_FORMAT = 4;
    public static final int ARRAY_FORMAT = 1;

    private CodecConstants() {
    }
}
