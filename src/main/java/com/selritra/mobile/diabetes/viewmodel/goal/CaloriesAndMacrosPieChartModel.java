/*
 * Holds the values a calories-and-macros pie chart view shows: gram averages per macronutrient,
 * their percentages as preformatted strings, a color string per slice, the selected macro view,
 * picker entries and a no-data flag.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

public class CaloriesAndMacrosPieChartModel  implements IWDObject {
	private static final String CLASS_NAME = "MacrosChartDetailsModel";

	public int averageCarbInGram;
	public int averageProteinInGram;
	public int averageFatInGram;
	
	public String averageCarbInPercent;
	public String averageProteinInPercent;
	public String averageFatInPercent;
	
	public String fatColor;
	public String carbColor;
	public String proteinColor;
	
	public int macrosSelectionType;
	public IStringList graphPickerList;
	public boolean isNoDataApplicable;
	
	
	public CaloriesAndMacrosPieChartModel(){
		
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
