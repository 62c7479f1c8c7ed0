package com.selritra.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.WDColorResource;
import com.selritra.mobile.diabetes.viewmodel.MenuListModel;
import com.selritra.platform.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.IntConsumer;

/**
 * Static helpers the screens share: keyboard, network state, sizes, bitmaps, list rows, web text
 * and the colours of glucose and blood-pressure readings.
 */
public class ViewUtils {

    /**
     * Receives a tap on a row added by AddMenuListToLayout: the section's position in the list
     * and the row's position inside that section.
     */
    public interface MenuItemClickListener {
        void onMenuItemClick(int sectionIndex, int itemIndex);
    }

    /**
     * Adds one row per MenuListModel to layout. menuSections holds the sections, each an
     * IWDObjectList of MenuListModel; a row shows its title and the drawable named by imageName.
     */
    public static void AddMenuListToLayout(Context context, ViewGroup layout, IWDObjectList menuSections,
                                           MenuItemClickListener listener) {
        if (context == null || layout == null || menuSections == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int sectionIndex = 0; sectionIndex < menuSections.Count(); sectionIndex++) {
            IWDObjectList section = (IWDObjectList) menuSections.GetItem(sectionIndex);
            for (int itemIndex = 0; section != null && itemIndex < section.Count(); itemIndex++) {
                MenuListModel menuItem = (MenuListModel) section.GetItem(itemIndex);
                View row = inflater.inflate(R.layout.global_default_list_item, layout, false);
                TextView titleView = row.findViewById(R.id.global_list_item_title);
                ImageView iconView = row.findViewById(R.id.global_list_item_imageView);
                titleView.setText(menuItem.title);
                int imageId = menuItem.imageName == null ? 0
                        : context.getResources().getIdentifier(menuItem.imageName, "drawable", context.getPackageName());
                if (imageId != 0) {
                    iconView.setImageResource(imageId);
                } else {
                    iconView.setVisibility(View.GONE);
                }
                final int clickedSection = sectionIndex;
                final int clickedItem = itemIndex;
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onMenuItemClick(clickedSection, clickedItem);
                    }
                });
                layout.addView(row);
            }
        }
    }

    /**
     * The file path behind a content uri string (the media store's data column), or the uri's own
     * path when the store does not know it. The image strings the upload callers hand over (the
     * profile picture, a food photo) are the image itself, base64 encoded: it is written to a file
     * in the cache, whose path is returned for the upload.
     */
    public static String GetFilePathFromURI(Context context, String uriString) {
        if (uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (uri.getScheme() == null && !new File(uriString).exists()) {
            File image = new File(context.getCacheDir(), "upload_image.jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(Base64.decode(uriString, Base64.DEFAULT));
                return image.getPath();
            } catch (IOException e) {
                // The image could not be written to the cache: there is no file to upload.
                return null;
            } catch (IllegalArgumentException e) {
                // Not an image either: the string's own path, as for a uri the store does not know.
            }
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex >= 0 && cursor.getString(columnIndex) != null) {
                    return cursor.getString(columnIndex);
                }
            }
        } catch (RuntimeException e) {
            // The provider may not expose a data column; the uri path is used then.
        }
        return uri.getPath();
    }

    /**
     * Drops the listeners, drawables and children a view tree holds, so a destroyed screen does
     * not keep its bitmaps and callbacks alive.
     */
    public static void UnbindReferences(View view) {
        if (view == null) {
            return;
        }
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (imageView.getDrawable() != null) {
                    imageView.getDrawable().setCallback(null);
                }
                imageView.setImageDrawable(null);
            }
            if (view instanceof WebView) {
                ((WebView) view).destroyDrawingCache();
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    UnbindReferences(viewGroup.getChildAt(i));
                }
                if (!(viewGroup instanceof AdapterView)) {
                    viewGroup.removeAllViews();
                }
            }
        } catch (RuntimeException e) {
            // A view that refuses to be cleared is left to the garbage collector.
        }
    }

    /**
     * The colour name of the reading's glucose section (WDColorResource), resolved to a colour.
     * A reading no slab covers gets the default colour.
     */
    public static int getColorFromBGValueAndActivityTypeId(double bgValue, int activityTypeId,
                                                           int afterMealTimeSlot, Context context) {
        String colorName = WDColorResource.BG_DEFAULT_COLOR;
        try {
            int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bgValue, activityTypeId, 0L, afterMealTimeSlot);
            if (sectionId != 0) {
                colorName = WDColorResource.getBgColorId(sectionId);
            }
        } catch (RuntimeException e) {
            // No targets for this activity type: the default colour stays.
        }
        return getColorFromName(context, colorName);
    }

    /**
     * The colour of the reading's blood-pressure zone (systolic and diastolic together).
     */
    public static int getColorFromBPValue(Context context, BloodPressure bloodPressure) {
        int zoneId = 0;
        try {
            zoneId = BPFeedbackHelper.GetZoneForBloodPressure(bloodPressure);
        } catch (RuntimeException e) {
            // No targets: zone 0 shows as in target.
        }
        return getColorFromName(context, WDColorResource.GetBpColorId(zoneId));
    }

    private static int getColorFromName(Context context, String colorName) {
        int colorId = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        if (colorId == 0) {
            colorId = R.color.bg_default_color;
        }
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Before-meal readings (before breakfast, lunch, dinner) get the before-meal icon, after-meal
     * readings the after-meal icon; other activity types have none.
     */
    public static Drawable getImageFromMealType(int activityTypeId, Context context) {
        switch (activityTypeId) {
            case 1:
            case 3:
            case 5:
                return ContextCompat.getDrawable(context, R.drawable.icon_before_meal_solid);
            case 2:
            case 4:
            case 6:
                return ContextCompat.getDrawable(context, R.drawable.icon_after_meal_solid);
            default:
                return null;
        }
    }

    /**
     * A copy of the bitmap with rounded corners (radius a tenth of the shorter side).
     */
    public static Bitmap getRoundedCornerImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Height of the on-screen navigation buttons: the real display height less the usable one.
     */
    public static int getSoftButtonsBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        display.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Hands the view's width to the listener: at once when it is laid out, else after its first
     * layout pass.
     */
    public static void getViewWidth(View view, IntConsumer widthListener) {
        if (view.getWidth() > 0) {
            widthListener.accept(view.getWidth());
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() <= 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                widthListener.accept(view.getWidth());
            }
        });
    }

    public static boolean hasPermanentMenuKey(Context context) {
        return ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * Hides the keyboard from the activity's focused view, if any.
     */
    public static void hideVirtualKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focusedView = activity.getCurrentFocus();
        if (focusedView == null) {
            focusedView = activity.getWindow().getDecorView();
        }
        hideVirturalKeyboard(focusedView);
    }

    /**
     * Hides the keyboard shown for this view's window.
     */
    public static void hideVirturalKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showVirturalKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows html text in the web view; relative links resolve against baseUrl (null: none).
     */
    public static void loadLocalUrl(WebView webView, String baseUrl, String html, boolean enableJavaScript) {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(enableJavaScript);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadDataWithBaseURL(baseUrl, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /**
     * Keeps the text's links clickable but draws them without an underline.
     */
    public static void removeLinkUnderlines(TextView textView) {
        Spannable spannable = new SpannableString(textView.getText());
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new URLSpan(urlSpan.getURL()) {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            }, start, end, 0);
        }
        textView.setText(spannable);
    }

    /**
     * Turns the bitmap upright for an EXIF orientation (ExifInterface.ORIENTATION_*); other values
     * leave it as it is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 2: // FLIP_HORIZONTAL
                matrix.setScale(-1, 1);
                break;
            case 3: // ROTATE_180
                matrix.setRotate(180);
                break;
            case 4: // FLIP_VERTICAL
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5: // TRANSPOSE
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6: // ROTATE_90
                matrix.setRotate(90);
                break;
            case 7: // TRANSVERSE
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8: // ROTATE_270
                matrix.setRotate(-90);
                break;
            default:
                return bitmap;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotated;
    }
}
