package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.cgm.CGMBGSlab;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.IWDObjectList;

/**
 * Class for providing help functions to be used by the feedback algos
 */

public class FeedbackHelper {

    /**
     * Set by every call of the entry-based GetBGSlabForBloodGlucose, including calls with null.
     * GetBGSlabForActivityAndSection reads it afterwards, so the order of those calls decides
     * which activity type that lookup uses.
     */
    public static BloodGlucose mBloodGlucose;

    /**
     * Utility to get BGSlab for blood glucose from user entry.
     * Also remembers the entry for later activity lookups.
     *
     * @param pBloodGlucose
     * @return the slab, or null when no entry is given
     */
    public static BGSlab GetBGSlabForBloodGlucose(BloodGlucose pBloodGlucose) {
        // The entry is stored before the null check, so passing null also clears it. Later lookups
        // then go back to using their own activity id argument.
        mBloodGlucose = pBloodGlucose;
        if (mBloodGlucose != null) {
            int lActivityId = mBloodGlucose.GetActivityTypeId();
            // an unset activity type falls back to activity type 31
            if(lActivityId == 0)
                lActivityId = 31;
            double lBloodGlucose = mBloodGlucose.GetBloodGlucose();
            // The lookup goes from the patient's target container to the targets for the activity
            // type. It then picks the slab whose range holds the value for the after-meal slot.
            return (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                    .GetBGTargetDataReader())
                    .GetBGTargetContainer(mBloodGlucose.GetPatientId())
                    .GetBgTargetsForActivityTypeId(lActivityId)
                    .GetBGSlabForBGValue(lBloodGlucose, mBloodGlucose.GetAfterMealTimeSlot());
        } else
            return null;
    }

    /**
     * Utility function to get BGSlab for blood glucose
     *
     * @param pBloodGlucoseValue
     * @param pActivityTypeId
     * @param pPatientID
     * @param pAfterMealSlotID
     */
    public static BGSlab GetBGSlabForBloodGlucose(double pBloodGlucoseValue, int pActivityTypeId, long pPatientID, int pAfterMealSlotID) {
        // Unlike the entry-based overload, no 0-to-31 fallback is applied and nothing is
        // remembered. pActivityTypeId is used as given.
        return (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader())
                .GetBGTargetContainer(pPatientID)
                .GetBgTargetsForActivityTypeId(pActivityTypeId)
                .GetBGSlabForBGValue(pBloodGlucoseValue, pAfterMealSlotID);
    }

    /**
     * Utility to get BGsection for blood glucose
     *
     * @param pBloodGlucoseValue
     * @param pActivityTypeId
     * @param pPatientID
     * @param pAfterMealSlotID
     * @return the section id, or 0 when no slab matches
     */
    public static int GetBGSectionForBloodGlucose(double pBloodGlucoseValue, int pActivityTypeId, long pPatientID, int pAfterMealSlotID) {
        BGSlab lBgSlab = (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader())
                .GetBGTargetContainer(pPatientID)
                .GetBgTargetsForActivityTypeId(pActivityTypeId)
                .GetBGSlabForBGValue(pBloodGlucoseValue, pAfterMealSlotID);
        // 0 is returned when no slab covers the value for this activity and slot.
        if (lBgSlab != null) {
            return lBgSlab.GetSectionID();
        } else
            return 0;
    }

    /**
     * Utility function to get BGsection for a CGM blood glucose value
     *
     * @param pBloodGlucoseValue
     * @return the section id, or 0 when no slab matches
     */
    public static int GetBGSectionForBloodGlucoseFromCGM(double pBloodGlucoseValue) {
        // CGM targets are not chosen per patient or activity type; the value alone picks the slab.
        CGMBGSlab lCGMBGSlab = (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader())
                .GetCgmBgTargets()
                .GetCGMBGSlabForBGValue(pBloodGlucoseValue);
        if (lCGMBGSlab != null) {
            return lCGMBGSlab.GetSectionID();
        } else
            return 0;
    }

