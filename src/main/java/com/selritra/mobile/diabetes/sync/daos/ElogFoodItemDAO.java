/*
 * Reads and writes food-log rows in the ElogFoodItem table of an SQLCipher database and maps each
 * row to and from an ElogFoodItemDTO. Every query runs raw SQL, then passes each cursor row
 * through GetRecord, which rebuilds the nested ObservationDateTime from three flat columns that
 * CreateRecord stores. Time-window queries compare UnixTimeStampInMillis against the millisecond
 * values of the given IDateTime bounds. UpdateRecord removes the row with the same EntryId and
 * then calls CreateRecord, so an update always produces a fresh insert. List queries return null
 * rather than an empty list when nothing matches, so callers must check for null.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access object for one table, using the mDatabase handle inherited from SQLDataAccessObject.
 */
public class ElogFoodItemDAO extends SQLDataAccessObject
{
    private static final long serialVersionUID = 1L;

    public ElogFoodItemDAO(SQLiteDatabase aDatabase) {
        super(aDatabase);
    }

    /**
     * Copies the cursor's current row into a new DTO, looking up each column by name, so the
     * SELECT must return every column named here; every query in this class uses SELECT *.
     */
    private ElogFoodItemDTO GetRecord(Cursor cur) {
        ElogFoodItemDTO dto = new ElogFoodItemDTO();
        dto.CarbEntryId = cur.getString(cur.getColumnIndex("CarbEntryId"));
        dto.ActivityTypeId = cur.getInt(cur.getColumnIndex("ActivityTypeId"));
        dto.CreatedBy = cur.getString(cur.getColumnIndex("CreatedBy"));
        dto.EntrySourceId = cur.getInt(cur.getColumnIndex("EntrySourceId"));
        dto.PatientId = cur.getLong(cur.getColumnIndex("PatientId"));
        dto.ObservationStatus = cur.getInt(cur.getColumnIndex("ObservationStatus"));
        dto.FoodName = cur.getString(cur.getColumnIndex("FoodName"));
        dto.FoodId = cur.getString(cur.getColumnIndex("FoodId"));
        dto.DefaultServingSize = cur.getDouble(cur.getColumnIndex("DefaultServingSize"));
        dto.ServingsConsumed = cur.getDouble(cur.getColumnIndex("ServingsConsumed"));
        dto.ServingType = cur.getString(cur.getColumnIndex("ServingType"));
        dto.Carbs = cur.getDouble(cur.getColumnIndex("Carbs"));
        dto.Fiber = cur.getDouble(cur.getColumnIndex("Fiber"));
        dto.Fat = cur.getDouble(cur.getColumnIndex("Fat"));
        dto.Calories = cur.getDouble(cur.getColumnIndex("Calories"));
        dto.Protein = cur.getDouble(cur.getColumnIndex("Protein"));
        dto.Sodium = cur.getDouble(cur.getColumnIndex("Sodium"));
        dto.EntryDateTime = cur.getLong(cur.getColumnIndex("EntryDateTime"));
        dto.SaturatedFat = cur.getDouble(cur.getColumnIndex("SaturatedFat"));
        dto.PolyUnSaturatedFat = cur.getDouble(cur.getColumnIndex("PolyUnSaturatedFat"));
        dto.MonoUnSaturatedFat = cur.getDouble(cur.getColumnIndex("MonoUnSaturatedFat"));
        dto.TransFat = cur.getDouble(cur.getColumnIndex("TransFat"));
        dto.Cholestrol = cur.getDouble(cur.getColumnIndex("Cholestrol"));
        dto.Potassium = cur.getDouble(cur.getColumnIndex("Potassium"));
        dto.Sugar = cur.getDouble(cur.getColumnIndex("Sugar"));
        dto.ExternalSourceID = cur.getInt(cur.getColumnIndex("ExternalSourceID"));
        dto.FoodImageId = cur.getString(cur.getColumnIndex("FoodImageId"));
        dto.Base64EncodedFoodItemImage = cur.getString(cur.getColumnIndex("Base64EncodedFoodItemImage"));
        dto.IsFoodImageOnly = cur.getInt(cur.getColumnIndex("IsFoodImageOnly"));
        dto.ServingUnitConstant = cur.getDouble(cur.getColumnIndex("ServingUnitConstant"));
        dto.AddedSugars = cur.getDouble(cur.getColumnIndex("AddedSugars"));
        dto.IsFoodScanned = cur.getInt(cur.getColumnIndex("IsFoodScanned"));
        // The observation time is stored flat as three columns and regrouped here into one
        // DateTimeInfoDTO, the reverse of bindings 33 to 35 in CreateRecord.
        DateTimeInfoDTO dt = new DateTimeInfoDTO();
        dt.UnixTimeStampInMillis = cur.getLong(cur.getColumnIndex("UnixTimeStampInMillis"));
        dt.TimeZoneOffsetInMins = cur.getInt(cur.getColumnIndex("TimeZoneOffsetInMins"));
        dt.OlsonId = cur.getString(cur.getColumnIndex("OlsonId"));
        dto.ObservationDateTime = dt;
        dto.EntryId = cur.getString(cur.getColumnIndex("EntryId"));
        return dto;
    }

