/*
 * Persists a list of legal-content lookup objects as one file through the file-system connector
 * and keeps no copy in memory. The constructor fixes the file name, and Delete, IsAvailable, Read
 * and Write all act on that one file, so every call reaches storage afresh.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.LegalContentLookUpDTO;

public class LegalContentListLookUpDAO implements IWDObject
{
	private String mOptionalFileName = null;

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();

	public LegalContentListLookUpDAO(String OptionalFileName)
	{
		// A null or empty argument falls back to the DTO's simple name plus "List", giving
		// "LegalContentLookUpDTOList".
		mOptionalFileName = OptionalFileName == null || OptionalFileName.equals("") ? LegalContentLookUpDTO.class
				.getSimpleName() + "List" : OptionalFileName;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public void Delete()
	{
		mFileSystemConnector.deleteFile(this.mOptionalFileName);
	}

	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(this.mOptionalFileName);
	}

	public IWDObjectList Read(String SecurityExponent, boolean bReadFromApp)
	{
		WDObjectList wdObjectList;
		try
		{
			// Any failure, including a stored object that is not a WDObjectList, is logged and
			// turns into a null result.
			wdObjectList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, bReadFromApp, SecurityExponent);
		}
		catch (Exception e)
	    {
			e.printStackTrace();
			wdObjectList = null;
		}
		return wdObjectList;
	}

	public void Write(IWDObjectList WDObjectList, String SecurityExponent, boolean bWriteToApp)
	{
		try
		{
			mFileSystemConnector.write(WDObjectList, mOptionalFileName, bWriteToApp, SecurityExponent);
		}
		catch (Exception e)
	    {
			e.printStackTrace();
		}
	}
}
