package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The DTO definition class for Feedback Image Request
 */
@SuppressWarnings("serial")
public class FeedbackImageRequestDTO extends DataObject implements Cloneable {
	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackImageRequestDTO.class).getSerialVersionUID();
	/**
	 * The name of the class.
	 */
	public static final String TAG = "FeedbackImageRequestDTO";

	/**
	 * The Id of the event.
	 */
	public static final String EVENT_ID = "FeedbackImageRequestDTO";

	/**
	 * This member dictates whether this DTO will cause insert/update/delete
	 * action on the database. <br>
	 * Set this member as 'U' for updating the database. <br>
	 * Set this member as 'D' for deleting the record in the database, if it
	 * exists <br>
	 * <b> NOTE: This is only an indication for the OnDeviceStorageManager. It
	 * still remains unclear whether your action has any implications on the
	 * Server's database. Please check with the appropriate team for the server
	 * database updated policies. </b>
	 */
	public String CRUDOperation = "U";

	/**
	 * Locale (language)
	 */
	public String Locale;
	
	/**
	 * Image category names.
	 */
	public IWDObjectList ImageCategoryNames;
	
	/*
	 * (non-Javadoc)
	 * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
	 */
	@Override
	public boolean CompareEntity(Entity entityObject) {
		/*
		 * This does a shallow compare on the basis of the data bindable members. Modify it as per class definition.
		 */
		return this.equals(entityObject);
	}

	/*
	 * (non-Javadoc)
	 * @see com.selritra.framework.Entity#DeepCloneEntity()
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		/*
		 * This does a deep clone on the basis of the data bindable members. Modify it as per class definition.
		 */
		try {
			// The Entity contract only allows DomainException, so a clone failure is rethrown as
			// one with the cause attached.
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException domEx = new DomainException();
			domEx.initCause(e);
			throw domEx;
		}	
	}
	/**
	 * This function override the default Java Clone method. By default, you
	 * should deep-clone all the underlying IWDObjectLists and Complex
	 * objects.
	 *
	 * @see Object#clone()
	 *
	 * @return a Deep Cloned object of this Entity Object
	 */
	public FeedbackImageRequestDTO clone() throws CloneNotSupportedException {
		/*
		 * This does a deep clone on the basis of the data bindable members. Modify it as per class definition.
		 */
		FeedbackImageRequestDTO entityObject = new FeedbackImageRequestDTO();
		// Locale is an immutable String, so sharing the reference is enough.
		entityObject.Locale = this.Locale;
		if (this.ImageCategoryNames != null) {
			// Each element is cast to FeedbackUnitRequestDTO and cloned. The list must hold only
			// non-null elements of that type, or the cast or the clone call throws.
			IWDObjectList ImageCategoryNamesClone = new WDObjectList();
			for (int idx = 0; idx < this.ImageCategoryNames.Count(); idx++) {
				FeedbackUnitRequestDTO element = (FeedbackUnitRequestDTO) this.ImageCategoryNames.GetItem(idx);
				ImageCategoryNamesClone.AddItem(element.clone());
			}
			// A null list stays null, and an empty list becomes a new empty list, so the copy
			// still compares equal.
			entityObject.ImageCategoryNames = ImageCategoryNamesClone;
		}
		return entityObject;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FeedbackImageRequestDTO other = (FeedbackImageRequestDTO) obj;
		if (Locale == null) {
			if (other.Locale != null)
				return false;
		} else if (!Locale.equals(other.Locale))
			return false;
		// List equality depends on the list type's own equals. Two null lists count as equal.
		if (ImageCategoryNames == null) {
			if (other.ImageCategoryNames != null)
				return false;
		} else if (!ImageCategoryNames.equals(other.ImageCategoryNames))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null Locale and a null list, the hash is 31*1+0 = 31 and then 31*31+0 = 961.
		result = prime * result + ((Locale == null) ? 0 : Locale.hashCode());
		result = prime
				* result
				+ ((ImageCategoryNames == null) ? 0 : ImageCategoryNames.hashCode());
		return result;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.selritra.framework.Entity#GetEventId()
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}	

}
