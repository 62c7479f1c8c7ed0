/*
 * Domain exception that can only be built with a message string, which GetMessage returns
 * unchanged.
 */
package com.selritra.framework.exceptions;

public class ThresholdCorrectionBgLessThanInsulinDoseException extends DomainException {

	private String message;

	public ThresholdCorrectionBgLessThanInsulinDoseException(String GroupHashCode) {
		message = GroupHashCode;
	}

	@Override
	public String GetMessage() {
		return message;
	}

}
