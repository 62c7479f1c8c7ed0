/*
 * Holds one blood pressure meter's lookup record: serial number, meter and peripheral ids, image,
 * model and make ids, name, last sync time and status. clone builds a fresh instance and copies
 * the fields one by one. DeepCloneEntity wraps clone for the framework's Entity contract, and
 * CompareEntity delegates to equals. equals and hashCode read the same nine fields in the same
 * order, so two records that compare equal always hash alike. IsPaired and CRUDOperation take part
 * in neither.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <p>Description: It contains info of BP Meter.</p>
 */
public class BPMeterLookUpDTO extends DataObject implements Cloneable
{

	/**
	 * Generated serial version ID
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(BPMeterLookUpDTO.class).getSerialVersionUID();
	
	/**
	 * Class Name.
	 */
	public static final String TAG = "BPMeterLookUpDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String EVENT_ID = "BPMeterLookUpDTO";

	//--------- Public Members
	public transient boolean IsPaired;
	public String SerialNumber ;
	public String MeterId ;
	public  int PeriPheralID ;
	public String Image ;
	public String ModelId ;
	public String MakeId ;	
	public String Name ;	
	public long LastSyncDateTime;
	public int Status;
	/**
	 * Every new instance starts with "U". clone builds through the constructor and never assigns
	 * this field, so a copy also carries "U" whatever the source held.
	 */
	public String CRUDOperation = "U";

	//--------- Constants
	static public final int BPMETER_STATUS_CREATE=1;
	static public final int BPMETER_STATUS_UPDATE=2;
	static public final int BPMETER_STATUS_DELETE=3;
	

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public BPMeterLookUpDTO clone() throws CloneNotSupportedException
	{
		// Strings are copied by reference. Because String is immutable, setting a field on either
		// object replaces that object's reference rather than altering shared text.
		BPMeterLookUpDTO cloneObj = new BPMeterLookUpDTO();
		cloneObj.SerialNumber = SerialNumber;
		cloneObj.MeterId = MeterId;
		cloneObj.PeriPheralID = PeriPheralID;
		cloneObj.Image = Image;
		cloneObj.ModelId = ModelId;	
		cloneObj.MakeId = MakeId;
		cloneObj.Name = Name;
		cloneObj.LastSyncDateTime = LastSyncDateTime;
		cloneObj.Status = Status;
		cloneObj.IsPaired = IsPaired;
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
			// The checked CloneNotSupportedException becomes the framework's DomainException, with
			// the original kept as its cause through initCause so its stack trace stays reachable.
			final DomainException domExp = new DomainException();
			domExp.initCause(cnse);
			throw domExp;
		}
	}

	@Override
	public String GetClassName() {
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

		// This is an exact class match rather than instanceof, so a subclass instance never equals
		// a BPMeterLookUpDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
		{
			return false;
		}

		BPMeterLookUpDTO other = (BPMeterLookUpDTO) obj;

		// Null-aware comparison: two null serial numbers count as equal, and null against non-null
		// counts as unequal. The same pattern repeats for each String field.
		if (null == SerialNumber)
		{
			if (null != other.SerialNumber)
			{
				return false;
			}
		}
		else if (!SerialNumber.equals(other.SerialNumber))
		{
			return false;
		}
		
		if (null == MeterId)
		{
			if (null != other.MeterId)
			{
				return false;
			}
		}
		else if (!MeterId.equals(other.MeterId))
		{
			return false;
		}
		
		if (PeriPheralID != other.PeriPheralID)
		{
			return false;
		}
		if (null == Image)
		{
			if (null != other.Image)
			{
				return false;
			}
		}
		else if (!Image.equals(other.Image))
		{
			return false;
		}

		if (null == ModelId)
		{
			if (null != other.ModelId)
			{
				return false;
			}
		}
		else if (!ModelId.equals(other.ModelId))
		{
			return false;
		}
		
		if (null == MakeId)
		{
			if (null != other.MakeId)
			{
				return false;
			}
		}
		else if (!MakeId.equals(other.MakeId))
		{
			return false;
		}
		
		if (null == Name)
		{
			if (null != other.Name)
			{
				return false;
			}
		}
		else if (!Name.equals(other.Name))
		{
			return false;
		}
		
		if (LastSyncDateTime != other.LastSyncDateTime)
		{
			return false;
		}	
		
		/* Data Members */
		if (Status != other.Status)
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
		final int primeNumber = 31;
		int result = 1;

		result = primeNumber * result + ((SerialNumber == null) ? 0 : SerialNumber.hashCode());
		result = primeNumber * result + ((MeterId == null) ? 0 : MeterId.hashCode());	
		result = primeNumber * result + PeriPheralID;
		result = primeNumber * result + ((Image == null) ? 0 : Image.hashCode());
		result = primeNumber * result + ((ModelId == null) ? 0 : ModelId.hashCode());	
		result = primeNumber * result + ((MakeId == null) ? 0 : MakeId.hashCode());
		result = primeNumber * result + ((Name == null) ? 0 : Name.hashCode());
		// The long is folded to an int by XOR-ing its high and low halves; for 0x0000000100000002
		// that gives 1 ^ 2 = 3.
		result = primeNumber * result + (int) (LastSyncDateTime ^ (LastSyncDateTime >>> 32));
		result = primeNumber * result + Status;

		return result;
	}	
}
