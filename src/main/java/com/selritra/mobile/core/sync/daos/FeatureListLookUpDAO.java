package com.selritra.mobile.core.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.sync.dtos.FeatureLookUpDTO;

/**
 * Class designed to handle saving of the LookupDTO to disk.
 */
public class FeatureListLookUpDAO implements IWDObject
{
	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for External world begins here -----------------------------
	 * 
	 ************************************************************************************************************/

	public void Delete()
	{
		// The cached list is cleared, so Read after Delete on the same instance goes back to disk.
		synchronized (mFileSystemConnector){
			mFileSystemConnector.deleteFile(mOptionalFileName);
			this.mFeatureLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @return {@link Boolean} true: if file is available on disk. false: if the file is not created yet/deleted/purged
	 *         etc.
	 */
	public boolean IsAvailable()
	{
		boolean bIsFileAlreadyExists = false;
		synchronized (mFileSystemConnector){
			bIsFileAlreadyExists = mFileSystemConnector.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
		}
		return bIsFileAlreadyExists;
	}

	/**
	 * @return returns the LookUp file from disk
	 */
	public IWDObjectList Read(String password, boolean IsEncrypted)
	{
		IWDObjectList lReadFeatureList = null;
		// Locks on the shared connector so reads, writes and deletes from any DAO using it run one
		// at a time. notifyAll wakes any thread waiting on that monitor.
		synchronized (mFileSystemConnector){
			// Only the first successful read touches disk. Later calls return the cached list and
			// ignore password and IsEncrypted. A failed read leaves the cache null, so the next
			// call tries the disk again.
			if (this.mFeatureLookUpDTOList == null)
			{
				try
				{
					lReadFeatureList = (WDObjectList) mFileSystemConnector.read(this.mOptionalFileName,
							IsEncrypted, password);
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				this.mFeatureLookUpDTOList = lReadFeatureList;
				mFileSystemConnector.notifyAll();
			}
			else
			{
				
				lReadFeatureList = this.mFeatureLookUpDTOList;
			}
		}
		
		return lReadFeatureList;
	}

	/**
	 * This method saves the LookUpDTO to disk
	 * 
	 * @param iWDObjectList
	 */
	public void Write(IWDObjectList iWDObjectList, String password, boolean IsEncrypted)
	{
		synchronized (mFileSystemConnector){
			IWDObjectList mINuclear = iWDObjectList;
			// The cache is set only after the disk write succeeds, so it never holds a list the
			// file does not.
	
			try
			{
				mFileSystemConnector.write(mINuclear, this.mOptionalFileName, IsEncrypted, password);
				this.mFeatureLookUpDTOList = mINuclear;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for External world ends here -----------------------------
	 * 
	 ************************************************************************************************************/

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for internal world begins here
	 * -----------------------------------------------
	 * 
	 ************************************************************************************************************/

	private IFileSystemConnector	mFileSystemConnector;
	private String					mOptionalFileName;
	private IWDObjectList		mFeatureLookUpDTOList;

	public FeatureListLookUpDAO(String FileName)
	{
		this.mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to "FeatureLookUpDTOList".
		if (FileName == null || FileName.equals(""))
			FileName = FeatureLookUpDTO.class.getSimpleName() + "List";
		this.mOptionalFileName = FileName;
	}

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for internal world ends here -----------------------------
	 * 
	 ************************************************************************************************************/

}
