/*
 * Drives a goal-step questionnaire screen by turning the step's question and answer records into
 * view models, pushing them to the view, and reacting to the view's edit, option, picker, slider
 * and info-icon events. Each event updates the view models, re-runs the completion check, and
 * reports the outcome through the optional listener, which is called again with
 * OnQuestionnaireCompleteWithValidation whenever the check passes. Per-question results from the
 * validation handler are kept in a list, one per question ID, and they can hold completion back.
 * The constructor builds the view models through OnCreate; OnViewLoaded then fills the view and
 * replays stored answers from the data provider. Once the questionnaire is complete,
 * GetQuestionAnswerUserInputDTOList turns the current state into user-input records.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.InfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;
import com.selritra.mobile.diabetes.viewmodel.ValidationResult;
import com.selritra.mobile.diabetes.viewmodel.goal.AnswerViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.QuestionAnswerViewModel;
import com.selritra.mobile.diabetes.views.IQuestionnaireView;

/**
 * Holds the step record, its view models and the last picker selection, so every event handler
 * works on shared state built once in OnCreate.
 */
public class QuestionnaireController extends Presenter {

    /**
     * Must be non-null when the constructor runs, because OnCreate reads its QuestionAnswerList
     * straight away.
     */
    GoalStepDTO goalStep;
    DiabetesQueryEnricher queryEnricher;
    public static final String TAG = "QuestionnaireController"; //$NON-NLS-1$
    /**
     * Step type codes compared against stepType; 4 and 6 map to the same screen name, as do 7 and
     * 8.
     */
    private static final int GOAL_TYPE_BASELINE = 1;
    private static final int GOAL_TYPE_BG_LEVEL = 2;
    private static final int GOAL_TYPE_BP = 3;
    private static final int GOAL_TYPE_WEIGHT = 4;
    private static final int GOAL_TYPE_CALORIES_MACROS = 5;
    private static final int GOAL_TYPE_WEIGHT_ALT = 6;
    private static final int GOAL_TYPE_ANXIETY = 7;
    private static final int ANXIETY_GOAL_TYPE = 8;
    private static final int BE_ACTIVE_GOAL_TYPE = 9;
    private static final int SLEEP_GOAL_TYPE = 12;
    private static final int BASELINE_GOAL_TYPE = 1;

    /**
     * Callbacks report question and answer IDs taken from the records, except OnAnswerEditStart,
     * which passes on the view's positional indexes unchanged.
     */
    public interface IQuestionnaireListener {
        void OnAnswerEditStart(int questionIndex, int answerIndex);

        void OnAnswerOptionLinkedAnswerEditComplete(int questionID, int answerID, int answerOptionID, String content, boolean validContent);

        void OnAnswerOptionSelect(int questionID, int answerID, int answerOptionID, boolean validSelection);

        void OnAnswerTextEditComplete(int questionID, int answerID, String content, boolean validContent);

        void OnQuestionnaireCompleteWithValidation();
    }

    /**
     * Called by OnSliderSelected when the slider value is zero or less, instead of reporting
     * completion.
     */
    public interface IQuestionnaireSliderHandler {
        void DisableNextButton();
    }

    /**
     * ValidateAnswer results are stored per question ID and count toward completion only when they
     * come from OnAnswerEditComplete; checkBpError returning 1 or 2 picks which answer of the
     * question with ID 4 gets its error hidden.
     */
    public interface IQuestionnaireValidationHandler {
        ValidationResult ValidateAnswer(int questionID, int answerID, String content);

        int checkBpError();
    }

    /**
     * Set by OnAnswerClick and read later by OnAnswerOptionSelect and OnSliderSelected, so the
     * picker and slider act on the answer that was clicked last; both start at 0.
     */
    private int selectedQuestionIndex;
    private int selectedAnswerIndex;
    private IQuestionnaireListener listener;
    private IQuestionnaireValidationHandler validationHandler;
    private IQuestionnaireSliderHandler sliderHandler;
    private IWDObjectList questionAnswerViewModels;
    /**
     * Maps QuestionID to the same view model objects held in questionAnswerViewModels, so lookups
     * by ID and by position see the same state; a repeated QuestionID goes to the dictionary's
     * AddItem as is.
     */
    private IIntWDObjectDictionary questionViewModelsById;
    /**
     * Holds at most one ValidationResult per question ID; questions never edited have no entry.
     */
    private IWDObjectList validationResults;
    /**
     * Gates GetQuestionAnswerUserInputDTOList and lets SetListener replay a completion that
     * happened before a listener was attached.
     */
    private boolean questionnaireComplete;
    private long lastSyncTime;
    private long lastUpdateTime;
    private final int stepType;
    private int dataVersion;
    private IQuestionnaireView view;
    private IQuestionnaireDataProvider dataProvider;
    /**
     * Filled only by GetPantsFitSliderNumberList; until then GetPantsFitSliderDescList returns an
     * empty list.
     */
    private AnswerViewModel pantsFitSliderAnswer;

