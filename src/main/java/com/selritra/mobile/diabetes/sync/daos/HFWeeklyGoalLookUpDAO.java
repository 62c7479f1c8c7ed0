/*
 * Keeps one HFWeeklyGoalLookUpDTO in a named file through the file-system connector supplied by
 * DataStoreFactoryLocator. Callers can check whether the file exists, delete it, read the DTO back
 * or write it. Read and Write pass the encryption key and readByFile flag straight to the
 * connector and swallow any exception, so a failed read shows up only as a null result.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.HFWeeklyGoalLookUpDTO;

public class HFWeeklyGoalLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public HFWeeklyGoalLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to the DTO class's simple name, "HFWeeklyGoalLookUpDTO".
		if (optionalFileName == null || optionalFileName.equals("")) {
			optionalFileName = HFWeeklyGoalLookUpDTO.class.getSimpleName();
		}
		this.mOptionalFileName = optionalFileName;
	}

	public boolean IsAvailable() {
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}
	
	public void Delete() {
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public HFWeeklyGoalLookUpDTO Read(String encryptionKey, boolean readByFile) {
		HFWeeklyGoalLookUpDTO hfWeeklyGoalLookUpDTO = null;
		try {
			// The cast assumes the stored object is this DTO type. A ClassCastException is caught
			// below like any other failure and leaves the result null.
			hfWeeklyGoalLookUpDTO = (HFWeeklyGoalLookUpDTO) mFileSystemConnector.read(mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hfWeeklyGoalLookUpDTO;
	}

	public void Write(HFWeeklyGoalLookUpDTO healthFactorWeeklyGoalLookUpDTO, String encryptionKey, boolean readByFile) {
		try {
			mFileSystemConnector.write(healthFactorWeeklyGoalLookUpDTO, mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			// A failed write is only printed, so the caller gets no sign that the file was not
			// written.
			e.printStackTrace();
		}
	}
}
