/*
 * Serializes a packet to an output stream as a fixed sequence of encoded values: a magic array,
 * the version and threshold constants, a flag word, then optional and fixed field groups, and
 * finally any buffered values. Callers fill the public fields through the setters, addValue and
 * recordValue, then call writeTo. writeTo runs computeFlags before writing the flag word, so each
 * optional group is written exactly when its bit is set. The nested Tally counts recorded values
 * and supplies the most frequent one for the tally group.
 */
package app.packet;

import java.io.IOException;
import java.io.OutputStream;

public class PacketWriter extends Packet {

    public static final int VERSION = 7;
    public static final int THRESHOLD = 150;


    public static final int[] MAGIC_BYTES = { 0xCA, 0xFE, 0xD0, 0x0D };


    public boolean sealed;
    public boolean padded;
    public boolean signed;


    public PacketWriter() {
        super(1, null);
    }


    public boolean getEnabled() {
        return enabled;
    }

    public boolean getCompressed() {
        return compressed;
    }

    public boolean getPadded() {
        return padded;
    }

    public boolean getSigned() {
        return signed;
    }

    /**
     * Both capability checks return final fields fixed at true, so they never report false.
     */
    public boolean canEncrypt() {
        return checked;
    }

    public boolean canCompress() {
        return tagged;
    }

    public boolean getEncrypted() {
        return encrypted;
    }

    public boolean getSealed() {
        return sealed;
    }


    public void setSize(int size) {
        this.size = size;
    }

