/*
 * Holds one comment category, with its ID and description and a list of comments in that category.
 * clone copies each comment in the list, and equals and hashCode compare the ID, the description
 * and the list. CRUDOperation is not part of cloning or comparison.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ElogCommentCategoryLookUpDTO extends DataObject implements Cloneable
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ElogCommentCategoryLookUpDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ElogCommentCategoryLookUpDTO";
	public int					CommentCategoryId;
	public String				CommentCategoryDescription;

	/**
	 * The list is expected to hold ElogCommentDTO items, because clone casts each element to that
	 * type.
	 */
	public IWDObjectList CommentList;
	public String				CRUDOperation		= "U";
	public static final String	EVENT_ID			= "ElogCommentCategoryLookUpDTO";

	/**
	 * The ID and the description are copied directly. The comment list is rebuilt, so adding to or
	 * removing from the copy's list leaves this object's list unchanged.
	 */
	public ElogCommentCategoryLookUpDTO clone() throws CloneNotSupportedException
	{
		ElogCommentCategoryLookUpDTO dto = new ElogCommentCategoryLookUpDTO();
		dto.CommentCategoryId = this.CommentCategoryId;
		dto.CommentCategoryDescription = this.CommentCategoryDescription;
		if (this.CommentList != null)
		{
			IWDObjectList temp = new WDObjectList();
			for (int i = 0; i < this.CommentList.Count(); i++)
			{
				// If any element is not an ElogCommentDTO, the cast throws ClassCastException and
				// the copy is never finished.
				temp.AddItem(((ElogCommentDTO) this.CommentList.GetItem(i)).clone());
			}
			dto.CommentList = temp;
		}
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

	/**
	 * A CloneNotSupportedException from clone is rethrown as a DomainException, with the original
	 * exception attached as its cause.
	 */
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException dex = new DomainException();
			dex.initCause(e);
			throw dex;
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

	/**
	 * Null and non-null values for the description or the list are handled separately, so two
	 * nulls count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (this.getClass() != obj.getClass())
		{
			return false;
		}
		ElogCommentCategoryLookUpDTO other = (ElogCommentCategoryLookUpDTO) obj;
		if (this.CommentCategoryId != other.CommentCategoryId)
		{
			return false;
		}
		if (this.CommentCategoryDescription == null)
		{
			if (other.CommentCategoryDescription != null)
			{
				return false;
			}
		}
		else if (!this.CommentCategoryDescription.equals(other.CommentCategoryDescription))
		{
			return false;
		}
		if (this.CommentList == null)
		{
			if (other.CommentList != null)
			{
				return false;
			}
		}
		else if (!this.CommentList.equals(other.CommentList))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + this.CommentCategoryId;
		// A null description adds 0. Otherwise it adds the String hash.
		result = prime * result + ((this.CommentCategoryDescription == null) ? 0 : this.CommentCategoryDescription
				.hashCode());
		result = prime * result + ((this.CommentList == null) ? 0 : this.CommentList.hashCode());
		return result;
	}

}
