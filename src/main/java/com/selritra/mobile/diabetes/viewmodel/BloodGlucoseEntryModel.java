/*
 * Arranges blood glucose log items into a fixed grid of six rows, each tied to one or two activity
 * type ids, with a second column for the post-meal activities 2, 4 and 6. Adding or updating an
 * item derives its row and column from its activity type and stores it in the matching
 * BloodGlucoseRowModel. PrepareBloodGlucoseElogItem then fills the item's display labels from its
 * tagged log entry, or drops the item when that entry is null or empty. The row dictionary is
 * shared state, rebuilt by initRows at construction and again by ClearModel.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

public class BloodGlucoseEntryModel extends AbstractElogEntryTypeModel {

    public static final String CLASS_NAME = "BloodGlucoseEntryModel";
    /**
     * Row models keyed by row id; each row owns one item list per associated activity type.
     */
    private IIntWDObjectDictionary rowModels;

    private final IDateTime dateTime;
    private final IPlatformFactory platformFactory;
    private final IStringService stringService;
    private final IFormatDataType formatDataType;
    private final IResourceProvider resourceProvider;

    public BloodGlucoseEntryModel(IDateTime dateTime) {
        this.dateTime = dateTime;

        platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        stringService = platformFactory.CreateStringService();
        formatDataType = platformFactory.CreateFormatDataType();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        // Init rows
        initRows();
    }

    /**
     * Builds the six rows: breakfast (activities 1, 2), lunch (3, 4), dinner (5, 6), fasting (14),
     * bedtime (7) and just checking (31). Rows with two activity types get columns 0 and 1, the
     * rest get only column 0, and each row receives its own new id list.
     */
    private void initRows() {
        rowModels = platformFactory.CreateIntWDObjectDictionary();

        IIntList activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(1);
        activityIds.AddItem(2);
        BloodGlucoseRowModel rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_BREAKFAST,
                resourceProvider.GetString("LBL_RT_B4_BREAKFAST"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);

        activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(3);
        activityIds.AddItem(4);
        rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_LUNCH,
                resourceProvider.GetString("LBL_RT_B4_LUNCH"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);

        activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(5);
        activityIds.AddItem(6);
        rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_DINNER,
                resourceProvider.GetString("LBL_RT_B4_DINNER"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);

        activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(14);
        rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_FASTING,
                resourceProvider.GetString("LBL_RT_FASTING"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);

        activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(7);
        rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_BEDTIME,
                resourceProvider.GetString("LBL_RT_BEDTIME"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);

        activityIds = platformFactory.CreateIntList();
        activityIds.AddItem(31);
        rowModel = new BloodGlucoseRowModel(BloodGlucoseRowModel.ROW_JUSTCHECKING,
                resourceProvider.GetString("LBL_RT_JUST_CHECKING"), activityIds);
        rowModels.AddItem(rowModel.GetId(), rowModel);
    }

    /**
     * Removal must come first, while the item still holds its old row and column ids, because the
     * row removes from the column the item names. The new column is then derived from the activity
     * type just set. Preparation runs last so labels are refreshed and an empty entry is taken out
     * of its new row.
     */
    private void moveItemToActivity(ElogEntryItem item, int newActivityId) {
        BloodGlucoseRowModel rowModel = (BloodGlucoseRowModel) rowModels.GetItem(item.getRowId());
        rowModel.RemoveElogEntryItem(item);
        int newRowId = getRowForActivity(newActivityId);
        rowModel = (BloodGlucoseRowModel) rowModels.GetItem(newRowId);
        item.setActivityTypeId(newActivityId);
        item.setRowId(newRowId);
        item.setColumnId(getColumnForActivity(item.getActivityTypeId()));
        rowModel.AddElogEntryItem(item);
        PrepareBloodGlucoseElogItem(item);
    }

    /**
     * Post-meal activities go to column 1 and all others to column 0; for example, activity 4
     * gives column 1 and activity 14 gives column 0.
     */
    private int getColumnForActivity(int activityType) {
        if (isPostMealActivity(activityType)) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the first row, in the dictionary's key order, whose activity list contains the type.
     * An activity no row lists, such as 99, falls back to the breakfast row, where column 0
     * exists.
     */
    private int getRowForActivity(int activityType) {
        IIntList rowKeys = rowModels.GetKeys();
        for (int i = 0; i < rowKeys.Count(); i++) {
            BloodGlucoseRowModel rowModel = (BloodGlucoseRowModel) rowModels.GetItem(rowKeys.GetItem(i));
            if (rowModel.GetAssociatedActivityTypes().Contains(activityType)) {
                return rowKeys.GetItem(i);
            }
        }
        return BloodGlucoseRowModel.ROW_BREAKFAST;
    }

    private boolean isPostMealActivity(int eventId) {
        if (eventId == 2 ||
                eventId == 4 ||
                eventId == 6) {
            return true;
        }
        return false;
    }

    @Override
    public void AddElogEntryItem(ElogEntryItem item) {
        // Items of any entry type other than 1 are ignored.
        if (item.getElogEntryTypeId() != 1) {
            return;
        }

        // For activity 4 this gives column 1 and, below, the lunch row.
        int columnId =  getColumnForActivity(item.getActivityTypeId());

        item.setColumnId(columnId);
        int rowId = getRowForActivity(item.getActivityTypeId());
        item.setRowId(rowId);
        BloodGlucoseRowModel bloodGlucoseRowModel = (BloodGlucoseRowModel) rowModels.GetItem(item.getRowId());

        // Row and column ids are already set here, because preparation looks the row up by the
        // item's row id. The item goes in first, so that preparation can take it back out of the
        // row when its tagged entry is null or empty.
        bloodGlucoseRowModel.AddElogEntryItem(item);
        PrepareBloodGlucoseElogItem(item);
    }

    @Override
    public void ClearModel() {
        // Clearing drops every row and its items; the rows are then rebuilt empty so later lookups
        // by row id still find a row.
        rowModels.Clear();
        initRows();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Models are equal when their dates compare equal; passing any other entity type fails the
        // cast.
        BloodGlucoseEntryModel compareTo = (BloodGlucoseEntryModel) entity;
        return compareTo.dateTime.Compare(this.dateTime);
    }

    public BloodGlucoseRowModel GetBloodGlucoseRowModel(int rowId) {
        return (BloodGlucoseRowModel)rowModels.GetItem(rowId);
    }

    public int GetBloodGlucoseRowModelCount() {
        return rowModels.Count();
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * Besides running after add and move, this public method can be called on an item already in a
     * row. The item must have its row and column ids set, since the empty-entry branch removes it
     * from that row.
     */
    public void PrepareBloodGlucoseElogItem(ElogEntryItem item) {
        DiabetesElogEntry dmElogEntry;

        if (item.getTaggedDMElogEntry() == null ||
                DiabetesElogEntryService.IsDMElogEntryEmpty(item.getTaggedDMElogEntry())) {
            BloodGlucoseRowModel bloodGlucoseRowModel = (BloodGlucoseRowModel) rowModels.GetItem(item.getRowId());
            bloodGlucoseRowModel.RemoveElogEntryItem(item);
            return;
        }

        dmElogEntry = item.getTaggedDMElogEntry();
        // The item's entry id and activity type are overwritten from the tagged entry, so the
        // entry, not the item, is the source of both values.
        item.setEntryId(dmElogEntry.GetEntryId());
        item.setActivityTypeId(dmElogEntry.GetActivityTypeId());

        // When the entry has no reading, or below no carbs value, the matching text on the item is
        // not set here.
        if (dmElogEntry.GetBloodGlucose() != null) {
            item.setBgValue(platformFactory
                    .CreateMutableString().AppendString("BG :")
                    .AppendString(AppSupportResource.GetBloodGlucose(dmElogEntry.GetBloodGlucose().GetBloodGlucose(),
                                    dmElogEntry.GetBloodGlucose().GetBgCode()))
                    .ReturnString());
        }

        if (dmElogEntry.GetCarbs() != null) {
            item.setCarbsValue(platformFactory
                    .CreateMutableString().AppendString("Carbs :")
                    .AppendString(stringService.GetStringValueOfInt(dmElogEntry.GetCarbs().GetCarbValue()))
                    .ReturnString());
        }

        // The count starts from the entry's notes count when positive and adds one for a non-null
        // free-text comment. For example, 2 notes plus a comment gives "Notes Count :3"; zero
        // notes and no comment set no notes list.
        int notesCount = 0;

        if (dmElogEntry.GetNotesCount() > 0) {
            notesCount = dmElogEntry.GetNotesCount();
        }

        if (dmElogEntry.GetFreeTextComment() != null) {
            notesCount++;
        }

        if (notesCount > 0) {
            String notesValue = platformFactory.CreateMutableString().AppendString("Notes")
                    .AppendString(" ")
                    .AppendString("Count :")
                    .AppendString(stringService.GetStringValueOfInt(notesCount))
                    .ReturnString();
            IStringList itemList = platformFactory.CreateStringList();
            itemList.AddItem(notesValue);
            item.setNotesList(itemList);
        }

        // The time is shown in the entry's own time zone and offset, using the "h:mm a" pattern.
        String timeLabel = formatDataType.FormatDateTime(dmElogEntry.GetObservationDateTime(), "h:mm a", dmElogEntry.GetTimeZoneId(),
                dmElogEntry.GetTimeZoneOffsetInMinutes());

        item.setObservationEntryTimeLabel(timeLabel);
    }

    /**
     * This method will be called when any existing entry is updated.
     * If the activity type is changed then the entry item has to be added to the new row.
     * @param item ElogEntryItem
     */
    @Override
    public void UpdateElogEntryItem(ElogEntryItem item) {
        // did activity change
        int currentRowId = item.getRowId(), currentColId = item.getColumnId();
        // The match is searched only in the column list named by the item's current row and column
        // ids, so those ids must still point to where the item was placed.
        BloodGlucoseRowModel rowModel = GetBloodGlucoseRowModel(currentRowId);

        IWDObjectList itemList = rowModel.GetElogEntryItemList(currentColId);


        for (int i = 0; i < itemList.Count(); i++) {
            ElogEntryItem itemFound = (ElogEntryItem) itemList.GetItem(i);
            // Entries are matched by string equality of entry id, and only the first match is
            // acted on; if none is found, nothing changes.
            if (stringService.IsEqual(itemFound.getEntryId(), item.getEntryId())) {
                // The stored item's activity is compared with the argument's tagged entry, so that
                // tagged entry must be non-null whenever a match is found.
                if (itemFound.getActivityTypeId() != item.getTaggedDMElogEntry().GetActivityTypeId()) {
                    moveItemToActivity(itemFound, item.getTaggedDMElogEntry().GetActivityTypeId());
                } else {
                    // same activity, refresh the item in place
                    PrepareBloodGlucoseElogItem(itemFound);
                }
                break;
            }
        }
    }
}
