/*
 * Domain exception with an optional message. GetMessage returns the string given to the
 * constructor, or null when built without one.
 */
package com.selritra.framework.exceptions;

public class ObservationDateAfterMedDiscontinuedDateException extends DomainException {

	private String message;

	public ObservationDateAfterMedDiscontinuedDateException() {
	}

	public ObservationDateAfterMedDiscontinuedDateException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
