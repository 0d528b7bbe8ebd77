package util;

/**
 * Enums compiled to ints are numbered 1..n: values(n) lists them and ordinal(x) gives the
 * zero-based position of one.
 */
public final class IndexUtil {

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
