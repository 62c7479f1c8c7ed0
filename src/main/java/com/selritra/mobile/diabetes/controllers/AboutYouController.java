/*
 * Presents a registration screen for first name, last name, date of birth, gender, email and zip
 * code, keeping one validity flag per field and writing accepted values into the
 * RegistrationRequestModel. The constructor runs OnCreate, which loads registration step 9.
 * OnViewLoaded must run before any field handler, because it fetches requestModel and
 * registrationModel, fills the gender options and prefills stored values. Each edit handler
 * validates its field, shows an error or stores the value, and calls updateNextButtonState, which
 * enables Next only once every required flag is true; OnNextButtonClick rechecks the flags in a
 * fixed order.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerOptionsDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAboutYouView;

public class AboutYouController extends Presenter
	{
		public static final String TAG = "AboutYouController";
		/**
		 * Negative month count: -18 * 12 = -216, so initDateOfBirthRange moves the current date
		 * back 216 months to get the latest accepted birth date.
		 */
		public static final int MAX_MONTH_COUNT_FOR_DATE_PICKER_TYPE_1 = -18 * 12;
		/**
		 * Added to the current UTC time to get the earliest date the picker offers.
		 */
		private static final long MIN_DATE_IN_MILLIS = -3786912000000L;
		private IAboutYouView view;
		/**
		 * Latest birth date OnDateCapture accepts, in ms; set by initDateOfBirthRange.
		 */
		private long maxDateOfBirthMillis;
		/**
		 * Date the picker opens on. It starts equal to maxDateOfBirthMillis and then follows the
		 * last captured date, even a rejected one.
		 */
		private long selectedDateMillis;
		private IStringService stringService;
		/**
		 * policyIdRequired and memberIdRequired start true, so the zip code and email checks apply
		 * in updateNextButtonState and OnNextButtonClick.
		 */
		private boolean firstNameValid, lastNameValid, dateOfBirthValid, genderSelected, emailValid, policyIdRequired = true, memberIdRequired = true, zipCodeValid;
		private RegistrationModel registrationModel;
		private RegistrationStepLookUpDTO registrationStep;
		private RegistrationRequestModel requestModel;
		/**
		 * Gender answer options in display order; OnGenderSelected indexes into this same list.
		 */
		private IWDObjectList genderOptions;

		public AboutYouController(IAboutYouView view)
			{
				super(view);
				this.view = view;
				OnCreate();
			}

		@Override
		public String GetClassName()
			{
				return TAG;
			}

		public void ClearFirstNameField()
			{
				// Clearing goes through the edit handler, so the empty-field error, flag reset and
				// Next disabling happen just as for a typed empty name.
				OnFirstNameEditCompleted("");
			}

		public void ClearPolicyIdField()
			{
				OnPolicyIdEditCompleted("");
			}

		public void DisableNextButton()
			{
				view.DisableNextButton();
			}

		public void EnableNextButton()
			{
				view.EnableNextButton();
			}

		public void OnBackButtonClick()
			{
				AnalyticsUtil.logREGAboutYouInfoBackClick();
				view.NavigateToPreviousPage();
			}

		public void OnCalendarDateTimeIconClicked()
			{
				final IDateTime utcCurrentTime = mMobilePlatformFactory.CreateDateTime();
				final long utcTime = utcCurrentTime.GetTimeInMilliseconds();
				IDateTime utcSelectedDate = mMobilePlatformFactory.CreateDateTime(selectedDateMillis);
				// The picker range is [now + MIN_DATE_IN_MILLIS, now]. The upper bound is now, not
				// maxDateOfBirthMillis, so too-recent dates can be picked and are then rejected in
				// OnDateCapture.
				final long mminDateInMillis = utcTime + MIN_DATE_IN_MILLIS;
				final long maxDateInMillis = utcTime;
				view.ShowDateTimePicker(1, utcSelectedDate, "UTC", 0,
						mminDateInMillis, maxDateInMillis);
			}

		@Override
		public void OnCreate()
			{
				super.OnCreate();
				registrationStep = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
						.GetRegistrationStepLookUpDTO(9);
				stringService = mMobilePlatformFactory.CreateStringService();
				genderOptions = mMobilePlatformFactory.CreateWDObjectList();
			}

		public void OnDateCapture(final IDateTime dateTime)
			{
				// The captured date is cut to midnight UTC before comparing, so the time of day
				// the picker returns does not affect the check.
				final ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime, "UTC",
						0);
				final long date = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
				final ICalendarAdapter calendarAdapterForSelectedDate = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime, "UTC",
						0);
				IDateTime selectedDate = calendarAdapterForSelectedDate.GetDateWithOutTime();
				// The date is shown and kept as the picker's next start even when rejected; only a
				// valid date reaches requestModel.DobDate. registrationModel must already be set
				// by OnViewLoaded.
				view.SetDateOfBirth(registrationModel.GetDueDateTimeInStringFormat(selectedDate));
				selectedDateMillis = selectedDate.GetTimeInMilliseconds();
				// A date equal to the limit passes because the test is strict.
				if (date > maxDateOfBirthMillis)
					{
						dateOfBirthValid = false;
						view.DisableNextButton();
						showDobNotMetError();
					}
				else
					{
						dateOfBirthValid = true;
						requestModel.DobDate = selectedDate;
						updateNextButtonState();
					}
			}

		@Override
		public void OnDestroy()
			{
				registrationStep = null;
				view = null;
				stringService = null;
				super.OnDestroy();
			}

		public void ClearLastNameField()
			{
				OnLastNameEditCompleted("");
			}

		public void OnFirstNameEditCompleted(final String text)
			{
				// Names are trimmed first, so input made only of whitespace counts as empty.
				final String firstName = stringService.TrimString(text);
				if (stringService.IsNullOrEmpty(firstName))
					{
						final String emptyFirstNameErrorMsg = GetString("registrationbasicinformation_message_FIRSTNAME_ERROR_REQUIRED");
						view.ShowFirstNameErrorMesage(emptyFirstNameErrorMsg);
						firstNameValid = false;
						requestModel.FirstName = "";
						AnalyticsUtil.logREGAboutYouInfoFNError();
						view.DisableNextButton();
					}
				else
					{
						// When the name is invalid, requestModel.FirstName keeps its previous
						// value, which is why OnNextButtonClick also tests firstNameValid.
						firstNameValid = registrationModel.IsNameValid(firstName);
						if (firstNameValid)
							{
								requestModel.FirstName = firstName;
								updateNextButtonState();
							}
						else
							{
								view.DisableNextButton();
								final String firstNameInvalidErrorMsg = GetString("registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID");
								AnalyticsUtil.logREGAboutYouInfoFNError();
								view.ShowFirstNameErrorMesage(firstNameInvalidErrorMsg);
							}
					}
			}

		public void OnGenderSelected(final int position)
			{
				if (genderOptions != null)
					{
						AnalyticsUtil.logRegistrationUserDetailsGenderClick();
						genderSelected = true;
						// position must be a valid index into genderOptions. The stored value is
						// the option's AnswerOptionsID, not the position.
						final RegistrationAnswerOptionsDTO registrationAnswerOptionsDTO = (RegistrationAnswerOptionsDTO) genderOptions.GetItem(position);
						requestModel.GenderAtBirth = registrationAnswerOptionsDTO.AnswerOptionsID;
						updateNextButtonState();
					}
			}

		public void OnLastNameEditCompleted(final String text)
			{
				// Same rules as the first name: the value is trimmed, empty input clears the
				// stored last name, and invalid input keeps the old one.
				final String lastName = stringService.TrimString(text);
				if (stringService.IsNullOrEmpty(lastName))
					{
						final String emptyLastNameErrorMsg = GetString("registrationbasicinformation_message_LASTNAME_ERROR_REQUIRED");
						view.ShowLastNameErrorMessage(emptyLastNameErrorMsg);
						lastNameValid = false;
						requestModel.LastName = "";
						view.DisableNextButton();
						AnalyticsUtil.logREGAboutYouInfoLNError();
					}
				else
					{
						lastNameValid = registrationModel.IsNameValid(lastName);
						if (lastNameValid)
							{
								requestModel.LastName = lastName;
								updateNextButtonState();
							}
						else
							{
								view.DisableNextButton();
								final String lastNameInvalidErrorMsg = GetString("registrationbasicinformation_message_LASTNAME_ERROR_INVALID");
								AnalyticsUtil.logREGAboutYouInfoLNError();
								view.ShowLastNameErrorMessage(lastNameInvalidErrorMsg);
							}
					}
			}

		public void OnNextButtonClick()
			{
				String errorMessage;
				AnalyticsUtil.logRegistrationUserDetailNextClick();
				// Checks run in a fixed order and only the first failure shows a message. Every
				// failure then falls through to DisableNextButton, while success returns before
				// it.
				if (!firstNameValid || stringService.IsNullOrEmpty(requestModel.FirstName))
					{
						errorMessage = GetString("registrationbasicinformation_message_FIRSTNAME_ERROR_INVALID");
						view.ShowFirstNameErrorMesage(errorMessage);
					}
				else if (!lastNameValid || stringService.IsNullOrEmpty(requestModel.LastName))
					{
						errorMessage = GetString("registrationbasicinformation_message_LASTNAME_ERROR_INVALID");
						view.ShowLastNameErrorMessage(errorMessage);
					}
				else if (!dateOfBirthValid || !genderSelected)
					{
						// No message here; the next button is only disabled.
					}
				else if (memberIdRequired && !hasValidEmail())
					{

						// A failed email check shows the member ID message.
						errorMessage = GetString("registrationbasicinformation_message_MEMBER_ID_ERROR_INVALID");
						view.ShowMemberidErrorMessage(errorMessage);

					}
				else if (policyIdRequired && !hasValidZipCode())
					{
						// A failed zip code check shows the policy ID message, matching
						// OnPolicyIdEditCompleted, which handles the policy ID field as the zip
						// code.
						errorMessage = GetString("registrationbasicinformation_message_OPTUM_POLICY_ID_ERROR_INVALID");
						view.ShowPolicyIdErrorMessage(errorMessage);
					}
				else
					{
						goToNextPage();
						return;
					}

				view.DisableNextButton();
			}

		public void OnPolicyIdEditCompleted(final String policyId)
			{
				// Input from the policy ID field is validated and stored as a zip code.
				final String zipCode = stringService.TrimString(policyId);
				if (stringService.IsNullOrEmpty(zipCode))
					{
						zipCodeValid = false;
						final String emptyZipCodeErrorMessage = GetString("registrationaddressinformation_message_ZIPCODE_REQUIRED");
						view.ShowPolicyIdErrorMessage(emptyZipCodeErrorMessage);
						requestModel.ZipCode = "";
						view.DisableNextButton();
						AnalyticsUtil.logREGAboutYouInfoZipCodeError();
					}
				else
					{
						// "00000" is rejected outright without calling IsZipCodeValid. Both
						// rejection paths reach the shared error below and leave
						// requestModel.ZipCode at its previous value.
						if (!stringService.IsEqual(zipCode, "00000"))
							{
								zipCodeValid = registrationModel.IsZipCodeValid(zipCode);
								if (zipCodeValid)
									{
										requestModel.ZipCode = zipCode;
										updateNextButtonState();
										return;
									}
							}
						else
							{
								zipCodeValid = false;
							}
						view.DisableNextButton();
						AnalyticsUtil.logREGAboutYouInfoZipCodeError();
						final String invalidZipCodeErrorMessage = GetString("registrationaddressinformation_message_ZIPCODE_INVALID");
						view.ShowPolicyIdErrorMessage(invalidZipCodeErrorMessage);
					}
			}

		@Override
		public void OnViewLoaded()
			{
				super.OnViewLoaded();
				AnalyticsUtil.logREGAboutYouInfoLaunch();
				// registrationStep was loaded in OnCreate, which the constructor runs, so it is
				// available here.
				final IWDObjectList registrationQuestionAnswerList = registrationStep.RegistrationQuestionList;
				// requestModel and registrationModel are fetched here rather than in OnCreate, so
				// every field handler depends on OnViewLoaded having run.
				requestModel = RegistrationModelLocator.getRegistrationRequestModel();

				// Next starts disabled; only updateNextButtonState enables it.
				view.DisableNextButton();
				registrationModel = RegistrationModelLocator.getRegistrationModel();
				if ((registrationQuestionAnswerList != null) && (registrationQuestionAnswerList.Count() > 0))
					{
						// The gender question is the third question of this registration step.
						final RegistrationQuestionAnswerDTO registrationQuestionAnswer = (RegistrationQuestionAnswerDTO) registrationQuestionAnswerList
								.GetItem(2);
						if ((registrationQuestionAnswer != null) && (registrationQuestionAnswer.RegistrationAnswerList != null) && (registrationQuestionAnswer.RegistrationAnswerList.Count() > 0))
							{
								final IWDObjectList registrationAnswerDTOList = registrationQuestionAnswer.RegistrationAnswerList;
								if ((registrationAnswerDTOList != null) && (registrationAnswerDTOList.Count() > 0))
									{

										// Options from every answer of the question are flattened
										// into genderOptions in order, skipping null entries, so
										// list positions match what DisplayGender shows.
										for (int i = 0; i < registrationAnswerDTOList.Count(); i++)
											{
												final RegistrationAnswerDTO registrationAnswerDTO = (RegistrationAnswerDTO) registrationAnswerDTOList.GetItem(i);
												if ((registrationAnswerDTO != null) && (registrationAnswerDTO.RegistrationAnswerOptionsList != null))
													{
														for (int j = 0; j < registrationAnswerDTO.RegistrationAnswerOptionsList.Count(); j++)
															{
																final RegistrationAnswerOptionsDTO registrationAnswerOptionsDTO = (RegistrationAnswerOptionsDTO) registrationAnswerDTO.RegistrationAnswerOptionsList
																		.GetItem(j);
																if (registrationAnswerOptionsDTO != null)
																	{
																		genderOptions.AddItem(registrationAnswerOptionsDTO);
																	}
															}
													}
											}

									}
							}
					}

				view.DisplayGender(genderOptions);
				final RegistrationStepLookUpDTO regStep = registrationStep;
				final String backBtnText = regStep.PreviousStepButtonTitle;
				final String nextBtnText = regStep.NextStepButtonTitle;
				view.SetBackAndNextBtnContent(backBtnText, nextBtnText);
				// Prefill runs after the gender list is displayed, and it also sets the birth-date
				// range.
				prefillFields();
			}

		private boolean hasValidEmail()
			{
				// Both the flag and a stored value are needed. prefillFields sets emailValid only
				// from a stored non-empty EmailId.
				return emailValid && !stringService.IsNullOrEmpty(requestModel.EmailId);
			}

		private boolean hasValidZipCode()
			{
				return zipCodeValid && !stringService.IsNullOrEmpty(requestModel.ZipCode);
			}

		private void showDobNotMetError()
			{
				final String dobVerificationFailMsg = GetString("registrationbasicinformation_message_DATEOFBIRTH_NOT_MET_DESCRIPTION_BLUESTAR");
				AnalyticsUtil.logREGAboutYouInfoDOBError();
				view.ShowDOBNotMetDialog(dobVerificationFailMsg);
			}

		private void initDateOfBirthRange()
			{
				final IDateTime utcTime = mMobilePlatformFactory.CreateDateTime();
				final ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(utcTime, null, 0);
				calendarAdapter.AddMonthsOfYear(MAX_MONTH_COUNT_FOR_DATE_PICKER_TYPE_1);
				final IDateTime dateTimeForMaxDate = calendarAdapter.GetDateTime();
				// Adds the adapter's zone offset converted to ms: an offset of 330 min adds 330 *
				// 60000 = 19,800,000 ms. This adapter is created with a null zone, unlike the UTC
				// adapters in OnDateCapture.
				maxDateOfBirthMillis = dateTimeForMaxDate.GetTimeInMilliseconds() + (calendarAdapter.GetTimeZoneOffsetInMins() * 60000);
				// Resets the picker's start date to the limit each time prefillFields runs.
				selectedDateMillis = maxDateOfBirthMillis;
			}

		private void goToNextPage()
			{
				AnalyticsUtil.logREGAboutYouInfoNextClick();
				view.NavigateToNextPage();
			}

		private void prefillFields()
			{
				// Only names and email are restored, and their flags are recomputed from the
				// stored values. Date of birth, gender and zip code keep their current flags,
				// which are false on a fresh controller, so Next stays disabled until those are
				// entered.
				String p_firstname = requestModel.FirstName;
				String firstname;
				if (!stringService.IsNullOrEmpty(p_firstname))
					{
						firstname = p_firstname;
						firstNameValid = registrationModel.IsNameValid(firstname);
						view.SetFirstName(p_firstname);
					}

				String p_lastname = requestModel.LastName;
				if (!stringService.IsNullOrEmpty(p_lastname))
					{
						lastNameValid = registrationModel.IsNameValid(p_lastname);
						view.SetLastName(p_lastname);
					}

				String m_memberId = requestModel.EmailId;
				if (!stringService.IsNullOrEmpty(m_memberId))
					{
						view.SetEmailId(m_memberId);
						emailValid = true;
					}

				// Any non-null EmailId, even an empty one, is shown and the email field is
				// disabled. emailValid is set above only for a non-empty one.
				if (requestModel.EmailId != null)
					{
						AnalyticsUtil.logRegistrationUserDetailsEmailClick();
						view.SetEmailId(requestModel.EmailId);
						view.DisableEmailId();
					}

				initDateOfBirthRange();

			}

		private void updateNextButtonState()
			{
				// Only ever enables Next; callers disable it themselves when a field fails.
				if (firstNameValid && lastNameValid && dateOfBirthValid && genderSelected)
					{
						// For example, with all four basic flags and emailValid true but
						// zipCodeValid false, the method returns without enabling, because
						// policyIdRequired is true.
						if ((memberIdRequired && !emailValid) || (policyIdRequired && !zipCodeValid))
							{
								return;
							}
						view.EnableNextButton();
					}
			}

	}
