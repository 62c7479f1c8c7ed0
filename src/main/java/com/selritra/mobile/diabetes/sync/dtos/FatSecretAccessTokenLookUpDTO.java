package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The DTO definition class for FatSecret Access Token Lookup
 */
@SuppressWarnings("serial")
public class FatSecretAccessTokenLookUpDTO extends DataObject implements Cloneable {
	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FatSecretAccessTokenLookUpDTO.class).getSerialVersionUID();
	/**
	 * The name of the class.
	 */
	public static final String TAG = "FatSecretAccessTokenLookUpDTO";
	/**
	 * The Id of the event.
	 */
	public static final String EVENT_ID = "FatSecretAccessTokenLookUpDTO";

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

	/** FAT Secret Access Token */
	public String AccessToken;
	/** FAT Secret Access Token Expiration Time */
	public long ExpiryInMilliSecs;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
	 */
	@Override
	public boolean CompareEntity(Entity entityObject) {
		/*
		 * This does a shallow compare on the basis of the data bindable members. Modify it as per class definition.
		 */
		return equals(entityObject);
	}

	/*
	 * (non-Javadoc)
	 * 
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
	public FatSecretAccessTokenLookUpDTO clone() throws CloneNotSupportedException {
		/*
		 * This does a deep clone on the basis of the data bindable members. Modify it as per class definition.
		 */
		FatSecretAccessTokenLookUpDTO entityObject = new FatSecretAccessTokenLookUpDTO();
		// Both fields are immutable or primitive, so a plain field copy is already a full deep
		// copy.
		entityObject.AccessToken = this.AccessToken;
		entityObject.ExpiryInMilliSecs = this.ExpiryInMilliSecs;
		return entityObject;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		FatSecretAccessTokenLookUpDTO other = (FatSecretAccessTokenLookUpDTO) obj;
		if(AccessToken == null) {
			if(other.AccessToken != null)
				return false;
		} else if(!AccessToken.equals(other.AccessToken))
			return false;
		// Expiry is compared exactly, so the same token with a different expiry is a different
		// entity.
		if(ExpiryInMilliSecs != other.ExpiryInMilliSecs)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null token this step yields 31. The next step gives 31*31 plus the folded expiry.
		result = prime * result + ((AccessToken == null) ? 0 : AccessToken.hashCode());
		// The long is folded into an int by XOR-ing its high and low halves. For example,
		// 0x100000001 folds to 1 ^ 1 in the low word, which is 0.
		result = prime * result + (int) (ExpiryInMilliSecs ^ (ExpiryInMilliSecs >>> 32));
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
