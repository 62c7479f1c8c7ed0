/*
 * Implements the platform's formatting interface on Android. It converts epoch-millisecond date
 * values to display text and back, formats and rounds numbers, turns counts into short K/M/B
 * labels, and wraps Base64 and math calls. Each zone-aware date method resolves a TimeZone the
 * same way and builds a new SimpleDateFormat for each call. FormatDateTime, FormatDateTimeForCA
 * and FormatDateTimeLocale then replace the formatted AM/PM markers with labels from the resource
 * provider. FormatDateTime and FormatDateWithSuffix ask the diabetes query enricher for the
 * patient, so that enricher must be reachable when they run. No instance state is kept; the only
 * shared data are the static count thresholds and the day-suffix table.
 */
package com.selritra.android.core.wrappers;

import android.text.TextUtils;
import android.util.Base64;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 * This is the implementation class of IFormatDataType interface.It is a wrapper class around the DateFormat class of android ,which does not exist in WD domain.
 */
public class FormatDataType implements IFormatDataType
{

	/**
	 * Thresholds used by GetPrettyCount: 1,000, 1,000,000 and 1,000,000,000.
	 */
	private static final long thousandValue = 1000;
	private static final long millionValue = thousandValue * thousandValue;
	private static final long billionValue = millionValue * thousandValue;
	
	/**
	 * Ordinal suffix for each day of the month, indexed directly by the day number 1 to 31. Entry
	 * 0 pads the array so no offset is needed; for example, index 22 gives "nd".
	 */
	static String[] daySuffixes =
    { "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st" }; // 0 - 31

