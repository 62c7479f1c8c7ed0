/*
 * Keeps one LastSyncedDeviceDetailsLookUpDTO in a file through the file-system connector, and
 * caches the last object read or written in memory. Read fills the cache from the file on first
 * use and afterwards returns the cached object. Write stores the object and then caches it, and
 * Delete removes the file and clears the cache. Every method locks on the connector object and
 * calls notifyAll before leaving the lock.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.LastSyncedDeviceDetailsLookUpDTO;

public class LastSyncedDeviceDetailsLookUpDAO implements IWDObject
{
	private LastSyncedDeviceDetailsLookUpDTO mLastSyncedDeviceDetailsLookUpDTO;
    private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public LastSyncedDeviceDetailsLookUpDAO(String optionalFileName)	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to the DTO's simple class name, so instances built with
		// either use the same file, LastSyncedDeviceDetailsLookUpDTO.
		mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? LastSyncedDeviceDetailsLookUpDTO.class.getSimpleName() : optionalFileName;
	}

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    public void Delete()
    {
        synchronized(mFileSystemConnector)
        {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            // Clearing the cache makes the next Read go back to storage instead of returning the
            // deleted object.
            mLastSyncedDeviceDetailsLookUpDTO = null;
            // notifyAll is allowed here only because this thread holds the connector's monitor
            // inside the synchronized block.
            mFileSystemConnector.notifyAll();
        }
    }

	public boolean IsAvailable()    {
        synchronized(mFileSystemConnector)  {
            boolean result = mFileSystemConnector.isFileExists(mOptionalFileName);
            mFileSystemConnector.notifyAll();
            return result;
        }
    }

    public LastSyncedDeviceDetailsLookUpDTO Read(String mediaPassword, boolean isMediaEncrypted)
    {
        synchronized(mFileSystemConnector)
        {
            // Once something is cached, it is returned without touching storage, so a later call
            // with a different password or encryption flag gets the same object.
            if (mLastSyncedDeviceDetailsLookUpDTO == null)
            {
                LastSyncedDeviceDetailsLookUpDTO result;
                try
                {
                    result = (LastSyncedDeviceDetailsLookUpDTO) mFileSystemConnector.read(mOptionalFileName, isMediaEncrypted, mediaPassword);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // A failed read leaves the cache null, so the next Read tries the file again.
                    result = null;
                }
                mLastSyncedDeviceDetailsLookUpDTO = result;

                mFileSystemConnector.notifyAll();

                return mLastSyncedDeviceDetailsLookUpDTO;
            }
            return mLastSyncedDeviceDetailsLookUpDTO;
        }
    }

    public void Write(LastSyncedDeviceDetailsLookUpDTO lastSyncedDeviceDetailsLookUpDTO, String mediaPassword, boolean isEncrypted)
    {
        synchronized(mFileSystemConnector)
        {
            try
            {
                mFileSystemConnector.write(lastSyncedDeviceDetailsLookUpDTO, mOptionalFileName, isEncrypted,mediaPassword);
                // The cache changes only after write returns without throwing; if it fails, the
                // previously cached object stays.
                mLastSyncedDeviceDetailsLookUpDTO = lastSyncedDeviceDetailsLookUpDTO;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            mFileSystemConnector.notifyAll();
        }
    } 
}
