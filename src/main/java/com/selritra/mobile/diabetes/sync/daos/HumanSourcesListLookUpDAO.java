/*
 * Keeps a list of HumanSourcesLookUpDTO objects in one named file through the file-system
 * connector from DataStoreFactoryLocator. The file name is fixed at construction, and Read, Write,
 * Delete and IsAvailable all act on that one file.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.HumanSourcesLookUpDTO;

public class HumanSourcesListLookUpDAO implements IWDObject {
	
	private IFileSystemConnector mFileSystemConnector = null;
	private String mOptionalFileName = null;
	
	public HumanSourcesListLookUpDAO( String optionalFileName ) {
		this.mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// A null or empty name falls back to "HumanSourcesLookUpDTOList".
		this.mOptionalFileName = (((optionalFileName == null) || (optionalFileName.equals("")))
									? HumanSourcesLookUpDTO.class.getSimpleName() + "List"
									: optionalFileName);
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * The key and zip flag go straight to the connector. Any failure, including a failed cast to
	 * WDObjectList, prints a stack trace and returns null.
	 */
	public IWDObjectList Read( String pKeyForEncryption, boolean pZipFile ) {
		try {
			return (WDObjectList) mFileSystemConnector.read(mOptionalFileName, pZipFile, pKeyForEncryption);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Exceptions are printed and swallowed, so a failed write is not visible to the caller.
	 */
	public void Write( IWDObjectList lSupportedDevicesDTOList, String pKeyForEncryption, boolean pZipFile ) {
		try {
			mFileSystemConnector.write(lSupportedDevicesDTOList, mOptionalFileName, pZipFile, pKeyForEncryption);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void Delete( ) {
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	
	public boolean IsAvailable( ) {
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}
}
