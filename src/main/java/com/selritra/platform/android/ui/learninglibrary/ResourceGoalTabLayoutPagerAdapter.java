/*
 * Supplies the three goal pages to the ViewPager2: position 0 gives the active-goal fragment, 1
 * the explore fragment, and any other position the completed-goal fragment. A new fragment is
 * created on each request, and the fixed count of three matches the tabs the activity adds.
 */
package com.selritra.platform.android.ui.learninglibrary;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ResourceGoalTabLayoutPagerAdapter extends FragmentStateAdapter {
    public ResourceGoalTabLayoutPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new ActiveGoalTabFragment();
        } else if (position == 1) {
            return new ExploreGoalWeightTabFragment();
        } else {
            return new CompletedGoalTabLayoutFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
