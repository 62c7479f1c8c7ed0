/*
 * Carries the result of one network call: raw response and error bytes, a suggested file name, the
 * request that produced it and the response headers. clone copies the byte arrays into new arrays
 * and clones the embedded NetRequestDTO and each header, so the copy shares none of those arrays,
 * request or header objects with the original. DeepCloneEntity wraps that copy for the Entity
 * contract. equals and hashCode both take all five of these fields into account.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class NetResponseDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup( NetResponseDTO.class ).getSerialVersionUID();
	
	/**
	 * Either array may be null. clone copies a non-null array with array clone, so the copy holds
	 * the same bytes in a separate array.
	 */
	public byte[] Response;
	public byte[] Error;
	/**
	 * Suggested name of the file the response is stored in.
	 */
	public String SuggestedFileName;
	/**
	 * Compared through NetRequestDTO.equals, which matches on UniqueId only. Two responses whose
	 * requests differ only in other fields still match on this field.
	 */
	public NetRequestDTO NetRequest;
	
	public IWDObjectList ResponseHttpHeaderList;
	
	public String CRUDOperation="U";
	
	public static final String EVENT_ID = "NetResponseDTO";
	
	public static final String TAG = "NetResponseDTO";
	
	public NetResponseDTO() {
		
	}
	public NetResponseDTO clone() throws CloneNotSupportedException{
		NetResponseDTO clone = new NetResponseDTO();
		if(this.Response!=null)
		{
			byte[] newResponse =  this.Response.clone();
			clone.Response = newResponse;
		}
		
		if(this.Error!=null)
		{
			byte[] newError =  this.Error.clone();
			clone.Error = newError;
			
			
		}
		clone.SuggestedFileName = this.SuggestedFileName;
		if(this.NetRequest!=null)
		{
			// Uses NetRequestDTO.clone, so the copied request also gets its own failure-type list
			// and header objects.
			clone.NetRequest = this.NetRequest.clone(); 
		}
		
		if(this.ResponseHttpHeaderList!=null)
		{
			WDObjectList clonedHttpHeaderList = new WDObjectList();
			for(int idx=0;idx<this.ResponseHttpHeaderList.Count();idx++){
				
				// Each element must be an HttpHeaderDTO, or the cast throws ClassCastException.
				clonedHttpHeaderList.AddItem( ((HttpHeaderDTO)this.ResponseHttpHeaderList.GetItem(idx)).clone() );
				
			}
			
			clone.ResponseHttpHeaderList = clonedHttpHeaderList;
		}
		return clone;
	
	}
	
	
	@Override
	public boolean CompareEntity(Entity argInject) {
		
		return this.equals(argInject);
		
	}
	/**
	 * A CloneNotSupportedException from clone becomes the cause of a DomainException.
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
		NetResponseDTO other = (NetResponseDTO) obj;
		if (Response == null) {
			if (other.Response != null)
				return false;
		} else if (!Response.equals(other.Response))
			return false;
		if (Error == null) {
			if (other.Error != null)
				return false;
		} else if (!Error.equals(other.Error))
			return false;
		if (SuggestedFileName == null) {
			if (other.SuggestedFileName != null)
				return false;
		} else if (!SuggestedFileName.equals(other.SuggestedFileName))
			return false;
		if (NetRequest == null) {
			if (other.NetRequest != null)
				return false;
		} else if (!NetRequest.equals(other.NetRequest))
			return false;
		if (ResponseHttpHeaderList == null) {
			if (other.ResponseHttpHeaderList != null)
				return false;
		} else if (!ResponseHttpHeaderList.equals(other.ResponseHttpHeaderList))
			return false;
		return true;
	}
	/**
	 * Combines the same five fields as equals, each null contributing 0, in the order Response,
	 * Error, SuggestedFileName, NetRequest, headers.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Response == null) ? 0 : Response.hashCode());
		result = prime * result + ((Error == null) ? 0 : Error.hashCode());
		result = prime * result
				+ ((SuggestedFileName == null) ? 0 : SuggestedFileName.hashCode());
		result = prime * result + ((NetRequest == null) ? 0 : NetRequest.hashCode());
		result = prime * result + ((ResponseHttpHeaderList == null) ? 0 : ResponseHttpHeaderList.hashCode());
		return result;
	}
	
	
	public NetRequestDTO getNetRequest() {
		return NetRequest;
	}

	/**
	 * The response body as text in the platform charset, or null when there is none.
	 */
	public String getResponse() {
		return Response == null ? null : new String(Response);
	}
}
