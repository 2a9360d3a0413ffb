package app.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class PacketWriterTest {

    private static byte[] write(PacketWriter writer) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void writesHeaderBodyAndTally() throws Exception {
        byte[] bytes = write(new PacketWriter());
        // Magic, then version 7, threshold 150 and flags (enabled 0x4 | 0xc0), four bytes each.
        assertArrayEquals(new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xD0, 0x0D, 0, 0, 0, 7, 0, 0, 0, (byte) 150,
                0, 0, 0, (byte) 0xC4}, Arrays.copyOf(bytes, 16));
        // No extra, sizes or bounds: type plus 7 body values and 4 tally values follow.
        assertEquals(16 + 12 * 4, bytes.length);
    }

    @Test
    public void bufferAndTallyAreWritten() throws Exception {
        PacketWriter writer = new PacketWriter();
        writer.addValue(5);
        writer.addValue(255);
        writer.recordValue(3);
        writer.recordValue(9);
        writer.recordValue(9);
        byte[] bytes = write(writer);
        assertEquals(9, writer.getCommonValue());
        // Sizes (buffer length 2, size 0) are added and the buffer closes the packet, a byte each.
        assertEquals(16 + 2 * 4 + 12 * 4 + 2, bytes.length);
        assertArrayEquals(new byte[] {0, 0, 0, 2}, Arrays.copyOfRange(bytes, 16, 20));
        assertArrayEquals(new byte[] {5, (byte) 255}, Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length));
    }

    @Test
    public void valueOutsideItsFormatIsAnEncodeException() throws Exception {
        PacketWriter writer = new PacketWriter();
        writer.addValue(256);
        try {
            write(writer);
            fail();
        } catch (EncodeException expected) {
        }
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF},
                Packet.encodeValue(-1, CodecConstants.VALUE_FORMAT));
    }
}
