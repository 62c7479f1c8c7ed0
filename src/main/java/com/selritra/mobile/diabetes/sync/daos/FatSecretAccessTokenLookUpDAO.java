package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.FatSecretAccessTokenLookUpDTO;

/**
 * Stores a single FatSecretAccessTokenLookUpDTO in one file through the file system connector. The
 * file name is fixed when the object is built.
 */
public class FatSecretAccessTokenLookUpDAO implements IWDObject {

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    private String mOptionalFileName;
    private IFileSystemConnector mFileSystemConnector;

    // Constructor.
    public FatSecretAccessTokenLookUpDAO(String fileName) {
        // Get the file system connector.
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
                .GetFileSystemConnector();
        // A null or empty name falls back to the bare DTO class name with no "List" suffix. A
        // default instance and one given "FatSecretAccessTokenLookUpDTO" therefore share a file.
        if (fileName == null || fileName.equals("")) {
            mOptionalFileName = FatSecretAccessTokenLookUpDTO.class
                    .getSimpleName();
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
    public FatSecretAccessTokenLookUpDTO Read(String password, boolean isEncrypted) {
        try {
            // Read and cast failures are printed and reach the caller only as null.
            return (FatSecretAccessTokenLookUpDTO)mFileSystemConnector.read(mOptionalFileName, isEncrypted, password);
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
    public void Write(FatSecretAccessTokenLookUpDTO dto, String password, boolean isEncrypted) {
        try {
            // A failed write is printed and swallowed, so the caller cannot tell whether the token
            // was stored.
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
