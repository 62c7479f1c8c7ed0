/*
 * Exercises StringService directly: null handling, splitting, string edits, phone formatting,
 * number and pattern checks, and a Base64 round trip, with TestPlatformFactory.install called
 * before each test.
 */
package com.selritra.android.core.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selritra.android.core.TestPlatformFactory;
import com.selritra.framework.IStringList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringServiceTest {

	private final StringService service = new StringService();

	@Before
	public void setUp() {
		TestPlatformFactory.install();
	}

	@Test
	public void equalityAndEmptinessTreatNullsAsTheAppExpects() {
		// Two nulls count as equal, but a null against a value does not. An empty string counts as
		// null-or-empty, but a single space does not.
		assertTrue(service.IsEqual(null, null));
		assertFalse(service.IsEqual(null, "a"));
		assertFalse(service.IsEqual("a", null));
		assertTrue(service.IsNullOrEmpty(""));
		assertTrue(service.IsNullOrEmpty(null));
		assertFalse(service.IsNullOrEmpty(" "));
		// A null input gives false rather than an exception, and ReplaceAll hands a null input
		// back as null.
		assertFalse(service.IsContains(null, "a"));
		assertNull(service.ReplaceAll(null, "a", "b"));
	}

	@Test
	public void splitsAndEditsStrings() {
		// The count of 3 means the tab separates parts as well as the space ("120", "80", "72,,"),
		// and the commas stay inside the last part.
		IStringList parts = service.SplitString("120 80\t72,,", " ");
		assertEquals(3, parts.Count());
		assertEquals("72,,", parts.GetItem(2));
		// "a,b,," gives 2 parts because trailing empty parts are dropped, as with Java's
		// String.split.
		IStringList csv = service.SplitString("a,b,,", ",");
		assertEquals(2, csv.Count());

		// Only the last comma is removed; with no comma the string comes back unchanged.
		assertEquals("a,bc", service.RemoveLastOccurence("a,b,c", ","));
		assertEquals("abc", service.RemoveLastOccurence("abc", ","));
		assertEquals("(555)123-4567", service.FormatPhoneNumber("5551234567"));
		// Only a dot counts as the decimal separator, so "5,5" is not a number.
		assertTrue(service.IsNumber("5.5"));
		assertFalse(service.IsNumber("5,5"));
		assertTrue(service.IsStringMatchesPattern("12345", "\\d+"));
		assertFalse(service.IsStringMatchesPattern("12a45", "\\d+"));
		// Encoding and then decoding returns the original text.
		assertEquals("Hello", service.GetBase64DecodedString(service.GetBase64EncodedString("Hello")));
	}
}
