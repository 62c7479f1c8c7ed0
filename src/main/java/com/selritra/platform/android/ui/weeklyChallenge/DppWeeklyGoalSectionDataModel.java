/*
 * Holds the data for one weekly goal section: header title, icon and unit as int values, a
 * completed value, the goal type, the goal model and a list of section items. It also keeps a list
 * of child section models that only grows, and the nested GoalType enum is what the section list
 * adapter switches on to choose its food, exercise or weight data.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;

import java.util.ArrayList;

public class DppWeeklyGoalSectionDataModel
{

    private DPPWeeklyGoalModel data;

    private int headerTitle;
    private int headerIcon;
    private int headerUnit;
    private long completedValue;
    private GoalType goalType;
    /**
     * Starts as an empty list and is swapped out whole by setAllItemInSection.
     */
    private ArrayList allItemInSection = new ArrayList<>();

    private final ArrayList<DppWeeklyGoalSectionDataModel> dataList = new ArrayList<>();

    private DppWeeklyGoalSectionDataModel parent;

    public int getHeaderTitle()
    {
        return headerTitle;
    }

    public void setHeaderTitle(int headerTitle)
    {
        this.headerTitle = headerTitle;
    }

    public int getHeaderIcon()
    {
        return headerIcon;
    }

    public void setHeaderIcon(int headerIcon)
    {
        this.headerIcon = headerIcon;
    }

    public long getCompletedValue()
    {
        return completedValue;
    }

    public void setCompletedValue(long completedValue)
    {
        this.completedValue = completedValue;
    }

    public ArrayList getDataList()
    {
        return dataList;
    }

    /**
     * Appends one model on each call instead of replacing the list; passing the same model twice
     * stores it twice.
     */
    public void setDataList(DppWeeklyGoalSectionDataModel data)
    {
        dataList.add(data);
    }

    public DppWeeklyGoalSectionDataModel.GoalType getGoalType()
    {
        return goalType;
    }

    public void setGoalType(DppWeeklyGoalSectionDataModel.GoalType goalType)
    {
        this.goalType = goalType;
    }

    public ArrayList getAllItemInSection()
    {
        return allItemInSection;
    }

    public void setAllItemInSection(ArrayList allItemInSection)
    {
        this.allItemInSection = allItemInSection;
    }

    public DPPWeeklyGoalModel getData()
    {
        return data;
    }

    public void setData(DPPWeeklyGoalModel data)
    {
        this.data = data;
    }


    public int getHeaderUnit()
    {
        return headerUnit;
    }

    public void setHeaderUnit(int headerUnit)
    {
        this.headerUnit = headerUnit;
    }

    public enum GoalType
    {
        Food,
        Exercise,
        Weight

    }

}
