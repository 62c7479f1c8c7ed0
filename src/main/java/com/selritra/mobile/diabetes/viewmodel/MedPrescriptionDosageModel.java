/*
 * Holds one dose entry of a prescription: four flags for which dose kinds apply, a fixed amount,
 * an administration time and its label, a reminder switch, a slot id, and optional insulin-to-carb
 * ratio, correction factor and sliding scale entities. CompareEntity checks the runtime type, then
 * Compare matches the fixed amount, the slot id and the three nested entities, each through a
 * null-aware helper. DeepCloneEntity builds a new model, and DeepCopy fills it by copying the
 * stored fields and cloning each nested entity that is present. Three transient fields carry
 * editing state and take no part in equality or cloning.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.medication.CorrectionFactor;
import com.selritra.domain.diabetes.medication.InsulinToCarbRatio;
import com.selritra.domain.diabetes.medication.SlidingScale;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * Dose model to hold the details of diabetes medication dose attributes. The dose amount of each prescription of a
 * medication is modeled in this class.
 */
public class MedPrescriptionDosageModel extends CloneableEntity {

	/**
	 * The model type class name.
	 */
	public static final String		CLASS_NAME	= "MedPrescriptionDosageModel";

	/**
	 * Set independently of fixedAmount and the nested entities; CompareEntity ignores all four.
	 */
	private boolean					isFixedDose;
	private boolean					isICRDose;
	private boolean					isCorrectionFactorDose;
	private boolean					isSlidingScaleDose;

	private int						medAdministrationTime;

	private int						medAdministrationTimeLabelID;

	private float					fixedAmount;
	private boolean					isReminderOn;

	private int						prescribedSlotId;
	private InsulinToCarbRatio		insulinToCarbRatio;
	private CorrectionFactor		correctionFactor;
	private SlidingScale			slidingScale;

	private boolean					maxSingleDoseEntered;

	private String					dailyScheduleRowVersionID;

	/**
	 * Transient, so Java serialization leaves them out, and DeepCopy does not copy them; a clone
	 * starts with false, 0 and null.
	 */
	private transient boolean		isInEditMode;
	private transient int			selectedConsumptionModeIndex;
	private transient String		errorMessage;

	/**
	 * Both null counts as equal, a null current value against a set one counts as different, and
	 * otherwise the nested entity's CompareEntity decides; the two helpers below follow the same
	 * rule.
	 */
	private boolean compareCorrectionFactor(CorrectionFactor currentObject, CorrectionFactor compareWithObject) {
		if (currentObject != null) {
			return currentObject.CompareEntity(compareWithObject);
		}
		return compareWithObject == null;
	}

	private boolean compareInsulinToCarbRatio(InsulinToCarbRatio currentObject, InsulinToCarbRatio compareWithObject) {
		if (currentObject != null) {
			return currentObject.CompareEntity(compareWithObject);
		}
		return compareWithObject == null;
	}

	private boolean compareSlidingScale(SlidingScale currentObject, SlidingScale compareWithObject) {
		if (currentObject != null) {
			return currentObject.CompareEntity(compareWithObject);
		}
		return compareWithObject == null;
	}

