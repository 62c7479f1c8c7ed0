/*
 * Persists a list of blood glucose meter lookup entries as one file through the data store's file
 * system connector. Read and Write hand the whole list to the connector together with a folder
 * path and an override flag. IsAvailable and Delete act on the file name alone. Exceptions in Read
 * and Write are printed and swallowed.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;

public class BGMeterListLookUpDAO implements IWDObject
{

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public BGMeterListLookUpDAO(String fileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if(fileName == null || fileName.equals(""))
		{
			// With no name given, the file is called "BGMeterLookUpDTOList".
			mOptionalFileName = BGMeterLookUpDTO.class.getSimpleName() + "List";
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
			// The stored object must be a WDObjectList. Any other type throws ClassCastException
			// here, which is caught and leaves the result null. The element types are not checked.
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
			// The list is handed to the connector as it is, so any IWDObjectList can be written.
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
