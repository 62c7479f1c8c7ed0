/*
 * Holds one outgoing network request as a data object: its id, target URL and HTTP method, body
 * string, retry and failure counters, priority and flags, plus optional header and failure-type
 * lists. Identity rests on UniqueId alone, so equals, hashCode and CompareEntity treat two
 * requests with the same id as the same entity whatever their other fields hold. clone builds a
 * fresh instance field by field and copies both lists into new list objects, cloning each header,
 * and DeepCloneEntity exposes that copy through the framework Entity contract. The failure-type
 * list can also be flattened to a separated string and rebuilt from one.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * Represents the Structure of request which has to be sent over network. This
 * request can be synchronous / asynchronous depending on the
 * {@link NetRequestDTO#IsSynchronousRequest} property, and can be marked for
 * persistence using the {@link NetRequestDTO#IsPersistable} property.
 */

public class NetRequestDTO extends DataObject implements Cloneable{
	
	
	/**
	 * Codes meant for CRUDType. That char field starts as the zero char, which matches none of
	 * these until setCRUDType is called.
	 */
	public static final char CRUD_OPERATION_CREATE='C';
	public static final char CRUD_OPERATION_READ_1='S';
	public static final char CRUD_OPERATION_READ_2='T';
	public static final char CRUD_OPERATION_READ='R';
	public static final char CRUD_OPERATION_UPDATE='U';
	public static final char CRUD_OPERATION_DELETE='D';
	
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(NetRequestDTO.class).getSerialVersionUID();

	/**
	 * Unique Id of the request
	 */
	public String UniqueId;

	/**
	 * Type of the request
	 */
	public String RequestType;
	

	/**
	 * Flag that indicates whether previous response is to be cleared or not.
	 */
	public int ClearCacheFlag;
	
	/**
	 * Priority of the request
	 */
	public int Priority;
	
	/**
	 * Defaults to 0, the same value as DATAFORMAT_PLAIN, so an unset format reads as plain.
	 */
	public int CurrentDataFormat;
	/**
	 * Single-char code kept apart from the string CRUDOperation, which starts as "U". The two are
	 * set independently, and clone copies both.
	 */
	public char CRUDType;
	public String CRUDOperation="U";
	
	/**
	 * Flag that indicates whether the request is synchronous or not
	 */
	public int IsSynchronousRequest;
	
	/**
	 * Flag that indicates whether the request is being processed
	 */
	public transient boolean IsProcessing;

	/**
	 * Request string that need to be sent
	 */
	public String RequestString;

	/**
	 * Failure Count
	 */
	public int FailureCount;

	/**
	 * Url the request is sent to
	 */
	public String Url;
	
	/**
	 * Unique Id of the object carried by this request.
	 */
	public String ContainedObjectUniqueId;
	/**
	 * How many times to retry on failure
	 */
	public int RetryLimitOnFailure;
	
	/**
	 * Need to persist this in a data base
	 */
	public  transient boolean IsPersistable;
	
	/**
	 * The Name of the delegate that is supposed to handle the request
	 */
	public String DelegateClassName;
	
	public long CreatedDateTime;
	
	public String ProtocolVersion;
	
	public String ResponseType;
	
	/**
	 * Defaults to 0, which equals HTTP_OPERATION_GET, so a request whose operation type is never
	 * set reads as a GET.
	 */
	public int HttpOperationType;
	
	public static final int HTTP_OPERATION_GET = 0;
	public static final int HTTP_OPERATION_POST = 1;
	
	public long PollingIntervalInMillies;
	
	/**
	 * flag that indicates whether any kind of response other than 200-OK
	 * as a success.
	 */
	public int TreatAnyKindOfResponseAsSuccess;
	/**
	 * Determines if multipart request or regular request
	 */
	public transient int ContentType;
	
	/**
	 * Http headers of the request
	 */
	public transient IWDObjectList RequestHttpHeaderList;
	
	/**
	 * The only content-type value defined here. ContentType is transient, so it drops back to 0
	 * after Java deserialization.
	 */
	public static final int CONTENT_TYPE_MULTIPART_IMAGE = 1;
	
	/**
	 * Failure types for which notification is subscribed
	 */
	public IIntList SubscribedFailureTypeNotifyingList;

	/**
	 * ClearCacheFlag defaults to 0, the same value as CLEAR_CACHE_NOT_REQUIRED.
	 */
	public static final int CLEAR_CACHE_NOT_REQUIRED = 0;
	public static final int CLEAR_CACHE_REQUIRED = 1;
	
