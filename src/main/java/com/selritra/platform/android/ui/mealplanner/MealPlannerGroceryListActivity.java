/*
 * Defines a grocery-list screen whose header is built by loadUI. loadUI inflates the layout and
 * labels the navigation bar: Done on the left action, Share on the right button, both tinted with
 * the theme's primary color, and a Grocery List title. onCreate only calls the superclass, so the
 * header is set up only when loadUI is called.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.os.Bundle;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.UIUtils;

public class MealPlannerGroceryListActivity extends DsmActivity
{
    /**
     * Null until loadUI has run.
     */
    NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before anything touches navigationBar, because that field is assigned here from the
     * inflated layout.
     */
    public void loadUI()
    {
        setContentView(R.layout.activity_meal_planner_grocery_list);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mLeftAction.setText(R.string.global_label_DONE);   // Localization for "Done"
        navigationBar.mRightButton.setText(R.string.SHARE);  // Localization for "Share"
        // Both header actions take the same primary theme color, resolved through the theme
        // attribute.
        navigationBar.mLeftAction.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        navigationBar.mGnbTitle.setText(R.string.Grocery_List);
    }
}
