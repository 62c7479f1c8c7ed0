/*
 * Keeps one RxRefillLookUpDTO in a single file through a connector taken from
 * DataStoreFactoryLocator. The constructor picks the file name, then Delete, IsAvailable, Read and
 * Write all use it, passing the key and encryption flag on to the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RxRefillLookUpDTO;

public class RxRefillLookUpDAO implements IWDObject 
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public RxRefillLookUpDAO(String optionalFileName)
	{
		// A null or empty argument means the file is called "RxRefillLookUpDTO"; otherwise the
		// given name is used unchanged.
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				RxRefillLookUpDTO.class.getSimpleName() : optionalFileName;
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
	
	public RxRefillLookUpDTO Read(String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// A failed read or a stored object of another type is printed and reported only as
			// null.
			return (RxRefillLookUpDTO)mFileSystemConnector.read(mOptionalFileName, isEncrypted, uniqueKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	public void Write(RxRefillLookUpDTO object, String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// An exception here is printed and dropped, so callers cannot detect a failed save.
			mFileSystemConnector.write(object, mOptionalFileName, isEncrypted, uniqueKey);	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
