/*
 * Decides whether feedback applies to an exercise entry and returns the matching feedback
 * algorithm. GetAlgorithm checks that the exercise is non-null and that IsFeedbackApplicable
 * holds. If so, it marks the exercise's feedback as shown and returns an ActivityMessageAlgo;
 * otherwise it returns an ActivityNullAlgo. Feedback applies only when it is not suppressed, the
 * entry falls on the same calendar day as now, and the exercise duration is positive.
 */
package com.selritra.domain.activity.feedback;

import com.selritra.domain.activity.feedback.algo.ActivityMessageAlgo;
import com.selritra.domain.activity.feedback.algo.ActivityNullAlgo;
import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Overall Activity feedback
 */
public class ActivityFeedback extends ObservationFeedback
{

	public static final String CLASS_NAME = "ActivityFeedback";
	private final Exercise exercise;
	private final Exercise previousExercise;
	private final boolean isSuppressed;

	public ActivityFeedback( Exercise currentExercise, Exercise previousExercise, boolean isSuppressed )
	{
		super( currentExercise );
		this.exercise = currentExercise;
		this.previousExercise = previousExercise;
		this.isSuppressed = isSuppressed;
	}

	/**
	 * Builds a calendar for the instant in zone "UTC" and strips the time. The result is the UTC
	 * date, which can differ from the local date near midnight.
	 */
	private IDateTime toUtcDateOnly(IDateTime dateTime)
	{
		ICalendarAdapter calendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime, "UTC", 0);
		return calendar.GetDateWithOutTime();
	}

	/**
	 * Copies the local calendar date of the given time into a UTC calendar and returns that date without time.
	 * @param localActivityTime
	 * @return
	 */
	private IDateTime copyDateToUtc(IDateTime localActivityTime)
	{
		// Only year, month and day are copied onto a UTC calendar. Two times on the same local day
		// therefore normalise to the same value even when their UTC dates differ.
		final ICalendarAdapter activityTimeCal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(localActivityTime, null, 0);
		final ICalendarAdapter utcCal = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(null, "UTC", 0);
		utcCal.SetMonth(activityTimeCal.GetMonth());
		utcCal.SetDayOfMonth(activityTimeCal.GetDayOfMonth());
		utcCal.SetYear(activityTimeCal.GetYear());
		return utcCal.GetDateWithOutTime();
	}

	public FeedbackAlgorithm GetAlgorithm(boolean isActivityEntry) throws DomainObjectNotFoundException
	{
		if( null != exercise && IsFeedbackApplicable() )
		{
			// The flag is set before the algorithm is built, so IsFeedbackComponentUpdated turns
			// false from here on, whether or not the caller ever shows the message.
			exercise.SetFeedbackShown( true );
			return new ActivityMessageAlgo(exercise, previousExercise, isActivityEntry);
		}
		return new ActivityNullAlgo();
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	@Override
	protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException
	{
		// True until GetAlgorithm has marked this exercise's feedback as shown.
		return !exercise.IsFeedbackShown();
	}

	@Override
	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException {
		// Suppression short-circuits before any date work or access to the exercise.
		if (isSuppressed)
		{
			return false;
		}
		// Both the entry time and the current time pass through the same normalisation, so the
		// Compare below works on calendar days. Entries from other days, or with zero duration,
		// make this false.
		final IDateTime timeOfEntryInUtc = copyDateToUtc(exercise.GetObservationDateTime());
		final IDateTime currentDateInUtc = copyDateToUtc(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());

		return timeOfEntryInUtc.Compare(currentDateInUtc) && exercise.GetExerciseDuration() > 0;
	}

}
