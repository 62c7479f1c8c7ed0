/*
 * Static helpers built on the current patient record from the query enricher, plus data access
 * objects for stored entries. Unit ids are read from the patient once and cached in static fields,
 * with zero meaning "not loaded". Localized unit labels are built from those ids and cached with
 * null meaning "not built". The glucose, height, weight and BMI formatters read these caches, so
 * cached values stay in use until a Set*UnitId call or ResetStaticVariable changes them. Most Is*
 * predicates check the patient's DiseaseCombinationID against fixed id sets and return false when
 * there is no patient.
 */
package com.selritra.mobile.diabetes.res;

import com.selritra.android.core.wrappers.MutableString;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AllStarDiseaseTypeDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeatureExclusionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PremixType1ExcludeMedClassResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

@SuppressWarnings("CPPS_PT_NEVER_THROWN")
public final class AppSupportResource {
    private final static String networkServiceName = "NetworkService";
    /**
     * Cached label for the glucose unit; null until GetBgUnit resolves it, and also left null when
     * the unit id matches no known case.
     */
    private static String bgUnit = null;
    private static String weightUnit = null;
    /**
     * Cached list of height unit labels: feet then inch for one unit id, a single centimetre label
     * for the other, and an empty list for any other id.
     */
    private static IStringList heightUnit = null;
    /**
     * Cached unit ids; zero means not yet read from the patient, so a patient whose stored id is
     * zero is re-read on every call.
     */
    private static int bgUnitId;
    private static int weightUnitId;
    private static int heightUnitId;

    public static final int INPUT_TYPE_NUMERIC = 1;
    public static final int INPUT_TYPE_DECIMAL = 2;
    public static final int INPUT_LENGTH_THREE = 3;
    public static final int INPUT_LENGTH_FOUR = 4;

    /**
     * Consecutive values 2 through 7; nothing in this class reads them.
     */
    public static final int MR_SEGMENT_MR_0 = 2;
    public static final int MR_SEGMENT_MR_1 = 3;
    public static final int MR_SEGMENT_MR_2 = 4;
    public static final int MR_SEGMENT_MR_3 = 5;
    public static final int MR_SEGMENT_MR_4_AND_4_1 = 6;
    public static final int MR_SEGMENT_MR_5_TO_5_8 = 7;

    /**
     * Returns the cached id when it is nonzero; otherwise it reads BgUomID from the patient and
     * caches it. This needs a patient, because the result of GetPatient is dereferenced without a
     * null check.
     */
    public static int GetBgUnitId(){

      if( bgUnitId != 0){
        return bgUnitId;
      }
      bgUnitId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().BgUomID;

      return bgUnitId;
    }

    /**
     * The label cache is cleared and rebuilt straight away, so GetBgUnit afterwards matches the
     * new id. Because the id is already set and nonzero, the rebuild does not query the patient;
     * setting zero makes the next getter read the patient again.
     */
    public static void SetBgUnitId(int bgUnitId){
        AppSupportResource.bgUnitId = bgUnitId;
        bgUnit = null;
        AppSupportResource.GetBgUnit();
    }
    /**
     * Flag 1 returns "LO" and flag 2 returns "HI" without looking at the value. Any other flag
     * formats the value through BloodGlucose in the patient's unit.
     */
    public static String GetBloodGlucose(double bloodGlucose, short bgFlag){
        if(bgFlag == 1) {
            return "LO";
        } else if(bgFlag == 2) {
            return "HI";
        }
      return BloodGlucose.GetBloodGlucose(bloodGlucose, true, AppSupportResource.GetBgUnitId());
    }

    /**
     * Parses display text in the patient's current unit back to a number, using the same cached
     * unit id as the formatter above.
     */
    public static double GetBloodGlucose(String bloodGlucose){
      return BloodGlucose.GetBloodGlucose(bloodGlucose, AppSupportResource.GetBgUnitId());
    }

    public static double GetConvertedBloodGlucose(double bloodGlucose){
      return BloodGlucose.GetConvertedBloodGlucose(bloodGlucose, AppSupportResource.GetBgUnitId());
    }

    /**
     * Only ids 1 and 17 produce a label. For any other id the method returns null and leaves the
     * cache empty, so the next call tries again.
     */
    public static String GetBgUnit() {
        if(bgUnit != null) {
            return bgUnit;
        }
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        int bgUnidId = AppSupportResource.GetBgUnitId();

        switch(bgUnidId) {
            case 1:
                bgUnit = resourceProvider.GetString("BG_UNIT_MG_PER_DL");
                break;
            case 17:
                bgUnit = resourceProvider.GetString("BG_UNIT_MMOL_PER_L");
                break;
            default:
                break;
        }
        return bgUnit;
    }

    /**
     * True only for country ids 84, 38 and 35, which GetCountryCode maps to ES, DE and FR. A
     * missing patient is dereferenced here without a check.
     */
    public static boolean IsEuropeanCountry() {
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        int countryId = patient.CountryId;

        return ((countryId == 84) || (countryId == 38) || (countryId == 35));
    }

