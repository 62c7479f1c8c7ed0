/*
 * Caches one MedAdministrationDayModel per UTC calendar day, keyed by the date formatted as
 * MM/dd/yyyy in UTC, and hands the collection's listener list to every day model it creates.
 * LoadMedAdministrationModel creates or reuses a day model and refreshes it,
 * GetMedAdministrationDayModel looks one up without creating it, and Invalidate refreshes every
 * cached day. When the last listener is removed the cache is emptied, so lookups return null until
 * a day is loaded again.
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

public class MedEntryDayModelCollection {

	private final IStringWDObjectDictionary	dayModels;

	private final IFormatDataType			dateFormatter;

	private final IWDObjectList				listeners;

	public MedEntryDayModelCollection() {
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		this.dayModels = platformFactory.CreateStringWDObjectDictionary();
		this.dateFormatter = platformFactory.CreateFormatDataType();
		this.listeners = platformFactory.CreateWDObjectList();
	}

	private void clear() {
		this.dayModels.RemoveAll();
	}

	/**
	 * Register listeners.
	 * 
	 * @param listener
	 *            {@link IListModelChangeListener}
	 */
	public void AddListModelChangeListener(IListModelChangeListener listener) {
		// A listener already in the list is not added again, so registering the same listener
		// twice keeps a single entry.
		int indexOfObject = this.listeners.IndexOfObject(listener);
		if (indexOfObject == -1) {
			this.listeners.AddItem(listener);
		}
	}

	/**
	 * Retrieves the {@link MedAdministrationDayModel} for a specific date.
	 * 
	 * @param dateTime
	 *            {@link IDateTime}, all data for the day represented by the given date and provided by this
	 *            day model is in UTC timezone.
	 * @return MedAdministrationDayModel. {@link MedAdministrationDayModel}
	 */
	public MedAdministrationDayModel GetMedAdministrationDayModel(IDateTime dateTime) {
		// Two times on the same UTC day give the same key even if they fall on different local
		// days; a day never loaded returns null here.
		String dateKey = this.dateFormatter.FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
		MedAdministrationDayModel medAdminDayModel = (MedAdministrationDayModel) this.dayModels.GetItem(dateKey);
		return medAdminDayModel;
	}

	public void Invalidate() {
		IStringList keys = this.dayModels.GetKeys();
		for (int index = 0; index < keys.Count(); index++) {
			MedAdministrationDayModel editModel = (MedAdministrationDayModel) this.dayModels.GetItem(keys.GetItem(index));
			editModel.Invalidate();
		}
	}

	public void LoadMedAdministrationModel(IDateTime day, IDateTime currentUtcTime) {
		String dateKey = this.dateFormatter.FormatDateTime(day, "MM/dd/yyyy", "UTC", 0);
		MedAdministrationDayModel medAdminDayModel = (MedAdministrationDayModel) this.dayModels.GetItem(dateKey);
		if (medAdminDayModel == null) {
			// The collection's own listener list is passed to each new day model.
			medAdminDayModel = new MedAdministrationDayModel(day, currentUtcTime, this.listeners);
			this.dayModels.AddItem(dateKey, medAdminDayModel);
		}
		// Runs for both new and cached entries, so loading a day that is already cached refreshes
		// it again.
		medAdminDayModel.Invalidate();
	}

	/**
	 * Unregister listeners.
	 * 
	 * @param listener
	 *            {@link IListModelChangeListener}
	 */
	public void RemoveListModelChangeListener(IListModelChangeListener listener) {
		this.listeners.Remove(listener);
		// Emptying the list also drops every cached day model; this check runs even if the removed
		// listener was never registered.
		if (this.listeners.Count() == 0) {
			clear();
		}
	}

}
