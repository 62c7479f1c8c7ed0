/*
 * Lists the meters a user can order during onboarding. On view load it reads the stored category
 * list, takes the device list of the first category whose type is 1, and hands a new list of those
 * devices to the view. Skipping defers to the shared onboarding flow manager, which decides
 * whether to move to the next step.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.views.ISelectMeterToOrderView;

public class SelectMeterToOrderController extends Presenter {
    public static final String TAG = "SelectMeterToOrderController";

    private ISelectMeterToOrderView view;
    private DataAccessObjectFactory dataAccessObjectFactory;

    public SelectMeterToOrderController(final ISelectMeterToOrderView view) {
        super(view);
        this.view = view;
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        view = null;
        dataAccessObjectFactory = null;
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        view.ShowAvailableDevicesList(PrepareDeviceDetailsList());

    }

    public void OnSkipButtonClick(){
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        // Navigation happens only when skipPairedMeter returns true; otherwise the screen stays
        // where it is.
        boolean currentView =   onboardingFlowManager.skipPairedMeter();
        if (currentView){
            onboardingFlowManager.NavigateToNextStep();
        }
    }

    public IWDObjectList PrepareDeviceDetailsList(){
        CategoryListLookUpDAO categoryListLookUpDAO = dataAccessObjectFactory.getCategoryListLookUpDAO();
        IWDObjectList categoryListLookUpDTO = categoryListLookUpDAO.Read(null, false);
       // Starts as an empty list, so if no category has type 1 the method returns an empty list.
       IWDObjectList deviceList = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList availableDeviceDetailsList = mMobilePlatformFactory.CreateWDObjectList();

        for (int categoryListIndex = 0; categoryListIndex < categoryListLookUpDTO.Count(); categoryListIndex++) {
            CategoryLookUpDTO categoryLookUpDTO = (CategoryLookUpDTO) categoryListLookUpDTO.GetItem(categoryListIndex);
            // category type 1 holds the meters
            if ( 1 == categoryLookUpDTO.CategoryType) {
                deviceList = categoryLookUpDTO.DeviceList;
                break;
            }
        }

        // The same DeviceDTO objects are added to a fresh list, so the view gets its own list
        // holding the category's items.
        for (int deviceListIndex = 0; deviceListIndex < deviceList.Count(); deviceListIndex++) {
            DeviceDTO deviceDTO = (DeviceDTO) deviceList.GetItem(deviceListIndex);
            availableDeviceDetailsList.AddItem(deviceDTO);
        }


        return availableDeviceDetailsList;
    }
}
