/*
 * Sync data object for one selectable e-log comment: an ID, a locale display name, a list of
 * exclusion comment IDs and an IsSelected flag. clone deep-copies it, cloning each
 * ExclusionCommentIdDTO, and DeepCloneEntity wraps that for the framework. CompareEntity defers to
 * equals, which, like hashCode, covers every field but CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class ElogCommentDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ElogCommentDTO.class).getSerialVersionUID();
	public static final String TAG = "ElogCommentDTO";
	public static final String EVENT_ID = TAG;

	public int CommentId;
	public String CommentLocaleDisplayName;
	/** <code>List<ExclusionCommentIdDTO></code> */
	public IWDObjectList CommentExclusionCommentIds;
	public boolean IsSelected;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public ElogCommentDTO clone() throws CloneNotSupportedException
	{
		// This method itself raises CloneNotSupportedException only through the item clone calls.
		ElogCommentDTO copy = new ElogCommentDTO();
		copy.CommentId = this.CommentId;
		copy.CommentLocaleDisplayName = this.CommentLocaleDisplayName;
		// An empty list becomes a new empty WDObjectList rather than null, so the copy and the
		// original never share a list.
		if (this.CommentExclusionCommentIds != null)
		{
			copy.CommentExclusionCommentIds = new WDObjectList();
			for (int i = 0; i < this.CommentExclusionCommentIds.Count(); i++)
			{
				// Every item must be an ExclusionCommentIdDTO, or the cast throws
				// ClassCastException.
				copy.CommentExclusionCommentIds.AddItem(((ExclusionCommentIdDTO) this.CommentExclusionCommentIds.GetItem(i)).clone());
			}
		}
		copy.IsSelected = this.IsSelected;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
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
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		ElogCommentDTO other = (ElogCommentDTO) obj;
		// List equality rests on the list type's own equals. An original and its clone therefore
		// compare equal only if that equals compares the items by value.
		return CommentId == other.CommentId
				&& Objects.equals(CommentLocaleDisplayName, other.CommentLocaleDisplayName)
				&& Objects.equals(CommentExclusionCommentIds, other.CommentExclusionCommentIds)
				&& IsSelected == other.IsSelected;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + CommentId;
		result = prime * result + Objects.hashCode(CommentLocaleDisplayName);
		result = prime * result + Objects.hashCode(CommentExclusionCommentIds);
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		result = prime * result + Boolean.hashCode(IsSelected);
		return result;
	}
}
