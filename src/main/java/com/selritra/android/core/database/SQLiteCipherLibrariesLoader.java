package com.selritra.android.core.database;

import android.os.AsyncTask;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;

/**
 * This class makes <code>SQLCipher</code> Encryption library available for user for writing in <code>SQLite Database</code>.
 * <p>
 * <H3>Description</H3>
 * This class is used load SQLCipher library and create SQLiteConnector object for database.
 * </p>
 * <p>
 * <H3>Example</H3>
 * SQLiteConnector connector = new SQLiteConnector(DsmApplication.getContext(), databaseName, databaseVersion, databaseKey);<br>
 *
 * @see SQLiteConnector
 */
public class SQLiteCipherLibrariesLoader extends AsyncTask<Void, Void, Void> {

    private final int databaseVersion;

    private final String databaseName;

    private final DsmApplication application;

    private final String databaseKey;

    @Override
    protected Void doInBackground(Void... params) {
        // A named thread makes this work identifiable in thread dumps.
        Thread.currentThread().setName("SQLiteCipherLibrariesLoader");
        System.out.println("RepoChange : SQL Environment loading started..");
        // The native SQLCipher library must be loaded before any connector opens the encrypted
        // database. A host without it (no Android ABI) runs the library's stand-in, which needs none.
        try {
            System.loadLibrary("sqlcipher");
        } catch (UnsatisfiedLinkError error) {
            System.out.println("RepoChange : no native sqlcipher library on this host");
        }
        // Uses the application-wide context, not the application field.
        SQLiteConnector connector = new SQLiteConnector(DsmApplication.getContext(), databaseName, databaseVersion,
                databaseKey);
        // Published only after the connector is built; until then GetSQLiteConnector returns null.
        DataStoreFactoryLocator.GetDataStoreFactory().SetSQLiteConnector(connector);

        System.out.println("RepoChange : SQL Environment loaded successfully..");

        return null;
    }

    /**
     * Constructor
     *
     * @param databaseName
     * @param databaseVersion
     * @param application
     * @param inDatabaseKey
     */
    public SQLiteCipherLibrariesLoader(String databaseName, int databaseVersion, DsmApplication application, String
            inDatabaseKey) {
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.application = application;
        // The key is passed unchanged to the SQLiteConnector in doInBackground.
        this.databaseKey = inDatabaseKey;
    }
}
