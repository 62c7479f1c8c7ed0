package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;

/**
 * Stores the micro challenges lookup list as one file through the file system connector, not in
 * the database.
 */
public class MicroChallengesListLookUpDAO implements IWDObject {

	private String mOptionalFileName; 
	private IFileSystemConnector mFileSystemConnector;

	public MicroChallengesListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// A null or empty name falls back to the DTO class name plus "List", i.e.
		// "MicroChallengesLookUpDTOList".
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = MicroChallengesLookUpDTO.class.getSimpleName() + "List";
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
	 * Read the micro challenges list lookup from disk.
	 * 
	 * @param key
	 *            salt/key
	 * @param encrypted
	 *            whether the file has been encrypted
	 * @return micro challenges list lookup, or null if reading failed.
	 */
	public IWDObjectList Read(String key, boolean encrypted) {
		IWDObjectList medRemindersLookUpDTOList = null;
		try {
			// Any failure, including a file whose content is not a WDObjectList, is printed and
			// turned into a null result.
			medRemindersLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return medRemindersLookUpDTOList;
	}

	/**
	 * Write the micro challenges list lookup to disk.
	 * 
	 * @param mMicroChallengesLookUpDTOList
	 *            the micro challenges list lookup to be saved.
	 * @param key
	 *            salt/key to be used for encrypting the file
	 * @param encrypted
	 *            whether the file has to be encrypted
	 */
	public void Write(IWDObjectList mMicroChallengesLookUpDTOList, String key,
			boolean encrypted) {
		try {
			// Write errors are printed and swallowed. The caller gets no signal that the file was
			// not saved.
			mFileSystemConnector.write(mMicroChallengesLookUpDTOList, mOptionalFileName,
					encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
