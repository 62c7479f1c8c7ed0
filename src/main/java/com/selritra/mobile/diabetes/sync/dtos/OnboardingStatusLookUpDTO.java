/*
 * Holds a set of onboarding status strings plus a numeric current step as a DataObject record, and
 * every new instance starts with CRUDOperation set to "U". Copying, equality and hashing all run
 * over the same sixteen fields: the fifteen status strings and CurrentStepId. CRUDOperation is
 * left out of all three. CompareEntity and DeepCloneEntity are the framework entry points, and
 * they hand off to equals and clone. GetClassName and GetEventId report the record's identity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * A data transport object holding the information changes done by user to onboarding status.
 * 
 * 
 */


public class OnboardingStatusLookUpDTO extends DataObject implements Cloneable
{
	/**
	 * Obtained from the serialization runtime's ObjectStreamClass when the class is initialized,
	 * rather than written as a literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(OnboardingStatusLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "OnboardingStatusLookUpDTO" ;
	/**
	 * Returned by GetEventId; it holds the same text as TAG.
	 */
	public static final String	EVENT_ID = "OnboardingStatusLookUpDTO" ;
	/**
	 * The constructor sets this to "U", but clone never copies it and equals and hashCode never
	 * read it, so it never affects whether two instances match.
	 */
	public String CRUDOperation;
	public String WeeklyChallengeCommitedStatus;
	public String ElogEntryDoneStatus;
	public String BgReminderSetStatus;
	public String MedEntryDoneStatus;
	public String InsulinMedEntryDoneStatus;
	public String MeterPairDoneStatus;
	public String ImportHealthDataConnectedStatus;
	public String TestStripSubscriptionDoneStatus;
	public String WeightGoalDoneStatus;
	public String TitrationStatus;
	public String BgUnitOfMeasureStatus;
	public String LabReportDoneStatus;
	public String ShippingAddressDoneStatus;
	public String ConfirmShippingAddressDoneStatus;
	public String PairMyMeterDoneStatus;
	/**
	 * A plain int, so an unset step is 0 rather than null; equals compares it with != and hashCode
	 * adds it last.
	 */
	public int CurrentStepId;
	
	/***** 
	 * Constructor 
	 */
	public OnboardingStatusLookUpDTO()
	{
		// set the default action for entity to be "Update"
		this.CRUDOperation = "U";
	}
	
