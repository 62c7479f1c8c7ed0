/*
 * Persists a whole IWDObjectList as one file through the IFileSystemConnector supplied by
 * DataStoreFactoryLocator. The file name fixed in the constructor is shared by IsAvailable, Read,
 * Write and Delete. The user key and isApplicationKey flag go unchanged to the connector on every
 * read and write.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyChallengeLookUpDTO;

public class WeeklyChallengeListLookUpDAO implements IWDObject
{
	/**
	 * Looked up once when the instance is created, before the constructor body assigns the file
	 * name.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public WeeklyChallengeListLookUpDAO(String optionalFileName)
	{
		// A null or empty name falls back to the DTO's simple class name plus "List", so passing
		// "" selects "WeeklyChallengeLookUpDTOList".
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? WeeklyChallengeLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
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

	/**
	 * Reports only whether the file exists, not whether it can be read with a particular key.
	 */
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	/**
	 * Any exception, including a failed cast when the stored object is not a WDObjectList, is
	 * printed and yields null; a missing file and a bad one give the same result.
	 */
	public IWDObjectList Read(String userKey, boolean isApplicationKey)
	{
		try
		{
			IWDObjectList weeklyChallengeLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, isApplicationKey, userKey);
			return weeklyChallengeLookUpDTOList;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Failures are printed and swallowed, so nothing tells the caller that the file was not
	 * written.
	 */
	public void Write(IWDObjectList weeklyChallengeLookUpDTOList, String userKey, boolean isApplicationKey)
	{
		try
		{
			mFileSystemConnector.write(weeklyChallengeLookUpDTOList, mOptionalFileName, isApplicationKey, userKey);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

}
