package com.selritra.mobile.diabetes.viewmodel.summaryreport.bpWeeklyReport;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;

/**
 * This model contains the basic model for weekly BP.
 */
public class WeeklyBPModel implements IWDObject {

    public static final String TAG = "WeeklyBPModel";

    public int mSystolicValue, mDiastolicValue;

    public long mObservationDateTimeWithOffsetInMillis;

    public String mOlsonId;

    public int mTimeZoneOffsetInMins;

    public int mBpZone;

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
     * mBpZone is not copied into the DTO.
     */
    public BPEntryDTO convertToBPEntryDTO() {
        BPEntryDTO bpEntryDTO = new BPEntryDTO();
        bpEntryDTO.SystolicValue = mSystolicValue;
        bpEntryDTO.DiastolicValue = mDiastolicValue;
        DateTimeInfoDTO actualDateTimeInfo = new DateTimeInfoDTO();
        // This model holds only the offset-included time, so the offset is removed
        // before the value goes into UnixTimeStampInMillis.
        actualDateTimeInfo.UnixTimeStampInMillis = mObservationDateTimeWithOffsetInMillis
                - mTimeZoneOffsetInMins * 60L * 1000L;
        actualDateTimeInfo.TimeZoneOffsetInMins = mTimeZoneOffsetInMins;
        actualDateTimeInfo.OlsonId = mOlsonId;
        bpEntryDTO.ObservationDateTime = actualDateTimeInfo;
        return bpEntryDTO;
    }
}
