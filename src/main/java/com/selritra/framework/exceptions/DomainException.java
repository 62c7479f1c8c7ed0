package com.selritra.framework.exceptions;

/**
 * Base of the domain's checked exceptions. Subclasses keep their own message and override GetMessage.
 */
public class DomainException extends Exception {

	public DomainException() {
	}

	public String GetMessage() {
		return getMessage();
	}
}
