/*
 * Drives a two-step medication reminder screen and keeps the shared registration request model in
 * sync with what the user picks. Step 4 shows the reminder screen and step 5 shows the medication
 * summary. OnViewLoaded first binds the medication details, which sets timeOfDay. It then restores
 * the reminder toggle and time from the model. Toggling on, or pressing Next on step 5 with the
 * toggle on, builds a weekly GoalReminderDTO. That DTO is dated to the scheduled weekday of the
 * current week and uses timeOfDay as its slot. Time changes go through SetReminderTimeLabel, which
 * writes the formatted time and minutes back into the model.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.registration.QuestionAnswerDataProvider;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IMedicationReminderView;

public class MedicationReminderController extends Presenter {
	public static final String TAG = "MedicationReminderController";

    private final int defaultSlot = 0;
    public static int SOURCE_USER = 1;
    private final IMedicationReminderView view;
    private RegistrationRequestModel requestModel;
    /**
     * Medication time-of-day code read from the model in bindMedicationDetails; it is later used
     * as the reminder slot id and to look up the default reminder hour, so it must be bound before
     * either is used.
     */
    private int timeOfDay;
    private IFormatDataType formatter ;
    /**
     * Last chosen time as minutes after midnight; 0 is treated as "nothing chosen yet" by
     * OnTimeClicked.
     */
    private int selectedMinutes = 0;
    private int prescriptionType;

    /**
     * 4 means the reminder screen is showing, 5 means the summary view; the back and next handlers
     * move between them.
     */
    private int flowStep;

    /**
     * OnCreate runs here so formatter and requestModel are ready before any handler can be called.
     */
    public MedicationReminderController(final IMedicationReminderView view, int step) {
        super(view);
        this.view = view;
        this.flowStep = step;
        OnCreate();
    }

    private void showTimePicker(int minsOfTheDay) {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);
        // 0 means no time was given, so the adapter keeps its own time of day; for example 480
        // opens the picker at 8:00.
        if (minsOfTheDay != 0) {
            calendarAdapter.SetMinutes(minsOfTheDay);
        } else {
            calendarAdapter.SetMinutes(calendarAdapter.GetMinsOfTheDay());
        }

        // 2 selects the time picker form
        this.view.ShowDateTimePicker(2, calendarAdapter.GetDateTime(), null, 0, 0L, 0L);
    }

    /**
     * The start date is the given date turned into its 12 AM UTC point in milliseconds, so only
     * the calendar day of the date matters.
     */
    private static GoalReminderDTO buildGoalReminder(IDateTime date, int dayOfTheWeek, int timeInMins, int slot) {
        GoalReminderDTO result = new GoalReminderDTO();
        result.StartDateInMilliSeconds = PatientGoalDetailsModel.getDateTime12AmInUtc(date, null, 0).GetTimeInMilliseconds();
        result.dayOfWeek = dayOfTheWeek;
        result.reminderSlotId = slot;
        result.reminderTimeInMinutes = timeInMins;
        return result;
    }

    /**
     * Starts at the first day of the current week and moves one day forward per check, so
     * scheduled day N gets the date start-of-week plus N−1 days, e.g. day 3 is two days after the
     * week start. A scheduled day outside 1–7 returns null.
     */
    private GoalReminderDTO createWeeklyGoalReminder() {
        IDateTime selectedDate = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter date = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate, null, 0);
        date.SetDateTime(date.GetStartDateTimeOfWeek());
        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() ==1) {
            return buildGoalReminder(date.GetDateTime(), 1, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 2) {
            return buildGoalReminder(date.GetDateTime(), 2, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 3) {
            return buildGoalReminder(date.GetDateTime(), 3, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 4) {
            return buildGoalReminder(date.GetDateTime(), 4, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 5) {
            return buildGoalReminder(date.GetDateTime(), 5, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 6) {
            return buildGoalReminder(date.GetDateTime(), 6, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }
        date.AddDaysOfMonth(1);

        if (requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay() == 7) {
            return buildGoalReminder(date.GetDateTime(), 7, requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins(), timeOfDay);
        }

        // Reached only when the scheduled day is not 1–7; callers then store a null reminder.
        return null;
    }

	/**
	 * The details are bound after the screen is shown; the binding sets timeOfDay, which the later
	 * restore step needs for the default time.
	 */
	private void showReminderScreen() {
		view.ShowMedicationReminderScreen();
		bindMedicationDetails();
	}

    /**
     * Sets a default time when none is stored or a default was requested, then mirrors the stored
     * time on the view only while the toggle is on. isSetDefaultTime is cleared so the default is
     * applied once.
     */
    private void refreshReminderState() {
        if (requestModel != null && requestModel.registrationPrescriptionRequestModel != null) {
            boolean isToggleChecked = requestModel.registrationPrescriptionRequestModel.isReminderChecked();
            if (requestModel.registrationPrescriptionRequestModel.getSelectedDateTime() == null ||
                    requestModel.registrationPrescriptionRequestModel.isSetDefaultTime) {
                SetReminderTimeLabel(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(), 0);
                requestModel.registrationPrescriptionRequestModel.isSetDefaultTime = false;
            }
            if (isToggleChecked) {
                view.setReminderTime(requestModel.registrationPrescriptionRequestModel.getSelectedDateTime());
            }
            view.EnableNextButton();
        }
    }

    /**
     * Same as refreshReminderState, but it also copies the prescription type and replays the
     * stored toggle through OnToggleButtonClicked, so the status text, reminder DTO and analytics
     * match the saved state.
     */
    private void restoreReminderState() {
        if (requestModel != null && requestModel.registrationPrescriptionRequestModel != null) {
            prescriptionType = requestModel.MedicationPrescriptionType;
            boolean isToggleChecked = requestModel.registrationPrescriptionRequestModel.isReminderChecked();
            if (requestModel.registrationPrescriptionRequestModel.getSelectedDateTime() == null || requestModel.registrationPrescriptionRequestModel.isSetDefaultTime) {
                SetReminderTimeLabel(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(), 0);
                requestModel.registrationPrescriptionRequestModel.isSetDefaultTime = false;
            }
            if (isToggleChecked) {
                view.setReminderTime(requestModel.registrationPrescriptionRequestModel.getSelectedDateTime());
            }
            OnToggleButtonClicked(isToggleChecked);
            view.EnableNextButton();
        }
    }

	/**
	 * With timeOfDay 0 nothing is sent to the view. Otherwise the slot text, icon and "Weekly on
	 * <day>" text are built from the model.
	 */
	private void bindMedicationDetails() {
        timeOfDay = requestModel.registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay();

        if (timeOfDay != 0) {
            String timeSlot = MedicationUtil.GetMedScheduleSlotBasedOnTimeOfDay(timeOfDay);
            String iconTimeOfTheDay = MedicationUtil.getScheduleSlotIconImageName(timeOfDay);

            String frequencyText = "Weekly on " +
                    QuestionAnswerDataProvider.GetWeekDaysString(requestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay());
            String medName = "";

            // With no patient, MedicationId 888888 picks the first name string and any other id
            // picks the second. With a patient, the AppSupportResource user check picks the name,
            // and the choice is swapped when isMedicationChangedFlow is set.
            if (AppSupportResource.GetPatient() == null) {
                if (requestModel.MedicationId == 888888) {
                    medName = GetString("zepbound_med_name");
                } else {
                    medName = GetString("mounjaro_med_name");
                }
            } else {
                if (requestModel.isMedicationChangedFlow) {
                    if(AppSupportResource.IsZepboundUser()){
                        medName = GetString("mounjaro_med_name");
                    } else {
                        medName = GetString("zepbound_med_name");
                    }
                } else {
                    if(AppSupportResource.IsZepboundUser()){
                        medName = GetString("zepbound_med_name");
                    } else {
                        medName = GetString("mounjaro_med_name");
                    }
                }
            }

            String dosage = "";
            view.SetMedicationReminderScreen(timeSlot, iconTimeOfTheDay, medName, frequencyText, dosage);
        }
    }

	@Override
	public String GetClassName() {
		return TAG;
	}

    /**
     * Back from the summary (5) returns to the reminder screen (4); back from 4 leaves this flow.
     * Other step values do nothing.
     */
    public void OnBackButtonClick() {
        if (flowStep == 5) {
            flowStep = 4;

            view.ShowMedicationReminderScreen();
            view.HideMedSummaryView();
            AnalyticsUtil.logREGMedAddedBackClick();
        } else if (flowStep == 4) {
			view.NavigateToPreviousScreen();
			AnalyticsUtil.logREGMedReminderBackClick();
		}
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        formatter = mMobilePlatformFactory.CreateFormatDataType();
        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }

    /**
     * Next from 4 opens the summary. From 5 the reminder DTO is rebuilt when the toggle is on, so
     * it uses the latest time and day, before moving on.
     */
    public void OnNextButtonClick() {
        if (flowStep == 4) {
            flowStep = 5;

            view.ShowMedSummaryView();
            view.HideMedicationReminderScreen();
            AnalyticsUtil.logREGMedReminderNextClick();
        } else if (flowStep == 5) {
			if (requestModel.registrationPrescriptionRequestModel.isReminderChecked()) {
				this.requestModel.registrationPrescriptionRequestModel.goalReminderDTO = createWeeklyGoalReminder();
			}
			AnalyticsUtil.logREGMedAddedNextClick();
			view.NavigateToAboutYouScreen();
		}
    }

    /**
     * The picker opens at the first non-zero value among this controller's selectedMinutes and the
     * model's stored minutes; if both are zero it falls back to 0, which uses the adapter's own
     * time.
     */
    public void OnTimeClicked() {
        if (requestModel.isMedicationChangedFlow) {
            AnalyticsUtil.logMoreMedsEditMedTimeClick();
        } else {
            if(prescriptionType == 1){
                AnalyticsUtil.logREGMedReminderDosingTimeClick();
            }else{
                AnalyticsUtil.logHomeAddMedDosingTimeClick();
            }
        }
        if (selectedMinutes != 0) {
            showTimePicker(selectedMinutes);
        } else {
            if (requestModel != null && requestModel.registrationPrescriptionRequestModel != null && requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins() != 0) {
                showTimePicker(requestModel.registrationPrescriptionRequestModel.getSelectedTimeInMins());
            } else {
                showTimePicker(0);
            }
        }
    }

    /**
     * The flag is stored first because the DTO build and refreshReminderState both read it back
     * from the model. Turning the toggle off clears the DTO, so nothing is saved for an unchecked
     * reminder.
     */
    public void OnToggleButtonClicked(boolean isToggleChecked) {
        this.requestModel.registrationPrescriptionRequestModel.setReminderChecked(isToggleChecked);
		if (requestModel.registrationPrescriptionRequestModel.isReminderChecked()) {
			this.requestModel.registrationPrescriptionRequestModel.goalReminderDTO = createWeeklyGoalReminder();
		}

        if (isToggleChecked) {
            view.setReminderStatus(true,GetString("Med_Reminder_Status_Set"));
			if (prescriptionType == 1) {
				AnalyticsUtil.logREGMedReminderToggleOnClick();
			} else  {
				if (requestModel.isMedicationChangedFlow) {
					AnalyticsUtil.logMoreMedsMedReminderToggleOnClick();
				} else {
					AnalyticsUtil.logHomeMedReminderToggleOnClick();
				}
			}
        } else {
            this.requestModel.registrationPrescriptionRequestModel.goalReminderDTO = null;
			if (requestModel.isMedicationChangedFlow) {
				AnalyticsUtil.logMoreMedsMedReminderToggleOffClick();
			} else if (prescriptionType == 1) {
                AnalyticsUtil.logREGMedReminderToggleOnClick();
            } else {
                AnalyticsUtil.logREGMedReminderToggleOffClick();
            }
            AnalyticsUtil.logHomeMedReminderToggleOffClick();
            view.setReminderStatus(false,GetString("Med_Reminder_Status_Not_Set"));
        }
        // Runs last so a missing time is defaulted and the Next button is enabled whichever way
        // the toggle went.
        refreshReminderState();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Binding details here sets timeOfDay before restoreReminderState can apply a default time
        // based on it.
        showReminderScreen();
        // Starts as "not set"; restoreReminderState switches it to "set" when the stored toggle is
        // on.
        view.setReminderStatus(false,GetString("Med_Reminder_Status_Not_Set"));
        restoreReminderState();
        view.EnableNextButton();
        // Both panels are hidden and then only the one for the current flowStep is shown,
        // overriding the show done during binding.
        view.HideMedSummaryView();
        view.HideMedicationReminderScreen();
        if (flowStep == 4) {
            view.ShowMedicationReminderScreen();
        } else if (flowStep == 5) {
            view.ShowMedSummaryView();
        }
    }

    /**
     * Action 0 replaces the time of day with the default hour for timeOfDay. If that lookup
     * returns 8, the minutes become 480 and the label reads "8:00 AM". Any other action keeps the
     * given time.
     */
    public void SetReminderTimeLabel(IDateTime dateTime, int action) {
        String timeValue = "--:--";
        // A null date leaves the "--:--" label, and selectedMinutes keeps its previous value,
        // which is still written to the model.
        if (dateTime != null) {
            ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
            String timezone = calendar.GetOlsonIdOrGmtOffset();
            int utcOffset = calendar.GetTimeZoneOffsetInMins();
            if(action == 0){
                calendar.SetMinutes(QuestionAnswerDataProvider.getDefaultRemiderHourOfTheDay(timeOfDay)*60);
            }
            // Captured before formatting so the model, the picker and any existing DTO all get the
            // same minute value.
            selectedMinutes = calendar.GetMinsOfTheDay();
            timeValue = formatter.FormatDateTime(calendar.GetDateTime(), "h:mm a", timezone, utcOffset);
        }

        String selectedTime =  timeValue;
        requestModel.registrationPrescriptionRequestModel.setSelectedDateTime(selectedTime);
        requestModel.registrationPrescriptionRequestModel.setSelectedTimeInMins(selectedMinutes);
        view.setReminderTime(selectedTime);

        // Keeps an already built reminder in step with a new time without rebuilding its date.
        if (requestModel.registrationPrescriptionRequestModel.goalReminderDTO != null) {
            requestModel.registrationPrescriptionRequestModel.goalReminderDTO.reminderTimeInMinutes = selectedMinutes;
        }
    }

}
