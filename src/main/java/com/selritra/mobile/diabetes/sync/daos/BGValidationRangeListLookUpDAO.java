/*
 * Saves and loads the list of blood glucose validation range lookup entries as a single file
 * through the file system connector obtained from the data store factory. The constructor fixes
 * the file name used by every method. Read and Write forward the folder path and override flag,
 * while IsAvailable and Delete use only the name. A failed Read yields null, and a failed Write
 * just prints its stack trace.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BGValidationRangeLookUpDTO;

public class BGValidationRangeListLookUpDAO implements IWDObject
{

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public BGValidationRangeListLookUpDAO(String fileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if(fileName == null || fileName.equals(""))
		{
			// A null or empty name falls back to "BGValidationRangeLookUpDTOList".
			mOptionalFileName = BGValidationRangeLookUpDTO.class.getSimpleName() + "List";
		}
		else
		{
			mOptionalFileName = fileName;
		}
	}

	public IWDObjectList Read(String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
	{
		IWDObjectList list = null;
		try
		{
			// The cast expects a WDObjectList. A file holding another type fails with
			// ClassCastException, which is caught, so the method returns null.
			list = (WDObjectList)mFileSystemConnector.read(mOptionalFileName,isOverrideAppRootRelativeFolderPath,appRootFolderRelativePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	public void Write(IWDObjectList list, String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
	{
		try
		{
			// The whole list is written as one object under the file name.
			mFileSystemConnector.write(list, mOptionalFileName, isOverrideAppRootRelativeFolderPath, appRootFolderRelativePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);

	}
}
