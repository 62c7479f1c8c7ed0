/*
 * Domain exception with an optional message. GetMessage returns the string given to the
 * constructor, or null if none was passed.
 */
package com.selritra.framework.exceptions;

public class ObservationDateBeforeMedStartDateException extends DomainException {

	private String message;

	public ObservationDateBeforeMedStartDateException() {
	}

	public ObservationDateBeforeMedStartDateException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
