/*
 * Stores LearningLibraryDTO objects as rows of the LearningLibrary table and runs filtered queries
 * over them. Rows are linked through ParentID: top-level rows have a NULL ParentID and are fetched
 * with IS NULL, while child rows are fetched by their parent's id and sorted by DisplayOrder.
 * Inserts bind all 21 columns in order through a compiled statement, and updates delete by
 * LibraryItemId and then insert. Every query passes each row through the private cursor mapper,
 * and the list queries return null rather than an empty list when nothing matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class LearningLibraryDAO extends SQLDataAccessObject {
    private static final long serialVersionUID = 1L;

    public LearningLibraryDAO(SQLiteDatabase sqliteDatabase) {
        super(sqliteDatabase);
    } // LearningLibraryDAO

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    // GetRecord is a private function.
    private LearningLibraryDTO
    GetRecord(Cursor cursor) {
        // Copies the current cursor row into a new DTO by column name. Each name, including the
        // lower-case isVegRecipe, must match a column the query returned, which SELECT * provides.
        // Flags and counts are read as int or long, while BadgeCount is read as text.
        LearningLibraryDTO learningLibraryDTO;
        learningLibraryDTO = new LearningLibraryDTO();
        learningLibraryDTO.LibraryItemId = cursor.getString(cursor.getColumnIndex("LibraryItemId"));
        learningLibraryDTO.ParentID = cursor.getString(cursor.getColumnIndex("ParentID"));
        learningLibraryDTO.ContentType = cursor.getInt(cursor.getColumnIndex("ContentType"));
        learningLibraryDTO.DisplayOrder = cursor.getLong(cursor.getColumnIndex("DisplayOrder"));
        learningLibraryDTO.Title = cursor.getString(cursor.getColumnIndex("Title"));
        learningLibraryDTO.Description = cursor.getString(cursor.getColumnIndex("Description"));
        learningLibraryDTO.ShortDescription = cursor.getString(cursor.getColumnIndex("ShortDescription"));
        learningLibraryDTO.ContentId = cursor.getString(cursor.getColumnIndex("ContentId"));
        learningLibraryDTO.ImageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
        learningLibraryDTO.LikeUnlikeStatus = cursor.getInt(cursor.getColumnIndex("LikeUnlikeStatus"));
        learningLibraryDTO.FavoriteStatus = cursor.getInt(cursor.getColumnIndex("FavoriteStatus"));
        learningLibraryDTO.ReadUnreadStatus = cursor.getInt(cursor.getColumnIndex("ReadUnreadStatus"));
        learningLibraryDTO.CreatedDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("CreatedDateTimeInMillis"));
        learningLibraryDTO.RecapDescription = cursor.getString(cursor.getColumnIndex("RecapDescription"));
        learningLibraryDTO.IsCustomRecipe = cursor.getInt(cursor.getColumnIndex("IsCustomRecipe"));
        learningLibraryDTO.LikeCount = cursor.getLong(cursor.getColumnIndex("LikeCount"));
        learningLibraryDTO.BadgeCount = cursor.getString(cursor.getColumnIndex("BadgeCount"));
        learningLibraryDTO.isVegRecipe = cursor.getInt(cursor.getColumnIndex("isVegRecipe"));
        learningLibraryDTO.ExternalSiteLink = cursor.getString(cursor.getColumnIndex("ExternalSiteLink"));
        learningLibraryDTO.CurriculumStatus = cursor.getInt(cursor.getColumnIndex("CurriculumStatus"));
        learningLibraryDTO.IsSkipEnabled = cursor.getInt(cursor.getColumnIndex("IsSkipEnabled"));
        return learningLibraryDTO;
    } // GetRecord

    public int CreateRecord(LearningLibraryDTO learningLibraryDTO) {
        // A null CRUDOperation throws here; "D" returns -1 and nothing is written.
        if (learningLibraryDTO.CRUDOperation.equals("D")) {
            // Records marked for deletion are not inserted.
            return -1;
        } // if

        // The 21 placeholders follow this column list in order, so changing a column means
        // changing this list, the bind indexes below and the cursor mapper together.
        String DML_statement = "INSERT INTO LearningLibrary (LibraryItemId, ParentID, ContentType, DisplayOrder, Title, Description, ShortDescription, ContentId, ImageUrl, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, CreatedDateTimeInMillis, RecapDescription, IsCustomRecipe, LikeCount, BadgeCount, isVegRecipe, ExternalSiteLink, CurriculumStatus, IsSkipEnabled) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        SQLiteStatement
                sqlCipherStatement = mDatabase.compileStatement(DML_statement);

        // Null text fields are bound as SQL NULL; a top-level item must keep ParentID null so that
        // GetParentRecordListQueryDTO, which tests IS NULL, finds it.
        if (learningLibraryDTO.LibraryItemId != null) {
            sqlCipherStatement.bindString(1, learningLibraryDTO.LibraryItemId);
        } // if
        else {
            sqlCipherStatement.bindNull(1);
        } // else

        if (learningLibraryDTO.ParentID != null) {
            sqlCipherStatement.bindString(2, learningLibraryDTO.ParentID);
        } // if
        else {
            sqlCipherStatement.bindNull(2);
        } // else

        // Numeric fields always go through bindLong, so rows written here never hold NULL in them;
        // int fields widen to long without loss.
        sqlCipherStatement.bindLong(3, learningLibraryDTO.ContentType);
        sqlCipherStatement.bindLong(4, learningLibraryDTO.DisplayOrder);
        if (learningLibraryDTO.Title != null) {
            sqlCipherStatement.bindString(5, learningLibraryDTO.Title);
        } // if
        else {
            sqlCipherStatement.bindNull(5);
        } // else

        if (learningLibraryDTO.Description != null) {
            sqlCipherStatement.bindString(6, learningLibraryDTO.Description);
        } // if
        else {
            sqlCipherStatement.bindNull(6);
        } // else

        if (learningLibraryDTO.ShortDescription != null) {
            sqlCipherStatement.bindString(7, learningLibraryDTO.ShortDescription);
        } // if
        else {
            sqlCipherStatement.bindNull(7);
        } // else

        if (learningLibraryDTO.ContentId != null) {
            sqlCipherStatement.bindString(8, learningLibraryDTO.ContentId);
        } // if
        else {
            sqlCipherStatement.bindNull(8);
        } // else

        if (learningLibraryDTO.ImageUrl != null) {
            sqlCipherStatement.bindString(9, learningLibraryDTO.ImageUrl);
        } // if
        else {
            sqlCipherStatement.bindNull(9);
        } // else

        sqlCipherStatement.bindLong(10, learningLibraryDTO.LikeUnlikeStatus);
        sqlCipherStatement.bindLong(11, learningLibraryDTO.FavoriteStatus);
        sqlCipherStatement.bindLong(12, learningLibraryDTO.ReadUnreadStatus);
        sqlCipherStatement.bindLong(13, learningLibraryDTO.CreatedDateTimeInMillis);
        if (learningLibraryDTO.RecapDescription != null) {
            sqlCipherStatement.bindString(14, learningLibraryDTO.RecapDescription);
        } // if
        else {
            sqlCipherStatement.bindNull(14);
        } // else

        sqlCipherStatement.bindLong(15, learningLibraryDTO.IsCustomRecipe);
        sqlCipherStatement.bindLong(16, learningLibraryDTO.LikeCount);
        if (learningLibraryDTO.BadgeCount != null) {
            sqlCipherStatement.bindString(17, learningLibraryDTO.BadgeCount);
        } // if
        else {
            sqlCipherStatement.bindNull(17);
        } // else

        sqlCipherStatement.bindLong(18, learningLibraryDTO.isVegRecipe);
        if (learningLibraryDTO.ExternalSiteLink != null) {
            sqlCipherStatement.bindString(19, learningLibraryDTO.ExternalSiteLink);
        } // if
        else {
            sqlCipherStatement.bindNull(19);
        } // else

        sqlCipherStatement.bindLong(20, learningLibraryDTO.CurriculumStatus);
        sqlCipherStatement.bindLong(21, learningLibraryDTO.IsSkipEnabled);
        // The new row id is narrowed to int before it is returned; the statement is closed because
        // each call compiles its own.
        int insertedRowId = (int) sqlCipherStatement.executeInsert();
        sqlCipherStatement.clearBindings();
        sqlCipherStatement.close();

        return insertedRowId;
    } // CreateRecord

    public int UpdateRecord(LearningLibraryDTO learningLibraryDTO) {
        // Deletes and then inserts by LibraryItemId with no merge, so every stored column is
        // replaced by the DTO's values; a DTO marked "D" only removes the row, because
        // CreateRecord then returns -1.
        DeleteLearningLibraryByIdAndPublish(learningLibraryDTO.LibraryItemId, false);
        return CreateRecord(learningLibraryDTO);
    } // UpdateRecord

    public boolean
    DeleteLearningLibraryById(String LibraryItemId) {
        return DeleteLearningLibraryByIdAndPublish(LibraryItemId, true);
    } // DeleteLearningLibraryById

    public boolean
    DeleteLearningLibraryByIdAndPublish(String LibraryItemId, boolean isPublish) {
        int deleteCount;
        // String.valueOf turns a null id into the text "null", so a null argument only deletes a
        // row whose LibraryItemId is that literal text; the result is true when at least one row
        // was removed.
        deleteCount = mDatabase.delete("LearningLibrary", "LibraryItemId =?", new String[]{String.valueOf(LibraryItemId)});

        return (deleteCount > 0);
    } // DeleteLearningLibraryByIdAndPublish

    public IWDObjectList
    GetAllRecords() {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary", null);
        // Null is returned for an empty table, so callers must check for it before iterating.
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetAllRecords

    public boolean DeleteAll() {
        int deletedRowCount;
        // Returns false when the table had no rows before the call.
        deletedRowCount = mDatabase.delete("LearningLibrary", null, null);
        return (deletedRowCount > 0);
    } // DeleteAll

    public LearningLibraryDTO
    GetRecord(String LibraryItemId) {
        Cursor cursor;
        LearningLibraryDTO learningLibraryDTO;
        // Only the first matching row is mapped, and null is returned when none matches; a null id
        // is searched for as the text "null".
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE LibraryItemId =?", new String[]{String.valueOf(LibraryItemId)});

        learningLibraryDTO = null;
        if (cursor.moveToFirst()) {
            learningLibraryDTO = GetRecord(cursor);
        } // if

        cursor.close();
        return learningLibraryDTO;
    } // GetRecord

    public IWDObjectList
    GetRecordListByParentIdQueryDTO(String ParentID) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // ParentID = ? never matches rows whose ParentID is NULL, so top-level items are not
        // returned here; children come back in ascending DisplayOrder.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE ParentID = ? ORDER BY DisplayOrder ASC", new String[]{String.valueOf(ParentID)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetRecordListByParentIdQueryDTO

    public IWDObjectList
    GetRecordListByContentTypeQueryDTO(int ContentType) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // Sorting by ParentID first groups siblings together, each group in DisplayOrder. For
        // example, rows (B,2), (A,5), (A,1) come back as (A,1), (A,5), (B,2). NULL parents sort
        // first in SQLite's ascending order.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE ContentType = ? ORDER BY ParentID ASC, DisplayOrder ASC", new String[]{String.valueOf(ContentType)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetRecordListByContentTypeQueryDTO

    public IWDObjectList
    GetFavouritesRecordListByContentTypeQueryDTO(int ContentType) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // Keeps only rows of the given type with FavoriteStatus = 1, newest
        // CreatedDateTimeInMillis first.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE ContentType = ? AND FavoriteStatus = 1 ORDER BY CreatedDateTimeInMillis DESC", new String[]{String.valueOf(ContentType)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetFavouritesRecordListByContentTypeQueryDTO

    public IWDObjectList
    GetLearnFavouritesRecordListQueryDTO(int ContentType1, int ContentType2, int ContentType3, int ContentType4) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // The four values fill an IN list, so fewer types can be requested by repeating one:
        // passing 2, 5, 5, 5 matches types 2 and 5 only. Only favourites are returned, newest
        // first.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE ContentType IN (?, ?, ?, ?)  AND FavoriteStatus = 1 ORDER BY CreatedDateTimeInMillis DESC", new String[]{String.valueOf(ContentType1), String.valueOf(ContentType2), String.valueOf(ContentType3), String.valueOf(ContentType4)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetLearnFavouritesRecordListQueryDTO

    public IWDObjectList
    GetLearningListByParentIdWithoutCustomRecipesQueryDTO(String ParentId) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // IsCustomRecipe != 1 keeps rows holding 0 or any other number; CreateRecord always binds
        // a number there, so rows it wrote are never dropped for a NULL flag.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE (ParentID = ? AND IsCustomRecipe != 1) ORDER BY DisplayOrder ASC", new String[]{String.valueOf(ParentId)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetLearningListByParentIdWithoutCustomRecipesQueryDTO

    public LearningLibraryDTO
    GetRecordByContentAndContentTypeQueryDTO(String ContentId, String VideoContentId, int ContentType) {
        Cursor cursor;
        LearningLibraryDTO learningLibraryDTO;

        // A row matches if ContentId equals the first argument or matches the second as a LIKE
        // pattern, where % and _ are wildcards and ASCII letters compare without case. contentType
        // names the same column as ContentType because SQLite column names ignore case. Only the
        // first match by DisplayOrder is returned, or null.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE  (ContentId = ? OR ContentId LIKE ?) AND contentType = ? ORDER BY DisplayOrder ASC", new String[]{String.valueOf(ContentId), String.valueOf(VideoContentId), String.valueOf(ContentType)});
        learningLibraryDTO = null;
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                learningLibraryDTO = GetRecord(cursor);
            } // if
        } // if

        cursor.close();
        return learningLibraryDTO;
    } // GetRecordByContentAndContentTypeQueryDTO

    public IWDObjectList
    GetRecordListBetweenDateTimesByContentTypeQueryDTO(IDateTime startDatetime, IDateTime endDatetime, int ContentType) {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // BETWEEN includes both bounds: with start 1000 and end 2000, rows created at 1000 and at
        // 2000 both match, and a start after the end matches nothing. Both date arguments must be
        // non-null because their millisecond values are read here.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE CreatedDateTimeInMillis BETWEEN ? AND ? AND ContentType = ? ORDER BY DisplayOrder ASC", new String[]{String.valueOf(startDatetime.GetTimeInMilliseconds()), String.valueOf(endDatetime.GetTimeInMilliseconds()), String.valueOf(ContentType)});
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetRecordListBetweenDateTimesByContentTypeQueryDTO

    public IWDObjectList
    GetParentRecordListQueryDTO() {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // Top-level items are the rows whose ParentID is NULL, in DisplayOrder; a row stored with
        // any non-null parent, even an empty string, is left out.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE ParentID Is NULL ORDER BY DisplayOrder ASC", null);
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetParentRecordListQueryDTO

    public IWDObjectList
    GetAllFavouritesRecordListQueryDTO() {
        Cursor cursor;
        IWDObjectList learningLibraryDTOList;
        learningLibraryDTOList = null;
        LearningLibraryDTO learningLibraryDTO;

        // Returns favourites of every content type, newest CreatedDateTimeInMillis first, or null
        // when none are flagged.
        cursor = mDatabase.rawQuery("SELECT * FROM LearningLibrary WHERE FavoriteStatus = 1 ORDER BY CreatedDateTimeInMillis DESC", null);
        if (cursor.getCount() > 0) {
            learningLibraryDTOList = new WDObjectList();
            while (cursor.moveToNext()) {
                learningLibraryDTO = GetRecord(cursor);
                learningLibraryDTOList.AddItem(learningLibraryDTO);
            }
        } // if

        cursor.close();
        return learningLibraryDTOList;
    } // GetAllFavouritesRecordListQueryDTO
} // LearningLibraryDAO
