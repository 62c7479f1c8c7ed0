/*
 * Carries a record of text fields, a page type and a list of option objects as a `DataObject` with
 * public fields. `clone` copies the scalars and rebuilds the option list, cloning each option.
 * `DeepCloneEntity` and `CompareEntity` go through `clone` and `equals`. `equals` and `hashCode`
 * cover the same eight fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ExampleDTO extends DataObject implements Cloneable
{
	public final static String TAG = "ExampleDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ExampleDTO.class).getSerialVersionUID();
	public final static String EVENT_ID=TAG;
	public String ExampleID;
	public String Title;
	public String Message;
	public int PageType;
	public String Image;
	public String FooterText;
	public String ActionPlanID;
	public IWDObjectList ActionExampleOptionsList;
	
	/**
	 * This field is not copied by `clone`, nor compared or hashed. A copy therefore always holds
	 * "U", and objects that differ only here are equal.
	 */
	public String CRUDOperation = "U";
	
	
	
	@Override
	public ExampleDTO clone() throws CloneNotSupportedException
	{
		
		// The copy is built through the constructor, not `super.clone()`; fields not set below
		// keep their initializer values.
		ExampleDTO exampleDTO = new ExampleDTO();
		
		exampleDTO.ExampleID = ExampleID;
		
		exampleDTO.Title = Title;
		
		exampleDTO.Message = Message;
		
		exampleDTO.PageType = PageType;
		
		exampleDTO.Image = Image;
		
		exampleDTO.FooterText = FooterText;
		
		exampleDTO.ActionPlanID = ActionPlanID;
		
		// A null option list stays null on the copy. Otherwise a new `WDObjectList` is filled, so
		// the two objects never share a list instance.
		if (ActionExampleOptionsList != null)
		{
			IWDObjectList actionExampleOptionsList = new WDObjectList();
			
			for (int loopIndex = 0; loopIndex < ActionExampleOptionsList.Count(); loopIndex++)
				actionExampleOptionsList.AddItem(((OptionDTO) ActionExampleOptionsList.GetItem(loopIndex)).clone());
			
			exampleDTO.ActionExampleOptionsList = actionExampleOptionsList;
		}
		
		return exampleDTO;
	}
	
	@Override
	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// A `CloneNotSupportedException` can come only from an option's `clone`. It is wrapped
			// in a `DomainException` whose cause is the original.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}
	
	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclass instances are never equal to this class.
		if (getClass() != obj.getClass())
			return false;
		ExampleDTO other = (ExampleDTO) obj;
		if (ExampleID == null)
		{
			if (other.ExampleID != null)
				return false;
		}
		else if (!ExampleID.equals(other.ExampleID))
			return false;
		if (Title == null)
		{
			if (other.Title != null)
				return false;
		}
		else if (!Title.equals(other.Title))
			return false;
		if (Message == null)
		{
			if (other.Message != null)
				return false;
		}
		else if (!Message.equals(other.Message))
			return false;
		if (PageType != other.PageType)
			return false;
		if (Image == null)
		{
			if (other.Image != null)
				return false;
		}
		else if (!Image.equals(other.Image))
			return false;
		if (FooterText == null)
		{
			if (other.FooterText != null)
				return false;
		}
		else if (!FooterText.equals(other.FooterText))
			return false;
		if (ActionPlanID == null)
		{
			if (other.ActionPlanID != null)
				return false;
		}
		else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		// List equality is whatever the list type's own `equals` defines. Null matches only null.
		if (ActionExampleOptionsList == null)
		{
			if (other.ActionExampleOptionsList != null)
				return false;
		}
		else if (!ActionExampleOptionsList.equals(other.ActionExampleOptionsList))
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ExampleID == null) ? 0 : ExampleID.hashCode());
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((Message == null) ? 0 : Message.hashCode());
		result = prime * result + PageType;
		result = prime * result + ((Image == null) ? 0 : Image.hashCode());
		result = prime * result + ((FooterText == null) ? 0 : FooterText.hashCode());
		result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		// Hashes the same fields that `equals` compares, so equal objects give equal hash codes.
		result = prime * result + ((ActionExampleOptionsList == null) ? 0 : ActionExampleOptionsList.hashCode());
		return result;
	}
	
}
