/*
 * Wraps the string operations the framework code calls: substrings, case changes, searching,
 * comparison and pattern tests. It parses text into numbers and formats numbers, phone numbers and
 * comma-grouped figures back into text. It also covers Base64 encoding and decoding, literal and
 * regex replacement, splitting into an IStringList, trimming, and null-or-empty checks.
 * SplitString returns the framework's own list type rather than an array.
 */
package com.selritra.framework;

public interface IStringService extends IWDObject {

	String SubString(String in, int start, int end);
	String SubString(String in, int start);
	int CompareToIgnoreCase(String in, String mm);
	String FormatPhoneNumber(String mm);
	String FormatStringToHaveCommas(String input);
	String GetBase64DecodedString(String value);
	String GetBase64EncodedString(String inputString);
	char GetCharAt(String mm, int indexAt);
	String GetContent(String key, IStringDictionary dictionary);
	String GetLowerCaseOfString(String mm);
	int GetStringLength(String mm);
	String GetStringValueOfDouble(double x);
	String GetStringValueOfDoubleWithZeroPrecision(double x);
	String GetStringValueOfFloat(float x);
	String GetStringValueOfInt(int x);
	String GetStringValueOfLong(long x);
	String GetUpperCaseOfString(String mm);
	int IndexOf(String base, String str);
	boolean IsContains(String base, String str);
	boolean IsEqual(String s1, String s2);
	boolean IsNullOrEmpty(String mm);
	boolean IsNumber(String mm);
	boolean IsStringMatchesPattern(String val, String pattern);
	boolean IsStringStartsWith(String base, String str);
	int LastIndexOf(String base, String str);
	double ParseDouble(String x);
	float ParseFloat(String x);
	int ParseInt(String x);
	long ParseLong(String x);
	String RemoveLastOccurence(String mm, String nn);
	String ReplaceAll(String base, String mm, String nn);
	String ReplaceAllRegex(String base, String mm, String nn);
	IStringList SplitString(String mm, String nn);
	String TrimString(String mm);
}
