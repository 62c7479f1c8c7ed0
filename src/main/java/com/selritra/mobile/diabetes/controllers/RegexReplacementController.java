/*
 * Expands unit-dependent text in content strings. When a string holds a "$switch" expression, the
 * platform regex service rewrites it first. Then the "$ELOGBGUOM" and "$WEIGHTUOM" placeholders
 * are replaced with the user's current unit names. The switch choice itself is made by
 * GetRegularExpressionReplacedString. It turns a "key:value,key:value" list into a dictionary and
 * picks the entry whose key matches the current weight or blood glucose unit id.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.RegularExpressionReplacementModel;
import com.selritra.mobile.diabetes.views.IRegexReplacementService;

public class RegexReplacementController {

	/**
	 * Matches text like $switch{$NAME#k1:v1,k2:v2}, with a captured variable name and at least two
	 * comma-separated key:value pairs.
	 */
	public static final String REGULAR_EXPRESSION = "\\$switch\\{(\\$\\w+)#([^:,}]+:[^,}]+(?:,[^:,}]+:[^,}]+)+)\\}";

	public static String GetRegularExpressionReplacedString(RegularExpressionReplacementModel regularExpressionReplacementModel)
	{
		IStringService stringService =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		
		// Expects mUnitValue in the form "1:a,2:b"; each pair is split at its colon into a
		// dictionary key and value.
		IStringList valueList = stringService.SplitString(regularExpressionReplacementModel.mUnitValue, ",");
		
		IStringDictionary stringDictionary = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringDictionary(); 
		
		for(int i = 0; i < valueList.Count(); i++)
		{		
			String temp = valueList.GetItem(i);
			IStringList tempList = stringService.SplitString(temp,":");
			stringDictionary.AddItem(tempList.GetItem(0), tempList.GetItem(1));
		}	
	
		// Stays null when mUOMId is neither variable name or when no key matches the current unit
		// id; for example "1:a,2:b" with a current blood glucose unit id of 2 gives "b".
		String selectedValue = null;
		if(stringService.IsEqual(regularExpressionReplacementModel.mUOMId, "$WEIGHTUOMID"))
		{
			selectedValue = stringDictionary.GetItem(stringService.GetStringValueOfInt(AppSupportResource.GetWeightUnitId()));
		}
		else 
		if(stringService.IsEqual(regularExpressionReplacementModel.mUOMId, "$ELOGBGUOMID"))
		{
			selectedValue = stringDictionary.GetItem(stringService.GetStringValueOfInt(AppSupportResource.GetBgUnitId()));
		}
		
		return selectedValue;
	}

	public static String GetUpdatedString(String content)
	{		
		IMobilePlatformFactory mobilePlatformFactory =  MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IRegexReplacementService regexReplacementService = mobilePlatformFactory.CreateRegexReplacementService();
		IStringService stringService = mobilePlatformFactory.CreateStringService();
		
		// Content without "$switch" is returned as it came in, so its unit placeholders are left
		// untouched as well.
		if(stringService.IsContains(content, "$switch"))
		{
			String tempString = regexReplacementService.GetRegularExpressionReplacedString(content);
			// Unit placeholders are replaced only after the switch expressions have been resolved.
			content = replaceUnitPlaceholders(tempString);
		}
		
		return content;
	}
	
	/**
	 * Each placeholder is replaced at every occurrence with the unit name the app currently has
	 * set.
	 */
	private static String replaceUnitPlaceholders(String stringToUpdate)
	{
		IStringService stringService =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		
		if (stringService.IsContains(stringToUpdate, "$ELOGBGUOM"))
		{
			stringToUpdate = stringService.ReplaceAll(stringToUpdate, "$ELOGBGUOM", AppSupportResource.GetBgUnit());
		}

		if (stringService.IsContains(stringToUpdate, "$WEIGHTUOM"))
		{
			stringToUpdate = stringService.ReplaceAll(stringToUpdate, "$WEIGHTUOM", AppSupportResource.GetWeightUnit());
		}
		
		return stringToUpdate;
	}
}
