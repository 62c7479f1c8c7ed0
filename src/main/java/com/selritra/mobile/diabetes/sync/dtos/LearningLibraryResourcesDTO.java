/*
 * Holds a user's state for one learning library item: ids, content type, like, favourite and read
 * flags, and like and favourite counts. It supports value equality and copying for the framework's
 * Entity contract. clone fills a fresh instance from the eight data fields. equals and hashCode
 * cover the same eight fields, leaving out CRUDOperation. CompareEntity and DeepCloneEntity are
 * thin wrappers over equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class LearningLibraryResourcesDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(LearningLibraryResourcesDTO.class).getSerialVersionUID();
	public static final String TAG = "LearningLibraryResourcesDTO";
	public static final String EVENT_ID = TAG;

	public String LibraryItemId;
	public String ItemId;
	public int ContentType;
	/**
	 * The three status fields are plain ints compared exactly, so any two different numbers make
	 * two items unequal.
	 */
	public int LikeUnlikeStatus;
	public int FavoriteStatus;
	public int ReadUnreadStatus;
	/**
	 * A long, hashed with Long.hashCode, which folds the upper 32 bits into the lower 32.
	 */
	public long FavouriteCount;
	public long LikeCount;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public LearningLibraryResourcesDTO clone() throws CloneNotSupportedException
	{
		// Every copied field is a string or a primitive, so the copy is fully independent, and its
		// CRUDOperation resets to "U".
		LearningLibraryResourcesDTO copy = new LearningLibraryResourcesDTO();
		copy.LibraryItemId = this.LibraryItemId;
		copy.ItemId = this.ItemId;
		copy.ContentType = this.ContentType;
		copy.LikeUnlikeStatus = this.LikeUnlikeStatus;
		copy.FavoriteStatus = this.FavoriteStatus;
		copy.ReadUnreadStatus = this.ReadUnreadStatus;
		copy.FavouriteCount = this.FavouriteCount;
		copy.LikeCount = this.LikeCount;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Null or an Entity of any other class gives false, because equals checks the exact class.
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
			// A clone failure reaches callers as a DomainException with the original as its cause.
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
		// Uses getClass, not instanceof, so subclass instances never compare equal to this type.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		LearningLibraryResourcesDTO other = (LearningLibraryResourcesDTO) obj;
		return Objects.equals(LibraryItemId, other.LibraryItemId)
				&& Objects.equals(ItemId, other.ItemId)
				&& ContentType == other.ContentType
				&& LikeUnlikeStatus == other.LikeUnlikeStatus
				&& FavoriteStatus == other.FavoriteStatus
				&& ReadUnreadStatus == other.ReadUnreadStatus
				&& FavouriteCount == other.FavouriteCount
				&& LikeCount == other.LikeCount;
	}

	@Override
	public int hashCode()
	{
		// Example: with null ids, every int 0, FavouriteCount 0 and LikeCount 5, the result is 1
		// times 31 eight times plus 5, which is 31^8 + 5 wrapped to an int. For a count that fits
		// in 32 bits, Long.hashCode returns the count itself. Sums wrap silently on int overflow.
		final int prime = 31;
		int result = 1;
		result = prime * result + Objects.hashCode(LibraryItemId);
		result = prime * result + Objects.hashCode(ItemId);
		result = prime * result + ContentType;
		result = prime * result + LikeUnlikeStatus;
		result = prime * result + FavoriteStatus;
		result = prime * result + ReadUnreadStatus;
		result = prime * result + Long.hashCode(FavouriteCount);
		result = prime * result + Long.hashCode(LikeCount);
		return result;
	}
}
