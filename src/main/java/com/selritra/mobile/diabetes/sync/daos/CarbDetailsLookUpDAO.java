package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CarbDetailsLookUpDTO;

/**
 * The DAO implementation for a CarbDetailsLookUpDTO.
 * 
 */
public class CarbDetailsLookUpDAO implements IWDObject
{
    /** The connector that is used to interact with the file system (and read/write files to the file system) . */
    private IFileSystemConnector mFileSystemConnector;

    /** The name of the file the lookup is stored in. */
    private String mOptionalFileName;

    /** Cached lookup, loaded on the first read and replaced on write. */
    private CarbDetailsLookUpDTO mCarbDetailsLookUpDTO;


    public CarbDetailsLookUpDAO(String iOptionalFileName)
    {
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        if (iOptionalFileName == null || iOptionalFileName.equals(""))
        {
            mOptionalFileName = CarbDetailsLookUpDTO.class.getSimpleName();
        }
        else
        {
            mOptionalFileName = iOptionalFileName;
        }
    }


    public void Delete()
    {
        // All access locks on the connector object, so reads, writes and deletes through this DAO
        // never overlap on the same connector.
        synchronized (mFileSystemConnector)
        {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            mCarbDetailsLookUpDTO = null;
            // Wakes any thread waiting on the connector's monitor; this is legal only while the
            // lock is held.
            mFileSystemConnector.notifyAll();
        }
    }


    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }


    public boolean IsAvailable()
    {
        synchronized (mFileSystemConnector)
        {
            boolean sIsAvailable = mFileSystemConnector.isFileExists(mOptionalFileName);
            mFileSystemConnector.notifyAll();
            return sIsAvailable;
        }
    }


    /**
     * The file is read only while nothing is cached. After that the cached object is returned and
     * the password arguments are ignored. A failed read leaves the cache null, so the next call
     * tries the file again.
     */
    public CarbDetailsLookUpDTO Read(String iAppPassword, boolean iIsPasswordProtected)
    {
        synchronized (mFileSystemConnector)
        {
            if (mCarbDetailsLookUpDTO == null)
            {
                try
                {
                    Object oObject = mFileSystemConnector.read(mOptionalFileName, iIsPasswordProtected, iAppPassword);
                    mCarbDetailsLookUpDTO = (CarbDetailsLookUpDTO) oObject;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    mCarbDetailsLookUpDTO = null;
                }
                mFileSystemConnector.notifyAll();
            }
            return mCarbDetailsLookUpDTO;
        }
    }


    public void Write(CarbDetailsLookUpDTO iObject, String iAppPassword, boolean iIsPasswordProtected)
    {
        synchronized (mFileSystemConnector)
        {
            try
            {
                mFileSystemConnector.write(iObject, mOptionalFileName, iIsPasswordProtected, iAppPassword);
                mCarbDetailsLookUpDTO = iObject;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mFileSystemConnector.notifyAll();
        }
    }
}