    /**
     * Works the same way as GetBgUnitId: a nonzero cached id is returned as is, and zero triggers
     * a read of WeightUomID from the patient.
     */
    public static int GetWeightUnitId() {

        if( weightUnitId != 0){
            return weightUnitId;
        }
        weightUnitId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().WeightUomID;

        return weightUnitId;
    }

    /**
     * Clears the weight label and rebuilds it from the new id, so GetWeightUnit and GetWeight
     * agree straight after the change.
     */
    public static void SetWeightUnitId(int weightUnitId){
        AppSupportResource.weightUnitId = weightUnitId;
        weightUnit = null;
        AppSupportResource.GetWeightUnit();
    }

    public static String GetWeightUnit(){
        if(weightUnit != null) {
            return weightUnit;
        }
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        int weightUnitId = AppSupportResource.GetWeightUnitId();

        // Id 19 selects the kilogram label and 13 the pound label. Any other id returns null and
        // leaves the cache unset.
        switch(weightUnitId) {
            case 19:
                weightUnit = resourceProvider.GetString("MhiLifeStyleView_LBL_KG");
                break;
            case 13:
                weightUnit = resourceProvider.GetString("MhiLifeStyleView_LBL_LBS");
                break;
            default:
                break;

        }
        return weightUnit;
    }

    /**
     * Uses the same zero-means-unloaded caching as the other unit ids, reading HeightUomID from
     * the patient.
     */
    public static int GetHeightUnitId(){

        if(heightUnitId != 0 ){
            return heightUnitId;
        }
        heightUnitId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().HeightUomID;

        return heightUnitId;
    }

    /**
     * Drops the cached list and rebuilds it for the new id, so the labels GetHeight reads by index
     * follow the change.
     */
    public static void SetHeightUnitId(int heightUnitId){
        AppSupportResource.heightUnitId = heightUnitId;
        heightUnit = null;
        AppSupportResource.GetHeightUnit();
    }

    public static IStringList GetHeightUnit(){

        IStringList tempHeightUnit = null;

        if( heightUnit != null){
            return heightUnit;
        }
        tempHeightUnit = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

        // The list is cached before it is filled. An unknown id therefore leaves an empty,
        // non-null list in the cache, and later calls return that empty list without rebuilding
        // it.
        heightUnit = tempHeightUnit;

        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        int heightUnitId = AppSupportResource.GetHeightUnitId();

        switch(heightUnitId) {
            case 10:
                heightUnit.AddItem(resourceProvider.GetString("MhiLifeStyleView_LBL_FEET"));
                heightUnit.AddItem(resourceProvider.GetString("MhiLifeStyleView_LBL_INCH"));
                break;
            case 18:
                heightUnit.AddItem(resourceProvider.GetString("MhiLifeStyleView_LBL_CM"));
                break;
            default:
                break;
        }
        return heightUnit;
    }

    /**
     * Takes a height in inches and returns display text in the patient's unit. The text uses
     * labels from GetHeightUnit by index, so the cached label list must match the unit id tested
     * here.
     */
    public static String GetHeight(double heightInInch) {
        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        IFormatDataType formatDataType   = platformFactory.CreateFormatDataType();

        IMutableString heightToBeDisplayed = platformFactory.CreateMutableString();

        IStringList heightUnitArray = AppSupportResource.GetHeightUnit();

        // Id 18 is the id for which GetHeightUnit caches the single centimetre label. The height
        // is converted from inches and formatted to one decimal.
        if (GetHeightUnitId() == 18) {
            double convertedHeight = Weight.GetConvertedHeightFromInchesToCms(heightInInch);
            heightToBeDisplayed.AppendString(formatDataType.FormatDouble(convertedHeight, "0.0", false));
            heightToBeDisplayed.AppendChar(' ');
            heightToBeDisplayed.AppendString(heightUnitArray.GetItem(0)); // cm
            // Both branches leave a trailing space after the last unit label.
            heightToBeDisplayed.AppendChar(' ');
        } else {
            // Inches are rounded after the split, and a rounded 12 carries to the feet. 71.6
            // gives 5 feet and 11.6, which rounds to 12, so it shows as 6 and 0. 70.4 gives 5 feet
            // and 10.
            int feet = (int)(heightInInch / 12);
            double inches = (heightInInch % 12);

            long toInches = formatDataType.RoundOffToNearestLong(inches);
            if (toInches >= 12) {
                feet++;
                toInches -= 12;
            }

            heightToBeDisplayed.AppendInt(feet);
            heightToBeDisplayed.AppendChar(' ');
            heightToBeDisplayed.AppendString(heightUnitArray.GetItem(0)); // feet
            heightToBeDisplayed.AppendString(", ");
            heightToBeDisplayed.AppendLong((toInches));
            heightToBeDisplayed.AppendChar(' ');
            heightToBeDisplayed.AppendString(heightUnitArray.GetItem(1)); // inch
            heightToBeDisplayed.AppendChar(' ');

        }

        return heightToBeDisplayed.ReturnString();

    }

