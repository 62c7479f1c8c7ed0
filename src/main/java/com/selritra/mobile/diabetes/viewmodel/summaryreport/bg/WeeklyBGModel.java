package com.selritra.mobile.diabetes.viewmodel.summaryreport.bg;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;

/**
 * This model contains the basic model for BG.
 */
public class WeeklyBGModel implements IWDObject {

    public static final String TAG = "WeeklyBGModel";

    public double mBGValue;
    public String mOlsonId;

    public long mObservationTimeStampInMillis;

    public int mTimeZoneOffsetInMins;

    /**
     * Not used by convertToBGEntryDTO, which takes mObservationTimeStampInMillis instead.
     */
    public long mObservationDateTimeWithOffsetInMillis;

    public int mActivityTypeId;


    // For Insight related weekly BG
    public int mSectionId;
    // Average weekly BG
    public boolean mIsAverage;
    // Activity Label like Fasting, After Meal, Before Lunch etc.
    public String mActivityLabel;
    // For Instrumented BG Check
    public short mBgCode;

    /**
     * Method to return the Class Name.
     *
     * @return Return the name of the Class
     */
    @Override
    public String GetClassName() {
        return TAG;
    }


    /**
     * Returns the BGEntryDTO.
     */
    public BgEntryDTO convertToBGEntryDTO() {

        // The UOM is read from the app's current BG unit at conversion time, not stored on the
        // model. mBGValue must therefore already be in that unit. mSectionId, mIsAverage and
        // mActivityLabel are not carried into the DTO.
        BgEntryDTO bgEntryDto = new BgEntryDTO();
        bgEntryDto.BGValue = mBGValue;
        bgEntryDto.UOM = AppSupportResource.GetBgUnitId();
        DateTimeInfoDTO actualDateTimeInfo = new DateTimeInfoDTO();
        actualDateTimeInfo.UnixTimeStampInMillis = mObservationTimeStampInMillis;
        actualDateTimeInfo.TimeZoneOffsetInMins = mTimeZoneOffsetInMins;
        actualDateTimeInfo.OlsonId = mOlsonId;
        bgEntryDto.ObservationDateTime = actualDateTimeInfo;
        bgEntryDto.ActivityTypeId = mActivityTypeId;
        bgEntryDto.BgCode = mBgCode;
        return bgEntryDto;
    }
}
