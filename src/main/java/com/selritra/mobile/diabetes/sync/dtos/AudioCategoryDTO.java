/*
 * Holds an ID and Name pair. clone copies just those two fields into a new instance, whose
 * CRUDOperation is the constructor's "U". equals and hashCode use the same two fields, so
 * CompareEntity and any hashing agree with each other and ignore CRUDOperation. DeepCloneEntity
 * turns clone's checked exception into a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AudioCategoryDTO extends DataObject implements Cloneable{
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(AudioCategoryDTO.class).getSerialVersionUID();
	
	public int ID;
	public String Name;
	public String CRUDOperation;
	
	public static final String EVENT_ID = "AudioCategoryDTO";
	public static final String TAG ="AudioCategoryDTO";
	
	public AudioCategoryDTO() {
		this.CRUDOperation = "U";
	}

	@Override
	public AudioCategoryDTO clone() throws CloneNotSupportedException {

		AudioCategoryDTO ObjAudioCategoryDTO = new AudioCategoryDTO();
		
		// Only ID and Name move over; CRUDOperation keeps the "U" the constructor set.
		ObjAudioCategoryDTO.ID = this.ID;
		ObjAudioCategoryDTO.Name = this.Name;
		
		return ObjAudioCategoryDTO;
	}

	@Override
	public boolean CompareEntity(Entity pEntity) {
		// Delegates to equals; null or a different class gives false.
		return this.equals(pEntity);
	}

	@Override
	public Entity DeepCloneEntity()
			throws com.selritra.framework.exceptions.DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException dEx = new DomainException();
			dEx.initCause(e);
			throw dEx;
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
		AudioCategoryDTO other = (AudioCategoryDTO) obj;
		if (ID != other.ID)
			return false;
		if (Name == null) {
			if (other.Name != null)
				return false;
		} else if (!Name.equals(other.Name))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds ID, then Name's hash (0 when null), with multiplier 31. For example, ID 2 and a
		// null Name give 31 * (31 * 1 + 2) + 0 = 1023.
		result = prime * result + ID;
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		return result;
	}
	

}
