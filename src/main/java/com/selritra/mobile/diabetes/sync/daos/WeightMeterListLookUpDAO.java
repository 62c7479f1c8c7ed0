/*
 * Persists a list of WeightMeterLookUpDTO objects as one file through the file system connector,
 * with no database involved. The file name defaults to "WeightMeterLookUpDTOList" when none is
 * given. Read returns the stored WDObjectList or null, and Write stores any IWDObjectList. Both
 * print any exception instead of passing it on.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;

public class WeightMeterListLookUpDAO implements IWDObject{

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;

	public WeightMeterListLookUpDAO(String OptionalFileName)
	{
		if ((OptionalFileName == null) || (OptionalFileName.equals("")))
			OptionalFileName = WeightMeterLookUpDTO.class.getSimpleName() + "List";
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
		WDObjectList WeightMeterList = null;
		try 
		{
			// A read failure, or stored content that is not a WDObjectList, leaves null as the
			// result.
			WeightMeterList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return WeightMeterList;
	}
	public void Write(IWDObjectList WeightMeterList, String Password, boolean IsEncrypted)
	{
		try 
		{
			// Failures are printed and not rethrown, so callers cannot tell whether the list was
			// saved.
			mFileSystemConnector.write(WeightMeterList, mOptionalFileName, IsEncrypted, Password);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}
}
