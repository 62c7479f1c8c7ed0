// Stand-in for SQLCipher's SQLiteOpenHelper: opens, creates and upgrades the database through
// android.database.sqlite.SQLiteOpenHelper. The password is not used (the stand-in database is
// not encrypted); the hook still runs on each connection.
package net.zetetic.database.sqlcipher;

import android.content.Context;
import android.database.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper
{
	private final android.database.sqlite.SQLiteOpenHelper mHelper;
	private SQLiteDatabase mDatabase;

	/**
	 * minimumSupportedVersion is ignored in this stub, whereas SQLCipher's helper deletes and
	 * recreates a database whose stored version is below it.
	 */
	public SQLiteOpenHelper(Context context, String name, String password,
			android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version,
			int minimumSupportedVersion, DatabaseErrorHandler errorHandler,
			final SQLiteDatabaseHook databaseHook, boolean enableWriteAheadLogging)
	{
		mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version, errorHandler)
		{
			@Override public void onConfigure(android.database.sqlite.SQLiteDatabase db)
			{
				if (databaseHook != null)
				{
					SQLiteConnection connection = new SQLiteConnection(db);
					databaseHook.preKey(connection);
					databaseHook.postKey(connection);
				}
			}

			@Override public void onCreate(android.database.sqlite.SQLiteDatabase db)
			{
				SQLiteOpenHelper.this.onCreate(wrap(db));
			}

			@Override public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion)
			{
				SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
			}
		};
		mHelper.setWriteAheadLoggingEnabled(enableWriteAheadLogging);
	}

	private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db)
	{
		if (mDatabase == null || mDatabase.mDatabase != db)
			mDatabase = new SQLiteDatabase(db);
		return mDatabase;
	}

	public SQLiteDatabase getWritableDatabase()
	{
		return wrap(mHelper.getWritableDatabase());
	}

	public void close()
	{
		mHelper.close();
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
