/*
 * Keeps articles in the Article SQL table keyed by ItemId. Slide-show steps in the same table are
 * linked to a parent article through ParentId and ordered by StepNumber. Reads use rawQuery and
 * the private cursor mapper, which copies fifteen columns into an ArticleDTO. CreateRecord binds
 * those same fifteen columns in the same order. An update deletes the old row by ItemId and
 * inserts the DTO again. No method here posts anything to an event bus.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class ArticleDAO extends SQLDataAccessObject
{
	private static final long serialVersionUID = 1L;

	public ArticleDAO(SQLiteDatabase sqlDatabase)
	{
		super(sqlDatabase);
	}

	/**
	 * The cursor must already be positioned on a row. Each DTO field is filled from the column of
	 * the same name, so the table schema and this mapper must change together.
	 */
	private ArticleDTO GetRecord(Cursor cursor)
	{
		ArticleDTO dto = new ArticleDTO();

		dto.ItemId = cursor.getString(cursor.getColumnIndex("ItemId"));

		dto.Title = cursor.getString(cursor.getColumnIndex("Title"));

		dto.ImageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));

		dto.Content = cursor.getString(cursor.getColumnIndex("Content"));

		dto.Disclaimer = cursor.getString(cursor.getColumnIndex("Disclaimer"));

		dto.ParentId = cursor.getString(cursor.getColumnIndex("ParentId"));

		dto.StepNumber = cursor.getInt(cursor.getColumnIndex("StepNumber"));

		dto.LikeUnlikeStatus = cursor.getInt(cursor.getColumnIndex("LikeUnlikeStatus"));

		dto.FavoriteStatus = cursor.getInt(cursor.getColumnIndex("FavoriteStatus"));

		dto.ReadUnreadStatus = cursor.getInt(cursor.getColumnIndex("ReadUnreadStatus"));

		dto.CreatedDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("CreatedDateTimeInMillis"));

		dto.FavoriteCount = cursor.getInt(cursor.getColumnIndex("FavoriteCount"));

		dto.LikeCount = cursor.getInt(cursor.getColumnIndex("LikeCount"));

		dto.UnlikeCount = cursor.getInt(cursor.getColumnIndex("UnlikeCount"));

		dto.ExternalSiteLink = cursor.getString(cursor.getColumnIndex("ExternalSiteLink"));

		return dto;
	}
	
	/**
	 * Returns the first row with this ItemId, or null when there is none. A null id is bound as
	 * the text "null".
	 */
	public ArticleDTO GetRecord(String itemId)
	{
		ArticleDTO dto = null;
		Cursor cursor = null;
	
		cursor = mDatabase.rawQuery("SELECT * FROM Article WHERE ItemId =?",new String[]{String.valueOf(itemId)});
		
		if(cursor.moveToFirst())
		{
			dto = GetRecord(cursor);
		}

		cursor.close();
		return dto;
	}

	/**
	 * Returns null when the table is empty, not an empty list.
	 */
	public IWDObjectList GetAllRecords()
	{
		IWDObjectList list = null;
		Cursor cursor = null;

		cursor = mDatabase.rawQuery("SELECT * FROM Article",null);

		if(cursor.getCount() > 0)
		{
			list = new WDObjectList();			
			while(cursor.moveToNext())
			{
				list.AddItem(GetRecord(cursor));
			}
		}

		cursor.close();
		return list;
	}

	/**
	 * A DTO marked "D" in CRUDOperation is skipped, and the result is -1. Otherwise the result is
	 * the new row id cast to int, or -1 if the insert fails.
	 */
	public int CreateRecord(ArticleDTO dto)
	{	
		if(dto.CRUDOperation.equals("D")) return -1;
		int result = -1;
		SQLiteStatement sqlStatement = null;

		String sql = "INSERT INTO Article ";
		sql += "(ItemId, Title, ImageUrl, Content, Disclaimer, ParentId, StepNumber, LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, CreatedDateTimeInMillis, FavoriteCount, LikeCount, UnlikeCount, ExternalSiteLink) ";
		// Fifteen placeholders, one for each listed column. The bind indexes below run from 1 to
		// 15 in the same order.
		sql += "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

		sqlStatement = mDatabase.compileStatement(sql);

		// Each string field binds SQL NULL when it is absent, so a missing title or link is stored
		// as NULL.
		if(dto.ItemId != null)
			sqlStatement.bindString(1,dto.ItemId);
		else
			sqlStatement.bindNull(1);


		if(dto.Title != null)
			sqlStatement.bindString(2,dto.Title);
		else
			sqlStatement.bindNull(2);


		if(dto.ImageUrl != null)
			sqlStatement.bindString(3,dto.ImageUrl);
		else
			sqlStatement.bindNull(3);


		if(dto.Content != null)
			sqlStatement.bindString(4,dto.Content);
		else
			sqlStatement.bindNull(4);


		if(dto.Disclaimer != null)
			sqlStatement.bindString(5,dto.Disclaimer);
		else
			sqlStatement.bindNull(5);


		if(dto.ParentId != null)
			sqlStatement.bindString(6,dto.ParentId);
		else
			sqlStatement.bindNull(6);


		// The numeric fields bind as longs. The int values widen without loss.
		sqlStatement.bindLong(7,dto.StepNumber);

		sqlStatement.bindLong(8,dto.LikeUnlikeStatus);

		sqlStatement.bindLong(9,dto.FavoriteStatus);

		sqlStatement.bindLong(10,dto.ReadUnreadStatus);

		sqlStatement.bindLong(11,dto.CreatedDateTimeInMillis);

		sqlStatement.bindLong(12,dto.FavoriteCount);

		sqlStatement.bindLong(13,dto.LikeCount);

		sqlStatement.bindLong(14,dto.UnlikeCount);

		if(dto.ExternalSiteLink != null)
			sqlStatement.bindString(15,dto.ExternalSiteLink);
		else
			sqlStatement.bindNull(15);


		result = (int)sqlStatement.executeInsert();
		sqlStatement.clearBindings();
		sqlStatement.close();

		return result;
	}

	/**
	 * The old row is removed first, so the insert does not leave two rows for one ItemId. A DTO
	 * marked "D" is deleted and not re-inserted, and the result is -1.
	 */
	public int UpdateRecord(ArticleDTO dto)
	{
		DeleteArticleByIdAndPublish(dto.ItemId,false);
		return CreateRecord(dto);
	}

	public boolean DeleteArticleById(String itemId)
	{
		return DeleteArticleByIdAndPublish(itemId,true);
	}

	/**
	 * Returns true when at least one row with this ItemId was removed.
	 */
	public boolean DeleteArticleByIdAndPublish(String itemId,boolean isPublish)
	{
		int result = -1;

		result = mDatabase.delete("Article","ItemId =?",new String[]{String.valueOf(itemId)});

		if (result > 0) return true;
		else return false;
	}

	/**
	 * Returns false when the table was already empty.
	 */
	public boolean DeleteAll()
	{
		int result = mDatabase.delete("Article",null,null);
		if (result > 0) return true;
		else return false;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/**
	 * Returns the steps under parentId in ascending StepNumber order, or null when there are none.
	 * For example, stored steps 3, 1, 2 come back as 1, 2, 3.
	 */
	public IWDObjectList GetSlideShowListForParentIdQueryDTO(String parentId)
	{
		IWDObjectList list = null;
		Cursor cursor = null;

		cursor = mDatabase.rawQuery("SELECT * FROM Article WHERE ParentId = ? ORDER BY StepNumber ASC",new String[]{String.valueOf(parentId)});
		if(cursor.getCount() > 0)
		{
			list = new WDObjectList();			
			while(cursor.moveToNext())
			{
				list.AddItem(GetRecord(cursor));
			}
		}
		cursor.close();
		return list;
	}
}
