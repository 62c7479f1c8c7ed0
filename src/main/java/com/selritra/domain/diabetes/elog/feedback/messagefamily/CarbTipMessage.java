/*
 * Feedback sequence message that carries a tips description plus two string lists of image names
 * and titles. CompareEntity checks the base fields, then the runtime type, then the description,
 * then each list. Accept dispatches to the diabetes visitor.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.CollectionService;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class CarbTipMessage extends FeedBackSequenceMessage {

	String tipsDescription;
	/**
	 * Both lists stay null until their setters are called; the setter stores the given list
	 * reference.
	 */
	IStringList carbTipImageNames = null;
	IStringList carbTipImageTitles = null;

	public IStringList getCarbTipImageNames() {
		return carbTipImageNames;
	}

	public IStringList getCarbTipImageTitles() {
		return carbTipImageTitles;
	}

	public String getTipsDescription() {
		return tipsDescription;
	}

	public CarbTipMessage(boolean closeButtonApplicable) {
		super(closeButtonApplicable);
	}

	public void setCarbTipImageNames(IStringList carbTipImageNames) {
		this.carbTipImageNames = carbTipImageNames;
	}

	public void setCarbTipImageTitles(IStringList carbTipImageTitles) {
		this.carbTipImageTitles = carbTipImageTitles;
	}

	public void setTipsDescription(String tipsDescription) {
		this.tipsDescription = tipsDescription;
	}

	/**
	 * The description is compared null-safely with the string service. The two lists are handed
	 * unchanged to CollectionService.CompareIStringList, so any null handling for them is left to
	 * that method.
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
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		CarbTipMessage that = (CarbTipMessage) other;
		if (tipsDescription == null) {
			if (that.tipsDescription != null) {
				return false;
			}
		} else if (!stringService.IsEqual(tipsDescription, that.tipsDescription)) {
			return false;
		}
		final CollectionService service = new CollectionService();
		if( !service.CompareIStringList(carbTipImageNames, that.carbTipImageNames)) {
			return false;
		}
		if( !service.CompareIStringList(carbTipImageTitles, that.carbTipImageTitles)) {
			return false;
		}
		return true;
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitCarbTipMessage(this);
	}
}
