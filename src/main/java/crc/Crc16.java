/*
 * Computes a 16-bit CRC one bit at a time, with polynomial 0x1021 and initial value 0xFFFF, taking
 * each byte's most significant bit first. The result comes back as two little-endian bytes.
 * matches recomputes the CRC over the data and compares it byte for byte with the given pair.
 */
package crc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Crc16 {
    public Crc16() {}

    public boolean matches(byte[] data, byte[] crc) {
        byte[] crcNew = checksum(data);
        if (crcNew.length != crc.length) {
            return false;
        }
        for (int i = 0; i < crcNew.length; i++) {
            if (crcNew[i] != crc[i]) {
                return false;
            }
        }
        return true;
    }

    public byte[] checksum(byte[] data) {
        int crc = 65535;
        for (byte b : data) {
            for (int i = 0; i < 8; i++) {
                // Each data bit is XORed with the register's top bit, and when they differ the
                // shifted register is XORed with the polynomial.
                int bit = ((b >> (7 - i) & 0x1) == 1) ? 1 : 0;
                int c15 = ((crc >> 15 & 0x1) == 1) ? 1 : 0;
                crc <<= 1;
                if ((bit ^ c15) != 0) {
                    crc ^= 0x1021;
                }
            }
        }
        // Shifting lets bits pile up above bit 15, but only bit 15 is ever tested, so masking once
        // at the end is enough.
        crc &= 65535;
        return toLeBytes(crc);
    }

    private byte[] toLeBytes(int i) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(i);
        // Only the low two bytes of the little-endian int are kept, low byte first: 0x1D0F becomes
        // {0x0F, 0x1D}.
        return new byte[]{bb.array()[0], bb.array()[1]};
    }
}