	@Override
	public byte[] DecodeBase64EncodedString(String data)
	{
		
		byte[] content = null;
		try
		{
			// Whitespace is trimmed before decoding. Invalid Base64 or a null argument lands in
			// the catch, so the caller gets null instead of an exception.
			content = Base64.decode(data.trim(), Base64.DEFAULT);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	@Override
	public String EncodeTobase64String(byte[] val)
	{
		
		// Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so callers that
		// compare or embed the text must allow for line breaks.
		return Base64.encodeToString(val, Base64.DEFAULT);
	}

	public String FormatCurrentDate(String pattern)
	{
		// No zone is set on this format, so the current time is shown in the device's default zone
		// and locale.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		java.util.Calendar cl = Calendar.getInstance();
		Date date = cl.getTime();
		String strFormatedDate = sdf.format(date);
		return strFormatedDate;
	}

	@Override
	public String FormatDateTime(IDateTime dateTime, String pattern, String timeZoneName, int gmtOffset)
	{
		ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
		TimeZone timeZone;

		// The device zone applies only when no zone name is given and the offset is zero. A
		// non-empty name or a nonzero offset is turned by the time-zone provider into an ID for
		// TimeZone.getTimeZone, which returns GMT for an ID it does not recognize.
		if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
		{
			timeZone = TimeZone.getDefault();
		}
		else
		{
			timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
		}

		DateFormat dateFormat;

		// The patient decides the locale: a CountryId of 2 forces the en/EN locale, so names come
		// out in English. Any other patient, or no patient, uses the device locale.
		PatientLookUpDTO mPatient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		if (mPatient != null && mPatient.CountryId == 2)
		{
			dateFormat = new SimpleDateFormat(pattern, new Locale("en", "EN"));
		}
		else
		{
			dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
		}
		// The zone must be set before formatting; otherwise the epoch time would be rendered in
		// the device zone.
		dateFormat.setTimeZone(timeZone);

		// IDateTime carries epoch milliseconds, so the value has no zone until it is formatted.
		Date date = new Date(dateTime.GetTimeInMilliseconds());
		String formatedDateTime = dateFormat.format(date);

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		// Replace the locale's AM/PM markers with the localized labels
		if (formatedDateTime.contains("AM") || formatedDateTime.contains("vorm.") || formatedDateTime.contains("a.\u00A0m."))
		{
			formatedDateTime = formatedDateTime.replace("AM", " " + resourceProvider.GetString("LBL_AM")).replace("vorm.", " " + resourceProvider.GetString("LBL_AM")).replace("a.\u00A0m.", " " + resourceProvider.GetString("LBL_AM"));
		}
		else if (formatedDateTime.contains("PM") || formatedDateTime.contains("nachm.")||formatedDateTime.contains("p.\u00A0m."))
		{
			formatedDateTime = formatedDateTime.replace("PM", " " + resourceProvider.GetString("LBL_PM")).replace("nachm.", " " + resourceProvider.GetString("LBL_PM")).replace("p.\u00A0m.", " " + resourceProvider.GetString("LBL_PM"));
		}

		return formatedDateTime;
	}
	
	
	// Formats like FormatDateTime, then removes every occurrence of the given text from the result.
		@Override
		public String FormatDateTime(IDateTime dateTime, String pattern, String timeZoneName, int gmtOffset, String regex)
		{
			ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
			TimeZone timeZone;

			if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
			{
				timeZone = TimeZone.getDefault();
			}
			else
			{
				timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
			}

			DateFormat dateFormat;

			PatientLookUpDTO mPatient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
			if (mPatient != null && mPatient.CountryId == 2)
			{
				dateFormat = new SimpleDateFormat(pattern, new Locale("en", "EN"));
			}
			else
			{
				dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
			}
			dateFormat.setTimeZone(timeZone);

			Date date = new Date(dateTime.GetTimeInMilliseconds());
			String formatedDateTime = dateFormat.format(date);

			IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
			// Unlike the four-argument overload, this overload recognizes only the AM, vorm., PM
			// and nachm. markers, not the forms that contain a non-breaking space.
			if (formatedDateTime.contains("AM") || formatedDateTime.contains("vorm."))
			{
				formatedDateTime = formatedDateTime.replace("AM", " " + resourceProvider.GetString("LBL_AM")).replace("vorm.", " " + resourceProvider.GetString("LBL_AM"));
			}
			else if (formatedDateTime.contains("PM") || formatedDateTime.contains("nachm."))
			{
				formatedDateTime = formatedDateTime.replace("PM", " " + resourceProvider.GetString("LBL_PM")).replace("nachm.", " " + resourceProvider.GetString("LBL_PM"));
			}
			
			
			
			// String.replace matches the argument as literal text, not as a regular expression;
			// for example, removing ":" from "10:30" gives "1030".
			return formatedDateTime.replace(regex, "");
		}

	@Override
	public String FormatDateTimeForCA(IDateTime dateTime, String pattern, String timeZoneName, int gmtOffset)
	{
		ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
		TimeZone timeZone;

		if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
		{
			timeZone = TimeZone.getDefault();
		}
		else
		{
			timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
		}

		DateFormat dateFormat;

		// Always uses Locale.CANADA, whatever the patient, then applies the same four-marker AM/PM
		// relabelling as the five-argument overload.
		dateFormat = new SimpleDateFormat(pattern, Locale.CANADA);
		dateFormat.setTimeZone(timeZone);

		Date date = new Date(dateTime.GetTimeInMilliseconds());
		String formatedDateTime = dateFormat.format(date);

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (formatedDateTime.contains("AM") || formatedDateTime.contains("vorm."))
		{
			formatedDateTime = formatedDateTime.replace("AM", " " + resourceProvider.GetString("LBL_AM")).replace("vorm.", " " + resourceProvider.GetString("LBL_AM"));
		}
		else if (formatedDateTime.contains("PM") || formatedDateTime.contains("nachm."))
		{
			formatedDateTime = formatedDateTime.replace("PM", " " + resourceProvider.GetString("LBL_PM")).replace("nachm.", " " + resourceProvider.GetString("LBL_PM"));
		}
		return formatedDateTime;
	}
	
	@Override
	public String FormatDateTimeLocale(IDateTime dateTime, String pattern, String timeZoneName, int gmtOffset, String locale)
	{
		ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
		TimeZone timeZone;

		if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
		{
			timeZone = TimeZone.getDefault();
		}
		else
		{
			timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
		}

		DateFormat dateFormat;

		// The argument is used as a language code with an empty country.
		Locale locale_var = new Locale(locale,"");
		dateFormat = new SimpleDateFormat(pattern, locale_var);
		dateFormat.setTimeZone(timeZone);

		Date date = new Date(dateTime.GetTimeInMilliseconds());
		String formatedDateTime = dateFormat.format(date);

		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		if (formatedDateTime.contains("AM") || formatedDateTime.contains("vorm."))
		{
			formatedDateTime = formatedDateTime.replace("AM", " " + resourceProvider.GetString("LBL_AM")).replace("vorm.", " " + resourceProvider.GetString("LBL_AM"));
		}
		else if (formatedDateTime.contains("PM") || formatedDateTime.contains("nachm."))
		{
			formatedDateTime = formatedDateTime.replace("PM", " " + resourceProvider.GetString("LBL_PM")).replace("nachm.", " " + resourceProvider.GetString("LBL_PM"));
		}
		return formatedDateTime;
	}

	@Override
	public String FormatDateTimeToString(IDateTime dateTime, String pattern, String timeZoneName, int gmtOffset)
	{
		// Delegates to the four-argument FormatDateTime, so it follows the same zone, locale and
		// marker rules.
		return FormatDateTime(dateTime, pattern, timeZoneName, gmtOffset);
	}

	@Override
	public String FormatDateWithSuffix(IDateTime DateTime, String key, String timeZoneName, int gmtOffset)
	{
		ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
		TimeZone timeZone;

		if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
		{
			timeZone = TimeZone.getDefault();
		}
		else
		{
			timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
		}

		DateFormat dateFormat;

		PatientLookUpDTO mPatient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		if (mPatient != null && mPatient.CountryId == 2)
		{
			dateFormat = new SimpleDateFormat(key, new Locale("en", "EN"));
		}
		else
		{
			dateFormat = new SimpleDateFormat(key, Locale.getDefault());
		}
		dateFormat.setTimeZone(timeZone);

		Date date = new Date(DateTime.GetTimeInMilliseconds());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		DateFormat dateFormatForDate;
		// The day number is read through a "dd" format in the resolved zone. Parsing "01" to "31"
		// gives 1 to 31, which is always a valid index into daySuffixes.
		dateFormatForDate = new SimpleDateFormat("dd", Locale.getDefault());
		dateFormatForDate.setTimeZone(timeZone);
		int day = Integer.parseInt(dateFormatForDate.format(date));
		
		DateFormat dateFormatForMonth;
		dateFormatForMonth = new SimpleDateFormat("MMM", Locale.getDefault());
		dateFormatForMonth.setTimeZone(timeZone);
		// The returned text is built only from the month abbreviation in the default locale, a
		// space, the day and its suffix. For example, day 22 of March gives "Mar 22nd" under an
		// English default locale.
		key = dateFormatForMonth.format(date) + " " + day + daySuffixes[day];
		return key;
	}

	@Override
	public String FormatDouble(double x, String decimalPlaceSymbol, boolean removeLastChar)
	{
		// An exact zero returns "0" before any pattern is applied; negative zero also compares
		// equal here.
		if (x == 0.000)
		{
			return "0";
		}
		
		DecimalFormat decimalFormat = new DecimalFormat(decimalPlaceSymbol);
		String temp = decimalFormat.format(x);

		// Trailing zeros are stripped only when requested and only when the text holds a '.' or
		// ',' separator. The loop stops right after it removes a separator. For example, pattern
		// "0.00" turns 12.5 into "12.50" and then "12.5", while 12.0 goes from "12.00" to "12".
		if ( (temp.indexOf('.') != -1 || temp.indexOf(',') != -1) && removeLastChar)
		{
			char ch = temp.charAt(temp.length() - 1);
			while (ch == '0' || ch == '.' || ch == ',')
			{
				temp = temp.substring(0, temp.length() - 1); // remove the last character
				if (ch == '.' || ch == ',')
				{
					break;
				}
				ch = temp.charAt(temp.length() - 1); // update our character
			}
		}
		return temp;
	}

	@Override
	public double FormatDoubleToDouble(double x, String strFormat)
	{
		DecimalFormat decimalFormat = new DecimalFormat(strFormat);
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		// Forcing '.' as the decimal separator keeps the formatted text readable by
		// Double.parseDouble under comma locales. For example, 3.14159 with "0.00" becomes "3.14"
		// and then 3.14.
		otherSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(otherSymbols);
		return Double.parseDouble(decimalFormat.format(x));
	}

	@Override
	public String FormatFloat(float x, String decimalPlaceSymbol)
	{
		if (x == 0.000)
		{
			return "0";
		}
		DecimalFormat decimalFormat = new DecimalFormat(decimalPlaceSymbol);
		String temp = decimalFormat.format(x);

		// The same zero stripping as FormatDouble, but always applied; for example, 2.5f with
		// "0.00" gives "2.50" and then "2.5".
		if (temp.indexOf('.') != -1 || temp.indexOf(',') != -1)
		{
			char ch = temp.charAt(temp.length() - 1);
			while (ch == '0' || ch == '.' || ch == ',')
			{
				temp = temp.substring(0, temp.length() - 1); // remove the last character
				if (ch == '.' || ch == ',')
				{
					break;
				}
				ch = temp.charAt(temp.length() - 1); // update our character
			}
		}
		return temp;
	}

	@Override
	public float FormatFloatToFloat(float x, String strFormat)
	{
		DecimalFormat decimalFormat = new DecimalFormat(strFormat);
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(otherSymbols);
		// As in FormatDoubleToDouble, the forced '.' separator lets Float.parseFloat read the
		// text.
		return Float.parseFloat(decimalFormat.format(x));
	}

	@Override
	public String FormatMinutes(int minutes, String zeroRepresentation)
	{
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		// The input is minutes since midnight. The AM/PM label is chosen from the 24-hour value
		// before the hour is wrapped, because after wrapping every hour is below 12. For example,
		// 810 gives hour 13 with the PM label and then hour 1, so "1:30" plus the PM label in
		// 12-hour mode, or "13:30" in 24-hour mode. An input of 0 gives "12:00" plus the AM label.
		int hours = minutes / 60;
		String timeStamp;
		timeStamp = (hours < 12) ? (" " + resourceProvider.GetString("LBL_AM")) : (" " + resourceProvider.GetString("LBL_PM"));

		if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours())
		{
			hours = hours % 12;
			hours = (hours == 0) ? 12 : hours;
		}

		minutes = minutes % 60;
		// Minutes are padded to two digits but hours are not, so 545 gives "9:05".
		String dispMins = (minutes < 10) ? ("0" + minutes) : (minutes + "");

		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().IsDeviceTimeFormatIs24Hours())
		{
			timeStamp = "";
		}
		String strMinutes = hours + ":" + dispMins + timeStamp;

		return strMinutes;
	}

