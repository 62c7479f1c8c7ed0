/*
 * Abstract sequence message with no fields of its own. CompareEntity is true for the same object,
 * and otherwise runs the sequence message comparison followed by a runtime type check.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;

public abstract class NavigationalMessage extends FeedBackSequenceMessage
{
    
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

        return PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, other);
    }
}
