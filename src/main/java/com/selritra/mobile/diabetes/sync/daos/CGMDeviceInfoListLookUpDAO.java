package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CGMDeviceInfoLookUpDTO;

/**
 * 
 * @see CGMDeviceInfoLookUpDTO
 */
public class CGMDeviceInfoListLookUpDAO implements IWDObject {
	private IFileSystemConnector mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String               mOptionalFileName;
	
	public CGMDeviceInfoListLookUpDAO(String optionalFileName) {
		// A null or empty name falls back to "CGMDeviceInfoLookUpDTOList".
		this.mOptionalFileName = ((optionalFileName == null) || (optionalFileName.equals("") == true)) ? CGMDeviceInfoLookUpDTO.class.getSimpleName() + "List"
				: optionalFileName;
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/** Deletes the existing database file that is represented by this instance of the DAO. */
	public void Delete() {
		// No lock is taken and nothing is cached here; each call goes straight to the connector.
		this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
	}
	
	/** Returns true if the database file that is represented by this instance of the DAO exists. */
	public boolean IsAvailable() {
		return (this.mFileSystemConnector.isFileExists(this.mOptionalFileName));
	}
	
	/**
	 * Reads the list from the file represented by this DAO. Returns null if reading fails.
	 */
	public IWDObjectList Read(String optionalPassPhrase, boolean mustEncrypt) {
		IWDObjectList CGMDeviceInfoListLookUpDTO = null;
		try {
			// Every call reads the file again. A stored object that is not a WDObjectList throws
			// ClassCastException, which is caught, and null is returned.
			CGMDeviceInfoListLookUpDTO = (WDObjectList) this.mFileSystemConnector.read(this.mOptionalFileName, mustEncrypt, optionalPassPhrase);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		return CGMDeviceInfoListLookUpDTO;
	}
	
	/**
	 * Writes the given list to the file represented by this DAO.
	 */
	public void Write(IWDObjectList dto, String optionalPassPhrase, boolean mustEncrypt) {
		try {
			// Write failures are only printed, so the caller cannot tell whether the file was
			// written.
			this.mFileSystemConnector.write(dto, this.mOptionalFileName, mustEncrypt, optionalPassPhrase);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
