/*
 * Stores a list of PremixType1ExcludeMedClassResponseLookUpDTO items in a named file and passes
 * each call straight to the factory-supplied file-system connector. No copy is cached and no lock
 * is taken, so Read always goes to storage and IsAvailable reflects the file at the moment of the
 * call.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PremixType1ExcludeMedClassResponseLookUpDTO;

public class PremixType1ExcludeMedClassResponseListLookUpDAO
    implements IWDObject
{
    private String mOptionalFileName = null;

    private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
            .GetFileSystemConnector();

    public PremixType1ExcludeMedClassResponseListLookUpDAO(String filename)
    {
        super();
        // A null or empty argument selects "PremixType1ExcludeMedClassResponseLookUpDTOList" as
        // the file name.
        if(filename == null || filename.equals(""))
            mOptionalFileName = PremixType1ExcludeMedClassResponseLookUpDTO.class.getSimpleName() + "List";
        else
            mOptionalFileName = filename;
    }

    public void Delete()
    {
        mFileSystemConnector.deleteFile(mOptionalFileName);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    public boolean IsAvailable()
    {
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }

    public IWDObjectList Read(String sessionKey, boolean notUsedForAndroid)
    {
        IWDObjectList result = null;
        try
        {
            // Exceptions, including a failed cast when the file holds something other than a
            // WDObjectList, are printed and yield null.
            result = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, notUsedForAndroid, sessionKey);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            result = null;
        }
        return result;
    }

    public void Write(IWDObjectList obj, String sessionKey, boolean notUsedForAndroid)
    {
        try
        {
            // Any exception from the connector is printed and swallowed, so to the caller a failed
            // write looks the same as a successful one.
            mFileSystemConnector.write(obj, mOptionalFileName, notUsedForAndroid, sessionKey);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
