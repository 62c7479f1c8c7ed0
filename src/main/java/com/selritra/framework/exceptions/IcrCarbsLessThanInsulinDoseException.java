/*
 * Domain exception with an optional message. GetMessage returns the string passed to the
 * constructor, or null when built without one.
 */
package com.selritra.framework.exceptions;

public class IcrCarbsLessThanInsulinDoseException extends DomainException {

	private String message;

	public IcrCarbsLessThanInsulinDoseException() {
	}

	public IcrCarbsLessThanInsulinDoseException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
