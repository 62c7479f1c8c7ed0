/*
 * Describes one selectable language by numeric id, code, display name and display order. Identity
 * rests on LanguageID alone, because equals and hashCode compare nothing else. As a result, two
 * entries with the same id but different names count as the same entity for CompareEntity and in
 * hashed collections.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LanguageLookUpDTO extends DataObject implements Cloneable {

	
	public static final String EVENT_ID = "LanguageLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LanguageLookUpDTO.class).getSerialVersionUID();
  
    /**
     * This is the only field equals and hashCode read, so it must be set before an instance is put
     * in a HashSet or HashMap.
     */
    public int LanguageID;
	public String LanguageCode;
	public String LanguageDisplayName;
	public String CRUDOperation ="U";
	public int DisplayOrder;
	
	
	public static final String TAG = "LanguageLookUpDTO";


	 @Override
    public LanguageLookUpDTO clone() throws CloneNotSupportedException
     {
         // Every copied field is a primitive or a String, so this plain field copy is fully
         // independent of the source; CRUDOperation takes its "U" default.
         LanguageLookUpDTO languageLookUpDTO = new LanguageLookUpDTO();
         languageLookUpDTO.DisplayOrder = DisplayOrder;
         languageLookUpDTO.LanguageCode = LanguageCode;
         languageLookUpDTO.LanguageDisplayName = LanguageDisplayName;
         languageLookUpDTO.LanguageID = LanguageID;
    
         return languageLookUpDTO;
     }
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try {
             return clone();
         } catch (CloneNotSupportedException e) {
             DomainException domainException = new DomainException();
             domainException.initCause(e);
             throw domainException;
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: LanguageID 5 gives 31*1+5=36.
		result = prime * result + LanguageID;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LanguageLookUpDTO other = (LanguageLookUpDTO) obj;
		if (LanguageID != other.LanguageID)
			return false;
		return true;
	}

}
