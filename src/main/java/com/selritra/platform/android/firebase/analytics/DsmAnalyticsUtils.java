/*
 * Wraps one FirebaseAnalytics handle behind IAnalytics and sends events, screen views and user
 * identity through it. getInstance builds a single shared instance on first use, and every method
 * then goes to that same handle. The three-argument logEvent first tags the analytics user with
 * the current patient's external ID, when one is known, and then sends the event with its two
 * strings packed into a bundle.
 */
package com.selritra.platform.android.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selritra.mobile.core.analytics.IAnalytics;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

public class DsmAnalyticsUtils implements IAnalytics {

    public void logEvent(String event, Bundle data) {
        analytics.logEvent(event, data);
    }

    @Override
    public void logEvent(String topic, String gaCategory, String gaAction) {
        // The patient is looked up again on every call, so the user ID and the PatientID property
        // follow whichever patient is loaded at that moment.
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        if ( patient != null ) {
            String patientId = patient.ExternalUserID;
            if ( patientId != null ) {
                setUserProperty("PatientID", patientId);
                setUserId(patient.ExternalUserID);
            }
        }

        Bundle params = new Bundle();
        // gaCategory is sent under the "action" key and gaAction under the "label" key.
        params.putString("action", gaCategory);
        params.putString("label", gaAction);
        analytics.logEvent(topic, params);
    }

    private static DsmAnalyticsUtils instance;
    private final FirebaseAnalytics analytics;

    private DsmAnalyticsUtils(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the first call's Context is used to build the instance; Context arguments on later
     * calls are ignored.
     */
    public static DsmAnalyticsUtils getInstance(Context context) {
        if( instance == null ) {
            instance = new DsmAnalyticsUtils(context);
        }
        return instance;
    }

    /** Logs a screen_view event for the given screen name. **/
    @Override
    public void logScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /** Logs a screen_view event with the screen name and the activity's class name. **/
    public void setCurrentScreen(Activity context, String screenName, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public void setUserId(String id) {
        analytics.setUserId(id);
    }

    public void setUserProperty(String name,String value){
        analytics.setUserProperty(name,value);
    }
}
