/*
 * Stores a SystolicBPTargetLookUpDTO in one file and keeps the last value read or written in
 * memory. All four file operations lock on the connector object, so they run one at a time with
 * any other code that locks on the same connector instance. Read fills the cache only while it is
 * empty, Write replaces it only after the file write succeeds, and Delete clears it. A failed read
 * leaves the cache null, so the next Read tries the file again.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SystolicBPTargetLookUpDTO;

public class SystolicBPTargetLookUpDAO implements IWDObject
{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	/**
	 * Caches the DTO between calls. Once this is set, Read returns it without consulting the key
	 * or encryption flag passed in.
	 */
	private SystolicBPTargetLookUpDTO mSystolicBPTargetLookUpDTO;

	public SystolicBPTargetLookUpDAO(String aOptionalFileName)
	{
		this.mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		this.mOptionalFileName = (aOptionalFileName == null || aOptionalFileName.equals("") ? SystolicBPTargetLookUpDTO.class.getSimpleName() : aOptionalFileName);
	}

	public void Delete()
	{
		synchronized (this.mFileSystemConnector) 
		{
			this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
			// Clearing the cache makes the next Read load from the file again instead of returning
			// a value that was just deleted.
			this.mSystolicBPTargetLookUpDTO = null;
			// Wakes any threads waiting on the connector's monitor. notifyAll must be called while
			// holding that lock, which this block does.
			this.mFileSystemConnector.notifyAll();
		}		
	}

	@Override
	public String GetClassName()
	{	
		return this.getClass().getSimpleName();
	}

	public boolean IsAvailable()
	{
		synchronized (this.mFileSystemConnector) 
		{
			boolean lRetVal = mFileSystemConnector.isFileExists(this.mOptionalFileName);
			this.mFileSystemConnector.notifyAll();
			return lRetVal;
		}		
	}

	/**
	 * Returns the cached DTO, reading it from the file only while nothing is cached.
	 */
	public SystolicBPTargetLookUpDTO Read(String a_Key, boolean a_Encrypt)
	{
		synchronized (this.mFileSystemConnector) 
		{
			// The file is read only on a cache miss. Later calls return the same object until
			// Write or Delete changes the cache.
			if (this.mSystolicBPTargetLookUpDTO == null)
			{
				try
				{
					this.mSystolicBPTargetLookUpDTO = (SystolicBPTargetLookUpDTO)mFileSystemConnector.read(this.mOptionalFileName, a_Encrypt, a_Key);
				} 
				catch(Exception e)
				{
					e.printStackTrace();
				}
				this.mFileSystemConnector.notifyAll();
			}
			return this.mSystolicBPTargetLookUpDTO;
		}		
	}

	public void Write(SystolicBPTargetLookUpDTO a_SystolicBPTargetLookUpDTO, String aKey, boolean aEncrypt)
	{
		synchronized (this.mFileSystemConnector) 
		{
			try
			{
				mFileSystemConnector.write(a_SystolicBPTargetLookUpDTO, this.mOptionalFileName, aEncrypt, aKey);
				// This runs only after the write call returns without throwing, so a failed write
				// leaves the previous cached value in place.
				this.mSystolicBPTargetLookUpDTO = a_SystolicBPTargetLookUpDTO;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			this.mFileSystemConnector.notifyAll();
		}		
	}
}
