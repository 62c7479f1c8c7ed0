/*
 * Saves and loads a single AppThemeLookUpDTO as a file through the data store's file system
 * connector, using a file name fixed at construction. Read and Write pass the caller's folder path
 * and override flag straight to the connector, while IsAvailable and Delete use only the file
 * name. Read and Write catch any exception and print its stack trace, so a failed read returns
 * null and a failed write returns normally.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.AppThemeLookUpDTO;

public class AppThemeLookUpDAO implements IWDObject
{

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public AppThemeLookUpDAO(String fileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to the DTO's simple class name, "AppThemeLookUpDTO".
		if(fileName == null || fileName.equals(""))
		{
			mOptionalFileName = AppThemeLookUpDTO.class.getSimpleName();
		}
		else
		{
			mOptionalFileName = fileName;
		}
	}

	public AppThemeLookUpDTO Read(String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
	{
		AppThemeLookUpDTO dto = null;
		try
		{
			dto = (AppThemeLookUpDTO)mFileSystemConnector.read(mOptionalFileName,isOverrideAppRootRelativeFolderPath,appRootFolderRelativePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return dto;
	}

	public void Write(AppThemeLookUpDTO dto, String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
	{
		try
		{
			mFileSystemConnector.write(dto, mOptionalFileName, isOverrideAppRootRelativeFolderPath, appRootFolderRelativePath);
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
