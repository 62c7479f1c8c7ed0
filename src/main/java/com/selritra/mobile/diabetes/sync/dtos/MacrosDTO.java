/*
 * Holds a calorie value and the suggested carbohydrate, protein and fat amounts, each stored both
 * as a percentage and in grams. The percentage and gram fields are separate values, and nothing in
 * this class derives one from the other or keeps them consistent. Only the class name and event ID
 * are overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MacrosDTO extends DataObject
{
    public static final String     TAG                               = "MacrosDTO";
    public static final String     EVENT_ID                          = TAG;

    private static final long      serialVersionUID         = ObjectStreamClass.lookup(MacrosDTO.class).getSerialVersionUID();
    
    /**
     * Starts as "U" on every new instance.
     */
    public String   CRUDOperation             = "U";

    public double                          Calories;

    /** Suggested Carbohydrates in percentage(%) */
    public double                          SuggestedCarbohydratesInPercentage;

    /** Suggested Carbohydrates in grams */
    public double                          SuggestedCarbohydratesInGrams;

    /** Suggested Protein in percentage(%) */
    public double                          SuggestedProteinInPercentage;

    /** Suggested Protein in grams */
    public double                          SuggestedProteinInGrams;

    /** Suggested Fat in percentage(%) */
    public double                          SuggestedFatInPercentage;

    /** Suggested Fat in grams */
    public double                          SuggestedFatInGrams;

    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        // Returns the static constant, which equals TAG.
        return MacrosDTO.EVENT_ID;
    }
}
