/*
 * Checks the device operations end to end against an in-memory GlucoseMeter, plus two parsing
 * cases that need no meter. The run helper builds each operation's commands, feeds their packets
 * to the meter chunk by chunk, collects the notified answer chunks, acknowledges all but the last,
 * and hands each extracted payload back to the operation before asking it for its result. Several
 * tests chain operations, feeding a counter result into a record read or setting the clock before
 * reading device info.
 */
package app.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ble.command.BleCommand;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import packet.PacketChunk;
import packet.ResponsePacket;
import standin.GlucoseMeter;

/**
 * The operations' commands run against the stand-in meter chunk by chunk, acknowledging as
 * BleConnectionManager does. They start behind the licence check, which no test passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlucoseMeterOperationsTest {
    /**
     * Base time in epoch milliseconds; the three readings sit at T0, one hour and two hours later.
     */
    private static final long T0 = 1_700_000_000_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private static OneTouchDevice device(OneTouchDeviceType type) {
        // Jackson fills the device from this map, with the type given as its enum name.
        Map<String, Object> fields = new HashMap<>();
        fields.put("identifier", "00:11:22:33:44:55");
        fields.put("serialNumber", "SN000123");
        fields.put("deviceType", type.name());
        return new ObjectMapper().convertValue(fields, OneTouchDevice.class);
    }

    /** Runs each command against the meter and hands the answers to the operation. */
    private static <T> T run(DeviceOperation<T> operation, GlucoseMeter meter) {
        for (BleCommand command : operation.createCommands()) {
            // Each command gets the device's type before its packet is read.
            command.setDeviceType(operation.device.getType());
            List<byte[]> notified = new ArrayList<>();
            PacketChunk chunk;
            // Rewinds the packet so nextChunk starts from its first chunk.
            command.getPacket().reset();
            while ((chunk = command.getPacket().nextChunk()) != null) {
                meter.receive(chunk.getRaw(), notified::add);
                // Each chunk sent must be answered first by a notification whose first byte
                // matches the chunk's ack byte; removing it leaves only answer chunks in the list.
                assertEquals(chunk.getAckBytes()[0], notified.remove(0)[0]);
            }
            ResponsePacket response = command.getPayload();
            response.resetReceived();
            while (true) {
                // Answers are taken in arrival order; if the meter sent too few, remove throws and
                // the test fails.
                PacketChunk answer = new PacketChunk(notified.remove(0));
                assertTrue(answer.isValidChunk());
                response.appendChunk(answer);
                if (response.hasMatchingSequence()) {
                    break;
                }
                // The chunk that completes the sequence breaks out above, so it is never
                // acknowledged.
                meter.receive(answer.getAckBytes(), notified::add);
            }
            byte[] payload = response.extractPayload(response.getData());
            // A null payload fails the test with the command and the response's error text.
            assertNotNull(command + " failed: " + response.toError(), payload);
            operation.handleBytesResult(payload, command);
        }
        return operation.buildResult();
    }

    private static GlucoseMeter meterWithReadings() {
        GlucoseMeter meter = new GlucoseMeter("0A1B2C3D");
        meter.addReading(T0, 104);
        meter.addReading(T0 + 3_600_000L, 187);
        meter.addReading(T0 + 7_200_000L, 92);
        return meter;
    }

    @Test
    public void readsAllRecordsThenOnlyThoseAfterTheAnchor() {
        GlucoseMeter meter = meterWithReadings();
        OneTouchDevice device = device(OneTouchDeviceType.SELECT_PLUS2);
        GlucoseCounterOperation.GlucoseCounterResult counters = run(new GlucoseCounterOperation(context, null, device), meter);
        assertEquals(3, counters.getRecordCounter());
        assertEquals(3, counters.getTestCounter());

        // A null anchor reads every record; they come back newest first, so 92 at T0 plus two
        // hours is first, 104 is last, and the last anchor is 3.
        BloodGlucoseRecordResponse all = run(new GlucoseRecordsOperation(context, null, device, counters, null,
                BloodGlucoseTestType.BLOOD_TEST, false, false, -1), meter);
        List<BloodGlucoseRecord> records = all.getBloodGlucoseRecords();
        assertEquals(3, records.size());
        assertEquals(3, all.getLastAnchor());
        assertEquals(92, records.get(0).getValue());
        assertEquals(T0 + 7_200_000L, records.get(0).getDate());
        assertEquals(104, records.get(2).getValue());

        // Anchor 1 leaves the two later readings, newest first, so 187 is second.
        BloodGlucoseRecordResponse newer = run(new GlucoseRecordsOperation(context, null, device, counters, 1,
                BloodGlucoseTestType.BLOOD_TEST, false, false, -1), meter);
        assertEquals(2, newer.getBloodGlucoseRecords().size());
        assertEquals(187, newer.getBloodGlucoseRecords().get(1).getValue());
    }

    @Test
    public void aMeterAdvertisingAVendor16BitServiceIsMatched() {
        // Flags (discoverable) and a 16-bit service list holding 0xFE0A.
        byte[] scanRecord = {0x02, 0x01, 0x06, 0x03, 0x03, 0x0A, (byte) 0xFE, 0x00};
        // The profile for SELECT_PLUS2 must accept that service list.
        assertTrue(AdvertisementParser.matchesServices(scanRecord,
                ble.profile.DeviceProfileRegistry.forType(OneTouchDeviceType.SELECT_PLUS2)));
    }

    @Test
    public void vueMeterReadsRecordsInBulk() {
        GlucoseMeter meter = meterWithReadings();
        OneTouchDevice device = device(OneTouchDeviceType.VERIO_VUE);
        GlucoseCounterOperation.GlucoseCounterResult counters = run(new GlucoseCounterOperation(context, null, device), meter);
        // With a null test type the VERIO_VUE device reads the same three records, the middle one
        // being 187.
        BloodGlucoseRecordResponse response = run(new GlucoseRecordsOperation(context, null, device, counters, null,
                null, false, false, -1), meter);
        assertEquals(3, response.getBloodGlucoseRecords().size());
        assertEquals(187, response.getBloodGlucoseRecords().get(1).getValue());
    }

    @Test
    public void aBulkRecordWithAMealTagOfANewerMeterKeepsTheBatch() {
        // Two records of fourteen bytes, starting at 0 and 14, with values at offsets 6 and 20;
        // both must survive the unknown byte at 9.
        byte[] data = new byte[28];
        data[0] = 1;
        data[6] = 104;
        data[9] = 3; // a meal tag this app does not know
        data[14] = 2;
        data[20] = 92;
        List<BloodGlucoseRecord> records = new ble.response.BulkGlucoseRecordCommand(1, 2).parseRecords(data);
        assertEquals(2, records.size());
        assertEquals(92, records.get(1).getValue());
    }

    @Test
    public void deviceInfoReadsTargetsUnitAndTheClockSet() {
        GlucoseMeter meter = meterWithReadings();
        // Unit code 1 must read back as MMOLL.
        meter.setUnit(1);
        // Of these four targets only 180 and 70 are checked, as HIGH and LOW.
        meter.setTarget(10, 180);
        meter.setTarget(9, 70);
        meter.setTarget(11, 80);
        meter.setTarget(12, 130);
        // Cut to whole seconds to match the meter's clock resolution.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Sets the clock one day, 86,400,000 ms, behind now; the last assertion allows 5 s of
        // drift.
        run(new ClockSyncOperation(context, null, device(OneTouchDeviceType.SELECT_PLUS2), now - 86_400_000L), meter);
        OneTouchDeviceInfo info = run(new DeviceInfoOperation(context, null, device(OneTouchDeviceType.SELECT_PLUS2), false), meter);
        assertEquals(UnitOfMeasure.MMOLL, info.getUnitOfMeasure());
        assertEquals(Integer.valueOf(180), info.getBloodGlucoseTargets().get(BloodGlucoseTargetType.HIGH));
        assertEquals(Integer.valueOf(70), info.getBloodGlucoseTargets().get(BloodGlucoseTargetType.LOW));
        // Three, one per reading added to the meter.
        assertEquals(3, info.getGlucoseRecordCount());
        assertEquals("FW-1.0", info.getSoftwareVersion());
        assertTrue(Math.abs(info.getClock() - (now - 86_400_000L)) < 5_000L);
    }
}
