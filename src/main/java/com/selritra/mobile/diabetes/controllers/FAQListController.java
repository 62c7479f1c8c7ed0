/*
 * Shows the FAQ list grouped by category and handles the FDA disclaimer link. OnViewLoaded reads
 * every FAQ row through the DAO into faqList, groups the rows with PrepareFaqData, and passes the
 * sections to the view. OnFAQListItemClick indexes the flat faqList rather than the grouped
 * sections, so it needs OnViewLoaded to have run first. The FDA link shows a disclaimer dialog,
 * and its continue handler opens the FDA safety reporting page.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.FaqLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.FaqSectionModel;
import com.selritra.mobile.diabetes.views.IFAQListView;

public class FAQListController extends Presenter

{
	public static final String TAG = "FAQListController";
	private IFAQListView view;

	/**
	 * Null until OnViewLoaded fills it, and null again after OnDestroy.
	 */
	private IWDObjectList faqList;
	public FaqLookUpDTO mSelectedFaqDto;

	public FAQListController(IFAQListView _View) 
	{
		super(_View);
		this.view = _View;
		OnCreate();
	}

	@Override
	public String GetClassName() 
	{
		return TAG;
	}

	public void OnBackButtonClick()
	{
		AnalyticsUtil.logMoreHelpFAQsBack();
		view.ShowHelpTopics();
	}

	@Override
	public void OnCreate() 
	{
		super.OnCreate();
		
	}
	
	@Override
	public void OnDestroy() {
		this.view = null;
		this.faqList = null;
		this.mSelectedFaqDto = null;
		super.OnDestroy();
	}
	
	/**
	 * Position is an index into the flat faqList in DAO order, not into a section.
	 */
	public void OnFAQListItemClick(int position) 
	{
		FaqLookUpDTO selectedFaqDto = (FaqLookUpDTO) faqList.GetItem(position);
		mSelectedFaqDto = selectedFaqDto;
		this.view.ShowFAQListItem(selectedFaqDto);
	}

	/**
	 * Continue is added first and Go back second. The content is rendered as HTML, and the
	 * marketing logo is shown.
	 */
	public void OnFDALinkClick() 
	{
		AnalyticsUtil.logAddMedSafetyAttestationFDANumClick();
		String title = GetString("FDALink_popup_title");
		String content = GetString("FDALink_popup_description");
		IStringList buttonLabelList = mMobilePlatformFactory.CreateStringList();
		buttonLabelList.AddItem(GetString("LBL_CONTINUE"));
		buttonLabelList.AddItem(GetString("global_label_goback"));
		IDialogAttributes dialogAttribute = mMobilePlatformFactory
				.CreateDialogAttributes(title, content, buttonLabelList);
		dialogAttribute.setTitleAlignment(2);
		dialogAttribute.setTextAlignment(1);
		dialogAttribute.SetLogoToBeVisible(true);
		dialogAttribute.setContentTypeToHtml(true);
		String logoImageName = GetString("app_logo_marketing_screen");
		dialogAttribute.SetLogoImageName(logoImageName);
		this.view.ShowOutSideAppDisclaimerContentPopup(dialogAttribute);

	}
	
	public void OnOutSideAppDisclaimerPopupContinueButtonClick() {
		AnalyticsUtil.logAddMedSafetyAttestationFDAWebClick();
		this.view
				.ShowFDAWebpage("https://www.fda.gov/safety/medwatch-fda-safety-information-and-adverse-event-reporting-program");
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		faqList=daoFactory.getFaqListLookUpDAO().Read(null, false);
		this.view.ShowFAQList(PrepareFaqData());
	}
	
	/**
	 * Groups rows by category in order of first appearance, with a linear search over the sections
	 * built so far. For example, rows with categories 2, 1, 2 give two sections: category 2 with
	 * the first and third rows, then category 1 with the second. An empty faqList gives an empty
	 * list.
	 */
	public IWDObjectList PrepareFaqData() 
	{
		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		IWDObjectList faqSectionList = mMobilePlatformFactory.CreateWDObjectList();

		for (int i=0;i<faqList.Count();i++) 
		{
			FaqLookUpDTO faqLookUpDTO = (FaqLookUpDTO) faqList.GetItem(i);
			boolean entryExist = false;

			for (int j=0;j<faqSectionList.Count() && !entryExist;j++) 
			{
				FaqSectionModel faqSectionItem = (FaqSectionModel) faqSectionList.GetItem(j);
				// Both ints are compared through their string forms, which match exactly when the
				// ints are equal.
				if (stringService.IsEqual(stringService.GetStringValueOfInt(faqSectionItem.CategoryId),stringService.GetStringValueOfInt(faqLookUpDTO.Category))) 
				{
					faqSectionItem.fAQItems.AddItem(faqLookUpDTO);
					entryExist = true;
				}
			}

			if (!entryExist) 
			{
				IWDObjectList faqItemList = mMobilePlatformFactory.CreateWDObjectList();
				faqItemList.AddItem(faqLookUpDTO);
				// Each new section takes its id and name from the first row seen in that category.
				faqSectionList.AddItem(new FaqSectionModel(faqLookUpDTO.Category,faqLookUpDTO.CategoryName,faqItemList));
			}
		}
		return faqSectionList;
	}

}
