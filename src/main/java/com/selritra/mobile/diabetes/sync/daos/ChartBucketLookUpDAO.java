package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ChartBucketLookUpDTO;

/**
 * This class represents the a DAO that allows retrieving and writing the ChartBucketLookUp DTO in the file system.
 */
public class ChartBucketLookUpDAO
    implements IWDObject
{
    /**
     * Reference to the IFileSystemConnector member object to access the data contained in the storage layer.
     */
    private IFileSystemConnector mFileSystemConnector;
    
    
    /**
     * Backing field for the internal ChartBucketLookUpDTO object that contains the result returned from the file system.
     */
    private ChartBucketLookUpDTO mChartBucketLookUpDTO;


    /**
     * Backing field for the optional file name that encapsulates the ChartBucketLookUpDTO objects
     */
    private String mOptionalFileName;
    
    
    /**
     * Constructor that initializes the File System Connector and the optional file name of the ChartBucketLookUpDTO.
     *
     * @param optionalFileName The optional custom name of the file that contains the ChartBucketLookUpDTO
     */
    public ChartBucketLookUpDAO(String optionalFileName)
    {
        // Every method locks on this connector object, so they serialize with any other code that
        // locks the same instance.
        mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        // A null or empty name falls back to "ChartBucketLookUpDTO", the DTO's simple class name.
        mOptionalFileName = (optionalFileName == null || optionalFileName.equals("")) ? ChartBucketLookUpDTO.class.getSimpleName() : optionalFileName;
    }


    /**
     * Deletes the file that contains the ChartBucketLookUpDTO
     */
    public void Delete()
    {
        synchronized (mFileSystemConnector)
        {
            mFileSystemConnector.deleteFile(mOptionalFileName);
            mChartBucketLookUpDTO = null;
            // notifyAll has to run while the connector's monitor is held, which is why it sits
            // inside the synchronized block. It wakes threads waiting on that connector.
            mFileSystemConnector.notifyAll();
        }
    }


    /**
     * This method returns the name of the current class.
     *
     * @return See description.
     */
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }
    
    
    /**
     * Verifies if the file that stores the ChartBucketLookUpDto do exist or not
     *
     * @return True if the underlying file exist. Otherwise return false
     */
    public boolean IsAvailable()
    {
        boolean result = false;
        synchronized (mFileSystemConnector)
        {
            result = mFileSystemConnector.isFileExists(mOptionalFileName);
            mFileSystemConnector.notifyAll();
        }
        return result;
    }


    /**
     * Returns the cached ChartBucketLookUpDTO, reading it from the file system first if it is not cached yet.
     *
     * @param optionalFileName Extra argument passed to the file system connector when reading. Can be NULL
     * @return The ChartBucketLookUpDTO, or null if it could not be read
     */
    public ChartBucketLookUpDTO Read(final String optionalFileName, boolean isPrivateStoreEnabled)
    {
        synchronized (mFileSystemConnector)
        {
            // Only reads made while nothing is cached touch the file. After that the cache is
            // returned and the arguments are ignored. A failed read leaves null, so the next call
            // tries again.
            if (mChartBucketLookUpDTO == null)
            {
                try
                {
                    // The file name always comes from the constructor. optionalFileName is only
                    // passed along as an extra argument.
                    mChartBucketLookUpDTO = (ChartBucketLookUpDTO)mFileSystemConnector.read(mOptionalFileName, isPrivateStoreEnabled, optionalFileName);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    mChartBucketLookUpDTO = null;
                }
                mFileSystemConnector.notifyAll();
            }
            return mChartBucketLookUpDTO;
        }
    }
    
    
    /**
     * Caches the given ChartBucketLookUpDTO and stores it in the underlying file system. If the file already exists, it will be overwritten.
     */
    public void Write(ChartBucketLookUpDTO chartBucketLookUpDTO, final String optionalFileName, boolean isPrivateStoreEnabled)
    {
        synchronized (mFileSystemConnector)
        {
            try
            {
                mFileSystemConnector.write(chartBucketLookUpDTO, mOptionalFileName, isPrivateStoreEnabled, optionalFileName);
                mChartBucketLookUpDTO = chartBucketLookUpDTO;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mFileSystemConnector.notifyAll();
        }
    }

}
