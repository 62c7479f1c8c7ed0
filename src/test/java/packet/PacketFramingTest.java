/*
 * Checks packet framing from both sides: OutgoingMessage wraps a payload in a CRC-checked frame
 * and splits it into chunks, and ResponsePacket reassembles chunks, verifies the CRC and turns the
 * status byte into a payload or a OneTouchError. The reassemble helper plays the receiving side.
 */
package packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvevik.devicesync.enumeration.OneTouchError;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class PacketFramingTest {

    /** Sends a message's chunks the way the meter reassembles them: header byte off, rest appended. */
    private static byte[] reassemble(OutgoingMessage message) {
        // Reads chunks until nextChunk returns null; each fits in 20 bytes, the first header holds
        // the chunk count and later ones 0x40 plus the index, so three chunks carry headers 3,
        // 0x41, 0x42.
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        PacketChunk chunk;
        int count = 0;
        while ((chunk = message.nextChunk()) != null) {
            byte[] raw = chunk.getRaw();
            assertTrue(raw.length <= 20);
            assertEquals(count == 0 ? message.chunkCount() : 0x40 | count, raw[0] & 0xFF);
            frame.write(raw, 1, raw.length - 1);
            count++;
        }
        assertEquals(message.chunkCount(), count);
        return frame.toByteArray();
    }

    @Test
    public void frameCarriesPayloadAndCrc16AcrossChunks() {
        OutgoingMessage message = new OutgoingMessage(new byte[]{4, 0x31, 7, 0});
        // Length byte 10 counts the whole frame: 4 payload bytes plus start, length, the 00 byte,
        // end and two CRC bytes.
        byte[] frame = message.getData();
        // CRC-16/0x1021/0xFFFF of 02 0A 00 04 31 07 00 03, low byte first
        assertArrayEquals(new byte[]{2, 10, 0, 4, 0x31, 7, 0, 3}, java.util.Arrays.copyOf(frame, 8));
        ResponsePacket parsed = new ResponsePacket(frame);
        assertTrue(parsed.isValid());
        for (int payload : new int[]{13, 32, 33, 51, 52, 53}) {
            OutgoingMessage longer = new OutgoingMessage(new byte[payload]);
            assertArrayEquals("payload " + payload, longer.getData(), reassemble(longer));
            // Each chunk carries 19 frame bytes after its header, so the count is (payload + 6) /
            // 19 rounded up; 32 gives 38 bytes in exactly 2 chunks and 33 gives 39 in 3.
            assertEquals((payload + 6 + 18) / 19, longer.chunkCount());
        }
    }

    @Test
    public void responseIsAssembledFromChunksAndItsPayloadExtracted() {
        // An answer "02 len 00 op 06 data 03 crc" built with OutgoingMessage's own framing
        byte[] data = "0123456789ABCDEFGHIJKLMNOP".getBytes();
        byte[] body = new byte[data.length + 2];
        body[0] = 4;
        body[1] = 6;
        System.arraycopy(data, 0, body, 2, data.length);
        OutgoingMessage answer = new OutgoingMessage(body);
        // Starts empty and grows from appended chunks; the 28-byte body makes a 34-byte frame in 2
        // chunks.
        ResponsePacket response = new ResponsePacket(null);
        PacketChunk chunk;
        while ((chunk = answer.nextChunk()) != null) {
            assertTrue(new PacketChunk(chunk.getRaw()).isValidChunk());
            response.appendChunk(chunk);
        }
        assertTrue(response.hasMatchingSequence());
        assertArrayEquals(data, response.extractPayload(response.getData()));
    }

    @Test
    public void frameWithBadCrcIsRejected() {
        byte[] frame = new OutgoingMessage(new byte[]{4, 6, 42}).getData();
        // Flipping the low bit of the last byte corrupts only the CRC.
        frame[frame.length - 1] ^= 0x01;
        ResponsePacket response = new ResponsePacket(frame);
        assertFalse(response.isChecksumValid());
        assertNull(response.extractPayload(frame));
        assertEquals(OneTouchError.OPERATION_FAILED, response.toError());
    }

    @Test
    public void errorCodeFromMeterBecomesItsError() {
        // Status byte 9 in place of 06 yields no payload and maps to INVALID_PARAMETER.
        ResponsePacket response = new ResponsePacket(new OutgoingMessage(new byte[]{4, 9}).getData());
        assertNull(response.extractPayload(response.getData()));
        assertEquals(OneTouchError.INVALID_PARAMETER, response.toError());
    }
}
