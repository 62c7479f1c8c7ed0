/*
 * Stores CarbsEntryDTO records in the CarbsEntry table, keyed by EntryId, together with their food
 * items, which it saves, loads and deletes through the ElogFoodItemDAO taken from the base class's
 * DAO factory. Reading a row rebuilds the observation time as a nested DateTimeInfoDTO and
 * attaches the entry's food item list. CreateRecord saves the food items first and the entry row
 * second, and removes the items again if the entry insert fails. UpdateRecord deletes the entry
 * and its items before creating it anew, and the list queries return null when no row matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class CarbsEntryDAO extends SQLDataAccessObject
{
    /**
     * Serial version UID of this class.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Builds a DTO from the current cursor row. The UnixTimeStampInMillis, TimeZoneOffsetInMins
     * and OlsonId columns go into a nested DateTimeInfoDTO rather than onto the entry itself. Each
     * call also queries the food items by EntryId, so reading N entries runs N extra queries.
     */
    private CarbsEntryDTO GetRecord(Cursor iCursor)
    {
        CarbsEntryDTO sCarbsEntryDTO = new CarbsEntryDTO();
        // EntryId is read up front because it is the key used to load this entry's food items
        // below.
        String sEntryId = iCursor.getString(iCursor.getColumnIndex("EntryId"));
        sCarbsEntryDTO.ActivityTypeId = iCursor.getInt(iCursor.getColumnIndex("ActivityTypeId"));
        sCarbsEntryDTO.CreatedBy = iCursor.getString(iCursor.getColumnIndex("CreatedBy"));
        sCarbsEntryDTO.EntrySourceId = iCursor.getInt(iCursor.getColumnIndex("EntrySourceId"));
        sCarbsEntryDTO.PatientId = iCursor.getLong(iCursor.getColumnIndex("PatientId"));
        sCarbsEntryDTO.ObservationStatus = iCursor.getInt(iCursor.getColumnIndex("ObservationStatus"));
        sCarbsEntryDTO.CarbsValue = iCursor.getInt(iCursor.getColumnIndex("CarbsValue"));
        sCarbsEntryDTO.EntryDateTime = iCursor.getLong(iCursor.getColumnIndex("EntryDateTime"));
        sCarbsEntryDTO.OldUnixTimeStampInMillis = iCursor
                .getLong(iCursor.getColumnIndex("OldUnixTimeStampInMillis"));
        sCarbsEntryDTO.ExternalSourceID = iCursor.getString(iCursor.getColumnIndex("ExternalSourceID"));
        DateTimeInfoDTO sDateTimeInfoDTO = new DateTimeInfoDTO();
        sDateTimeInfoDTO.UnixTimeStampInMillis = iCursor.getLong(iCursor.getColumnIndex("UnixTimeStampInMillis"));
        sDateTimeInfoDTO.TimeZoneOffsetInMins = iCursor.getInt(iCursor.getColumnIndex("TimeZoneOffsetInMins"));
        sDateTimeInfoDTO.OlsonId = iCursor.getString(iCursor.getColumnIndex("OlsonId"));
        sCarbsEntryDTO.ObservationDateTime = sDateTimeInfoDTO;
        sCarbsEntryDTO.EntryId = iCursor.getString(iCursor.getColumnIndex("EntryId"));
        ElogFoodItemDAO sElogFoodItemDAO = mDaoFactory.getElogFoodItemDAO();
        sCarbsEntryDTO.ElogFoodItemList = sElogFoodItemDAO.GetRecordList(sEntryId);
        return sCarbsEntryDTO;
    }


    /**
     * Returns the first row with this EntryId, or null when none exists. Through
     * GetRecord(Cursor), the returned entry also carries its food item list.
     */
    public CarbsEntryDTO GetRecord(String iId)
    {
        Cursor sCursor = mDatabase.rawQuery("SELECT * FROM CarbsEntry WHERE EntryId =?", new String[] { String
                .valueOf(iId) });
        CarbsEntryDTO sCarbsEntryDTO = sCursor.moveToFirst() ? GetRecord(sCursor) : null;
        sCursor.close();
        return sCarbsEntryDTO;
    }


    public CarbsEntryDAO(SQLiteDatabase iDatabase)
    {
        super(iDatabase);
    }


    /**
     * Returns the inserted row id, or -1 in three cases: the DTO is flagged "D", food items were
     * given but none of them was saved, or the entry insert fails.
     */
    public int CreateRecord(CarbsEntryDTO iCarbsEntryDTO)
    {
        int sId = -1;
        // Records marked for deletion are not inserted.
        if (iCarbsEntryDTO.CRUDOperation.equals("D"))
        {
            return sId;
        }
        // The flag is ORed with 1 for each item whose CreateRecord returns more than -1, so it
        // ends at 1 if any item was saved. For example, with three items where only the second one
        // saves, the flag goes 0, 1, 1.
        int sIsFoodItemSaved = 0;
        if (iCarbsEntryDTO.ElogFoodItemList != null)
        {
            ElogFoodItemDAO sElogFoodItemDAO = this.mDaoFactory.getElogFoodItemDAO();
            for (int sX = 0; sX < iCarbsEntryDTO.ElogFoodItemList.Count(); sX++)
            {
                ElogFoodItemDTO sElogFoodItemDTO = (ElogFoodItemDTO) iCarbsEntryDTO.ElogFoodItemList
                        .GetItem(sX);
                // Each item is stamped with the entry's EntryId before it is saved, which is how
                // GetRecord and the delete methods find it again later.
                sElogFoodItemDTO.EntryId = iCarbsEntryDTO.EntryId;
                boolean sCreateRecord = sElogFoodItemDAO.CreateRecord(sElogFoodItemDTO) > -1;
                sIsFoodItemSaved = sIsFoodItemSaved | (sCreateRecord ? 1 : 0);
            }
        }
        // When food items are given, the entry is saved only if at least one of them was saved
        // successfully.
        if (sIsFoodItemSaved == 0 && iCarbsEntryDTO.ElogFoodItemList != null
                && iCarbsEntryDTO.ElogFoodItemList.Count() > 0)
        {
            // A null or empty food list does not end here, so an entry without food items is
            // still written.
            return -1;
        }

        // The thirteen parameters are bound in the same order as the column list. OlsonId, the
        // zone offset and the timestamp from ObservationDateTime fill positions 10 to 12, and
        // EntryId fills position 13.
        SQLiteStatement sStatement = mDatabase
                .compileStatement("INSERT INTO CarbsEntry (ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, CarbsValue, EntryDateTime, OldUnixTimeStampInMillis, ExternalSourceID, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        int sIndex = 1;
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.ActivityTypeId);
        String sTemp = iCarbsEntryDTO.CreatedBy;
        if (sTemp != null)
        {
            sStatement.bindString(sIndex++, sTemp);
        }
        else
        {
            sStatement.bindNull(sIndex++);
        }

        sStatement.bindLong(sIndex++, iCarbsEntryDTO.EntrySourceId);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.PatientId);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.ObservationStatus);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.CarbsValue);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.EntryDateTime);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.OldUnixTimeStampInMillis);

        sTemp = iCarbsEntryDTO.ExternalSourceID;
        if (sTemp != null)
        {
            sStatement.bindString(sIndex++, sTemp);
        }
        else
        {
            sStatement.bindNull(sIndex++);
        }
        // ObservationDateTime must be non-null here, because its fields are read directly.
        sTemp = iCarbsEntryDTO.ObservationDateTime.OlsonId;
        if (sTemp != null)
        {
            sStatement.bindString(sIndex++, sTemp);
        }
        else
        {
            sStatement.bindNull(sIndex++);
        }
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
        sStatement.bindLong(sIndex++, iCarbsEntryDTO.ObservationDateTime.UnixTimeStampInMillis);
        sTemp = iCarbsEntryDTO.EntryId;
        if (sTemp != null)
        {
            sStatement.bindString(sIndex++, sTemp);
        }
        else
        {
            sStatement.bindNull(sIndex++);
        }
        sId = (int) sStatement.executeInsert();
        sStatement.clearBindings();
        sStatement.close();
        if (sId == -1 && sIsFoodItemSaved == 1)
        {
            // The food items saved above have no entry row, so they are removed again.
            this.mDaoFactory.getElogFoodItemDAO().DeleteElogFoodItemByIdAndPublish(iCarbsEntryDTO.EntryId, false);
        }
        return sId;
    }


    /**
     * Clears both the entry table and the food item table, but the result reflects only CarbsEntry
     * rows. Food items deleted with no entries present still give false.
     */
    public boolean DeleteAll()
    {
        int sRowsAffected = mDatabase.delete("CarbsEntry", null, null);
        ElogFoodItemDAO sElogFoodItemDAO = mDaoFactory.getElogFoodItemDAO();
        sElogFoodItemDAO.DeleteAll();
        return sRowsAffected > 0;
    }


    public boolean DeleteCarbsEntryById(String iId)
    {
        return DeleteCarbsEntryByIdAndPublish(iId, true);
    }


    /**
     * The entry is looked up first, so its food items are deleted only when the entry exists,
     * using the publish flag given. The entry row is deleted afterwards, and the result reports
     * whether any entry row was removed.
     */
    public boolean DeleteCarbsEntryByIdAndPublish(String iId, boolean iIsPublish)
    {
        CarbsEntryDTO sCarbsEntryDTO = GetRecord(iId);
        if (sCarbsEntryDTO != null)
        {
            String sEntryId = sCarbsEntryDTO.EntryId;
            ElogFoodItemDAO sElogFoodItemDAO = mDaoFactory.getElogFoodItemDAO();
            sElogFoodItemDAO.DeleteElogFoodItemByIdAndPublish(sEntryId, iIsPublish);
        }
        int sRowsAffected = mDatabase.delete("CarbsEntry", "EntryId =?", new String[] { String.valueOf(iId) });
        return sRowsAffected > 0;
    }


    /**
     * Returns every entry with its food items, or null when the table is empty.
     */
    public IWDObjectList GetAllRecords()
    {
        IWDObjectList sData = null;
        Cursor sCursor = mDatabase.rawQuery("SELECT * FROM CarbsEntry", null);
        if (sCursor.getCount() > 0)
        {
            sData = new WDObjectList();
            while (sCursor.moveToNext())
            {
                sData.AddItem(GetRecord(sCursor));
            }
        }
        sCursor.close();
        return sData;
    }


    /**
     * BETWEEN includes both ends. The bounds are the millisecond values of the two IDateTime
     * arguments, matched against the observation timestamp column, not against EntryDateTime. The
     * result is null when no row falls in the range.
     */
    public IWDObjectList GetCarbsEntryListBetweenDateTimesQueryDTO(IDateTime iFromDateTime, IDateTime iToDateTime)
    {
        IWDObjectList sData = null;
        Cursor sCursor = mDatabase
                .rawQuery("SELECT * FROM CarbsEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ?", new String[] {
                        String.valueOf(iFromDateTime.GetTimeInMilliseconds()),
                        String.valueOf(iToDateTime.GetTimeInMilliseconds()) });
        if (sCursor.getCount() > 0)
        {
            sData = new WDObjectList();
            while (sCursor.moveToNext())
            {
                sData.AddItem(GetRecord(sCursor));
            }
        }
        sCursor.close();
        return sData;
    }


    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }


    /**
     * Picks the single entry with the greatest EntryDateTime, or returns null when the table is
     * empty.
     */
    public CarbsEntryDTO GetLatestCarbEntryQueryDTO()
    {
        CarbsEntryDTO sCarbsEntryDTO = null;
        Cursor sCursor = mDatabase.rawQuery("SELECT * FROM CarbsEntry  " + "ORDER BY EntryDateTime DESC "
                + "LIMIT 1", null);
        if (sCursor.getCount() > 0)
        {
            if (sCursor.moveToFirst())
            {
                sCarbsEntryDTO = GetRecord(sCursor);
            }
        }
        sCursor.close();
        return sCarbsEntryDTO;
    }


    /**
     * Filters by inclusive observation time range and by activity type, then keeps the row with
     * the latest UnixTimeStampInMillis. The method returns null when nothing matches.
     */
    public CarbsEntryDTO GetLatestCarbsEntryForActivityTypeIdQueryDTO(IDateTime iFromDateTime, IDateTime iToDateTime,
            int iActivityTypeId)
    {
        CarbsEntryDTO sCarbsEntryDTO = null;
        Cursor sCursor = mDatabase
                .rawQuery(
                        "SELECT * FROM CarbsEntry WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1",
                        new String[] { String.valueOf(iFromDateTime.GetTimeInMilliseconds()),
                                String.valueOf(iToDateTime.GetTimeInMilliseconds()), String.valueOf(iActivityTypeId) });
        if (sCursor.getCount() > 0)
        {
            if (sCursor.moveToFirst())
            {
                sCarbsEntryDTO = GetRecord(sCursor);
            }
        }
        sCursor.close();
        return sCarbsEntryDTO;
    }


    /**
     * The old entry and its items are deleted before the create, with publishing off. If
     * CreateRecord then returns -1, the old data is already gone.
     */
    public int UpdateRecord(CarbsEntryDTO iCarbsEntryDTO)
    {
        DeleteCarbsEntryByIdAndPublish(iCarbsEntryDTO.EntryId, false);
        return CreateRecord(iCarbsEntryDTO);
    }
}