    /**
     * Utility to get BGSlab for a given ActivitId and SectionId.
     * The activity of the last remembered entry takes precedence over pActivitId.
     *
     * @param pActivitId
     * @param pSectionId
     * @param pPatientId
     */
    public static BGSlab GetBGSlabForActivityAndSection(int pActivitId, int pSectionId, long pPatientId) {
        BGSlab lBGSlab = null;

        int lActivityId = pActivitId;
        // A remembered entry's activity type overrides pActivitId and is used as stored, without
        // the 0-to-31 fallback.
        if (mBloodGlucose != null)
            lActivityId = mBloodGlucose.GetActivityTypeId();
        lBGSlab = (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader())
                .GetBGTargetContainer(pPatientId)
                .GetBgTargetsForActivityTypeId(lActivityId)
                .GetBGSlabForSectionId(pSectionId);
        return lBGSlab;
    }

    /**
     * Utility to get the BGSlab list for a given ActivitId and SectionId
     *
     * @param pActivitId
     * @param pSectionId
     * @param pPatientId
     */
    public static IWDObjectList GetBGSlabForActivityAndSectionList(int pActivitId, int pSectionId, int pPatientId) {
        // The remembered entry is not consulted here; pActivitId is always used as given.
        return (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader())
                .GetBGTargetContainer(pPatientId)
                .GetBgTargetsForActivityTypeId(pActivitId)
                .GetBGSlabForSectionList(pSectionId);

    }

    /*
     * Utility method to get SectionId for the given BG value
     */
    public static int GetBGSlabSectionIdForBloodGlucose(BloodGlucose pBloodGlucose) {
        // Stays 0 when no entry is given. The same 0-to-31 fallback applies as in
        // GetBGSlabForBloodGlucose, but the entry is not remembered.
        int lSectionId = 0;
        if (pBloodGlucose != null) {
            int lActivityId = pBloodGlucose.GetActivityTypeId();
            if(lActivityId == 0)
                lActivityId = 31;
            double lBloodGlucose = pBloodGlucose.GetBloodGlucose();
            BGSlab lBGSlab = (DiabetesDataReaderFactoryLocator
                    .GetDiabetesDataReaderFactory().GetBGTargetDataReader())
                    .GetBGTargetContainer(pBloodGlucose.GetPatientId())
                    .GetBgTargetsForActivityTypeId(lActivityId)
                    .GetBGSlabForBGValue(lBloodGlucose, pBloodGlucose.GetAfterMealTimeSlot());
            if (lBGSlab != null)
                lSectionId = lBGSlab.GetSectionID();
        }
        return lSectionId;
    }

    /**
     * Utility method to get the section Id for the given blood glucose value and
     * after meal time slot, using patient 1 and activity type 31
     *
     * @param pBGValue
     * @param pAfterMealTimeSlotID
     */
    public static int GetBGSlabSectionIdForGlucose(int pBGValue, int pAfterMealTimeSlotID) {
        // Uses fixed patient 1 and activity type 31. The int value widens to double for the
        // lookup.
        BGSlab lBGSlab = (DiabetesDataReaderFactoryLocator
                .GetDiabetesDataReaderFactory().GetBGTargetDataReader())
                .GetBGTargetContainer(1L)
                .GetBgTargetsForActivityTypeId(31)
                .GetBGSlabForBGValue(pBGValue, pAfterMealTimeSlotID);
        return lBGSlab != null ? lBGSlab.GetSectionID() : 0;
    }

    /**
     * Utility method to get CGM Slab for a given Section Id
     *
     * @param pSectionId
     */
    public static CGMBGSlab GetCGMBGSlabForSectionId(int pSectionId) {
        return (DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader()).GetCgmBgTargets()
                .GetCGMBGSlabForSectionId(pSectionId);
    }
}
