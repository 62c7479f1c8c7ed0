// Stand-in for SQLCipher's SQLiteDatabaseHook: called by the stand-in SQLiteOpenHelper on each
// connection it opens, before and after the (here absent) keying step.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook
{
	void preKey(SQLiteConnection connection);

	void postKey(SQLiteConnection connection);
}
