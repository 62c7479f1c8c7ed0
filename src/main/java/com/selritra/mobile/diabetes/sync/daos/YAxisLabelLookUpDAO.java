/*
 * Loads and saves one YAxisLabelLookUpDTO file through the file system connector and keeps the
 * last object read or written in memory. Each operation holds the connector's monitor, so calls on
 * any instances sharing that connector run one at a time. Each ends with notifyAll for threads
 * waiting on the same monitor. Read goes to the file only while the cache is empty; Write
 * refreshes the cache after a successful save, and Delete clears it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.YAxisLabelLookUpDTO;

public class YAxisLabelLookUpDAO implements IWDObject{

	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String mOptionalFileName;
	/**
	 * Cached copy; null means the next Read goes to the file.
	 */
	private YAxisLabelLookUpDTO mYAxisLabelLookUpDTO;

	public YAxisLabelLookUpDAO(String OptionalFileName)
	{
		if ((OptionalFileName == null) || (OptionalFileName.equals("")))
			OptionalFileName = YAxisLabelLookUpDTO.class.getSimpleName();
		
		mOptionalFileName = OptionalFileName;
	}
	public void Delete()
	{
		synchronized(mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// Clearing the cache makes a later Read reload from storage instead of returning the
			// deleted object.
			mYAxisLabelLookUpDTO = null;
			mFileSystemConnector.notifyAll();
		}
	}
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	public boolean IsAvailable()
	{
		synchronized(mFileSystemConnector)
		{
			boolean IsExists = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
			return IsExists;
		}
	}
	public YAxisLabelLookUpDTO Read(String Password, boolean IsEncrypted)
	{
		synchronized(mFileSystemConnector)
		{
			// A failed or empty read leaves the cache null, so the next call tries the file again.
			// Once an object is cached, the password and encryption flag of later calls are not
			// used.
			if(mYAxisLabelLookUpDTO == null)
			{
				YAxisLabelLookUpDTO YAxisLabelLookupTable = null;
				try 
				{
					YAxisLabelLookupTable = (YAxisLabelLookUpDTO)mFileSystemConnector.read(mOptionalFileName, IsEncrypted, Password);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				mYAxisLabelLookUpDTO = YAxisLabelLookupTable;
				mFileSystemConnector.notifyAll();
			}
			return mYAxisLabelLookUpDTO;
		}	
	}
	public void Write(YAxisLabelLookUpDTO YAxisLabelLookupTable, String Password, boolean IsEncrypted)
	{
		synchronized(mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(YAxisLabelLookupTable, mOptionalFileName, IsEncrypted, Password);
				// Set only after write returns normally, so a failed save keeps the previous
				// cached object.
				mYAxisLabelLookUpDTO = YAxisLabelLookupTable;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
			mFileSystemConnector.notifyAll();
		}
	}	
}
