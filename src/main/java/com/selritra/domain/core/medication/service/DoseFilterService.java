/*
 * Splits a prescription's doses into two lists for a given date and time. Doses whose
 * administration window contains the time of day go under FILTERED_DOSE_LIST_KEY, and the rest go
 * under UNFILTERED_DOSE_LIST_KEY. The public method first checks the prescription's frequency
 * against the date. It then picks a window size from the frequency type and hands off to
 * splitDosesByTimeWindow, which compares each dose's time in seconds using isWithinWindow.
 */
package com.selritra.domain.core.medication.service;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.PlatformFactoryLocator;

public class DoseFilterService {
	
	/**
	 * Keys of the two-entry dictionary that each public call returns; callers read both lists back
	 * by these keys.
	 */
	public final static int FILTERED_DOSE_LIST_KEY = 0;
	public final static int UNFILTERED_DOSE_LIST_KEY = 1;
	
	public static IIntWDObjectDictionary GetFiltereddAndUnFilteredDoseListsOfPrescriptionForDateTime(IDateTime dateTime, MedPrescription medPrescription){
		
		// With no frequency, or a frequency not scheduled on this date between the start and
		// discontinued dates, every dose lands in the unfiltered entry and the filtered list is
		// empty.
		if((medPrescription.GetFrequency() == null) || (!medPrescription.GetFrequency().IsScheduledOn(dateTime, medPrescription.GetStartDate(), medPrescription.GetDisContinuedDate())))
		{
			IIntWDObjectDictionary filteredDoseListDictionary = PlatformFactoryLocator.GetPlatformFactory().CreateIntWDObjectDictionary();
			filteredDoseListDictionary.AddItem(FILTERED_DOSE_LIST_KEY, PlatformFactoryLocator.GetPlatformFactory().CreateEntityList());
			// This entry is the object returned by GetDoseList itself, not a new list, unlike the
			// lists built in splitDosesByTimeWindow.
			filteredDoseListDictionary.AddItem(UNFILTERED_DOSE_LIST_KEY, medPrescription.GetDoseList());
			return filteredDoseListDictionary;
		}
		
		// window sizes are in seconds: one hour for type 1, eight hours for types 2 and 3
		switch (medPrescription.GetFrequency().GetType()) {
		case 1:
			return splitDosesByTimeWindow(dateTime, 3600, medPrescription.GetDoseList());

		case 2:
		case 3:
			return splitDosesByTimeWindow(dateTime, 28800, medPrescription.GetDoseList());
			
		// Any other frequency type is handled like an unscheduled date, so nothing is filtered.
		default:
			IIntWDObjectDictionary filteredDoseListDictionary = PlatformFactoryLocator.GetPlatformFactory().CreateIntWDObjectDictionary();
			filteredDoseListDictionary.AddItem(FILTERED_DOSE_LIST_KEY, PlatformFactoryLocator.GetPlatformFactory().CreateEntityList());
			filteredDoseListDictionary.AddItem(UNFILTERED_DOSE_LIST_KEY, medPrescription.GetDoseList());
			return filteredDoseListDictionary;
		}
	
	}
	
	private static IIntWDObjectDictionary splitDosesByTimeWindow (IDateTime dateLabel, int window, IEntityList doseList){
		IIntWDObjectDictionary filteredDoseListDictionary = PlatformFactoryLocator.GetPlatformFactory().CreateIntWDObjectDictionary();
		IEntityList filteredDoseList =  PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		IEntityList unFilteredDoseList =  PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		
		// Observation time as seconds of the day, built with a null zone and zero daylight saving;
		// the dose times below use the same seconds scale.
		int observationTimeOfTheDay = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateLabel, null, 0).GetSecondsOfTheDay(); 
		
		Dose aDose;
		for (int count = 0; count < doseList.Count(); count++) {
			aDose = (Dose) doseList.GetItem(count);
			// admin time is in minutes, window in seconds
			int fromTime = aDose.GetPrescriptionAdminTime()*60 - window;
			int toTime = (window*2) + fromTime;
			// The end is capped at 86400, the seconds in a day: a dose at 1200 with window 28800
			// gives 43200 to 100800, which is cut to 86400. The start is not wrapped and can go
			// negative for early doses, so a window never reaches into another day.
			if(toTime > 86400){
				toTime = 86400;
			}
			if(isWithinWindow(fromTime, toTime, observationTimeOfTheDay))
				filteredDoseList.AddItem(doseList.GetItem(count));
			else 
				unFilteredDoseList.AddItem(doseList.GetItem(count));
		}
		
		filteredDoseListDictionary.AddItem(FILTERED_DOSE_LIST_KEY, filteredDoseList); 
		filteredDoseListDictionary.AddItem(UNFILTERED_DOSE_LIST_KEY, unFilteredDoseList);
		
		return filteredDoseListDictionary;
	}
	
	/**
	 * Both ends are inclusive.
	 */
	private static boolean isWithinWindow (int fromTime, int toTime, int currentTime) {
		if(currentTime >= fromTime && currentTime <= toTime ) return true;
		return false;
	}
	
}
