/*
 * Holds one weekly reminder frequency as display text and as a number, plus fixed question and
 * answer id constants.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import java.io.Serializable;

public class GoalReminderFrequencyModel implements Serializable {
    public final static int QUESTION_ID_WEEKLY_FREQUENCY = 8;
    public final static int ANSWER_ID_WEEKLY_FREQUENCY = 1;
    public String weeklyFrequency;
    public int weeklyFrequencyValue;
}
