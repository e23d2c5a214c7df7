/*
 * Logs a byte array as hex, each line prefixed with the hex offset of its first byte.
 */
package util;

import com.quadanex.common.utils.LogUtils;

/**
 * Debug log of raw frames, 16 bytes a line.
 */
public class HexDump {

    public static void dump(byte[] bytes) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            line.append(String.format("%02x ", bytes[i]));
            // Also flushes the last, shorter line: 20 bytes give lines at offsets 00000000 and
            // 00000010.
            if (i % 16 == 15 || i == bytes.length - 1) {
                LogUtils.d("HexDump", String.format("%08x  ", i - i % 16) + line);
                line.setLength(0);
            }
        }
    }
}
