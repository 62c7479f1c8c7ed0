package com.selritra.platform.android.ui.profile.imagecrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Round profile photos: getCroppedBitmap cuts a picture to the round shape the screens show.
 */
public class RoundedImageView {

    /**
     * Scales the bitmap to a square of the given side and returns it clipped to the circle that
     * fills that square; outside the circle it is transparent.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, int size) {
        Bitmap scaled = (bitmap.getWidth() != size || bitmap.getHeight() != size)
                ? Bitmap.createScaledBitmap(bitmap, size, size, false) : bitmap;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);
        return output;
    }
}
