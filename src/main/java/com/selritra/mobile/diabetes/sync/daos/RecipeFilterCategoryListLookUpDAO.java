/*
 * Handles the recipe filter category lookup list as a single file through the file-system
 * connector, with no in-memory copy and no locking. Each Read goes back to the connector. Errors
 * in Read or Write are printed rather than thrown, so a failed load shows up only as a null
 * result.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterCategoryLookUpDTO;

public class RecipeFilterCategoryListLookUpDAO implements IWDObject 
{			
	private IFileSystemConnector	mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String					mOptionalFileName;

	public RecipeFilterCategoryListLookUpDAO(String optionalFileName)
	{
		super();
		
		// Null or empty names fall back to RecipeFilterCategoryLookUpDTOList.
		mOptionalFileName = optionalFileName == null || optionalFileName.equals("") ? RecipeFilterCategoryLookUpDTO.class.getSimpleName() + "List" : optionalFileName;
	}
	
	public void					 	Delete()
	{	
		mFileSystemConnector.deleteFile(mOptionalFileName);
	}
	
	@Override
	public String                  GetClassName() 
	{
		return getClass().getSimpleName();
	}
	
	public boolean					IsAvailable()
	{
		// The answer comes from the file alone, since this class keeps nothing in memory.
		return  mFileSystemConnector.isFileExists(mOptionalFileName); 
	}
	
	public IWDObjectList	Read(String publicKeyFilePath, boolean forceRead)
	{
		IWDObjectList result = null;
		
		try 
		{
			// A result that is not a WDObjectList fails the cast and also yields null.
			result = (WDObjectList)mFileSystemConnector.read(mOptionalFileName, forceRead, publicKeyFilePath);
		} 
		catch (Exception exception) 
		{
			exception.printStackTrace();
		}
	
		return result;
	}
	
	public void		Write(IWDObjectList recipeFilterCategoryLookUpDTOList, String privateKeyFilePath, boolean forceWrite)
	{
		try 
		{
			// Whether the write succeeded is not reported to the caller.
			mFileSystemConnector.write(recipeFilterCategoryLookUpDTOList, mOptionalFileName, forceWrite, privateKeyFilePath);
		} 
		catch (Exception exception) 
		{
			exception.printStackTrace();
		}
	}
}
