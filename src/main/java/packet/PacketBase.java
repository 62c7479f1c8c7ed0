/*
 * Holds a frame's bytes and checks its layout. A valid frame starts with STX byte 2, stores its
 * total length in byte 1 and has ETX byte 3 third from the end. Its last two bytes are a CRC16 of
 * everything before them, low byte first. Incoming frames are built with appendChunk, which strips
 * each chunk's header byte, keeps the first chunk's header and counts the chunks received.
 */
package packet;

import crc.Crc16;

import util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PacketBase {

    /**
     * Null until a frame is assigned or a chunk is appended; length() then reports 0.
     */
    protected byte[] data = null;
    protected int receivedChunks = 0;
    /**
     * Set to 1 by the constructor; OutgoingMessage replaces it with the count derived from its
     * frame length.
     */
    protected int expectedChunks;
    protected byte header;

    protected ArrayList<PacketChunk> chunks = new ArrayList<PacketChunk>();

    public void setChunkCount(int cc) {
        expectedChunks = cc;
    }

    /**
     * Chunks must be appended in order, since each one's data goes after the bytes already held.
     * The first chunk replaces data rather than extending it.
     */
    public void appendChunk(PacketChunk chunk) {
        receivedChunks++;
        byte[] chunkData = Arrays.copyOfRange(chunk.getRaw(), 1, chunk.getRaw().length);
        if(receivedChunks > 1) {
            int l = chunkData.length;
            int dl = data.length;
            byte[] nd = new byte[dl+l];
            System.arraycopy(data, 0, nd, 0, dl);
            System.arraycopy(chunkData, 0, nd, dl, l);
            data = nd;
        } else {
            header = chunk.getRaw()[0];
            data = chunkData;
        }
    }

    /**
     * Only the counter is zeroed, so the next appendChunk discards the old bytes and starts a new
     * frame.
     */
    public void resetReceived() {
        receivedChunks = 0;
    }

    public byte[] getData() {
        return data;
    }

    public PacketBase() {
        setChunkCount(1);
    }

    public int chunkCount() {
        // A chunk holds one header byte and up to 19 frame bytes, so a 26-byte frame needs 2.
        return (length() + 18) / 19;
    }

    /**
     * The two CRC bytes are taken in frame order, low byte then high byte, which is the order
     * checksum returns them in.
     */
    public boolean isChecksumValid() {
        if (data == null || data.length < 2) {
            return false;
        }
        byte b2 = data[data.length - 1];
        byte b1 = data[data.length - 2];
        byte[] crc = new byte[]{b1, b2};
        return new Crc16().matches(Arrays.copyOfRange(data, 0, data.length - 2), crc);
    }

    public boolean hasEndMarker() {
        if (data == null || data.length < 3) {
            return false;
        }
        byte b = data[data.length - 3];
        return b == 3;
    }

    public boolean hasStartMarker() {
        if (data == null || data.length < 1) {
            return false;
        }
        byte b = data[0];
        return b == 2;
    }

    public boolean hasValidLength() {
        if (data == null || data.length < 2) {
            return false;
        }
        // Byte 1 is read unsigned, so lengths from 128 to 255 compare correctly.
        int procLength = ByteUtils.toUnsignedInt(data[1]);
        return data.length == procLength;
    }

    public boolean isValid() {
        // The cheap marker checks run first, and the CRC is computed only if they all pass.
        return hasStartMarker() && hasValidLength() && hasEndMarker() && isChecksumValid();
    }

    public int length() {
        if(data != null) {
            return data.length;
        }
        return 0;
    }

}
