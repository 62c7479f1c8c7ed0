/*
 * Saves and loads a whole list of medication-dose lookup objects as one file through the
 * file-system connector from DataStoreFactoryLocator, not through a database table. The
 * constructor fixes the file name, which every method then uses. Write and Read catch any
 * exception and print its stack trace, so a failed write gives the caller no sign, and a failed
 * read returns null.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.MedDoseDetailsLookUpDTO;

public class MedDoseDetailsListLookUpDAO implements IWDObject
{
	private IFileSystemConnector mFileSystemConnector = null;
	private String mOptionalFileName = "";

	public MedDoseDetailsListLookUpDAO(String pOptionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to the DTO's simple class name plus "List", which is
		// "MedDoseDetailsLookUpDTOList".
		if(pOptionalFileName == null || pOptionalFileName.equals(""))
			mOptionalFileName = MedDoseDetailsLookUpDTO.class.getSimpleName() + "List";
		else
			mOptionalFileName = pOptionalFileName;
	}

	public void Write(IWDObjectList pDataObject, String pOffset, boolean pFileEncryptionRequired)
	{
		try
		{
			mFileSystemConnector.write(pDataObject, mOptionalFileName, pFileEncryptionRequired, pOffset);
		}
		catch (Exception pException)
		{
			pException.printStackTrace();
		}
	}

	public IWDObjectList Read(String pOffset, boolean pFileEncryptionRequired)
	{
		IWDObjectList mDataObject = null;
		try
		{
			// The cast is inside the try, so a stored object of another type is caught and the
			// result stays null.
			mDataObject = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, pFileEncryptionRequired, pOffset);
		}
		catch (Exception pException)
		{
			pException.printStackTrace();
		}
		return mDataObject;
	}

	public boolean IsAvailable()
	{
		// This checks only that the named file exists. It does not check that the file can be read
		// or decrypted with the flag later passed to Read.
		return mFileSystemConnector.isFileExists(mOptionalFileName);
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
}
