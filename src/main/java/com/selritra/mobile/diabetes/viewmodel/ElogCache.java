/*
 * Holds the most recently loaded blood glucose entry and two model collections for the log book
 * views, and updates itself from notifications. A new cache registers for ids 21 and 23, and it
 * starts in the processing state with no entry. Id 21 stores the entry and clears the flag, while
 * id 23 only clears the flag. After storing an entry the cache posts notification 20, so other
 * listeners can react.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

public class ElogCache implements INotificationListener
{
	public static final String CLASS_NAME = "ElogCache";

	private BloodGlucose lastBloodGlucoseEntry;

	private final INotificationCenter notificationCenter;
	private boolean lastEntryProcessing;
	private final LogBookModelCollection logBookModelCollection;
	private final MedEntryDayModelCollection medEntryDayModelCollection;

	public ElogCache()
	{
		System.out.println("ElogCache : Creating ElogCache");
		notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		RegisterNotifications();
		logBookModelCollection = new LogBookModelCollection();
		medEntryDayModelCollection = new MedEntryDayModelCollection();
		// Puts the cache in the processing state, so IsLastEntryProcessing reports true until a 21
		// or 23 notification arrives.
		ClearCache();
	}

	public void ClearCache()
	{
		lastBloodGlucoseEntry = null;
		lastEntryProcessing = true;
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	public BloodGlucose GetLastBloodGlucoseEntry()
	{
		return lastBloodGlucoseEntry;
	}

	public LogBookModelCollection GetLogBookModelCollection()
	{
		return logBookModelCollection;
	}

	public boolean IsLastEntryProcessing()
	{
		return lastEntryProcessing;
	}

	/**
	 * Runs the query and returns its result without storing it; only SetLastEntry changes the
	 * cached entry.
	 */
	public BloodGlucose LoadLastBloodGlucoseEntry()
	{
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetBloodGlucoseWithLatestObservationDateTime(0L);
	}

	@Override
	public void OnNotificationEvent(final int notificationId, final IWDObject eventData)
	{
		switch (notificationId)
		{
			// last blood glucose entry loaded
			case 21:
				SetLastEntry((BloodGlucose)eventData);
				break;
			// last blood glucose entry load failed
			case 23:
				// Any earlier entry is kept, and only the processing flag changes.
				lastEntryProcessing = false;
				break;
			default:
				break;
		}
	}

	public void RegisterNotifications()
	{
		notificationCenter.RegisterNotificationListener(21, this);
		notificationCenter.RegisterNotificationListener(23, this);
	}

	public void SetLastEntry(final BloodGlucose bloodGlucose)
	{
		this.lastBloodGlucoseEntry = bloodGlucose;
		// State is set before 20 is posted, so anything that reads the cache in response sees the
		// new entry and a cleared flag.
		lastEntryProcessing = false;
		notificationCenter.PostNotification(20, null);
	}

	public void UnRegisterNotifications()
	{
		notificationCenter.UnRegisterNotificationListener(21, this);
		notificationCenter.UnRegisterNotificationListener(23, this);
	}

	public MedEntryDayModelCollection getMedEntryDayModelCollection()
	{
		return medEntryDayModelCollection;
	}
}
