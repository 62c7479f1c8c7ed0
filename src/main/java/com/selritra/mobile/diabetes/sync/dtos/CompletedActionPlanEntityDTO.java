/*
 * Describes one completed action plan entry: its plan, pattern and entry ids, display title and
 * image, completion time, notification flag and status codes. Every field is a String or a
 * primitive, so clone produces a fully independent copy with plain assignments, and
 * DeepCloneEntity hands that copy out as an Entity. equals, hashCode and CompareEntity all rest on
 * the same nine fields, so entries built from identical values are interchangeable as set members
 * or map keys.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * A completed action plan entry.
 *
 */
public class CompletedActionPlanEntityDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(CompletedActionPlanEntityDTO.class).
    		getSerialVersionUID();
    
    public static final String EVENT_ID = "CompletedActionPlanEntityDTO";
    public static final String TAG = EVENT_ID;
    
    /**
     * Codes for ReviewedStatus; a new instance holds the int default 0, which is neither of them.
     */
    public static final int REVIEWED = 1;
    public static final int NOT_REVIEWED = 2;
    
    public String ActionPlanID;
    public String PatternID;
    public String ActionPlanEntryID;
    public String Title;
    public String Image;
    public long CompletedDate;
    public int ShowNotification;
    /**
     * Codes for ShowNotification, which is stored as an int rather than a boolean; 0, the default,
     * matches neither code.
     */
    public  static final int SHOW_NOTIFICATION_TRUE = 1;
    public  static final int SHOW_NOTIFICATION_FALSE= 2;
    public int Status;
    public int ReviewedStatus;

    /**
     * CRUD operation: Create, Update, or Delete
     */
    public String CRUDOperation = "U";

    /**
     * With only Strings and primitives, assigning each field gives a copy that shares no mutable
     * state with the source.
     */
    @Override
    public CompletedActionPlanEntityDTO clone() throws CloneNotSupportedException
    {
        CompletedActionPlanEntityDTO that;

        that = new CompletedActionPlanEntityDTO();
        
        that.ActionPlanID = this.ActionPlanID;
        that.PatternID = this.PatternID;
        that.ActionPlanEntryID = this.ActionPlanEntryID;
        that.Title = this.Title;
        that.Image = this.Image;
        that.CompletedDate = this.CompletedDate;
        that.ShowNotification = this.ShowNotification;
        that.Status = this.Status;
        that.ReviewedStatus = this.ReviewedStatus;

        return that;
    }

    @Override
    public boolean CompareEntity(Entity entity) 
    {
        return this.equals(entity);
    }

    /**
     * Converts a CloneNotSupportedException into a DomainException that carries it as its cause.
     */
    @Override
    public Entity DeepCloneEntity()
    throws DomainException
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() 
    {
	    return EVENT_ID;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        result = prime * result + ((PatternID == null) ? 0 : PatternID.hashCode());
        result = prime * result + ((ActionPlanEntryID == null) ? 0 : ActionPlanEntryID.hashCode());
        result = prime * result + ((Title == null) ? 0 : Title.hashCode());
        result = prime * result + ((Image == null) ? 0 : Image.hashCode());
        // Folds the 64-bit completion time into 32 bits by XORing its halves, the same result
        // Long.hashCode gives.
        result = prime * result + (int)(CompletedDate ^ (CompletedDate >>> 32));
        result = prime * result + ShowNotification;
        result = prime * result + Status;
        result = prime * result + ReviewedStatus;
        
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance with the same field values still compares
        // unequal.
        if (getClass() != obj.getClass())
            return false;
        CompletedActionPlanEntityDTO other = (CompletedActionPlanEntityDTO)obj;

        if (ActionPlanID == null) 
        {
            if (other.ActionPlanID != null)
                return false;
        } 
        else if (!ActionPlanID.equals(other.ActionPlanID))
            return false;
        
        if (PatternID == null) 
        {
            if (other.PatternID != null)
                return false;
        } 
        else if (!PatternID.equals(other.PatternID))
            return false;
        
        
        if (ActionPlanEntryID == null) 
        {
            if (other.ActionPlanEntryID != null)
                return false;
        } 
        else if (!ActionPlanEntryID.equals(other.ActionPlanEntryID))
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

        // Compared as raw long values, so the same moment stored with different precision counts
        // as a different entry.
        if (CompletedDate != other.CompletedDate)
            return false;
        
        if (ShowNotification != other.ShowNotification)
            return false;
        
        if (Status != other.Status)
            return false;
        if (ReviewedStatus != other.ReviewedStatus)
            return false;

        return true;
    }

}
