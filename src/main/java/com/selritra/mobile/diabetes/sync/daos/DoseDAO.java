/*
 * Stores DoseDTO objects in the Dose table, along with child records kept through the
 * correction-factor, insulin-to-carb-ratio and sliding-scale DAOs from mDaoFactory. A
 * PrescriptionGuid plus ScheduledSlot pair ties each dose to its children. Reading a row loads
 * that pair's children. Creating a dose stamps the pair onto each child and inserts it first.
 * Deleting by PrescriptionGuid removes the children of every matching dose before removing the
 * Dose rows. UpdateRecord deletes every dose of the prescription, whatever its slot, and then
 * inserts only the dose passed in.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.CorrectionFactorDoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinToCarbRatioDTO;
import com.selritra.mobile.diabetes.sync.dtos.SlidingScaleDoseDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class DoseDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public DoseDAO(SQLiteDatabase database)
	{
		super(database);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * After reading the Dose columns, this uses the row's PrescriptionGuid and ScheduledSlot to
	 * load its correction factor, ICR and sliding-scale list through the child DAOs. Each row read
	 * therefore runs three further lookups.
	 */
	private DoseDTO GetRecord(Cursor cursor)
	{
		DoseDTO aDoseDTO = new DoseDTO();

		String aPrescriptionGuid = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));
		int aScheduledSlot = cursor.getInt(cursor.getColumnIndex("ScheduledSlot"));

		aDoseDTO.PrescriptionAdminTimeInMins = cursor.getInt(cursor.getColumnIndex("PrescriptionAdminTimeInMins"));
		aDoseDTO.IsReminderOn = cursor.getInt(cursor.getColumnIndex("IsReminderOn"));
		aDoseDTO.LabelId = cursor.getInt(cursor.getColumnIndex("LabelId"));
		aDoseDTO.FixedAmount = cursor.getDouble(cursor.getColumnIndex("FixedAmount"));
		aDoseDTO.ScheduledSlot = cursor.getInt(cursor.getColumnIndex("ScheduledSlot"));
		aDoseDTO.RowVersionID = cursor.getString(cursor.getColumnIndex("RowVersionID"));
		aDoseDTO.PrescriptionGuid = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));

		aDoseDTO.MedCorrectionFactor = mDaoFactory.getCorrectionFactorDoseDAO().GetRecord(aPrescriptionGuid, aScheduledSlot);
		aDoseDTO.ICR = mDaoFactory.getInsulinToCarbRatioDAO().GetRecord(aPrescriptionGuid, aScheduledSlot);
		aDoseDTO.SlidingScaleItems = mDaoFactory.getSlidingScaleDoseDAO().GetRecordList(aPrescriptionGuid, aScheduledSlot);

		return aDoseDTO;
	}

	/**
	 * Returns null when the table is empty. Otherwise every dose comes back with its children
	 * attached.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList aWDObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM Dose", null);

		int count = cursor.getCount();

		if (count > 0)
		{
			aWDObjectList = new WDObjectList();

			while(cursor.moveToNext())
			{
				DoseDTO aDoseDTO = GetRecord(cursor);
				aWDObjectList.AddItem(aDoseDTO);
			}
		}

		cursor.close();

		return aWDObjectList;
	}

	/**
	 * Returns every dose of one prescription across all scheduled slots, or null when there are
	 * none. A null id is matched as the text "null".
	 */
	public IWDObjectList GetRecordList(String id)
	{
		IWDObjectList aWDObjectList = null;

		Cursor cursor = mDatabase.rawQuery("SELECT * FROM Dose WHERE PrescriptionGuid =?", new String[]{ String.valueOf(id) });

		int count = cursor.getCount();

		if (count > 0)
		{
			aWDObjectList = new WDObjectList();

			while(cursor.moveToNext())
			{
				DoseDTO aDoseDTO = GetRecord(cursor);
				aWDObjectList.AddItem(aDoseDTO);
			}
		}

		cursor.close();

		return aWDObjectList;
	}

	public int CreateRecord(DoseDTO aDoseDTO)
	{
		int newID = -1;

		// A DTO marked "D" is rejected before any child is written, so neither the dose nor its
		// children are inserted.
		if (aDoseDTO.CRUDOperation.equals("D"))
		{
			return newID;
		}

		// Each child has its PrescriptionGuid and ScheduledSlot overwritten with the dose's pair
		// before insertion, which is what lets GetRecord find it again. Child insert results are
		// not checked.
		if (aDoseDTO.MedCorrectionFactor != null)
		{
			CorrectionFactorDoseDAO childDAO = mDaoFactory.getCorrectionFactorDoseDAO();

			CorrectionFactorDoseDTO childDTO = aDoseDTO.MedCorrectionFactor;
			childDTO.PrescriptionGuid = aDoseDTO.PrescriptionGuid;
			childDTO.ScheduledSlot = aDoseDTO.ScheduledSlot;

			childDAO.CreateRecord(childDTO);
		}

		if (aDoseDTO.ICR != null)
		{
			InsulinToCarbRatioDAO childDAO = mDaoFactory.getInsulinToCarbRatioDAO();

			InsulinToCarbRatioDTO childDTO = aDoseDTO.ICR;
			childDTO.PrescriptionGuid = aDoseDTO.PrescriptionGuid;
			childDTO.ScheduledSlot = aDoseDTO.ScheduledSlot;

			childDAO.CreateRecord(childDTO);
		}

		if (aDoseDTO.SlidingScaleItems != null)
		{
			SlidingScaleDoseDAO childDAO = mDaoFactory.getSlidingScaleDoseDAO();

			// Sliding-scale items are cast to SlidingScaleDoseDTO and inserted in list order, each
			// one stamped with the same pair.
			for (int i = 0; i < aDoseDTO.SlidingScaleItems.Count(); i++)
			{
				SlidingScaleDoseDTO childDTO = (SlidingScaleDoseDTO)aDoseDTO.SlidingScaleItems.GetItem(i);
				childDTO.PrescriptionGuid = aDoseDTO.PrescriptionGuid;
				childDTO.ScheduledSlot = aDoseDTO.ScheduledSlot;

				childDAO.CreateRecord(childDTO);
			}
		}

		SQLiteStatement sqLiteStatement = mDatabase.compileStatement("INSERT INTO Dose (PrescriptionAdminTimeInMins, IsReminderOn, LabelId, FixedAmount, ScheduledSlot, RowVersionID, PrescriptionGuid) VALUES (?, ?, ?, ?, ?, ?, ?);");

		sqLiteStatement.bindLong(1, aDoseDTO.PrescriptionAdminTimeInMins);
		sqLiteStatement.bindLong(2, aDoseDTO.IsReminderOn);
		sqLiteStatement.bindLong(3, aDoseDTO.LabelId);
		sqLiteStatement.bindDouble(4, aDoseDTO.FixedAmount);
		sqLiteStatement.bindLong(5, aDoseDTO.ScheduledSlot);
		if (aDoseDTO.RowVersionID != null)
			sqLiteStatement.bindString(6, aDoseDTO.RowVersionID);
		else
			sqLiteStatement.bindNull(6);
		if (aDoseDTO.PrescriptionGuid != null)
			sqLiteStatement.bindString(7, aDoseDTO.PrescriptionGuid);
		else
			sqLiteStatement.bindNull(7);

		// The id returned is the Dose row's, narrowed to int, or -1 if that insert fails, even
		// when the children were already inserted.
		newID = (int)sqLiteStatement.executeInsert();

		sqLiteStatement.clearBindings();
		sqLiteStatement.close();

		return newID;
	}

	public boolean DeleteDoseById(String id)
	{
		return DeleteDoseByIdAndPublish(id, true);
	}

	/**
	 * Loads the matching doses first so that the children of each (PrescriptionGuid,
	 * ScheduledSlot) pair can be deleted, and passes the publish flag on to those deletes. For
	 * example, a prescription with doses in slots 1 and 2 triggers three child deletes per slot,
	 * six in all, and then one Dose delete that removes both rows.
	 */
	public boolean DeleteDoseByIdAndPublish(String id, boolean isPublishRequestEnabled)
	{
		IWDObjectList aWDObjectList = GetRecordList(id);

		if (aWDObjectList != null)
		{
			if (aWDObjectList.Count() > 0)
			{
				for(int i = 0; i < aWDObjectList.Count(); i++)
				{
					DoseDTO childDTO = (DoseDTO)aWDObjectList.GetItem(i);

					String aPrescriptionGuid = childDTO.PrescriptionGuid;
					int aScheduledSlot = childDTO.ScheduledSlot;

					mDaoFactory.getCorrectionFactorDoseDAO().DeleteCorrectionFactorDoseByIdAndPublish(aPrescriptionGuid, aScheduledSlot, isPublishRequestEnabled);

					mDaoFactory.getInsulinToCarbRatioDAO().DeleteInsulinToCarbRatioByIdAndPublish(aPrescriptionGuid, aScheduledSlot, isPublishRequestEnabled);

					mDaoFactory.getSlidingScaleDoseDAO().DeleteSlidingScaleDoseByIdAndPublish(aPrescriptionGuid, aScheduledSlot, isPublishRequestEnabled);

				}
			}
		}
		// The result reflects only the Dose rows. It is true when at least one was removed,
		// whatever the child deletes did.
		int result = mDatabase.delete("Dose", "PrescriptionGuid =?", new String[]{ String.valueOf(id) });

		return result > 0;
	}


	/**
	 * Passes false to the child deletes and then recreates the dose and its children from the DTO.
	 * Because the delete matches PrescriptionGuid alone, doses in the prescription's other slots
	 * are removed and not recreated.
	 */
	public int UpdateRecord(DoseDTO aDoseDTO)
	{
		DeleteDoseByIdAndPublish(aDoseDTO.PrescriptionGuid, false);

		int newID = CreateRecord(aDoseDTO);

		return newID;
	}

	public boolean DeleteAll()
	{
		// The child tables are cleared whether or not any Dose rows existed. The return value
		// reports only whether the Dose table had rows.
		int result = mDatabase.delete("Dose", null, null);

		//Delete all children DAOs
		mDaoFactory.getCorrectionFactorDoseDAO().DeleteAll();
		mDaoFactory.getInsulinToCarbRatioDAO().DeleteAll();
		mDaoFactory.getSlidingScaleDoseDAO().DeleteAll();

		if (result > 0)
			return true;
		else
			return false;
	}
}
