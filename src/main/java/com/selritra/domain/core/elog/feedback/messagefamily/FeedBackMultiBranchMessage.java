/*
 * A feedback message with any number of branches. feedbackMultiBranchMessageLookUp maps a selected
 * option ID to the next Message, and getNextMessage is a plain lookup. Adding entries sets no back
 * link on the children. Equality is the base message comparison plus WDObjectFamilyComparator over
 * the two dictionaries.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.WDObjectFamilyComparator;

public class FeedBackMultiBranchMessage extends FeedBackMessage
{
	/**
	 * Public and created empty for each instance, with no setter here, so entries go in through
	 * the dictionary itself.
	 */
	public IStringWDObjectDictionary feedbackMultiBranchMessageLookUp = PlatformFactoryLocator.GetPlatformFactory().CreateStringWDObjectDictionary();

    public void Accept(IFeedBackMessageVisitor visitor)
	{
		visitor.VisitMultiBranchMessage(this);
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
        FeedBackMultiBranchMessage element = (FeedBackMultiBranchMessage) other;

        return WDObjectFamilyComparator.CompareStringWDObjectDictionaries(feedbackMultiBranchMessageLookUp, element.feedbackMultiBranchMessageLookUp);
    }
	public Message getNextMessage(String selectedOptionId) 
	{
		// The stored value is cast to Message; what an unknown key returns is decided by the
		// dictionary.
		return (Message)feedbackMultiBranchMessageLookUp.GetItem(selectedOptionId);
	}
	public static final String CLASS_NAME = "FeedBackMultiBranchMessage";
	public String GetClassName()
	{
		return CLASS_NAME;
	}

}
