/*
 * Supplies fixed asset URLs for bundled stylesheets and images, resolves stored image paths
 * through the file system connector, and deletes downloaded feedback image folders.
 * DeleteFeedbackImageFiles loads every feedback image response record through the DAO factory and
 * removes one folder per record's category name. When the lookup throws, nothing is deleted.
 */
package com.selritra.mobile.diabetes.sync.manualdaos;

import android.content.Context;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackImageResponseUnitDTO;

public class FeedbackFilesDAO {

	/***********************
	 *  Constructor
	 ***********************/
	public FeedbackFilesDAO(Context context) {
	}
	
	public String GetAbsoluteFeedbackCSSPath(){
		return "file:///android_asset/feedback_css";
	}

    public String GetAbsoluteInterventionCSSPath(){
        return "file:///android_asset/intervention_css/";
    }

    public String GetAbsoluteInterventionImagePath(){
        return "file:///android_asset/intervention_images";
    }

    public String GetAbsoluteBgCSSPath(){
		return "file:///android_asset/css/";
	}
	
	/**
	 * Delegates to the connector from DataStoreFactoryLocator, so the result depends on how that
	 * connector maps category and file name to a path.
	 */
	public String GetAbsoluteImagePath(String category, String fileMachineName) {
		return DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector().getAbsoluteFilePath(category, fileMachineName);
	}

	/**
	 * Returns null instead of propagating when the DAO lookup throws, so callers must test for
	 * null.
	 */
	private IWDObjectList getFeedbackImageDTOList() {
	
		try {
			
			IWDObjectList feedbackImageDTOList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeedbackImageResponseUnitDAO().GetAllRecords();
			return feedbackImageDTOList;	
			
		} catch (Exception e) {
			return null;
		}
		
	
	}
	
	public void DeleteFeedbackCssFiles() {
	}

    public void MoveCssFilesFromAppBundleToAppFileSystem() {
    }
	
	public void DeleteFeedbackImageFiles() {

        IWDObjectList feedbackImageDTOList = getFeedbackImageDTOList();


        if (feedbackImageDTOList != null) {

            IFileSystemConnector fileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();

            for (int i = 0; i < feedbackImageDTOList.Count(); i++) {
                FeedbackImageResponseUnitDTO dto =  (FeedbackImageResponseUnitDTO) feedbackImageDTOList.GetItem(i) ;
                // Makes one call per record, so a category shared by several records is passed
                // again for each of them.
                fileSystemConnector.deleteFolder(dto.CategoryName);
            }

        }

	}

    public String GetClassName() {

        return this.getClass().getSimpleName();

    }

}
