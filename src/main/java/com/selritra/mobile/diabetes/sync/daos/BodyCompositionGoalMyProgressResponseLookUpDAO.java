/*
 * Saves and loads one BodyCompositionGoalMyProgressResponseLookUpDTO as a single file through the
 * factory's file-system connector, with no caching or locking. Each call goes straight to that
 * file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;

public class BodyCompositionGoalMyProgressResponseLookUpDAO implements
		IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public BodyCompositionGoalMyProgressResponseLookUpDAO(
			String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
				.GetFileSystemConnector();
		// A null or empty name falls back to the DTO class's simple name.
		if (optionalFileName == null || optionalFileName.equals("")) {
			mOptionalFileName = BodyCompositionGoalMyProgressResponseLookUpDTO.class
					.getSimpleName();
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

	public BodyCompositionGoalMyProgressResponseLookUpDTO Read(
			String encryptionKey, boolean compressed) {

		Object lookup = null;

		// An exception, including a stored object of another type failing the cast, is printed and
		// leaves the result null.
		try {
			lookup = (BodyCompositionGoalMyProgressResponseLookUpDTO) mFileSystemConnector.read(mOptionalFileName, compressed,
					encryptionKey);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return (BodyCompositionGoalMyProgressResponseLookUpDTO) lookup;
	}

	public void Write(BodyCompositionGoalMyProgressResponseLookUpDTO dto,
			String encryptionKey, boolean compress) {
		// Write failures are only printed, so the caller cannot tell whether the file was updated.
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