	@Override
	public OnboardingStatusLookUpDTO clone() throws CloneNotSupportedException {
		// Built with the constructor rather than super.clone, so the copy's CRUDOperation is the
		// constructor's "U", not this instance's value. Strings are immutable, so sharing their
		// references still leaves the copy unchanged when fields here are later reassigned.
		OnboardingStatusLookUpDTO clone = new OnboardingStatusLookUpDTO();
		clone.WeeklyChallengeCommitedStatus = this.WeeklyChallengeCommitedStatus;
		clone.ElogEntryDoneStatus = this.ElogEntryDoneStatus;
		clone.BgReminderSetStatus = this.BgReminderSetStatus;
		clone.MedEntryDoneStatus = this.MedEntryDoneStatus;
		clone.InsulinMedEntryDoneStatus = this.InsulinMedEntryDoneStatus;
		clone.MeterPairDoneStatus = this.MeterPairDoneStatus;
		clone.ImportHealthDataConnectedStatus = this.ImportHealthDataConnectedStatus;
		clone.TestStripSubscriptionDoneStatus = this.TestStripSubscriptionDoneStatus;
		clone.WeightGoalDoneStatus = this.WeightGoalDoneStatus;
		clone.TitrationStatus = this.TitrationStatus;
		clone.BgUnitOfMeasureStatus = this.BgUnitOfMeasureStatus;
		clone.LabReportDoneStatus = this.LabReportDoneStatus;
		clone.ShippingAddressDoneStatus = this.ShippingAddressDoneStatus;
		clone.ConfirmShippingAddressDoneStatus = this.ConfirmShippingAddressDoneStatus;
		clone.PairMyMeterDoneStatus = this.PairMyMeterDoneStatus;
		clone.CurrentStepId = this.CurrentStepId;
		return clone;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		// Delegates to equals, so null, an entity of another class or a subclass instance compares
		// false.
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// The shown clone builds the copy with new and throws nothing, so the catch below only
		// runs if clone is changed to throw.
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			// The checked CloneNotSupportedException becomes the cause of a DomainException, the
			// exception type this method declares.
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass instance reports its own simple name, whereas
		// GetEventId returns EVENT_ID for every instance.
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match rather than instanceof keeps equality symmetric: a subclass
		// instance never equals a plain instance.
		if (getClass() != obj.getClass())
			return false;
		OnboardingStatusLookUpDTO other = (OnboardingStatusLookUpDTO) obj;
		// Each String field below follows the same pattern: two nulls match, one null against a
		// value fails, and otherwise String.equals decides. The first difference returns false
		// without checking the remaining fields.
		if (WeeklyChallengeCommitedStatus == null) {
			if (other.WeeklyChallengeCommitedStatus != null)
				return false;
		} else if (!WeeklyChallengeCommitedStatus
				.equals(other.WeeklyChallengeCommitedStatus))
			return false;
		if (ElogEntryDoneStatus == null) {
			if (other.ElogEntryDoneStatus != null)
				return false;
		} else if (!ElogEntryDoneStatus.equals(other.ElogEntryDoneStatus))
			return false;
		if (BgReminderSetStatus == null) {
			if (other.BgReminderSetStatus != null)
				return false;
		} else if (!BgReminderSetStatus.equals(other.BgReminderSetStatus))
			return false;
		if (MedEntryDoneStatus == null) {
			if (other.MedEntryDoneStatus != null)
				return false;
		} else if (!MedEntryDoneStatus.equals(other.MedEntryDoneStatus))
			return false;
		if (InsulinMedEntryDoneStatus == null) {
			if (other.InsulinMedEntryDoneStatus != null)
				return false;
		} else if (!InsulinMedEntryDoneStatus
				.equals(other.InsulinMedEntryDoneStatus))
			return false;
		if (MeterPairDoneStatus == null) {
			if (other.MeterPairDoneStatus != null)
				return false;
		} else if (!MeterPairDoneStatus.equals(other.MeterPairDoneStatus))
			return false;
		if (ImportHealthDataConnectedStatus == null) {
			if (other.ImportHealthDataConnectedStatus != null)
				return false;
		} else if (!ImportHealthDataConnectedStatus
				.equals(other.ImportHealthDataConnectedStatus))
			return false;
		if (TestStripSubscriptionDoneStatus == null) {
			if (other.TestStripSubscriptionDoneStatus != null)
				return false;
		} else if (!TestStripSubscriptionDoneStatus
				.equals(other.TestStripSubscriptionDoneStatus))
			return false;
		if (WeightGoalDoneStatus == null) {
			if (other.WeightGoalDoneStatus != null)
				return false;
		} else if (!WeightGoalDoneStatus.equals(other.WeightGoalDoneStatus))
			return false;
		if (TitrationStatus == null) {
			if (other.TitrationStatus != null)
				return false;
		} else if (!TitrationStatus.equals(other.TitrationStatus))
			return false;
		if (BgUnitOfMeasureStatus == null) {
			if (other.BgUnitOfMeasureStatus != null)
				return false;
		} else if (!BgUnitOfMeasureStatus.equals(other.BgUnitOfMeasureStatus))
			return false;
		if (LabReportDoneStatus == null) {
			if (other.LabReportDoneStatus != null)
				return false;
		} else if (!LabReportDoneStatus.equals(other.LabReportDoneStatus))
			return false;
		if (ShippingAddressDoneStatus == null) {
			if (other.ShippingAddressDoneStatus != null)
				return false;
		} else if (!ShippingAddressDoneStatus
				.equals(other.ShippingAddressDoneStatus))
			return false;
		if (ConfirmShippingAddressDoneStatus == null) {
			if (other.ConfirmShippingAddressDoneStatus != null)
				return false;
		} else if (!ConfirmShippingAddressDoneStatus
				.equals(other.ConfirmShippingAddressDoneStatus))
			return false;
		if (PairMyMeterDoneStatus == null) {
			if (other.PairMyMeterDoneStatus != null)
				return false;
		} else if (!PairMyMeterDoneStatus.equals(other.PairMyMeterDoneStatus))
			return false;
		// CurrentStepId is checked last, so two records with identical statuses but steps 2 and 3
		// are unequal.
		if (CurrentStepId != other.CurrentStepId)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		// Uses exactly the fields equals compares, so equal objects always hash equally. Each step
		// multiplies the running result by 31 and adds the field's hash, or 0 for null, and int
		// overflow wraps silently.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((WeeklyChallengeCommitedStatus == null) ? 0
						: WeeklyChallengeCommitedStatus.hashCode());
		result = prime * result
				+ ((ElogEntryDoneStatus == null) ? 0 : ElogEntryDoneStatus.hashCode());
		result = prime
				* result
				+ ((BgReminderSetStatus == null) ? 0 : BgReminderSetStatus.hashCode());
		result = prime * result
				+ ((MedEntryDoneStatus == null) ? 0 : MedEntryDoneStatus.hashCode());
		result = prime
				* result
				+ ((InsulinMedEntryDoneStatus == null) ? 0
						: InsulinMedEntryDoneStatus.hashCode());
		result = prime
				* result
				+ ((MeterPairDoneStatus == null) ? 0 : MeterPairDoneStatus.hashCode());
		result = prime
				* result
				+ ((ImportHealthDataConnectedStatus == null) ? 0
						: ImportHealthDataConnectedStatus.hashCode());
		result = prime
				* result
				+ ((TestStripSubscriptionDoneStatus == null) ? 0
						: TestStripSubscriptionDoneStatus.hashCode());
		result = prime
				* result
				+ ((WeightGoalDoneStatus == null) ? 0 : WeightGoalDoneStatus.hashCode());
		result = prime * result
				+ ((TitrationStatus == null) ? 0 : TitrationStatus.hashCode());
		result = prime
				* result
				+ ((BgUnitOfMeasureStatus == null) ? 0 : BgUnitOfMeasureStatus.hashCode());
		result = prime * result
				+ ((LabReportDoneStatus == null) ? 0 : LabReportDoneStatus.hashCode());
		result = prime
				* result
				+ ((ShippingAddressDoneStatus == null) ? 0
						: ShippingAddressDoneStatus.hashCode());
		result = prime
				* result
				+ ((ConfirmShippingAddressDoneStatus == null) ? 0
						: ConfirmShippingAddressDoneStatus.hashCode());
		result = prime
				* result
				+ ((PairMyMeterDoneStatus == null) ? 0 : PairMyMeterDoneStatus.hashCode());
		// CurrentStepId is added without a multiply, so two records differing only in a step of 2
		// versus 3 get hashes exactly 1 apart, with wraparound.
		result = prime * result + CurrentStepId;
		return result;
	}
}
