/*
 * Loads and saves the ethnicity lookup list as a single file through the file system connector,
 * keeping the last list read or written in memory. Every file operation locks on the connector
 * object, so callers sharing that connector are serialized. Read goes to the file only while
 * nothing is cached, Write replaces the cache after a successful save, and Delete removes both the
 * file and the cache.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.EthnicityLookUpDTO;

public class EthnicityListLookUpDAO implements IWDObject {

    private String mOptionalFileName;
    private IWDObjectList mEthnicityLookUpDTOList ;
    /**
     * Taken from the data store factory when the instance is built. It serves both as the file
     * gateway and as the lock object.
     */
    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();

    public EthnicityListLookUpDAO( String optionalFileName ) {
        // A null or empty name falls back to the DTO's simple name plus "List", which is
        // "EthnicityLookUpDTOList".
        mOptionalFileName = optionalFileName != null && !optionalFileName.equals("") ? optionalFileName : EthnicityLookUpDTO.class.getSimpleName()+"List";
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    public boolean IsAvailable(){
        synchronized( mFileSystemConnector ){
            boolean isFileExists = mFileSystemConnector.isFileExists( mOptionalFileName );
            // notifyAll must be called while holding the connector's monitor, which is why it sits
            // inside the synchronized block.
            mFileSystemConnector.notifyAll(); //wake up all other thread in queue
            return isFileExists;
        }
    }

    public IWDObjectList Read( String encryptionKey, boolean isEncrypted  ){
        synchronized( mFileSystemConnector ){
        // Only an empty cache triggers a file read. If the read throws, or returns something that
        // is not a WDObjectList, the error is printed, the cache stays null, and the next call
        // tries again.
        if(mEthnicityLookUpDTOList==null){
            WDObjectList tempObjectList = null;
            try {
                tempObjectList = (WDObjectList)mFileSystemConnector.read(mOptionalFileName,isEncrypted,encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mEthnicityLookUpDTOList = tempObjectList;
            mFileSystemConnector.notifyAll(); //wake up all other thread in queue
            return mEthnicityLookUpDTOList;
        }
        }
        return mEthnicityLookUpDTOList;
    }

    public void Write( IWDObjectList dtoList, String encryptionKey, boolean isEncrypted){
        synchronized( mFileSystemConnector ){
            try {
                mFileSystemConnector.write(dtoList,mOptionalFileName,isEncrypted,encryptionKey);
                // The cache is replaced only after write returns normally, so a failed save leaves
                // the previous list in memory.
                mEthnicityLookUpDTOList=dtoList;
            } catch (Exception e) {
                e.printStackTrace();
            }

            mFileSystemConnector.notifyAll(); //wake up all other thread in queue
        }
    }

    public void Delete(){
        synchronized( mFileSystemConnector ){
            mFileSystemConnector.deleteFile(mOptionalFileName);
            // Clearing the cache makes the next Read go back to the file system instead of serving
            // the deleted list.
            mEthnicityLookUpDTOList = null;
            mFileSystemConnector.notifyAll(); //wake up all other thread in queue
        }
    }




}
