/*
 * Holds the text and completion flags shown for a calories-and-macros goal. These cover the user's
 * selection title, calorie and per-macro content strings, HTML habits text, goal titles and
 * details, and the "you will" section's title, content, visibility and completion. Two private
 * static helpers build localized strings through the platform resource provider.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

import java.io.Serializable;

/**
 * Because the model is Serializable, any field added must itself be serializable or marked
 * transient for Java serialization to succeed.
 */
public class CaloriesAndMacrosGoalDetailsInfoModel implements IWDObject, Serializable{

	/**
	 * GetClassName returns this string, which differs from the class's own name.
	 */
	private static final String CLASS_NAME = "CaloriesAndMacrosGoalDetailAndInfoInfoModel";

	public String userSelectionTitle ;
	public String carbContent;
	public String proteinContent;
	public String fatContent;

	public String habitsHtml;
	
	private int goalRecordIndex;

    public boolean toShowGoalCompleteIcon;

	public String calorieGoalTitle;
	public String MacrosGoalTitle;
	public String goalDetailsHeader;
	public String goalDetails;
	
	public boolean isCalorieCompleted;
	public boolean isCarbCompleted;
	public boolean isProteinCompleted;
	public boolean isFatCompleted;

	public boolean shouldYouWillVisible;
	public boolean isYouWillCompleted;
	public String youWillTitle;
	public String youWillContent;

	public String calorieContent;

	public CaloriesAndMacrosGoalDetailsInfoModel(){

	}

	public CaloriesAndMacrosGoalDetailsInfoModel(final int goalRecordIndex, final PatientGoalDetailDTO previousGoalDetailDto, final boolean toShowGoalCompleteIcon){
        this.toShowGoalCompleteIcon = toShowGoalCompleteIcon;
    }

	/**
	 * Looks up "You_Will" for a current goal and "Your_Goal_Was_To" otherwise, returning the
	 * localized text.
	 */
	private static String getGoalPrefix(final boolean isCurrentGoal){
		final String value = isCurrentGoal ? "You_Will" : "Your_Goal_Was_To";
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(value);
	}

	private static String getGoalHeader(final int goalRecordIndex, final BgGoalDetailsDTO goalDetails){
        return null;
    }

	/**
	 * Converts WeeklyFrequency to text and substitutes it for "$" in the
	 * "Goal_Save_Success_Summary" template, so a frequency of 3 turns "$" into "3".
	 */
	private static String getGoalSaveSuccessSummary(final GoalFrequencyDTO goalDetails){
		final IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		final IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		final String updatedFrequency = stringService.GetStringValueOfInt(goalDetails.WeeklyFrequency);
		return stringService.ReplaceAll(resourceProvider.GetString("Goal_Save_Success_Summary"), "$", updatedFrequency);
	}


	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

}
