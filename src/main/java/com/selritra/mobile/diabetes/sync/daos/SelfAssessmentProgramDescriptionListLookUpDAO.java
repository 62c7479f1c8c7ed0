/*
 * Keeps an IWDObjectList named after SelfAssessmentProgramDescriptionLookUpDTO in one file and
 * caches in memory the last list read or written. Delete, IsAvailable, Read and Write each lock on
 * the connector object, so calls that lock that object run one at a time, and each calls notifyAll
 * before leaving to wake threads waiting on its monitor. Read goes to the file only while the
 * cache is null; Write refreshes the cache after a successful save and Delete clears it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SelfAssessmentProgramDescriptionLookUpDTO;

public class SelfAssessmentProgramDescriptionListLookUpDAO implements IWDObject 
{
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	/**
	 * Cached list for this instance only; null means the next Read must load from the file.
	 */
	private IWDObjectList mSelfAssessmentProgramDescriptionLookUpDTOList;
	private String mOptionalFileName;
	
	public SelfAssessmentProgramDescriptionListLookUpDAO(String optionalFileName)
	{
		// The default name is "SelfAssessmentProgramDescriptionLookUpDTOList" when the argument is
		// null or "".
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ?
				SelfAssessmentProgramDescriptionLookUpDTO.class.getSimpleName() + "List" : optionalFileName;		
	}
	
	public void Delete()
	{
		synchronized(mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// Clearing the cache makes the next Read go back to the file instead of returning a
			// list whose file was just removed.
			mSelfAssessmentProgramDescriptionLookUpDTOList = null;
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
			// A null cache, never loaded or cleared by Delete, triggers a file read.
			if (mSelfAssessmentProgramDescriptionLookUpDTOList == null)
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
				
				// A failed read stores null here, so the next Read retries the file rather than
				// keeping the failure.
				mSelfAssessmentProgramDescriptionLookUpDTOList = list;
				mFileSystemConnector.notifyAll();
				return mSelfAssessmentProgramDescriptionLookUpDTOList;
			}
			
			return mSelfAssessmentProgramDescriptionLookUpDTOList;
		}
	}
	
	public void Write(IWDObjectList objectList, String uniqueKey, boolean isEncrypted)
	{
		synchronized(mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(objectList, mOptionalFileName, isEncrypted, uniqueKey);
				// Set only after write returns, so a failed save keeps the previous cache; the
				// cache holds the caller's own list reference, so later changes to that list show
				// in Read without a new write.
				mSelfAssessmentProgramDescriptionLookUpDTOList = objectList;
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
