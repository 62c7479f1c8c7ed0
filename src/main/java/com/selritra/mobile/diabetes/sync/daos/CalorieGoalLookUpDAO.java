/*
 * Keeps a single CalorieGoalLookUpDTO as one file through the file system connector taken from the
 * data store factory, under a file name fixed at construction. Read and Write pass the password
 * and protection flag straight to the connector, and IsAvailable and Delete act on the same file
 * name, so a caller can check for the file before reading it. Failures are printed and swallowed:
 * Read then returns null and Write returns with no signal, so neither lets an exception reach the
 * caller.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;

/**
 * The DAO implementation for a CalorieGoalLookUpDTO.
 * 
 */
public class CalorieGoalLookUpDAO implements IWDObject
{
    /** The connector that is used to interact with the file system (and read/write files to the file system) */
    private IFileSystemConnector mFileSystemConnector;

    /** The name of the file the lookup is stored in. */
    private String mOptionalFileName;


    /**
     * A null or empty name falls back to the DTO's simple class name, so every instance built
     * without a name reads and writes the same file.
     */
    public CalorieGoalLookUpDAO(String iOptionalFileName)
    {
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        if (iOptionalFileName == null || iOptionalFileName.equals(""))
        {
            mOptionalFileName = CalorieGoalLookUpDTO.class.getSimpleName();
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


    public CalorieGoalLookUpDTO Read(String iAppPassword, boolean iIsPasswordProtected)
    {
        try
        {
            Object oObject = mFileSystemConnector.read(mOptionalFileName, iIsPasswordProtected, iAppPassword);
            // If the stored object is of another type, this cast throws a ClassCastException,
            // which is caught below and turned into null like any other read failure.
            return (CalorieGoalLookUpDTO) oObject;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    public void Write(CalorieGoalLookUpDTO iObject, String iAppPassword, boolean iIsPasswordProtected)
    {
        try
        {
            mFileSystemConnector.write(iObject, mOptionalFileName, iIsPasswordProtected, iAppPassword);
        }
        catch (Exception e)
        {
            // The error is only printed, so a caller cannot tell from this method whether the file
            // was written.
            e.printStackTrace();
        }
    }
}
