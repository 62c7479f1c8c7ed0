/*
 * Saves and loads a single WeightGoalEntryLookUpDTO as a file through the file system connector
 * from the data store factory, not a database table. The file name is fixed at construction and
 * defaults to the DTO's simple class name. Read and Write pass the password and encryption flag
 * straight to the connector and print and swallow any exception.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;

public class WeightGoalEntryLookUpDAO implements IWDObject{

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public WeightGoalEntryLookUpDAO(String OptionalFileName)
	{
		// A null or empty name falls back to "WeightGoalEntryLookUpDTO", so instances built either
		// way use the same file.
		if ((OptionalFileName == null) || (OptionalFileName.equals("")))
			OptionalFileName = WeightGoalEntryLookUpDTO.class.getSimpleName();
		mOptionalFileName = OptionalFileName;
	}
	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	public boolean IsAvailable()
	{
		boolean IsExists = mFileSystemConnector.isFileExists(mOptionalFileName);
		return IsExists;
	}
	public WeightGoalEntryLookUpDTO Read(String Password, boolean IsEncrypted)
	{
		WeightGoalEntryLookUpDTO WeightGoalEntryLookUpDTO = null;
		try 
		{
			// The cast is inside the try, so a read failure and content of another type both end
			// with null being returned.
			WeightGoalEntryLookUpDTO = (WeightGoalEntryLookUpDTO)mFileSystemConnector.read(mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return WeightGoalEntryLookUpDTO;
	}
	public void Write(WeightGoalEntryLookUpDTO WeightGoalEntryLookUpDTO, String Password, boolean IsEncrypted)
	{
		try 
		{
			mFileSystemConnector.write(WeightGoalEntryLookUpDTO, mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}
}
