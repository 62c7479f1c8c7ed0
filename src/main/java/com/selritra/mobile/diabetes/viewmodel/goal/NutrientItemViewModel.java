package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The Class NutrientItemViewModel. This holds the nutrient item model information.
 */
public class NutrientItemViewModel implements IWDObject {

    /** Represents calorie nutrient. */
    public static final int    NUTRIENT_CALORIES = 1;

    /** Represents carbs nutrient. */
    public static final int    NUTRIENT_CARBS    = 2;

    /** Represents protein nutrient. */
    public static final int    NUTRIENT_PROTEIN  = 3;

    /** Represents fat nutrient. */
    public static final int    NUTRIENT_FAT      = 4;

    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME        = "NutrientItemViewModel";

    /** This is average nutrient value in grams. */
    private int                 averageNutrientInGrams;

    /** This field tells whether the nutrient is named as Calories, Carbs, Protein or Fat. */
    private String              nutrientName;

    /**
     * This field build string with target nutrient met or not. E.g:- 50/65 grams met OR 5/65 grams exceeded.
     */
    private String              nutrientProgressText;

    /**
     * This contains the target nutrient. It's using both for calories and individual macros.
     */
    private int                 targetNutrient;

    /**
     * This represent color name to be set the progress view which describes nutrient met or out of indicator.
     */
    private String              nutrientIndicatorColor;

    /**
     * Flag to identify if nutrient type is calories OR a carbs OR a protein OR a fat.
     * 1: for calorie 2: for carbs 3: for protein and 4: for fat.
     */
    private int                 nutrientType;

    /**
     * Gets the average nutrient in grams.
     * 
     * @return the average nutrient in grams
     */
    public int getAverageNutrientInGrams() {
        // All amounts in this model are ints, so fractional grams cannot be represented.
        return averageNutrientInGrams;
    }

    /**
     * Gets the nutrient indicator color.
     * 
     * @return the nutrient indicator color
     */
    public String getNutrientIndicatorColor() {
        // Returns null until setNutrientIndicatorColor is called.
        return nutrientIndicatorColor;
    }

    /**
     * Gets the nutrient name.
     * 
     * @return the nutrient name
     */
    public String getNutrientName() {
        return nutrientName;
    }

    /**
     * Gets the nutrient progress text.
     * 
     * @return the nutrient progress text
     */
    public String getNutrientProgressText() {
        return nutrientProgressText;
    }

    /**
     * Gets the nutrient type.
     * 
     * @return the nutrient type
     */
    public int getNutrientType() {
        // Returns 1 to 4, matching NUTRIENT_CALORIES, NUTRIENT_CARBS, NUTRIENT_PROTEIN or
        // NUTRIENT_FAT, only when one of them was set. An unset model returns 0, which matches
        // none.
        return nutrientType;
    }

    /**
     * Gets the target nutrient.
     * 
     * @return the target nutrient
     */
    public int getTargetNutrient() {
        // The same field holds the calorie target and each macro target; nutrientType tells which
        // one applies.
        return targetNutrient;
    }

    /**
     * Sets the average nutrient in grams.
     * 
     * @param averageNutrientInGrams
     *            the new average nutrient in grams
     */
    public void setAverageNutrientInGrams(int averageNutrientInGrams) {
        this.averageNutrientInGrams = averageNutrientInGrams;
    }

    /**
     * Sets the nutrient indicator color.
     * 
     * @param nutrientIndicatorColor
     *            the new nutrient indicator color
     */
    public void setNutrientIndicatorColor(String nutrientIndicatorColor) {
        // A colour name kept as given. Nothing here checks it against whether the target was met
        // or exceeded.
        this.nutrientIndicatorColor = nutrientIndicatorColor;
    }

    /**
     * Sets the nutrient name.
     * 
     * @param nutrientName
     *            the new nutrient name
     */
    public void setNutrientName(String nutrientName) {
        this.nutrientName = nutrientName;
    }

    /**
     * Sets the nutrient progress text.
     * 
     * @param nutrientProgressText
     *            the new nutrient progress text
     */
    public void setNutrientProgressText(String nutrientProgressText) {
        // Stored as given. The text is never derived here from the average or the target, so it
        // can drift from them.
        this.nutrientProgressText = nutrientProgressText;
    }

    /**
     * Sets the nutrient type.
     * 
     * @param nutrientType
     *            the new nutrient type
     */
    public void setNutrientType(int nutrientType) {
        // No range check is made, so values outside 1 to 4 are stored as they are.
        this.nutrientType = nutrientType;
    }

    /**
     * Sets the target nutrient.
     * 
     * @param targetNutrient
     *            the new target nutrient
     */
    public void setTargetNutrient(int targetNutrient) {
        // The progress text is set separately, so changing the target does not update
        // nutrientProgressText.
        this.targetNutrient = targetNutrient;
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
