/*
 * Holds one BloodPressureTargetLookUpDTO in a file and keeps the last value read or written in a
 * field, so only the first successful Read touches storage. Each method synchronizes on the
 * connector so file access and cache changes happen together, then calls notifyAll on it. Write
 * and Delete are the only calls that change the cached value, and only for this instance.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BloodPressureTargetLookUpDTO;

public class BloodPressureTargetLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private BloodPressureTargetLookUpDTO mBloodPressureTargetLookUpDTO;
	private String mOptionalFileName;

	public BloodPressureTargetLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// Without a usable name, the file is named after the DTO class itself.
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = BloodPressureTargetLookUpDTO.class
					.getSimpleName();
		} else {
			mOptionalFileName = optionalFileName;
		}

	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public boolean IsAvailable() {
		synchronized (mFileSystemConnector) {
			boolean returnValue = mFileSystemConnector
					.isFileExists(mOptionalFileName);
			mFileSystemConnector.notifyAll();

			return returnValue;
		}
	}

	public BloodPressureTargetLookUpDTO Read(String encryptionKey,
			boolean compressed) {
		synchronized (mFileSystemConnector) {
			if (mBloodPressureTargetLookUpDTO == null) {
				// On an exception the cache stays null, so a later Read attempts the file once
				// more.
				try {
					mBloodPressureTargetLookUpDTO = (BloodPressureTargetLookUpDTO) mFileSystemConnector
							.read(mOptionalFileName, compressed, encryptionKey);
				} catch (Exception ex) {
					ex.printStackTrace();
					mBloodPressureTargetLookUpDTO = null;
				}
				;

				mFileSystemConnector.notifyAll();

				return mBloodPressureTargetLookUpDTO;
			} else {
				// Once cached, the object is returned without touching the file. Only Write
				// or Delete replaces it.
				return mBloodPressureTargetLookUpDTO;
			}

		}
	}

	public void Write(BloodPressureTargetLookUpDTO dto, String encryptionKey,
			boolean compress) {
		synchronized (mFileSystemConnector) {
			try {
				// If write throws, the cache keeps its older value, so Read may not match the file
				// contents.
				mFileSystemConnector.write(dto, mOptionalFileName, compress,
						encryptionKey);
				mBloodPressureTargetLookUpDTO = dto;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			mFileSystemConnector.notifyAll();

		}
	}

	public void Delete() {
		synchronized (mFileSystemConnector) {
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// The cache is reset together with the file removal, so the next Read does not return
			// the deleted object.
			mBloodPressureTargetLookUpDTO = null;
			mFileSystemConnector.notifyAll();
		}
	}
}
