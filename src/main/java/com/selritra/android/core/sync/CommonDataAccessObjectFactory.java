package com.selritra.android.core.sync;

import android.content.Context;

import com.selritra.android.core.database.SQLiteConnector;
import com.selritra.mobile.core.database.IDataStoreFactory;
import com.selritra.mobile.core.sync.daos.CrashLogListLookUpDAO;
import com.selritra.mobile.core.sync.daos.FeatureListLookUpDAO;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.daos.NetRequestDAO;
import com.selritra.mobile.core.sync.daos.RemoteLogListLookUpDAO;
import com.selritra.mobile.core.sync.daos.UsageDetailsDAO;
import com.selritra.mobile.core.sync.manualdaos.NetRequestDAOHelper;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;

/**
 * Builds and caches the data access objects of the common (mobile core) layer. Each object is
 * built on the first call to its getter: the lookup DAOs on the file store with their default
 * file name, the SQL DAOs on the database of the data store factory's SQLite connector, which
 * must be open by then.
 */
public class CommonDataAccessObjectFactory {

	protected Context mContext;
	protected IDataStoreFactory mDataStoreFactory;

	private FlagManagerLookUpDAO flagManagerLookUpDAO;
	private SecurityInformationLookUpDAO securityInformationLookUpDAO;
	private NetRequestDAOHelper netRequestDAOHelper;
	private NetRequestDAO netRequestDAO;
	private CrashLogListLookUpDAO crashLogListLookUpDAO;
	private FeatureListLookUpDAO featureListLookUpDAO;
	private RemoteLogListLookUpDAO remoteLogListLookUpDAO;
	private UsageDetailsDAO usageDetailsDAO;

	public CommonDataAccessObjectFactory(Context context, IDataStoreFactory dataStoreFactory) {
		this.mContext = context;
		this.mDataStoreFactory = dataStoreFactory;
	}

	public synchronized FlagManagerLookUpDAO getFlagManagerLookUpDAO() {
		if (this.flagManagerLookUpDAO == null) {
			this.flagManagerLookUpDAO = new FlagManagerLookUpDAO("");
		}
		return this.flagManagerLookUpDAO;
	}

	public synchronized SecurityInformationLookUpDAO getSecurityInformationLookUpDAO() {
		if (this.securityInformationLookUpDAO == null) {
			this.securityInformationLookUpDAO = new SecurityInformationLookUpDAO("");
		}
		return this.securityInformationLookUpDAO;
	}

	public synchronized NetRequestDAOHelper getNetRequestDAOHelper() {
		if (this.netRequestDAOHelper == null) {
			this.netRequestDAOHelper = new NetRequestDAOHelper();
		}
		return this.netRequestDAOHelper;
	}

	public synchronized NetRequestDAO getNetRequestDAO() {
		if (this.netRequestDAO == null) {
			SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
			this.netRequestDAO = new NetRequestDAO(sqc.GetSQLiteDatabase());
		}
		return this.netRequestDAO;
	}

	public synchronized CrashLogListLookUpDAO getCrashLogListLookUpDAO() {
		if (this.crashLogListLookUpDAO == null) {
			this.crashLogListLookUpDAO = new CrashLogListLookUpDAO("");
		}
		return this.crashLogListLookUpDAO;
	}

	public synchronized FeatureListLookUpDAO getFeatureListLookUpDAO() {
		if (this.featureListLookUpDAO == null) {
			this.featureListLookUpDAO = new FeatureListLookUpDAO("");
		}
		return this.featureListLookUpDAO;
	}

	public synchronized RemoteLogListLookUpDAO getRemoteLogListLookUpDAO() {
		if (this.remoteLogListLookUpDAO == null) {
			this.remoteLogListLookUpDAO = new RemoteLogListLookUpDAO("");
		}
		return this.remoteLogListLookUpDAO;
	}

	public synchronized UsageDetailsDAO getUsageDetailsDAO() {
		if (this.usageDetailsDAO == null) {
			SQLiteConnector sqc = (SQLiteConnector) mDataStoreFactory.GetSQLiteConnector();
			this.usageDetailsDAO = new UsageDetailsDAO(sqc.GetSQLiteDatabase());
		}
		return this.usageDetailsDAO;
	}
}
