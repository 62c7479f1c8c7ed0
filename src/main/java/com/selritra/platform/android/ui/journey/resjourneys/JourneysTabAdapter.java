/*
 * Supplies the two pager pages for the journeys screen: position 1 becomes a completed-journeys
 * fragment and every other position an active-journeys fragment, each built new on request.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class JourneysTabAdapter extends FragmentStateAdapter {
    public JourneysTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1: return new MyJourneyCompleteFragment();
            // No arguments are set here, so the active fragment reads a null bundle and keeps
            // launch mode, type and status at 0 and the week id at null.
            default: return new MyJourneyActiveFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the two tabs JourneysResActivity adds, because tab positions map one-to-one
        // to pages.
        return 2;
    }

}
