/*
 * Sends one GET or POST described by a NetRequestDTO and turns the outcome into a NetResponseDTO,
 * never letting an exception escape to the caller. serveRequest is the entry point: it rejects
 * operation types other than 0 and 1, otherwise executeRequest rewrites portal URLs, opens the
 * connection, applies headers chosen by destination, writes any body and dispatches on the
 * response code. Success bytes land in Response, while every failure is encoded as a JSON
 * FailureResponseDTO in the Error bytes. executeRequest may overwrite the caller's netRequest.Url
 * and RequestString.
 */
package com.selritra.android.core.net;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.utils.Crypto;
import com.selritra.android.core.utils.IOUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.sync.dtos.FailureResponseDTO;
import com.selritra.mobile.core.sync.dtos.HttpHeaderDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnector {

	private static final String TAG = "HttpConnector";

	/**
	 * Built once in the constructor and set on every HTTPS connection this instance opens, so all
	 * its HTTPS requests share one factory.
	 */
	private final SSLSocketFactory sslSocketFactory;

	// ===========================================================
	// Constructors
	// ===========================================================

	public HttpConnector() {
		sslSocketFactory = Crypto.newSSLSocketFactory();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private NetResponseDTO handleUnauthorized(HttpURLConnection con)
			throws IOException {
		// The error body is read first; if it parses as JSON with a "Message" string that replaces
		// the reason, otherwise the raw body is reported unchanged, with failure type 1.
		String reason = IOUtils.toStringUsingReader(con.getErrorStream());
		JSONObject jobj;
		try {
			jobj = new JSONObject(reason);
			reason = jobj.getString("Message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildFailureResponse(reason, 1);
	}

	/**
	 * Same parsing as handleUnauthorized, but 503 itself is passed on as the failure type.
	 */
	private NetResponseDTO handleServiceUnavailable(HttpURLConnection con)
			throws IOException {
		String reason = IOUtils.toStringUsingReader(con.getErrorStream());
		JSONObject jobj;
		try {
			jobj = new JSONObject(reason);
			reason = jobj.getString("Message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return buildFailureResponse(reason, 503);
	}

	/**
	 * Response is left null; callers tell a failure by Error being set, which holds the
	 * FailureResponseDTO JSON encoded with the platform default charset.
	 */
	private NetResponseDTO buildFailureResponse(String msg, int failureType) {
		NetResponseDTO netResponse = new NetResponseDTO();

		FailureResponseDTO error = new FailureResponseDTO();
		error.Type = failureType;
		error.Message = msg;
		netResponse.Error = JSONHelper.GetJSONString(error).getBytes();

		return netResponse;
	}

	/**
	 * Called only for HTTP 200. A POST body goes through applyResponseHeaders, which decides
	 * between Response and Error, while a GET body is always stored as Response and the request
	 * string is returned as SuggestedFileName.
	 */
	private NetResponseDTO readResponse(HttpURLConnection con,
			NetRequestDTO netRequest) throws IOException {
		NetResponseDTO netResponse = new NetResponseDTO();

		// 1 = POST, 0 = GET
		if (netRequest.HttpOperationType == 1) {
			byte[] bytes = IOUtils
					.toByteArrayUsingReader(con.getInputStream());

			applyResponseHeaders(con, netResponse, bytes, netRequest);
		} else if (netRequest.HttpOperationType == 0) {
			byte[] bytes = IOUtils.toByteArrayUsingOutputStream(con
					.getInputStream());
			netResponse.Response = bytes;
			netResponse.SuggestedFileName = netRequest.RequestString;
		}

		return netResponse;
	}

	private void applyResponseHeaders(HttpURLConnection con,
			NetResponseDTO netResponse, byte[] bytes, NetRequestDTO netRequest) {
		// Even on HTTP 200 the body counts as success only if a Status header equals "SUCCESS" or
		// "200 OK", ignoring case; with no Status header the same bytes are placed in Error and
		// the request is logged.
		String status = con.getHeaderField("Status");
		if (status != null
				&& (status.equalsIgnoreCase("SUCCESS") || status
						.equalsIgnoreCase("200 OK"))) {
			netResponse.Response = bytes;
		} else {
			RemoteLogger.i(TAG,"Request: " + con.getURL() + " success is not set in header");

			netResponse.Error = bytes;
		}

		// Only LatestBuildId is passed back, as a one-entry header list; all other response
		// headers are dropped.
		String latestBuildId = con.getHeaderField("LatestBuildId");
		if (latestBuildId != null) {
			HttpHeaderDTO dto = new HttpHeaderDTO();
			dto.HeaderKey = "LatestBuildId";
			dto.HeaderValue = latestBuildId;

			IWDObjectList list = new WDObjectList();
			list.AddItem(dto);

			netResponse.ResponseHttpHeaderList = list;
		}

	}

	/**
	 * Does the real work for serveRequest: portal URL rewrite, connection setup, headers, body,
	 * then response-code dispatch. Any exception falls into the catch blocks at the end, so the
	 * method returns a failure DTO rather than throwing, and returns null when the code is below
	 * 400 but not 200.
	 */
	private NetResponseDTO executeRequest(NetRequestDTO netRequest) {
		HttpURLConnection con = null;
		NetResponseDTO netResponse = null;

		try {

			// The lookup result is only logged; the request goes ahead either way, and a
			// resolution failure during the real connection is what reaches the
			// UnknownHostException handler below.
			InetAddress.getByName(new URL(netRequest.Url).getHost());
			RemoteLogger.i(TAG,"Request processed: " + netRequest.Url);
		} catch (UnknownHostException exception) {

			RemoteLogger.i(TAG,"Unknown host: " + netRequest.Url);
		} catch (MalformedURLException exception) {

			RemoteLogger.i(TAG,"Malformed URL: " + netRequest.Url);
		}

		try {

			// Append the application language to portal requests
			if(netRequest.Url.contains(NetRequestTypes.PORTAL_URL)) {
				StringBuffer url = new StringBuffer(netRequest.Url);
				FlagManagerLookUpDTO criteria =DataAccessObjectFactoryLocator.
						getDataAccessObjectFactory().
						getFlagManagerLookUpDAO().Read(null, false);
				if(criteria != null){
					if(!netRequest.Url.contains("lang=")) {
					String langcode = criteria.GetString("Flag_APPICATION_LANGUAGE_CODE","en");
					if (netRequest.Url.contains("?")) {
						url.append("&");
					} else
						{
							url.append("?");
						}

						url.append("lang=");
						url.append(langcode);

						//EntrySourceID processing - start
						if(netRequest.ContentType==1)
						{
							// RequestString must be valid JSON here; a parse error jumps to the
							// outer catch and becomes a type 5 failure. This move happens only
							// together with the language append, so a URL already holding "lang="
							// keeps EntrySourceID in the body.
							JSONObject jsonObject = new JSONObject(netRequest.RequestString);
							if(jsonObject.has("EntrySourceID"))
							{
								url.append("&EntrySourceID=");// Move EntrySourceID from the JSON payload to the query string
								url.append(jsonObject.getString("EntrySourceID"));
								jsonObject.remove("EntrySourceID");//EntrySourceID to be removed from the request
								netRequest.RequestString=jsonObject.toString();
							}
						}
						//EntrySourceID processing - end

						netRequest.Url =url.toString();
					}
				}
			}

			URL url = new URL(netRequest.Url);

			// The scheme is chosen by string prefix, so only URLs starting with "https" get the
			// shared SSL socket factory.
			if (url.toString().startsWith("https")) {
				HttpsURLConnection httpsCon = (HttpsURLConnection) url
						.openConnection();

				con = httpsCon;
				httpsCon.setSSLSocketFactory(sslSocketFactory);
			} else {
				con = (HttpURLConnection) url.openConnection();
			}

			// The prepared header list is applied only to portal URLs and must be non-null there.
			// Entries or values that are null are skipped, and for ContentType 1 CONTENT-TYPE is
			// left out because addFilePart sets a multipart type carrying its boundary.
			if(netRequest.Url.contains(NetRequestTypes.PORTAL_URL)) {
				for (int xCntr = 0; xCntr < netRequest.RequestHttpHeaderList
						.Count(); xCntr++) {
					HttpHeaderDTO header = (HttpHeaderDTO) netRequest.RequestHttpHeaderList
							.GetItem(xCntr);
					if (header == null) {
						continue;
					}

					String value = header.HeaderValue;
					if (value == null) {
						continue;
					}

					if (netRequest.ContentType == 1 &&
							"CONTENT-TYPE".equals(header.HeaderKey)) {
						continue;
					}

					con.setRequestProperty(header.HeaderKey, value);
				}
			}

			//If qualified for 'Nutrtionix' - start
			else if(netRequest.Url.contains("https://trackapi.nutritionix.com/v2/search/instant")){
				// Non-portal endpoints get no header list; the matched third-party URLs instead
				// get their own credential or referer headers, read from access details or a
				// stored token record.
				AccessDetailsLookUpDTO accesslookupdto =
		 DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetAccessDetails();
			con.setRequestProperty("x-app-id", accesslookupdto.NutritionixAppId);
			con.setRequestProperty("x-app-key", accesslookupdto.NutritionixAppKey);
			con.setRequestProperty("CONTENT-TYPE", "application/json");
			}
			//If qualified for 'Nutrtionix' - end
			//If qualified for 'FatSecret' - start
			else if(netRequest.Url.contains("https://platform.fatsecret.com/rest/server.api")){
			con.setRequestProperty("Authorization", "Bearer " + DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
					.getFatSecretAccessTokenLookUpDAO().Read(null, false).AccessToken);
			}
			//If qualified for 'FatSecret' - end
			//Smartystreets referer URL - start
			else if(netRequest.Url.contains("https://us-autocomplete-pro.api.smartystreets.com/lookup?")){
				AccessDetailsLookUpDTO accessDetailsLookUpDTO =
                		 DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                		 GetDiabetesQueryEnricher().GetAccessDetails();
				con.setRequestProperty("Referer", accessDetailsLookUpDTO.SmartyStreetRefererURL);
			}
			//Smartystreets referer URL - end

			// 0 = GET, 1 = POST
			if (netRequest.HttpOperationType == 0) {

				con.setRequestMethod("GET");
			} else if (netRequest.HttpOperationType == 1) {
				// Any exception while building or writing the body is passed on to the outer
				// catch, which reports it as a failure response.
				try{
					// Starts empty so that a null RequestString posts an empty body with
					// CONTENT-LENGTH 0.
					String RequestString = "";
			con.setRequestMethod("POST");

			con.setDoOutput(true);
			con.setDoInput(true);

					// After two keys are removed, the value of the last key the iterator returns
					// is taken as the path of the file to upload. For example,
					// {"CRUDOperation":1,"Photo":"/data/a.jpg"} uploads /data/a.jpg; an object
					// left empty makes getString("") throw, which ends as a failure.
					if (netRequest.ContentType == 1) {
						JSONObject jobject = new JSONObject(netRequest.RequestString);

						if (jobject.has("CRUDOperation")) {
							jobject.remove("CRUDOperation");
						}
						if(jobject.has("IsTextMessagesTermsAndConditionsAgreedDateTime"))
						{
							jobject.remove("IsTextMessagesTermsAndConditionsAgreedDateTime");
						}

						// The last remaining key holds the path of the file to upload
						Iterator<String> key = jobject.keys();
						while(key.hasNext())
						{
							RequestString = key.next();
						}
						RequestString = jobject.getString(RequestString);
						File uploadfile = new File(RequestString);
						addFilePart(uploadfile, con);

					} else {

						if(netRequest.RequestString != null){
							RequestString = netRequest.RequestString;
						}
					// The length is counted in bytes of the default charset, matching how the
					// string is encoded here.
					con.setRequestProperty("CONTENT-LENGTH", Integer
							.toString(RequestString.getBytes().length));
					IOUtils.toOutputStream(RequestString, con.getOutputStream());
				}
						}catch (Exception e)
				{
					throw e;
				}
			}

			// Reading the code completes the exchange, so the body must already be fully written
			// and closed by this point.
			int responseCode = con.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_UNAUTHORIZED)
				RemoteLogger.i(TAG,"Request: "+ netRequest.Url+" Response code: " + responseCode);

			// DynamicUrlDTO requests skip the 401 and 503 handlers and fall to the last branch,
			// giving a type 5 message such as "401-Unauthorized".
			if (responseCode == HttpURLConnection.HTTP_OK) {
				netResponse = readResponse(con, netRequest);
			} else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
					&& !netRequest.RequestType.equals("DynamicUrlDTO")) {
				netResponse = handleUnauthorized(con);
			} else if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE
					&& !netRequest.RequestType.equals("DynamicUrlDTO")) {
				netResponse = handleServiceUnavailable(con);
			} else if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
				String msg = responseCode + "-" + con.getResponseMessage();
				netResponse = buildFailureResponse(msg, 5);
			}
		} catch(UnknownHostException uhe) {
			uhe.printStackTrace();
			// A DNS failure during the request is reported with type 4.
			String msg = "Network not reachable, DNS look up failed!";
			netResponse =buildFailureResponse(msg, 4);
			RemoteLogger.i(TAG,"While trying to hit " + netRequest.Url + " network is not reachable, DNS look up failed");
		} catch (Exception e) {
			e.printStackTrace();

			// If a connection exists its code is queried once more, so a 401 that surfaced as an
			// exception still goes through handleUnauthorized. Every other case gives type 5 with
			// "Exception" joined to the message without a space, and a throw from the query itself
			// gives the same result.
			try {
				if (con != null ) {
					int responseCode = con.getResponseCode();
					if(responseCode == 401 && !netRequest.RequestType.equals("DynamicUrlDTO")){
						netResponse = handleUnauthorized(con);
						RemoteLogger.i(TAG,"Request URL " + netRequest.Url + " is throwing error 401");

					}else {
						netResponse = buildFailureResponse(
								("Exception" + e.getMessage()), 5);
						RemoteLogger.i(TAG,"Request URL " + netRequest.Url + " Error: " + e.getMessage());
					}
				}else {
					netResponse = buildFailureResponse(
							("Exception" + e.getMessage()), 5);
					RemoteLogger.i(TAG,"Request URL " + netRequest.Url + " Error: " + e.getMessage());
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				netResponse = buildFailureResponse(
						("Exception" + e.getMessage()), 5);
				RemoteLogger.i(TAG,"Request URL " + netRequest.Url +" Error: " +e.getMessage());
			}
		}

		return netResponse;
	}

	/**
	 * Writes a multipart body with a single part named "picture", copying the file in 4 KB chunks.
	 * The content type with a fresh random boundary must be set before getOutputStream, because
	 * request headers can no longer change once output starts.
	 */
	public void addFilePart(File uploadFile,HttpURLConnection connection) throws IOException
	{

		String boundary = UUID.randomUUID().toString();

		connection.setRequestProperty("CONTENT-TYPE", "multipart/form-data; boundary=" + boundary);

		OutputStream out = connection.getOutputStream();
		PrintWriter writer = new PrintWriter(new OutputStreamWriter(out),true);

		// File part header
		writer.append("--" + boundary).append("\r\n");
		writer.append("Content-Disposition: form-data; name=\"picture\"; filename=\"image.jpg\"").append("\r\n");
		writer.append("Content-Type: image/jpg").append("\r\n");
		writer.append("Content-Transfer-Encoding: binary").append("\r\n");
		writer.append("\r\n");
		// Flushing here keeps the text part header ahead of the raw file bytes, which go straight
		// to the underlying stream.
		writer.flush();

		FileInputStream imageFis = new FileInputStream(uploadFile);
		try {
			byte[] imageByteArray = new byte[4096];
			int len;
			while((len = imageFis.read(imageByteArray)) != -1) {
				out.write(imageByteArray,0,len);
			}
			out.flush();
		} finally {
			imageFis.close();
		}
		writer.append("\r\n");
		writer.flush();

		// Closing boundary
		writer.append("--" + boundary + "--").append("\r\n");

		// Closing the writer also closes the connection output stream, which ends the body before
		// the response code is read.
		writer.close();
	}

	/**
	 * Attaches the request to the response so the receiver can match them, and returns null only
	 * when executeRequest produced no response.
	 */
	public NetResponseDTO serveRequest(NetRequestDTO netRequest) {
		NetResponseDTO netResponse = null;

		// Only GET (0) and POST (1) are supported
		if (netRequest.HttpOperationType == 0
				|| netRequest.HttpOperationType == 1) {
			netResponse = executeRequest(netRequest);
		} else {
			String msg = "Unsupported Http Operation";
			netResponse = buildFailureResponse(msg, 5);
			RemoteLogger.i(TAG,"Request URL " + netRequest.Url + " " + msg);
		}

		if (netResponse !=null) {
			netResponse.NetRequest = netRequest;
		}

		return netResponse;
	}
}
