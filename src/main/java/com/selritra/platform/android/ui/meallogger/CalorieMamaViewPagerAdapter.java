/*
 * Supplies one pager page per food group, each a CaloriMamaPlaceholderFragment for that group's
 * food list and titled with the group name. A null list gives zero pages. getItem and getPageTitle
 * read the list at the given position and expect every item to be a FoodGroupModel.
 */
package com.selritra.platform.android.ui.meallogger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodGroupModel;

public class CalorieMamaViewPagerAdapter extends FragmentPagerAdapter
{
    private final IWDObjectList foodGroups;

    public CalorieMamaViewPagerAdapter(FragmentManager fm, IWDObjectList foodGroups)
    {
        super(fm);
        this.foodGroups=foodGroups;
    }

    @Override
    public int getCount()
    {
        if(foodGroups!=null){
            return foodGroups.Count();
        }

        return 0;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes the ViewPager treat every current page as gone when the
        // data set changes, so it rebuilds them all.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        FoodGroupModel foodGroupModel=(FoodGroupModel)foodGroups.GetItem(position);
        return new CaloriMamaPlaceholderFragment(foodGroupModel.foodList);
    }

    @Override
    public CharSequence getPageTitle(int position) {

       FoodGroupModel foodGroupModel=(FoodGroupModel)foodGroups.GetItem(position);
       return foodGroupModel.groupName;
    }
}
