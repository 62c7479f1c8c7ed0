/*
 * Keeps one OnboardingStatusLookUpDTO in a file through the shared file-system connector. The file
 * name is fixed when the object is built, and every delete, existence check, read and write uses
 * it. Read and Write take the folder path and the encryption flag on each call, so a caller must
 * pass the same pair to read back what it wrote.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingStatusLookUpDTO;

public class OnboardingStatusLookUpDAO implements IWDObject{

	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	
	public OnboardingStatusLookUpDAO(String optionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();		
		// A null or empty name falls back to the DTO's simple class name, so instances built with
		// null and with "" share one file.
		mOptionalFileName = (optionalFileName==null || optionalFileName.equals("")) ? OnboardingStatusLookUpDTO.class.getSimpleName() : optionalFileName;
		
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

	public OnboardingStatusLookUpDTO Read(String filePath, boolean encryptFile) 
	{
		
		OnboardingStatusLookUpDTO onboardingStatsLookUpDTO = null;
		
		try {
			
			// Any failure, including a stored object of another type failing this cast, is only
			// printed, and the method returns null.
			onboardingStatsLookUpDTO = (OnboardingStatusLookUpDTO) mFileSystemConnector.read(mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return onboardingStatsLookUpDTO;
		
	}

	public void Write(OnboardingStatusLookUpDTO object, String filePath, boolean encryptFile) 
	{
		
		try {
			
			mFileSystemConnector.write(object, mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			// Write failures are only printed, so the caller gets no sign that nothing was stored.
			e.printStackTrace();
		}
		
	}
	
}
