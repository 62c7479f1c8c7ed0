/*
 * Button that resolves color keys from its XML attributes through ThemeManager and writes the
 * resulting colors into its background drawable, border stroke, text color and compound-drawable
 * tint. The two-argument constructor reads all keys, then calls applyThemeColors, which acts on
 * the background's drawable type. A StateListDrawable is walked item by item, and each
 * GradientDrawable item is classified as enabled or disabled; a lone GradientDrawable follows
 * isEnabled(); a RippleDrawable only gets the text color. Every key lookup treats a resolved value
 * of 0 as absent and leaves the existing color in place. The public setters later rebuild the text
 * ColorStateList or the icon tint from the same stored keys.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.TextViewCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class LatoButton extends AppCompatButton {
    /**
     * Theme color keys read from XML. Each stays null when its attribute is absent or the
     * one-argument constructor is used, and every apply step skips a null key.
     */
    private String backgroundColorKey;
    private String textColorKey;
    private String borderColorKey;
    private String disabledBackgroundColorKey;
    private String disabledTextColorKey;
    private String disabledBorderColorKey;
    /**
     * Border width as read from XML (default 0), multiplied by the system display density when a
     * stroke is drawn. For example, 1.5 at density 2.0 gives a 3 px stroke, while at density 1.5
     * it gives 2.25, truncated to 2 px.
     */
    private float strokeWidth;
    private String drawableTintColorKey;
    public LatoButton(Context context) {
        // Passing null attributes skips the whole attribute block, so no keys, theme colors or
        // typeface are applied.
        this(context, null);
    }

    public LatoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null)
        {
            // All keys must be read before applyThemeColors runs, because the apply methods
            // consult the fields rather than the TypedArray.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LatoButton);
            // This is -1 when textStyle is absent; the value is handed to TypefaceCache unchanged.
            int style = a.getInt(R.styleable.LatoButton_textStyle, -1);
            backgroundColorKey = a.getString(R.styleable.LatoButton_backgroundColorKey);
            textColorKey = a.getString(R.styleable.LatoButton_textColorKey);
            borderColorKey = a.getString(R.styleable.LatoButton_borderColorKey);
            disabledBackgroundColorKey = a.getString(R.styleable.LatoButton_disabledBackgroundColorKey);
            disabledTextColorKey = a.getString(R.styleable.LatoButton_disabledTextColorKey);
            disabledBorderColorKey = a.getString(R.styleable.LatoButton_disabledBorderColorKey);
            strokeWidth = a.getFloat(R.styleable.LatoButton_strokeWidthKey, 0);
            drawableTintColorKey = a.getString(R.styleable.LatoTextView_drawableTintColorKey);
            // Runs after super() has installed the XML background, which is the drawable the theme
            // colors are written into.
            applyThemeColors(attrs);
            a.recycle();
            // Layout preview skips the asset-based typeface lookup.
            if (!isInEditMode()) {
                setTypeface(TypefaceCache.get(context.getAssets(), style));
            }
        }
    }
    /* ------------------ Background & Outline Color Handling ------------------ */

    /**
   * Applies background, text and outline colors from theme to GradientDrawable
   */
  private GradientDrawable applyGradientColors(GradientDrawable shape, boolean isEnabled) {

          // The flag picks one key triple. Text color is set on the button itself, so when this
          // runs for several state items, the last call decides the text color.
          if (isEnabled) {
              if (backgroundColorKey != null) {
                  int bgColor = ThemeManager.getColorValue(backgroundColorKey);
                  if (bgColor != 0) {
                      shape.setColor(bgColor);
                  }
              }

              if (textColorKey != null) {
                  int txtColor = ThemeManager.getColorValue(textColorKey);
                  if (txtColor != 0) {
                      setTextColor(txtColor);
                  }
              }

              if (borderColorKey != null) {
                  int borderColor = ThemeManager.getColorValue(borderColorKey);
                  if (borderColor != 0) {
                      // Density comes from Resources.getSystem(), not from this view's context.
                      int width = (int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density);
                      shape.setStroke(width, borderColor);
                  }
              }
          }else {
              // Disabled background color
              if (disabledBackgroundColorKey != null) {
                  int bgColor = ThemeManager.getColorValue(disabledBackgroundColorKey);
                  if (bgColor != 0) {
                      shape.setColor(bgColor);
                  }
              }

              // Disabled text color
              if (disabledTextColorKey != null) {
                  int txtColor = ThemeManager.getColorValue(disabledTextColorKey);
                  if (txtColor != 0) {
                      setTextColor(txtColor);
                  }
              }

              // Disabled outline color
              if (disabledBorderColorKey != null) {
                  int borderColor = ThemeManager.getColorValue(disabledBorderColorKey);
                  if (borderColor != 0) {
                      int width = (int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density);
                      shape.setStroke(width, borderColor);
                  }
              }
          }
      return shape;
  }
  /**
   * Applies theme text color for ripple drawables
   */
  private RippleDrawable applyRippleTextColor(RippleDrawable rippleDrawable) {
      // Only the text color is themed; the ripple keeps its XML colors, and the drawable is
      // returned as given.
      if (textColorKey != null) {
          int txtColor = ThemeManager.getColorValue(textColorKey);
          if (txtColor != 0) {
              setTextColor(txtColor);
          }
      }
      return rippleDrawable;
  }

