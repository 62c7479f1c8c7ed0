/*
 * Writes a downloaded file to storage and then marks the matching feedback-image record as
 * downloaded. Save first writes the bytes through the data store's file system connector. It then
 * looks up the async task registered as "OpenDatabaseAsyncTask" and touches records only when that
 * task is absent or completed. The request type picks one of six feedback-image DAOs, and the
 * record is fetched by the download's folder path. Its IsDownloaded flag is then set from whether
 * the stored file name equals the downloaded one.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.sync.dtos.FileDownloadDTO;
import com.selritra.mobile.diabetes.sync.daos.ActivityFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.BPFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.FeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaCheckinFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.SleepApneaEntryFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightFeedbackImageResponseUnitDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActivityFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckinFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaEntryFeedbackImageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightFeedbackImageResponseUnitDTO;

public class FileSaver {

	/**
	 * Static Methods
	 */
	public static void Save(FileDownloadDTO fileDownloadDTO) {
		// The file is written whatever the request type or database state, so it lands on disk
		// even when no record is updated.
		DataStoreFactoryLocator.GetDataStoreFactory()
		.GetFileSystemConnector().writeFile(fileDownloadDTO.FolderPath, fileDownloadDTO.FileName,
				fileDownloadDTO.FileContentBytes);

		// A missing task counts the same as a finished one in the check below.
		IAsyncTask openDBTask = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetAsynTaskCache()
				.GetAsyncTask("OpenDatabaseAsyncTask");

		// Records are only updated once the database is open
		if(openDBTask == null || openDBTask.IsCompleted())
		{
			// EnclosedRequestType must be non-null here or equals throws. The six checks are
			// independent ifs, but at most one can match because the type strings all differ.
			if(fileDownloadDTO.EnclosedRequestType.equals("FEEDBACK_IMAGE_FILE"))
			{
				FeedbackImageResponseUnitDAO dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeedbackImageResponseUnitDAO();
				// The folder path is the lookup key for the record; a null result means no record
				// exists for this download, and nothing is updated.
				FeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					// Example: a record expecting "a.png" and a download named "a.png" give 1,
					// while a download named "b.png" gives 0, clearing a flag that may have been 1
					// before.
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}
			// Same lookup and flag update as above, for the BP image request type and its DAO.
			if(fileDownloadDTO.EnclosedRequestType.equals("BP_FEEDBACK_IMAGE_FILE"))
			{
				BPFeedbackImageResponseUnitDAO dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPFeedbackImageResponseUnitDAO();
				BPFeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}

			if(fileDownloadDTO.EnclosedRequestType.equals("WEIGHT_FEEDBACK_IMAGE_FILE"))
			{
				WeightFeedbackImageResponseUnitDAO dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightFeedbackImageResponseUnitDAO();
				WeightFeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}

			if(fileDownloadDTO.EnclosedRequestType.equals("ACTIVITY_FEEDBACK_IMAGE_FILE"))
			{
				ActivityFeedbackImageResponseUnitDAO dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getActivityFeedbackImageResponseUnitDAO();
				ActivityFeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}

			// The check-in type has its own DAO, separate from the entry type handled next.
			if(fileDownloadDTO.EnclosedRequestType.equals("SLEEPAPNEA_CHECKIN_FEEDBACK_IMAGE_FILE"))
			{
				SleepApneaCheckinFeedbackImageResponseUnitDAO  dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepApneaCheckinFeedbackImageResponseUnitDAO();
				SleepApneaCheckinFeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}

			// SLEEPAPNEA_FEEDBACK_IMAGE_FILE maps to the sleep apnea entry DAO, not the check-in
			// one above.
			if(fileDownloadDTO.EnclosedRequestType.equals("SLEEPAPNEA_FEEDBACK_IMAGE_FILE"))
			{
				SleepApneaEntryFeedbackImageResponseUnitDAO dao = 
						DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepApneaEntryFeedbackImageResponseUnitDAO();
				SleepApneaEntryFeedbackImageResponseUnitDTO dto = dao.GetRecord(fileDownloadDTO.FolderPath);
				if(dto !=null) 
				{
					dto.IsDownloaded = fileDownloadDTO.FileName.equals(dto.FileName)? 1 : 0;
					dao.UpdateRecord(dto);			
				}
				
			}
		}
	}
}
