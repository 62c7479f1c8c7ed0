/*
 * Hides the welcome screen's thumbnail progress bar once Picasso finishes loading the image; a
 * failed load leaves the spinner showing.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final WeeklyChallengeWelcomeActivity activity;

    ImageLoadCallback(WeeklyChallengeWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The activity nulls this field when it is destroyed, so a load that finishes late skips
        // the hide.
        if(WeeklyChallengeWelcomeActivity.getVideoProgressBar(activity) != null) {
            WeeklyChallengeWelcomeActivity.getVideoProgressBar(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
    }
}
