/*
 * Holds a resources response as a data object with two object lists, AllCategories and
 * AudioDetails. It reports its simple class name and a fixed event id to the data layer.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class to represent a ResourcesResponse DTO
 * 
 * 
 */
public class ResourcesResponseDTO extends DataObject
{	
	public static final String EVENT_ID = "ResourcesResponseDTO";
	public static final String TAG = "ResourcesResponseDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ResourcesResponseDTO.class).getSerialVersionUID();
	/**
	 * Starts as "U". This class defines no clone, equals or hashCode of its own, so those come
	 * from DataObject or Object.
	 */
	public String CRUDOperation = "U";
	
	public IWDObjectList AllCategories;
	public IWDObjectList AudioDetails;
	
	
	
	/**
	 * Constructor.
	 */
	public ResourcesResponseDTO()
	{
		super();
	}
	
	
		
	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}


	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetEventId()
	 */
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
