/*
 * Stores the last sync time details for the health data source as one
 * AppleHealthLastSyncDateTimeDetailsLookUpDTO file, handled by the data store's file system
 * connector. The file name is chosen once in the constructor and shared by every method. Read and
 * Write also forward a relative folder path and an override flag. IsAvailable and Delete check or
 * remove the file by name alone. Any exception during Read or Write is printed and swallowed.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.AppleHealthLastSyncDateTimeDetailsLookUpDTO;

public class AppleHealthLastSyncDateTimeDetailsLookUpDAO implements IWDObject
{

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public AppleHealthLastSyncDateTimeDetailsLookUpDAO(String fileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name defaults to the DTO's simple class name.
		if(fileName == null || fileName.equals(""))
		{
			mOptionalFileName = AppleHealthLastSyncDateTimeDetailsLookUpDTO.class.getSimpleName();
		}
		else
		{
			mOptionalFileName = fileName;
		}
	}

	public AppleHealthLastSyncDateTimeDetailsLookUpDTO Read(String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
	{
		AppleHealthLastSyncDateTimeDetailsLookUpDTO dto = null;
		try
		{
			// If the stored object is of another type, the cast throws ClassCastException, and the
			// catch below turns that into a null result.
			dto = (AppleHealthLastSyncDateTimeDetailsLookUpDTO)mFileSystemConnector.read(mOptionalFileName,isOverrideAppRootRelativeFolderPath,appRootFolderRelativePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return dto;
	}

	public void Write(AppleHealthLastSyncDateTimeDetailsLookUpDTO dto, String appRootFolderRelativePath, boolean isOverrideAppRootRelativeFolderPath)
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
