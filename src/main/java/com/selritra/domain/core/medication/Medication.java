/*
 * Holds one patient medication's catalogue attributes and answers classification questions about
 * it. Static predicates test a medNameId against fixed sets of name-id constants, and instance
 * wrappers apply them to the medNameId field. Insulin questions read the insulinType code instead,
 * lowercasing it in place before comparing it with the single-letter constants. Equality and
 * cloning work field by field: CompareEntity checks the runtime type and then calls
 * compareMedications, while DeepCloneEntity builds a new instance and fills it through DeepCopy.
 * Most other members are plain getters and setters; only SetCategoryId normalises its input.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * This entity represents a  patient medication which could include any 
 * medication like oral, insulin, etc
 * It can be a proper prescribed medication or an adhoc/user defined one as well.
 */
public class Medication extends CloneableEntity {

    /**
     * Category codes for categoryId; 999, the field default, stands for no category.
     */
    public static final int CATEGORY_GLYCEMIC = 1;
    public static final int CATEGORY_ANTI_HYPER_TENSIVE = 2;
    public static final int CATEGORY_LIPIDS = 3;
    public static final int CATEGORY_ASPIRIN = 4;
    public static final String CLASS_NAME = "Medication";
    /**
     * Single-letter insulinType codes. The typed insulin checks compare against these after
     * lowercasing the stored code, so an uppercase stored code still matches.
     */
    public static final String INSULIN_TYPE_SHORT_ACTING = "s";
    public static final String INSULIN_TYPE_INTERMEDIATE = "i";
    public static final String INSULIN_TYPE_LONG_ACTING = "l";
    public static final String INSULIN_TYPE_COMBINATIONAL = "c";
    /**
     * Zero means unset; IsFreeTextMedication requires a non-zero medId before it can return true.
     */
    protected int medId = 0;
    protected String name = null;
    protected String genericName = null;
    protected long nameId = 0;
    protected int routeId = 0;//Indicates route of the active medication
    protected String route = null;
    protected String routeLayman = null;
    protected String strength = null;//Strength for the medication
    protected String strengthUOM = null;//Strength for the medication's UOM
    protected int dosageFormId = 0;
    protected String dosageForm = null;
    protected String dosageUOM = null;
    protected boolean isMetabolic = false;//Indicates is a Metabolic Medication
    protected int medClassId = 0;//This is the entry from Medicine Class Table
    /**
     * Empty by default, so a new instance is not an insulin by IsInsulin; any non-empty value
     * makes it one.
     */
    protected String insulinType = "";//This is obtained from Medicine Name Table
    /**
     * Set only through SetConcatinatedMedName. DeepCopy does not carry it and compareMedications
     * ignores it, so a clone starts with it null.
     */
    protected String mConcatinated_MedName_Strength_dosageUom;
    /**
     * Key for all obesity and reason-type predicates; the long nameId field is a separate value
     * that those predicates never read.
     */
    protected int medNameId;
    protected int categoryId = 999;//This is from Category Table with categoryId 999 as no category
    public static final int TABLET_CAP = 10;
    public static final int LONG_ACTING_INSULIN_CAP = 300;
    public static final int SHORT_ACTING_INSULIN_CAP = 300;
    public static final int COMBINATIONAL_INSULIN_CAP = 300;
    /**
     * Public fields, readable and writable directly or through accessors. Neither DeepCopy nor
     * compareMedications touches these two values, so a clone has 0.0 for both.
     */
    public double durationOfInsulinAction;
    public double durationOfInsulinActionOffset;
    public static final int MED_ID_LILLY_ZEPBOUND = 888888;
    public static final int MED_ID_LILLY_MOUNJARO = 888889;
    public static final int MED_NAME_ID_PHENTERMINE = 4075;
    public static final int MED_NAME_ID_ADIPEX_P = 4783;
    public static final int MED_NAME_ID_ORLISTAT = 16199;
    public static final int MED_NAME_ID_XENICAL = 16197;
    public static final int MED_NAME_ID_BENZPHETAMINE = 11608;
    public static final int MED_NAME_ID_ALLI = 114195;
    public static final int MED_NAME_ID_QSYMIA = 199185;
    public static final int MED_NAME_ID_REGIMEX = 202765;
    public static final int MED_NAME_ID_CONTRAVE = 267225;
    public static final int MED_NAME_ID_TRULICITY = 268145;
    public static final int MED_NAME_ID_SAXENDA = 287025;
    public static final int MED_NAME_ID_LOMAIRA = 338404;
    public static final int MED_NAME_ID_RYBELSUS = 359756;
    public static final int MED_NAME_ID_IMCIVREE = 372418;
    public static final int MED_NAME_ID_WEGOVY = 377037;
    public static final int MED_NAME_ID_OZEMPIC = 343021;
    public static final int MED_NAME_ID_BYDUREON_BCISE = 342868;
    public static final int MED_NAME_ID_MOUNJARO = 389397;
    public static final int MED_NAME_ID_ZEPBOUND = 411458;

