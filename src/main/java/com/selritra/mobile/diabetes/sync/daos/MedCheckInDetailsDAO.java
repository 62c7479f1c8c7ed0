/*
 * Stores medication check-in details keyed by TaskID, each with child MedCheckInOption rows that
 * share the same TaskID and are handled through the option DAO from the inherited mDaoFactory.
 * Loading a details row through the cursor mapper also loads that task's option list. CreateRecord
 * writes the options first, stamping each one with the parent TaskID, and then the details row.
 * UpdateRecord and the delete methods clear the options together with their details row, and
 * DeleteAll empties both tables, so the two tables stay linked by TaskID.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.MedCheckInDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedCheckInOptionDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class MedCheckInDetailsDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * Returns only the first row with this TaskID, with its options filled in, or null when none
	 * exists. A null id becomes the text "null" and matches no NULL TaskID.
	 */
	public MedCheckInDetailsDTO GetRecord(String pWhereId)
	{
		MedCheckInDetailsDTO mDTO = null;
		String mSQLQuery = "SELECT * FROM MedCheckInDetails WHERE TaskID =?";
		Cursor mCursor = this.mDatabase.rawQuery(mSQLQuery, new String[]{String.valueOf(pWhereId)});
		if (mCursor.moveToFirst())
			mDTO = GetRecord(mCursor);
		mCursor.close();

		return  mDTO;
	}

	public MedCheckInDetailsDAO(SQLiteDatabase pDatabase)
	{
		super(pDatabase);
	}

	private MedCheckInDetailsDTO GetRecord(Cursor pCursor)
	{
		MedCheckInDetailsDTO mMedCheckInDetailsDTO = new MedCheckInDetailsDTO();

		// TaskID is read up front because it is the key for the child option query further down.
		String mWhereId = "";

		mWhereId = pCursor.getString(pCursor.getColumnIndex("TaskID"));


		mMedCheckInDetailsDTO.MedCheckInType                        = pCursor.getInt(pCursor.getColumnIndex("MedCheckInType"));
		mMedCheckInDetailsDTO.MessageKey                            = pCursor.getString(pCursor.getColumnIndex("MessageKey"));
		mMedCheckInDetailsDTO.MedCheckInTitle                       = pCursor.getString(pCursor.getColumnIndex("MedCheckInTitle"));
		mMedCheckInDetailsDTO.MedCheckInMessageContent              = pCursor.getString(pCursor.getColumnIndex("MedCheckInMessageContent"));
		mMedCheckInDetailsDTO.MedSideEffectCheckInTitle             = pCursor.getString(pCursor.getColumnIndex("MedSideEffectCheckInTitle"));
		mMedCheckInDetailsDTO.MedSideEffectCheckInContent           = pCursor.getString(pCursor.getColumnIndex("MedSideEffectCheckInContent"));
		mMedCheckInDetailsDTO.MedSideEffectCheckInQuestionId        = pCursor.getString(pCursor.getColumnIndex("MedSideEffectCheckInQuestionId"));
		mMedCheckInDetailsDTO.medNme                                = pCursor.getString(pCursor.getColumnIndex("medNme"));
		mMedCheckInDetailsDTO.MedNameID                             = pCursor.getInt(pCursor.getColumnIndex("MedNameID"));
		mMedCheckInDetailsDTO.medDoseAmount                         = pCursor.getString(pCursor.getColumnIndex("medDoseAmount"));
		mMedCheckInDetailsDTO.medDoseUom                            = pCursor.getString(pCursor.getColumnIndex("medDoseUom"));
		mMedCheckInDetailsDTO.WeightMessageKey                      = pCursor.getString(pCursor.getColumnIndex("WeightMessageKey"));
		mMedCheckInDetailsDTO.WeightMessageContent                  = pCursor.getString(pCursor.getColumnIndex("WeightMessageContent"));
		mMedCheckInDetailsDTO.ImmediateMessageTriggerDateTime       = pCursor.getLong(pCursor.getColumnIndex("ImmediateMessageTriggerDateTime"));
		mMedCheckInDetailsDTO.ProteinResourceLibraryItemId          = pCursor.getString(pCursor.getColumnIndex("ProteinResourceLibraryItemId"));
		mMedCheckInDetailsDTO.StrengthTrainingResourceLibraryItemId = pCursor.getString(pCursor.getColumnIndex("StrengthTrainingResourceLibraryItemId"));
		mMedCheckInDetailsDTO.HomeCarouselCheckInTitle              = pCursor.getString(pCursor.getColumnIndex("HomeCarouselCheckInTitle"));
		mMedCheckInDetailsDTO.HomeCarouselCheckInMessageContent     = pCursor.getString(pCursor.getColumnIndex("HomeCarouselCheckInMessageContent"));
		mMedCheckInDetailsDTO.TaskID                                = pCursor.getString(pCursor.getColumnIndex("TaskID"));

		// This runs a second query while the caller's cursor is still open, so GetAllRecords makes
		// one option query for each details row. The option list stays null when the task has no
		// options.
		MedCheckInOptionDAO mMedCheckInOptionDAO = mDaoFactory.getMedCheckInOptionDAO();
		mMedCheckInDetailsDTO.MedSideEffectCheckInOptionList = mMedCheckInOptionDAO.GetRecordList(mWhereId);

		return mMedCheckInDetailsDTO;
	}

	public int CreateRecord(MedCheckInDetailsDTO pDTO)
	{
		if (pDTO.CRUDOperation.equals("D"))
			return -1;

		// A null option list inserts no options. Each option's TaskID is overwritten with the
		// parent's so it links to this details row. The option DAO skips any option flagged "D".
		// Existing options for the TaskID are not removed here, so calling this twice for one task
		// stores each option twice. UpdateRecord deletes them first.
		if(pDTO.MedSideEffectCheckInOptionList != null)
		{
			MedCheckInOptionDAO mMedCheckInOptionDAO = mDaoFactory.getMedCheckInOptionDAO();
			MedCheckInOptionDTO pMedCheckInOptionDTO = null;
			// Count and GetItem index the list from zero. Each item is cast to
			// MedCheckInOptionDTO, so the list must hold only that type.
			for(int mCounter = 0; mCounter < pDTO.MedSideEffectCheckInOptionList.Count(); mCounter++)
			{
				pMedCheckInOptionDTO = (MedCheckInOptionDTO)pDTO.MedSideEffectCheckInOptionList.GetItem(mCounter);
				pMedCheckInOptionDTO.TaskID = pDTO.TaskID;
				mMedCheckInOptionDAO.CreateRecord(pMedCheckInOptionDTO);
			}
		}

		// The 19 placeholders line up with bind indexes 1 to 19 in the order the columns are
		// listed. Adding a column means adding both a placeholder and a bind call at the matching
		// index.
		String mInsertStatement = "INSERT INTO MedCheckInDetails (MedCheckInType, MessageKey, MedCheckInTitle, MedCheckInMessageContent, MedSideEffectCheckInTitle, MedSideEffectCheckInContent, MedSideEffectCheckInQuestionId, medNme, MedNameID, medDoseAmount, medDoseUom, WeightMessageKey, WeightMessageContent, ImmediateMessageTriggerDateTime, ProteinResourceLibraryItemId, StrengthTrainingResourceLibraryItemId, HomeCarouselCheckInTitle, HomeCarouselCheckInMessageContent, TaskID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		SQLiteStatement mSQLiteStatement = mDatabase.compileStatement(mInsertStatement);
		mSQLiteStatement.bindLong(1, pDTO.MedCheckInType);
		if (pDTO.MessageKey != null)
			mSQLiteStatement.bindString(2, pDTO.MessageKey);
		else
			mSQLiteStatement.bindNull(2);
		if (pDTO.MedCheckInTitle != null)
			mSQLiteStatement.bindString(3, pDTO.MedCheckInTitle);
		else
			mSQLiteStatement.bindNull(3);
		if (pDTO.MedCheckInMessageContent != null)
			mSQLiteStatement.bindString(4, pDTO.MedCheckInMessageContent);
		else
			mSQLiteStatement.bindNull(4);
		if (pDTO.MedSideEffectCheckInTitle != null)
			mSQLiteStatement.bindString(5, pDTO.MedSideEffectCheckInTitle);
		else
			mSQLiteStatement.bindNull(5);
		if (pDTO.MedSideEffectCheckInContent != null)
			mSQLiteStatement.bindString(6, pDTO.MedSideEffectCheckInContent);
		else
			mSQLiteStatement.bindNull(6);
		if (pDTO.MedSideEffectCheckInQuestionId != null)
			mSQLiteStatement.bindString(7, pDTO.MedSideEffectCheckInQuestionId);
		else
			mSQLiteStatement.bindNull(7);
		if (pDTO.medNme != null)
			mSQLiteStatement.bindString(8, pDTO.medNme);
		else
			mSQLiteStatement.bindNull(8);
		mSQLiteStatement.bindLong(9, pDTO.MedNameID);
		if (pDTO.medDoseAmount != null)
			mSQLiteStatement.bindString(10, pDTO.medDoseAmount);
		else
			mSQLiteStatement.bindNull(10);
		if (pDTO.medDoseUom != null)
			mSQLiteStatement.bindString(11, pDTO.medDoseUom);
		else
			mSQLiteStatement.bindNull(11);
		if (pDTO.WeightMessageKey != null)
			mSQLiteStatement.bindString(12, pDTO.WeightMessageKey);
		else
			mSQLiteStatement.bindNull(12);
		if (pDTO.WeightMessageContent != null)
			mSQLiteStatement.bindString(13, pDTO.WeightMessageContent);
		else
			mSQLiteStatement.bindNull(13);
		mSQLiteStatement.bindLong(14, pDTO.ImmediateMessageTriggerDateTime);
		if (pDTO.ProteinResourceLibraryItemId != null)
			mSQLiteStatement.bindString(15, pDTO.ProteinResourceLibraryItemId);
		else
			mSQLiteStatement.bindNull(15);
		if (pDTO.StrengthTrainingResourceLibraryItemId != null)
			mSQLiteStatement.bindString(16, pDTO.StrengthTrainingResourceLibraryItemId);
		else
			mSQLiteStatement.bindNull(16);
		if (pDTO.HomeCarouselCheckInTitle != null)
			mSQLiteStatement.bindString(17, pDTO.HomeCarouselCheckInTitle);
		else
			mSQLiteStatement.bindNull(17);
		if (pDTO.HomeCarouselCheckInMessageContent != null)
			mSQLiteStatement.bindString(18, pDTO.HomeCarouselCheckInMessageContent);
		else
			mSQLiteStatement.bindNull(18);
		if (pDTO.TaskID != null)
			mSQLiteStatement.bindString(19, pDTO.TaskID);
		else
			mSQLiteStatement.bindNull(19);
		// The long row id is narrowed to int, so only its low 32 bits come back. A "D" record
		// returns -1 before any option or details row is written.
		int mRowId = (int) mSQLiteStatement.executeInsert();
		mSQLiteStatement.clearBindings();
		mSQLiteStatement.close();
		return mRowId;
	}

	public int UpdateRecord(MedCheckInDetailsDTO pDTO)
	{
		// Passes false for the publish flag, then deletes the details row and its options for this
		// TaskID before inserting again. For a DTO flagged "D" the task ends up deleted and the
		// result is -1.
		DeleteMedCheckInDetailsByIdAndPublish(pDTO.TaskID, false);
		return CreateRecord(pDTO);
	}

	public boolean DeleteMedCheckInDetailsById(String pWhereId)
	{
		return DeleteMedCheckInDetailsByIdAndPublish(pWhereId, true);
	}

	public boolean DeleteMedCheckInDetailsByIdAndPublish(String pWhereId, boolean pPublishDelete)
	{
		int mRowsAffected = 0;
		// The full record, including its option query, is loaded only to learn whether a details
		// row exists. Options are deleted only when it does, so option rows whose TaskID has no
		// details row are left untouched here.
		MedCheckInDetailsDTO pDTO = GetRecord(pWhereId);
		if(pDTO != null)
		{
			String mWhereId = pDTO.TaskID;
			MedCheckInOptionDAO mMedCheckInOptionDAO = mDaoFactory.getMedCheckInOptionDAO();
			mMedCheckInOptionDAO.DeleteMedCheckInOptionByIdAndPublish(mWhereId, pPublishDelete);
		}
		// The details row is deleted after its options. The result reports only whether a details
		// row was removed.
		mRowsAffected = mDatabase.delete("MedCheckInDetails", "TaskID =?", new String[]{String.valueOf(pWhereId)});
		return  mRowsAffected > 0 ? true : false;
	}


	public boolean DeleteAll()
	{
		int mRowsAffected = 0;
		mRowsAffected = mDatabase.delete("MedCheckInDetails", null, null);
		// This also clears the option table, but the returned value reflects only the details
		// rows. If the details table was empty it returns false even though options were deleted.
		mDaoFactory.getMedCheckInOptionDAO().DeleteAll();
		return  mRowsAffected > 0 ? true : false;
	}

	public IWDObjectList GetAllRecords()
	{
		IWDObjectList mWDObjectList = null;
		String mSQLQuery = "SELECT * FROM MedCheckInDetails";
		Cursor mCursor = this.mDatabase.rawQuery(mSQLQuery, null);
		// An empty result leaves the list null, and null is what is returned.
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
