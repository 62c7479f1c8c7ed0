/*
 * A feedback screen that carries the weight difference to show with a congratulation. Visitors
 * receive it through their weight-specific visit method.
 */
package com.selritra.domain.weight.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

public class CongratulationMessage extends FeedBackSequenceMessage
{
	private double weightDifference;
	
	public static final String CLASS_NAME	=	"CongratulationMessage"; 
	/**
	 * The visitor must also implement IWeightFeedbackMessageVisitor, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void Accept(IFeedBackMessageVisitor feedBackMessageVisitor)
	{		
		((IWeightFeedbackMessageVisitor)feedBackMessageVisitor).VisitCongratulationScreen(this);
	}
	
	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public double GetWeightDifference()
	{
		return weightDifference;
	}

	public void SetWeightDifference(double weightDifference)
	{
		this.weightDifference = weightDifference;
	}
}
