/*
 * Saves and loads medication entries in the MedEntry table of the SQLCipher database that the base
 * class holds as mDatabase. Every read method runs a SELECT * query and passes each cursor row to
 * GetRecord. GetRecord copies the flat columns into a MedEntryDTO and gathers the three time
 * columns into a nested DateTimeInfoDTO. CreateRecord writes the same columns back through a
 * 31-placeholder insert. UpdateRecord deletes by EntryId and then calls CreateRecord, so an
 * updated entry ends up in a newly inserted row. List queries return null instead of an empty list
 * when nothing matches, and single-row queries return null when no row is found.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class MedEntryDAO extends SQLDataAccessObject {

    private static final long serialVersionUID = 1L;

    /**
     * The database is passed to the base class, and every query and insert below goes through it
     * as mDatabase; nothing in this class opens or closes the database.
     */
    public MedEntryDAO(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Maps the row the cursor is currently on and does not move the cursor, so the caller must
     * position it first. Columns are looked up by name, so the query must return every column read
     * here, as the SELECT * queries below do. A missing column gives index -1 rather than a name
     * error.
     */
    private MedEntryDTO GetRecord(Cursor cursor) {

        MedEntryDTO oMedEntryDTO = new MedEntryDTO();

        oMedEntryDTO.ActivityTypeId = cursor.getInt(cursor.getColumnIndex("ActivityTypeId"));

        oMedEntryDTO.CreatedBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
        oMedEntryDTO.EntrySourceId = cursor.getInt(cursor.getColumnIndex("EntrySourceId"));
        oMedEntryDTO.PatientId = cursor.getLong(cursor.getColumnIndex("PatientId"));

        oMedEntryDTO.MedAdminstrationId = cursor.getString(cursor
                .getColumnIndex("MedAdminstrationId"));
        oMedEntryDTO.MedicationId = cursor.getInt(cursor.getColumnIndex("MedicationId"));
        oMedEntryDTO.MedNameID = cursor.getInt(cursor.getColumnIndex("MedNameID"));
        oMedEntryDTO.AdministrationTimeLabelID = cursor.getInt(cursor
                .getColumnIndex("AdministrationTimeLabelID"));
        oMedEntryDTO.AdminSlot = cursor.getInt(cursor.getColumnIndex("AdminSlot"));
        oMedEntryDTO.PrescriptionId = cursor.getString(cursor.getColumnIndex("PrescriptionId"));
        oMedEntryDTO.Value = cursor.getDouble(cursor.getColumnIndex("Value"));
        oMedEntryDTO.PrescriptionAdminTimeInMins = cursor.getInt(cursor
                .getColumnIndex("PrescriptionAdminTimeInMins"));
        oMedEntryDTO.LabelId = cursor.getInt(cursor.getColumnIndex("LabelId"));
        oMedEntryDTO.Status = cursor.getInt(cursor.getColumnIndex("Status"));
        oMedEntryDTO.EntryDateTime = cursor.getLong(cursor.getColumnIndex("EntryDateTime"));
        oMedEntryDTO.Note = cursor.getString(cursor.getColumnIndex("Note"));
        oMedEntryDTO.TakenStatus = cursor.getInt(cursor.getColumnIndex("TakenStatus"));
        oMedEntryDTO.ScheduledSlot = cursor.getInt(cursor.getColumnIndex("ScheduledSlot"));

        oMedEntryDTO.CalculatorBloodGlucose = cursor.getDouble(cursor
                .getColumnIndex("CalculatorBloodGlucose"));
        oMedEntryDTO.CalculatorCarbsValue = cursor.getInt(cursor
                .getColumnIndex("CalculatorCarbsValue"));
        oMedEntryDTO.InsulinCalculatorUsageStatus = cursor.getInt(cursor
                .getColumnIndex("InsulinCalculatorUsageStatus"));
        oMedEntryDTO.TotalIOBValue = cursor.getInt(cursor.getColumnIndex("TotalIOBValue"));

        oMedEntryDTO.InsulinType = cursor.getString(cursor.getColumnIndex("InsulinType"));
        oMedEntryDTO.FoodInsulinDose = cursor.getDouble(cursor.getColumnIndex("FoodInsulinDose"));
        oMedEntryDTO.ExternalEntryID = cursor.getString(cursor.getColumnIndex("ExternalEntryID"));
        oMedEntryDTO.MedDosageFormId = cursor.getInt(cursor.getColumnIndex("MedDosageFormId"));
        oMedEntryDTO.PrescriptionUpdateNeeded = cursor.getInt(cursor.getColumnIndex("PrescriptionUpdateNeeded"));


        // The observation time is kept in three flat columns and rebuilt here as a nested DTO;
        // CreateRecord binds the same three fields to parameters 28 to 30.
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();

        dateTimeInfoDTO.UnixTimeStampInMillis = cursor.getLong(cursor.getColumnIndex(
                "UnixTimeStampInMillis"));
        dateTimeInfoDTO.TimeZoneOffsetInMins = cursor.getInt(cursor.getColumnIndex(
                "TimeZoneOffsetInMins"));
        dateTimeInfoDTO.OlsonId = cursor.getString(cursor.getColumnIndex("OlsonId"));

        oMedEntryDTO.ObservationDateTime = dateTimeInfoDTO;


        // EntryId is the key that DeleteMedEntryByIdAndPublish, GetRecordList and UpdateRecord
        // match on.
        oMedEntryDTO.EntryId = cursor.getString(cursor.getColumnIndex("EntryId"));

        return oMedEntryDTO;

    }

    /**
     * Inserts one row and returns the new rowid narrowed to int. It returns -1 without touching
     * the database when CRUDOperation is "D". Both CRUDOperation and ObservationDateTime must be
     * non-null, or the call throws NullPointerException before or during binding.
     */
    public int CreateRecord(MedEntryDTO medEntryDTO) {

        int newId = -1;
        // An entry marked "D" is not written, so when UpdateRecord is handed such an entry, only
        // its delete step takes effect.
        if (medEntryDTO.CRUDOperation.equals("D")) {
            return newId;
        }

        // The column list, the 31 placeholders and the 1-based bind indexes below must stay in the
        // same order: 1 is ActivityTypeId, 27 is PrescriptionUpdateNeeded, 28 to 30 are the
        // observation time and 31 is EntryId. The statement is compiled on each call and closed
        // before returning.
        SQLiteStatement mInsertStatement = mDatabase.compileStatement("INSERT INTO MedEntry (" +
                "ActivityTypeId, " +
                "CreatedBy, " +
                "EntrySourceId, " +
                "PatientId, " +
                "MedAdminstrationId, " +
                "MedicationId, " +
                "MedNameID, " +
                "AdministrationTimeLabelID, " +
                "AdminSlot, " +
                "PrescriptionId, " +
                "Value, " +
                "PrescriptionAdminTimeInMins, " +
                "LabelId, " +
                "Status, " +
                "EntryDateTime, " +
                "Note, " +
                "TakenStatus, " +
                "ScheduledSlot, " +
                "CalculatorBloodGlucose, " +
                "CalculatorCarbsValue, " +
                "InsulinCalculatorUsageStatus, " +
                "TotalIOBValue, " +
                "InsulinType, " +
                "FoodInsulinDose, " +
                "ExternalEntryID, " +
                "MedDosageFormId, " +
                "PrescriptionUpdateNeeded, " +
                "OlsonId, " +
                "TimeZoneOffsetInMins, " +
                "UnixTimeStampInMillis, " +
                "EntryId) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Int and long fields go through bindLong, which widens ints. Each string field gets a
        // null check because bindString does not accept null, so a null string is stored as SQL
        // NULL.
        mInsertStatement.bindLong(1, medEntryDTO.ActivityTypeId);

        if (medEntryDTO.CreatedBy != null) {
            mInsertStatement.bindString(2, medEntryDTO.CreatedBy);
        } else {
            mInsertStatement.bindNull(2);
        }

        mInsertStatement.bindLong(3, medEntryDTO.EntrySourceId);
        mInsertStatement.bindLong(4, medEntryDTO.PatientId);

        if (medEntryDTO.MedAdminstrationId != null) {
            mInsertStatement.bindString(5, medEntryDTO.MedAdminstrationId);
        } else {
            mInsertStatement.bindNull(5);
        }

        mInsertStatement.bindLong(6, medEntryDTO.MedicationId);
        mInsertStatement.bindLong(7, medEntryDTO.MedNameID);
        mInsertStatement.bindLong(8, medEntryDTO.AdministrationTimeLabelID);
        mInsertStatement.bindLong(9, medEntryDTO.AdminSlot);

        if (medEntryDTO.PrescriptionId != null) {
            mInsertStatement.bindString(10, medEntryDTO.PrescriptionId);
        } else {
            mInsertStatement.bindNull(10);
        }

        // Value, CalculatorBloodGlucose and FoodInsulinDose are the double fields and are bound as
        // REAL values.
        mInsertStatement.bindDouble(11, medEntryDTO.Value);
        mInsertStatement.bindLong(12, medEntryDTO.PrescriptionAdminTimeInMins);
        mInsertStatement.bindLong(13, medEntryDTO.LabelId);
        mInsertStatement.bindLong(14, medEntryDTO.Status);
        mInsertStatement.bindLong(15, medEntryDTO.EntryDateTime);

        if (medEntryDTO.Note != null) {
            mInsertStatement.bindString(16, medEntryDTO.Note);
        } else {
            mInsertStatement.bindNull(16);
        }

        mInsertStatement.bindLong(17, medEntryDTO.TakenStatus);
        mInsertStatement.bindLong(18, medEntryDTO.ScheduledSlot);
        mInsertStatement.bindDouble(19, medEntryDTO.CalculatorBloodGlucose);

        mInsertStatement.bindLong(20, medEntryDTO.CalculatorCarbsValue);
        mInsertStatement.bindLong(21, medEntryDTO.InsulinCalculatorUsageStatus);
        mInsertStatement.bindLong(22, medEntryDTO.TotalIOBValue);

        if (medEntryDTO.InsulinType != null) {
            mInsertStatement.bindString(23, medEntryDTO.InsulinType);
        } else {
            mInsertStatement.bindNull(23);
        }

        mInsertStatement.bindDouble(24, medEntryDTO.FoodInsulinDose);

        if (medEntryDTO.ExternalEntryID != null) {
            mInsertStatement.bindString(25, medEntryDTO.ExternalEntryID);
        } else {
            mInsertStatement.bindNull(25);
        }

        mInsertStatement.bindLong(26, medEntryDTO.MedDosageFormId);
        mInsertStatement.bindLong(27, medEntryDTO.PrescriptionUpdateNeeded);

        // Only the time zone name can be absent; the offset and the timestamp are primitives and
        // are bound even when zero.
        if(medEntryDTO.ObservationDateTime.OlsonId!=null)
        {
            mInsertStatement.bindString(28, medEntryDTO.ObservationDateTime.OlsonId);
        }
        else
        {
            mInsertStatement.bindNull(28);
        }

        mInsertStatement.bindLong(29, medEntryDTO.ObservationDateTime.TimeZoneOffsetInMins);
        mInsertStatement.bindLong(30, medEntryDTO.ObservationDateTime.UnixTimeStampInMillis);

        if (medEntryDTO.EntryId != null) {
            mInsertStatement.bindString(31, medEntryDTO.EntryId);
        } else {
            mInsertStatement.bindNull(31);
        }

        // executeInsert returns the rowid of the inserted row as a long, which is narrowed to int
        // here. The bindings are cleared and the statement closed afterwards because each call
        // compiles its own statement.
        newId = (int) mInsertStatement.executeInsert();
        mInsertStatement.clearBindings();
        mInsertStatement.close();
        return newId;

    }

    /**
     * A null where clause matches every row, so this empties the table and returns false only when
     * it was already empty.
     */
    public boolean DeleteAll() {
        int count = 0;
        count = mDatabase.delete("MedEntry", null, null);
        return count > 0;
    }

    /**
     * Runs the same delete as DeleteMedEntryByIdAndPublish, passing the flag as true.
     */
    public boolean DeleteMedEntryById(final String medAdminEntryId) {
        final boolean shouldPublishEvent = true;
        return DeleteMedEntryByIdAndPublish(medAdminEntryId, shouldPublishEvent);
    }

    /**
     * Deletes every row whose EntryId equals the argument and reports whether at least one row
     * went. String.valueOf turns a null id into the text "null", so a null argument matches only
     * rows that hold that literal text.
     */
    public boolean DeleteMedEntryByIdAndPublish(final String medAdminEntryId,
            final boolean shouldPublishEvent) {
        int count = 0;

        count = mDatabase.delete("MedEntry", "EntryId =?",
                new String[]{String.valueOf(medAdminEntryId)});

        return count > 0;
    }

    /**
     * Returns every row, in whatever order SQLite yields, or null when the table is empty.
     */
    public IWDObjectList GetAllRecords() {

        IWDObjectList oDTOList = null;

        String strSQL = "SELECT * FROM MedEntry";
        Cursor cursor = mDatabase.rawQuery(strSQL, null);


        // The list is created only after a row is known to exist, so callers must test for null
        // rather than for size zero.
        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {

                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);
            }
        }

        cursor.close();
        return oDTOList;
    }

    /**
     * Picks the single entry with the largest observation timestamp, or returns null when the
     * table is empty.
     */
    public MedEntryDTO GetLatestMedEntryWithObservationDateTimeQueryDTO() {
        MedEntryDTO latestMedEntryDTO = null;

        String strSQL =
                "SELECT * FROM MedEntry ORDER BY UnixTimeStampInMillis " + "DESC LIMIT 1";
        Cursor cursor = mDatabase.rawQuery(strSQL, null);

        // moveToFirst places the cursor on the row that GetRecord reads; the count check keeps the
        // result null when the query returns no rows.
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            latestMedEntryDTO = GetRecord(cursor);
        }

        cursor.close();
        return latestMedEntryDTO;
    }

    /**
     * Same as the latest-entry query but limited to one MedicationId, which is passed as text; for
     * example, medId 12 is bound as "12".
     */
    public MedEntryDTO GetMedEntryForMedIdWithLatestObservationDateTimeQueryDTO(int medId) {
        MedEntryDTO latestMedEntryDTO = null;

        String strSQL =
                "SELECT * FROM MedEntry WHERE MedicationId = ? ORDER BY UnixTimeStampInMillis " +
                "DESC LIMIT 1";
        Cursor cursor = mDatabase.rawQuery(strSQL, new String[]{String.valueOf(medId)});

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            latestMedEntryDTO = GetRecord(cursor);
        }

        cursor.close();
        return latestMedEntryDTO;
    }

    /**
     * Returns all entries, newest observation timestamp first, or null when the table is empty;
     * rows with equal timestamps keep the order SQLite gives them.
     */
    public IWDObjectList GetMedEntryListWithLatestObservationDateTimeQueryDTO() {
        IWDObjectList oDTOList = null;

        String strSQL = "SELECT * FROM MedEntry ORDER BY UnixTimeStampInMillis DESC";
        Cursor cursor = mDatabase.rawQuery(strSQL, null);

        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {

                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);
            }
        }

        cursor.close();
        return oDTOList;
    }

    /**
     * Latest entry whose InsulinType is 's' in either case. Rows with any other value or a NULL
     * type are skipped, and the result is null if none match.
     */
    public MedEntryDTO GetLatestInsulinRecordFromMedEntryQueryDTO() {
        MedEntryDTO latestInsulinMedEntryDTO = null;

        String strSQL = "SELECT * FROM MedEntry WHERE InsulinType = 's' OR InsulinType = 'S' " +
                "ORDER BY UnixTimeStampInMillis DESC LIMIT 1";
        Cursor cursor = mDatabase.rawQuery(strSQL, null);

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            latestInsulinMedEntryDTO = GetRecord(cursor);
        }

        cursor.close();
        return latestInsulinMedEntryDTO;
    }

    /**
     * Filters on EntryId using the argument, so the list holds the row or rows stored under that
     * one entry id, or is null when there are none.
     */
    public IWDObjectList GetRecordList(String medAdministrationId) {

        IWDObjectList oDTOList = null;

        String strSQL = "SELECT * FROM MedEntry WHERE EntryId =?";
        Cursor cursor = mDatabase.rawQuery(strSQL, new String[]{String.valueOf(medAdministrationId)});


        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();

            while (cursor.moveToNext()) {
                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);
            }
        }
        cursor.close();
        return oDTOList;
    }

    /**
     * With LIMIT 1 and no ORDER BY, this returns the first row SQLite yields, which is not tied to
     * time or id; the result is null for an empty table.
     */
    public MedEntryDTO GetTopmostMedAdminEntryQueryDTO() {
        MedEntryDTO topMostMedEntryDTO = null;

        String strSQL = "SELECT * FROM MedEntry LIMIT 1";
        Cursor cursor = mDatabase.rawQuery(strSQL, null);

        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            topMostMedEntryDTO = GetRecord(cursor);
        }

        cursor.close();
        return topMostMedEntryDTO;
    }

    /**
     * BETWEEN includes both ends, so start 1000 and end 2000 keep rows stamped exactly 1000 and
     * 2000. Results come newest first. Both dates must be non-null, and their millisecond values
     * are passed as decimal strings because rawQuery takes only string arguments.
     */
    public IWDObjectList RetrieveMedAdministrationListBetweenQueryDTO(IDateTime startDate, IDateTime endDate) {

        IWDObjectList oDTOList = null;
        String strSQL =
                "SELECT * FROM MedEntry WHERE UnixTimeStampInMillis " + "BETWEEN ? AND ? " + "ORDER BY UnixTimeStampInMillis DESC";
        Cursor cursor = mDatabase.rawQuery(strSQL,
                new String[]{String.valueOf(startDate.GetTimeInMilliseconds()),
                        String.valueOf(endDate.GetTimeInMilliseconds())});

        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                MedEntryDTO medEntryDTO = GetRecord(cursor);

                oDTOList.AddItem(medEntryDTO);
            }
        }
        cursor.close();
        return oDTOList;
    }

    /**
     * Uses the same inclusive time range plus an exact AdminSlot match. There is no ORDER BY, so
     * the order of the list is left to SQLite.
     */
    public IWDObjectList RetrieveMedAdministrationListForAdminSlotBetweenDateTimesQueryDTO(int adminSlot,
                                                                                         IDateTime startDateTime,
                                                                                         IDateTime endDateTime) {

        IWDObjectList oDTOList = null;


        String strSQL =
                "SELECT * FROM MedEntry WHERE AdminSlot = ? AND " + "UnixTimeStampInMillis " +
                        "BETWEEN ? AND ?";
        Cursor cursor = mDatabase.rawQuery(strSQL,
                new String[]{String.valueOf(adminSlot),
                        String.valueOf(startDateTime.GetTimeInMilliseconds()),
                        String.valueOf(endDateTime.GetTimeInMilliseconds())});

        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {

                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);

            }
        }
        cursor.close();
        return oDTOList;
    }

    /**
     * Adds a MedicationId match to the slot-and-range query. The arguments must stay in
     * placeholder order: medId, adminSlot, start, end.
     */
    public IWDObjectList RetrieveMedAdministrationListForMedIdAndAdminSlotBetweenDateTimesQueryDTO(int medId,
                                                                                                 int adminSlot,
                                                                                                 IDateTime startDateTime,
                                                                                                 IDateTime endDateTime) {

        IWDObjectList oDTOList = null;
        String strSQL =
                "SELECT * FROM MedEntry WHERE MedicationId = ? AND AdminSlot = ? AND " + "UnixTimeStampInMillis " +
                        "BETWEEN ? AND ?";
        Cursor cursor = mDatabase.rawQuery(strSQL,
                new String[]{String.valueOf(medId),
                        String.valueOf(adminSlot),
                        String.valueOf(startDateTime.GetTimeInMilliseconds()),
                        String.valueOf(endDateTime.GetTimeInMilliseconds())});

        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {

                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);
            }
        }
        cursor.close();
        return oDTOList;
    }

    /**
     * Entries for one PrescriptionId, sorted by EntryDateTime descending. When EntryDateTime is
     * equal, the larger PrescriptionAdminTimeInMins comes first, so times 480 and 1200 on the same
     * EntryDateTime are returned 1200 then 480.
     */
    public IWDObjectList RetrieveMedAdministrationListForQueryDTO(String prescriptionId) {
        IWDObjectList oDTOList = null;
        String strSQL =
                "SELECT * FROM MedEntry WHERE PrescriptionId =? ORDER " + "BY EntryDateTime " + "DESC" +
                        ", " + "PrescriptionAdminTimeInMins DESC";
        Cursor cursor = mDatabase.rawQuery(strSQL, new String[]{String.valueOf(prescriptionId)});

        if (cursor.getCount() > 0) {
            oDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                MedEntryDTO medEntryDTO = GetRecord(cursor);
                oDTOList.AddItem(medEntryDTO);
            }
        }

        cursor.close();
        return oDTOList;
    }

    /**
     * Removes every row that has the DTO's EntryId, passing false as the flag, and then inserts
     * the DTO. Returns the new rowid, or -1 when CRUDOperation is "D", in which case the entry is
     * only deleted.
     */
    public int UpdateRecord(MedEntryDTO medEntryDTO) {
        int newId = -1;

        this.DeleteMedEntryByIdAndPublish(medEntryDTO.EntryId, false);
        newId = this.CreateRecord(medEntryDTO);
        return newId;
    }
}
