package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CGMZonesLookUpDTO;

/**
 * 
 * @see CGMZonesLookUpDTO
 */
public class CGMZonesLookUpDAO implements IWDObject {
	private CGMZonesLookUpDTO     mCGMZonesLookUpDTO;
	/**
	 * All locks below are taken on this connector instance, so every holder of the same instance
	 * is serialized with this DAO.
	 */
	private IFileSystemConnector  mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String                mOptionalFileName;
	
	/**
	 * A null or empty name falls back to "CGMZonesLookUpDTO".
	 */
	public CGMZonesLookUpDAO(String optionalFileName) {
		this.mOptionalFileName = ((optionalFileName == null) || (optionalFileName.equals("") == true)) ? CGMZonesLookUpDTO.class.getSimpleName() : optionalFileName;
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/** Deletes the existing database file that is represented by this instance of the DAO. */
	public void Delete() {
		synchronized (this.mFileSystemConnector) {
			this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
			this.mCGMZonesLookUpDTO = null;
			this.mFileSystemConnector.notifyAll();
		}
	}
	
	/** Returns true if the database file that is represented by this instance of the DAO exists. */
	public boolean IsAvailable() {
		synchronized (this.mFileSystemConnector) {
			boolean isAvailable = this.mFileSystemConnector.isFileExists(this.mOptionalFileName);
			
			this.mFileSystemConnector.notifyAll();
			
			return (isAvailable);
		}
	}
	
	/**
	 * Returns the cached DTO; if none is cached yet, reads it from the file represented by this DAO. Returns null if reading fails.
	 */
	public CGMZonesLookUpDTO Read(String optionalPassPhrase, boolean mustEncrypt) {
		synchronized (this.mFileSystemConnector) {
			// The file is read only while the cache is empty, so passphrase and mustEncrypt are
			// ignored once a DTO is cached. A failed read leaves the cache null, and the next call
			// tries again.
			if (this.mCGMZonesLookUpDTO == null) {
				try {
					this.mCGMZonesLookUpDTO = (CGMZonesLookUpDTO) this.mFileSystemConnector.read(this.mOptionalFileName, mustEncrypt, optionalPassPhrase);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				
				this.mFileSystemConnector.notifyAll();
			}
			return this.mCGMZonesLookUpDTO;
		}
	}
	
	/**
	 * Caches the given DTO and writes it to the file represented by this DAO.
	 */
	public void Write(CGMZonesLookUpDTO dto, String optionalPassPhrase, boolean mustEncrypt) {
		synchronized (this.mFileSystemConnector) {
			try {
				this.mFileSystemConnector.write(dto, this.mOptionalFileName, mustEncrypt, optionalPassPhrase);
				this.mCGMZonesLookUpDTO = dto;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			this.mFileSystemConnector.notifyAll();
		}
	}
}
