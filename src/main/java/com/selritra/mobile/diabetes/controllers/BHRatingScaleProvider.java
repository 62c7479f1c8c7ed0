/*
 * Maps a numeric rating-scale type and a rating value to localized strings and image resource
 * names for a rating entry screen. Types 1, 2 and 3 pick the mood, anxiety and sleep key sets, and
 * any other type falls back to a default key. Each text lookup goes through getLocalizedString,
 * which asks the platform factory captured at construction for its resource provider. The locator
 * must therefore be ready before an instance is built. Ratings are split into four bands: up to 3,
 * 4 to 6, 7 to 9, and 10 or more. The icon and text methods share these bands.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.BHRatingScaleIntroItem;

/*
 * This provider handles all the logic related to title, icons and label for Rating scale entry.
 *
 */

public class BHRatingScaleProvider {
    /**
     * Taken once from the locator in the constructor and reused for every string lookup; it is
     * never reassigned.
     */
    private final IMobilePlatformFactory platformFactory;

    public BHRatingScaleProvider() {
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    }

    /**
     * Resolves a resource key through the resource provider, which is fetched again on every call
     * rather than cached in a field.
     */
    private String getLocalizedString(String key) {
        return platformFactory.GetResourceProvider().GetString(key);
    }

    /**
     * Unknown types, including 0 and negatives, get the Journal_Entry title rather than null, so
     * every branch returns a looked-up string.
     */
    public String getPageTitle(int mood_type) {
        String page_title = null;
        switch (mood_type) {
            case 1:
                page_title = getLocalizedString("mood_label");
                break;
            case 2:
                page_title = getLocalizedString("anxiety_label");
                break;
            case 3:
                page_title = getLocalizedString("sleep_label");
                break;
            default:
                page_title = getLocalizedString("Journal_Entry");
        }
        return page_title;
    }

    /**
     * Returns a resource name, not localized text. Each band's upper bound is inclusive: rating 3
     * gives low, 4 gives medium, 9 gives high and 10 gives very high. Negative ratings also land
     * in low.
     */
    public String getRatingIcon(int rating) {
        String ratingIcon = null;
        if (rating <= 3) {
            ratingIcon = "bh_rating_mood_low";
        } else if (rating <= 6) {
            ratingIcon = "bh_rating_mood_medium";
        } else if (rating <= 9) {
            ratingIcon = "bh_rating_mood_high";
        } else {
            ratingIcon = "bh_rating_mood_very_high";
        }
        return ratingIcon;
    }

    /**
     * Builds the intro item from a message key, a title key and a photo name that is passed
     * through unlocalized. Any type other than 2 or 3 reuses the type 1 mood content.
     */
    public BHRatingScaleIntroItem getRatingScaleIntroContent(int mood_type) {
        BHRatingScaleIntroItem ratingScaleIntroItem = null;
        switch (mood_type) {
            case 1:

                ratingScaleIntroItem = new BHRatingScaleIntroItem(getLocalizedString("bh_rating_mood_intro_msg")
                        , getLocalizedString("bh_rating_mood_intro_title")
                        , "bh_mood_intro_photo1");
                break;
            case 2:
                ratingScaleIntroItem = new BHRatingScaleIntroItem(getLocalizedString("bh_rating_anxiety_intro_msg")
                        , getLocalizedString("bh_rating_anxiety_intro_title")
                        , "bh_anxiety_intro_photo1");
                break;
            case 3:
                ratingScaleIntroItem = new BHRatingScaleIntroItem(getLocalizedString("bh_rating_sleep_intro_msg")
                        , getLocalizedString("bh_rating_sleep_intro_title")
                        , "bh_sleep_intro_photo1");
                break;
            default:
                ratingScaleIntroItem = new BHRatingScaleIntroItem(getLocalizedString("bh_rating_mood_intro_msg")
                        , getLocalizedString("bh_rating_mood_intro_title")
                        , "bh_mood_intro_photo1");


        }

        return ratingScaleIntroItem;

    }

    /**
     * Uses the same four rating bands as getRatingIcon but picks the key set by type; for example,
     * type 2 with rating 5 falls in the 4 to 6 band and yields bh_rating_anxiety_medium_text.
     */
    public String getRatingText(int mood_type, int rating) {
        String ratingText = null;
        switch (mood_type) {
            case 1:
                if (rating <= 3) {
                    ratingText = getLocalizedString("bh_rating_mood_low_text");
                } else if (rating <= 6) {
                    ratingText = getLocalizedString("bh_rating_mood_medium_text");
                } else if (rating <= 9) {
                    ratingText = getLocalizedString("bh_rating_mood_high_text");
                } else {
                    ratingText = getLocalizedString("bh_rating_mood_very_high_text");
                }
                break;
            case 2:
                if (rating <= 3) {
                    ratingText = getLocalizedString("bh_rating_anxiety_low_text");
                } else if (rating <= 6) {
                    ratingText = getLocalizedString("bh_rating_anxiety_medium_text");
                } else if (rating <= 9) {
                    ratingText = getLocalizedString("bh_rating_anxiety_high_text");
                } else {
                    ratingText = getLocalizedString("bh_rating_anxiety_very_high_text");
                }
                break;
            case 3:
                if (rating <= 3) {
                    ratingText = getLocalizedString("bh_rating_sleep_low_text");
                } else if (rating <= 6) {
                    ratingText = getLocalizedString("bh_rating_sleep_medium_text");
                } else if (rating <= 9) {
                    ratingText = getLocalizedString("bh_rating_sleep_high_text");
                } else {
                    ratingText = getLocalizedString("bh_rating_sleep_very_high_text");
                }
                break;
            default:
                ratingText = getLocalizedString("bh_rating_mood_very_high_text");
        }
        return ratingText;
    }
}
