/*
 * Stores one CurriculumProgressTopicLookUpDTO object as a single file through the connector that
 * DataStoreFactoryLocator supplies during construction. The file name is settled in the
 * constructor, so Read, Write, IsAvailable and Delete on an instance all address the same file.
 * Read and Write pass the key and flag through to the connector without change, and they catch
 * every exception and print its stack trace instead of rethrowing.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CurriculumProgressTopicLookUpDTO;

public class CurriculumProgressTopicLookUpDAO implements IWDObject {

   private IFileSystemConnector mFileSystemConnector ;
   private String mOptionalFileName = "";

   public CurriculumProgressTopicLookUpDAO(String aOptionalFileName) {
      mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
      // A null or empty name falls back to "CurriculumProgressTopicLookUpDTO", the bare simple
      // class name. A non-empty name is used as given.
      if (aOptionalFileName == null || aOptionalFileName.equals(""))
         mOptionalFileName = CurriculumProgressTopicLookUpDTO.class.getSimpleName();
      else
         mOptionalFileName = aOptionalFileName;
   }

   @SuppressWarnings("unchecked")
   public CurriculumProgressTopicLookUpDTO Read(String aKey,boolean IsObfuscated){
      CurriculumProgressTopicLookUpDTO readObject = null;
      try {
         readObject = (CurriculumProgressTopicLookUpDTO) mFileSystemConnector.read(mOptionalFileName , IsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
      return readObject;
   }

   /* *************************************************************************
    *
    * This method writes to disk for CurriculumProgressTopicLookUpDTO object.
    *
    ********************************************************************************** */
   public void Write(CurriculumProgressTopicLookUpDTO aObjectToWrite, String aKey,boolean aIsObfuscated) {
      // Failures are printed and dropped, so a caller cannot detect from this method that the
      // object was not written.
      try {
         mFileSystemConnector.write(aObjectToWrite, mOptionalFileName , aIsObfuscated,aKey);
      }catch (Exception e) {
         e.printStackTrace();
      }
   }

   /* *************************************************************************
    *
    * This method checks for the availability of CurriculumProgressTopicLookUpDTO file.
    *
    ********************************************************************************** */
   public boolean IsAvailable(){
      // Tests only for the file's existence under the fixed name. It does not check that the
      // content can be read with a particular key.
      return mFileSystemConnector.isFileExists(mOptionalFileName);
   }

   /* *************************************************************************
    *
    * This method deletes CurriculumProgressTopicLookUpDTO file from disk.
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
