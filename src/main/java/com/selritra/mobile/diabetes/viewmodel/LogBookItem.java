/*
 * A flat, mutable row for the log book list. It holds the display strings, counters and flags for
 * whichever kind of entry it stands for, chosen by entryTypeId from the ENTRY_TYPE codes, and
 * keeps links back to the domain entries it was built from. The constructor goes through Reset, so
 * a new item and a reset one start from the same defaults. Entity comparison looks only at
 * elogEntryId, so two items with the same id are treated as the same row whatever their other
 * fields hold.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;

public class LogBookItem extends Entity
{
    /**
     * These codes run from 1001 to 1004, outside the 1 to 11 range of the ENTRY_TYPE codes, so the
     * two sets never share a value when kept in the same int.
     */
    public static final int NOTES_AVAILABLE = 1001;
    public static final int BG_METER_DATA_AVAILABLE = 1002;
    public static final int BP_MONITOR_DATA_AVAILABLE = 1003;
    public static final int WEIGHT_SCALE_DATA_AVAILABLE = 1004;

    /**
     * Links back to the domain records this row was built from; at most one is expected to be set,
     * matching entryTypeId.
     */
    public DiabetesElogEntry taggedDMElogEntry;
    public BPElogEntry taggedBPElogEntry;
    public WeightElogEntry taggedWeightElogEntry;
    public MedicationAdministration taggedMedAdministration;
    public static final String CLASS_NAME = "LogBookItem";
    public static final int ENTRY_TYPE_BG = 1;
    public static final int ENTRY_TYPE_FOOD = 2;
    public static final int ENTRY_TYPE_INSULIN = 3;
    public static final int ENTRY_TYPE_MEDICATION = 4;
    public static final int ENTRY_TYPE_EXERCISE = 5;
    public static final int ENTRY_TYPE_STEPS = 6;
    public static final int ENTRY_TYPE_SLEEP = 7;
    public static final int ENTRY_TYPE_BP = 8;
    public static final int ENTRY_TYPE_WEIGHT = 9;
    public static final int ENTRY_TYPE_FRUIT = 10;
    public static final int ENTRY_TYPE_VEGETABLE = 11;

    public String elogEntryId;
    public int activityTypeId;
    /**
     * Holds one of the ENTRY_TYPE codes below; 0, the value after Reset, matches none of them.
     */
    public int entryTypeId;
    public IDateTime observationEntryDateTime;
    public String activityTypeLabel;

    public String displayTime;
    public String displayDate;
    public String bgValue;
    public String bgUnitLabel;
    public int sourceType;
    public int meterType;
    public double averageEventEachHour;
    public boolean isHeartRateAvailable;
    public boolean isCarbAvailable;
    public boolean isMedicationCountItem;
    public int numberOfSteps;
    public int sleepDurationInMins;
    public int sleepRating;
    public int papUsageInMinutes;
    public int fruitsQuantity;
    public int vegetablesQuantity;

    public String exerciseInfo;
    public String exerciseMinutes;
    public String exerciseDescription;
    public String exerciseHour;
    public String medicationRecordedLabel;
    public String medicationRecordedCount;

    public boolean isNotesAvailable;

    public FoodDiaryItem foodDiaryItem;

    public LogbookInsulinItem insulinItem;
    public String weightValue;
    public String weightUnits;
    
    public boolean isBaselineWeight;

    public CalorieGoalItem calorieGoalItem;

    public String systolic;
    public String diastolic;

    public String heartRate;
    public int measurementType;

    /**
     * Flag for smart check entry
     */
    public boolean isSmartCheckEntry;

    public LogBookItem()
    {
        // Defaults come from Reset alone, so a newly built item and a reset, reused item start out
        // alike.
        Reset();
    }
    
    /**
     * Reset the values of instance variables
     */
    public void Reset()
    {
        // Dropping the tagged entries first means a refilled item cannot still point at the domain
        // record from its earlier use.
        this.taggedDMElogEntry = null;
        this.taggedBPElogEntry = null;
        this.taggedWeightElogEntry = null;
        this.elogEntryId = null;
        this.activityTypeId = 0;
        this.entryTypeId = 0;
        this.observationEntryDateTime = null;
        this.activityTypeLabel = null;
        this.displayTime = null;
        this.displayDate = null;
        this.bgValue = null;
        this.bgUnitLabel = null;
        this.foodDiaryItem = null;
        this.exerciseInfo = null;
        this.exerciseDescription = null;
        this.medicationRecordedLabel = null;
        this.numberOfSteps = 0;
        this.sleepDurationInMins = 0;
        this.sleepRating = 0;
        this.averageEventEachHour = 0;
        this.papUsageInMinutes = 0;

        this.isCarbAvailable = false;
        this.isMedicationCountItem = false;
        this.isNotesAvailable = false;
        this.sourceType = 0;
        this.meterType = 0;
        this.systolic = null;
        this.diastolic = null;
        this.measurementType = 0;
        this.heartRate = null;
        this.isHeartRateAvailable = false;
        this.weightValue = null;
        this.weightUnits = null;
        this.isBaselineWeight = false;
    }

    @Override
    public String GetClassName()
    {
        // Returns the fixed CLASS_NAME string, not a name read from the runtime class.
        return CLASS_NAME;
    }

    @Override
    public boolean CompareEntity(Entity entity)
    {
        // The cast is unchecked, so passing a different Entity type throws ClassCastException, and
        // a null argument fails when its elogEntryId is read; equality rests on the id string
        // alone.
        LogBookItem logBookItem = (LogBookItem) entity;
        return PlatformFactoryLocator.GetPlatformFactory().CreateStringService()
                .IsEqual(this.elogEntryId, logBookItem.elogEntryId);
    }
}
