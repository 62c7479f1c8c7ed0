/*
 * Stores insulin-to-carb ratio entries in the InsulinToCarbRatio table, where a row is identified
 * by its PrescriptionGuid together with its ScheduledSlot. Lookups, deletes and updates all take
 * that pair and pass the slot as decimal text, for example slot 3 as "3". Rows are mapped to
 * InsulinToCarbRatioDTO by column name, and an update is a delete followed by an insert. No event
 * is published.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.InsulinToCarbRatioDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class InsulinToCarbRatioDAO extends SQLDataAccessObject {
    /**
     * Maps the row under the cursor into a DTO; the caller moves and closes the cursor.
     */
    private InsulinToCarbRatioDTO GetRecord(Cursor cursor) {
        InsulinToCarbRatioDTO dto = new InsulinToCarbRatioDTO();
        dto.MedDose = cursor.getDouble(cursor.getColumnIndex("MedDose"));
        dto.CarbValue = cursor.getInt(cursor.getColumnIndex("CarbValue"));
        dto.ScheduledSlot = cursor.getInt(cursor.getColumnIndex("ScheduledSlot"));
        dto.PrescriptionGuid = cursor.getString(cursor.getColumnIndex("PrescriptionGuid"));
        return dto;
    }

    /**
     * Returns the first row matching both the prescription and the slot, or null if none does.
     */
    public InsulinToCarbRatioDTO GetRecord(String PrescriptionGuid, int ScheduledSlot) {
        Cursor cursor =
                this.mDatabase.rawQuery(
                        "SELECT * FROM InsulinToCarbRatio WHERE PrescriptionGuid =? AND ScheduledSlot =?",
                        new String[]{String.valueOf(PrescriptionGuid),
                                String.valueOf(ScheduledSlot),});
        InsulinToCarbRatioDTO dto = null;
        if (cursor.moveToFirst())
            dto = GetRecord(cursor);
        cursor.close();
        return dto;
    }

    public InsulinToCarbRatioDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Returns the new row ID, or -1 when the DTO is marked "D" or the insert fails. CRUDOperation
     * must not be null.
     */
    public int CreateRecord(InsulinToCarbRatioDTO dto) {
        if (dto.CRUDOperation.equals("D")) {
            return -1;
        }
        int ret = -1;
        SQLiteStatement statement =
                this.mDatabase
                        .compileStatement("INSERT INTO InsulinToCarbRatio (MedDose, CarbValue, ScheduledSlot, PrescriptionGuid) VALUES (?, ?, ?, ?);");
        // Only PrescriptionGuid can be null; the numeric fields are bound directly in column
        // order.
        statement.bindDouble(1, dto.MedDose);
        statement.bindLong(2, dto.CarbValue);
        statement.bindLong(3, dto.ScheduledSlot);
        if (dto.PrescriptionGuid != null) {
            statement.bindString(4, dto.PrescriptionGuid);
        } else {
            statement.bindNull(4);
        }
        ret = (int) statement.executeInsert();
        statement.clearBindings();
        statement.close();
        return ret;
    }

    /**
     * Returns true only when the table held at least one row.
     */
    public boolean DeleteAll() {
        return this.mDatabase.delete("InsulinToCarbRatio", null, null) > 0;
    }

    public boolean DeleteInsulinToCarbRatioById(String PrescriptionGuid, int ScheduledSlot) {
        return this.DeleteInsulinToCarbRatioByIdAndPublish(PrescriptionGuid, ScheduledSlot, true);
    }

    /**
     * Removes every row for this prescription and slot, leaving other slots of the same
     * prescription untouched. Returns true if any row was removed.
     */
    public boolean DeleteInsulinToCarbRatioByIdAndPublish(String PrescriptionGuid,
                                                          int ScheduledSlot, boolean markDirty) {
        return this.mDatabase.delete("InsulinToCarbRatio",
                "PrescriptionGuid =? AND ScheduledSlot =?", new String[]{
                        String.valueOf(PrescriptionGuid), String.valueOf(ScheduledSlot),
                }) > 0;
    }

    /**
     * Returns null rather than an empty list for an empty table.
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM InsulinToCarbRatio", null);
        if (cursor.getCount() > 0) {
            result = new WDObjectList();
            while (cursor.moveToNext()) {
                result.AddItem(this.GetRecord(cursor));
            }
        }
        cursor.close();
        return result;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Replaces one slot of one prescription. For PrescriptionGuid "p" and slot 2, the old ("p", 2)
     * row is deleted and the DTO is inserted in its place. A DTO marked "D" leaves the slot empty
     * and returns -1.
     */
    public int UpdateRecord(InsulinToCarbRatioDTO dto) {
        DeleteInsulinToCarbRatioByIdAndPublish(dto.PrescriptionGuid, dto.ScheduledSlot, false);
        return CreateRecord(dto);
    }

    // ~ Static Final/Instance Fields
    // ..............................................................

    private static final long serialVersionUID = 1L;
}
