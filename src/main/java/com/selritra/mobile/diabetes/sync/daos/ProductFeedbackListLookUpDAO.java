/*
 * Keeps a list of product feedback lookup entries in a file through the platform's file-system
 * connector, with an in-memory copy so repeated reads skip the file. Every method that touches the
 * file or the cached list locks on the connector instance and wakes its waiters before leaving.
 * Read loads from the file only while nothing is cached, Write updates the cache only after the
 * file write succeeds, and Delete clears both the file and the cache.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ProductFeedbackLookUpDTO;

public class ProductFeedbackListLookUpDAO implements IWDObject  
{	
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	private IWDObjectList mProductFeedbackLookUpDTOList;		

	/**
	 * A null or empty name falls back to "ProductFeedbackLookUpDTOList".
	 */
	public ProductFeedbackListLookUpDAO( String optionalFileName) 
	{	
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		
		if(optionalFileName == null || optionalFileName.equals(""))
			mOptionalFileName  = ProductFeedbackLookUpDTO.class.getSimpleName() + "List";
		else 
			mOptionalFileName  = optionalFileName;		
	}

	public void Delete(  ) 
	{
		// The lock is on the connector obtained from the factory rather than on this object.
		synchronized (mFileSystemConnector)
		{			
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mProductFeedbackLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}

	public boolean IsAvailable() 
	{
		synchronized (mFileSystemConnector)
		{			
			boolean isFileExists = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
			return isFileExists;
		}
	}

	/**
	 * Once a list is cached, the key and encryption flag are ignored. A failed read leaves the
	 * cache null, so the next call tries the file again.
	 */
	public IWDObjectList Read( String secretKey, boolean isEncrypt ) 
	{
		synchronized (mFileSystemConnector)
		{
			if(mProductFeedbackLookUpDTOList==null)
			{
				WDObjectList lookUp = null;		
				try 
				{
					lookUp = ( WDObjectList ) mFileSystemConnector.read(mOptionalFileName,isEncrypt,secretKey);
				} 
				catch (Exception e) 
				{					
					e.printStackTrace();
				}
				mProductFeedbackLookUpDTOList = lookUp;
				mFileSystemConnector.notifyAll();
				return mProductFeedbackLookUpDTOList;
			}
		}
		return mProductFeedbackLookUpDTOList;
	}

	public void Write( IWDObjectList lookUpDTOList , String secretKey, boolean isEncrypt ) 
	{
		synchronized (mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write( lookUpDTOList , mOptionalFileName,isEncrypt, secretKey);
				// Reached only when write throws nothing, so a failed write keeps the previous
				// cached list.
				mProductFeedbackLookUpDTOList = lookUpDTOList;
			}
			catch (Exception e) 
			{			
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}	
}
