/*
 * Persists a list of WeightReportColoursLookUpDTO objects as one file through the file system
 * connector, not a database table. The file name defaults to "WeightReportColoursLookUpDTOList"
 * when none is given. Read returns the stored WDObjectList or null, and Write stores any
 * IWDObjectList. Both print any exception and carry on, so failures never reach the caller.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.WeightReportColoursLookUpDTO;

public class WeightReportColoursListLookUpDAO implements IWDObject{

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public WeightReportColoursListLookUpDAO(String OptionalFileName)
	{
		if ((OptionalFileName == null) || (OptionalFileName.equals("")))
			OptionalFileName = WeightReportColoursLookUpDTO.class.getSimpleName() + "List";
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
	public IWDObjectList Read(String Password, boolean IsEncrypted)
	{
		WDObjectList WeightReportColorsList = null;
		try 
		{
			// A read failure, or content that is not a WDObjectList, makes this return null.
			WeightReportColorsList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return WeightReportColorsList;
	}
	public void Write(IWDObjectList WeightReportColorsList, String Password, boolean IsEncrypted)
	{
		try 
		{
			// Exceptions are printed and dropped, so a failed save looks the same as a successful
			// one.
			mFileSystemConnector.write(WeightReportColorsList, mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}
}
