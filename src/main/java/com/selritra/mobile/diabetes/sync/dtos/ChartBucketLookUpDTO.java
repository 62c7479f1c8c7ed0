/*
 * Wraps a list of BucketDTO items and gives it value semantics. clone builds a fresh object and
 * clones each bucket, and DeepCloneEntity exposes that copy through the Entity contract. equals,
 * hashCode and CompareEntity look only at BucketList, so CRUDOperation takes part in none of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ChartBucketLookUpDTO extends DataObject implements Cloneable{
	
	public static final String EVENT_ID  =  "ChartBucketLookUpDTO";
	public static final String TAG =  EVENT_ID;
	private static final long serialVersionUID  = 
	(ObjectStreamClass.lookup(ChartBucketLookUpDTO.class )).getSerialVersionUID();
	/**
	 * Every item must be a BucketDTO, because clone casts each one and any other type throws
	 * ClassCastException.
	 */
	public IWDObjectList BucketList;
	public String CRUDOperation = "U";//NONE=None,A=Add,U=Update,D=Delete
	
	@Override
	public ChartBucketLookUpDTO clone() throws CloneNotSupportedException {
		// Built with new rather than super.clone, so CRUDOperation is not copied and the copy
		// keeps its initial "U".
		ChartBucketLookUpDTO objChartBucketLookUpDTO = new ChartBucketLookUpDTO();
		// A null list stays null in the copy, and an empty list yields a new empty WDObjectList.
		if(null != this.BucketList) {
			IWDObjectList bucketList = new WDObjectList();
			for(int intCount = 0; intCount < this.BucketList.Count(); ++intCount) {
				bucketList.AddItem(((BucketDTO)this.BucketList.GetItem(intCount)).clone());
			}// END for(int intCount = 0; intCount < this.BucketList.Count(); ++intCount) {
			objChartBucketLookUpDTO.BucketList = bucketList;
		}// END if(null != this.BucketList) {
		return(objChartBucketLookUpDTO);
	}// END public ChartBucketLookUpDTO clone() throws CloneNotSupportedException {

	/**
	 * Delegates to equals, so two lookups match when their BucketList values are equal.
	 */
	@Override
	public boolean CompareEntity(Entity value0) {
		return(this.equals(value0));
	}// END public boolean CompareEntity(Entity value0) {

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// A CloneNotSupportedException from clone is rethrown as a DomainException carrying it as
		// the cause, so callers only have to handle DomainException.
		Entity retValue = null;
		try {
			retValue = this.clone();
		} catch(CloneNotSupportedException cns) {
			DomainException objDomainException = new DomainException();
			objDomainException.initCause(cns);
			throw(objDomainException);
		}// END catch(CloneNotSupportedException cns) {
		return(retValue);
	}// END public Entity DeepCloneEntity() throws DomainException {

	@Override
	public String GetEventId() {						
		return(EVENT_ID);
	}// END public String GetEventId() 
	
	@Override
	public String GetClassName() {
		return(this.getClass().getSimpleName());
	}// END public String GetClassName() 
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null BucketList the result is 31 * 1 + 0 = 31.
		result = prime * result + ((BucketList == null) ? 0 : BucketList.hashCode());
		return(result);
	}// END public int hashCode() {

	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		ChartBucketLookUpDTO other = (ChartBucketLookUpDTO) obj;
		if(BucketList == null) {
			if(other.BucketList != null)
				return false;
		} else if(!BucketList.equals(other.BucketList))
			return false;
		return true;
	}// END public boolean equals(Object obj) {
}
