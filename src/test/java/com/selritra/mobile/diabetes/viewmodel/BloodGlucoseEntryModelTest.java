/*
 * Checks that a blood glucose item added without an entry stays out of its row: the model takes
 * its day from the platform's date-time, and the breakfast row's first item list must stay empty.
 */
package com.selritra.mobile.diabetes.viewmodel;

import static org.junit.Assert.assertEquals;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The day's blood glucose rows as the items of the day's entries are added to them.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseEntryModelTest {

	@Test
	public void anItemWithoutAnEntryIsNotShownInItsRow() {
		StorageTestSupport.awaitAppStart();
		BloodGlucoseEntryModel model = new BloodGlucoseEntryModel(
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
		// The item gets only an entry type and an activity type; nothing links it to an entry.
		ElogEntryItem item = new ElogEntryItem();
		item.setElogEntryTypeId(ElogEntryItem.ENTRY_TYPE_BG);
		item.setActivityTypeId(1); // before breakfast
		model.AddElogEntryItem(item);
		// A count of zero shows that the item was left out of the breakfast row that its activity
		// type points to.
		assertEquals(0, model.GetBloodGlucoseRowModel(BloodGlucoseRowModel.ROW_BREAKFAST).GetElogEntryItemList(0).Count());
	}
}
