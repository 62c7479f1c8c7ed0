/*
 * Moves rows of the LearnCategoryMap table in the SQLCipher database held by the base class to and
 * from LearnCategoryMapDTO objects. Inserts go through a compiled statement whose parameters are
 * bound in column order. Reads go through rawQuery and the private cursor mapper. An update is a
 * delete by CategoryID followed by an insert. The list query returns null, not an empty list, when
 * no rows match.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class LearnCategoryMapDAO extends SQLDataAccessObject {
    private static final long serialVersionUID = 1L;

    public LearnCategoryMapDAO(SQLiteDatabase sqliteDatabase) {
        super(sqliteDatabase);
    } // LearnCategoryMapDAO

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    // GetRecord is a private function.
    private LearnCategoryMapDTO
    GetRecord(Cursor cursor) {
        // Reads the row the cursor is already positioned on, by column name, so the query must
        // select every column used here, as SELECT * does; callers move the cursor before calling.
        LearnCategoryMapDTO learnCategoryMapDTO;
        learnCategoryMapDTO = new LearnCategoryMapDTO();
        learnCategoryMapDTO.CategoryID = cursor.getInt(cursor.getColumnIndex("CategoryID"));
        learnCategoryMapDTO.DiseaseType = cursor.getString(cursor.getColumnIndex("DiseaseType"));
        learnCategoryMapDTO.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
        learnCategoryMapDTO.CategoryImageName = cursor.getString(cursor.getColumnIndex("CategoryImageName"));
        learnCategoryMapDTO.ReadID = cursor.getString(cursor.getColumnIndex("ReadID"));
        learnCategoryMapDTO.WatchID = cursor.getString(cursor.getColumnIndex("WatchID"));
        learnCategoryMapDTO.LearnID = cursor.getString(cursor.getColumnIndex("LearnID"));
        return learnCategoryMapDTO;
    } // GetRecord

    public int
    CreateRecord(LearnCategoryMapDTO learnCategoryMapDTO) {
        // CRUDOperation must not be null, since equals is called on it; a value of "D" returns -1
        // without touching the table.
        if (learnCategoryMapDTO.CRUDOperation.equals("D")) {
            // Records marked for deletion are not inserted.
            return -1;
        } // if

        String DML_statement = "INSERT INTO LearnCategoryMap (CategoryID, DiseaseType, CategoryName, CategoryImageName, ReadID, WatchID, LearnID) VALUES (?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement
                sqlCipherStatement = mDatabase.compileStatement(DML_statement);

        // Placeholders 1 to 7 follow the INSERT's column list, and null strings are bound as SQL
        // NULL so every placeholder is set before the statement runs.
        sqlCipherStatement.bindLong(1, learnCategoryMapDTO.CategoryID);
        if (learnCategoryMapDTO.DiseaseType != null) {
            sqlCipherStatement.bindString(2, learnCategoryMapDTO.DiseaseType);
        } // if
        else {
            sqlCipherStatement.bindNull(2);
        } // else

        if (learnCategoryMapDTO.CategoryName != null) {
            sqlCipherStatement.bindString(3, learnCategoryMapDTO.CategoryName);
        } // if
        else {
            sqlCipherStatement.bindNull(3);
        } // else

        if (learnCategoryMapDTO.CategoryImageName != null) {
            sqlCipherStatement.bindString(4, learnCategoryMapDTO.CategoryImageName);
        } // if
        else {
            sqlCipherStatement.bindNull(4);
        } // else

        if (learnCategoryMapDTO.ReadID != null) {
            sqlCipherStatement.bindString(5, learnCategoryMapDTO.ReadID);
        } // if
        else {
            sqlCipherStatement.bindNull(5);
        } // else

        if (learnCategoryMapDTO.WatchID != null) {
            sqlCipherStatement.bindString(6, learnCategoryMapDTO.WatchID);
        } // if
        else {
            sqlCipherStatement.bindNull(6);
        } // else

        if (learnCategoryMapDTO.LearnID != null) {
            sqlCipherStatement.bindString(7, learnCategoryMapDTO.LearnID);
        } // if
        else {
            sqlCipherStatement.bindNull(7);
        } // else

        // executeInsert returns the new row id as a long, narrowed to int here; the statement is
        // cleared and closed because each call compiles its own.
        int insertedRowId = (int) sqlCipherStatement.executeInsert();
        sqlCipherStatement.clearBindings();
        sqlCipherStatement.close();

        return insertedRowId;
    } // CreateRecord

    public int UpdateRecord(LearnCategoryMapDTO learnCategoryMapDTO) {
        // The old row with this CategoryID is removed first, so updating a DTO marked "D" ends as
        // a plain delete: the delete runs and CreateRecord then returns -1.
        DeleteLearnCategoryMapByIdAndPublish(learnCategoryMapDTO.CategoryID, false);
        return CreateRecord(learnCategoryMapDTO);
    } // UpdateRecord

    public boolean
    DeleteLearnCategoryMapById(int CategoryID) {
        return DeleteLearnCategoryMapByIdAndPublish(CategoryID, true);
    } // DeleteLearnCategoryMapById

    public boolean
    DeleteLearnCategoryMapByIdAndPublish(int CategoryID, boolean isPublish)
    {
        int deleteCount;
        // Removes every row with this CategoryID and returns true if at least one was removed,
        // false when none matched.
        deleteCount = mDatabase.delete("LearnCategoryMap", "CategoryID =?", new String[]{String.valueOf(CategoryID)});
        return (deleteCount > 0);
    } // DeleteLearnCategoryMapByIdAndPublish

    public IWDObjectList
    GetAllRecords() {
        Cursor cursor;
        IWDObjectList learnCategoryMapDTOList;
        learnCategoryMapDTOList = null;
        LearnCategoryMapDTO learnCategoryMapDTO;
        cursor = mDatabase.rawQuery("SELECT * FROM LearnCategoryMap", null);
        // An empty table yields null instead of an empty list; otherwise moveToNext walks from
        // before the first row through the last.
        if (cursor.getCount() > 0) {
            learnCategoryMapDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learnCategoryMapDTO = GetRecord(cursor);
                learnCategoryMapDTOList.AddItem(learnCategoryMapDTO);
            }
        } // if

        cursor.close();
        return learnCategoryMapDTOList;
    } // GetAllRecords

    public boolean DeleteAll() {
        int deletedRowCount;
        // A null where clause deletes all rows; the result is false when the table was already
        // empty.
        deletedRowCount = mDatabase.delete("LearnCategoryMap", null, null);
        return (deletedRowCount > 0);
    } // DeleteAll

    public LearnCategoryMapDTO
    GetRecord(int CategoryID) {
        Cursor cursor;
        LearnCategoryMapDTO learnCategoryMapDTO;
        cursor = mDatabase.rawQuery("SELECT * FROM LearnCategoryMap WHERE CategoryID =?", new String[]{String.valueOf(CategoryID)});

        learnCategoryMapDTO = null;
        // Only the first matching row is mapped; null is returned when no row matches.
        if (cursor.moveToFirst()) {
            learnCategoryMapDTO = GetRecord(cursor);
        } // if

        cursor.close();
        return learnCategoryMapDTO;
    } // GetRecord

    public LearnCategoryMapDTO
    GetRecordByContentIdQueryDTO(int CategoryID) {
        Cursor cursor;
        LearnCategoryMapDTO learnCategoryMapDTO;

        cursor = mDatabase.rawQuery("SELECT * FROM LearnCategoryMap WHERE CategoryID = ?", new String[]{String.valueOf(CategoryID)});
        learnCategoryMapDTO = null;
        // Performs the same CategoryID lookup as GetRecord(int): it returns the first match, or
        // null when the count is zero.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                learnCategoryMapDTO = GetRecord(cursor);
            } // if
        } // if

        cursor.close();
        return learnCategoryMapDTO;
    } // GetRecordByContentIdQueryDTO
} // LearnCategoryMapDAO
