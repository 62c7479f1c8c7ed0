/*
 * Mutable holder that pairs a feedback message id with its text and two integer settings, one for
 * insulin calculator usage and one for special-situation applicability. Every field is stored
 * exactly as the constructor or a setter gives it, with no checks.
 */
package com.selritra.domain.diabetes.elog.cgm.feedback;

public class InsulinFeedbackMessageContent {

	private String messageId;
	private String messageContent;
	private int allowInsulinCalculatorUsage;
	private int isSpecialSituationMessageApplicable;

	public InsulinFeedbackMessageContent(String messageId,
										 String messageContent,
			int allowInsulinCalculatorUsage,
			int isSpecialSituationMessageApplicable) {
		this.messageId = messageId;
		this.messageContent = messageContent;
		this.allowInsulinCalculatorUsage = allowInsulinCalculatorUsage;
		this.isSpecialSituationMessageApplicable = isSpecialSituationMessageApplicable;
	}

	public int GetAllowInsulinCalculatorUsage() {
		return allowInsulinCalculatorUsage;
	}

	public int GetIsSpecialSituationMessageApplicable() {
		return isSpecialSituationMessageApplicable;
	}

	public String GetMessageContent() {
		return messageContent;
	}

	public String GetMessageId() {
		return messageId;
	}

	public void SetAllowInsulinCalculatorUsage(int val) {
		allowInsulinCalculatorUsage = val;
	}

	public void SetIsSpecialSituationMessageApplicable(int val) {
		isSpecialSituationMessageApplicable = val;
	}

	public void SetMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void SetMessageId(String messageId) {
		this.messageId = messageId;
	}

}
