/*
 * Builds the list of entry types shown in the elog add-entry menu and routes a tap on a row to the
 * matching screen. OnViewLoaded fills two parallel structures: menuItems holds the MenuItemModel
 * rows handed to the view, and itemTypes maps each row's position to one of the ITEM_ constants.
 * Which rows appear depends on the platform factory's application type and on feature flags.
 * OnElogMenuItemClick reads the type back from itemTypes by position, logs an analytics event
 * picked by source, and calls the navigation bar presenter obtained from the view. The constructor
 * runs OnCreate, so both collections exist before OnViewLoaded, and the view can be used only
 * until OnDestroy clears it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MenuItemModel;
import com.selritra.mobile.diabetes.views.IElogMenuView;

/**
 * Controller for the Elog Menu.
 */
public class ElogMenuController extends Presenter {

    public static final String TAG = "ElogMenuController";
    /**
     * Set once by the constructor. The value 1 selects the logbook analytics calls in
     * OnElogMenuItemClick and any other value selects the home ones; it is also passed on to
     * OnInsulinEntryItemClick.
     */
    private final int source;

    //Item Types
    private static final int ITEM_MEDICATION = 1;
    private static final int ITEM_BG = 2;
    private static final int ITEM_FOOD = 3;
    private static final int ITEM_INSULIN = 4;
    private static final int ITEM_BP = 5;
    private static final int ITEM_ACTIVITY = 6;
    private static final int ITEM_SLEEP = 7;
    private static final int ITEM_WEIGHT = 8;
    private static final int ITEM_UNUSED_9 = 9;
    private static final int ITEM_UNUSED_10 = 10;
    private static final int ITEM_JOURNAL = 11;
    private static final int ITEM_MOOD = 12;
    private static final int ITEM_ANXIETY = 13;
    /**
     * Set to null in OnDestroy. OnViewLoaded and OnElogMenuItemClick dereference it, so they must
     * not run after that.
     */
    private IElogMenuView elogMenuView;
    /**
     * Rows shown by the view, in display order. A row's index here is the position
     * OnElogMenuItemClick receives.
     */
    private IWDObjectList menuItems;
    /**
     * Maps a row index in menuItems to that row's ITEM_ constant; addMenuItem writes to it.
     */
    private IIntIntDictionary itemTypes;

    private BaseController mController;

    /**
     * Instantiates a new Elog menu controller.
     *
     * @param elogMenuView the elog menu view
     * @param src the source from where are we called
     */
    public ElogMenuController(IElogMenuView elogMenuView, int src,
		    BaseController mController) { //source parameter is used to log appropriate analytic events
	    super(elogMenuView);
	    this.elogMenuView = elogMenuView;
		 this.source = src;
		 this.mController = mController;
	    // Runs OnCreate from the constructor so that menuItems and itemTypes exist before any
	    // OnViewLoaded call.
	    OnCreate();
    }

    /**
     * Appends a row and records its type under the row's index. Example: with three rows present,
     * the next call stores the type under key 3, and the new row becomes index 3.
     */
    private void addMenuItem(IWDObject method,int type){
	        // The type is recorded before the append because Count() read afterwards would be one
	        // too high.
	        itemTypes.AddItem(menuItems.Count(),type);
	        menuItems.AddItem(method);
    }

    @Override
    public String GetClassName() {
        // Returns the same literal as TAG.
        return "ElogMenuController";
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Each call replaces both collections with new, empty ones.
        menuItems = mMobilePlatformFactory.CreateWDObjectList();
        itemTypes = mMobilePlatformFactory.CreateIntIntDictionary();
    }

    @Override
    public void OnDestroy() {
        // Drops the view reference before the base teardown, so no view call may follow.
        elogMenuView = null;
        super.OnDestroy();
    }

