/*
 * Describes one feedback image by category, file name, two URL strings, a download frequency and
 * viewed and downloaded flags. clone copies every field except CRUDOperation, including the
 * transient AbsoluteCSSPath. equals and hashCode leave out both AbsoluteCSSPath and CRUDOperation.
 * As a result, a copy compares equal to its original, and so do two units that differ only in
 * those two fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackImageResponseUnitDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(WeightFeedbackImageResponseUnitDTO.class).getSerialVersionUID();
    public static final String TAG = "WeightFeedbackImageResponseUnitDTO";
    public static final String EVENT_ID = TAG;

    public String CategoryName;
    public String FileName;
    public String ImageURL;
    public int NextDownloadFrequency;
    public String ImageRelativeURL;
    /**
     * Marked transient, so default Java serialization skips it. It is also excluded from equals
     * and hashCode, so changing it never alters equality or the hash.
     */
    public transient String AbsoluteCSSPath;
    /**
     * IsViewed and IsDownloaded are ints rather than booleans. No codes are defined for them here,
     * and each is compared by exact value.
     */
    public int IsViewed;
    public int IsDownloaded;

    /**
     * Every instance starts at "U". clone does not carry this field over, and equality ignores it.
     */
    public String CRUDOperation = "U";

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public WeightFeedbackImageResponseUnitDTO clone( ) throws CloneNotSupportedException
    {
        // The copy is built with new instead of super.clone. All string fields are shared with the
        // original because strings are immutable.
        WeightFeedbackImageResponseUnitDTO clonedObj = new WeightFeedbackImageResponseUnitDTO();

        clonedObj.CategoryName = this.CategoryName;
        clonedObj.FileName = this.FileName;
        clonedObj.ImageURL = this.ImageURL;
        clonedObj.NextDownloadFrequency = this.NextDownloadFrequency;
        clonedObj.ImageRelativeURL = this.ImageRelativeURL;
        clonedObj.IsViewed = this.IsViewed;
        // The path is copied even though equality ignores it, so the copy keeps whatever path the
        // original held in memory.
        clonedObj.AbsoluteCSSPath = this.AbsoluteCSSPath;
        clonedObj.IsDownloaded = this.IsDownloaded;

        return clonedObj;
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.Entity#DeepCloneEntity()
     */
    @Override
    public Entity DeepCloneEntity( ) throws DomainException
    {
        try
        {
            // A CloneNotSupportedException is rethrown as a DomainException with the original kept
            // as its cause.
            return (clone());
        }
        catch (CloneNotSupportedException exception)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(exception);
            throw domainException;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
     */
    @Override
    public boolean CompareEntity( Entity anotherEntity )
    {
        // Delegates to equals, so an Entity of any other class, or null, is never equal.
        return this.equals(anotherEntity);
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetClassName()
     */
    @Override
    public String GetClassName( )
    {
        return (getClass().getSimpleName());
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetEventId()
     */
    @Override
    public String GetEventId( )
    {
        return (EVENT_ID);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals this one, which keeps
        // equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        WeightFeedbackImageResponseUnitDTO other = (WeightFeedbackImageResponseUnitDTO) obj;
        if (CategoryName == null) {
            if (other.CategoryName != null)
                return false;
        } else if (!CategoryName.equals(other.CategoryName))
            return false;
        if (FileName == null) {
            if (other.FileName != null)
                return false;
        } else if (!FileName.equals(other.FileName))
            return false;
        if (ImageURL == null) {
            if (other.ImageURL != null)
                return false;
        } else if (!ImageURL.equals(other.ImageURL))
            return false;
        if (NextDownloadFrequency != other.NextDownloadFrequency)
            return false;
        if (ImageRelativeURL == null) {
            if (other.ImageRelativeURL != null)
                return false;
        } else if (!ImageRelativeURL.equals(other.ImageRelativeURL))
            return false;
        if (IsViewed != other.IsViewed)
            return false;
        if (IsDownloaded != other.IsDownloaded)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Starts at 1 and applies seven steps of 31*result plus the field's hash, with a null
        // string adding 0. With every string null and every int 0 the result is 31^7 =
        // 27512614111, which overflows int and wraps to 1742810335.
        result = prime * result
                + ((CategoryName == null) ? 0 : CategoryName.hashCode());
        result = prime * result
                + ((FileName == null) ? 0 : FileName.hashCode());
        result = prime * result
                + ((ImageURL == null) ? 0 : ImageURL.hashCode());
        result = prime * result + NextDownloadFrequency;
        result = prime * result
                + ((ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode());
        result = prime * result + IsViewed;
        result = prime * result + IsDownloaded;
        return result;
    }

    
}
