package com.selritra.framework;

/**
 * A JSON object; values may be strings, numbers, booleans, IWDJsonArray or IWDJsonObject.
 */
public interface IWDJsonObject extends IWDObject {

	void Put(String key, Object value);
	String ToJsonString();
}
