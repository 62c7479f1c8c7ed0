/*
 * Lists learning-library items for one category and sends taps on them to the matching screen. The
 * constructor stores the content id, content type and LearnController, then calls OnCreate, which
 * gets the two DAOs from the data access object factory and creates the string service and an
 * empty item list. OnViewLoaded then picks the source. A content id of zero or more reads the
 * category map record and looks up each of its comma-separated ids in the learning library. A
 * negative id takes the list and title from the LearnController's detailed view model.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearnCategoryMapDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ICategoryItemListView;

/**
 * The Class CategoryItemListController.
 */
public class CategoryItemListController extends Presenter {
	public static String TAG = "CategoryItemListController";
	private final ICategoryItemListView view;
	private LearnCategoryMapDAO categoryMapDao;
	private IWDObjectList itemList;
	private IStringService stringService;
	private LearningLibraryDAO learningLibraryDao;
	/**
	 * Chooses the data source in OnViewLoaded: values above -1 go through loadItemsFromIds,
	 * anything else through loadItemsFromViewModel.
	 */
	private final int contentId;
	private final int contentType;
	private final LearnController learnController;

	public CategoryItemListController(ICategoryItemListView view,
			int contentId, int contentType, LearnController learnController) {
		super(view);
		this.view = view;
		this.contentId = contentId;
		this.contentType = contentType;
		this.learnController = learnController;
		// Runs after the fields are set; it must run before OnViewLoaded, because both load paths
		// rely on the DAOs and the item list created there.
		OnCreate();
	}

	/**
	 * Adds to the list created in OnCreate rather than a new one. An id with no learning-library
	 * record is skipped, so "12,15" with only 12 stored adds one item. For a content type other
	 * than 7 or 8 the string list stays empty and only the title is set.
	 */
	private void loadItemsFromIds() {
		IStringList stringList = mMobilePlatformFactory.CreateStringList();

		LearnCategoryMapDTO categoryMap = categoryMapDao
				.GetRecordByContentIdQueryDTO(contentId);

		// content type 7 uses the read ids, 8 the learn ids
		if (contentType == 7) {
			stringList = stringService.SplitString(categoryMap.ReadID, ",");
		}
		if (contentType == 8) {
			stringList = stringService.SplitString(categoryMap.LearnID, ",");
		}

		for (int i = 0; i < stringList.Count(); i++) {
			String contentId = stringList.GetItem(i);
			LearningLibraryDTO learningLibraryDTO = learningLibraryDao
					.GetRecord(contentId);
			if (learningLibraryDTO != null)
				itemList.AddItem(learningLibraryDTO);
		}

		if (itemList != null) {
			view.UpdateDataList(itemList);
		}

		view.SetTitle(categoryMap.CategoryName);

	}

	/**
	 * Replaces itemList with the view model's list. For a content type other than 7 or 8 it keeps
	 * the empty list from OnCreate. The view model is fetched again for each read.
	 */
	private void loadItemsFromViewModel() {

		if (contentType == 7) {
			itemList = learnController.GetLearnDetailedViewModel().ReadList;
		}
		if (contentType == 8) {
			itemList = learnController.GetLearnDetailedViewModel().LearnList;
		}

		if (itemList != null) {
			view.UpdateDataList(itemList);
		}

		view.SetTitle(learnController.GetLearnDetailedViewModel().Title);

	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Method Description: Gets the DAOs from the DataAccessObjectFactory and
	 * creates the string service and the item list.
	 * 
	 * Return Value: void
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();

		DataAccessObjectFactory dataBaseFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		this.categoryMapDao = dataBaseFactory.getLearnCategoryMapDAO();
		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.learningLibraryDao = dataBaseFactory.getLearningLibraryDAO();
		this.itemList = mMobilePlatformFactory.CreateWDObjectList();

	}

	/**
	 * Content types 8 and 1 look up the parent record by ParentID and pass both display orders
	 * minus one, so display order 1 becomes position 0. Types other than 1, 2, 7 and 8 do not
	 * navigate.
	 */
	public void OnItemClick(LearningLibraryDTO selectedItem) {

		if ((selectedItem.ContentType == 8)
				|| (selectedItem.ContentType == 1)) {
			LearningLibraryDTO learningLibraryDTO = learningLibraryDao
					.GetRecord(selectedItem.ParentID);

			view.NavigateToCurriculumView(
					learningLibraryDTO.DisplayOrder - 1L,
					selectedItem.DisplayOrder - 1L);
		}
		if (selectedItem.ContentType == 2) {
			view.NavigateToLivivngWithDiabetesView(selectedItem.ContentId);
		}

		if (selectedItem.ContentType == 7) {
			view.NavigateToArticleView(selectedItem.ContentId);
		}

	}

	/**
	 * Method Description: When view loads, loads the items either by the
	 * category's content id or from the learn view model and sets the title.
	 * 
	 * Return Value: void
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		if (contentId > -1)
			loadItemsFromIds();
		else
			loadItemsFromViewModel();

	}

}
