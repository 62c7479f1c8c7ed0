/*
 * Keeps the MedEvenDoseLookUpDTO list in a file through the file-system connector taken from
 * DataStoreFactoryLocator, and caches it in memory after the first successful read. Read, Write,
 * IsAvailable and Delete each run while holding the connector's monitor and call notifyAll before
 * leaving it. Write refreshes the cache only after the file write succeeds, and Delete clears the
 * cache so the next Read goes back to the file. Read and write errors are printed and swallowed,
 * so a failed Read returns null and tries the file again on the next call.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.MedEvenDoseLookUpDTO;

public class MedEvenDoseListLookUpDAO implements IWDObject {

    /**
     * Fetched when the DAO is constructed, so the factory locator must already be set up; this
     * connector instance is also the lock object for every method here.
     */
    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
    private String mOptionalFileName;
    private IWDObjectList mMedEvenDoseLookUpDTOList;

    public MedEvenDoseListLookUpDAO(String optionalFileName) {
        // A null or empty name falls back to "MedEvenDoseLookUpDTOList", the DTO's simple name
        // plus "List".
        mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? MedEvenDoseLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
    }

    public IWDObjectList Read(String hashKey, boolean bHashFileName) {
        synchronized (mFileSystemConnector) {
            // The file is read only while the cache is null. Once a list is loaded, later calls
            // return it directly and do not use hashKey or bHashFileName.
            if (mMedEvenDoseLookUpDTOList == null) {
                WDObjectList tmpList = null;
                try {
                    // A failed read, or a file that does not hold a WDObjectList and so triggers a
                    // ClassCastException, lands in the catch and leaves the cache null.
                    tmpList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, bHashFileName, hashKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMedEvenDoseLookUpDTOList = tmpList;
                mFileSystemConnector.notifyAll();
                return mMedEvenDoseLookUpDTOList;
            }
        }
        return mMedEvenDoseLookUpDTOList;
    }

    public void Write(IWDObjectList medEvenDoseLookupDTOList, String hashKey, boolean bHashFileName) {
        synchronized (mFileSystemConnector) {
            try {
                mFileSystemConnector.write(medEvenDoseLookupDTOList, mOptionalFileName, bHashFileName, hashKey);
                // Assigned only after write returns, so a failed write keeps the previously cached
                // list.
                mMedEvenDoseLookUpDTOList = medEvenDoseLookupDTOList;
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
            // Clearing the cache makes the next Read load from storage again.
            mMedEvenDoseLookUpDTOList = null;
            mFileSystemConnector.notifyAll();
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
}
