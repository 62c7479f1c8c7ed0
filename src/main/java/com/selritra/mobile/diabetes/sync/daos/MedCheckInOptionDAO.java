/*
 * Stores side-effect check-in options in the MedCheckInOption table, where many rows can share one
 * TaskID and each row is identified by TaskID plus OptionId. MedCheckInDetailsDAO uses it as its
 * child store: it inserts options through CreateRecord, loads them with GetRecordList, and removes
 * them with the TaskID delete or DeleteAll. Each read maps rows with the private cursor mapper.
 * List lookups return null when nothing matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MedCheckInOptionDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class MedCheckInOptionDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public MedCheckInOptionDAO(SQLiteDatabase pDatabase)
	{
		super(pDatabase);

	}

	/**
	 * Copies four columns from the current cursor row by name into a new DTO. The caller must have
	 * positioned the cursor.
	 */
	private MedCheckInOptionDTO GetRecord(Cursor pCursor)
	{
		MedCheckInOptionDTO mMedCheckInOptionDTO = new MedCheckInOptionDTO();

		mMedCheckInOptionDTO.Title          = pCursor.getString(pCursor.getColumnIndex("Title"));
		mMedCheckInOptionDTO.SubTitle       = pCursor.getString(pCursor.getColumnIndex("SubTitle"));
		mMedCheckInOptionDTO.OptionId       = pCursor.getString(pCursor.getColumnIndex("OptionId"));
		mMedCheckInOptionDTO.TaskID         = pCursor.getString(pCursor.getColumnIndex("TaskID"));
		return mMedCheckInOptionDTO;
	}

	public int CreateRecord(MedCheckInOptionDTO pDTO)
	{
		// A null CRUDOperation throws NullPointerException. A "D" option is not stored and gives
		// -1, which is how options marked for deletion are dropped when the parent details record
		// is saved.
		if (pDTO.CRUDOperation.equals("D"))
			return -1;

		String mInsertStatement = "INSERT INTO MedCheckInOption (Title, SubTitle, OptionId, TaskID) VALUES (?, ?, ?, ?);";
		SQLiteStatement mSQLiteStatement = mDatabase.compileStatement(mInsertStatement);
		if (pDTO.Title != null)
			mSQLiteStatement.bindString(1, pDTO.Title);
		else
			mSQLiteStatement.bindNull(1);
		if (pDTO.SubTitle != null)
			mSQLiteStatement.bindString(2, pDTO.SubTitle);
		else
			mSQLiteStatement.bindNull(2);
		if (pDTO.OptionId != null)
			mSQLiteStatement.bindString(3, pDTO.OptionId);
		else
			mSQLiteStatement.bindNull(3);
		if (pDTO.TaskID != null)
			mSQLiteStatement.bindString(4, pDTO.TaskID);
		else
			mSQLiteStatement.bindNull(4);
		// The long row id is cast to int, which keeps only its low 32 bits. The statement is
		// compiled on each call, so it is cleared and closed before returning.
		int mRowId = (int) mSQLiteStatement.executeInsert();
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mRowId;
	}

	public int UpdateRecord(MedCheckInOptionDTO pDTO)
	{
		// Deletes the option with this TaskID and OptionId and then inserts this one, so the
		// task's other options are kept.
		mDatabase.delete("MedCheckInOption", "TaskID =? AND OptionId =?", new String[]{String.valueOf(pDTO.TaskID), String.valueOf(pDTO.OptionId)});
		return CreateRecord(pDTO);
	}

	public boolean DeleteMedCheckInOptionById(String pWhereId)
	{
		return DeleteMedCheckInOptionByIdAndPublish(pWhereId, true);
	}

	public boolean DeleteMedCheckInOptionByIdAndPublish(String pWhereId, boolean pPublishDelete)
	{
		int mRowsAffected = 0;
		// Deletes every option of the task, not just one, and returns true if any row went. A null
		// id becomes the text "null".
		mRowsAffected = mDatabase.delete("MedCheckInOption", "TaskID =?", new String[]{String.valueOf(pWhereId)});
		return  mRowsAffected > 0 ? true : false;
	}


	public boolean DeleteAll()
	{
		int mRowsAffected = 0;
		mRowsAffected = mDatabase.delete("MedCheckInOption", null, null);
		return  mRowsAffected > 0 ? true : false;
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mWDObjectList = null;
		String mSQLQuery = "SELECT * FROM MedCheckInOption";
		Cursor mCursor = this.mDatabase.rawQuery(mSQLQuery, null);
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
		// Every option of the task is collected. With no match the result is null, and the details
		// mapper stores that null as the option list.
		String mSQLQuery = "SELECT * FROM MedCheckInOption WHERE TaskID =?";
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
