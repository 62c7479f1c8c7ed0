/*
 * Builds the header list for each request from header DTOs cached in static fields, so they are
 * filled once and reused until clearCachedHeaders empties them. Portal requests get the access and
 * CSRF tokens plus app and device details, with the token values read again on every build, while
 * other requests get only the JSON content type. Both public methods are synchronized on the
 * class, so a build never sees half-cleared caches. A ProtocolVersion header from the request is
 * appended last unless the list already reports one.
 */
package com.selritra.android.core.net;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.CommonDataAccessObjectFactoryLocator;
import com.selritra.mobile.core.sync.dtos.HttpHeaderDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;

public class HttpHeaderBuilder {
	
	/**
	 * Portal and external lists, both filled by initCachedHeaders.
	 */
	private static WDObjectList portalHeaders;
	private static WDObjectList externalHeaders;
	/**
	 * Kept apart from portalHeaders so that build can update their values in place on the objects
	 * already added to that list.
	 */
	private static HttpHeaderDTO accessTokenHeader;
	private static HttpHeaderDTO csrfTokenHeader;	
	public static final String STANDARD_HEADER_VALUE = "application/json";	
	
	private static String getAccessToken() {		
		return CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken();
	}	
	
	private static String getCsrfToken() {		
	    return CommonDataAccessObjectFactoryLocator.getCommonDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadCSRFToken();
	}
		
	/**
	 * Replaces netRequest.RequestHttpHeaderList with a fresh list; HttpConnector reads it only for
	 * portal URLs.
	 */
	public static synchronized void build(NetRequestDTO netRequest) {
				
		// If any cache is missing, every cache is rebuilt; clearCachedHeaders nulls the tokens, so
		// the next call always lands here.
		if(accessTokenHeader == null || csrfTokenHeader== null || portalHeaders== null || externalHeaders==null) {
			initCachedHeaders();
		}
		
		IWDObjectList headerList = new WDObjectList();
		
			// The portal check here uses startsWith, while HttpConnector uses contains on the same
			// constant.
			if ((netRequest.Url.startsWith(NetRequestTypes.PORTAL_URL)) || netRequest.Url.contains("api-test.example")) {

				// Refresh the tokens before each portal request
				accessTokenHeader.HeaderValue = getAccessToken();				
				csrfTokenHeader.HeaderValue = getCsrfToken();				
							
			headerList.ClearAndAdd(portalHeaders);
		} else {
			headerList.ClearAndAdd(externalHeaders);
		}
		netRequest.RequestHttpHeaderList = headerList;			
		
		HttpHeaderDTO header = new HttpHeaderDTO();
		header.HeaderKey = "ProtocolVersion";
		header.HeaderValue = netRequest.ProtocolVersion;
		
		// The header is added only when IndexOfObject reports it absent.
		if(netRequest.RequestHttpHeaderList.IndexOfObject(header) == -1) {
			netRequest.RequestHttpHeaderList.AddItem(header);
		}
	}

	/**
	 * Creates new lists instead of reusing the old ones; the order of AddItem calls is the order
	 * the headers are sent.
	 */
	private static void initCachedHeaders(){
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

		portalHeaders = new WDObjectList();
		externalHeaders = new WDObjectList();

		accessTokenHeader = new HttpHeaderDTO();
		accessTokenHeader.HeaderKey = "X-AccessToken";
		accessTokenHeader.HeaderValue = getAccessToken();
		portalHeaders.AddItem(accessTokenHeader);

		csrfTokenHeader = new HttpHeaderDTO();
		csrfTokenHeader.HeaderKey = "X-CSRFToken";
		csrfTokenHeader.HeaderValue =  getCsrfToken();
		portalHeaders.AddItem(csrfTokenHeader);

		HttpHeaderDTO header = new HttpHeaderDTO();
		header.HeaderKey = "ApplicationId";
		header.HeaderValue = "2";
		portalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "CurrentBuildId";
		header.HeaderValue = Integer.toString(mobilePlatformFactory.GetCurrentAppBuildId());
		portalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "MakeModel";
		header.HeaderValue = mobilePlatformFactory.GetDeviceMakeModel();
		portalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "DeviceId";
		header.HeaderValue = mobilePlatformFactory.GetDeviceId();
		portalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "Resolution";
		header.HeaderValue = mobilePlatformFactory.GetDeviceResolution();
		portalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "OSVersion";
		header.HeaderValue = mobilePlatformFactory.GetOsVersion();
		portalHeaders.AddItem(header);

		// The content type header is shared by portal and external requests
		header = new HttpHeaderDTO();
		header.HeaderKey = "CONTENT-TYPE";
		header.HeaderValue = STANDARD_HEADER_VALUE;
		portalHeaders.AddItem(header);
		externalHeaders.AddItem(header);

		header = new HttpHeaderDTO();
		header.HeaderKey = "ClientVersion";
		header.HeaderValue = mobilePlatformFactory.GetAppVersion();
		portalHeaders.AddItem(header);

	}

	/**
	 * Empties both lists and drops the token headers, so the next build re-reads tokens and device
	 * details.
	 */
	public static synchronized void clearCachedHeaders() {
		if (portalHeaders != null) {
			portalHeaders.RemoveAll();
		}
		if (externalHeaders != null) {
			externalHeaders.RemoveAll();
		}
		accessTokenHeader = null;
		csrfTokenHeader = null;
	}
}
