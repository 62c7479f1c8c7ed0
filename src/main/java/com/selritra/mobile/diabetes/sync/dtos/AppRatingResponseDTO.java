/*
 * Wraps a list of app-rating requests together with a sync timestamp, as a data object for sync.
 * clone rebuilds the list and clones each AppRatingRequestDTO inside it, so the copy is deep.
 * equals and hashCode use the timestamp and the list, and the framework reaches these through
 * DeepCloneEntity and CompareEntity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AppRatingResponseDTO extends DataObject  implements Cloneable{
	private static final long serialVersionUID = ObjectStreamClass.
    lookup(AppRatingResponseDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AppRatingResponseDTO";	
	
	public String CRUDOperation = "U";
	public static final String EVENT_ID = TAG;

	/**
	 * Unlike the request's field of this name, this one is not transient and takes part in equals
	 * and hashCode.
	 */
	public long SyncDateTime;
	/**
	 * Every element must be an AppRatingRequestDTO, because clone casts each item.
	 */
	public IWDObjectList AppRatingList;

	
	
	
	 public AppRatingResponseDTO clone() throws CloneNotSupportedException {
		 AppRatingResponseDTO group;

	        group = new AppRatingResponseDTO();
	        group.SyncDateTime = this.SyncDateTime;
	        	       	  
	       
	        // A null list stays null, while an empty list becomes a new empty list.
	        if ( this.AppRatingList != null ) {
	        	group.AppRatingList = new WDObjectList();
	            for(int index = 0; index < this.AppRatingList.Count();index++){
	            	// Each request is cloned on its own, which also carries over its transient
	            	// SyncDateTime.
	            	group.AppRatingList.AddItem(((AppRatingRequestDTO)this.AppRatingList.GetItem(index)).clone());
	            }
	        }
	        
	        
	        
	        return group;
	    }
	    @Override
	    public boolean CompareEntity(Entity entity) {
	        return this.equals(entity);
	    }
	    @Override
	    public Entity DeepCloneEntity() throws DomainException {
	        try {
				return this.clone();
			} catch (CloneNotSupportedException e) {
				DomainException ex = new DomainException();
				ex.initCause(e);
				throw ex;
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
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        
	        // Folds the long by XORing its high and low 32 bits. For 2^32+1 the two halves are
	        // both 1 and cancel, so this step adds 0 and the result is 31.
	        result = prime * result + (int) (SyncDateTime ^ (SyncDateTime >>> 32));
	        
	        result = prime * result + ((AppRatingList == null) ? 0 : AppRatingList.hashCode());	    
	        
	        
	        return result;
	    }

	    public boolean equals(Object obj) {
	        if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        if (getClass() != obj.getClass())
	            return false;
	        AppRatingResponseDTO other = (AppRatingResponseDTO) obj;
	     
	        if (SyncDateTime != other.SyncDateTime)
	            return false;
	        
	        	    
		    if (AppRatingList == null) {
		        if (other.AppRatingList != null)
		            return false;
		    } else if (!AppRatingList.equals(other.AppRatingList))
		        return false;
		    
		   
    
        
	      return true;
	    }
	

}
