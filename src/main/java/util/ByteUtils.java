package util;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the meter protocol. Multi-byte fields are little-endian, as in the CRC and the
 * target-range write.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Reads up to four bytes as an unsigned little-endian number ({0x34, 0x12} gives 0x1234).
     */
    public static int bytesToInt(byte[] bytes) {
        int result = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }

    /**
     * ASCII text, cut at the first zero byte.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.US_ASCII).trim();
    }

    /**
     * The bytes in reverse order, turning a little-endian field into a big-endian one.
     */
    public static byte[] convertBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * Parses hex text ("0A1B") into bytes.
     */
    public static byte[] stringToBytes(String hex) {
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The chunk number of a chunk header byte: its lower six bits.
     */
    public static byte sequenceNumber(byte header) {
        return (byte) (header & 0x3F);
    }

    /**
     * The chunk type of a chunk header byte: its upper two bits (0x00 begin, 0x40 transfer,
     * 0x80 acknowledge, 0xC0 not acknowledge).
     */
    public static byte sequenceType(byte header) {
        return (byte) (header & 0xC0);
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }
}
