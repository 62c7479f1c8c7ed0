package com.selritra.android.core.database;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Parent database access class holding common functionality
 * <p>
 * <H3>Description</H3>
 * This class has methods defined which are common for all database access
 * classes like StartTransaction and CommitTransaction. Contains object of {@link DataAccessObjectFactory} for inserting and fetching
 * records from other tables.
 * </p>
 *
 */
public abstract class SQLDataAccessObject extends DataObject {


	private static final long serialVersionUID = 1199272008122897609L;
	
	//Object of DataAccessObjectFactory used for fetching particular table objects and inserting data
	protected DataAccessObjectFactory mDaoFactory;
	
	//Reference of SQLiteDatabase opened in thread
	protected SQLiteDatabase mDatabase;	

	public SQLDataAccessObject(SQLiteDatabase sqlDatabase){
		mDatabase = sqlDatabase;
        // Fetched once here, so a factory set in the locator later is not seen by this object.
        mDaoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	}
	
	/**
	 * Commit the transaction
	 */
	public void CommitTransaction()
	{
		// Success must be marked before endTransaction, otherwise the transaction rolls back.
		// Needs a prior StartTransaction on this database.
		mDatabase.setTransactionSuccessful();
		mDatabase.endTransaction();
	}
		
	@Override
	public String GetEventId() {
		return null;
	}
	
	
	/**
	 * Start the transaction
	 */
	public void StartTransaction()
	{
		// Pair each call with CommitTransaction, otherwise the transaction stays open.
		mDatabase.beginTransaction();
	}
	
	
}
