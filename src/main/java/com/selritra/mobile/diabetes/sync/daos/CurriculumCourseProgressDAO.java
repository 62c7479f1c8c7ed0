/*
 * Records per-course progress in the CurriculumCourseProgress table of a SQLCipher database, with
 * each course identified by CourseId. The private cursor-based GetRecord maps rows to
 * CurriculumCourseProgressDTO objects. The lookup by id and both delete methods match on CourseId.
 * CreateRecord inserts through a compiled statement. UpdateRecord first deletes by CourseId and
 * then inserts, so the delete must come first for an update to replace a row rather than add one.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumCourseProgressDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class CurriculumCourseProgressDAO extends SQLDataAccessObject {

   private static final long serialVersionUID = 1L;

   public CurriculumCourseProgressDAO(SQLiteDatabase sqldb) {
      super(sqldb);
   }

   @Override
   public String GetClassName() {
      return this.getClass().getSimpleName();
   }

   /**
    * Clears the whole table. False only means it held no rows.
    */
   public boolean DeleteAll() {
      int delCount = this.mDatabase.delete("CurriculumCourseProgress", null, null);
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Reads the current row, which the caller has already positioned. The three lesson fields are
    * handled as text, the completion time as a long, and the liked and favorite states as ints.
    */
   private CurriculumCourseProgressDTO GetRecord(Cursor cursor) {
      CurriculumCourseProgressDTO CurriculumCourseProgressDTOObject = new CurriculumCourseProgressDTO();
      CurriculumCourseProgressDTOObject.CourseId = cursor.getString(cursor.getColumnIndex("CourseId"));
      CurriculumCourseProgressDTOObject.TopicId = cursor.getString(cursor.getColumnIndex("TopicId"));
      CurriculumCourseProgressDTOObject.LessonAvailable = cursor.getString(cursor.getColumnIndex("LessonAvailable"));
      CurriculumCourseProgressDTOObject.LessonInprogress = cursor.getString(cursor.getColumnIndex("LessonInprogress"));
      CurriculumCourseProgressDTOObject.LessonCompleted = cursor.getString(cursor.getColumnIndex("LessonCompleted"));
      CurriculumCourseProgressDTOObject.CourseCompletionDateTimeInMillies = cursor.getLong(cursor.getColumnIndex("CourseCompletionDateTimeInMillies"));
      CurriculumCourseProgressDTOObject.LikedStatus = cursor.getInt(cursor.getColumnIndex("LikedStatus"));
      CurriculumCourseProgressDTOObject.FavoriteStatus = cursor.getInt(cursor.getColumnIndex("FavoriteStatus"));
      return CurriculumCourseProgressDTOObject;
   }

   /**
    * Returns the first row for this CourseId, or null if none matches. A null id is sent as the
    * text "null".
    */
   public CurriculumCourseProgressDTO GetRecord(String strCourseId) {
      CurriculumCourseProgressDTO CurriculumCourseProgressDTOObject = null;
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CurriculumCourseProgress WHERE CourseId =?", new String[] { String.valueOf(strCourseId) });
      if (cursor.moveToFirst()) {
         CurriculumCourseProgressDTOObject = this.GetRecord(cursor);
      }
      cursor.close();
      return CurriculumCourseProgressDTOObject;
   }

   /**
    * Delegates with the publish flag set to true and reports whether any row for the course was
    * removed.
    */
   public boolean DeleteCurriculumCourseProgressById(String strCourseId) {
      return this.DeleteCurriculumCourseProgressByIdAndPublish(strCourseId,true);
   }

   public boolean DeleteCurriculumCourseProgressByIdAndPublish(String strCourseId, boolean bPublishEvent) {

      // Deletes every row with this CourseId, so repeated rows for one course are removed
      // together. Returns true if at least one went.
      int delCount = this.mDatabase.delete("CurriculumCourseProgress", "CourseId =?", new String[] { String.valueOf(strCourseId) });
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Returns null, not an empty list, when no progress rows exist.
    */
   public IWDObjectList GetAllRecords() {
      IWDObjectList NewRecList = null;
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CurriculumCourseProgress", null);
      if (cursor.getCount() > 0) {
         NewRecList = new WDObjectList();
         while (cursor.moveToNext()) {
            NewRecList.AddItem(this.GetRecord(cursor));
         }
      }
      cursor.close();
      return NewRecList;
   }

   /**
    * Returns the new rowid as an int, or -1 without writing when CRUDOperation is "D". A null
    * CourseId is stored as SQL NULL, while the lookups send a null id as the text "null", so such
    * a row is reachable only through GetAllRecords.
    */
   public int CreateRecord(CurriculumCourseProgressDTO CurriculumCourseProgressDTOObject) {
      int rowID = -1;
      if (!CurriculumCourseProgressDTOObject.CRUDOperation.equals("D")) {
         // The bind indexes 1 to 8 below follow this column order and must be changed together
         // with it.
         SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO CurriculumCourseProgress (CourseId, TopicId, LessonAvailable, LessonInprogress, LessonCompleted, CourseCompletionDateTimeInMillies, LikedStatus, FavoriteStatus) VALUES (?, ?, ?, ?, ?, ?, ?, ?);");
         if(CurriculumCourseProgressDTOObject.CourseId != null)
            statement.bindString(1, CurriculumCourseProgressDTOObject.CourseId);
         else
            statement.bindNull(1);
         if(CurriculumCourseProgressDTOObject.TopicId != null)
            statement.bindString(2, CurriculumCourseProgressDTOObject.TopicId);
         else
            statement.bindNull(2);
         if(CurriculumCourseProgressDTOObject.LessonAvailable != null)
            statement.bindString(3, CurriculumCourseProgressDTOObject.LessonAvailable);
         else
            statement.bindNull(3);
         if(CurriculumCourseProgressDTOObject.LessonInprogress != null)
            statement.bindString(4, CurriculumCourseProgressDTOObject.LessonInprogress);
         else
            statement.bindNull(4);
         if(CurriculumCourseProgressDTOObject.LessonCompleted != null)
            statement.bindString(5, CurriculumCourseProgressDTOObject.LessonCompleted);
         else
            statement.bindNull(5);
         // The completion time and both status ints are primitives, so they are always bound as
         // integers and never as NULL.
         statement.bindLong(6, CurriculumCourseProgressDTOObject.CourseCompletionDateTimeInMillies);
         statement.bindLong(7, CurriculumCourseProgressDTOObject.LikedStatus);
         statement.bindLong(8, CurriculumCourseProgressDTOObject.FavoriteStatus);

         // A fresh statement is compiled on each call, so it is cleared and closed immediately
         // after the insert.
         rowID = (int) statement.executeInsert();
         statement.clearBindings();
         statement.close();
      }
      return rowID;
   }
   
   /**
    * Replaces the course's progress by deleting all rows with its CourseId and then inserting the
    * DTO. With CRUDOperation "D" the rows are removed, nothing is inserted and -1 is returned.
    */
   public int UpdateRecord(CurriculumCourseProgressDTO CurriculumCourseProgressDTOObject) {
      DeleteCurriculumCourseProgressByIdAndPublish(CurriculumCourseProgressDTOObject.CourseId,false);
      return this.CreateRecord(CurriculumCourseProgressDTOObject);
   }

}
