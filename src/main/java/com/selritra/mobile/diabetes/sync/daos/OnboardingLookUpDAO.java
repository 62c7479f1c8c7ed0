package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.OnboardingLookUpDTO;

/**
 * Stores a single OnboardingLookUpDTO, not a list, as one file through the file system connector.
 */
public class OnboardingLookUpDAO implements IWDObject {

	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;

	public OnboardingLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// Unlike the list lookups, the default name has no "List" suffix: "OnboardingLookUpDTO".
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = OnboardingLookUpDTO.class.getSimpleName();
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
	 * Read the onboarding lookup from disk.
	 * 
	 * @param key
	 *            salt/key
	 * @param encrypted
	 *            whether the file has been encrypted
	 * @return onboarding lookup, or null if reading failed.
	 */
	public OnboardingLookUpDTO Read(String key, boolean encrypted) {
		OnboardingLookUpDTO result = null;
		try {
			// A failure to read, or content of another type, is printed and returns null.
			result = (OnboardingLookUpDTO) mFileSystemConnector.read(mOptionalFileName, encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Write the onboarding lookup to disk.
	 * 
	 * @param onboardingLookUpDTO
	 *            the onboarding lookup to be saved.
	 * @param key
	 *            salt/key to be used for encrypting the file
	 * @param encrypted
	 *            whether the file has to be encrypted
	 */
	public void Write(OnboardingLookUpDTO onboardingLookUpDTO, String key,
			boolean encrypted) {
		try {
			// Write errors are printed and swallowed. Nothing tells the caller the file was not
			// written.
			mFileSystemConnector.write(onboardingLookUpDTO, mOptionalFileName, encrypted, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
