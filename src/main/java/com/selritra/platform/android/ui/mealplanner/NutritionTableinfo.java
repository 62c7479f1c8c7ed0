/*
 * Holds a row label and five nutrient values in fixed order: protein, carbs, saturated fat, fat
 * and calories, so index 0 is protein and index 4 is calories.
 */
package com.selritra.platform.android.ui.mealplanner;

import java.util.ArrayList;
import java.util.List;

public class NutritionTableinfo {
    List<Integer> values;
    String label;

    public NutritionTableinfo(String label, int protein, int carbs, int saturatedFat, int fat, int calories) {
        values = new ArrayList<>();
        values.add(protein);
        values.add(carbs);
        values.add(saturatedFat);
        values.add(fat);
        values.add(calories);
        this.label = label;
    }
}
