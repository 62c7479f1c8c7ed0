/*
 * Keeps one BloodGlucoseTargetsLookUpDTO in a file and mirrors it in an instance field so repeated
 * reads skip the file. Each method locks the connector's monitor, does its file work and cache
 * update together, then calls notifyAll to wake any threads waiting on that monitor. The cache
 * belongs to the instance, so a Write through one instance does not refresh another instance's
 * copy.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseTargetsLookUpDTO;

public class BloodGlucoseTargetsLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private BloodGlucoseTargetsLookUpDTO mBloodGlucoseTargetsLookUpDTO;
	private String mOptionalFileName;

	public BloodGlucoseTargetsLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// A null or empty name falls back to the DTO class's simple name, with no "List" suffix.
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = BloodGlucoseTargetsLookUpDTO.class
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

	public BloodGlucoseTargetsLookUpDTO Read(String encryptionKey,
			boolean compressed) {
		synchronized (mFileSystemConnector) {
			if (mBloodGlucoseTargetsLookUpDTO == null) {
				// A read that throws leaves the cache null, so the next Read tries the file again
				// instead of serving a stale failure.
				try {
					mBloodGlucoseTargetsLookUpDTO = (BloodGlucoseTargetsLookUpDTO) mFileSystemConnector
							.read(mOptionalFileName, compressed, encryptionKey);
				} catch (Exception ex) {
					ex.printStackTrace();
					mBloodGlucoseTargetsLookUpDTO = null;
				}
				;

				mFileSystemConnector.notifyAll();

				return mBloodGlucoseTargetsLookUpDTO;
			} else {
				// Once cached, the object is returned without touching the file. Only Write
				// or Delete replaces it.
				return mBloodGlucoseTargetsLookUpDTO;
			}

		}
	}

	public void Write(BloodGlucoseTargetsLookUpDTO dto, String encryptionKey,
			boolean compress) {
		synchronized (mFileSystemConnector) {
			try {
				// The cache is replaced only after write returns. If it throws, the previous
				// cached object stays and the caller is not told.
				mFileSystemConnector.write(dto, mOptionalFileName, compress,
						encryptionKey);
				mBloodGlucoseTargetsLookUpDTO = dto;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			mFileSystemConnector.notifyAll();
		}

	}

	public void Delete() {
		synchronized (mFileSystemConnector) {
			mFileSystemConnector.deleteFile(mOptionalFileName);
			// Clearing the cache forces the next Read back to the file.
			mBloodGlucoseTargetsLookUpDTO = null;
			mFileSystemConnector.notifyAll();
		}
	}
}
