package com.selritra.framework;

/**
 * Root of every object the framework and the domain hand around.
 */
public interface IWDObject {

	String GetClassName();
}
