/*
 * Keeps a single SurveyLookUpDTO in one file, through the file-system connector taken from
 * DataStoreFactoryLocator at construction. Every operation uses the file name chosen in the
 * constructor. Read and Write swallow exceptions after printing them, so a failed read looks the
 * same as an empty result.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SurveyLookUpDTO;

public class SurveyLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public SurveyLookUpDAO(String aOptionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// Without a usable name the file is called SurveyLookUpDTO, with no "List" suffix because
		// it holds one object rather than a list.
		mOptionalFileName = (aOptionalFileName == null || aOptionalFileName.equals("") ? SurveyLookUpDTO.class.getSimpleName() : aOptionalFileName);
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

	public SurveyLookUpDTO Read(String aKey, boolean aEncrypt)
	{
		SurveyLookUpDTO lMSSurveyLookUpDTO = null; 
		try
		{
			// Returns null when the read fails or the stored object is not a SurveyLookUpDTO,
			// since the cast failure is caught below.
			lMSSurveyLookUpDTO = (SurveyLookUpDTO)mFileSystemConnector.read(mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return lMSSurveyLookUpDTO;
	}

	public void Write(SurveyLookUpDTO aSurveyLookUpDTO, String aKey, boolean aEncrypt)
	{
		try
		{
			mFileSystemConnector.write(aSurveyLookUpDTO, mOptionalFileName, aEncrypt, aKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
