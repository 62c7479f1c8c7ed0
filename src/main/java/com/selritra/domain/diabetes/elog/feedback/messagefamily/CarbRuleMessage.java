/*
 * Feedback sequence message that carries a rule description, a carb value and a recheck time as
 * strings, set through plain setters. CompareEntity first runs the base comparison, then checks
 * that both objects have the same runtime type, then compares the three strings. Accept dispatches
 * to the diabetes visitor.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class CarbRuleMessage extends FeedBackSequenceMessage {

	String ruleDescription;
	String carbValue;
	String recheckTime;

	public String getCarbValue() {
		return carbValue;
	}

	public String getRecheckTime() {
		return recheckTime;
	}

	public String getRuleDescription() {
		return ruleDescription;
	}
	
	public CarbRuleMessage(boolean closeButtonApplicable) {
		super(closeButtonApplicable);
	}

	public void setCarbValue(String carbValue) {
		this.carbValue = carbValue;
	}

	public CarbRuleMessage() {
		super();		
	}

	public void setRecheckTime(String recheckTime) {
		this.recheckTime = recheckTime;
	}

	public void setRuleDescription(String ruleDescription) {
		this.ruleDescription = ruleDescription;
	}

	/**
	 * Identity short-circuits to true. After the base class agrees, the runtime type check
	 * guarantees the cast below cannot fail.
	 */
	@Override
	public boolean CompareEntity(Entity other) {
		if (other == this) {
			return true;
		}
		if( !super.CompareEntity(other) ) {
			return false;
		}
		if (!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other)) {
			return false;
		}
		// Each string field is null-safe: two nulls are equal, a null against a non-null is
		// unequal, and any other pair is compared with the platform string service.
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		CarbRuleMessage that = (CarbRuleMessage) other;
		if (ruleDescription == null) {
			if (that.ruleDescription != null) {
				return false;
			}
		} else if (!stringService.IsEqual(ruleDescription, that.ruleDescription)) {
			return false;
		}
		if (carbValue == null) {
			if (that.carbValue != null) {
				return false;
			}
		} else if (!stringService.IsEqual(carbValue, that.carbValue)) {
			return false;
		}
		if (recheckTime == null) {
			if (that.recheckTime != null) {
				return false;
			}
		} else if (!stringService.IsEqual(recheckTime, that.recheckTime)) {
			return false;
		}
		return true;
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitCarbRuleMessage(this);
	}
}
