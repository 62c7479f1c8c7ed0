/*
 * Logging sink with tagged debug messages and plain print and println output.
 */
package com.selritra.framework;

public interface IWDLog extends IWDObject {

	void Debug(String tag, String message);
	void Print(String string);
	void Println(String string);
}