	/**
	 * Returns false when either model is null. Float amounts must match exactly, so 2.5 and 2.5
	 * match while 2.5 and 2.50001 do not; the flags, time, label, reminder and row version are not
	 * compared.
	 */
	protected boolean Compare(MedPrescriptionDosageModel model1, MedPrescriptionDosageModel model2) {
		boolean equal = false;
		if (model1 != null && model2 != null) {
			equal = model1.fixedAmount == model2.fixedAmount && model1.prescribedSlotId == model2.prescribedSlotId
					&& compareInsulinToCarbRatio(model1.insulinToCarbRatio, model2.insulinToCarbRatio)
					&& compareCorrectionFactor(model1.correctionFactor, model2.correctionFactor)
					&& compareSlidingScale(model1.slidingScale, model2.slidingScale);
		}
		return equal;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean equal = false;
		// The entity is cast and compared only when CompareTypes reports a match; otherwise the
		// result stays false.
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, entity)) {
			equal = Compare((MedPrescriptionDosageModel) entity, this);
		}
		return equal;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// A DomainException from cloning a nested entity propagates out of DeepCopy, so no partly
		// filled clone is returned.
		MedPrescriptionDosageModel model = new MedPrescriptionDosageModel();
		DeepCopy(this, model);
		return model;
	}

	/**
	 * Helper method to perform the deep copy functionality.
	 * 
	 * @param originalDomainObject
	 * @param clonedDomainObject
	 * @throws DomainException
	 */
	protected void DeepCopy(MedPrescriptionDosageModel originalDomainObject,
			MedPrescriptionDosageModel clonedDomainObject) throws DomainException {
		// Scalars and the row version string are assigned directly; the String reference is
		// shared, and Java strings cannot change.
		clonedDomainObject.isFixedDose = originalDomainObject.isFixedDose;
		clonedDomainObject.isICRDose = originalDomainObject.isICRDose;
		clonedDomainObject.isCorrectionFactorDose = originalDomainObject.isCorrectionFactorDose;
		clonedDomainObject.isSlidingScaleDose = originalDomainObject.isSlidingScaleDose;
		clonedDomainObject.medAdministrationTime = originalDomainObject.medAdministrationTime;
		clonedDomainObject.medAdministrationTimeLabelID = originalDomainObject.medAdministrationTimeLabelID;
		clonedDomainObject.fixedAmount = originalDomainObject.fixedAmount;
		clonedDomainObject.isReminderOn = originalDomainObject.isReminderOn;
		clonedDomainObject.prescribedSlotId = originalDomainObject.prescribedSlotId;
		clonedDomainObject.maxSingleDoseEntered = originalDomainObject.maxSingleDoseEntered;
		clonedDomainObject.dailyScheduleRowVersionID = originalDomainObject.dailyScheduleRowVersionID;

		// Each nested entity is cloned through its own DeepCloneEntity, so the copy does not share
		// it with the original; a null one is skipped and stays null on a freshly created target,
		// but a target passed in with a value already set keeps that value.
		if (originalDomainObject.insulinToCarbRatio != null) {
			clonedDomainObject.insulinToCarbRatio = (InsulinToCarbRatio) originalDomainObject.insulinToCarbRatio
					.DeepCloneEntity();
		}
		if (originalDomainObject.correctionFactor != null) {
			clonedDomainObject.correctionFactor = (CorrectionFactor) originalDomainObject.correctionFactor
					.DeepCloneEntity();
		}
		if (originalDomainObject.slidingScale != null) {
			clonedDomainObject.slidingScale = (SlidingScale) originalDomainObject.slidingScale.DeepCloneEntity();
		}

	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public boolean IsInEditMode() {
		return this.isInEditMode;
	}

	public boolean IsModelEmpty() {
		// True only when fixedAmount is zero and each nested entity is either null or reports
		// itself empty. For example, an amount of 0 with a non-empty sliding scale gives false,
		// and 0 with all three null gives true; the dose-kind flags play no part.
		return !(this.fixedAmount != 0.0f || ((this.insulinToCarbRatio != null) && !this.insulinToCarbRatio.IsModelEmpty())
				|| ((this.slidingScale != null) && !this.slidingScale.IsModelEmpty()) || (this.correctionFactor != null && !this.correctionFactor
				.IsModelEmpty()));
	}

	/**
	 * @return the correctionFactor
	 */
	public CorrectionFactor getCorrectionFactor() {
		return this.correctionFactor;
	}

	/**
	 * @return dailyScheduleRowVersionID. {@link String}
	 */
	public String getDailyScheduleRowVersionID() {
		return this.dailyScheduleRowVersionID;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * @return the fixedAmount
	 */
	public float getFixedAmount() {
		return this.fixedAmount;
	}

	/**
	 * @return the insulinToCarbRatio
	 */
	public InsulinToCarbRatio getInsulinToCarbRatio() {
		return this.insulinToCarbRatio;
	}

	/**
	 * @return the isReminderOn. {@link boolean}
	 */
	public boolean getIsReminderOn() {
		return this.isReminderOn;
	}

	/**
	 * @return time. {@link int}
	 */
	public int getMedAdministrationTime() {
		return this.medAdministrationTime;
	}

	/**
	 * @return the medAdministrationTimeLabelID. {@link int}
	 */
	public int getMedAdministrationTimeLabelID() {
		return this.medAdministrationTimeLabelID;
	}

	/**
	 * @return id. {@link int}
	 */
	public int getPrescribedSlotId() {
		return this.prescribedSlotId;
	}

	/**
	 * @return the selectedConsumptionModeIndex
	 */
	public int getSeletedConsumptionModeIndex() {
		return this.selectedConsumptionModeIndex;
	}

	/**
	 * @return the slidingScale
	 */
	public SlidingScale getSlidingScale() {
		return this.slidingScale;
	}

	/**
	 * @return isCorrectionFactorDose. {@link boolean}
	 */
	public boolean isCorrectionFactorDose() {
		return this.isCorrectionFactorDose;
	}

	/**
	 * @return isFixedDose. {@link boolean}
	 */
	public boolean isFixedDose() {
		return this.isFixedDose;
	}

	/**
	 * @return isICRDose. {@link boolean}
	 */
	public boolean isICRDose() {
		return this.isICRDose;
	}

	/**
	 * @return the maxSingleDoseEntered. {@link boolean}
	 */
	public boolean isMaxSingleDoseEntered() {
		return this.maxSingleDoseEntered;
	}

	/**
	 * @return isSlidingScaleDose. {@link boolean}
	 */
	public boolean isSlidingScaleDose() {
		return this.isSlidingScaleDose;
	}

	/**
	 * @param correctionFactor
	 *            the correctionFactor to set
	 */
	public void setCorrectionFactor(CorrectionFactor correctionFactor) {
		// Stores the passed entity itself, not a clone, so later changes to it show in this model;
		// use DeepCloneEntity when an independent copy is needed.
		this.correctionFactor = correctionFactor;
	}

	/**
	 * @param dailyScheduleRowVersionID
	 *            . {@link String} the dailyScheduleRowVersionID to set
	 */
	public void setDailyScheduleRowVersionID(String dailyScheduleRowVersionID) {
		// The row version is copied by DeepCopy but not compared, so two models that differ only
		// here still compare as equal.
		this.dailyScheduleRowVersionID = dailyScheduleRowVersionID;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @param fixedAmount
	 *            the fixedAmount to set
	 */
	public void setFixedAmount(float fixedAmount) {
		// No range check, so any float, including a negative one, is stored, and any nonzero value
		// alone makes IsModelEmpty return false.
		this.fixedAmount = fixedAmount;
	}

	/**
	 * @param insulinToCarbRatio
	 *            the insulinToCarbRatio to set
	 */
	public void setInsulinToCarbRatio(InsulinToCarbRatio insulinToCarbRatio) {
		this.insulinToCarbRatio = insulinToCarbRatio;
	}

	/**
	 * @param isCorrectionFactorDose
	 *            . {@link boolean}
	 */
	public void setIsCorrectionFactorDose(boolean isCorrectionFactorDose) {
		this.isCorrectionFactorDose = isCorrectionFactorDose;
	}

	/**
	 * @param isFixedDose
	 *            . {@link boolean}
	 */
	public void setIsFixedDose(boolean isFixedDose) {
		this.isFixedDose = isFixedDose;
	}

	/**
	 * @param isICRDose
	 *            . {@link boolean}
	 */
	public void setIsICRDose(boolean isICRDose) {
		this.isICRDose = isICRDose;
	}

	/**
	 * @param isInEditMode
	 *            the isInEditMode to set
	 */
	public void setIsInEditMode(boolean isInEditMode) {
		this.isInEditMode = isInEditMode;
	}

	/**
	 * @param isReminderOn
	 *            . {@link boolean}
	 */
	public void setIsReminderOn(boolean isReminderOn) {
		this.isReminderOn = isReminderOn;
	}

	/**
	 * @param isSlidingScaleDose
	 *            . {@link boolean}
	 */
	public void setIsSlidingScaleDose(boolean isSlidingScaleDose) {
		this.isSlidingScaleDose = isSlidingScaleDose;
	}

	/**
	 * @param maxSingleDoseEntered
	 *            . {@link boolean}
	 */
	public void setMaxSingleDoseEntered(boolean maxSingleDoseEntered) {
		// Copied on clone but not part of equality or IsModelEmpty.
		this.maxSingleDoseEntered = maxSingleDoseEntered;
	}

	/**
	 * @param medAdministrationTime
	 *            . {@link int}
	 */
	public void setMedAdministrationTime(int medAdministrationTime) {
		// Stored as given with no range check, and not compared.
		this.medAdministrationTime = medAdministrationTime;
	}

	/**
	 * @param medAdministrationTimeLabelID
	 *            the medAdministrationTimeLabelID to set
	 */
	public void setMedAdministrationTimeLabelID(int medAdministrationTimeLabelID) {
		this.medAdministrationTimeLabelID = medAdministrationTimeLabelID;
	}

	/**
	 * @param id
	 *            . {@link int}
	 */
	public void setPrescribedSlotId(int id) {
		// The slot id is part of equality, so changing it makes this model differ from one it
		// matched before.
		this.prescribedSlotId = id;
	}

	/**
	 * @param selectedConsumptionModeIndex
	 *            the selectedConsumptionModeIndex to set
	 */
	public void setSeletedConsumptionModeIndex(int selectedConsumptionModeIndex) {
		this.selectedConsumptionModeIndex = selectedConsumptionModeIndex;
	}

	/**
	 * @param slidingScale
	 *            the slidingScale to set
	 */
	public void setSlidingScale(SlidingScale slidingScale) {
		this.slidingScale = slidingScale;
	}

}
