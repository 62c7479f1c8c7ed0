/*
 * Holds account settings: two int flags, for two-way chat and for member id, and two lists of
 * disease-type and feature-type items. equals and hashCode cover those four fields and skip
 * CRUDOperation. clone rebuilds both lists with a cloned copy of each item. DeepCloneEntity and
 * CompareEntity send framework calls on to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class PatientAccountLookUpDTO extends DataObject implements Cloneable
{

	/**
	 * Each flag uses 1 for enabled and 2 for disabled. A newly built object holds 0 in both
	 * fields, which matches neither constant until a value is set.
	 */
	public final static int	IS_MEMBERID_ENABLED	= 1;
	public final static int	IS_MEMBERID_DISABLED	= 2;
	
	public final static int	TWO_WAY_CHAT_ENABLED	= 1;
	public final static int	TWO_WAY_CHAT_DISABLED	= 2;
	
	

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PatientAccountLookUpDTO.class).getSerialVersionUID();
	public int				IsTwoWayChatEnabled;
	public int				IsMemberIDEnabled;
	public IWDObjectList	AllStarSupportedDiseaseTypes;
	public IWDObjectList	AllowedFeatureTypes;
	public String		CRUDOperation		= "U";

	public final static String	TAG					= "PatientAccountLookUpDTO";
	public final static String	EVENT_ID			= "PatientAccountLookUpDTO";

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{ return true; }
		if (obj == null)
		{ return false; }
		if (getClass() != obj.getClass())
		{ return false; }
		PatientAccountLookUpDTO other = (PatientAccountLookUpDTO) obj;
		// The flags are checked before the lists, so differing ints return false without calling
		// any list's equals.
		if (IsTwoWayChatEnabled != other.IsTwoWayChatEnabled)
		{ return false; }
		if (IsMemberIDEnabled != other.IsMemberIDEnabled)
		{ return false; }
		if (AllStarSupportedDiseaseTypes == null)
		{
			if (other.AllStarSupportedDiseaseTypes != null)
			{ return false; }
		}
		else if (!AllStarSupportedDiseaseTypes.equals(other.AllStarSupportedDiseaseTypes))
		{ return false; }
		if (AllowedFeatureTypes == null)
		{
			if (other.AllowedFeatureTypes != null)
			{ return false; }
		}
		else if (!AllowedFeatureTypes.equals(other.AllowedFeatureTypes))
		{ return false; }
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Worked example: with both lists null, IsTwoWayChatEnabled 1 and IsMemberIDEnabled 2,
		// result goes 32, then 994, then 30814, then 955234.
		result = prime * result + IsTwoWayChatEnabled;
		result = prime * result + IsMemberIDEnabled;
		result = prime * result + ((AllStarSupportedDiseaseTypes == null) ? 0 : AllStarSupportedDiseaseTypes.hashCode());
		result = prime * result + ((AllowedFeatureTypes == null) ? 0 : AllowedFeatureTypes.hashCode());
		return result;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// clone builds its copy with new, so a CloneNotSupportedException can come only from
			// an item's clone. It is rethrown as a DomainException that carries it as its cause.
			return (Entity) clone();
		}
		catch (CloneNotSupportedException e)
		{

			DomainException e2 = new DomainException();
			e2.initCause(e);
			throw e2;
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

	@Override
	public boolean CompareEntity(Entity objEntity)
	{

		// Delegates to equals, so null or an Entity of another class gives false.
		return this.equals(objEntity);
	}

	@Override
	public PatientAccountLookUpDTO clone() throws CloneNotSupportedException
	{
		// The flags are copied as plain ints. CRUDOperation is not copied, so the copy holds "U".
		PatientAccountLookUpDTO clone = new PatientAccountLookUpDTO();
		clone.IsTwoWayChatEnabled = IsTwoWayChatEnabled;
		clone.IsMemberIDEnabled = IsMemberIDEnabled;
		// A null list stays null. Otherwise each item must be an AllStarDiseaseTypeDTO, or an
		// AllowedFeatureTypesDTO in the second list, or the cast throws ClassCastException. Items
		// keep their index order.
		if (AllStarSupportedDiseaseTypes != null)
		{
			WDObjectList objList = new WDObjectList();
			for (int i = 0; i < AllStarSupportedDiseaseTypes.Count(); i++)
			{
				AllStarDiseaseTypeDTO item = (AllStarDiseaseTypeDTO) AllStarSupportedDiseaseTypes.GetItem(i);
				objList.AddItem(item.clone());
			}
			clone.AllStarSupportedDiseaseTypes = objList;
		}
		if (AllowedFeatureTypes != null)
		{
			WDObjectList objList = new WDObjectList();
			for (int i = 0; i < AllowedFeatureTypes.Count(); i++)
			{
				AllowedFeatureTypesDTO item = (AllowedFeatureTypesDTO) AllowedFeatureTypes.GetItem(i);
				objList.AddItem(item.clone());
			}
			clone.AllowedFeatureTypes = objList;
		}

		return clone;

	}

}
