/*
 * Loads one day's medication administration entries and passes the load events on to a listener
 * list supplied by its creator. Invalidate empties the current entry model, builds a new one and
 * asks the query enricher to load the day range, passing this object as the listener. Each
 * DiabetesElogEntry delivered is wrapped in an ElogEntryItem, and the two are tagged to each
 * other. The item goes into the entry model only when its type id is 2, and it is then forwarded
 * to every listener. modelReady is false while a load or an update is in progress and true after
 * the end event or an empty result.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;

public class MedAdministrationDayModel implements IListModelChangeListener
{
    public static final String CLASS_NAME = "ElogEntryDayModel";

    /**
     * The caller owns this list; events are forwarded to its listeners in list order.
     */
    private final IWDObjectList listModelChangeListeners;
    private final DiabetesQueryEnricher queryEnricher;
    private MedAdministrationEntryModel entryModel;
    private final IDateTime elogEntryDay;
    private final IDateTime endDateTime;
    private boolean modelReady;

    public MedAdministrationDayModel(IDateTime elogEntryDay, IDateTime endElogEntryDay, IWDObjectList listModelChangeListeners)
    {
        this.elogEntryDay = elogEntryDay;
        this.endDateTime = endElogEntryDay;
        this.listModelChangeListeners = listModelChangeListeners;
        this.queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        // The entry model is built here as well as in Invalidate, so
        // GetMedAdministrationEntryModel never returns null.
        createEntryModel();
    }

    private void createEntryModel()
    {
        this.entryModel = new MedAdministrationEntryModel(elogEntryDay);
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    public IDateTime getElogEntryDay()
    {
        return elogEntryDay;
    }

    public MedAdministrationEntryModel GetMedAdministrationEntryModel()
    {
        return entryModel;
    }

    public void Invalidate()
    {
        // ClearModel gives the old model new, empty lists before it is replaced, so a caller still
        // holding the old model sees it empty and receives no new entries through it.
        entryModel.ClearModel();
        createEntryModel();
        // This object is passed as the listener, so the results come back through the On methods
        // below.
        queryEnricher.LoadMedEntryDayModel(elogEntryDay, endDateTime, this);
    }

    @Override
    public boolean IsModelReady()
    {
        return modelReady;
    }

    @Override
    public void OnAddListModelObject(IWDObject object)
    {
        DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry) object;
        ElogEntryItem elogEntryItem = PrepareElogEntryItemForDiabetesElogEntry(diabetesElogEntry);
        // The two-way tag lets OnUpdateAddListModelObject find this item again from the same
        // domain entry.
        diabetesElogEntry.SetTaggedObject(elogEntryItem);
        elogEntryItem.setTaggedDMElogEntry(diabetesElogEntry);
        // Only type 2, which is set when the entry has medications, is stored; an entry with zero
        // medications is still forwarded to listeners but not kept in the entry model.
        if(elogEntryItem.getElogEntryTypeId() == 2)
        {
            entryModel.AddElogEntryItem(elogEntryItem);
        }        
        for (int iCounter = 0; iCounter < listModelChangeListeners.Count(); iCounter++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(iCounter);
            changeListener.OnAddListModelObject(elogEntryItem);
        }
    }

    @Override
    public void OnChangesBegin()
    {
        // Marks the model as not ready until OnChangesEnd or OnNoItemFound arrives.
        this.modelReady = false;
        for (int i = 0; i < listModelChangeListeners.Count(); i++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(i);
            changeListener.OnChangesBegin();
        }
    }

    @Override
    public void OnChangesEnd()
    {
        this.modelReady = true;
        for (int i = 0; i < listModelChangeListeners.Count(); i++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(i);
            changeListener.OnChangesEnd();
        }
    }

    @Override
    public void OnNoChangeMade()
    {
        // This event leaves modelReady as it was.
        for (int i = 0; i < listModelChangeListeners.Count(); i++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(i);
            changeListener.OnNoChangeMade();
        }
    }

    @Override
    public void OnNoItemFound()
    {
        // An empty result also counts as ready, so waiting views are not held back.
        this.modelReady = true;
        for (int i = 0; i < listModelChangeListeners.Count(); i++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(i);
            changeListener.OnNoItemFound();
        }
    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject object)
    {
        this.modelReady = false;
        DiabetesElogEntry diabetesElogEntry = (DiabetesElogEntry) object;
        // This relies on the tag set in OnAddListModelObject; an entry that was never added here
        // has no tagged item, and the Reset call fails.
        ElogEntryItem oldEntryItem = (ElogEntryItem) diabetesElogEntry.GetTaggedObject();
        oldEntryItem.Reset();
        oldEntryItem.setTaggedDMElogEntry(diabetesElogEntry);
        if(oldEntryItem.getElogEntryTypeId() == 2)
        {
            // UpdateElogEntryItem replaces the entry model's whole list with this single item.
            entryModel.UpdateElogEntryItem(oldEntryItem);
        }       
        for (int i = 0; i < listModelChangeListeners.Count(); i++)
        {
            IListModelChangeListener changeListener = (IListModelChangeListener) listModelChangeListeners.GetItem(i);
            changeListener.OnAddListModelObject(oldEntryItem);
        }
        // Sets modelReady back to true and sends the end event to every listener after the update
        // has been forwarded as an add.
        OnChangesEnd();
    }

    public ElogEntryItem PrepareElogEntryItemForDiabetesElogEntry(DiabetesElogEntry diabetesElogEntry)
    {
        ElogEntryItem entry = new ElogEntryItem();
        entry.setTaggedDMElogEntry(diabetesElogEntry);
        entry.setEntryId(diabetesElogEntry.GetEntryId());
        entry.setActivityTypeId(diabetesElogEntry.GetActivityTypeId());
        // Type 2 is set only when the medication count is above zero; otherwise the item keeps
        // whatever type id ElogEntryItem gives it by default.
        if(diabetesElogEntry.GetMedicationCount() > 0)
        {
            entry.setElogEntryTypeId(2);
        }
        return entry;
    }
}
