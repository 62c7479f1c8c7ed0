package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.FaqLookUpDTO;

/**
 * Keeps one object list in a single file through the file system connector. Every method works on
 * the file name fixed in the constructor.
 */
public class FaqListLookUpDAO implements IWDObject {

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    private String mOptionalFileName;
    private IFileSystemConnector mFileSystemConnector;

    // Constructor.
    public FaqListLookUpDAO(String fileName) {
        // Get the file system connector.
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
                .GetFileSystemConnector();
        // A null or empty name falls back to the DTO class name plus "List", so "FaqLookUpDTO"
        // becomes "FaqLookUpDTOList".
        if (fileName == null || fileName.equals("")) {
           mOptionalFileName = FaqLookUpDTO.class.getSimpleName()
                    + "List";
        } else {
            mOptionalFileName = fileName;
        }

    }

    // / <summary>
    // / Check for availability in the storage.
    // / </summary>
    public boolean IsAvailable() {
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }

    // / <summary>
    // / Read from storage.
    // / </summary>
    // / <param name="password">Password.</param>
    // / <param name="isEncrypted">Is to be encrypted.</param>
    public IWDObjectList Read(String password, boolean isEncrypted) {
        try {
            // Any failure is printed and returned as null, including a stored object that is not a
            // WDObjectList.
            return (WDObjectList) mFileSystemConnector.read(mOptionalFileName,
                    isEncrypted, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // / <summary>
    // / Write into the storage.
    // / </summary>
    // / <param name="dto">DTO.</param>
    // / <param name="password">Password.</param>
    // / <param name="isEncrypted">Is to be encrypted.</param>
    public void Write(IWDObjectList dto, String password, boolean isEncrypted) {
        try {
            // Write failures are only printed, so the caller cannot tell whether the list was
            // stored.
            mFileSystemConnector.write(dto, mOptionalFileName, isEncrypted,
                    password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // / <summary>
    // / Delete from the storage.
    // / </summary>
    public void Delete() {
        mFileSystemConnector.deleteFile(mOptionalFileName);
    }

}
