/*
 * Turns one continuous glucose reading into a message category number that callers get from
 * GetMessageCategory. The constructor only stores the inputs. Each GetMessageCategory call first
 * bands the glucose value, then checks the trend code. For high readings it also combines the age
 * of the latest bolus with the meal state. The bolus check reads the current patient's latest
 * bolus and the platform clock every time it runs, so two calls on the same instance can return
 * different results.
 */
package com.selritra.mobile.diabetes.viewmodel.cgm;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

/**
 * This class will contain all the urgency rules for the CGM egv messaging.
 */
public class CgmGlucoseMessageUrgencyRules {
    /**
     * 7,200,000 ms, which fits in an int and widens to long when compared with the elapsed time.
     */
    private static final int TWO_HOURS_IN_MILLIS = 60 * 60 * 2 * 1000;
    private static final int FOUR_HOURS_IN_MILLIS = 60 * 60 * 4 * 1000;
    private final double glucoseValue;
    private final int sensorStatusCode;
    private final boolean isSensorActive;
    private final double trendRate;
    private final boolean isMealLogged;
    private final boolean useAlternateThresholds;

    /**
     * Overwritten by every getLastBolusCategory call; null means no bolus was found for the
     * patient.
     */
    private MedAdministration lastBolusAdministration;
    private static final int GLUCOSE_CATEGORY_LOW = 1;
    private static final int GLUCOSE_CATEGORY_IN_RANGE = 2;
    private static final int GLUCOSE_CATEGORY_HIGH = 3;
    private static final int GLUCOSE_CATEGORY_VERY_HIGH = 4;
    private static final int SENSOR_CODE_TEN = 10;
    private static final int MESSAGE_CATEGORY_NONE = 1;
    private static final int MESSAGE_CATEGORY_INFO = 2;
    private static final int TREND_CODE_ONE = 1;
    private static final int TREND_CODE_TWO = 2;
    private static final int TREND_CODE_THREE = 3;
    private static final int TREND_CODE_FOUR = 4;
    private static final int TREND_CODE_FIVE = 5;
    private static final int TREND_CODE_SIX = 6;
    private static final int TREND_CODE_SEVEN = 7;
    private static final int BOLUS_STATE_ONE = 1;
    private static final int BOLUS_STATE_TWO = 2;
    private static final int BOLUS_STATE_THREE = 3;
    private static final int BOLUS_STATE_FOUR = 4;
    private static final int MEAL_STATE_ONE = 1;
    private static final int SEVERITY_WARNING = 2;
    private static final int SEVERITY_ALERT  = 3;


    public CgmGlucoseMessageUrgencyRules(double glucoseValue, int sensorStatusCode, double trendRate,
                                         boolean isMealLogged, boolean isSensorActive, boolean useAlternateThresholds) {
        this.glucoseValue = glucoseValue;
        this.sensorStatusCode = sensorStatusCode;
        this.trendRate = trendRate;
        this.isMealLogged = isMealLogged;
        this.isSensorActive = isSensorActive;
        this.useAlternateThresholds = useAlternateThresholds;
    }

    /**
     * A bolus under two hours old gives 3, and one from two to four hours old or older gives 2. No
     * bolus, or an age of exactly two or four hours, gives 1. Each comparison calls
     * getLastBolusCategory again, so one call can read the bolus data and the clock up to three
     * times.
     */
    private int getBolusUrgencyCategory() {
        if (getLastBolusCategory() == BOLUS_STATE_TWO) {
            return SEVERITY_ALERT;
        } else if (getLastBolusCategory() == BOLUS_STATE_FOUR || getLastBolusCategory() == BOLUS_STATE_THREE) {
            return SEVERITY_WARNING;
        } else {
            return MESSAGE_CATEGORY_NONE;
        }
    }

    /**
     * Only the exact rates -2 to 2 match, so a rate such as 0.5, or NaN, yields 2.
     */
    private int getTrendCategory() {
        if (trendRate == -2) {
            return 3; //Falling quickly
        } else if (trendRate == -1) {
            return 4; //Falling slowly
        } else if (trendRate == 0) {
            return 5; //Steady
        } else if (trendRate == 1) {
            return 7; //Rising slowly
        } else if (trendRate == 2) {
            return 6; //Rising quickly
        } else {
            return 2; //not applicable
        }
    }

    private int getMealCategory() {
        if (sensorStatusCode == SENSOR_CODE_TEN && isSensorActive && isMealLogged) {
            return MEAL_STATE_ONE;
        } else {
            return 2;
        }
    }

