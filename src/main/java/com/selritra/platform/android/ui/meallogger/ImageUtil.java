package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Prepares meal photos for food recognition: upright, square and JPEG-encoded.
 */
public class ImageUtil
{
	/**
	 * Scales the bitmap so that it covers width x height and cuts that size from its centre.
	 */
	public static Bitmap cropCenterImage(Bitmap bitmap, int width, int height)
	{
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
		int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
	}

	/** The bitmap as JPEG bytes at the given quality (0-100). */
	public static byte[] getByteArrayFromBitmap(Bitmap bitmap, int quality)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		return stream.toByteArray();
	}

	/**
	 * Decodes the image at the uri and turns it upright as its EXIF orientation tells; null when
	 * it cannot be read.
	 */
	public static Bitmap rotateBitmap(Context context, Uri uri)
	{
		try
		{
			Bitmap bitmap;
			try (InputStream in = open(context, uri))
			{
				bitmap = BitmapFactory.decodeStream(in);
			}
			int orientation;
			try (InputStream in = open(context, uri))
			{
				orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			}
			int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			if (bitmap == null || degrees == 0)
			{
				return bitmap;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	// A uri with no scheme is a plain file path (FoodSearchFragment passes one).
	private static InputStream open(Context context, Uri uri) throws IOException
	{
		return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
	}
}
