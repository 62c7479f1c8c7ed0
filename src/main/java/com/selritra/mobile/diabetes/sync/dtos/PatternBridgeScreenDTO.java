/*
 * Holds the text and image names for one pattern's bridge screen, keyed by an int PatternID and a
 * string DiseaseCombinationID. clone copies every data field into a fresh instance, and
 * PatternDTO.clone calls it for its nested screen. DeepCloneEntity and CompareEntity adapt clone
 * and equals to the framework Entity calls. equals and hashCode cover the same seven fields and
 * leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatternBridgeScreenDTO extends DataObject implements Cloneable
{

	public static final String	TAG					= "PatternBridgeScreenDTO";
	public static final String	EVENT_ID			= "PatternBridgeScreenDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PatternBridgeScreenDTO.class).getSerialVersionUID();

	public String				CRUDOperation		= "U";

	public int			PatternID;
	public String		Title;
	public String		Description;
	public String		ImageName;
	public String		ThumbnailImageName;
	public String		BackgroundImageName;
	public String		DiseaseCombinationID;


	/**
	 * Strings are immutable, so copying the references gives a copy that cannot be changed through
	 * the original. The new instance keeps its own CRUDOperation of "U" rather than this one's.
	 */
	public PatternBridgeScreenDTO clone() throws CloneNotSupportedException
	{

		PatternBridgeScreenDTO clone = new PatternBridgeScreenDTO();

		clone.PatternID = this.PatternID;
		clone.Title = this.Title;
		clone.Description = this.Description;
		clone.ImageName = this.ImageName;
		clone.ThumbnailImageName = this.ThumbnailImageName;
		clone.BackgroundImageName = this.BackgroundImageName;
		clone.DiseaseCombinationID = this.DiseaseCombinationID;


		return clone;
	}

	/**
	 * Returns true only when equals holds, so a null argument or an Entity of any other class
	 * gives false.
	 */
	public boolean CompareEntity(Entity entity)
	{
		if (equals(entity))
		{
			return true;
		}
		return false;
	}

	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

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
		// Because this compares getClass, an instance of a subclass is never equal to this class,
		// even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		PatternBridgeScreenDTO other = (PatternBridgeScreenDTO) obj;

		if (PatternID != other.PatternID)
			return false;

		// Each string field is compared null-safely: two nulls match, null against a value does
		// not, and otherwise String.equals decides.
		if (Title == null)
		{
			if (other.Title != null)
				return false;
		}
		else if (!Title.equals(other.Title))
			return false;

		if (Description == null)
		{
			if (other.Description != null)
				return false;
		}
		else if (!Description.equals(other.Description))
			return false;

		if (ImageName == null)
		{
			if (other.ImageName != null)
				return false;
		}
		else if (!ImageName.equals(other.ImageName))
			return false;

		if (ThumbnailImageName == null)
		{
			if (other.ThumbnailImageName != null)
				return false;
		}
		else if (!ThumbnailImageName.equals(other.ThumbnailImageName))
			return false;

		if (BackgroundImageName == null)
		{
			if (other.BackgroundImageName != null)
				return false;
		}
		else if (!BackgroundImageName.equals(other.BackgroundImageName))
			return false;

		if (DiseaseCombinationID == null)
		{
			if (other.DiseaseCombinationID != null)
				return false;
		}
		else if (!DiseaseCombinationID.equals(other.DiseaseCombinationID))
			return false;
		return true;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The int PatternID enters the hash as it is, and null strings add 0. With every field
		// null or zero the result is 31 to the seventh power (27512614111) wrapped to int, giving
		// 1742810335.
		result = prime * result + PatternID;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((ImageName == null) ? 0 : ImageName.hashCode());
		result = prime * result + ((ThumbnailImageName == null) ? 0 : ThumbnailImageName.hashCode());
		result = prime * result + ((BackgroundImageName == null) ? 0 : BackgroundImageName.hashCode());
		result = prime * result + ((DiseaseCombinationID == null) ? 0 : DiseaseCombinationID.hashCode());
		return result;
	}

}
