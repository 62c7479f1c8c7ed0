/*
 * Reads and writes a single ProductRefillLookUpDTO as a file through the file-system connector,
 * with no caching or locking. Read returns null when reading or the cast fails, and Write drops
 * failures after printing them, so IsAvailable is the way to check whether the file exists.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.ProductRefillLookUpDTO;

public class ProductRefillLookUpDAO implements IWDObject	
{	
private String mOptionalFileName;
	
	private IFileSystemConnector mFileSystemConnector;

	/**
	 * A null or empty name falls back to "ProductRefillLookUpDTO".
	 */
	public ProductRefillLookUpDAO( String optionalFileName) 
	{		
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();		
		
		if(optionalFileName == null || optionalFileName.equals(""))
			mOptionalFileName  = ProductRefillLookUpDTO.class.getSimpleName();
		else 
			mOptionalFileName  = optionalFileName;		
	}

	public void Delete( ) 
	{		
		mFileSystemConnector.deleteFile( mOptionalFileName );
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

	/**
	 * Each call goes to the file; a ClassCastException from a different stored type is caught like
	 * any read error and yields null.
	 */
	public ProductRefillLookUpDTO Read( String secretKey, boolean isEncrypt ) 
	{	
		ProductRefillLookUpDTO lookUpDTOList = null;
		
		try 
		{
			lookUpDTOList = ( ProductRefillLookUpDTO ) mFileSystemConnector.read(mOptionalFileName,isEncrypt,secretKey);
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
		}
		
		return lookUpDTOList;
	}

	/**
	 * The caller cannot tell whether the write succeeded, because exceptions are only printed.
	 */
	public void Write( ProductRefillLookUpDTO productRefillLookUpDTO, String secretKey , boolean isEncrypt) 
	{		
		try 
		{
			mFileSystemConnector.write(productRefillLookUpDTO, mOptionalFileName,isEncrypt,secretKey);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