	@Override
	public IDateTime ConvertStringToDateTime(String dateTime, String dateformat, String timeZoneName, int gmtOffset)
	{
		// Alias for FormatStringToDateTime.
		return FormatStringToDateTime(dateTime, dateformat, timeZoneName, gmtOffset);
	}

	@Override
	public IDateTime FormatStringToDateTime(String dateTime, String dateformat, String timeZoneName, int gmtOffset)
	{
		ITimeZoneProvider iTimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider();
		TimeZone timeZone;

		if ( (timeZoneName == null || timeZoneName.equals("")) && 0 == gmtOffset)
		{
			timeZone = TimeZone.getDefault();
		}
		else
		{
			timeZone = TimeZone.getTimeZone(iTimeZone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneName, gmtOffset));
		}

		// The text is parsed in the resolved zone, so the same string yields different epoch
		// values for different zones.
		DateFormat sdf = new SimpleDateFormat(dateformat, Locale.getDefault());
		sdf.setTimeZone(timeZone);

		IDateTime timeStamp = null;
		try
		{
			
			// A ParseException makes the method return null, so callers must check the result.
			Date date = sdf.parse(dateTime);
			timeStamp = new DateTimeAdapter(date.getTime());
		}
		catch (ParseException e)
		{
			
			e.printStackTrace();
			return null;
		}
		return timeStamp;
	
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public float GetCeil(float x)
	{
		return (float)Math.ceil(x);
	}

