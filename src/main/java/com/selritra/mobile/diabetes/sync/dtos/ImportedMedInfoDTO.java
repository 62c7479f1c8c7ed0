/*
 * Holds one imported medication record: identifiers, name and strength with units, the IsMetabolic
 * flag, class and category ids, maximum single and daily doses with their unit, prescription route
 * and its layman form, dosage form and insulin type. clone copies every field except CRUDOperation
 * into a new instance, and DeepCloneEntity wraps clone failures in a DomainException. equals,
 * CompareEntity and hashCode all work over the same sixteen value fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ImportedMedInfoDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ImportedMedInfoDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ImportedMedInfoDTO";
	public static final String TAG = "ImportedMedInfoDTO";

	/**
	 * Starts as "U" on every new instance. Since clone skips it, a copy always holds "U" whatever
	 * the source held.
	 */
	public String CRUDOperation = "U";
	public int MedNameCount;
	public int MedId;
	public int MedNameID;
	public String MedName;
	public String MedStrength;
	public String MedStrengthUOM;
	/**
	 * Stored as an int, so equality and hashing use the exact number rather than a true/false
	 * value.
	 */
	public int IsMetabolic;
	public int MedClassId;
	public int MedCategoryId;
	public double MaxSingleDose;
	public double MaxDailyDose;
	public String DoseUOM;
	public String MedPrescriptionRoute;
	public String MedPrescriptionRouteLayman;
	public String MedDosageForm;
	public String InsulinType;
	
	public ImportedMedInfoDTO()
	{
	}
	
	@Override
	public ImportedMedInfoDTO clone() throws CloneNotSupportedException
	{
		// Each field is assigned individually. A field added to this class must also be added
		// here, in equals and in hashCode, or copies and comparisons will silently ignore it.
		ImportedMedInfoDTO obj = new ImportedMedInfoDTO();

		obj.MedNameCount = this.MedNameCount;
		obj.MedId = this.MedId;
		obj.MedNameID = this.MedNameID;
		obj.MedName = this.MedName;
		obj.MedStrength = this.MedStrength;
		obj.MedStrengthUOM = this.MedStrengthUOM;
		obj.IsMetabolic = this.IsMetabolic;
		obj.MedClassId = this.MedClassId;
		obj.MedCategoryId = this.MedCategoryId;
		obj.MaxSingleDose = this.MaxSingleDose;
		obj.MaxDailyDose = this.MaxDailyDose;
		obj.DoseUOM = this.DoseUOM;
		obj.MedPrescriptionRoute = this.MedPrescriptionRoute;
		obj.MedPrescriptionRouteLayman = this.MedPrescriptionRouteLayman;
		obj.MedDosageForm = this.MedDosageForm;
		obj.InsulinType = this.InsulinType;

		return obj;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}	

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			ImportedMedInfoDTO clone = this.clone();
			return clone;
		}
		catch(CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ImportedMedInfoDTO other = (ImportedMedInfoDTO) obj;

		if (MedNameCount != other.MedNameCount)
			return false;

		if (MedId != other.MedId)
			return false;
		
		if (MedNameID != other.MedNameID)
			return false;

		// String fields compare case-sensitively, and a null field equals only a null field.
		if (MedName == null)
		{
			if (other.MedName != null)
				return false;
		}
		else if (!MedName.equals(other.MedName))
			return false;

		if (MedStrength == null)
		{
			if (other.MedStrength != null)
				return false;
		}
		else if (!MedStrength.equals(other.MedStrength))
			return false;

		if (MedStrengthUOM == null)
		{
			if (other.MedStrengthUOM != null)
				return false;
		}
		else if (!MedStrengthUOM.equals(other.MedStrengthUOM))
			return false;

		if (IsMetabolic != other.IsMetabolic)
			return false;

		if (MedClassId != other.MedClassId)
			return false;

		if (MedCategoryId != other.MedCategoryId)
			return false;

		// Comparing raw bits instead of using == makes NaN equal to NaN and 0.0 differ from -0.0.
		// This matches how hashCode folds the same bits, so equal objects always get equal hashes.
		if (Double.doubleToLongBits(MaxSingleDose) != Double.doubleToLongBits(other.MaxSingleDose))
			return false;

		if (Double.doubleToLongBits(MaxDailyDose) != Double.doubleToLongBits(other.MaxDailyDose))
			return false;

		if (DoseUOM == null)
		{
			if (other.DoseUOM != null)
				return false;
		}
		else if (!DoseUOM.equals(other.DoseUOM))
			return false;

		if (MedPrescriptionRoute == null)
		{
			if (other.MedPrescriptionRoute != null)
				return false;
		}
		else if (!MedPrescriptionRoute.equals(other.MedPrescriptionRoute))
			return false;

		if (MedPrescriptionRouteLayman == null)
		{
			if (other.MedPrescriptionRouteLayman != null)
				return false;
		}
		else if (!MedPrescriptionRouteLayman.equals(other.MedPrescriptionRouteLayman))
			return false;

		if (MedDosageForm == null)
		{
			if (other.MedDosageForm != null)
				return false;
		}
		else if (!MedDosageForm.equals(other.MedDosageForm))
			return false;

		if (InsulinType == null)
		{
			if (other.InsulinType != null)
				return false;
		}
		else if (!InsulinType.equals(other.InsulinType))
			return false;
		
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;

		// Fields are mixed in the same order as equals checks them, and each step multiplies the
		// running total by 31. With MedNameCount 2 and MedId 3, the first two steps give 31 + 2 =
		// 33 and 33 * 31 + 3 = 1026.
		result = prime * result + MedNameCount;
		result = prime * result + MedId;
		result = prime * result + MedNameID;
		result = prime * result + ((MedName == null) ? 0 : MedName.hashCode());
		result = prime * result + ((MedStrength == null) ? 0 : MedStrength.hashCode());
		result = prime * result + ((MedStrengthUOM == null) ? 0 : MedStrengthUOM.hashCode());
		result = prime * result + IsMetabolic;
		result = prime * result + MedClassId;
		result = prime * result + MedCategoryId;

		// The double's 64 bits are split and XORed like a long. For 1.0 the bits are
		// 0x3FF0000000000000, with upper half 0x3FF00000 and lower half 0, so the field adds
		// 0x3FF00000 (1072693248).
		long temp = Double.doubleToLongBits(MaxSingleDose);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(MaxDailyDose);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((DoseUOM == null) ? 0 : DoseUOM.hashCode());

		result = prime * result + ((MedPrescriptionRoute == null) ? 0 : MedPrescriptionRoute.hashCode());
		result = prime * result + ((MedPrescriptionRouteLayman == null) ? 0 : MedPrescriptionRouteLayman.hashCode());
		result = prime * result + ((MedDosageForm == null) ? 0 : MedDosageForm.hashCode());
		result = prime * result + ((InsulinType == null) ? 0 : InsulinType.hashCode());

		return result;
	}	
}
