/*
 * Turns a sleep entry's PAP usage minutes and average events per hour into a feedback message id
 * of the form msg_sa_<usage>_<events>_. CreateMessage builds a chain that starts with a save-entry
 * step carrying that id, continues to a titled feedback step with the same id, and ends on the
 * home screen.
 */
package com.selritra.domain.sleep.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class PapDeviceUsageMessageAlgo extends FeedbackAlgorithm
{
    public static final int RULE_ONE_SUBOPTIMAL = 1;
    public static final int RULE_ONE_AVERAGE = 2;
    public static final int RULE_ONE_OPTIMAL = 3;
    public static final int RULE_TWO_NORMAL = 1;
    public static final int RULE_TWO_MILD = 2;
    public static final int RULE_TWO_MODERATE = 3;
    public static final int RULE_TWO_SEVERE = 4;


    private Sleep sleep;

    /**
     * Constructor
     *
     * @param sleep Message context
     */
    public PapDeviceUsageMessageAlgo(Sleep sleep)
    {
        this.sleep = sleep;
    }

    /**
     * Example: 300 usage minutes gives level 2 and 12 events per hour gives level 2, so the id is
     * msg_sa_2_2_, including the closing underscore.
     */
    private String buildDescriptionId()
    {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

        String descriptionId = "msg_sa_" + stringService.GetStringValueOfInt(getPapUsageLevel());
        descriptionId += "_";
        descriptionId += stringService.GetStringValueOfInt(getEventLevel());
        descriptionId += "_";

        return descriptionId;
    }

    /**
     * Three bands of usage minutes: under 240 is level 1, 240 to 359 is level 2, and 360 or more
     * is level 3.
     */
    private int getPapUsageLevel()
    {
        int PapUsageLevel;
        if (sleep.GetPAPUsageInMinutes() < 240)
        {
            PapUsageLevel = RULE_ONE_SUBOPTIMAL;
        }
        else if (sleep.GetPAPUsageInMinutes() < 360 && sleep.GetPAPUsageInMinutes() >= 240)
        {
            PapUsageLevel = RULE_ONE_AVERAGE;
        }
        else
        {
            PapUsageLevel = RULE_ONE_OPTIMAL;
        }
        return PapUsageLevel;
    }

    /**
     * Four bands of events per hour: below 5 is level 1, 5 up to but not including 15 is level 2,
     * 15 up to but not including 30 is level 3, and 30 or more is level 4. When reached through
     * SleepFeedback the rate is above zero, so level 1 covers rates between 0 and 5.
     */
    private int getEventLevel()
    {
        int eventLevel;
        double eventsEachHour = sleep.averageEventEachHour;
        if (eventsEachHour < 5)
        {
            eventLevel = RULE_TWO_NORMAL;
        }
        else if (eventsEachHour >= 5 && eventsEachHour < 15)
        {
            eventLevel = RULE_TWO_MILD;
        }
        else if (eventsEachHour >= 15 && eventsEachHour < 30)
        {
            eventLevel = RULE_TWO_MODERATE;
        }
        else
        {
            eventLevel = RULE_TWO_SEVERE;
        }

        return eventLevel;

    }

    /**
     * The returned head is the save step, the feedback step follows it and the home screen comes
     * last. buildDescriptionId runs once for each of the first two steps and fetches the string
     * service each time. Both calls give the same id because they read the same entry.
     */
    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException
    {
        FeedBackSequenceMessage maxFeedBackSequenceMessage = new FeedBackSequenceMessage();
        maxFeedBackSequenceMessage.setMessageTitleId("Feedback");
        maxFeedBackSequenceMessage.setMessageDescriptionId(buildDescriptionId());

        ShowHomeScreenMessage showHomeScreenMessage = new ShowHomeScreenMessage();
        maxFeedBackSequenceMessage.SetFeedBackSequenceNextMessage(showHomeScreenMessage);

        SaveEntryMessage saveEntryMessage = new SaveEntryMessage();
        saveEntryMessage.setMessageDescriptionId(buildDescriptionId());
        saveEntryMessage.SetFeedBackSequenceNextMessage(maxFeedBackSequenceMessage);

        return saveEntryMessage;
    }
}
