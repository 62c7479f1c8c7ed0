/*
 * Keeps a list of level-of-education lookup objects in one file and caches the list in memory
 * after the first successful read or write. Every operation locks on the file-system connector
 * object, so calls that lock that same object do not interleave, and each one that touches the
 * file or the cache then calls notifyAll on it. Delete drops the file and the cache together, so a
 * later Read goes back to storage.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.LevelOfEducationLookUpDTO;

public class LevelOfEducationListLookUpDAO implements IWDObject
{
	private String mOptionalFileName = null;
	/**
	 * Cached list; it stays null until a read returns a list or a write succeeds, and is reset to
	 * null by Delete.
	 */
	private IWDObjectList mLevelOfEducationLookUpDTOList = null;

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();

	public LevelOfEducationListLookUpDAO(String OptionalFileName)
	{
		mOptionalFileName = OptionalFileName == null || OptionalFileName.equals("") ? LevelOfEducationLookUpDTO.class
				.getSimpleName() + "List" : OptionalFileName;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public void Delete()
	{
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(this.mOptionalFileName);
			this.mLevelOfEducationLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	public boolean IsAvailable()
	{
		synchronized(mFileSystemConnector)
		{
			boolean isFileAvailable =
			mFileSystemConnector.isFileExists(this.mOptionalFileName);
			mFileSystemConnector.notifyAll();
			return isFileAvailable;
		}
	}

	public IWDObjectList Read(String SecurityExponent, boolean bReadFromApp)
	{
		synchronized (mFileSystemConnector)
		{
			// Once the list is cached, it is returned as is, and the key and source flag of later
			// calls are ignored.
			if(null == mLevelOfEducationLookUpDTOList)
			{
				WDObjectList WDObjectCollection;
				try
				{
					WDObjectCollection = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, bReadFromApp, SecurityExponent);
				}
				catch (Exception e)
			    {
					e.printStackTrace();
					WDObjectCollection = null;
				}

				// A failed read stores null, so the next call tries the file again.
				this.mLevelOfEducationLookUpDTOList = WDObjectCollection;
				mFileSystemConnector.notifyAll();
				return this.mLevelOfEducationLookUpDTOList;
			}
			else
			{
				return this.mLevelOfEducationLookUpDTOList;
			}
		}
	}

	public void Write(IWDObjectList WDObjectList, String SecurityExponent, boolean bWriteToApp)
	{
		synchronized(mFileSystemConnector)
		{
			try
			{
				mFileSystemConnector.write(WDObjectList, mOptionalFileName, bWriteToApp, SecurityExponent);
				// The cache is updated only after the write returns without throwing, so a failed
				// write keeps the previous list.
				this.mLevelOfEducationLookUpDTOList = WDObjectList;
			}
			catch (Exception e)
		    {
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
