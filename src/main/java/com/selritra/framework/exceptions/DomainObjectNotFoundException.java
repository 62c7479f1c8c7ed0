/*
 * Domain exception with an optional message. GetMessage returns the constructor string, or null
 * when none was given.
 */
package com.selritra.framework.exceptions;

public class DomainObjectNotFoundException extends DomainException {

	private String message;

	public DomainObjectNotFoundException() {
	}

	public DomainObjectNotFoundException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}
}
