package com.selritra.android.core.database;

import com.selritra.mobile.core.database.IDataStoreFactory;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.database.ISQLiteConnector;

/**
 * Class for managing different data stores
 * <p>
 * <H3>Description</H3>
 * DataStoreFactory stores the SQLiteConnector and the FileSystemConnector and their getter setters
 * </p>
 * <p>
 * <H3>Example</H3>
 * <br>DataStoreFactory factory = (DataStoreFactory) DataStoreFactoryLocator.GetDataStoreFactory();</br>
 * <br>SQLiteConnector connector =(SQLiteConnector) factory.GetSQLiteConnector();</br>
 * <br>FileSystemConnector fileSystemConnector = (FileSystemConnector) factory.GetFileSystemConnector();</br>
 * </p>
 * 
 * @see SQLiteConnector
 * @see FileSystemConnector
 */
public class DataStoreFactory implements IDataStoreFactory {

    /**
     * Null until SetFileSystemConnector runs; GetFileSystemConnector returns whatever was last
     * set, including null.
     */
    private IFileSystemConnector fileSystemConnector;

    /**
     * Null until SetSQLiteConnector runs; SQLiteCipherLibrariesLoader sets it from a background
     * thread, so reads before that task finishes see null.
     */
    private ISQLiteConnector sqliteConnector;

    @Override
    public String GetClassName() {
        // Runtime simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    /**
     * Get the file system connection object
     * 
     * @return FileSystemConnector
     */
    @Override
    public IFileSystemConnector GetFileSystemConnector() {
        return fileSystemConnector;
    }

    /**
     * Get the database connection object
     * 
     * @return SQLiteConnector
     */
    @Override
    public ISQLiteConnector GetSQLiteConnector() {
        return sqliteConnector;
    }

    @Override
    public void SetFileSystemConnector(IFileSystemConnector fileSystemConnector) {
        this.fileSystemConnector = fileSystemConnector;
    }

    /**
     * Replaces any earlier connector without closing it.
     */
    @Override
    public void SetSQLiteConnector(ISQLiteConnector sqliteConnector) {
        this.sqliteConnector = sqliteConnector;
    }
}
