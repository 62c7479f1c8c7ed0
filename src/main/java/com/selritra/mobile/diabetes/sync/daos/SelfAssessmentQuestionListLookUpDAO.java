/*
 * Persists an IWDObjectList named after SelfAssessmentQuestionLookUpDTO in one file and keeps the
 * last list read or written in memory. Delete, IsAvailable, Read and Write each synchronize on the
 * connector object and call notifyAll on it before leaving. Read serves the cached list when it
 * has one and loads the file only when the cache is null; Write updates the cache after a save
 * that did not throw, and Delete resets it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SelfAssessmentQuestionLookUpDTO;

public class SelfAssessmentQuestionListLookUpDAO implements IWDObject 
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	/**
	 * Per-instance cache; null forces Read to load from the file.
	 */
	private IWDObjectList mSelfAssessmentQuestionLookUpDTOList;
	private String mOptionalFileName;
	
	public SelfAssessmentQuestionListLookUpDAO(String optionalFileName)
	{
		// Null or "" gives the file name "SelfAssessmentQuestionLookUpDTOList".
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				SelfAssessmentQuestionLookUpDTO.class.getSimpleName() + "List" : optionalFileName;		
	}
	
	public void Delete()
	{
		synchronized(mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// Resetting the cache stops Read from handing back a list for a file that no longer
			// exists.
			mSelfAssessmentQuestionLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	
	public boolean IsAvailable()
	{
		synchronized(mFileSystemConnector)
		{
			boolean isAvailable = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
			return isAvailable;
		}
	}
	
	public IWDObjectList Read(String uniqueKey, boolean isEncrypted)
	{
		synchronized(mFileSystemConnector)
		{
			// Reaching the file only on a null cache means a non-null cache is returned even if
			// the file changed through other code.
			if (mSelfAssessmentQuestionLookUpDTOList == null)
			{
				WDObjectList list = null;
				try
				{
					list = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, isEncrypted, uniqueKey);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				// If the read threw, this stores null, so the following Read tries the file again.
				mSelfAssessmentQuestionLookUpDTOList = list;
				mFileSystemConnector.notifyAll();
				return mSelfAssessmentQuestionLookUpDTOList;
			}
			
			return mSelfAssessmentQuestionLookUpDTOList;
		}
	}
	
	public void Write(IWDObjectList objectList, String uniqueKey, boolean isEncrypted)
	{
		synchronized(mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(objectList, mOptionalFileName, isEncrypted, uniqueKey);
				// Runs only when write did not throw, keeping the old cache on failure; it keeps
				// the caller's list reference itself, not a copy.
				mSelfAssessmentQuestionLookUpDTOList = objectList;
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
