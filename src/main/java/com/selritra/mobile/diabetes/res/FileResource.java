package com.selritra.mobile.diabetes.res;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * URLs of the static files (help guides, terms, privacy policy, label and QR images) the help and
 * login screens open, by file id. The files are served from the static content host.
 */
public final class FileResource {

	private FileResource() {
	}

	public static String getUrl(int fileId) {
		String staticContentUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
				.GetString("staticcontent_url");
		return staticContentUrl + "/StaticContent/en-US/Files/" + fileId;
	}
}
