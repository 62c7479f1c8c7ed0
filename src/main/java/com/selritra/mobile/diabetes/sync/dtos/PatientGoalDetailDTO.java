/*
 * Holds one patient goal for sync: its identity, type and status, start, completed and discontinue
 * timestamps, and optional per-category detail objects and lists, any of which may be null.
 * clone() builds the deep copy that DeepCloneEntity returns. It clones each non-null nested object
 * and rebuilds each list item by item. equals compares every field except CRUDOperation, and
 * hashCode mixes those same fields in the same order, so equal objects always hash alike.
 * CompareEntity simply defers to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * clone() never calls super.clone(); it builds a fresh instance and assigns each field by hand, so
 * a field added here must also be added to clone, equals and hashCode or copies and comparisons
 * will silently ignore it.
 */
public class PatientGoalDetailDTO extends DataObject implements Cloneable {
    /**
     * Taken at class initialisation from ObjectStreamClass.lookup for this class rather than
     * written as a fixed literal.
     */
    private static final long serialVersionUID = ObjectStreamClass
            .lookup(PatientGoalDetailDTO.class).getSerialVersionUID();

    public static final String TAG = "PatientGoalDetailDTO";
    /**
     * Same string as TAG, so GetEventId returns "PatientGoalDetailDTO" for every instance.
     */
    public static final String EVENT_ID = TAG;


    /**
     * Status codes 1 to 4; GoalStatus is a plain int, so nothing in this class limits it to these
     * values, and equals compares it as a raw number.
     */
    public static final int GOAL_STATUS_IN_PROGRESS = 1;
    public static final int GOAL_STATUS_COMPLETED = 2;
    public static final int GOAL_STATUS_DISCONTINUED = 3;
    public static final int GOAL_STATUS_ENDED = 4;


    public String GoalGuid;

    public int GoalType;

    public int GoalStatus;

    /**
     * Each of the start, completed and discontinue moments is kept as three separate fields: a
     * millisecond value, an offset in minutes and an Olson zone id string; equals and hashCode
     * treat all three as independent fields.
     */
    public long StartDateTimeInMillis;

    public int StartDateTimeOffsetInMinutes;

    public String StartDateTimeOlsonId;

    public long ModifiedDateTimeInMillis;

    public long CompletedDateTimeInMillis;

    public int CompletedDateTimeOffsetInMinutes;

    public String CompletedDateTimeOlsonId;

    public long DisontinueDateTimeInMillis;

    public int DisontinueDateTimeOffsetInMinutes;

    public String DisontinueDateTimeOlsonId;

    /**
     * Defaults to "U" on every new instance; it is not read by equals or hashCode, so two objects
     * differing only here compare equal.
     */
    public String CRUDOperation = "U";

    public GoalFrequencyDTO GoalFrequency;

    public WeightGoalDetailsDTO WeightGoalDetails;

    public WeightGoalConfidenceCheckInDTO WeightGoalConfidenceCheckInDetails;

    public CaloriesAndMacrosGoalDetailsDTO CaloriesAndMacrosGoalDetails;

    public BgGoalDetailsDTO BgGoalDetails;

    public BpGoalDetailsDTO BpGoalDetails;

    public MentalWellBeingGoalDetailsDTO MentalWellBeingGoalDetails;

    public ActivityGoalDetailsDTO ActivityGoalDetails;

    public FoodAndDrinksGoalDetailsDTO FoodAndDrinksGoalDetails;

    public MealPlanGoalDetailsDTO MealPlanGoalDetails;

    /**
     * Untyped list; clone() casts each item to MealPlanGoalItemDTO, so any other item type makes
     * cloning throw ClassCastException.
     */
    public IWDObjectList MealPlanGoalItemDTOList;

    public PAPDeviceGoalDetailsDTO PAPDeviceGoalDetails;

    public SleepGoalDetailsDTO SleepGoalDetails;

