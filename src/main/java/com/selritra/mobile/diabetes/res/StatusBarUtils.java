/*
 * Colours the status bar and reports system bar heights in pixels. On Android 15 and later the
 * window is laid out edge to edge, so a plain View is added to the decor view, sized from the
 * status-bar inset and painted. Older versions set the window's status bar colour directly. The
 * height helpers read the platform 'dimen' resources by name and return 0 when none is found.
 */
package com.selritra.mobile.diabetes.res;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public class StatusBarUtils {
    public static void applyStatusBarColor(@NonNull Window window, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Turning off decor fitting lets content draw behind the system bars, which is why a
            // painted view is then added to fill the status-bar strip.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View decorView = window.getDecorView();
            View statusBarView = new View(window.getContext());
            statusBarView.setBackgroundColor(color);
            ((ViewGroup) decorView).addView(statusBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
            ViewCompat.setOnApplyWindowInsetsListener(decorView, (decorView1, insets) -> {
                Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
                lp.height = statusBarInsets.top;
                statusBarView.setLayoutParams(lp);
                // Only the bottom padding is reset to 0 and the other sides are kept, so content
                // is not lifted by earlier bottom padding.
                decorView1.setPadding(decorView1.getPaddingLeft(), decorView1.getPaddingTop(), decorView1.getPaddingRight(), 0);
                return insets;
            });
            window.getAttributes().layoutInDisplayCutoutMode = 3;
            return;
        }
        // Below Android 15 the window paints the status bar itself, so no extra view or listener
        // is needed.
        window.setStatusBarColor(color);
    }

    /**
     * Replaces any listener already on the decor view, pads its top by the status-bar inset and
     * paints the whole decor view, so the colour shows in that padded strip; it uses the platform
     * WindowInsets.Type API.
     */
    @NonNull
    private static View applyStatusBarInsetBackground(Window window, int color) {
        View decorView = window.getDecorView();
        decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            android.graphics.Insets statusInset = windowInsets.getInsets(WindowInsets.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), statusInset.top,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.setBackgroundColor(color);
            return windowInsets;
        });
        return decorView;
    }

    /**
     * Any gap between the real display height and the usable display height is counted as a
     * navigation bar.
     */
    private static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point usableSize = new Point();
        display.getSize(usableSize);
        int usableHeight = usableSize.y;
        Point realSize = new Point();
        display.getRealSize(realSize);
        int realHeight = realSize.y;
        return realHeight != usableHeight;
    }

    public static int getNavigationBarHeight(Activity activity) {
        if(hasNavigationBar(activity)) {
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when no such resource exists, hence the > 0 check; a device
            // with a height gap but no such resource gets 0.
            @SuppressLint({"DiscouragedApi", "InternalInsetResource"}) int resourceId = resources.getIdentifier(
                    "navigation_bar_height", "dimen", "android");
            if(resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * Unlike the navigation-bar helper, this does not first check that the bar is shown, so it
     * returns the resource size even when the status bar is hidden.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if(resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
