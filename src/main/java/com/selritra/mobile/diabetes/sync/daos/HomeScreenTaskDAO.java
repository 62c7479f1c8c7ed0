/*
 * Stores home screen task rows in the HomeScreenTask table of a SQLCipher database, along with
 * four kinds of child records keyed by TaskID: trending BG, med check-in details, obesity resource
 * and journey detail. Child DAOs come from the inherited mDaoFactory. Reading maps one cursor row
 * to a DTO and then loads its children by that row's TaskID. Creating writes the children first,
 * stamping each with the parent's TaskID, then inserts the parent. Updating deletes by id without
 * publishing and then recreates, so the row and its children are replaced as a whole.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedCheckInDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.ObesityResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.TrendingBGDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class HomeScreenTaskDAO extends SQLDataAccessObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Maps the cursor's current row to a DTO, so the caller must already have positioned the
	 * cursor on a row. Every column is looked up by name, so the query must select all the columns
	 * used here, which is why callers use SELECT *.
	 */
	private HomeScreenTaskDTO GetRecord( Cursor pRecord ) {
		HomeScreenTaskDTO dto = new HomeScreenTaskDTO();
		
		// The row's TaskID is kept in a local because it is the key used for the four child
		// lookups below.
		String HomeScreenTaskTaskID = pRecord.getString(pRecord.getColumnIndex("TaskID"));
		
		dto.TaskID = pRecord.getString(pRecord.getColumnIndex("TaskID"));
		dto.TaskType = pRecord.getInt(pRecord.getColumnIndex("TaskType"));
		// SubTaskTypeList is stored as one string joined with the "!~*~!" delimiter. It must match
		// the delimiter CreateRecord uses when writing the column.
		dto.setCSVRepresentationOfSubTaskTypeList(pRecord.getString(pRecord.getColumnIndex("SubTaskTypeList")), "!~*~!");
		dto.SubTaskType = pRecord.getInt(pRecord.getColumnIndex("SubTaskType"));
		dto.UserResponse = pRecord.getString(pRecord.getColumnIndex("UserResponse"));
		dto.NotifiedDateInMillis = pRecord.getLong(pRecord.getColumnIndex("NotifiedDateInMillis"));
		dto.UserViewedDateTimeInMillis = pRecord.getLong(pRecord.getColumnIndex("UserViewedDateTimeInMillis"));
		dto.Content = pRecord.getString(pRecord.getColumnIndex("Content"));
		dto.GeneratedDateInMillis = pRecord.getLong(pRecord.getColumnIndex("GeneratedDateInMillis"));
		dto.ImageCategory = pRecord.getString(pRecord.getColumnIndex("ImageCategory"));
		dto.Priority = pRecord.getInt(pRecord.getColumnIndex("Priority"));
		dto.Title = pRecord.getString(pRecord.getColumnIndex("Title"));
		dto.ImageUrl = pRecord.getString(pRecord.getColumnIndex("ImageUrl"));
		dto.TextColor = pRecord.getString(pRecord.getColumnIndex("TextColor"));
		dto.CardBackgroundColor = pRecord.getString(pRecord.getColumnIndex("CardBackgroundColor"));
		dto.MessageId = pRecord.getString(pRecord.getColumnIndex("MessageId"));	
		dto.SmartCheckId = pRecord.getString(pRecord.getColumnIndex("SmartCheckId"));	
		dto.VideoId = pRecord.getString(pRecord.getColumnIndex("VideoId"));
		dto.VideoDuration = pRecord.getString(pRecord.getColumnIndex("VideoDuration"));
		dto.LikeUnlikeStatus = pRecord.getInt(pRecord.getColumnIndex("LikeUnlikeStatus"));
		dto.ReadUnreadStatus = pRecord.getInt(pRecord.getColumnIndex("ReadUnreadStatus"));		
		dto.WeeklyChallengeId = pRecord.getString(pRecord.getColumnIndex("WeeklyChallengeId"));
		dto.IsWeeklyChallengePopupApplicable = pRecord.getInt(pRecord.getColumnIndex("IsWeeklyChallengePopupApplicable"));	
		dto.IsWeeklyChallengeMedicationButtonApplicable = pRecord.getInt( pRecord.getColumnIndex("IsWeeklyChallengeMedicationButtonApplicable"));	
		dto.ModuleId = pRecord.getString(pRecord.getColumnIndex("ModuleId"));
		dto.WeightGoalEntryId = pRecord.getString(pRecord.getColumnIndex("WeightGoalEntryId"));
		dto.DailyReportDateInMillis = pRecord.getLong(pRecord.getColumnIndex("DailyReportDateInMillis"));
		dto.IsTaskDismissible = pRecord.getInt(pRecord.getColumnIndex("IsTaskDismissible"));
		dto.StatusId = pRecord.getInt(pRecord.getColumnIndex("StatusId"));		
		dto.NextTestStripShipmentDateInMillis = pRecord.getLong(pRecord.getColumnIndex("NextTestStripShipmentDateInMillis"));
		dto.CardCategoryID = pRecord.getInt(pRecord.getColumnIndex("CardCategoryID"));
		dto.CardCategoryDisplayOrder = pRecord.getInt(pRecord.getColumnIndex("CardCategoryDisplayOrder"));
		
		dto.TargetUrl = pRecord.getString(pRecord.getColumnIndex("TargetUrl"));		
		dto.ScreenType = pRecord.getInt(pRecord.getColumnIndex("ScreenType"));
		dto.ActionText = pRecord.getString(pRecord.getColumnIndex("ActionText"));
		
		
		dto.WeightLossPredictionScore = pRecord.getDouble(pRecord.getColumnIndex("WeightLossPredictionScore"));
		
		dto.LearningLibIDIPIP = pRecord.getString(pRecord.getColumnIndex("LearningLibIDIPIP"));
		dto.LearningLibIDIP = pRecord.getString(pRecord.getColumnIndex("LearningLibIDIP"));
		
		
		// GeneratedDateTime is not one column. It is rebuilt from the three columns
		// UnixTimeStampInMillis, TimeZoneOffsetInMins and OlsonId, which CreateRecord writes as
		// parameters 39 to 41.
		DateTimeInfoDTO ClientEditedTime = new DateTimeInfoDTO();
		ClientEditedTime.UnixTimeStampInMillis = pRecord.getLong(pRecord.getColumnIndex("UnixTimeStampInMillis"));
		ClientEditedTime.TimeZoneOffsetInMins = pRecord.getInt(pRecord.getColumnIndex("TimeZoneOffsetInMins"));
		ClientEditedTime.OlsonId = pRecord.getString(pRecord.getColumnIndex("OlsonId"));		
				
		// After the row's own fields are set, each child DAO is queried by TaskID. Every mapped
		// task therefore costs four further lookups, and list reads repeat this for each row.
		dto.GeneratedDateTime = ClientEditedTime;
		/***  Loading child TrendingBG *************************************************************/
        
        dto.TrendingBGDTOList = mDaoFactory.getTrendingBGDAO().GetRecordList(HomeScreenTaskTaskID);
        
		/*** End loading child ********************************************************************/
		/***  Loading child MedCheckInDetails *************************************************************/
        
        dto.MedCheckInDetails = mDaoFactory.getMedCheckInDetailsDAO().GetRecord(HomeScreenTaskTaskID);
        
		/*** End loading child ********************************************************************/		
		/***  Loading child ObesityResource *************************************************************/
        
        dto.ObesityResourceDetail = mDaoFactory.getObesityResourceDAO().GetRecord(HomeScreenTaskTaskID);
        
		/*** End loading child ********************************************************************/	
		
		/***  Loading child JourneyDetail *************************************************************/
        
        dto.JourneyDetailsList = mDaoFactory.getJourneyDetailDAO().GetRecordList(HomeScreenTaskTaskID);
        
		/*** End loading child ********************************************************************/			


		return dto;
	}
	
	/**
	 * Returns null when no row has this TaskID. Only the first matching row is mapped, so any
	 * duplicate rows are ignored.
	 */
	public HomeScreenTaskDTO GetRecord( String pTaskID ) {
		HomeScreenTaskDTO dto = null;
        Cursor record = null;
        
		StringBuilder query = new StringBuilder();
		query.append("SELECT * FROM HomeScreenTask WHERE TaskID =?");
		
		String[] params = new String[] {String.valueOf(pTaskID)};
		// The id is bound to the ? placeholder rather than spliced into the SQL text.
		record = mDatabase.rawQuery(query.toString(), params);
        if(record.moveToFirst()) {
            dto = GetRecord(record);
        }
		record.close();
		return dto;
	}
	
	/**
	 * The database is handed to the superclass, which exposes it to this class as mDatabase.
	 */
	public HomeScreenTaskDAO( SQLiteDatabase pDatabase ) {
		super(pDatabase);
	}
	
	/**
	 * Returns -1 and writes nothing, not even children, when CRUDOperation is "D". CRUDOperation
	 * must be non-null, because equals is called on it. Otherwise the children are inserted first
	 * and then the parent row, and the parent's row id is returned.
	 */
	public int CreateRecord( HomeScreenTaskDTO pDTO ) {
		if(pDTO.CRUDOperation.equals("D")) {
			return -1;
		}
		/*** Creating child TrendingBG *************************************************************/
        
        if(pDTO.TrendingBGDTOList != null) {
            TrendingBGDAO lDAO = mDaoFactory.getTrendingBGDAO();
            
            // Walks the list by index with Count and GetItem. Every item is cast to TrendingBGDTO,
            // so the list must hold only that type.
            for(int lIndex = 0; lIndex < pDTO.TrendingBGDTOList.Count(); lIndex++) {
                TrendingBGDTO lDTO =  (TrendingBGDTO) pDTO.TrendingBGDTOList.GetItem(lIndex);
                // The child's TaskID is overwritten with the parent's, so the child is linked to
                // this task whatever id it carried before. This changes the caller's child object.
                lDTO.TaskID = pDTO.TaskID;
                
                lDAO.CreateRecord(lDTO);
            }
        }
		/*** End creating child ********************************************************************/
		/*** Creating child MedCheckInDetails *************************************************************/
        
        if(pDTO.MedCheckInDetails != null) {
            MedCheckInDetailsDAO lDAO = mDaoFactory.getMedCheckInDetailsDAO();
            
            MedCheckInDetailsDTO lDTO = pDTO.MedCheckInDetails;
            // This single child is the same object the caller holds. Setting its TaskID therefore
            // changes the caller's DTO.
            lDTO.TaskID = pDTO.TaskID;
            lDAO.CreateRecord(lDTO);
        }
		/*** End creating child ********************************************************************/
		/*** Creating child ObesityResource *************************************************************/
        
        if(pDTO.ObesityResourceDetail != null) {
            ObesityResourceDAO lDAO = mDaoFactory.getObesityResourceDAO();
            
            ObesityResourceDTO lDTO = pDTO.ObesityResourceDetail;
            lDTO.TaskID = pDTO.TaskID;
            lDAO.CreateRecord(lDTO);
        }
		/*** End creating child ********************************************************************/
		/*** Creating child JourneyDetail *************************************************************/
        
        if(pDTO.JourneyDetailsList != null) {
        	JourneyDetailDAO lDAO = mDaoFactory.getJourneyDetailDAO();
            
            for(int lIndex = 0; lIndex < pDTO.JourneyDetailsList.Count(); lIndex++) {
            	JourneyDetailDTO lDTO =  (JourneyDetailDTO) pDTO.JourneyDetailsList.GetItem(lIndex);
                // Each journey detail is cast and re-keyed to the parent's TaskID, the same way as
                // the trending BG loop.
                lDTO.TaskID = pDTO.TaskID;
                
                lDAO.CreateRecord(lDTO);
            }
        }
		/*** End creating child ********************************************************************/

		StringBuilder query = new StringBuilder();
		// The order of this column list defines the bind indexes: TaskID is 1, TaskType is 2, and
		// so on up to UnixTimeStampInMillis at 41. Every bind call below depends on this order.
		query.append("INSERT INTO HomeScreenTask (TaskID, TaskType, SubTaskTypeList, SubTaskType");
		query.append(", UserResponse, NotifiedDateInMillis, UserViewedDateTimeInMillis, Content");
		query.append(", GeneratedDateInMillis, ImageCategory, Priority, Title, ImageUrl, TextColor");
		query.append(", CardBackgroundColor, MessageId, SmartCheckId, VideoId, VideoDuration");
		query.append(", LikeUnlikeStatus, ReadUnreadStatus, WeeklyChallengeId, IsWeeklyChallengePopupApplicable, IsWeeklyChallengeMedicationButtonApplicable, ModuleId");
		query.append(", WeightGoalEntryId, DailyReportDateInMillis, IsTaskDismissible, StatusId, NextTestStripShipmentDateInMillis, CardCategoryID, CardCategoryDisplayOrder, TargetUrl, ScreenType, ActionText");		
		query.append(", WeightLossPredictionScore");		
		query.append(", LearningLibIDIPIP, LearningLibIDIP");		
		query.append(", OlsonId, TimeZoneOffsetInMins, UnixTimeStampInMillis");		
		// There are 41 placeholders, one for each column listed above. The count must equal the
		// number of columns or the statement will not compile.
		query.append(") VALUES (");
		//Use one extra ? when adding a column to the table
		query.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?");
		query.append(");");
		// The statement is compiled once per call and closed at the end, so it is not reused
		// between inserts.
		SQLiteStatement statement = mDatabase.compileStatement(query.toString());

		// Each nullable string column follows this pattern: a non-null value goes to bindString,
		// and null is stored as SQL NULL through bindNull.
		if(pDTO.TaskID != null) {
			statement.bindString(1, pDTO.TaskID);
		} else {
			statement.bindNull(1);
		}
		// Primitive int fields widen to long for bindLong and can never be NULL in the row.
		statement.bindLong(2, pDTO.TaskType);
		if(pDTO.SubTaskTypeList != null) {
			// The list is joined with the same "!~*~!" delimiter that GetRecord splits on.
			statement.bindString(3, pDTO.getCSVRepresentationOfSubTaskTypeList("!~*~!"));
		} else {
			statement.bindNull(3);
		}
		statement.bindLong(4, pDTO.SubTaskType);
		if(pDTO.UserResponse != null) {
			statement.bindString(5, pDTO.UserResponse);
		} else {
			statement.bindNull(5);
		}
		statement.bindLong(6, pDTO.NotifiedDateInMillis);
		statement.bindLong(7, pDTO.UserViewedDateTimeInMillis);
		if(pDTO.Content != null) {
			statement.bindString(8, pDTO.Content);
		} else {
			statement.bindNull(8);
		}
		statement.bindLong(9, pDTO.GeneratedDateInMillis);
		if(pDTO.ImageCategory != null) {
			statement.bindString(10, pDTO.ImageCategory);
		} else {
			statement.bindNull(10);
		}
		statement.bindLong(11, pDTO.Priority);
		if(pDTO.Title != null) {
			statement.bindString(12, pDTO.Title);
		} else {
			statement.bindNull(12);
		}
		if(pDTO.ImageUrl != null) {
			statement.bindString(13, pDTO.ImageUrl);
		} else {
			statement.bindNull(13);
		}
		if(pDTO.TextColor != null) {
			statement.bindString(14, pDTO.TextColor);
		} else {
			statement.bindNull(14);
		}
		if(pDTO.CardBackgroundColor != null) {
			statement.bindString(15, pDTO.CardBackgroundColor);
		} else {
			statement.bindNull(15);
		}

		if(pDTO.MessageId != null) {
			statement.bindString(16, pDTO.MessageId);
		} else {
			statement.bindNull(16);
		}

		if(pDTO.SmartCheckId != null) {
			statement.bindString(17, pDTO.SmartCheckId);
		} else {
			statement.bindNull(17);
		}

		if(pDTO.VideoId != null) {
			statement.bindString(18, pDTO.VideoId);
		} else {
			statement.bindNull(18);
		}	
		if(pDTO.VideoDuration != null) {
			statement.bindString(19, pDTO.VideoDuration);
		} else {
			statement.bindNull(19);
		}
		statement.bindLong(20, pDTO.LikeUnlikeStatus);
		statement.bindLong(21, pDTO.ReadUnreadStatus);
		
		if(pDTO.WeeklyChallengeId != null) {
			statement.bindString(22, pDTO.WeeklyChallengeId);
		} else {
			statement.bindNull(22);
		}
		statement.bindLong(23, pDTO.IsWeeklyChallengePopupApplicable);
		statement.bindLong(24, pDTO.IsWeeklyChallengeMedicationButtonApplicable);
		if(pDTO.ModuleId != null) {
			statement.bindString(25, pDTO.ModuleId);
		} else {
			statement.bindNull(25);
		}
		
		if(pDTO.WeightGoalEntryId != null) {
			statement.bindString(26, pDTO.WeightGoalEntryId);
		} else {
			statement.bindNull(26);
		}
		
		statement.bindLong(27, pDTO.DailyReportDateInMillis);
		statement.bindLong(28, pDTO.IsTaskDismissible);
		statement.bindLong(29, pDTO.StatusId);
		statement.bindLong(30, pDTO.NextTestStripShipmentDateInMillis);
		statement.bindLong(31, pDTO.CardCategoryID);
		statement.bindLong(32, pDTO.CardCategoryDisplayOrder);		
		
		if(pDTO.TargetUrl != null) {
			statement.bindString(33, pDTO.TargetUrl);
		} else {
			statement.bindNull(33);
		}
		statement.bindLong(34, pDTO.ScreenType);
		if(pDTO.ActionText != null) {
			statement.bindString(35, pDTO.ActionText);
		} else {
			statement.bindNull(35);
		}
		
		// The double is bound as a real value, and a primitive default of 0.0 is written as is.
		statement.bindDouble(36, pDTO.WeightLossPredictionScore );
		
		if(pDTO.LearningLibIDIPIP != null) {
			statement.bindString(37, pDTO.LearningLibIDIPIP);
		} else {
			statement.bindNull(37);
		}
		
		if(pDTO.LearningLibIDIP != null) {
			statement.bindString(38, pDTO.LearningLibIDIP);
		} else {
			statement.bindNull(38);
		}
		
		// Only OlsonId is null-checked here. GeneratedDateTime itself must be non-null, or the
		// three binds that read it fail.
		if(pDTO.GeneratedDateTime.OlsonId != null) {
			statement.bindString(39, pDTO.GeneratedDateTime.OlsonId);
		} else {
			statement.bindNull(39);
		}
		statement.bindLong(40, pDTO.GeneratedDateTime.TimeZoneOffsetInMins);
		statement.bindLong(41, pDTO.GeneratedDateTime.UnixTimeStampInMillis);
    	// SQLite's executeInsert gives the new rowid, or -1 if the insert did not happen. The
    	// value is narrowed to int here, so callers see -1 both for this and for the "D" early
    	// return.
    	int lAutoGeneratedID = (int)statement.executeInsert();		// returns auto-generated ID
		// Bindings are cleared and the statement closed so its native resources are released
		// before returning.
		statement.clearBindings();
		statement.close();

		return lAutoGeneratedID;
	}

	/**
	 * Deleting with a null where clause removes every row. The children's tables are then emptied
	 * as well, but the boolean reflects only the parent delete: true if at least one
	 * HomeScreenTask row was removed.
	 */
	public boolean DeleteAll( ) {
		int lRowsAffected = 0;
		lRowsAffected = mDatabase.delete("HomeScreenTask", null, null);
		/*** Deleting Child TrendingBG *************************************************************/
		mDaoFactory.getTrendingBGDAO().DeleteAll();
		/*** End Deleting child ********************************************************************/
		/*** Deleting Child MedCheckInDetails *************************************************************/
		mDaoFactory.getMedCheckInDetailsDAO().DeleteAll();
		/*** End Deleting child ********************************************************************/
		/*** Deleting Child ObesityResource *************************************************************/
		mDaoFactory.getObesityResourceDAO().DeleteAll();
		/*** End Deleting child ********************************************************************/
		/*** Deleting Child JourneyDetail *************************************************************/
		mDaoFactory.getJourneyDetailDAO().DeleteAll();
		/*** End Deleting child ********************************************************************/
		return (lRowsAffected > 0);		
	}

	/**
	 * This overload always publishes the children's delete events.
	 */
	public boolean DeleteHomeScreenTaskById( String pTaskID  ) {
		return this.DeleteHomeScreenTaskByIdAndPublish(pTaskID, true);
	}
	
    /**
     * The row is loaded first to find its children. If no row exists, child deletion is skipped,
     * the parent delete still runs, and false is returned.
     */
    public boolean DeleteHomeScreenTaskByIdAndPublish( String pTaskID, boolean pPublishEvent ) {
		HomeScreenTaskDTO lDTO = this.GetRecord(pTaskID);
		int lRowsAffected = 0;
        
        if(lDTO != null) {
            // Children are deleted by the stored TaskID, and each child DAO receives pPublishEvent
            // so that events are published or suppressed consistently.
            String lTaskIDAttributeForHomeScreenTask = lDTO.TaskID;
			/*** Deleting Child TrendingBG ********************************************************************/
            mDaoFactory.getTrendingBGDAO().DeleteTrendingBGByIdAndPublish(lTaskIDAttributeForHomeScreenTask, pPublishEvent);
			/*** End Deleting Child ********************************************************************/
			/*** Deleting Child MedCheckInDetails ********************************************************************/
            mDaoFactory.getMedCheckInDetailsDAO().DeleteMedCheckInDetailsByIdAndPublish(lTaskIDAttributeForHomeScreenTask, pPublishEvent);
			/*** End Deleting Child ********************************************************************/
			/*** Deleting Child ObesityResource ********************************************************************/
            mDaoFactory.getObesityResourceDAO().DeleteObesityResourceByIdAndPublish(lTaskIDAttributeForHomeScreenTask, pPublishEvent);
			/*** End Deleting Child ********************************************************************/
			/*** Deleting Child JourneyDetail ********************************************************************/
            mDaoFactory.getJourneyDetailDAO().DeleteJourneyDetailByIdAndPublish(lTaskIDAttributeForHomeScreenTask, pPublishEvent);
			/*** End Deleting Child ********************************************************************/
        }
         
		StringBuilder whereClause = new StringBuilder();
		String[] selectionArgs = new String[] {String.valueOf(pTaskID)};
		whereClause.append("TaskID =?");
		// Returns true if at least one HomeScreenTask row with this id was removed.
		lRowsAffected = mDatabase.delete("HomeScreenTask", whereClause.toString(), selectionArgs);

		return (lRowsAffected > 0);		
	}

	/**
	 * Returns null rather than an empty list when the table has no rows, so callers must check for
	 * null. There is no ORDER BY, so the row order is whatever SQLite returns.
	 */
	public IWDObjectList GetAllRecords( ) {
		IWDObjectList lRecordList = null;
		Cursor record = mDatabase.rawQuery("SELECT * FROM HomeScreenTask", null);
		if(record.getCount() > 0) {
			lRecordList = new WDObjectList();
			// The cursor starts before the first row, so moveToNext visits each row exactly once.
			// Each row then triggers the child lookups inside GetRecord.
			while(record.moveToNext()) {
				lRecordList.AddItem(this.GetRecord(record));
			}
		}
		record.close();
		return lRecordList;
	}

    /**
     * Rows are sorted by CardCategoryDisplayOrder and then by Priority, both ascending. For
     * example, rows with (order, priority) of (1,5), (1,2) and (0,9) come out as (0,9), (1,2),
     * (1,5). Like GetAllRecords, this returns null when the table is empty.
     */
    public IWDObjectList GetHomeTaskListByPriorityQueryDTO() {
        IWDObjectList lRecordList = null;
		String query = "SELECT * FROM HomeScreenTask ORDER BY CardCategoryDisplayOrder ASC, Priority ASC";
        Cursor record = mDatabase.rawQuery(query, null);
        if(record.getCount() > 0) {
            lRecordList = new WDObjectList();
            while(record.moveToNext()) {
                lRecordList.AddItem(this.GetRecord(record));
            }
        }
		record.close();
        return lRecordList;
	}

    /**
     * Deletes every row whose TaskType and SubTaskType both match. Unlike the by-id delete, it
     * does not touch child tables and publishes no events.
     */
    public boolean DeleteHomeScreenTaskByIdQueryDTO( int pTaskType, int pSubTaskType ) {
		int lRowsAffected = 0;
		String whereClause = "TaskType = ? AND SubTaskType = ?";
		String[] selectionArgs = new String[] {	String.valueOf(pTaskType), 
		                                       	String.valueOf(pSubTaskType)
		};

		lRowsAffected = mDatabase.delete("HomeScreenTask", whereClause, selectionArgs);

		return (lRowsAffected > 0);		
	}
    
	@Override
	public String GetClassName() {
		// Gives the runtime class's simple name, which is "HomeScreenTaskDAO" for an instance of
		// this class.
		return this.getClass().getSimpleName();
	}

	
	/**
	 * The existing row and its children are removed without publishing events, and then the DTO is
	 * inserted again, returning the new row id. If CRUDOperation is "D", the old row is deleted,
	 * nothing is reinserted, and -1 is returned.
	 */
	public int UpdateRecord( HomeScreenTaskDTO pDTO ) {	
		this.DeleteHomeScreenTaskByIdAndPublish(pDTO.TaskID, false);
		return this.CreateRecord(pDTO);
	}

}
