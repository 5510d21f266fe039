/*
 * Converts byte arrays into a big-endian long or a lowercase hex string, mapping each four-bit
 * value to a digit character.
 */
package com.github.f4b6a3.uuid.util.internal;

public final class ByteUtil {

    private static final int MASK = 0xFF;

    private ByteUtil() {
        // Private constructor
    }

    /*
     * Bytes to number.
     */
    public static long toNumber(byte[] bytes) {
        return toNumber(bytes, 0, bytes.length);
    }

    /*
     * Bytes to number.
     */
    public static long toNumber(byte[] bytes, int start, int end) {
        long value = 0;
        for (int i = start; i < end; i++) {
            // Masking stops negative bytes from sign-extending; {0x01, 0x02} gives 0x0102 = 258,
            // and past eight bytes the earliest bytes shift out.
            value = (value << Byte.SIZE) | (MASK & bytes[i]);
        }
        return value;
    }

    /*
     * Bytes to hex string.
     */
    public static String toHexadecimal(byte[] bytes) {

        // Each byte needs two digits
        final char[] chars = new char[bytes.length * 2];

        // Start the loop
        int b;
        for (int i = 0, j = 0; i < bytes.length; i++) {

            // Mask
            b = bytes[i] & 0xFF;

            // Characters
            chars[j++] = toHexChar(b >>> 4);
            // The high nibble comes first, so 0xA5 becomes "a5".
            chars[j++] = toHexChar(b & 0x0F);
        }

        return new String(chars);
    }

    private static char toHexChar(int ib) {

        // Adding 48 gives ASCII '0'..'9', and adding 87 maps 10..15 to 'a'..'f'.
        if (ib >= 0 && ib <= 9) {
            ib += 48;
        } else if (ib >= 10 && ib <= 15) {
            ib += 87;
        } else {
            ib = 0;
        }

        return (char) ib;
    }
}
