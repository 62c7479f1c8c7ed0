/*
 * Opens, keys, rekeys and rebuilds an encrypted SQLCipher database behind the ISQLiteConnector
 * interface. OpenSQLiteDatabase records Crashlytics keys and starts OpenDatabaseTask on the thread
 * pool. The task's background step calls openDatabase, which builds a DatabaseHelper once and
 * stores a writable handle in the shared database field. The listener is then called on the main
 * thread. The helper creates the schema from the create_schema.sql asset when the file is new.
 * UpdateSecretKey, UpgradeTableSchema, deleteOldTables and GetSQLiteDatabase all use that field,
 * so callers should wait for the open callback first, and should check IsSQLiteDatabaseOpen,
 * because the field stays null when the open fails.
 */
package com.selritra.android.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.ISQLiteConnector;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import org.jetbrains.annotations.NotNull;

public class SQLiteConnector implements ISQLiteConnector
{
    /**
     * Handle shared by every query method; it is null until an open succeeds, and a failed open
     * writes null back into it.
     */
    private SQLiteDatabase database;
    /**
     * Created on the first open and reused afterwards, so the password and hook given the first
     * time stay with the helper for every later open.
     */
    private DatabaseHelper dbHelper;

    private final Context context;
    private final String databaseName;
    /**
     * Resource id of the fallback key, read through the platform resource provider whenever a
     * caller passes a null or empty key.
     */
    private final String keyResourceId;
    /**
     * Schema version handed to the helper; SQLiteOpenHelper compares it with the version stored in
     * the file to decide between onCreate and onUpgrade.
     */
    private final int version;

    public SQLiteConnector(Context context, String databaseName, int version, String keyResourceId)
    {
        this.context = context;
        this.databaseName = databaseName;
        this.version = version;
        this.keyResourceId = keyResourceId;
    }

    /**
     * Runs create_schema.sql from the sql assets folder on the given handle; it is called from the
     * helper's onCreate on a new file and at the end of UpgradeTableSchema.
     */
    private void createSchema(SQLiteDatabase database)
    {
        RemoteLogger.i("SQLiteConnector", "Create table schema");
        executeSchemaFile(database,"create_schema.sql");
    }

    private void executeSchemaFile(SQLiteDatabase database, String filename)
    {
        RemoteLogger.i("SQLiteConnector", "Execute table schema");
        // SQLFileParser splits the asset into separate statements, and they are run one at a time
        // in file order.
        String[] sqlStatements = SQLFileParser.parseSQLFileFromAssets("sql", filename, context).toArray(new String[0]);

        for(String sqlStatement : sqlStatements)
            database.rawExecSQL(sqlStatement);
    }

