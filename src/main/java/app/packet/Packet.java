package app.packet;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the binary packets: a kind and an optional tag, and the big-endian encoders the
 * writers use. A format is the byte width of one value (see CodecConstants).
 */
public abstract class Packet {

    public final int kind;
    public final Object tag;

    protected Packet(int kind, Object tag) {
        this.kind = kind;
        this.tag = tag;
    }

    public abstract void writeTo(OutputStream outputStream) throws IOException, EncodeException;

    /**
     * Encodes value in width bytes, most significant first. A width under 4 takes only values
     * from 0 up to its unsigned maximum; anything else is an EncodeException.
     */
    public static byte[] encodeValue(int value, int width) throws EncodeException {
        if (width < 1 || width > 4) {
            throw new EncodeException("unsupported width " + width);
        }
        if (width < 4 && (value < 0 || value >>> (8 * width) != 0)) {
            throw new EncodeException(value + " does not fit in " + width + " byte(s)");
        }
        byte[] out = new byte[width];
        for (int i = 0; i < width; i++) {
            out[i] = (byte) (value >>> (8 * (width - 1 - i)));
        }
        return out;
    }

    /**
     * Encodes each value in turn with encodeValue, back to back.
     */
    public static byte[] encodeValues(int[] values, int width) throws EncodeException {
        byte[] out = new byte[values.length * width];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(encodeValue(values[i], width), 0, out, i * width, width);
        }
        return out;
    }
}
