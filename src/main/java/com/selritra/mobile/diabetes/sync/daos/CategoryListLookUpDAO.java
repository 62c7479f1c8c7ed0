/*
 * Keeps a list of category lookups as one file through the file system connector, named at
 * construction. When no name is given, the name is the DTO's simple class name plus "List". Read
 * and Write pass the password and protection flag to the connector and print and swallow any
 * exception, so a missing or unreadable file reads as null. This class keeps no cached copy and
 * takes no lock, unlike the carb details lookup.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;

/**
 * The DAO implementation for a list of CategoryLookUpDTO.
 * 
 */
public class CategoryListLookUpDAO implements IWDObject
{
    /** The connector that is used to interact with the file system (and read/write files to the file system) */
    private IFileSystemConnector mFileSystemConnector;

    /** The name of the file the lookup list is stored in. */
    private String mOptionalFileName;


    /**
     * With no name given, the file is called "CategoryLookUpDTOList".
     */
    public CategoryListLookUpDAO(String iOptionalFileName)
    {
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        if (iOptionalFileName == null || iOptionalFileName.equals(""))
        {
            mOptionalFileName = CategoryLookUpDTO.class.getSimpleName() + "List";
        }
        else
        {
            mOptionalFileName = iOptionalFileName;
        }
    }


    public void Delete()
    {
        mFileSystemConnector.deleteFile(mOptionalFileName);
    }


    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }


    public boolean IsAvailable()
    {
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }


    public IWDObjectList Read(String iAppPassword, boolean iIsPasswordProtected)
    {
        try
        {
            Object oObject = mFileSystemConnector.read(mOptionalFileName, iIsPasswordProtected, iAppPassword);
            // The result is cast to the concrete WDObjectList even though Write accepts any
            // IWDObjectList. A stored list of another implementation fails the cast and comes back
            // as null.
            return (WDObjectList) oObject;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    public void Write(IWDObjectList iObject, String iAppPassword, boolean iIsPasswordProtected)
    {
        try
        {
            mFileSystemConnector.write(iObject, mOptionalFileName, iIsPasswordProtected, iAppPassword);
        }
        catch (Exception e)
        {
            // The error is only printed, so a failed write looks the same to the caller as a
            // successful one.
            e.printStackTrace();
        }
    }
}
