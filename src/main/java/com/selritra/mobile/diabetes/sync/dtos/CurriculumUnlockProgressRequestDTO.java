/*
 * Carries a course ID, a lesson ID, a row version ID and an int completion flag, with a
 * CRUDOperation flag that defaults to "U". Equality and hashing cover all four fields, so two
 * objects with different RowversionID values are unequal even when they name the same course and
 * lesson. clone copies the four fields, and DeepCloneEntity wraps clone behind the framework's
 * DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CurriculumUnlockProgressRequestDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CurriculumUnlockProgressRequestDTO.class).getSerialVersionUID();
	public static final String TAG="CurriculumUnlockProgressRequestDTO";
	public static final String EVENT_ID="CurriculumUnlockProgressRequestDTO";
	public String CourseID;
	public String LessonID;
	public String RowversionID;
	/**
	 * Holds IS_COURSE_COMPLETED_YES (1) or IS_COURSE_COMPLETED_NO (2); a fresh instance holds 0,
	 * which is neither.
	 */
	public int IsCourseCompleted;
	public static final int IS_COURSE_COMPLETED_YES = 1;
	public static final int IS_COURSE_COMPLETED_NO = 2;
	public String CRUDOperation="U";
	
		@Override
		public boolean CompareEntity(com.selritra.framework.Entity input) {
			return this.equals(input);
			
		}
		
		
		
		
		@Override
		public String GetClassName() {
			return this.getClass().getSimpleName();
		}
		/**
		 * Copies the four values into a new instance; the ID strings are shared, which is enough
		 * because String is immutable.
		 */
		@Override
		public CurriculumUnlockProgressRequestDTO clone() throws CloneNotSupportedException {
			CurriculumUnlockProgressRequestDTO clone = new CurriculumUnlockProgressRequestDTO();
			clone.CourseID = this.CourseID;
			clone.LessonID = this.LessonID;
			clone.RowversionID = this.RowversionID;
			clone.IsCourseCompleted = this.IsCourseCompleted;
			return clone;
		}
		
		@Override
		public Entity DeepCloneEntity() throws DomainException {
			try {
				return (Entity) this.clone();
			} catch (CloneNotSupportedException e) {
				DomainException de = new DomainException();
				de.initCause(e);
				throw de;

			}
		}
		@Override
		public String GetEventId() {
			return "CurriculumUnlockProgressRequestDTO";
		}


		/**
		 * The three IDs are hashed in declaration order and the flag is then added as is; with all
		 * IDs null and the flag 1 the running result goes 31, 961, 29791, 923522.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((CourseID == null) ? 0 : CourseID.hashCode());
			result = prime * result
					+ ((LessonID == null) ? 0 : LessonID.hashCode());
			result = prime * result
					+ ((RowversionID == null) ? 0 : RowversionID.hashCode());
			result = prime * result + IsCourseCompleted;
			return result;
		}

		/**
		 * Returns false at the first field that differs, checking CourseID, then LessonID, then
		 * RowversionID, then the completion flag.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			CurriculumUnlockProgressRequestDTO other = (CurriculumUnlockProgressRequestDTO) obj;
			if (CourseID == null) {
				if (other.CourseID != null)
					return false;
			} else if (!CourseID.equals(other.CourseID))
				return false;
			if (LessonID == null) {
				if (other.LessonID != null)
					return false;
			} else if (!LessonID.equals(other.LessonID))
				return false;
			if (RowversionID == null) {
				if (other.RowversionID != null)
					return false;
			} else if (!RowversionID.equals(other.RowversionID))
				return false;
			if (IsCourseCompleted != other.IsCourseCompleted)
				return false;
			return true;
		}

		
	
}