    /**
     * The input is always in pounds. Only unit id 19, the kilogram id in GetWeightUnit, triggers a
     * conversion, and any other id formats the pound value as is, to one decimal.
     */
    public static String GetWeight(double weightInLbs) {
        IFormatDataType fdType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        String weight = null;
        if(AppSupportResource.GetWeightUnitId() == 19) {
            weightInLbs = Weight.GetConvertedWeightFromLbsToKg(weightInLbs);
        }
        weight = fdType.FormatDouble(weightInLbs, "0.0", false);
        return weight;
    }

    /**
     * Uses the latest active height in whole inches and the latest weight entry. Either one being
     * zero or missing yields the sentinel -1.0 that IsBMIInTarget checks for. Example: 150 lb and
     * 65 in give 150 / 4225 * 703 ≈ 24.96, which formats to 25.0.
     */
    public static double GetBMI() {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        int height = 0;
        double weightInLbs = 0;

        if(getHeightOfThePatientIfExists() != 0){
            height = getHeightOfThePatientIfExists();
        }

        if( getLatestWeightEntry() != 0 ){
            weightInLbs = getLatestWeightEntry();
        }

        // Returning before the division also keeps a zero height from reaching the denominator.
        if((height  == 0) || (weightInLbs == 0)){
            return -1.0d;
        }

        // 703 converts lbs per square inch to kg per square metre
        return formatDataType.FormatDoubleToDouble(((weightInLbs/(height * height))*703), "0.0");
    }

    /**
     * Builds total inches as feet * 12 + inches; for example, 5 ft 5 in gives 65, and 150 lb then
     * gives 25.0 as in the overload above. There is no missing-data check here, so callers supply
     * a nonzero height and a weight in pounds.
     */
    public static double GetBMI(int feet, int inches, double weight){
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        double height;
        height = (double) (feet*12 + inches);
        return formatDataType.FormatDoubleToDouble(((weight/(height * height))*703), "0.0");
    }
    /**
     * Maps an activity type id to its localized reading-time label. Ids outside the listed eleven
     * return the empty string, not null.
     */
    public static String GetActivityTypeBasedOnActivityTypeId(int id) {
        String activityType = "";
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        switch (id) {
            case 31:
                activityType = resourceProvider.GetString("LBL_RT_JUST_CHECKING");
                break;
            case 1:
                activityType = resourceProvider.GetString("LBL_RT_B4_BREAKFAST");
                break;
            case 3:
                activityType = resourceProvider.GetString("LBL_RT_B4_LUNCH");
                break;
            case 5:
                activityType = resourceProvider.GetString("LBL_RT_B4_DINNER");
                break;
            case 8:
                activityType = resourceProvider.GetString("LBL_RT_B4_EXERCISE");
                break;
            case 12:
                activityType = resourceProvider.GetString("LBL_RT_SNACK");
                break;
            case 2:
                activityType = resourceProvider.GetString("LBL_RT_AFTER_BREAKFAST");
                break;
            case 4:
                activityType = resourceProvider.GetString("LBL_RT_AFTER_LUNCH");
                break;
            case 6:
                activityType = resourceProvider.GetString("LBL_RT_AFTER_DINNER");
                break;
            case 9:
                activityType = resourceProvider.GetString("LBL_RT_AFTER_EXERCISE");
                break;
            case 7:
                activityType = resourceProvider.GetString("LBL_BEDTIME");
                break;
            default:
                break;
        }

        return activityType;
    }

    /**
     * Falls back to "US" both when no patient exists and when the country id is not one of the
     * five mapped values.
     */
    public static String GetCountryCode(){
        String countryCode = "US";
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        if (patient != null) {
            switch (patient.CountryId) {
                case 1:
                    countryCode = "US";
                    break;
                case 2:
                    countryCode = "CA";
                    break;
                case 35:
                    countryCode = "FR";
                    break;
                case 38:
                    countryCode = "DE";
                    break;
                case 84:
                    countryCode = "ES";
                    break;
                default:
                    countryCode = "US";
                    break;
            }
        }
        return countryCode;
    }

    /**
     * The date is formatted as a calendar day in the given zone, then parsed back as midnight UTC.
     * Example: 23:30 local on day D at a UTC-5 offset is 04:30 UTC on D+1, which yields D at 00:00
     * UTC, so the local day is kept.
     */
    public static IDateTime GetDate12AMInUTC(IDateTime date, String olsonId, int timeZoneOffsetInMins) {

        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        String date12AMString = formatDataType.FormatDateTimeToString(date, "MM/dd/yyyy", olsonId, timeZoneOffsetInMins);

        return formatDataType.ConvertStringToDateTime(date12AMString, "MM/dd/yyyy", "UTC", 0);
    }

    /**
     * Each call asks the enricher again; none of the predicates below cache the patient.
     */
    public static PatientLookUpDTO GetPatient() {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
    }

