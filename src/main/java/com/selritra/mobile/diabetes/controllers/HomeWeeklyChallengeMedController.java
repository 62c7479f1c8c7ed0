package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.elog.MedicationElogEntry;
import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.medication.MedicationSummaryModel;

/**
 * Builds daily med summary data for a number of days starting at a given date.
 * Stops at the first day for which no prescription is available.
 */
public class HomeWeeklyChallengeMedController 
{
	public static final String TAG = "HomeWeeklyChallengeMedController";
	
	private IMobilePlatformFactory mPlatformFactory;
	private IWDObjectList mMedSummaryList;	
	public boolean mIsPrescriptionAvailable;
	
	/**
	 * Builds one summary per day, starting at todayDate and moving forward one day at a time, for
	 * numberOfDays days. It stops after the first day that reports no prescription.
	 * mIsPrescriptionAvailable keeps the last day's result, so it stays false and the list stays
	 * empty when numberOfDays is zero or negative.
	 */
	public HomeWeeklyChallengeMedController(IDateTime todayDate, int numberOfDays)
	{
	    mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	
		mMedSummaryList = mPlatformFactory.CreateWDObjectList();				
				
		for(int i = 0 ; i<numberOfDays ; i++)
		{
			// A fresh calendar is built from todayDate on every pass and shifted by i, so the
			// offsets do not pile up from one pass to the next.
			ICalendarAdapter startDateCalendar = mPlatformFactory.CreateCalendarAdapter(todayDate, null, 0);
			startDateCalendar.AddDaysOfMonth(i);
			IDateTime startDate = startDateCalendar.GetDateTime();
			mIsPrescriptionAvailable = addDailyMedSummary(startDate);		
			if(!mIsPrescriptionAvailable)
				break;
		}
	}	

	/**
	 * This method adds a daily med summary entry to the WDObjectList
	 * 
	 * @param startDate the day to summarize
	 * @return false if there is no active or on-hold prescription
	 */
	private boolean addDailyMedSummary(IDateTime startDate)
	{
		// get startDate without time
		IFormatDataType formatDataType = mPlatformFactory.CreateFormatDataType();
		// Formatting the date as "dd MMM yyyy" and parsing it back as UTC drops the time of day.
		// The day then starts at midnight UTC.
		String startDateWithoutTime = formatDataType.FormatDateTime(startDate,"dd MMM yyyy", null, 0);
		IDateTime startDateWithoutTimeDateTime = formatDataType.FormatStringToDateTime(startDateWithoutTime, "dd MMM yyyy","UTC", 0);		
		// The day's window ends exactly 24 hours later. For example, a start of 0 ms gives an end
		// of 86,400,000 ms.
		IDateTime endDateWithoutTimeDateTime   = mPlatformFactory.CreateDateTime(startDateWithoutTimeDateTime.GetTimeInMilliseconds() + 86400000L);
		
		double numberOfExpectedAdministrations = 0; 
		double numberOfAdministrations = 0;
		
		DiabetesQueryEnricher dqe = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		
		IEntityList medsForPatient = dqe.RetrieveAllMedPrescriptionActiveAndOnHold();
		// Check for medication prescription
		if(medsForPatient.Count() == 0)
		{
			return false;
		}
		
		// Calculate expected number of doses using prescriptions and frequencies
		for(int eachMedRx = 0; eachMedRx < medsForPatient.Count(); ++eachMedRx) 
		{
			MedPrescription currentRx = (MedPrescription) medsForPatient.GetItem(eachMedRx);
			Frequency freq = currentRx.GetFrequency();
			
			// short acting and combination medications: count each dose except the no-med slot (5)
			if( currentRx.GetMedication().IsShortActingMedication() || currentRx.GetMedication().IsCombinationalMedication() )
			{
				// enumerate on doses
				for(int i = 0 ; i< currentRx.GetDoseList().Count() ; ++i)
				{
					Dose aDose = (Dose) currentRx.GetDoseList().GetItem(i);
									
					// to avoid adding No medication dose
					if( aDose.GetPrescribedSlotId() != 5)
					{
						++numberOfExpectedAdministrations;
					}
				}
			}
			// Frequency pattern defines days to expect meds.
			else if ( ( freq.GetType() == 1 ) 
					|| ( (freq.GetType() == 2)||(freq.GetType() == 3) ) && freq.IsScheduledOn(startDateWithoutTimeDateTime)
					)
			{
				numberOfExpectedAdministrations += currentRx.GetDoseItemCount();
			}		
			else if( freq.GetType() == 10 && freq.IsScheduledOn(startDateWithoutTimeDateTime, currentRx.GetStartDate(), currentRx.GetDisContinuedDate()))
			{
				numberOfExpectedAdministrations += currentRx.GetDoseItemCount();
			}
		}
		
		// Load med entries for the day
		MedicationElogEntry medElogEntry = dqe.LoadMedEntry(startDateWithoutTimeDateTime,endDateWithoutTimeDateTime);
		
		if ( medElogEntry != null )
		{
			IEntityList medsList = medElogEntry.GetMedicationList();
			for(int eachMed = 0; eachMed < medsList.Count(); ++eachMed)
			{
				MedAdministration aMed = (MedAdministration) medsList.GetItem(eachMed);
				
				// count only administrations that match a prescription
				if( matchesPrescription(medsForPatient, aMed)) 
				{
					++numberOfAdministrations;
				}
			}
		}
		
		// For example, 3 of 4 expected doses gives 75.0. The int cast below truncates, so 2 of 3
		// gives 66. Extra administrations can push the value above 100.
		double percentage = numberOfExpectedAdministrations > 0 ? (numberOfAdministrations/numberOfExpectedAdministrations)*100.0 : 0.0;
		
		MedicationSummaryModel modelObj = new MedicationSummaryModel();
		modelObj.mObservationDateTime = startDateWithoutTimeDateTime.GetTimeInMilliseconds();
		modelObj.mPercentage = (int)percentage;
		
		ICalendarAdapter calendarObj = mPlatformFactory.CreateCalendarAdapter(startDateWithoutTimeDateTime, "UTC" , 0);
		modelObj.mDayOfTheWeek = WeeklyChallengeModel.getDisplayDayOfWeek( calendarObj.GetDayOfWeek());
					 
		mMedSummaryList.AddItem(modelObj);
		
		return true;
	}
	
	  // Matches an administration to a prescription; short acting and combination meds must not be in the no-med slot (5),
	  // other meds must not have frequency type 5
	  private boolean matchesPrescription( IEntityList medsForPatient, MedAdministration med )
	  {
	    for(int eachMedRx = 0; eachMedRx < medsForPatient.Count(); ++eachMedRx) 
	    {
	        MedPrescription currentRx = (MedPrescription) medsForPatient.GetItem(eachMedRx);
	        if( currentRx.GetMedication().GetMedId() == med.GetMedicationId() )
	        {
	          if( currentRx.GetMedication().IsShortActingMedication() || currentRx.GetMedication().IsCombinationalMedication() )
	          {
	            if( med.GetMedAdminSlot() != 5)	
	            {
	              return true;
	            }	            
	          }
	          else if( currentRx.GetFrequency().GetType() != 5 )
	          {
	            return true;
	          }
	        }
	    }
      return false;
	  }

	/**
	 * Returns the list of med summary models
	 * @return
	 */
	public IWDObjectList GetMedSummaryList()
	{
		return mMedSummaryList;
	}
	
	/**
	 * After this call, GetMedSummaryList returns null.
	 */
	public void OnDestroy()
	{
		mPlatformFactory = null;
		mMedSummaryList = null;
	}
		
}
