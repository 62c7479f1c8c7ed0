/*
 * Holds one inspiration message: id, set number, title, image category and content. It supports
 * value equality and copying for the framework's Entity contract. clone copies the five data
 * fields into a fresh instance, and equals and hashCode cover exactly those fields. CompareEntity
 * and DeepCloneEntity simply route to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class InspirationMessageDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(InspirationMessageDTO.class).getSerialVersionUID();
	public static final String TAG = "InspirationMessageDTO";
	public static final String EVENT_ID = TAG;

	public String ID;
	public int SetNumber;
	public String MessageTitle;
	public String ImageCategory;
	public String Content;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public InspirationMessageDTO clone() throws CloneNotSupportedException
	{
		// Created with new, so the copy's CRUDOperation is the default "U" rather than the
		// source's value. All copied fields are strings or ints, so sharing them is enough.
		InspirationMessageDTO copy = new InspirationMessageDTO();
		copy.ID = this.ID;
		copy.SetNumber = this.SetNumber;
		copy.MessageTitle = this.MessageTitle;
		copy.ImageCategory = this.ImageCategory;
		copy.Content = this.Content;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Because equals checks the exact class, any other Entity type or null gives false.
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			// Wraps the checked exception so callers only see DomainException, with the original
			// kept as its cause.
			DomainException domainException = new DomainException();
			domainException.initCause(except);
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

	/**
	 * Compares every field except CRUDOperation; hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// The exact-class match keeps a subclass from being equal to this type.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		InspirationMessageDTO other = (InspirationMessageDTO) obj;
		return Objects.equals(ID, other.ID)
				&& SetNumber == other.SetNumber
				&& Objects.equals(MessageTitle, other.MessageTitle)
				&& Objects.equals(ImageCategory, other.ImageCategory)
				&& Objects.equals(Content, other.Content);
	}

	@Override
	public int hashCode()
	{
		// Example: with null strings and SetNumber 2, the result goes 1, 31, 963, 29853, 925443,
		// and ends at 28688733.
		final int prime = 31;
		int result = 1;
		result = prime * result + Objects.hashCode(ID);
		result = prime * result + SetNumber;
		result = prime * result + Objects.hashCode(MessageTitle);
		result = prime * result + Objects.hashCode(ImageCategory);
		result = prime * result + Objects.hashCode(Content);
		return result;
	}
}
