/*
 * Maps rows of the DPPCurriculumUnlockProgress table to and from DPPCurriculumUnlockProgressDTO
 * objects, using the database held by the base class. CourseID serves as the row key: the
 * single-record read and the deletes match on it. UpdateRecord replaces a course by deleting every
 * row with that CourseID and then inserting the DTO again. GetRecord(Cursor) is the one place
 * where columns are read, and both the list read and the single-record read use it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.DPPCurriculumUnlockProgressDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class DPPCurriculumUnlockProgressDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public DPPCurriculumUnlockProgressDAO(SQLiteDatabase database)
	{
		super(database);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Columns are looked up by name, so the order of columns in the table does not matter. The
	 * three date fields are read as longs and the rest as strings.
	 */
	private DPPCurriculumUnlockProgressDTO GetRecord(Cursor cursor)
	{
		DPPCurriculumUnlockProgressDTO aDPPCurriculumUnlockProgressDTO = new DPPCurriculumUnlockProgressDTO();

		aDPPCurriculumUnlockProgressDTO.CourseID = cursor.getString(cursor.getColumnIndex("CourseID"));
		aDPPCurriculumUnlockProgressDTO.LessonCompleted = cursor.getString(cursor.getColumnIndex("LessonCompleted"));
		aDPPCurriculumUnlockProgressDTO.LessonInProgress = cursor.getString(cursor.getColumnIndex("LessonInProgress"));
		aDPPCurriculumUnlockProgressDTO.TopicID = cursor.getString(cursor.getColumnIndex("TopicID"));
		aDPPCurriculumUnlockProgressDTO.CourseCompletedDate = cursor.getLong(cursor.getColumnIndex("CourseCompletedDate"));
		aDPPCurriculumUnlockProgressDTO.LessonAvailable = cursor.getString(cursor.getColumnIndex("LessonAvailable"));
		aDPPCurriculumUnlockProgressDTO.RowVersionID = cursor.getString(cursor.getColumnIndex("RowVersionID"));
		aDPPCurriculumUnlockProgressDTO.MakeUpCourseUnlockDate = cursor.getLong(cursor.getColumnIndex("MakeUpCourseUnlockDate"));
		aDPPCurriculumUnlockProgressDTO.NextCourseUnlockDate = cursor.getLong(cursor.getColumnIndex("NextCourseUnlockDate"));

		return aDPPCurriculumUnlockProgressDTO;
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList aWDObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DPPCurriculumUnlockProgress", null);

		int count = cursor.getCount();

		if (count > 0)
		{
			aWDObjectList = new WDObjectList();

			while(cursor.moveToNext())
			{
				DPPCurriculumUnlockProgressDTO aDPPCurriculumUnlockProgressDTO = GetRecord(cursor);
				aWDObjectList.AddItem(aDPPCurriculumUnlockProgressDTO);
			}
		}

		cursor.close();

		return aWDObjectList;
	}

	public DPPCurriculumUnlockProgressDTO GetRecord(String id)
	{
		DPPCurriculumUnlockProgressDTO aDPPCurriculumUnlockProgressDTO = null;

		// String.valueOf turns a null id into the text "null", so a null id never binds SQL NULL
		// and matches only a CourseID stored as that text.
		Cursor cursor = mDatabase.rawQuery("SELECT * FROM DPPCurriculumUnlockProgress WHERE CourseID =?", new String[]{ String.valueOf(id) });

		// Only the first matching row is returned. The result is null when no row matches.
		if (cursor.moveToFirst())
		{
			aDPPCurriculumUnlockProgressDTO = GetRecord(cursor);
		}

		cursor.close();

		return aDPPCurriculumUnlockProgressDTO;
	}

	public int CreateRecord(DPPCurriculumUnlockProgressDTO aDPPCurriculumUnlockProgressDTO)
	{
		int newID = -1;

		// A DTO whose CRUDOperation is "D" is not inserted and gets -1. CRUDOperation is
		// dereferenced here, so it must not be null.
		if (aDPPCurriculumUnlockProgressDTO.CRUDOperation.equals("D"))
		{
			return newID;
		}

		SQLiteStatement sqLiteStatement = mDatabase.compileStatement("INSERT INTO DPPCurriculumUnlockProgress (CourseID, LessonCompleted, LessonInProgress, TopicID, CourseCompletedDate, LessonAvailable, RowVersionID, MakeUpCourseUnlockDate, NextCourseUnlockDate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);");

		// Values are bound by 1-based position in the column list above. Each string field binds
		// SQL NULL when it is null, while the three long date fields are always bound as numbers.
		if (aDPPCurriculumUnlockProgressDTO.CourseID != null)
			sqLiteStatement.bindString(1, aDPPCurriculumUnlockProgressDTO.CourseID);
		else
			sqLiteStatement.bindNull(1);
		if (aDPPCurriculumUnlockProgressDTO.LessonCompleted != null)
			sqLiteStatement.bindString(2, aDPPCurriculumUnlockProgressDTO.LessonCompleted);
		else
			sqLiteStatement.bindNull(2);
		if (aDPPCurriculumUnlockProgressDTO.LessonInProgress != null)
			sqLiteStatement.bindString(3, aDPPCurriculumUnlockProgressDTO.LessonInProgress);
		else
			sqLiteStatement.bindNull(3);
		if (aDPPCurriculumUnlockProgressDTO.TopicID != null)
			sqLiteStatement.bindString(4, aDPPCurriculumUnlockProgressDTO.TopicID);
		else
			sqLiteStatement.bindNull(4);
		sqLiteStatement.bindLong(5, aDPPCurriculumUnlockProgressDTO.CourseCompletedDate);
		if (aDPPCurriculumUnlockProgressDTO.LessonAvailable != null)
			sqLiteStatement.bindString(6, aDPPCurriculumUnlockProgressDTO.LessonAvailable);
		else
			sqLiteStatement.bindNull(6);
		if (aDPPCurriculumUnlockProgressDTO.RowVersionID != null)
			sqLiteStatement.bindString(7, aDPPCurriculumUnlockProgressDTO.RowVersionID);
		else
			sqLiteStatement.bindNull(7);
		sqLiteStatement.bindLong(8, aDPPCurriculumUnlockProgressDTO.MakeUpCourseUnlockDate);
		sqLiteStatement.bindLong(9, aDPPCurriculumUnlockProgressDTO.NextCourseUnlockDate);

		// executeInsert returns the new row id, or -1 if the insert fails. The int cast keeps only
		// the low 32 bits of any id above Integer.MAX_VALUE.
		newID = (int)sqLiteStatement.executeInsert();

		sqLiteStatement.clearBindings();
		sqLiteStatement.close();

		return newID;
	}

	public boolean DeleteDPPCurriculumUnlockProgressById(String id)
	{
		return DeleteDPPCurriculumUnlockProgressByIdAndPublish(id, true);
	}

	/**
	 * isPublishRequestEnabled is not read here, so both entry points delete the same way. The
	 * result is true when at least one row was removed.
	 */
	public boolean DeleteDPPCurriculumUnlockProgressByIdAndPublish(String id, boolean isPublishRequestEnabled)
	{
		int result = mDatabase.delete("DPPCurriculumUnlockProgress", "CourseID =?", new String[]{ String.valueOf(id) });

		return result > 0;
	}


	/**
	 * Delete then insert. For a DTO marked "D", the old row is removed and nothing is inserted, so
	 * the call returns -1 and acts as a plain delete.
	 */
	public int UpdateRecord(DPPCurriculumUnlockProgressDTO aDPPCurriculumUnlockProgressDTO)
	{
		DeleteDPPCurriculumUnlockProgressByIdAndPublish(aDPPCurriculumUnlockProgressDTO.CourseID, false);

		int newID = CreateRecord(aDPPCurriculumUnlockProgressDTO);

		return newID;
	}

	/**
	 * Returns false for a table that was already empty, because no rows were deleted.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("DPPCurriculumUnlockProgress", null, null);

		if (result > 0)
			return true;
		else
			return false;
	}
}
