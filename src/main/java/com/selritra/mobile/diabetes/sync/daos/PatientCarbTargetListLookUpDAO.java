/*
 * Keeps a list of PatientCarbTargetLookUpDTO items as one file through the shared file-system
 * connector. The list is read and written whole rather than item by item. The file name is set at
 * construction, and the folder path and encryption flag are passed on each Read and Write and must
 * match between them.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;

public class PatientCarbTargetListLookUpDAO implements IWDObject{
	private String mOptionalFileName;
	private IFileSystemConnector mFileSystemConnector;
	
	public PatientCarbTargetListLookUpDAO(String optionalFileName)
	{
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		// The default name is the item DTO's simple class name with "List" appended, which keeps
		// it apart from any file named after a single item.
		mOptionalFileName =   (optionalFileName==null || optionalFileName.equals("")) ? PatientCarbTargetLookUpDTO.class.getSimpleName()+"List" : optionalFileName;
		
	}

	public void Delete() 
	{
		
		mFileSystemConnector.deleteFile(mOptionalFileName);
		
	}

	@Override
	public String GetClassName() {
		
		return this.getClass().getSimpleName();
		
	}

	public boolean IsAvailable() 
	{
		
		return mFileSystemConnector.isFileExists(mOptionalFileName);
		
	}

	public IWDObjectList Read(String filePath, boolean encryptFile) 
	{
		
		IWDObjectList patientCarbTargetListLookUpDTOList = null;
		
		try {
			
			// The stored object must be a WDObjectList. Any other type, or any read error, is
			// printed and gives null.
			patientCarbTargetListLookUpDTOList = (WDObjectList) mFileSystemConnector.read(mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return patientCarbTargetListLookUpDTOList;
		
	}

	public void Write(IWDObjectList object, String filePath, boolean encryptFile) 
	{
		
		try {
			
			// Any IWDObjectList is accepted, but Read only returns what casts to WDObjectList.
			// Write errors are printed and not reported.
			mFileSystemConnector.write(object, mOptionalFileName, encryptFile, filePath);
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
}
