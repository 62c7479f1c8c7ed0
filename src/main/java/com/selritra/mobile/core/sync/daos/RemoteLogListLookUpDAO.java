package com.selritra.mobile.core.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.sync.dtos.RemoteLogLookUpDTO;

/**
 * Class designed to handle saving of the DTO to disk.
 */
public class RemoteLogListLookUpDAO implements IWDObject
{
	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for External world begins here -----------------------------
	 * 
	 ************************************************************************************************************/

	public void Delete()
	{
		// Not synchronized on the connector, so this can interleave with other threads using the
		// same connector.
		mFileSystemConnector.deleteFile(this.mOptionalFileName);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @return {@link Boolean} true: if file is available on disk. false: if the file is not created yet/deleted/purged
	 *         etc.
	 */
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(this.mOptionalFileName);
	}

	/**
	 * @return returns the LookUp file from disk
	 */
	public IWDObjectList Read(String password, boolean IsEncrypted)
	{
		try
		{
			// Any failure from the connector, including a stored object that is not a
			// WDObjectList, is only printed, and null is returned.
			IWDObjectList objectList = (WDObjectList) mFileSystemConnector.read(this.mOptionalFileName, IsEncrypted, password);
			return objectList;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * This method saves the LookUpDTO to disk
	 * 
	 * @param objectList
	 */
	public void Write(IWDObjectList objectList, String password, boolean IsEncrypted)
	{
		try
		{
			// Write failures are printed and rethrown, so the caller can tell that the file on
			// disk is stale.
			mFileSystemConnector.write(objectList, this.mOptionalFileName, IsEncrypted, password);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for External world ends here -----------------------------
	 * 
	 ************************************************************************************************************/

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for internal world begins here
	 * -----------------------------------------------
	 * 
	 ************************************************************************************************************/

	private IFileSystemConnector	mFileSystemConnector;
	private String					mOptionalFileName;

	public RemoteLogListLookUpDAO(String FileName)
	{
		this.mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to "RemoteLogLookUpDTOList", so every instance built
		// that way shares one file.
		if (FileName == null || FileName.equals(""))
			FileName = RemoteLogLookUpDTO.class.getSimpleName() + "List";
		this.mOptionalFileName = FileName;
	}

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for internal world ends here -----------------------------
	 * 
	 ************************************************************************************************************/

}
