/*
 * Holds one log entry for remote sending: message, tag, level, a date-time string, a structured
 * date-time object and a list of parameter objects. clone makes a new instance, clones the
 * date-time object and each parameter, and rebuilds the parameter list, so the copy can be changed
 * without touching the original's nested objects. Unlike the id-based types in this package,
 * equals and hashCode use all six of these fields, so two entries match only when every one of
 * them matches.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Holds a log message that needs to be sent for remote logging, together
 * with its tag, level, date time and parameters.
 */

public class RemoteLogLookUpDTO extends DataObject implements Cloneable{
	
	/**
	 * The Log Message to be sent
	 */
	public String Message;
	/**
	 * A plain int with no range check. It is copied by clone and compared directly in equals and
	 * hashCode.
	 */
	public int LogLevel;
	public String Tag;
	/**
	 * Kept apart from LogEntryDateTime. equals compares each one on its own, so both must match
	 * for two entries to be equal.
	 */
	public String DateTime;
	
	public DateTimeInfoDTO LogEntryDateTime;
	public IWDObjectList LogParameterDTOList;
	
	public String CRUDOperation="U";
	
	public static final String EVENT_ID = "RemoteLogLookUpDTO";
	
	public static final String TAG = "RemoteLogLookUpDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup( RemoteLogLookUpDTO.class ).getSerialVersionUID();
	
	public RemoteLogLookUpDTO clone() throws CloneNotSupportedException{
		
		RemoteLogLookUpDTO clone = new RemoteLogLookUpDTO();
		clone.Message = this.Message;
		clone.Tag = this.Tag;
		clone.LogLevel = this.LogLevel;
		
		
		clone.DateTime = this.DateTime;
		if(this.LogEntryDateTime!=null)
		{
			// A null stays null. Otherwise the copy gets its own date-time object from that
			// object's clone.
			clone.LogEntryDateTime = this.LogEntryDateTime.clone(); 
		}
		if(this.LogParameterDTOList!=null)
		{
			WDObjectList clonedObjList = new WDObjectList();
			for(int idx=0;idx<this.LogParameterDTOList.Count();idx++){
				
				// Each element must be a LogParameterDTO, or the cast throws ClassCastException.
				// Cloning each parameter gives the copy its own parameter objects.
				clonedObjList.AddItem( ((LogParameterDTO)this.LogParameterDTOList.GetItem(idx)).clone()  );
				
			}
			
			clone.LogParameterDTOList = clonedObjList;
		}
		
		return clone;
	
	}
	@Override
	public boolean CompareEntity(Entity argInject) {
		
		return this.equals(argInject);
	}
	/**
	 * A CloneNotSupportedException becomes the cause of a DomainException.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ie =  new DomainException();
			ie.initCause(e);
			throw ie;
			
		}
	}
	@Override
	public String GetClassName() {
		
		
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	/**
	 * Compares field by field and returns false at the first difference. A null field matches only
	 * a null field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RemoteLogLookUpDTO other = (RemoteLogLookUpDTO) obj;
		if (Message == null) {
			if (other.Message != null)
				return false;
		} else if (!Message.equals(other.Message))
			return false;
		if (Tag == null) {
			if (other.Tag != null)
				return false;
		} else if (!Tag.equals(other.Tag))
			return false;
		if (LogLevel != other.LogLevel)
			return false;
		if (DateTime == null) {
			if (other.DateTime != null)
				return false;
		} else if (!DateTime.equals(other.DateTime))
			return false;
		if (LogEntryDateTime == null) {
			if (other.LogEntryDateTime != null)
				return false;
		} else if (!LogEntryDateTime.equals(other.LogEntryDateTime))
			return false;
		if (LogParameterDTOList == null) {
			if (other.LogParameterDTOList != null)
				return false;
		} else if (!LogParameterDTOList.equals(other.LogParameterDTOList))
			return false;
		return true;
	}
	/**
	 * With only LogLevel set to 3 and every reference null, the steps give 31, 961, 29794, 923614,
	 * 28632034 and finally 887593054. Larger values wrap around in int arithmetic.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Message == null) ? 0 : Message.hashCode());
		result = prime * result + ((Tag == null) ? 0 : Tag.hashCode());
		result = prime * result + LogLevel;
		result = prime * result + ((DateTime == null) ? 0 : DateTime.hashCode());
		result = prime * result + ((LogEntryDateTime == null) ? 0 : LogEntryDateTime.hashCode());
		result = prime * result + ((LogParameterDTOList == null) ? 0 : LogParameterDTOList.hashCode());
		return result;
	}
	
}