    public void setSecondary(int number) {
        this.secondary = number;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setExtra(int x) {
        this.extra = x;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setSealed(boolean sealed) {
        this.sealed = sealed;
    }


    public void setPrimary(int token) {
        this.primary = token;
    }


    /**
     * Writes alpha, beta, gamma, delta and extra in that order, but only when bit 0x10 is set,
     * which computeFlags does only for a positive extra; with extra at 0 the four other values are
     * left out even if nonzero. It reads flags as they stand, so called on its own before
     * computeFlags it follows whatever bits are already set.
     */
    public final void writeExtra(OutputStream outputStream)
            throws IOException, EncodeException {
        if ((this.flags & 0x10) > 0) {
            outputStream.write(encodeValue(
                    this.alpha,
                    CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(
                    this.beta,
                    CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(
                    this.gamma,
                    CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(
                    this.delta,
                    CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(
                    this.extra,
                    CodecConstants.VALUE_FORMAT));
        }
    }

    /**
     * Writes the buffer length followed by size when bit 1 is set; computeFlags sets that bit if
     * either is positive, so a reader gets both or neither. For example, three buffered values
     * with size 0 still write 3 then 0.
     */
    public final void writeSizes(OutputStream outputStream)
            throws IOException, EncodeException {
        if ((flags & 1) > 0) {
            outputStream.write(encodeValue(
                    buffer.size(),
                    CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(size, CodecConstants.VALUE_FORMAT));
        }
    }

    /**
     * Writes primary, a constant 0, the tally's most frequent value and the secondary field, in
     * that order.
     */
    public final void writeTally(OutputStream outputStream)
            throws IOException, EncodeException {
        // This local shadows the secondary field; the field itself is written last through
        // this.secondary.
        int secondary = tally.mostFrequent();

        outputStream.write(encodeValue(primary, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(0, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(secondary, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(this.secondary, CodecConstants.VALUE_FORMAT));
    }

    /**
     * type is always written first; the four bounds follow only when bit 2 is set, which needs at
     * least one of them positive, and the seven remaining fields are always written.
     */
    public final void writeBody(OutputStream outputStream)
            throws IOException, EncodeException {
        outputStream.write(encodeValue(type, CodecConstants.VALUE_FORMAT));

        if ((flags & 2) != 0) {
            outputStream.write(encodeValue(left, CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(top, CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(right, CodecConstants.VALUE_FORMAT));
            outputStream.write(encodeValue(bottom, CodecConstants.VALUE_FORMAT));
        }

        outputStream.write(encodeValue(height, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(count, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(mode, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(offset, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(step, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(width, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(depth, CodecConstants.VALUE_FORMAT));
    }

    /**
     * The order here is the wire layout: constants, flag word, extra group, sizes, body, tally,
     * then the buffer. A reader needs the flag word before the optional groups to know which of
     * them follow.
     */
    @Override
    public void writeTo(OutputStream outputStream) throws IOException, EncodeException {
        outputStream.write(encodeValues(MAGIC_BYTES, CodecConstants.ARRAY_FORMAT));
        outputStream.write(encodeValue(VERSION, CodecConstants.VALUE_FORMAT));
        outputStream.write(encodeValue(THRESHOLD, CodecConstants.VALUE_FORMAT));

        // Flags must be computed before they are written and before the group writers read them.
        this.computeFlags();
        outputStream.write(encodeValue(flags, CodecConstants.VALUE_FORMAT));

        writeExtra(outputStream);
        writeSizes(outputStream);
        writeBody(outputStream);
        writeTally(outputStream);

        // An empty buffer adds nothing to the stream; its length appears only in the sizes group.
        if (buffer.size() > 0) {
            outputStream.write(encodeValues(buffer.toArray(), CodecConstants.ARRAY_FORMAT));
        }
    }

    /**
     * recordValue feeds the tally used for the most frequent value, whereas addValue appends to
     * the buffer written raw at the end.
     */
    public void recordValue(int v) {
        tally.add(v);
    }

    public void addValue(int v) {
        buffer.add(v);
    }


    /**
     * Bits are only ever ORed in, never cleared, so a bit set by an earlier call stays set after
     * its condition stops holding. For example, a fresh writer with extra 5 and encrypted true
     * gets 0x10 | 0xc0 | 0x1c0 | 4 = 0x1d4, the 4 coming from enabled's default of true.
     */
    public final void computeFlags() {
        if (size > 0 || buffer.size() > 0) {
            flags |= 1;
        }

        if (left > 0 || top > 0 || right > 0 || bottom > 0) {
            flags |= 2;
        }

        if (enabled) {
            flags |= 4;
        }

        if (extra > 0) {
            flags |= 0x10;
        }

        if (marked) {
            flags |= 0x20;
        }

        // Bits 0x40 and 0x80 are always set
        flags |= 0xc0;

        // 0x1c0 overlaps the always-set 0x40 and 0x80, so encryption adds only 0x100.
        if (encrypted) {
            flags |= 0x1c0;
        }

        if (compressed) {
            flags |= 0x200;
        }

        if (signed) {
            flags |= 0x400;
        }

        if (sealed) {
            flags |= 0x800;
        }

        if (padded) {
            flags |= 0x1000;
        }
    }


    public int delta;
    public int count;
    public int alpha;
    public int depth;
    public int height;

    public boolean marked;

    /**
     * enabled starts true, so bit 4 is set unless setEnabled(false) is called.
     */
    public boolean enabled = true;
    public boolean compressed = false;
    public int flags;

    public int offset;
    public int extra;

    public int beta;
    public int gamma;

    /**
     * Values added here are written after every other group, with their count carried in the sizes
     * group.
     */
    public final IntList buffer = new IntList();

    public int left;
    public int width;
    public int bottom;
    public int step;

    public int top;
    public int right;

    public int secondary;
    public int mode;

    public int type;

    public int primary;
    public int size;

    public boolean encrypted;

    public final boolean tagged = true;
    public final boolean checked = true;

    /**
     * Holds the values passed to recordValue; writeTally reads its most frequent one.
     */
    public final Tally tally = new Tally();


    // Counts how often each value was recorded and reports the most frequent one
    public static final class Tally {

        /**
         * values and counts are parallel arrays; only the first size entries are in use, and each
         * value appears in at most one slot.
         */
        public int size;
        public int[] counts = new int[8];
        public int[] values = new int[8];

        public Tally() {}

        /**
         * Scans the used slots for the input and increments its count; a new value goes into the
         * next free slot with count 1. Growth happens as soon as the arrays fill, so a free slot
         * is always there for the next append: the eighth distinct value makes size 8, which
         * exceeds 7, and both arrays grow to 16.
         */
        public void add(int input) {
            boolean x = false;
            for (int i = 0; i < this.size; ++i) {
                if (this.values[i] == input) {
                    this.counts[i]++;
                    x = true;
                }
            }
            if (!x) {
                this.values[this.size] = input;
                this.counts[this.size] = 1;
                this.size++;
                if (this.size > this.values.length - 1) {
                    int[] grownValues = new int[this.values.length + 8];
                    System.arraycopy(this.values, 0, grownValues, 0, this.size);
                    this.values = grownValues;
                    int[] grownCounts = new int[this.counts.length + 8];
                    System.arraycopy(this.counts, 0, grownCounts, 0, this.size);
                    this.counts = grownCounts;
                }
            }
        }

        /**
         * Keeps the first index with the highest count, since only a strictly larger count moves
         * it; with counts 2, 3, 3 the value at index 1 wins. On an empty tally it returns
         * values[0], which is 0 because nothing has been stored.
         */
        public int mostFrequent() {
            int x = 0;
            for (int i = 0; i < this.size; i++) {
                if (this.counts[i] > this.counts[x]) {
                    x = i;
                }
            }
            return this.values[x];
        }
    }

    public int getDelta() {
        return delta;
    }

    /**
     * Gives the same value that writeTally writes third.
     */
    public int getCommonValue() {
        return tally.mostFrequent();
    }

}
