/*
 * A two-way feedback message: each of two option IDs leads to a child message. Setting a child
 * also points that child's previousMessage back here, so a visitor can walk forward by the
 * selected option and back by previous message. Equality compares the base message fields, then
 * both children recursively, and both option IDs.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class FeedBackBranchMessage extends FeedBackMessage
{
	public FeedBackBranchMessage()
	{}	
	public FeedBackBranchMessage(boolean backButtonEnable)
	{
		super(backButtonEnable);
	}
	
	/**
	 * Package-private and null until set; getNextMessage compares a selection against the two
	 * option IDs.
	 */
	String messageLeftOptionId = null; 
	Message leftMessage = null;
	String messageRightOptionId = null; 
	Message rightMessage = null;
	
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		visitor.VisitBranchMessage(this);
	}
	
	public boolean CompareEntity(Entity other)
    {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        
        if (other == this)
        {
            return true;
        }
        
		// The base comparison already rejects null and other types, so the cast below is reached
		// only for a FeedBackBranchMessage.
		if(!super.CompareEntity(other))
		{
			return false;
		}

        if(!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other))
        {
            return false;            
        }
        FeedBackBranchMessage element = (FeedBackBranchMessage) other;
        // Children are compared by their own CompareEntity, which recurses down the whole subtree;
        // a null child matches only a null child.
        if (leftMessage == null)
		{
			 if(element.leftMessage != null)
                return false;
		}
		else if (!leftMessage.CompareEntity(element.leftMessage)) 
		{
			return false;
		}
        if (messageLeftOptionId == null)
		{
			 if(element.messageLeftOptionId != null)
                return false;
		}
		else if (!stringService.IsEqual(messageLeftOptionId, element.messageLeftOptionId)) 
		{
			return false;
		}
        
        if (rightMessage == null)
		{
			 if(element.rightMessage != null)
                return false;
		}
		else if (!rightMessage.CompareEntity(element.rightMessage)) 
		{
			return false;
		}

        if (messageRightOptionId == null)
		{
			 if(element.messageRightOptionId != null)
                return false;
		}
		else if (!stringService.IsEqual(messageRightOptionId, element.messageRightOptionId)) 
		{
			return false;
		}

        return true;
    }

    public String getMessageLeftOptionId() {
		return messageLeftOptionId;
	}


	public String getMessageRightOptionId() {
		return messageRightOptionId;
	}

	public Message getNextMessage(String selectedOptionId) {
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The left ID is tried first, so if both IDs are equal the left child wins; an ID matching
		// neither returns null.
		if(stringService.IsEqual(selectedOptionId, messageLeftOptionId))
			return leftMessage;
		else if(stringService.IsEqual(selectedOptionId, messageRightOptionId))
			return rightMessage;
		else
			return null;
	}

	public void setFeedBackBranchLeftMessage(Message leftMessage) {
		// The cast requires the child to be a FeedBackMessage; the back link lets the child return
		// to this branch.
		this.leftMessage = leftMessage;
		((FeedBackMessage)leftMessage).previousMessage = this;
	}

	public void setFeedBackBranchRightMessage(Message rightMessage) {
		this.rightMessage = rightMessage;
		((FeedBackMessage)rightMessage).previousMessage = this;
	}

	public void setMessageLeftOptionId(String questionOptionId) {
		this.messageLeftOptionId = questionOptionId;
	}

	public void setMessageRightOptionId(String questionOptionId) 
	{
		this.messageRightOptionId = questionOptionId;
	}
	public static final String CLASS_NAME = "FeedBackBranchMessage";
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
