/*
 * Holds a blood pressure target id and a list of zone items. clone produces a copy whose zone list
 * is a new WDObjectList filled with clones of each item, so adding or removing items on one object
 * does not reach the other. DeepCloneEntity exposes that copy through the Entity API, and
 * CompareEntity falls back on equals. equals and hashCode both cover the id and the zone list,
 * comparing the list through its own equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * This DTO is used to hold the blood pressure target data 
 */

public class BPTargetsDTO extends DataObject implements Cloneable
{

	/**
	 * Serial version ID computed from the class
	 */
	private static final long			serialVersionUID	= ObjectStreamClass.lookup(BPTargetsDTO.class).getSerialVersionUID();

	/**
	 * Class Name.
	 */
	public static final String			TAG					= "BPTargetsDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String			EVENT_ID				= "BPTargetsDTO";

	/**
	 * Holds the ID of the BPTarget
	 */
	public int							BPTargetID;
	/**
	 * Holds the systolic blood pressure zone
	 */
	public IWDObjectList	BPZones;
	
	public String CRUDOperation = "U";

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public BPTargetsDTO clone() throws CloneNotSupportedException
	{
		BPTargetsDTO cloneObj = new BPTargetsDTO();
		cloneObj.BPTargetID = this.BPTargetID;
		// A null zone list stays null in the copy rather than becoming an empty list.
		if(this.BPZones != null)
		{
			WDObjectList bpZonesObjList = new WDObjectList();
			for(int i = 0; i < this.BPZones.Count(); i++ )
			{
				// Every item must be a SystolicBPZoneDTO; any other type in the list makes this
				// cast throw ClassCastException, which neither clone nor DeepCloneEntity catches.
				SystolicBPZoneDTO bpZoneDTO = (SystolicBPZoneDTO)this.BPZones.GetItem(i);
				bpZonesObjList.AddItem(bpZoneDTO.clone());
			}
			cloneObj.BPZones = bpZonesObjList;
		}		
		return cloneObj;
	}

	@Override
	public boolean CompareEntity(Entity entityObj)
	{
		return this.equals(entityObj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			final DomainException domExp = new DomainException();
			domExp.initCause(cnse);
			throw domExp;
		}
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}		
		BPTargetsDTO other = (BPTargetsDTO) obj;
		/* Data Members */
		if ( BPTargetID != other.BPTargetID)
		{
			return false;
		}
		if ( BPZones == null)
		{
			if ( other.BPZones != null)
			{
				return false;
			}
		}
		else if ( !BPZones.equals(other.BPZones) )
		{
			return false;
		}
		
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + BPTargetID;
		// A null zone list contributes 0, mirroring the null handling in equals.
		result = prime * result + ((BPZones == null) ? 0 : BPZones.hashCode());

		return result;
	}	
}
