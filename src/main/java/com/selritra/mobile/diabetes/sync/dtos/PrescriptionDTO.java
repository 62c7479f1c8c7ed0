/*
 * Represents one prescription as public fields on a DataObject, with a nested dose list and a
 * medication frequency. clone copies every field except CRUDOperation and gives the copy its own
 * dose list and frequency, DeepCloneEntity wraps that copy for the framework, and CompareEntity
 * defers to equals. equals and hashCode cover the same persisted fields. The transient
 * error-message fields and CRUDOperation play no part in equality, so a copy equals its source.
 * The static constants give fixed ids for taken reasons, dosage forms and specific medication
 * names for other code to test against.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PrescriptionDTO extends DataObject implements Cloneable
{
	public static final String TAG = "PrescriptionDTO";
	public static final String EVENT_ID = "PrescriptionDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(PrescriptionDTO.class).getSerialVersionUID();

	public String PrescriptionGuid;
	public long PrescriptionId;
	public String MedName;
	public String MedStrength;
	public String Note;
	public int MedId;
	public int MedCategoryId;
	public int PrescriptionStatus;
	public int ValidationStatus;
	public String DiscontinuedReasonText;
	public int DiscontinuedReasonID;
	public long DiscontinuedDate;
	public String TakenReasonText;
	public int TakenReasonID;
	public long StartDate;
	public long CreatedDate;
	public String RowVersionID;
	public int BGUomID;
	public double DIA;
	public double DIAOffset;
	/**
	 * Starts as "U"; clone does not copy it, so every copy carries "U" whatever the source held.
	 */
	public String CRUDOperation = "U";
	public int MedDosageFormId;
	/**
	 * clone treats every element as a DoseDTO, so an element of any other type makes clone throw
	 * ClassCastException.
	 */
	public IWDObjectList DoseList;
	public MedicationFrequencyDTO MedFrequency;
	/**
	 * Transient, so Java serialization skips both messages; clone copies them, but equals and
	 * hashCode ignore them.
	 */
	public transient String DIAErrorMessage;
	public transient String DIAOffsetErrorMessage;
	public static final int REASON_ID_DIABETES = 1;
	public static final int REASON_ID_WEIGHT_LOSS = 5;
	public static final int REASON_ID_WEIGHT_LOSS_AND_DIABETES = 6;
	public static final int MedNameId_Regimex = 202765;
	public static final int MED_DOSAGE_FORM_ID_PEN = 1;
	public static final int MED_DOSAGE_FORM_ID_VIAL = 2;
	public static final int GLP_MedNameId_Adipex_P = 4783;
	public static final int GLP_MedNameId_Alli = 114195;
	public static final int GLP_MedNameId_Benzphetamine = 11608;
	public static final int GLP_MedNameId_Bydureon_BCise = 342868;

	public static final int GLP_MedNameId_Contrave = 267225;
	public static final int GLP_MedNameId_Imcivree = 372418;
	public static final int GLP_MedNameId_Lomaira = 338404;
	public static final int GLP_MedNameId_Mounjaro = 389397;

	public static final int GLP_MedNameId_Orlistat = 16199;
	public static final int GLP_MedNameId_Ozempic = 343021;
	public static final int GLP_MedNameId_Phentermine = 4075;
	public static final int GLP_MedNameId_Qsymia = 199185;

	public static final int GLP_MedNameId_Rybelsus = 359756;
	public static final int GLP_MedNameId_Saxenda = 287025;
	public static final int GLP_MedNameId_Trulicity = 268145;
	public static final int GLP_MedNameId_Wegovy = 377037;

	public static final int GLP_MedNameId_Xenical = 16197;
	public static final int GLP_MedNameId_Zepbound = 411458;

	/**
	 * Strings and primitives are assigned directly, while the dose list is rebuilt and the
	 * frequency cloned, so the copy gets its own list rather than sharing this one.
	 */
	@Override
	public PrescriptionDTO clone()throws CloneNotSupportedException
	{
		PrescriptionDTO tempPresc = new PrescriptionDTO();
		tempPresc.PrescriptionGuid = this.PrescriptionGuid;
		tempPresc.PrescriptionId = this.PrescriptionId;
		tempPresc.MedName = this.MedName;
		tempPresc.MedStrength = this.MedStrength;
		tempPresc.Note = this.Note;
		tempPresc.MedId = this.MedId;
		tempPresc.MedCategoryId = this.MedCategoryId;
		tempPresc.PrescriptionStatus = this.PrescriptionStatus;
		tempPresc.ValidationStatus = this.ValidationStatus;
		tempPresc.DiscontinuedReasonText = this.DiscontinuedReasonText;
		tempPresc.DiscontinuedReasonID = this.DiscontinuedReasonID;
		tempPresc.DiscontinuedDate = this.DiscontinuedDate;
		tempPresc.TakenReasonText = this.TakenReasonText;
		tempPresc.TakenReasonID = this.TakenReasonID;
		tempPresc.StartDate = this.StartDate;
		tempPresc.CreatedDate = this.CreatedDate;
		tempPresc.RowVersionID = this.RowVersionID;
		tempPresc.BGUomID = this.BGUomID;
		tempPresc.DIA = this.DIA;
		tempPresc.DIAOffset = this.DIAOffset;
		tempPresc.MedDosageFormId = this.MedDosageFormId;
		tempPresc.DIAErrorMessage = this.DIAErrorMessage;
		tempPresc.DIAOffsetErrorMessage = this.DIAOffsetErrorMessage;
		// A null dose list stays null in the copy; an empty one becomes a new empty WDObjectList.
		if (this.DoseList != null)
		{
			WDObjectList doseList = new WDObjectList();
			for (int i = 0; i < this.DoseList.Count(); i++)
			{
				DoseDTO doseDTO = (DoseDTO) this.DoseList.GetItem(i);
				doseList.AddItem(doseDTO.clone());
			}
			tempPresc.DoseList = doseList;
		}
		// The copy's frequency is left null when the source has none.
		if (this.MedFrequency != null)
		{
			tempPresc.MedFrequency = this.MedFrequency.clone();
		}
		return tempPresc;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		// Wraps the checked exception, which can come from the nested clone calls, in a
		// DomainException with the original as its cause, so callers only deal with the framework
		// exception type.
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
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
		return PrescriptionDTO.EVENT_ID;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null)
		{
			return false;
		}
		// Requires the exact same runtime class, so subclasses never compare equal to a
		// PrescriptionDTO.
		if (getClass() != o.getClass())
		{
			return false;
		}
		PrescriptionDTO other = (PrescriptionDTO) o;
		// Each String and object field uses the same null-safe pattern: two nulls match, exactly
		// one null does not, and otherwise the field's own equals decides.
		if (PrescriptionGuid == null)
		{
			if (other.PrescriptionGuid != null)
			{
				return false;
			}
		}
		else if (!PrescriptionGuid.equals(other.PrescriptionGuid))
		{
			return false;
		}
		if (PrescriptionId != other.PrescriptionId)
		{
			return false;
		}
		if (MedName == null)
		{
			if (other.MedName != null)
			{
				return false;
			}
		}
		else if (!MedName.equals(other.MedName))
		{
			return false;
		}
		if (MedStrength == null)
		{
			if (other.MedStrength != null)
			{
				return false;
			}
		}
		else if (!MedStrength.equals(other.MedStrength))
		{
			return false;
		}
		if (Note == null)
		{
			if (other.Note != null)
			{
				return false;
			}
		}
		else if (!Note.equals(other.Note))
		{
			return false;
		}
		if (MedId != other.MedId)
		{
			return false;
		}
		if (MedCategoryId != other.MedCategoryId)
		{
			return false;
		}
		if (PrescriptionStatus != other.PrescriptionStatus)
		{
			return false;
		}
		if (ValidationStatus != other.ValidationStatus)
		{
			return false;
		}
		if (DiscontinuedReasonText == null)
		{
			if (other.DiscontinuedReasonText != null)
			{
				return false;
			}
		}
		else if (!DiscontinuedReasonText.equals(other.DiscontinuedReasonText))
		{
			return false;
		}
		if (DiscontinuedReasonID != other.DiscontinuedReasonID)
		{
			return false;
		}
		if (DiscontinuedDate != other.DiscontinuedDate)
		{
			return false;
		}
		if (TakenReasonText == null)
		{
			if (other.TakenReasonText != null)
			{
				return false;
			}
		}
		else if (!TakenReasonText.equals(other.TakenReasonText))
		{
			return false;
		}
		if (TakenReasonID != other.TakenReasonID)
		{
			return false;
		}
		if (StartDate != other.StartDate)
		{
			return false;
		}
		if (CreatedDate != other.CreatedDate)
		{
			return false;
		}
		if (RowVersionID == null)
		{
			if (other.RowVersionID != null)
			{
				return false;
			}
		}
		else if (!RowVersionID.equals(other.RowVersionID))
		{
			return false;
		}
		if (BGUomID != other.BGUomID)
		{
			return false;
		}
		// Bit-pattern comparison keeps equality consistent with hashCode, so NaN matches NaN and
		// 0.0 differs from -0.0.
		if (Double.doubleToLongBits(DIA) != Double.doubleToLongBits(other.DIA))
		{
			return false;
		}
		if (Double.doubleToLongBits(DIAOffset) != Double.doubleToLongBits(other.DIAOffset))
		{
			return false;
		}
		if (MedDosageFormId != other.MedDosageFormId)
		{
			return false;
		}

		// Dose lists are compared by the IWDObjectList implementation's own equals.
		if (DoseList == null)
		{
			if (other.DoseList != null)
			{
				return false;
			}
		}
		else if (!DoseList.equals(other.DoseList))
		{
			return false;
		}
		if (MedFrequency == null)
		{
			if (other.MedFrequency != null)
			{
				return false;
			}
		}
		else if (!MedFrequency.equals(other.MedFrequency))
		{
			return false;
		}
		return true;
	}

	/**
	 * Folds the same fields that equals compares, in the same order, so objects that equals
	 * matches get equal hashes; a null reference adds 0, and each long or double bit pattern adds
	 * the XOR of its two 32-bit halves.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((PrescriptionGuid == null) ? 0 : PrescriptionGuid.hashCode());
		result = prime * result + (int) (PrescriptionId ^ (PrescriptionId >>> 32));
		result = prime * result + ((MedName == null) ? 0 : MedName.hashCode());
		result = prime * result + ((MedStrength == null) ? 0 : MedStrength.hashCode());
		result = prime * result + ((Note == null) ? 0 : Note.hashCode());
		result = prime * result + MedId;
		result = prime * result + MedCategoryId;
		result = prime * result + PrescriptionStatus;
		result = prime * result + ValidationStatus;
		result = prime * result + ((DiscontinuedReasonText == null) ? 0 : DiscontinuedReasonText.hashCode());
		result = prime * result + DiscontinuedReasonID;
		result = prime * result + (int) (DiscontinuedDate ^ (DiscontinuedDate >>> 32));
		result = prime * result + ((TakenReasonText == null) ? 0 : TakenReasonText.hashCode());
		result = prime * result + TakenReasonID;
		result = prime * result + (int) (StartDate ^ (StartDate >>> 32));
		result = prime * result + (int) (CreatedDate ^ (CreatedDate >>> 32));
		result = prime * result + ((RowVersionID == null) ? 0 : RowVersionID.hashCode());
		result = prime * result + BGUomID;
		long temp;
		temp = Double.doubleToLongBits(DIA);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(DIAOffset);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + MedDosageFormId;
		result = prime * result + ((DoseList == null) ? 0 : DoseList.hashCode());
		result = prime * result + ((MedFrequency == null) ? 0 : MedFrequency.hashCode());
		return result;
	}

}
