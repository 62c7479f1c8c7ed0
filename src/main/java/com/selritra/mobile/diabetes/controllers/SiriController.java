/*
 * Answers voice-shortcut queries by reading the latest blood glucose, carbs and weight entries,
 * formatting timestamps to the device clock style, and listing learning library recipe groups and
 * their recipes. The constructor runs OnCreate, which creates the format and string services that
 * GetDateTime and the title lookup rely on. The learning library DAO is assigned only inside
 * getRecipesListTitle, so that method must be called before getRecipeListBasedOnTitle, which reads
 * the same DAO.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeGroupModel;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.mobile.diabetes.views.IWidgetView;

public class SiriController extends Presenter {

    public static final String TAG = "SiriVoiceController";

    /**
     * Set by getRecipesListTitle and read by getRecipeListBasedOnTitle and
     * getRecipesForLearningItem; it stays null until getRecipesListTitle has run once.
     */
    private LearningLibraryDAO learningLibraryDao;
    private IFormatDataType formatDataType;
    private IStringService stringService;

    public SiriController(IWidgetView widgetView) {
        super(widgetView);
        OnCreate();
    }

    /**
     * Collects the recipes under one learning library node. It queries the node's children by its
     * LibraryItemId, and for each child with a non-null ContentId it adds the record the recipe
     * DAO returns for that id, so children without content are skipped. The returned list holds
     * recipe records in child order, not group models.
     */
    private IWDObjectList getRecipesForLearningItem(LearningLibraryDTO ll) {

        RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();
        IWDObjectList recipeModelList = this.mMobilePlatformFactory.CreateWDObjectList();

        RecipeGroupModel recipeGroupModel = new RecipeGroupModel();

        RecipeItemModel recipeItemModel = new RecipeItemModel();
        recipeItemModel.learningLibraryDTO = ll;
        recipeGroupModel.taggedLearningLibraryDto = recipeItemModel;
        // set the list of learning library items for this node
        recipeGroupModel.taggedLearningLibraryDtoList = learningLibraryDao
                .GetRecordListByParentIdQueryDTO(ll.LibraryItemId);

        // get the recipe objects
        for (int j = 0; j < recipeGroupModel.taggedLearningLibraryDtoList.Count(); j++) {
            LearningLibraryDTO itemDTO = (LearningLibraryDTO) recipeGroupModel.taggedLearningLibraryDtoList.GetItem(j);
            String contentId = itemDTO.ContentId;
            if (contentId != null) {
                recipeModelList.AddItem(recipeDAO.GetRecord(contentId));
            }
        }

        recipeGroupModel.title = ll.Title;

        return recipeModelList;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Adds the AM/PM marker only when the device uses a 12-hour clock and the format contains no
     * letter a anywhere, and it also switches HH:mm to h:mm. For example, "dd MMM HH:mm" becomes
     * "dd MMM h:mm a", while a 24-hour device keeps the default format unchanged.
     */
    public String GetDateTime(long dateTimeLong, String deviceLocaleIdentifier, int dateTimeFormatStyle, String defaultDateTimeFormat) {
        String formatStringToUse = defaultDateTimeFormat;
        if (!mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && !this.stringService.IsContains(defaultDateTimeFormat, "a")) {
            formatStringToUse = defaultDateTimeFormat + " a";
            formatStringToUse = this.stringService.ReplaceAll(formatStringToUse, "HH:mm", "h:mm");
        }

        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(dateTimeLong);
        return this.formatDataType.FormatDateTime(dateTime, formatStringToUse, deviceLocaleIdentifier, dateTimeFormatStyle);
    }

    public BgEntryDTO GetLatestBgEntry() {
        // Retrieve latest bg entry
        BgEntryDTO bgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO()
                .GetLatestBGEntryQueryDTO();
        return bgEntryDTO;
    }

    public CarbsEntryDTO GetLatestCarbsEntry() {
        // Retrieve latest carb entry
        CarbsEntryDTO latestCarbsEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO()
                .GetLatestCarbEntryQueryDTO();

        return latestCarbsEntry;
    }

    public WeightEntryDTO GetLatestWeightEntry() {
        // Retrieve latest weight entry
        WeightEntryDTO latestWeightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO()
                .GetWeightEntryWithLatestObservationDateTimeQueryDTO();

        return latestWeightEntry;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        // Load domain objects
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .RetrieveAllMedPrescriptionActiveAndOnHold();

        this.formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        this.stringService = mMobilePlatformFactory.CreateStringService();
    }

    public LanguageLookUpDTO getCurrentLanguage() {
        LanguageLookUpDTO currentLanguage = LanguageSelectionController.getCurrentLanguage();
        return currentLanguage;
    }

    /**
     * Scans the items under parent id "1" for the first whose Title matches the given title by the
     * string service's equality, and returns that item's recipes. If none matches, it returns the
     * empty list created up front.
     */
    public IWDObjectList getRecipeListBasedOnTitle(String title) {
        IWDObjectList recipeGroupModelList = this.mMobilePlatformFactory.CreateWDObjectList();

        IWDObjectList learningLibraryDTOs = learningLibraryDao.GetRecordListByParentIdQueryDTO("1");

        for (int i = 0; i < learningLibraryDTOs.Count(); i++) {
            LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibraryDTOs.GetItem(i);

            if (this.stringService.IsEqual(title, learningLibraryDTO.Title)) {
                return getRecipesForLearningItem(learningLibraryDTO);
            }
        }

        return recipeGroupModelList;
    }

    /**
     * Assigns the learning library DAO field as a side effect, then returns the Title of each item
     * under parent id "1" in query order.
     */
    public IStringList getRecipesListTitle() {
        IStringList recipeGroupModelList = this.mMobilePlatformFactory.CreateStringList();

        // collect the titles of all items under the root node
        LearningLibraryDTO learningLibraryDTO = null;
        this.learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        IWDObjectList learningLibraryDTOs = learningLibraryDao.GetRecordListByParentIdQueryDTO("1");

        for (int i = 0; i < learningLibraryDTOs.Count(); i++) {
            learningLibraryDTO = (LearningLibraryDTO) learningLibraryDTOs.GetItem(i);
            recipeGroupModelList.AddItem(learningLibraryDTO.Title);
        }
        return (recipeGroupModelList);
    }
}
