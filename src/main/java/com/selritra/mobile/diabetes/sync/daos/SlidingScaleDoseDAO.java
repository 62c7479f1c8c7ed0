/*
 * Stores sliding-scale dose rows in the SlidingScaleDose table of a SQLCipher database through the
 * inherited mDatabase. Each row holds a dose, a lower and upper BG bound, a scheduled slot and a
 * PrescriptionGuid. PrescriptionGuid together with ScheduledSlot selects a group of rows, which
 * can hold several entries. GetRecordList and GetAllRecords share the private cursor mapper.
 * Updates delete the whole group for the pair before inserting.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.SlidingScaleDoseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class SlidingScaleDoseDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;
    public SlidingScaleDoseDAO(SQLiteDatabase database)
    {
        super(database);
    }

    /**
     * Returns -1 without inserting when CRUDOperation is "D", and otherwise returns the new row id
     * cast to int.
     */
    public int CreateRecord(SlidingScaleDoseDTO slidingScaleDoseDTOInput)
    {
        if(slidingScaleDoseDTOInput.CRUDOperation.equals("D"))
        {
            return -1;
        }
        else
        {
            long id;

            SQLiteStatement insertStatement = mDatabase.compileStatement("INSERT INTO SlidingScaleDose (MedDose, LowerBG, UpperBG, ScheduledSlot, PrescriptionGuid) VALUES (?, ?, ?, ?, ?);");

            // The numeric fields are always bound as values, and only PrescriptionGuid can be
            // stored as NULL.
            insertStatement.bindDouble(1, slidingScaleDoseDTOInput.MedDose);
            insertStatement.bindDouble(2, slidingScaleDoseDTOInput.LowerBG);
            insertStatement.bindDouble(3, slidingScaleDoseDTOInput.UpperBG);
            insertStatement.bindLong(4, slidingScaleDoseDTOInput.ScheduledSlot);
            if(slidingScaleDoseDTOInput.PrescriptionGuid != null)
            {
                insertStatement.bindString(5, slidingScaleDoseDTOInput.PrescriptionGuid);
            }
            else
            {
                insertStatement.bindNull(5);
            }
            // The per-call statement is cleared and closed before returning.
            id = insertStatement.executeInsert();
            insertStatement.clearBindings();
            insertStatement.close();

            return (int)id;
        }
    }

    /**
     * The delete removes every row with the same PrescriptionGuid and ScheduledSlot, not just one.
     * If slot 2 of a prescription holds three BG ranges, updating with one DTO for slot 2 leaves a
     * single row.
     */
    public int UpdateRecord(SlidingScaleDoseDTO slidingScaleDoseDTOInput)
    {
        DeleteSlidingScaleDoseByIdAndPublish(slidingScaleDoseDTOInput.PrescriptionGuid,slidingScaleDoseDTOInput.ScheduledSlot,false);
        return CreateRecord(slidingScaleDoseDTOInput);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    private SlidingScaleDoseDTO GetRecord(Cursor cur)
    {
        SlidingScaleDoseDTO slidingScaleDoseDTO = new SlidingScaleDoseDTO();

        slidingScaleDoseDTO.MedDose = cur.getDouble(cur.getColumnIndex("MedDose"));
        slidingScaleDoseDTO.LowerBG = cur.getDouble(cur.getColumnIndex("LowerBG"));
        slidingScaleDoseDTO.UpperBG = cur.getDouble(cur.getColumnIndex("UpperBG"));
        // ScheduledSlot is written with bindLong but read back with getInt.
        slidingScaleDoseDTO.ScheduledSlot = cur.getInt(cur.getColumnIndex("ScheduledSlot"));
        slidingScaleDoseDTO.PrescriptionGuid = cur.getString(cur.getColumnIndex("PrescriptionGuid"));
        return slidingScaleDoseDTO;
    }

    public boolean DeleteSlidingScaleDoseById(String PrescriptionGuid, final int ScheduledSlot)
    {
        return DeleteSlidingScaleDoseByIdAndPublish(PrescriptionGuid, ScheduledSlot, true);
    }

    public boolean DeleteSlidingScaleDoseByIdAndPublish(String PrescriptionGuid, final int ScheduledSlot,boolean publishDelete)
    {
        int resultCount;
        String whereClause;
        String[] whereArgs;

        whereClause ="PrescriptionGuid =? AND ScheduledSlot =?";
        // Both values go in as text: slot 2 becomes "2", and a null PrescriptionGuid becomes the
        // text "null".
        whereArgs = new String[]{
                String.valueOf(PrescriptionGuid),
                String.valueOf(ScheduledSlot),
        };

        resultCount = mDatabase.delete("SlidingScaleDose", whereClause, whereArgs);

        return (resultCount > 0);
    }

    /**
     * Returns every row for the prescription and slot, in cursor order, or null when none match.
     */
    public IWDObjectList GetRecordList(String PrescriptionGuid, final int ScheduledSlot)
    {
        IWDObjectList slidingScaleDoseDTOList = null;
        String selectString = "SELECT * FROM SlidingScaleDose WHERE PrescriptionGuid =? AND ScheduledSlot =?";
        Cursor cursor = mDatabase.rawQuery(selectString, new String[] {String.valueOf(PrescriptionGuid), String.valueOf(ScheduledSlot) });
        if (cursor.getCount() > 0)
        {
            slidingScaleDoseDTOList = new WDObjectList();
            while (cursor.moveToNext())
            {
                SlidingScaleDoseDTO dto = GetRecord(cursor);
                slidingScaleDoseDTOList.AddItem(dto);
            }
        }
        cursor.close();
        return slidingScaleDoseDTOList;
    }

    public boolean DeleteAll()
    {
        int resultCount = mDatabase.delete("SlidingScaleDose", null, null);
        return (resultCount > 0);
    }

    /**
     * Returns null for an empty table; otherwise it returns one DTO per row across all
     * prescriptions and slots.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList slidingScaleDoseDTOList = null;
        String selectQuery = "SELECT * FROM SlidingScaleDose";

        Cursor cur = mDatabase.rawQuery(selectQuery, null);
        if (cur.getCount() > 0)
        {
            slidingScaleDoseDTOList =  new WDObjectList();
            while (cur.moveToNext())
            {
                SlidingScaleDoseDTO dto = GetRecord(cur);
                slidingScaleDoseDTOList.AddItem(dto);
            }
        }
        cur.close();
        return slidingScaleDoseDTOList;
    }

}
