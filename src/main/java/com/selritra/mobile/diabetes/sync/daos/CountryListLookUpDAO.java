/*
 * Persists a list of CountryLookUpDTO entries as a single file through the file-system connector
 * that DataStoreFactoryLocator supplies at construction. The constructor fixes the file name once,
 * so Read, Write, IsAvailable and Delete on one instance all work on that same file. Read and
 * Write forward the key and flag to the connector unchanged, and any exception they meet is
 * printed, not thrown.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CountryLookUpDTO;

public class CountryListLookUpDAO implements IWDObject {

   private IFileSystemConnector mFileSystemConnector ;
   private String mOptionalFileName = "";

   public CountryListLookUpDAO(String aOptionalFileName) {
      mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
      // A null or empty name falls back to "CountryLookUpDTOList", the DTO's simple class name
      // plus "List". Any other name is used exactly as given.
      if (aOptionalFileName == null || aOptionalFileName.equals(""))
         mOptionalFileName = CountryLookUpDTO.class.getSimpleName()+"List";
      else
         mOptionalFileName = aOptionalFileName;
   }

   @SuppressWarnings("unchecked")
   public IWDObjectList Read(String aKey,boolean IsObfuscated){
      IWDObjectList readObject = null;
      try {
         readObject = (WDObjectList) mFileSystemConnector.read(mOptionalFileName , IsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
      return readObject;
   }

   /* *************************************************************************
    *
    * This method writes to disk for CountryLookUpDTO object.
    *
    ********************************************************************************** */
   public void Write(IWDObjectList aObjectToWrite, String aKey,boolean aIsObfuscated) {
      // Exceptions are printed and swallowed, so the method returns normally even when nothing was
      // written.
      try {
         mFileSystemConnector.write(aObjectToWrite, mOptionalFileName , aIsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
   }

   /* *************************************************************************
    *
    * This method checks for the availability of CountryLookUpDTO file.
    *
    ********************************************************************************** */
   public boolean IsAvailable(){
      // Reports only whether a file with this name exists, not whether its content can be read
      // back with a given key.
      return mFileSystemConnector.isFileExists(mOptionalFileName);
   }

   /* *************************************************************************
    *
    * This method deletes CountryLookUpDTO file from disk.
    *
    ********************************************************************************** */
   public void Delete(){
      mFileSystemConnector.deleteFile(mOptionalFileName);
   }

   @Override
   public String GetClassName() {
      return this.getClass().getSimpleName();
   }

}
