/*
 * Wraps android.util.Log behind a global on/off switch and a minimum level, both held in volatile
 * statics so a change made on one thread is seen by the others. Each level has overloads for plain
 * text, printf-style text with Locale.US, a throwable, text with a throwable in either order, and
 * raw bytes as hex. All of them end in log, which picks the tag, applies the switch and the level,
 * and writes one entry.
 */
package com.belnovel.common;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's logger. Nothing is written until globalLoggingEnabled(true); messages below the level
 * set by setLogLevel (android.util.Log levels, VERBOSE = 2) are dropped. A tag set by setNextTag
 * is used for the next message only.
 */
public final class BelnovelLog {

	private static final String DEFAULT_TAG = "Belnovel";

	private static volatile boolean sEnabled = false;
	private static volatile int sLevel = Log.VERBOSE;
	/**
	 * Held per thread, so a tag set on one thread never labels another thread's message.
	 */
	private static final ThreadLocal<String> sNextTag = new ThreadLocal<>();

	private BelnovelLog() {
	}

	public static void globalLoggingEnabled(boolean enabled) {
		sEnabled = enabled;
	}

	public static void setLogLevel(int level) {
		sLevel = level;
	}

	public static void setNextTag(String tag) {
		sNextTag.set(tag);
	}

	public static void v(String message) { log(Log.VERBOSE, message, null); }
	public static void v(String format, Object... args) { log(Log.VERBOSE, format(format, args), null); }
	public static void v(Throwable t) { log(Log.VERBOSE, null, t); }
	public static void v(Throwable t, String message) { log(Log.VERBOSE, message, t); }
	public static void v(String message, Throwable t) { log(Log.VERBOSE, message, t); }
	public static void v(byte[] bytes) { log(Log.VERBOSE, ByteUtil.bytesToHexString(bytes), null); }

	public static void d(String message) { log(Log.DEBUG, message, null); }
	/**
	 * A call with exactly two String arguments binds to this overload rather than to the format
	 * one, so d("%s", "x") logs x under the tag "%s".
	 */
	public static void d(String tag, String message) { setNextTag(tag); log(Log.DEBUG, message, null); }
	public static void d(String format, Object... args) { log(Log.DEBUG, format(format, args), null); }
	public static void d(Throwable t) { log(Log.DEBUG, null, t); }
	public static void d(Throwable t, String message) { log(Log.DEBUG, message, t); }
	public static void d(String message, Throwable t) { log(Log.DEBUG, message, t); }
	public static void d(byte[] bytes) { log(Log.DEBUG, ByteUtil.bytesToHexString(bytes), null); }

	public static void i(String message) { log(Log.INFO, message, null); }
	public static void i(String format, Object... args) { log(Log.INFO, format(format, args), null); }
	public static void i(Throwable t) { log(Log.INFO, null, t); }
	public static void i(Throwable t, String message) { log(Log.INFO, message, t); }
	public static void i(String message, Throwable t) { log(Log.INFO, message, t); }
	public static void i(byte[] bytes) { log(Log.INFO, ByteUtil.bytesToHexString(bytes), null); }

	public static void w(String message) { log(Log.WARN, message, null); }
	public static void w(String format, Object... args) { log(Log.WARN, format(format, args), null); }
	public static void w(Throwable t) { log(Log.WARN, null, t); }
	public static void w(Throwable t, String message) { log(Log.WARN, message, t); }
	public static void w(String message, Throwable t) { log(Log.WARN, message, t); }
	public static void w(byte[] bytes) { log(Log.WARN, ByteUtil.bytesToHexString(bytes), null); }

	public static void e(String message) { log(Log.ERROR, message, null); }
	public static void e(String format, Object... args) { log(Log.ERROR, format(format, args), null); }
	public static void e(Throwable t) { log(Log.ERROR, null, t); }
	public static void e(Throwable t, String message) { log(Log.ERROR, message, t); }
	public static void e(String message, Throwable t) { log(Log.ERROR, message, t); }
	public static void e(byte[] bytes) { log(Log.ERROR, ByteUtil.bytesToHexString(bytes), null); }

	/**
	 * A malformed format or mismatched arguments make String.format throw, and the raw format
	 * string is logged instead.
	 */
	private static String format(String format, Object... args) {
		try {
			return String.format(Locale.US, format, args);
		} catch (RuntimeException e) {
			return format;
		}
	}

	private static void log(int level, String message, Throwable t) {
		// The pending tag is read and cleared before the switch and level checks, so even a
		// dropped message uses it up and the next message gets the default tag.
		String tag = sNextTag.get();
		sNextTag.remove();
		// Levels are android.util.Log's constants in rising order. After setLogLevel(Log.WARN),
		// which is 5, DEBUG (3) and INFO (4) messages are dropped while w and e pass.
		if (!sEnabled || level < sLevel) {
			return;
		}
		// A call with only a throwable logs just its stack trace, after an empty first line.
		String text = message == null ? "" : message;
		if (t != null) {
			text = text + '\n' + Log.getStackTraceString(t);
		}
		Log.println(level, tag == null ? DEFAULT_TAG : tag, text);
	}
}
