package util;

/**
 * Reads a chunk header byte: the upper two bits give the chunk type (0x00 begin, 0x40 transfer,
 * 0x80 acknowledge, 0xC0 not acknowledge), the lower six its number.
 */
public final class ByteUtils2 {
    private ByteUtils2() {
    }

    public static byte sequenceNumber(byte header) {
        return (byte) (header & 0x3F);
    }

    public static byte sequenceType(byte header) {
        return (byte) (header & 0xC0);
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }
}