    /**
     * Produces "lower - upper", using the platform's string form of each gain limit.
     */
    public static String GetPrePregnancyWeightRange(PrePregnancyWeightRange weightRange) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        MutableString weightGainRange = new MutableString();
        weightGainRange.AppendString(stringService.GetStringValueOfDouble(weightRange.GetWeightGainLL())).AppendString(" - ")
                .AppendString(stringService.GetStringValueOfDouble(weightRange.GetWeightGainUL()));
        return weightGainRange.ReturnString();
    }

    /**
     * Checks DiseaseCombinationID, not DiseaseType; id 1 is also the id that IsMounjaroUser tests.
     */
    public static boolean IsDiseaseTypeDiabetes() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
    	return (diseaseTypeId == 1);
    }

    public static boolean IsDiseaseAtRiskOfDiabetes() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
    	return (diseaseTypeId == 5);
    }

    /**
     * Together with IsDiseaseOnlyAtRiskOfDiabetes (ids 5 and 25), this set of 7, 9, 26 and 27
     * makes up exactly the set in IsDiseaseAtRiskOfDiabetesOrCombination.
     */
    public static boolean IsDiseaseAtRiskOfDiabetesCombinationOnly() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 7) || (diseaseTypeId == 9) || (diseaseTypeId == 26) || (diseaseTypeId == 27);
    }

    public static boolean IsDiseaseAtRiskOfDiabetesOrCombination()  {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 5) || (diseaseTypeId == 7) || (diseaseTypeId == 9) ||
                (diseaseTypeId == 25) || (diseaseTypeId == 26) || (diseaseTypeId == 27);
    }

    public static boolean IsDiseaseNonDiabetesHeartFailureCombination() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 4) || (diseaseTypeId == 3) || (diseaseTypeId == 10) ||
                (diseaseTypeId == 9) || (diseaseTypeId == 23) || (diseaseTypeId == 27);
    }

    /**
     * Unlike the combination checks, this method and the three DiseaseType checks below have no
     * null guard, so they need a patient to be present.
     */
    public static boolean IsPAPDeviceEnabled(){
      return (AppSupportResource.GetPatient().IsPAPDeviceEnabled == 1);
    }

    /**
     * These three read the DiseaseType field (1, 2 or 3) rather than the combination id.
     */
    public static boolean IsDiseaseTypeGestionalUser() {
    	return (AppSupportResource.GetPatient().DiseaseType  == 3);
    }

    public static boolean IsDiseaseType1User() {
    	return (AppSupportResource.GetPatient().DiseaseType == 1);
    }

    public static boolean IsDiseaseType2User() {
    	return (AppSupportResource.GetPatient().DiseaseType == 2);
    }

    /**
     * A superset of IsDiseaseTypeDiabetesAndBPCombination: it adds ids 2 and 6 to 1, 14, 18 and
     * 21.
     */
    public static boolean IsDiseaseTypeDiabetesAndHypertension() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 2) || (diseaseTypeId == 6) || (diseaseTypeId == 1) ||
          (diseaseTypeId == 14) || (diseaseTypeId == 21) || (diseaseTypeId == 18);
    }

    public static boolean IsDiseaseTypeMentalWellBeing() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 13);
    }

    /**
     * Returns true for the same ids, 15 and 29, as IsZepboundDieaseCombination below; the two are
     * interchangeable.
     */
    public static boolean IsZepboundUser() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 29) || (diseaseTypeId == 15);
    }

    public static boolean IsMounjaroUser() {  
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 1);
    }

    public static boolean IsZepboundDieaseCombination() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 15) || (diseaseTypeId == 29);
    }

    public static boolean IsDiseaseTypeDiabetesAndBPCombination() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 1) || (diseaseTypeId == 14) || 
            (diseaseTypeId == 18) || (diseaseTypeId == 21);
    }

    public static boolean IsDiseaseTypeDiabetesHeartFailure() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 8);
    }

    public static boolean IsDiseaseTypeDiabetesHeartFailureSleepApneaCombination() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        if ((diseaseTypeId == 8) || (diseaseTypeId == 1) ||
                (diseaseTypeId == 18) || (diseaseTypeId == 22)) {
            return true;
        }

        return false;
    }

    public static boolean IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 5) || (diseaseTypeId == 7) ||
          (diseaseTypeId == 25) || (diseaseTypeId == 26);
    }

    public static boolean IsLifeStyleEnabled() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 15 || diseaseTypeId == 16 ||
          diseaseTypeId == 29 || diseaseTypeId == 30 );
    }

    /**
     * Twelve ids. IsDiseaseHeartFailureOrCombinationExceptDM keeps six of them (4, 9, 10, 20, 23,
     * 27) and drops 8, 11, 12, 22, 24 and 28.
     */
    public static boolean IsDiseaseHeartFailureOrCombination() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 4 || diseaseTypeId == 10 ||
                diseaseTypeId == 9 ||  diseaseTypeId == 8 ||
                    diseaseTypeId == 20 ||  diseaseTypeId == 22 ||
                        diseaseTypeId == 23 ||  diseaseTypeId == 27 ||
                            diseaseTypeId == 28 ||  diseaseTypeId == 24 ||
                                diseaseTypeId == 11 ||  diseaseTypeId == 12);
    }

    public static boolean IsDiseaseHeartFailureOrCombinationExceptDM() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 4 ||
                diseaseTypeId == 10 ||  diseaseTypeId == 9 ||
                    diseaseTypeId == 20 ||  diseaseTypeId == 23 ||
                        diseaseTypeId == 27);
    }

    /**
     * Of the at-risk ids 5, 7, 9, 25, 26 and 27, ids 9 and 27 are also heart-failure ids. The
     * curriculum is therefore on only for 5, 7, 25 and 26, the same set that
     * IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure checks.
     */
    public static boolean IsDppCurriculumEnabled() {
        return (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && (!AppSupportResource.IsDiseaseHeartFailureOrCombination()));
    }

    public static boolean IsDiseaseSleepApneaCombination() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 18 || diseaseTypeId == 19 || diseaseTypeId == 20
                || diseaseTypeId == 21 || diseaseTypeId == 22 || diseaseTypeId == 23
                || diseaseTypeId == 25 || diseaseTypeId == 26 || diseaseTypeId == 27
                || diseaseTypeId == 29 || diseaseTypeId == 30 || diseaseTypeId == 40
                || diseaseTypeId == 39 || diseaseTypeId == 41 || diseaseTypeId == 42
                || diseaseTypeId == 43 || diseaseTypeId == 44);
    }

    public static boolean IsDiseaseHighBloodPressureOrCombination()  {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 3 || diseaseTypeId == 7 ||
                    diseaseTypeId == 10 || diseaseTypeId == 11 || 
                        diseaseTypeId == 19 || diseaseTypeId == 23 ||
                            diseaseTypeId == 26);
    }

    /**
     * Extends IsDiseaseHighBloodPressureOrCombination with ids 14, 21 and 28.
     */
    public static boolean IsDiseaseHighBloodPressureWithAllCombinations()  {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 3 || diseaseTypeId == 7 ||
            diseaseTypeId == 10 || diseaseTypeId == 11 || diseaseTypeId == 14 ||
                diseaseTypeId == 19 || diseaseTypeId == 21 ||
                    diseaseTypeId == 23 || diseaseTypeId == 26 ||
                        diseaseTypeId == 28);
    }


    public static boolean IsDiseaseOnlyAtRiskOfDiabetes()  {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 5 || diseaseTypeId == 25);
    }

    public static boolean IsDiseaseIPOrCombination()  { //IP Combinations
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 34 || diseaseTypeId == 37 ||
                diseaseTypeId == 40 ||  diseaseTypeId == 43);
    }

    public static boolean IsDiseaseDIP_IPOrCombination()  {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 35 || diseaseTypeId == 38 ||
                diseaseTypeId == 41 || diseaseTypeId == 44);
    }

    public static boolean IsDiseaseDIPOrCombination()  {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
      return (diseaseTypeId == 33 || diseaseTypeId ==  36 ||
                diseaseTypeId ==  42 || diseaseTypeId == 39);
    }

    /**
     * Depends only on the record type id, not on the patient; types 1, 2, 13 and 21 are editable.
     */
    public static boolean IsRecordEditable(int recordTypeId) {
    	if(recordTypeId == 1  || recordTypeId == 2
                || recordTypeId == 13 || recordTypeId == 21) {
    		return true;
    	}
    	return false;
    }

    /**
     * A BMI that cannot be computed (-1.0) counts as in target. Otherwise only a value under 18.5
     * fails. This calls GetBMI again, so the stored height and weight are read more than once.
     */
    public static boolean IsBMIInTarget() {
        if(GetBMI() != -1.0) {
            return !IsBMILessThanTarget();
        }
        return true;
    }

    public static boolean IsBMILessThanTarget() {
        return (GetBMI() < 18.5);
    }

    /**
     * Checks the account's supported disease types, not the patient's combination. The result is
     * true as soon as any entry has value 13, and false when the account or its list is missing or
     * empty.
     */
    public static boolean IsMentalWellBeingEnabledAtAccountLevel() {
        PatientAccountLookUpDTO patientAccount = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();

        if ((patientAccount == null) || (patientAccount.AllStarSupportedDiseaseTypes == null)) {
            return false;
        }

        for (int i = 0; i < patientAccount.AllStarSupportedDiseaseTypes.Count(); i++) {
            AllStarDiseaseTypeDTO diseaseTypeDTO = (AllStarDiseaseTypeDTO)patientAccount.AllStarSupportedDiseaseTypes.GetItem(i);
            if (diseaseTypeDTO.DiseaseTypeValue == 13) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs three things: a patient, an account listing disease type 33 or 34, and a patient
     * combination id in the set below.
     */
    public static boolean IsDIPIPEnabledAtAccountLevel() {
        PatientLookUpDTO patient = AppSupportResource.GetPatient();

        if (patient == null) {
            return false;
        }

        PatientAccountLookUpDTO patientAccount = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();

        if ((patientAccount == null) || (patientAccount.AllStarSupportedDiseaseTypes == null)) {
            return false;
        }

        boolean isDCAASupportedForAccount = false;
        for (int i = 0; i < patientAccount.AllStarSupportedDiseaseTypes.Count(); i++) {
            AllStarDiseaseTypeDTO diseaseTypeDTO = (AllStarDiseaseTypeDTO)patientAccount.AllStarSupportedDiseaseTypes.GetItem(i);

            if ((diseaseTypeDTO.DiseaseTypeValue == 33) ||
                    (diseaseTypeDTO.DiseaseTypeValue == 34)) {
                isDCAASupportedForAccount = true;
                break;
            }
        }

        if (!isDCAASupportedForAccount) {
            return false;
        }

        // The 22 ids include all twelve from the DIP, IP and DIP_IP checks (33 to 44), the six
        // from IsDiseaseTypeDiabetesAndHypertension, and 8, 11, 22 and 24.
        int diseaseCombinationId = patient.DiseaseCombinationID;
        return ((diseaseCombinationId == 1) || (diseaseCombinationId == 2) ||
                    (diseaseCombinationId == 6) || (diseaseCombinationId == 14) ||
                        (diseaseCombinationId == 18) || (diseaseCombinationId == 21) ||
                            (diseaseCombinationId == 34) || (diseaseCombinationId == 33) ||
                                (diseaseCombinationId == 35) || (diseaseCombinationId == 40) ||
                                    (diseaseCombinationId == 39) || (diseaseCombinationId == 37) ||
                                        (diseaseCombinationId == 36) || (diseaseCombinationId == 38) ||
                                            (diseaseCombinationId == 41) || (diseaseCombinationId == 42) ||
                                                (diseaseCombinationId == 43) || (diseaseCombinationId == 44) ||
                                                    (diseaseCombinationId == 8) || (diseaseCombinationId == 22) ||
                                                        (diseaseCombinationId == 24) || (diseaseCombinationId == 11));
    }

    /**
     * Zero stands for "no patient"; DiseaseCombinationID is returned unchanged otherwise.
     */
    public static int GetUserDiseaseCombinationId(){
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return 0;
      }
      return patient.DiseaseCombinationID;
    }


    /**
     * True when a saved goal exists and the observation time is at or after midnight UTC of the
     * goal's start day. An observation exactly at that midnight counts as in progress.
     */
    public static boolean IsCaloriesAndMacrosGoalInProgressForSelectedDate(long observationTime) {

        PatientGoalDetailDTO patientGoalDetail = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(5, 1);
        if (patientGoalDetail != null) {
            IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
            // The start time is reduced to a day string using a pattern looked up from resources.
            // The parse on the next line uses the literal pattern, so the resource must produce
            // text in that same form.
            String startDate12AM = formatDataType.FormatDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetail.StartDateTimeInMillis), MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("MM/dd/yyyy"), null, 0);

            long startDateTimeInMills = formatDataType.FormatStringToDateTime(startDate12AM, "MM/dd/yyyy", "UTC", 0).GetTimeInMilliseconds();

            if (observationTime >= startDateTimeInMills) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 0.0 both when no goal is saved and when the goal has no calorie details.
     */
    public static double GetCaloriesAndMacrosGoalCalorie() {

        PatientGoalDetailDTO patientGoalDetail = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(5, 1);

        if ((patientGoalDetail != null) && (patientGoalDetail.CaloriesAndMacrosGoalDetails != null)) {
            CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosGoalDetailsDTO = patientGoalDetail.CaloriesAndMacrosGoalDetails;
            return caloriesAndMacrosGoalDetailsDTO.Calories;
        }

        return 0.0;
    }

    /**
     * A feature is off if its id is in the stored exclusion list or in the resource provider's
     * hidden list. Without a stored exclusion record, only the hidden list decides.
     */
    public static boolean isFeatureEnabled(int featureId) {

        FeatureExclusionLookUpDTO featureExclusionLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeatureExclusionLookUpDAO().Read(null, false);

        if(featureExclusionLookUpDTO != null) {
            return !featureExclusionLookUpDTO.FeatureIdList.Contains(featureId)
                    && !MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetHiddenFeatureIdList().Contains(featureId);
        }

        // only the hidden feature list of the application resources applies
        return !MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetHiddenFeatureIdList().Contains(featureId);
    }

    /**
     * True only when the patient's DiseaseType is 1 and some stored medication both has a class
     * found in the premix lookup and has its MedId on an active or on-hold prescription.
     */
    public static boolean IsPremixInsulinAddedAndTypeOneUser() {
        boolean isPremixInsulinAddedAndTypeOneUser = false;

        IWDObjectList feclrList = null;
        IWDObjectList listMedicationDTO = null;
        IWDObjectList listPrescriptions = null;

        // A failure reading either list leaves it null, and the checks below then return false
        // instead of passing the exception on.
        try {
            listMedicationDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedicationDAO().GetAllRecords();
            feclrList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPremixType1ExcludeMedClassResponseListLookUpDAO().Read(null, false);
        } catch (Exception e) {
            // ignored, missing lists are handled below
        }

        if(feclrList == null) {
            return false;
        }
        if(listMedicationDTO == null) {
            return false;
        }
        // Prescriptions are read only after both lists exist; a null list here also yields false.
        listPrescriptions = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);
        if(listPrescriptions == null) {
            return false;
        }

        MedicationDTO medicationDTO;
        PrescriptionDTO prescriptionDTO;
        PremixType1ExcludeMedClassResponseLookUpDTO premixType1ExcludeMedClassResponseLookUpDTO;
        boolean isPremixInsulin = false;

        // For each medication, every lookup entry is compared by class id. A class match then
        // scans the prescriptions for the same MedId. Once a match sets the flag, later iterations
        // cannot clear it.
        for(int i=0; i<listMedicationDTO.Count(); i++) {
            medicationDTO = (MedicationDTO) listMedicationDTO.GetItem(i);
            for(int j=0; j<feclrList.Count(); j++ ) {
                premixType1ExcludeMedClassResponseLookUpDTO = (PremixType1ExcludeMedClassResponseLookUpDTO)feclrList.GetItem(j);
                if (premixType1ExcludeMedClassResponseLookUpDTO.MedClassID == medicationDTO.MedClassId) {
                    for(int k=0; k< listPrescriptions.Count(); k++) {
                        prescriptionDTO = (PrescriptionDTO)listPrescriptions.GetItem(k);
                        if(prescriptionDTO.MedId == medicationDTO.MedId) {
                            isPremixInsulin = true;
                            break;
                        }
                    }
                }
            }
        }
        // The disease type check happens after the loops, so the medication scan runs even for
        // patients whose type is not 1.
        isPremixInsulinAddedAndTypeOneUser = (AppSupportResource.GetPatient().DiseaseType == 1) && isPremixInsulin;
        return isPremixInsulinAddedAndTypeOneUser;
    }

    /**
     * Spaces become underscores and colons are removed, in that order. Example: "Week 1: Intro"
     * becomes "Week_1:_Intro", then "Week_1_Intro".
     */
    public static String ReplaceSpaceWithUnderscore(String url) {
        IStringService stringLibrary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        if(stringLibrary.IsContains(url, " ")) {
            url = stringLibrary.ReplaceAll(url, " ", "_");
        }
        if(stringLibrary.IsContains(url, ":")) {
            url = stringLibrary.ReplaceAll(url, ":", "");
        }

        return url;
    }


    /**
     * Takes the upper limit of one target slab, adds 1, truncates it to a whole number and formats
     * it with flag 0, so the text is in the patient's unit. Example: an upper limit of 69 gives 70
     * before unit formatting.
     */
    public static String GetHypoUpperLimitPlusOne() {
      double lowerBgRange = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(0L).
                            GetBgTargetsForActivityTypeId(1).GetBGSlabForSectionId(2).GetUpperLimit() + 1;
      return GetBloodGlucose((int)lowerBgRange, (short) 0);
    }

    /**
     * Returns the latest glucose entry only if its value is below 70 and the day check passes;
     * otherwise it returns null, including when no entry exists.
     */
    public static BgEntryDTO GetLatestBgIfHypo() {

      BgEntryDTO latestBgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetLatestBGEntryQueryDTO();

      if(latestBgEntryDTO == null) {
        return null;
      }

      IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

      IDateTime dateTimeGained = platformFactory.CreateDateTime(latestBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis);

      // The entry time and the current time are both cut to dates in the entry's own zone, so a
      // reading on the same calendar day gives a difference of zero.
      dateTimeGained = platformFactory.CreateCalendarAdapter(dateTimeGained, latestBgEntryDTO.ObservationDateTime.OlsonId, latestBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins).GetDateWithOutTime();

      IDateTime currentDate = platformFactory.CreateDateTime();
      currentDate = platformFactory.CreateCalendarAdapter(currentDate, latestBgEntryDTO.ObservationDateTime.OlsonId, latestBgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins).GetDateWithOutTime();
      long diffTime = currentDate.GetDifferenceInSeconds(dateTimeGained);

      // Written as not at least 70, so any value under 70 qualifies. The day difference must be
      // zero or less, which a same-day reading satisfies.
      if(!(latestBgEntryDTO.BGValue >= 70.0) && (diffTime <= 0)) {
          return latestBgEntryDTO;
      }
      return null;
    }

    public static boolean IsDiseaseType2DiabetesOrCombination() {
      PatientLookUpDTO patient = AppSupportResource.GetPatient();
      if (patient ==  null) {
          return false;
      }
      int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 1 || diseaseTypeId == 8 || diseaseTypeId == 14 ||
            diseaseTypeId == 18 || diseaseTypeId == 21 || diseaseTypeId == 22);
    }

    /**
     * Returns a two-item list with the low bound at index 0 and the high bound at index 1. The
     * high bound is 180 for the combination ids in IsDiseaseType2DiabetesOrCombination and 140 for
     * every other patient.
     */
    public static IDoubleList GetCGMBGInTargetRange() {
        IDoubleList cgmBGInTargetRange = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        cgmBGInTargetRange.AddItem(70.0); // Low BG value
        if (IsDiseaseType2DiabetesOrCombination()) {
          cgmBGInTargetRange.AddItem(180.0);
        } else {
          cgmBGInTargetRange.AddItem(140.0); //High BG value
        }
        return cgmBGInTargetRange;
    }

    /**
     * Builds the same two-slot layout with 54 at index 0; the second slot uses the same 180 or 140
     * choice as the in-target range.
     */
    public static IDoubleList GetCGMBGLowAndVeryLowRange() {
        IDoubleList cgmBGLowAndVeryLowRange = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        cgmBGLowAndVeryLowRange.AddItem(54.0); // Very Low Bg Value
        if(IsDiseaseType2DiabetesOrCombination()) {
          cgmBGLowAndVeryLowRange.AddItem(180.0);
        } else {
          cgmBGLowAndVeryLowRange.AddItem(140.0); //High BG value
        }
        return cgmBGLowAndVeryLowRange;
    }

    /**
     * Returns the weight of the entry with the latest observation time, or 0.0 when there is none.
     * GetBMI treats zero as missing and treats the value as pounds.
     */
    public static double getLatestWeightEntry() {
        WeightEntryDTO weightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (weightEntry != null) {
            return weightEntry.Weight;
        }

        return 0.0;
    }

    /**
     * Returns whole inches from the latest active height entry, or 0 when none exists, which
     * GetBMI reads as missing.
     */
    public static int getHeightOfThePatientIfExists() {
        HeightEntryDTO heightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHeightEntryDAO().GetLatestActiveHeightQueryDTO();
        if (heightEntry != null) {
            return heightEntry.HeightInInches;
        }
        return 0;
    }

    /**
     * In 12-hour mode the format is returned unchanged. In 24-hour mode it is swapped for its
     * entry in a dictionary that is rebuilt on every call. The "a" key maps to the empty string,
     * removing the AM/PM marker.
     */
    public static String GetLocalizedDateTimeFormat(final String timeFormat) {
        String format = timeFormat;
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours()) {
          IStringDictionary localizedList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringDictionary();
            localizedList.AddItem("h:mm a", "HH:mm");
            localizedList.AddItem("h:mm", "HH:mm");
            localizedList.AddItem("a", "");
            localizedList.AddItem("MMM d, EEE h:mm a", "MMM d, EEE HH:mm");
            localizedList.AddItem("DATE_MMM_d_EEE_h_mm_a_", MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("DATE_MMM_d_EEE_h_mm_a_"));
            localizedList.AddItem("MMM d yyyy, h:mm a", "MMM d yyyy, HH:mm");
            format = localizedList.GetItem(timeFormat);
        }

        return format;
    }

    /**
     * Clears all six caches together. After this, each unit getter reads the patient again on its
     * next call and each label is rebuilt from the new id.
     */
    public static void ResetStaticVariable() {
        bgUnit = null;
        weightUnit = null;
        heightUnit = null;
        bgUnitId = 0;
        weightUnitId = 0;
        heightUnitId = 0;
    }

    /**
     * For unit id 17 the value is scaled as bg * 0.555 / 10 and shown to one decimal; for example,
     * 200 gives 11.1. Any other unit truncates the value to a whole number.
     */
    public static String GetStackedChartConvertedBGValue(double bgValue) {

    IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
        IStringService stringLibrary   = platformFactory.CreateStringService();
        String value;
        if (GetBgUnitId() == 17) {
            value = formatDataType.FormatDouble((bgValue * 0.555) / 10, "0.0", false);
        } else {
            value = stringLibrary.GetStringValueOfInt( (int)bgValue );
        }
        return value;

    }

    public static int GetVimeoPlayerId(String urlAndVimeoPlayerId) {

        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        int vimeoPlayerId;
        if (stringService.IsContains(urlAndVimeoPlayerId,"https")){
            IStringList splitListName = stringService.SplitString(urlAndVimeoPlayerId, "/");
            String lastUrlSubStringName = splitListName.GetItem(splitListName.Count() - 1);
            IStringList hashList = stringService.SplitString(lastUrlSubStringName, "\\.");
            vimeoPlayerId = stringService.ParseInt(hashList.GetItem(0));
        }  else {
            vimeoPlayerId = stringService.ParseInt(urlAndVimeoPlayerId);
        }

        return vimeoPlayerId;
    }

    /**
     * Ids 37 and 43 always qualify. Id 10 qualifies only when the patient's IsInsulinPumpEnabled
     * flag is 1.
     */
    public static boolean IsDiseaseHighBloodPressureIPWithAllCombinations()  { //HTN IP  Combinations
        PatientLookUpDTO patient = AppSupportResource.GetPatient();
        if (patient ==  null) {
            return false;
        }
        int diseaseTypeId = patient.DiseaseCombinationID;
        return (diseaseTypeId == 37 || diseaseTypeId == 43 ||
                  (patient.IsInsulinPumpEnabled == 1 && diseaseTypeId == 10));
      
    }

}
