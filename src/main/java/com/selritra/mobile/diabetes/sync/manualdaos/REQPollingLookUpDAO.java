package com.selritra.mobile.diabetes.sync.manualdaos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.REQPollingDTO;

/**
 * Persists a single REQPollingDTO as one file, named by mOptionalFileName, through the file system
 * connector.
 */
public class REQPollingLookUpDAO implements IWDObject {


	private final IFileSystemConnector mFileSystemConnector;
	
	private final String mOptionalFileName;
	
	public REQPollingLookUpDAO(String optionalFileName) {
		
		mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		
		// A null or empty name falls back to "REQPollingDTO", so every instance built without a
		// name reads and writes the same file.
		if (optionalFileName == null || optionalFileName.equals("")) {
			this.mOptionalFileName = REQPollingDTO.class.getSimpleName();
		} else {
			this.mOptionalFileName = optionalFileName;
		}

	}

	
	

	/**
	 * Deletes the related object file from file system connector
	 */
	public void Delete() {
		
		// Locks on the connector object itself, so instances holding the same connector never
		// touch files at the same time. notifyAll must run while the lock is held, or Java throws
		// IllegalMonitorStateException.
		synchronized (mFileSystemConnector) {

		    mFileSystemConnector.deleteFile(mOptionalFileName);
		    
		    mFileSystemConnector.notifyAll();
		    
		
		}

	}

    @Override
    public String GetClassName() {

        return this.getClass().getSimpleName();

    }


	/**
	 * Checks the availability of the related object file within file system connector
	 * 
	 * @return True if the related file is found within file system connector. False otherwise.
	 */
	public boolean IsAvailable() {
		
		boolean retVal;
		synchronized (mFileSystemConnector) {

			retVal = mFileSystemConnector.isFileExists(mOptionalFileName);
			
		     mFileSystemConnector.notifyAll();
		
		}
		
		return retVal;
		
	}
	

	/**
	 * Reads the related object from the file system
	 * 
	 * @param optionalContext context passed on to the file system connector
	 * @param isEncryptionNeeded whether the stored file is encrypted
	 * @return the <strong>REQPollingDTO</strong> from local file system, or null if reading fails
	 */	
	public REQPollingDTO Read(String optionalContext, boolean isEncryptionNeeded) {
		
		synchronized (mFileSystemConnector) {

		    
		    REQPollingDTO retVal = null;
			// A read failure is printed and swallowed, and the method returns null, the same
			// result as an unreadable file.
			try {
			    
			    retVal = (REQPollingDTO) mFileSystemConnector.read(mOptionalFileName, isEncryptionNeeded, optionalContext);
			    
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mFileSystemConnector.notifyAll();
		
			return retVal;
		}
		
	}

	/**
	 * 
	 * Writes a <strong>REQPollingDTO</strong> to file system connector 
	 * 
	 * @param message the <strong>REQPollingDTO</strong> to write into local file system 
	 * @param optionalContext context passed on to the file system connector
	 * @param isEncryptionNeeded whether the file is to be encrypted
	 */
	public void Write(REQPollingDTO message , String optionalContext, boolean isEncryptionNeeded) {

		synchronized (mFileSystemConnector) {
		    
			// A write failure is printed and swallowed, so the caller cannot tell whether the file
			// was written.
			try {
			    mFileSystemConnector.write(message, mOptionalFileName, isEncryptionNeeded, optionalContext);
			    
			} catch (Exception e) {
				e.printStackTrace();		
			}
			
		     mFileSystemConnector.notifyAll();
		
		}
		
	}

	
}
