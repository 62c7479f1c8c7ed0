/*
 * Holds one image record as flat fields with no nested objects, so clone() is a plain
 * field-by-field copy and DeepCloneEntity only wraps it for the Entity API. equals compares the
 * seven data fields in turn and returns on the first mismatch. hashCode combines exactly those
 * seven, keeping the two consistent; CRUDOperation and the transient AbsoluteCSSPath are left out
 * of both.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaEntryFeedbackImageResponseUnitDTO extends DataObject implements
        Cloneable {

    /**
     * Not copied by clone() and not compared in equals, so a copy always starts as "U".
     */
    public String CRUDOperation = "U";
    public static final String TAG = SleepApneaEntryFeedbackImageResponseUnitDTO.class
            .getSimpleName();

    public static final String EVENT_ID = SleepApneaEntryFeedbackImageResponseUnitDTO.class
            .getSimpleName();

    public String CategoryName;

    public String FileName;

    public String ImageURL;

    public int NextDownloadFrequency;

    public String ImageRelativeURL;

    public int IsViewed;

    public int IsDownloaded;

    /**
     * transient, so Java serialization skips it. It is copied by clone() but ignored by equals and
     * hashCode.
     */
    public transient String AbsoluteCSSPath;

    /**
     * Always this class's simple name, while GetClassName follows the runtime class and so differs
     * for a subclass.
     */
    @Override
    public String GetEventId() {
        return SleepApneaEntryFeedbackImageResponseUnitDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName() {
        return (getClass().getSimpleName());
    }

    public SleepApneaEntryFeedbackImageResponseUnitDTO clone()
            throws CloneNotSupportedException {
        // Created through the constructor rather than super.clone(), so a field added later
        // reaches the copy only if it is also assigned here.
        SleepApneaEntryFeedbackImageResponseUnitDTO ret = new SleepApneaEntryFeedbackImageResponseUnitDTO();


        ret.CategoryName = CategoryName;

        ret.FileName = FileName;

        ret.ImageURL = ImageURL;
        ret.NextDownloadFrequency = NextDownloadFrequency;
        ret.ImageRelativeURL = ImageRelativeURL;
        ret.IsViewed = IsViewed;
        ret.AbsoluteCSSPath = AbsoluteCSSPath;
        ret.IsDownloaded = IsDownloaded;


        return ret;
    }

    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaEntryFeedbackImageResponseUnitDTO dtoCloneObj = null;

        try {

            dtoCloneObj = clone();
        } catch (CloneNotSupportedException e) {

            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }

        return dtoCloneObj;
    }

    /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
    @Override
    public boolean equals(Object obj) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        // Exact class match, so instances of a subclass never compare equal to this class, and
        // CompareEntity is false for other Entity types.
        if ( getClass() != obj.getClass() )
            return false;
        SleepApneaEntryFeedbackImageResponseUnitDTO other = (SleepApneaEntryFeedbackImageResponseUnitDTO) obj;
        if ( CategoryName == null ) {
            if ( other.CategoryName != null )
                return false;
        } else if ( !CategoryName.equals( other.CategoryName ) )
            return false;
        if ( FileName == null ) {
            if ( other.FileName != null )
                return false;
        } else if ( !FileName.equals( other.FileName ) )
            return false;
        if ( ImageURL == null ) {
            if ( other.ImageURL != null )
                return false;
        } else if ( !ImageURL.equals( other.ImageURL ) )
            return false;
        if ( NextDownloadFrequency != other.NextDownloadFrequency )
            return false;
        if ( ImageRelativeURL == null ) {
            if ( other.ImageRelativeURL != null )
                return false;
        } else if ( !ImageRelativeURL.equals( other.ImageRelativeURL ) )
            return false;
        if ( IsViewed != other.IsViewed )
            return false;
        // Reaching this line means the six earlier fields already match, so this last comparison
        // decides the result.
        return IsDownloaded == other.IsDownloaded;
    }

    @Override
    public int hashCode() {
        // With every string null and every int 0 the result is 31^7, which overflows and wraps to
        // 1742810335. int overflow wraps silently in Java and does not affect consistency with
        // equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( (CategoryName == null) ? 0 : CategoryName.hashCode() );
        result = prime * result + ( (FileName == null) ? 0 : FileName.hashCode() );
        result = prime * result + ( (ImageURL == null) ? 0 : ImageURL.hashCode() );
        result = prime * result + NextDownloadFrequency;
        result = prime * result
                + ( (ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode() );
        result = prime * result + IsViewed;
        result = prime * result + IsDownloaded;
        return result;
    }

}
