/*
 * Stores free-text comment entries in the CommentEntryFreeText table of a SQLCipher database,
 * where rows are matched by the EntryId text column. Reads run a raw SELECT and turn each cursor
 * row into a CommentEntryFreeTextDTO through the private cursor-based GetRecord, which also
 * rebuilds the nested DateTimeInfoDTO from three flat columns. Writes go through the compiled
 * INSERT in CreateRecord. UpdateRecord replaces a row by deleting by EntryId and then inserting,
 * and the two steps must stay in that order.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryFreeTextDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class CommentEntryFreeTextDAO extends SQLDataAccessObject {

   private static final long serialVersionUID = 1L;

   public CommentEntryFreeTextDAO(SQLiteDatabase sqldb) {
      super(sqldb);
   }

   @Override
   public String GetClassName() {
      return this.getClass().getSimpleName();
   }

   /**
    * Deletes every row, since there is no WHERE clause. It returns false when the table was
    * already empty, so false does not signal a failure.
    */
   public boolean DeleteAll() {
      int delCount = this.mDatabase.delete("CommentEntryFreeText", null, null);
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Maps the cursor's current row, so the caller must have positioned the cursor first. Columns
    * are found by name, so their order in the table does not matter. The three time columns are
    * folded into one DateTimeInfoDTO stored in ObservationDateTime.
    */
   private CommentEntryFreeTextDTO GetRecord(Cursor cursor) {
      CommentEntryFreeTextDTO CommentEntryFreeTextDTOObject = new CommentEntryFreeTextDTO();
      CommentEntryFreeTextDTOObject.ActivityTypeId = cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));
      CommentEntryFreeTextDTOObject.CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
      CommentEntryFreeTextDTOObject.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
      CommentEntryFreeTextDTOObject.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));
      CommentEntryFreeTextDTOObject.ObservationStatus = cursor.getInt(cursor.getColumnIndex("ObservationStatus"));
      CommentEntryFreeTextDTOObject.CommentEntryFreeText = cursor.getString(cursor.getColumnIndex("CommentEntryFreeText"));
      CommentEntryFreeTextDTOObject.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
      DateTimeInfoDTO DateTimeInfoDTOobject = new DateTimeInfoDTO();
      DateTimeInfoDTOobject.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
      DateTimeInfoDTOobject.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
      DateTimeInfoDTOobject.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
      CommentEntryFreeTextDTOObject.ObservationDateTime = DateTimeInfoDTOobject;
      CommentEntryFreeTextDTOObject.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));
      return CommentEntryFreeTextDTOObject;
   }

   /**
    * Returns the first row the query yields for this EntryId, or null when none matches. If
    * several rows share the id, only that first one comes back.
    */
   public CommentEntryFreeTextDTO GetRecord(String strEntryId) {
      CommentEntryFreeTextDTO CommentEntryFreeTextDTOObject = null;
      // String.valueOf turns a null id into the text "null", so a null argument matches only rows
      // whose EntryId is that text, never rows holding SQL NULL.
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CommentEntryFreeText WHERE EntryId =?", new String[] { String.valueOf(strEntryId) });
      if (cursor.moveToFirst()) {
         CommentEntryFreeTextDTOObject = this.GetRecord(cursor);
      }
      cursor.close();
      return CommentEntryFreeTextDTOObject;
   }

   /**
    * Delegates with the publish flag set to true and reports whether any row with this EntryId was
    * removed.
    */
   public boolean DeleteCommentEntryFreeTextById(String strEntryId) {
      return this.DeleteCommentEntryFreeTextByIdAndPublish(strEntryId,true);
   }

   public boolean DeleteCommentEntryFreeTextByIdAndPublish(String strEntryId, boolean bPublishEvent) {

      // Removes every row with this EntryId, not just one, so duplicates go together. The result
      // is true when at least one row was deleted.
      int delCount = this.mDatabase.delete("CommentEntryFreeText", "EntryId =?", new String[] { String.valueOf(strEntryId) });
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Returns null rather than an empty list when the table has no rows, so callers must check for
    * null before iterating.
    */
   public IWDObjectList GetAllRecords() {
      IWDObjectList NewRecList = null;
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CommentEntryFreeText", null);
      if (cursor.getCount() > 0) {
         NewRecList = new WDObjectList();
         // Starting from the position before the first row, moveToNext visits each row once, in
         // query order.
         while (cursor.moveToNext()) {
            NewRecList.AddItem(this.GetRecord(cursor));
         }
      }
      cursor.close();
      return NewRecList;
   }

   /**
    * Inserts the DTO as a new row and returns the rowid from executeInsert, narrowed to int. When
    * CRUDOperation is "D" it returns -1 without touching the database. CRUDOperation and
    * ObservationDateTime must be non-null, because both are read unconditionally.
    */
   public int CreateRecord(CommentEntryFreeTextDTO CommentEntryFreeTextDTOObject) {
      int rowID = -1;
      if (!CommentEntryFreeTextDTOObject.CRUDOperation.equals("D")) {
         // The column order here fixes bind indexes 1 to 11 below. Adding a column means updating
         // this list, the placeholders and every index together.
         SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO CommentEntryFreeText (ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, CommentEntryFreeText, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
         statement.bindLong(1, CommentEntryFreeTextDTOObject.ActivityTypeId);
         // Nullable text fields bind SQL NULL explicitly instead of passing null to bindString.
         if(CommentEntryFreeTextDTOObject.CreatedBy != null)
            statement.bindString(2, CommentEntryFreeTextDTOObject.CreatedBy);
         else
            statement.bindNull(2);
         statement.bindLong(3, CommentEntryFreeTextDTOObject.EntrySourceId);
         statement.bindLong(4, CommentEntryFreeTextDTOObject.PatientId);
         statement.bindLong(5, CommentEntryFreeTextDTOObject.ObservationStatus);
         if(CommentEntryFreeTextDTOObject.CommentEntryFreeText != null)
            statement.bindString(6, CommentEntryFreeTextDTOObject.CommentEntryFreeText);
         else
            statement.bindNull(6);
         statement.bindLong(7, CommentEntryFreeTextDTOObject.EntryDateTime);
         if(CommentEntryFreeTextDTOObject.ObservationDateTime.OlsonId != null)
            statement.bindString(8, CommentEntryFreeTextDTOObject.ObservationDateTime.OlsonId);
         else
            statement.bindNull(8);
         // The numeric fields are primitives and always bind a value, so OlsonId is the only part
         // of the time info that can be stored as NULL.
         statement.bindLong(9, CommentEntryFreeTextDTOObject.ObservationDateTime.TimeZoneOffsetInMins);
         statement.bindLong(10, CommentEntryFreeTextDTOObject.ObservationDateTime.UnixTimeStampInMillis);
         if(CommentEntryFreeTextDTOObject.EntryId != null)
            statement.bindString(11, CommentEntryFreeTextDTOObject.EntryId);
         else
            statement.bindNull(11);

         rowID = (int) statement.executeInsert();
         // A fresh statement is compiled on every call, so its bindings are cleared and it is
         // closed right after the insert.
         statement.clearBindings();
         statement.close();
      }
      return rowID;
   }

   /**
    * Replaces a row by delete then insert. Every row with the DTO's EntryId is removed first, so
    * the insert adds no duplicate. If CRUDOperation is "D", the row is deleted, nothing is
    * inserted and -1 is returned.
    */
   public int UpdateRecord(CommentEntryFreeTextDTO CommentEntryFreeTextDTOObject) {
      DeleteCommentEntryFreeTextByIdAndPublish(CommentEntryFreeTextDTOObject.EntryId,false);
      return this.CreateRecord(CommentEntryFreeTextDTOObject);
   }

}
