/*
 * Holds one day cell of a date slider: its date, week and day indexes, display and accessibility
 * labels, and enable, selection and selector flags, all as public fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;

public class DateSliderDayItem extends Entity {

    public static final String CLASS_NAME = "DateSliderDayItem";

    public boolean isDateEnable;
    public boolean isSelected;
    public boolean displaySelector;

    public int weekIndex;
    public int dayIndex;

    public IDateTime taggedDateTime;
    public String dateLabel;
    public String weekDayLabel;
    public String monthLabel;
    public String dateLabelAccessibility;
    public String weekDayLabelAccessibility;
    public String monthLabelAccessibility;
    public String DayDateMonthLabelAccessibility;

    /**
     * Two items are equal when their tagged dates compare equal; this item's taggedDateTime must
     * be set, and the other entity must be a DateSliderDayItem.
     */
    @Override
    public boolean CompareEntity(Entity entity) {
        boolean result = false;

        DateSliderDayItem compareTo = (DateSliderDayItem) entity;

        result = this.taggedDateTime.Compare(compareTo.taggedDateTime);

        return result;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
