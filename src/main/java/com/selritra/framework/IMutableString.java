package com.selritra.framework;

/**
 * A growable string. The Append and Set methods return this string, so calls chain.
 */
public interface IMutableString extends IWDObject {

	IMutableString AppendString(String value);
	IMutableString AppendInt(int value);
	IMutableString AppendLong(long value);
	IMutableString AppendChar(char value);
	IMutableString PrependString(String value);
	IMutableString SetMutableString(String value);
	String ReturnString();
	int Length();
}
