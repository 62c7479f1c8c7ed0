/*
 * Shows one completed micro challenge, chosen by an entry ID fixed at construction, together with
 * the list of completed challenges, and lets the user open another completed entry or go back. The
 * constructor calls OnCreate, which fetches the data-access factory and query enricher, so both
 * are set before the view can call OnViewLoaded or the click handler. OnViewLoaded turns the
 * stored history record into a details model for the view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeCompletedView;

public class MicroChallengeCompletedPreviewController extends Presenter
{
	private IMicroChallengeCompletedView view;
	private DataAccessObjectFactory dataAccessFactory;
	private DiabetesQueryEnricher queryEnricher;
	private final String entryId;
	public static final String TAG = "MicroChallengeCompletedPreviewController";
	public MicroChallengeCompletedPreviewController(IMicroChallengeCompletedView view,
			String entryId) {
		super(view);
		this.view = view;
		this.entryId = entryId;
		OnCreate();
	}

	/**
	 * Reads the history record for entryId, fetches the challenge lookup by that record's category
	 * and challenge IDs, and merges the two into one model.
	 */
	private MicroChallengeDetailsViewModel buildChallengeModel() {
		MicroChallengeHistoryDTO historyDto = dataAccessFactory
				.getMicroChallengeHistoryDAO().GetRecord(entryId);
		ChallengesDTO dto = queryEnricher.GetMicroChallengesDetailDTO(
				historyDto.CategoryID, historyDto.ChallengeID);
		MicroChallengeDetailsViewModel model = queryEnricher
				.ConvertChallengeTransactionDtoToModel(dto, historyDto, false);
		return model;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonCLicked() {
		view.NavigateTpPreviousScreen();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		dataAccessFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
	}

	@Override
	public void OnDestroy() {
		// The view reference is dropped before the base teardown, so this presenter keeps no link
		// to a destroyed view.
		view = null;
		super.OnDestroy();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
	    MicroChallengeDetailsViewModel model = buildChallengeModel();
		view.LoadChallengeDetails(model);	
		// The completed list is queried independently of entryId; an empty result hides the
		// section instead of showing an empty list.
		IWDObjectList list = queryEnricher.GetCompletedChallengesViewModelList();
		if (list.Count() == 0) {
			view.HideCompletedHistoryChallengesList();
		}
		else {
			view.ShowCompletedHistoryChallengesList(list);
		}
	}

	public void OpenTheCompletedChallenge(String clickedEntryId) {
		
		//go analytics
		MicroChallengeHistoryDTO historyDto = dataAccessFactory
				.getMicroChallengeHistoryDAO().GetRecord(clickedEntryId);
		ChallengesDTO dto = queryEnricher.GetMicroChallengesDetailDTO(
				historyDto.CategoryID, historyDto.ChallengeID);
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		// $Value becomes the title and then spaces are removed, so a title such as Walk More gives
		// Home_CHL_WalkMore_History.
		String analyticEvent = "Home_CHL_$Value_History";
		analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
				dto.Title);
		analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "");
		AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
		"COMPLETED_MICRO_CHALLENGE");
		view.NavigateToCompletedChallengePreviewScreen(clickedEntryId);
		
	}
}
