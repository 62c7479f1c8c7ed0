/*
 * Logging adapter that discards Debug calls and writes Print and Println text straight to standard
 * output, with no tag or level.
 */
package com.selritra.android.core.wrappers;

import com.selritra.framework.IWDLog;

public class WDLog implements IWDLog
{
	@Override
	public void Debug( String tag, String message )
	{
		// do nothing.
	}

	@Override
	public void Print( String string )
	{
		System.out.print( string );
	}

	@Override
	public void Println( String string )
	{
		System.out.println( string );
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
}
