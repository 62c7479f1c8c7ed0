/*
 * Keeps CorrectionFactorDose rows in a SQLCipher table, where each row is identified by the pair
 * PrescriptionGuid and ScheduledSlot. Lookups and deletes bind both parts of that pair. The
 * private cursor-based GetRecord maps each row to a CorrectionFactorDoseDTO. CreateRecord inserts
 * through a compiled statement, and UpdateRecord replaces a record by deleting the matching pair
 * before inserting.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CorrectionFactorDoseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class CorrectionFactorDoseDAO extends SQLDataAccessObject {

   private static final long serialVersionUID = 1L;

   public CorrectionFactorDoseDAO(SQLiteDatabase sqldb) {
      super(sqldb);
   }

   @Override
   public String GetClassName() {
      return this.getClass().getSimpleName();
   }

   /**
    * Empties the table. False only means no rows were there.
    */
   public boolean DeleteAll() {
      int delCount = this.mDatabase.delete("CorrectionFactorDose", null, null);
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Reads the four dose and blood-glucose values as doubles and the slot as an int from the
    * current row, which the caller must already have positioned.
    */
   private CorrectionFactorDoseDTO GetRecord(Cursor cursor) {
      CorrectionFactorDoseDTO CorrectionFactorDoseDTOObject = new CorrectionFactorDoseDTO();
      CorrectionFactorDoseDTOObject.MedDose = cursor.getDouble(cursor.getColumnIndex("MedDose"));
      CorrectionFactorDoseDTOObject.BGCorrection = cursor.getDouble(cursor.getColumnIndex("BGCorrection"));
      CorrectionFactorDoseDTOObject.BGThreshold = cursor.getDouble(cursor.getColumnIndex("BGThreshold"));
      CorrectionFactorDoseDTOObject.BGTarget = cursor.getDouble(cursor.getColumnIndex("BGTarget"));
      CorrectionFactorDoseDTOObject.ScheduledSlot = cursor.getInt(cursor.getColumnIndex("ScheduledSlot"));
      CorrectionFactorDoseDTOObject.PrescriptionGuid = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));
      return CorrectionFactorDoseDTOObject;
   }

   /**
    * Both key parts are bound as strings, so slot 2 is passed as "2". Returns the first matching
    * row, or null if none matches.
    */
   public CorrectionFactorDoseDTO GetRecord(String strPrescriptionGuid,int nScheduledSlot) {
      CorrectionFactorDoseDTO CorrectionFactorDoseDTOObject = null;
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CorrectionFactorDose WHERE PrescriptionGuid =? AND ScheduledSlot =?", new String[] { String.valueOf(strPrescriptionGuid),String.valueOf(nScheduledSlot) });
      if (cursor.moveToFirst()) {
         CorrectionFactorDoseDTOObject = this.GetRecord(cursor);
      }
      cursor.close();
      return CorrectionFactorDoseDTOObject;
   }

   public boolean DeleteCorrectionFactorDoseById(String strPrescriptionGuid,int nScheduledSlot) {
      // Delegates with the publish flag set to true and reports whether any row with this guid and
      // slot was removed.
      return this.DeleteCorrectionFactorDoseByIdAndPublish(strPrescriptionGuid,nScheduledSlot,true);
   }

   public boolean DeleteCorrectionFactorDoseByIdAndPublish(String strPrescriptionGuid,int nScheduledSlot, boolean bPublishEvent) {

      // Removes all rows for this guid and slot together. Rows in other slots of the same
      // prescription, for example slot 3 when slot 2 is deleted, are kept.
      int delCount = this.mDatabase.delete("CorrectionFactorDose", "PrescriptionGuid =? AND ScheduledSlot =?", new String[] { String.valueOf(strPrescriptionGuid),String.valueOf(nScheduledSlot) });
      boolean bDeleted = delCount > 0;
      return bDeleted;
   }

   /**
    * Returns null when the table is empty, otherwise a list of every row in query order.
    */
   public IWDObjectList GetAllRecords() {
      IWDObjectList NewRecList = null;
      Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM CorrectionFactorDose", null);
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
    * Returns the new rowid as an int, or -1 when CRUDOperation is "D", in which case nothing is
    * written. The doubles and the slot are primitives and are always bound, so only
    * PrescriptionGuid can become SQL NULL.
    */
   public int CreateRecord(CorrectionFactorDoseDTO CorrectionFactorDoseDTOObject) {
      int rowID = -1;
      if (!CorrectionFactorDoseDTOObject.CRUDOperation.equals("D")) {
         // Placeholder positions 1 to 6 follow this column list and must stay in step with the
         // bind calls below.
         SQLiteStatement statement = mDatabase.compileStatement("INSERT INTO CorrectionFactorDose (MedDose, BGCorrection, BGThreshold, BGTarget, ScheduledSlot, PrescriptionGuid) VALUES (?, ?, ?, ?, ?, ?);");
         statement.bindDouble(1, CorrectionFactorDoseDTOObject.MedDose);
         statement.bindDouble(2, CorrectionFactorDoseDTOObject.BGCorrection);
         statement.bindDouble(3, CorrectionFactorDoseDTOObject.BGThreshold);
         statement.bindDouble(4, CorrectionFactorDoseDTOObject.BGTarget);
         statement.bindLong(5, CorrectionFactorDoseDTOObject.ScheduledSlot);
         if(CorrectionFactorDoseDTOObject.PrescriptionGuid != null)
            statement.bindString(6, CorrectionFactorDoseDTOObject.PrescriptionGuid);
         else
            statement.bindNull(6);

         rowID = (int) statement.executeInsert();
         statement.clearBindings();
         statement.close();
      }
      return rowID;
   }
   
   public int UpdateRecord(CorrectionFactorDoseDTO CorrectionFactorDoseDTOObject) {
      // Replaces the row for the DTO's guid and slot by delete then insert. With CRUDOperation "D"
      // the row is only deleted and -1 is returned. If a DTO's slot has changed, the insert goes
      // under the new pair and any row under the old pair stays.
      DeleteCorrectionFactorDoseByIdAndPublish(CorrectionFactorDoseDTOObject.PrescriptionGuid,CorrectionFactorDoseDTOObject.ScheduledSlot,false);
      return this.CreateRecord(CorrectionFactorDoseDTOObject);
   }

}
