/*
 * Carries one shipping address as a sync record: a numeric id, six text fields and a default flag,
 * plus a CRUD marker that starts as "U". clone builds a field-by-field copy, DeepCloneEntity
 * returns that copy through the framework Entity contract, and CompareEntity defers to equals.
 * equals and hashCode read the same eight fields, so two objects that compare equal always hash
 * alike, and CRUDOperation plays no part in either.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientShippingAddressLookUpDTO extends DataObject implements Cloneable
{

	public static final String	TAG					= "PatientShippingAddressLookUpDTO";
	public static final String	EVENT_ID			= "PatientShippingAddressLookUpDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PatientShippingAddressLookUpDTO.class).getSerialVersionUID();

	/**
	 * Every new instance starts with "U", clones included; clone does not copy this field, so a
	 * marker changed on the original is not carried to the copy.
	 */
	public String				CRUDOperation		= "U";
	public long					AddressID;
	public String				AddressLine1;
	public String				AddressLine2;
	public String				City;
	public String				State;
	public String				Country;
	public String				ZipCode;
	/**
	 * Meant to hold IS_DEFAULT_ADDRESS_YES (1) or IS_DEFAULT_ADDRESS_NO (2); an unset field reads
	 * 0, which matches neither, and equals compares it as a plain int.
	 */
	public int					IsDefaultAddress;

	public static final int		IS_DEFAULT_ADDRESS_YES	= 1;
	public static final int		IS_DEFAULT_ADDRESS_NO	= 2;

	public PatientShippingAddressLookUpDTO clone() throws CloneNotSupportedException
	{

		PatientShippingAddressLookUpDTO clone = new PatientShippingAddressLookUpDTO();
		clone.AddressID = this.AddressID;
		clone.AddressLine1 = this.AddressLine1;
		clone.AddressLine2 = this.AddressLine2;
		clone.City = this.City;
		clone.State = this.State;
		clone.Country = this.Country;
		clone.ZipCode = this.ZipCode;
		clone.IsDefaultAddress = this.IsDefaultAddress;
		return clone;
	}

	public boolean CompareEntity(Entity entity)
	{
		if (equals(entity))
		{
			return true;
		}
		return false;
	}

	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			// The checked exception declared by clone is rethrown as a DomainException with the
			// original as its cause, so callers only handle the framework's exception type.
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class match, not instanceof: a subclass instance is never equal to this
		// class, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		PatientShippingAddressLookUpDTO other = (PatientShippingAddressLookUpDTO) obj;
		if (AddressID != other.AddressID)
			return false;
		if (AddressLine1 == null)
		{
			if (other.AddressLine1 != null)
				return false;
		}
		else if (!AddressLine1.equals(other.AddressLine1))
			return false;
		if (AddressLine2 == null)
		{
			if (other.AddressLine2 != null)
				return false;
		}
		else if (!AddressLine2.equals(other.AddressLine2))
			return false;
		if (City == null)
		{
			if (other.City != null)
				return false;
		}
		else if (!City.equals(other.City))
			return false;
		if (State == null)
		{
			if (other.State != null)
				return false;
		}
		else if (!State.equals(other.State))
			return false;
		if (Country == null)
		{
			if (other.Country != null)
				return false;
		}
		else if (!Country.equals(other.Country))
			return false;
		if (ZipCode == null)
		{
			if (other.ZipCode != null)
				return false;
		}
		else if (!ZipCode.equals(other.ZipCode))
			return false;
		if (IsDefaultAddress != other.IsDefaultAddress)
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into 32 bits by XORing its high half into its low half; an id of
		// 4294967297 (high half 1, low half 1) hashes to 0, the same as an id of 0.
		result = prime * result + (int) (AddressID ^ (AddressID >>> 32));
		result = prime * result + ((AddressLine1 == null) ? 0 : AddressLine1.hashCode());
		result = prime * result + ((AddressLine2 == null) ? 0 : AddressLine2.hashCode());
		result = prime * result + ((City == null) ? 0 : City.hashCode());
		result = prime * result + ((State == null) ? 0 : State.hashCode());
		result = prime * result + ((Country == null) ? 0 : Country.hashCode());
		result = prime * result + ((ZipCode == null) ? 0 : ZipCode.hashCode());
		result = prime * result + IsDefaultAddress;
		return result;
	}

}
