/*
 * Builds the feedback dialogs shown after a sleep apnea check-in and sends the check-in to the
 * server, working as a presenter with no view. Before any flow runs, callers must supply the entry
 * with SetCurrentEntry and the visitor with SetFeedbackMessageVisitor, because nearly every method
 * reads those two fields. CallFeedbackFlow hands the first feedback message to the visitor. The
 * visitor then calls back into LoadSleppApneaCheckInMessageDialogAttributes for message text and
 * buttons, or into OnSaveEntryEvent to queue the request and move to the next message. Message
 * text is looked up in local storage, marked viewed, and its placeholders are filled from the
 * patient, the entry's symptoms and local file paths.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.sleepapnea.elog.SleepApnea;
import com.selritra.domain.sleepapnea.elog.SleepApneaCheckinQuestionAnswer;
import com.selritra.domain.sleepapnea.elog.feedback.SleepApneaCheckInFeedback;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckInQuestionnaireRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaQuestionnaireDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;

public class SleepApneaCheckInFeedbackVisitorController extends Presenter {
    public static final String TAG = "SleepApneaCheckInFeedbackVisitorController";

    /**
     * Holds the symptoms, questionnaire answers, entry id and observation time that the methods
     * below read; it must be set before they run.
     */
    private SleepApnea currentEntry;
    
    /**
     * Receives each feedback message through Accept; it stays null until SetFeedbackMessageVisitor
     * is called.
     */
    private IFeedBackMessageVisitor feedbackMessageVisitor;
    


    private IStringService stringService;

    private DataAccessObjectFactory dataAccessObjectFactory;

    public SleepApneaCheckInFeedbackVisitorController() {

        // No view is attached, so this presenter only builds data and queues requests.
        super(null);

        // Runs OnCreate at construction so the DAO factory and string service exist before any
        // public method is called.
        OnCreate();
    }

    @Override
    public void OnCreate() {

        super.OnCreate();

        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

        stringService = mMobilePlatformFactory.CreateStringService();

    }


    /**
     * Looks up the stored image response by id, sets both its downloaded and viewed flags to 1 and
     * writes it back. When no record exists it stores nothing and returns null.
     */
    private SleepApneaCheckinFeedbackImageResponseUnitDTO markImageResponseViewed(String imageId) {

        SleepApneaCheckinFeedbackImageResponseUnitDAO sleepApneaCheckinFeedbackImageResponseUnitDAO = dataAccessObjectFactory.getSleepApneaCheckinFeedbackImageResponseUnitDAO();

        SleepApneaCheckinFeedbackImageResponseUnitDTO sleepApneaCheckinFeedbackImageResponseUnitDTO = sleepApneaCheckinFeedbackImageResponseUnitDAO.GetRecord(imageId);

        if (sleepApneaCheckinFeedbackImageResponseUnitDTO != null) {

            sleepApneaCheckinFeedbackImageResponseUnitDTO.IsDownloaded = 1;
            sleepApneaCheckinFeedbackImageResponseUnitDTO.IsViewed = 1;
            sleepApneaCheckinFeedbackImageResponseUnitDAO.UpdateRecord(sleepApneaCheckinFeedbackImageResponseUnitDTO);
        }
        return sleepApneaCheckinFeedbackImageResponseUnitDTO;
    }

    /**
     * Normalises the key by lower-casing and then trimming, so " MsgA " and "msga" both look up
     * "msga". A found record is stamped as viewed with the current time in milliseconds and saved.
     * Otherwise a new, unsaved DTO carrying only the normalised key is returned, so the caller
     * always gets an object, though its content fields may be empty.
     */
    private SleepApneaCheckinFeedbackMessageResponseUnitDTO loadMessageResponse(String messageKey) {

        SleepApneaCheckinFeedbackMessageResponseUnitDAO sleepApneaCheckinFeedbackMessageResponseUnitDAO = dataAccessObjectFactory.getSleepApneaCheckinFeedbackMessageResponseUnitDAO();
        String temp = stringService.GetLowerCaseOfString(messageKey);
        temp = stringService.TrimString(temp);
        SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO = sleepApneaCheckinFeedbackMessageResponseUnitDAO.GetRecord(temp);
        if (sleepApneaCheckinFeedbackMessageResponseUnitDTO != null) {
            sleepApneaCheckinFeedbackMessageResponseUnitDTO.IsViewed = 1;
            sleepApneaCheckinFeedbackMessageResponseUnitDTO.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            sleepApneaCheckinFeedbackMessageResponseUnitDAO.UpdateRecord(sleepApneaCheckinFeedbackMessageResponseUnitDTO);
        } else {
            sleepApneaCheckinFeedbackMessageResponseUnitDTO = new SleepApneaCheckinFeedbackMessageResponseUnitDTO();
            sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageKey = temp;
        }

        return sleepApneaCheckinFeedbackMessageResponseUnitDTO;
    }

    /**
     * App links are prepared first. The placeholder pipeline runs only when the text contains "$",
     * in this order: regex replacement, image URL rewrite, $FN, symptom placeholders, $css. A null
     * input is returned as null.
     */
    private String prepareMessageContent(String messageContentText) {
        if (messageContentText != null)
            messageContentText = AppLinkController.PrepareURL(messageContentText);

        if (messageContentText != null && stringService.IsContains(messageContentText, "$")) {
            String updateString = RegexReplacementController.GetUpdatedString(messageContentText);

            DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

            updateString = rewriteImageUrls(updateString);

            PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();

            // Fills $FN with the first name of the patient record the query enricher returns.
            updateString = stringService.ReplaceAll(updateString, "$FN", patient.FirstName);
            updateString = replaceSymptomPlaceholders(updateString);

            FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();

            // $css becomes the absolute path of the local feedback stylesheet.
            updateString = stringService.ReplaceAll(updateString, "$css", feedbackFilesDAO.GetAbsoluteFeedbackCSSPath());

            return updateString;
        } else {

            return messageContentText;
        }

    }

    /**
     * Runs only when the text has "$Symptom1" or "$symptom2", with exactly this casing, and the
     * entry has a symptom list. It walks the answers in list order and maps question IDs 1 to 6 to
     * resource strings. The first symptom found normally gets the variant that starts with an
     * upper-case letter and the second the plain variant. Other IDs are skipped. For IDs [2, 3],
     * symptom1 becomes the upper-case morning headaches text and symptom2 the excessive sleepiness
     * text, and the loop stops.
     */
    private String replaceSymptomPlaceholders(String updateString) {
        if ((stringService.IsContains(updateString, "$Symptom1") || stringService.IsContains(updateString, "$symptom2"))
                && currentEntry.getSymptomList() != null) {

            String symptom1 = null;
            String symptom2 = null;

            for (int index = 0; index < currentEntry.getSymptomList().Count(); index++) {

                SleepApneaCheckinQuestionAnswer sleepApneaCheckinQuestionAnswer = (SleepApneaCheckinQuestionAnswer) currentEntry.getSymptomList().GetItem(index);

                switch (sleepApneaCheckinQuestionAnswer.GetQuestionID()) {
                    case 1:

                        if (symptom1 == null)
                            symptom1 = mResourceProvider.GetString("SYMPTOM_NONREFRESHING_SLEEP_START_WITH_UPPERCASE");
                        else
                            symptom2 = mResourceProvider.GetString("SYMPTOM_NONREFRESHING_SLEEP");


                        break;
                    case 2:

                        if (symptom1 == null) {
                            symptom1 = mResourceProvider.GetString("SYMPTOM_MORNING_HEADACHES_START_WITH_UPPERCASE");

                        } else {

                            symptom2 = mResourceProvider.GetString("SYMPTOM_MORNING_HEADACHES");
                        }
                        break;
                    case 3:

                        if (symptom1 == null)
                            symptom1 = mResourceProvider.GetString("SYMPTOM_EXCESSIVE_SLEEPINESS_START_WITH_UPPERCASE");
                        else
                            symptom2 = mResourceProvider.GetString("SYMPTOM_EXCESSIVE_SLEEPINESS");

                        break;

                    // Memory problems always land in symptom2, and a symptom already held in
                    // symptom2 is moved up to symptom1. For [1, 4], symptom2 is still null, so
                    // symptom1 keeps the non-refreshing sleep text and symptom2 becomes the memory
                    // text. For [4] alone, symptom1 stays null.
                    case 4:
                        if(symptom2 != null){
                            symptom1 = symptom2;
                        }
                        symptom2 = mResourceProvider.GetString("SYMPTOM_MEMORY_PROBLEMS_OR_DECREASED_CONCENTRATION");

                        break;

                    case 5:

                        if (symptom1 == null)
                            symptom1 = mResourceProvider.GetString("SYMPTOM_IRRITABILITY_START_WITH_UPPERCASE");
                        else
                            symptom2 = mResourceProvider.GetString("SYMPTOM_IRRITABILITY");

                        break;
                    // Sleep fragmentation always becomes symptom1. The previous symptom1 moves
                    // down to symptom2, or symptom2 keeps its value if symptom1 was null. For [1,
                    // 6], symptom2 ends up as the upper-case non-refreshing sleep text and
                    // symptom1 as the fragmentation text.
                    case 6:
                        if(symptom1 == null)
                            symptom1 = symptom2;

                        symptom2 = symptom1;

                        symptom1 = mResourceProvider.GetString("SYMPTOM_SLEEP_FRAGMENTATION_START_WITH_UPPERCASE");


                        break;

                }

                // Once both slots are filled, later answers are ignored; with [1, 2, 3],
                // sleepiness never appears.
                if (symptom1 != null && symptom2 != null)
                    break;
            }
            updateString = stringService.ReplaceAll(updateString, "$Symptom1", symptom1);
            updateString = stringService.ReplaceAll(updateString, "$symptom2", symptom2);

        }
        return updateString;
    }


    /**
     * Copies each check-in answer into a questionnaire DTO carrying its answer id, question id and
     * observation time, keeping list order. If the entry has no answer list, an empty list is
     * returned.
     */
    private IWDObjectList buildQuestionnaireList() {
        IWDObjectList sleepApneaQuestionnaireList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();


        IWDObjectList sleepApneaQuestionnaireAnswerList = currentEntry.GetSleepApneaCheckInList();

        if (sleepApneaQuestionnaireAnswerList != null) {
            for (int i = 0; i < sleepApneaQuestionnaireAnswerList.Count(); i++) {
                SleepApneaQuestionnaireDTO sleepApneaQuestionnaireDTO = new SleepApneaQuestionnaireDTO();
                SleepApneaCheckinQuestionAnswer sleepApneaCheckinQuestionAnswer = (SleepApneaCheckinQuestionAnswer) sleepApneaQuestionnaireAnswerList.GetItem(i);
                sleepApneaQuestionnaireDTO.AnswerID = sleepApneaCheckinQuestionAnswer.GetAnswerID();
                sleepApneaQuestionnaireDTO.QuestionID = sleepApneaCheckinQuestionAnswer.GetQuestionID();

                sleepApneaQuestionnaireDTO.ObservationEntryDateTime = sleepApneaCheckinQuestionAnswer.GetObservationEntryDateTime();
                sleepApneaQuestionnaireList.AddItem(sleepApneaQuestionnaireDTO);
            }
        }
        return sleepApneaQuestionnaireList;
    }

    /**
     * Close appears on its own whenever it applies, even if back also applies. Otherwise Continue
     * comes first and Back second. For example, back true and close false gives [Continue, Back].
     */
    private IStringList buildButtonList(boolean isBackButtonApplicable, boolean isCloseButtonApplicable) {
        IStringList buttonList = mMobilePlatformFactory.CreateStringList();

        if (isCloseButtonApplicable)
            buttonList.AddItem(mResourceProvider.GetString("LBL_CLOSE"));
        else {
            buttonList.AddItem(mResourceProvider.GetString("LBL_CONTINUE"));
            if (isBackButtonApplicable)
                buttonList.AddItem(mResourceProvider.GetString("LBL_BACK"));
        }

        return buttonList;

    }

    /**
     * Called by the visitor for each message. Loading the response also marks it viewed as a side
     * effect. The title is an empty string when the response has no content info, the body goes
     * through the placeholder pipeline, and the buttons come from the message's back and close
     * flags.
     */
    public IDialogAttributes LoadSleppApneaCheckInMessageDialogAttributes(FeedBackSequenceMessage feedBackSequenceMessage) {
        SleepApneaCheckinFeedbackMessageResponseUnitDTO sleepApneaCheckinFeedbackMessageResponseUnitDTO = loadMessageResponse(feedBackSequenceMessage.getMessageDescriptionId());

        String titleText = "";
        if (sleepApneaCheckinFeedbackMessageResponseUnitDTO.SleepMessageContentInfo != null)
            titleText = sleepApneaCheckinFeedbackMessageResponseUnitDTO.SleepMessageContentInfo.Title;

        String messageContentText = prepareMessageContent(sleepApneaCheckinFeedbackMessageResponseUnitDTO.MessageContentText);
        IStringList buttonList = buildButtonList(feedBackSequenceMessage.getIsBackButtonApplicable(), feedBackSequenceMessage.getIsCloseButtonApplicable());


        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(titleText, messageContentText, buttonList);
        return dialogAttributes;
    }

    public void OnSaveEntryEvent(SaveEntryMessage feedBackMessage) {

        // The check-in is queued before the next message is dispatched, so the request goes out
        // even if later feedback steps fail.
        queueCheckInEntry();

        // A null message only queues the entry. Otherwise the next message goes to the visitor,
        // which must already be set.
        if (feedBackMessage != null) {
            feedBackMessage.GetNextMessage().Accept(feedbackMessageVisitor);
        }
    }

    /**
     * Wraps the current entry in a request with an empty feedback key and IsFeedbackShown set to
     * 1. The observation time is sent as milliseconds, the offset in minutes and the Olson zone
     * id.
     */
    private void queueCheckInEntry() {

        SleepApneaCheckInQuestionnaireRequestDTO sleepApneaCheckInQuestionnaireRequestDTO = new SleepApneaCheckInQuestionnaireRequestDTO();

        sleepApneaCheckInQuestionnaireRequestDTO.ElogSleepCheckInEntryID = currentEntry.GetEntryId();
        sleepApneaCheckInQuestionnaireRequestDTO.FeedbackMessageKey = "";
        sleepApneaCheckInQuestionnaireRequestDTO.IsFeedbackShown = 1;
        sleepApneaCheckInQuestionnaireRequestDTO.SleepApneaQuestionnaireList = buildQuestionnaireList();
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.UnixTimeStampInMillis = currentEntry.GetObservationDateTime().GetTimeInMilliseconds();
        dateTimeInfoDTO.TimeZoneOffsetInMins = currentEntry.GetTimeZoneOffsetInMinutes();
        dateTimeInfoDTO.OlsonId = currentEntry.GetTimeZoneId();
        sleepApneaCheckInQuestionnaireRequestDTO.ObservationDateTime = dateTimeInfoDTO;

        // The cast requires the platform's queuer to implement IDiabetesNetRequestQueuer; any
        // other implementation throws ClassCastException here.
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueSleepApneaCheckInTrackerEntryRequest(sleepApneaCheckInQuestionnaireRequestDTO);

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public IFeedBackMessageVisitor GetFeedbackMessageVisitor() {
        return feedbackMessageVisitor;
    }

    /**
     * The algorithm built from the current entry creates the first message and dispatches it to
     * the visitor, which drives the rest of the sequence.
     */
    public void CallFeedbackFlow() {
        SleepApneaCheckInFeedback checkInFeedback = new SleepApneaCheckInFeedback(currentEntry);


        try {
            checkInFeedback.GetAlgorithm().CreateMessage().Accept(feedbackMessageVisitor);
        } catch (DomainObjectNotFoundException e) {
            // no feedback message available for this entry
        }
    }

    public void SetCurrentEntry(SleepApnea currentEntry) {
        this.currentEntry = currentEntry;
    }

    public void SetFeedbackMessageVisitor(IFeedBackMessageVisitor feedbackMessageVisitor) {
        this.feedbackMessageVisitor = feedbackMessageVisitor;
    }


    /**
     * The marker comes from the resource provider lookup of "$image". The image section runs from
     * the first marker to the end of the first "</html>", and the URL ends at the first double
     * quote. If the URL runs "$image/abc/pic1", the local path is "images/abc/pic1" and the file
     * is "pic1.jpg", the last "/" segment plus ".jpg". Only this first URL is replaced with the
     * absolute path, and its image record, keyed by the local path, is marked viewed.
     */
    private String rewriteImageUrls(String updateString) {
        if (updateString != null && stringService.IsContains(updateString, mResourceProvider.GetString("$image"))) {
            IMutableString updatedString = mMobilePlatformFactory.CreateMutableString();
            int index = stringService.IndexOf(updateString, mResourceProvider.GetString("$image"));
            int end = stringService.IndexOf(updateString, "</html>");
            String imagesSection = stringService.SubString(updateString, index, end + stringService.GetStringLength("</html>"));
            index = stringService.IndexOf(imagesSection, "\"");
            String imageUrl = stringService.SubString(imagesSection, 0, index);
            String localPath = "images/" + stringService.SubString(imageUrl, stringService.IndexOf(imageUrl, "$image/") + stringService.GetStringLength("$image/"), stringService.GetStringLength(imageUrl));

            IStringList stringList = stringService.SplitString(imageUrl, "/");
            String imageName = "";
            // A URL with no "/" still gives one segment, so imageName stays empty only if the
            // split returns nothing.
            if (stringList != null && stringList.Count() > 0) {
                imageName = stringList.GetItem(stringList.Count()-1);

            }


            FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
            IMutableString imageNameWithExtension = mMobilePlatformFactory.CreateMutableString();
            imageNameWithExtension.AppendString(imageName).AppendString(".jpg");
            String finalUrl = feedbackFilesDAO.GetAbsoluteImagePath(localPath, imageNameWithExtension.ReturnString());
            markImageResponseViewed(localPath);
            // Only the first occurrence of the URL is replaced, so repeated images need further
            // calls.
            updatedString.SetMutableString(StringResource.replaceFirst(updateString, imageUrl, finalUrl));

            return updatedString.ReturnString();
        } else {
            return updateString;
        }
    }



}
