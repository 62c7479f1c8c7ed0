/*
 * Stores one RewardSummaryLookUpDTO in a single named file through a file system connector taken
 * from DataStoreFactoryLocator when the object is built. The constructor fixes the file name, and
 * Delete, IsAvailable, Read and Write all act on that one file. Read and Write pass the caller's
 * key and encryption flag straight to the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RewardSummaryLookUpDTO;

public class RewardSummaryLookUpDAO implements IWDObject 
{
	/**
	 * Fetched once per instance as the object is built, and used by every method below.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public RewardSummaryLookUpDAO(String optionalFileName)
	{
		// A null or empty name falls back to the DTO's simple class name, so new
		// RewardSummaryLookUpDAO(null) uses the file "RewardSummaryLookUpDTO"; any other string,
		// even one of only spaces, is kept as given.
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				RewardSummaryLookUpDTO.class.getSimpleName() : optionalFileName;
	}
	
	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}
	
	public RewardSummaryLookUpDTO Read(String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// Any exception, including a stored object of another type failing this cast, is
			// printed and turns into a null result.
			return (RewardSummaryLookUpDTO)mFileSystemConnector.read(mOptionalFileName, isEncrypted, uniqueKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	public void Write(RewardSummaryLookUpDTO object, String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// Errors are printed and swallowed, so the caller gets no sign that the save failed.
			mFileSystemConnector.write(object, mOptionalFileName, isEncrypted, uniqueKey);	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
