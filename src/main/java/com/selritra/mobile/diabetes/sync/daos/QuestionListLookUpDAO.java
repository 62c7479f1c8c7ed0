/*
 * Persists one lookup list in a single file through the file-system connector that the data store
 * factory supplies, under a file name fixed at construction. Every method that touches the file or
 * the cached list locks the connector object, so any other code locking that same instance is kept
 * out during these calls. Delete clears the cache as well as the file, which sends the next Read
 * back to the connector.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.QuestionLookUpDTO;

/**
 * Keeps one lookup list in a file and caches it after the first successful read or write.
 */
public class QuestionListLookUpDAO implements IWDObject 
{			
	//=================
	// Field Variables
	//=================

	private IFileSystemConnector	mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String					mOptionalFileName;
	/**
	 * Stays null until a Read or Write succeeds; while it is non-null, Read returns it without
	 * calling the connector.
	 */
	private IWDObjectList			mQuestionLookUpDTOList;


	//=============
	// Constructor
	//=============

	public QuestionListLookUpDAO(String optionalFileName)
	{
		super();
		
		// A null or empty argument falls back to the simple class name plus List, so new
		// QuestionListLookUpDAO("") uses the file QuestionLookUpDTOList.
		mOptionalFileName = optionalFileName == null || optionalFileName.equals("") ? QuestionLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
	}
	
	
	//=================
	// Public Method(s)
	//=================

	public void					 	Delete()
	{
		synchronized (mFileSystemConnector)
		{
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mQuestionLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String                GetClassName() 
	{
		// getClass gives the runtime class, so a subclass reports its own name.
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
			if (mQuestionLookUpDTOList == null)
			{
				try 
				{
					// The key path and forceRead only matter on this first load. A result that is
					// not a WDObjectList fails the cast and is handled like any other read error.
					mQuestionLookUpDTOList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, forceRead, publicKeyFilePath);
				} 
				catch (Exception exception) 
				{
					exception.printStackTrace();
					
					// Leaving the cache null makes the next Read try the file again.
					mQuestionLookUpDTOList = null;
				}
				
				mFileSystemConnector.notifyAll();
				
				return mQuestionLookUpDTOList;
			}
			else
			{
				return mQuestionLookUpDTOList;
			}
		}
	}
	
	public void				Write(IWDObjectList questionLookUpDTOList, String privateKeyFilePath, boolean forceWrite)
	{
		synchronized (mFileSystemConnector)
		{
			try 
			{
				mFileSystemConnector.write(questionLookUpDTOList, mOptionalFileName, forceWrite, privateKeyFilePath);
				// Reached only when write returns normally, so a failed write keeps whatever list
				// was cached before.
				mQuestionLookUpDTOList = questionLookUpDTOList;
			} 
			catch (Exception exception) 
			{
				exception.printStackTrace();
			}
			
			mFileSystemConnector.notifyAll();
		}
	}
}
