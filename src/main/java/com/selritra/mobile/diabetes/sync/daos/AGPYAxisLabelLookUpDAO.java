/*
 * Persists a single AGPYAxisLabelLookUpDTO as one file through the file-system connector from the
 * data store factory, and keeps the last object read or written cached in memory. Read goes to the
 * file only while the cache is empty, Write refreshes the cache only after the file write returns,
 * and Delete removes the file and clears the cache so the next Read loads from disk again. Every
 * method holds the connector's monitor, so these calls are serialized with any other code that
 * locks the same connector instance.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.AGPYAxisLabelLookUpDTO;

public class AGPYAxisLabelLookUpDAO implements IWDObject
{
 private IFileSystemConnector mFileSystemConnector;
 private String               mOptionalFileName;
 private AGPYAxisLabelLookUpDTO mAGPYAxisLabelLookUpDTO;
 
 public AGPYAxisLabelLookUpDAO(String optionalFileName)
 {
  mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
  // A null or empty name falls back to the DTO's simple class name, so new
  // AGPYAxisLabelLookUpDAO("") uses the file "AGPYAxisLabelLookUpDTO".
  mOptionalFileName    = ((optionalFileName == null) || optionalFileName.equals(""))?AGPYAxisLabelLookUpDTO.class.getSimpleName():optionalFileName;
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
   mAGPYAxisLabelLookUpDTO = null;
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
 
 public AGPYAxisLabelLookUpDTO Read(String passwordOrSource,boolean isEncrypted)
 {
  synchronized(mFileSystemConnector)
  {
   // On a cache hit the password and encryption flag are ignored; they only take effect on the
   // first Read after construction, after Delete, or after a failed read.
   if(mAGPYAxisLabelLookUpDTO == null)
   {
    try
    {
     mAGPYAxisLabelLookUpDTO = (AGPYAxisLabelLookUpDTO)mFileSystemConnector.read(mOptionalFileName,isEncrypted,passwordOrSource);
    } 
    catch (Exception exception)
    {
     exception.printStackTrace();
     // Leaving the cache null after a failure makes the next Read try the file again.
     mAGPYAxisLabelLookUpDTO = null;
    }
  
    mFileSystemConnector.notifyAll();
   }

   return mAGPYAxisLabelLookUpDTO;
  }
 }
 
 public void Write(AGPYAxisLabelLookUpDTO agpyAxisLabelLookUpDTO,String passwordOrSource,boolean isEncrypted)
 {
  synchronized(mFileSystemConnector)
  {
   try
   {
    mFileSystemConnector.write(agpyAxisLabelLookUpDTO,mOptionalFileName,isEncrypted,passwordOrSource);
    // Assigned only after write returns, so a write that throws leaves the previous cached object
    // in place.
    mAGPYAxisLabelLookUpDTO = agpyAxisLabelLookUpDTO;
   } 
   catch (Exception exception)
   {
    exception.printStackTrace();
   }

   mFileSystemConnector.notifyAll();
  }
 }
}
