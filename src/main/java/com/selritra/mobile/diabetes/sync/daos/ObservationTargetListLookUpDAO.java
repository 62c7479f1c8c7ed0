package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ObservationTargetLookUpDTO;

/**
 * Stores the observation target lookup list as a single file through the file system connector.
 * Calls here take no lock.
 */
public class ObservationTargetListLookUpDAO implements IWDObject {

	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public ObservationTargetListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// The default file name is the DTO class name plus "List", i.e.
		// "ObservationTargetLookUpDTOList".
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = ObservationTargetLookUpDTO.class
					.getSimpleName() + "List";
		} else {
			mOptionalFileName = optionalFileName;
		}
	}

	/**
	 * Delete file.
	 */
	public void Delete() {
		mFileSystemConnector.deleteFile(mOptionalFileName);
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
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	/**
	 * Read the observation target list lookup from disk.
	 * 
	 * @param key
	 *            salt/key
	 * @param encrypted
	 *            whether the file has been encrypted
	 * @return observation target list lookup, or null if reading failed.
	 */
	public IWDObjectList Read(String key, boolean encrypted) {
		IWDObjectList result = null;
		try {
			// Read failures, including content that is not a WDObjectList, are printed and give
			// null.
			result = (WDObjectList) mFileSystemConnector.read(
					mOptionalFileName, encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Write the observation target list lookup to disk.
	 * 
	 * @param medRemindersLookUpDTOList
	 *            the observation target list lookup to be saved.
	 * @param key
	 *            salt/key to be used for encrypting the file
	 * @param encrypted
	 *            whether the file has to be encrypted
	 */
	public void Write(IWDObjectList medRemindersLookUpDTOList, String key,
			boolean encrypted) {
		try {
			// Errors are printed and swallowed, so callers cannot tell whether the file was saved.
			mFileSystemConnector.write(medRemindersLookUpDTOList,
					mOptionalFileName, encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
