package com.selritra.domain.core.medication;

import com.selritra.domain.core.medication.validation.MedPrescriptionValidation;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Class <code>MedPrescription</code> contains a prescription.
 * 
 */
public class MedPrescription extends CloneableEntity {

	/** Medication of this prescription. */
	protected Medication medication;
	/** Insulin on board. */
	protected InsulinOnBoard insulinOnBoard;
	/** Unique prescription id. */
	protected long prescriptionId;
	/** Unique prescription guid. */
	protected String prescriptionGuid = null;
	/** List of Dose */
	protected IEntityList doseList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();

	/** Frequency */
	protected Frequency frequency = null;

	protected IDateTime createdDateTime = null;

	protected IDateTime startDate = null;

	protected IDateTime disContinuedDate = null;

	protected String note = null;

	/**
	 * prescriptionStatus and validationStatus share numeric codes, for example 2 is both
	 * STATUS_ONHOLD and STATUS_NOT_VALIDATED, and 3 is both STATUS_REJECTED and
	 * STATUS_DISCONTINUE. A value only has meaning together with the field it is stored in.
	 */
	protected int prescriptionStatus = STATUS_ACTIVE;

	protected int validationStatus = MedPrescription.STATUS_NOT_VALIDATED;

	protected int DiscontinuedReasonID;

	protected String DiscontinuedReason = null;

	protected int MedDosageFormId;

	protected long providerUniqueID = 0;

	protected IDateTime refillDateTime;

	protected int isRefillReminderOn;

	/**
	 * The resource provider is fetched once per instance and used only for validation messages.
	 */
	private final IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory()
		.GetResourceProvider();

	protected Miscellaneous miscellaneous;

	protected int takenReasonId = 0;
	protected String takenReasonText = null;

	protected String RowVersionID;

	public static final int STATUS_NOT_APPLICABLE = 4;
	public static final int STATUS_ONHOLD = 2;
	public static final int STATUS_REJECTED = 3;

	/** Prescription is validated. */
	public static final int STATUS_VALIDATED = 1;

	/** Prescription is not validated. */
	public static final int STATUS_NOT_VALIDATED = 2;

	/** Prescription is active. */
	public static final int STATUS_ACTIVE = 1;

	/** Prescription is discontinued. */
	public static final int STATUS_DISCONTINUE = 3;

	public static final String CLASS_NAME = "MedPrescription";

	/**
	 * Add a dose to the list.
	 * 
	 * @param doseItem
	 *            {@link Dose}
	 * @throws DomainException
	 *             If dose doesn't match the frequency.
	 */
	public void AddDoseItem(final Dose doseItem) throws DomainException {
		// without a frequency, type 5 is used for the dose validation
		final int freqType = (frequency == null ? 5 : frequency.GetType());
		// Only doses of type 1 are cast to ValidatableDose and checked against the frequency type;
		// all other dose types are added unchecked.
		if (doseItem.GetDoseType() == 1) {
			final ValidatableDose dose = (ValidatableDose) doseItem;
			dose.ValidateDoseValue(freqType);
		}
		doseList.AddItem(doseItem);
	}

	/**
	 * Returns true only when every listed field matches; result is never reassigned. Both
	 * medications must be non-null, so two prescriptions without a medication never compare equal.
	 * insulinOnBoard, miscellaneous, MedDosageFormId and the taken reason fields take no part in
	 * the comparison.
	 */
	protected boolean Compare(final MedPrescription A, final MedPrescription B) {
		final boolean result = false;
		final IStringService StringTool = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

		if (WDObjectFamilyComparator.CompareDateTime(B.createdDateTime, A.createdDateTime)
			&& WDObjectFamilyComparator.CompareDateTime(B.disContinuedDate, A.disContinuedDate)
			&& (A.DiscontinuedReasonID == B.DiscontinuedReasonID)
			&& StringTool.IsEqual(B.DiscontinuedReason, A.DiscontinuedReason)
			&& StringTool.IsEqual(B.RowVersionID, A.RowVersionID)
			&& WDObjectFamilyComparator.CompareEntityList(B.doseList, A.doseList)
			&& WDObjectFamilyComparator.CompareEntities(B.frequency, A.frequency)
			&& B.medication != null
			&& A.medication != null
			&& B.medication.GetMedId() == A.medication.GetMedId()
			&& A.prescriptionId == B.prescriptionId
			&& StringTool.IsEqual(B.prescriptionGuid, A.prescriptionGuid)
			&& WDObjectFamilyComparator.CompareDateTime(B.startDate, A.startDate)
			&& A.validationStatus == B.validationStatus
			&& A.prescriptionStatus == B.prescriptionStatus
			&& A.providerUniqueID == B.providerUniqueID
			&& WDObjectFamilyComparator.CompareDateTime(B.refillDateTime, A.refillDateTime)
			&& A.isRefillReminderOn == B.isRefillReminderOn && StringTool.IsEqual(B.note, A.note)) {
			return true;
		}
		return result;
	}

