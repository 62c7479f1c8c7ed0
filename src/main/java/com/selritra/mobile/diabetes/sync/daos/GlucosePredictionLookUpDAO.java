/*
 * Saves and loads a single GlucosePredictionLookUpDTO as one file through the connector from
 * DataStoreFactoryLocator. The file name is chosen once in the constructor and shared by the
 * existence check, write, read and delete, and the password and compression flag go straight to
 * the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO;

public class GlucosePredictionLookUpDAO implements IWDObject
{
	/**
	 * Resolved during construction, before the constructor body picks the file name.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public GlucosePredictionLookUpDAO(String optionalFileName)
	{
		// Null or empty names fall back to "GlucosePredictionLookUpDTO", the DTO's simple name
		// with no "List" suffix.
		if(optionalFileName==null || optionalFileName.equals(""))
		{
			Class<GlucosePredictionLookUpDTO> cls = GlucosePredictionLookUpDTO.class;
			String className = cls.getSimpleName();
			mOptionalFileName=className;
		}	
		else
			mOptionalFileName=optionalFileName;
	}

	public boolean IsAvailable()
	{
		return (mFileSystemConnector.isFileExists(mOptionalFileName));
	}

	public void Write(GlucosePredictionLookUpDTO objectDTO, String password, boolean compressVisitDTOList) 
	{
		try
		{
			// Errors are printed and dropped, so the caller cannot tell whether the file was
			// written.
			mFileSystemConnector.write(objectDTO, mOptionalFileName, compressVisitDTOList, password);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public GlucosePredictionLookUpDTO Read(String password, boolean compressVisitDTOList)
	{
		try
		{
			// Returns null on any failure, including when the file holds some other type and the
			// cast fails.
			return ((GlucosePredictionLookUpDTO) mFileSystemConnector.read(mOptionalFileName, compressVisitDTOList, password));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}
	
	/**
	 * This method deletes the file associated with this DAO 
	 */
	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
}
