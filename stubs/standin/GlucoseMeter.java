// Stand-in for a glucose meter of the device-sync SDK: a GATT peer that keeps its own records,
// clock and settings and answers the SDK's framed commands. Frames are "02 len 00 payload 03 crc";
// answers are "02 len 00 op code data 03 crc" with code 06 (OK), 07 (not authorised), 08 (not
// supported) or 0F (failed). Every chunk received is acknowledged with 0x80|n; an answer longer
// than one chunk goes out one chunk per acknowledgement. The meter holds no premium-mode key, so it
// refuses premium mode. Callbacks reach the app posted on the main looper, as a device's would.
package standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GlucoseMeter {
    public static final UUID SERVICE = UUID.fromString("4cd2606f-08eb-4d80-8e4b-428a9656572a");
    public static final UUID SEND = UUID.fromString("904db98e-9f34-43b5-a619-6f2527004424");
    public static final UUID RESPONSE = UUID.fromString("f24abed9-356d-4425-9fc9-b395b7cfc80b");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long EPOCH_2000_MILLIS = 946684800000L;

    /** Where the meter's notifications go. */
    public interface Link {
        void notify(byte[] value);
    }

    private static final class Record {
        final int counter;
        final int seconds;
        final int value;

        Record(int counter, int seconds, int value) {
            this.counter = counter;
            this.seconds = seconds;
            this.value = value;
        }
    }

    private final String serial;
    private final List<Record> records = new ArrayList<>();
    private final Map<Integer, Integer> targets = new HashMap<>();
    private final LinkedList<byte[]> pendingChunks = new LinkedList<>();
    private ByteArrayOutputStream incoming;
    private int expectedChunks;
    private int receivedChunks;
    private int testCounter;
    private int unit;
    private int mealTagStatus;
    private long clockOffsetMillis;

    public GlucoseMeter(String serial) {
        this.serial = serial;
    }

    /** Stores a blood test taken at the given time (epoch ms) with the value in mg/dL. */
    public void addReading(long timeMillis, int mgdl) {
        testCounter++;
        records.add(new Record(testCounter, (int) ((timeMillis - EPOCH_2000_MILLIS) / 1000), mgdl));
    }

    public void setUnit(int unitCode) {
        unit = unitCode;
    }

    public Integer getTarget(int address) {
        return targets.get(address);
    }

    public void setTarget(int address, int value) {
        targets.put(address, value);
    }

    public int getMealTagStatus() {
        return mealTagStatus;
    }

    /** The meter's clock, epoch ms. */
    public long getClock() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** The meter's GATT service: commands written to SEND, answers notified on RESPONSE. */
    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(SEND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic response = new BluetoothGattCharacteristic(RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        response.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(response);
        return service;
    }

    /**
     * The GATT callback the host's GATT object reports to: it passes each event on to the app's
     * callback through the main looper and answers the app's writes to SEND.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback app) {
        Handler handler = new Handler(Looper.getMainLooper());
        Link link = value -> handler.post(() -> {
            BluetoothGattCharacteristic response = gatt.getService(SERVICE).getCharacteristic(RESPONSE);
            response.setValue(value);
            app.onCharacteristicChanged(gatt, response);
        });
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                handler.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                handler.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                handler.post(() -> app.onDescriptorWrite(g, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] written = characteristic.getValue().clone();
                handler.post(() -> app.onCharacteristicWrite(g, characteristic, status));
                if (SEND.equals(characteristic.getUuid())) {
                    receive(written, link);
                }
            }
        };
    }

    /** Takes one chunk or acknowledgement written by the app. */
    public void receive(byte[] chunk, Link link) {
        int header = chunk[0] & 0xFF;
        if (chunk.length == 1 && (header & 0xC0) == 0x80) {
            if (!pendingChunks.isEmpty()) {
                link.notify(pendingChunks.pop());
            }
            return;
        }
        if ((header & 0xC0) == 0) {
            incoming = new ByteArrayOutputStream();
            expectedChunks = header & 0x3F;
            receivedChunks = 0;
        }
        if (incoming == null) {
            return;
        }
        incoming.write(chunk, 1, chunk.length - 1);
        receivedChunks++;
        link.notify(new byte[]{(byte) (0x80 | (header & 0x3F))});
        if (receivedChunks == expectedChunks) {
            byte[] frame = incoming.toByteArray();
            incoming = null;
            pendingChunks.addAll(chunks(answer(frame)));
            link.notify(pendingChunks.pop());
        }
    }

    private byte[] answer(byte[] frame) {
        int n = frame.length;
        if (n < 7 || frame[0] != 2 || (frame[1] & 0xFF) != n || frame[n - 3] != 3
                || crc(frame, n - 2) != ((frame[n - 2] & 0xFF) | (frame[n - 1] & 0xFF) << 8)) {
            return reply(0, 0x0F, new byte[0]);
        }
        byte[] p = Arrays.copyOfRange(frame, 3, n - 3);
        int op = (p[0] & 0xFF) << 8 | (p.length > 1 ? p[1] & 0xFF : 0);
        int sub = p.length > 2 ? p[2] & 0xFF : -1;
        switch (op) {
            case 0x0412:
                return ok(p, serial.getBytes(StandardCharsets.US_ASCII), 8);
            case 0x0411:
                return reply(p[0], 0x07, new byte[0]);
            case 0x0427:
                return ok(p, le(sub == 0 ? records.size() : testCounter, 2));
            case 0x0409:
                return ok(p, new byte[]{(byte) unit});
            case 0x040E:
                return ok(p, new byte[]{0});
            case 0x040F:
                if (sub == 1) {
                    mealTagStatus = p[3];
                    return ok(p, new byte[0]);
                }
                return ok(p, new byte[]{(byte) mealTagStatus});
            case 0x0420:
                if (sub == 1) {
                    long seconds = le(p, 3, 4) & 0xFFFFFFFFL;
                    clockOffsetMillis = EPOCH_2000_MILLIS + seconds * 1000 - System.currentTimeMillis();
                    return ok(p, new byte[0]);
                }
                return ok(p, le((int) ((getClock() - EPOCH_2000_MILLIS) / 1000), 4));
            case 0x0400:
                return ok(p, (sub == 0 ? "FW-1.0" : "BLE-1.0").getBytes(StandardCharsets.US_ASCII));
            case 0x030A:
                if (sub == 1) {
                    targets.put(p[3] & 0xFF, le(p, 4, 4));
                }
                Integer target = targets.get(p[3] & 0xFF);
                return target == null ? reply(p[0], 0x09, new byte[0]) : ok(p, le(target, 2));
            case 0x0431:
                return record(p, byCounter(le(p, 2, 2)), false);
            case 0x04B3:
                int slot = le(p, 2, 2);
                return record(p, slot < records.size() ? records.get(slot) : null, true);
            case 0x04B4:
                return bulk(p, le(p, 2, 2), p[4] & 0xFF);
            default:
                return reply(p[0], 0x08, new byte[0]);
        }
    }

    private Record byCounter(int counter) {
        for (Record record : records) {
            if (record.counter == counter) {
                return record;
            }
        }
        return null;
    }

    /** A glucose record: 11 bytes, or 16 for the enhanced form. */
    private byte[] record(byte[] p, Record r, boolean enhanced) {
        if (r == null) {
            return reply(p[0], 0x09, new byte[0]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (enhanced) {
            out.write(le(records.indexOf(r), 2), 0, 2);
            out.write(0);
            out.write(le(r.counter, 2), 0, 2);
        }
        out.write(le(r.seconds, 4), 0, 4);
        out.write(le(r.value, 2), 0, 2);
        if (enhanced) {
            out.write(new byte[]{0, 0, 100, 0, 0}, 0, 5);
        } else {
            out.write(new byte[]{0, 0, 0, 0, 0}, 0, 5);
        }
        return ok(p, out.toByteArray());
    }

    /** Up to count records of 14 bytes from the given test counter on. */
    private byte[] bulk(byte[] p, int from, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Record r : records) {
            if (r.counter >= from && r.counter < from + count) {
                out.write(le(r.counter, 2), 0, 2);
                out.write(le(r.seconds, 4), 0, 4);
                out.write(le(r.value, 2), 0, 2);
                out.write(new byte[]{0, 0, 0, 100, 0, 0}, 0, 6);
            }
        }
        return ok(p, out.toByteArray());
    }

    private static byte[] ok(byte[] p, byte[] data) {
        return reply(p[0], 0x06, data);
    }

    private static byte[] ok(byte[] p, byte[] data, int length) {
        return ok(p, Arrays.copyOf(data, length));
    }

    private static byte[] reply(int op, int code, byte[] data) {
        byte[] frame = new byte[data.length + 8];
        frame[0] = 2;
        frame[1] = (byte) frame.length;
        frame[3] = (byte) op;
        frame[4] = (byte) code;
        System.arraycopy(data, 0, frame, 5, data.length);
        frame[frame.length - 3] = 3;
        int crc = crc(frame, frame.length - 2);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** Splits a frame into chunks of one header byte and up to 19 frame bytes. */
    private static List<byte[]> chunks(byte[] frame) {
        List<byte[]> chunks = new ArrayList<>();
        int count = (frame.length + 18) / 19;
        for (int i = 0; i < count; i++) {
            int start = i * 19;
            byte[] chunk = new byte[Math.min(19, frame.length - start) + 1];
            chunk[0] = (byte) (i == 0 ? count : 0x40 | i);
            System.arraycopy(frame, start, chunk, 1, chunk.length - 1);
            chunks.add(chunk);
        }
        return chunks;
    }

    /** CRC-16, polynomial 0x1021, initial 0xFFFF, over the first length bytes. */
    static int crc(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] le(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    private static int le(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | (bytes[offset + i] & 0xFF);
        }
        return value;
    }
}
