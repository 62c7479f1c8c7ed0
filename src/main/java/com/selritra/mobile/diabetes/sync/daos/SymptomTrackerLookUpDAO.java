/*
 * Saves and loads one SymptomTrackerLookUpDTO as a file, through the file-system connector fetched
 * from DataStoreFactoryLocator when the object is constructed. All four operations use the file
 * name settled in the constructor. The key and encryption flag are passed straight through to the
 * connector on each read and write. Exceptions from reading or writing are printed and swallowed,
 * so callers see null from Read and no signal from Write.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SymptomTrackerLookUpDTO;

/**
 * Description: SymptomTrackerLookUpDAO contains the implementation to read and write SymptomTrackerLookUp to a file.
 *
 */
public class SymptomTrackerLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public SymptomTrackerLookUpDAO(String aOptionalFileName)
	{
		// The connector is fetched once here and reused by every later call on this instance.
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// Add the fileName
		mOptionalFileName = (aOptionalFileName == null || aOptionalFileName.equals("") ? SymptomTrackerLookUpDTO.class.getSimpleName() : aOptionalFileName);
	}

	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	public SymptomTrackerLookUpDTO Read(String aKey, boolean aEncrypt)
	{
		SymptomTrackerLookUpDTO lSymptomTrackerLookUpDTO = null; 
		try
		{
			// A failed read or a stored object of another type leaves the result null, because the
			// exception is caught below.
			lSymptomTrackerLookUpDTO = (SymptomTrackerLookUpDTO)mFileSystemConnector.read(mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return lSymptomTrackerLookUpDTO;
	}

	public void Write(SymptomTrackerLookUpDTO a_SymptomTrackerLookUpDTO, String aKey, boolean aEncrypt)
	{
		try
		{
			// A failure here is printed only, so callers cannot tell from the return whether the
			// file was written.
			mFileSystemConnector.write(a_SymptomTrackerLookUpDTO, mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
