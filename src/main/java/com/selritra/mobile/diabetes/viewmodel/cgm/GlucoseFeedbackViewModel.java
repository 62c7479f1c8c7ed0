/*
 * Holds the message, warning flag, glucose text and trend arrow shown as glucose feedback.
 */
package com.selritra.mobile.diabetes.viewmodel.cgm;

public class GlucoseFeedbackViewModel {
    public String message;
    public boolean isWarningVisible;
    public String glucoseValue;
    public String glucoseUom;
    public GlucoseTrendViewModel trendViewModel;
}
