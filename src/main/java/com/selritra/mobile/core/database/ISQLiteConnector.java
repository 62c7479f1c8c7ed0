package com.selritra.mobile.core.database;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.asynctask.IAsyncTask;

/**
 * Queries are handed over as IAsyncTask objects. OpenSQLiteDatabase also takes a task, and
 * toEncrypt is passed next to secretKey.
 */
public interface ISQLiteConnector extends IWDObject {

   public void ExecuteQuery(IAsyncTask asyncTask);

   /**
    * @param databaseFileName
    * @param secretKey
    * @param asyncTask
    * @param toEncrypt
    * 
    *            Opens the database connection
    */
   public void OpenSQLiteDatabase(String databaseFileName, String secretKey, IAsyncTask asyncTask, boolean toEncrypt);

   public void CloseSQLiteDatabase();

   /**
    * Reports whether the connection is currently open.
    */
   public boolean IsSQLiteDatabaseOpen();

   /**
    * @param newPassword
    * 
    *            This is to update secret key
    */
   public void UpdateSecretKey(String newPassword);

   /**
    * @param oldVersion
    * @param newVersion
    * 
    *            This is to upgrade the table schema between the versions
    */
   public void UpgradeTableSchema(int oldVersion, int newVersion);

}