	public static final int DATAFORMAT_PLAIN = 0;
	public static final int DATAFORMAT_ENCRYPTED = 1;

	/**
	 * GetEventId returns this constant for any instance. GetClassName reports the runtime class
	 * name instead.
	 */
	public static final String EVENT_ID = "NetRequestDTO";
	
	public static final String TAG = "NetRequestDTO";
	
	/**
	 * Builds a new instance and copies each field of this class one by one rather than calling
	 * Object.clone, so a field added to the class must also be added here or the copy keeps its
	 * default. Strings and primitives are shared by value, and the transient fields IsProcessing,
	 * IsPersistable and ContentType are copied too. Null lists stay null in the copy.
	 */
	public NetRequestDTO clone() throws CloneNotSupportedException{
		
		NetRequestDTO clone = new NetRequestDTO();
		clone.UniqueId = this.UniqueId;
		clone.RequestType = this.RequestType;
		clone.ResponseType = this.ResponseType;
		clone.HttpOperationType = this.HttpOperationType;
		
		clone.ClearCacheFlag = this.ClearCacheFlag;
		clone.CurrentDataFormat = this.CurrentDataFormat;
		clone.Url = this.Url;
		
		clone.IsSynchronousRequest = this.IsSynchronousRequest;
		clone.IsPersistable = this.IsPersistable;
		clone.DelegateClassName = this.DelegateClassName;
		clone.RequestString = this.RequestString;
		clone.FailureCount = this.FailureCount;
		clone.CreatedDateTime = this.CreatedDateTime;
		clone.ProtocolVersion = this.ProtocolVersion;
		clone.Priority = this.Priority;
		clone.IsProcessing = this.IsProcessing;
		clone.CRUDType = this.CRUDType;
		clone.CRUDOperation = this.CRUDOperation;
		clone.PollingIntervalInMillies = this.PollingIntervalInMillies;
		clone.TreatAnyKindOfResponseAsSuccess = this.TreatAnyKindOfResponseAsSuccess;
		if(this.SubscribedFailureTypeNotifyingList!=null)
		{
			// A new list is made even when the source is empty, so the copy never shares the list
			// object with this request and editing one leaves the other alone.
			IntList subscribedFailureTypeList = new IntList();
			for(int idx=0;idx<this.SubscribedFailureTypeNotifyingList.Count();idx++){
				
				subscribedFailureTypeList.AddItem( this.SubscribedFailureTypeNotifyingList.GetItem(idx));
				
			}
			
			clone.SubscribedFailureTypeNotifyingList = subscribedFailureTypeList;
		}
		clone.ContainedObjectUniqueId = this.ContainedObjectUniqueId;
		clone.RetryLimitOnFailure = this.RetryLimitOnFailure;
		clone.ContentType = this.ContentType;
		if(this.RequestHttpHeaderList!=null)
		{
			WDObjectList httpHeaderList = new WDObjectList();
			for(int idx=0;idx<this.RequestHttpHeaderList.Count();idx++){
				
				// Each element must be an HttpHeaderDTO, or the cast throws ClassCastException.
				// Cloning each header gives the copy its own header objects.
				httpHeaderList.AddItem( ((HttpHeaderDTO)this.RequestHttpHeaderList.GetItem(idx)).clone()  );
				
			}
			
			clone.RequestHttpHeaderList = httpHeaderList;
		}
		
		return clone;
	
	}
	
	public NetRequestDTO(){
		
	
	}
	
	
	
	

	/**
	 * Delegates to equals, so the match is on UniqueId only. A null argument or an entity of
	 * another class gives false.
	 */
	@Override
	public boolean CompareEntity(Entity argInject) {
		return this.equals(argInject);
	}

	/**
	 * Returns the clone copy. A CloneNotSupportedException becomes the cause of a DomainException,
	 * so callers only handle the framework exception.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try{
			return this.clone(); 
		}catch (CloneNotSupportedException e) {
				DomainException de = new DomainException();
				de.initCause(e);
				throw de;
		} 
	}

	/**
	 * Uses the runtime class, so a subclass returns its own simple name.
	 */
	@Override
	public String GetClassName() {
		
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		
		return EVENT_ID;
	}

