package com.selritra.framework;

public interface IWDLog extends IWDObject {

	void Debug(String string, String string2);
	void Print(String string);
	void Println(String string);
}
