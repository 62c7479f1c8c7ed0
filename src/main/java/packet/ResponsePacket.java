/*
 * Reads a received response frame. Byte 4 holds a response code, which is mapped to
 * ICDMessageResponseCode. extractPayload returns the bytes between that code and the trailing ETX
 * and CRC when the frame is valid and the code is OK, and toError maps the stored code to a
 * OneTouchError.
 */
package packet;

import com.fenvevik.devicesync.enumeration.ICDMessageResponseCode;
import com.fenvevik.devicesync.enumeration.OneTouchError;

public class ResponsePacket extends PacketBase {

    private ICDMessageResponseCode responseCode;

    /**
     * header and receivedChunks stay at 0 unless appendChunk is also used.
     */
    public ResponsePacket(byte[] data) {
        this.data = data;
    }

    private void parseResponseCode() {
        //byte 4 holds the response code; unknown codes leave it unchanged
        if (this.data == null || this.data.length <= 4) {
            return;
        }
        switch(this.data[4]) {
            case 0x06:
                responseCode = ICDMessageResponseCode.OK;
                break;
            case 0x07:
                responseCode = ICDMessageResponseCode.NOT_AUTHORIZED;
                break;
            case 0x08:
                responseCode = ICDMessageResponseCode.NOT_SUPPORTED;
                break;
            case 0x09:
                responseCode = ICDMessageResponseCode.INVALID_PARAMETERS;
                break;
            case 0x0A:
                responseCode = ICDMessageResponseCode.INSUFFICIENT_POWER;
                break;
            case 0x0F:
                responseCode = ICDMessageResponseCode.FAILED;
                break;
        }
    }

    /**
     * Validity and the response code come from data, but the payload is copied from fnByt. It
     * takes indexes 5 up to fnByt.length - 3, exclusive: a 12-byte fnByt yields indexes 5 to 8,
     * which is 4 bytes, or 12 minus 8. Returns null for an invalid frame, a code other than OK, or
     * either array shorter than 8.
     */
    public byte[] extractPayload(byte[] fnByt) {
        parseResponseCode();
        if(isValid() && responseCode == ICDMessageResponseCode.OK && data.length >= 8
                && fnByt != null && fnByt.length >= 8) {
            byte[] payload = new byte[fnByt.length - 8];
            int pc = 0;
            for (int i=5; i<fnByt.length - 3; i++) {
                payload[pc++] = fnByt[i];
            }
            return payload;
        }
        return null;
    }

    public OneTouchError toError() {
        // Null when extractPayload has not run yet or byte 4 held an unrecognised code.
        if (responseCode == null) {
            return OneTouchError.OPERATION_FAILED;
        }
        switch (responseCode) {
            case INVALID_PARAMETERS:
                return OneTouchError.INVALID_PARAMETER;
            case INSUFFICIENT_POWER:
                return OneTouchError.INSUFFICIENT_POWER;
            // NOT_AUTHORIZED, NOT_SUPPORTED, FAILED and OK all end up here as OPERATION_FAILED.
            default:
                return OneTouchError.OPERATION_FAILED;
        }
    }

    public boolean hasMatchingSequence() {
        // Compares the first chunk's header byte with the number of chunks appended; in chunks
        // built like OutgoingMessage's, that header byte is the announced chunk count.
        return header == receivedChunks;
    }

}
