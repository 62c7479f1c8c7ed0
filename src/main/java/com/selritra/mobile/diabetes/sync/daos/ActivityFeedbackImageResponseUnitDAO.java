/*
 * Maps rows of the ActivityFeedbackImageResponseUnit table in the SQLCipher database to
 * ActivityFeedbackImageResponseUnitDTO objects and back, using CategoryName as the lookup key. The
 * private cursor reader builds a DTO from the current row and is shared by the single lookup and
 * the list queries; UpdateRecord is a delete by CategoryName followed by a fresh insert. A CSS
 * path string is kept separately in the object returned by the flag manager lookup DAO. The list
 * queries return null rather than an empty list when no row matches.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReadViewedActivityFeedbackImageCategoryListQueryDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ActivityFeedbackImageResponseUnitDAO extends SQLDataAccessObject
{
 private static final long serialVersionUID = 1L;
 
 public ActivityFeedbackImageResponseUnitDAO(SQLiteDatabase database)
 {
  super(database);
 }

 @Override
 public String GetClassName()
 {
  return this.getClass().getSimpleName();
 }
 
 /**
  * Columns are found by name, so this works with any SELECT * column order; it reads only the row
  * the cursor is already on.
  */
 private ActivityFeedbackImageResponseUnitDTO GetRecord(Cursor cursor)
 {
  ActivityFeedbackImageResponseUnitDTO valueObject = new ActivityFeedbackImageResponseUnitDTO();

  valueObject.CategoryName         = cursor.getString(cursor.getColumnIndex("CategoryName"));
  valueObject.FileName             = cursor.getString(cursor.getColumnIndex("FileName"));
  valueObject.ImageURL             = cursor.getString(cursor.getColumnIndex("ImageURL"));
  valueObject.NextDownloadFrequency= cursor.getInt(cursor.getColumnIndex("NextDownloadFrequency"));
  valueObject.ImageRelativeURL     = cursor.getString(cursor.getColumnIndex("ImageRelativeURL"));
  valueObject.IsViewed             = cursor.getInt(cursor.getColumnIndex("IsViewed"));
  valueObject.IsDownloaded         = cursor.getInt(cursor.getColumnIndex("IsDownloaded"));

  return valueObject;
 }

 public ActivityFeedbackImageResponseUnitDTO GetRecord(String id)
 {
  Cursor                             cursor;
  ActivityFeedbackImageResponseUnitDTO valueObject = null;

  // The id is matched against CategoryName and only the first matching row is returned, or null
  // when none matches.
  cursor = mDatabase.rawQuery("SELECT * FROM ActivityFeedbackImageResponseUnit WHERE CategoryName =?", new String[] 
  { 
   String.valueOf(id) 
  });
  
  if (cursor.moveToFirst())
  {
   valueObject = GetRecord(cursor);
  }
  
  cursor.close();
  
  return valueObject;
 }
 
 public String ReadFlag_AbsoluteCSSPath()
 {
  // Goes through the flag manager DAO's Read with no password and no encryption, and returns null
  // when the key is absent.
  return mDaoFactory.getFlagManagerLookUpDAO().Read(null,false).GetString("Flag_ActivityFeedbackImageResponseUnitDTO_AbsoluteCSSPath",null);
 }

 public void WriteFlag_AbsoluteCSSPath(String value)
 {
  mDaoFactory.getFlagManagerLookUpDAO().Read(null,false).PutString("Flag_ActivityFeedbackImageResponseUnitDTO_AbsoluteCSSPath",value);
 }

 public int CreateRecord(ActivityFeedbackImageResponseUnitDTO valueObject)
 {
  int     rowId  = 0;
  String  sql    = "INSERT INTO ActivityFeedbackImageResponseUnit (CategoryName, FileName, ImageURL, NextDownloadFrequency, ImageRelativeURL, IsViewed, IsDownloaded) VALUES (?, ?, ?, ?, ?, ?, ?);";
  SQLiteStatement statement;
  
  // CRUDOperation must be non-null since equals is called on it; "D" skips the insert and returns
  // -1.
  if (valueObject.CRUDOperation.equals("D"))
  {
   return -1;
  }
  
  statement = mDatabase.compileStatement(sql);
  
  // The text columns are bound as SQL NULL when the field is null, while the three int fields are
  // always bound.
  if(valueObject.CategoryName != null)
  {
   statement.bindString(1, valueObject.CategoryName);
  }
  else
  {
   statement.bindNull(1);
  }

  if(valueObject.FileName != null)
  {
   statement.bindString(2, valueObject.FileName);
  }
  else
  {
   statement.bindNull(2);
  }

  if(valueObject.ImageURL != null)
  {
   statement.bindString(3, valueObject.ImageURL);
  }
  else
  {
   statement.bindNull(3);
  }

  statement.bindLong(4, valueObject.NextDownloadFrequency);

  if(valueObject.ImageRelativeURL != null)
  {
   statement.bindString(5, valueObject.ImageRelativeURL);
  }
  else
  {
   statement.bindNull(5);
  }

  statement.bindLong(6, valueObject.IsViewed);

  statement.bindLong(7, valueObject.IsDownloaded);

  // executeInsert returns the new row id as a long, narrowed to int here.
  rowId = (int)statement.executeInsert();
  statement.clearBindings();
  statement.close();
  
  return rowId;
 }
 
 public int UpdateRecord(ActivityFeedbackImageResponseUnitDTO valueObject)
 {
  // Every row with the same CategoryName is removed first, so the table keeps one row per
  // category; if the DTO is marked "D", CreateRecord returns -1 and the row simply ends up
  // deleted.
  DeleteActivityFeedbackImageResponseUnitByIdAndPublish(valueObject.CategoryName,false);
  return CreateRecord(valueObject);
 }

 public boolean DeleteActivityFeedbackImageResponseUnitByIdAndPublish(String id, boolean publish)
 {
  // Returns true when at least one row matched.
  int deletedRows = mDatabase.delete("ActivityFeedbackImageResponseUnit", "CategoryName =?", new String[]
  { 
   String.valueOf(id) 
  });
   
  return deletedRows > 0;
 }

 public boolean DeleteActivityFeedbackImageResponseUnitById(String id)
 {
  return DeleteActivityFeedbackImageResponseUnitByIdAndPublish(id, true);
 }

 public IWDObjectList GetDownloadRequiredActivityFeedbackImageCategoryListQueryDTO()
 {
  IWDObjectList         returnValue = null;
  Cursor                cursor;
  ActivityFeedbackImageResponseUnitDTO valueObject = null;
  
  // Selects the categories whose image is not yet downloaded (IsDownloaded 0).
  cursor = mDatabase.rawQuery("SELECT * FROM ActivityFeedbackImageResponseUnit WHERE IsDownloaded == 0",null);
  
  // With no matching rows the method returns null, not an empty list.
  if (cursor.getCount() > 0)
  {
   returnValue = new WDObjectList();
   while (cursor.moveToNext())
   {
    valueObject = GetRecord(cursor);
    returnValue.AddItem(valueObject);
   }
  }
  cursor.close();
  
  return returnValue;
 }
 
 public IWDObjectList ReadViewedActivityFeedbackImageCategoryListQueryDTO()
 {
  IWDObjectList         returnValue = null;
  Cursor                cursor;
  ReadViewedActivityFeedbackImageCategoryListQueryDTO valueObject = null;
  
  // Only CategoryName is selected, so a lighter query DTO is built instead of calling the full row
  // reader.
  cursor = mDatabase.rawQuery("SELECT CategoryName FROM ActivityFeedbackImageResponseUnit WHERE IsViewed == 1",null);
  
  if (cursor.getCount() > 0)
  {
   returnValue = new WDObjectList();
   while (cursor.moveToNext())
   {
    valueObject = new ReadViewedActivityFeedbackImageCategoryListQueryDTO();

    valueObject.CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));

    returnValue.AddItem(valueObject);
   }
  }
  cursor.close();
  
  return returnValue;
 }

 public IWDObjectList GetAllRecords()
 {
  IWDObjectList         returnValue = null;
  Cursor                cursor;
  ActivityFeedbackImageResponseUnitDTO valueObject = null;
  
  cursor = mDatabase.rawQuery("SELECT * FROM ActivityFeedbackImageResponseUnit", null);
  
  if (cursor.getCount() > 0)
  {
   returnValue = new WDObjectList();
   while (cursor.moveToNext())
   {
    valueObject = GetRecord(cursor);
    returnValue.AddItem(valueObject);
   }
  }
  cursor.close();
  
  return returnValue;
 }

 public boolean DeleteAll()
 {
  int   deletedRows = 0;
  
  // A null where clause deletes every row; the result is false when the table was already empty.
  deletedRows = mDatabase.delete("ActivityFeedbackImageResponseUnit", null, null);

  return (deletedRows > 0)?true:false;
 }
}
