/*
 * Decides whether feedback applies to one observation. The observation must exist, and the negated
 * difference from its observation time to now must not exceed a window (2 * 60 * 60 = 7200 seconds
 * unless a subclass overrides it). It must also be a new entry, or an edited entry whose feedback
 * component has changed, as the subclass reports.
 */
package com.selritra.domain.core.elog.feedback;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public abstract class ObservationFeedback implements IWDObject
{
	protected Observation	observation;
	public abstract String GetClassName();

	public ObservationFeedback(Observation observation)
	{
		this.observation = observation;			
	}

	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException
	{
		if(observation == null )
		{
			return false;
		}
		long feedbackApplicableTimeWindowInSeconds = GetObservationSpecificFeedbackApplicableTimeWindow();
		IDateTime currentTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		// Because && and || short-circuit, IsFeedbackComponentUpdated runs only for edited entries
		// that are inside the window.
		return ( (observation.GetObservationDateTime().GetDifferenceInSeconds(currentTime) * -1L) <=  (feedbackApplicableTimeWindowInSeconds)
				&&(  !observation.IsEditEntry() || IsFeedbackComponentUpdated()  )   ); 
	}
	protected abstract boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException;
	
	protected int GetObservationSpecificFeedbackApplicableTimeWindow()
	{
		return 2 * 60 * 60; //2 hr
	}
}
