/*
 * Stores the heart rate target lookup list in a named file through the file-system connector, like
 * the other lookup DAOs. It also keeps the last list read or written in memory so later reads skip
 * the file. Every method that touches the file or the cache locks on the connector object, which
 * serializes them with any other code synchronizing on that same object. Write refreshes the cache
 * only after a successful write, and Delete clears it.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.HeartRateTargetLookUpDTO;

public class HeartRateTargetListLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;
	/**
	 * Holds the cached list. Null means the list has not been loaded yet, was cleared by Delete,
	 * or failed to read, and in each case the next Read goes back to the file.
	 */
	private IWDObjectList mHeartRateTargetLookUpDTOList;

	public HeartRateTargetListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if (optionalFileName == null || optionalFileName.equals("")) {
			// The default name is "HeartRateTargetLookUpDTOList".
			optionalFileName = HeartRateTargetLookUpDTO.class.getSimpleName() + "List";
		}
		this.mOptionalFileName = optionalFileName;
	}

	public boolean IsAvailable() {
		synchronized (mFileSystemConnector) {
			boolean isFileExists = mFileSystemConnector.isFileExists(mOptionalFileName);
			// Wakes threads waiting on the connector's monitor. It must run while the lock is
			// held, as Object.notifyAll requires.
			mFileSystemConnector.notifyAll();
			return isFileExists;
		}
	}
	
	public void Delete() {
		synchronized (mFileSystemConnector) {
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mHeartRateTargetLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	public IWDObjectList Read(String encryptionKey, boolean readByFile) {
		synchronized (mFileSystemConnector) {
			// A cache hit returns at once without notifying. In that case the key and readByFile
			// arguments are ignored.
			if (mHeartRateTargetLookUpDTOList != null) {
				return mHeartRateTargetLookUpDTOList;
			}
			
			WDObjectList heartRateTargetLookUpDTOList = null;
			try {
				heartRateTargetLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, readByFile, encryptionKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed read stores null, so the next Read tries the file again rather than
			// returning a stale failure.
			mHeartRateTargetLookUpDTOList = heartRateTargetLookUpDTOList;
			mFileSystemConnector.notifyAll();
			
			return mHeartRateTargetLookUpDTOList;
		}
	}
	
	public void Write(IWDObjectList heartRateTargetLookUpDTOList, String encryptionKey, boolean readByFile) {
		synchronized (mFileSystemConnector) {
			try {
				mFileSystemConnector.write(heartRateTargetLookUpDTOList, mOptionalFileName, readByFile, encryptionKey);
				// Reached only when the connector write returns normally, so after a failed write
				// the cache keeps its earlier list.
				mHeartRateTargetLookUpDTOList = heartRateTargetLookUpDTOList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
