/*
 * Carries one feedback message as public fields plus an optional nested meta-info object, and
 * gives it value semantics. clone() builds a fresh instance, copies each data field and clones the
 * nested object, and DeepCloneEntity exposes that copy through the Entity API. equals and hashCode
 * use the same six data fields plus the nested object, so they stay consistent; CRUDOperation and
 * the transient AbsoluteCSSPath take no part in either.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaCheckinFeedbackMessageResponseUnitDTO extends DataObject implements
        Cloneable {

    /**
     * Every instance starts with "U". clone() does not copy this field, so a copy always holds "U"
     * whatever the source held, and equals ignores it.
     */
    public String CRUDOperation = "U";
    public static final String TAG = SleepApneaCheckinFeedbackMessageResponseUnitDTO.class
            .getSimpleName();

    public static final String EVENT_ID = SleepApneaCheckinFeedbackMessageResponseUnitDTO.class
            .getSimpleName();

    public String MessageKey;

    public String MessageContentText;

    public int NextDownloadFrequency;

    public String MessageTrackingId;

    public int IsViewed;

    public long ViewedDateTime;

    public SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO SleepMessageContentInfo;



    /**
     * transient, so Java serialization leaves it out. clone() copies it, but equals and hashCode
     * ignore it, so two objects that differ only here are equal.
     */
    public transient String AbsoluteCSSPath;

    /**
     * Always this class's simple name, whereas GetClassName uses the runtime class and so returns
     * a subclass's own name.
     */
    @Override
    public String GetEventId() {
        return SleepApneaCheckinFeedbackMessageResponseUnitDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName() {
        return (getClass().getSimpleName());
    }

    public SleepApneaCheckinFeedbackMessageResponseUnitDTO clone()
            throws CloneNotSupportedException {
        // Built with the constructor, not super.clone(), so only the fields assigned below reach
        // the copy. Strings are shared by reference, and since they are immutable the copy cannot
        // change the source through them.
        SleepApneaCheckinFeedbackMessageResponseUnitDTO ret = new SleepApneaCheckinFeedbackMessageResponseUnitDTO();


        ret.MessageKey = MessageKey;

        ret.MessageContentText = MessageContentText;

        ret.NextDownloadFrequency = NextDownloadFrequency;
        ret.MessageTrackingId = MessageTrackingId;
        ret.IsViewed = IsViewed;
        ret.AbsoluteCSSPath = AbsoluteCSSPath;
        ret.ViewedDateTime = ViewedDateTime;
        // ret's field starts as null, so a null nested object stays null in the copy; otherwise
        // the copy gets the result of that object's own clone().
        if (null != SleepMessageContentInfo) {
            ret.SleepMessageContentInfo = SleepMessageContentInfo.clone();
        }



        return ret;
    }

    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    /**
     * Rethrows any CloneNotSupportedException from clone(), including one from the nested clone(),
     * as a DomainException with the original as its cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaCheckinFeedbackMessageResponseUnitDTO dtoCloneObj = null;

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
        // Requires the exact same class, so a subclass instance never equals one of this class,
        // and CompareEntity returns false for any other Entity type.
        if ( getClass() != obj.getClass() )
            return false;
        SleepApneaCheckinFeedbackMessageResponseUnitDTO other = (SleepApneaCheckinFeedbackMessageResponseUnitDTO) obj;
        if ( MessageKey == null ) {
            if ( other.MessageKey != null )
                return false;
        } else if ( !MessageKey.equals( other.MessageKey ) )
            return false;
        if ( MessageContentText == null ) {
            if ( other.MessageContentText != null )
                return false;
        } else if ( !MessageContentText.equals( other.MessageContentText ) )
            return false;
        if ( NextDownloadFrequency != other.NextDownloadFrequency )
            return false;
        if ( MessageTrackingId == null ) {
            if ( other.MessageTrackingId != null )
                return false;
        } else if ( !MessageTrackingId.equals( other.MessageTrackingId ) )
            return false;
        if ( IsViewed != other.IsViewed )
            return false;
        if ( ViewedDateTime != other.ViewedDateTime ) {
            return false;
        }
        if ( SleepMessageContentInfo == null ) {
            if ( other.SleepMessageContentInfo != null )
                return false;
        } else if ( !SleepMessageContentInfo.equals( other.SleepMessageContentInfo ) )
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( (MessageKey == null) ? 0 : MessageKey.hashCode() );
        result = prime * result
                + ( (MessageContentText == null) ? 0 : MessageContentText.hashCode() );
        result = prime * result + NextDownloadFrequency;
        result = prime * result
                + ( (MessageTrackingId == null) ? 0 : MessageTrackingId.hashCode() );
        result = prime * result + IsViewed;
        // Folds the 64-bit value into an int by XOR of its high and low halves: 0x100000002 gives
        // 1 ^ 2 = 3.
        result = prime * result + (int) ( ViewedDateTime ^ ( ViewedDateTime >>> 32 ) );
        result = prime * result
                + ( (SleepMessageContentInfo == null) ? 0 : SleepMessageContentInfo.hashCode() );

        return result;
    }
}