    public static final int UNKNOWN_MEDICATION_ID = 1999999;
	
    /**
     * Check if a medication needs to add Reason Type based on its medName Id
     *
     * @param medNameId
     * @return
     */
    public static boolean IsAddObesityMedWithReasonType(final int medNameId) {
        // True for exactly five name-id constants, two of which are also listed in
        // IsObesityNonGLP1Medication. Any other id, including 0 for an unset field, yields false.
        boolean isAddObesityMedWithReasonType = false;
        if (medNameId == MED_NAME_ID_OZEMPIC || medNameId == MED_NAME_ID_TRULICITY || medNameId == MED_NAME_ID_MOUNJARO || medNameId == MED_NAME_ID_RYBELSUS || medNameId == MED_NAME_ID_BYDUREON_BCISE) {
            isAddObesityMedWithReasonType = true;
        }
        return isAddObesityMedWithReasonType;
    }
    
    /**
     * Checks if the provided medication is a GLP1 obesity medication (with incremental dosage).
     *
     * @param medNameId Med NameId
     * @return true if provided medication is an obesity GLP1 medication.
     *
     */
    public static boolean IsObesityGLP1Medication(final int medNameId) {
        // Five ids qualify. This set shares no id with the non-GLP1 set, so an id matches at most
        // one of the two.
        boolean isObesityGLP1Medication = false;
        if (medNameId == MED_NAME_ID_TRULICITY || medNameId == MED_NAME_ID_OZEMPIC || medNameId == MED_NAME_ID_WEGOVY || medNameId == MED_NAME_ID_MOUNJARO || medNameId == MED_NAME_ID_ZEPBOUND) {
            isObesityGLP1Medication = true;
        }
        return isObesityGLP1Medication;
    }

    /**
     * Checks if the provided medication is a non-GLP1 obesity medication.
     *
     * @param medNameId Med NameId
     * @return true if the provided medication is an obesity non-GLP1 medication.
     */
    public static boolean IsObesityNonGLP1Medication(final int medNameId) {
        // Fourteen ids qualify. None of the predicates compare against the MED_ID_ constants or
        // UNKNOWN_MEDICATION_ID.
        boolean isObesityNonGLP1Medication = false;
        if (medNameId == MED_NAME_ID_XENICAL || medNameId == MED_NAME_ID_ORLISTAT || medNameId == MED_NAME_ID_ALLI
                || medNameId == MED_NAME_ID_QSYMIA || medNameId == MED_NAME_ID_CONTRAVE || medNameId == MED_NAME_ID_SAXENDA
                || medNameId == MED_NAME_ID_IMCIVREE || medNameId == MED_NAME_ID_ADIPEX_P || medNameId == MED_NAME_ID_LOMAIRA
                || medNameId == MED_NAME_ID_PHENTERMINE || medNameId == MED_NAME_ID_BENZPHETAMINE || medNameId == MED_NAME_ID_REGIMEX
                || medNameId == MED_NAME_ID_RYBELSUS || medNameId == MED_NAME_ID_BYDUREON_BCISE) {
            isObesityNonGLP1Medication = true;
        }
        return isObesityNonGLP1Medication;
    }

    /**
     * Check if a medication needs to add Reason Type based on its medName Id
     *
     * @return
     */
    public boolean IsAddObesityMedWithReasonType() {
        // Instance form, evaluated against this object's medNameId, so it and the two wrappers
        // below return false until SetMedNameId has stored a listed id.
        return IsAddObesityMedWithReasonType(medNameId);
    }

    /**
     * Checks if the objects is an obesity GLP1 medication.
     *
     * @return true if the object is an obesity GLP1 medication.
     */
    public boolean IsObesityGLP1Medication() {
        return IsObesityGLP1Medication(medNameId);
    }

    /**
     * Checks if the object is an obesity non-GLP1 medication.
     *
     * @return true if the object is an obesity non-GLP1 medication.
     */
    public boolean IsObesityNonGLP1Medication() {
        return IsObesityNonGLP1Medication(medNameId);
    }

