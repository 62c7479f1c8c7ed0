/*
 * Page fragment whose openScanner asks the host activity, which must be a
 * MealPlanFoodSearchActivity, to show its scan view.
 */
package com.selritra.platform.android.ui.mealplanner;

import androidx.fragment.app.Fragment;

public class BarCodeScanMealFragment extends Fragment {

  public void openScanner() {
    ((MealPlanFoodSearchActivity) this.getActivity()).showScanView();
  }
}
