/*
 * Holds the app's two storage connectors, file system and SQLite, with setters for replacing
 * either one.
 */
package com.selritra.mobile.core.database;

import com.selritra.framework.IWDObject;

public interface IDataStoreFactory extends IWDObject {

	IFileSystemConnector GetFileSystemConnector();
	ISQLiteConnector GetSQLiteConnector();
	void SetFileSystemConnector(IFileSystemConnector fileSystemConnector);
	void SetSQLiteConnector(ISQLiteConnector sqliteConnector);
}
