/*
 * Holds a postal address, its numeric id and a default-address flag, and gives them field-by-field
 * copying and value equality for the framework. DeepCloneEntity goes through clone and
 * CompareEntity goes through equals, so the fields those two copy and compare decide what the
 * framework treats as the same address. equals and hashCode cover the same eight fields in the
 * same order, so equal addresses hash alike. CRUDOperation is left out of both and out of the
 * copy.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AddressDTO extends DataObject implements Cloneable {
	
	 private static final long serialVersionUID = ObjectStreamClass.lookup(AddressDTO.class).getSerialVersionUID();
	 
	 public static final String TAG = "AddressDTO";
	 public static final String EVENT_ID = "AddressDTO";
	 /**
	  * These are the values expected in IsDefaultAddress. A new instance holds 0, which is neither
	  * of them, and equals compares the raw int, so 0 and 2 count as different.
	  */
	 public static final int IS_DEFAULT_ADDRESS_YES = 1;
	 public static final int IS_DEFAULT_ADDRESS_NO = 2;
	 
	 public long AddressID;
	 public String AddressLine1;
	 public String AddressLine2;
	 public String City;
	 public String State;
	 public String Country;
	 public String ZipCode;
	 public int IsDefaultAddress;
	 
	 public String CRUDOperation = "U";
	 
	 /**
	  * Creates a new instance and copies each of the eight data fields. CRUDOperation is not
	  * copied, so the copy starts at "U".
	  */
	 public AddressDTO clone()
	        throws CloneNotSupportedException
	    {
	    	AddressDTO addressDTO = new AddressDTO();

	     	addressDTO.AddressID=  this.AddressID;
			addressDTO.AddressLine1=  this.AddressLine1;
			addressDTO.AddressLine2=  this.AddressLine2;
			addressDTO.City=  this.City;
			addressDTO.State=  this.State;
			addressDTO.Country=  this.Country;
			addressDTO.ZipCode=  this.ZipCode;
			addressDTO.IsDefaultAddress=  this.IsDefaultAddress;
			
	        return addressDTO;
	    }
	    
	    /**
	     * Returns true only when entity has exactly this class and every compared field is equal.
	     * A null entity yields false.
	     */
	    public boolean CompareEntity(Entity entity)
	        
	    {
	    	return this.equals(entity);
	    }
	    
	    public Entity DeepCloneEntity()
	        throws DomainException
	    {
	        try
	        {
	            return (Entity) clone();
	        }
	        catch(CloneNotSupportedException clonenotsupportedexception)
	        {
	            DomainException domainexception = new DomainException();
	            domainexception.initCause(clonenotsupportedexception);
	            throw domainexception;
	        }
	    }
	    
	    public String GetClassName()
	    {
	        return getClass().getSimpleName();
	    }
	    
	    public String GetEventId()
	    {
	        return EVENT_ID;
	    }
	    
	    public boolean equals(Object obj)
	    {
	        if(this == obj)
	            return true;
	        if(obj == null)
	            return false;
	        if(getClass() != obj.getClass())
	            return false;
	        AddressDTO addressDTO = (AddressDTO)obj;
	        // The id is compared first, then the strings, then the flag, and the first mismatch
	        // returns false at once.
	        if(AddressID != addressDTO.AddressID)
	            return false;
	        if(AddressLine1 == null)
	        {
	            if(addressDTO.AddressLine1 != null)
	                return false;
	        } else
	        if(!AddressLine1.equals(addressDTO.AddressLine1))
	            return false;
	        if(AddressLine2 == null)
	        {
	            if(addressDTO.AddressLine2 != null)
	                return false;
	        } else
	        if(!AddressLine2.equals(addressDTO.AddressLine2))
	            return false;
	        if(City == null)
	        {
	            if(addressDTO.City != null)
	                return false;
	        } else
	        if(!City.equals(addressDTO.City))
	            return false;
	        if(State == null)
	        {
	            if(addressDTO.State != null)
	                return false;
	        } else
	        if(!State.equals(addressDTO.State))
	            return false;
	        if(Country == null)
	        {
	            if(addressDTO.Country != null)
	                return false;
	        } else
	        if(!Country.equals(addressDTO.Country))
	            return false;
	        if(ZipCode == null)
	        {
	            if(addressDTO.ZipCode != null)
	                return false;
	        } else
	        if(!ZipCode.equals(addressDTO.ZipCode))
	            return false;
	        if(IsDefaultAddress != addressDTO.IsDefaultAddress)
	            return false;
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // Because >>> binds tighter than ^, AddressID ^ AddressID >>> 32 is the id XOR its
	        // upper 32 bits, which folds the long into an int. For example, id 5 makes the first
	        // step 31+5 = 36. Each later step multiplies by 31 and adds the next field's hash,
	        // with null strings adding 0, and the result wraps on int overflow.
	        int result = (((((((31 + (int) (AddressID ^ AddressID >>> 32))*31 + (AddressLine1 == null ? 0 : AddressLine1.hashCode()))*31 + (AddressLine2 == null ? 0 : AddressLine2.hashCode()))*31 + (City == null ? 0 : City.hashCode()))*31 + (State == null ? 0 : State.hashCode()))*31 + (Country == null ? 0 : Country.hashCode()))*31 + (ZipCode == null ? 0 : ZipCode.hashCode()))*31 + IsDefaultAddress;
	        return result;
	    }
}
