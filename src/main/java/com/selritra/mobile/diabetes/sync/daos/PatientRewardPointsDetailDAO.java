/*
 * Maps PatientRewardPointsDetailDTO records to rows of the PatientRewardPointsDetail table in the
 * SQLCipher database passed to the constructor. Reads use raw queries and the private cursor
 * mapper GetRecord(Cursor), which rebuilds the nested DateTimeInfoDTO from three flat columns.
 * Writes bind the same columns in a fixed order. An update is a delete by ReferenceEntryID
 * followed by an insert. The last sync time is not kept in this table: it is stored as a long flag
 * in the flag-manager look-up reached through mDaoFactory.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientRewardPointsDetailDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class PatientRewardPointsDetailDAO extends SQLDataAccessObject
{

    private static final long serialVersionUID = 1L;

    /**
     * Maps the row the cursor currently points at and looks up each column by name, so the column
     * order in the table does not matter. The caller positions the cursor and closes it.
     */
    private PatientRewardPointsDetailDTO GetRecord(Cursor cursor)
    {
        PatientRewardPointsDetailDTO objRecord = new PatientRewardPointsDetailDTO();
        objRecord.ReferenceEntryID = cursor.getString(cursor.getColumnIndex("ReferenceEntryID"));
        objRecord.RewardPoints = cursor.getInt(cursor.getColumnIndex("RewardPoints"));
        objRecord.RuleID = cursor.getInt(cursor.getColumnIndex("RuleID"));
        objRecord.CategoryID = cursor.getInt(cursor.getColumnIndex("CategoryID"));
        objRecord.ChallengeID = cursor.getInt(cursor.getColumnIndex("ChallengeID"));
        // The three date-time columns are folded back into one DateTimeInfoDTO, the reverse of how
        // CreateRecord flattens UserEntryDateTime.
        DateTimeInfoDTO ueDTO= new DateTimeInfoDTO();
        ueDTO.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex("UnixTimeStampInMillis"));
        ueDTO.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex("TimeZoneOffsetInMins"));
        ueDTO.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));
        objRecord.UserEntryDateTime = ueDTO;
        return objRecord;
    }
    public PatientRewardPointsDetailDAO(SQLiteDatabase dbConnection)
    {
        super(dbConnection);
    }
    public int CreateRecord(PatientRewardPointsDetailDTO objRecord)
    {
        // Records flagged for deletion are not inserted
        if (objRecord.CRUDOperation.equals("D")) return -1;
        String sqlCreateQuery = "INSERT INTO PatientRewardPointsDetail (ReferenceEntryID, RewardPoints, RuleID, CategoryID, ChallengeID, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis) VALUES (?, ?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement stmt = mDatabase.compileStatement(sqlCreateQuery);
        // Nullable text is bound with bindNull in place of bindString; the int fields are widened
        // and bound as longs.
        if (objRecord.ReferenceEntryID != null) stmt.bindString(1, objRecord.ReferenceEntryID);
        else stmt.bindNull(1);
        stmt.bindLong(2, objRecord.RewardPoints);
        stmt.bindLong(3, objRecord.RuleID);
        stmt.bindLong(4, objRecord.CategoryID);
        stmt.bindLong(5, objRecord.ChallengeID);
        if (objRecord.UserEntryDateTime.OlsonId != null) stmt.bindString(6, objRecord.UserEntryDateTime.OlsonId);
        else stmt.bindNull(6);
        stmt.bindLong(7, objRecord.UserEntryDateTime.TimeZoneOffsetInMins);
        stmt.bindLong(8, objRecord.UserEntryDateTime.UnixTimeStampInMillis);
        // executeInsert returns the new row ID, narrowed to int here. It returns -1 when the
        // insert fails, the same value returned above for records flagged "D".
        int result = (int) stmt.executeInsert();
        stmt.clearBindings();
        stmt.close();
        return result;
    }
    public boolean DeleteAll()
    {
        int deleteCount = mDatabase.delete("PatientRewardPointsDetail", null, null);
        // Returns true only when at least one row was removed, so an already empty table gives
        // false.
        return deleteCount > 0;
    }

    public boolean DeletePatientRewardPointsDetailById(String referenceEntryID)
    {
        return DeletePatientRewardPointsDetailByIdAndPublish(referenceEntryID, true);
    }

    public boolean DeletePatientRewardPointsDetailByIdAndPublish(String referenceEntryID, boolean notUsedForAndroid)
    {
        int deleteCount = mDatabase.delete("PatientRewardPointsDetail", "ReferenceEntryID =?", new String[] { String.valueOf(referenceEntryID) });
        return deleteCount > 0;
    }

    public IWDObjectList GetAllRecords()
    {
        IWDObjectList results = null;
        String sqlQuery = "SELECT * FROM PatientRewardPointsDetail";
        Cursor cursor = mDatabase.rawQuery(sqlQuery , null);
        // An empty result yields null rather than an empty list, so callers must check for null.
        if(cursor.getCount() > 0)
        {
            results = new WDObjectList();
            while(cursor.moveToNext())
            {
                results.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return results;
    }
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    public IWDObjectList GetRewardPointsDetailListBetweenDateTimesQueryDTO(IDateTime startDateTime, IDateTime endDateTime)
    {
        IWDObjectList results = null;
        // BETWEEN includes both ends. With start 1000 and end 2000 ms, rows stamped 1000 and 2000
        // are both returned, oldest first.
        String sqlQuery = "SELECT * FROM PatientRewardPointsDetail WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis ASC";
        Cursor cursor = mDatabase.rawQuery(sqlQuery , new String[] { String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()) } );
        if(cursor.getCount() > 0)
        {
            results = new WDObjectList();
            while(cursor.moveToNext())
            {
                results.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return results;
    }

    public IWDObjectList GetRewardPointsDetailListForTheDateTimeWithRuledIdQueryDTO(int ruleID, IDateTime startDateTime, IDateTime endDateTime)
    {
        IWDObjectList results = null;
        String sqlQuery = "SELECT * FROM PatientRewardPointsDetail WHERE RuleID = ? AND UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis ASC";
        // Uses the same inclusive range and oldest-first order as the query above, narrowed to one
        // RuleID. Like it, this returns null when nothing matches.
        Cursor cursor = mDatabase.rawQuery(sqlQuery , new String[] { String.valueOf(ruleID), String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()) } );
        if(cursor.getCount() > 0)
        {
            results = new WDObjectList();
            while(cursor.moveToNext())
            {
                results.AddItem(GetRecord(cursor));
            }
        }
        cursor.close();
        return results;
    }

    public PatientRewardPointsDetailDTO GetRecord(String referenceEntryID)
    {
        String sqlQuery = "SELECT * FROM PatientRewardPointsDetail WHERE ReferenceEntryID =?";
        Cursor cursor = mDatabase.rawQuery(sqlQuery , new String[] { String.valueOf(referenceEntryID) } );
        PatientRewardPointsDetailDTO result = null;
        // Only the first matching row is mapped; the result is null when no row has this
        // ReferenceEntryID.
        if(cursor.moveToFirst())
        {
            result = GetRecord(cursor);
        }
        cursor.close();
        return result;
    }

    public long ReadFlag_SyncDateTime()
    {
        // Reads the flag store with a null session key and returns the stored value, passing 0 as
        // the default for an unset flag.
        return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong("Flag_PatientRewardPointsDetailDTO_SyncDateTime", 0L);
    }

    public int UpdateRecord(PatientRewardPointsDetailDTO objRecord)
    {
        // Deletes, then inserts. If the record is flagged "D", the delete still runs but
        // CreateRecord returns -1, so the update ends with the row removed.
        DeletePatientRewardPointsDetailByIdAndPublish(objRecord.ReferenceEntryID, false);
        return CreateRecord(objRecord);
    }

    public void WriteFlag_SyncDateTime(long value)
    {
        // Stores the value under the same key that ReadFlag_SyncDateTime reads, in the object
        // returned by the flag-manager Read.
        mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_PatientRewardPointsDetailDTO_SyncDateTime", value);
    }
}
