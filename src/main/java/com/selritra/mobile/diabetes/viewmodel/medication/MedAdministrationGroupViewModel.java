/*
 * Groups the med administration view models for one scheduled slot under a fixed title. Adding any
 * view model hides the add-medication option, and nothing here shows it again. isUpdated reports a
 * change if any member reports one.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class MedAdministrationGroupViewModel implements IWDObject
{
    private static final String CLASS_NAME = "MedAdministrationGroupViewModel";

    private final int taggedScheduledSlot;
    private final String title;
    private final IWDObjectList medAdministrationViewModelList;
    /**
     * Starts true and only ever turns false, on the first add.
     */
    private boolean addMedicationVisible = true;

    public MedAdministrationGroupViewModel(int scheduledSlot)
    {
        taggedScheduledSlot = scheduledSlot;
        title = prepareTitle(scheduledSlot);
        // The field is final, but getMedAdministrationViewModelList returns this same list, so
        // items added directly through it leave addMedicationVisible unchanged.
        medAdministrationViewModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    }

    public void addMedAdministrationViewModel(MedAdministrationViewModel medViewModel)
    {
        medAdministrationViewModelList.AddItem(medViewModel);
        addMedicationVisible = false;
    }

    public int getTaggedScheduledSlot()
    {
        return taggedScheduledSlot;
    }

    public String getTitle()
    {
        return title;
    }

    public IWDObjectList getMedAdministrationViewModelList()
    {
        return medAdministrationViewModelList;
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    /**
     * Maps slots 1 to 4 to fixed English titles; any other slot, such as 0 or 5, gets null, so
     * callers must handle a null title.
     */
    public static String prepareTitle(int scheduledSlot)
    {
        PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

        // Slots: 1 morning, 2 afternoon, 3 evening, 4 bedtime
        switch (scheduledSlot)
        {
            case 1:
            {
                return "Morning Medication";
            }

            case 2:
            {
                return "Afternoon Medication";
            }

            case 3:
            {
                return "Evening Medication";
            }

            case 4:
            {
                return "Bedtime Medication";
            }
        }

        return null;
    }

    public boolean shouldAddMedicationBeVisible()
    {
        return addMedicationVisible;
    }

    /**
     * Stops at the first member whose isNewOrUpdatedEntry is true; an empty group gives false.
     */
    public boolean isUpdated()
    {
        for (int i = 0; i < medAdministrationViewModelList.Count(); ++i)
        {
            MedAdministrationViewModel medAdministrationViewModel = (MedAdministrationViewModel) medAdministrationViewModelList.GetItem(i);
            if (medAdministrationViewModel.isNewOrUpdatedEntry())
                return true;
        }

        return false;
    }

}
