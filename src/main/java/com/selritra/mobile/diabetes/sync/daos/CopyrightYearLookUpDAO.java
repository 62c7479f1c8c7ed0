package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CopyrightYearLookUpDTO;

public class CopyrightYearLookUpDAO implements IWDObject {

   private IFileSystemConnector mFileSystemConnector ;
   private String mOptionalFileName = "";

   public CopyrightYearLookUpDAO(String aOptionalFileName) {
      mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
      if (aOptionalFileName == null || aOptionalFileName.equals(""))
         mOptionalFileName = CopyrightYearLookUpDTO.class.getSimpleName();
      else
         mOptionalFileName = aOptionalFileName;
   }

   @SuppressWarnings("unchecked")
   public CopyrightYearLookUpDTO Read(String aKey,boolean IsObfuscated){
      CopyrightYearLookUpDTO readObject = null;
      try {
         readObject = (CopyrightYearLookUpDTO) mFileSystemConnector.read(mOptionalFileName , IsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
      return readObject;
   }

   /* *************************************************************************
    *
    * This method writes to disk for CopyrightYearLookUpDTO object.
    *
    ********************************************************************************** */
   public void Write(CopyrightYearLookUpDTO aObjectToWrite, String aKey,boolean aIsObfuscated) {
      // Any exception from the connector is printed and dropped, so the caller gets no signal that
      // the write failed.
      try {
         mFileSystemConnector.write(aObjectToWrite, mOptionalFileName , aIsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
   }

   /* *************************************************************************
    *
    * This method checks for the availability of CopyrightYearLookUpDTO file.
    *
    ********************************************************************************** */
   public boolean IsAvailable(){
      // Checks only that a file with this name exists, not that it can be read with a given key.
      return mFileSystemConnector.isFileExists(mOptionalFileName);
   }

   /* *************************************************************************
    *
    * This method deletes CopyrightYearLookUpDTO file from disk.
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
