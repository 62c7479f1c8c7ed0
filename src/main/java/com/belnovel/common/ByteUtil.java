package com.belnovel.common;

import java.nio.charset.StandardCharsets;

/**
 * Conversions between bytes and their hex or text forms.
 */
public final class ByteUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private ByteUtil() {
	}

	/**
	 * Upper-case hex, two digits a byte, no separators: {0x0A, 0xFF} gives "0AFF". Null gives "".
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
		}
		return new String(out);
	}

	/**
	 * UTF-8 text of the bytes, with trailing NUL padding removed.
	 */
	public static String bytesToString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		int end = bytes.length;
		while (end > 0 && bytes[end - 1] == 0) {
			end--;
		}
		return new String(bytes, 0, end, StandardCharsets.UTF_8);
	}

	/**
	 * "0AFF" gives {0x0A, 0xFF}; either case is accepted. An odd length or a non-hex digit throws
	 * IllegalArgumentException.
	 */
	public static byte[] hexStringToByteArray(String hex) {
		String s = hex.trim();
		if (s.length() % 2 != 0) {
			throw new IllegalArgumentException("Hex string has an odd length");
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int high = Character.digit(s.charAt(i * 2), 16);
			int low = Character.digit(s.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("Not a hex string: " + hex);
			}
			out[i] = (byte) ((high << 4) | low);
		}
		return out;
	}
}
