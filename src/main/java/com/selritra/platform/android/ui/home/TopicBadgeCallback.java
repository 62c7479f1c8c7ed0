/*
 * Picasso callback for the single-topic-completed image: on success it uses the fragment's static
 * accessors to hide the image's progress bar and set the badge_rays background on the image frame,
 * and it ignores errors.
 */
package com.selritra.platform.android.ui.home;

import android.view.View;

import com.squareup.picasso.Callback;
import com.selritra.platform.android.R;

class TopicBadgeCallback implements Callback {

    final HomeCurriculumFragment fragment;

    TopicBadgeCallback(HomeCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        HomeCurriculumFragment.getTopicImageProgressOf(fragment).setVisibility(View.GONE);
        HomeCurriculumFragment.getTopicImageFrameOf(fragment).setBackgroundResource(R.drawable.badge_rays);
    }

    @Override
    public void onError() {

    }
}
