/*
 * Keeps a list of serving-type lookup objects in one file, read and written through the
 * file-system connector that the data store factory provides, and holds the last list read or
 * written in memory. Delete, IsAvailable, Read and Write each lock on the connector object itself
 * and call notifyAll before releasing it, so they are serialized with any other code that locks
 * the same connector. Read goes to the file only while the cached list is null. Write and Delete
 * keep the cache in step with the file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CustomFoodServingTypeLookUpDTO;

public class CustomFoodServingTypeListLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	/**
	 * Cached list. It is null before the first successful Read or Write, after Delete, and after a
	 * failed file read.
	 */
	private IWDObjectList mCustomFoodServingTypeLookUpDTOList;

	public CustomFoodServingTypeListLookUpDAO( String optionalFileName)
	{
		// A null or empty name falls back to the DTO class's simple name plus "List", giving
		// CustomFoodServingTypeLookUpDTOList.
		if (optionalFileName == null || optionalFileName.equals(""))
			optionalFileName = CustomFoodServingTypeLookUpDTO.class.getSimpleName() + "List";

		mOptionalFileName = optionalFileName;
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Removes the file and the cached list, so a later Read goes back to the file.
	 */
	public void Delete()
	{
		synchronized(mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mCustomFoodServingTypeLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	public boolean IsAvailable()
	{
		synchronized(mFileSystemConnector)
		{
			boolean retVal = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();

			return retVal;
		}
	}

	public IWDObjectList Read(String optionalStoragePath, boolean encrypt)
	{
		synchronized(mFileSystemConnector)
		{
			if (mCustomFoodServingTypeLookUpDTOList == null)
			{
				try
				{
					// A read error, or a stored object that is not a WDObjectList, lands in the
					// catch. The cache stays null and null is returned, so the next call tries the
					// file again.
					mCustomFoodServingTypeLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, encrypt, optionalStoragePath);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					mCustomFoodServingTypeLookUpDTOList = null;
				}
				mFileSystemConnector.notifyAll();

				return mCustomFoodServingTypeLookUpDTOList;
			}
			else
				return mCustomFoodServingTypeLookUpDTOList;
		}
	}

	public void Write(IWDObjectList customFoodServingTypeLookUpDTOList, String optionalStoragePath, boolean encrypt)
	{
		synchronized(mFileSystemConnector)
		{
			try
			{
				mFileSystemConnector.write(customFoodServingTypeLookUpDTOList, mOptionalFileName, encrypt, optionalStoragePath);
				// The cache is replaced only after the write returns without throwing, so a failed
				// write keeps the previous cached list.
				mCustomFoodServingTypeLookUpDTOList = customFoodServingTypeLookUpDTOList;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
