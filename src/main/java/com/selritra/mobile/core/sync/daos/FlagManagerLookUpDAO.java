package com.selritra.mobile.core.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;

/**
 * Class designed to handle saving of the {@link FlagManagerLookUpDTO} to disk.
 */
public class FlagManagerLookUpDAO implements IWDObject
{
	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for External world begins here -----------------------------
	 * 
	 ************************************************************************************************************/

	public void Delete()
	{
		// The cached object is cleared with the file, so Read on this instance reads the disk again.
		synchronized (mFileSystemConnector){
			mFileSystemConnector.deleteFile(this.mOptionalFileName);
			this.mFlagManagerLookUpDTO = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * @return {@link Boolean} true: if file is available on disk. false: if the file is not created yet/deleted/purged etc.
	 */
	public boolean IsAvailable()
	{
		boolean bIsFileAlreadyExists = false;
		// Locks on the connector shared with other DAOs so file checks, reads and writes do not
		// overlap.
		synchronized (mFileSystemConnector){
			bIsFileAlreadyExists = mFileSystemConnector.isFileExists(this.mOptionalFileName);
			mFileSystemConnector.notifyAll();
		}
		return bIsFileAlreadyExists;
	}

	/**
	 * @return returns the LookUp file from disk
	 */
	public FlagManagerLookUpDTO Read(String password, boolean IsEncrypted)
	{
		FlagManagerLookUpDTO lReadFlagManagerLookUpDTO = null;
		synchronized (mFileSystemConnector){
			
			
			// Only the first successful read touches disk. Later calls return the cached object
			// and ignore password and IsEncrypted. A failed read keeps the cache null, so the next
			// call reads the disk again.
			if (this.mFlagManagerLookUpDTO == null)
			{
				try
				{
					// A stored object of another type throws ClassCastException. It is caught
					// below, and null is returned.
					lReadFlagManagerLookUpDTO = (FlagManagerLookUpDTO) mFileSystemConnector.read(this.mOptionalFileName, IsEncrypted, password);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				this.mFlagManagerLookUpDTO = lReadFlagManagerLookUpDTO;
				mFileSystemConnector.notifyAll();
			}
			else
			{
				
				lReadFlagManagerLookUpDTO = this.mFlagManagerLookUpDTO;
			}
		}

		return lReadFlagManagerLookUpDTO;
	}

	/**
	 * This method saves the LookUpDTO to disk
	 * 
	 * @param flagManagerLookUpDTO
	 */
	public void Write(FlagManagerLookUpDTO flagManagerLookUpDTO, String password, boolean IsEncrypted)
	{
		synchronized (mFileSystemConnector){
			// The cache is replaced only after the disk write succeeds, so Read never serves an
			// object that was not saved.
	
			try
			{
				 
				mFileSystemConnector.write(flagManagerLookUpDTO, this.mOptionalFileName, IsEncrypted, password);
				this.mFlagManagerLookUpDTO = flagManagerLookUpDTO;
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
	private FlagManagerLookUpDTO	mFlagManagerLookUpDTO;

	public FlagManagerLookUpDAO(String FileName)
	{
		this.mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// Unlike the list DAOs, the default name has no "List" suffix, so it is
		// "FlagManagerLookUpDTO".
		if (FileName == null || FileName.equals(""))
			FileName = FlagManagerLookUpDTO.class.getSimpleName();
		this.mOptionalFileName = FileName;
	}

	/************************************************************************************************************
	 * 
	 * ------------------------- Interface for internal world ends here -----------------------------
	 * 
	 ************************************************************************************************************/

}
