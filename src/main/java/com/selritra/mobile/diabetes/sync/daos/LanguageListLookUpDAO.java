package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;

/**
 * Keeps the language list in a file through the file system connector, not in a database table.
 */
public class LanguageListLookUpDAO implements IWDObject 
{
	

	/**
	 * Reference for File System
	 */
	private IFileSystemConnector mFileSystemConnector;
	
	/**
	 * Optional filename to read and persist the files with
	 */
	private String mOptionalFileName;
	
	
	/**
	 * Constructor to initialize variables
	 * 
	 * @param optionalFileName - file name to use
	 */
	public LanguageListLookUpDAO(String optionalFileName) {
		
		// Initialize
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		
		// Use the default file name when none is provided
		if(optionalFileName == null || optionalFileName.equals(""))
			mOptionalFileName = LanguageLookUpDTO.class.getSimpleName() + "List";
		else
			mOptionalFileName = optionalFileName;
	}
	
	
	/**
	 * GetClassName Method override
	 * @return - the simple class name
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/**
	 * Method to read list
	 * @param datetimestamp - passed on to the file system connector
	 * @param isFromClientSide - passed on to the file system connector
	 * @return list - <LanguageLookUpDTO> collection, or null on failure
	 * 
	 */
	public IWDObjectList Read(String datetimestamp, boolean isFromClientSide) {
		WDObjectList currentobjectsLibraryList = null;

		try {
			// The file name is "LanguageLookUpDTOList" when the constructor got null or an empty
			// name. A read failure, or a stored object that is not a WDObjectList, is caught here
			// and null is returned.
			currentobjectsLibraryList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, isFromClientSide, datetimestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return currentobjectsLibraryList;
	}
	
	/**
	 * Method to write list
	 * @param currentobjectsLibraryList - list of LanguageLookUpDTO items
	 * @param datetimestamp - passed on to the file system connector
	 * @param isFromClientSide - passed on to the file system connector
	 * 
	 */
	public void Write(IWDObjectList currentobjectsLibraryList, String datetimestamp, boolean isFromClientSide) {
		try {
			// Write failures are only printed; the caller gets no signal.
			mFileSystemConnector.write(currentobjectsLibraryList, mOptionalFileName, isFromClientSide, datetimestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Utility to delete the current persisted library file
	 */
	public void Delete()
	{
		// Uses the same file name as Read and Write.
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	
	

	/**
	 * Utility to determine if the library is persisted on disk
	 * @return
	 */
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}

}
