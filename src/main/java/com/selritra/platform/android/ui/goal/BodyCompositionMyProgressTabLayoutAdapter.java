/*
 * Supplies the pages of a body composition goal screen from one GoalDetailsModel: position 0
 * builds a details fragment and position 1 a highlights fragment.
 */
package com.selritra.platform.android.ui.goal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;

public class BodyCompositionMyProgressTabLayoutAdapter extends FragmentPagerAdapter {
    /**
     * Set by the caller; only positions 0 and 1 have a fragment to return.
     */
    int tabCount;
    private final GoalHighlightsInfoModel highlightsModel;
    private final GoalDetailsInfoModel detailsModel;

    public BodyCompositionMyProgressTabLayoutAdapter(FragmentManager fm,
                                                     int count, GoalDetailsModel data) {
        super(fm);
        tabCount = count;
        // Both sub-models are read once here, so reassigning the fields of data later does not
        // reach the fragments.
        highlightsModel = data.goalHighlightsInfoModel;
        detailsModel = data.goalDetailsInfoModel;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // A new fragment is built on each call, which the pager makes only when it holds none for
        // that position.
        switch (position) {
            case 0:
                return new BodyCompositionDetailsTabFragment(detailsModel);
            case 1:
                return new BodyCompositionHighLightsTabFragment(highlightsModel);
            default:
                return null;
        }
    }
}
