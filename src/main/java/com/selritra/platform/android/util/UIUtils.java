/*
 * Applies theme colors to drawables and color lists, and offers small window, list and dialog
 * helpers. Most color methods ask ThemeManager for a key and treat 0 as no value, so a missing key
 * leaves the drawable as it was. State-list and layer drawables are walked item by item, and their
 * GradientDrawable children are recolored through the gradient helpers. The two color-string
 * methods instead parse the key itself as a color. A single progress dialog is tracked in a static
 * field shared by showDialog, dismissDialog and isDialogVisible, so at most one is shown through
 * these methods at a time.
 */
package com.selritra.platform.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selritra.platform.android.ui.customcomponents.CustomTextInputEditText;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class UIUtils {

    /**
     * The progress dialog last shown by showDialog, or null; it is replaced on each showDialog and
     * cleared by dismissDialog or by that dialog's own dismiss listener.
     */
    private static  AlertDialog currentDialog;
    /**
     * Parses themeColorKey as a color string such as "#RRGGBB" rather than looking it up, and
     * throws IllegalArgumentException if it cannot be parsed. Only a GradientDrawable is
     * recolored, in place, and the same instance is returned. A parsed value of 0 (fully
     * transparent black) leaves the drawable unchanged.
     */
    public static Drawable updateBackgroundColor(@NonNull String themeColorKey, Drawable drawable) {
        int color =  Color.parseColor(themeColorKey);
        if (color != 0) {
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
        }
        return drawable;
    }

    /**
     * Uses the same parsing as updateBackgroundColor, but sets a stroke whose width is converted
     * from dp to pixels with the system density and then truncated, e.g. 1.5 dp at density 1.5
     * gives 2.25, so a 2 px stroke.
     */
    public static Drawable updateBorderColor(@NonNull String themeColorKey, Drawable drawable,float widthInDp) {
        int color = Color.parseColor(themeColorKey);
        if (color != 0) {
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setStroke((int)(widthInDp * Resources.getSystem().getDisplayMetrics().density), color);
            }
        }
        return drawable;
    }

    /**
     * Resolves the color through getThemeColorInInt, then drops the alpha byte and pads to six hex
     * digits, e.g. 0x800000FF becomes "#0000FF".
     */
    public static String getThemeColorInHex(@NonNull Context context, @NonNull String themeColorKey, @AttrRes int fallbackAttrRes) {
        // Resolve the color
        int color = getThemeColorInInt(context, themeColorKey,fallbackAttrRes);
        // Convert the color to a hex string
        String hexColor = String.format("#%06X", 0xFFFFFF & color);
        return hexColor;
    }
    /**
     * Returns the ThemeManager value for the key, or, when that is 0, the data of the fallback
     * theme attribute resolved with references followed.
     */
    public static int getThemeColorInInt(@NonNull Context context, @NonNull String themeColorKey, @AttrRes int fallbackAttrRes) {
        // Try to get the color from the ThemeManager
        int color = ThemeManager.getColorValue(themeColorKey);
        if(color==0)
        {
            // If the color is 0, use the attribute resource to get the theme color
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(fallbackAttrRes, typedValue, true);
            color=typedValue.data;
        }
        return color;
    }
    /**
     * Tints only GradientDrawable and VectorDrawable instances, and only when the key has a
     * nonzero theme color; other drawables pass through unchanged.
     */
    public static Drawable applyThemedTint(@NonNull String themeColorKey, Drawable drawable) {
        int color = ThemeManager.getColorValue(themeColorKey);
        if (color != 0) {
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setTint(color);
            }
           else if (drawable instanceof VectorDrawable) {
                ((VectorDrawable) drawable).setTint(color);
            }
        }
        return drawable;
    }
    /**
     * When the key has a theme color, recolors by type: a StateListDrawable item by item with
     * alternativeKey for inactive items, a GradientDrawable by fill, a VectorDrawable by an
     * SRC_ATOP color filter, and any other drawable by tint.
     */
    public static Drawable getThemedBackgroundForDrawable(@NonNull String themeColorKey, String alternativeKey, Drawable drawable) {
        int color = ThemeManager.getColorValue(themeColorKey);
        if (color != 0) {
            if (drawable instanceof StateListDrawable) {
                drawable =   getThemedBackgroundForSelectedStaeDrawable(themeColorKey,alternativeKey,(StateListDrawable)(drawable));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else if(drawable instanceof VectorDrawable)
            {
                ((VectorDrawable) drawable).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            } else {
                drawable.setTint(color);
            }
        }
        return drawable;
    }


    /**
     * hasBorder picks which key colors the fill: true uses themeColorKey, and false uses
     * alternativeKey, which is skipped when empty. Either way, a key with no theme color (0)
     * leaves the fill unchanged.
     */
    public static Drawable getThemedBackgroundForGradientDrawable(@NonNull String themeColorKey, String alternativeKey, GradientDrawable drawable, boolean hasBorder) {
        if(hasBorder)
        {
            int colorValue = ThemeManager.getColorValue(themeColorKey);
            if(colorValue != 0) {
                drawable.setColor(colorValue);
            }
        }
        else
        {
            if(!alternativeKey.isEmpty())
            {
                int colorValue = ThemeManager.getColorValue(alternativeKey);
                if(colorValue != 0) {
                    drawable.setColor(colorValue);
                }
            }
        }
        return drawable;
    }

    /**
     * Walks every state item. A GradientDrawable item whose state set counts as active gets the
     * primary color, one counted as inactive gets the alternative color, and other items are left
     * alone. The two checks never both hold, since their lists share no first entry and an empty
     * set counts as inactive only.
     */
    public static Drawable getThemedBackgroundForSelectedStaeDrawable(@NonNull String themeColorKey, String alternativeKey, StateListDrawable drawable) {

        for (int i = 0; i < drawable.getStateCount(); i++) {
            int[] stateSet = drawable.getStateSet(i);
            Drawable stateDrawable = drawable.getStateDrawable(i);
            boolean isActiveState = hasActiveState(stateSet);
            boolean isInactiveState = hasInactiveState(stateSet);
            if (stateDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) stateDrawable;
                if (isActiveState) {
                    getThemedBackgroundForGradientDrawable(themeColorKey,alternativeKey,gradientDrawable,true);
                } else if (isInactiveState) {
                    getThemedBackgroundForGradientDrawable(themeColorKey,alternativeKey,gradientDrawable,false);

                }
            }
        }
        return drawable;
    }
    /**
     * Only the first attribute of the state set is compared, so {state_pressed, -state_enabled}
     * counts as active. state_enabled and state_focused are in the list, so an enabled or focused
     * item counts as active too.
     */
    private static boolean hasActiveState(int[] stateSet) {
        // An empty stateSet means the default state
        if (stateSet.length == 0) {
            return false;
        }

        // Define the active states
        int[][] activeStates = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_enabled},
                {android.R.attr.state_checked},
                {android.R.attr.state_focused}
        };

        // Check if the stateSet matches any of the active states
        for (int[] activeState : activeStates) {
            if (activeState[0] == stateSet[0]) {
                return true;
            }
        }

        return false;
    }
    /**
     * Negative attribute ids mean "not in that state". An empty set is the catch-all default item,
     * so it counts as inactive. An item starting with -state_focused matches neither this list nor
     * the active one.
     */
    private static boolean hasInactiveState(int[] stateSet) {
        // An empty stateSet means the default inactive state
        if (stateSet.length == 0) {
            return true;
        }

        // Define the inactive states
        int[][] inactiveStates = {
                {android.R.attr.state_empty},
                {-android.R.attr.state_pressed},
                {-android.R.attr.state_selected},
                {-android.R.attr.state_enabled},
                {-android.R.attr.state_checked}
        };

        // Check if the stateSet matches any of the inactive states
        for (int[] inactiveState : inactiveStates) {
            if (inactiveState[0] == stateSet[0]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks up the items for exactly {pressed} and {selected} and gives each GradientDrawable
     * found the key's fill color, plus a border when borderWidth is positive; each call checks for
     * a nonzero theme color itself. findStateDrawableIndex returns -1 when nothing matches, and
     * that entry is then skipped.
     */
    public static Drawable getThemedBackgroundForSelectedStateListDrawable(@NonNull String colorKey, StateListDrawable drawable, float borderWidth) {
        // Define the state sets for pressed and selected
        int[][] stateSets = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected}
        };

        // Iterate over the state sets and update the Drawable
        for (int[] stateSet : stateSets) {
            int index = drawable.findStateDrawableIndex(stateSet);
            if (index > -1) {
                Drawable itemDrawable = drawable.getStateDrawable(index);
                if (itemDrawable != null && itemDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) itemDrawable;
                    getThemedBackgroundForDrawable(colorKey,"",gradientDrawable);
                    if (borderWidth > 0) {
                        getThemedBorder(colorKey,"",gradientDrawable,borderWidth);
                    }
                }
            }
        }

        return drawable;
    }

    /**
     * Builds a new list rather than changing the given one. Order matters because ColorStateList
     * picks the first matching entry, so the empty set stays last as the default.
     */
    public static ColorStateList getThemedColorList(@NonNull String colorKey, ColorStateList colorStateList) {
        // Define the state sets for pressed, selected, empty and default
        int[][] stateSets = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_empty},
                {}
        };

        // Create an array of colors for each state set
        int[] colors = new int[stateSets.length];

        // Get the theme color
        int themeColor = ThemeManager.getColorValue(colorKey);

        // A nonzero theme color replaces the pressed and selected colors; otherwise they are
        // copied from the original list, with 0 when it has no color for that state.
        if (themeColor != 0) {
            colors[0] = themeColor;
            colors[1] = themeColor;
        } else {
            colors[0] = colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
            colors[1] = colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
        }

        // The empty-state and default colors always come from the original list.
        colors[2] = colorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0);
        colors[3] = colorStateList.getColorForState(new int[]{}, 0);


        // Create a new ColorStateList with the updated colors
        return new ColorStateList(stateSets, colors);
    }

    /**
     * Uses two states: the checked color becomes the theme color when that is nonzero, and the
     * unchecked color is always copied from the original list.
     */
    public static ColorStateList getThemedCheckedColorList(@NonNull String colorKey, ColorStateList colorStateList) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},  // checked state
                new int[]{-android.R.attr.state_checked}
        };

        int themeColor = ThemeManager.getColorValue(colorKey);
        int[] colors = new int[]{
                themeColor != 0 ? themeColor : colorStateList.getColorForState(new int[]{android.R.attr.state_checked}, 0),  // color for checked state
                colorStateList.getColorForState(new int[]{-android.R.attr.state_checked}, 0)

        };
        return new ColorStateList(states, colors);
    }
    /**
     * The checks are separate ifs, not else-ifs, but each helper returns the same instance it was
     * given, so at most one branch applies per drawable. Nothing changes unless themeColorKey has
     * a nonzero theme color.
     */
    public static Drawable getThemedBorder(@NonNull String themeColorKey, String alternativeKey, Drawable drawable,float borderWidth) {
        int colorValue = ThemeManager.getColorValue(themeColorKey);
        if (colorValue != 0) {
            if (drawable instanceof StateListDrawable) {
                drawable = getThemedBorderForSelectedStaeDrawable(themeColorKey, alternativeKey, (StateListDrawable) drawable, borderWidth);
            }
            if (drawable instanceof GradientDrawable) {
                drawable = getThemedBorderForGradientDrawable(themeColorKey, alternativeKey, (GradientDrawable) drawable, borderWidth,true);
            }
            if (drawable instanceof LayerDrawable) {
                drawable = getThemedBorderForLayerDrawable(themeColorKey, alternativeKey, (LayerDrawable) drawable, borderWidth,true);
            }
        }
        return drawable;
    }

    /**
     * Border counterpart of getThemedBackgroundForGradientDrawable: hasBorder chooses
     * themeColorKey or a non-empty alternativeKey. The stroke width is converted from dp with the
     * system density, e.g. 2 dp at density 3 gives 6 px.
     */
    public static Drawable getThemedBorderForGradientDrawable(@NonNull String themeColorKey, String alternativeKey, GradientDrawable drawable, float borderWidth,boolean hasBorder) {
        if(hasBorder)
        {
            int colorValue = ThemeManager.getColorValue(themeColorKey);
            if(colorValue != 0) {
                drawable.setStroke((int)(borderWidth * Resources.getSystem().getDisplayMetrics().density), colorValue);
            }
        }
        else
        {
            if(!alternativeKey.isEmpty())
            {
                int colorValue = ThemeManager.getColorValue(alternativeKey);
                if(colorValue != 0) {
                    drawable.setStroke((int)(borderWidth * Resources.getSystem().getDisplayMetrics().density), colorValue);
                }
            }
        }
        return drawable;
    }

    /**
     * Strokes every direct GradientDrawable layer with themeColorKey; other layers, including
     * nested layer drawables, are not entered. Nothing happens when hasBorder is false or the key
     * has no theme color.
     */
    public static Drawable getThemedBorderForLayerDrawable(@NonNull String themeColorKey, String alternativeKey, LayerDrawable drawable, float borderWidth,boolean hasBorder) {
        if(hasBorder && ThemeManager.getColorValue(themeColorKey) != 0) {
            for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
                Drawable layerDrawable = drawable.getDrawable(i);
                if (layerDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable;
                    getThemedBorderForGradientDrawable(themeColorKey,alternativeKey,gradientDrawable,borderWidth,hasBorder);
                }
            }
        }
        return drawable;
    }

    /**
     * Border version of the state walk: active items get a stroke in the primary color, and
     * inactive ones get a stroke in the alternative color when alternativeKey is non-empty.
     */
    public static Drawable getThemedBorderForSelectedStaeDrawable(@NonNull String themeColorKey, String alternativeKey, StateListDrawable drawable, float borderWidth) {

        for (int i = 0; i < drawable.getStateCount(); i++) {
            int[] stateSet = drawable.getStateSet(i);
            Drawable stateDrawable = drawable.getStateDrawable(i);
            boolean isActiveState = hasActiveState(stateSet);
            boolean isInactiveState = hasInactiveState(stateSet);
            if (stateDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) stateDrawable;
                if (isActiveState) {
                    getThemedBorderForGradientDrawable(themeColorKey,alternativeKey, gradientDrawable, borderWidth,true);
                } else if (isInactiveState) {
                    getThemedBorderForGradientDrawable(themeColorKey,alternativeKey, gradientDrawable, borderWidth,false);
                }
            }
        }

        return drawable;
    }
    /**
     * color is a color resource id resolved through ContextCompat, not an ARGB value.
     */
    public static void setWindowStatusBgColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    /**
     * Clears the translucent-status flag and asks for a stable fullscreen layout, so content is
     * laid out behind the status bar; the status bar color itself is not set here.
     */
    public static void makeScreenToolBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    /**
     * Each item is inflated fresh, with no recycled view, and measured with width at most 500 dp
     * and free height, e.g. 1500 px at density 3. For 3 items of 100 px, a 2 px divider and 8 px
     * top and bottom padding, the height is 300 + 4 + 16 = 320. The method does nothing without an
     * adapter, and the list must already have layout params.
     */
    public static void setListViewHeightBasedOnItems(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();

            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                float px = 500 * (listView.getResources().getDisplayMetrics().density);
                item.measure(View.MeasureSpec.makeMeasureSpec((int) px, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalItemsHeight += item.getMeasuredHeight();
            }

            int totalDividersHeight = listView.getDividerHeight() * Math.max(0, numberOfItems - 1);
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }


    /**
     * Shows an indeterminate spinner beside the message in a cancelable dialog, first dismissing
     * any dialog this class still holds. It creates views, so it must run on the UI thread.
     */
    public static void showDialog(Context context, String message) {
        if (currentDialog != null) {
            dismissDialog();
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(30,30, 30, 30);
        linearLayout.setGravity(Gravity.CENTER);
        // The same params object is set on the container and the spinner; a new one is made for
        // the text below.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(linearParams);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(linearParams);

        linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;

        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.parseColor("#000000"));
        // The size is in sp, the unit setTextSize(float) uses.
        tv.setTextSize(20);
        tv.setLayoutParams(linearParams);

        linearLayout.addView(progressBar);
        linearLayout.addView(tv);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A cancelable dialog can be closed by the user; the dismiss listener then clears
        // currentDialog if it still holds that dialog.
        builder.setCancelable(true);
        builder.setView(linearLayout);

        currentDialog = builder.create();
        currentDialog.setOnDismissListener(d -> {
            if (currentDialog == d) {
                currentDialog = null;
            }
        });
        currentDialog.show();

        // Copies the shown window's attributes and changes only width and height, to wrap content.
        if (currentDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(currentDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            currentDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Dismisses the tracked dialog if it is showing and forgets it either way; with no dialog it
     * does nothing.
     */
    public static void dismissDialog() {
        if (currentDialog != null) {
            if (isDialogVisible()) {
                currentDialog.dismiss();
            }
            currentDialog = null;
        }
    }


    public static boolean isDialogVisible() {
        if(currentDialog!=null)
        {
            return currentDialog.isShowing();
        }
        return false;
    }


    /**
     * Margins are in pixels; a view whose layout params lack margins is left unchanged without
     * error.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Returning false from onCreateActionMode cancels the selection action mode, so no copy or
     * paste menu appears; long-click and text selection are also turned off.
     */
    public static void HideCopyPasteOption(CustomTextInputEditText editText) {

        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
    }


}
