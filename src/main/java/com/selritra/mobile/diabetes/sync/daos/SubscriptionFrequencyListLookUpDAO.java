/*
 * Persists a list of subscription-frequency lookup entries as one file, through the file-system
 * connector taken from DataStoreFactoryLocator when the object is built. Read, Write, Delete and
 * IsAvailable all act on the one file name fixed by the constructor. Read and Write catch every
 * exception and print it. Read then returns null, and Write gives the caller no sign of failure.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SubscriptionFrequencyLookUpDTO;

/**
 * Description: SubscriptionFrequencyListLookUpDAO contains the implementation to read and write 
 * SubscriptionFrequencyLookUpList to a file.
 *
 */
public class SubscriptionFrequencyListLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public SubscriptionFrequencyListLookUpDAO(String aOptionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty argument falls back to the DTO's simple class name plus "List", giving
		// SubscriptionFrequencyLookUpDTOList.
		mOptionalFileName = (aOptionalFileName == null || aOptionalFileName.equals("") ? SubscriptionFrequencyLookUpDTO.class.getSimpleName()+"List" : aOptionalFileName);
	}

	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	public IWDObjectList Read(String aKey, boolean aEncrypt)
	{
		WDObjectList lObjectList = null; 
		try
		{
			// If the stored object is not a WDObjectList, the cast throws, the exception is caught
			// below and the method returns null.
			lObjectList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return lObjectList;
	}

	public void Write(IWDObjectList aObjectListToBeAdded, String aKey, boolean aEncrypt)
	{
		try
		{
			mFileSystemConnector.write(aObjectListToBeAdded, mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
