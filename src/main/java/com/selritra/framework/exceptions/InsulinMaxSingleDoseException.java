/*
 * Checked DomainException that carries no message or data, so only its type identifies it.
 */
package com.selritra.framework.exceptions;

public class InsulinMaxSingleDoseException extends DomainException {

	public InsulinMaxSingleDoseException() {
	}
}
