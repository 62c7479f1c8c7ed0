/*
 * Keeps one PatientConfigUpdateLookUpDTO in a file through the shared file-system connector. The
 * file name is settled in the constructor and reused by Delete, IsAvailable, Read and Write. The
 * folder path and encryption flag are given on each Read and Write, so reading back needs the same
 * pair used when writing.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;

public class PatientConfigUpdateLookUpDAO  implements IWDObject{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	
	public PatientConfigUpdateLookUpDAO(String optionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();		
		// Passing null or "" selects the DTO's simple class name as the file name.
		mOptionalFileName = (optionalFileName==null || optionalFileName.equals("")) ? PatientConfigUpdateLookUpDTO.class.getSimpleName() : optionalFileName;
		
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

	public PatientConfigUpdateLookUpDTO Read(String filePath, boolean encryptFile) 
	{
		
		PatientConfigUpdateLookUpDTO patientConfigUpdateLookUpDTO = null;
		
		try {
			
			// Read errors and a wrong stored type both end here, where they are printed and null
			// is returned.
			patientConfigUpdateLookUpDTO = (PatientConfigUpdateLookUpDTO) mFileSystemConnector.read(mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return patientConfigUpdateLookUpDTO;
		
	}

	public void Write(PatientConfigUpdateLookUpDTO object, String filePath, boolean encryptFile) 
	{
		
		try {
			
			// A failed write is printed and swallowed, so callers cannot tell it from a successful
			// one.
			mFileSystemConnector.write(object, mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
}
