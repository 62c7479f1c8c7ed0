/*
 * Keeps the insulin pump lookup list as a single file through the data store's file system
 * connector, not in a SQL table. The constructor fixes the file name, defaulting to the DTO class
 * name plus "List" when the given name is null or empty. Every other method acts on that one file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.InsulinPumpLookUpDTO;

public class InsulinPumpListLookUpDAO implements IWDObject {
    public InsulinPumpListLookUpDAO(String optionalFileName) {
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
                .GetFileSystemConnector();
        this.mOptionalFileName =
                (optionalFileName == null || optionalFileName.equals("")) ? InsulinPumpLookUpDTO.class
                        .getSimpleName() + "List" : optionalFileName;
    }

    public void Delete() {
        this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public boolean IsAvailable() {
        return this.mFileSystemConnector.isFileExists(this.mOptionalFileName);
    }

    /**
     * Returns the stored list, or null if the read or the cast to WDObjectList throws; the
     * exception is only printed. The password and retry flag are passed through to the connector
     * unchanged.
     */
    public IWDObjectList Read(String password, boolean retry) {
        IWDObjectList list = null;
        try {
            list = (WDObjectList) this.mFileSystemConnector.read(this.mOptionalFileName, retry, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Write errors are printed and swallowed, so the caller gets no signal that the write failed.
     */
    public void Write(IWDObjectList list, String password, boolean retry) {
        try {
            this.mFileSystemConnector.write(list, this.mOptionalFileName, retry, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connector taken from the data store factory at construction and used for every file
     * operation.
     */
    private IFileSystemConnector mFileSystemConnector;
    private String mOptionalFileName;
}
