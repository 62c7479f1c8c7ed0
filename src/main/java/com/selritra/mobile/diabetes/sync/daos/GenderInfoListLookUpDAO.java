/*
 * Saves and loads a whole object list as one file through the file system connector obtained from
 * DataStoreFactoryLocator, not a database table. The file name is fixed at construction and used
 * by every later existence check, write, read and delete; the password and compression flag go
 * straight to the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.GenderInfoLookUpDTO;

public class GenderInfoListLookUpDAO implements IWDObject
{
	/**
	 * Resolved when the object is built, before the constructor body runs.
	 */
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	
	public GenderInfoListLookUpDAO(String optionalFileName)
	{
		// Null or empty names fall back to "GenderInfoLookUpDTOList", the DTO's simple name plus
		// "List".
		if(optionalFileName==null || optionalFileName.equals(""))
		{
			Class<?> cls = GenderInfoLookUpDTO.class;
			String className = cls.getSimpleName() + "List";
			mOptionalFileName=className;
		}	
		else
			mOptionalFileName=optionalFileName;
	}

	public boolean IsAvailable()
	{
		return (mFileSystemConnector.isFileExists(mOptionalFileName));
	}

	public void Write(IWDObjectList objectList, String password, boolean compressVisitDTOList) 
	{
		try
		{
			// Failures are printed and swallowed, so the caller gets no sign that nothing was
			// written.
			mFileSystemConnector.write(objectList, mOptionalFileName, compressVisitDTOList, password);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public IWDObjectList Read(String password, boolean compressVisitDTOList)
	{
		try
		{
			// Any failure, including a stored object that is not a WDObjectList, is printed and
			// returns null.
			return ((WDObjectList) mFileSystemConnector.read(mOptionalFileName, compressVisitDTOList, password));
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
