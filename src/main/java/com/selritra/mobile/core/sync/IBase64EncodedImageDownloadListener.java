package com.selritra.mobile.core.sync;

import com.selritra.framework.IWDObject;

/**
 * Told when a Base64-encoded image starts and ends downloading.
 */
public interface IBase64EncodedImageDownloadListener extends IWDObject {

	void OnImageDownloadStart(IWDObject sender);
	void OnImageDownloadComplete(String image, IWDObject sender);
}
