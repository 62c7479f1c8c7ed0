/*
 * Implements the platform's string interface as thin wrappers over java.lang.String, number
 * parsing, DecimalFormat and Android Base64. Each method is stateless and independent. Most pass
 * their arguments straight to the JDK, so a null string throws there unless the method checks for
 * null itself, as IsContains, IsEqual, IsNullOrEmpty, ReplaceAll and ReplaceAllRegex do.
 */
package com.selritra.android.core.wrappers;

import android.util.Base64;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/* This class provides the implementaion of all the methods defined in IStringService interface.
   It provides the methods related to string operation
*/


public class StringService implements IStringService
{

	@Override
	public String SubString(String in, int start, int end)
	{
		return in.substring(start, end);
	}

	@Override
	public String SubString(String in, int start)
	{
		return in.substring(start);
	}

	@Override
	public int CompareToIgnoreCase(String in, String mm)
	{
		return in.compareToIgnoreCase(mm);
	}

	@Override
	public String FormatPhoneNumber(String mm)
	{
		// Inserts at fixed positions, so "5551234567" becomes "(555)123-4567". An input shorter
		// than six characters pushes an insert index out of range.
		StringBuffer sb = new StringBuffer(mm);
		sb.insert(0, "(");
		sb.insert(4, ")");
		sb.insert(8, "-");
		return sb.toString();
	}

	@Override
	public String FormatStringToHaveCommas(String input)
	{
		DecimalFormat formatter = new DecimalFormat("#,###,###,###,###");
		// The input must be a whole number within long range, or ParseLong throws
		// NumberFormatException. For example, "1234567" gives "1,234,567", using the default
		// locale's grouping separator.
		return formatter.format(ParseLong(input));
	}

	@Override
	public String GetBase64DecodedString(String value)
	{
		byte[] valueDecoded = Base64.decode(value, Base64.DEFAULT);
		return new String(valueDecoded, StandardCharsets.UTF_8);
	}

	@Override
	public String GetBase64EncodedString(String inputString)
	{
		// getBytes uses the platform default charset, and Base64.DEFAULT adds line breaks to the
		// output.
		return new String(Base64.encode(inputString.getBytes(), Base64.DEFAULT));
	}

	@Override
	public char GetCharAt(String mm, int indexAt)
	{
		return mm.charAt(indexAt);
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetContent(String key, IStringDictionary dictionary)
	{
		return null;
	}

	@Override
	public String GetLowerCaseOfString(String mm)
	{
		return mm.toLowerCase();
	}

	@Override
	public int GetStringLength(String mm)
	{
		return mm.length();
	}

	@Override
	public String GetStringValueOfDouble(double x)
	{
		return String.valueOf(x);
	}

	@Override
	public String GetStringValueOfDoubleWithZeroPrecision(double x)
	{
		return "";
	}

	@Override
	public String GetStringValueOfFloat(float x)
	{
		return Float.toString(x);
	}

	@Override
	public String GetStringValueOfInt(int x)
	{
		return String.valueOf(x);
	}

	@Override
	public String GetStringValueOfLong(long x)
	{
		return String.valueOf(x);
	}

	@Override
	public String GetUpperCaseOfString(String mm)
	{
		return mm.toUpperCase();
	}

	@Override
	public int IndexOf(String base, String str)
	{
		return base.indexOf(str);
	}

	@Override
	public boolean IsContains(String base, String str)
	{
		if (base == null)
		{
			return false;
		}
		return base.contains(str);
	}

	@Override
	public boolean IsEqual(String s1, String s2)
	{
		// Two nulls are equal, and a single null is not equal to anything.
		if (s1 != null)
		{
			return s1.equals(s2);
		}
		else if ( (s1 == null) && (s2 == null))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean IsNullOrEmpty(String mm)
	{
		return ( (mm == null) || (mm.length() == 0));
	}

	@Override
	public boolean IsNumber(String mm)
	{
		try
		{
			// Anything Float.parseFloat accepts counts as a number, including "1e3", "NaN" and
			// text with surrounding whitespace. A null argument throws NullPointerException
			// instead of returning false.
			Float.parseFloat(mm);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		return true;
	}

	@Override
	public boolean IsStringMatchesPattern(String val, String pattern)
	{
		// The whole string must match the regular expression, not just part of it.
		return val.matches(pattern);
	}

	@Override
	public boolean IsStringStartsWith(String base, String str)
	{
		return (base.startsWith(str));
	}

	@Override
	public int LastIndexOf(String base, String str)
	{
		return base.lastIndexOf(str);
	}

	@Override
	public double ParseDouble(String x)
	{
		return Double.parseDouble(x);
	}

	@Override
	public float ParseFloat(String x)
	{
		return Float.parseFloat(x);
	}

	@Override
	public int ParseInt(String x)
	{
		return Integer.parseInt(x);
	}

	@Override
	public long ParseLong(String x)
	{
		return Long.parseLong(x);
	}

	@Override
	public String RemoveLastOccurence(String mm, String nn)
	{
		String s = "";
		// Only the last occurrence is removed, so removing "," from "a,b,c" gives "a,bc". If nn
		// does not occur, the input is returned as it is.
		int index = mm.lastIndexOf(nn);
		if (index < 0)
		{
			s = mm;
		}
		else
		{
			s = mm.substring(0, index) + mm.substring(index + nn.length());
		}
		return s;
	}

	@Override
	public String ReplaceAll(String base, String mm, String nn)
	{
		// Replaces every occurrence literally; ReplaceAllRegex below treats mm as a regular
		// expression and nn as a replacement pattern.
		return (base == null ? null : base.replace(mm, nn));
	}

	@Override
	public String ReplaceAllRegex(String base, String mm, String nn)
	{
		return (base == null ? null : base.replaceAll(mm, nn));
	}

	@Override
	public IStringList SplitString(String mm, String nn)
	{
		 // Each space in the separator becomes \s, which matches any single whitespace character,
		 // and the separator is then used as a regular expression. String.split drops trailing
		 // empty strings, and "1  2" split on " " gives "1", "" and "2".
		 nn=nn.replace(" ", "\\s");
		String[] mmArray = mm.split(nn);
		IStringList list = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
		for (String mm1 : mmArray)
		{
			list.AddItem(mm1);
		}
		return list;
	}

	@Override
	public String TrimString(String mm)
	{
		return mm.trim();
	}
}
