/*
 * Domain exception holding a message and an index. GetMessage returns the constructor string, or
 * null if none was given, and GetIndex returns the supplied index, or 0 when the index was not
 * passed.
 */
package com.selritra.framework.exceptions;

public class InvalidSlidingScaleItemUpperBgException extends DomainException {

	private String message;
	private int index;

	public InvalidSlidingScaleItemUpperBgException() {
	}

	public InvalidSlidingScaleItemUpperBgException(String GroupHashCode) {
		message = GroupHashCode;
	}

	public InvalidSlidingScaleItemUpperBgException(String GroupHashCode, int index) {
		message = GroupHashCode;
		this.index = index;
	}

	public int GetIndex() {
		return index;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
