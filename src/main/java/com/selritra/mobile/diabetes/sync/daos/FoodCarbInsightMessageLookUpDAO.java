/*
 * Keeps a single FoodCarbInsightMessageLookUpDTO in a named file through the platform file system
 * connector instead of the SQL database. The file name defaults to the DTO's simple class name
 * when none is given. Read and Write take the same key and encryption flag, which must match for a
 * stored object to be read back.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;

public class FoodCarbInsightMessageLookUpDAO implements IWDObject
{
	private IFileSystemConnector	mFileSystemConnector;
	private String					mOptionalFileName	= null;

	/**
	 * A null or empty file name falls back to the DTO class name, so instances built without a
	 * name share one file.
	 */
	public FoodCarbInsightMessageLookUpDAO(String fileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if (fileName == null || fileName.equals("")) {
			mOptionalFileName = FoodCarbInsightMessageLookUpDTO.class.getSimpleName();
		}
		else {
			mOptionalFileName = fileName;
		}
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public void Delete() {
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}

	public boolean IsAvailable() {
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

	/**
	 * Any failure, including a cast failure when the file holds another type, is printed and
	 * turned into a null result, so null can mean either a missing file or an unreadable one.
	 */
	public FoodCarbInsightMessageLookUpDTO Read(String key, boolean isEncrypted) {
		FoodCarbInsightMessageLookUpDTO obj;
		try {
			obj = (FoodCarbInsightMessageLookUpDTO) mFileSystemConnector.read(mOptionalFileName, isEncrypted, key);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return obj;
	}

	/**
	 * Failures are printed and then dropped; the caller gets no sign that the write did not
	 * happen.
	 */
	public void Write(FoodCarbInsightMessageLookUpDTO obj, String key, boolean isEncrypted) {
		try {
			mFileSystemConnector.write(obj, mOptionalFileName, isEncrypted, key);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
