/*
 * Lists the stored inspiration messages. OnCreate, run from the constructor, loads every record
 * through the DAO. OnViewLoaded passes each record through prepareMessage into a fresh list for
 * the view, and a click on an item hands that message to the detail view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.InspirationMessageDAO;
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;
import com.selritra.mobile.diabetes.views.IInspirationsView;

public class InspirationsController extends Presenter {

	private final IInspirationsView inspirationsView;
	private DiabetesQueryEnricher queryEnricher;
	private IWDObjectList messages;
	public static final String TAG = "InspirationsController";

	public InspirationsController(IInspirationsView view) {
		super(view);
		inspirationsView = view;
		OnCreate();
	}

	/**
	 * The view's list method is not called at all when no records were read or none are in the
	 * list.
	 */
	private void showMessageList() {
		if (messages != null) {
			IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
			for (int i = 0; i < messages.Count(); i++) {
				InspirationMessageDTO temp = (InspirationMessageDTO) messages
						.GetItem(i);
				list.AddItem(prepareMessage(temp));
			}

			if (list != null && list.Count() > 0) {
				inspirationsView.ShowInspirationsMessageList(list);
			}
		}
	}

	/**
	 * Changes the DTO in place and returns the same object, so the records held in messages are
	 * altered too. Example: an ImageCategory of "TouchPoint/Walk" is lowercased to
	 * "touchpoint/walk" and then stripped to "walk"; the lowercasing must come first for a
	 * mixed-case prefix to match.
	 */
	private InspirationMessageDTO prepareMessage(InspirationMessageDTO original) {
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		// Content is rewritten by the query enricher obtained in OnCreate, which therefore has to
		// run before this.
		original.Content = queryEnricher
				.GetUpdatedInterventionMessageContent(original.Content);
		original.ImageCategory = stringService.GetLowerCaseOfString(original.ImageCategory);
		original.ImageCategory = stringService.ReplaceAll(original.ImageCategory, "touchpoint/", "");
		return original;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonClick() {
		inspirationsView.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		InspirationMessageDAO dao = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getInspirationMessageDAO();
		messages = mMobilePlatformFactory.CreateWDObjectList();
		messages = dao.GetAllRecords();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
	}

	public void OnInspirationMessageListItemClick(
			InspirationMessageDTO inspirationMessageLookUpDto) {
		inspirationsView.ShowDetailView(inspirationMessageLookUpDto);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		showMessageList();
	}
}