    /**
     * Inserts one row built from the DTO and returns the new row id from executeInsert, or -1 when
     * the DTO is marked for deletion; CRUDOperation and ObservationDateTime must be non-null or a
     * NullPointerException is thrown.
     */
    public int CreateRecord(ElogFoodItemDTO aDTO) {
        int result = 0;
        // A DTO flagged "D" is never written, so UpdateRecord on such a DTO deletes the existing
        // row and inserts nothing.
        if (aDTO.CRUDOperation.equals("D"))
            return -1;
        // The placeholder positions 1 to 36 follow this column list, so adding or reordering a
        // column means renumbering every bind call below.
        String sql = "INSERT INTO ElogFoodItem (CarbEntryId, ActivityTypeId, CreatedBy, EntrySourceId, PatientId, ObservationStatus, FoodName, FoodId, DefaultServingSize, ServingsConsumed, ServingType, Carbs, Fiber, Fat, Calories, Protein, Sodium, EntryDateTime, SaturatedFat, PolyUnSaturatedFat, MonoUnSaturatedFat, TransFat, Cholestrol, Potassium, Sugar, ExternalSourceID, FoodImageId, Base64EncodedFoodItemImage, IsFoodImageOnly, ServingUnitConstant, AddedSugars, IsFoodScanned, OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis, EntryId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

        // String fields are bound as SQL NULL when absent, because bindString does not accept
        // null; numeric fields are primitives and are always bound as values.
        SQLiteStatement st = mDatabase.compileStatement(sql);
        if(aDTO.CarbEntryId != null)
            st.bindString(1, aDTO.CarbEntryId);
        else
            st.bindNull(1);
        st.bindLong(2, aDTO.ActivityTypeId);
        if(aDTO.CreatedBy != null)
            st.bindString(3, aDTO.CreatedBy);
        else
            st.bindNull(3);
        st.bindLong(4, aDTO.EntrySourceId);
        st.bindLong(5, aDTO.PatientId);
        st.bindLong(6, aDTO.ObservationStatus);
        if(aDTO.FoodName != null)
            st.bindString(7, aDTO.FoodName);
        else
            st.bindNull(7);
        if(aDTO.FoodId != null)
            st.bindString(8, aDTO.FoodId);
        else
            st.bindNull(8);
        st.bindDouble(9, aDTO.DefaultServingSize);
        st.bindDouble(10, aDTO.ServingsConsumed);
        if(aDTO.ServingType != null)
            st.bindString(11, aDTO.ServingType);
        else
            st.bindNull(11);
        st.bindDouble(12, aDTO.Carbs);
        st.bindDouble(13, aDTO.Fiber);
        st.bindDouble(14, aDTO.Fat);
        st.bindDouble(15, aDTO.Calories);
        st.bindDouble(16, aDTO.Protein);
        st.bindDouble(17, aDTO.Sodium);
        st.bindLong(18, aDTO.EntryDateTime);
        st.bindDouble(19, aDTO.SaturatedFat);
        st.bindDouble(20, aDTO.PolyUnSaturatedFat);
        st.bindDouble(21, aDTO.MonoUnSaturatedFat);
        st.bindDouble(22, aDTO.TransFat);
        st.bindDouble(23, aDTO.Cholestrol);
        st.bindDouble(24, aDTO.Potassium);
        st.bindDouble(25, aDTO.Sugar);
        st.bindLong(26, aDTO.ExternalSourceID);
        if(aDTO.FoodImageId != null)
            st.bindString(27, aDTO.FoodImageId);
        else
            st.bindNull(27);
        if(aDTO.Base64EncodedFoodItemImage != null)
            st.bindString(28, aDTO.Base64EncodedFoodItemImage);
        else
            st.bindNull(28);
        st.bindLong(29, aDTO.IsFoodImageOnly);
        st.bindDouble(30, aDTO.ServingUnitConstant);
        st.bindDouble(31, aDTO.AddedSugars);
        st.bindLong(32, aDTO.IsFoodScanned);
        if(aDTO.ObservationDateTime.OlsonId != null)
            st.bindString(33, aDTO.ObservationDateTime.OlsonId);
        else
            st.bindNull(33);
        st.bindLong(34, aDTO.ObservationDateTime.TimeZoneOffsetInMins);
        st.bindLong(35, aDTO.ObservationDateTime.UnixTimeStampInMillis);
        if(aDTO.EntryId != null)
            st.bindString(36, aDTO.EntryId);
        else
            st.bindNull(36);
        // executeInsert returns a long row id, or -1 on failure; the cast keeps only the low 32
        // bits.
        result = (int) st.executeInsert();
        st.clearBindings();
        st.close();
        return result;
    }

