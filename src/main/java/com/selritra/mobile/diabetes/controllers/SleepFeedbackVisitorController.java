/*
 * Presenter that builds the sleep-apnea feedback dialog model and handles the dialog's navigation,
 * like and favorite actions. CallFeedbackFlow runs the sleep feedback algorithm on the current
 * (and optional original) log entry and hands the resulting message to the injected visitor.
 * LoadFeedbackMessageDialogAttributes then looks up the stored message text for a "msg_sa_" key,
 * marks it viewed, cuts out the embedded resource link block to fill the model's resource fields,
 * and substitutes template variables. The model is kept in a field, and the navigation, like,
 * favorite and refresh methods read its LearningLibraryItemId and CategoryId. Those methods update
 * local DAO records and queue the change for the server.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.sleep.feedback.SleepFeedback;
import com.selritra.domain.sleep.feedback.messages.ISleepFeedbackMessageVisitor;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ArticleDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.daos.LivingWithDiabetesDAO;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackMessageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepFeedbackLearningLibraryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengesLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepFeedbackLearningLibraryLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.viewmodel.SleepFeedbackMessageModel;
import com.selritra.mobile.diabetes.views.ISleepFeedbackVisitorView;

/**
 * Callers set the current entry, the visitor and the PAP flags before CallFeedbackFlow. They load
 * a message before using the navigation or reaction handlers, which dereference the stored model.
 */
public class SleepFeedbackVisitorController extends Presenter {
    /**
     * Entry whose sleep data feeds SleepFeedback; CallFeedbackFlow dereferences it, so it must be
     * set first.
     */
    private DiabetesElogEntry elogEntry;
    /**
     * Receives the created feedback message in CallFeedbackFlow and supplies the random index in
     * loadRandomLearnResource.
     */
    private ISleepFeedbackMessageVisitor feedbackMessageVisitor;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Last model built by LoadFeedbackMessageDialogAttributes; every navigation and reaction
     * handler reads its item and category ids.
     */
    private SleepFeedbackMessageModel sleepFeedbackMessageModel;
	private LearningLibraryDAO learningLibraryDAO;
	private IStringService stringService;
	/**
	 * Starts true and is only read and written through its accessors in this class.
	 */
	private boolean feedbackApplicable = true;
	/**
	 * When false, a first message from "set1" may be swapped for the family's unviewed second
	 * message.
	 */
	private boolean papDeviceGoal;
	/**
	 * Passed unchanged into SleepFeedback as its third argument.
	 */
	private boolean papDeviceUsage;
	/**
	 * Optional earlier version of the entry. When null, SleepFeedback gets null instead of a
	 * second sleep value.
	 */
	private  DiabetesElogEntry originalElogEntry;


	public static final String TAG = "SleepFeedbackVisitorController";
	
	/**
	 * Calls OnCreate at once, so the DAO factory, string service and learning library DAO exist
	 * before any other method runs.
	 */
	public SleepFeedbackVisitorController() {
		super(null);
		OnCreate();
	}
	
	@Override
    public String  GetClassName()
    {
        return SleepFeedbackVisitorController.class.getSimpleName();
    }
	
	/**
	 * Only keys containing "msg_sa_" rebuild the model. Any other key returns the model kept from
	 * an earlier call, or null if none was built yet.
	 */
	public SleepFeedbackMessageModel LoadFeedbackMessageDialogAttributes(FeedBackMessage feedBackMessage) {
		String elogFeedbackMessageKey = feedBackMessage.getMessageDescriptionId();
		if (stringService.IsContains(elogFeedbackMessageKey, "msg_sa_")) {

			sleepFeedbackMessageModel = buildSleepApneaMessage(elogFeedbackMessageKey);

		}
		return sleepFeedbackMessageModel;
	}
	
