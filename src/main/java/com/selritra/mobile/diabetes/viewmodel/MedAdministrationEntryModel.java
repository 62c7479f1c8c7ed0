/*
 * Keeps a day's medication administration entry and builds the groups shown for it from that
 * entry's medication list. Only items with type id 2 are stored, and only the first one is read.
 * GetDiabetesElogEntryForMedAdministrations returns that stored entry flagged for editing, or
 * creates a new entry for the patient with activity type 31, timed on the selected day at the
 * current time of day. GetMedAdminDisplayableGroupList creates the MedAdminDayService, so it must
 * run before GetMedPrescriptionList or GetUnScheduledMedList.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.medication.MedAdminDayService;
import com.selritra.mobile.diabetes.medication.MedAdminDisplayableGroup;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

public class MedAdministrationEntryModel extends AbstractMedEntryTypeModel
{
    public static final String CLASS_NAME = "MedAdministrationEntryModel";
    /**
     * ClearModel replaces this list object with a new one instead of emptying it, so a list
     * reference taken earlier stops showing later changes.
     */
    public IWDObjectList mElogEntryItemList;
    private IWDObjectList medAdminDisplayableGroups;
    MedAdminDayService medAdminDayService;
    /**
     * Maps label ids 1 to 6 to activity types; any other label falls back to 31 in
     * GetActivityTypeForLabelId.
     */
    private final IIntIntDictionary labelIdToActivityType;

    private final IDateTime entryDay;

    public MedAdministrationEntryModel(IDateTime entryDay)
    {
        this.entryDay = entryDay;
        labelIdToActivityType = PlatformFactoryLocator.GetPlatformFactory().CreateIntIntDictionary();

        labelIdToActivityType.AddItem(1, 1);
        labelIdToActivityType.AddItem(2, 3);
        labelIdToActivityType.AddItem(3, 5);
        labelIdToActivityType.AddItem(4, 7);
        labelIdToActivityType.AddItem(5, 12);
        labelIdToActivityType.AddItem(6, 31);

        initLists();

    }

    @Override
    public void AddElogEntryItem(ElogEntryItem entry)
    {
        // Items of any other type are ignored without error, so callers need not check the type
        // first.
        if(entry.getElogEntryTypeId() != 2)
        {
            return;
        }
        mElogEntryItemList.AddItem(entry);
    }

    @Override
    public void ClearModel()
    {
        initLists();
    }

    @Override
    public boolean CompareEntity(Entity entity)
    {
        MedAdministrationEntryModel medEntryModel = (MedAdministrationEntryModel) entity;
        // Two models are equal when their entry days compare equal; a non-matching Entity type
        // throws ClassCastException at the cast.
        return medEntryModel.entryDay.Compare(this.entryDay);
    }

    public int GetActivityTypeForLabelId(int labelId)
    {
        int activityType = labelIdToActivityType.GetItem(labelId);
        // A lookup result of -1 is taken as a missing label: label 4 gives 7, while label 9 gives
        // 31.
        if(activityType == -1)
        {
            return 31;
        }
        return activityType;

    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    public DiabetesElogEntry GetDiabetesElogEntryForMedAdministrations()
    {
        DiabetesElogEntry diabetesElogEntry = null;
        if (mElogEntryItemList.Count() > 0)
        {
            // Only the first stored item is used; after UpdateElogEntryItem the list holds at most
            // that one item.
            ElogEntryItem elogEntryItem = (ElogEntryItem) mElogEntryItemList.GetItem(0);
            diabetesElogEntry = elogEntryItem.getTaggedDMElogEntry();
            // Only the existing entry is flagged for editing; the newly created entry in the other
            // branch is not flagged.
            diabetesElogEntry.SetEditEntry(true);
        }
        else
        {
            DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher();
            // The patient id comes from the query enricher, and the time comes from
            // getObservationDateTime, which uses the selected day and the current time of day.
            diabetesElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
                    getObservationDateTime(), queryEnricher.GetPatient().PatientId, 1);
            // The same 31 is the fallback activity type for unknown labels in
            // GetActivityTypeForLabelId.
            diabetesElogEntry.SetActivityTypeId(31);
        }
        return diabetesElogEntry;
    }

    public MedAdminDisplayableGroup GetMedAdminDisplayableGroup(int idGroup)
    {
        // A linear search returns the first group whose label id matches, or null if none does,
        // which is also the result after ClearModel until the groups are rebuilt.
        for (int index = 0; index < medAdminDisplayableGroups.Count(); index++)
        {
            MedAdminDisplayableGroup medAdminDisplayableGroup = (MedAdminDisplayableGroup) medAdminDisplayableGroups.GetItem(index);
            if (medAdminDisplayableGroup.GetLabelId() == idGroup)
            {
                return medAdminDisplayableGroup;
            }
        }
        return null;
    }

    public IWDObjectList GetMedAdminDisplayableGroupList()
    {
        DiabetesElogEntry diabetesElogEntry = null;
        IEntityList medicationList = null;
        if (mElogEntryItemList.Count() > 0)
        {
            ElogEntryItem elogEntryItem = (ElogEntryItem) mElogEntryItemList.GetItem(0);
            diabetesElogEntry = elogEntryItem.getTaggedDMElogEntry();
            // With no stored entry, the service is built with a null medication list.
            medicationList = diabetesElogEntry.GetMedicationList();
        }
        // The service and the group list are rebuilt on every call, replacing those from earlier
        // calls.
        medAdminDayService = new MedAdminDayService(medicationList, entryDay);
        medAdminDisplayableGroups = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
        medAdminDayService.LoadMedAdminDisplayableListTo(medAdminDisplayableGroups);
        MedAdminDisplayableGroup.SortDisplayablegroupListBasedOnLabelId(medAdminDisplayableGroups);
        return medAdminDisplayableGroups;
    }

    public IEntityList GetMedPrescriptionList()
    {
        // medAdminDayService is assigned only in GetMedAdminDisplayableGroupList, so that method
        // must have run first; the same holds for GetUnScheduledMedList.
        return medAdminDayService.GetMedPrescriptionList();
    }

    public IWDObjectList GetUnScheduledMedList()
    {
        return medAdminDayService.GetUnScheduledMedList();
    }

    private void initLists()
    {
        mElogEntryItemList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
        medAdminDisplayableGroups = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    }
    
    private IDateTime getObservationDateTime()
    {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        // Shifts entryDay by the user's time zone offset: with an offset of -300 minutes it
        // subtracts -18,000,000 ms, moving midnight UTC to 05:00 UTC. The next call then adds the
        // current seconds of the day, for example 37,800 s at 10:30.
        long selected12amInUserTimeZone = LogBookDateAdjuster.Get12amOfDateTimeInUserTimeZone(entryDay, platformFactory);
        IDateTime observationDateTime = LogBookDateAdjuster.CreateObservationDateTimeForSelectedDateTime(selected12amInUserTimeZone, platformFactory);
        return observationDateTime;
    }

    @Override
    public void UpdateElogEntryItem(ElogEntryItem newEntryItem)
    {
        // Replace-all semantics: afterwards the list holds only the new item, or nothing if its
        // type id is not 2.
        this.ClearModel();
        this.AddElogEntryItem(newEntryItem);
    }

}
