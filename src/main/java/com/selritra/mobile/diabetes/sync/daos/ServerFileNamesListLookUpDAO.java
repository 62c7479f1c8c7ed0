/*
 * Writes and reads an IWDObjectList named after ServerFileNamesLookUpDTO as one file through a
 * connector taken from DataStoreFactoryLocator. The name is set once in the constructor and used
 * by Delete, IsAvailable, Read and Write. Read and Write print any exception rather than passing
 * it on.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ServerFileNamesLookUpDTO;

public class ServerFileNamesListLookUpDAO implements IWDObject 
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public ServerFileNamesListLookUpDAO(String optionalFileName)
	{
		// With a null or empty argument the file is "ServerFileNamesLookUpDTOList", the DTO name
		// plus "List".
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				ServerFileNamesLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
	}
	
	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}
	
	public IWDObjectList Read(String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// Only a stored WDObjectList passes this cast; any other object or read error is
			// printed and returns null.
			return (WDObjectList)mFileSystemConnector.read(mOptionalFileName, isEncrypted, uniqueKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	public void Write(IWDObjectList objectList, String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// The list goes to the connector unchanged; an exception is only printed, so the
			// caller sees no failure.
			mFileSystemConnector.write(objectList, mOptionalFileName, isEncrypted, uniqueKey);	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