	/**
	 * Loads the first message of the key's family and may switch to the second. It marks the
	 * chosen record viewed and turns its stored HTML into dialog content, title and resource
	 * fields. With no record, it falls back to the key as content.
	 */
	private SleepFeedbackMessageModel buildSleepApneaMessage(String sleepElogFeedbackMessageKey) {

		SleepFeedbackMessageModel feedbackMessageModel = new SleepFeedbackMessageModel();

		feedbackMessageModel.MessageType = 1;
		SleepApneaEntryFeedbackMessageResponseUnitDAO sleepApneaEntryFeedbackMessageResponseUnitDAO = dataAccessObjectFactory.getSleepApneaEntryFeedbackMessageResponseUnitDAO();
		// Messages are stored under the key plus a digit, so "msg_sa_x" looks up "msg_sa_x1" here
		// and "msg_sa_x2" for the alternative.
		String myKey = sleepElogFeedbackMessageKey + stringService.GetStringValueOfInt(1);
		SleepApneaEntryFeedbackMessageResponseUnitDTO messageResponseUnitDTO  =sleepApneaEntryFeedbackMessageResponseUnitDAO
				.GetRecord(myKey);
		/*
		  Decide between the first and the second message of the key.
		 */
		if(messageResponseUnitDTO!=null ) {
			// The tracking id is lowercased so the "_set" search and the "set1" comparison ignore
			// case.
			String msgTrackingId = stringService.GetLowerCaseOfString(messageResponseUnitDTO.MessageTrackingId);
			int setIndex = stringService.IndexOf(msgTrackingId, "_set");
			// Keeps the text from just after the underscore of "_set" to one character before the
			// end. It then cuts at the first comma, so a tracking id containing "_set1,..." yields
			// "set1".
			msgTrackingId = stringService.SubString(msgTrackingId, setIndex + 1, stringService.GetStringLength
					(msgTrackingId) - 1);
			int trackingIndex = stringService.IndexOf(msgTrackingId, ",");
			String msgSet = stringService.SubString(msgTrackingId, 0, trackingIndex);
			// The second message is tried only when the user has no PAP device goal and the first
			// message belongs to set1.
			if (!papDeviceGoal && stringService.IsEqual(msgSet, "set1")) {

				String modifiedKey = sleepElogFeedbackMessageKey + stringService.GetStringValueOfInt(2);
				SleepApneaEntryFeedbackMessageResponseUnitDTO feedbackMessageResponseUnitDTO = sleepApneaEntryFeedbackMessageResponseUnitDAO.GetRecord(modifiedKey);

				// The second record replaces the first only if it exists, has not been viewed and
				// has status 1. Once shown here it is marked viewed, so later calls fall back to
				// the first message.
				if (feedbackMessageResponseUnitDTO != null && feedbackMessageResponseUnitDTO.IsViewed == 0 && feedbackMessageResponseUnitDTO.StatusId == 1) {

					messageResponseUnitDTO = feedbackMessageResponseUnitDTO;
				}
			}
		}else{
			messageResponseUnitDTO = null;
		}

		if (messageResponseUnitDTO != null) {

			// Marks the chosen record viewed and persists it through the same DAO that loaded it,
			// before its content is processed.
			markMessageViewed(messageResponseUnitDTO, sleepApneaEntryFeedbackMessageResponseUnitDAO);
			String messageContentText = messageResponseUnitDTO.MessageContentText;
			// The resource block is cut from the raw text and applied to the model first. Template
			// replacement then runs only on the remaining text.
			String updatedContent  = extractResourceBlock(messageContentText, feedbackMessageModel);
			feedbackMessageModel.Content = replaceTemplateVariables(updatedContent);
			SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO content = messageResponseUnitDTO.SleepApneaEntryMessageContentInfo;
			// A missing meta-info record gives an empty title rather than null.
			feedbackMessageModel.Title = content!=null?content.Title:"";
		} else {

			// With no stored message, the dialog shows the lookup key itself, for example
			// "msg_sa_x1", and the title stays unset.
			feedbackMessageModel.Content = myKey;
		}

		return feedbackMessageModel;
	}
	/**
	 * Parses the first resource link found in the block and fills the model's resource fields by
	 * link kind. Once a link is found the loop stops, whether or not any kind matched.
	 */
	private void applyResourceLink(String resourceLink,SleepFeedbackMessageModel feedbackMessageModel){
		// Splitting on double quotes isolates quoted attribute values, so the piece holding
		// "#/resources/" is the link target itself.
		IStringList spanList = stringService.SplitString(resourceLink,"\"");

		boolean isFavorite = false;

		for(int index = 0; index < spanList.Count();index++){
			String item = spanList.GetItem(index);
			if(stringService.IsContains(item, "#/resources/"))
			{
				// The last "/" segment of the link holds the pipe-separated resource descriptor.
				spanList = stringService.SplitString(item, "/");
				item = spanList.GetItem(spanList.Count()-1);
				// The separator passed depends on the application id: id 2 gets the
				// backslash-escaped pipe, others the bare pipe.
				if(mMobilePlatformFactory.GetApplicationId() == 2){
					spanList = stringService.SplitString(item, "\\|");
				}else{
					spanList = stringService.SplitString(item, "|");
				}
				item = spanList.GetItem(0);
				// A living-with-diabetes link needs exactly three tokens, and the third is the
				// library item id, so "livingwithdiabetes|x|55" uses "55".
				if(stringService.IsEqual(item, "livingwithdiabetes"))
				{
					if(spanList.Count() == 3){
						item = spanList.GetItem(2);
						LearningLibraryDTO learningLibraryDTO = AppLinkController.GetContentIdForLibraryId(item);
						if(learningLibraryDTO != null){
							// Content type 2 fills resource type 2 from the living-with-diabetes
							// record; content type 7 fills resource type 5 from the article
							// record.
							if(learningLibraryDTO.ContentType == 2)
							{
								LivingWithDiabetesDTO  livingWithDiabetesDTO= DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecord(learningLibraryDTO.ContentId);
								if(livingWithDiabetesDTO!=null) {

									feedbackMessageModel.ResourceType = 2;
									feedbackMessageModel.ImageName = livingWithDiabetesDTO.ImageUrl;
									feedbackMessageModel.LearnItemContent = livingWithDiabetesDTO.Title;
									feedbackMessageModel.LearningLibraryItemId = item;
									feedbackMessageModel.LikeCountText = livingWithDiabetesDTO.LikeCount + " " + GetString("likes_LBL");
									feedbackMessageModel.LikeStatus = livingWithDiabetesDTO.LikeUnlikeStatus == 2;
									// The local isFavorite stays false, so FavStatus is true only
									// when the record's FavoriteStatus is 1.
									feedbackMessageModel.FavStatus = livingWithDiabetesDTO.FavoriteStatus == 1 ? true : isFavorite;
									// This break leaves the outer for loop, so later quoted pieces
									// are not examined.
									break;
								}
							}
							else if(learningLibraryDTO.ContentType == 7)
							{
								ArticleDTO articleDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord(learningLibraryDTO.ContentId);
								if(articleDTO!=null) {
									feedbackMessageModel.ResourceType = 5;
									feedbackMessageModel.ImageName = articleDTO.ImageUrl;
									feedbackMessageModel.LearnItemContent = articleDTO.Title;
									feedbackMessageModel.LearningLibraryItemId = item;
									feedbackMessageModel.LikeCountText = articleDTO.LikeCount + " " + GetString("likes_LBL");
									feedbackMessageModel.LikeStatus = articleDTO.LikeUnlikeStatus == 2;
									feedbackMessageModel.FavStatus = articleDTO.FavoriteStatus == 1 ? true : isFavorite;
									break;
								}
							}
						}
					}
				}
				else
					if(stringService.IsEqual(item, "curriculum"))
					{
							// A curriculum link needs at least four tokens, and the fourth is the
							// library item id.
							if(spanList.Count() >= 4){
								item = spanList.GetItem(3);
								LearningLibraryDTO learningLibraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord(item);
								if(learningLibraryDTO!=null) {
									// Image and title come from the item's own lesson. Like and
									// favorite data come from the step-0 lesson of the first item
									// under the same parent, the same record the like and favorite
									// handlers update.
									IWDObjectList learningLibraryTempDTOList = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLibraryDTO.ParentID);
									LessonDAO lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
									LessonDTO lessonDto  = lessonDAO.GetRecord(learningLibraryDTO.ContentId);
									if(learningLibraryTempDTOList!=null && learningLibraryTempDTOList.Count()>0 && lessonDto!=null) {
										LearningLibraryDTO tempLearningLibraryDTO = (LearningLibraryDTO) learningLibraryTempDTOList.GetItem(0);
										LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(tempLearningLibraryDTO.ContentId, 0);

										feedbackMessageModel.ResourceType = 1;
										feedbackMessageModel.ImageName = lessonDto.ImageUrl;
										feedbackMessageModel.LearnItemContent = lessonDto.Title;
										feedbackMessageModel.LearningLibraryItemId = item;
										feedbackMessageModel.LikeCountText = lessonDTO.LikeCount + " " + GetString("likes_LBL");
										feedbackMessageModel.LikeStatus = lessonDTO.LikeUnlikeStatus == 2;
										feedbackMessageModel.FavStatus = lessonDTO.FavoriteStatus == 1 ? true : isFavorite;
										break;
									}
								}
							}
					}
						else if(stringService.IsEqual(item, "goal")){

							// A goal link carries the goal id as its second token, and only id 13
							// is handled. That id is stored as LearningLibraryItemId, which
							// NavigateToGoalDetailsScreen parses back to an int.
							item = spanList.GetItem(1);
							if(stringService.ParseInt(item) == 13){

								feedbackMessageModel.ResourceType = 3;
								feedbackMessageModel.ImageName = "goal_wear_pap_device_goal_icon_unselected";
								feedbackMessageModel.LearnItemContent = GetString("Goal_Wear_Pap_Usage_Device");
								feedbackMessageModel.LearningLibraryItemId = item;
								break;
							}
						}
						else if(stringService.IsEqual(item, "microchallenge")){

							// Token 2 is matched against the lookup's ID and token 1 against
							// ChallengeID, so "microchallenge|7|3" selects challenge 7 inside
							// lookup 3. There is no break, so the last match wins, and CategoryId
							// takes the lookup's ID.
							item = spanList.GetItem(2);
							String categoryID = spanList.GetItem(1);

							IWDObjectList allMicroChallengesWDList = dataAccessObjectFactory.getMicroChallengesListLookUpDAO().Read(null, false);
							if(allMicroChallengesWDList!=null && allMicroChallengesWDList.Count() > 0)
							{
								for(int i = 0; i < allMicroChallengesWDList.Count(); i++ )
								{
									MicroChallengesLookUpDTO microChallengeDTO = (MicroChallengesLookUpDTO)allMicroChallengesWDList.GetItem(i);
									if(microChallengeDTO!=null) {
										if (microChallengeDTO.ID == stringService.ParseInt(item)) {
											IWDObjectList  challengesDTOList = microChallengeDTO.ChallengesList;
											if(challengesDTOList!=null && challengesDTOList.Count()>0){
												for(int j = 0; j < challengesDTOList.Count();j++){
													ChallengesDTO challengesDTO = (ChallengesDTO) challengesDTOList.GetItem(j);
													if(challengesDTO!=null && challengesDTO.ChallengeID == stringService.ParseInt(categoryID)){
														feedbackMessageModel.ResourceType = 4;
														feedbackMessageModel.ImageName = challengesDTO.ChallengesImageName;
														feedbackMessageModel.LearnItemContent = challengesDTO.Title;
														feedbackMessageModel.LearnItemSubtitle = challengesDTO.ShortDescription;
														feedbackMessageModel.LearningLibraryItemId = challengesDTO.ChallengeID + "";
														feedbackMessageModel.CategoryId = microChallengeDTO.ID;
													}
												}

											}

										}
									}
								}

							}

						}

				// only the first resource link is handled
				break;
			}


		}
	}

	/**
	 * Finds the first "<div" section containing "#/resources/", applies it to the model via
	 * applyResourceLink, and returns the text with that block removed. Without one, the text comes
	 * back unchanged.
	 */
	private String extractResourceBlock(String messageText, SleepFeedbackMessageModel feedbackMessageModel){

		IStringList divLists = stringService.SplitString(messageText, "<div");
		// A resourceDivIndex of 0 means no block was found. A link in the text before the first
		// "<div" is treated the same way.
		int resourceStartIndex = 0;
		int resourceDivIndex = 0;
		if(divLists!=null && divLists.Count()>0) {
			int startIndex = 0;
			for (int index = 0; index < divLists.Count(); index++) {
				String dvText = divLists.GetItem(index);
				int count = stringService.GetStringLength(dvText);
				// startIndex is the running offset just past the current piece plus one "<div".
				// For a 33-character text that is only the resource div, the pieces are "" and the
				// 23 characters after "<div". startIndex reaches 31, so resourceStartIndex is 31 -
				// 23 - 8 = 0.
				startIndex += count + "<div".length();
				if (stringService.IsContains(dvText, "#/resources/")) {
					// step back to the "<div" that opens the resource block
					resourceStartIndex = startIndex - count - 2 * "<div".length();
					resourceDivIndex = index;
					break;
				}
			}
		}
		if(resourceDivIndex!=0) {
			IStringList dvLists = stringService.SplitString(messageText, "</div>");
			int endIndex = 0;
			for(int index = 0; index < resourceDivIndex;index++){
				String subForFeedback = dvLists.GetItem(index);
				int textCount = stringService.GetStringLength(subForFeedback);
				endIndex += textCount;
			}

			// The end offset is the length of the first resourceDivIndex pieces split on "</div>",
			// plus one "</div>" for each of those pieces. In the example
			// this is 27 + 1 * 6 = 33, the full text length, so the block covers "<div" through
			// its "</div>".
			endIndex += resourceDivIndex*("</div>".length());
			// The block text is handed to applyResourceLink before being removed, so the model
			// gets the resource fields even though the dialog content no longer contains them.
			String resource = stringService.SubString(messageText, resourceStartIndex, endIndex);
			applyResourceLink(resource, feedbackMessageModel);
			String subResult = stringService.ReplaceAll(messageText, resource, "");
			messageText = subResult;
		}
		return messageText;
	}

	public SleepFeedbackMessageModel GetSleepFeedbackMessageModel() {
		return sleepFeedbackMessageModel;
	}
	
	/**
	 * Picks one entry from the sleep feedback learning-library lookup at random and fills the
	 * model's learn section from its library record.
	 */
	private void loadRandomLearnResource(SleepFeedbackMessageModel feedbackMessageModel) {
		
		SleepFeedbackLearningLibraryListLookUpDAO sleepFeedbackLearningLibraryListLookUpDAO = dataAccessObjectFactory.getSleepFeedbackLearningLibraryListLookUpDAO();
		IWDObjectList sleepFeedbackLearningLibraryListLookUpDTOList = sleepFeedbackLearningLibraryListLookUpDAO.Read(null, false);
		int randomNumber = feedbackMessageVisitor.GetRandomNumber(0, sleepFeedbackLearningLibraryListLookUpDTOList.Count());
		boolean isFavorite = false;
		// If the visitor's random number equals the list size, it is pulled back to the last
		// index.
		if(randomNumber == sleepFeedbackLearningLibraryListLookUpDTOList.Count()){
			randomNumber--;
		}
		SleepFeedbackLearningLibraryLookUpDTO sleepFeedbackLearningLibraryLookUpDTO = (SleepFeedbackLearningLibraryLookUpDTO)sleepFeedbackLearningLibraryListLookUpDTOList.GetItem(randomNumber);
		LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(sleepFeedbackLearningLibraryLookUpDTO.LearningLibraryItemId);
		
		// The item id and ShouldShowLearnSection are set even when the library record is missing,
		// so only the title and image fields stay empty.
		feedbackMessageModel.LearningLibraryItemId = sleepFeedbackLearningLibraryLookUpDTO.LearningLibraryItemId;
		feedbackMessageModel.ShouldShowLearnSection = true;
		
		if(learningLibraryDTO !=null) {
			feedbackMessageModel.LearnItemContent = learningLibraryDTO.Title;
			// Content type 8 takes its image from the parent course record, hides the resource
			// attributes, and prefixes its short description with a localized header. Other types
			// show like and favorite data from the library record itself.
			if (learningLibraryDTO.ContentType == 8) {
				LearningLibraryDTO courseLearningLibraryDTO = learningLibraryDAO.GetRecord(learningLibraryDTO.ParentID);
				LessonDAO lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
				LessonDTO lessonDto = lessonDAO.GetRecord(learningLibraryDTO.ContentId);
				if (lessonDto != null) {

					// Any exception while reading the course image is ignored, and the image name
					// keeps its previous value.
					try {
						if (courseLearningLibraryDTO != null) {
							String imagename = courseLearningLibraryDTO.ImageUrl;
							if (imagename != null) {
								feedbackMessageModel.ImageName = imagename;
							}
						}
					} catch (Exception e) {
					}

					feedbackMessageModel.ShouldShowResourcesAttributes = false;
					feedbackMessageModel.LearnItemSubtitle = GetString("CurriculumListView_course_header_sub_title") + learningLibraryDTO.ShortDescription;
				}
			} else {

				feedbackMessageModel.ShouldShowResourcesAttributes = true;
				feedbackMessageModel.ImageName = learningLibraryDTO.ImageUrl;

				feedbackMessageModel.LikeCountText = learningLibraryDTO.LikeCount + " " + GetString("likes_LBL");
				feedbackMessageModel.LikeStatus =learningLibraryDTO.LikeUnlikeStatus ==2;
				feedbackMessageModel.FavStatus =learningLibraryDTO.FavoriteStatus==1? true:isFavorite;
			}
		}
	}
	

	
	/**
	 * Text without "$", or null, is returned unchanged.
	 */
	private String replaceTemplateVariables(String resource) {
		if (resource !=null && stringService.IsContains(resource, "$")) {

			// RegexReplacementController rewrites the string first; the image, first-name and CSS
			// substitutions then run on its output.
			String updatedHtmlString = RegexReplacementController.GetUpdatedString(resource);
			DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
			updatedHtmlString = replaceEmbeddedImages(updatedHtmlString);
			PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
			// "$FN" becomes the patient's first name and "$css" the absolute path of the feedback
			// stylesheet.
			updatedHtmlString = stringService.ReplaceAll(updatedHtmlString, "$FN", patientLookUpDTO.FirstName);
			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
			String cssPath = feedbackFilesDAO.GetAbsoluteFeedbackCSSPath();
			updatedHtmlString = stringService.ReplaceAll(updatedHtmlString, "$css", cssPath);

			return updatedHtmlString;
		}
		return resource;
	}

	/**
	 * Looks up the image record keyed by its relative path and, if present, persists it as
	 * downloaded and viewed. It returns the record, or null when none exists.
	 */
	private SleepApneaEntryFeedbackImageResponseUnitDTO markImageDownloadedAndViewed(
			String imagePath) {
		SleepApneaEntryFeedbackImageResponseUnitDAO sleepApneaEntryFeedbackImageResponseUnitDAO = dataAccessObjectFactory.getSleepApneaEntryFeedbackImageResponseUnitDAO();
		SleepApneaEntryFeedbackImageResponseUnitDTO sleepApneaEntryFeedbackImageResponseUnitDTO = sleepApneaEntryFeedbackImageResponseUnitDAO.GetRecord(imagePath);
		if(sleepApneaEntryFeedbackImageResponseUnitDTO !=null) {
			sleepApneaEntryFeedbackImageResponseUnitDTO.IsDownloaded = 1;
			sleepApneaEntryFeedbackImageResponseUnitDTO.IsViewed = 1;
			sleepApneaEntryFeedbackImageResponseUnitDAO.UpdateRecord(sleepApneaEntryFeedbackImageResponseUnitDTO);
		}
		return sleepApneaEntryFeedbackImageResponseUnitDTO;
	}

	/**
	 * Replaces only the first embedded image reference with an absolute local file path. For
	 * "$image/sleep/tip", the relative path is "images/sleep/tip" and the file name is "tip.jpg".
	 */
	private String replaceEmbeddedImages(String messageContentText) {
		if(messageContentText !=null && stringService.IsContains(messageContentText, mResourceProvider.GetString("$image"))){
			
			IMutableString myMutableString = mMobilePlatformFactory.CreateMutableString();
			int index = stringService.IndexOf(messageContentText, mResourceProvider.GetString("$image"));
			// The reference is searched from the token to the end of "</html>", so the text must
			// contain "</html>" after the token.
			String subMessage = stringService.SubString(messageContentText, index, stringService.IndexOf(messageContentText, "</html>") + stringService.GetStringLength("</html>"));
			// The reference ends at the first double quote after the token, the closing quote of
			// the attribute holding it.
			subMessage = stringService.SubString(subMessage,0,stringService.IndexOf(subMessage, "\""));
			String imagePath = "images/"+stringService.SubString(subMessage, stringService.IndexOf(subMessage, "$image/") + stringService.GetStringLength("$image/"), stringService.GetStringLength(subMessage));
			IStringList formatedResource = stringService.SplitString(subMessage, "/");
			String imageName ="";
			if(formatedResource!=null && formatedResource.Count()>0){
				// The last "/" segment of the reference, plus ".jpg", gives the file name passed
				// to GetAbsoluteImagePath.
				imageName = formatedResource.GetItem(formatedResource.Count()-1);
			}
			FeedbackFilesDAO feedbackFilesDAO = dataAccessObjectFactory.getFeedbackFilesDAO();
			IMutableString myName = mMobilePlatformFactory.CreateMutableString();
			myName.AppendString(imageName).AppendString(".jpg");
			String absoluteImagePath = feedbackFilesDAO.GetAbsoluteImagePath(imagePath, myName.ReturnString());

			markImageDownloadedAndViewed(imagePath);
		    // Only the first occurrence is replaced; any further image references stay as they
		    // were.
		    String resultMessage = StringResource.replaceFirst(messageContentText, subMessage,absoluteImagePath);
			myMutableString.SetMutableString(resultMessage);
			resultMessage = myMutableString.ReturnString();
			return resultMessage;
		}
		return messageContentText;
	}

	
	/**
	 * Relies on the goal branch of applyResourceLink having stored a numeric goal id in
	 * LearningLibraryItemId.
	 */
	public void NavigateToGoalDetailsScreen(){
		
		int goalId = stringService.ParseInt(sleepFeedbackMessageModel.LearningLibraryItemId);
		((ISleepFeedbackVisitorView)mView).NavigateToGoalView(goalId);
	}
	
	/**
	 * Opens the view for the stored library item by content type: 7 article, 2 living with
	 * diabetes, 8 lesson. Other types do nothing.
	 */
	public void NavigateToLearnDetailsScreen(){
		
		LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(sleepFeedbackMessageModel.LearningLibraryItemId);
		if(learningLibraryDTO.ContentType == 7)
		{
			((ISleepFeedbackVisitorView)mView).NavigateToArticleView(learningLibraryDTO.ContentId);
		}
		if(learningLibraryDTO.ContentType == 2)
		{
			((ISleepFeedbackVisitorView)mView).NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
			return;
		}
		if(learningLibraryDTO.ContentType == 8)
		{
			((ISleepFeedbackVisitorView)mView).NavigateToLessonView(learningLibraryDTO.LibraryItemId, 3, true);
		}
	}
	
	/**
	 * Opens the micro challenge view. The recommendation flag is cleared only when the first
	 * status-1 history record has the same challenge and category as the model.
	 */
	public void NavigateToMicroChallengeScreen(){
		
		boolean navigateToRecommndation = true;
		MicroChallengeHistoryDAO microChallengeHistoryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMicroChallengeHistoryDAO();
		IWDObjectList microChallengeHistoryDTOs = microChallengeHistoryDAO.GetRecordListBasedOnChallengeStatusQueryDTO(1);
		
		if(microChallengeHistoryDTOs!=null && microChallengeHistoryDTOs.Count() > 0){
			
			MicroChallengeHistoryDTO recommendedMicroChallengeHistoryDTO = (MicroChallengeHistoryDTO)microChallengeHistoryDTOs.GetItem(0);
			if(recommendedMicroChallengeHistoryDTO!=null) {
				if (recommendedMicroChallengeHistoryDTO.ChallengeID ==stringService.ParseInt(sleepFeedbackMessageModel.LearningLibraryItemId)&& recommendedMicroChallengeHistoryDTO.CategoryID == sleepFeedbackMessageModel.CategoryId)
				{
					navigateToRecommndation = false;
					}
			}
		}

		((ISleepFeedbackVisitorView)mView).NavigateToMicroChallengeView(navigateToRecommndation, stringService.ParseInt(sleepFeedbackMessageModel.LearningLibraryItemId), sleepFeedbackMessageModel.CategoryId);
	}
	
	/**
	 * Records a like (status 2) or unlike (status 3) on the stored item, saves it locally and
	 * queues the change for the server. The record updated depends on the item's content type.
	 */
	public void OnLikeIconClicked(boolean positiveReaction) {
			
			LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(sleepFeedbackMessageModel.LearningLibraryItemId);
			if(learningLibraryDTO.ContentType == 7)
			{
				ArticleDAO articleDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO();
				ArticleDTO articleDTO = articleDAO.GetRecord(learningLibraryDTO.ContentId);
				articleDTO.LikeUnlikeStatus = positiveReaction ? 2 : 3;
				
				if(positiveReaction){
					// A like sets the article count to the library record's count plus one. An
					// unlike decrements the article's own count, with zero staying zero.
					articleDTO.LikeCount = (int) learningLibraryDTO.LikeCount+1 ;
				}
				else{
					int likeCount = articleDTO.LikeCount;
					articleDTO.LikeCount = likeCount!=0? likeCount-1:0;
				}
				articleDAO.UpdateRecord(articleDTO);
				sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , articleDTO.ReadUnreadStatus, articleDTO.LikeUnlikeStatus, articleDTO.FavoriteStatus, articleDTO.LikeCount);
				
				return;
			}
			if(learningLibraryDTO.ContentType == 2)
			{
				LivingWithDiabetesDAO livingWithDiabetesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO();
				LivingWithDiabetesDTO livingWithDiabetesDTO = livingWithDiabetesDAO.GetRecord(learningLibraryDTO.ContentId);
				livingWithDiabetesDTO.LikeUnlikeStatus = positiveReaction ? 2 : 3;
				
				if(positiveReaction){
					// As with articles, a like counts from the library record and an unlike
					// decrements the living-with-diabetes record's own count, floored at zero.
					livingWithDiabetesDTO.LikeCount = learningLibraryDTO.LikeCount+1 ;
				}
				else{
					long likeCount = livingWithDiabetesDTO.LikeCount;
					livingWithDiabetesDTO.LikeCount = likeCount!=0? likeCount-1:0;
				}
				livingWithDiabetesDAO.UpdateRecord(livingWithDiabetesDTO);
				sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , livingWithDiabetesDTO.ReadUnreadStatus, livingWithDiabetesDTO.LikeUnlikeStatus, livingWithDiabetesDTO.FavoriteStatus, livingWithDiabetesDTO.LikeCount);
				
				return;
			}
			if(learningLibraryDTO.ContentType == 8)
			{
				// For lessons the reaction lands on the step-0 lesson of the first item under the
				// same parent, matching what RefreshLearnResourceDetails reads back.
				IWDObjectList learningLibraryDTOs = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLibraryDTO.ParentID);
				LessonDAO lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
				LessonDTO lessonDto  = lessonDAO.GetRecord(learningLibraryDTO.ContentId);
				if(learningLibraryDTOs!=null && learningLibraryDTOs.Count()>0 && lessonDto!=null)
				{
					LearningLibraryDTO tempLearningLibraryDTO = (LearningLibraryDTO)learningLibraryDTOs.GetItem(0);
					LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(tempLearningLibraryDTO.ContentId, 0);
					lessonDTO.LikeUnlikeStatus = positiveReaction ? 2 : 3;
					if(positiveReaction)
					{
						lessonDTO.LikeCount = lessonDTO.LikeCount+1;
					}
					else
					{
						int likeCount = lessonDTO.LikeCount;
						lessonDTO.LikeCount = likeCount!=0? likeCount-1:0;
					}
					lessonDAO.UpdateRecord(lessonDTO);
					// The lesson path uses the curriculum request with the library item id as
					// course id and the library record's favorite status, not the read-status
					// path.
					sendLikeFavoriteUpdate(learningLibraryDTO.LibraryItemId, learningLibraryDTO.FavoriteStatus, lessonDTO.LikeUnlikeStatus, lessonDTO.LikeCount, lessonDTO.FavoriteCount, lessonDTO.LessonItemId);
				}
			}
			else
			{
				// Every content type other than 7, 2 and 8 updates the library record itself.
				learningLibraryDTO.LikeUnlikeStatus = positiveReaction ? 2 : 3;
				if(positiveReaction)
				{
					learningLibraryDTO.LikeCount = learningLibraryDTO.LikeCount+1;
				}
				else
				{
					long likeCount = learningLibraryDTO.LikeCount;
					learningLibraryDTO.LikeCount = likeCount!=0? likeCount-1:0;
				}
				learningLibraryDAO.UpdateRecord(learningLibraryDTO);
				sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , learningLibraryDTO.ReadUnreadStatus, learningLibraryDTO.LikeUnlikeStatus, learningLibraryDTO.FavoriteStatus, learningLibraryDTO.LikeCount);
			}
	}
	
	
	/**
	 * Sets favorite status to 1 or 0 on the record matching the stored item's content type, saves
	 * it and queues the change. Only the lesson path also adjusts a favorite count.
	 */
	public void OnFavoriteIconClicked(boolean iPositiveReaction) {
		LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(sleepFeedbackMessageModel.LearningLibraryItemId);
		if(learningLibraryDTO.ContentType == 7)
		{
			ArticleDAO articleDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO();
			ArticleDTO articleDTO = articleDAO.GetRecord(learningLibraryDTO.ContentId);
			articleDTO.FavoriteStatus = iPositiveReaction ? 1 : 0;
			
			articleDAO.UpdateRecord(articleDTO);
			sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , articleDTO.ReadUnreadStatus, articleDTO.LikeUnlikeStatus, articleDTO.FavoriteStatus, articleDTO.LikeCount);
			
			return;
		}
		if(learningLibraryDTO.ContentType == 2)
		{
			LivingWithDiabetesDAO livingWithDiabetesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO();
			LivingWithDiabetesDTO livingWithDiabetesDTO = livingWithDiabetesDAO.GetRecord(learningLibraryDTO.ContentId);
			livingWithDiabetesDTO.FavoriteStatus = iPositiveReaction ? 1 : 0;
			
			livingWithDiabetesDAO.UpdateRecord(livingWithDiabetesDTO);
			sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , livingWithDiabetesDTO.ReadUnreadStatus, livingWithDiabetesDTO.LikeUnlikeStatus, livingWithDiabetesDTO.FavoriteStatus, livingWithDiabetesDTO.LikeCount);
			
			return;
		}
		if(learningLibraryDTO.ContentType == 8)
		{
			IWDObjectList learningLibraryDTOs = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLibraryDTO.ParentID);
			LessonDAO lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
			LessonDTO lessonDto  = lessonDAO.GetRecord(learningLibraryDTO.ContentId);
			if(learningLibraryDTOs!=null && learningLibraryDTOs.Count()>0 && lessonDto!=null)
			{
				LearningLibraryDTO tempLearningLibraryDTO = (LearningLibraryDTO)learningLibraryDTOs.GetItem(0);
				LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(tempLearningLibraryDTO.ContentId, 0);
				lessonDTO.FavoriteStatus = iPositiveReaction ? 1 : 0;
				if(iPositiveReaction)
				{
					lessonDTO.FavoriteCount = lessonDTO.FavoriteCount+1;
				}
				else
				{
					int favoriteCount = lessonDTO.FavoriteCount;
					// Unfavoriting decrements the count, with zero staying zero.
					lessonDTO.FavoriteCount = favoriteCount!=0? favoriteCount -1:0;
				}
				lessonDAO.UpdateRecord(lessonDTO);
				// Here the favorite status comes from the lesson and the like status from the
				// library record, the reverse of the like handler.
				sendLikeFavoriteUpdate(learningLibraryDTO.LibraryItemId, lessonDTO.FavoriteStatus, learningLibraryDTO.LikeUnlikeStatus, lessonDTO.LikeCount, lessonDTO.FavoriteCount, lessonDTO.LessonItemId);
			}
		}
		else
		{
			learningLibraryDTO.FavoriteStatus = iPositiveReaction ? 1 : 0;
			learningLibraryDAO.UpdateRecord(learningLibraryDTO);
			sendReadStatusToServer(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType , learningLibraryDTO.ReadUnreadStatus, learningLibraryDTO.LikeUnlikeStatus, learningLibraryDTO.FavoriteStatus, learningLibraryDTO.LikeCount);
		}
	}
	
	/**
	 * Re-reads like and favorite state into the given model after a reaction. Content type 8 reads
	 * from the step-0 lesson of the first sibling item; other types read from the library record.
	 * A missing record returns the model unchanged.
	 */
	public SleepFeedbackMessageModel RefreshLearnResourceDetails(SleepFeedbackMessageModel feedbackMessageModel) {
		LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord(feedbackMessageModel.LearningLibraryItemId);
		boolean isFavorite = false;
		if(learningLibraryDTO != null && learningLibraryDTO.ContentType != 8)
		{
			feedbackMessageModel.LikeCountText = learningLibraryDTO.LikeCount + " " + GetString("likes_LBL");
			feedbackMessageModel.LikeStatus = learningLibraryDTO.LikeUnlikeStatus == 2;
			feedbackMessageModel.FavStatus = learningLibraryDTO.FavoriteStatus == 1 ? true : isFavorite;
			return feedbackMessageModel;
		}
		if(learningLibraryDTO != null)
		{
			IWDObjectList learningLibraryDTOs = learningLibraryDAO.GetRecordListByParentIdQueryDTO(learningLibraryDTO.ParentID);
			LessonDAO lessonDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
			LessonDTO lessonDto  = lessonDAO.GetRecord(learningLibraryDTO.ContentId);
			if(learningLibraryDTOs!=null && learningLibraryDTOs.Count()>0 && lessonDto!=null)
			{
				LearningLibraryDTO tempLearningLibraryDTO = (LearningLibraryDTO)learningLibraryDTOs.GetItem(0);
				LessonDTO lessonDTO = lessonDAO.GetRecordByitemIdAndStepNumberQueryDTO(tempLearningLibraryDTO.ContentId, 0);
				feedbackMessageModel.LikeCountText = lessonDTO.LikeCount + " " + GetString("likes_LBL");
				feedbackMessageModel.LikeStatus = lessonDTO.LikeUnlikeStatus == 2;
				feedbackMessageModel.FavStatus = lessonDTO.FavoriteStatus == 1 ? true : isFavorite;
			}
		}
		return feedbackMessageModel;
	}
	
	/**
	 * Builds a curriculum like/favorite request, parsing courseId to an int, and hands it to the
	 * network request queuer for sending.
	 */
	private void sendLikeFavoriteUpdate(String courseId , int favoriteStatus, int likeUnlikeStatus, int likeCount, int favoriteCount,String lessonItemId)
	{
		LearningLibraryLikeFavoriteRequestDTO learningLibraryLikeFavoriteRequestDTO = new LearningLibraryLikeFavoriteRequestDTO();
		learningLibraryLikeFavoriteRequestDTO.CourceID = stringService.ParseInt(courseId);
		learningLibraryLikeFavoriteRequestDTO.LikeStatus = likeUnlikeStatus;
		learningLibraryLikeFavoriteRequestDTO.FavoriteStatus = favoriteStatus;
		learningLibraryLikeFavoriteRequestDTO.FavoriteCount = favoriteCount;
		learningLibraryLikeFavoriteRequestDTO.LikeCount = likeCount;
		learningLibraryLikeFavoriteRequestDTO.FirstLessonID = lessonItemId;
		// The generic queuer is cast to the diabetes queuer, which provides the curriculum update
		// request.
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.FireUpdateCurriculumResourceAttributesRequest(learningLibraryLikeFavoriteRequestDTO);
	}
	
    /**
     * Setting IsViewed to 1 with the current time in milliseconds is what stops the second message
     * from being picked again in buildSleepApneaMessage.
     */
    private void markMessageViewed(final SleepApneaEntryFeedbackMessageResponseUnitDTO dto, final SleepApneaEntryFeedbackMessageResponseUnitDAO sMessageDAO) {
        if (dto != null) {
            dto.IsViewed = 1;
            dto.ViewedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            sMessageDAO.UpdateRecord(dto);
        }
    }
	
	/**
	 * Callers pass the content id as courseId. The enricher both stores and sends the read, like
	 * and favorite state.
	 */
	private void sendReadStatusToServer(String courseId, int resourceType , int readStatus, int likeStatus, int favoriteStatus, long likeCount)
	{
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		diabetesQueryEnricher.StoreAndSendReadStatusToServer(courseId, resourceType, readStatus, likeStatus, favoriteStatus, likeCount);
	}
	
	public void SetCurrentElogEntry(DiabetesElogEntry elogEntry) {
		this.elogEntry = elogEntry;
	}

	public void SetOriginalElogEntry(DiabetesElogEntry elogEntry) {
		this.originalElogEntry = elogEntry;
	}

	/**
	 * Runs the sleep feedback algorithm and passes the created message to the visitor. The current
	 * entry and the visitor must be set beforehand.
	 */
	public void CallFeedbackFlow() {
		SleepFeedback sleepFeedback=null;
		if(originalElogEntry!=null) {
			// With an original entry, its sleep value is passed alongside the current one;
			// otherwise null takes its place.
			sleepFeedback = new SleepFeedback(this.elogEntry
					.GetSleep(), this.originalElogEntry.GetSleep(),papDeviceUsage);
		} else {
			sleepFeedback = new SleepFeedback(this.elogEntry
					.GetSleep(), null,papDeviceUsage);
		}
		try {
			FeedBackMessage feedBackMessage;
			feedBackMessage = (FeedBackMessage) sleepFeedback.GetAlgorithm().CreateMessage();
			// A DomainObjectNotFoundException from the algorithm is swallowed, so no message
			// reaches the visitor and nothing is reported.
			feedBackMessage.Accept(feedbackMessageVisitor);
		} catch (DomainObjectNotFoundException e) {
		}
	}
	
	
	@Override
	public void OnCreate() 
	{
		super.OnCreate();
		// The factory is fetched before the learning library DAO, which is obtained from it.
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		stringService  = mMobilePlatformFactory.CreateStringService();
		 learningLibraryDAO= dataAccessObjectFactory.getLearningLibraryDAO();
	}
	
	/**
	 * Clears the model, factory, visitor, entries and string service, so any method that uses them
	 * fails until OnCreate runs again.
	 */
	@Override
	public void OnDestroy() {
		super.OnDestroy();
		sleepFeedbackMessageModel = null;
		dataAccessObjectFactory = null;
		feedbackMessageVisitor = null;
		elogEntry =null;
		stringService = null;
		originalElogEntry = null;

	}
	public ISleepFeedbackMessageVisitor GetFeedbackMessageVisitor() {
		return feedbackMessageVisitor;
	}

	public boolean IsFeedbackApplicable() {
		return feedbackApplicable;
	}


	public void SetFeedbackApplicable(boolean feedbackApplicable) {
		this.feedbackApplicable = feedbackApplicable;
	}

	/**
	 * Read only in buildSleepApneaMessage, so it must be set before a message is loaded to affect
	 * the choice of message.
	 */
	public void SetPapDeviceGoal(boolean papDeviceGoal) {
		this.papDeviceGoal = papDeviceGoal;
	}

	public void SetFeedbackMessageVisitor(
			ISleepFeedbackMessageVisitor feedbackMessageVisitor) {
		this.feedbackMessageVisitor = feedbackMessageVisitor;
	}

	/**
	 * Read only when CallFeedbackFlow constructs SleepFeedback.
	 */
	public void SetPapDeviceUsage(boolean papDeviceUsage){
		this.papDeviceUsage = papDeviceUsage;
	}

}
