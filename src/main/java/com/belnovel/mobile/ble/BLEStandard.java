package com.belnovel.mobile.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Unit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Parsers and encoders for the Bluetooth SIG services the SDK reads: values are little-endian,
 * medical values are IEEE-11073 SFLOAT (16 bit) or FLOAT (32 bit), and date-times are the 7-byte
 * SIG Date Time (year u16, month, day, hours, minutes, seconds) in the phone's zone. A parse
 * failure leaves the measurement invalid instead of throwing.
 */
public final class BLEStandard {

	private BLEStandard() {
	}

	/**
	 * Base of the SIG measurements: the raw bytes, the device timestamp if it sent one, and
	 * whether the bytes parsed into a usable value.
	 */
	public abstract static class Measurement {
		public final byte[] data;
		public Date timestamp;
		protected boolean valid;

		protected Measurement(byte[] data) {
			this.data = data;
		}

		public boolean isValid() {
			return valid;
		}
	}

	/** Weight Measurement (2A9D). */
	public static final class WeightService {
		private WeightService() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			/** Raw weight field. */
			public BigDecimal unscaledWeight;
			/** Weight in unit: 0.005 kg or 0.01 lb a step. */
			public BigDecimal scaledWeight;
			public Unit.Weight unit = Unit.Weight.Kilograms;
			/** Height in metres (0.001 m a step) or inches (0.1 in a step), when sent. */
			public BigDecimal scaledHeight;
			/** Same value as scaledHeight. */
			public BigDecimal height;
			public BigDecimal bmi;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					boolean imperial = (flags & 0x01) != 0;
					int offset = 1;
					unscaledWeight = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_UINT16, offset);
					offset += 2;
					unit = imperial ? Unit.Weight.Pounds : Unit.Weight.Kilograms;
					scaledWeight = unscaledWeight.multiply(new BigDecimal(imperial ? "0.01" : "0.005")).stripTrailingZeros();
					if ((flags & 0x02) != 0) {
						timestamp = DateTime.parseOrNull(offset, data);
						offset += 7;
					}
					if ((flags & 0x04) != 0) {
						offset += 1; // user id
					}
					if ((flags & 0x08) != 0) {
						bmi = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_UINT16, offset).movePointLeft(1);
						BigDecimal rawHeight = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_UINT16, offset + 2);
						scaledHeight = imperial ? rawHeight.movePointLeft(1) : rawHeight.movePointLeft(3);
						height = scaledHeight;
					}
					// 0xFFFF is "measurement unsuccessful"
					valid = unscaledWeight.intValue() != 0xFFFF;
				} catch (RuntimeException e) {
					valid = false;
				}
			}
		}
	}

	/** Blood Pressure Measurement (2A35); kPa values are converted to mmHg. */
	public static final class BloodPressureService {
		private BloodPressureService() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			public BigDecimal systolic;
			public BigDecimal diastolic;
			public BigDecimal meanArterialPressure;
			public BigDecimal pulseRate;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					boolean kpa = (flags & 0x01) != 0;
					systolic = pressure(Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, 1), kpa);
					diastolic = pressure(Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, 3), kpa);
					meanArterialPressure = pressure(Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, 5), kpa);
					int offset = 7;
					if ((flags & 0x02) != 0) {
						timestamp = DateTime.parseOrNull(offset, data);
						offset += 7;
					}
					if ((flags & 0x04) != 0) {
						pulseRate = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
					}
					// A reading needs both pressures and the pulse.
					valid = systolic != null && diastolic != null && pulseRate != null;
				} catch (RuntimeException e) {
					valid = false;
				}
			}

			private static BigDecimal pressure(BigDecimal value, boolean kpa) {
				if (value == null || !kpa) {
					return value;
				}
				return value.multiply(new BigDecimal("7.50062")).setScale(0, RoundingMode.HALF_UP);
			}
		}
	}

	/** PLX Spot-check Measurement (2A5E). */
	public static final class PulseOximeter {
		private PulseOximeter() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			/** SpO2 in percent. */
			public BigDecimal measurement;
			public BigDecimal pulse;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					measurement = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, 1);
					pulse = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, 3);
					if ((flags & 0x01) != 0) {
						timestamp = DateTime.parseOrNull(5, data);
					}
					valid = measurement != null && pulse != null && measurement.signum() > 0 && measurement.compareTo(BigDecimal.valueOf(100)) <= 0;
				} catch (RuntimeException e) {
					valid = false;
				}
			}
		}
	}

	/** Temperature Measurement (2A1C); Fahrenheit is converted to Celsius. */
	public static final class HealthThermometer {
		private HealthThermometer() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			public BigDecimal temperature;
			public Unit.Temperature temperatureUnit = Unit.Temperature.Celsius;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					temperature = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_FLOAT, 1);
					if (temperature != null && (flags & 0x01) != 0) {
						temperature = temperature.subtract(BigDecimal.valueOf(32)).multiply(BigDecimal.valueOf(5))
								.divide(BigDecimal.valueOf(9), 1, RoundingMode.HALF_UP);
					}
					if ((flags & 0x02) != 0) {
						timestamp = DateTime.parseOrNull(5, data);
					}
					valid = temperature != null;
				} catch (RuntimeException e) {
					valid = false;
				}
			}
		}
	}

	/** Heart Rate Measurement (2A37). */
	public static final class HeartRateService {
		private HeartRateService() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			public BigDecimal value;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					int format = (flags & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
					value = Util.readBigDecimalFromCharacteristic(data, format, 1);
					// Sensor contact supported (bit 2) but not detected (bit 1 clear) gives no reading.
					boolean noContact = (flags & 0x04) != 0 && (flags & 0x02) == 0;
					valid = !noContact && value.signum() > 0;
				} catch (RuntimeException e) {
					valid = false;
				}
			}
		}
	}

	/** Glucose service: Measurement (2A18), Measurement Context (2A34) and the RACP (2A52). */
	public static final class Glucose {
		private Glucose() {
		}

		public static final class Measurement extends BLEStandard.Measurement {
			public int sequenceNumber;
			/** Concentration in unit: mg/dL or mmol/L. */
			public float glucose = Float.NaN;
			public Unit.Glucose unit = Unit.Glucose.MgPerDL;
			/** Base time plus the time offset. */
			public Date date;
			/** From the sensor status annunciation: result above or below what the meter can measure. */
			public Diabetes.OutOfRange outOfRange;

			public Measurement(byte[] data) {
				super(data);
				try {
					int flags = data[0] & 0xFF;
					sequenceNumber = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_UINT16, 1).intValue();
					date = DateTime.parseOrNull(3, data);
					int offset = 10;
					if (date != null && (flags & 0x01) != 0) {
						int minutes = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SINT16, offset).intValue();
						date = new Date(date.getTime() + minutes * 60000L);
					}
					if ((flags & 0x01) != 0) {
						offset += 2;
					}
					timestamp = date;
					if ((flags & 0x02) != 0) {
						BigDecimal concentration = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
						boolean molar = (flags & 0x04) != 0;
						unit = molar ? Unit.Glucose.MmolPerL : Unit.Glucose.MgPerDL;
						if (concentration != null) {
							// kg/L to mg/dL is x 100000, mol/L to mmol/L is x 1000
							glucose = concentration.movePointRight(molar ? 3 : 5).floatValue();
						}
						offset += 3;
					}
					if ((flags & 0x08) != 0) {
						int status = Util.readBigDecimalFromCharacteristic(data, BluetoothGattCharacteristic.FORMAT_UINT16, offset).intValue();
						if ((status & 0x20) != 0) {
							outOfRange = Diabetes.OutOfRange.HIGH;
						} else if ((status & 0x40) != 0) {
							outOfRange = Diabetes.OutOfRange.LOW;
						}
					}
					valid = date != null && !Float.isNaN(glucose);
				} catch (RuntimeException e) {
					valid = false;
				}
			}
		}

		public static final class MeasurementContext {
			public int sequenceNumber;
			public Diabetes.MealRelationship mealRelationship;
			public Diabetes.Event event;
			public Diabetes.OutOfRange outOfRange;

			public MeasurementContext() {
			}

			/**
			 * Fills context from the bytes: meal (1 preprandial .. 5 bedtime), and as event the
			 * medication, exercise or a minor/major health issue the meter recorded.
			 */
			public static void parse(byte[] bytes, MeasurementContext context) {
				int flags = bytes[0] & 0xFF;
				context.sequenceNumber = Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, 1).intValue();
				int offset = 3;
				if ((flags & 0x80) != 0) {
					offset += 1; // extended flags
				}
				if ((flags & 0x01) != 0) {
					offset += 3; // carbohydrate id and amount
				}
				if ((flags & 0x02) != 0) {
					int meal = bytes[offset] & 0xFF;
					Diabetes.MealRelationship[] meals = Diabetes.MealRelationship.values();
					context.mealRelationship = meal >= 1 && meal <= meals.length ? meals[meal - 1] : null;
					offset += 1;
				}
				boolean sick = false;
				if ((flags & 0x04) != 0) {
					int health = (bytes[offset] >> 4) & 0x0F;
					sick = health == 1 || health == 2;
					offset += 1;
				}
				boolean exercise = (flags & 0x08) != 0;
				boolean medication = (flags & 0x10) != 0;
				if (medication) {
					context.event = Diabetes.Event.MEDICATION;
				} else if (exercise) {
					context.event = Diabetes.Event.EXERCISE;
				} else if (sick) {
					context.event = Diabetes.Event.SICK;
				}
			}
		}

		/**
		 * A measurement with the context of the same sequence number, if the meter sent one.
		 */
		public static final class GlucoseReading {
			public final Measurement measurement;
			public final MeasurementContext context;
			public final int sequenceNumber;

			public GlucoseReading(Measurement measurement, MeasurementContext context) {
				this.measurement = measurement;
				this.context = context;
				this.sequenceNumber = measurement.sequenceNumber;
				if (context != null && context.outOfRange == null) {
					context.outOfRange = measurement.outOfRange;
				}
			}

			public boolean isValid() {
				return measurement.isValid() && (context == null || context.sequenceNumber == sequenceNumber);
			}
		}

		/** Orders readings by ascending sequence number. */
		public static final class GlucoseReadingComparator implements Comparator<GlucoseReading> {
			@Override
			public int compare(GlucoseReading a, GlucoseReading b) {
				return Integer.compare(a.sequenceNumber, b.sequenceNumber);
			}
		}

		/**
		 * Record Access Control Point commands: op code, operator, then the operand.
		 */
		public static final class RecordAccessControlPoint {
			static final byte OP_REPORT_STORED_RECORDS = 0x01;
			static final byte OP_REPORT_NUMBER_OF_RECORDS = 0x04;
			static final byte OPERATOR_ALL = 0x01;
			static final byte OPERATOR_GREATER_OR_EQUAL = 0x03;
			static final byte OPERATOR_LAST = 0x06;
			static final byte FILTER_SEQUENCE_NUMBER = 0x01;

			private RecordAccessControlPoint() {
			}

			/** 01 03 01 seqLo seqHi: report the records whose sequence number is at least sequenceNumber. */
			public static byte[] getRecordsGreaterThanOrEqualCommand(int sequenceNumber) {
				return new byte[]{OP_REPORT_STORED_RECORDS, OPERATOR_GREATER_OR_EQUAL, FILTER_SEQUENCE_NUMBER,
						(byte) (sequenceNumber & 0xFF), (byte) ((sequenceNumber >> 8) & 0xFF)};
			}

			/** 01 06: report the latest record. */
			public static byte[] getLatestRecordCommand() {
				return new byte[]{OP_REPORT_STORED_RECORDS, OPERATOR_LAST};
			}

			/** 04 01: report the number of stored records; the meter answers 05 00 countLo countHi. */
			public static byte[] getNumberOfStoredRecords() {
				return new byte[]{OP_REPORT_NUMBER_OF_RECORDS, OPERATOR_ALL};
			}
		}
	}

	/** Current Time (2A2B). */
	public static final class CurrentTimeService {
		private CurrentTimeService() {
		}

		/**
		 * 10 bytes: the Date Time of now, day of week (Monday 1 .. Sunday 7), fractions of a
		 * second in 1/256 and the adjust reason (0).
		 */
		public static byte[] getCurrentTime() {
			Calendar calendar = Calendar.getInstance();
			byte[] dateTime = DateTime.get(calendar.getTime());
			byte[] out = new byte[10];
			System.arraycopy(dateTime, 0, out, 0, 7);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			out[7] = (byte) (dayOfWeek == 0 ? 7 : dayOfWeek);
			out[8] = (byte) (calendar.get(Calendar.MILLISECOND) * 256 / 1000);
			out[9] = 0;
			return out;
		}
	}

	/** Date Time (2A08), in the phone's zone. */
	public static final class DateTime {
		private DateTime() {
		}

		/** year (u16 LE), month (1-12), day, hours, minutes, seconds. */
		public static byte[] get(Date date) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int year = calendar.get(Calendar.YEAR);
			return new byte[]{(byte) (year & 0xFF), (byte) ((year >> 8) & 0xFF),
					(byte) (calendar.get(Calendar.MONTH) + 1), (byte) calendar.get(Calendar.DAY_OF_MONTH),
					(byte) calendar.get(Calendar.HOUR_OF_DAY), (byte) calendar.get(Calendar.MINUTE),
					(byte) calendar.get(Calendar.SECOND)};
		}

		/**
		 * The Date Time at offset, or null when the bytes are too short or a field is unknown (0)
		 * or out of range.
		 */
		public static Date parseOrNull(int offset, byte[] bytes) {
			if (bytes == null || offset < 0 || bytes.length < offset + 7) {
				return null;
			}
			int year = (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
			int month = bytes[offset + 2] & 0xFF;
			int day = bytes[offset + 3] & 0xFF;
			int hours = bytes[offset + 4] & 0xFF;
			int minutes = bytes[offset + 5] & 0xFF;
			int seconds = bytes[offset + 6] & 0xFF;
			if (year < 1582 || year > 9999 || month < 1 || month > 12 || day < 1 || day > 31
					|| hours > 23 || minutes > 59 || seconds > 59) {
				return null;
			}
			GregorianCalendar calendar = new GregorianCalendar(year, month - 1, day, hours, minutes, seconds);
			calendar.setLenient(false);
			try {
				return calendar.getTime();
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	public static final class Util {
		private Util() {
		}

		public static BigDecimal readBigDecimalFromCharacteristic(byte[] bytes, int formatType, int offset) {
			return readBigDecimalFromCharacteristic(bytes, formatType, offset, false);
		}

		/**
		 * Reads a value in a BluetoothGattCharacteristic.FORMAT_* type (UINT8/16/32, SINT8/16/32,
		 * SFLOAT, FLOAT) at offset, little-endian unless bigEndian. SFLOAT and FLOAT give null for
		 * their NaN, NRes and infinity codes. Too few bytes throw IndexOutOfBoundsException.
		 */
		public static BigDecimal readBigDecimalFromCharacteristic(byte[] bytes, int formatType, int offset, boolean bigEndian) {
			int size = formatType & 0x0F;
			if (offset < 0 || bytes.length < offset + size) {
				throw new IndexOutOfBoundsException("Need " + size + " bytes at " + offset + ", have " + bytes.length);
			}
			long raw = 0;
			for (int i = 0; i < size; i++) {
				int b = bytes[offset + (bigEndian ? i : size - 1 - i)] & 0xFF;
				raw = (raw << 8) | b;
			}
			switch (formatType) {
				case BluetoothGattCharacteristic.FORMAT_UINT8:
				case BluetoothGattCharacteristic.FORMAT_UINT16:
				case BluetoothGattCharacteristic.FORMAT_UINT32:
					return BigDecimal.valueOf(raw);
				case BluetoothGattCharacteristic.FORMAT_SINT8:
				case BluetoothGattCharacteristic.FORMAT_SINT16:
				case BluetoothGattCharacteristic.FORMAT_SINT32:
					return BigDecimal.valueOf(signed(raw, size * 8));
				case BluetoothGattCharacteristic.FORMAT_SFLOAT: {
					int mantissa = (int) (raw & 0x0FFF);
					if (mantissa >= 0x07FE && mantissa <= 0x0802) {
						return null;
					}
					return BigDecimal.valueOf(signed(mantissa, 12)).scaleByPowerOfTen((int) signed(raw >> 12, 4));
				}
				case BluetoothGattCharacteristic.FORMAT_FLOAT: {
					int mantissa = (int) (raw & 0xFFFFFF);
					if (mantissa >= 0x7FFFFE && mantissa <= 0x800002) {
						return null;
					}
					return BigDecimal.valueOf(signed(mantissa, 24)).scaleByPowerOfTen((int) signed(raw >> 24, 8));
				}
				default:
					throw new IllegalArgumentException("Unknown format type " + formatType);
			}
		}

		private static long signed(long value, int bits) {
			long mask = 1L << (bits - 1);
			value &= (1L << bits) - 1;
			return (value ^ mask) - mask;
		}
	}
}
