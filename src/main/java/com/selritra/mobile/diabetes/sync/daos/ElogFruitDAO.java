/*
 * Reads and writes fruit-log rows in the ElogFruit table and maps them to and from ElogFruitDTO.
 * GetRecord(Cursor) turns a cursor row into a DTO, including the nested ObservationDateTime
 * rebuilt from three flat columns, and both lookups and list queries use it. CreateRecord inserts
 * a DTO, and UpdateRecord deletes by EntryId before calling it. Queries return null, not an empty
 * list or object, when no row matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFruitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ElogFruitDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Maps the current cursor row by column name; ServingSize is read as an int, matching the
     * bindLong used when it is written.
     */
    private ElogFruitDTO GetRecord(Cursor cur) {
        ElogFruitDTO dto = new ElogFruitDTO();
        dto.CreatedBy = cur.getString(cur.getColumnIndex("CreatedBy"));
        dto.UpdateSourceId = cur.getInt(cur.getColumnIndex("UpdateSourceId"));
        dto.PatientId = cur.getLong(cur.getColumnIndex("PatientId"));
        dto.ObservationStatus = cur.getInt(cur.getColumnIndex("ObservationStatus"));
        dto.ServingSize = cur.getInt(cur.getColumnIndex("ServingSize"));
        dto.EntryDateTime = cur.getLong(cur.getColumnIndex("EntryDateTime"));
        DateTimeInfoDTO dt = new DateTimeInfoDTO();
        dt.UnixTimeStampInMillis = cur.getLong(cur.getColumnIndex("UnixTimeStampInMillis"));
        dt.TimeZoneOffsetInMins = cur.getInt(cur.getColumnIndex("TimeZoneOffsetInMins"));
        dt.OlsonId = cur.getString(cur.getColumnIndex("OlsonId"));
        dto.ObservationDateTime = dt;
        dto.EntryId = cur.getString(cur.getColumnIndex("EntryId"));
        return dto;
    }

	    /**
	     * Looks up a single entry by EntryId and returns the first matching row, or null when
	     * moveToFirst finds no row.
	     */
	    public ElogFruitDTO GetRecord(String entryID) {
	        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFruit WHERE EntryId =?", new String[] { String.valueOf(entryID) } );
	        ElogFruitDTO obj = null;
	        if(cur.moveToFirst()) {
	            obj = GetRecord(cur);
	        }
	        cur.close();
	        return obj;
	    }

    public ElogFruitDAO(SQLiteDatabase aDatabase) {
        super(aDatabase);
    }

    /**
     * Inserts the DTO and returns the new row id, or -1 without writing anything when
     * CRUDOperation is "D"; CRUDOperation and ObservationDateTime must be non-null.
     */
    public int CreateRecord(ElogFruitDTO aDTO) {
        int result = 0;
        if (aDTO.CRUDOperation.equals("D"))
            return -1;
        // Placeholder positions 1 to 10 follow this column list, and bindings 7 to 9 flatten
        // ObservationDateTime.
        String sql = "INSERT INTO ElogFruit (CreatedBy, UpdateSourceId, PatientId, ObservationStatus, ServingSize, EntryDateTime, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        SQLiteStatement st = mDatabase.compileStatement(sql);
        if(aDTO.CreatedBy != null)
            st.bindString(1, aDTO.CreatedBy);
        else
            st.bindNull(1);
        st.bindLong(2, aDTO.UpdateSourceId);
        st.bindLong(3, aDTO.PatientId);
        st.bindLong(4, aDTO.ObservationStatus);
        st.bindLong(5, aDTO.ServingSize);
        st.bindLong(6, aDTO.EntryDateTime);
        if(aDTO.ObservationDateTime.OlsonId != null)
            st.bindString(7, aDTO.ObservationDateTime.OlsonId);
        else
            st.bindNull(7);
        st.bindLong(8, aDTO.ObservationDateTime.TimeZoneOffsetInMins);
        st.bindLong(9, aDTO.ObservationDateTime.UnixTimeStampInMillis);
        if(aDTO.EntryId != null)
            st.bindString(10, aDTO.EntryId);
        else
            st.bindNull(10);
        // Returns the row id from executeInsert, or -1 on failure, cast to int.
        result = (int) st.executeInsert();
        st.clearBindings();
        st.close();
        return result;
    }

    /**
     * Returns true only if at least one row was deleted.
     */
    public boolean DeleteAll() {
        int deletedRows = mDatabase.delete("ElogFruit", null, null);
        return deletedRows > 0;
    }

    /**
     * Delegates with publish set to true; the result is the same for either publish value.
     */
    public boolean DeleteElogFruitById(String entryId) {
        boolean result = DeleteElogFruitByIdAndPublish(entryId,true);
        return result;
    }

    public boolean DeleteElogFruitByIdAndPublish(String entryId,
            boolean publish) {
        // Removes every row with a matching EntryId.
        int deletedRows = mDatabase.delete("ElogFruit", "EntryId =?", new String[] { String.valueOf(entryId)});
        boolean result = deletedRows > 0;
        return result;
    }

    /**
     * Returns every row, or null for an empty table.
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList list = null;
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFruit", null);
        if (cur.getCount() > 0) {
            list = new WDObjectList();
            while (cur.moveToNext()) {
                list.AddItem(GetRecord(cur));
            }
        }
        cur.close();
        return list;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public IWDObjectList GetFruitsEntryListBetweenDateTimesQueryDTO(IDateTime startDateTime,
        IDateTime endDateTime) {
        // The window is inclusive at both ends, and there is no ORDER BY, so the order of the
        // results is not fixed.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFruit WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[] { String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds())});
        IWDObjectList list = null;
        if (cur.getCount() > 0) {
            list = new WDObjectList();
            while (cur.moveToNext()) {
                list.AddItem(GetRecord(cur));
            }
        }
        cur.close();
        return list;
    }

    /**
     * Deletes the existing rows for this EntryId and then inserts the DTO, so a DTO marked "D"
     * ends up only deleted and the method returns -1.
     */
    public int UpdateRecord(ElogFruitDTO aDTO) {
        this.DeleteElogFruitByIdAndPublish(aDTO.EntryId,false);
        int result = this.CreateRecord(aDTO);
        return result;
    }
}
