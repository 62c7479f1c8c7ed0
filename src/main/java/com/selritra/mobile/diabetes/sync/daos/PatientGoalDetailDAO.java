/*
 * Stores and loads patient goals. Each goal is one PatientGoalDetail header row keyed by GoalGuid,
 * plus parts held by seventeen sibling DAOs that come from mDaoFactory. Every read goes through
 * the private cursor mapper. It copies the header columns, then asks each sibling DAO for the
 * parts that share the row's GoalGuid, so callers get a fully assembled DTO. Writes run the other
 * way: CreateRecord stamps the GoalGuid onto each attached part, saves the parts, and only then
 * inserts the header. An update is a delete followed by a create. Deletes fan out to every sibling
 * DAO, and a publish flag is passed along to them.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.DefaultReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MentalWellBeingGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.PAPDeviceGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalDetailsDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Holds no state of its own. mDatabase and mDaoFactory are inherited from SQLDataAccessObject, so
 * every query here runs on the database given to the constructor through the base class, and every
 * child lookup goes through the same factory.
 */
public class PatientGoalDetailDAO extends SQLDataAccessObject {
	 /**
	  * Fixed so the serialized form of this class stays stable.
	  */
	 private static final long serialVersionUID = 1L;

	 	@Override
		public String GetClassName() {
			// Uses the runtime class, so a subclass of this DAO reports its own simple name, not
			// "PatientGoalDetailDAO".
			final String className = this.getClass().getSimpleName();
			return className;
		}

		public PatientGoalDetailDAO(SQLiteDatabase database) {
			// Only forwards the database; the methods below reach it through the inherited
			// mDatabase.
			super(database);
		}


