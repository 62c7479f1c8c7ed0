/*
 * Supplies strings, colors, URLs and configuration lists to the framework from Android resources
 * and two JSON assets. The constructor parses resources.json into a static config shared by every
 * instance, and the list and lookup getters read its config object, falling back to an empty
 * collection, 0 or null when a key is absent. Portal and static content URLs come from
 * network/network_strings.txt through GetValueFromNetworkAssets. That call must run before
 * GetString or GetStringWithTrademark can return these URLs, unless a server base URL is stored.
 * String keys not handled specially resolve to string resources with product placeholders
 * replaced.
 */
package com.selritra.android.core.res;

import android.content.Context;
import android.content.res.Resources;

import com.selritra.framework.IIntList;
import com.selritra.framework.ILinkedStringDictionary;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ServerBaseUrlLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ServerBaseUrlLookUpDTO;
import com.selritra.platform.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceProvider implements IResourceProvider {
	private final Context context;
    public static String SVN_VERSION;
	public static String SHOULD_RESIZE;
	public static String PORTAL_URL;
	public static String STATIC_CONTENT_URL;
	/**
	 * Static, so the parse from the most recently constructed instance wins, and the field keeps
	 * its previous value when parsing throws.
	 */
	private static JSONObject resourceConfig;

	public ResourceProvider(Context context) {
		this.context = context;
		String json = loadJSONFromAsset(context, "resources.json");

		try {
			resourceConfig = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	  //get values from the assests 
		public static void GetValueFromNetworkAssets(Context context)
		{
			// Acts as a run-once guard: once the URLs are loaded, later calls skip reading the
			// asset.
			if(PORTAL_URL!=null)
				return; 
			String json = null;
			json = loadJSONFromAsset(context,"network/network_strings.txt");
			try {
				JSONObject json_val=new JSONObject(json);
				SVN_VERSION=json_val.getString("svn_revision");
				SHOULD_RESIZE=json_val.getString("should_resize");
				GetURLsFromNetworkAssets(context);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	  //get url values from the assests 
		public static void GetURLsFromNetworkAssets(Context context)
		{
			String json = null;
			json = loadJSONFromAsset(context,"network/network_strings.txt");
			try {
					JSONObject json_val=new JSONObject(json);
					// Default country used when no flag record exists or the record lacks the
					// selected country code; the code chosen selects the key inside portal_url and
					// staticcontent_url.
					String country = "us";
					FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null,false);
					if(flagManagerLookUpDTO != null)
					{
						country =  flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE","us");
					}
					PORTAL_URL=json_val.getJSONObject("portal_url").getString(country);
					STATIC_CONTENT_URL=json_val.getJSONObject("staticcontent_url").getString(country);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

	public String GetString(String key, String ignoredText,short ignoredValue1, short ignoredValue2, short ignoredValue3)
	{
		// The extra text and short arguments are not used, so the result is the same as
		// GetString(key).
		return GetString(key);
	}
	
	//get url values from the server lookup, or string resources with the product name filled in
	public  String GetString(String key) 
	{
		// Both URL keys prefer the stored server base URL, so when one is present portal_url and
		// staticcontent_url return the same value. Only when there is no DAO, record or URL do
		// they fall back to the asset-loaded static fields.
		if (key.equals("portal_url"))
		{
			ServerBaseUrlLookUpDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getServerBaseUrlLookUpDAO();
			if (dao != null) {
				ServerBaseUrlLookUpDTO dto = dao.Read(null, false);
				if (dto != null) {
					String strURL = dto.BaseUrl;
					if(strURL != null)
					{
						return strURL;
					}
				}
			}
			return PORTAL_URL;
		}
		else if (key.equals("staticcontent_url"))
		{
			ServerBaseUrlLookUpDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getServerBaseUrlLookUpDAO();
			if (dao != null) {
				ServerBaseUrlLookUpDTO dto = dao.Read(null,false);
				if(dto != null)
				{
					String strURL = dto.BaseUrl;
					if (strURL != null) {
						return strURL;
					}
				}
			}
			return STATIC_CONTENT_URL;
		}

		int nResourceIndentifier = GetResourceIdentifier(key, "string", context.getPackageName());
		// Identifier 0 means there is no string resource with that name, so the key itself is used
		// as the text, still with $PRODUCT replaced by the application name.
		if(nResourceIndentifier == 0)
		{
			return key.replace("$PRODUCT", context.getString(R.string.global_label_APPLICATION_NAME));
		}
		return context.getString(nResourceIndentifier).replace("$PRODUCT",context.getString(R.string.global_label_APPLICATION_NAME));
	}

	public String GetStringWithTrademark(String key)
	{
		// Unlike GetString, these keys skip the server lookup and return only the asset-loaded
		// values.
		if (key.equals("portal_url")) {
			return PORTAL_URL;
		}
		else if (key.equals("staticcontent_url")) {
			return STATIC_CONTENT_URL;
		}

		int nResourceIndentifier = GetResourceIdentifier(key, "string", context.getPackageName());
		if(nResourceIndentifier == 0)
		{
			return key.replace("$PRODUCTTRADEMARK", context.getString(R.string.global_label_APPLICATION_NAME_REGISTERED_MARK));
		}
		return context.getString(nResourceIndentifier).replace("$PRODUCTTRADEMARK",context.getString(R.string.global_label_APPLICATION_NAME_REGISTERED_MARK));
	}
	
	//load the data from assests
	public static String loadJSONFromAsset(Context context, String servertype){
		String json = null;
		try {
			InputStream is = context.getAssets().open(servertype);
			// The whole asset is read into one buffer sized by available() and then decoded as
			// UTF-8; an IOException yields null instead of text.
			int size = is.available();
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();
		    json = new String(buffer, StandardCharsets.UTF_8);
		    } catch (IOException e) {
		        e.printStackTrace();
		        return null;
		    }
		    return json;
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public ILinkedStringDictionary GetClientHomeCardList() {
		ILinkedStringDictionary list =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateLinkedStringDictionary();

		try {
			JSONObject jsonObject = resourceConfig.getJSONObject("config").getJSONObject("client_home_card_list");
			Iterator<String> it = jsonObject.keys();
			// Each key and string value of client_home_card_list is added in the order the keys
			// iterator yields them; a missing section leaves the list empty.
			while(it.hasNext()) {
				String key = it.next();
				Object obj = jsonObject.get(key);
				list.AddItem(key,(String)obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public String GetColorHexValue(String colorName) {
		int colorId = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
		String colorValue = "";
		if ( colorId != 0 ) {
			colorValue = context.getResources().getString(colorId);
			// A nine-character value has the form #AARRGGBB, so the alpha pair is dropped:
			// #FF112233 becomes #112233, while shorter values pass through unchanged.
			if ( colorValue.length() == 9 )
				colorValue = colorValue.replaceFirst("#..", "#");
		}
		return colorValue;
	}

	public IStringDictionary GetCssVarsDictionary() {
		return null;
	}

	public int GetElogEntryItemId(String itemName) {
		try {
			JSONObject jsonObject = resourceConfig.getJSONObject("config").getJSONObject("elog_entry_order");
			// Returns the number stored under itemName in elog_entry_order, or 0 when the section
			// or the key is missing.
			return jsonObject.getInt(itemName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * File names and paths resolve through the same lookup as strings.
	 */
	public String GetFileName(String key) {
		return GetString(key);
	}

	public String GetFilePath(String key) {
		return GetString(key);
	}

	public IIntList GetHiddenFeatureIdList() {
		IIntList list =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
		try {
			// The ids in hidden_feature_id_list are copied in array order; a JSON error stops the
			// copy and returns whatever was added so far.
			JSONArray jarray  = resourceConfig.getJSONObject("config").getJSONArray("hidden_feature_id_list");
			for(int i=0;i< jarray.length();i++){
				list.AddItem(jarray.getInt(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public IStringDictionary GetLearingLibraryItemIdAndImageNameDictionary() {
		IStringDictionary imageNamesDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringDictionary();
		try {
			JSONObject jsonObject = resourceConfig.getJSONObject("config").getJSONObject("learing_library_item_id_and_image_name");
			Iterator<String> it = jsonObject.keys();
			while(it.hasNext()) {
				String key = it.next();
				Object obj = jsonObject.get(key);
				imageNamesDictionary.AddItem(key,(String)obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imageNamesDictionary;
	}

	public IIntList GetLogbookEntryOrderList() {
		IIntList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
		try {
			// When the application type is 7, the order list depends on the patient: the patient's
			// disease combination id, as a string, selects an array under
			// logbook_entry_type_order_list. Otherwise that entry is itself the array.
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7){
				PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
				String strDiseaseType = PlatformFactoryLocator.GetPlatformFactory().CreateStringService().GetStringValueOfInt(patient.DiseaseCombinationID);
				JSONObject jsonObject = resourceConfig.getJSONObject("config").getJSONObject("logbook_entry_type_order_list");
				Iterator<String> it = jsonObject.keys();
				while(it.hasNext()) {
					String key = it.next();
					if ( key.equalsIgnoreCase(strDiseaseType)) {
						JSONArray jarray  = jsonObject.getJSONArray(strDiseaseType);
						for(int i=0;i< jarray.length();i++){
							list.AddItem(jarray.getInt(i));
						}
					}
				}
			}else{
				JSONArray jarray  = resourceConfig.getJSONObject("config").getJSONArray("logbook_entry_type_order_list");
				for(int i=0;i< jarray.length();i++){
					list.AddItem(jarray.getInt(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public int GetResourceIdentifier(String name, String type, String packageName) {

		// A null name short-circuits to 0, the same value getIdentifier returns for an unknown
		// name, so callers only need to test for 0.
		if(name == null){
			return  0;
		}
		
		Resources res = context.getResources();
		try {
			return res.getIdentifier(name, type, packageName);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("String resource " + name + " is not exists..");
			return 0;
		}
	}

	public String GetValidationRegex(String aValidationRegexKey) {
		try {
			JSONObject jsonObject = resourceConfig.getJSONObject("config").getJSONObject("validation_regex");
			// Returns the regex text stored under the key in validation_regex, or null when the
			// section or the key is absent.
			return (String) jsonObject.get(aValidationRegexKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

}
