package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.MedicationTakenReasonLookUpDTO;

/*
 * Data Access Object for the file-stored list of MedicationTakenReasonLookUpDTO
 */
public class MedicationTakenReasonListLookUpDAO implements IWDObject {
    
    private String mOptionalFileName ;
    private IFileSystemConnector mFileSystemConnector;
    
    /**
     * Creates a new DAO instance which provides access to the File Store.
     * 
     * @param optionalFileName
     *            Name that you want to give to your file
     */
    public MedicationTakenReasonListLookUpDAO(String optionalFileName) {
        // The connector is fetched once, here, so the data store factory must be set up before
        // this DAO is created.
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        // A null or empty name falls back to the DTO's simple class name plus "List", giving
        // "MedicationTakenReasonLookUpDTOList".
        mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? MedicationTakenReasonLookUpDTO.class.getSimpleName() + "List" : optionalFileName ; 
    }
    
    /**
     * Delete File Object
     */
    public void Delete() {
        mFileSystemConnector.deleteFile(mOptionalFileName);
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * Check the availability of file
     * @return True if the file exists, otherwise false.
     */
    public boolean IsAvailable() {
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }

    /**
     * Retrieve the file object
     * @param key encryption key
     * @param encrypted true to indicate that file was written in encrypted mode
     * 
     * @return The stored list, or null if it could not be read.
     */
    public IWDObjectList Read(String key, boolean encrypted) {
        IWDObjectList metabolicMedList = null ;
        
        // Any failure, including a stored object that is not a WDObjectList, is printed and yields
        // null. So null means the list is either missing or unreadable.
        try {
            metabolicMedList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, encrypted, key) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return metabolicMedList ;
    }

    /**
     * Write the file object
     * @param metaMedList the list to store
     * @param key encryption key
     * @param encrypt true to indicate that file object has to be written in encrypted mode
     */
    public void Write(IWDObjectList metaMedList, String key, boolean encrypt) {
        // Failures are printed and swallowed; the caller gets no sign that the write did not
        // happen.
        try {
            mFileSystemConnector.write(metaMedList, mOptionalFileName, encrypt, key);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