		/**
		 * Maps the row the cursor is currently on. Callers must position the cursor first, with
		 * moveToFirst or moveToNext, and must close it afterwards; this method never moves or
		 * closes it. Columns are found by name, so the column order of SELECT * does not matter,
		 * but each named column must exist in the result.
		 */
		private PatientGoalDetailDTO GetRecord(Cursor cursor) {

			PatientGoalDetailDTO patientGoalDetailDTO = new PatientGoalDetailDTO();

			// get GoalGuid
			String goalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));

			// GoalGuid is read twice, once into the local key for the child lookups and once into
			// the DTO, so both hold the same value from this row.
			patientGoalDetailDTO.GoalGuid = cursor.getString(cursor.getColumnIndex("GoalGuid"));
			patientGoalDetailDTO.GoalType = cursor.getInt(cursor.getColumnIndex("GoalType"));
			patientGoalDetailDTO.GoalStatus = cursor.getInt(cursor.getColumnIndex("GoalStatus"));
			// Each point in time is kept as three columns: epoch milliseconds, a UTC offset in
			// minutes, and a zone id string. Start, completed and discontinue times follow this
			// pattern; the modified time keeps only milliseconds.
			patientGoalDetailDTO.StartDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("StartDateTimeInMillis"));
			patientGoalDetailDTO.StartDateTimeOffsetInMinutes = cursor.getInt(cursor.getColumnIndex("StartDateTimeOffsetInMinutes"));
			patientGoalDetailDTO.StartDateTimeOlsonId = cursor.getString(cursor.getColumnIndex("StartDateTimeOlsonId"));
			patientGoalDetailDTO.ModifiedDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("ModifiedDateTimeInMillis"));
			patientGoalDetailDTO.CompletedDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("CompletedDateTimeInMillis"));
			patientGoalDetailDTO.CompletedDateTimeOffsetInMinutes = cursor.getInt(cursor.getColumnIndex("CompletedDateTimeOffsetInMinutes"));
			patientGoalDetailDTO.CompletedDateTimeOlsonId = cursor.getString(cursor.getColumnIndex("CompletedDateTimeOlsonId"));
			// The "Disontinue" spelling matches the column names used in the SELECT reads, the
			// INSERT and the DTO fields, so renaming it in one place alone would break the
			// mapping.
			patientGoalDetailDTO.DisontinueDateTimeInMillis = cursor.getLong(cursor.getColumnIndex("DisontinueDateTimeInMillis"));
			patientGoalDetailDTO.DisontinueDateTimeOffsetInMinutes = cursor.getInt(cursor.getColumnIndex("DisontinueDateTimeOffsetInMinutes"));
			patientGoalDetailDTO.DisontinueDateTimeOlsonId = cursor.getString(cursor.getColumnIndex("DisontinueDateTimeOlsonId"));

			// Each of the seventeen child lookups is a separate DAO call made for every mapped
			// row. Listing 10 goals therefore makes 10 × 17 = 170 child calls on top of the main
			// query.
			patientGoalDetailDTO.GoalFrequency = mDaoFactory.getGoalFrequencyDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.WeightGoalDetails = mDaoFactory.getWeightGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.WeightGoalConfidenceCheckInDetails = mDaoFactory.getWeightGoalConfidenceCheckInDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.CaloriesAndMacrosGoalDetails = mDaoFactory.getCaloriesAndMacrosGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.BgGoalDetails = mDaoFactory.getBgGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.BpGoalDetails = mDaoFactory.getBpGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.MentalWellBeingGoalDetails = mDaoFactory.getMentalWellBeingGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.ActivityGoalDetails = mDaoFactory.getActivityGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.FoodAndDrinksGoalDetails = mDaoFactory.getFoodAndDrinksGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.MealPlanGoalDetails = mDaoFactory.getMealPlanGoalDetailsDAO().GetRecord(goalGuid);
			// MealPlanGoalItem, GoalReminder and QuestionAnswerUserInput use GetRecordList,
			// because a goal can own several rows of each. The other child parts are fetched with
			// GetRecord as single objects.
			patientGoalDetailDTO.MealPlanGoalItemDTOList = mDaoFactory.getMealPlanGoalItemDAO().GetRecordList(goalGuid);
			patientGoalDetailDTO.PAPDeviceGoalDetails = mDaoFactory.getPAPDeviceGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.SleepGoalDetails = mDaoFactory.getSleepGoalDetailsDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.DefaultReminder = mDaoFactory.getDefaultReminderDAO().GetRecord(goalGuid);
			patientGoalDetailDTO.GoalReminderList = mDaoFactory.getGoalReminderDAO().GetRecordList(goalGuid);
			patientGoalDetailDTO.QuestionAnswerUserList = mDaoFactory.getQuestionAnswerUserInputDAO().GetRecordList(goalGuid);
			patientGoalDetailDTO.BodyCompositionGoalDetails = mDaoFactory.getBodyCompositionGoalDetailsDAO().GetRecord(goalGuid);

			// The DTO is returned with whatever each child DAO produced for this GoalGuid.
			return patientGoalDetailDTO;
		}

		/**
		 * Returns the fully assembled goal for one GoalGuid, or null when no header row matches.
		 */
		public PatientGoalDetailDTO GetRecord(String goalGuid) {
			// Returns queried record
			PatientGoalDetailDTO patientGoalDetailDTO = null;

			String selectQuery = "SELECT * FROM PatientGoalDetail WHERE GoalGuid =?";
			// String.valueOf on a null goalGuid yields the text "null". The query then matches
			// only a stored "null" string, never a SQL NULL.
			Cursor cursor =  mDatabase.rawQuery(selectQuery, new String[] {
					String.valueOf(goalGuid)});

			// Only the first matching row is mapped; if several header rows share the GoalGuid,
			// the rest are ignored.
			if (cursor.moveToFirst()) {
				patientGoalDetailDTO = GetRecord(cursor);
			}
			// The cursor is closed before returning, on both the found and not-found paths, so no
			// cursor outlives the call.
			cursor.close();

			return patientGoalDetailDTO;
		}

		/**
		 * Returns the goal of the given type with the greatest StartDateTimeInMillis. For example,
		 * with starts of 1000 and 2000 it returns the 2000 row. When starts tie, SQLite picks
		 * either row. Returns null when no goal of that type exists.
		 */
		public PatientGoalDetailDTO GetLatestGoalDetailsQueryDTO(int goalType){
			String selectQuery = "SELECT * FROM PatientGoalDetail WHERE GoalType = ? ORDER BY StartDateTimeInMillis DESC LIMIT 1";
			Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {
					String.valueOf(goalType) });
			PatientGoalDetailDTO patientGoalDetailDTO = null;
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					// LIMIT 1 means at most one row is mapped, so only one set of child lookups
					// runs.
					patientGoalDetailDTO = GetRecord(cursor);
				}
			}
			cursor.close();

			return patientGoalDetailDTO;
		}

		/**
		 * Same as the one-argument form, but the row must also match goalStatus. Returns null when
		 * no goal has both values, even if goals of that type exist with another status.
		 */
		public PatientGoalDetailDTO GetLatestGoalDetailsQueryDTO(int goalType, int goalStatus){

			String selectQuery = "SELECT * FROM PatientGoalDetail WHERE GoalType = ? AND GoalStatus = ? ORDER BY StartDateTimeInMillis DESC LIMIT 1";
			Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {
					String.valueOf(goalType), String.valueOf(goalStatus) });
			PatientGoalDetailDTO patientGoalDetailDTO = null;
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					patientGoalDetailDTO = GetRecord(cursor);
				}
			}
			cursor.close();

			return patientGoalDetailDTO;
		}

		/**
		 * Returns every goal with the given status, most recent start first. When nothing matches,
		 * the result is null rather than an empty list, so callers must check for null before
		 * iterating.
		 */
		public IWDObjectList GetGoalDetailsListBasedOnGoalStatusQueryDTO(int goalStatus){

			String selectQuery = "SELECT * FROM PatientGoalDetail WHERE GoalStatus = ? ORDER BY StartDateTimeInMillis DESC";

			Cursor cursor = mDatabase.rawQuery(selectQuery, new String[] {String.valueOf(goalStatus)});
			IWDObjectList patientGoalList = null;

			if (cursor.getCount() > 0) {
				patientGoalList = new WDObjectList();
				// A freshly returned cursor sits before the first row, so the first moveToNext
				// lands on row one, and the loop maps each row exactly once.
				while (cursor.moveToNext()) {
					patientGoalList.AddItem(GetRecord(cursor));
				}
			}

			cursor.close();

			return patientGoalList;
		}

		/**
		 * Saves a goal and all attached parts. Returns the inserted header row id, or -1 when
		 * nothing is inserted. CRUDOperation must not be null: the equals call below would throw a
		 * NullPointerException.
		 */
		public int CreateRecord(PatientGoalDetailDTO patientGoalDetails) {
			int id = -1;
			// A DTO marked "D" is skipped with -1, and nothing is written. Through UpdateRecord,
			// this turns an update of a "D" goal into a plain delete.
			if(patientGoalDetails.CRUDOperation.equals("D")){
				return -1;
			}


			// Children are saved before the header, and each child DTO is modified in place: its
			// GoalGuid is overwritten with the parent's. That value ties the parts to this goal
			// for the later lookups and deletes. A null part is skipped, and nothing is stored for
			// it.
			if(patientGoalDetails.GoalFrequency != null){
				GoalFrequencyDAO goalFrequencyDAO = mDaoFactory.getGoalFrequencyDAO();
				GoalFrequencyDTO goalFrequency = patientGoalDetails.GoalFrequency;
				goalFrequency.GoalGuid = patientGoalDetails.GoalGuid;

				goalFrequencyDAO.CreateRecord(goalFrequency);
			}

			if(patientGoalDetails.WeightGoalDetails != null){
				WeightGoalDetailsDAO weightGoalDetailsDAO = mDaoFactory.getWeightGoalDetailsDAO();
				WeightGoalDetailsDTO weightGoalDetails = patientGoalDetails.WeightGoalDetails;
				weightGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				weightGoalDetailsDAO.CreateRecord(weightGoalDetails);
			}

			if(patientGoalDetails.WeightGoalConfidenceCheckInDetails != null){
				WeightGoalConfidenceCheckInDAO weightGoalConfidenceCheckInDAO = mDaoFactory.getWeightGoalConfidenceCheckInDAO();
				WeightGoalConfidenceCheckInDTO weightGoalConfidenceCheckInDetails = patientGoalDetails.WeightGoalConfidenceCheckInDetails;
				weightGoalConfidenceCheckInDetails.GoalGuid = patientGoalDetails.GoalGuid;

				weightGoalConfidenceCheckInDAO.CreateRecord(weightGoalConfidenceCheckInDetails);
			}

			if(patientGoalDetails.CaloriesAndMacrosGoalDetails != null){
				CaloriesAndMacrosGoalDetailsDAO caloriesAndMacrosGoalDetailsDAO = mDaoFactory.getCaloriesAndMacrosGoalDetailsDAO();
				CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosGoalDetails = patientGoalDetails.CaloriesAndMacrosGoalDetails;
				caloriesAndMacrosGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				caloriesAndMacrosGoalDetailsDAO.CreateRecord(caloriesAndMacrosGoalDetails);
			}

			if(patientGoalDetails.BgGoalDetails != null){
				BgGoalDetailsDAO bgGoalDetailsDAO = mDaoFactory.getBgGoalDetailsDAO();
				BgGoalDetailsDTO bgGoalDetails = patientGoalDetails.BgGoalDetails;
				bgGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				bgGoalDetailsDAO.CreateRecord(bgGoalDetails);
			}

			if(patientGoalDetails.BpGoalDetails != null){
				BpGoalDetailsDAO bpGoalDetailsDAO = mDaoFactory.getBpGoalDetailsDAO();
				BpGoalDetailsDTO bpGoalDetails = patientGoalDetails.BpGoalDetails;
				bpGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				bpGoalDetailsDAO.CreateRecord(bpGoalDetails);
			}

			if(patientGoalDetails.MentalWellBeingGoalDetails != null){
				MentalWellBeingGoalDetailsDAO mentalWellBeingGoalDetailsDAO = mDaoFactory.getMentalWellBeingGoalDetailsDAO();
				MentalWellBeingGoalDetailsDTO mentalWellBeingGoalDetails = patientGoalDetails.MentalWellBeingGoalDetails;
				mentalWellBeingGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				mentalWellBeingGoalDetailsDAO.CreateRecord(mentalWellBeingGoalDetails);
			}

			if(patientGoalDetails.ActivityGoalDetails != null){
				ActivityGoalDetailsDAO activityGoalDetailsDAO = mDaoFactory.getActivityGoalDetailsDAO();
				ActivityGoalDetailsDTO activityGoalDetails = patientGoalDetails.ActivityGoalDetails;
				activityGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				activityGoalDetailsDAO.CreateRecord(activityGoalDetails);
			}

			if(patientGoalDetails.FoodAndDrinksGoalDetails != null){
				FoodAndDrinksGoalDetailsDAO foodAndDrinksGoalDetailsDAO = mDaoFactory.getFoodAndDrinksGoalDetailsDAO();
				FoodAndDrinksGoalDetailsDTO foodAndDrinksGoalDetails = patientGoalDetails.FoodAndDrinksGoalDetails;
				foodAndDrinksGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				foodAndDrinksGoalDetailsDAO.CreateRecord(foodAndDrinksGoalDetails);
			}

			if(patientGoalDetails.MealPlanGoalDetails != null){
				MealPlanGoalDetailsDAO mealPlanGoalDetailsDAO = mDaoFactory.getMealPlanGoalDetailsDAO();
				MealPlanGoalDetailsDTO mealPlanGoalDetails = patientGoalDetails.MealPlanGoalDetails;
				mealPlanGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				mealPlanGoalDetailsDAO.CreateRecord(mealPlanGoalDetails);
			}

			if(patientGoalDetails.MealPlanGoalItemDTOList != null){

				MealPlanGoalItemDAO mealPlanGoalItemDAO = mDaoFactory.getMealPlanGoalItemDAO();
				// Each list is walked by index and cast to its item type. An element of any other
				// type throws ClassCastException, after the earlier children have already been
				// saved.
				for(int i = 0; i < patientGoalDetails.MealPlanGoalItemDTOList.Count(); i++){
					MealPlanGoalItemDTO mealPlanGoalItem = (MealPlanGoalItemDTO) patientGoalDetails.MealPlanGoalItemDTOList.GetItem(i);
					mealPlanGoalItem.GoalGuid = patientGoalDetails.GoalGuid;

					mealPlanGoalItemDAO.CreateRecord(mealPlanGoalItem);
				}
			}

			if(patientGoalDetails.PAPDeviceGoalDetails != null){
				PAPDeviceGoalDetailsDAO papDeviceGoalDetailsDAO = mDaoFactory.getPAPDeviceGoalDetailsDAO();
				PAPDeviceGoalDetailsDTO papDeviceGoalDetails = patientGoalDetails.PAPDeviceGoalDetails;
				papDeviceGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				papDeviceGoalDetailsDAO.CreateRecord(papDeviceGoalDetails);
			}

			if(patientGoalDetails.SleepGoalDetails != null){
				SleepGoalDetailsDAO sleepGoalDetailsDAO = mDaoFactory.getSleepGoalDetailsDAO();
				SleepGoalDetailsDTO sleepGoalDetails = patientGoalDetails.SleepGoalDetails;
				sleepGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				sleepGoalDetailsDAO.CreateRecord(sleepGoalDetails);
			}

			if(patientGoalDetails.DefaultReminder != null){
				DefaultReminderDAO defaultReminderDAO = mDaoFactory.getDefaultReminderDAO();
				DefaultReminderDTO defaultReminder = patientGoalDetails.DefaultReminder;
				defaultReminder.GoalGuid = patientGoalDetails.GoalGuid;

				defaultReminderDAO.CreateRecord(defaultReminder);
			}

			if(patientGoalDetails.GoalReminderList != null){

				GoalReminderDAO goalReminderDAO = mDaoFactory.getGoalReminderDAO();
				// Every reminder in the list is saved under the parent's GoalGuid, whatever
				// GoalGuid it carried before.
				for(int i = 0; i < patientGoalDetails.GoalReminderList.Count(); i++){
					GoalReminderDTO goalReminder = (GoalReminderDTO) patientGoalDetails.GoalReminderList.GetItem(i);
					goalReminder.GoalGuid = patientGoalDetails.GoalGuid;

					goalReminderDAO.CreateRecord(goalReminder);
				}
			}
			if(patientGoalDetails.QuestionAnswerUserList != null){
				QuestionAnswerUserInputDAO questionAnswerUserInputDAO = mDaoFactory.getQuestionAnswerUserInputDAO();
				for(int i = 0; i < patientGoalDetails.QuestionAnswerUserList.Count(); i++){
					QuestionAnswerUserInputDTO questionAnswerUserInput = (QuestionAnswerUserInputDTO) patientGoalDetails.QuestionAnswerUserList.GetItem(i);
					questionAnswerUserInput.GoalGuid = patientGoalDetails.GoalGuid;

					questionAnswerUserInputDAO.CreateRecord(questionAnswerUserInput);
				}
			}

			if(patientGoalDetails.BodyCompositionGoalDetails != null){
				BodyCompositionGoalDetailsDAO bodyCompositionGoalDetailsDAO = mDaoFactory.getBodyCompositionGoalDetailsDAO();
				BodyCompositionGoalDetailsDTO bodyCompositionGoalDetails = patientGoalDetails.BodyCompositionGoalDetails;
				bodyCompositionGoalDetails.GoalGuid = patientGoalDetails.GoalGuid;

				bodyCompositionGoalDetailsDAO.CreateRecord(bodyCompositionGoalDetails);
			}


			// The thirteen placeholders are bound by position, 1 to 13, in the order of this
			// column list. Adding or moving a column means renumbering every bind below.
			final String INSERT = "INSERT INTO PatientGoalDetail ("

					+ "GoalGuid, GoalType, GoalStatus, "
					+ "StartDateTimeInMillis, StartDateTimeOffsetInMinutes, "
					+ "StartDateTimeOlsonId, ModifiedDateTimeInMillis, "
					+ "CompletedDateTimeInMillis, CompletedDateTimeOffsetInMinutes, "
					+ "CompletedDateTimeOlsonId, DisontinueDateTimeInMillis, "
					+ "DisontinueDateTimeOffsetInMinutes, DisontinueDateTimeOlsonId"

					+ ") VALUES (" + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" + ");";

			// The statement is compiled on each call. String fields go through bindNull when null,
			// because bindString rejects a null value. Numeric fields are primitives and are
			// always bound as they are.
			SQLiteStatement statement = mDatabase.compileStatement(INSERT);
			// bind all args

			if(patientGoalDetails.GoalGuid != null){
				statement.bindString(1, patientGoalDetails.GoalGuid);
			}else{
				statement.bindNull(1);
			}

			// The int fields widen to long for bindLong without any change in value.
			statement.bindLong(2, patientGoalDetails.GoalType);
			statement.bindLong(3, patientGoalDetails.GoalStatus);
			statement.bindLong(4, patientGoalDetails.StartDateTimeInMillis);
			statement.bindLong(5, patientGoalDetails.StartDateTimeOffsetInMinutes);

			if(patientGoalDetails.StartDateTimeOlsonId != null){
				statement.bindString(6, patientGoalDetails.StartDateTimeOlsonId);
			}else{
				statement.bindNull(6);
			}

			statement.bindLong(7, patientGoalDetails.ModifiedDateTimeInMillis);
			statement.bindLong(8, patientGoalDetails.CompletedDateTimeInMillis);
			statement.bindLong(9, patientGoalDetails.CompletedDateTimeOffsetInMinutes);

			if(patientGoalDetails.CompletedDateTimeOlsonId != null){
				statement.bindString(10, patientGoalDetails.CompletedDateTimeOlsonId);
			}else{
				statement.bindNull(10);
			}

			statement.bindLong(11, patientGoalDetails.DisontinueDateTimeInMillis);
			statement.bindLong(12, patientGoalDetails.DisontinueDateTimeOffsetInMinutes);

			if(patientGoalDetails.DisontinueDateTimeOlsonId != null){
				statement.bindString(13, patientGoalDetails.DisontinueDateTimeOlsonId);
			}else{
				statement.bindNull(13);
			}

			// executeInsert returns the new row id, or -1 if the insert fails, and the id is
			// narrowed to int here. If the insert fails, the child rows saved above stay in place.
			id = (int) statement.executeInsert();
			// Bindings are cleared and the statement is closed on the success path, so the
			// compiled statement is not kept between calls.
			statement.clearBindings();
			statement.close();
			return id;
		}

		/**
		 * Replaces a goal by deleting its header and parts with publish set to false, then
		 * re-creating them from the DTO. The returned row id is therefore a new one. Any part left
		 * null in the DTO is gone after the update.
		 */
		public int UpdateRecord(PatientGoalDetailDTO patientGoalDetails) {

			DeletePatientGoalDetailByIdAndPublish(patientGoalDetails.GoalGuid, false);
			return CreateRecord(patientGoalDetails);
		}

		public boolean DeletePatientGoalDetailById(String goalGuid ) {
			// The public delete always publishes; only UpdateRecord uses the non-publishing form.
			return DeletePatientGoalDetailByIdAndPublish(goalGuid, true);
		}

		/**
		 * Removes one goal and its parts, passing publish to each child DAO. Child deletes run
		 * only when a header row is found. The header delete below runs in every case, and the
		 * method returns true when at least one header row was removed.
		 */
		public boolean DeletePatientGoalDetailByIdAndPublish(String goalGuid, boolean publish ) {
			// The lookup builds the full DTO, including all seventeen child calls, only to confirm
			// that the header exists and to read its stored GoalGuid.
			PatientGoalDetailDTO patientGoalDetailDTO = GetRecord(goalGuid );
			if (patientGoalDetailDTO != null) {
				// The stored GoalGuid, not the argument, keys the child deletes, so they match
				// exactly what was saved for this goal.
				String goalGuidId = patientGoalDetailDTO.GoalGuid;

				mDaoFactory.getGoalFrequencyDAO().DeleteGoalFrequencyByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getWeightGoalDetailsDAO().DeleteWeightGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getWeightGoalConfidenceCheckInDAO().DeleteWeightGoalConfidenceCheckInByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getCaloriesAndMacrosGoalDetailsDAO().DeleteCaloriesAndMacrosGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getBgGoalDetailsDAO().DeleteBgGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getBpGoalDetailsDAO().DeleteBpGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getMentalWellBeingGoalDetailsDAO().DeleteMentalWellBeingGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getActivityGoalDetailsDAO().DeleteActivityGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getFoodAndDrinksGoalDetailsDAO().DeleteFoodAndDrinksGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getMealPlanGoalDetailsDAO().DeleteMealPlanGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getMealPlanGoalItemDAO().DeleteMealPlanGoalItemByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getPAPDeviceGoalDetailsDAO().DeletePAPDeviceGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getSleepGoalDetailsDAO().DeleteSleepGoalDetailsByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getDefaultReminderDAO().DeleteDefaultReminderByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getGoalReminderDAO().DeleteGoalReminderByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getQuestionAnswerUserInputDAO().DeleteQuestionAnswerUserInputByIdAndPublish(goalGuidId, publish);
				mDaoFactory.getBodyCompositionGoalDetailsDAO().DeleteBodyCompositionGoalDetailsByIdAndPublish(goalGuidId, publish);
			}
			// If no header matched, any child rows already stored under this GoalGuid are left
			// untouched, and false is returned.
			return mDatabase.delete("PatientGoalDetail", "GoalGuid =?", new String[] { String.valueOf(goalGuid )}) > 0;
		}

		/**
		 * Returns every goal in no particular order, fully assembled. Returns null rather than an
		 * empty list when the table is empty.
		 */
		public IWDObjectList GetAllRecords(){
			String query = "SELECT * FROM PatientGoalDetail";
			Cursor cursor =  mDatabase.rawQuery(query, null);
			IWDObjectList patientGoalDetailDTOList = null;
			if (cursor.getCount() > 0) {
				patientGoalDetailDTOList = new WDObjectList();
				// The loop maps each row once, starting from the position before the first row.
				while(cursor.moveToNext()){
					patientGoalDetailDTOList.AddItem(GetRecord(cursor));
				}
			}
			cursor.close();
			return patientGoalDetailDTOList;
		}

		public boolean DeleteAll(){
			// The header table is cleared first, and its removed-row count alone decides the
			// return value.
			int record = mDatabase.delete("PatientGoalDetail", null, null);

			// Every child table is cleared, even when the header table was already empty, so an
			// empty header table still wipes all stored parts.
			mDaoFactory.getGoalFrequencyDAO().DeleteAll();
			mDaoFactory.getWeightGoalDetailsDAO().DeleteAll();
			mDaoFactory.getWeightGoalConfidenceCheckInDAO().DeleteAll();
			mDaoFactory.getCaloriesAndMacrosGoalDetailsDAO().DeleteAll();
			mDaoFactory.getBgGoalDetailsDAO().DeleteAll();
			mDaoFactory.getBpGoalDetailsDAO().DeleteAll();
			mDaoFactory.getMentalWellBeingGoalDetailsDAO().DeleteAll();
			mDaoFactory.getActivityGoalDetailsDAO().DeleteAll();
			mDaoFactory.getFoodAndDrinksGoalDetailsDAO().DeleteAll();
			mDaoFactory.getMealPlanGoalDetailsDAO().DeleteAll();
			mDaoFactory.getMealPlanGoalItemDAO().DeleteAll();
			mDaoFactory.getPAPDeviceGoalDetailsDAO().DeleteAll();
			mDaoFactory.getSleepGoalDetailsDAO().DeleteAll();
			mDaoFactory.getDefaultReminderDAO().DeleteAll();
			mDaoFactory.getGoalReminderDAO().DeleteAll();
			mDaoFactory.getQuestionAnswerUserInputDAO().DeleteAll();
			mDaoFactory.getBodyCompositionGoalDetailsDAO().DeleteAll();

			// Returns true only if at least one header row was removed; the child deletes do not
			// affect the result.
			return record > 0;
		}
}
