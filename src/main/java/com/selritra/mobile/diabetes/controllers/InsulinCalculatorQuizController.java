/*
 * Runs a multiple-choice quiz. When the view loads, it requests the questions through the network
 * queuer, and the reply arrives later as a notification that OnNotificationEvent turns into loaded
 * questions or an alert. Each question becomes an InsulinCalculatorQuizModel in quizModels, and
 * currentQuestionIndex moves through them as the user picks options and taps Next. Next on the
 * last question packs every selection into a save request, and the save notification then shows a
 * pass or fail alert. Alert buttons report back with their request code, which chooses a retry, a
 * navigation or closing. Listeners registered in OnCreate are removed in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizAnswersRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizQuestionDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizQuestionsResponseDTO;
import com.selritra.mobile.diabetes.viewmodel.medication.InsulinCalculatorQuizModel;
import com.selritra.mobile.diabetes.views.IInsulinCalculatorQuizView;

/**
 * This controller is used for managing business operations between InsulinCalculatorQuizView &
 * SyncService.
 * 1. Presents quiz questions to the user, allows for selecting options & next.
 * 2. Allows cancelling the quiz.
 * 3. Submits the answers to server & identifies the result of quiz.
 * 4. If there are errors, displays alerts & retries.
 * @see IInsulinCalculatorQuizView
 * @see Presenter
 */
public class InsulinCalculatorQuizController extends Presenter implements INotificationListener {
    /**
     * Request codes given to view.ShowAlertDialog and returned in the alert button callbacks. The
     * two error codes make the positive button retry the failed request, and the two result codes
     * choose where to navigate.
     */
    public static final int QUIZ_ERROR_TYPE_READ_QUESTION = 1;
    public static final int QUIZ_ERROR_TYPE_SAVE_ANSWER = 2;
    public static final int QUIZ_SUCCESS_TYPE_COMPLETED = 3;
    public static final int QUIZ_SUCCESS_TYPE_NOT_COMPLETED = 4;
    /**
     * Minimum share of correct answers, in whole percent, that isQuizPassed needs to report a
     * pass.
     */
    public static final int QUIZ_PASSING_PERCENTAGE = 80;

    /**
     * OnCreate is called here directly, so the listeners are registered and quizModels exists as
     * soon as the controller is constructed.
     */
    public InsulinCalculatorQuizController(IInsulinCalculatorQuizView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // The platform queuer is cast to the diabetes type because only that type offers the quiz
        // read and save requests.
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
            .GetNetworkTaskHandler().GetNetRequestQueuer();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        quizModels = mMobilePlatformFactory.CreateWDObjectList();
        // Registering comes last so that notificationCenter is already assigned when the listeners
        // are added.
        RegisterNotifications();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // Unregistering must come before notificationCenter is nulled below, or the calls would
        // hit null and the controller would stay registered after its view is gone.
        UnRegisterNotifications();
        view = null;
        netRequestQueuer = null;
        notificationCenter = null;
        quizModels = null;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Questions are fetched on every view load, and loadQuizQuestions replaces any earlier set
        // and restarts at the first question.
        fetchQuizQuestions();
    }

    // UIEvents section
    /**
     * This method is used to close the quiz - dismisses the quiz view.
     */
    public void OnCancelButtonClick() {
        // Logs the cancel event for the question on screen. Only indexes 0 to 4 have events, so a
        // later index closes the view without logging.
        switch (currentQuestionIndex) {
            case 0:
                AnalyticsUtil.logInsCalcQ1Cancel();
                break;
            case 1:
                AnalyticsUtil.logInsCalcQ2Cancel();
                break;
            case 2:
                AnalyticsUtil.logInsCalcQ3Cancel();
                break;
            case 3:
                AnalyticsUtil.logInsCalcQ4Cancel();
                break;
            case 4:
                AnalyticsUtil.logInsCalcQ5Cancel();
                break;
            default:
        }
        view.CloseQuizView();
    }

    /**
     * This method is used for updating view states when user selects an option for any question.
     * @param selectedOptionIndex selected option index.
     */
    public void OnQuizQuestionOptionSelect(int selectedOptionIndex) {
        // Stores the choice on the current question's model, where buildAnswersRequest and
        // getAnsweredStatus read it later. Choosing again overwrites the earlier value.
        InsulinCalculatorQuizModel quizModel =
            (InsulinCalculatorQuizModel) quizModels.GetItem(currentQuestionIndex);
        quizModel.selectedOptionIndex = selectedOptionIndex;

        // Next is disabled each time a question is shown and is enabled only here, so every model
        // has a selection by the time the answers are built.
        view.SetNextButtonEnabled(true);
    }

