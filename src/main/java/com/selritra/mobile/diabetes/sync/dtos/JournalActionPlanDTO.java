/*
 * Carries one journal action plan (id, title, image, action plan id and a description page) as a
 * DataObject that can be copied and compared. clone copies the scalar fields and takes the page
 * from DescriptionPageDTO.clone, and DeepCloneEntity exposes that copy as an Entity.
 * CompareEntity, equals and hashCode all use the same five fields, and CRUDOperation takes part in
 * none of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalActionPlanDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalActionPlanDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalActionPlanDTO";
	public static final String TAG = "JournalActionPlanDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	public int ID;

	public String Title;
	
	public String Image;
	
	public String ActionPlanID;
	
	public DescriptionPageDTO DescriptionPage;

	
	public JournalActionPlanDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
	@Override
	public JournalActionPlanDTO clone() throws CloneNotSupportedException
	{
		// The strings are shared with the source. CRUDOperation is not copied, so the copy starts
		// at "U".
		JournalActionPlanDTO clonedVoiceOption = new JournalActionPlanDTO();

		clonedVoiceOption.ID = ID;
		clonedVoiceOption.Title = Title;
		clonedVoiceOption.Image = Image;
		clonedVoiceOption.ActionPlanID = ActionPlanID;
		
		// A null page stays null in the copy; otherwise the copy holds whatever
		// DescriptionPage.clone returns.
		if (DescriptionPage != null)
		{
			clonedVoiceOption.DescriptionPage = DescriptionPage.clone(); 
		}
		
		return clonedVoiceOption;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{	
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
				
		// A CloneNotSupportedException, including one raised by the page's clone, is rethrown as a
		// DomainException with the original as its cause.
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainEx = new DomainException();
			domainEx.initCause(e);
			throw domainEx;
		}
				
	}

	
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// Each field is folded in as result = 31 * result + h, with null counting as 0, so the
		// hash depends on field order. With ID 5 and every reference null, 36 is multiplied by 31
		// four times, giving 33246756.
		result = prime * result + ID;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((Image == null) ? 0 : Image.hashCode());
		result = prime * result
				+ ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		result = prime * result
				+ ((DescriptionPage == null) ? 0 : DescriptionPage.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JournalActionPlanDTO other = (JournalActionPlanDTO) obj;
		if (ID != other.ID)
			return false;
		if (Title == null) 
		{
			if (other.Title != null)
				return false;
		} 
		else if (!Title.equals(other.Title))
			return false;
		if (Image == null) 
		{
			if (other.Image != null)
				return false;
		} 
		else if (!Image.equals(other.Image))
			return false;
		if (ActionPlanID == null) 
		{
			if (other.ActionPlanID != null)
				return false;
		} 
		else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		// The page is compared through DescriptionPageDTO.equals, so that class's idea of equality
		// decides the result.
		if (DescriptionPage == null) 
		{
			if (other.DescriptionPage != null)
				return false;
		} 
		else if (!DescriptionPage.equals(other.DescriptionPage))
			return false;
		return true;
	}

	
}
