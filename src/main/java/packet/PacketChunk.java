/*
 * Wraps one raw chunk, whether received or built for sending. The constructor decodes the first
 * byte into a sequence type and number through ByteUtils and builds the matching one-byte
 * acknowledgement. Header types are 0x00 begin, 0x40 transfer, 0x80 ack and 0xC0 nak; any other
 * value decodes as UNKNOWN.
 */
package packet;

import com.fenvevik.devicesync.enumeration.ICDPacketSequence;

import util.ByteUtils;

public class PacketChunk {

    private byte[] ackFrame, raw;
    private ICDPacketSequence sequence;
    private byte sequenceNumber;

    /**
     * raw must hold at least one byte, because parseHeader and buildAck read raw[0] at
     * construction and an empty array throws there.
     */
    public PacketChunk(byte[] raw) {
        this.raw = raw;
        parseHeader();
        buildAck();
    }

    private void buildAck() {
        ackFrame = new byte[1];
        // The ack echoes the chunk's sequence number under the 0x80 ack type.
        ackFrame[0] = (byte)(0x80 | ByteUtils.sequenceNumber(raw[0]));
    }

    public byte[] getAckBytes() {
        return ackFrame;
    }

    public byte[] getRaw() {
        return raw;
    }

    public ICDPacketSequence getSequence() {
        return sequence;
    }

    /**
     * A begin chunk that announces more than one chunk must be a full 20 bytes, and one announcing
     * a single chunk may be any length. A transfer chunk needs a sequence number of at least 1.
     * Ack, nak and unknown chunks are never well formed.
     */
    public boolean isWellFormed() {
        switch (sequence) {
            case BEGIN_SEQUENCE:
                if((sequenceNumber > 1 && raw.length == 20) || (sequenceNumber == 1)) {
                    return true;
                }
                break;
            case TRANSFER:
                return sequenceNumber >= 1;
            default:
                break;
        }
        return false;
    }

    public boolean isValidChunk() {
        // At most 20 bytes: one header byte plus the 19 frame bytes OutgoingMessage puts in each
        // chunk.
        return raw.length > 0 && raw.length <= 20 && isWellFormed();
    }

    public void parseHeader() {
        byte t = ByteUtils.sequenceType(raw[0]);
        sequenceNumber = ByteUtils.sequenceNumber(raw[0]);
        switch (t) {
            case 0x00://begin
                sequence = ICDPacketSequence.BEGIN_SEQUENCE;
                break;
            case 0x40://transfer
                sequence = ICDPacketSequence.TRANSFER;
                break;
            case (byte) 0x80://ack
                sequence = ICDPacketSequence.ACKNOWLEDGE;
                break;
            case (byte) 0xC0://nak
                sequence = ICDPacketSequence.NOT_ACKNOWLEDGE;
                break;
            default:
                sequence = ICDPacketSequence.UNKNOWN;
                break;

        }
    }

}
