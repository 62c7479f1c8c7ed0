/*
 * Caches one LogBookModel per day, keyed by the start date formatted as MM/dd/yyyy in UTC. Every
 * model it creates is handed the single listener list this collection keeps. LoadLogBookModel
 * creates or reuses the model for a day and then invalidates it, GetLogBookModel looks it up by
 * the same key, and removing the last listener empties the cache.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;

public class LogBookModelCollection
{
    /**
     * Keyed by UTC day string, so two start dates on the same UTC day share one model.
     */
    private final IStringWDObjectDictionary modelsByDate;
    private final IFormatDataType dateFormatter;
    /**
     * Each model built in LoadLogBookModel is handed this same list object.
     */
    private final IWDObjectList listModelChangeListeners;    

    public LogBookModelCollection()
    {
        IPlatformFactory factory = PlatformFactoryLocator.GetPlatformFactory();
        modelsByDate = factory.CreateStringWDObjectDictionary();
        dateFormatter = factory.CreateFormatDataType();
        listModelChangeListeners = factory.CreateWDObjectList();

    }

    public void AddListModelChangeListener(IListModelChangeListener newListener)
    {
        // A result of -1 means the listener is absent, so each listener is stored at most once.
        if (this.listModelChangeListeners.IndexOfObject(newListener) == -1)
        {
            this.listModelChangeListeners.AddItem(newListener);
        }

    }

    public void Flush()
    {
        modelsByDate.RemoveAll();
    }

    public LogBookModel GetLogBookModel(IDateTime date)
    {
        // Format and zone must match LoadLogBookModel, otherwise the lookup key differs and the
        // result is null.
        String dateFormat = "MM/dd/yyyy";
        String dateString = this.dateFormatter.FormatDateTime(date, dateFormat, "UTC", 0);
        return (LogBookModel) modelsByDate.GetItem(dateString);
    }

    public void Invalidate()
    {
        IStringList keys = modelsByDate.GetKeys();
        for (int iCounter = 0; iCounter < keys.Count(); iCounter++)
        {
            LogBookModel logBookModel = (LogBookModel) modelsByDate.GetItem(keys.GetItem(iCounter));
            logBookModel.Invalidate();
        }
    }

    public void LoadLogBookModel(IDateTime startDate, IDateTime endDate)
    {
        String dateFormat = "MM/dd/yyyy";
        String dateString = this.dateFormatter.FormatDateTime(startDate, dateFormat, "UTC", 0);

        LogBookModel logBookModel = (LogBookModel) modelsByDate.GetItem(dateString);
        // Only the first load for a day builds a model, so the endDate of a later call for the
        // same day is not used by the cached model.
        if (logBookModel == null)
        {
            logBookModel = new LogBookModel(startDate, endDate, listModelChangeListeners);
            modelsByDate.AddItem(dateString, logBookModel);
        }

        // Invalidation runs for new and cached models alike, so every load starts a refresh.
        logBookModel.Invalidate();
    }

    public void RemoveListModelChangeListener(IListModelChangeListener listener)
    {
        listModelChangeListeners.Remove(listener);
        // When the last listener is removed, all cached models are dropped and the next load
        // builds fresh ones.
        if (listModelChangeListeners.Count() == 0)
        {
            Flush();
        }
    }

}
