package com.selritra.mobile.diabetes.dataproviders.goal;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LabResultDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

/**
 * Fills questionnaire answers from the latest stored readings. Most values count only if observed
 * in the last 24 hours, otherwise the result is -1 or null.
 */
public class QuestionnaireDataProvider implements IQuestionnaireDataProvider {

    // //////////////////////////////// Static Fields ////////////////////////////////
    
    public static final int QUESTION_ID_HEIGHT = 1;
    /**
     * This is an option index, not an ID: it selects the second entry of the option list.
     */
    public static final int ANSWER_INDEX_2_DAYS_A_WEEK = 1;
    public static final int ANSWER_ID_HEIGHT_FEET = 1;
    public static final int QUESTION_ID_BP = 4;
    public static final int QUESTION_ID_WAIST_CIRCUMFERENCE = 16;
    public static final int QUESTION_ID_BODY_FAT = 17;
    public static final int QUESTION_ID_MUSCLE_MASS = 18;
    public static final int QUESTION_ID_HOW_MY_PANT_FIT = 19;
    public static final int QUESTION_ID_HOW_OFTEN_YOU_MEASURE_PROGRESS = 20;

    public static final int ANSWER_ID_STRENGTHENING_TRAINING = 8;
    public static final int QUESTION_ID_ACTIVITY_CHECK_BOX = 1;
    public static final int QUESTION_ID_WEEKLY_FREQUENCY = 8;

    // //////////////////////////////// Local Fields ////////////////////////////////

    private HeightEntryDTO heightEntry;
    private BPEntryDTO bpEntry;

    // //////////////////////////////// Private Methods ////////////////////////////////

    /**
     * this method will return the formatted systolic value it will
     * get the latest blood pressure entry and will format the value using the intuitive format for the system
     * data type
     * 
     * @return String
     */
    private String formatSystolicValue() {
        String formattedValue = null;

        BPEntryDTO bloodPressure = getLatestBPEntry();
        if (null != bloodPressure) {
            // A reading older than 24 hours yields null, so the question gets no default.
            if (!isOutside24Hours(bloodPressure.ObservationDateTime.UnixTimeStampInMillis)) {

                // Blood pressure uses two decimals ("0.00"), while the lab result uses one
                // ("0.0").
                formattedValue = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateFormatDataType().FormatDouble(bloodPressure.SystolicValue, "0.00",
                                true);
            }
        }
        return formattedValue;
    }

    /**
     * this method will return the formatted diastolic value it will
     * get the latest blood pressure entry and will format the value using the intuitive format for the system
     * data type
     * 
     * @return String
     */
    private String formatDiastolicValue() {
        String formattedValue = null;

        BPEntryDTO bloodPressure = getLatestBPEntry();
        if (null != bloodPressure) {
            if (!isOutside24Hours(bloodPressure.ObservationDateTime.UnixTimeStampInMillis)) {

                formattedValue = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateFormatDataType().FormatDouble(bloodPressure.DiastolicValue, "0.00",
                                true);
            }
        }
        return formattedValue;
    }

    /**
     * @return latest bPEntryDTO entry
     */
    private BPEntryDTO getLatestBPEntry() {
        if (null == bpEntry) {

            bpEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPEntryDAO()
                    .GetLatestBPEntryQueryDTO();
        }
        return bpEntry;
    }

    /**
     * @return heightEntryDTO entry
     */
    private HeightEntryDTO getLatestHeightEntry() {
        if (null == heightEntry) {

            heightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getHeightEntryDAO().GetLatestActiveHeightQueryDTO();
        }
        return heightEntry;
    }

    /**
     * this method will return the latest lab result of type 6 within 24 hours, formatted using the
     * intuitive format for real data type
     * 
     * @return String
     */
    private static String formatLatestLabResult() {
        String result = null;

        // This is not cached, unlike height and blood pressure, so each call queries again.
        LabResultDTO labResult = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getLabResultDAO().GetLatestLabResultBasedOnTypeQueryDTO(6);

        if (null != labResult) {
            long time = labResult.ObservationDateTime.UnixTimeStampInMillis;

            if (!isOutside24Hours(time)) {
                result = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                        .FormatDouble(labResult.Value, "0.0", true);
            }
        }

        return result;
    }

    /**
     * returns the latest weight formatted using the intuitive format; unless the subject is 4, 5 or 6
     * the weight must have been observed within the last 24 hours
     * 
     * @return String for latest weight
     */
	private static String formatLatestWeight(int subjectId) {
        String result = null;
        WeightEntryDTO weightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (null != weightEntry) {
            long time = weightEntry.ObservationDateTime.UnixTimeStampInMillis;

            if (subjectId != 4
                    && subjectId != 6
                    && subjectId != 5) {
                if (!isOutside24Hours(time)) {
                    result = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                            .FormatDouble(weightEntry.Weight, "0.0", true);
                }
            } else {
                result = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                        .FormatDouble(weightEntry.Weight, "0.0", true);
            }
        }

        return result;
    }