/**
 * Applies enabled/disabled colors from theme to each state of a StateListDrawable
 */
private void applyStateListColors(StateListDrawable stateList) {
    // Items are visited in index order. Each GradientDrawable item also sets the button's text
    // color, so the last classified GradientDrawable item determines the final text color.
    for (int i = 0; i < stateList.getStateCount(); i++) {
        int[] state = stateList.getStateSet(i);
        Drawable drawable = stateList.getStateDrawable(i);

        // Enabled is tested first, so an item matching both lists takes enabled colors. Items
        // matching neither, or that are not GradientDrawables, are left as they are.
        boolean isEnabledState = isPressedOrSelectedState(state);
        boolean isDisabledState = isDisabledState(state);

        if (isEnabledState) {
            // Normal & Pressed states (enabled)
            if (drawable instanceof GradientDrawable) {
                applyGradientColors((GradientDrawable) drawable, true);
            }
        }   else if (isDisabledState) {
            if (drawable instanceof GradientDrawable) {
                applyGradientColors((GradientDrawable) drawable, false);
            }
        }
    }
}
    /* ------------------ Text Color State Handling ------------------ */

    /**
     * Builds a ColorStateList for button text with theme colors
     */
    private void buildTextColorStateList(ColorStateList colorStateList) {
        // ColorStateList uses the first spec whose states all match the current view state.
        // Pressed therefore outranks selected, and the empty spec at the end matches any state.
        int[][] stateSpecs = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_empty},
                {} // default fallback
        };

        int[] colors = new int[4];

        // With a null list nothing is built, and the current text color stays.
        if (colorStateList != null) {
            // Pressed color
            if (textColorKey != null) {
                int pressed = ThemeManager.getColorValue(textColorKey);
                // Example: if textColorKey resolves to a nonzero color, pressed and selected both
                // use it. If it resolves to 0, each falls back to the given list's color for that
                // state, or 0 when the list has none.
                colors[0] = (pressed != 0)
                        ? pressed
                        : colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
            } else {
                colors[0] = colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
            }

            // Selected color
            if (textColorKey != null) {
                int selected = ThemeManager.getColorValue(textColorKey);
                colors[1] = (selected != 0)
                        ? selected
                        : colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
            } else {
                colors[1] = colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
            }

            // Disabled/Empty color
            if (disabledTextColorKey != null) {
                // The disabled color fills both the state_empty entry and the catch-all entry, so
                // every state other than pressed or selected shows it.
                int disabled = ThemeManager.getColorValue(disabledTextColorKey);
                if (disabled != 0) {
                    colors[2] = disabled;
                    colors[3] = disabled;
                } else {
                    int[] emptyState = {android.R.attr.state_empty};
                    colors[2] = colorStateList.getColorForState(emptyState, 0);
                    colors[3] = colorStateList.getColorForState(emptyState, 0);
                }
            } else {
                int[] emptyState = {android.R.attr.state_empty};
                colors[2] = colorStateList.getColorForState(emptyState, 0);
                colors[3] = colorStateList.getColorForState(emptyState, 0);
            }

            ColorStateList csl = new ColorStateList(stateSpecs, colors);
            setTextColor(csl);
        }
    }

    /* ------------------ Theme Application ------------------ */

    /**
     * Entry method for applying all themed colors.
     */
    private void applyThemeColors(AttributeSet attrs) {
        // The attrs parameter is not consulted; only the background pass runs here.
        applyBackgroundColors();
    }

    /**
     * Applies theme drawable tint if available
     */
    private void applyDrawableTint() {
        // Sets one tint for all compound drawables; a null key or a color resolving to 0 keeps the
        // current tint.
        if (drawableTintColorKey != null) {
            int tintColor = ThemeManager.getColorValue(drawableTintColorKey);
            if (tintColor != 0) {
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(tintColor));
            }
        }
    }

    /**
     * Checks if a given state set is Pressed/Selected/Enabled/Checked
     */
    private boolean isPressedOrSelectedState(int[] state) {
        // An empty state set (a selector's default item) is never treated as enabled here. Only
        // the first entry of a set is compared, so {state_pressed, -state_enabled} counts as
        // enabled.
        if (state.length == 0) return false;
        int[][] enabledStates = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_enabled},
                {android.R.attr.state_checked}
        };
        for (int[] stateCheck : enabledStates) {
            if (stateCheck[0] == state[0]) return true;
        }
        return false;
    }

    /**
     * Checks if a given state set is Disabled
     */
    private boolean isDisabledState(int[] state) {
        // The default item has an empty state set and receives the disabled colors. Negative
        // values are "state is false" entries, so an item declared with state_enabled false
        // arrives as {-state_enabled} and matches here.
        if (state.length == 0) return true; // Base state -> Default
        int[][] disabledStates = {
                {android.R.attr.state_empty},
                {-android.R.attr.state_pressed},
                {-android.R.attr.state_selected},
                {-android.R.attr.state_enabled},
                {-android.R.attr.state_checked}
        };
        for (int[] stateCheck : disabledStates) {
            if (stateCheck[0] == state[0]) return true;
        }
        return false;
    }


    /**
     * Applies background colors for StateListDrawable, GradientDrawable, Ripple, etc.
     */
    private void applyBackgroundColors() {
        Drawable background = getBackground();
        if (background != null) {
            // mutate() gives this view its own drawable state, so color changes do not spread to
            // other views sharing the same drawable resource.
            background = background.mutate();
        }

        // ColorDrawable backgrounds and any other drawable types fall through without changes.
        if (background instanceof StateListDrawable) {
            applyStateListColors((StateListDrawable) background);
        } else if (background instanceof GradientDrawable) {
            applyGradientColors((GradientDrawable) background, this.isEnabled());
        } else if (background instanceof ColorDrawable) {
            // ColorDrawable backgrounds are left unchanged
        } else if (background instanceof RippleDrawable) {
            applyRippleTextColor((RippleDrawable) background);
        }
    }
    /**
     * Sets new drawable tint key and applies immediately
     */
    public void SetDrawableTintColorKey(String drawableTintColorKey) {
        // The stored key replaces any key read from XML, and the tint is applied right away.
        this.drawableTintColorKey = drawableTintColorKey;
        applyDrawableTint();
    }

    public void setSelectorStateColor(ColorStateList colorStateList) {
        // Builds a pressed/selected/default text selector from the stored keys, using the given
        // list only for fallback colors.
        buildTextColorStateList(colorStateList);
    }
    // For buttons (enabled/disabled) but using the same dynamic text color key
    public void setSelectorStateColorForButtonText(ColorStateList colorStateList) {
        // Enabled comes first, so any enabled button shows colors[0]. A disabled button falls to
        // the state_empty or catch-all entry, both filled with the disabled color.
        int[][] stateSpecs = {
                {android.R.attr.state_enabled},  // base state
                {android.R.attr.state_empty},    // disabled state
                {}  // default fallback
        };

        int[] colors = new int[3];

        if (colorStateList != null) {
            // Base/Enabled state
            if (textColorKey != null) {
                // Example: textColorKey resolving to white gives white while enabled. Resolving to
                // 0 falls back to the list's enabled color, or 0 when none matches.
                int base = ThemeManager.getColorValue(textColorKey);
                colors[0] = (base != 0) ? base :
                        colorStateList.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
            } else {
                colors[0] = colorStateList.getColorForState(new int[]{android.R.attr.state_enabled}, 0);
            }

            // Disabled state
            if (disabledTextColorKey != null) {
                int disabled = ThemeManager.getColorValue(disabledTextColorKey);
                if (disabled != 0) {
                    colors[1] = disabled;  // disabled state
                    colors[2] = disabled;  // default/fallback
                } else {
                    int[] emptyState = {android.R.attr.state_empty};
                    colors[1] = colorStateList.getColorForState(emptyState, 0);
                    colors[2] = colorStateList.getColorForState(emptyState, 0);
                }
            } else {
                int[] emptyState = {android.R.attr.state_empty};
                colors[1] = colorStateList.getColorForState(emptyState, 0);
                colors[2] = colorStateList.getColorForState(emptyState, 0);
            }

            setTextColor(new ColorStateList(stateSpecs, colors));
        }
    }


}
