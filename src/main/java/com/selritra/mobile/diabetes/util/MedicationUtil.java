/*
 * Turns medication prescription and schedule data into display text, icon names, default slot
 * times and one yes/no schedule check. Slot ids 1 to 4 are shared by the label, icon and
 * default-time lookups, and the two label lookups also accept id 5. prepareWeekDaysDescription and
 * prepareMonthDatesDescription build the day text that GetFrequencyDescription puts into localized
 * templates. Only isOtherThanShortActingMedAvailableForToday reads stored prescriptions, through
 * the diabetes query enricher. All members are static and keep no state, so they can be called in
 * any order.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.domain.core.recurrence.Monthly;
import com.selritra.domain.core.recurrence.Weekly;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;

public abstract class MedicationUtil
{
    public static String GetFrequencyDescription(MedPrescription medPrescription)
    {
        // Both services are fetched before the null check, so the platform factory must be ready
        // even when medPrescription is null and the result is an empty string.
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IStringService stringManager = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        if (medPrescription == null)
            return "";

        Frequency message = medPrescription.GetFrequency();
        // A null frequency is switched on as type 0, which no case matches, so it gives an empty
        // string like any other unmapped type.
        switch (message != null ? message.GetType() : 0)
        {
            case 1:
                return resourceProvider.GetString("Mhi_FREQUENCY_LBL_DAILY");
            case 2:
                // Type 2 is cast to Weekly and the $weekDays placeholder in the localized template
                // is replaced by the joined day names. Type 3 does the same with Monthly and
                // $monthDays, so the frequency object's runtime class must match its type code.
                return stringManager.ReplaceAll(resourceProvider.GetString("Mhi_FREQUENCY_LBL_WEEKLY"), "$weekDays", prepareWeekDaysDescription((Weekly)message));
            case 3:
                return stringManager.ReplaceAll(resourceProvider.GetString("Mhi_FREQUENCY_LBL_MONTHLY"), "$monthDays", prepareMonthDatesDescription((Monthly)message));
            case 5:
                return resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_AS_NEEDED");
            case 8:
                return resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_OTHERS");
            case 10:
                return resourceProvider.GetString("MedPrescriptionEntryView_FREQUENCY_ONCE_EVERY_TWO_WEEKS");
            default:
                return "";
        }
    }

    //  MedScheduleSlot Based on MEAL.
    public static String GetMedScheduleSlotBasedOnMeal(int pCommonBGReadingType)
    {
        int nReadingType = pCommonBGReadingType;
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // Ids 1 to 4 give meal labels, and id 5 gives the same as-needed label used by the
        // time-of-day variant. Any other id returns null, so callers must handle a null label.
        switch (nReadingType)
        {
            case 1:
                return manager.GetString("LBL_BREAKFAST");
            case 2:
                return (manager.GetString("LBL_LUNCH"));
            case 3:
                return (manager.GetString("LBL_DINNER"));
            case 4:
                return (manager.GetString("LBL_BEDTIME"));
            case 5:
                return (manager.GetString("MedPrescriptionInsulinView_AS_NEEDED"));
            default:
                return null;
        }
    }

    //  TIME based!
    public static String GetMedScheduleSlotBasedOnTimeOfDay(int pAdministrationSlot)
    {
        int nReadingType = pAdministrationSlot;
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // Uses the same slot ids as the meal variant but returns time-of-day labels, and returns
        // null for ids outside 1 to 5 in the same way.
        switch (nReadingType)
        {
            case 1:
                return manager.GetString("MedAdministrationEntryView_LBL_MORNING_MEDS");
            case 2:
                return (manager.GetString("registrationcontactinformation_label_CONTACT_TIME_AFTERNOON"));
            case 3:
                return (manager.GetString("registrationcontactinformation_label_CONTACT_TIME_EVENING"));
            case 4:
                return (manager.GetString("MedAdministrationEntryView_LBL_BEDTIME_MEDS"));
            case 5:
                return (manager.GetString("MedPrescriptionInsulinView_AS_NEEDED"));
            default:
                return null;
        }
    }

    /**
     * Default slot times are minutes from the start of the day, e.g. 8 × 60 = 480.
     * MedicationQueryUtil multiplies them by 60000 and adds them to a UTC day start, so slot 3
     * falls 1080 × 60000 = 64,800,000 ms after that day start.
     */
    public static final int MINUTES_TIME_SLOT_MORNING     = 480; // 8am
    public static final int MINUTES_TIME_SLOT_AFTERNOON   = 720; // 12pm
    public static final int MINUTES_TIME_SLOT_EVENING     = 1080; // 6pm
    public static final int MINUTES_TIME_SLOT_BEDTIME     = 1320; // 10pm

    public static long getScheduleSlotDefaultTimeInMinutes(int nMedScheduleSlotId)
    {
        // Stays -1 for any id outside 1 to 4, including id 5, because the switch has no default
        // branch.
        long scheduledTimeInMin = -1;
        switch(nMedScheduleSlotId)
        {
            case 1:
                scheduledTimeInMin = MINUTES_TIME_SLOT_MORNING;
                break;
            case 2:
                scheduledTimeInMin = MINUTES_TIME_SLOT_AFTERNOON;
                break;
            case 3:
                scheduledTimeInMin = MINUTES_TIME_SLOT_EVENING;
                break;
            case 4:
                scheduledTimeInMin = MINUTES_TIME_SLOT_BEDTIME;
                break;
        }
        return scheduledTimeInMin;
    }

    public static String getScheduleSlotIconImageName(int pMedAdminSlot)
    {
        int nReadingType = pMedAdminSlot;
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // Icon names are read from the resource provider. Only slots 1 to 4 have icons; every
        // other id, including 5, returns null.
        switch (nReadingType)
        {
            case 1:
                return manager.GetString("icon_breakfast");
            case 2:
                return manager.GetString("icon_lunch");
            case 3:
                return manager.GetString("icon_dinner");
            case 4:
                return manager.GetString("icon_bedtime");
            default:
                return null;
        }
    }

    public static boolean isOtherThanShortActingMedAvailableForToday(int nSlotId) {
        // Returns true at the first prescription that is not short-acting, is scheduled on the
        // created date time and has a dose in slot nSlotId. It returns false when the active and
        // on-hold list is empty or nothing matches.
        IEntityList prescribedMedsAssessedWithObjectiveList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();

        for (int medIdx = 0; medIdx < prescribedMedsAssessedWithObjectiveList.Count(); medIdx++) {
            MedPrescription medPrescription = (MedPrescription) prescribedMedsAssessedWithObjectiveList.GetItem(medIdx);
            // The cast requires each prescription's medication to be a DiabetesMedication; any
            // other type throws ClassCastException.
            DiabetesMedication drugItem = (DiabetesMedication) medPrescription.GetMedication();
            if (drugItem.IsShortActingMedication())
                continue;

            IEntityList doseList = medPrescription.GetDoseList();
            // Created by the platform factory with no arguments and passed to IsScheduledOn as the
            // date to test.
            IDateTime defaultDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
            boolean isScheduledOn = false;
            // frequency type 10: once every two weeks, scheduled relative to the start date
            if (medPrescription.GetFrequency().GetType() == 10)
            {
                // Type 10 also passes the start and discontinued dates, so the two-week cycle is
                // counted from the start date; other types are decided from the date alone.
                isScheduledOn = medPrescription.GetFrequency().IsScheduledOn(defaultDateTime, medPrescription.GetStartDate(), medPrescription.GetDisContinuedDate());
            }
            else
            {
                isScheduledOn = medPrescription.GetFrequency().IsScheduledOn(defaultDateTime);
            }
            // The schedule result is computed once per prescription. When it is false, no dose can
            // match and the scan moves on to the next prescription.
            for (int doseIdx = 0; doseIdx < doseList.Count(); doseIdx++)
            {
                Dose dose = (Dose) doseList.GetItem(doseIdx);
                if (isScheduledOn && dose.GetScheduleSlotId() == nSlotId)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getOrdinalSuffix(int value) {
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        String TH = manager.GetString("global_suffix_TH");
        // Exactly 11, 12 and 13 return the TH suffix before the last digit is checked, so 11 gives
        // TH while 21 gives ST, 22 gives ND and 23 gives RD. Last digits 0 and 4 to 9 keep TH.
        if (value >= 11 && value <= 13) {
            return manager.GetString("global_suffix_TH");
        }
        int j = value % 10;
        if (j == 1) {
             TH = manager.GetString("global_suffix_ST");
        }
        else if (j == 2) {
             TH = manager.GetString("global_suffix_ND");
        }
        else if (j == 3) {
            TH = manager.GetString("global_suffix_RD");
        }
        return TH;
    }
    public static String prepareWeekDaysDescription(Weekly weekly)
    {
        IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        IStringList dayStringList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        for (int vt = 0; vt < weekly.GetDaysCount(); vt++)
        {
            // Day codes 1 to 7 map Sunday to Saturday; any other code is skipped and adds nothing.
            switch (weekly.GetDay(vt))
            {
                case 1:
                    dayStringList.AddItem(manager.GetString("LBL_SUNDAY"));
                    break;
                case 2:
                    dayStringList.AddItem(manager.GetString("LBL_MONDAY"));
                    break;
                case 3:
                    dayStringList.AddItem(manager.GetString("LBL_TUESDAY"));
                    break;
                case 4:
                    dayStringList.AddItem(manager.GetString("LBL_WEDNESDAY"));
                    break;
                case 5:
                    dayStringList.AddItem(manager.GetString("LBL_THURSDAY"));
                    break;
                case 6:
                    dayStringList.AddItem(manager.GetString("LBL_FRIDAY"));
                    break;
                case 7:
                    dayStringList.AddItem(manager.GetString("LBL_SATURDAY"));
                    break;
            }
        }

        // Joining happens after all labels are collected, so skipped codes leave no stray
        // separator. Days 2 and 4 give the Monday and Wednesday labels joined by a comma and a
        // space, and no days give an empty string.
        for (int vi = 0; vi < dayStringList.Count(); vi++)
        {
            sb.AppendString(dayStringList.GetItem(vi)).AppendString(vi != dayStringList.Count() - 1 ? ", " : "");
        }
        return sb.ReturnString();

    }

    public static String prepareMonthDatesDescription(Monthly monthly)
    {
        IMutableString sb = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        IResourceProvider manager = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        // Only the first day of the monthly schedule is described; any further days are ignored.
        int dayVal = monthly.GetDay(0);
        String dateSuffix = getOrdinalSuffix(dayVal);
        // Day 30 uses one combined label for the 30th and 31st instead of a number, while day 2,
        // for example, becomes 2 followed by the ND suffix.
        if (dayVal != 30)
            sb.AppendInt(dayVal).AppendString(dateSuffix);
        else
            sb.AppendString(manager.GetString("LBL_30TH_31ST"));
        return sb.ReturnString();

    }

    public static String prepareDisplayReminderTime(int reminderTime, int prescriptionGroupId)
    {
        // A reminder time of zero or less falls back to the default for the prescription group
        // before formatting.
        if (reminderTime <= 0)
        {
            reminderTime =  NonMedEntryReadingTypeList.GetDefaultRemainderTimeForGroup(prescriptionGroupId);
        }

        IFormatDataType fmtDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        // Formats the minute value with the h:mm a pattern, a 12-hour time with an AM/PM marker.
        return fmtDataType.FormatMinutes(reminderTime, "h:mm a");
    }

}
