/*
 * Extends InvalidDataException with its own message field and an index. GetMessage returns that
 * field, or null if none was given, and GetIndex is 0 unless the two-argument constructor set it.
 */
package com.selritra.framework.exceptions;

public class InvalidSlidingScaleItemLowerBgException extends InvalidDataException {

	private String message3;
	private int index;

	public InvalidSlidingScaleItemLowerBgException() {
	}

	public InvalidSlidingScaleItemLowerBgException(String GroupHashCode) {
		message3 = GroupHashCode;
	}

	public InvalidSlidingScaleItemLowerBgException(String GroupHashCode, int index) {
		message3 = GroupHashCode;
		this.index = index;
	}

	public int GetIndex() {
		return index;
	}

	@Override
	public String GetMessage() {
		return message3;
	}

}
