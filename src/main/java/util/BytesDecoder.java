package util;

import java.nio.charset.StandardCharsets;

/**
 * Text of fixed-length byte fields (C strings, UTF-8).
 */
public class BytesDecoder {

    /** The text up to the first NUL byte. */
    public static String decode(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
}
