package com.selritra.platform.android.ui.behavioralhealth.utils;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;

/**
 * Util class for providing common functionality that can be shared by multiple BH Star Activity classes.
 */
public class BHActivityUtils {
    /**
     * Lets the activity content lay out behind the status bar and navigation bar, makes the status bar, app bar,
     * toolbar and navigation bar transparent and sets the BH Star background drawable on the window.
     *
     * @param activity            {@link Activity} instance calling this method.
     * @param navigationBar       {@link NavigationBar} instance calling this method.
     * @param removeBackgroundFor View whose background is made transparent.
     */
    public static void applyAppropriateUIChanges(Activity activity, NavigationBar navigationBar, View removeBackgroundFor) {
        // Resolved once and reused for every background this method makes transparent.
        final int TRANSPARENCY_COLOR = activity.getColor(R.color.transparent);
        //Lay out content behind status bar and navigation bar
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // set status bar to transparent
        activity.getWindow().setStatusBarColor(TRANSPARENCY_COLOR);

        if (navigationBar != null) {
            if (navigationBar.mAppBarLayout != null) {
                // set app bar layout and toolbar to transparent
                ViewCompat.setBackground(navigationBar.mAppBarLayout, new ColorDrawable(TRANSPARENCY_COLOR));
                // AppBarLayout drives its elevation through a state list animator, so a plain
                // elevation call can be overridden on the next state change; an empty state set
                // matches every state and holds elevation at 0.
                StateListAnimator stateListAnimator = new StateListAnimator();
                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(navigationBar.mAppBarLayout, "elevation", 0));
                navigationBar.mAppBarLayout.setStateListAnimator(stateListAnimator);
            }
            ViewCompat.setBackground(navigationBar.mToolbar, new ColorDrawable(TRANSPARENCY_COLOR));
            // set navigation bar background to transparent
            ViewCompat.setBackground(navigationBar, new ColorDrawable(TRANSPARENCY_COLOR));
        }

        // The content is laid out behind the transparent system bars, so this window drawable
        // shows through under them.
        ViewCompat.setBackground(activity.getWindow().getDecorView(), AppCompatResources
                .getDrawable(activity, R.drawable.bhstar_background));
        //Override the background for main screen view
        if (removeBackgroundFor != null) {
            // Lets the window drawable show through the main screen view instead of being covered
            // by it.
            ViewCompat.setBackground(removeBackgroundFor, new ColorDrawable(TRANSPARENCY_COLOR));
        }
    }


    /**
     * Same as applyAppropriateUIChanges except the window gets a solid colour instead of the
     * drawable.
     */
    public static void applyBHStarColorBg(Activity activity, NavigationBar navigationBar, View removeBackgroundFor) {
        final int TRANSPARENCY_COLOR = activity.getColor(R.color.transparent);
        //Lay out content behind status bar and navigation bar
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // set status bar to transparent
        activity.getWindow().setStatusBarColor(TRANSPARENCY_COLOR);

        if (navigationBar != null) {
            if (navigationBar.mAppBarLayout != null) {
                // set app bar layout and toolbar to transparent
                ViewCompat.setBackground(navigationBar.mAppBarLayout, new ColorDrawable(TRANSPARENCY_COLOR));
                // The single catch-all state keeps elevation at 0 whatever state the app bar
                // enters.
                StateListAnimator stateListAnimator = new StateListAnimator();
                stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(navigationBar.mAppBarLayout, "elevation", 0));
                navigationBar.mAppBarLayout.setStateListAnimator(stateListAnimator);
            }
            ViewCompat.setBackground(navigationBar.mToolbar, new ColorDrawable(TRANSPARENCY_COLOR));
            // set navigation bar background to transparent
            ViewCompat.setBackground(navigationBar, new ColorDrawable(TRANSPARENCY_COLOR));
        }

        // Solid colour here; applyAppropriateUIChanges uses the drawable for this step.
        ViewCompat.setBackground(activity.getWindow().getDecorView(), new ColorDrawable(activity
        .getColor(R.color.bh_star_global_background_color)));
        //Override the background for main screen view
        if (removeBackgroundFor != null) {
            ViewCompat.setBackground(removeBackgroundFor, new ColorDrawable(TRANSPARENCY_COLOR));
        }
    }

    /**
     * Util method which lets the content lay out behind the system bars and makes the Android navigation bar
     * transparent.
     *
     * @param activity {@link Activity} instance calling this method.
     */
    public static void hideAndroidNavigationBar(Activity activity) {
        // The navigation bar stays on screen and only turns transparent; the status bar colour is
        // left as it is.
        final int TRANSPARENCY_COLOR = activity.getColor(R.color.transparent);
        //Lay out content behind status bar and navigation bar
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // set navigation bar background color
        activity.getWindow().setNavigationBarColor(TRANSPARENCY_COLOR);
    }

    /**
     * Util method to apply custom font for bottom navigation bar.
     *
     * @param context {@link Context} of the java class instance.
     * @param view    {@link View} instance to traverse through.
     */
    public static void setBottomNavigationFont(Context context, View view) {
        // Each recursive call has its own catch, so a failure on one TextView skips only that view
        // and the rest of the tree is still visited.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    setBottomNavigationFont(context, group.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                // A new Typeface is loaded from assets for every TextView found.
                Typeface bHCoachCoachFont = Typeface.createFromAsset(context.getAssets(),
                        "Font/Museosans-Bold.otf");
                ((TextView) view).setTypeface(bHCoachCoachFont);

            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Util method to make {@link NavigationBar} transparent.
     *
     * @param navigationBar {@link View} instance.
     */
    public static void transparentNavigationBar(NavigationBar navigationBar) {
        // navigationBar must be non-null here; it is used without a check. Elevation is set
        // directly rather than through a state list animator.
        final int TRANSPARENCY_COLOR = navigationBar.getContext().getColor(R.color.transparent);
        if (navigationBar.mAppBarLayout != null) {
            ViewCompat.setBackground(navigationBar.mAppBarLayout, new ColorDrawable(TRANSPARENCY_COLOR));
            ViewCompat.setElevation(navigationBar.mAppBarLayout, 0);
        }
        ViewCompat.setBackground(navigationBar.mToolbar, new ColorDrawable(TRANSPARENCY_COLOR));
        ViewCompat.setBackground(navigationBar, new ColorDrawable(TRANSPARENCY_COLOR));
        ViewCompat.setElevation(navigationBar, 0);
    }
}
