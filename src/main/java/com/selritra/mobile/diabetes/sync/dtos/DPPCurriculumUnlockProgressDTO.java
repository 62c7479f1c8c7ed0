/*
 * Holds one progress record for a course: identifiers, three lesson-state strings and three long
 * date fields. It adds the copying, equality and hashing that the DataObject/Entity contract
 * expects. clone builds a fresh instance and copies each data field, and DeepCloneEntity calls
 * clone and rewraps its checked exception as DomainException. CompareEntity goes through equals,
 * which compares the same nine fields that hashCode mixes, so equal records hash alike.
 * CRUDOperation takes part in neither equality nor hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DPPCurriculumUnlockProgressDTO extends DataObject implements Cloneable {

    /**
     * Takes the value the serialization runtime computes from this class's current shape, so
     * adding, removing or retyping a field changes the UID and breaks compatibility with forms
     * serialized earlier.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(DPPCurriculumUnlockProgressDTO.class).getSerialVersionUID();

    public String CourseID;
    public String LessonCompleted;
    public String LessonInProgress;
    public String TopicID;
    /**
     * Each of the three long dates is compared with == and folded to an int for hashing; the class
     * itself does not check its range.
     */
    public long CourseCompletedDate;
    public String LessonAvailable;
    public String RowVersionID;
    public long MakeUpCourseUnlockDate;
    public long NextCourseUnlockDate;
    /**
     * Set to "U" on every new instance, including the instances clone creates.
     */
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DPPCurriculumUnlockProgressDTO";
    public static final String TAG = "DPPCurriculumUnlockProgressDTO";


    public DPPCurriculumUnlockProgressDTO()
    {
    }


    /**
     * Builds the copy with new rather than Object.clone, so this body itself does not raise
     * CloneNotSupportedException. The strings are shared with the source, and because String is
     * immutable, neither object can change the other's values through them.
     */
    public DPPCurriculumUnlockProgressDTO clone() throws CloneNotSupportedException
    {
        DPPCurriculumUnlockProgressDTO object = new DPPCurriculumUnlockProgressDTO();
        object.CourseID = this.CourseID;
        object.LessonCompleted = this.LessonCompleted;
        object.LessonInProgress = this.LessonInProgress;
        object.TopicID = this.TopicID;
        object.CourseCompletedDate = this.CourseCompletedDate;
        object.LessonAvailable = this.LessonAvailable;
        object.RowVersionID = this.RowVersionID;
        object.MakeUpCourseUnlockDate = this.MakeUpCourseUnlockDate;
        object.NextCourseUnlockDate = this.NextCourseUnlockDate;
        return object;
    }

    @Override
    public boolean CompareEntity(Entity item) {
        // Delegates to equals, so any Entity that is not exactly this class compares unequal.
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
            // initCause keeps the original CloneNotSupportedException reachable for callers that
            // handle only DomainException.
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

        return DPPCurriculumUnlockProgressDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class rather than using instanceof keeps equals symmetric: a
        // subclass instance never equals a base instance.
        if (getClass() != o.getClass()) return false;

        DPPCurriculumUnlockProgressDTO target = (DPPCurriculumUnlockProgressDTO) o;

        // Each reference field follows the same null-safe pattern: two nulls match, null against
        // non-null fails, and otherwise String.equals decides, so "A1" and "a1" differ.
        if (CourseID == null)
        {
            if (target.CourseID != null) return false;
        }
        else if(!CourseID.equals(target.CourseID)) return false;
        if (LessonCompleted == null)
        {
            if (target.LessonCompleted != null) return false;
        }
        else if(!LessonCompleted.equals(target.LessonCompleted)) return false;
        if (LessonInProgress == null)
        {
            if (target.LessonInProgress != null) return false;
        }
        else if(!LessonInProgress.equals(target.LessonInProgress)) return false;
        if (TopicID == null)
        {
            if (target.TopicID != null) return false;
        }
        else if(!TopicID.equals(target.TopicID)) return false;
        if (CourseCompletedDate != target.CourseCompletedDate) return false;
        if (LessonAvailable == null)
        {
            if (target.LessonAvailable != null) return false;
        }
        else if(!LessonAvailable.equals(target.LessonAvailable)) return false;
        if (RowVersionID == null)
        {
            if (target.RowVersionID != null) return false;
        }
        else if(!RowVersionID.equals(target.RowVersionID)) return false;
        if (MakeUpCourseUnlockDate != target.MakeUpCourseUnlockDate) return false;
        if (NextCourseUnlockDate != target.NextCourseUnlockDate) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Starts at 1 and multiplies by 31 before adding each field, so field order affects the
        // result; a null string contributes 0.
        result = prime * result + ((CourseID == null) ? 0 : CourseID.hashCode());
        result = prime * result + ((LessonCompleted == null) ? 0 : LessonCompleted.hashCode());
        result = prime * result + ((LessonInProgress == null) ? 0 : LessonInProgress.hashCode());
        result = prime * result + ((TopicID == null) ? 0 : TopicID.hashCode());
        // Folds the long into an int by XOR of its high and low halves; for example, 0x1_0000_0001
        // gives 1 ^ 1 = 0, the same hash contribution as a date of 0.
        result = prime * result + (int) (CourseCompletedDate ^ (CourseCompletedDate >>> 32));
        result = prime * result + ((LessonAvailable == null) ? 0 : LessonAvailable.hashCode());
        result = prime * result + ((RowVersionID == null) ? 0 : RowVersionID.hashCode());
        result = prime * result + (int) (MakeUpCourseUnlockDate ^ (MakeUpCourseUnlockDate >>> 32));
        result = prime * result + (int) (NextCourseUnlockDate ^ (NextCourseUnlockDate >>> 32));
        return result;
    }

}
