/*
 * Keeps one PatientLookUpDTO in a named file through the file-system connector from the data-store
 * factory, and caches it in mPatientLookUpDTO. Delete, IsAvailable, Read and Write each run inside
 * a block synchronized on that connector object, so calls that lock the same connector run one at
 * a time. Each block ends with notifyAll to wake any thread waiting on the connector. Read goes to
 * the file only while the cache is null, and Write and Delete keep the cache in step with the
 * file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

/**
 * Stores a single PatientLookUpDTO in a file. The copy kept in memory is filled by the first
 * successful Read or by any successful Write.
 */
public class PatientLookUpDAO
    implements IWDObject
{
    /**
     * Storage name passed to every connector call; it is fixed once in the constructor.
     */
    private String mOptionalFileName = null;

    private PatientLookUpDTO mPatientLookUpDTO = null;

    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
            .GetFileSystemConnector();

    public PatientLookUpDAO(String filename)
    {
        super();
        // A null or empty name falls back to the DTO's simple class name, so new
        // PatientLookUpDAO("") stores to "PatientLookUpDTO".
        if(filename == null || filename.equals(""))
            mOptionalFileName = PatientLookUpDTO.class.getSimpleName();
        else
            mOptionalFileName = filename;
    }

    public void Delete()
    {
        synchronized (mFileSystemConnector)
        {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            // Clearing the cache makes the next Read go back to storage instead of returning the
            // deleted object.
            mPatientLookUpDTO = null;
            mFileSystemConnector.notifyAll();
            return;
        }
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    public boolean IsAvailable()
    {
        synchronized (mFileSystemConnector)
        {
            boolean result = mFileSystemConnector.isFileExists(mOptionalFileName);
            mFileSystemConnector.notifyAll();
            return result;
        }
    }

    public PatientLookUpDTO Read(String sessionKey, boolean notUsedForAndroid)
    {
        synchronized (mFileSystemConnector)
        {
            // Loaded from storage only once, then served from the cached copy
            if(mPatientLookUpDTO == null)
            {
                try
                {
                    mPatientLookUpDTO = (PatientLookUpDTO) mFileSystemConnector.read(mOptionalFileName, notUsedForAndroid, sessionKey);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // A failed read leaves the cache null, so this call returns null and the next
                    // call tries storage again.
                    mPatientLookUpDTO = null;
                }
                mFileSystemConnector.notifyAll();
            }
        }
        return mPatientLookUpDTO;
    }

    public void Write(PatientLookUpDTO obj, String sessionKey, boolean notUsedForAndroid)
    {
        synchronized (mFileSystemConnector)
        {
            try
            {
                mFileSystemConnector.write(obj, mOptionalFileName, notUsedForAndroid, sessionKey);
                // The cache is set only after the write returns without throwing, so a failed
                // write keeps the previous cached copy.
                mPatientLookUpDTO = obj;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            mFileSystemConnector.notifyAll();
        }
    }
}
