/*
 * Sync data object for one scheduled dose: admin time in minutes, a reminder value, a label, a
 * fixed amount, a slot, a row version and a prescription GUID. It also holds an optional
 * CorrectionFactorDoseDTO, an optional InsulinToCarbRatioDTO in ICR and a list of
 * SlidingScaleDoseDTO items. clone builds a deep copy, which DeepCloneEntity exposes to the
 * framework. CompareEntity, equals and hashCode all rest on the same field set, which leaves out
 * CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class DoseDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(DoseDTO.class).getSerialVersionUID();
	public static final String TAG = "DoseDTO";
	public static final String EVENT_ID = TAG;

	public int PrescriptionAdminTimeInMins;
	public int IsReminderOn;
	public int LabelId;
	public double FixedAmount;
	public int ScheduledSlot;
	public String RowVersionID;
	public String PrescriptionGuid;
	public CorrectionFactorDoseDTO MedCorrectionFactor;
	public InsulinToCarbRatioDTO ICR;
	/** <code>List<SlidingScaleDoseDTO></code> */
	public IWDObjectList SlidingScaleItems;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public DoseDTO clone() throws CloneNotSupportedException
	{
		// Starting from the constructor means CRUDOperation is never copied. Any
		// CloneNotSupportedException can come only from the nested clone calls below.
		DoseDTO copy = new DoseDTO();
		copy.PrescriptionAdminTimeInMins = this.PrescriptionAdminTimeInMins;
		copy.IsReminderOn = this.IsReminderOn;
		copy.LabelId = this.LabelId;
		copy.FixedAmount = this.FixedAmount;
		copy.ScheduledSlot = this.ScheduledSlot;
		copy.RowVersionID = this.RowVersionID;
		copy.PrescriptionGuid = this.PrescriptionGuid;
		if (this.MedCorrectionFactor != null)
		{
			copy.MedCorrectionFactor = this.MedCorrectionFactor.clone();
		}
		if (this.ICR != null)
		{
			copy.ICR = this.ICR.clone();
		}
		// An empty list becomes a new empty WDObjectList rather than null, so null and empty stay
		// distinct after cloning.
		if (this.SlidingScaleItems != null)
		{
			copy.SlidingScaleItems = new WDObjectList();
			for (int i = 0; i < this.SlidingScaleItems.Count(); i++)
			{
				// Each item must be a SlidingScaleDoseDTO or the cast throws ClassCastException.
				// Items are cloned, so the copy shares no list entry with this dose.
				copy.SlidingScaleItems.AddItem(((SlidingScaleDoseDTO) this.SlidingScaleItems.GetItem(i)).clone());
			}
		}
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(except);
			throw domainException;
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	/**
	 * Compares every field except CRUDOperation; hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		DoseDTO other = (DoseDTO) obj;
		// Double.compare on FixedAmount treats NaN as equal to itself and 0.0 as different from
		// -0.0, which matches Double.hashCode. Nested DTOs and the list are judged by their own
		// equals methods.
		return PrescriptionAdminTimeInMins == other.PrescriptionAdminTimeInMins
				&& IsReminderOn == other.IsReminderOn
				&& LabelId == other.LabelId
				&& Double.compare(FixedAmount, other.FixedAmount) == 0
				&& ScheduledSlot == other.ScheduledSlot
				&& Objects.equals(RowVersionID, other.RowVersionID)
				&& Objects.equals(PrescriptionGuid, other.PrescriptionGuid)
				&& Objects.equals(MedCorrectionFactor, other.MedCorrectionFactor)
				&& Objects.equals(ICR, other.ICR)
				&& Objects.equals(SlidingScaleItems, other.SlidingScaleItems);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running value by 31 and then adds the next field's hash, so
		// field order matters. For example, admin time 480 from a start of 1 gives 31 + 480 = 511;
		// a reminder value of 1 then gives 511 * 31 + 1 = 15842.
		result = prime * result + PrescriptionAdminTimeInMins;
		result = prime * result + IsReminderOn;
		result = prime * result + LabelId;
		result = prime * result + Double.hashCode(FixedAmount);
		result = prime * result + ScheduledSlot;
		result = prime * result + Objects.hashCode(RowVersionID);
		result = prime * result + Objects.hashCode(PrescriptionGuid);
		result = prime * result + Objects.hashCode(MedCorrectionFactor);
		result = prime * result + Objects.hashCode(ICR);
		result = prime * result + Objects.hashCode(SlidingScaleItems);
		return result;
	}
}
