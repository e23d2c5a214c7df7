package app.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of the 330G map package: two-byte lengths and ASCII number texts.
 */
public class ByteUtil {

    /** The unsigned 16-bit value of a high and a low byte, e.g. (0x01, 0x2C) gives 300. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** The bytes as text, cut at the first NUL. */
    public static String bytesToString(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.US_ASCII).trim();
    }
}
