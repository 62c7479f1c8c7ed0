/*
 * Extends InvalidDataException with its own message field and an index. GetMessage returns that
 * field, and GetIndex is 0 unless the two-argument constructor set it.
 */
package com.selritra.framework.exceptions;

public class InvalidDoseException extends InvalidDataException {

	private String message2;
	private int index;

	public InvalidDoseException() {
	}

	public InvalidDoseException(String GroupHashCode) {
		message2 = GroupHashCode;
	}

	public InvalidDoseException(String GroupHashCode, int index) {
		message2 = GroupHashCode;
		this.index = index;

	}

	public int GetIndex() {
		return index;
	}

	@Override
	public String GetMessage() {
		return message2;
	}

}
