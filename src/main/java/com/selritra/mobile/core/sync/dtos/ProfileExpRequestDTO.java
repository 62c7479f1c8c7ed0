/*
 * Wraps a list of strings as a data object, and all behaviour works on that list. clone copies its
 * items into a new StringList, equals and hashCode delegate to the list's own equals and hashCode,
 * and a pair of methods turns the list into a separated string and back. Two instances whose lists
 * are both null are equal.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class ProfileExpRequestDTO extends DataObject  implements Cloneable {
	
	public IStringList ProfileExpData;
	public String CRUDOperation="U";
	public static final String EVENT_ID = "ProfileExpRequestDTO";
	
	public static final String TAG = "ProfileExpRequestDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup( ProfileExpRequestDTO.class ).getSerialVersionUID();
	
	public ProfileExpRequestDTO clone() throws CloneNotSupportedException{
		
		ProfileExpRequestDTO clone = new ProfileExpRequestDTO();
		if(this.ProfileExpData!=null)
		{
			// The strings are shared, but the list object is new, so adding to or removing from
			// the copy's list leaves the original alone.
			StringList clonedList=new StringList();
			for(int idx=0;idx<this.ProfileExpData.Count();idx++){
				
				clonedList.AddItem( this.ProfileExpData.GetItem(idx));
				
			}
			
			clone.ProfileExpData = clonedList;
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
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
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
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProfileExpRequestDTO other = (ProfileExpRequestDTO) obj;
		if (ProfileExpData == null) {
			if (other.ProfileExpData != null)
				return false;
		} else if (!ProfileExpData.equals(other.ProfileExpData))
			return false;
		return true;
	}
	
	public String getCSVRepresentationOfProfileExpData(String argListSeparator) {
		
		StringBuilder buffer = new StringBuilder();
		if(ProfileExpData != null && ProfileExpData.Count() > 0)
		{
			for(int count=0; count< ProfileExpData.Count(); count++)
			{
				buffer.append(ProfileExpData.GetItem(count));
				buffer.append(argListSeparator);
			}

			// For example, ["a", "b"] with ";" builds "a;b;", and cutting the separator's length
			// off the end gives "a;b". A null or empty list gives null instead.
			return buffer.toString().substring(0,buffer.length() - argListSeparator.length());
		}
		return null;
	}
	

	/**
	 * 
	 * @param csvRepresentationOfProfileExpData
	 * @param argListSeparator
	 */
	public void setCSVRepresentationOfProfileExpData(String csvRepresentationOfProfileExpData, String argListSeparator) {
		
		
		// A null string leaves ProfileExpData unchanged. Each separator character acts as a
		// delimiter and empty tokens are dropped, so "a;;b" gives ["a", "b"]. A round trip
		// therefore loses empty items and splits items that contain a separator character.
		if(csvRepresentationOfProfileExpData!=null)
		{
			StringTokenizer tokens = new StringTokenizer(csvRepresentationOfProfileExpData,argListSeparator);
			IStringList list = new StringList();
			while(tokens.hasMoreTokens())
			{
				list.AddItem(tokens.nextToken());
			}
			
			ProfileExpData = list;
		}
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result + ((ProfileExpData == null) ? 0 : ProfileExpData.hashCode());
		return result;
	}
	
}
