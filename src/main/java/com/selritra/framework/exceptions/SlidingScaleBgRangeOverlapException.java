package com.selritra.framework.exceptions;

/**
 * Extends InvalidDataException with its own message and two indices, which are set together only
 * by the three-argument constructor. GetMessage returns that message field. Both index getters
 * return 0 when a shorter constructor was used, so callers cannot tell index 0 from an unset
 * index.
 */
public class SlidingScaleBgRangeOverlapException extends InvalidDataException {

	private String message4;
	private int firstBgRangeIndex;
	private int secondBgRangeIndex;

	public SlidingScaleBgRangeOverlapException() {
	}

	public SlidingScaleBgRangeOverlapException(String GroupHashCode) {
		message4 = GroupHashCode;
	}

	public SlidingScaleBgRangeOverlapException(String GroupHashCode, int firstIndex, int secondIndex) {
		message4 = GroupHashCode;
		firstBgRangeIndex = firstIndex;
		secondBgRangeIndex = secondIndex;
	}

	public int GetFirstBgRangeIndex() {
		return firstBgRangeIndex;
	}

	@Override
	public String GetMessage() {
		return message4;
	}

	public int GetSecondBgRangeIndex() {
		return secondBgRangeIndex;
	}

}