    /**
     * On  elog menu item click.
     * @param position the index of the elog menu item in the menuItems list
     */
    public void OnElogMenuItemClick(int position) {
        // The navigation bar's presenter is cast to NavigationBarController; every item's action
        // is a call on it.
        NavigationBarController navigationBarController = (NavigationBarController) elogMenuView.GetNavigationBar().GetPresenter();
        // With no presenter attached, the tap is ignored and no analytics event is logged.
        if (null != navigationBarController) {
	        // source 1 means the menu was opened from the logbook
	        switch (itemTypes.GetItem(position)){
		        case ITEM_JOURNAL:
			        AnalyticsUtil.logJournalEntryFromFAb();
			        navigationBarController.OnJournalEntryItemClick();
			        break;
		        case ITEM_ACTIVITY:
			        if( source == 1) {
				        AnalyticsUtil.logLogbookFABAddActivityEntryClick();
			        } else {
				        AnalyticsUtil.logHomeFABACTAddEntry();
			        }		        	        	
			        navigationBarController.ShowExerciseView(false);
			        break;
		        case ITEM_ANXIETY:
			        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAnxietyEntryClick();
			        } else {
					        AnalyticsUtil.logHomeFABAnxietyEntry();
		        	}
			        // Mood and anxiety go through the same navigation call: anxiety passes 2 here
			        // and mood passes 1 below.
			        navigationBarController.OnMoodAnxietyItemClick(2);
			        break;
		        case ITEM_BG:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddBGEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABBGAddEntry();
			        }
			        navigationBarController.OnAddEntryItemClick();
			        break;
		        case ITEM_BP:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddBPEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABBPAddEntry();
			        }
			        navigationBarController.OnBPEntryItemClick();
			        break;
		        case ITEM_FOOD:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddFoodEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABFoodAddEntry();
			        }
			        navigationBarController.ShowFoodDiaryView();
			        break;
		        case ITEM_INSULIN:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddBolusInsulinEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABBOINAddEntry();
				        }
			        // The insulin case is the only one that hands source to the navigation
			        // controller.
			        navigationBarController.OnInsulinEntryItemClick(source);
			        break;
		        case ITEM_MEDICATION:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddMedEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABMedAddEntry();
				        }
			        navigationBarController.NavigateToRecordMedicationView(null,0,false);
			        break;
		        case ITEM_MOOD:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABMoodEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABMoodEntry();
				        }
			        navigationBarController.OnMoodAnxietyItemClick(1);
			        break;
		        case ITEM_SLEEP:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddSleepEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABSLPAddEntry();
				        }
			        navigationBarController.NavigateToSleepView(false);
			        break;
		        case ITEM_WEIGHT:
				        if (source == 1) {
					        AnalyticsUtil.logLogbookFABAddWeightEntryClick();
				        } else {
					        AnalyticsUtil.logHomeFABWTAddEntry();
				        }

						/**
						 * Elog Entry from elog menu
						 */
				        navigationBarController.SetIsFromLogBookStatus(false);
				        navigationBarController.SetLogBookIdentifier(null);
				        // Both logbook fields on the shared navigation controller are reset first,
				        // so no logbook state set on it earlier reaches the weight entry opened
				        // here.
				        navigationBarController.OnWeightEntryItemClick();
			        break;
	        }
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Clears rows from an earlier load so that each load rebuilds the list from scratch.
        menuItems.RemoveAll();

	    // Every application type except 6 starts with medication, an optional BG row and food. The
	    // branches for types 3 and 7 below clear these again and add their own.
	    if(mMobilePlatformFactory.GetApplicationType()!= 6)
	    {	
	    	addMenuItem(new MenuItemModel(GetString("global_label_MEDICATION"),"elog_menu_meds_icon"),ITEM_MEDICATION);
	    	if(AppSupportResource.isFeatureEnabled(1028))
	    		{
	    			addMenuItem(new MenuItemModel(GetString("global_label_BG"),"elog_menu_bg_icon"),ITEM_BG);
	    		}
		    addMenuItem(new MenuItemModel(GetString("global_label_FOOD"),"elog_menu_food_icon"),ITEM_FOOD);
	    }

		// The enricher supplies the patient record and whether a short-acting insulin medication
		// is available; both feed the conditions below.
		DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator. GetDiabetesQueryEnricherFactory(). GetDiabetesQueryEnricher();
	    PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
	    
	    // Types 2 and 7 are left out here. Their branches below add an insulin row under the same
	    // feature and medication checks.
	    if(mMobilePlatformFactory.GetApplicationType()!= 7 && AppSupportResource.isFeatureEnabled(1065)
	    		&& queryEnricher.IsShortActingInsulinMedAvailable() && mMobilePlatformFactory.GetApplicationType()!=2){
	    		addMenuItem(new MenuItemModel(GetString("global_label_INSULIN"),"elog_menu_insulin_icon"),ITEM_INSULIN);
	    }
	    
	    // Exactly one of the following branches runs. Types 2, 5 and 4 and the final else append
	    // after the rows added above, while types 3 and 7 start over.
	    if (mMobilePlatformFactory.GetApplicationType() == 2) {
			if (AppSupportResource.isFeatureEnabled(1065) && queryEnricher.IsShortActingInsulinMedAvailable()) {
				// This row keeps ITEM_INSULIN, so tapping it opens the same insulin entry as the
				// plain insulin row.
				addMenuItem(new MenuItemModel(GetString("global_label_BASAL_INSULIN"),"elog_menu_insulin_icon"),ITEM_INSULIN);
			}
		    if (AppSupportResource.isFeatureEnabled(54)){
		    	addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"),"elog_menu_sleep_icon"),ITEM_SLEEP);
		    }
		    addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
		    if (AppSupportResource.isFeatureEnabled(1001)) {
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
		    }
		    if (AppSupportResource.isFeatureEnabled(1002)) {
				addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
		    }
	    }
	    
	    else if (mMobilePlatformFactory.GetApplicationType() == 5)
	    {

	    	// Type 5 adds the same sleep, activity, BP and weight rows as type 2, without the
	    	// insulin row.
	    	if (AppSupportResource.isFeatureEnabled(54)){
		    	addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"),"elog_menu_sleep_icon"),ITEM_SLEEP);
		    }
		    addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
		    if (AppSupportResource.isFeatureEnabled(1001)){
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
		    }
		    if (AppSupportResource.isFeatureEnabled(1002)){
				addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
		    }
	    }
	    
	    else if (mMobilePlatformFactory.GetApplicationType() == 6)
	    {
		    // Type 6 builds its whole list here, since the opening block was skipped for it, and
		    // it uses the fab-suffixed icon names.
		    if (AppSupportResource.isFeatureEnabled(1002)){
				addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_fab_icon"),ITEM_WEIGHT);
		    }
		    addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_fab_icon"),ITEM_ACTIVITY);
		    addMenuItem(new MenuItemModel(GetString("global_label_FOOD"),"elog_menu_food_fab_icon"),ITEM_FOOD);
		    if (AppSupportResource.isFeatureEnabled(54)){
		    	addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"),"elog_menu_sleep_fab_icon"),ITEM_SLEEP);
			}
	        addMenuItem(new MenuItemModel(GetString("global_label_MEDS"),"elog_menu_meds_fab_icon"),ITEM_MEDICATION);
		       if (AppSupportResource.isFeatureEnabled(1001)){
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_fab_icon"),ITEM_BP);
		    }
	        if (AppSupportResource.isFeatureEnabled(1028))
		       {
			        addMenuItem(new MenuItemModel(GetString("global_label_BG"),"elog_menu_bg_fab_icon"),ITEM_BG);
		       }
	    }  
        else if (mMobilePlatformFactory.GetApplicationType() == 3) {
			// Discards the rows added before the branches, including any insulin row, so type 3
			// gets only the order defined here; insulin, when allowed, ends up last.
			menuItems.RemoveAll();

	        if (AppSupportResource.isFeatureEnabled(54)){
		    addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"),"elog_menu_sleep_icon"),ITEM_SLEEP);
	        }
	        if (AppSupportResource.isFeatureEnabled(1002)){
			addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
	        }
	        
			if (AppSupportResource.isFeatureEnabled(1001)) {
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
			}
			if (AppSupportResource.isFeatureEnabled(1028)) {
				addMenuItem(new MenuItemModel(GetString("global_label_BG"),"elog_menu_bg_icon"),ITEM_BG);
			}			
			addMenuItem(new MenuItemModel(GetString("global_label_MEDS"), "elog_menu_meds_icon"), ITEM_MEDICATION);
			addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
			addMenuItem(new MenuItemModel(GetString("global_label_FOOD"), "elog_menu_food_icon"), ITEM_FOOD);
			if(AppSupportResource.isFeatureEnabled(1065) && queryEnricher.IsShortActingInsulinMedAvailable()){
				addMenuItem(new MenuItemModel(GetString("global_label_INSULIN"), "elog_menu_insulin_icon"), ITEM_INSULIN);
			}
		}
 		else if (mMobilePlatformFactory.GetApplicationType() == 7) {
            // Type 7 also starts from an empty list. It is the only type that checks the patient
            // record, leaving out BG when IsInsulinPumpEnabled equals 1, and it adds journal, mood
            // and anxiety rows when mental well-being is enabled for the account.
            menuItems.RemoveAll();
            
	        if (AppSupportResource.isFeatureEnabled(54)){
		    addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"), "elog_menu_sleep_icon"), ITEM_SLEEP);
	        }
	        if (AppSupportResource.isFeatureEnabled(1002)) {
			addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
		    }
		    if (AppSupportResource.isFeatureEnabled(1001)) {
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
		    }
			if (AppSupportResource.isFeatureEnabled(1065) && queryEnricher.IsShortActingInsulinMedAvailable() && mMobilePlatformFactory.GetApplicationType() != 2) {
				addMenuItem(new MenuItemModel(GetString("global_label_INSULIN"),"elog_menu_insulin_icon"),ITEM_INSULIN);
			}
		    if (AppSupportResource.isFeatureEnabled(1028) && patientLookUpDTO.IsInsulinPumpEnabled != 1) {
				addMenuItem(new MenuItemModel(GetString("global_label_BG"),"elog_menu_bg_icon"), ITEM_BG);
		    }	
		    addMenuItem(new MenuItemModel(GetString("global_label_MEDS"), "elog_menu_meds_icon"), ITEM_MEDICATION);
		    addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
		    addMenuItem(new MenuItemModel(GetString("global_label_FOOD"), "elog_menu_food_icon"), ITEM_FOOD);
            if(AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()) {
			    addMenuItem(new MenuItemModel(GetString("LBL_JOURNAL"), "elog_menu_journal_icon"), ITEM_JOURNAL);
			    addMenuItem(new MenuItemModel(GetString("LBL_MOOD"), "elog_menu_mood_icon"), ITEM_MOOD);
			    addMenuItem(new MenuItemModel(GetString("anxiety_label"), "elog_menu_anxiety_icon"), ITEM_ANXIETY);
            }					
		}
        else if (mMobilePlatformFactory.GetApplicationType()==4){
        	// Type 4 adds sleep, activity, BP and weight, in the same order as type 5, after the
        	// opening rows.
        	if (AppSupportResource.isFeatureEnabled(54))
        	{
        		addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"), "elog_menu_sleep_icon"), ITEM_SLEEP);
        	}
        	addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
        	if (AppSupportResource.isFeatureEnabled(1001))
        	{
    			addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
        	}
        	if(AppSupportResource.isFeatureEnabled(1002))
        	{
        		addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
        	}
        }
        
		else {
			// Any other application type gets activity first and sleep last.
			addMenuItem(new MenuItemModel(GetString("global_label_ACTIVITY"),"elog_menu_activity_icon"),ITEM_ACTIVITY);
			if (AppSupportResource.isFeatureEnabled(1001)) {
				addMenuItem(new MenuItemModel(GetString("global_label_BP"),"elog_menu_bp_icon"),ITEM_BP);
		    }
		    if (AppSupportResource.isFeatureEnabled(1002)) {
				addMenuItem(new MenuItemModel(GetString("MhiLifeStyleView_Weight"),"elog_menu_weight_icon"),ITEM_WEIGHT);
		    }
	        if (AppSupportResource.isFeatureEnabled(54)){
		    addMenuItem(new MenuItemModel(GetString("global_label_SLEEP"),"elog_menu_sleep_icon"),ITEM_SLEEP);
	        }
		}
	    
	    //Sets the elog menu item list in the view
	    float index = 0;
	
	    // Picks the split index passed to the view with the list. More than 12 rows gives 0, and 9
	    // to 12 rows give 4. With 7 or 8 rows the index is 3 for type 6, or for type 3 without its
	    // insulin row, and 4 otherwise. 6 or fewer rows give 3.
	    if(menuItems.Count()>6){
		    if(menuItems.Count()>8){
		    	if(menuItems.Count()>12){
		    		index=0;
		    	}else{
		    		index=4;
		    	}
		    }
		    else if(mMobilePlatformFactory.GetApplicationType() == 6 ||
	        		(mMobilePlatformFactory.GetApplicationType()== 3 
	        			&& (!AppSupportResource.isFeatureEnabled(1065) || !queryEnricher.IsShortActingInsulinMedAvailable()))){
	        	// For type 3 this condition is the negation of the one that added its insulin row,
	        	// so it holds exactly when the list ended without insulin.
	        	index=3f;	 
		    }
		    else{
		    	index=4;	
		    }
	        
	    }else{
		    index=3;
	    }
	
	    // end counts the rows after index. For example, 10 rows give index 4 and end 6, 7 rows of
	    // type 6 give index 3 and end 4, and 14 rows give index 0 and end 14.
	    float end=menuItems.Count()-index;
	    // Both values are floats, but they only ever hold whole numbers here.
	    elogMenuView.SetElogMenuList(menuItems,index,end);

    }

}
