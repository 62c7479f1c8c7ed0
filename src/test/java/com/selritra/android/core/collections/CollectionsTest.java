/*
 * Exercises the app's collection types after installing a test platform factory. Dictionaries
 * replace the value on a repeated key and answer a missing key with null or -1. Key lists are
 * detached from their dictionary and compare without regard to order. Lists sort either in place
 * or into a copy, and remove by entity equality rather than by identity. Each test builds its own
 * collections, so no state passes between tests apart from what the install step sets up.
 */
package com.selritra.android.core.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selritra.android.core.TestPlatformFactory;
import com.selritra.framework.CollectionService;
import com.selritra.framework.Entity;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.WDObjectFamilyComparator;
import com.selritra.mobile.core.collections.SortableEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionsTest {

	@Before
	public void setUp() {
		// Runs before every test, so the platform factory is in place before any collection is
		// built.
		TestPlatformFactory.install();
	}

	@Test
	public void dictionariesKeepTheLatestValueAndReportMissingKeys() {
		StringDictionary strings = new StringDictionary();
		strings.AddItem("unit", "mg/dL");
		// A second AddItem under the same key replaces the value instead of adding an entry, so
		// Count stays 1 and GetItem returns the later value.
		strings.AddItem("unit", "mmol/L");
		assertEquals(1, strings.Count());
		assertEquals("mmol/L", strings.GetItem("unit"));
		// A missing key reads as null for string values; the int dictionary below answers -1
		// instead.
		assertNull(strings.GetItem("missing"));
		strings.RemoveItem("unit");
		assertFalse(strings.ContainsKey("unit"));

		IntIntDictionary ints = new IntIntDictionary();
		ints.AddItem(3, 30);
		ints.AddItem(5, 50);
		// Key 4 was never added, so -1 is returned rather than a zero default.
		assertEquals(-1, ints.GetItem(4));
		// The check uses Contains rather than positions, so no key order is assumed.
		IIntList keys = ints.GetKeys();
		assertEquals(2, keys.Count());
		assertTrue(keys.Contains(3) && keys.Contains(5));
	}

	@Test
	public void keyListsAreCopiesAndCompareRegardlessOfOrder() {
		StringWDObjectDictionary first = new StringWDObjectDictionary();
		StringDictionary second = new StringDictionary();
		for (String key : new String[] {"b", "a", "c"}) {
			first.AddItem(key, new StringList());
			second.AddItem(key, key);
		}
		IStringList keys = first.GetKeys();
		// Clearing the returned key list must leave all three entries in the dictionary, which
		// shows GetKeys hands out a separate list.
		keys.RemoveAll();
		assertEquals(3, first.Count());

		// Both dictionaries received keys b, a, c, but they are of different types, so the
		// comparison is made across two independently built key lists.
		assertTrue(new CollectionService().CompareIStringList(first.GetKeys(), second.GetKeys()));
		second.RemoveItem("c");
		// With c removed, 3 keys against 2 no longer match.
		assertFalse(new CollectionService().CompareIStringList(first.GetKeys(), second.GetKeys()));
		// Two null lists count as equal.
		assertTrue(WDObjectFamilyComparator.CompareStringList(null, null));

		IntList ints = new IntList();
		ints.AddItem(2);
		ints.AddItem(1);
		IntList reversed = new IntList();
		reversed.AddItem(1);
		reversed.AddItem(2);
		// 2,1 against 1,2 is equal, so CompareIntList ignores order.
		assertTrue(WDObjectFamilyComparator.CompareIntList(ints, reversed));
	}

	@Test
	public void listsSortAndRemoveAsTheAppExpects() {
		StringList names = new StringList();
		names.AddItem("Lantus");
		names.AddItem("Humalog");
		names.AddItem("Novolog");
		// The sorted result is a copy: the next assertion shows names still holds its first-added
		// item at index 0.
		IStringList sorted = names.GetAlphabeticallySortedList();
		assertEquals("Humalog", sorted.GetItem(0));
		assertEquals("Lantus", names.GetItem(0));
		// This call sorts names itself, so the alphabetically last of the three ends at index 2.
		names.SortAphabetically();
		assertEquals("Novolog", names.GetItem(2));

		IntList ints = new IntList();
		ints.AddItem(5);
		ints.AddItem(1);
		ints.AddItem(3);
		// 5,1,3 becomes 5,3,1.
		ints.SortInDescendingOrder();
		assertEquals(5, ints.GetItem(0));
		assertEquals(1, ints.GetItem(2));

		SortableEntityList points = new SortableEntityList();
		points.AddItem(new Point(3));
		points.AddItem(new Point(1));
		points.AddItem(new Point(2));
		// Ordering comes from Point.CompareTo on x, so 3,1,2 becomes 1,2,3.
		points.SortInAscendingOrder();
		assertEquals(1, ((Point) points.GetItem(0)).x);
		assertEquals(3, ((Point) points.GetItem(2)).x);

		// EntityList finds and removes by CompareEntity, not by identity
		EntityList entities = new EntityList();
		entities.AddItem(new Point(7));
		entities.AddItem(new Point(8));
		// This is a new Point(7), a different object from the stored one, yet it removes that
		// entry and leaves Point(8) at index 0.
		entities.Remove(new Point(7));
		assertEquals(1, entities.Count());
		assertEquals(8, ((Point) entities.GetItem(0)).x);
		// IndexOfObject answers -1 when no element matches.
		assertEquals(-1, entities.IndexOfObject(new Point(9)));
	}

	/**
	 * A minimal SortableEntity holding one int. CompareTo orders by x, and CompareEntity treats
	 * two Points with equal x as the same entity. The sort, Remove and IndexOfObject checks above
	 * rely on these two methods.
	 */
	private static class Point extends SortableEntity {
		final int x;

		Point(int x) {
			this.x = x;
		}

		@Override
		public int CompareTo(SortableEntity object) {
			// Casts the argument directly, so a Point must only be compared with other Points.
			return Integer.compare(x, ((Point) object).x);
		}

		@Override
		public boolean CompareEntity(Entity entity) {
			return entity instanceof Point && ((Point) entity).x == x;
		}

		@Override
		public String GetClassName() {
			return "Point";
		}
	}
}
