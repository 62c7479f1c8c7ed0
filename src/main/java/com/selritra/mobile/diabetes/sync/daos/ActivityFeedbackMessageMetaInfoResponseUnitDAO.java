/*
 * Stores activity feedback message metadata (Title and MessageKey) in the
 * ActivityFeedbackMessageMetaInfoResponseUnit table, with each message's option list kept through
 * the options DAO from the DAO factory and linked by MessageKey. Reading a row also loads its
 * options, creating a record writes the options stamped with the parent key and then the parent
 * row, and deleting removes the options before the parent row. UpdateRecord is a delete by
 * MessageKey followed by a full re-create, so the stored options become exactly those in the new
 * DTO.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackMessageOptionsResponseUnitDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ActivityFeedbackMessageMetaInfoResponseUnitDAO extends SQLDataAccessObject
{
 private static final long serialVersionUID = 1L;
 
 public ActivityFeedbackMessageMetaInfoResponseUnitDAO(SQLiteDatabase database)
 {
  super(database);
 }

 @Override
 public String GetClassName()
 {
  return this.getClass().getSimpleName();
 }
 
 private ActivityFeedbackMessageMetaInfoResponseUnitDTO GetRecord(Cursor cursor)
 {
  ActivityFeedbackMessageMetaInfoResponseUnitDTO valueObject = new ActivityFeedbackMessageMetaInfoResponseUnitDTO();

  // The key is read into a local before the fields are set so it can drive the child lookup below.
  String messageKey                = cursor.getString(cursor.getColumnIndex("MessageKey"));

  valueObject.Title                = cursor.getString(cursor.getColumnIndex("Title"));
  valueObject.MessageKey           = cursor.getString(cursor.getColumnIndex("MessageKey"));

  // This is one extra query per row, so GetAllRecords issues one options query for each message.
  valueObject.ActivityMessageOptions = mDaoFactory.getActivityFeedbackMessageOptionsResponseUnitDAO().GetRecordList(messageKey);

  return valueObject;
 }

 public ActivityFeedbackMessageMetaInfoResponseUnitDTO GetRecord(String id)
 {
  Cursor                                      cursor;
  ActivityFeedbackMessageMetaInfoResponseUnitDTO valueObject = null;

  cursor = mDatabase.rawQuery("SELECT * FROM ActivityFeedbackMessageMetaInfoResponseUnit WHERE MessageKey =?", new String[] 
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

 public int CreateRecord(ActivityFeedbackMessageMetaInfoResponseUnitDTO valueObject)
 {
  int                           i, rowId  = 0;
  String                        sql = "INSERT INTO ActivityFeedbackMessageMetaInfoResponseUnit (Title, MessageKey) VALUES (?, ?);";
  SQLiteStatement               statement;
  ActivityFeedbackMessageOptionsResponseUnitDTO tempActivityFeedbackMessageOptionsResponseUnitDTO;
  ActivityFeedbackMessageOptionsResponseUnitDAO tempActivityFeedbackMessageOptionsResponseUnitDAO;

  // Returning before the option loop means a DTO marked "D" writes neither its options nor its
  // row.
  if (valueObject.CRUDOperation.equals("D"))
  {
   return -1;
  }

  if(valueObject.ActivityMessageOptions != null)
  {
   tempActivityFeedbackMessageOptionsResponseUnitDAO = mDaoFactory.getActivityFeedbackMessageOptionsResponseUnitDAO();
   
   for(i = 0;i < valueObject.ActivityMessageOptions.Count();i++)
   {
    tempActivityFeedbackMessageOptionsResponseUnitDTO = (ActivityFeedbackMessageOptionsResponseUnitDTO)valueObject.ActivityMessageOptions.GetItem(i);
    // Each option is stamped with the parent's MessageKey so the lookup in the row reader finds it
    // again.
    tempActivityFeedbackMessageOptionsResponseUnitDTO.MessageKey = valueObject.MessageKey;
    tempActivityFeedbackMessageOptionsResponseUnitDAO.CreateRecord(tempActivityFeedbackMessageOptionsResponseUnitDTO);
   }
  }

  statement = mDatabase.compileStatement(sql);
  
  if(valueObject.Title != null)
  {
   statement.bindString(1, valueObject.Title);
  }
  else
  {
   statement.bindNull(1);
  }

  if(valueObject.MessageKey != null)
  {
   statement.bindString(2, valueObject.MessageKey);
  }
  else
  {
   statement.bindNull(2);
  }

  // The row id comes back as a long and is narrowed to int.
  rowId = (int)statement.executeInsert();
  statement.clearBindings();
  statement.close();
  
  return rowId;
 }
 
 public int UpdateRecord(ActivityFeedbackMessageMetaInfoResponseUnitDTO valueObject)
 {
  // Removes the old row and its options, then writes both from the DTO; options missing from the
  // new DTO are not kept.
  DeleteActivityFeedbackMessageMetaInfoResponseUnitByIdAndPublish(valueObject.MessageKey,false);
  return CreateRecord(valueObject);
 }

 public boolean DeleteActivityFeedbackMessageMetaInfoResponseUnitByIdAndPublish(String id, boolean publish)
 {
  // The lookup checks that the row exists before its options are deleted; it also loads those
  // options, costing one more query.
  ActivityFeedbackMessageMetaInfoResponseUnitDTO         entry = GetRecord(id);
  int                           deletedRows = 0;

  if(entry != null)
  {
   // The same publish flag is passed on to the options DAO.
   mDaoFactory.getActivityFeedbackMessageOptionsResponseUnitDAO().DeleteActivityFeedbackMessageOptionsResponseUnitByIdAndPublish(entry.MessageKey,publish);
  }

  // Deletes by the given id even when no entry was found, in which case nothing matches and false
  // is returned.
  deletedRows = mDatabase.delete("ActivityFeedbackMessageMetaInfoResponseUnit", "MessageKey =?", new String[]
  { 
   String.valueOf(id) 
  });
   
  return deletedRows > 0;
 }

 public boolean DeleteActivityFeedbackMessageMetaInfoResponseUnitById(String id)
 {
  return DeleteActivityFeedbackMessageMetaInfoResponseUnitByIdAndPublish(id, true);
 }

 public IWDObjectList GetAllRecords()
 {
  IWDObjectList                                 returnValue = null;
  Cursor                                        cursor;
  ActivityFeedbackMessageMetaInfoResponseUnitDTO valueObject = null;
  
  cursor = mDatabase.rawQuery("SELECT * FROM ActivityFeedbackMessageMetaInfoResponseUnit", null);
  
  // An empty table yields null rather than an empty list.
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
  
  deletedRows = mDatabase.delete("ActivityFeedbackMessageMetaInfoResponseUnit", null, null);
  
  // The options table is cleared as well, but the returned flag reflects only the metadata rows
  // removed.
  mDaoFactory.getActivityFeedbackMessageOptionsResponseUnitDAO().DeleteAll();

  return (deletedRows > 0)?true:false;
 }
}
