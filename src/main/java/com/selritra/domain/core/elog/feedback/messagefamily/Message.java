/*
 * Root of the feedback message family; every concrete message implements Accept for a visitor.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;

public abstract class Message extends Entity
{
	
	public abstract void Accept(IFeedBackMessageVisitor visitor);
	
}
