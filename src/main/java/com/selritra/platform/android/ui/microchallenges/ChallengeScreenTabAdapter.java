/*
 * Supplies the three pages of a ViewPager2 and creates a new fragment for each requested position.
 * Position 1 is the explore page, position 2 is the completed challenges page, and position 0 or
 * any other position is the active challenge page.
 */
package com.selritra.platform.android.ui.microchallenges;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ChallengeScreenTabAdapter extends FragmentStateAdapter {
    public ChallengeScreenTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return new ExploreFragment();
        }
        else if (position == 2) {
            return new CompletedChallengesFragment();
        }

        return new ActiveChallengeFragment();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