    /**
     * Returns true only when at least one row was removed, so an already empty table gives false.
     */
    public boolean DeleteAll() {
        int deletedRows = mDatabase.delete("ElogFoodItem", null, null);
        return deletedRows > 0;
    }

    /**
     * Delegates with publish set to true; the result is the same as for any other publish value.
     */
    public boolean DeleteElogFoodItemById(String entryId) {
        boolean result = DeleteElogFoodItemByIdAndPublish(entryId,true);
        return result;
    }

    public boolean DeleteElogFoodItemByIdAndPublish(String entryId,
            boolean publish) {
        // Removes every row whose EntryId matches, not only the first, and reports true if any
        // were removed.
        int deletedRows = mDatabase.delete("ElogFoodItem", "EntryId =?", new String[] { String.valueOf(entryId)});
        boolean result = deletedRows > 0;
        return result;
    }

    /**
     * Returns every row in table order, or null when the table is empty.
     */
    public IWDObjectList GetAllRecords() {
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem", null);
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

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Matches rows in the time window for one activity type that have zero carbs and a food image
     * id, newest first; BETWEEN includes both ends, so bounds of 1000 and 2000 ms also match rows
     * stamped exactly 1000 or 2000.
     */
    public IWDObjectList GetElogFoodEntryListForActivityTypeIdQueryDTO(IDateTime startDateTime,
        IDateTime endDateTime,
        int activityTypeId) {
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId = ? AND Carbs = 0 AND FoodImageId NOT NULL ORDER BY UnixTimeStampInMillis DESC", new String[] { String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(activityTypeId)});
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

    public IWDObjectList GetElogFoodItemListLimitQueryDTO() {
        // Excludes FoodId '-1001' and collapses rows to one per FoodId, then keeps at most 25 by
        // EntryDateTime; SQLite takes the non-grouped columns of each group from an arbitrary row
        // in that group.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE FoodId NOT IN ('-1001') GROUP BY FoodId ORDER BY EntryDateTime DESC LIMIT 25", null);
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

    public ElogFoodItemDTO GetFoodEntryForFoodIdQueryDTO(String foodId) {
        // Returns one row with the given FoodId, or null; there is no ORDER BY, so which matching
        // row comes back is not fixed.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE FoodId = ?LIMIT 1", new String[] { String.valueOf(foodId)});
        ElogFoodItemDTO obj = null;
        if (cur.getCount() > 0) {
            if (cur.moveToFirst()) {
                obj = GetRecord(cur);
            }
        }
        cur.close();
        return obj;
    }

    public IWDObjectList GetFoodListBetweenDateTimesQueryDTO(IDateTime startDateTime,
        IDateTime endDateTime) {
        // Returns every row in the inclusive time window, newest UnixTimeStampInMillis first, or
        // null when none match.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE UnixTimeStampInMillis BETWEEN ? AND ? ORDER BY UnixTimeStampInMillis DESC", new String[] { String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds())});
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

    public ElogFoodItemDTO GetLatestFoodEntryForActivityTypeIdQueryDTO(IDateTime startDateTime,
        IDateTime endDateTime,
        int activityTypeId) {
        // Returns the newest row for the activity type inside the inclusive window, or null when
        // none match.
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE UnixTimeStampInMillis BETWEEN ? AND ? AND ActivityTypeId = ? ORDER BY UnixTimeStampInMillis DESC LIMIT 1", new String[] { String.valueOf(startDateTime.GetTimeInMilliseconds()), String.valueOf(endDateTime.GetTimeInMilliseconds()), String.valueOf(activityTypeId)});
        ElogFoodItemDTO obj = null;
        if (cur.getCount() > 0) {
            if (cur.moveToFirst()) {
                obj = GetRecord(cur);
            }
        }
        cur.close();
        return obj;
    }

    /**
     * Returns all rows sharing this EntryId as a list, or null when there are none.
     */
    public IWDObjectList GetRecordList(String entryId) {
        Cursor cur = mDatabase.rawQuery("SELECT * FROM ElogFoodItem WHERE EntryId =?", new String[] { String.valueOf(entryId)});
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
     * Replaces the row rather than changing it in place: every row with this EntryId is deleted
     * first, then the DTO is inserted, so the returned value is a new row id.
     */
    public int UpdateRecord(ElogFoodItemDTO aDTO) {
        this.DeleteElogFoodItemByIdAndPublish(aDTO.EntryId,false);
        int result = this.CreateRecord(aDTO);
        return result;
    }
}
