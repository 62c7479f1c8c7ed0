/*
 * Stores a list of BP meter lookup objects as one file, using the file-system connector from the
 * data store factory, with no in-memory cache. The constructor fixes the file name once.
 * IsAvailable, Read, Write and Delete all act on that file, and the caller's encryption key and
 * compression flag are passed straight through on each read and write.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;

public class BPMeterListLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public BPMeterListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// A null or empty name falls back to the DTO class's simple name plus "List", so the file
		// is called "BPMeterLookUpDTOList".
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = BPMeterLookUpDTO.class.getSimpleName() + "List";
		} else {
			mOptionalFileName = optionalFileName;
		}

	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public boolean IsAvailable() {
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	public IWDObjectList Read(String encryptionKey, boolean compressed) {

		Object lookup = null;

		// Any exception is printed and leaves the result null, including a stored object that is
		// not a WDObjectList. A null return therefore covers both "no data" and "read failed".
		try {
			lookup = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, compressed,
					encryptionKey);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return (IWDObjectList) lookup;
	}

	public void Write(IWDObjectList dto, String encryptionKey, boolean compress) {
		// A failed write is only printed, so the caller gets no signal that the file was not
		// updated.
		try {
			mFileSystemConnector.write(dto, mOptionalFileName, compress,
					encryptionKey);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	public void Delete() {
		mFileSystemConnector.deleteFile(mOptionalFileName);

	}
}
