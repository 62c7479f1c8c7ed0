/*
 * Carries one video's identifiers, title, links and duration text, along with per-user favorite,
 * like and read status and their long counters, as public fields, plus a CRUDOperation marker
 * starting at "U". It defines no equals, hashCode or clone of its own, so comparisons use the
 * inherited versions.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class VideoDTO extends DataObject
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(VideoDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "VideoDTO";
	public static final String TAG = "VideoDTO";
	
	public static final int TYPE_VIDEO_VIMIO = 1;
	public static final int TYPE_VIDEO_KALTURA = 2;

	public int Type;
	public String VideoId;
	public String Duration;
	public String Title;
	public String ImageUrl;
	public String Url;
	public int FavoriteStatus;
	public int LikeUnlikeStatus;
	public int ReadUnreadStatus;
	public long LikeCount;
	public long UnlikeCount;
	public long FavoriteCount;
    public String ExternalSiteLink;
	
	public String CRUDOperation = "U";
	
	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
