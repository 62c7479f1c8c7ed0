/*
 * Supplies a pager with fragments in insertion order: addFragment appends, getCount gives the list
 * size and getItem returns the fragment at that index, so pages are added before the pager reads
 * them.
 */
package com.selritra.platform.android.ui.meallogger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

  private final List<Fragment> fragments = new ArrayList<>();

  public ViewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment) {
    fragments.add(fragment);
  }
}
