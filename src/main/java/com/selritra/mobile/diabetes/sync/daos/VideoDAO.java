/*
 * Keeps VideoDTO entries in the Video table, one row per video with text fields, integer status
 * flags and long counters. Lookups go by VideoId: GetRecord(String) finds an exact match,
 * GetVideoByContentIDQueryDTO accepts an exact id or a LIKE pattern, and DeleteVideoByIdAndPublish
 * removes rows. UpdateRecord pairs that removal with CreateRecord, replacing rows instead of
 * issuing an SQL UPDATE. Both read paths share the private cursor mapper, which must name the same
 * thirteen columns that CreateRecord writes.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class VideoDAO extends SQLDataAccessObject
{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Reads all thirteen columns by name from the row the cursor currently points at.
	 */
	private VideoDTO GetRecord(Cursor result)
	{
		VideoDTO obj = new VideoDTO();
		obj.VideoId = result.getString(result.getColumnIndex("VideoId"));
		obj.Title = result.getString(result.getColumnIndex("Title"));
		obj.Url = result.getString(result.getColumnIndex("Url"));
		obj.Type = result.getInt(result.getColumnIndex("Type"));
		obj.Duration = result.getString(result.getColumnIndex("Duration"));
		obj.LikeUnlikeStatus = result.getInt(result.getColumnIndex("LikeUnlikeStatus"));
		obj.FavoriteStatus = result.getInt(result.getColumnIndex("FavoriteStatus"));
		obj.ReadUnreadStatus = result.getInt(result.getColumnIndex("ReadUnreadStatus"));
		obj.ImageUrl = result.getString(result.getColumnIndex("ImageUrl"));
		obj.FavoriteCount = result.getLong(result.getColumnIndex("FavoriteCount"));
		obj.LikeCount = result.getLong(result.getColumnIndex("LikeCount"));
		obj.UnlikeCount = result.getLong(result.getColumnIndex("UnlikeCount"));
		obj.ExternalSiteLink = result.getString(result.getColumnIndex("ExternalSiteLink"));
		return obj;
	}

	/**
	 * Returns null when no row has this id. If several rows share it, the first one the cursor
	 * yields is returned. A null videoId is sent as the text "null".
	 */
	public VideoDTO GetRecord(String videoId)
	{
		VideoDTO obj = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM Video WHERE VideoId =?", new String[] { String.valueOf(videoId) });
		if(result.moveToFirst())
			obj = GetRecord(result);
		result.close();
		return obj;
	}
	
	public VideoDAO(SQLiteDatabase connection)
	{
		super(connection);
	}

	/**
	 * Null text fields are bound as SQL NULL; the status flags and counts are always bound as
	 * numbers. Returns -1 and inserts nothing when CRUDOperation is "D".
	 */
	public int CreateRecord(VideoDTO dtoObject)
	{
		int id = -1;
		if (dtoObject.CRUDOperation.equals("D"))
			return id;
		
		SQLiteStatement insertStmt = mDatabase.compileStatement("INSERT INTO Video (VideoId, Title, Url, Type, Duration, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, ImageUrl, FavoriteCount, LikeCount, UnlikeCount, ExternalSiteLink) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
		if (dtoObject.VideoId != null)
			insertStmt.bindString(1, dtoObject.VideoId);
		else
			insertStmt.bindNull(1);
		if (dtoObject.Title != null)
			insertStmt.bindString(2, dtoObject.Title);
		else
			insertStmt.bindNull(2);
		if (dtoObject.Url != null)
			insertStmt.bindString(3, dtoObject.Url);
		else
			insertStmt.bindNull(3);
		insertStmt.bindLong(4, dtoObject.Type);
		if (dtoObject.Duration != null)
			insertStmt.bindString(5, dtoObject.Duration);
		else
			insertStmt.bindNull(5);
		insertStmt.bindLong(6, dtoObject.LikeUnlikeStatus);
		insertStmt.bindLong(7, dtoObject.FavoriteStatus);
		insertStmt.bindLong(8, dtoObject.ReadUnreadStatus);
		if (dtoObject.ImageUrl != null)
			insertStmt.bindString(9, dtoObject.ImageUrl);
		else
			insertStmt.bindNull(9);
		insertStmt.bindLong(10, dtoObject.FavoriteCount);
		insertStmt.bindLong(11, dtoObject.LikeCount);
		insertStmt.bindLong(12, dtoObject.UnlikeCount);
		if (dtoObject.ExternalSiteLink != null)
			insertStmt.bindString(13, dtoObject.ExternalSiteLink);
		else
			insertStmt.bindNull(13);
		id = (int) insertStmt.executeInsert();
		insertStmt.clearBindings();
		insertStmt.close();
		return id;
	}

	/**
	 * Returns false when nothing was deleted, including when the table was already empty.
	 */
	public boolean DeleteAll()
	{
		int affectedRows = mDatabase.delete("Video", null, null);
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Passes true as the second argument and returns whatever the two-argument form returns.
	 */
	public boolean DeleteVideoById(String videoID)
	{
		return DeleteVideoByIdAndPublish(videoID, true);
	}

	/**
	 * Deletes every row with this VideoId and reports whether at least one existed.
	 */
	public boolean DeleteVideoByIdAndPublish(String videoID, boolean publish)
	{
		int affectedRows = mDatabase.delete("Video", "VideoId =?", new String[] { String.valueOf(videoID) });
		if (affectedRows > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns null rather than an empty list when there are no rows.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList recordList = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM Video", null);
		if (result.getCount() > 0)
		{
			recordList = new WDObjectList();
			while (result.moveToNext())
			{
				recordList.AddItem(GetRecord(result));
			}
		}
		result.close();
		return recordList;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/**
	 * Matches rows whose VideoId either equals contentId or fits contentIdPattern under SQL LIKE,
	 * where % stands for any run of characters. With the pattern "abc%", a row with VideoId
	 * "abcdef" matches. There is no ORDER BY, so when several rows match, the one returned is
	 * whichever the cursor yields first; null is returned when none match.
	 */
	public VideoDTO GetVideoByContentIDQueryDTO(String contentId, String contentIdPattern)
	{
		VideoDTO obj = null;
		Cursor result = mDatabase.rawQuery("SELECT * FROM Video WHERE VideoId = ? OR VideoId LIKE ?", new String[] { String.valueOf(contentId), String.valueOf(contentIdPattern) });
		if (result.getCount() > 0 && result.moveToFirst())
		{
			obj = GetRecord(result);
		}
		result.close();
		return obj;
	}

	/**
	 * Deletes every row with the DTO's VideoId, then inserts the DTO as one new row and returns
	 * its id. If CRUDOperation is "D", the delete still runs but nothing is inserted and -1 is
	 * returned.
	 */
	public int UpdateRecord(VideoDTO dtoObject)
	{
		DeleteVideoByIdAndPublish(dtoObject.VideoId, false);
		int id = CreateRecord(dtoObject);
		return id;
	}

}