    /**
     * Drops each table listed in sqlite_master, using the connector's handle rather than a
     * parameter, so an open must have succeeded first.
     */
    private void deleteOldTables()
    {
        RemoteLogger.i("SQLiteConnector", "Delete old tables");

        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        // moveToFirst is false when the database has no tables, so the loop is skipped and only
        // the cursor is closed.
        if(cursor.moveToFirst())
        {
            while ( !cursor.isAfterLast() )
            {
                String tableName = cursor.getString(cursor.getColumnIndex("name"));
                // IF EXISTS keeps the drop from failing if the table is already gone when its turn
                // comes.
                database.rawExecSQL("DROP TABLE IF EXISTS " + tableName + ";");
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Each SQLiteException is sent to Crashlytics with whether the key was null, and then null is
     * returned so that a later open can try again.
     */
    private SQLiteDatabase getWritableDatabaseWithRetry(DatabaseHelper dbHelper, String secretKey)
    {
        try
        {
            return dbHelper.getWritableDatabase();
        }
        catch (SQLiteException ex)
        {
            //log that we caught the error; a later open can try again.
            CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                    .putString("Action", "getWritableDatabase")
                    .putBoolean("isSecretKeyNull", secretKey == null)
                    .build();
            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);
            FirebaseCrashlytics.getInstance().recordException(ex);

            return null;
        }
    }

    /**
     * Runs on the OpenDatabaseTask worker thread. A null or empty secretKey is replaced by the
     * string at keyResourceId, so "" opens with that resource value, and the chosen key is the
     * password given to the helper when the helper is first built.
     */
    private void openDatabase(String secretKey, @NotNull String sqlCipherKey)
    {
        String secretKeyNew = secretKey;
        if(secretKey == null || secretKey.equals(""))
            secretKeyNew = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(keyResourceId);

        if (dbHelper == null)
        {
            // preKey runs before the key is applied and sets the cipher license from the platform
            // factory; postKey runs after keying and issues cipher_migrate, which upgrades a file
            // written in an older SQLCipher format in place.
            SQLiteDatabaseHook databaseHook = new SQLiteDatabaseHook() {
                @Override
                public void preKey(SQLiteConnection connection) {
                    String actualLicense = String.format("PRAGMA cipher_license = '%s';",
                            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetSQLCipherKey());
                    connection.executeForString(actualLicense, new Object[0], null);
                    System.out.println(" preKey called...");
                }

                @Override public void postKey(net.zetetic.database.sqlcipher.SQLiteConnection database)
                {
                    database.executeForString(" PRAGMA cipher_migrate",new Object[0],null);
                    System.out.println(" Db migrated...");
                }
            };

            // The helper does no I/O here; onCreate or onUpgrade run later, inside the
            // getWritableDatabase call below.
            dbHelper = new DatabaseHelper(context, databaseName, secretKeyNew, version, databaseHook);
        }

        // Only a call that finds no open handle opens the connection.
        if (database == null || !database.isOpen())
        {
            // A failed open leaves database null. IsSQLiteDatabaseOpen then reports false, and a
            // later OpenSQLiteDatabase tries again with the same helper.
            database = getWritableDatabaseWithRetry(dbHelper, secretKeyNew);
            System.out.println(" Db getWritableDatabase called...");
        }
    }

    /**
     * Closes the handle but keeps the field, so IsSQLiteDatabaseOpen turns false and the next open
     * fetches a fresh handle from the same helper.
     */
    @Override public void CloseSQLiteDatabase()
    {
        if(database != null)
            database.close();
    }

    @Override public void ExecuteQuery(IAsyncTask task)
    {
        // Each call starts a new QueryExecutor on the parallel thread pool, so several queries may
        // run at once against the one shared handle.
        new QueryExecutor(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    /**
     * Returns the shared handle as is, which is null before a successful open or after a failed
     * one.
     */
    public SQLiteDatabase GetSQLiteDatabase()
    {
        return database;
    }

    @Override public boolean IsSQLiteDatabaseOpen()
    {
        return database != null && database.isOpen();
    }

    /**
     * Returns at once; the open happens on a pool thread with secretKey and sqlCipherKey passed in
     * that order. The Crashlytics keys record only whether each key was null, never the key
     * itself.
     */
    @Override public void OpenSQLiteDatabase(String secretKey, String sqlCipherKey, IAsyncTask listener, boolean isBackground)
    {
        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("Action", "OpenDatabase")
                .putBoolean("secretKey", secretKey == null)
                .putBoolean("sqlCipherKey", sqlCipherKey == null)
                .build();
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);

        new OpenDatabaseTask(listener, this).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR, secretKey, sqlCipherKey);
    }

    public void PrintTableSchema(String schemaFileName)
    {
        String path = "sql";
        String[] sqlStatements = SQLFileParser.parseSQLFileFromAssets(path, schemaFileName, context).toArray(new String[0]);
        for(String sqlStatement: sqlStatements)
        {
            sqlStatement = "from "+schemaFileName+" -> "+sqlStatement.trim();
            System.out.println(sqlStatement);
        }
    }

    @Override public void UpdateSecretKey(String secretKey)
    {
        if (database == null)
        {
            System.out.println("debug: UpdateSecretKey: failed");
            return;
        }

        if(secretKey == null || secretKey.equals(""))
            secretKey = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(keyResourceId);

        // quotes inside the key are doubled so the literal stays intact
        String sql = "PRAGMA rekey = '" + secretKey.replace("'", "''") + "'";
        database.rawExecSQL(sql);
    }

    /**
     * Rebuilds the schema on the open handle in this order: drop every table, run
     * delete_schema.sql, then run create_schema.sql, so all stored rows are lost. The two version
     * numbers only go to Crashlytics, and an open must have succeeded first.
     */
    @Override public void UpgradeTableSchema(int oldVersion, int newVersion)
    {
        CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                .putString("Action", "UpgradeTableSchema")
                .putInt("oldVersion", oldVersion)
                .putInt("newVersion", newVersion)
                .build();
        FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);

        deleteOldTables();
        executeSchemaFile(database,"delete_schema.sql");
        createSchema(database);
    }

    /**
     * SQLCipher open helper keyed with the password given at construction. It builds the schema on
     * a new file, but on a version rise it only records the two versions, leaving table changes to
     * UpgradeTableSchema.
     */
    private class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context, String name, String password, int version,
                SQLiteDatabaseHook databaseHook)
        {
            // The fixed arguments pass no cursor factory, 0 as the minimum supported version, no
            // error handler, the hook, and false to leave write-ahead logging off.
            super(context, name, password, null, version, 0, null, databaseHook, false);

            CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                    .putString("Action", "DSMSQLiteOpenHelper")
                    .putInt("version", version)
                    .putBoolean("isHookNull", databaseHook == null)
                    .build();
            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);
        }

        @Override public void onCreate(SQLiteDatabase db)
        {
            SQLiteConnector.this.createSchema(db);
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            CustomKeysAndValues customKeysAndValues = new CustomKeysAndValues.Builder()
                    .putString("Action", "DSMSQLiteOpenHelper - onUpgrade")
                    .putInt("oldDbVersion", oldVersion)
                    .putInt("newDbVersion", newVersion)
                    .build();
            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues);
        }
    }

    /**
     * A static nested class, so it reaches the connector only through the stored reference;
     * params[0] is the secret key and params[1] the cipher key.
     */
    static class OpenDatabaseTask extends AsyncTask<String, Void, Void>
    {
        private final IAsyncTask task;
        private final SQLiteConnector connector;

        public OpenDatabaseTask(IAsyncTask task, SQLiteConnector connector)
        {
            this.task = task;
            this.connector = connector;
        }

        @Override protected Void doInBackground(String... params)
        {
            // The name marks the pool thread in logs and traces during the open; pool threads are
            // reused, so the name outlives this task.
            Thread.currentThread().setName("DatabaseLoader");
            connector.openDatabase(params[0], params[1]);
            return null;
        }

        @Override protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            task.OnAsyncTaskComplete();
        }
    }
}
