/*
 * Each mutating method changes the same builder in place and returns this, so calls can be
 * chained. ReturnString copies out the text as it stands at that moment.
 */
package com.selritra.android.core.wrappers;

import com.selritra.framework.IMutableString;

/**
 * IMutableString over a StringBuilder.
 */
public class MutableString implements IMutableString {

	private final StringBuilder builder = new StringBuilder();

	@Override
	public String GetClassName(){
		return this.getClass().getSimpleName();
	}

	@Override
	public IMutableString AppendString(String value){
		builder.append(value);
		return this;
	}

	@Override
	public IMutableString AppendInt(int value){
		// Appends the decimal text of the number, so AppendInt(-5) adds the two characters "-5".
		builder.append(value);
		return this;
	}

	@Override
	public IMutableString AppendLong(long value){
		builder.append(value);
		return this;
	}

	@Override
	public IMutableString AppendChar(char value){
		builder.append(value);
		return this;
	}

	@Override
	public IMutableString PrependString(String value){
		// Inserting at index 0 puts the value before the existing text: "bc" followed by
		// PrependString("a") gives "abc".
		builder.insert(0, value);
		return this;
	}

	/**
	 * Replaces the whole content with value.
	 */
	@Override
	public IMutableString SetMutableString(String value){
		builder.setLength(0);
		builder.append(value);
		return this;
	}

	@Override
	public String ReturnString(){
		return builder.toString();
	}

	@Override
	public int Length(){
		return builder.length();
	}
}
