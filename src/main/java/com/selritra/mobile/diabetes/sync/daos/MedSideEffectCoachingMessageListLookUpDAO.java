/*
 * Keeps the MedSideEffectCoachingMessageLookUpDTO list in a file through the connector returned by
 * DataStoreFactoryLocator, and keeps the last list read or written as an in-memory cache. Every
 * method that touches the file synchronizes on the connector object and calls notifyAll before
 * releasing it. Read goes to the file only while the cache is empty. Write replaces the cache only
 * when the file write did not throw, and Delete removes the file and empties the cache. Exceptions
 * from reading or writing are printed and not rethrown, so callers see a null list after a failed
 * Read, and the next Read tries the file again.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.MedSideEffectCoachingMessageLookUpDTO;

public class MedSideEffectCoachingMessageListLookUpDAO implements IWDObject {

    /**
     * Obtained during construction, so DataStoreFactoryLocator must be initialised first; it also
     * serves as the monitor for all the synchronized blocks below.
     */
    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
    private String mOptionalFileName;
    private IWDObjectList mMedSideEffectCoachingMessageLookUpDTOList;

    public MedSideEffectCoachingMessageListLookUpDAO(String optionalFileName) {
        // A null or empty name becomes "MedSideEffectCoachingMessageLookUpDTOList", the DTO's
        // simple name with "List" appended.
        mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? MedSideEffectCoachingMessageLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
    }

    public IWDObjectList Read(String hashKey, boolean bHashFileName) {
        synchronized (mFileSystemConnector) {
            // Only an empty cache leads to file access. After a successful load, the cached list
            // is returned and the hashKey and bHashFileName arguments play no part.
            if (mMedSideEffectCoachingMessageLookUpDTOList == null) {
                WDObjectList tmpList = null;
                try {
                    // Any exception, including a ClassCastException when the stored object is not
                    // a WDObjectList, is caught, and the cache stays null for the next attempt.
                    tmpList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, bHashFileName, hashKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMedSideEffectCoachingMessageLookUpDTOList = tmpList;
                mFileSystemConnector.notifyAll();
                return mMedSideEffectCoachingMessageLookUpDTOList;
            }
        }
        return mMedSideEffectCoachingMessageLookUpDTOList;
    }

    public void Write(IWDObjectList medSideEffectCoachingMessageLookUpList, String hashKey, boolean bHashFileName) {
        synchronized (mFileSystemConnector) {
            try {
                mFileSystemConnector.write(medSideEffectCoachingMessageLookUpList, mOptionalFileName, bHashFileName, hashKey);
                // Updated after the write call returns, so if the write throws, the old cached
                // list remains.
                mMedSideEffectCoachingMessageLookUpDTOList = medSideEffectCoachingMessageLookUpList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFileSystemConnector.notifyAll();
        }
    }

    public boolean IsAvailable() {
        synchronized (mFileSystemConnector) {
            boolean isFileExists = mFileSystemConnector.isFileExists(mOptionalFileName);
            mFileSystemConnector.notifyAll();
            return isFileExists;
        }
    }

    public void Delete() {
        synchronized (mFileSystemConnector) {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            // Emptying the cache forces the next Read to fetch from storage.
            mMedSideEffectCoachingMessageLookUpDTOList = null;
            mFileSystemConnector.notifyAll();
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
}
