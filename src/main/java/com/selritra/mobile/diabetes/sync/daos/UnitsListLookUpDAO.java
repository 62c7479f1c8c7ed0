/*
 * Persists a whole IWDObjectList as a single file through the IFileSystemConnector obtained from
 * DataStoreFactoryLocator, rather than in a database table. The file name is fixed at construction
 * and shared by IsAvailable, Read, Write and Delete, so all of them act on the same file. Read and
 * Write pass the user key and the isApplicationKey flag straight through to the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.UnitsLookUpDTO;

public class UnitsListLookUpDAO implements IWDObject
{
	/**
	 * Resolved once for each instance at creation, before the constructor body runs.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public UnitsListLookUpDAO(String optionalFileName)
	{
		// A null or empty name falls back to the DTO's simple class name plus "List", so new
		// UnitsListLookUpDAO(null) uses "UnitsLookUpDTOList".
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? UnitsLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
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
	 * Checks only that the file exists, not that it can be read with a given key.
	 */
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	/**
	 * Any failure is printed and turned into a null return. This includes a stored object that is
	 * not a WDObjectList and so fails the cast. From the result alone, callers cannot tell a
	 * missing file from an unreadable one.
	 */
	public IWDObjectList Read(String userKey, boolean isApplicationKey)
	{
		try
		{
			IWDObjectList unitsLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, isApplicationKey, userKey);
			return unitsLookUpDTOList;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Exceptions are printed and swallowed, so the caller gets no signal that the write failed.
	 */
	public void Write(IWDObjectList unitsLookUpDTOList, String userKey, boolean isApplicationKey)
	{
		try
		{
			mFileSystemConnector.write(unitsLookUpDTOList, mOptionalFileName, isApplicationKey, userKey);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

}