    /**
     * Compares two given medications
     */
    private boolean compareMedications(final Medication medA, final Medication medB) {
        // Gets a string service on each call; string fields go through its IsEqual, while ids,
        // flags and categoryId use ==.
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // The fields that count are medId, name, genericName, nameId, routeId, routeLayman,
        // strength, strengthUOM, dosageFormId, dosageForm, dosageUOM, insulinType, isMetabolic,
        // medClassId and categoryId. Route text, medNameId, the concatenated name and the
        // insulin-action durations are not compared, so two objects that differ only in those are
        // equal.
        if ((medB.medId != medA.medId) || !ss.IsEqual(medB.name, medA.name) || !ss.IsEqual(medB.genericName, medA.genericName) ||
                (medB.nameId != medA.nameId) || (medB.routeId != medA.routeId) || !ss.IsEqual(medB.routeLayman, medA.routeLayman) ||
                !ss.IsEqual(medB.strength, medA.strength) || !ss.IsEqual(medB.strengthUOM, medA.strengthUOM) ||
                medB.dosageFormId != medA.dosageFormId || !ss.IsEqual(medB.dosageForm, medA.dosageForm) ||
                !ss.IsEqual(medB.dosageUOM, medA.dosageUOM) || !ss.IsEqual(medB.insulinType, medA.insulinType) ||
                (medB.isMetabolic != medA.isMetabolic) || (medB.medClassId != medA.medClassId) || (medB.categoryId != medA.categoryId)) {
            return false;
        }
        return true;

    }

