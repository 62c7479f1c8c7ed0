package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.SplashImageLookUpDTO;

/**
 * The Class SplashImageLookUpDAO.
 */
public class SplashImageLookUpDAO implements IWDObject
{
    private IFileSystemConnector mFileSystemConnector=null;

    /** The file name. */
    private String mOptionalFileName;

    /**
     * Instantiates a new splash image look up dao.
     *
     * @param fileName the file name
     */
    public SplashImageLookUpDAO(String fileName)
    {
        mFileSystemConnector=DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        // A null or empty name falls back to "SplashImageLookUpDTO", the DTO's simple class name.
        mOptionalFileName = (((fileName == null) || (fileName.equals(""))) ? SplashImageLookUpDTO.class.getSimpleName() : fileName);
    }

    /**
     * Read splash image look up dto from file.
     *
     * @param filePath the file path
     * @param isMultiProcessEnabledForFile the is multi process enabled for file
     * @return the splash image look up dto
     */
    public SplashImageLookUpDTO Read(String filePath, boolean isMultiProcessEnabledForFile)
    {
        SplashImageLookUpDTO objectRead=null;
        try
        {
            // The cast sits inside the try. A stored object of another type is therefore logged
            // and yields null, the same as any read failure.
            objectRead = (SplashImageLookUpDTO) mFileSystemConnector.read(mOptionalFileName,isMultiProcessEnabledForFile, filePath);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return objectRead;
    }

    /**
     * Write a splash image lookup dto to a file.
     *
     * @param splashImageLookUpDTO the splash image look up dto
     * @param filePath the file path
     * @param isMultiProcessEnabledForFile the is multi process enabled for file
     */
    public void Write(SplashImageLookUpDTO splashImageLookUpDTO, String filePath, boolean isMultiProcessEnabledForFile)

    {
        try
        {
            // Failures are only logged, so the caller cannot tell whether the write succeeded.
            mFileSystemConnector.write(splashImageLookUpDTO, mOptionalFileName, isMultiProcessEnabledForFile, filePath);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Checks if is available.
     *
     * @return true, if is available
     */
    public boolean IsAvailable()
    {
        // Checks by file name only. The path and multi-process flag used by Read and Write are not
        // passed.
        return mFileSystemConnector.isFileExists(mOptionalFileName);
    }

    /**
     * Delete.
     */
    public void Delete()
    {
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
