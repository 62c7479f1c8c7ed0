/*
 * Describes one file to fetch: its name, target folder, download address, the request type it
 * belongs to, and optionally the downloaded bytes. clone copies the four strings by reference and
 * gives the copy its own byte array. equals and hashCode compare only the four strings and ignore
 * the content. DeepCloneEntity and CompareEntity expose clone and equals through the Entity
 * interface.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FileDownloadDTO extends DataObject implements Cloneable{

	private static final long serialVersionUID = ObjectStreamClass.lookup(FileDownloadDTO.class).getSerialVersionUID();

	public static final String TAG = "FileDownloadDTO";
	public static final String EVENT_ID = "FileDownloadDTO";
	public String CRUDOperation = "U";	
	
	public String FileName;
	public String FolderPath;
	public String DownloadUrl;
	public String EnclosedRequestType;
	public byte[] FileContentBytes;

	/**
	 * Clones the implemented type
	 * @throws CloneNotSupportedException
	 */
	@Override
	public FileDownloadDTO clone() throws CloneNotSupportedException {
		FileDownloadDTO aClone = new FileDownloadDTO();

		aClone.FileName = this.FileName;
		aClone.FolderPath = this.FolderPath;
		aClone.DownloadUrl = this.DownloadUrl;
		aClone.EnclosedRequestType = this.EnclosedRequestType;
		
		// A null array stays null in the clone; otherwise the array clone makes a new array of the
		// same length, so later writes into either buffer do not change the other.
		if(this.FileContentBytes != null)
		{
			aClone.FileContentBytes = this.FileContentBytes.clone();
		}

		return aClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// FileContentBytes is left out here to match equals, which also skips it; adding the array
		// to only one of the two would break the rule that equal objects share a hash.
		result = prime * result + ((FileName == null) ? 0 : FileName.hashCode());
		result = prime * result + ((FolderPath == null) ? 0 : FolderPath.hashCode());
		result = prime * result + ((DownloadUrl == null) ? 0 : DownloadUrl.hashCode());
		result = prime * result + ((EnclosedRequestType == null) ? 0 : EnclosedRequestType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FileDownloadDTO other = (FileDownloadDTO) obj;
		if (FileName == null) {
			if (other.FileName != null)
				return false;
		} else if (!FileName.equals(other.FileName))
			return false;
		if (FolderPath == null) {
			if (other.FolderPath != null)
				return false;
		} else if (!FolderPath.equals(other.FolderPath))
			return false;
		if (DownloadUrl == null) {
			if (other.DownloadUrl != null)
				return false;
		} else if (!DownloadUrl.equals(other.DownloadUrl))
			return false;
		if (EnclosedRequestType == null) {
			if (other.EnclosedRequestType != null)
				return false;
		} else if (!EnclosedRequestType.equals(other.EnclosedRequestType))
			return false;
		return true;
	}
}
