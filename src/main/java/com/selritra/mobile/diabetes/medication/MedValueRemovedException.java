/*
 * Domain exception that carries an optional message, returned by GetMessage. The no-argument
 * constructor leaves that message null.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.framework.exceptions.DomainException;

public class MedValueRemovedException extends DomainException
{
	private String message;

	public MedValueRemovedException() {}
	
	public MedValueRemovedException(String message)
	{
		this.message = message;
	}
	@Override	
	public String GetMessage() 
	{
		return this.message;
	}
}
