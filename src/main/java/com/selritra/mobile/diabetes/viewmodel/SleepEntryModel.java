/*
 * Collects one day's sleep log items into lists keyed by source type and, alongside them, builds
 * one display model per item holding its hours, minutes, formatted start-to-end time range and
 * rating fields. The constructor stores the day and gets the platform factory and resource
 * provider, then initItemLists creates an empty list for each fixed key. AddElogEntryItem fills
 * both the keyed lists and the flat display list, and ClearModel empties both. GetDescription and
 * GetTotalSleepDuration sum sleepDurationInMins over one key's list; GetDescription renders the
 * sum as localized hours and zero-padded minutes.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

public class SleepEntryModel extends AbstractElogEntryTypeDayModel {

	public static final String CLASS_NAME = "SleepEntryModel";
	
	private final IPlatformFactory platformFactory;
	
	/**
	 * The day this model represents; CompareEntity treats two models as equal by comparing this
	 * value alone.
	 */
	private final IDateTime dateTime;
	
	/**
	 * Maps each source-type key to a list of LogBookItem. It is not final because ClearModel
	 * replaces it with a fresh dictionary through initItemLists.
	 */
	private IIntWDObjectDictionary itemsBySourceType;
	
	/**
	 * Flat list of SleepDisplayModel in the order items were added, across all source types;
	 * ClearModel empties it in place rather than replacing it.
	 */
	private final IWDObjectList sleepDisplayModels;
	
	private final IResourceProvider resourceProvider;
	
	public SleepEntryModel(final IDateTime dateTime) {
		this.dateTime = dateTime;
		
		// The factory must be set before initItemLists runs, because that method creates the
		// dictionary and every list through it.
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		sleepDisplayModels = platformFactory.CreateWDObjectList();
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		
		initItemLists();
	}
    /**
     * Creates the dictionary with an empty list for each of twelve fixed keys. AddElogEntryItem
     * and GetElogEntryItemList rely on a key's list already existing, and IsModelEmpty walks
     * exactly these keys.
     */
    private void initItemLists() {
        itemsBySourceType = platformFactory.CreateIntWDObjectDictionary();
        itemsBySourceType.AddItem(6, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(7, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(23, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(8, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(11, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(24, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(1, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(19, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(25, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(20, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(37, platformFactory.CreateWDObjectList());
        itemsBySourceType.AddItem(40, platformFactory.CreateWDObjectList());
    }

    /**
     * Accepts only items whose entryTypeId is 7 and ignores all others. An accepted item is
     * appended to the list for its remapped source type, and a SleepDisplayModel built from it is
     * appended to sleepDisplayModels, so both collections grow together.
     */
    @Override
    public void AddElogEntryItem(final LogBookItem item) {
        if (item.entryTypeId != 7) {
            return;
        }
        int sourceType = item.sourceType;
        int key = sourceType;
        /*source types 2 and 13 are stored under key 1*/
        if(sourceType ==  2 || sourceType == 13) {
            key = 1;
        }
        IWDObjectList lst = (IWDObjectList) itemsBySourceType.GetItem(key);
        lst.AddItem(item);

        // Duration is split into whole hours and leftover minutes, e.g. sleepDurationInMins 445
        // gives 7 and 25. The range text comes from the item's tagged Sleep entry.
        SleepDisplayModel sleepDisplayModel = new SleepDisplayModel(getSleepHours(item), getSleepMinutes(item),
                formatSleepTimeRange(item),item);
        // Rating, PAP usage, event rate and notes flag are copied from the item after
        // construction, not passed to the constructor.
        sleepDisplayModel.mSleepRating = item.sleepRating;
        sleepDisplayModel.mPapUsageInMinutes = item.papUsageInMinutes;
        sleepDisplayModel.mAverageEventEachHour = item.averageEventEachHour;
        sleepDisplayModel.isNotesAvailable = item.isNotesAvailable;
        sleepDisplayModels.AddItem(sleepDisplayModel);
    }

	/**
	 * Integer division drops the remainder, which getSleepMinutes returns; 59 minutes gives 0
	 * hours and 59 minutes.
	 */
	private int getSleepHours(LogBookItem item) {
		return item.sleepDurationInMins / 60;
	}

	private int getSleepMinutes(LogBookItem item) {
		return item.sleepDurationInMins % 60;
	}

	/**
	 * Formats the Sleep entry's start and end with the localized "h:mm a" pattern, using the
	 * entry's own time zone id and offset. The two times are joined as "start - end".
	 */
	private String formatSleepTimeRange(LogBookItem item) {
		Sleep sleep = item.taggedDMElogEntry.GetSleep();
		IFormatDataType formatDateType = platformFactory.CreateFormatDataType();
		IStringService stringService = platformFactory.CreateStringService();

		String SleepStartTime = formatDateType.FormatDateTime(
				platformFactory.CreateDateTime(sleep.GetStartTime()), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),sleep.GetTimeZoneId(), sleep.GetTimeZoneOffsetInMinutes());

		String SleepEndTime = formatDateType.FormatDateTime(
				platformFactory.CreateDateTime(sleep.GetEndTime()), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),sleep.GetTimeZoneId(), sleep.GetTimeZoneOffsetInMinutes());

		//If Hours are needed to appended. For german phones with device time format 24 hours
		if( stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") &&
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours()) {
			SleepStartTime += " Uhr";
			SleepEndTime += " Uhr";
		}

		IMutableString mutableString = platformFactory.CreateMutableString();
		return mutableString.AppendString(SleepStartTime).AppendString(" - ").AppendString(SleepEndTime).ReturnString();
	}

    /**
     * Returns the field itself, so callers see later additions and the RemoveAll done by
     * ClearModel.
     */
    public IWDObjectList GetSleepDisplayModelList() {
        return sleepDisplayModels;
    }

    @Override
    public void UpdateElogEntryItem(final LogBookItem entry) {
    }

    /**
     * Rebuilds the keyed dictionary so every key exists again with an empty list. Lists obtained
     * earlier from GetElogEntryItemList are no longer the model's lists, while the display list is
     * emptied in place.
     */
    @Override
    public void ClearModel() {
        itemsBySourceType.Clear();
        initItemLists();
        sleepDisplayModels.RemoveAll();
    }

    /**
     * Equality is by day only: the argument is cast to SleepEntryModel and its dateTime is
     * compared with this one.
     */
    @Override
    public boolean CompareEntity(final Entity entity) {
        final SleepEntryModel entryModel = (SleepEntryModel)entity;

        return entryModel.dateTime.Compare(dateTime);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    public DiabetesElogEntry GetElogEntryItem(int sourceType, int index) {
        return null;
    }

    /**
     * Returns the model's own list for the key, or null for a key not created by initItemLists.
     * Source types 2 and 13 are stored under 1, so they have no list of their own.
     */
    @Override
    public IWDObjectList GetElogEntryItemList(final int sourceType) {
        if (itemsBySourceType.ContainsKey(sourceType)) {
            return (IWDObjectList) itemsBySourceType.GetItem(sourceType);
        }
        return null;
    }

    @Override
    public IWDObjectList GetDiabetesElogEntryItemList(final int sourceType) { return null; }

    /**
     * Keys are the fixed set from initItemLists, whether or not their lists hold items.
     */
    public IIntList GetSourceTypeList () {
        return itemsBySourceType.GetKeys();
    }
    /**
     * Returns false as soon as any key's list has an item; with nothing added it checks all twelve
     * lists and returns true.
     */
    @Override
    public boolean IsModelEmpty() {
        IIntList sourceTypeList =  itemsBySourceType.GetKeys();
        for(int idx = 0; idx < sourceTypeList.Count(); idx++) {
            int key  = sourceTypeList.GetItem(idx);
            if (((IWDObjectList) itemsBySourceType.GetItem(key)).Count() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums sleepDurationInMins over the source type's items and renders hours, the short hours
     * label, two-digit minutes and the short minutes label. For example, a total of 425 gives 7
     * hours and "05" minutes, and an empty list gives 0 and "00". markerType is not used.
     */
    @Override
    public String GetDescription(int sourceType, int markerType) {
        IWDObjectList sleepEntryItems = GetElogEntryItemList(sourceType);

        int totalDuration = 0;
        for (int idx = 0; idx < sleepEntryItems.Count(); idx++) {
            final LogBookItem entry = (LogBookItem) sleepEntryItems.GetItem(idx);
            totalDuration += entry.sleepDurationInMins;
        }

        int hours = totalDuration / 60, minutes = totalDuration % 60;

        IMutableString formattedString = platformFactory.CreateMutableString();
        formattedString.AppendInt(hours).AppendString(" ").
                AppendString(resourceProvider.GetString("global_label_HOURS_SHORT"));

        // Pads single-digit minutes with a leading zero so the minutes part always has two digits.
        if (minutes < 10) {
            formattedString.AppendString(" ").AppendString("0").AppendInt(minutes).AppendString(" ").AppendString
                    (resourceProvider.GetString("global_label_MINS_SHORT"));
        }
        else {
            formattedString.AppendString(" ").AppendInt(minutes).AppendString(" ").AppendString(resourceProvider.
                    GetString("global_label_MINS_SHORT"));
        }

        return formattedString.ReturnString();
    }

    /**
     * Same sum as GetDescription but returned as raw minutes, e.g. items of 300 and 125 give 425.
     */
    public int GetTotalSleepDuration(int sourceType) {
        IWDObjectList sleepEntryItems = GetElogEntryItemList(sourceType);

        int totalDuration = 0;
        for (int idx = 0; idx < sleepEntryItems.Count(); idx++) {
            final LogBookItem entry = (LogBookItem) sleepEntryItems.GetItem(idx);
            totalDuration += entry.sleepDurationInMins;
        }

        return totalDuration;
    }
}
