/*
 * Abstract base activity. After the parent onCreate it closes itself if the SQL environment is
 * lost; otherwise it builds the NavigationBar and caches the subclass's bottom-bar choice.
 * Subclasses decide whether there is a bottom bar and handle the gnb button and the bottom
 * overlay.
 */
package com.selritra.android.core;

import android.os.Bundle;

import com.selritra.platform.android.ui.NavigationBar;

public abstract class SuperBaseActivity extends DsmActivity {


    public NavigationBar mNavigationBar;

    private boolean bottomBarEnabled;

    public boolean isBottomBar() {
        return bottomBarEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This early exit leaves mNavigationBar null and bottomBarEnabled false, so subclass code
        // after super.onCreate must check for that.
        if (this.mIsSqlEnvironmentLost) {
            this.finish();
            return;
        }

        mNavigationBar = new NavigationBar(this);
        mNavigationBar.SetToolBarAndStatusBarColor(this);
        mNavigationBar.attachToController();

        // setIsBottomBar is asked once at creation, and isBottomBar returns that cached answer
        // from then on.
        bottomBarEnabled = setIsBottomBar();
    }

    public abstract boolean setIsBottomBar();

    public abstract void gnbButtonClicked();

    public abstract void setBottomOverlayVisibility(boolean visible);
}
