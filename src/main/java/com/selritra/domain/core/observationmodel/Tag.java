/*
 * Holds a numeric tag id and its text, validated on construction and again on cloning. Equality is
 * by id, and by text only when both ids are 0.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class Tag extends CloneableEntity
{
	public static final String CLASS_NAME = "Tag";
	
	private int tagId;
	private String tagText;
	
	/**
	 * Validate throws InvalidDataException for a negative id; the setters below skip this check.
	 */
	public Tag(int tagId, String tagText) throws InvalidDataException
	{
		this.tagId = tagId;
		this.tagText = tagText;
		Validate();
	}
	
	private boolean Validate() throws InvalidDataException
	{
		IStringService stringService;
		
		if (tagId < 0)
		{
			throw new InvalidDataException();
		}
		
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		
		if (tagId == 0)
		{
			// An empty text is tolerated for a tag without id
			stringService.IsNullOrEmpty(tagText);
		}
		
		return true;
	}
	
	@Override
	public boolean CompareEntity(Entity obj)
	{
		IRuntimeTypeIdentifier runtimeTypeIdentifier;
		IStringService stringService;
		runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		if (runtimeTypeIdentifier.CompareTypes(this, obj))
		{
			// Example: Tag(5,"a") equals Tag(5,"b") because the ids decide, while Tag(0,"a") and
			// Tag(0,"b") differ because id 0 falls back to the text.
			if (((Tag) obj).tagId == tagId)
			{
				if (((Tag) obj).tagId == 0 && tagId == 0)
				{
					return stringService.IsEqual(((Tag) obj).GetTagText(), tagText);
				}
				
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public Entity DeepCloneEntity() throws InvalidDataException
	{
		// Goes back through the constructor, so a tag given a negative id through SetTagId makes
		// cloning throw InvalidDataException.
		return (new Tag(tagId, tagText));
	}

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

	public int GetTagId() 
	{
		return tagId;
	}

	public String GetTagText() 
	{
		return tagText;
	}

	public void SetTagId(int tagId)
	{
		this.tagId = tagId;
	}
	
	public void SetTagText(String tagText)
	{
		this.tagText = tagText;
	}
}