    public DefaultReminderDTO DefaultReminder;

    /**
     * clone() casts each item here to GoalReminderDTO.
     */
    public IWDObjectList GoalReminderList;


    /**
     * clone() casts each item here to QuestionAnswerUserInputDTO.
     */
    public IWDObjectList QuestionAnswerUserList;

    public BodyCompositionGoalDetailsDTO BodyCompositionGoalDetails;


    @Override
    public PatientGoalDetailDTO clone() throws CloneNotSupportedException {
        // A new object is constructed rather than copied with super.clone(), so only fields
        // assigned below reach the copy.
        PatientGoalDetailDTO copy = new PatientGoalDetailDTO();

        // Strings are immutable, so the copy can share these references without later changes
        // leaking between the two objects.
        copy.GoalGuid = GoalGuid;
        copy.GoalType = GoalType;
        copy.GoalStatus = GoalStatus;
        copy.StartDateTimeInMillis = StartDateTimeInMillis;
        copy.StartDateTimeOffsetInMinutes = StartDateTimeOffsetInMinutes;
        copy.StartDateTimeOlsonId = StartDateTimeOlsonId;
        copy.ModifiedDateTimeInMillis = ModifiedDateTimeInMillis;
        copy.CompletedDateTimeInMillis = CompletedDateTimeInMillis;
        copy.CompletedDateTimeOffsetInMinutes = CompletedDateTimeOffsetInMinutes;
        copy.CompletedDateTimeOlsonId = CompletedDateTimeOlsonId;
        copy.DisontinueDateTimeInMillis = DisontinueDateTimeInMillis;
        copy.DisontinueDateTimeOffsetInMinutes = DisontinueDateTimeOffsetInMinutes;
        copy.DisontinueDateTimeOlsonId = DisontinueDateTimeOlsonId;
        // Each nested detail object is cloned only when present; a null field stays null in the
        // copy instead of causing a NullPointerException.
        if (null != GoalFrequency) {
            copy.GoalFrequency = GoalFrequency.clone();
        }
        if (null != WeightGoalDetails) {
            copy.WeightGoalDetails = WeightGoalDetails.clone();
        }
        if (null != WeightGoalConfidenceCheckInDetails) {
            copy.WeightGoalConfidenceCheckInDetails = WeightGoalConfidenceCheckInDetails.clone();
        }
        if (null != CaloriesAndMacrosGoalDetails) {
            copy.CaloriesAndMacrosGoalDetails = CaloriesAndMacrosGoalDetails.clone();
        }
        if (null != BgGoalDetails) {
            copy.BgGoalDetails = BgGoalDetails.clone();
        }
        if (null != BpGoalDetails) {
            copy.BpGoalDetails = BpGoalDetails.clone();
        }
        if (null != MentalWellBeingGoalDetails) {
            copy.MentalWellBeingGoalDetails = MentalWellBeingGoalDetails.clone();
        }
        if (null != ActivityGoalDetails) {
            copy.ActivityGoalDetails = ActivityGoalDetails.clone();
        }
        if (null != FoodAndDrinksGoalDetails) {
            copy.FoodAndDrinksGoalDetails = FoodAndDrinksGoalDetails.clone();
        }
        if (null != MealPlanGoalDetails) {
            copy.MealPlanGoalDetails = MealPlanGoalDetails.clone();
        }
        if (null != MealPlanGoalItemDTOList) {
            // A new list is built so that adding or removing items on the copy leaves the original
            // list untouched; an empty source gives an empty, non-null list.
            WDObjectList tempGoalItemDTOList = new WDObjectList();
            for (int i = 0; i < MealPlanGoalItemDTOList.Count(); i++) {
                // Items are cloned one by one in index order, so the copy keeps the same order,
                // and an item of another type fails the cast.
                tempGoalItemDTOList.AddItem(((MealPlanGoalItemDTO)MealPlanGoalItemDTOList.GetItem(i)).clone());
            }
            copy.MealPlanGoalItemDTOList = tempGoalItemDTOList;
        }
        if (null != PAPDeviceGoalDetails) {
            copy.PAPDeviceGoalDetails = PAPDeviceGoalDetails.clone();
        }
        if (null != SleepGoalDetails) {
            copy.SleepGoalDetails = SleepGoalDetails.clone();
        }
        if (null != DefaultReminder) {
            copy.DefaultReminder = DefaultReminder.clone();
        }
        if (null != GoalReminderList) {
            WDObjectList tempGoalReminderList = new WDObjectList();
            for (int i = 0; i < GoalReminderList.Count(); i++) {
                tempGoalReminderList.AddItem(((GoalReminderDTO)GoalReminderList.GetItem(i)).clone());
            }
            copy.GoalReminderList = tempGoalReminderList;
        }
        if (null != QuestionAnswerUserList) {
            WDObjectList tempUserList = new WDObjectList();
            for (int i = 0; i < QuestionAnswerUserList.Count(); i++) {
                tempUserList.AddItem(((QuestionAnswerUserInputDTO)QuestionAnswerUserList.GetItem(i)).clone());
            }
            copy.QuestionAnswerUserList = tempUserList;
        }
        if (null != BodyCompositionGoalDetails) {
            copy.BodyCompositionGoalDetails = BodyCompositionGoalDetails.clone();
        }
        // CRUDOperation is never assigned above, so the copy always carries its initializer value
        // "U" whatever the source held.
        return copy;
    }


