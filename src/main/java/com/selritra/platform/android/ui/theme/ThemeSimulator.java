/*
 * Provides fixed sample themes as maps from color names to #rrggbb strings. Each method builds a
 * new HashMap on every call, so a caller can change its copy without affecting later calls. The
 * green and red maps set the same twenty keys and differ only in their values; the empty map sets
 * none.
 */
package com.selritra.platform.android.ui.theme;

import java.util.HashMap;
import java.util.Map;

public class ThemeSimulator {

    /**
     * Every lookup in this map returns null, since no key is set.
     */
    public static Map<String, String> getEmptyThemeMap() {
        Map<String, String> themeMap = new HashMap<>();
        return themeMap;
    }

	/**
	 * Green shades fill the theme, button, active text and loading colors. Black covers most text,
	 * borders and the separator, white the button text, and gray the disabled text. Red marks the
	 * cursor and the focused and error borders.
	 */
	public static Map<String, String> getGreenThemeMap() {
		Map<String, String> greenThemeMap = new HashMap<>();
		
		greenThemeMap.put("primaryThemeColor", "#00ff00");
		greenThemeMap.put("secondaryThemeColor", "#77ff77");
		greenThemeMap.put("primaryTextColor", "#000000");
		greenThemeMap.put("secondaryTextColor", "#000000");
		greenThemeMap.put("activeTextColor", "#00ff00");
		greenThemeMap.put("disabledTextColor", "#777777");
		greenThemeMap.put("textFieldCursorColor", "#ff0000");
		greenThemeMap.put("textFieldPlaceholderColor", "#000000");
		greenThemeMap.put("textFieldBorderColor", "#000000");
		greenThemeMap.put("textFieldFocusedBorderColor", "#ff0000");
		greenThemeMap.put("textFieldErrorBorderColor", "#ff0000");
		greenThemeMap.put("primaryButtonColor", "#00ff00");
		greenThemeMap.put("primaryButtonTextColor", "#ffffff");
		greenThemeMap.put("primaryButtonBorderColor", "#00ff00");
		greenThemeMap.put("primaryDisabledButtonColor", "#aaffaa");
		greenThemeMap.put("primaryDisabledButtonTextColor", "#ffffff");
		greenThemeMap.put("primaryDisabledButtonBorderColor", "#aaffaa");
		greenThemeMap.put("primarySeparatorColor", "#000000");
		greenThemeMap.put("primaryLoadingIndicatorColor", "#00ff00");
		greenThemeMap.put("secondaryLoadingIndicatorColor", "#77ff77");
		
		return greenThemeMap;

	}

	/**
	 * Uses the same keys as the green theme with red shades in place of green. Here disabled text
	 * is black rather than gray, and both loading indicators use the same full red.
	 */
	public static Map<String, String> getRedThemeMap() {
		
		Map<String, String> redThemeMap = new HashMap<>();
		
		redThemeMap.put("primaryThemeColor", "#ff0000");
		redThemeMap.put("secondaryThemeColor", "#ff7777");
		redThemeMap.put("primaryTextColor", "#000000");
		redThemeMap.put("secondaryTextColor", "#000000");
		redThemeMap.put("activeTextColor", "#ff0000");
		redThemeMap.put("disabledTextColor", "#000000");
		redThemeMap.put("textFieldCursorColor", "#ff0000");
		redThemeMap.put("textFieldPlaceholderColor", "#000000");
		redThemeMap.put("textFieldBorderColor", "#000000");
		redThemeMap.put("textFieldFocusedBorderColor", "#ff0000");
		redThemeMap.put("textFieldErrorBorderColor", "#ff0000");
		redThemeMap.put("primaryButtonColor", "#ff0000");
		redThemeMap.put("primaryButtonTextColor", "#ffffff");
		redThemeMap.put("primaryButtonBorderColor", "#ff0000");
		redThemeMap.put("primaryDisabledButtonColor", "#ffaaaa");
		redThemeMap.put("primaryDisabledButtonTextColor", "#ffffff");
		redThemeMap.put("primaryDisabledButtonBorderColor", "#ffaaaa");
		redThemeMap.put("primarySeparatorColor", "#000000");
		redThemeMap.put("primaryLoadingIndicatorColor", "#ff0000");
		redThemeMap.put("secondaryLoadingIndicatorColor", "#ff0000");
		
		return redThemeMap;
	}
}
