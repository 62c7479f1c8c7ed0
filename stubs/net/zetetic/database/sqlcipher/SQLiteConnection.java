// Stand-in for SQLCipher's SQLiteConnection, as handed to a SQLiteDatabaseHook: runs statements
// on the plain android.database.sqlite database being opened. SQLite ignores the cipher pragmas
// it does not know, so they have nothing to act on here.
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.os.CancellationSignal;

public class SQLiteConnection
{
	private final android.database.sqlite.SQLiteDatabase mDatabase;

	SQLiteConnection(android.database.sqlite.SQLiteDatabase database)
	{
		mDatabase = database;
	}

	/** @return the first column of the first row, or null when the statement gives no row */
	public String executeForString(String sql, Object[] bindArgs, CancellationSignal cancellationSignal)
	{
		String[] args = null;
		if (bindArgs != null && bindArgs.length > 0)
		{
			args = new String[bindArgs.length];
			for (int i = 0; i < bindArgs.length; i++)
				args[i] = String.valueOf(bindArgs[i]);
		}
		Cursor cursor = mDatabase.rawQuery(sql, args, cancellationSignal);
		try
		{
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
		finally
		{
			cursor.close();
		}
	}
}
