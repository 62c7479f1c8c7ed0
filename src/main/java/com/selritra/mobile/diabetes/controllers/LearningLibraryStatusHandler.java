/*
 * Copies each learning-library resources row's like, favorite and read state and like count onto
 * the learning-library record whose id matches the row's LibraryItemId. A type 3 row with no such
 * record is copied onto a matching video record instead. Nothing runs unless both tables return
 * lists, and the loop sits between StartTransaction and CommitTransaction on LearningLibraryDAO.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;

public class LearningLibraryStatusHandler implements IWDObject {

    public static final String TAG = "LearningLibraryStatusHandler";

    public static void UpdateLearningLibraryStatus() {
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        LearningLibraryDAO mLearningLibraryDAO = dataAccessObjectFactory.getLearningLibraryDAO();
        LearningLibraryResourcesDAO mLearningLibraryResourcesDAO = dataAccessObjectFactory.getLearningLibraryResourcesDAO();
        VideoDAO mVideoDAO = dataAccessObjectFactory.getVideoDAO();

        IWDObjectList learningLibraryResourceList = mLearningLibraryResourcesDAO.GetAllRecords();
        IWDObjectList learningLibraryList = mLearningLibraryDAO.GetAllRecords();

        // If either list is null the whole pass is skipped; an empty resources list still opens
        // and commits a transaction.
        if (learningLibraryResourceList != null && learningLibraryList != null) {
            mLearningLibraryDAO.StartTransaction();
            for (int i = 0; i < learningLibraryResourceList.Count(); i++) {
                LearningLibraryResourcesDTO resources = (LearningLibraryResourcesDTO) learningLibraryResourceList.GetItem(i);
                // Rows of ContentType 10 are skipped.
                if (resources.ContentType == 10){
                    continue;
                }
                // The record is looked up by the row's LibraryItemId, not by its ItemId.
                LearningLibraryDTO learningLibraryDTO = mLearningLibraryDAO.GetRecord(resources.LibraryItemId);

                if (learningLibraryDTO != null) {
                    learningLibraryDTO.LikeUnlikeStatus = resources.LikeUnlikeStatus;
                    learningLibraryDTO.FavoriteStatus = resources.FavoriteStatus;
                    learningLibraryDTO.ReadUnreadStatus = resources.ReadUnreadStatus;
                    learningLibraryDTO.LikeCount = resources.LikeCount;
                    mLearningLibraryDAO.UpdateRecord(learningLibraryDTO);
                } else if (learningLibraryDTO == null && resources.ContentType == 3) {
                    VideoDTO videoDTO = mVideoDAO.GetVideoByContentIDQueryDTO(resources.ItemId, resources.ItemId + "_%");
                    if (videoDTO != null) {
                        videoDTO.LikeUnlikeStatus = resources.LikeUnlikeStatus;
                        videoDTO.FavoriteStatus = resources.FavoriteStatus;
                        videoDTO.ReadUnreadStatus = resources.ReadUnreadStatus;
                        videoDTO.LikeCount = resources.LikeCount;
                        mVideoDAO.UpdateRecord(videoDTO);
                    }
                }
            }
            mLearningLibraryDAO.CommitTransaction();
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }
}
