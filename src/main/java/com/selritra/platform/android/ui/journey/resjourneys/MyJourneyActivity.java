/*
 * Opens the active-journeys screen on its own. It reads launch mode, week id, journey type and
 * status from the launching intent, fills in defaults, and adds a MyJourneyActiveFragment with
 * these values as arguments to the activity's content view. It also lays the window out behind the
 * status bar and gives the bar a dark colour.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.R;

public class MyJourneyActivity extends DsmActivity {

    @NonNull
    @Override
    public OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment itself and adding it again would put two copies on screen.
        if (savedInstanceState == null) {
            // When an extra is missing, the defaults are launch mode 0, journey type 0, status 1
            // and week id "1".
            int launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
            String weekId = getIntent().getStringExtra("selected_weekId");
            int journeyType = getIntent().getIntExtra("Journey_Type", 0);
            int journeyStatus = getIntent().getIntExtra("Journey_Status", 1);
            if(weekId == null){
                weekId = "1";
            }
            Fragment fragment = new MyJourneyActiveFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("LAUNCH_MODE", launchMode);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            bundle.putString("key", "value");
            bundle.putString("selected_weekId",weekId);
            bundle.putInt("Journey_Type",journeyType);
            bundle.putInt("Journey_Status",journeyStatus);
            fragment.setArguments(bundle);
            // No layout is set, so the fragment goes straight into the window's root content
            // container.
            transaction.add(android.R.id.content, fragment);
            transaction.commit();
            // Draw behind a transparent-styled status bar with a dark background
            Window window = getWindow();
            // These window settings sit inside the first-creation branch, so a recreated activity
            // does not apply them again.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(getResources().getColor(R.color.dark_black));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
