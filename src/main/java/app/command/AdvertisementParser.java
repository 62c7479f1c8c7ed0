/*
 * Decides whether a raw BLE advertisement belongs to a given device type. It parses the record's
 * length-type-value structures and tests the type's service UUIDs against them. matchesServices
 * builds a fresh ScanRecord2 for each call, parses the bytes into it, then walks the expected
 * UUIDs in order and stops at the first hit. The flags UUID is checked against the advertised
 * flags byte rather than the service list. ScanRecord2 keeps only what it parsed from one record,
 * so no state is shared between calls.
 */
package app.command;

import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.model.BleDeviceType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AdvertisementParser {

    /**
     * Returns true when the type lists no services at all (null), so such types match any record.
     * Otherwise it returns true only if at least one listed UUID is found.
     */
    public static boolean matchesServices(byte[] scanRecord, BleDeviceType deviceType) {

        ScanRecord2 record = new ScanRecord2();
        record.parse(scanRecord);

        List<UUID> serviceUuids = deviceType.getServices();
        boolean hasServices = serviceUuids == null;
        UUID flagsUuid = DeviceUuids.FLAGS;

        if (!hasServices) {
            // matches as soon as any of the services is found
            for (UUID uuid : serviceUuids) {
                // The flags entry matches when the first flags byte has either of its two lowest
                // bits set. For example, 0x06 & 0x3 = 2 matches, while 0x04 & 0x3 = 0 does not.
                if (uuid == flagsUuid) {
                    byte[] flags = ScanRecord2.getFlags(record);
                    hasServices = flags.length > 0 && (flags[0] & 0x3) > 0;
                } else if (record.getServices() != null) {
                    hasServices = record.getServices().contains(uuid);
                }
                if (hasServices) break;
            }
        }

        return hasServices;
    }

    private static class ScanRecord2 {

        /**
         * Every field starts empty rather than null, so a record lacking a structure yields a
         * zero-length array or an empty list.
         */
        private List<UUID> services = Collections.emptyList();
        private byte[] flags = new byte[0];
        private byte[] appearance = new byte[0];
        private byte[] manufacturerId = new byte[0];
        private byte[] manufacturerData = new byte[0];

        static byte[] getFlags(ScanRecord2 scanRecord2) {
            return scanRecord2.flags;
        }

        public List<UUID> getServices() {
            return services;
        }

        public void parse(byte[] scanRecord) {
            List<UUID> parsedServices = new ArrayList<>();

            int i = 0;
            // Each pass needs a length byte, a type byte and at least one more byte ahead, so
            // records shorter than three bytes are not parsed at all.
            while (i < scanRecord.length - 2) {

                // Length of following advertisement data
                int fieldLength = scanRecord[i++] & 0xFF;

                // Field length of 0 indicates that there is no advertisement data left to parse
                if (fieldLength == 0) {
                    break;
                }

                // Stop when the field would extend past the end of the record
                if (i + fieldLength > scanRecord.length) {
                    break;
                }

                // fieldLength counts the type byte plus its data, so the skipping cases advance by
                // fieldLength - 1 once the type byte is consumed. The type is a signed byte, so
                // 0xFF arrives as -1, which is why that case is labelled -1.
                int fieldName = scanRecord[i++];
                switch (fieldName) {
                    case 0x02: // 16-bit partial list
                    case 0x03: // 16-bit full list
                        // Each 16-bit ID is stored low byte first: bytes 0x0F 0x18 give serviceId
                        // 0x180F, which is formatted through the SERVICE_UUID template. With
                        // fieldLength 5 the loop reads two IDs and leaves fieldLength 1, so the
                        // skip below adds nothing.
                        while (fieldLength > 2) {
                            int serviceId = scanRecord[i++] & 0xFF;
                            serviceId = (((scanRecord[i++] & 0xFF) << 8)) + serviceId;
                            fieldLength -= 2;
                            parsedServices.add(UUID.fromString(
                                    String.format(
                                            StringType.SERVICE_UUID.get(),
                                            serviceId)));
                        }
                        // Skips a leftover odd byte when the data length is not a multiple of two.
                        i += fieldLength - 1;
                        break;

                    case 0x06: // 128-bit partial list
                    case 0x07: // 128-bit full list
                        for (; fieldLength >= 16; fieldLength -= 16) {
                            try {
                                // The sixteen bytes are read little-endian, and the first long
                                // read is passed to UUID as the least-significant half.
                                ByteBuffer bb = ByteBuffer.wrap(scanRecord, i, 16).order(ByteOrder.LITTLE_ENDIAN);
                                long most = bb.getLong();
                                long least = bb.getLong();
                                parsedServices.add(new UUID(least, most));
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } finally {
                                // Advancing in finally moves i past each 16-byte slot even when
                                // the read throws.
                                i += 16;
                            }
                        }
                        break;

                    case 0x01: // Flags
                        if (fieldLength > 1) {
                            fieldLength -= 1;
                            flags = new byte[fieldLength];
                            System.arraycopy(scanRecord, i, flags, 0, fieldLength);
                            i += fieldLength;
                        }
                        break;
                    case 0x09: // Complete name
                        i += fieldLength - 1;
                        break;

                    case 0x19: // Appearance
                        // Appearance bytes are copied in reverse. With fieldLength 3, data bytes A
                        // B become appearance {B, A}.
                        appearance = new byte[fieldLength - 1];
                        while (fieldLength > 1) {
                            appearance[fieldLength - 2] = scanRecord[i++];
                            fieldLength -= 1;
                        }
                        break;

                    case -1: // Manufacturer specific data (0xFF)
                        if (fieldLength < 3) {
                            i += fieldLength - 1;
                            break;
                        }
                        // The two-byte company ID arrives low byte first and is stored high byte
                        // first. Anything beyond it (fieldLength above 3) is copied as
                        // manufacturerData.
                        manufacturerId = new byte[]{scanRecord[i + 1], scanRecord[i]};
                        i += 2;
                        if (fieldLength > 3) {
                            fieldLength -= 3;
                            manufacturerData = new byte[fieldLength];
                            System.arraycopy(scanRecord, i, manufacturerData, 0, fieldLength);
                            i += fieldLength;
                        }
                        break;
                    default:
                        // Skip length for current AD structure
                        i += fieldLength - 1;
                        break;
                }
            }

            // services is replaced only when something was parsed, so it stays the empty list
            // rather than becoming null.
            if (!parsedServices.isEmpty()) {
                services = parsedServices;
            }
        }
    }
}
