/*
 * Reads and writes one list of learning-library lookup objects as a single file, through the
 * file-system connector from DataStoreFactoryLocator, with encryption and a metaInfo string chosen
 * on each call. The file name is fixed when the object is built, and exceptions in Read and Write
 * are printed and swallowed.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SleepFeedbackLearningLibraryLookUpDTO;

public class SleepFeedbackLearningLibraryListLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	/**
	 * Resolved as the object is built, so the data store factory must already be set up before
	 * construction.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	public SleepFeedbackLearningLibraryListLookUpDAO(String pOptionalFileName)
	{
		// A null or empty name falls back to "SleepFeedbackLearningLibraryLookUpDTOList", the
		// DTO's simple name plus "List".
		mOptionalFileName = (((pOptionalFileName == null) || pOptionalFileName.equals(""))?(SleepFeedbackLearningLibraryLookUpDTO.class.getSimpleName() + "List"):pOptionalFileName);
	}

	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	@Override
	public String GetClassName()
	{
		Class c = getClass();
		return c.getSimpleName();
	}

	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	public IWDObjectList Read(String metaInfo, boolean isEncrypted)
	{
		try
		{
			// Stored content of another type fails the cast with ClassCastException, which is
			// caught like any other exception, so the caller gets null both then and when reading
			// fails.
			return (WDObjectList)mFileSystemConnector.read(mOptionalFileName, isEncrypted, metaInfo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public void Write(IWDObjectList obj, String metaInfo, boolean isEncryptionNeeded)
	{
		try
		{
			mFileSystemConnector.write(obj, mOptionalFileName, isEncryptionNeeded, metaInfo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
