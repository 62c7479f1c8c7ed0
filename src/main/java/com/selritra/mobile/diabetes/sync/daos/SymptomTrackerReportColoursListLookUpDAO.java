/*
 * Reads and writes the list of symptom-tracker report colour lookups as a single file, through the
 * file-system connector obtained from DataStoreFactoryLocator at construction. The file name is
 * chosen once in the constructor and shared by every operation. Read and Write catch any exception
 * and print it, so Read reports failure only by returning null.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SymptomTrackerReportColoursLookUpDTO;

public class SymptomTrackerReportColoursListLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public SymptomTrackerReportColoursListLookUpDAO(String aOptionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// An empty or null argument yields SymptomTrackerReportColoursLookUpDTOList, the DTO's
		// simple name with "List" appended.
		mOptionalFileName = (aOptionalFileName == null || aOptionalFileName.equals("") ? SymptomTrackerReportColoursLookUpDTO.class.getSimpleName()+"List" : aOptionalFileName);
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

	public IWDObjectList Read(String aKey, boolean aEncrypt)
	{
		WDObjectList lObjectList = null; 
		try
		{
			// The stored object must be a WDObjectList. Any other type makes the cast throw, which
			// is caught so that null is returned.
			lObjectList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return lObjectList;
	}

	public void Write(IWDObjectList aObjectListToBeAdded, String aKey, boolean aEncrypt)
	{
		try
		{
			mFileSystemConnector.write(aObjectListToBeAdded, mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
