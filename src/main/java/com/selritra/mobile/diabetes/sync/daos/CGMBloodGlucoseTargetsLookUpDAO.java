package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.CGMBloodGlucoseTargetsLookUpDTO;

/**
 * 
 * @see CGMBloodGlucoseTargetsLookUpDTO
 */
public class CGMBloodGlucoseTargetsLookUpDAO implements IWDObject {
	private CGMBloodGlucoseTargetsLookUpDTO mCGMBloodGlucoseTargetsLookUpDTO;
	/**
	 * All locks below are taken on this connector instance, so every holder of the same instance
	 * is serialized with this DAO.
	 */
	private IFileSystemConnector            mFileSystemConnector	= DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
	private String                          mOptionalFileName;
	
	public CGMBloodGlucoseTargetsLookUpDAO(String optionalFileName) {
		// A null or empty name falls back to "CGMBloodGlucoseTargetsLookUpDTO".
		this.mOptionalFileName = ((optionalFileName == null) || (optionalFileName.equals("") == true)) ? CGMBloodGlucoseTargetsLookUpDTO.class.getSimpleName()
				: optionalFileName;
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	/** Deletes the existing database file that is represented by this instance of the DAO. */
	public void Delete() {
		synchronized (this.mFileSystemConnector) {
			this.mFileSystemConnector.deleteFile(this.mOptionalFileName);
			this.mCGMBloodGlucoseTargetsLookUpDTO = null;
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
	public CGMBloodGlucoseTargetsLookUpDTO Read(String optionalPassPhrase, boolean mustEncrypt) {
		synchronized (this.mFileSystemConnector) {
			// The file is read only while the cache is empty, so passphrase and mustEncrypt are
			// ignored once a DTO is cached. A failed read leaves the cache null, and the next call
			// tries again.
			if (this.mCGMBloodGlucoseTargetsLookUpDTO == null) {
				try {
					this.mCGMBloodGlucoseTargetsLookUpDTO = (CGMBloodGlucoseTargetsLookUpDTO) this.mFileSystemConnector.read(this.mOptionalFileName, mustEncrypt,
							optionalPassPhrase);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				
				this.mFileSystemConnector.notifyAll();
			}
			return this.mCGMBloodGlucoseTargetsLookUpDTO;
		}
	}
	
	/**
	 * Caches the given DTO and writes it to the file represented by this DAO.
	 */
	public void Write(CGMBloodGlucoseTargetsLookUpDTO dto, String optionalPassPhrase, boolean mustEncrypt) {
		synchronized (this.mFileSystemConnector) {
			try {
				this.mFileSystemConnector.write(dto, this.mOptionalFileName, mustEncrypt, optionalPassPhrase);
				this.mCGMBloodGlucoseTargetsLookUpDTO = dto;
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			this.mFileSystemConnector.notifyAll();
		}
	}
}
