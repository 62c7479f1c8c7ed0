package com.selritra.android.core.collections;

import com.selritra.framework.IWDJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IWDJsonObject over org.json; a nested IWDJsonArray or IWDJsonObject goes in as its JSON.
 */
public class WDJsonObject implements IWDJsonObject {

	private final JSONObject jsonObject = new JSONObject();

	@Override
	public String GetClassName(){
		return this.getClass().getSimpleName();
	}

	@Override
	public void Put(String key, Object value){
		try
		{
			jsonObject.put(key, ToJsonValue(value));
		}
		catch (JSONException e)
		{
			// org.json refuses only a null key or a non-finite number
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String ToJsonString(){
		return jsonObject.toString();
	}

	static Object ToJsonValue(Object value){
		if (value instanceof WDJsonArray)
		{
			return ((WDJsonArray) value).GetJsonArray();
		}
		if (value instanceof WDJsonObject)
		{
			return ((WDJsonObject) value).jsonObject;
		}
		return value == null ? JSONObject.NULL : value;
	}
}