    @Override
    public boolean CompareEntity(Entity newEntity) {
        // Relies on equals, so a null argument or an entity of a different runtime class yields
        // false.
        return this.equals(newEntity);
    }

    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass instance reports its own simple name rather than
        // "PatientGoalDetailDTO".
        String className = this.getClass()
                .getSimpleName();
        return className;
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {

        try {
            // DeepCloneEntity is the framework-facing deep copy; it returns the result of clone().
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // The checked CloneNotSupportedException is wrapped in a DomainException with the
            // original set as its cause, so callers only handle the framework exception type.
            DomainException ex = new DomainException();
            ex.initCause(e);
            throw ex;
        }

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance is never equal to a plain
        // PatientGoalDetailDTO even when all fields match.
        if (getClass() != obj.getClass())
            return false;
        PatientGoalDetailDTO other = (PatientGoalDetailDTO) obj;
        // Null-safe pattern repeated for every reference field: both null counts as equal, one
        // null counts as different, otherwise the field's own equals decides.
        if (GoalGuid == null) {
            if (other.GoalGuid != null)
                return false;
        } else if (!GoalGuid.equals(other.GoalGuid))
            return false;
        if (GoalType != other.GoalType)
            return false;
        if (GoalStatus != other.GoalStatus)
            return false;
        if (StartDateTimeInMillis != other.StartDateTimeInMillis)
            return false;
        if (StartDateTimeOffsetInMinutes != other.StartDateTimeOffsetInMinutes)
            return false;
        if (StartDateTimeOlsonId == null) {
            if (other.StartDateTimeOlsonId != null)
                return false;
        } else if (!StartDateTimeOlsonId.equals(other.StartDateTimeOlsonId))
            return false;
        if (ModifiedDateTimeInMillis != other.ModifiedDateTimeInMillis)
            return false;
        if (CompletedDateTimeInMillis != other.CompletedDateTimeInMillis)
            return false;
        if (CompletedDateTimeOffsetInMinutes != other.CompletedDateTimeOffsetInMinutes)
            return false;
        if (CompletedDateTimeOlsonId == null) {
            if (other.CompletedDateTimeOlsonId != null)
                return false;
        } else if (!CompletedDateTimeOlsonId.equals(other.CompletedDateTimeOlsonId))
            return false;
        if (DisontinueDateTimeInMillis != other.DisontinueDateTimeInMillis)
            return false;
        if (DisontinueDateTimeOffsetInMinutes != other.DisontinueDateTimeOffsetInMinutes)
            return false;
        if (DisontinueDateTimeOlsonId == null) {
            if (other.DisontinueDateTimeOlsonId != null)
                return false;
        } else if (!DisontinueDateTimeOlsonId.equals(other.DisontinueDateTimeOlsonId))
            return false;
        if (GoalFrequency == null) {
            if (other.GoalFrequency != null)
                return false;
        } else if (!GoalFrequency.equals(other.GoalFrequency))
            return false;
        if (WeightGoalDetails == null) {
            if (other.WeightGoalDetails != null)
                return false;
        } else if (!WeightGoalDetails.equals(other.WeightGoalDetails))
            return false;
        if (WeightGoalConfidenceCheckInDetails == null) {
            if (other.WeightGoalConfidenceCheckInDetails != null)
                return false;
        } else if (!WeightGoalConfidenceCheckInDetails.equals(other.WeightGoalConfidenceCheckInDetails))
            return false;
        if (CaloriesAndMacrosGoalDetails == null) {
            if (other.CaloriesAndMacrosGoalDetails != null)
                return false;
        } else if (!CaloriesAndMacrosGoalDetails.equals(other.CaloriesAndMacrosGoalDetails))
            return false;
        if (BgGoalDetails == null) {
            if (other.BgGoalDetails != null)
                return false;
        } else if (!BgGoalDetails.equals(other.BgGoalDetails))
            return false;
        if (BpGoalDetails == null) {
            if (other.BpGoalDetails != null)
                return false;
        } else if (!BpGoalDetails.equals(other.BpGoalDetails))
            return false;
        if (MentalWellBeingGoalDetails == null) {
            if (other.MentalWellBeingGoalDetails != null)
                return false;
        } else if (!MentalWellBeingGoalDetails.equals(other.MentalWellBeingGoalDetails))
            return false;
        if (ActivityGoalDetails == null) {
            if (other.ActivityGoalDetails != null)
                return false;
        } else if (!ActivityGoalDetails.equals(other.ActivityGoalDetails))
            return false;
        if (FoodAndDrinksGoalDetails == null) {
            if (other.FoodAndDrinksGoalDetails != null)
                return false;
        } else if (!FoodAndDrinksGoalDetails.equals(other.FoodAndDrinksGoalDetails))
            return false;


        if (MealPlanGoalDetails == null) {
            if (other.MealPlanGoalDetails != null)
                return false;
        } else if (!MealPlanGoalDetails.equals(other.MealPlanGoalDetails))
            return false;
        // List fields are compared through IWDObjectList.equals, so whether item order matters
        // depends on that implementation.
        if (MealPlanGoalItemDTOList == null) {
            if (other.MealPlanGoalItemDTOList != null)
                return false;
        } else if (!MealPlanGoalItemDTOList.equals(other.MealPlanGoalItemDTOList))
            return false;

        if (PAPDeviceGoalDetails == null) {
            if (other.PAPDeviceGoalDetails != null)
                return false;
        } else if (!PAPDeviceGoalDetails.equals(other.PAPDeviceGoalDetails))
            return false;
        if (SleepGoalDetails == null) {
            if (other.SleepGoalDetails != null)
                return false;
        } else if (!SleepGoalDetails.equals(other.SleepGoalDetails))
            return false;
        if (DefaultReminder == null) {
            if (other.DefaultReminder != null)
                return false;
        } else if (!DefaultReminder.equals(other.DefaultReminder))
            return false;
        if (GoalReminderList == null) {
            if (other.GoalReminderList != null)
                return false;
        } else if (!GoalReminderList.equals(other.GoalReminderList))
            return false;
        if (QuestionAnswerUserList == null) {
            if (other.QuestionAnswerUserList != null)
                return false;
        } else if (!QuestionAnswerUserList.equals(other.QuestionAnswerUserList))
            return false;
        if (BodyCompositionGoalDetails == null) {
            if (other.BodyCompositionGoalDetails != null)
                return false;
        } else if (!BodyCompositionGoalDetails.equals(other.BodyCompositionGoalDetails))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over exactly the fields equals compares, which keeps equal
        // objects producing equal hash codes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
        result = prime * result + GoalType;
        result = prime * result + GoalStatus;
        // A long is folded to an int by XOR-ing its high and low 32-bit halves; for example
        // 4294967297 (high half 1, low half 1) folds to 0.
        result = prime * result + (int) (StartDateTimeInMillis ^ (StartDateTimeInMillis >>> 32));
        result = prime * result + StartDateTimeOffsetInMinutes;
        result = prime * result + ((StartDateTimeOlsonId == null) ? 0 : StartDateTimeOlsonId.hashCode());
        result = prime * result + (int) (ModifiedDateTimeInMillis ^ (ModifiedDateTimeInMillis >>> 32));
        result = prime * result + (int) (CompletedDateTimeInMillis ^ (CompletedDateTimeInMillis >>> 32));
        result = prime * result + CompletedDateTimeOffsetInMinutes;
        result = prime * result + ((CompletedDateTimeOlsonId == null) ? 0 : CompletedDateTimeOlsonId.hashCode());
        result = prime * result + (int) (DisontinueDateTimeInMillis ^ (DisontinueDateTimeInMillis >>> 32));
        result = prime * result + DisontinueDateTimeOffsetInMinutes;
        result = prime * result + ((DisontinueDateTimeOlsonId == null) ? 0 : DisontinueDateTimeOlsonId.hashCode());
        result = prime * result + ((GoalFrequency == null) ? 0 : GoalFrequency.hashCode());
        result = prime * result + ((WeightGoalDetails == null) ? 0 : WeightGoalDetails.hashCode());
        result = prime * result +
                ((WeightGoalConfidenceCheckInDetails == null) ? 0 : WeightGoalConfidenceCheckInDetails.hashCode());
        result = prime * result + ((CaloriesAndMacrosGoalDetails == null) ? 0 : CaloriesAndMacrosGoalDetails.hashCode());
        result = prime * result + ((BgGoalDetails == null) ? 0 : BgGoalDetails.hashCode());
        result = prime * result + ((BpGoalDetails == null) ? 0 : BpGoalDetails.hashCode());
        result = prime * result + ((MentalWellBeingGoalDetails == null) ? 0 : MentalWellBeingGoalDetails.hashCode());
        result = prime * result + ((ActivityGoalDetails == null) ? 0 : ActivityGoalDetails.hashCode());
        result = prime * result + ((FoodAndDrinksGoalDetails == null) ? 0 : FoodAndDrinksGoalDetails.hashCode());
        result = prime * result + ((MealPlanGoalDetails == null) ? 0 : MealPlanGoalDetails.hashCode());
        result = prime * result + ((MealPlanGoalItemDTOList == null) ? 0 : MealPlanGoalItemDTOList.hashCode());
        result = prime * result + ((PAPDeviceGoalDetails == null) ? 0 : PAPDeviceGoalDetails.hashCode());
        result = prime * result + ((SleepGoalDetails == null) ? 0 : SleepGoalDetails.hashCode());
        result = prime * result + ((DefaultReminder == null) ? 0 : DefaultReminder.hashCode());
        result = prime * result + ((GoalReminderList == null) ? 0 : GoalReminderList.hashCode());
        result = prime * result + ((QuestionAnswerUserList == null) ? 0 : QuestionAnswerUserList.hashCode());
        // Null references contribute 0, so an object with every reference field null still gets a
        // hash built only from its numeric fields.
        result = prime * result +((BodyCompositionGoalDetails == null) ? 0 : BodyCompositionGoalDetails.hashCode());
        return result;
    }
}
