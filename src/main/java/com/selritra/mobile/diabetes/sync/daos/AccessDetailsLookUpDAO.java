/*
 * Saves, loads, checks and deletes one AccessDetailsLookUpDTO file through the connector from the
 * data store factory. Unlike the cached lookup DAOs it keeps no copy in memory and takes no lock,
 * so every Read deserializes the file again and concurrent callers are not serialized here.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;

public class AccessDetailsLookUpDAO implements IWDObject
{
 private IFileSystemConnector mFileSystemConnector;
 private String               mOptionalFileName;
 
 public AccessDetailsLookUpDAO(String optionalFileName)
 {
  mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
  // Null or empty falls back to the file name "AccessDetailsLookUpDTO".
  mOptionalFileName    = ((optionalFileName == null) || optionalFileName.equals(""))?AccessDetailsLookUpDTO.class.getSimpleName():optionalFileName;
 }
 
 @Override
 public String GetClassName()
 {
  return this.getClass().getSimpleName();
 }
 
 public void Delete()
 {
  mFileSystemConnector.deleteFile(mOptionalFileName);
 }
 
 public boolean IsAvailable()
 {
  boolean isMatch = false;
  
  isMatch = mFileSystemConnector.isFileExists(mOptionalFileName);
  
  return isMatch;
 }
 
 public AccessDetailsLookUpDTO Read(String passwordOrSource,boolean isEncrypted)
 {
  AccessDetailsLookUpDTO accessDetailsLookUpDTO;
  
  try
  {
   // Any exception from the read or the cast is printed and turned into a null result.
   accessDetailsLookUpDTO = (AccessDetailsLookUpDTO)mFileSystemConnector.read(mOptionalFileName,isEncrypted,passwordOrSource);
  } 
  catch (Exception exception)
  {
   exception.printStackTrace();
   accessDetailsLookUpDTO = null;
  }

  return accessDetailsLookUpDTO;
 }
 
 public void Write(AccessDetailsLookUpDTO accessDetailsLookUpDTO,String passwordOrSource,boolean isEncrypted)
 {
  try
  {
   // Exceptions are printed and swallowed, so the caller gets no signal that the write failed.
   mFileSystemConnector.write(accessDetailsLookUpDTO,mOptionalFileName,isEncrypted,passwordOrSource);
  } 
  catch (Exception exception)
  {
   exception.printStackTrace();
  }
 }
}
