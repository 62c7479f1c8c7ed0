package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ElogCommentCategoryLookUpDTO;

/**
 * Represents the data access object class that reads and writes the Elog Comment Category lookup information.
 */
public class ElogCommentCategoryListLookUpDAO implements IWDObject {
	
	/**
	 * Every file access is synchronized on this shared connector. Other lookup DAOs using the same
	 * connector are serialized with this one.
	 */
	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;
	private IWDObjectList mElogCommentCategoryLookUpDTOList;
	
	/**
	 * Constructor
	 */
	public ElogCommentCategoryListLookUpDAO(String OptionalFileName) {
    	
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to "ElogCommentCategoryLookUpDTOList".
		this.mOptionalFileName = OptionalFileName == null || OptionalFileName.equals("") ? ElogCommentCategoryLookUpDTO.class.getSimpleName() + "List" : OptionalFileName;
	}

	/**
	 * Deletes the Elog Comment Category lookup DTO List from disk.
	 */
	public void Delete() {
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mElogCommentCategoryLookUpDTOList = null;
			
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
	 * Reads the Elog Comment Category lookup DTO List from file on disk.
	 */
	public IWDObjectList Read(String LookUpFileName, boolean AppendPackageName) {
		
		synchronized (mFileSystemConnector)
		{
			// Disk is read only while nothing is cached. After a failed read the cache stays null,
			// so the next call tries again.
			if (mElogCommentCategoryLookUpDTOList == null)
			{
				try
				{
					// The stored object must be a WDObjectList. Any other type throws
					// ClassCastException, which is caught and leaves null.
					mElogCommentCategoryLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, AppendPackageName, LookUpFileName);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					mElogCommentCategoryLookUpDTOList = null;
				}
				mFileSystemConnector.notifyAll();
			}
			
			return mElogCommentCategoryLookUpDTOList;
		}
	}

	/**
	 * Writes the Elog Comment Category lookup DTO List to file on disk.
	 */
	public void Write(IWDObjectList elogCommentCategoryLookUpDTOList, String LookUpFileName, boolean AppendPackageName) {
		
		synchronized (mFileSystemConnector)
		{
			try
			{
				mFileSystemConnector.write(elogCommentCategoryLookUpDTOList, mOptionalFileName, AppendPackageName, LookUpFileName);
				mElogCommentCategoryLookUpDTOList = elogCommentCategoryLookUpDTOList;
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
