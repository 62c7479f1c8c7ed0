/*
 * Saves and loads one UserConsentLookUpDTO as a file through the IFileSystemConnector taken from
 * DataStoreFactoryLocator. Unlike the list-based lookup classes, it reads and writes a single DTO.
 * Every method uses the file name chosen in the constructor.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.UserConsentLookUpDTO;

public class UserConsentLookUpDAO implements IWDObject
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public UserConsentLookUpDAO(String optionalFileName)
	{
		// A null or empty name falls back to "UserConsentLookUpDTO", with no "List" suffix.
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? UserConsentLookUpDTO.class.getSimpleName() : optionalFileName;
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
	 * Checks only that the file exists, not that its content is readable.
	 */
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	/**
	 * Returns null on any failure, including a stored object of another type that fails the cast
	 * to UserConsentLookUpDTO; the exception is only printed.
	 */
	public UserConsentLookUpDTO Read(String userKey, boolean isApplicationKey)
	{
		try
		{
			UserConsentLookUpDTO userConsentLookUpDTO = (UserConsentLookUpDTO) mFileSystemConnector.read(mOptionalFileName, isApplicationKey, userKey);
			return userConsentLookUpDTO;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Errors are printed and not rethrown, so a failed write looks the same to the caller as a
	 * successful one.
	 */
	public void Write(UserConsentLookUpDTO userConsentLookUpDTO, String userKey, boolean isApplicationKey)
	{
		try
		{
			mFileSystemConnector.write(userConsentLookUpDTO, mOptionalFileName, isApplicationKey, userKey);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

}
