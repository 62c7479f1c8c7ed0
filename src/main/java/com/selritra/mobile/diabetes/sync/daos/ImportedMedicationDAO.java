/*
 * Stores imported medication rows in the ImportedMedication table of a SQLCipher database and maps
 * them to and from ImportedMedicationDTO, with one column per DTO field. Single-row lookup and
 * GetAllRecords both read through the cursor-based GetRecord. Writes announce the affected DTO on
 * the platform event bus: a successful insert publishes the new record, and a delete publishes the
 * removed record only when asked to. UpdateRecord needs no UPDATE statement because it is a delete
 * keyed on ImportedMedicationID followed by an insert.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ImportedMedicationDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ImportedMedicationDAO extends SQLDataAccessObject {
    /**
     * Copies the current cursor row into a new DTO, looking each column up by name so the table's
     * column order does not matter. The cursor must already be positioned on a row.
     */
    private ImportedMedicationDTO GetRecord(Cursor cursor) {
        ImportedMedicationDTO dto = new ImportedMedicationDTO();
        dto.ImportedMedicationID = cursor.getString(cursor.getColumnIndex("ImportedMedicationID"));
        dto.MedDosageForm = cursor.getString(cursor.getColumnIndex("MedDosageForm"));
        dto.FrequencyUnit = cursor.getString(cursor.getColumnIndex("FrequencyUnit"));
        dto.FrequencyNumber = cursor.getString(cursor.getColumnIndex("FrequencyNumber"));
        dto.MedDose = cursor.getDouble(cursor.getColumnIndex("MedDose"));
        dto.MedicationID = cursor.getInt(cursor.getColumnIndex("MedicationID"));
        dto.MedicationName = cursor.getString(cursor.getColumnIndex("MedicationName"));
        dto.MedRoute = cursor.getString(cursor.getColumnIndex("MedRoute"));
        dto.MedStrength = cursor.getString(cursor.getColumnIndex("MedStrength"));
        dto.Status = cursor.getInt(cursor.getColumnIndex("Status"));
        dto.Instructions = cursor.getString(cursor.getColumnIndex("Instructions"));
        dto.PharmacyInfo = cursor.getString(cursor.getColumnIndex("PharmacyInfo"));
        dto.MedType = cursor.getInt(cursor.getColumnIndex("MedType"));
        dto.StartDate = cursor.getLong(cursor.getColumnIndex("StartDate"));
        dto.RowVersionID = cursor.getString(cursor.getColumnIndex("RowVersionID"));
        return dto;
    }

    /**
     * Returns the first row whose ID matches, or null when none does. String.valueOf turns a null
     * ID into the text "null" instead of failing the bind.
     */
    public ImportedMedicationDTO GetRecord(String ImportedMedicationID) {
        Cursor cursor =
                this.mDatabase.rawQuery(
                        "SELECT * FROM ImportedMedication WHERE ImportedMedicationID =?",
                        new String[]{String.valueOf(ImportedMedicationID),});
        ImportedMedicationDTO dto = null;
        if (cursor.moveToFirst())
            dto = GetRecord(cursor);
        cursor.close();
        return dto;
    }

    public ImportedMedicationDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Inserts the DTO as a new row and returns the row ID from executeInsert. It returns -1 when
     * the insert fails, and also when the DTO is marked with CRUDOperation "D", in which case
     * nothing is written. CRUDOperation must not be null, because equals is called on it.
     */
    public int CreateRecord(ImportedMedicationDTO dto) {
        if (dto.CRUDOperation.equals("D")) {
            return -1;
        }
        int ret = -1;
        SQLiteStatement statement =
                this.mDatabase
                        .compileStatement(
                                "INSERT INTO ImportedMedication (ImportedMedicationID, MedDosageForm, FrequencyUnit, FrequencyNumber, MedDose, MedicationID, MedicationName, MedRoute, MedStrength, Status, Instructions, PharmacyInfo, MedType, StartDate, RowVersionID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        // Each nullable String is bound as SQL NULL instead of being passed to bindString. The
        // placeholder numbers follow the column list, so adding a column means renumbering every
        // later bind.
        if (dto.ImportedMedicationID != null) {
            statement.bindString(1, dto.ImportedMedicationID);
        } else {
            statement.bindNull(1);
        }
        if (dto.MedDosageForm != null) {
            statement.bindString(2, dto.MedDosageForm);
        } else {
            statement.bindNull(2);
        }
        if (dto.FrequencyUnit != null) {
            statement.bindString(3, dto.FrequencyUnit);
        } else {
            statement.bindNull(3);
        }
        if (dto.FrequencyNumber != null) {
            statement.bindString(4, dto.FrequencyNumber);
        } else {
            statement.bindNull(4);
        }
        // Primitive fields cannot be null, so they are bound directly.
        statement.bindDouble(5, dto.MedDose);
        statement.bindLong(6, dto.MedicationID);
        if (dto.MedicationName != null) {
            statement.bindString(7, dto.MedicationName);
        } else {
            statement.bindNull(7);
        }
        if (dto.MedRoute != null) {
            statement.bindString(8, dto.MedRoute);
        } else {
            statement.bindNull(8);
        }
        if (dto.MedStrength != null) {
            statement.bindString(9, dto.MedStrength);
        } else {
            statement.bindNull(9);
        }
        statement.bindLong(10, dto.Status);
        if (dto.Instructions != null) {
            statement.bindString(11, dto.Instructions);
        } else {
            statement.bindNull(11);
        }
        if (dto.PharmacyInfo != null) {
            statement.bindString(12, dto.PharmacyInfo);
        } else {
            statement.bindNull(12);
        }
        statement.bindLong(13, dto.MedType);
        statement.bindLong(14, dto.StartDate);
        if (dto.RowVersionID != null) {
            statement.bindString(15, dto.RowVersionID);
        } else {
            statement.bindNull(15);
        }
        ret = (int) statement.executeInsert();
        // A new statement is compiled on each call, so it is cleared and closed after its single
        // insert.
        statement.clearBindings();
        statement.close();
        // Only a successful insert is announced; a failed insert returns -1 and publishes nothing.
        if (ret > 0) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
        }
        return ret;
    }

    /**
     * Empties the table and reports whether at least one row was removed, so an already-empty
     * table yields false.
     */
    public boolean DeleteAll() {
        return this.mDatabase.delete("ImportedMedication", null, null) > 0;
    }

    public boolean DeleteImportedMedicationById(String ImportedMedicationID) {
        return this.DeleteImportedMedicationByIdAndPublish(ImportedMedicationID, true);
    }

    /**
     * Reads the row before deleting it so the removed DTO can be published afterwards. The event
     * fires only when markDirty is true and a row was actually deleted. Returns true when one or
     * more rows matched.
     */
    public boolean DeleteImportedMedicationByIdAndPublish(String ImportedMedicationID,
                                                          boolean markDirty) {
        ImportedMedicationDTO dto = this.GetRecord(ImportedMedicationID);
        int response =
                this.mDatabase.delete("ImportedMedication", "ImportedMedicationID =?", new String[]{
                        String.valueOf(ImportedMedicationID),
                });
        if (markDirty && response > 0) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(dto);
        }
        return response > 0;
    }

    /**
     * Returns every row as a DTO, or null rather than an empty list when the table has no rows, so
     * callers must check for null.
     */
    public IWDObjectList GetAllRecords() {
        IWDObjectList result = null;
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM ImportedMedication", null);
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
     * Replaces the stored row by deleting it without publishing and then inserting the DTO, which
     * publishes once on success. For example, a DTO with ID "m1" and CRUDOperation "U" removes any
     * "m1" row and reinserts it with the new values. A DTO marked "D" still has its old row
     * removed, and -1 is returned.
     */
    public int UpdateRecord(ImportedMedicationDTO dto) {
        DeleteImportedMedicationByIdAndPublish(dto.ImportedMedicationID, false);
        return CreateRecord(dto);
    }

    // ~ Static Final/Instance Fields
    // ..............................................................

    private static final long serialVersionUID = 1L;
}
