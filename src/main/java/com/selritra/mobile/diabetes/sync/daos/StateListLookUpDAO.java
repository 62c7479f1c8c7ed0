package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.StateLookUpDTO;

/**
 * The Class StateListLookUpDAO.
 */
public class StateListLookUpDAO implements IWDObject
{
    /** The file connector. */
    private IFileSystemConnector mFileSystemConnector=null;

    /** The file name. */
    private String mOptionalFileName;

    /**
     * Instantiates a new state list look up dao.
     *
     * @param fileName the file name
     */
    public StateListLookUpDAO(String fileName)
    {
        mFileSystemConnector=DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        // A null or empty name falls back to "StateLookUpDTOList".
        mOptionalFileName = (((fileName == null) || ((fileName != null) && (fileName.equals("")))) ? (StateLookUpDTO.class.getSimpleName() +"List") : fileName);
    }

    /**
     * Read state list look up dto from a file.
     *
     * @param password the password
     * @param isMultiProcessEnabledForFile the is multi process enabled for file
     * @return the i wd object list
     */
    public IWDObjectList Read(String password,boolean isMultiProcessEnabledForFile)
    {
        IWDObjectList objectListRead=null;
        try
        {
            // The stored object must be a WDObjectList. Any other type, like any read failure, is
            // caught and yields null rather than throwing.
            objectListRead = (WDObjectList) mFileSystemConnector.read(mOptionalFileName,isMultiProcessEnabledForFile, password);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return objectListRead;
    }

    /**
     * Write a state list look up dto to a file.
     *
     * @param wdObjectList the wd object list
     * @param password the password
     * @param isMultiProcessEnabledForFile the is multi process enabled for file
     */
    public void Write(IWDObjectList wdObjectList, String password,boolean isMultiProcessEnabledForFile)
    {
        try
        {
            // Exceptions are logged and swallowed, so a failed write is silent to the caller.
            mFileSystemConnector.write(wdObjectList, mOptionalFileName,isMultiProcessEnabledForFile, password);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Checks if  is available.
     *
     * @return true, if is available
     */
    public boolean IsAvailable()
    {
        // Existence is checked by file name alone, without the password or the multi-process flag.
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }

    /**
     * Delete.
     */
    public void Delete()
    {
        // Deletes by file name alone and reports nothing back, so callers cannot tell whether a
        // file was removed.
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
}
