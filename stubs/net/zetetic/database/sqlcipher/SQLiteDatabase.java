// Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:sqlcipher-android), whose native library
// loads only on Android. It holds a plain android.database.sqlite database and hands every call
// on to it; the file is not encrypted, so there is no key to apply.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;

public class SQLiteDatabase
{
	final android.database.sqlite.SQLiteDatabase mDatabase;

	SQLiteDatabase(android.database.sqlite.SQLiteDatabase database)
	{
		mDatabase = database;
	}

	public Cursor rawQuery(String sql, String[] selectionArgs)
	{
		return mDatabase.rawQuery(sql, selectionArgs);
	}

	/** Runs a statement that returns no rows. */
	public void rawExecSQL(String sql)
	{
		mDatabase.execSQL(sql);
	}

	public Cursor query(String sql)
	{
		return mDatabase.rawQuery(sql, null);
	}

	public SQLiteStatement compileStatement(String sql)
	{
		return new SQLiteStatement(mDatabase.compileStatement(sql));
	}

	public int delete(String table, String whereClause, String[] whereArgs)
	{
		return mDatabase.delete(table, whereClause, whereArgs);
	}

	public void beginTransaction()
	{
		mDatabase.beginTransaction();
	}

	public void setTransactionSuccessful()
	{
		mDatabase.setTransactionSuccessful();
	}

	public void endTransaction()
	{
		mDatabase.endTransaction();
	}

	public boolean isOpen()
	{
		return mDatabase.isOpen();
	}

	public void close()
	{
		mDatabase.close();
	}
}
