/*
 * Keeps one PatientAccountLookUpDTO in a file through the shared file-system connector, under a
 * name chosen once at construction. Delete, IsAvailable, Read and Write all use that name. Read
 * and Write also take the folder path and the encryption flag, which must match between a write
 * and a later read.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;

public class PatientAccountLookUpDAO implements IWDObject{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	
	public PatientAccountLookUpDAO(String optionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();		
		// Null or empty input falls back to the DTO's simple class name.
		mOptionalFileName = (optionalFileName==null || optionalFileName.equals("")) ? PatientAccountLookUpDTO.class.getSimpleName() : optionalFileName;
		
	}

	public void Delete() 
	{
		
		mFileSystemConnector.deleteFile(mOptionalFileName);
		
	}

	@Override
	public String GetClassName() {
		
		return this.getClass().getSimpleName();
		
	}

	public boolean IsAvailable() 
	{
		
		return mFileSystemConnector.isFileExists(mOptionalFileName);
		
	}

	public PatientAccountLookUpDTO Read(String filePath, boolean encryptFile) 
	{
		
		PatientAccountLookUpDTO patientAccountLookUpDTO = null;
		
		try {
			
			// Any exception, including a failed cast when the file holds another type, is printed
			// and leaves null as the result.
			patientAccountLookUpDTO = (PatientAccountLookUpDTO) mFileSystemConnector.read(mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return patientAccountLookUpDTO;
		
	}

	public void Write(PatientAccountLookUpDTO object, String filePath, boolean encryptFile) 
	{
		
		try {
			
			// Errors are printed and swallowed, so a failed write looks the same to the caller as
			// a successful one.
			mFileSystemConnector.write(object, mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
}
