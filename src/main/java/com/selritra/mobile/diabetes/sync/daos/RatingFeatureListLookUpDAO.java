/*
 * Reads and writes the rating-feature lookup list as one file through the file-system connector,
 * caching whatever a successful Read or Write yields. A typical sequence is Write, which fills the
 * file and the cache, then Read, which returns that same list object, then Delete, which drops
 * both. Synchronizing on the connector guards the cache field as well as the file calls.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureLookUpDTO;

public class RatingFeatureListLookUpDAO implements IWDObject 
{			
	//=================
	// Field Variables
	//=================

	private IFileSystemConnector	mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String					mOptionalFileName;
	/**
	 * Null means the next Read must load from the file.
	 */
	private IWDObjectList			mRatingFeatureLookUpDTOList;


	//=============
	// Constructor
	//=============

	public RatingFeatureListLookUpDAO(String optionalFileName)
	{
		super();

		// Without an argument the file is named RatingFeatureLookUpDTOList.
		mOptionalFileName = optionalFileName == null || optionalFileName.equals("") ? RatingFeatureLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
	}
	
	
	//=================
	// Public Method(s)
	//=================

	public void					 	Delete()
	{
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// Clearing the cache here keeps Read from serving a list whose file was just deleted.
			mRatingFeatureLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String                GetClassName() 
	{
		return getClass().getSimpleName();
	}
	
	public boolean					IsAvailable()
	{
		boolean result = false;
		
		synchronized (mFileSystemConnector)
		{
			result = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
		}
		
		return result; 
	}
	
	public IWDObjectList	Read(String publicKeyFilePath, boolean forceRead)
	{
		synchronized (mFileSystemConnector)
		{
			if (mRatingFeatureLookUpDTOList == null)
			{
				try 
				{
					// forceRead and the public key path go to the connector. A thrown exception,
					// including a failed cast to WDObjectList, is printed and the cache stays
					// null.
					mRatingFeatureLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, forceRead, publicKeyFilePath);
				} 
				catch (Exception exception) 
				{
					exception.printStackTrace();
					
					mRatingFeatureLookUpDTOList = null;
				}
				
				mFileSystemConnector.notifyAll();
				
				// Both branches return the field, so a failed load returns null.
				return mRatingFeatureLookUpDTOList;
			}
			else
			{
				return mRatingFeatureLookUpDTOList;
			}
		}
	}
	
	public void				Write(IWDObjectList ratingFeatureLookUpDTOList, String privateKeyFilePath, boolean forceWrite)
	{
		synchronized (mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(ratingFeatureLookUpDTOList, mOptionalFileName, forceWrite, privateKeyFilePath);
				// The caller's list object itself becomes the cache, so later changes the caller
				// makes to it show up in Read without another write.
				mRatingFeatureLookUpDTOList = ratingFeatureLookUpDTOList;
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
			}
			
			mFileSystemConnector.notifyAll();
		}
	}
}
