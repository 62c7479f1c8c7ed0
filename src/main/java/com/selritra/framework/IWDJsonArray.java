package com.selritra.framework;

/**
 * A JSON array; values may be strings, numbers, booleans, IWDJsonArray or IWDJsonObject.
 */
public interface IWDJsonArray extends IWDObject {

	void Put(Object value);
	int Count();
	String ToJsonString();
}
