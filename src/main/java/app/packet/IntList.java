/*
 * Appends ints to a backing array that doubles when full; toArray returns a copy trimmed to size.
 */
package app.packet;

import java.util.Arrays;

/**
 * Growable list of primitive ints.
 */
public final class IntList {

    private int[] values = new int[8];
    private int size;

    public void add(int value) {
        if (size == values.length) {
            // Full at 8 values, the array grows to 16, then 32.
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int size() {
        return size;
    }

    public int[] toArray() {
        return Arrays.copyOf(values, size);
    }
}
