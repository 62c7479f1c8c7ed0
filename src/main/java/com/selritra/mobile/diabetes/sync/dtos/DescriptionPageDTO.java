/*
 * Holds the content of one description page, namely title, message, page type, image, footer and
 * action plan id, plus an optional nested DescriptionButtonDTO. clone copies the plain fields and
 * gives the copy its own button through that button's clone. DeepCloneEntity rewraps the checked
 * exception as DomainException. equals and hashCode cover all seven data fields, handing the
 * button part to DescriptionButtonDTO's field-wise equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DescriptionPageDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(DescriptionPageDTO.class).getSerialVersionUID();

    public String Title;
    public String Message;
    /**
     * Compared with == and hashed directly; the class defines no named values for it and does not
     * check its range.
     */
    public int PageType;
    public String Image;
    public String FooterText;
    /**
     * Owned by the page: clone gives the copy a separate button instance, so changing the copy's
     * button never touches the source's.
     */
    public DescriptionButtonDTO PositiveButton;
    public String ActionPlanID;
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DescriptionPageDTO";
    public static final String TAG = "DescriptionPageDTO";


    public DescriptionPageDTO()
    {
    }


    public DescriptionPageDTO clone() throws CloneNotSupportedException
    {
        DescriptionPageDTO object = new DescriptionPageDTO();
        object.Title = this.Title;
        object.Message = this.Message;
        object.PageType = this.PageType;
        object.Image = this.Image;
        object.FooterText = this.FooterText;
        object.ActionPlanID = this.ActionPlanID;
        // A null button stays null in the copy.
        if (this.PositiveButton != null)
        {
            // This nested call declares CloneNotSupportedException, which is why clone keeps its
            // throws clause and DeepCloneEntity keeps its catch.
            object.PositiveButton = this.PositiveButton.clone();
        }
        return object;
    }

    @Override
    public boolean CompareEntity(Entity item) {
        return equals(item);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {

        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The original exception is kept as the cause of the DomainException.
            DomainException newex = new DomainException();
            newex.initCause(e);
            throw newex;
        }
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return DescriptionPageDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means a subclass page never equals a base page.
        if (getClass() != o.getClass()) return false;

        DescriptionPageDTO target = (DescriptionPageDTO) o;

        if (Title == null)
        {
            if (target.Title != null) return false;
        }
        else if(!Title.equals(target.Title)) return false;
        if (Message == null)
        {
            if (target.Message != null) return false;
        }
        else if(!Message.equals(target.Message)) return false;
        if (PageType != target.PageType) return false;
        if (Image == null)
        {
            if (target.Image != null) return false;
        }
        else if(!Image.equals(target.Image)) return false;
        if (FooterText == null)
        {
            if (target.FooterText != null) return false;
        }
        else if(!FooterText.equals(target.FooterText)) return false;
        if (ActionPlanID == null)
        {
            if (target.ActionPlanID != null) return false;
        }
        else if(!ActionPlanID.equals(target.ActionPlanID)) return false;
        // Uses DescriptionButtonDTO.equals, which compares its five fields, so two pages holding
        // separate but identical buttons are equal.
        if (PositiveButton == null)
        {
            if (target.PositiveButton != null) return false;
        }
        else if(!PositiveButton.equals(target.PositiveButton)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((Title == null) ? 0 : Title.hashCode());
        result = prime * result + ((Message == null) ? 0 : Message.hashCode());
        result = prime * result + PageType;
        result = prime * result + ((Image == null) ? 0 : Image.hashCode());
        result = prime * result + ((FooterText == null) ? 0 : FooterText.hashCode());
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        // Takes the button's own hashCode, which keeps hashing consistent with the field-wise
        // button comparison in equals; a null button contributes 0.
        result = prime * result + ((PositiveButton == null) ? 0 : PositiveButton.hashCode());
        return result;
    }

}
