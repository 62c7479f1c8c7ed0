package com.selritra.android.core.collections;

import com.selritra.framework.IWDJsonArray;

import org.json.JSONArray;

/**
 * IWDJsonArray over org.json; a nested IWDJsonArray or IWDJsonObject goes in as its JSON.
 */
public class WDJsonArray implements IWDJsonArray {

	private final JSONArray jsonArray = new JSONArray();

	@Override
	public String GetClassName(){
		return this.getClass().getSimpleName();
	}

	@Override
	public void Put(Object value){
		jsonArray.put(WDJsonObject.ToJsonValue(value));
	}

	@Override
	public int Count(){
		return jsonArray.length();
	}

	@Override
	public String ToJsonString(){
		return jsonArray.toString();
	}

	JSONArray GetJsonArray(){
		return jsonArray;
	}
}
