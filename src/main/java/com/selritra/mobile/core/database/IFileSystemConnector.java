package com.selritra.mobile.core.database;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * File access for data objects, plain objects and raw bytes. Some methods take a bare file name
 * and others a folder plus file name. The Object overloads also carry a className, and every read
 * and write passes an isEncrypted flag alongside the name.
 */
public interface IFileSystemConnector extends IWDObject {

    /** Read a dataObject from file */
    <T extends DataObject> T read(
            final Class<? extends T> dataObjectClass, final String fileName,
            final boolean isEncrypted) throws Exception;

    /** Read an Object from file */
    Object read(final String fileName, final boolean isEncrypted,final String className) throws Exception;

    /** Write an Object to a file */
    void write(final Object dataObject, final String fileName,
            final boolean isEncrypted,String className) throws Exception;

    /** Write a dataObject to file */
    void write(final DataObject dataObject, final String fileName,
            final boolean isEncrypted) throws Exception;

    /** Write a dataObject to a file within a folder */
    void write(final DataObject dataObject, final String folder, final String fileName,
            final boolean isEncrypted) throws Exception;

    /** Read data from file */
    byte[] readBytes(final String fileName);

    /** Write data to file */
    void writeBytes(final byte[] fileData, final String fileName);

    /** Is File Exists */
    boolean isFileExists(final String fileName);

    /**
     * Folder-qualified form of the check above, for files written through the folder overloads.
     */
    boolean isFileExists(final String folderName, final String fileName);

    /** Delete file */
    void deleteFile(final String fileName);

    /** Get File */
    byte[] readFile(final String folder, final String fileName);

    /** Write File */
    void writeFile(final String folder, final String fileName, final byte[] data);
    /** Get absolute path for file  */   
    String getAbsoluteFilePath(final String folder, final String fileName);

    /**
     * Get Absolute path for HTML file
     * @param htmlFileName
     * @return
     */
    String getAbsoluteFilePathForHtmlImage(final String htmlFileName);

    /**
     * Delete a folder and its contents
     */
    void deleteFolder(String folderName);

    /**
     * List of files within a folder and its contents
     */
    IStringList listFiles(String folderName);
}
