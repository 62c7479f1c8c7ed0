/*
 * Runtime type checks: whether two entities share a type, or whether an object matches a class
 * given as a string.
 */
package com.selritra.framework;

public interface IRuntimeTypeIdentifier extends IWDObject {

	boolean CompareTypes(Entity o1, Entity o2);
	boolean IsTypeOf(IWDObject obj, String classInfo);
}
