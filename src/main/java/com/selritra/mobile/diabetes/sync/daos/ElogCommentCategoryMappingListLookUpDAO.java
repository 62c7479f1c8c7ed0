package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentCategoryMappingLookUpDTO;

/**
 * Represents the data access object class that reads and writes the Elog Comment Category Mapping lookup information.
 */
public class ElogCommentCategoryMappingListLookUpDAO implements IWDObject {
	
	/**
	 * Every file access is synchronized on the shared connector. Callers on other DAOs that use
	 * the same connector wait for this one.
	 */
	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;
	private IWDObjectList mElogCommentCategoryMappingLookUpDTOList;
	
	/**
	 * Constructor
	 */
	public ElogCommentCategoryMappingListLookUpDAO(String OptionalFileName) {
    	
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to "ElogCommentCategoryMappingLookUpDTOList".
		this.mOptionalFileName = OptionalFileName == null || OptionalFileName.equals("") ? ElogCommentCategoryMappingLookUpDTO.class.getSimpleName() + "List" : OptionalFileName;
	}

	/**
	 * Deletes the Elog Comment Category Mapping lookup DTO List from disk.
	 */
	public void Delete() {
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mElogCommentCategoryMappingLookUpDTOList = null;
			
			mFileSystemConnector.notifyAll();
		}
	}

	/**
	 * Checks if the file is available locally on disk. 
	 */
	public boolean IsAvailable() {
		
		boolean available = false;
		
		synchronized(mFileSystemConnector)
		{
			available = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
		}
		
		return available;
	}
	
	/**
	 * Reads the Elog Comment Category Mapping lookup DTO List from file on disk.
	 */
	public IWDObjectList Read(String LookUpFileName, boolean AppendPackageName) {
		
		synchronized (mFileSystemConnector)
		{
			// Disk is read only while nothing is cached. A failed read leaves null here, so the
			// next call retries.
			if (mElogCommentCategoryMappingLookUpDTOList == null)
			{
				try
				{
					// The stored object must be a WDObjectList. Any other type raises
					// ClassCastException, which is caught and yields null.
					mElogCommentCategoryMappingLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, AppendPackageName, LookUpFileName);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					mElogCommentCategoryMappingLookUpDTOList = null;
				}
				mFileSystemConnector.notifyAll();
			}
			
			return mElogCommentCategoryMappingLookUpDTOList;
		}
	}

	/**
	 * Writes the Elog Comment Category Mapping lookup DTO List to file on disk.
	 */
	public void Write(IWDObjectList elogCommentCategoryMappingLookUpDTOList, String LookUpFileName, boolean AppendPackageName) {
		
		synchronized (mFileSystemConnector)
		{
			try
			{
				mFileSystemConnector.write(elogCommentCategoryMappingLookUpDTOList, mOptionalFileName, AppendPackageName, LookUpFileName);
				mElogCommentCategoryMappingLookUpDTOList = elogCommentCategoryMappingLookUpDTOList;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			mFileSystemConnector.notifyAll();
		}		
	}

	@Override
    public String GetClassName() {
    	return this.getClass().getSimpleName();
    }
}