    @Override
    public boolean CompareEntity(final Entity entity) {
        boolean equal = false;

        // The type test runs before the cast, so an entity of another runtime type yields false
        // instead of a cast failure.
        if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, entity)) {
            final Medication medication = (Medication) entity;
            equal = this.compareMedications(this, medication);
        }
        return equal;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        // Builds a plain Medication, so a subclass cloned through this method comes back as the
        // base type unless the subclass overrides it.
        final Medication med = new Medication();
        this.DeepCopy(this, med);
        return med;
    }

    /**
     * Strings are copied by reference, which is enough because Java strings are immutable.
     * mConcatinated_MedName_Strength_dosageUom and both insulin-action durations stay at their
     * defaults in the target.
     */
    protected void DeepCopy(final Medication srcObj, final Medication targetObj) {
        targetObj.medId = srcObj.medId;
        targetObj.name = srcObj.name;
        targetObj.genericName = srcObj.genericName;
        targetObj.nameId = srcObj.nameId;
        targetObj.routeId = srcObj.routeId;
        targetObj.route = srcObj.route;
        targetObj.routeLayman = srcObj.routeLayman;
        targetObj.strength = srcObj.strength;
        targetObj.strengthUOM = srcObj.strengthUOM;
        targetObj.dosageFormId = srcObj.dosageFormId;
        targetObj.dosageForm = srcObj.dosageForm;
        targetObj.dosageUOM = srcObj.dosageUOM;
        targetObj.isMetabolic = srcObj.isMetabolic;
        targetObj.medClassId = srcObj.medClassId;
        targetObj.categoryId = srcObj.categoryId;
        targetObj.insulinType = srcObj.insulinType;
        targetObj.medNameId = srcObj.medNameId;
    }

    public int GetCategoryId() {
        return this.categoryId;
    }

    @Override
    public String GetClassName() {
        return Medication.CLASS_NAME;
    }

    public String GetConcatinatedMedName() {
        return this.mConcatinated_MedName_Strength_dosageUom;
    }

    public String GetDosageForm() {
        return this.dosageForm;
    }

    public int GetDosageFormId() {
        return this.dosageFormId;
    }

    public String GetDosageUOM() {
        return this.dosageUOM;
    }

    public double GetDurationOfInsulinAction() {
        return this.durationOfInsulinAction;
    }

    public double GetDurationOfInsulinActionOffset() {
        return this.durationOfInsulinActionOffset;
    }

    public String GetGenericName() {
        return this.genericName;
    }

    public int GetMedClassId() {
        return this.medClassId;
    }

    public int GetMedId() {
        return this.medId;
    }

    public int GetMedNameId() {
        return this.medNameId;
    }

    public String GetName() {
        return this.name;
    }

    public long GetNameId() {
        return this.nameId;
    }

    public String GetRoute() {
        return this.route;
    }

    public int GetRouteId() {
        return this.routeId;
    }

    public String GetRouteLayman() {
        return this.routeLayman;
    }

    public String GetStrength() {
        return this.strength;
    }

    public String GetStrengthUOM() {
        return this.strengthUOM;
    }

    public String getInsulinType() {
        return this.insulinType;
    }

    /**
     * Note: This gets the insulinType from Medication Name Association
     */
    public boolean IsCombinationalMedication() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        if (!ss.IsNullOrEmpty(this.insulinType)) {
            // Writes the lowercased code back into the field, so after any typed check
            // getInsulinType returns the lowercase form. For example, a stored "C" becomes "c",
            // and this method returns true.
            this.insulinType = ss.GetLowerCaseOfString(this.insulinType);
            return ss.IsEqual(this.insulinType, INSULIN_TYPE_COMBINATIONAL);
        }
        return false;
    }

    public boolean IsFreeTextMedication() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // True only when medId is non-zero, name is non-empty and at least one descriptive field
        // differs from its default (null, 0, false, empty insulinType or category 999); medNameId
        // is not among the fields checked. Example: medId 7, name "Foo" and strength "5" give
        // true. The same object with no strength and no other field set gives false, as does any
        // object with medId 0.
        if ((this.genericName != null || this.nameId != 0 || this.routeId != 0 || this.route != null || this.routeLayman != null
                || this.strength != null || this.strengthUOM != null || this.dosageFormId != 0 || this.dosageForm != null
                || this.dosageUOM != null || this.isMetabolic || this.medClassId != 0 || !ss.IsNullOrEmpty(this.insulinType)
                || this.categoryId != 999) && this.medId != 0 && !ss.IsNullOrEmpty(this.name)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean IsInsulin() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // Any non-empty code counts, including values other than the four single-letter constants.
        // Unlike the typed checks, this one does not lowercase the field.
        return !ss.IsNullOrEmpty(this.insulinType);
    }

    /**
     * Note: This gets the insulinType from Medication Name Association
     */
    public boolean IsIntermediateMedication() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // Same in-place lowercasing as IsCombinationalMedication; an empty or unset code returns
        // false without touching the field.
        if (!ss.IsNullOrEmpty(this.insulinType)) {
            this.insulinType = ss.GetLowerCaseOfString(this.insulinType);
            return ss.IsEqual(this.insulinType, INSULIN_TYPE_INTERMEDIATE);
        }
        return false;
    }

    /**
     * Note: This gets the insulinType from Medication Name Association
     */
    public boolean IsLongActingMedication() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        if (!ss.IsNullOrEmpty(this.insulinType)) {
            this.insulinType = ss.GetLowerCaseOfString(this.insulinType);
            return ss.IsEqual(this.insulinType, INSULIN_TYPE_LONG_ACTING);
        }
        return false;
    }

    public boolean IsMetabolic() {
        return this.isMetabolic;
    }

    /**
     * Checks whether the provided medication is an Obesity related medication (GLP1 or non-GLP1).
     *
     * @return true if the object is an obesity-related medication.
     */
    public boolean IsObesityMedication() {
        // The GLP1 and non-GLP1 id sets are disjoint, so at most one side is true; every id in the
        // reason-type set also falls into one of them.
        return IsObesityGLP1Medication() || IsObesityNonGLP1Medication();
    }

    /**
     * Note: This gets the insulinType from Medication Name Association
     */
    public boolean IsShortActingMedication() {
        final IStringService ss = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        if (!ss.IsNullOrEmpty(this.insulinType)) {
            this.insulinType = ss.GetLowerCaseOfString(this.insulinType);
            return ss.IsEqual(this.insulinType, INSULIN_TYPE_SHORT_ACTING);
        }
        return false;
    }

    public void SetCategoryId(final int categoryId) {
        // Zero or negative ids become 999, the no-category value. SetCategoryId(0) and
        // SetCategoryId(-3) both store 999, while 3 is kept as is. The other setters store their
        // input unchecked.
        this.categoryId = categoryId <= 0 ? 999 : categoryId;
    }

    public void SetConcatinatedMedName(final String concat) {
        this.mConcatinated_MedName_Strength_dosageUom = concat;
    }

    public void SetDosageForm(final String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void SetDosageFormId(final int dosageFormId) {
        this.dosageFormId = dosageFormId;
    }

    public void SetDosageUOM(final String dosageUOM) {
        this.dosageUOM = dosageUOM;
    }

    public void SetDurationOfInsulinAction(final double durationOfInsulinAction) {
        this.durationOfInsulinAction = durationOfInsulinAction;
    }

    public void SetDurationOfInsulinActionOffset(final double durationOfInsulinActionOffset) {
        this.durationOfInsulinActionOffset = durationOfInsulinActionOffset;
    }

    public void SetGenericName(final String genericName) {
        this.genericName = genericName;
    }

    public void SetMedClassId(final int medClassId) {
        this.medClassId = medClassId;
    }

    public void SetMedId(final int medId) {
        this.medId = medId;
    }

    public void SetMedNameId(final int medNameId) {
        this.medNameId = medNameId;
    }

    public void SetMetabolic(final boolean isMetabolic) {
        this.isMetabolic = isMetabolic;
    }

    public void SetName(final String name) {
        this.name = name;
    }

    public void setInsulinType(final String insulinType) {
        this.insulinType = insulinType;
    }

    public void SetNameId(final long nameId) {
        this.nameId = nameId;
    }

    public void SetRoute(final String route) {
        this.route = route;
    }

    public void SetRouteId(final int routeId) {
        this.routeId = routeId;
    }

    public void SetRouteLayman(final String routeLayman) {
        this.routeLayman = routeLayman;
    }

    public void SetStrength(final String strength) {
        this.strength = strength;
    }

    public void SetStrengthUOM(final String strengthUOM) {
        this.strengthUOM = strengthUOM;
    }

}
