/*
 * Persists one ActionPlanProgressResponseLookUpDTO as a file through the connector from the data
 * store factory and caches it in a field. Reads are served from the cache once it is filled,
 * writes update the cache after the file is written, and Delete removes both, forcing the next
 * Read back to disk. Each method synchronizes on the connector object, which serializes these
 * calls with any other code that locks that connector instance.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;

public class ActionPlanProgressResponseLookUpDAO implements IWDObject
{
 private IFileSystemConnector mFileSystemConnector;
 private String               mOptionalFileName;
 private ActionPlanProgressResponseLookUpDTO mActionPlanProgressResponseLookUpDTO;
 
 public ActionPlanProgressResponseLookUpDAO(String optionalFileName)
 {
  mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
  // Null or empty selects the default file name "ActionPlanProgressResponseLookUpDTO".
  mOptionalFileName    = ((optionalFileName == null) || optionalFileName.equals(""))?ActionPlanProgressResponseLookUpDTO.class.getSimpleName():optionalFileName;
 }
 
 @Override
 public String GetClassName()
 {
  return this.getClass().getSimpleName();
 }
 
 public void Delete()
 {
  synchronized(mFileSystemConnector)
  {
   mFileSystemConnector.deleteFile(mOptionalFileName);
   // Clearing the cache is needed; otherwise Read would keep returning the deleted object.
   mActionPlanProgressResponseLookUpDTO = null;
   mFileSystemConnector.notifyAll();
  }
 }
 
 public boolean IsAvailable()
 {
  boolean isMatch = false;
  
  synchronized(mFileSystemConnector)
  {
   isMatch = mFileSystemConnector.isFileExists(mOptionalFileName);
   mFileSystemConnector.notifyAll();
  }
  
  return isMatch;
 }
 
 public ActionPlanProgressResponseLookUpDTO Read(String passwordOrSource,boolean isEncrypted)
 {
  synchronized(mFileSystemConnector)
  {
   // Once cached, later calls return the same object regardless of the password or encryption flag
   // passed in.
   if(mActionPlanProgressResponseLookUpDTO == null)
   {
    try
    {
     mActionPlanProgressResponseLookUpDTO = (ActionPlanProgressResponseLookUpDTO)mFileSystemConnector.read(mOptionalFileName,isEncrypted,passwordOrSource);
    } 
    catch (Exception exception)
    {
     exception.printStackTrace();
     // A failed read leaves the cache empty, so null is returned now and the file is read again
     // next time.
     mActionPlanProgressResponseLookUpDTO = null;
    }
  
    mFileSystemConnector.notifyAll();
   }

   return mActionPlanProgressResponseLookUpDTO;
  }
 }
 
 public void Write(ActionPlanProgressResponseLookUpDTO actionPlanProgressResponseLookUpDTO,String passwordOrSource,boolean isEncrypted)
 {
  synchronized(mFileSystemConnector)
  {
   try
   {
    mFileSystemConnector.write(actionPlanProgressResponseLookUpDTO,mOptionalFileName,isEncrypted,passwordOrSource);
    // Set after write so an exception skips it and the cache keeps its old value.
    mActionPlanProgressResponseLookUpDTO = actionPlanProgressResponseLookUpDTO;
   } 
   catch (Exception exception)
   {
    exception.printStackTrace();
   }

   mFileSystemConnector.notifyAll();
  }
 }
}
