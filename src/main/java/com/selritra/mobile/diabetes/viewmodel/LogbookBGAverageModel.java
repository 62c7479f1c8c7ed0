/*
 * Holds the five preformatted strings shown in a blood glucose average row: reading type, target,
 * average, total count and color. They are set through the constructor and can be replaced one at
 * a time by the setters, with no checking or conversion.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class LogbookBGAverageModel implements IWDObject
{
    private String readingType;
    private String bgTarget;
    private String bgAverage;
    private String bgColor;
    private String totalBgs;
    public static final String CLASS_NAME = "LogbookBGAverageModel";

    /**
     * The argument order puts totalBgs before bgColor, unlike the field order, and both are
     * Strings, so swapped arguments still compile.
     */
    public LogbookBGAverageModel(String readingType, String bgTarget, String bgAverage, String totalBgs, String bgColor)
    {
        this.readingType = readingType;
        this.bgTarget = bgTarget;
        this.bgAverage = bgAverage;
        this.totalBgs = totalBgs;
        this.bgColor = bgColor;
    }

    public String getBGAverage()
    {
        return bgAverage;
    }

    public String getBGColor()
    {
        return bgColor;
    }

    public String getBGTarget()
    {
        return bgTarget;
    }

    public String getReadingType()
    {
        return readingType;
    }

    public String getTotalBgs()
    {
        return totalBgs;
    }

    public void setBGAverage(String aVerage)
    {
        bgAverage = aVerage;
    }

    public void setBGColor(String color)
    {
        bgColor = color;
    }

    public void setBGTarget(String target)
    {
        bgTarget = target;
    }

    public void setReadingType(String readingtype)
    {
        readingType = readingtype;
    }

    public void setTotalBgs(String totalbgs)
    {
        totalBgs = totalbgs;
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }
}
