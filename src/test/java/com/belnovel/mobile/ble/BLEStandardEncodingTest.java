/*
 * Checks, without a device, the byte encodings BLEStandard builds and parses: glucose Record
 * Access Control Point commands, the Date Time and Current Time characteristics, and the SFLOAT,
 * FLOAT and UINT16 value formats. Each check compares against bytes laid out as the Bluetooth
 * standard defines them.
 */
package com.belnovel.mobile.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BLEStandardEncodingTest {

	@Test
	public void racpCommandsTimeAndValuesFollowTheSigEncoding() {
		// Opcode 1 reports stored records, operator 3 means greater than or equal, filter 1 is the
		// sequence number, and 0x0123 follows low byte first as 0x23, 0x01.
		assertArrayEquals(new byte[]{0x01, 0x03, 0x01, 0x23, 0x01},
				BLEStandard.Glucose.RecordAccessControlPoint.getRecordsGreaterThanOrEqualCommand(0x0123));
		// Operator 6 asks for the last record; opcode 4 with operator 1 asks for the count of all
		// records.
		assertArrayEquals(new byte[]{0x01, 0x06}, BLEStandard.Glucose.RecordAccessControlPoint.getLatestRecordCommand());
		assertArrayEquals(new byte[]{0x04, 0x01}, BLEStandard.Glucose.RecordAccessControlPoint.getNumberOfStoredRecords());

		// Date Time: year little-endian, month from 1; it reads back to the same second.
		Date date = new GregorianCalendar(2025, Calendar.MARCH, 9, 14, 5, 30).getTime();
		byte[] dateTime = BLEStandard.DateTime.get(date);
		// Calendar.MARCH is 2 in Java, so the month byte 3 shows the shift to months counted from
		// 1.
		assertArrayEquals(new byte[]{(byte) 0xE9, 0x07, 3, 9, 14, 5, 30}, dateTime);
		assertEquals(date, BLEStandard.DateTime.parseOrNull(0, dateTime));
		// A month byte of 0 gives null rather than a Date.
		assertNull(BLEStandard.DateTime.parseOrNull(0, new byte[]{(byte) 0xE9, 0x07, 0, 9, 14, 5, 30}));
		// From offset 1 only six of the seven bytes a Date Time needs remain, and the result is
		// null.
		assertNull(BLEStandard.DateTime.parseOrNull(1, dateTime));

		// Current Time: the Date Time of now, then day of week Monday 1 .. Sunday 7.
		byte[] now = BLEStandard.CurrentTimeService.getCurrentTime();
		Calendar calendar = Calendar.getInstance();
		assertEquals(10, now.length);
		// Rebuilds the year from the first two bytes, low byte first.
		assertEquals(calendar.get(Calendar.YEAR), (now[0] & 0xFF) | ((now[1] & 0xFF) << 8));
		// Calendar numbers Sunday 1 to Saturday 7; Sunday maps to 7 and every other day drops by
		// one, so Monday's 2 becomes 1.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(dayOfWeek, now[7]);

		// SFLOAT F072 is 114 x 10^-1, FLOAT FF000E6E is 3694 x 10^-1, 07FF is NaN; UINT16 either way round.
		assertEquals("11.4", BLEStandard.Util.readBigDecimalFromCharacteristic(new byte[]{0x72, (byte) 0xF0}, BluetoothGattCharacteristic.FORMAT_SFLOAT, 0).toPlainString());
		assertEquals("369.4", BLEStandard.Util.readBigDecimalFromCharacteristic(new byte[]{0x6E, 0x0E, 0x00, (byte) 0xFF}, BluetoothGattCharacteristic.FORMAT_FLOAT, 0).toPlainString());
		assertNull(BLEStandard.Util.readBigDecimalFromCharacteristic(new byte[]{(byte) 0xFF, 0x07}, BluetoothGattCharacteristic.FORMAT_SFLOAT, 0));
		// Low byte first gives 1 + 2 × 256 = 513; the extra true argument reads high byte first, 1
		// × 256 + 2 = 258.
		assertEquals(513, BLEStandard.Util.readBigDecimalFromCharacteristic(new byte[]{1, 2}, BluetoothGattCharacteristic.FORMAT_UINT16, 0).intValue());
		assertEquals(258, BLEStandard.Util.readBigDecimalFromCharacteristic(new byte[]{1, 2}, BluetoothGattCharacteristic.FORMAT_UINT16, 0, true).intValue());
	}
}
