/*
 * Carries one sync-update response as public fields: int flags with named code constants, a long
 * timestamp, a version string, one list of strings, many object lists and many single nested
 * objects. It gives the framework copy, comparison and naming hooks over them. clone builds a
 * fresh instance, rebuilding each list and cloning each element and nested object, and
 * DeepCloneEntity and CompareEntity simply route to clone and equals. equals and hashCode walk the
 * same fields in the same order, which keeps them consistent. The CSV getter and setter convert
 * SavedImportedMedList to and from a delimited string, and callers read and write every field
 * directly with no locking.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Extends DataObject and overrides its entity hooks; Cloneable is declared, but clone never calls
 * super.clone, so a copy's state comes only from the explicit assignments in clone and the field
 * initializers.
 */
public class SyncUpdatesResponseDTO
        extends DataObject
        implements Cloneable {

    /**
     * Joins the saved imported-med strings in list order, appending the separator after every item
     * and then cutting the last one off, so items "a" and "b" with ", " become "a, b, " and then
     * "a, b". A null or empty list returns null rather than an empty string. Items are not
     * escaped, so an item that contains the separator cannot be told apart from an item boundary
     * afterwards. A null separator is appended as the text null and then throws
     * NullPointerException at separator.length().
     */
    public String getCSVRepresentationOfSavedImportedMedList(String separator) {
        StringBuilder builder = new StringBuilder();
        // Returning before any append keeps the substring below from being asked for a negative
        // end index on an empty builder when the separator is non-empty.
        if (SavedImportedMedList == null || SavedImportedMedList.Count() <= 0) {
            return null;
        }
        for (int i = 0; i < SavedImportedMedList.Count(); i++) {
            builder.append(SavedImportedMedList.GetItem(i));
            builder.append(separator);
        }

        // drop the trailing separator
        return builder.toString().substring(0, builder.length() - separator.length());
    }

    /**
     * Replaces SavedImportedMedList with a new list of the tokens in csv, while a null csv leaves
     * the existing list untouched rather than clearing it. StringTokenizer treats every character
     * of delimiter as a delimiter of its own and drops empty tokens, so "a,,b" with "," gives
     * ["a","b"], and an empty csv gives an empty list. Splitting with ", " breaks on either a
     * comma or a space, so an item "x y" comes back as two items. An empty list joins to null, and
     * setting null keeps the old list.
     */
    public void setCSVRepresentationOfSavedImportedMedList(String csv, String delimiter) {
        if (csv != null) {
            StringTokenizer tokenizer = new StringTokenizer(csv, delimiter);
            IStringList list = new StringList();
            while (tokenizer.hasMoreTokens()) {
                list.AddItem(tokenizer.nextToken());
            }
            // The field is assigned only after every token has been read, so this method never
            // leaves it holding a partly filled list.
            SavedImportedMedList = list;
        }
    }

    /**
     * Assigns the primitives and the version string directly, since they are values or immutable.
     * Each nested single object is copied by its own clone, and each list is rebuilt as a new
     * container holding a clone of each element. A null source field is skipped, which leaves the
     * copy's field at its null default. CRUDOperation is not assigned, so the copy holds its
     * initializer value "U" whatever the source held.
     */
    @Override
    public SyncUpdatesResponseDTO clone()
            throws CloneNotSupportedException {
        // A fresh instance starts with whatever DataObject's no-argument constructor sets up; only
        // the fields assigned below carry over from this object.
        SyncUpdatesResponseDTO copy = new SyncUpdatesResponseDTO();
        copy.IsNewMobileForUser = IsNewMobileForUser;
        copy.SyncDateTime = SyncDateTime;
        copy.PendingStatus = PendingStatus;
        copy.IsFirstLogin = IsFirstLogin;
        copy.StaticContentVersionNumber = StaticContentVersionNumber;
        // Strings are immutable, so the new StringList reuses each item while still giving the
        // copy its own container; a non-null copy is a StringList even if the source is another
        // IStringList implementation.
        if (SavedImportedMedList != null) {
            StringList list = new StringList();
            for (int i = 0; i < SavedImportedMedList.Count(); i++) {
                list.AddItem(SavedImportedMedList.GetItem(i));
            }

            copy.SavedImportedMedList = list;
        }
        copy.IsFoodPillExists = IsFoodPillExists;
        copy.IsTermsAgreed = IsTermsAgreed;
        copy.IsJourneyEnrolled = IsJourneyEnrolled;
        // Each element is cast to the type this list is expected to hold before it is cloned, and
        // an element of any other type throws ClassCastException and ends the whole copy. The same
        // pattern repeats for every list below, each with its own element type.
        if (BGMeterList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < BGMeterList.Count(); i++) {
                list.AddItem(((BGMeterLookUpDTO) BGMeterList.GetItem(i)).clone());
            }

            copy.BGMeterList = list;
        }
        if (BPMeterList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < BPMeterList.Count(); i++) {
                list.AddItem(((BPMeterLookUpDTO) BPMeterList.GetItem(i)).clone());
            }

            copy.BPMeterList = list;
        }
        if (WeightMeterList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < WeightMeterList.Count(); i++) {
                list.AddItem(((WeightMeterLookUpDTO) WeightMeterList.GetItem(i)).clone());
            }

            copy.WeightMeterList = list;
        }
        if (MedicationPrescriptionList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < MedicationPrescriptionList.Count(); i++) {
                list.AddItem(((PrescriptionDTO) MedicationPrescriptionList.GetItem(i)).clone());
            }

            copy.MedicationPrescriptionList = list;
        }
        if (MedicationList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < MedicationList.Count(); i++) {
                list.AddItem(((MedicationDTO) MedicationList.GetItem(i)).clone());
            }

            copy.MedicationList = list;
        }
        if (ImportedMedicationList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < ImportedMedicationList.Count(); i++) {
                list.AddItem(((ImportedMedicationDTO) ImportedMedicationList.GetItem(i)).clone());
            }

            copy.ImportedMedicationList = list;
        }
        if (MealScheduleList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < MealScheduleList.Count(); i++) {
                list.AddItem(((MealScheduleLookUpDTO) MealScheduleList.GetItem(i)).clone());
            }

            copy.MealScheduleList = list;
        }
        if (CarbTargetList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < CarbTargetList.Count(); i++) {
                list.AddItem(((PatientCarbTargetLookUpDTO) CarbTargetList.GetItem(i)).clone());
            }

            copy.CarbTargetList = list;
        }
        // Single nested objects are cloned directly, and their own clone decides how deep this
        // part of the copy goes.
        if (CalorieGoal != null) {
            copy.CalorieGoal = CalorieGoal.clone();
        }
        if (Patient != null) {
            copy.Patient = Patient.clone();
        }
        if (REQ != null) {
            copy.REQ = REQ.clone();
        }
        if (ProductRefill != null) {
            copy.ProductRefill = ProductRefill.clone();
        }
        if (SurveyDetails != null) {
            copy.SurveyDetails = SurveyDetails.clone();
        }
        if (NotificationList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < NotificationList.Count(); i++) {
                list.AddItem(((NotificationDTO) NotificationList.GetItem(i)).clone());
            }

            copy.NotificationList = list;
        }
        if (SplashImageDetails != null) {
            copy.SplashImageDetails = SplashImageDetails.clone();
        }
        if (WeeklyChallengeList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < WeeklyChallengeList.Count(); i++) {
                list.AddItem(((WeeklyChallengeLookUpDTO) WeeklyChallengeList.GetItem(i)).clone());
            }

            copy.WeeklyChallengeList = list;
        }
        if (WeeklyGoalList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < WeeklyGoalList.Count(); i++) {
                list.AddItem(((WeeklyGoalLookUpDTO) WeeklyGoalList.GetItem(i)).clone());
            }

            copy.WeeklyGoalList = list;
        }
        if (HumanSourceList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < HumanSourceList.Count(); i++) {
                list.AddItem(((HumanSourcesLookUpDTO) HumanSourceList.GetItem(i)).clone());
            }

            copy.HumanSourceList = list;
        }
        if (SupportedLanguageList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < SupportedLanguageList.Count(); i++) {
                list.AddItem(((LanguageLookUpDTO) SupportedLanguageList.GetItem(i)).clone());
            }

            copy.SupportedLanguageList = list;
        }
        if (WeightGoal != null) {
            copy.WeightGoal = WeightGoal.clone();
        }
        if (FailedImportedMedList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < FailedImportedMedList.Count(); i++) {
                list.AddItem(((FailedImportedMedsDTO) FailedImportedMedList.GetItem(i)).clone());
            }

            copy.FailedImportedMedList = list;
        }
        if (Account != null) {
            copy.Account = Account.clone();
        }
        if (OnboardingStatus != null) {
            copy.OnboardingStatus = OnboardingStatus.clone();
        }
        if (HFWeeklyGoal != null) {
            copy.HFWeeklyGoal = HFWeeklyGoal.clone();
        }
        if (TestStripSubscriptionAddressList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < TestStripSubscriptionAddressList.Count(); i++) {
                list.AddItem(((PatientShippingAddressLookUpDTO) TestStripSubscriptionAddressList.GetItem(i)).clone());
            }

            copy.TestStripSubscriptionAddressList = list;
        }
        if (LastSyncedDeviceDetail != null) {
            copy.LastSyncedDeviceDetail = LastSyncedDeviceDetail.clone();
        }
        if (UserConsentDetail != null) {
            copy.UserConsentDetail = UserConsentDetail.clone();
        }
        if (AppleHealthLastSyncDateTimeDetails != null) {
            copy.AppleHealthLastSyncDateTimeDetails = AppleHealthLastSyncDateTimeDetails.clone();
        }
        if (PatientGoalDetailList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < PatientGoalDetailList.Count(); i++) {
                list.AddItem(((PatientGoalDetailDTO) PatientGoalDetailList.GetItem(i)).clone());
            }

            copy.PatientGoalDetailList = list;
        }
        if (HeightEntryList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < HeightEntryList.Count(); i++) {
                list.AddItem(((HeightEntryDTO) HeightEntryList.GetItem(i)).clone());
            }

            copy.HeightEntryList = list;
        }
        if (LatestLabResultA1C != null) {
            copy.LatestLabResultA1C = LatestLabResultA1C.clone();
        }
        if (MedSideEffecCoachingStatusList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < MedSideEffecCoachingStatusList.Count(); i++) {
                list.AddItem(((MedSideEffectCoachingStatusDTO) MedSideEffecCoachingStatusList.GetItem(i)).clone());
            }

            copy.MedSideEffecCoachingStatusList = list;
        }
        if (DynamicTheme != null) {
            copy.DynamicTheme = DynamicTheme.clone();
        }
        if (RegistrationStepsList != null) {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < RegistrationStepsList.Count(); i++) {
                list.AddItem(((RegistrationStepLookUpDTO) RegistrationStepsList.GetItem(i)).clone());
            }

            copy.RegistrationStepsList = list;
        }
        if (PatientGraphFilterConfig != null) {
            copy.PatientGraphFilterConfig = PatientGraphFilterConfig.clone();
        }
        return copy;
    }

    /**
     * Delegates to equals, so an entity of any other runtime class, including a subclass, compares
     * false.
     */
    @Override
    public boolean CompareEntity(Entity entity) {
        return equals(entity);
    }

    /**
     * Exposes clone through the framework's DomainException contract. A CloneNotSupportedException
     * is wrapped with initCause, so callers can still reach the original failure through getCause;
     * on success the returned Entity is the object clone built.
     */
    @Override
    public Entity DeepCloneEntity()
            throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
        }
    }

    /**
     * Uses the runtime class, so a subclass reports its own simple name, while GetEventId keeps
     * returning the fixed text.
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns the same text as EVENT_ID, written out again rather than read from the constant, so
     * the two have to change together.
     */
    @Override
    public String GetEventId() {
        return "SyncUpdatesResponseDTO";
    }

    /**
     * Compares field by field in the same order as clone and hashCode and returns false at the
     * first difference. The getClass check, unlike instanceof, means a subclass instance never
     * equals an instance of this class, which keeps equality symmetric. CRUDOperation is not
     * compared, so objects that differ only there are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyncUpdatesResponseDTO other = (SyncUpdatesResponseDTO) obj;
        if (IsNewMobileForUser != other.IsNewMobileForUser) {
            return false;
        }
        // SyncDateTime is a primitive long, so != compares values here.
        if (SyncDateTime != other.SyncDateTime) {
            return false;
        }
        if (PendingStatus != other.PendingStatus) {
            return false;
        }
        if (IsFirstLogin != other.IsFirstLogin) {
            return false;
        }
        // This null-safe pattern repeats for every reference field below: null on one side and
        // non-null on the other is a mismatch, both null passes, and otherwise the left field's
        // equals decides.
        if (StaticContentVersionNumber == null) {
            if (other.StaticContentVersionNumber != null) {
                return false;
            }
        } else if (!StaticContentVersionNumber.equals(other.StaticContentVersionNumber)) {
            return false;
        }
        // Lists compare through their own equals, so whether two separate lists with equal items
        // match depends on the IStringList and IWDObjectList implementations.
        if (SavedImportedMedList == null) {
            if (other.SavedImportedMedList != null) {
                return false;
            }
        } else if (!SavedImportedMedList.equals(other.SavedImportedMedList)) {
            return false;
        }
        if (IsFoodPillExists != other.IsFoodPillExists) {
            return false;
        }
        if (IsTermsAgreed != other.IsTermsAgreed) {
            return false;
        }
        if (IsJourneyEnrolled != other.IsJourneyEnrolled) {
            return false;
        }
        if (BGMeterList == null) {
            if (other.BGMeterList != null) {
                return false;
            }
        } else if (!BGMeterList.equals(other.BGMeterList)) {
            return false;
        }
        if (BPMeterList == null) {
            if (other.BPMeterList != null) {
                return false;
            }
        } else if (!BPMeterList.equals(other.BPMeterList)) {
            return false;
        }
        if (WeightMeterList == null) {
            if (other.WeightMeterList != null) {
                return false;
            }
        } else if (!WeightMeterList.equals(other.WeightMeterList)) {
            return false;
        }
        if (MedicationPrescriptionList == null) {
            if (other.MedicationPrescriptionList != null) {
                return false;
            }
        } else if (!MedicationPrescriptionList.equals(other.MedicationPrescriptionList)) {
            return false;
        }
        if (MedicationList == null) {
            if (other.MedicationList != null) {
                return false;
            }
        } else if (!MedicationList.equals(other.MedicationList)) {
            return false;
        }
        if (ImportedMedicationList == null) {
            if (other.ImportedMedicationList != null) {
                return false;
            }
        } else if (!ImportedMedicationList.equals(other.ImportedMedicationList)) {
            return false;
        }
        if (MealScheduleList == null) {
            if (other.MealScheduleList != null) {
                return false;
            }
        } else if (!MealScheduleList.equals(other.MealScheduleList)) {
            return false;
        }
        if (CarbTargetList == null) {
            if (other.CarbTargetList != null) {
                return false;
            }
        } else if (!CarbTargetList.equals(other.CarbTargetList)) {
            return false;
        }
        if (CalorieGoal == null) {
            if (other.CalorieGoal != null) {
                return false;
            }
        } else if (!CalorieGoal.equals(other.CalorieGoal)) {
            return false;
        }
        if (Patient == null) {
            if (other.Patient != null) {
                return false;
            }
        } else if (!Patient.equals(other.Patient)) {
            return false;
        }
        if (REQ == null) {
            if (other.REQ != null) {
                return false;
            }
        } else if (!REQ.equals(other.REQ)) {
            return false;
        }
        if (ProductRefill == null) {
            if (other.ProductRefill != null) {
                return false;
            }
        } else if (!ProductRefill.equals(other.ProductRefill)) {
            return false;
        }
        if (SurveyDetails == null) {
            if (other.SurveyDetails != null) {
                return false;
            }
        } else if (!SurveyDetails.equals(other.SurveyDetails)) {
            return false;
        }
        if (NotificationList == null) {
            if (other.NotificationList != null) {
                return false;
            }
        } else if (!NotificationList.equals(other.NotificationList)) {
            return false;
        }
        if (SplashImageDetails == null) {
            if (other.SplashImageDetails != null) {
                return false;
            }
        } else if (!SplashImageDetails.equals(other.SplashImageDetails)) {
            return false;
        }
        if (WeeklyChallengeList == null) {
            if (other.WeeklyChallengeList != null) {
                return false;
            }
        } else if (!WeeklyChallengeList.equals(other.WeeklyChallengeList)) {
            return false;
        }
        if (WeeklyGoalList == null) {
            if (other.WeeklyGoalList != null) {
                return false;
            }
        } else if (!WeeklyGoalList.equals(other.WeeklyGoalList)) {
            return false;
        }
        if (HumanSourceList == null) {
            if (other.HumanSourceList != null) {
                return false;
            }
        } else if (!HumanSourceList.equals(other.HumanSourceList)) {
            return false;
        }
        if (SupportedLanguageList == null) {
            if (other.SupportedLanguageList != null) {
                return false;
            }
        } else if (!SupportedLanguageList.equals(other.SupportedLanguageList)) {
            return false;
        }
        if (WeightGoal == null) {
            if (other.WeightGoal != null) {
                return false;
            }
        } else if (!WeightGoal.equals(other.WeightGoal)) {
            return false;
        }
        if (FailedImportedMedList == null) {
            if (other.FailedImportedMedList != null) {
                return false;
            }
        } else if (!FailedImportedMedList.equals(other.FailedImportedMedList)) {
            return false;
        }
        if (Account == null) {
            if (other.Account != null) {
                return false;
            }
        } else if (!Account.equals(other.Account)) {
            return false;
        }
        if (OnboardingStatus == null) {
            if (other.OnboardingStatus != null) {
                return false;
            }
        } else if (!OnboardingStatus.equals(other.OnboardingStatus)) {
            return false;
        }
        if (HFWeeklyGoal == null) {
            if (other.HFWeeklyGoal != null) {
                return false;
            }
        } else if (!HFWeeklyGoal.equals(other.HFWeeklyGoal)) {
            return false;
        }
        if (TestStripSubscriptionAddressList == null) {
            if (other.TestStripSubscriptionAddressList != null) {
                return false;
            }
        } else if (!TestStripSubscriptionAddressList.equals(other.TestStripSubscriptionAddressList)) {
            return false;
        }
        if (LastSyncedDeviceDetail == null) {
            if (other.LastSyncedDeviceDetail != null) {
                return false;
            }
        } else if (!LastSyncedDeviceDetail.equals(other.LastSyncedDeviceDetail)) {
            return false;
        }
        if (UserConsentDetail == null) {
            if (other.UserConsentDetail != null) {
                return false;
            }
        } else if (!UserConsentDetail.equals(other.UserConsentDetail)) {
            return false;
        }
        if (AppleHealthLastSyncDateTimeDetails == null) {
            if (other.AppleHealthLastSyncDateTimeDetails != null) {
                return false;
            }
        } else if (!AppleHealthLastSyncDateTimeDetails.equals(other.AppleHealthLastSyncDateTimeDetails)) {
            return false;
        }
        if (PatientGoalDetailList == null) {
            if (other.PatientGoalDetailList != null) {
                return false;
            }
        } else if (!PatientGoalDetailList.equals(other.PatientGoalDetailList)) {
            return false;
        }
        if (HeightEntryList == null) {
            if (other.HeightEntryList != null) {
                return false;
            }
        } else if (!HeightEntryList.equals(other.HeightEntryList)) {
            return false;
        }
        if (LatestLabResultA1C == null) {
            if (other.LatestLabResultA1C != null) {
                return false;
            }
        } else if (!LatestLabResultA1C.equals(other.LatestLabResultA1C)) {
            return false;
        }
        if (MedSideEffecCoachingStatusList == null) {
            if (other.MedSideEffecCoachingStatusList != null) {
                return false;
            }
        } else if (!MedSideEffecCoachingStatusList.equals(other.MedSideEffecCoachingStatusList)) {
            return false;
        }
        if (DynamicTheme == null) {
            if (other.DynamicTheme != null) {
                return false;
            }
        } else if (!DynamicTheme.equals(other.DynamicTheme)) {
            return false;
        }
        if (RegistrationStepsList == null) {
            if (other.RegistrationStepsList != null) {
                return false;
            }
        } else if (!RegistrationStepsList.equals(other.RegistrationStepsList)) {
            return false;
        }
        if (PatientGraphFilterConfig == null) {
            if (other.PatientGraphFilterConfig != null) {
                return false;
            }
        } else if (!PatientGraphFilterConfig.equals(other.PatientGraphFilterConfig)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields as equals into a base-31 polynomial, so equal objects produce equal
     * hashes. A null reference adds 0, int flags add their raw value, and overflow silently wraps.
     * With IsNewMobileForUser at 1 the seed is 31 + 1 = 32, and the next step gives 32 * 31 = 992
     * plus the folded timestamp.
     */
    @Override
    public int hashCode() {
        int result = 31 + IsNewMobileForUser;
        // Shift binds tighter than xor, so this computes v ^ (v >>> 32) and folds the high 32 bits
        // onto the low 32 before the cast drops the high half. For v = 0x100000002 the halves 1
        // and 2 xor to 3.
        result = result * 31 + (int) (SyncDateTime ^ SyncDateTime >>> 32);
        result = result * 31 + PendingStatus;
        result = result * 31 + IsFirstLogin;
        result = result * 31 + (StaticContentVersionNumber == null ? 0 : StaticContentVersionNumber.hashCode());
        result = result * 31 + (SavedImportedMedList == null ? 0 : SavedImportedMedList.hashCode());
        result = result * 31 + IsFoodPillExists;
        result = result * 31 + IsTermsAgreed;
        result = result * 31 + IsJourneyEnrolled;
        result = result * 31 + (BGMeterList == null ? 0 : BGMeterList.hashCode());
        result = result * 31 + (BPMeterList == null ? 0 : BPMeterList.hashCode());
        result = result * 31 + (WeightMeterList == null ? 0 : WeightMeterList.hashCode());
        result = result * 31 + (MedicationPrescriptionList == null ? 0 : MedicationPrescriptionList.hashCode());
        result = result * 31 + (MedicationList == null ? 0 : MedicationList.hashCode());
        result = result * 31 + (ImportedMedicationList == null ? 0 : ImportedMedicationList.hashCode());
        result = result * 31 + (MealScheduleList == null ? 0 : MealScheduleList.hashCode());
        result = result * 31 + (CarbTargetList == null ? 0 : CarbTargetList.hashCode());
        result = result * 31 + (CalorieGoal == null ? 0 : CalorieGoal.hashCode());
        result = result * 31 + (Patient == null ? 0 : Patient.hashCode());
        result = result * 31 + (REQ == null ? 0 : REQ.hashCode());
        result = result * 31 + (ProductRefill == null ? 0 : ProductRefill.hashCode());
        result = result * 31 + (SurveyDetails == null ? 0 : SurveyDetails.hashCode());
        result = result * 31 + (NotificationList == null ? 0 : NotificationList.hashCode());
        result = result * 31 + (SplashImageDetails == null ? 0 : SplashImageDetails.hashCode());
        result = result * 31 + (WeeklyChallengeList == null ? 0 : WeeklyChallengeList.hashCode());
        result = result * 31 + (WeeklyGoalList == null ? 0 : WeeklyGoalList.hashCode());
        result = result * 31 + (HumanSourceList == null ? 0 : HumanSourceList.hashCode());
        result = result * 31 + (SupportedLanguageList == null ? 0 : SupportedLanguageList.hashCode());
        result = result * 31 + (WeightGoal == null ? 0 : WeightGoal.hashCode());
        result = result * 31 + (FailedImportedMedList == null ? 0 : FailedImportedMedList.hashCode());
        result = result * 31 + (Account == null ? 0 : Account.hashCode());
        result = result * 31 + (OnboardingStatus == null ? 0 : OnboardingStatus.hashCode());
        result = result * 31 + (HFWeeklyGoal == null ? 0 : HFWeeklyGoal.hashCode());
        result = result * 31 + (TestStripSubscriptionAddressList == null ? 0 : TestStripSubscriptionAddressList.hashCode());
        result = result * 31 + (LastSyncedDeviceDetail == null ? 0 : LastSyncedDeviceDetail.hashCode());
        result = result * 31 + (UserConsentDetail == null ? 0 : UserConsentDetail.hashCode());
        result = result * 31 + (AppleHealthLastSyncDateTimeDetails == null ? 0 : AppleHealthLastSyncDateTimeDetails.hashCode());
        result = result * 31 + (PatientGoalDetailList == null ? 0 : PatientGoalDetailList.hashCode());
        result = result * 31 + (HeightEntryList == null ? 0 : HeightEntryList.hashCode());
        result = result * 31 + (LatestLabResultA1C == null ? 0 : LatestLabResultA1C.hashCode());
        result = result * 31 + (MedSideEffecCoachingStatusList == null ? 0 : MedSideEffecCoachingStatusList.hashCode());
        result = result * 31 + (DynamicTheme == null ? 0 : DynamicTheme.hashCode());
        result = result * 31 + (RegistrationStepsList == null ? 0 : RegistrationStepsList.hashCode());
        result = result * 31 + (PatientGraphFilterConfig == null ? 0 : PatientGraphFilterConfig.hashCode());
        // Any field hashed here also has to be compared in equals; otherwise two equal objects
        // could hash differently.
        return result;
    }

    /**
     * Taken from ObjectStreamClass.lookup when the class initializes rather than written as a
     * literal.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(
            com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO.class).getSerialVersionUID();
    /**
     * EVENT_ID matches the text GetEventId returns, and TAG holds the same text.
     */
    public static final String EVENT_ID = "SyncUpdatesResponseDTO";
    public static final String TAG = "SyncUpdatesResponseDTO";
    /**
     * Codes for IsNewMobileForUser use 1 and 2, so a fresh instance, whose int field starts at 0,
     * matches neither.
     */
    public static final int IsNewMobileForUser_TRUE = 1;
    public static final int IsNewMobileForUser_FALSE = 2;
    /**
     * PendingStatus codes; 0 is both the off value and the default of a fresh instance.
     */
    public static final int PENDING_STATUS_OFF = 0;
    public static final int PENDING_STATUS_VALIDATION = 1;
    public static final int PENDING_STATUS_LOGIN = 2;
    /**
     * IsFirstLogin codes; a fresh instance starts at 0, the off value.
     */
    public static final int IS_FIRST_LOGIN_OFF = 0;
    public static final int IS_FIRST_LOGIN_ON = 1;
    /**
     * IsFoodPillExists codes use 1 and 2, which leaves the default 0 as neither.
     */
    public static final int IS_FOOD_PILL_EXISTS = 1;
    public static final int IS_FOOD_PILL_NOT_EXISTS = 2;
    /**
     * IsTermsAgreed codes: 1 is yes and 2 is no, and the default 0 is neither; IsJourneyEnrolled
     * has no named codes here.
     */
    public static final int IS_TERMS_AGREED_NO = 2;
    public static final int IS_TERMS_AGREED_YES = 1;
    /**
     * The public payload starts here; clone, equals and hashCode each name these fields
     * explicitly, so a new field has to be added to all three to be copied, compared and hashed.
     */
    public int IsNewMobileForUser;
    public long SyncDateTime;
    public int PendingStatus;
    public int IsFirstLogin;
    public String StaticContentVersionNumber;
    /**
     * The only list of plain strings, and the one the CSV methods read and replace.
     */
    public IStringList SavedImportedMedList;
    public int IsFoodPillExists;
    public int IsTermsAgreed;
    public int IsJourneyEnrolled;
    /**
     * The object lists below are copied element by element in clone, where each element is cast to
     * a specific DTO type.
     */
    public IWDObjectList BGMeterList;
    public IWDObjectList BPMeterList;
    public IWDObjectList WeightMeterList;
    public IWDObjectList MedicationPrescriptionList;
    public IWDObjectList MedicationList;
    public IWDObjectList ImportedMedicationList;
    public IWDObjectList MealScheduleList;
    public IWDObjectList CarbTargetList;
    /**
     * Single nested objects: clone copies each through its own clone, and equals and hashCode
     * treat null as a distinct value.
     */
    public CalorieGoalLookUpDTO CalorieGoal;
    public PatientLookUpDTO Patient;
    public REQPollingDTO REQ;
    public ProductRefillLookUpDTO ProductRefill;
    public SurveyLookUpDTO SurveyDetails;
    public IWDObjectList NotificationList;
    public SplashImageLookUpDTO SplashImageDetails;
    public IWDObjectList WeeklyChallengeList;
    public IWDObjectList WeeklyGoalList;
    public IWDObjectList HumanSourceList;
    public IWDObjectList SupportedLanguageList;
    public WeightGoalEntryLookUpDTO WeightGoal;
    public IWDObjectList FailedImportedMedList;
    public PatientAccountLookUpDTO Account;
    public OnboardingStatusLookUpDTO OnboardingStatus;
    public HFWeeklyGoalLookUpDTO HFWeeklyGoal;
    public IWDObjectList TestStripSubscriptionAddressList;
    public LastSyncedDeviceDetailsLookUpDTO LastSyncedDeviceDetail;
    public UserConsentLookUpDTO UserConsentDetail;
    public AppleHealthLastSyncDateTimeDetailsLookUpDTO AppleHealthLastSyncDateTimeDetails;
    public IWDObjectList PatientGoalDetailList;
    public IWDObjectList HeightEntryList;
    public LabResultDTO LatestLabResultA1C;
    public IWDObjectList MedSideEffecCoachingStatusList;
    public AppThemeLookUpDTO DynamicTheme;
    public IWDObjectList RegistrationStepsList;
    public PatientConfigUpdateLookUpDTO PatientGraphFilterConfig;
    /**
     * Starts as "U" in every new instance, clones included, and is left out of equals and
     * hashCode.
     */
    public String CRUDOperation = "U";
}
