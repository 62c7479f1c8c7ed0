/*
 * Persists one SSOConfigurationLookUpDTO as a single file via a connector taken from
 * DataStoreFactoryLocator. The file name is fixed in the constructor and shared by Delete,
 * IsAvailable, Read and Write. Read and Write forward the key and encryption flag to the
 * connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SSOConfigurationLookUpDTO;

public class SSOConfigurationLookUpDAO implements IWDObject 
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public SSOConfigurationLookUpDAO(String optionalFileName)
	{
		// With a null or empty name the file is "SSOConfigurationLookUpDTO"; a non-empty name,
		// even one of only spaces, is used as given.
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				SSOConfigurationLookUpDTO.class.getSimpleName() : optionalFileName;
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
	
	public SSOConfigurationLookUpDTO Read(String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// Every exception, a wrong stored type included, is printed and gives back null
			// instead.
			return (SSOConfigurationLookUpDTO)mFileSystemConnector.read(mOptionalFileName, isEncrypted, uniqueKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	public void Write(SSOConfigurationLookUpDTO object, String uniqueKey, boolean isEncrypted)
	{
		try
		{
			// A failure is printed and swallowed; nothing tells the caller the object was not
			// stored.
			mFileSystemConnector.write(object, mOptionalFileName, isEncrypted, uniqueKey);	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
