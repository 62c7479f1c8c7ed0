// Stand-in for SQLCipher's SQLiteStatement: hands each call on to android.database.sqlite's
// compiled statement (see SQLiteDatabase in this folder).
package net.zetetic.database.sqlcipher;

public class SQLiteStatement
{
	private final android.database.sqlite.SQLiteStatement mStatement;

	SQLiteStatement(android.database.sqlite.SQLiteStatement statement)
	{
		mStatement = statement;
	}

	public void bindLong(int index, long value)
	{
		mStatement.bindLong(index, value);
	}

	public void bindDouble(int index, double value)
	{
		mStatement.bindDouble(index, value);
	}

	public void bindString(int index, String value)
	{
		mStatement.bindString(index, value);
	}

	public void bindNull(int index)
	{
		mStatement.bindNull(index);
	}

	public void clearBindings()
	{
		mStatement.clearBindings();
	}

	/** @return the new row id, or -1 when the insert failed */
	public long executeInsert()
	{
		return mStatement.executeInsert();
	}

	public void close()
	{
		mStatement.close();
	}
}
