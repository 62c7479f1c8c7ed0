/*
 * Holds the text fields for a glucose summary: content, reading, unit, trend image and sync time.
 */
package com.selritra.mobile.diabetes.viewmodel.cgm;

public class GlucoseSummaryViewModel
{
    public String GlucoseSummaryContent;
    public String EgvValue;
    public String EgvUom;
    public String TrendArrowTypeImage;
    public String LatestGlucoseReadingSyncDateTime;
}
