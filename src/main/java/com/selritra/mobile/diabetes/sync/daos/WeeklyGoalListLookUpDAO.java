/*
 * Keeps a whole list of weekly-goal lookup objects as one file through the file-system connector
 * obtained when the DAO is built. The file name is fixed in the constructor, so Read, Write,
 * IsAvailable and Delete all act on that same file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.WeeklyGoalLookUpDTO;

public class WeeklyGoalListLookUpDAO implements IWDObject {

    private String mOptionalFileName = null;
    private IFileSystemConnector mFileSystemConnector = null;

    public WeeklyGoalListLookUpDAO(String optionalFileName) {
        super();
        mFileSystemConnector = (DataStoreFactoryLocator.GetDataStoreFactory()).GetFileSystemConnector();
        // A null or empty name falls back to the DTO's simple class name plus "List", giving
        // "WeeklyGoalLookUpDTOList".
        if (null == optionalFileName || optionalFileName.equals("")) {
            optionalFileName = WeeklyGoalLookUpDTO.class.getSimpleName() + "List";
        }
        this.mOptionalFileName = optionalFileName;
    }

    public void Delete() {
        this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    public boolean IsAvailable() {
        return this.mFileSystemConnector.isFileExists(this.mOptionalFileName);
    }

    public IWDObjectList Read(String key, boolean isEncrypted) {
        IWDObjectList res = null;
        try {
            // Any failure here, including a stored object that is not a WDObjectList, is printed
            // and turns into a null result, so callers must check for null.
            res = (WDObjectList) this.mFileSystemConnector.read(this.mOptionalFileName, isEncrypted, key);
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    public void Write(IWDObjectList list, String key, boolean isEncrypted) {
        try {
            // Errors are printed and swallowed, so the caller gets no signal that the write
            // failed.
            this.mFileSystemConnector.write(list, this.mOptionalFileName, isEncrypted, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
