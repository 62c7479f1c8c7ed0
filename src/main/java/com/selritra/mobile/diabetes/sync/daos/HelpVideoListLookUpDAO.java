/*
 * Keeps the help video lookup list in one named file through the file-system connector from
 * DataStoreFactoryLocator. Callers can check whether the file exists, delete it, read the list or
 * write it. Read and Write hand the encryption key and readByFile flag to the connector and catch
 * every exception, so a missing or unreadable file yields null and a failed write is silent to the
 * caller.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;

public class HelpVideoListLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public HelpVideoListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if (optionalFileName == null || optionalFileName.equals("")) {
			// The default name is the DTO class's simple name plus "List", giving
			// "HelpVideoLookUpDTOList".
			optionalFileName = HelpVideoLookUpDTO.class.getSimpleName() + "List";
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
	
	public IWDObjectList Read(String encryptionKey, boolean readByFile) {
		WDObjectList helpVideoLookUpDTOList = null;
		try {
			// The cast to WDObjectList fails for any other stored type, and that failure is caught
			// below like the others, giving null.
			helpVideoLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return helpVideoLookUpDTOList;
	}
	
	public void Write(IWDObjectList helpVideoLookUpDTOList, String encryptionKey, boolean readByFile) {
		try {
			// Any IWDObjectList may be written, but Read can only return it if it is a
			// WDObjectList.
			mFileSystemConnector.write(helpVideoLookUpDTOList, mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
