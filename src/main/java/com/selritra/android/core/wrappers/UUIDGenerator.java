/*
 * Supplies random version-4 UUID strings through java.util.UUID, in the standard hyphenated
 * 36-character form.
 */
package com.selritra.android.core.wrappers;

import com.selritra.framework.IUUIDGenerator;

import java.util.UUID;

public class UUIDGenerator implements IUUIDGenerator
{
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetRandomUUID()
	{
		return UUID.randomUUID().toString();
	}
}