    private int getLastBolusCategory() {
        lastBolusAdministration = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().
                GetMedicationDataReader().GetLatestBolusMedAdministration(AppSupportResource.GetPatient().PatientId);
        // With no bolus on record the result is 1, which the high-glucose branch treats like any
        // bolus older than two hours.
        if(lastBolusAdministration==null) return 1;
        long currentTimeInMillis = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        long bolusObservationTimeInMillis = lastBolusAdministration.GetObservationDateTime().GetTimeInMilliseconds();
        // Example: a bolus 90 minutes ago gives 5,400,000 ms, below 7,200,000, so state two; one 3
        // hours ago gives 10,800,000, so state four. A future-dated bolus gives a negative
        // difference and also counts as under two hours.
        long timeSinceLastBolus = currentTimeInMillis - bolusObservationTimeInMillis;

        if (timeSinceLastBolus < TWO_HOURS_IN_MILLIS) {
            return BOLUS_STATE_TWO;
        } else if (timeSinceLastBolus > FOUR_HOURS_IN_MILLIS) {
            return BOLUS_STATE_THREE;
        } else if (timeSinceLastBolus > TWO_HOURS_IN_MILLIS && timeSinceLastBolus < FOUR_HOURS_IN_MILLIS) {
            return BOLUS_STATE_FOUR;
        }else{
            return MESSAGE_CATEGORY_NONE;
        }
    }

    /**
     * Low readings give 2 only with trend 6 or 7, otherwise 1. In-range readings give 2 for trend
     * 2 or 4, 1 for trend 3, and 3 for steady or rising. For example, a value of 100 with rate 0
     * is in range with trend 5, so the result is 3.
     */
    public int GetMessageCategory(){
        if(getGlucoseCategory()==GLUCOSE_CATEGORY_LOW){
            if(getTrendCategory()==TREND_CODE_SIX || getTrendCategory()==TREND_CODE_SEVEN){
                return MESSAGE_CATEGORY_INFO;
            }
            return MESSAGE_CATEGORY_NONE;
        }else if(getGlucoseCategory()==GLUCOSE_CATEGORY_IN_RANGE){
            if(getTrendCategory()==TREND_CODE_TWO || getTrendCategory()==TREND_CODE_FOUR){
                return MESSAGE_CATEGORY_INFO;
            }else if(getTrendCategory()==TREND_CODE_THREE){
                return MESSAGE_CATEGORY_NONE;
            }else{
                return SEVERITY_ALERT;
            }
        }else if(getGlucoseCategory()==GLUCOSE_CATEGORY_HIGH || getGlucoseCategory()==GLUCOSE_CATEGORY_VERY_HIGH){
            // Returning here skips the bolus check, so no bolus data is read under alternate
            // thresholds.
            if(useAlternateThresholds){
                return MESSAGE_CATEGORY_NONE;
            }
            // The && short-circuits, so the meal state is only checked when the bolus is under two
            // hours old.
            if (getBolusUrgencyCategory() == SEVERITY_ALERT && getMealCategory() == MEAL_STATE_ONE){
                return MESSAGE_CATEGORY_INFO;
            }
            return MESSAGE_CATEGORY_NONE;
        }
        return 0;
    }

    /**
     * Bands use inclusive whole-number bounds: by default, low is up to 69, in range 70 to 180,
     * high 181 to 250 and very high from 251. Alternate thresholds make low up to 62 and in range
     * 63 to 140. Fractional values in a gap, such as 69.5 or 250.5, and NaN fail every test and
     * end up in range.
     */
    public int getGlucoseCategory() {
        if (this.useAlternateThresholds) {
            if (glucoseValue < 40 || (glucoseValue >= 40 && glucoseValue <= 62)) {
                return GLUCOSE_CATEGORY_LOW;
            } else if (glucoseValue >= 63 && glucoseValue <= 140) {
                return GLUCOSE_CATEGORY_IN_RANGE;
            } else if (glucoseValue >= 141 && glucoseValue <= 250) {
                return GLUCOSE_CATEGORY_HIGH;
            } else if (glucoseValue >= 251) {
                return GLUCOSE_CATEGORY_VERY_HIGH;
            } else {
                return GLUCOSE_CATEGORY_IN_RANGE;
            }
        } else {
            if (glucoseValue < 54 || (glucoseValue >= 54 && glucoseValue <= 69)) {
                return GLUCOSE_CATEGORY_LOW;
            } else if (glucoseValue >= 70 && glucoseValue <= 180) {
                return GLUCOSE_CATEGORY_IN_RANGE;
            } else if (glucoseValue >= 181 && glucoseValue <= 250) {
                return GLUCOSE_CATEGORY_HIGH;
            } else if (glucoseValue >= 251) {
                return GLUCOSE_CATEGORY_VERY_HIGH;
            } else {
                return GLUCOSE_CATEGORY_IN_RANGE;
            }
        }
    }

}
