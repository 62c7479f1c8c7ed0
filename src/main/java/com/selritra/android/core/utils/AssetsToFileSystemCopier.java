package com.selritra.android.core.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled in the application's assets.
 */
public class AssetsToFileSystemCopier {

	/**
	 * @return the UTF-8 text of assets/folder/file, or null when it cannot be read
	 */
	public static String getResourceFileAsString(Context context, String folder, String file) {
		try (InputStream in = context.getAssets().open(folder + "/" + file)) {
			return new String(IOUtils.toByteArrayUsingOutputStream(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
