/*
 * Supplies random UUIDs as strings, reached through IPlatformFactory.GetUUIDGenerator.
 */
package com.selritra.framework;

public interface IUUIDGenerator extends IWDObject {

	String GetRandomUUID();
}
