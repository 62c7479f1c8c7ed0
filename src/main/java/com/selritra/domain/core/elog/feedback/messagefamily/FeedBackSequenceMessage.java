/*
 * A feedback message with at most one next message, forming a chain that a visitor follows through
 * GetNextMessage. Setting the next message also sets that message's previousMessage to this one,
 * so the chain can be walked backwards. Equality adds a recursive comparison of the next message,
 * so two chains are equal only if every link matches.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;

public class FeedBackSequenceMessage extends FeedBackMessage
{

	Message nextMessage = null;

	public FeedBackSequenceMessage()
	{}
    
    public FeedBackSequenceMessage(boolean backButtonEnable)
	{
		super(backButtonEnable);
	}
    
	public Message GetNextMessage()
	{
		return nextMessage;
	}

	public void SetFeedBackSequenceNextMessage(Message message)
	{
		// The cast requires the argument to be a FeedBackMessage.
		nextMessage = message;
		((FeedBackMessage)message).previousMessage = this;
	}
    
    public void Accept(IFeedBackMessageVisitor visitor)
    {
        visitor.VisitSequenceMessage(this);
    }
    
    public boolean CompareEntity(Entity other)
    {
        if (other == this)
        {
            return true;
        }
        
		if(!super.CompareEntity(other))
		{
			return false;
		}

        if(!PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other))
        {
            return false;            
        }
        FeedBackSequenceMessage element = (FeedBackSequenceMessage) other;
        // A null next message matches only null; otherwise the comparison recurses along the
        // chain.
        if (nextMessage == null)
		{
			 if(element.nextMessage != null)
                return false;
		}
		else if (!nextMessage.CompareEntity(element.nextMessage)) 
		{
			return false;
		}
        
        return true;
    }
    
    public static final String CLASS_NAME = "FeedBackSequenceMessage";
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
