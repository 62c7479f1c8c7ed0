/*
 * Sync payload holding an item's id, four more strings, three int status flags and three long
 * counts. clone copies each data field into a fresh instance, DeepCloneEntity hands that copy out
 * through the framework's Entity contract, and CompareEntity defers to equals. As a result,
 * copying and comparing both ignore CRUDOperation. equals and hashCode read the same eleven
 * fields, so equal objects always get equal hashes.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class LivingWithDiabetesDTO extends DataObject implements Cloneable
{
	/**
	 * Read from ObjectStreamClass when the class initialises rather than written as a literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(LivingWithDiabetesDTO.class).getSerialVersionUID();
	public static final String TAG = "LivingWithDiabetesDTO";
	public static final String EVENT_ID = TAG;

	public String LivingWithDiabetesId;
	public String Title;
	public String ImageUrl;
	public String Content;
	/**
	 * The status flags are plain ints with no range check here, and any value takes part in equals
	 * and hashCode.
	 */
	public int LikeUnlikeStatus;
	public int FavoriteStatus;
	public int ReadUnreadStatus;
	public String Disclaimer;
	public long FavoriteCount;
	public long LikeCount;
	public long UnlikeCount;
	/**
	 * Starts at "U" on every new instance, including each clone, and is left out of equals and
	 * hashCode.
	 */
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public LivingWithDiabetesDTO clone() throws CloneNotSupportedException
	{
		LivingWithDiabetesDTO copy = new LivingWithDiabetesDTO();
		// Strings are shared by reference, and String is immutable, so later edits to the
		// original's fields never reach the copy.
		copy.LivingWithDiabetesId = this.LivingWithDiabetesId;
		copy.Title = this.Title;
		copy.ImageUrl = this.ImageUrl;
		copy.Content = this.Content;
		copy.LikeUnlikeStatus = this.LikeUnlikeStatus;
		copy.FavoriteStatus = this.FavoriteStatus;
		copy.ReadUnreadStatus = this.ReadUnreadStatus;
		copy.Disclaimer = this.Disclaimer;
		copy.FavoriteCount = this.FavoriteCount;
		copy.LikeCount = this.LikeCount;
		copy.UnlikeCount = this.UnlikeCount;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Null or an Entity of any other class yields false through the class check in equals.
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
			// DomainException is built with no arguments, so initCause is what keeps the
			// CloneNotSupportedException reachable to callers.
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
		// Compares exact classes rather than using instanceof, so a subclass instance never equals
		// a LivingWithDiabetesDTO.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		LivingWithDiabetesDTO other = (LivingWithDiabetesDTO) obj;
		return Objects.equals(LivingWithDiabetesId, other.LivingWithDiabetesId)
				&& Objects.equals(Title, other.Title)
				&& Objects.equals(ImageUrl, other.ImageUrl)
				&& Objects.equals(Content, other.Content)
				&& LikeUnlikeStatus == other.LikeUnlikeStatus
				&& FavoriteStatus == other.FavoriteStatus
				&& ReadUnreadStatus == other.ReadUnreadStatus
				&& Objects.equals(Disclaimer, other.Disclaimer)
				&& FavoriteCount == other.FavoriteCount
				&& LikeCount == other.LikeCount
				&& UnlikeCount == other.UnlikeCount;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each step multiplies by 31 before adding, so field order matters and int overflow simply
		// wraps. With every field null or zero the result is 31^11 reduced to an int.
		result = prime * result + Objects.hashCode(LivingWithDiabetesId);
		result = prime * result + Objects.hashCode(Title);
		result = prime * result + Objects.hashCode(ImageUrl);
		result = prime * result + Objects.hashCode(Content);
		result = prime * result + LikeUnlikeStatus;
		result = prime * result + FavoriteStatus;
		result = prime * result + ReadUnreadStatus;
		result = prime * result + Objects.hashCode(Disclaimer);
		result = prime * result + Long.hashCode(FavoriteCount);
		result = prime * result + Long.hashCode(LikeCount);
		result = prime * result + Long.hashCode(UnlikeCount);
		return result;
	}
}