    public QuestionnaireController(IQuestionnaireView view, GoalStepDTO questionnaireDTO, IQuestionnaireDataProvider dataProvider, int stepType,
                                   int dataVersion) {
        super(view);

        this.view = view;
        this.goalStep = questionnaireDTO;
        this.dataProvider = dataProvider;
        this.stepType = stepType;
        this.dataVersion = dataVersion;

        // Runs OnCreate from the constructor, so the view models and lookup dictionary exist
        // before the view can call any handler.
        OnCreate();
    }

    /**
     * Scans questions in order, then answers within each question, and returns the first answer
     * with input mode 52, or null if none has it.
     */
    private AnswerViewModel findPantsFitSliderAnswer() {

        for (int questionIndex = 0; questionIndex < questionAnswerViewModels.Count(); questionIndex++) {

            QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);

            for (int answerIndex = 0; answerIndex < questionVM.answerViewModelList.Count(); answerIndex++) {

                AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);

                // Input mode of the pants-fit slider
                if (answerVM.inputMode == 52) {
                    return answerVM;
                }
            }
        }

        return null;
    }

    /**
     * Reads the cached answer only, so call GetPantsFitSliderNumberList first; otherwise this
     * returns a new empty list even when a slider answer exists.
     */
    public IStringList GetPantsFitSliderDescList() {
        if (pantsFitSliderAnswer != null) {
            return pantsFitSliderAnswer.taggedOptionList;
        }

        return mMobilePlatformFactory.CreateStringList();
    }

    /**
     * Searches again on every call and replaces the cache, so both slider lists come from the same
     * answer when called in this order.
     */
    public IIntList GetPantsFitSliderNumberList() {

        pantsFitSliderAnswer = findPantsFitSliderAnswer();

        if (pantsFitSliderAnswer != null) {
            return pantsFitSliderAnswer.taggedAnswerOptionValueList;
        }

        return mMobilePlatformFactory.CreateIntList();
    }

    /**
     * Replaces an entry with the same question ID in place, otherwise appends. On an empty list
     * the result is added first and then matched at index 0 and replaced with itself, so the list
     * ends with a single entry.
     */
    private void storeValidationResult(ValidationResult validationResult) {

        if (validationResults.Count() == 0)
            validationResults.AddItem(validationResult);

        for (int i = 0; i < validationResults.Count(); i++) {

            ValidationResult result = (ValidationResult) validationResults.GetItem(i);

            if (result.getQuestionID() == validationResult.getQuestionID()) {
                validationResults.ReplaceItemAtIndex(validationResult, i);
                return;
            }
        }

        validationResults.AddItem(validationResult);
    }

    /**
     * Sets the completion flag even when no listener is attached, so a later SetListener can still
     * report it.
     */
    private void notifyAnswerOptionSelected(int questionID, int answerID, int answerOptionID) {

        boolean valid = checkForQuestionnaireCompletion();

        questionnaireComplete = valid;

        if (listener != null) {
            listener.OnAnswerOptionSelect(questionID, answerID, answerOptionID, valid);

            if (valid) {
                questionnaireComplete = true;
                listener.OnQuestionnaireCompleteWithValidation();
            }
        }
    }

    /**
     * Step type 14 accepts partial input: the questionnaire counts as complete when at least one
     * view model is valid, or when more than one stored validation result is valid. All other
     * steps need every view model and every stored result to be valid. Empty lists leave the
     * result true.
     */
    public boolean checkForQuestionnaireCompletion() {

        boolean isValid = true;
        int validationCount = 0;

        // Example for step 14: with view models valid, invalid and valid, the first pass sets
        // false, but a count of 2 sets it back to true.
        if (stepType == 14) {

            // Any valid input is enough for this step type
            for (int i = 0; i < questionAnswerViewModels.Count(); i++) {

                QuestionAnswerViewModel vm = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(i);

                if (!vm.isInputValid()) {
                    isValid = false;
                } else {
                    validationCount++;
                }
            }

            if (validationCount > 0) {
                isValid = true;
            }
        } else {

            for (int i = 0; i < questionAnswerViewModels.Count(); i++) {

                QuestionAnswerViewModel vm = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(i);

                if (!vm.isInputValid()) {
                    isValid = false;
                }
            }
        }

        // Answers that are not edited yet are not present in the validation result list

        if (stepType == 14) {

            // Example: one stored result valid and one invalid gives a count of 1, so the false
            // from the invalid result stands; with two valid results and one invalid, the count of
            // 2 overrides it to true.
            int validResultCount = 0;

            for (int i = 0; i < validationResults.Count(); i++) {

                ValidationResult result = (ValidationResult) validationResults.GetItem(i);

                if (!result.isValid()) {
                    isValid = false;
                } else {
                    validResultCount++;
                }
            }

            // Overrides both the invalid results and the first-pass outcome, so two valid stored
            // results are enough for step 14.
            if (validResultCount > 1) {
                isValid = true;
            }
        } else {

            for (int i = 0; i < validationResults.Count(); i++) {

                ValidationResult result = (ValidationResult) validationResults.GetItem(i);

                if (!result.isValid()) {
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Only the option ID and a value are copied; the value comes from the option record unless the
     * option has a linked answer, in which case the text the user typed is sent instead.
     */
    private AnswerOptionsUserInputDTO buildAnswerOptionUserInput(AnswerOptionsDTO optionDTO, String linkedAnswerContent) {

        final AnswerOptionsUserInputDTO optionUserInput = new AnswerOptionsUserInputDTO();
        optionUserInput.AnswerOptionsID = optionDTO.AnswerOptionsID;

        if (optionDTO.linkedAnswerID == 0) {
            // No linked answer, just use option value
            optionUserInput.AnswerOptionValue = optionDTO.AnswerOptionValue;
        } else {
            // User-entered value to be linked to answer option value
            optionUserInput.AnswerOptionValue = linkedAnswerContent;
        }

        return optionUserInput;
    }

    /**
     * Answer types 1 and 52 send the raw answer text and leave the option list unset. Every other
     * type sends an option list, which can be empty.
     */
    private AnswerUserInputDTO buildAnswerUserInput(AnswerViewModel ansVM) {

        final AnswerUserInputDTO ansUserInput = new AnswerUserInputDTO();
        ansUserInput.AnswerID = ansVM.taggedAnswerDTO.AnswerID;

        if (ansVM.type == 1 || ansVM.type == 52) {
            ansUserInput.answerValue = ansVM.answerContent;
            return ansUserInput;
        }

        ansUserInput.selectedOptionUserInputList = mMobilePlatformFactory.CreateWDObjectList();

        // With input mode 20 one option at most is sent, read from the tagged selected index; an
        // index of -1 sends an empty list.
        if (ansVM.inputMode == 20) {
            // Selected option is stored in tagged property
            if (ansVM.getTaggedSelectedOptionIndex() != -1) {
                final AnswerOptionsUserInputDTO optionUserInput = buildAnswerOptionUserInput(
                    (AnswerOptionsDTO) ansVM.taggedAnswerDTO.AnswerOptionsList.GetItem(ansVM.getTaggedSelectedOptionIndex()),
                    ansVM.taggedLinkedAnswerOptionContent
                );
                ansUserInput.selectedOptionUserInputList.AddItem(optionUserInput);
            }
        } else {
            // Other input modes send every option currently marked 1, which is the state
            // OnAnswerOptionClick gives selected options; all of them share the answer's single
            // linked text.
            for (int i = 0; i < ansVM.taggedAnswerDTO.AnswerOptionsList.Count(); i++) {
                AnswerOptionsDTO optionDTO = (AnswerOptionsDTO) ansVM.taggedAnswerDTO.AnswerOptionsList.GetItem(i);
                if (optionDTO.IsOptionSelected == 1) {
                    final AnswerOptionsUserInputDTO optionUserInput = buildAnswerOptionUserInput(optionDTO, ansVM.taggedLinkedAnswerOptionContent);
                    ansUserInput.selectedOptionUserInputList.AddItem(optionUserInput);
                }
            }
        }

        return ansUserInput;
    }

    /**
     * Also fills questionViewModelsById as a side effect, so that dictionary must exist before
     * this runs.
     */
    private IWDObjectList createAnswerViewModels(IWDObjectList questionAnswerDTOList) {

        IWDObjectList viewModels = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < questionAnswerDTOList.Count(); i++) {

            QuestionAnswerDTO dto = (QuestionAnswerDTO) questionAnswerDTOList.GetItem(i);

            QuestionAnswerViewModel quesAnsVM = new QuestionAnswerViewModel(dto);
            viewModels.AddItem(quesAnsVM);

            questionViewModelsById.AddItem(dto.QuestionID, quesAnsVM);
        }

        return viewModels;
    }

    /**
     * CreateElogEntry becomes 1 as soon as any answer of the question reports an updated value and
     * then stays 1 for the remaining answers.
     */
    private QuestionAnswerUserInputDTO buildQuestionAnswerUserInput(QuestionAnswerViewModel quesAnsVM) {

        final QuestionAnswerUserInputDTO quesAnsUserInputDTO = new QuestionAnswerUserInputDTO();
        quesAnsUserInputDTO.QuestionID = quesAnsVM.taggedQuestionAnswerDTO.QuestionID;
        quesAnsUserInputDTO.AnswerUserInputList = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < quesAnsVM.answerViewModelList.Count(); i++) {
            AnswerViewModel ansVM = (AnswerViewModel) quesAnsVM.answerViewModelList.GetItem(i);
            AnswerUserInputDTO ansUserInputDTO = buildAnswerUserInput(ansVM);

            if (quesAnsUserInputDTO.CreateElogEntry != 1 && ansVM.isValueUpdated()) {
                quesAnsUserInputDTO.CreateElogEntry = 1;
            }

            quesAnsUserInputDTO.AnswerUserInputList.AddItem(ansUserInputDTO);
        }

        return quesAnsUserInputDTO;
    }

    /**
     * Returns null, not an empty list, until the questionnaire has been marked complete, so
     * callers must check for null.
     */
    public IWDObjectList GetQuestionAnswerUserInputDTOList() {

        if (!questionnaireComplete) {
            return null;
        }

        IWDObjectList quesAnsUserInputDTOList = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < questionAnswerViewModels.Count(); i++) {
            QuestionAnswerViewModel quesAnsVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(i);
            QuestionAnswerUserInputDTO quesAnsUserInputDTO = buildQuestionAnswerUserInput(quesAnsVM);

            quesAnsUserInputDTOList.AddItem(quesAnsUserInputDTO);
        }

        return quesAnsUserInputDTOList;
    }

    /**
     * Gives the screen name passed to analytics; step types not listed here, such as 14, yield the
     * empty string.
     */
    private String getScreenName(int stepType) {

        String goalName = ""; //$NON-NLS-1$

        switch (stepType) {
        case GOAL_TYPE_BASELINE:
            goalName = "BASELINE"; //$NON-NLS-1$
            break;

        case GOAL_TYPE_BG_LEVEL:
            goalName = "CREATE_BG_LEVEL_GOAL"; //$NON-NLS-1$
            break;

        case GOAL_TYPE_BP:
            goalName = "CREATE_BP_GOAL"; //$NON-NLS-1$
            break;

        case GOAL_TYPE_WEIGHT:
        case GOAL_TYPE_WEIGHT_ALT:
            goalName = "CREATE_WEIGHT_GOAL"; //$NON-NLS-1$
            break;

        case GOAL_TYPE_CALORIES_MACROS:
            goalName = "CREATE_CALORIES_MACROS_GOAL"; //$NON-NLS-1$
            break;

        case 10:
            goalName = "CREATE_FOOD_AND_DRINKS_GOAL"; //$NON-NLS-1$
            break;

        case 13:
            goalName = "CREATE_WearAPapDevice_GOAL"; //$NON-NLS-1$
            break;

        case GOAL_TYPE_ANXIETY:
        case ANXIETY_GOAL_TYPE:
            goalName = "CREATE_ANXIETY_GOAL"; //$NON-NLS-1$
            break;

        case BE_ACTIVE_GOAL_TYPE:
            goalName = "CREATE_BeMoewActive_GOAL"; //$NON-NLS-1$
            break;

        case SLEEP_GOAL_TYPE:
            goalName = "CREATE_SLEEP_BETTER_GOAL"; //$NON-NLS-1$
            break;

        default:
            break;
        }

        return goalName;
    }

    /**
     * Mirrors logInfoIconClick with the "_Ok" event names. The event depends on the question ID
     * and, for IDs 1, 3 and 12, also on the step type; combinations not matched here log nothing.
     */
    private void logInfoIconOkClick(int taggedQuestionId, int stepType) {
        String className = getScreenName(stepType);

        switch (taggedQuestionId) {

        case 4:
            AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_BP_Info_Ok", className); //$NON-NLS-1$
            break;

        case 5:
            AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_A1C_Info_OK", className); //$NON-NLS-1$
            break;

        case 3:
            if (stepType == GOAL_TYPE_BASELINE) {
                AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_ACT_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_CALORIES_MACROS) {
                AnalyticsUtil.logItemInfoIconClick("GOA_DNT_AboutYou_Info_Ok", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_WEIGHT) {

                // For question 3 on step 4, the event name also depends on the app's configured
                // disease type.
                if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                    AnalyticsUtil.logItemInfoIconClick("ONB_PDM_WLG_Info_OK", className); //$NON-NLS-1$
                } else {
                    AnalyticsUtil.logItemInfoIconClick("GOA_ReachWT_WLG_Info_Ok", className); //$NON-NLS-1$
                }
            }
            break;

        case 12:
            if (stepType == GOAL_TYPE_BASELINE) {
                AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_PAP_Info_OK", className); //$NON-NLS-1$
            }
            break;

        case 1:

            if (stepType == GOAL_TYPE_CALORIES_MACROS) {
                AnalyticsUtil.logItemInfoIconClick("GOA_DNT_MacGoal_Info_Ok", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_BG_LEVEL) {
                AnalyticsUtil.logItemInfoIconClick("GOA_BGL_Habits_Info_Ok", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_BP) {
                AnalyticsUtil.logItemInfoIconClick("GOA_BP_Habits_Info_Ok", className); //$NON-NLS-1$
            } else if (stepType == SLEEP_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Sleep_SelectHabit_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == BE_ACTIVE_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Activity_SelectHabit_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == 13) {
                AnalyticsUtil.logItemInfoIconClick("GOA_PAP_SelectHabit_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == 10) {
                AnalyticsUtil.logItemInfoIconClick("GOA_LogFood_SelectHabit_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_ANXIETY) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Anxiety_SelectHabit_Info_OK", className); //$NON-NLS-1$
            } else if (stepType == ANXIETY_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Mood_SelectHabit_Info_OK", className); //$NON-NLS-1$
            }
            break;

        default:
            break;
        }
    }

    /**
     * Picks the info-icon event with the same question ID and step-type rules as
     * logInfoIconOkClick, and logs it with the screen name from getScreenName.
     */
    private void logInfoIconClick(int taggedQuestionId, int stepType) {

        String className = getScreenName(stepType);

        switch (taggedQuestionId) {

        case 4:
            AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_BP_Info", className); //$NON-NLS-1$
            break;

        case 5:
            AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_A1C_Info", className); //$NON-NLS-1$
            break;

        case 3:
            if (stepType == GOAL_TYPE_BASELINE) {
                AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_ACT_Info", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_CALORIES_MACROS) {
                AnalyticsUtil.logItemInfoIconClick("GOA_DNT_AboutYou_Info", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_WEIGHT) {

                if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                    AnalyticsUtil.logItemInfoIconClick("ONB_PDM_WLG_Info", className); //$NON-NLS-1$
                } else {

                    AnalyticsUtil.logItemInfoIconClick("GOA_ReachWT_WLG_Info", className); //$NON-NLS-1$
                }
            }
            break;

        case 12:
            if (stepType == GOAL_TYPE_BASELINE) {
                AnalyticsUtil.logItemInfoIconClick("ONB_Baseline_PAP_Info", className); //$NON-NLS-1$
            }
            break;

        case 1:

            if (stepType == GOAL_TYPE_CALORIES_MACROS) {
                AnalyticsUtil.logItemInfoIconClick("GOA_DNT_MacGoal_Info", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_BG_LEVEL) {
                AnalyticsUtil.logItemInfoIconClick("GOA_BGL_Habits_Info", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_BP) {
                AnalyticsUtil.logItemInfoIconClick("GOA_BP_Habits_Info", className); //$NON-NLS-1$
            } else if (stepType == SLEEP_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Sleep_SelectHabit_Info", className); //$NON-NLS-1$
            } else if (stepType == BE_ACTIVE_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Activity_SelectHabit_Info", className); //$NON-NLS-1$
            } else if (stepType == 13) {
                AnalyticsUtil.logItemInfoIconClick("GOA_PAP_SelectHabit_Info", className); //$NON-NLS-1$
            } else if (stepType == 10) {
                AnalyticsUtil.logItemInfoIconClick("GOA_LogFood_SelectHabit_Info", className); //$NON-NLS-1$
            } else if (stepType == GOAL_TYPE_ANXIETY) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Anxiety_SelectHabit_Info", className); //$NON-NLS-1$
            } else if (stepType == ANXIETY_GOAL_TYPE) {
                AnalyticsUtil.logItemInfoIconClick("GOA_Mood_SelectHabit_Info", className); //$NON-NLS-1$
            }
            break;

        default:
            break;
        }
    }

    /**
     * Does nothing without a data provider. Text answers, answers with input mode 20 and answers
     * with input mode 40 are restored in different ways, and the view is updated alongside each
     * view model.
     */
    private void restoreAnswers() {

        if (dataProvider == null) {
            return;
        }

        // Repopulate step data using data provider
        for (int questionIndex = 0; questionIndex < questionAnswerViewModels.Count(); questionIndex++) {

            QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);

            for (int answerIndex = 0; answerIndex < questionVM.answerViewModelList.Count(); answerIndex++) {

                AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);

                // Text answers also keep the stored value as their initial content, so the view
                // model can tell later whether the user changed it.
                if (answerVM.type == 1) {

                    String answerValue = dataProvider.GetTextValue(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID,
                            stepType);

                    answerVM.answerContent = answerValue;
                    answerVM.setTaggedInitialAnswerContent(answerValue);

                    view.SetAnswerContent(questionIndex, answerIndex, answerValue);

                } else if (answerVM.inputMode == 20) {

                    // Looks up the stored value in the answer's option value list and gets back
                    // its position; a negative result leaves the answer and the view as they are.
                    int selectedIndex = dataProvider.GetSelectedOptionIndexFromOptionList(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, answerVM.taggedAnswerOptionValueList, stepType, dataVersion);

                    if (selectedIndex >= 0) {
                        answerVM.setTaggedInitialSelectedOptionIndex(selectedIndex);
                        view.SetAnswerContent(questionIndex, answerIndex, answerVM.answerContent, selectedIndex);
                    }

                } else if (answerVM.inputMode == 40) {

                    // Input mode 40 is restored only for step 9, with one option, and step 5, with
                    // several options; other steps leave these answers empty.
                    if (stepType == BE_ACTIVE_GOAL_TYPE) {
                        // Restore a single selected option
                        int selectedIndex = dataProvider.GetSelectedOptionIndexFromOptionList(
                            questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID,
                            answerVM.taggedAnswerOptionIdList, stepType, dataVersion);

                        if (selectedIndex != -1) {
                            view.SetCheckBoxSelected(questionIndex, answerIndex, selectedIndex, true);
                            // Replays the selection through OnAnswerOptionClick so the selected
                            // count, option enable states, completion flag and listener are
                            // updated as if the user had tapped it.
                            OnAnswerOptionClick(questionIndex, answerIndex, selectedIndex, true);
                        }
                    }

                    if (stepType == GOAL_TYPE_CALORIES_MACROS) {
                        // Restore all selected options

                        IIntList quantifiedOptionIndexes = dataProvider.GetSelectedOptionIndexListFromOptionList(
                            questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID,
                            answerVM.taggedAnswerOptionIdList, stepType, dataVersion);

                        // A null list from the provider means nothing was stored and is skipped.
                        if (quantifiedOptionIndexes != null) {
                            for (int i = 0; i < quantifiedOptionIndexes.Count(); i++) {
                                // Set checkbox to selected
                                view.SetCheckBoxSelected(questionIndex, answerIndex, quantifiedOptionIndexes.GetItem(i), true);
                                // Set answer option to selected
                                OnAnswerOptionClick(questionIndex, answerIndex, quantifiedOptionIndexes.GetItem(i), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Touches only options in state 2, so options that are already selected stay enabled and can
     * still be deselected when the limit is reached.
     */
    private void setOptionsEnabledForAnswer(int questionIndex, int answerIndex, boolean enabled) {

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);

        for (int i = 0; i < answerVM.taggedAnswerDTO.AnswerOptionsList.Count(); i++) {
            AnswerOptionsDTO optionDTO = (AnswerOptionsDTO) answerVM.taggedAnswerDTO.AnswerOptionsList.GetItem(i);

            if (optionDTO.IsOptionSelected == 2) {
                // Set enable-state only for options that are not selected
                view.SetAnswerOptionsEnabled(questionIndex, answerIndex, i, enabled);
            }
        }
    }

    /**
     * With no step record the title is cleared and description and info icon are left alone; the
     * info icon appears only when the step has info with non-empty content.
     */
    private void updateStepHeader() {

        if (goalStep == null) {

            view.SetTitle(null);

        } else {

            view.SetTitle(goalStep.StepHeaderContent);
            view.SetDescription(goalStep.StepDescription);

            IStringService stringService = mMobilePlatformFactory.CreateStringService();

            if (goalStep.Info != null && !stringService.IsNullOrEmpty(goalStep.Info.InfoContent)) {
                view.ShowInfoIcon();
            }
        }
    }

    // Public methods

    public String GetAnswerText(int questionID, int answerID) {

        // Returns null both for an unknown question ID and for an answer ID that the question does
        // not contain.
        if (!questionViewModelsById.ContainsKey(questionID)) {
            return null;
        }

        QuestionAnswerViewModel questionViewModel = (QuestionAnswerViewModel) questionViewModelsById.GetItem(questionID);
        AnswerViewModel answerViewModel = questionViewModel.getAnswerViewModel(answerID);

        if (answerViewModel == null) {
            return null;
        }

        return answerViewModel.answerContent;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Returns -1 for an unknown question or answer ID, the same value used elsewhere for no
     * selection.
     */
    public int GetSelectedAnswerOptionIndex(int questionID, int answerID) {

        if (!questionViewModelsById.ContainsKey(questionID)) {
            return -1;
        }

        QuestionAnswerViewModel questionViewModel = (QuestionAnswerViewModel) questionViewModelsById.GetItem(questionID);
        AnswerViewModel answerViewModel = questionViewModel.getAnswerViewModel(answerID);

        if (answerViewModel == null) {
            return -1;
        }

        return answerViewModel.taggedSelectedOptionIndex;
    }

    public void LogInfoIconOkButtonClickEvents(int info_quesID) {

        logInfoIconOkClick(info_quesID, stepType);

    }

    /**
     * Remembers the clicked position before opening the picker, because the picker's result
     * arrives later in OnAnswerOptionSelect without any position.
     */
    public void OnAnswerClick(int questionIndex, int answerIndex) {

        this.selectedQuestionIndex = questionIndex;
        this.selectedAnswerIndex = answerIndex;

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(selectedAnswerIndex);
        QuestionAnswerDTO questionDTO = questionVM.taggedQuestionAnswerDTO;
        if (null != questionDTO) {
            AnalyticsUtil.logAnswerOptionClickGoalEvent(stepType, questionDTO.QuestionID);
        }
        view.ShowPicker(answerVM.taggedOptionList, answerVM.getTaggedSelectedOptionIndex());
    }

    /**
     * The listener first gets the completion state from before validation; after the handler's
     * result is stored, completion is checked again and can report
     * OnQuestionnaireCompleteWithValidation.
     */
    public void OnAnswerEditComplete(int questionIndex, int answerIndex, String editValue) {

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);

        answerVM.answerContent = editValue;

        // Check for questionnaire completion
        boolean valid = checkForQuestionnaireCompletion();
        questionnaireComplete = valid;

        if (listener != null) {
            listener.OnAnswerTextEditComplete(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, editValue, valid);
        }

        if (validationHandler != null) {

            final ValidationResult validationResult = validationHandler
                    .ValidateAnswer(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, editValue);

            // Storing before the second check lets this edit's result count; the first check above
            // still used the previous result for this question.
            storeValidationResult(validationResult);

            valid = checkForQuestionnaireCompletion();

            // An error result clears the flag and shows the message on the edited answer;
            // otherwise checkBpError may be called twice, and its result 1 or 2 hides the error on
            // answer 0 or 1 of the question with ID 4.
            if (validationResult.isError()) {

                // Show error message
                questionnaireComplete = false;
                view.ShowErrorMessage(questionIndex, answerIndex, validationResult.getErrorMessage());

            } else if (validationHandler.checkBpError() == 1) {

                view.HideBpErrorMessage(findBpQuestionIndex(), 0);

            } else if (validationHandler.checkBpError() == 2) {

                view.HideBpErrorMessage(findBpQuestionIndex(), 1);
            }

            // This runs after the error branch, so a true recheck sets the flag to true again.
            if (valid) {
                questionnaireComplete = true;
                if (listener != null) {
                    listener.OnQuestionnaireCompleteWithValidation();
                }
            }
        }
    }

    /**
     * Finds the question with ID 4 by position; if there is none it falls back to position 0.
     */
    private int findBpQuestionIndex() {

        for (int questionIndex = 0; questionIndex < questionAnswerViewModels.Count(); questionIndex++) {

            QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);

            if (questionVM.taggedQuestionAnswerDTO.QuestionID == 4) {
                return questionIndex;
            }
        }

        return 0;
    }

    public void OnAnswerEditStart(int questionIndex, int answerIndex) {

        view.HideErrorMessage(questionIndex, answerIndex);

        if (listener != null) {
            listener.OnAnswerEditStart(questionIndex, answerIndex);
        }
    }

    /**
     * Ignores calls before any view models exist. The call is skipped when the option is already
     * in the requested state, which keeps taggedSelectedOptionCount in step with the options
     * marked selected.
     */
    public void OnAnswerOptionClick(int questionIndex, int answerIndex, int optionIndex, boolean isSelected) {

        if (questionAnswerViewModels == null || questionAnswerViewModels.Count() <= 0) {
            return;
        }

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);
        AnswerOptionsDTO optionDTO = (AnswerOptionsDTO) answerVM.taggedAnswerDTO.AnswerOptionsList.GetItem(optionIndex);
        // Example: tapping an option already marked 1 with isSelected true gives true != true,
        // which is false, so the call returns without changing the count.
        boolean updateRequired = isSelected != (optionDTO.IsOptionSelected == 1);

        if (!updateRequired) {
            // Update not required since option has already been set to the given state
            return;
        }

        // A deselected option goes back to the enabled-not-selected state

        if (isSelected) {

            optionDTO.IsOptionSelected = 1;
            answerVM.taggedSelectedOptionCount++;

        } else {

            optionDTO.IsOptionSelected = 2;
            answerVM.taggedSelectedOptionCount--;

            // Deselecting an option that has a linked answer clears the answer's shared linked
            // text, so buildAnswerOptionUserInput cannot send stale text.
            if (optionDTO.linkedAnswerID > 0) {
                answerVM.taggedLinkedAnswerOptionContent = null;
            }
        }

        // Step 5 has no limit; on other steps, with 3 options selected the unselected ones are
        // disabled, and after one is deselected the count drops to 2 and they are enabled again.
        if (stepType != GOAL_TYPE_CALORIES_MACROS) {
            // Disable unselected options if 3 are selected
            // Enable them if less than 3 are selected
            setOptionsEnabledForAnswer(questionIndex, answerIndex, answerVM.taggedSelectedOptionCount >= 3 ? false : true);
        }

        notifyAnswerOptionSelected(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, optionDTO.AnswerOptionsID);
    }

    /**
     * Acts only on answers with input mode 40; the text is stored on the answer rather than the
     * option, so all linked options of one answer share it.
     */
    public void OnAnswerOptionLinkedAnswerEditComplete(int questionIndex, int answerIndex, int optionIndex, String content) {

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(answerIndex);

        if (answerVM.inputMode != 40) {
            return;
        }

        AnswerOptionsDTO optionDTO = (AnswerOptionsDTO) answerVM.taggedAnswerDTO.AnswerOptionsList.GetItem(optionIndex);

        answerVM.taggedLinkedAnswerOptionContent = content;

        // Check for questionnaire completion
        boolean valid = checkForQuestionnaireCompletion();
        questionnaireComplete = valid;

        if (listener != null) {
            listener.OnAnswerOptionLinkedAnswerEditComplete(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID,
                    optionDTO.AnswerOptionsID, content, valid);

            if (valid) {
                listener.OnQuestionnaireCompleteWithValidation();
            }
        }
    }

    /**
     * Applies the picker's choice to the answer remembered by OnAnswerClick, so OnAnswerClick must
     * run first; the index is also used to read the option record, and it must lie within the
     * option list.
     */
    public void OnAnswerOptionSelect(int selectedOptionIndex) {

        AnalyticsUtil.logFoodGoalDurationEvent(stepType, selectedOptionIndex);

        QuestionAnswerViewModel questionVM = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(selectedQuestionIndex);
        AnswerViewModel answerVM = (AnswerViewModel) questionVM.answerViewModelList.GetItem(selectedAnswerIndex);

        answerVM.setTaggedSelectedOptionIndex(selectedOptionIndex);
        view.SetAnswerContent(selectedQuestionIndex, selectedAnswerIndex, answerVM.answerContent, selectedOptionIndex);

        if (validationHandler != null) {
            // The validation result is not kept here, so the completion check below uses only the
            // results stored by earlier text edits.
            validationHandler.ValidateAnswer(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, answerVM.answerContent);
        }

        AnswerOptionsDTO optionDTO = (AnswerOptionsDTO) answerVM.taggedAnswerDTO.AnswerOptionsList.GetItem(selectedOptionIndex);

        notifyAnswerOptionSelected(questionVM.taggedQuestionAnswerDTO.QuestionID, answerVM.taggedAnswerDTO.AnswerID, optionDTO.AnswerOptionsID);
    }

    @Override
    public void OnCreate() {

        // The lookup dictionary is created before createAnswerViewModels, which fills it; swapping
        // the two lines would make that call fail.
        super.OnCreate();

        questionViewModelsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        questionAnswerViewModels = createAnswerViewModels(goalStep.QuestionAnswerList);
        validationResults = mMobilePlatformFactory.CreateWDObjectList();

        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    }

    @Override
    public void OnDestroy() {

        // Release references to view and callback objects
        view = null;
        listener = null;
        validationHandler = null;
        goalStep = null;
        questionAnswerViewModels = null;

        super.OnDestroy();
    }


    /**
     * The loop leaves the last question's view model, so the event is logged with the last
     * question's ID, while the dialog shows the step-level info. The step's Info must be non-null,
     * which updateStepHeader ensures by showing the icon only then.
     */
    public void OnInfoIconClick() {

        QuestionAnswerViewModel questionAnswerViewModel = null;

        for (int questionIndex = 0; questionIndex < questionAnswerViewModels.Count(); questionIndex++) {
            questionAnswerViewModel = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(questionIndex);
        }

        if (questionAnswerViewModel != null) {

            QuestionAnswerDTO questionAnswerDTO = questionAnswerViewModel.taggedQuestionAnswerDTO;

            if (questionAnswerDTO != null) {

                logInfoIconClick(questionAnswerDTO.QuestionID, stepType);

                showInfoDialog(goalStep.Info, questionAnswerViewModel.taggedQuestionAnswerDTO.QuestionID);
            }
        }
    }

    /**
     * Uses the info of the question at the given position, which must be non-null because
     * showInfoDialog reads its title and content.
     */
    public void OnInfoIconClick(int index) {

        QuestionAnswerViewModel questionAnswerViewModel = (QuestionAnswerViewModel) questionAnswerViewModels.GetItem(index);

        logInfoIconClick(questionAnswerViewModel.taggedQuestionAnswerDTO.QuestionID, stepType);

        QuestionAnswerDTO questionAnswerDTO = questionAnswerViewModel.taggedQuestionAnswerDTO;

        showInfoDialog(questionAnswerDTO.Info, questionAnswerDTO.QuestionID);
    }

    /**
     * Writes to answer 0 of the last clicked question; the local variable is separate from the
     * cached pantsFitSliderAnswer field.
     */
    public void OnSliderSelected(int sliderValue) {

        AnswerViewModel pantsFitSliderAnswer = (AnswerViewModel) ((QuestionAnswerViewModel) questionAnswerViewModels.GetItem(selectedQuestionIndex))
                .answerViewModelList.GetItem(0);

        pantsFitSliderAnswer.setTaggedSelectedOptionValue(sliderValue);

        // A positive value marks completion only when a listener is attached; zero or less
        // disables the next button through the slider handler and leaves the completion flag
        // unchanged.
        if (sliderValue > 0) {

            if (listener != null) {
                questionnaireComplete = true;
                listener.OnQuestionnaireCompleteWithValidation();
            }

        } else {

            if (sliderHandler != null) {
                sliderHandler.DisableNextButton();
            }
        }
    }

    @Override
    public void OnViewLoaded() {

        super.OnViewLoaded();

        // The header is updated even without a data provider, but the question list, restore and
        // completion check all need one.
        updateStepHeader();

        if (dataProvider != null) {

            view.SetQuestionAnswerList(questionAnswerViewModels);

            // Restore runs after the list has been handed to the view, because it calls view
            // setters by question and answer position.
            restoreAnswers();

            // Check if questionnaire is complete
            boolean valid = checkForQuestionnaireCompletion();
            questionnaireComplete = valid;

            if (valid && listener != null) {
                listener.OnQuestionnaireCompleteWithValidation();
            }
        }
    }

    /**
     * Replays completion at once if it was reached earlier, for example during restore in
     * OnViewLoaded before the listener was set.
     */
    public void SetListener(IQuestionnaireListener listener) {
        this.listener = listener;

        if (questionnaireComplete && listener != null) {
            listener.OnQuestionnaireCompleteWithValidation();
        }
    }

    public void SetSliderValidationHandler(IQuestionnaireSliderHandler handler) {
        this.sliderHandler = handler;
    }

    public void SetValidationHandler(IQuestionnaireValidationHandler handler) {
        this.validationHandler = handler;
    }

    /**
     * Builds a single-button dialog from the info title and HTML content and passes the question
     * ID to the view, so the OK tap can be logged through LogInfoIconOkButtonClickEvents; info
     * must be non-null.
     */
    public void showInfoDialog(InfoDTO info, int tagTaggedQuestionAnswerId) {
        IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
        buttonTitleList.AddItem(mResourceProvider.GetString("global_label_OK")); //$NON-NLS-1$
        IDialogAttributes dialogAttr = mMobilePlatformFactory.CreateDialogAttributes(info.InfoTitle, info.InfoContent, buttonTitleList);
        dialogAttr.SetLogoImageName(mResourceProvider.GetString("icon_get_started_info")); //$NON-NLS-1$
        dialogAttr.SetDialogType(3);
        dialogAttr.setContentTypeToHtml(true);
        view.ShowDialog(dialogAttr, tagTaggedQuestionAnswerId);
    }
}