    /**
     * This method is used to update the view with next question or submits the answer to server
     * when the current question is last.
     */
    public void OnNextButtonClick() {
        switch (currentQuestionIndex) {
            case 0:
                AnalyticsUtil.logInsCalQ1Next();
                break;
            case 1:
                AnalyticsUtil.logInsCalQ2Next();
                break;
            case 2:
                AnalyticsUtil.logInsCalQ3Next();
                break;
            case 3:
                AnalyticsUtil.logInsCalQ4Next();
                break;
            case 4:
                AnalyticsUtil.logInsCalQ5Next();
                break;
            default:
        }
        // On the last question the answers are submitted instead of advancing. For example, with
        // five questions, Next at index 4 submits, while Next at index 2 moves to index 3.
        if (currentQuestionIndex == quizModels.Count() - 1) {
            submitQuizAnswers();
        } else {
            currentQuestionIndex += 1;
            InsulinCalculatorQuizModel model =
                (InsulinCalculatorQuizModel) quizModels.GetItem(currentQuestionIndex);

            view.SetTitle(buildTitle());
            view.SetQuizQuestionWithOptions(model);
            // The new question starts with no choice made, so Next stays off until
            // OnQuizQuestionOptionSelect fires.
            view.SetNextButtonEnabled(false);
        }
    }

    /**
     * This method is used to decide the action on quiz result alert positive action
     * @param requestCode int
     */
    public void OnAlertDialogPositiveButtonClick(int requestCode) {
        // Error codes repeat the request that failed. Result codes log and then go to insulin
        // entry after a pass or to the calculator video after a fail. Any other code, such as the
        // 0 used by the no-network alert, does nothing here.
        switch (requestCode) {
            case QUIZ_ERROR_TYPE_READ_QUESTION:
                fetchQuizQuestions();
                break;

            case QUIZ_ERROR_TYPE_SAVE_ANSWER:
                submitQuizAnswers();
                break;

            case QUIZ_SUCCESS_TYPE_COMPLETED:
                AnalyticsUtil.logInsCalQSContinueSuccess();
                view.NavigateToInsulinEntryView();
                break;

            case QUIZ_SUCCESS_TYPE_NOT_COMPLETED:
                AnalyticsUtil.logInsCalcQSFailVideo();
                view.NavigateToInsulinCalculatorVideoView();
                break;

            default:
                break;
        }
    }

    /**
     * This method is used to decide the action on quiz result alert negative action
     * @param requestCode int
     */
    public void OnAlertDialogNegativeButtonClick(int requestCode) {
        // Only the failed-quiz alert gets its own log event. For every request code the quiz is
        // then closed through OnCancelButtonClick, which also logs the cancel for the current
        // question.
        if (requestCode == QUIZ_SUCCESS_TYPE_NOT_COMPLETED) {
            AnalyticsUtil.logInsCalcQSFailLater();
        }
        OnCancelButtonClick();
    }

    // SyncService notifications
    /**
     * This method is called when the notification is fired.
     * @param notificationId id of the fired notification
     * @param data payload of the notification
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data) {
        // Each handled notification ends a pending request, so the progress view is hidden first.
        // The flag checked inside HideProgressView makes this a no-op when nothing is shown.
        HideProgressView();

        switch (notificationId) {
            case 277:
                // The payload is cast to the questions response only for this id; the other ids
                // ignore data.
                loadQuizQuestions(((IDCQuizQuestionsResponseDTO) data).IDCQuizQuestionDTOList);
                break;

            case 278:
                showServerErrorAlert(QUIZ_ERROR_TYPE_READ_QUESTION);
                break;

            case 279:
                showQuizResultAlert();
                break;

            case 280:
                showServerErrorAlert(QUIZ_ERROR_TYPE_SAVE_ANSWER);
                break;

            case 281:
                showNoNetworkAlert();
                break;

            default:
                break;
        }
    }

    // Utility section
    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * The ids registered here must match those handled in OnNotificationEvent and removed in
     * UnRegisterNotifications.
     */
    private void RegisterNotifications() {
        notificationCenter
            .RegisterNotificationListener(277,
                this);
        notificationCenter
            .RegisterNotificationListener(278,
                this);
        notificationCenter
            .RegisterNotificationListener(279,
                this);
        notificationCenter
            .RegisterNotificationListener(280,
                this);
        notificationCenter
            .RegisterNotificationListener(281,
                this);
    }

