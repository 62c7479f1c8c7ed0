package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/*
 * 
 * This class is a Data Transfer Object used for Articles
 * 
 */
public class ArticleDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ArticleDTO.class).getSerialVersionUID();
	/**
	 * ID of the Article
	 */
	public String ItemId;
	/**
	 * ID of the ParentArticle
	 */
	public String ParentId;
	/**
	 * Title of the Article
	 */
	public String Title;
	/**
	 * Disclaimer of the Article
	 */
	public String Disclaimer;
	/**
	 * It's just the step number used to identify the position of the article
	 */
	public int StepNumber;
	/**
	 * Image of the Article
	 */
	public String ImageUrl;
	/**
	 * Content of the Article
	 */
	public String Content;
	/**
	 * ExternalSiteLink the Article
	 */
	public String ExternalSiteLink;
	/**
	 * Read/unread status of the Article
	 */
	public int ReadUnreadStatus;
	/**
	 * Like/unlike status of the Article
	 */
	public int LikeUnlikeStatus;
	/**
	 * Favorite status of the Article
	 */
	public int FavoriteStatus;
	/**
	 * Number of likes of the Article
	 */
	public int LikeCount;
	/**
	 * Number of unlikes of the Article
	 */
	public int UnlikeCount;
	/**
	 * Number of times the Article was marked as favorite
	 */
	public int FavoriteCount;
	/**
	 * CreatedDateTimeInMillis Creation time in millis
	 */
	public long CreatedDateTimeInMillis;
	/**
	 * The modify status to be communicated to the server.
	 */
	public String CRUDOperation;

	public static final String EVENT_ID = "ArticleDTO";
	public static final String TAG = "ArticleDTO";

	/**
	 * Starts as "U" like the other DTOs. This class declares no clone, equals or hashCode of its
	 * own.
	 */
	public ArticleDTO() {
		this.CRUDOperation = "U";
	}

	@Override
	public String GetClassName() {
		// Uses the runtime simple name, so a subclass reports its own name while GetEventId still
		// returns "ArticleDTO".
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
