/*
 * Maps MealPlanGoalItem rows to and from MealPlanGoalItemDTO objects on the SQLCipher database
 * given to the constructor. Reads run a raw query and pass each row to the private cursor mapper,
 * which copies six columns into a new DTO. Writes bind the same six columns into a compiled
 * INSERT. An update deletes the matching row and then calls CreateRecord, so a DTO flagged "D"
 * ends up removed and not re-added. The list lookups return null, not an empty list, when no row
 * matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Data access for the MealPlanGoalItem table. Delete and lookup match rows by GoalGuid, and one
 * GoalGuid may have several rows; update matches GoalGuid, DayNumber and ActivityType.
 */
public class MealPlanGoalItemDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public MealPlanGoalItemDAO(SQLiteDatabase pDatabase)
	{
		super(pDatabase);
	}

	/**
	 * Reads whichever row the caller has moved the cursor to, looking each column up by name, so
	 * it needs a result set that includes all six columns, as SELECT * gives.
	 */
	private MealPlanGoalItemDTO GetRecord(Cursor pCursor)
	{
		MealPlanGoalItemDTO mMealPlanGoalItemDTO = new MealPlanGoalItemDTO();

		mMealPlanGoalItemDTO.MealPlanDayDateTimeInMillis = pCursor.getLong(pCursor.getColumnIndex("MealPlanDayDateTimeInMillis"));
		mMealPlanGoalItemDTO.ActivityType            = pCursor.getInt(pCursor.getColumnIndex("ActivityType"));
		mMealPlanGoalItemDTO.DayNumber               = pCursor.getInt(pCursor.getColumnIndex("DayNumber"));
		mMealPlanGoalItemDTO.LearningLibraryContentId= pCursor.getString(pCursor.getColumnIndex("LearningLibraryContentId"));
		mMealPlanGoalItemDTO.MealServingSize         = pCursor.getDouble(pCursor.getColumnIndex("MealServingSize"));
		mMealPlanGoalItemDTO.GoalGuid         = pCursor.getString(pCursor.getColumnIndex("GoalGuid"));
		return mMealPlanGoalItemDTO;
	}

	public int CreateRecord(MealPlanGoalItemDTO pDTO)
	{
		// CRUDOperation must not be null, or this throws NullPointerException. A "D" record
		// inserts nothing and gives -1, which is also the row id executeInsert reports when an
		// insert fails.
		if (pDTO.CRUDOperation.equals("D"))
			return -1;

		String mInsertStatement = "INSERT INTO MealPlanGoalItem (MealPlanDayDateTimeInMillis, ActivityType, DayNumber, LearningLibraryContentId, MealServingSize, GoalGuid) VALUES (?, ?, ?, ?, ?, ?);";
		SQLiteStatement mSQLiteStatement = mDatabase.compileStatement(mInsertStatement);
		mSQLiteStatement.bindLong(1, pDTO.MealPlanDayDateTimeInMillis);
		mSQLiteStatement.bindLong(2, pDTO.ActivityType);
		mSQLiteStatement.bindLong(3, pDTO.DayNumber);
		// bindString does not accept null, so a null string field is stored as SQL NULL instead.
		if (pDTO.LearningLibraryContentId != null)
			mSQLiteStatement.bindString(4, pDTO.LearningLibraryContentId);
		else
			mSQLiteStatement.bindNull(4);
		mSQLiteStatement.bindDouble(5, pDTO.MealServingSize);
		if (pDTO.GoalGuid != null)
			mSQLiteStatement.bindString(6, pDTO.GoalGuid);
		else
			mSQLiteStatement.bindNull(6);
		// executeInsert returns a long row id and the cast keeps only its low 32 bits. For
		// example, a row id of 2147483648 comes back as -2147483648.
		int mRowId = (int) mSQLiteStatement.executeInsert();
		// A new statement is compiled on every call, so it is cleared and closed here to release
		// it before returning.
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mRowId;
	}

	public int UpdateRecord(MealPlanGoalItemDTO pDTO)
	{
		// Removes the row of this goal's day and meal and then inserts this one, so the goal's other
		// rows stay. For a "D" record the row is deleted, nothing is re-inserted, and the result is -1.
		mDatabase.delete("MealPlanGoalItem", "GoalGuid =? AND DayNumber =? AND ActivityType =?", new String[]{String.valueOf(pDTO.GoalGuid), String.valueOf(pDTO.DayNumber), String.valueOf(pDTO.ActivityType)});
		return CreateRecord(pDTO);
	}

	public boolean DeleteMealPlanGoalItemById(String pWhereId)
	{
		return DeleteMealPlanGoalItemByIdAndPublish(pWhereId, true);
	}

	/**
	 * Removes every row for the goal, across all of its days and meals, and returns true if at
	 * least one row went. String.valueOf turns a null id into the text "null", so a null id
	 * matches no NULL GoalGuid.
	 */
	public boolean DeleteMealPlanGoalItemByIdAndPublish(String pWhereId, boolean pPublishDelete)
	{
		int mRowsAffected = 0;
		mRowsAffected = mDatabase.delete("MealPlanGoalItem", "GoalGuid =?", new String[]{String.valueOf(pWhereId)});
		return  mRowsAffected > 0 ? true : false;
	}


	public boolean DeleteAll()
	{
		int mRowsAffected = 0;
		// A null where clause deletes the whole table. On a table that is already empty the result
		// is false.
		mRowsAffected = mDatabase.delete("MealPlanGoalItem", null, null);
		return  mRowsAffected > 0 ? true : false;
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mWDObjectList = null;
		String mSQLQuery = "SELECT * FROM MealPlanGoalItem";
		Cursor mCursor = this.mDatabase.rawQuery(mSQLQuery, null);
		// Without any rows the list is never created and the method returns null, so callers must
		// check for null before they iterate.
		if (mCursor.getCount() > 0)
		{
			mWDObjectList = new WDObjectList();
			while (mCursor.moveToNext())
				mWDObjectList.AddItem(GetRecord(mCursor));
		}
		mCursor.close();

		return  mWDObjectList;
	}

	public IWDObjectList GetRecordList(String pWhereId)
	{
		IWDObjectList mWDObjectList = null;
		// A goal can own several rows, so every match is collected. On a fresh cursor, moveToNext
		// moves from before the first row to the first row.
		String mSQLQuery = "SELECT * FROM MealPlanGoalItem WHERE GoalGuid =?";
		Cursor mCursor = this.mDatabase.rawQuery(mSQLQuery, new String[]{String.valueOf(pWhereId)});
		if (mCursor.getCount() > 0)
		{
			mWDObjectList = new WDObjectList();
			while (mCursor.moveToNext())
				mWDObjectList.AddItem(GetRecord(mCursor));
		}
		mCursor.close();

		return  mWDObjectList;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
}
