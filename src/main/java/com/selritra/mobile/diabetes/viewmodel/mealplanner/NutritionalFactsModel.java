/*
 * Holds one row of nutritional facts: a label, a value text and whether the row is a heading, set
 * through the constructor or the setters.
 */
package com.selritra.mobile.diabetes.viewmodel.mealplanner;

import com.selritra.framework.IWDObject;

public class NutritionalFactsModel implements IWDObject
{
    /**
     * The returned class name differs from this class's own name, so anything keyed on
     * GetClassName sees RecipeNutritionalFactsI.
     */
    private static final String CLASS_NAME = "RecipeNutritionalFactsI";

    public String mLabel;
    public String mValue;
    public boolean mIsHeading;

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isHeading() {
        return mIsHeading;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public void setHeading(boolean mIsHeading) {
        this.mIsHeading = mIsHeading;
    }

    public NutritionalFactsModel(String label, String value, boolean isHeading)
    {
        mLabel = label;
        mValue = value;
        mIsHeading = isHeading;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
