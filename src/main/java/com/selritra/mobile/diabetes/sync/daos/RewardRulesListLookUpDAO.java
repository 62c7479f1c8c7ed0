/*
 * Persists the reward rules lookup list as one named file through the file-system connector from
 * the data store factory locator. Every operation targets the file name fixed in the constructor.
 * Read turns any failure into null, and Write only prints its failures.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RewardRulesLookUpDTO;

public class RewardRulesListLookUpDAO  implements IWDObject
{
	/** The File Manager that has the services to handle the File CRUD operations */
	private IFileSystemConnector mFileSystemConnector 								= null;
	/** The name of the object \ file that will be persisted \ read etc. by this DAO*/
	private String mOptionalFileName												= null;
	
	/**Constructor with optional parameter*/
	public RewardRulesListLookUpDAO(String OptionalFileName)
	{
		mFileSystemConnector 	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();	
		// Without a usable name, the file is called "RewardRulesLookUpDTOList", which is the DTO's
		// simple class name plus "List".
		mOptionalFileName		= (OptionalFileName == null) || (OptionalFileName.equals("")) ?
									RewardRulesLookUpDTO.class.getSimpleName() + "List" : OptionalFileName;
	}
	
	public void Delete()
	{
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}

	
	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}
	
	public boolean IsAvailable()
	{
		return mFileSystemConnector.isFileExists(mOptionalFileName);
	}
	
	public IWDObjectList Read(String EncryptionKey,boolean EncryptionFlag)
	{
		try 
		{
			// If the stored object is not a WDObjectList, the cast fails and the catch below
			// returns null.
			return (WDObjectList) mFileSystemConnector.read(mOptionalFileName,EncryptionFlag,EncryptionKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Null stands for any failure, so callers should check for it rather than assume a
			// list.
			return null;
		}
	}

	public void Write(IWDObjectList Input, String EncryptionKey,boolean EncryptionFlag)
	{
		try 
		{
			mFileSystemConnector.write(Input, mOptionalFileName,EncryptionFlag, EncryptionKey);
		} catch (Exception e)
		{
			// Errors are printed and swallowed, so the caller cannot learn that the list was not
			// saved.
			e.printStackTrace();
		}
	}
}
