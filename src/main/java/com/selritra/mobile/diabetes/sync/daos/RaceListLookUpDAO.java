/*
 * Stores the race lookup list in a named file via the connector from the data store factory, and
 * keeps an in-memory copy that Read serves once it is filled. Read, Write, Delete and IsAvailable
 * each hold the connector's monitor. Apart from a Read served from the cache, each also calls
 * notifyAll on that monitor before leaving, so threads waiting on it wake after every file access.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RaceLookUpDTO;

public class RaceListLookUpDAO implements IWDObject 
{			
	//=================
	// Field Variables
	//=================

	private IFileSystemConnector	mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String					mOptionalFileName;
	/**
	 * Holds the exact list object last read or written, or null after Delete or a failed load.
	 */
	private IWDObjectList			mRaceLookUpDTOList;


	//=============
	// Constructor
	//=============

	public RaceListLookUpDAO(String optionalFileName)
	{
		super();
		
		// Null and "" both select RaceLookUpDTOList as the file name.
		mOptionalFileName = optionalFileName == null || optionalFileName.equals("") ? RaceLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
	}
	
	
	//=================
	// Public Method(s)
	//=================

	public void					 	Delete()
	{
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mRaceLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String                GetClassName() 
	{
		return getClass().getSimpleName();
	}
	
	public boolean					IsAvailable()
	{
		boolean result = false;
		
		synchronized (mFileSystemConnector)
		{
			// Checks the file alone and not the cache, so this can be false after Delete while a
			// caller still holds a list that Read returned earlier.
			result = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
		}
		
		return result; 
	}
	
	public IWDObjectList	Read(String publicKeyFilePath, boolean forceRead)
	{
		synchronized (mFileSystemConnector)
		{
			// Only an empty cache reaches the connector. A later call with forceRead true still
			// gets the cached list back.
			if (mRaceLookUpDTOList == null)
			{
				try 
				{
					mRaceLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, forceRead, publicKeyFilePath);
				} 
				catch (Exception exception) 
				{
					exception.printStackTrace();
					
					// An exception is printed rather than thrown, and the null return tells the
					// caller that the load failed.
					mRaceLookUpDTOList = null;
				}
				
				mFileSystemConnector.notifyAll();
				
				return mRaceLookUpDTOList;
			}
			else
			{
				return mRaceLookUpDTOList;
			}
		}
	}
	
	public void				Write(IWDObjectList raceLookUpDTOList, String privateKeyFilePath, boolean forceWrite)
	{
		synchronized (mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(raceLookUpDTOList, mOptionalFileName, forceWrite, privateKeyFilePath);
				// Reached only when write throws nothing; on failure the old cached list stays.
				mRaceLookUpDTOList = raceLookUpDTOList;
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
			}
			
			mFileSystemConnector.notifyAll();
		}
	}
}