	/**
	 * Two requests are equal when they are the same class and their UniqueId values are equal,
	 * with two nulls counting as equal. Every other field, including Url and RequestString, is
	 * ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NetRequestDTO other = (NetRequestDTO) obj;
		if (UniqueId == null) {
			if (other.UniqueId != null)
				return false;
		} else if (!UniqueId.equals(other.UniqueId))
			return false;
		return true;
	
		
	}
	

	/**
	 * A null or empty list gives null rather than an empty string.
	 */
	public String getCSVRepresentationOfSubscribedFailureTypeNotifyingList(String argListSeparator) {
		
		StringBuilder buffer = new StringBuilder();
		if(SubscribedFailureTypeNotifyingList != null && SubscribedFailureTypeNotifyingList.Count() > 0)
		{
			for(int count=0; count< SubscribedFailureTypeNotifyingList.Count(); count++)
			{
				buffer.append(SubscribedFailureTypeNotifyingList.GetItem(count));
				buffer.append(argListSeparator);
			}

			// Cuts off the trailing separator by its full length. For example, [3, 7] with ","
			// builds "3,7," and returns "3,7"; with "||" it builds "3||7||" and returns "3||7".
			return buffer.toString().substring(0,buffer.length() - argListSeparator.length());
		}
		return null;
	}

	/**
	 * Hashes only UniqueId, to stay consistent with equals. Every request with a null id hashes to
	 * 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((UniqueId == null) ? 0 : UniqueId.hashCode());
		return result;
	}
	/**
	 * 
	 * @param csvRepresentationOfSubscribedFailureTypeNotifyingList
	 * @param argListSeparator
	 */
	public void setCSVRepresentationOfSubscribedFailureTypeNotifyingList(String csvRepresentationOfSubscribedFailureTypeNotifyingList, String argListSeparator) {
		
		
		// A null string leaves the current list unchanged. StringTokenizer treats each character
		// of the separator as a delimiter and skips empty tokens, so "3,,7" with "," gives [3, 7]
		// and an empty string gives an empty list.
		if(csvRepresentationOfSubscribedFailureTypeNotifyingList!=null)
		{
			StringTokenizer tokens = new StringTokenizer(csvRepresentationOfSubscribedFailureTypeNotifyingList,argListSeparator);
			IIntList list = new IntList();
			while(tokens.hasMoreTokens())
			{
				// A token that is not an int, such as " 7" with its space, throws
				// NumberFormatException. The field is assigned only after the loop, so the old
				// list survives a failed parse.
				list.AddItem(Integer.parseInt(tokens.nextToken()));
			}
			
			SubscribedFailureTypeNotifyingList = list;
		}
	}

	public String getRequestType() {
		return RequestType;
	}

	public String getContainedObjectUniqueId() {
		return ContainedObjectUniqueId;
	}

	public char getCRUDType() {
		return CRUDType;
	}

	public void setUniqueId(String uniqueId) {
		this.UniqueId = uniqueId;
	}

	public void setCreatedDateTime(long createdDateTime) {
		this.CreatedDateTime = createdDateTime;
	}

	public void setDelegateClassName(String delegateClassName) {
		this.DelegateClassName = delegateClassName;
	}

	public void setCRUDType(char cRUDType) {
		this.CRUDType = cRUDType;
	}

	public void setClearCacheFlag(int clearCacheFlag) {
		this.ClearCacheFlag = clearCacheFlag;
	}

	public void setHttpOperationType(int httpOperationType) {
		this.HttpOperationType = httpOperationType;
	}

	public void setRequestString(String requestString) {
		this.RequestString = requestString;
	}

	/**
	 * IsPersistable is transient, so the value set here is not kept through Java serialization.
	 */
	public void setIsPersistable(boolean isPersistable) {
		this.IsPersistable = isPersistable;
	}

	/**
	 * Takes an int flag rather than a boolean, and no range is enforced.
	 */
	public void setIsSynchronousRequest(int isSynchronousRequest) {
		this.IsSynchronousRequest = isSynchronousRequest;
	}

	public void setPollingIntervalInMillies(long pollingIntervalInMillies) {
		this.PollingIntervalInMillies = pollingIntervalInMillies;
	}

	public void setRetryLimitOnFailure(int retryLimitOnFailure) {
		this.RetryLimitOnFailure = retryLimitOnFailure;
	}

	public void setRequestType(String requestType) {
		this.RequestType = requestType;
	}

	public void setContainedObjectUniqueId(String containedObjectUniqueId) {
		this.ContainedObjectUniqueId = containedObjectUniqueId;
	}

	public void setResponseType(String responseType) {
		this.ResponseType = responseType;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.ProtocolVersion = protocolVersion;
	}

	public void setTreatAnyKindOfResponseAsSuccess(int treatAnyKindOfResponseAsSuccess) {
		this.TreatAnyKindOfResponseAsSuccess = treatAnyKindOfResponseAsSuccess;
	}

	public void setPriority(int priority) {
		this.Priority = priority;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

}
