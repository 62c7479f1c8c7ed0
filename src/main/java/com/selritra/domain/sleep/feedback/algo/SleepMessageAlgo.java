/*
 * Builds feedback for a sleep entry without PAP event data from two inputs: how long the entry
 * lasted compared with seven hours, and the user's sleep rating. The message id
 * msg_sleep_<duration>_<rating> is attached to both a save-entry step and a titled feedback step,
 * which leads on to the home screen.
 */
package com.selritra.domain.sleep.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class SleepMessageAlgo extends FeedbackAlgorithm
{
    private final Sleep sleep;
    /**
     * Seven hours expressed in seconds, 25200.
     */
    private static final int SLEEP_DURATION_THRESHOLD_SECONDS = 7 * 60 * 60;
    private static final int CODE_ONE = 1;
    private static final int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    private static final int CODE_FOUR = 4;

    /**
     * Constructor
     *
     * @param sleep Message Context
     */
    public SleepMessageAlgo(Sleep sleep)
    {
        this.sleep = sleep;
    }

    /**
     * String conversion comes from the general platform factory, while the date objects come from
     * the mobile platform factory. Example: an entry from 23:00 to 05:30 lasts 23400 seconds,
     * under 25200, so the duration code is 1; with rating 5 the id becomes msg_sleep_1_2. An entry
     * of exactly seven hours is not below the threshold and gets code 2.
     */
    private String buildDescriptionId()
    {
        IStringService StringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IPlatformFactory platformFactory =  MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime dateTime = platformFactory.CreateDateTime(sleep.GetStartTime());
        IDateTime endDateTime = platformFactory.CreateDateTime(sleep.GetEndTime());
        String descriptionId;

        if (endDateTime.GetDifferenceInSeconds(dateTime) < SLEEP_DURATION_THRESHOLD_SECONDS) {
            descriptionId = "msg_sleep_" + CODE_ONE;
        } else
        {
            descriptionId = "msg_sleep_" + CODE_TWO;
        }
        descriptionId += "_";
        descriptionId += StringService.GetStringValueOfInt(getRatingLevel());
        return descriptionId;
    }

    /**
     * Ratings 1 to 3 give 1, 4 to 9 give 2, and 10 gives 3. Any other value, such as 0, a negative
     * number or more than 10, gives 4.
     */
    private int getRatingLevel()
    {
        int ratingLevel;

        if (sleep.GetSleepRating() == 10) {
            ratingLevel = CODE_THREE;
        } else if (sleep.GetSleepRating() >= 1 && sleep.GetSleepRating() <= 3) {
            ratingLevel = CODE_ONE;
        } else if (sleep.GetSleepRating() >= 4 && sleep.GetSleepRating() <= 9) {
            ratingLevel = CODE_TWO;
        } else {
            ratingLevel = CODE_FOUR;
        }

        return ratingLevel;
    }

    /**
     * Same chain shape as the PAP algorithm: save step first, then the feedback step titled
     * Feedback, then the home screen. The description id is computed separately for each of the
     * first two steps.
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