	@Override
	public double GetCeilInDouble(double x)
	{
		return Math.ceil(x);
	}

	@Override
	public float GetExp(float x)
	{
		return (float)Math.exp(x);
	}

	@Override
	public float GetFloor(float x)
	{
		return (float)Math.floor(x);
	}

	@Override
	public double GetFloorInDouble(double x)
	{
		return Math.floor(x);
	}

	@Override
	public int GetNoOfDaysBetweenTwoDates(IDateTime d1, IDateTime d2)
	{
		int daysDiff = 0;
		Date date1 = new Date(d1.GetTimeInMilliseconds());
		Date date2 = new Date(d2.GetTimeInMilliseconds());

		long diff = date2.getTime() - date1.getTime();
		// The millisecond difference d2 minus d1 is rounded to whole days, which absorbs 23- or
		// 25-hour days around clock changes. For example, 36 hours gives 1.5, which rounds to 2.
		// The result is negative when d2 is earlier.
		daysDiff = (int) Math.round(diff / (1000.0 * 60 * 60 * 24));

		return daysDiff;
	}

	@Override
	public String GetPrettyCount(long number)
	{
		float result = number;
		// Counts from 1 to 999 are returned as plain digits. Zero and negative counts get no
		// suffix and go through the trimming below, so 0 gives "0" and -1500 gives "-1500".
		if ( number > 0 && number < 1000)
		{
			return String.valueOf(number);
		}

		String suffix = "";
		if (number >= thousandValue && number < millionValue)
		{
			result = number / 1000.0f;
			suffix += 'K';
		}
		else if (number >= millionValue && number < billionValue)
		{
			result = number / 1000000.0f;
			suffix = "M";
		}
		else if (number >= billionValue)
		{
			result = number / 1000000000.0f;
			suffix = "B";
		}

		// The scaled float is split at its '.', and at most two fraction digits are kept,
		// truncated rather than rounded, with trailing zeros dropped. For example, 1500 gives
		// "1.5K", 1239 gives "1.23K", 1050 gives "1.05K", 2000 gives "2K" and 1234567 gives
		// "1.23M".
		StringBuilder resFinal = new StringBuilder(result + "");
		int index = resFinal.indexOf(".");
		String mainPart = resFinal.substring(0, index);
		String secondPart = resFinal.substring(index + 1);

		if (secondPart.length() > 1)
		{
			String cm = "" + secondPart.charAt(0);
			String cn = "" + secondPart.charAt(1);
			String finalPart = mainPart + "." + secondPart.charAt(0) + secondPart.charAt(1) + suffix;
			if (TextUtils.equals(cm, "0") && TextUtils.equals(cn, "0"))
			{
				return mainPart + suffix;
			}
			if ( (!TextUtils.equals(cm, "0") && !TextUtils.equals(cn, "0")) || (TextUtils.equals(cm, "0") && !TextUtils.equals(cn, "0")))
			{
				return finalPart;
			}
			if (!TextUtils.equals(cm, "0") && TextUtils.equals(cn, "0"))
			{
				finalPart = mainPart + "." + secondPart.charAt(0) + suffix;
				return finalPart;
			}
		}
		else if (secondPart.length() > 0)
		{
			String cm = "" + secondPart.charAt(0);
			if (!TextUtils.equals(cm, "0"))
			{
				return mainPart + "." + secondPart.charAt(0) + suffix;
			}
			else
			{
				return mainPart + suffix;
			}
		}

		// Reached only when the fraction text is empty, because the branches above cover every
		// digit combination.
		return mainPart;

	}

	@Override
	public int RoundOffToNearestInt(double input)
	{
		// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; the long result is
		// then narrowed to int.
		return (int) Math.round(input);
	}

	@Override
	public long RoundOffToNearestLong(double input)
	{
		return Math.round(input);
	}

	@Override
	public double GetAbsoluteValue(double input)
	{
		return Math.abs(input);
	}
	
	@Override
	public long GetAbsoluteValueInLong(long input) {
		
		// Math.abs of Long.MIN_VALUE overflows and returns Long.MIN_VALUE unchanged.
		return Math.abs(input);
	}

	@Override
	public double RoundOffToPrecessionOne(double input, int precession){
		
		// Scales by 10 to the power of precession, rounds, then scales back. For example, 2.345
		// with precession 1 gives round(23.45) = 23, and so 2.3.
		double p=(int) Math.pow(10,precession);
		 double outputIntValue = Math.round(input * p);
		return outputIntValue/p;
	}

}
