package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.NoRefillReasonLookUpDTO;

/**
 * File-backed lookup list that keeps the last list read or written in memory for this instance.
 * Every file access holds the connector's monitor.
 */
public class NoRefillReasonListLookUpDAO implements IWDObject {

	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	private IWDObjectList mNoRefillReasonLookUpDTOList;

	public NoRefillReasonListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = NoRefillReasonLookUpDTO.class.getSimpleName()
					+ "List";
		} else {
			mOptionalFileName = optionalFileName;
		}
	}

	/**
	 * Delete file.
	 */
	public void Delete() {
		// notifyAll wakes threads waiting on the connector's monitor. It is only legal while that
		// monitor is held, which is why it sits inside the block.
		synchronized (mFileSystemConnector) {
			mFileSystemConnector.deleteFile(mOptionalFileName);
			mNoRefillReasonLookUpDTOList = null;
			mFileSystemConnector.notifyAll();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.IWDObject
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * Checks if the file exists.
	 */
	public boolean IsAvailable() {
		synchronized (mFileSystemConnector) {
			boolean result = mFileSystemConnector
					.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();
			return result;
		}
	}

	/**
	 * Read the no refill reason list lookup from disk, or return the cached list.
	 * 
	 * @param key
	 *            salt/key
	 * @param encrypted
	 *            whether the file has been encrypted
	 * @return no refill reason list lookup.
	 */
	public IWDObjectList Read(String key, boolean encrypted) {
		synchronized (mFileSystemConnector) {
			// Once a list is cached, later calls return it without touching the file, whatever key
			// or encrypted flag they pass. A failed read leaves the cache null, so the next call
			// tries the file again.
			if (mNoRefillReasonLookUpDTOList == null) {
				try {
					mNoRefillReasonLookUpDTOList = (WDObjectList) mFileSystemConnector
							.read(mOptionalFileName, encrypted, key);
				} catch (Exception e) {
					e.printStackTrace();
					mNoRefillReasonLookUpDTOList = null;
				}
				mFileSystemConnector.notifyAll();
			}
			return mNoRefillReasonLookUpDTOList;
		}
	}

	/**
	 * Write the no refill reason list lookup to disk.
	 * 
	 * @param noRefillReasonLookUpDTOPathList
	 *            the no refill reason list lookup to be saved.
	 * @param key
	 *            salt/key to be used for encrypting the file
	 * @param encrypted
	 *            whether the file has to be encrypted
	 */
	public void Write(IWDObjectList noRefillReasonLookUpDTOPathList,
			String key, boolean encrypted) {
		synchronized (mFileSystemConnector) {
			try {
				mFileSystemConnector.write(noRefillReasonLookUpDTOPathList,
						mOptionalFileName, encrypted, key);
				mNoRefillReasonLookUpDTOList = noRefillReasonLookUpDTOPathList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			mFileSystemConnector.notifyAll();
		}
	}
}
