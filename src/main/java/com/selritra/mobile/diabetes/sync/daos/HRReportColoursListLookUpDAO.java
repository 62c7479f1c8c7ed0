/*
 * Keeps the report colours lookup list in one named file through the file-system connector from
 * DataStoreFactoryLocator. Callers can check whether the file exists, delete it, read the list or
 * write it. Read and Write forward the encryption key and readByFile flag to the connector and
 * swallow exceptions, so a missing or unreadable file comes back as null.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.HRReportColoursLookUpDTO;

public class HRReportColoursListLookUpDAO implements IWDObject {

	private IFileSystemConnector mFileSystemConnector;
	private String mOptionalFileName;

	public HRReportColoursListLookUpDAO(String optionalFileName) {
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		if (optionalFileName == null || optionalFileName.equals("")) {
			// The default name is the DTO class's simple name plus "List", giving
			// "HRReportColoursLookUpDTOList".
			optionalFileName = HRReportColoursLookUpDTO.class.getSimpleName() + "List";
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
		WDObjectList hrReportColoursLookUpDTOList = null;
		try {
			// The result is cast to WDObjectList, so a stored object of any other type fails the
			// cast and the method returns null.
			hrReportColoursLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hrReportColoursLookUpDTOList;
	}
	
	public void Write(IWDObjectList hrReportColoursLookUpDTOList, String encryptionKey, boolean readByFile) {
		try {
			// Any list type implementing IWDObjectList is accepted here, though Read only returns
			// what casts to WDObjectList. Failures are printed and not reported to the caller.
			mFileSystemConnector.write(hrReportColoursLookUpDTOList, mOptionalFileName, readByFile, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
