/*
 * Holds theme colors as parsed ints, keyed by name, in one static map shared by every caller.
 * updateTheme always replaces the map and leaves it empty for a null dictionary. getColorValue
 * returns 0 for any name the map lacks, or before the first update.
 */
package com.selritra.platform.android.ui.theme;

import android.graphics.Color;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;

import java.util.HashMap;
import java.util.Map;

public class ThemeManager {

	private static Map<String, Integer> colorMap;

	public static Integer getColorValue(String colorName) {
		Integer colorValue = 0;
		if (colorMap == null) {
			return colorValue;
		}
		colorValue = colorMap.get(colorName);
		if (colorValue == null) {
			colorValue = 0;
		}
		return colorValue;
	}

    /**
     * Needs updateTheme to have created the map first, and Color.parseColor throws on a malformed
     * value.
     */
    public static void setColor(String colorName, String colorValue) {
        colorMap.put(colorName, Color.parseColor(colorValue));
    }

    public static void updateTheme(IStringDictionary stringDictionary) {

        colorMap = new HashMap<>();

        if (stringDictionary == null) { // nothing to do
            return;
        }

        IStringList keys = stringDictionary.GetKeys();

        for (int i = 0; i < keys.Count(); i++) {
            String key = keys.GetItem(i);
            String hexValue = stringDictionary.GetItem(key);
            if (hexValue == null || hexValue.isEmpty()) {
                continue;
            }
            // A bare value such as 00ff00 becomes #00ff00, and any entry that still fails to parse
            // is skipped silently.
            if (!hexValue.contains("#")) {
                hexValue = "#" + hexValue;
            }
            try {
                setColor(key, hexValue);
            }catch(Exception ex){
            }
        }
    }

}
