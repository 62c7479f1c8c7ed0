/*
 * Domain exception with an optional message, and a base for several exceptions. GetMessage returns
 * the constructor string or null.
 */
package com.selritra.framework.exceptions;

public class InvalidDataException extends DomainException {

	private String message;

	public InvalidDataException() {
	}

	public InvalidDataException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
