package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BGMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BPMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.FoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.JourneyTaskDetailsDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.PrescriptionDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;

/**
 * Reads diabetes records through the DAOs and converts DTOs to domain objects. It also writes
 * changes back and queues the matching server updates.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader, ICarbTipDataReader, IBgTargetDataReader,IBGValidationRangeDataReader, ITitrationDataReader, IBolusTitrationDataReader, IRewardsDataReader,IMedicationDataReader,IGlucoseDataReader, IPatientInfoDataReader {
    private static final String logTag = "DiabetesQueryEnricher";
    // 13 hours in milliseconds
    private static final long THIRTEEN_HOURS_IN_MILLIS = 46800000L;
    // 14 hours in milliseconds
    private static final long FOURTEEN_HOURS_IN_MILLIS = 50400000L;

    /**
     * These fields are resolved once, when the object is built, so the locators must be set up
     * before an instance is created.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator
            .GetMobilePlatformFactory();
    private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

    private final DtoToDomainObjectConverter dtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
  

    /**
     * Never returns null. A missing DAO result gives an empty list. Every item must be a
     * PrescriptionDTO, or the cast throws.
     */
    public IEntityList RetrieveAllMedPrescription() {
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetAllRecords();
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList!= null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO )(prescriptionList.GetItem(i)) ;
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription) ;
            }

        }
      
        return diabetesMedicationPrescriptionList;
    }
    /**
     * As above, a null query result gives an empty list rather than null.
     */
    @Override
    public IEntityList RetrieveAllMedPrescriptionActiveAndDiscontinue() {
        // status 1 = active, 3 = discontinued
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 3);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription);
            }
        }
        return diabetesMedicationPrescriptionList;
    }

    @Override
    public IEntityList RetrieveAllMedPrescriptionActiveAndOnHold() {
        // status 1 = active, 2 = on hold
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                diabetesMedicationPrescriptionList.AddItem(medPrescription);
            }
        }
        return diabetesMedicationPrescriptionList;
    }

    /**
     * Reads all active (1) and on-hold (2) prescriptions, then filters by MedId in memory. No
     * match gives an empty list.
     */
    @Override
    public IEntityList RetrieveAllMedPrescriptionActiveAndOnHoldcForMedID(int medID) {
        IWDObjectList prescriptionList = dataAccessObjectFactory.getPrescriptionDAO().GetActiveOrOnHoldPrescriptionListQueryDTO(1, 2);
        IEntityList diabetesMedicationPrescriptionList = platformFactory.CreateEntityList();

        if(prescriptionList != null){
            for (int i = 0; i < prescriptionList.Count(); i++) {
                PrescriptionDTO prescriptionDTO = (PrescriptionDTO) (prescriptionList.GetItem(i));
                if(prescriptionDTO.MedId == medID){
                    DiabetesMedPrescription medPrescription = dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(prescriptionDTO);
                    diabetesMedicationPrescriptionList.AddItem(medPrescription);
                }
            }
        }
        return diabetesMedicationPrescriptionList;

    }

    @Override
    public DiabetesMedPrescription RetrieveMedPrescription(String medPrescriptionIdentifier) {

        // The DAO is fetched before the null check. A null identifier returns null without any
        // query.
        PrescriptionDAO medPrescriptionDAOImpl = dataAccessObjectFactory.getPrescriptionDAO();

        if (medPrescriptionIdentifier == null) {
            return null;
        }
        PrescriptionDTO  mobileMedicationPrescription = medPrescriptionDAOImpl.GetRecord(medPrescriptionIdentifier);
        return dtoToDomainObjectConverter.ConvertToDiabetesMedPrescription(mobileMedicationPrescription);
    }
    /**
     * Patient and action plan progress are written with the key from SecurityInformationLookUpDAO
     * and the flag true. Patient config and carb insight pass null and false.
     */
    @Override
    public void SaveActionPlanProgress(ActionPlanProgressResponseLookUpDTO value){
        SecurityInformationLookUpDAO securityInformationDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Write(value,securityInformationDAO.GetMobileSKey(),true);
        // Write runs before this check, even with a null value. Delete then runs after it, so a
        // null value ends with the stored progress removed.
        if(value== null){
            dataAccessObjectFactory.getActionPlanProgressResponseLookUpDAO().Delete();
        }
    }


    /**
     * A null entry is ignored. The converted DTO is updated inside its own transaction.
     */
    @Override
    public void SaveElogToDB(DiabetesElogEntry elogEntry) {
        if (elogEntry == null) {
            return;
        }

        ELOGEntryDAO elogEntryDAO = dataAccessObjectFactory.getELOGEntryDAO();

        DomainToDtoObjectConverter domainToDtoObjectConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDomainToDtoObjectConverter();

        elogEntryDAO.StartTransaction();


        elogEntryDAO.UpdateRecord(domainToDtoObjectConverter
                .ConvertToELOGEntryDTO(elogEntry));

        elogEntryDAO.CommitTransaction();
    }

	 /**
	  * Expects a non-null list whose items are all FoodItemDTO. All items are updated in a single
	  * transaction.
	  */
	 @Override
	public void SaveFoodCategoryDtoList(IWDObjectList foodCategoryDtoList) {
        FoodItemDAO foodItemDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO();

        foodItemDAO.StartTransaction();

        for (int i = 0; i < foodCategoryDtoList.Count(); i++) {
            FoodItemDTO foodCategoryDto = (FoodItemDTO )foodCategoryDtoList.GetItem(i);

            foodItemDAO.UpdateRecord(foodCategoryDto);
        }

        foodItemDAO.CommitTransaction();

    }

    @Override
    public void SavePatient(PatientLookUpDTO patientLookUpDTO) {
        SecurityInformationLookUpDAO securityInformationDAO = dataAccessObjectFactory.getSecurityInformationLookUpDAO();
        dataAccessObjectFactory.getPatientLookUpDAO().Write(patientLookUpDTO, securityInformationDAO.GetMobileSKey(), true);
    }

    @Override
    public void SavePatientConfigDetail(PatientConfigUpdateLookUpDTO patientConfigUpdateLookUpDTO) {
        dataAccessObjectFactory.getPatientConfigUpdateLookUpDAO().Write(patientConfigUpdateLookUpDTO,null,false);

    }

    /**
     * Lessons are queued under content type 8 with an empty last argument. No local record is
     * updated here.
     */
    @Override
    public void SendLessonStatusToServer(LessonDTO LessonDTO) {
        queueResourceAttributeUpdate(LessonDTO.LessonItemId, 8, LessonDTO.ReadUnreadStatus, LessonDTO.LikeUnlikeStatus, LessonDTO.FavoriteStatus, LessonDTO.LikeCount,"");
    }

    /**
     * Normalises the like status and updates the learning library resource row. It then stores and
     * queues the per-type record and posts notification 139. The argument list always starts with
     * the value for 24, and a second value is added for some types. For example, type 3 with a
     * library ParentID of "274" gives the values for 24 and then 1.
     */
    @Override
    public void StoreAndSendReadStatusToServer(String itemID, int contentTypeID, int readUnreadStatus, int likeUnlikeStatus, int favoriteStatus,long likeCount) {
        INotificationCenter notificationCenter =platformFactory.GetNotificationCenter();
        IStringService stringService = platformFactory.CreateStringService();
        IStringList digitalFatListArgList = platformFactory.CreateStringList();
        digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(24));

        // any like status other than 2 or 3 is stored as 1
        if(likeUnlikeStatus != 2  && likeUnlikeStatus != 3) {
            likeUnlikeStatus = 1;
        }
        // Type 10 skips the learning library resource row. The lookup passes itemID as both
        // content arguments.
        if(contentTypeID!= 10){
            LearningLibraryResourcesDAO learningLibraryResourcesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryResourcesDAO();
            LearningLibraryResourcesDTO resourcesDTO = learningLibraryResourcesDAO.GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,contentTypeID);
            if(resourcesDTO!=null) {
                resourcesDTO.LikeUnlikeStatus = likeUnlikeStatus;
                resourcesDTO.ReadUnreadStatus = readUnreadStatus;
                resourcesDTO.FavoriteStatus = favoriteStatus;
                resourcesDTO.LikeCount = likeCount;
                learningLibraryResourcesDAO.UpdateRecord(resourcesDTO);
            }
        }
        // For types 4, 9, 3, 7 and 2, the record for itemID must exist, because the result of
        // GetRecord is used without a null check.
        if(contentTypeID == 4 || contentTypeID == 9) {
            RecipeDTO crRecipeDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetRecord(itemID);
            crRecipeDTO.ReadUnreadStatus = readUnreadStatus;
            crRecipeDTO.LikeUnlikeStatus = likeUnlikeStatus;
            crRecipeDTO.FavoriteStatus = favoriteStatus;
            crRecipeDTO.LikeCount = likeCount;
            // contentTypeID is passed through, so types 4 and 9 are each queued under their own
            // type.
            UpdateAndSendRecipeStatusToServer(crRecipeDTO, contentTypeID);
            digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(12));
        } else if (contentTypeID == 3){
            VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(itemID);
            videoDTO.ReadUnreadStatus = readUnreadStatus;
            videoDTO.LikeUnlikeStatus = likeUnlikeStatus;
            videoDTO.FavoriteStatus = favoriteStatus;
            videoDTO.LikeCount = likeCount;
            UpdateAndSendVideoStatusToServer(videoDTO);

            // This lookup only chooses the second notification value. With no library row, the
            // list holds the value for 24 alone.
            LearningLibraryDTO libraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,3);
            if(libraryDTO!=null) {
                if (stringService.IsEqual(libraryDTO.ParentID, "274")){
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(1));
                }else if (stringService.IsEqual(libraryDTO.ParentID,"91")){
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(20));
                }else{
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(11));
                }
            }
        } else if(contentTypeID == 7){
            ArticleDTO articleDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord(itemID);
            articleDTO.ReadUnreadStatus = readUnreadStatus;
            articleDTO.LikeUnlikeStatus = likeUnlikeStatus;
            articleDTO.FavoriteStatus = favoriteStatus;
            // The article's LikeCount is an int, so a like count beyond the int range wraps on
            // this cast.
            articleDTO.LikeCount = (int)likeCount;
            UpdateAndSendArticleStatusToServer(articleDTO);
        } else if(contentTypeID == 2){
            LivingWithDiabetesDTO livingWithDiabetesDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecord(itemID);
            livingWithDiabetesDTO.ReadUnreadStatus = readUnreadStatus;
            livingWithDiabetesDTO.LikeUnlikeStatus = likeUnlikeStatus;
            livingWithDiabetesDTO.FavoriteStatus = favoriteStatus;
            livingWithDiabetesDTO.LikeCount = likeCount;
            UpdateAndSendLivingWithDiabetesStatusToServer(livingWithDiabetesDTO);

            LearningLibraryDTO libraryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecordByContentAndContentTypeQueryDTO(itemID,itemID,2);

            if(libraryDTO!=null) {
                if (stringService.IsEqual(libraryDTO.ParentID, "37")) {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(6));
                } else if (stringService.IsEqual(libraryDTO.ParentID, "185")) {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(19));
                } else {
                    digitalFatListArgList.AddItem(stringService.GetStringValueOfInt(10));
                }
            }

        }

        // Posted for every content type, including types with no branch above.
        notificationCenter.PostNotification(139,digitalFatListArgList);
    }



    /**
     * Each UpdateAndSend method updates the local record before queuing the server update, so the
     * queued values match the stored ones.
     */
    @Override
    public void UpdateAndSendArticleStatusToServer(ArticleDTO articleDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().UpdateRecord(articleDTO);
        queueResourceAttributeUpdate(articleDTO.ItemId, 7, articleDTO.ReadUnreadStatus, articleDTO.LikeUnlikeStatus, articleDTO.FavoriteStatus,articleDTO.LikeCount ,"");
    }

    @Override
    public void UpdateAndSendLivingWithDiabetesStatusToServer(LivingWithDiabetesDTO livingWithDiabetesDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().UpdateRecord(livingWithDiabetesDTO);
        queueResourceAttributeUpdate(livingWithDiabetesDTO.LivingWithDiabetesId, 2, livingWithDiabetesDTO.ReadUnreadStatus, livingWithDiabetesDTO.LikeUnlikeStatus, livingWithDiabetesDTO.FavoriteStatus,livingWithDiabetesDTO.LikeCount ,"");
    }

    @Override
    public void UpdateAndSendRecipeStatusToServer(RecipeDTO recipeDTO, int contentTypeID) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().UpdateRecord(recipeDTO);
        queueResourceAttributeUpdate(recipeDTO.ItemId, contentTypeID, recipeDTO.ReadUnreadStatus, recipeDTO.LikeUnlikeStatus, recipeDTO.FavoriteStatus,recipeDTO.LikeCount ,"");
    }

    @Override
    public void UpdateAndSendVideoStatusToServer(VideoDTO videoDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().UpdateRecord(videoDTO);
        queueResourceAttributeUpdate(videoDTO.VideoId, 3, videoDTO.ReadUnreadStatus, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus,videoDTO.LikeCount ,"");
    }



    @Override
    public void UpdateCarbInsightMessage(FoodCarbInsightMessageLookUpDTO foodCarbInsightMessageLookUpDTO) {
        dataAccessObjectFactory.getFoodCarbInsightMessageLookUpDAO().Write(foodCarbInsightMessageLookUpDTO,null,false);


    }

    /**
     * Replaces the stored row by deleting it and then creating it again. The create runs only when
     * the delete reports success, so a task with no stored row is not added locally. The network
     * update still fires when sendOnNetwork is true.
     */
    public void UpdateDBAndSendToServer(JourneyTaskDetailsDTO journeyTaskDetailsDTO, JourneyTaskDetailsDAO journeyTaskDetailsDAO, boolean sendOnNetwork) {
        if(journeyTaskDetailsDAO.DeleteJourneyTaskDetailsByTaskIdQueryDTO(journeyTaskDetailsDTO.JourneyWeekID, journeyTaskDetailsDTO.JourneyTaskID)){
            journeyTaskDetailsDAO.CreateRecord(journeyTaskDetailsDTO);
        }

        if(sendOnNetwork){
            fireJourneyStatusUpdate(journeyTaskDetailsDTO.JourneyWeekID, journeyTaskDetailsDTO.TaskCategoryType, journeyTaskDetailsDTO.JourneyTaskID, journeyTaskDetailsDTO.TaskStatus,journeyTaskDetailsDTO.LibraryItemId);
        }
    }


    /**
     * Applies a task status change for the given week and category. Rows whose status already
     * equals taskStatus are left alone and not sent.
     */
    @Override
    public void UpdateWeeklyDetailTaskStatus(String weekNo, int taskCategoryId, long journeyTaskId, int taskStatus, boolean sendOnNetwork) {
        JourneyTaskDetailsDAO journeyTaskDetailsDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getJourneyTaskDetailsDAO();
        IWDObjectList recList=journeyTaskDetailsDAO.GetRecordListBasedOnJourneyWeekIDQueryDTO(weekNo, taskCategoryId);
        // When the week and category give exactly one row, that row is updated whatever
        // journeyTaskId says. With several rows, only the row whose JourneyTaskID matches is
        // changed.
        if (recList!=null && recList.Count()==1){
            JourneyTaskDetailsDTO dto = (JourneyTaskDetailsDTO)recList.GetItem(0);
            if(dto.TaskStatus!=taskStatus){
                dto.TaskStatus = taskStatus;
                UpdateDBAndSendToServer(dto,journeyTaskDetailsDAO,sendOnNetwork);
            }

        }else if(recList!=null){
            for (int d = 0;d<recList.Count();d++){
                JourneyTaskDetailsDTO dto = (JourneyTaskDetailsDTO)recList.GetItem(d);
                if(dto.TaskStatus!=taskStatus && journeyTaskId==dto.JourneyTaskID){
                    dto.TaskStatus = taskStatus;
                    UpdateDBAndSendToServer(dto,journeyTaskDetailsDAO,sendOnNetwork);
                }
            }
        }else{
            if(sendOnNetwork){
                fireJourneyStatusUpdate(weekNo, taskCategoryId, journeyTaskId, taskStatus,"");
            }
        }
    }

    /**
     * Marks the first meter whose serial matches with Status 3 and rewrites the whole list. The
     * meter stays in the stored list. If there is no list or no match, nothing is written or
     * queued.
     */
    @Override
    public void deleteBGMeterLookUpDTO(String serialNumber) {
        BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
        IWDObjectList meterList = bgMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BGMeterLookUpDTO bgMeter = (BGMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,bgMeter.SerialNumber)){
                bgMeter.Status = 3;
                bgMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireUpdateMeterLastSyncDateTime(bgMeter);
                return;
            }
        }
    }

    @Override
    public void deleteBPMeterLookUpDTO(String serialNumber) {
        BPMeterListLookUpDAO bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
        IWDObjectList meterList = bpMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BPMeterLookUpDTO bpMeter = (BPMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,bpMeter.SerialNumber)){
                bpMeter.Status = 3;
                // BP meters are also dropped from the stored list, while BG and weight meters stay
                // in it with Status 3. The method returns right after the removal, so the shifted
                // indexes are never read. The queued update still gets the removed meter object.
                meterList.Remove(i);
                bpMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeter);
                return;
            }
        }
    }

    /**
     * Same pattern as the BG meter: the first match gets Status 3 and stays in the list.
     */
    @Override
    public void deleteWeightMeterLookUpDTO(String serialNumber) {
        WeightMeterListLookUpDAO weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
        IWDObjectList meterList = weightMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            WeightMeterLookUpDTO weightMeter = (WeightMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(serialNumber,weightMeter.SerialNumber)){
                weightMeter.Status = 3;
                weightMeterListLookUpDAO.Write(meterList,null,false);
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.FireWeightMeterLastSyncDateTime(weightMeter);
                return;
            }
        }
    }

    /**
     * Returns the first meter whose serial matches, or null if the list is missing, empty or has
     * no match.
     */
    @Override
    public BGMeterLookUpDTO getBGMeterLookUpDTO(String serialNumber) {
        BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
        IWDObjectList meterList = bgMeterListLookUpDAO.Read(null,false);
        if(meterList == null || meterList.Count() == 0){
            return null;
        }
        IStringService stringService = platformFactory.CreateStringService();
        for (int i = 0; i < meterList.Count(); i++){
            BGMeterLookUpDTO bgMeter = (BGMeterLookUpDTO) meterList.GetItem(i);
            if(stringService.IsEqual(bgMeter.SerialNumber,serialNumber)){
                return bgMeter;
            }
        }
        return null;
    }


}
