/*
 * Domain exception with an optional message. GetMessage returns the constructor string, or null
 * when none was given.
 */
package com.selritra.framework.exceptions;

public class InvalidBgCorrectionException extends DomainException {

	private String message;

	public InvalidBgCorrectionException() {
	}

	public InvalidBgCorrectionException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
