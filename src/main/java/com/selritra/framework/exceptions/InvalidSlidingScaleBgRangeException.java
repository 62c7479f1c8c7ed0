/*
 * Domain exception holding a message and an index. GetMessage returns the constructor string, or
 * null if none was given, and GetIndex returns the given index, or 0 when not supplied.
 */
package com.selritra.framework.exceptions;

public class InvalidSlidingScaleBgRangeException extends DomainException {

	private String message;
	private int index;

	public InvalidSlidingScaleBgRangeException() {
	}

	public InvalidSlidingScaleBgRangeException(String GroupHashCode) {
		message = GroupHashCode;
	}

	public InvalidSlidingScaleBgRangeException(String GroupHashCode, int index) {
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
