/*
 * Frames a payload for sending and splits the frame into chunks. The constructor builds STX 2,
 * length, a zero byte, the payload, ETX 3 and two CRC bytes, then builds every chunk up front.
 * nextChunk hands the chunks out in order, currentChunk returns the last one handed out, and reset
 * starts again from the first.
 */
package packet;

import crc.Crc16;

import java.util.Arrays;

public class OutgoingMessage extends PacketBase {

    private int readIndex = 0;
    private PacketChunk current;

    public OutgoingMessage(byte[] payload) {
        final int l = payload.length;
        // Six framing bytes surround the payload: STX, LENGTH, the zero byte, ETX and the two CRC
        // bytes.
        data = new byte[l+6];
        data[0] = 2;//STX
        data[1] = (byte)(l+6);//LENGTH
        data[2] = 0;
        int d = 3;
        for(byte b : payload) {
            data[d++] = b;
        }
        data[d++] = 3;//ETX
        // The CRC covers every byte before the two CRC bytes, ETX included.
        byte[] crc = new Crc16().checksum(Arrays.copyOfRange(data, 0, data.length - 2));
        data[d++] = crc[0];
        data[d++] = crc[1];
        // For example, a 20-byte payload gives a 26-byte frame, which needs 2 chunks.
        setChunkCount(chunkCount());
        for(int i = 0; i < expectedChunks; i++) {
            chunks.add(new PacketChunk(buildChunk(i)));
        }
    }

    /**
     * Chunk n carries up to 19 frame bytes starting at n * 19, after one header byte. Chunk 0's
     * header is the total chunk count, and later headers are 0x40 | n. For a 26-byte frame, chunk
     * 0 is 20 bytes, and chunk 1 has header 0x41 plus frame bytes 19 to 25, 8 bytes in all.
     * Returns null when n is past the last chunk.
     */
    public byte[] buildChunk(int n) {
        int chunkCount = chunkCount();

        if (n < chunkCount) {
            int start = n * 19;
            int maxBytes = Math.min(length() - start, 19);
            byte[] chunk = new byte[maxBytes + 1];
            if (n == 0) {
                chunk[0] = (byte)0x00;
                chunk[0] = (byte)chunkCount;
            } else {
                chunk[0] = (byte) 0x40;
                chunk[0] = (byte)((n | (byte) 0x40));
            }
            System.arraycopy(data, start, chunk, 1, maxBytes);
            return chunk;
        } else {
            return null;
        }
    }

    /**
     * Once every chunk has been handed out this returns null, and currentChunk then returns null
     * too.
     */
    public PacketChunk nextChunk() {
        current = null;
        if(readIndex < chunks.size()) {
            current = chunks.get(readIndex);
            readIndex++;
        }
        return current;
    }

    public PacketChunk currentChunk() {
        return current;
    }

    /**
     * Drops the chunk in hand, so currentChunk is null until the next nextChunk.
     */
    public void clearChunks() {
        current = null;
    }

    public void reset() {
        readIndex = 0;
    }

}
