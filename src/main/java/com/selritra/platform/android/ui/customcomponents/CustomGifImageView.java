/*
 * View that plays an animated image decoded with android.graphics.Movie from a raw resource. The
 * resource comes from setGifImageResource or from a "background" attribute during XML inflation.
 * prepareMovie decodes the image, sets the measured size, stores the duration in a static field
 * and requests layout. onDraw picks the frame from elapsed time, scales it to fill the view and
 * invalidates itself to keep the animation running.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.platform.android.R;

import java.io.IOException;
import java.io.InputStream;

public class CustomGifImageView extends View {

    private final Context context;
    private InputStream gifStream;
    /**
     * This field is static and shared by every instance, so GetDuration returns the duration of
     * whichever image was prepared last.
     */
    private static int duration;
    private static int spareCounter;
    /**
     * 0 means the view has not been drawn yet. The first onDraw sets it to the current uptime.
     */
    private long startTime;
    private Movie movie;

    /**
     * Set from the blue_star_gif drawable's intrinsic size and used as the measured size. Both
     * stay 0 until a resource is set.
     */
    private int width;
    private int height;

    /**
     * This constructor does not scan attributes, so nothing is drawn until setGifImageResource is
     * called.
     */
    public CustomGifImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomGifImageView(Context context, AttributeSet attrs) {
        // Passes defStyle 0 so that the attribute scan in the three-argument constructor also runs
        // for XML inflation.
        this(context, attrs, 0);
    }

    public CustomGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // If an attribute is named "background", its value with the leading character dropped
        // must parse as a resource id, e.g. "@1234" gives 1234. Otherwise parsing throws.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("background".equals(attrs.getAttributeName(i))) {
                    int id = Integer.parseInt(attrs.getAttributeValue(i).substring(1));
                    setGifImageResource(id);
                    break;
                }
            }
        }
    }

    public static int GetDuration() {
        return duration;
    }

    private void setDuration(int duration) {
        CustomGifImageView.duration = duration;
    }

    private void prepareMovie() {
        setFocusable(true);
        movie = Movie.decodeStream(gifStream);
        width = movie.width();
        height = movie.height();
        Drawable vectordrawable =  AppCompatResources.getDrawable(context, R.drawable.blue_star_gif);
        // The measured size comes from the drawable's intrinsic size, which overwrites the image's
        // own size. onDraw then stretches the image to fit.
        width = vectordrawable.getIntrinsicWidth();
        height = vectordrawable.getIntrinsicHeight();
        setDuration(movie.duration());
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long currentTime = android.os.SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = currentTime;
        }

        if (movie != null) {
            int duration = movie.duration();
            if (duration == 0) {
                // A zero duration falls back to 5000 ms, which avoids taking a remainder by zero
                // for still images.
                duration = 5000;
            }
            // Example: if the first draw was at 1000 ms and the current time is 13500 ms with a
            // 5000 ms duration, 12500 % 5000 gives frame time 2500.
            int relTime = (int) ((currentTime - startTime) % duration);
            movie.setTime(relTime);
            int width_ = getWidth();
            int height_ = getHeight();
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            int gifWidth = getWidth();
            int gifHeight = getHeight();

            float scaleX = (float) gifWidth / (float) movie.width();
            float scaleY = (float) gifHeight / (float) movie.height();
            // Example: a 50x50 image in a 200x100 view gets scale factors 4 and 2, so it fills the
            // view without keeping its aspect ratio.
            canvas.scale(scaleX, scaleY);

            movie.draw(canvas, 1f, 1f);
            // Invalidating on every draw schedules the next frame, so the animation keeps running.
            invalidate();
        }
    }

    /**
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the parent's measure specs and is always the stored width and height,
        // 0x0 before any resource is set.
        setMeasuredDimension(width, height);
    }

    public void setGifImageResource(int id) {
        this.gifStream = context.getResources().openRawResource(id);
        try {
            prepareMovie();
        } finally {
            try {
                // The stream is closed in finally even if decoding throws, and any error from
                // close is ignored.
                gifStream.close();
            } catch (IOException ignored) {
            }
        }
    }

}