	/**
	 * Override Compare Entity.
	 * 
	 * @param target
	 *            {@link Entity}
	 * @return boolean
	 */

	@Override
	public boolean CompareEntity(final Entity target) {
		// The runtime type check guards the cast below; a target of another type yields false.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification()
			.CompareTypes(target, this)) {
			return Compare(this, (MedPrescription) target);
		}
		return false;
	}

	/**
	 * Override DeepCloneEntity Method
	 * 
	 * @return {@link Entity}
	 * @throws DomainException
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// The new instance starts with its own empty dose list from the field initializer, so
		// DeepCopy adds into a fresh list.
		final MedPrescription prescription = new MedPrescription();
		DeepCopy(this, prescription);
		return prescription;
	}

	/**
	 * Fields not assigned here keep their defaults in Target: MedDosageFormId, miscellaneous,
	 * takenReasonId and takenReasonText.
	 */
	protected void DeepCopy(final MedPrescription Src, final MedPrescription Target)
		throws DomainException {
		Target.prescriptionGuid = Src.prescriptionGuid;
		Target.prescriptionId = Src.prescriptionId;

		if (Src.medication != null) {
			// Medication, insulin on board, frequency and the dates are deep cloned; strings and
			// the dose items are shared with the source.
			Target.medication = (Medication) Src.medication.DeepCloneEntity();
		}
		if (Src.insulinOnBoard != null) {
			Target.insulinOnBoard = (InsulinOnBoard) Src.insulinOnBoard.DeepCloneEntity();
		}
		// Doses are re-added by reference through AddDoseItem, so type 1 doses are validated
		// again. Target.frequency is still null at this point, so they are checked against type 5;
		// moving the frequency copy above this loop would validate them against the copied
		// frequency instead. The count and items are read from this, which is the same object as
		// Src when called from DeepCloneEntity.
		for (int index = 0; index < this.GetDoseItemCount(); index++) {
			Target.AddDoseItem(this.GetDoseItem(index));
		}
		if (Src.frequency != null) {
			Target.frequency = (Frequency) Src.frequency.DeepCloneEntity();
		}
		if (Src.createdDateTime != null) {
			Target.createdDateTime = Src.createdDateTime.DeepCloneDateTime();
		}
		if (Src.startDate != null) {
			Target.startDate = Src.startDate.DeepCloneDateTime();
		}
		if (Src.disContinuedDate != null) {
			Target.disContinuedDate = Src.disContinuedDate.DeepCloneDateTime();
		}
		if (Src.refillDateTime != null) {
			Target.refillDateTime = Src.refillDateTime.DeepCloneDateTime();
		}
		Target.isRefillReminderOn = Src.isRefillReminderOn;
		Target.DiscontinuedReason = Src.DiscontinuedReason;
		Target.DiscontinuedReasonID = Src.DiscontinuedReasonID;

		Target.RowVersionID = Src.RowVersionID;

		Target.note = Src.note;
		Target.prescriptionStatus = Src.prescriptionStatus;
		Target.validationStatus = Src.validationStatus;
		Target.DiscontinuedReason = Src.DiscontinuedReason;

		Target.providerUniqueID = Src.providerUniqueID;
	}

	/**
	 * Override GetClassName method
	 * 
	 * @return name of the {@link Entity} class
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * get createdDateTime information
	 * 
	 * @return createdDateTime {@link IDateTime}
	 */
	public IDateTime GetCreatedDateTime() {
		return createdDateTime;
	}

	public IDateTime GetDisContinuedDate() {
		return disContinuedDate;
	}

	public String GetDiscontinuedReason() {
		return DiscontinuedReason;
	}

	public int GetDiscontinuedReasonID() {
		return DiscontinuedReasonID;
	}

	/**
	 * get a dose item from the list.
	 * 
	 * @param index
	 *            The dose index.
	 * @return found {@link Dose}
	 */
	public Dose GetDoseItem(final int index) {
		return (Dose) doseList.GetItem(index);
	}

	/**
	 * get the doseItem based on the prescription admin time
	 * 
	 * @param adminTime
	 * @return {@link Dose}
	 */
	public Dose GetDoseItemByPrescriptionAdminTime(final int adminTime) {
		// Returns the first dose whose admin time matches, or null when none does or the list is
		// empty.
		for (int index = 0; index < doseList.Count(); index++) {
			final int thisAdminTime = ((Dose) doseList.GetItem(index)).GetPrescriptionAdminTime();
			if (thisAdminTime == adminTime) {
				return (Dose) doseList.GetItem(index);
			}
		}
		return null;
	}

	/**
	 * get dose list count.
	 * 
	 * @return int dose list count
	 */
	public int GetDoseItemCount() {
		return doseList.Count();
	}

	public IEntityList GetDoseList() {
		return doseList;
	}

	/**
	 * Get frequency instance.
	 * 
	 * @return {@link Frequency}
	 */
	public Frequency GetFrequency() {
		return frequency;
	}

	/**
	 * Get insuline on board instance.
	 * 
	 * @return {@link InsulinOnBoard}
	 */
	public InsulinOnBoard GetInsulinOnBoard() {
		return insulinOnBoard;
	}

	public int GetMedDosageFormId() {
		return MedDosageFormId;
	}

	/**
	 * Get medication instance.
	 * 
	 * @return {@link Medication}
	 */
	public Medication GetMedication() {
		return medication;
	}

	/**
	 * get Miscellaneous object reference
	 * 
	 * @return Miscellaneous object reference
	 */
	public Miscellaneous GetMiscellaneous() {
		return miscellaneous;
	}

	public String GetNote() {
		return note;
	}

	/**
	 * Get prescription guid.
	 * 
	 * @return prescription guid
	 */
	public String GetPrescriptionGuid() {
		return prescriptionGuid;
	}

	/**
	 * get the prescription Id
	 * 
	 * @return long prescription id
	 */
	public long GetPrescriptionId() {
		return prescriptionId;
	}

	public int GetPrescriptionStatus() {
		return prescriptionStatus;
	}

	public long GetProviderUniqueID() {
		return providerUniqueID;
	}

	public IDateTime GetRefillDateTime() {
		return refillDateTime;
	}

	public String GetRowVersionID() {
		return RowVersionID;
	}

	/**
	 * get startDate information
	 * 
	 * @return startDate {@link IDateTime}
	 */
	public IDateTime GetStartDate() {
		return startDate;
	}

	public int GetTakenReasonId() {
		return takenReasonId;
	}

	public String GetTakenReasonText() {
		return takenReasonText;
	}

	public int GetValidationStatus() {
		return validationStatus;
	}

	public boolean IsRefillReminderOn() {
		// Only the exact value 1 counts as on; 0 and any other value count as off.
		return (isRefillReminderOn == 1);
	}

	/**
	 * Check if this prescription is only a note for a free text medication.
	 * 
	 * @return boolean indicating if the prescription is only
	 *         {@link MedPrescription#note} note.
	 */
	public boolean IsValidFreeTextPrescription() {
		// A free-text prescription needs a non-empty note and a medication flagged as free text; a
		// null medication gives false.
		if (!PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsNullOrEmpty(note)) {
			if (medication != null) {
				return (medication.IsFreeTextMedication());
			}
		}
		return false;
	}

	/**
	 * Remove a dose from the list.
	 * 
	 * @param index
	 *            Index of the dose item to remove.
	 */
	public void RemoveDoseItem(final int index) {
		doseList.Remove(index);
	}

	public void SetCreatedDateTime(final IDateTime creationDate) {
		this.createdDateTime = creationDate;
	}

	public void SetDisContinuedDate(final IDateTime disContinuedDate) {
		this.disContinuedDate = disContinuedDate;
	}

	public void SetDiscontinuedReason(final String discontinuedReason) {
		DiscontinuedReason = discontinuedReason;
	}

	public void SetDiscontinuedReasonID(final int discontinuedReasonID) {
		DiscontinuedReasonID = discontinuedReasonID;
	}

	/**
	 * Replaces the list reference without validating its doses against the frequency, unlike
	 * AddDoseItem.
	 */
	public void SetDoseItemList(final IEntityList doseList) {
		this.doseList = doseList;
	}

	/**
	 * set prescription frequency
	 * 
	 * @param frequency
	 *            {@link Frequency}
	 */
	public void SetFrequency(final Frequency frequency) {
		this.frequency = frequency;
	}

	public void SetInsulinOnBoard(final InsulinOnBoard insulinOnBoard) {
		this.insulinOnBoard = insulinOnBoard;
	}

	public void SetIsRefillReminderOn(final int isRefillReminderOn) {
		this.isRefillReminderOn = isRefillReminderOn;
	}

	public void SetMedDosageFormId(final int medDosageFormId) {
		MedDosageFormId = medDosageFormId;
	}

	/**
	 * Set medication instance.
	 * 
	 * @param medication
	 *            {@link Medication}
	 */
	public void SetMedication(final Medication medication) {
		this.medication = medication;
	}

	/**
	 * set Miscellaneous object reference
	 * 
	 * @param miscellaneous
	 *            The Miscellaneous object reference
	 */
	public void SetMiscellaneous(final Miscellaneous miscellaneous) {
		this.miscellaneous = miscellaneous;
	}

	public void SetNote(final String note) {
		this.note = note;
	}

	/**
	 * Set prescription guid.
	 * 
	 * @param prescriptionGuid
	 */
	public void SetPrescriptionGuid(final String prescriptionGuid) {
		this.prescriptionGuid = prescriptionGuid;
	}

	/**
	 * set the prescription Id
	 * 
	 * @param prescriptionId
	 *            prescription id
	 */
	public void SetPrescriptionId(final long prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public void SetPrescriptionStatus(final int prescriptionStatus) {
		this.prescriptionStatus = prescriptionStatus;
	}

	public void SetProviderUniqueID(final long providerUniqueID) {
		this.providerUniqueID = providerUniqueID;
	}

	public void SetRefillDateTime(final IDateTime refillDateTime) {
		this.refillDateTime = refillDateTime;
	}

	public void SetRowVersionID(final String rowVersionID) {
		RowVersionID = rowVersionID;
	}

	/**
	 * Set startDate information
	 * 
	 * @param startDate
	 *            {@link IDateTime}
	 */
	public void SetStartDate(final IDateTime startDate) {
		this.startDate = startDate;
	}

	public void SetTakenReasonId(final int takenReasonId) {
		this.takenReasonId = takenReasonId;
	}

	public void SetTakenReasonText(final String takenReasonText) {
		this.takenReasonText = takenReasonText;
	}

	public void SetValidationStatus(final int validationStatus) {
		this.validationStatus = validationStatus;
	}

	/**
	 * Validate this object.
	 * 
	 * @param targetDate
	 *            Date used to validate that the prescription has started or not
	 * @param medPrescriptionValidation
	 *            validation used for the prescription start date
	 * @throws DomainException
	 *             If prescription is not valid.
	 */
	public void Validate(final IDateTime targetDate, final MedPrescriptionValidation medPrescriptionValidation)
		throws DomainException {
		// Validation needs both a frequency and at least one dose. When both are missing, the
		// missing frequency is reported. Building either message reads from miscellaneous, so it
		// must be set before Validate can report these cases.
		if ((doseList.Count() <= 0) || (frequency == null)) {
			String msg = "";
			if (frequency == null) {
				msg = resourceProvider.GetString("PRESCRIPTION_MSG_NO_FREQUENCY", this
					.GetMiscellaneous().GetAccountFolder(),
					this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
					this.GetMiscellaneous().GetCountry());
			} else {
				msg = resourceProvider.GetString("PRESCRIPTION_MSG_NO_DOSE", this
					.GetMiscellaneous().GetAccountFolder(),
					this.GetMiscellaneous().GetProductType(), this.GetMiscellaneous().GetLanguage(),
					this.GetMiscellaneous().GetCountry());
			}
			throw new DomainObjectNotFoundException(msg);
		}

		for (int index = 0; index < doseList.Count(); index++) {
			final Dose dose = (Dose) doseList.GetItem(index);

			// Frequency is non-null here because of the check above, so its real type is used
			// rather than the type 5 default of AddDoseItem.
			if (dose.doseType == 1) {
				((ValidatableDose) dose).ValidateDoseValue(this.frequency.GetType());
			}
		}

		// Steps run in order: dose values first, then the frequency itself, then the start date
		// against targetDate. The first failure throws and skips the rest.
		frequency.Validate();

		medPrescriptionValidation.ValidatePrescriptionStartDate(startDate, targetDate);

	}
}
