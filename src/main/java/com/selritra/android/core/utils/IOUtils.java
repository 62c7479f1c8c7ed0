package com.selritra.android.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers for the HTTP connector. Text is read as UTF-8; a null stream (no body) reads as
 * empty. Each method closes the stream it was given.
 */
public class IOUtils {

	public static String toStringUsingReader(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			char[] buffer = new char[4096];
			int count;
			while ((count = reader.read(buffer)) != -1) {
				text.append(buffer, 0, count);
			}
		}
		return text.toString();
	}

	public static byte[] toByteArrayUsingReader(InputStream in) throws IOException {
		return toStringUsingReader(in).getBytes(StandardCharsets.UTF_8);
	}

	public static byte[] toByteArrayUsingOutputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
		}
		return out.toByteArray();
	}

	/**
	 * Writes the text in the platform charset, the one its CONTENT-LENGTH is counted in.
	 */
	public static void toOutputStream(String text, OutputStream out) throws IOException {
		try {
			out.write(text.getBytes());
			out.flush();
		} finally {
			out.close();
		}
	}
}