    private void UnRegisterNotifications() {
        notificationCenter
            .UnRegisterNotificationListener(
                277, this);
        notificationCenter
            .UnRegisterNotificationListener(
                278, this);
        notificationCenter
            .UnRegisterNotificationListener(
                279, this);
        notificationCenter
            .UnRegisterNotificationListener(
                280, this);
        notificationCenter
            .UnRegisterNotificationListener(
                281, this);
    }

    private void ShowProgressView(String message) {
        // The flag stops a retry fired while the overlay is already up from asking the view to
        // show a second one.
        if (progressViewShown) {
            return;
        }
        view.ShowProgressView(message);
        progressViewShown = true;
    }

    private void HideProgressView() {
        if (!progressViewShown) {
            return;
        }
        view.HideProgressView();
        progressViewShown = false;
    }

    private void loadQuizQuestions(IWDObjectList questions) {
        populateQuizModels(questions);
        currentQuestionIndex = 0;
        // Resetting the index and showing item 0 makes a reload after an error, or a second view
        // load, start from question one.
        InsulinCalculatorQuizModel quizModel = (InsulinCalculatorQuizModel) quizModels.GetItem(0);
        view.SetTitle(buildTitle());
        view.SetQuizQuestionWithOptions(quizModel);
        view.SetNextButtonEnabled(false);
    }

    private void populateQuizModels(IWDObjectList questions) {
        // Clearing earlier models stops a repeated fetch from appending a second copy of the
        // questions. Model order follows the received list, which is the order shown and
        // submitted.
        if (quizModels.Count() > 0) {
            quizModels.RemoveAll();
        }

        for (int i = 0; i < questions.Count(); i += 1) {
            InsulinCalculatorQuizModel deliveryModel = InsulinCalculatorQuizModel
                .createInsulinCalculatorQuizModel((IDCQuizQuestionDTO) questions.GetItem(i));
            quizModels.AddItem(deliveryModel);
        }
    }

    private void fetchQuizQuestions() {
        // Only the request is fired here; the result comes back later through notification 277 or
        // 278.
        ShowProgressView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireReadIDCQuizQuestionsRequest();
    }

    private void submitQuizAnswers() {
        // The request is rebuilt from the stored selections on each call, so a retry through
        // QUIZ_ERROR_TYPE_SAVE_ANSWER sends the same answers again.
        IDCQuizAnswersRequestDTO answersRequestDTO = buildAnswersRequest();
        ShowProgressView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireSaveIDCQuizAnswersRequest(answersRequestDTO);
    }

    private void showServerErrorAlert(int type) {
        // The type passed to the dialog comes back in the button callbacks, so Retry repeats the
        // read or the save and Cancel closes the quiz.
        String alertContentMessage =
            GetString(StringResource.MSG_SERVER_ERROR);
        IStringList alertButtonTitles = mMobilePlatformFactory.CreateStringList();
        alertButtonTitles.AddItem(GetString("global_label_RETRY"));
        alertButtonTitles.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
            .CreateDialogAttributes("", alertContentMessage, alertButtonTitles);
        dialogAttributes.setTextAlignment(2);
        view.ShowAlertDialog(dialogAttributes, type);
    }

    private void showNoNetworkAlert() {
        String alertContentMessage =
            GetString("global_message_NO_NETWORK");
        IStringList alertButtonTitles = mMobilePlatformFactory.CreateStringList();
        alertButtonTitles
            .AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
            .CreateDialogAttributes("", alertContentMessage, alertButtonTitles);
        dialogAttributes.setTextAlignment(2);
        // Request code 0 matches none of the codes in OnAlertDialogPositiveButtonClick, so OK
        // triggers no controller action.
        view.ShowAlertDialog(dialogAttributes, 0);
    }

    private void showQuizResultAlert() {
        int type;
        String title;
        String message;
        String logoImageName;
        IStringList alertButtonTitles = mMobilePlatformFactory.CreateStringList();
        // The pass check is recomputed from the stored selections. A pass offers one Continue
        // button, and a fail offers two buttons that map to the positive and negative callbacks.
        if (isQuizPassed()) {
            type = QUIZ_SUCCESS_TYPE_COMPLETED;
            title =
                GetString("Insulin_Calculator_Quiz_Success_Alert_Header_LBL");
            message =
                GetString("Insulin_Calculator_Quiz_Success_Alert_Content_LBL");
            logoImageName = "icon_idc_quiz_completed";
            alertButtonTitles.AddItem(
                GetString("LBL_CONTINUE"));
        } else {
            AnalyticsUtil.logInsCalcQSFail();

            type = QUIZ_SUCCESS_TYPE_NOT_COMPLETED;
            title = GetString(
                "Insulin_Calculator_Quiz_Failure_Alert_Header_LBL");
            message =
                GetString("Insulin_Calculator_Quiz_Failure_Alert_Content_LBL");
            logoImageName = "icon_idc_quiz_failed";
            alertButtonTitles.AddItem(
                GetString("Insulin_Calculator_Quiz_Failure_Alert_Positive_Btn_LBL"));
            alertButtonTitles.AddItem(
                GetString("Insulin_Calculator_Quiz_Failure_Alert_Negative_Btn_LBL"));
        }

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
            .CreateDialogAttributes(title, message, alertButtonTitles);
        dialogAttributes.setTextAlignment(2);
        dialogAttributes.SetLogoToBeVisible(true);
        dialogAttributes.SetLogoImageName(logoImageName);

        view.ShowAlertDialog(dialogAttributes, type);
    }

