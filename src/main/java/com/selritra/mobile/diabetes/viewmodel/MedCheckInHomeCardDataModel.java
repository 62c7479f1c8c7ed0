/*
 * Holds the display data for one card in a home screen list, such as text, image names and URL,
 * colors, like and favorite state, a linked learning library item and journey fields. The viewType
 * field says which kind of card it is, using the VIEW_TYPE constants. Every field is read and
 * written directly or through plain getters and setters, with no derived values and no checks on
 * which fields are set together.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

public class MedCheckInHomeCardDataModel implements IWDObject {

	/**
	 * Codes 1 to 10, one per card kind, compared against viewType; a new model holds 0, which
	 * matches none of them until setViewType is called.
	 */
	public static int VIEW_TYPE_CM_GOAL = 1;
	public static int VIEW_TYPE_ACTIVITY_GOAL =2;
	public static int VIEW_TYPE_LEARN_LIBRARY =3;
	public static int VIEW_TYPE_MED_CHECK_IN = 4;
	public static int VIEW_TYPE_MED_SIDE_EFFECT = 5;
	public static int VIEW_TYPE_MY_JOURNEY = 6;
	public static int VIEW_TYPE_MY_JOURNEY_WEEK_CARD = 7;
	public static int VIEW_TYPE_MY_JOURNEY_TIPS = 8;
	public static int VIEW_TYPE_EXTERNAL_LINK = 9;
	public static int VIEW_TYPE_MY_JOURNEY_MORE_SUPPORT = 10;

	/**
	 * Fixed name returned by GetClassName for the IWDObject contract, so every instance reports
	 * the same class name whatever its view type.
	 */
	private static final String className = "MedCheckInHomeCardDataModel";
	private String title;
	/**
	 * The thumbnail URL and name, and the two colors further down, are public fields with no
	 * accessors, so callers set and read them directly.
	 */
	public String thumbnailImageUrl;
	public String thumbnailImageName;
	private String titleImageName;
	private String content;
	private int viewType;
	private boolean favoriteClicked;
	private boolean likeClicked;
	/**
	 * A long count with no bounds applied here; setLikeCount stores whatever it receives, and
	 * likeClicked is kept separately, so changing one does not change the other.
	 */
	private long likeCount;
	private boolean playIconVisible;
	private String status;
	private int journeyStatus;
	private long weekTaskId;
	private int medNameId;
	private int journeyType;
	private String resourceId;
	private String externalLink;

	public String getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public WDColor backgroundColor;

	public WDColor textColor;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	private LearningLibraryDTO learningLibraryDTO;

	/**
	 * Returns text already formatted by the caller; no date parsing or formatting happens in this
	 * class.
	 */
	public String getCompletionFormattedDate() {
		return completionFormattedDate;
	}

	public void setCompletionFormattedDate(String completionFormattedDate) {
		this.completionFormattedDate = completionFormattedDate;
	}

	private String completionFormattedDate;

	/**
	 * The list is held by reference: setJourneyDetailsList keeps the passed object itself, so
	 * later changes to that list show through this getter.
	 */
	public IWDObjectList getJourneyDetailsList() {
		return journeyDetailsList;
	}

	public void setJourneyDetailsList(IWDObjectList journeyDetailsList) {
		this.journeyDetailsList = journeyDetailsList;
	}

	private IWDObjectList journeyDetailsList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleImageName() {
		return titleImageName;
	}

	public void setTitleImageName(String titleImageName) {
		this.titleImageName = titleImageName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}


	/**
	 * Returns the learning library item behind the card as the same object passed to the setter;
	 * null until set.
	 */
	public LearningLibraryDTO getLearningLibraryDTO() {
		return learningLibraryDTO;
	}

	public void setLearningLibraryDTO(LearningLibraryDTO learningLibraryDTO) {
		this.learningLibraryDTO = learningLibraryDTO;
	}

	public boolean isFavoriteClicked() {
		return favoriteClicked;
	}

	public void setFavoriteClicked(boolean favoriteClicked) {
		this.favoriteClicked = favoriteClicked;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}

	public boolean isPlayIconVisible() {
		return playIconVisible;
	}

	public void setPlayIconVisible(boolean playIconVisible) {
		this.playIconVisible = playIconVisible;
	}

	@Override
	public String GetClassName() {
		return className;
	}

	public boolean isLikeClicked() {
		return likeClicked;
	}

	public void setLikeClicked(boolean likeClicked) {
		this.likeClicked = likeClicked;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getMedNameId() {
		return medNameId;
	}

	public void setMedNameId(int medNameId) {
		this.medNameId = medNameId;
	}

	public int getJourneyStatus() {
		return journeyStatus;
	}

	public void setJourneyStatus(int journeyStatus) {
		this.journeyStatus = journeyStatus;
	}

	public long getWeekTaskId() {
		return weekTaskId;
	}

	public void setWeekTaskId(long weekTaskId) {
		this.weekTaskId = weekTaskId;
	}

	public int getJourneyType() {
		return journeyType;
	}

	public void setJourneyType(int journeyType) {
		this.journeyType = journeyType;
	}
}