    /**
     * return the index of the height feet value from the optionList
     * will return -1 if height feet was not saved before
     * 
     * @param optionList
     * @return index of the height feet value from the optionList
     */
    private int findHeightFeetIndex(IIntList optionList, int subjectId) {

        int index = -1;
     
        int feet, item;
        HeightEntryDTO heightDto = getLatestHeightEntry();
        if (null == heightDto) {
            return index;
        }
        // Subjects 4, 5 and 6 accept a height of any age, while all others require one from the
        // last 24 hours.
        if (subjectId == 4
                || subjectId == 6
                || subjectId == 5) {
        	
            // Integer division: 70 inches gives 5 feet, with the remainder handled by the inches
            // lookup.
            feet = (heightDto.HeightInInches / 12);
            for (int i = 0; i < optionList.Count(); i++) {
                item = optionList.GetItem(i);
                if (item == feet) {
                    index = i;
                    break;
                }
            }
        } else {
           
            if (!isOutside24Hours(heightDto.ObservationDateTime.UnixTimeStampInMillis)) {
               
                feet = (heightDto.HeightInInches / 12);
                for (int i = 0; i < optionList.Count(); i++) {
                    item = optionList.GetItem(i);
                    if (item == feet) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * return the index of the height inches value from the optionList
     * 
     * @param optionList
     * @return index of the height inches value from the optionList
     */
    private int findHeightInchesIndex(IIntList optionList, int subjectId) {

        int index = -1;

        int inches, item;

        HeightEntryDTO heightDto = getLatestHeightEntry();
        if (null == heightDto) {
            return index;
        }
        if (subjectId == 4
                || subjectId == 6
                || subjectId == 5) {
      
            // 70 inches gives 70 % 12 = 10 inches. An exact multiple such as 72 gives 0, so 0 must
            // be an option to match.
            inches = (heightDto.HeightInInches % 12);
            for (int i = 0; i < optionList.Count(); i++) {
                item = optionList.GetItem(i);
                if (item == inches) {
                    index = i;
                    break;
                }
            }
        } else {
            if (!isOutside24Hours(heightDto.ObservationDateTime.UnixTimeStampInMillis)) {
                inches = (heightDto.HeightInInches % 12);
                for (int i = 0; i < optionList.Count(); i++) {
                    item = optionList.GetItem(i);
                    if (item == inches) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Helper function that determines whether the date is outside the last 24 hours of measurement
     * 
     * @param givenMin
     * @return true if outside last 24 hours.
     */
    public static boolean isOutside24Hours(long givenMin) {
        // The argument is in milliseconds. The cutoff is now minus 86,400,000 ms, and the strict
        // comparison means an entry exactly 24 hours old still counts as inside. Future timestamps
        // are inside too.
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        long currentDateTimeMin = currentDateTime.GetTimeInMilliseconds();
        long twentyFourHourMin = 86400000L;
        long compareMin = currentDateTimeMin - twentyFourHourMin;
        return givenMin < compareMin;
    }

    // //////////////////////////////// Constructors ////////////////////////////////

    public QuestionnaireDataProvider() {
        // nothing to be done
    }

    // ////////////////////////////// IQuestionnaireDataProvider Implementation ////////////////////////////////

    /**
     * this method will get the selected options for questions
     * 
     */
    @Override
    public int GetSelectedOptionIndexFromOptionList(int subjectId, int subjectQuestionId,
            IIntList optionList, int minimumAnswers, int maximumAnswers) {

        // The checks on minimumAnswers come first, so values 9, 15 and 16 take precedence over the
        // height subject.
        int optionIndex = -1; // default index is -1

        if (minimumAnswers == 9) {
            // With maximumAnswers 2, subject 8 always gets index 1, while subject 1 gets the
            // position of option 8, or -1 if absent.
            if (subjectId == QUESTION_ID_WEEKLY_FREQUENCY
                    && maximumAnswers == 2) {
                optionIndex = ANSWER_INDEX_2_DAYS_A_WEEK;
            } else if (subjectId == QUESTION_ID_ACTIVITY_CHECK_BOX
                    && maximumAnswers == 2) {

                for (int i = 0; i < optionList.Count(); i++) {
                    int optionItem = optionList.GetItem(i);

                    if (optionItem == ANSWER_ID_STRENGTHENING_TRAINING) {
                        optionIndex = i;
                        break;
                    }
                }
            }
        } else if (minimumAnswers == 15
                || minimumAnswers == 16) {

            // Index 0 is returned without looking at optionList, even when that list is empty.
            optionIndex = 0;

        } else if (subjectId == QUESTION_ID_HEIGHT) {
            if (subjectQuestionId == ANSWER_ID_HEIGHT_FEET) {

                // minimumAnswers is passed as the subjectId argument, so the 4/5/6 age exemption
                // in the helpers is tested against it.
                optionIndex = findHeightFeetIndex(optionList, minimumAnswers);
            } else {
                optionIndex = findHeightInchesIndex(optionList, minimumAnswers);
            }

        }
        return optionIndex;
    }

    /**
     * this method will get the selected option list for the given optionlist of question (used for checkboxes)
     * 
     */
    @Override
    public IIntList GetSelectedOptionIndexListFromOptionList(int subjectID, int questionID,
            IIntList optionList, int minimumAnswers, int maximumAnswers) {

        // The base class never preselects checkbox options, and subclasses override this to supply
        // a list.
        IIntList selectedOptionIndexList = null;

        return selectedOptionIndexList;
    }

    /**
     * this method will return text value used for the question
     * 
     */
    @Override
    public String GetTextValue(int subjectID, int answerID, int questionID) {

        String value = null;

        // For subject 4, answer 1 gives systolic and any other answer gives diastolic. Subject 5
        // gives the lab result, and everything else gives null.
        if (QUESTION_ID_BP == subjectID) {
            if (ANSWER_ID_HEIGHT_FEET == answerID) {
                value = formatSystolicValue();
            } else {
                value = formatDiastolicValue();
            }
        } else if (5 == subjectID) {
            value = formatLatestLabResult();
        }
        return value;
    }

}