    private IDCQuizAnswersRequestDTO buildAnswersRequest() {
        // Each answer ID is taken from the question's AnswerList at the stored
        // selectedOptionIndex. For example, question 11 with answer 3 at the chosen option and
        // question 12 with answer 7 give "11:3,12:7".
        IMutableString idcAnswers = mMobilePlatformFactory.CreateMutableString();

        InsulinCalculatorQuizModel deliveryModel =
            (InsulinCalculatorQuizModel) quizModels.GetItem(0);

        // Answers are sent as "questionId:answerId" pairs separated by ','
        idcAnswers.AppendInt(deliveryModel.taggedQuizQuestionDTO.QuestionID);
        idcAnswers.AppendChar(':');
        idcAnswers.AppendInt(((IDCQuizAnswerDTO) deliveryModel.taggedQuizQuestionDTO.AnswerList
            .GetItem(deliveryModel.selectedOptionIndex)).AnswerID);

        // The first pair is written before the loop, so commas go only between pairs and never at
        // the start or end.
        for (int i = 1; i < quizModels.Count(); i += 1) {
            idcAnswers.AppendChar(',');
            deliveryModel = (InsulinCalculatorQuizModel) quizModels.GetItem(i);

            idcAnswers.AppendInt(deliveryModel.taggedQuizQuestionDTO.QuestionID);
            idcAnswers.AppendChar(':');
            idcAnswers.AppendInt(((IDCQuizAnswerDTO) deliveryModel.taggedQuizQuestionDTO.AnswerList
                .GetItem(deliveryModel.selectedOptionIndex)).AnswerID);
        }

        IDCQuizAnswersRequestDTO answersRequestDTO = new IDCQuizAnswersRequestDTO();
        // The completion flag is 1 when isQuizPassed reports a pass and 2 otherwise.
        answersRequestDTO.IsIDCQuizCompleted = (isQuizPassed() ?
            1 :
            2);
        answersRequestDTO.IDCQuizAnswers =
            idcAnswers.ReturnString();

        return answersRequestDTO;
    }

    private String buildTitle() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        String title =
            GetString("InsulinCalculatorQuizView_TITLE");
        // Fills the title placeholders with a one-based position and the question count. For
        // example, index 2 of five questions gives 3 for $CURRENT_COUNT and 5 for $TOTAL_COUNT.
        title = stringService.ReplaceAll(title, "$CURRENT_COUNT",
            stringService.GetStringValueOfInt(currentQuestionIndex + 1));
        title = stringService.ReplaceAll(title, "$TOTAL_COUNT",
            stringService.GetStringValueOfInt(quizModels.Count()));

        return title;
    }

    private boolean isQuizPassed() {
        int correctAnswersCount = 0;

        for (int i = 0; i < quizModels.Count(); i += 1) {
            // A model counts as correct only when getAnsweredStatus returns 1.
            if (((InsulinCalculatorQuizModel) quizModels.GetItem(i)).getAnsweredStatus()
                == 1) {
                correctAnswersCount += 1;
            }
        }

        // Integer division truncates before the comparison. So 4 of 5 correct gives 400/5 = 80 and
        // passes, 3 of 5 gives 60 and fails, and 7 of 9 gives 700/9 = 77 and fails.
        return (correctAnswersCount * 100 / quizModels.Count() >= QUIZ_PASSING_PERCENTAGE);
    }

    private IInsulinCalculatorQuizView view;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private INotificationCenter notificationCenter;

    private IWDObjectList quizModels;
    /**
     * Zero-based position of the question on screen. It indexes quizModels and selects the
     * analytics event in the button handlers.
     */
    private int currentQuestionIndex;
    /**
     * Tracks whether the progress overlay is up, so show and hide calls stay paired.
     */
    private boolean progressViewShown;

    public static final String TAG = "InsulinCalculatorQuizController";
}
