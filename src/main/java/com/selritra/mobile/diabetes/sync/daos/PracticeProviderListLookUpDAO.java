/*
 * Persists the practice-provider list to a named file through the factory-supplied connector and
 * caches it in mPracticeProviderLookUpDTOList. Delete, IsAvailable, Read and Write each
 * synchronize on the connector object and call notifyAll before leaving, so they run one at a time
 * with any other code that locks the same connector. Read touches storage only while the cache is
 * null. Once the list is loaded, later changes to the file are not seen until Delete or a Write
 * replaces the cache.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PracticeProviderLookUpDTO;

/**
 * Stores the provider list in a file. The list is cached in memory after the first successful Read
 * or any successful Write.
 */
public class PracticeProviderListLookUpDAO
    implements IWDObject
{
    private String mOptionalFileName = null;

    private IWDObjectList mPracticeProviderLookUpDTOList = null;

    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
            .GetFileSystemConnector();

    public PracticeProviderListLookUpDAO(String filename)
    {
        super();
        // A null or empty name gives the file name "PracticeProviderLookUpDTOList".
        if(filename == null || filename.equals(""))
            mOptionalFileName = PracticeProviderLookUpDTO.class.getSimpleName() + "List";
        else
            mOptionalFileName = filename;
    }

    public void Delete()
    {
        synchronized (mFileSystemConnector)
        {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            // The cache is dropped along with the file, so a later Read reports the list as absent
            // instead of returning the old list.
            mPracticeProviderLookUpDTOList = null;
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

    public IWDObjectList Read(String sessionKey, boolean notUsedForAndroid)
    {
        synchronized (mFileSystemConnector)
        {
            // Loaded from storage only once, then served from the cached copy
            if(mPracticeProviderLookUpDTOList == null)
            {
                try
                {
                    // The cast accepts only a WDObjectList. Anything else throws and lands in the
                    // catch below, which leaves the cache null.
                    mPracticeProviderLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, notUsedForAndroid, sessionKey);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    mPracticeProviderLookUpDTOList = null;
                }
                mFileSystemConnector.notifyAll();
            }
        }
        return mPracticeProviderLookUpDTOList;
    }

    public void Write(IWDObjectList objs, String sessionKey, boolean notUsedForAndroid)
    {
        synchronized (mFileSystemConnector)
        {
            // Passing null makes the next Read load from storage.
            try
            {
                mFileSystemConnector.write(objs, mOptionalFileName, notUsedForAndroid, sessionKey);
                // The cache is replaced only after the write succeeds, so on failure it keeps what
                // it had.
                mPracticeProviderLookUpDTOList = objs;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mFileSystemConnector.notifyAll();
        }
    }
}
