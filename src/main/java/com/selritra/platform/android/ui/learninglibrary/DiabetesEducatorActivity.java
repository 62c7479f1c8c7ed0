/*
 * Shows the find-a-diabetes-educator screen: a header with a back button and a description whose
 * links take the theme's active text colour. onCreate finishes at once when the inherited
 * mIsSqlEnvironmentLost flag is set, so loadUI may never run and its fields may stay null;
 * onDestroy allows for that. Back taps navigate back and then log an analytics event.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.UIUtils;

/**
 * Diabetes Educator Activity.
 */
public class DiabetesEducatorActivity extends DsmActivity {
    private RelativeLayout contentLayout;
    private NavigationBar navigationBar;

    /**
     * back click.
     *
     * @param view view
     */
    private void onBackClick(View view) {
        // Navigation comes first; the analytics event is still logged after onBackPressed returns.
        onBackPressed();
        AnalyticsUtil.logDiabetesEducationBack("More_Help_DES_Back", "More");
    }

    /**
     * UI loading
     */
    private void loadUI() {
        setContentView(R.layout.activity_diabetes_educator);
        contentLayout = findViewById(R.id.content_diabetes_educator);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mLogoButton.setVisibility(View.GONE);
        navigationBar.mGnbTitle.setText(R.string.LBL_FIND_A_DIABETES_EDUCATOR);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.charcoal));
        // Replaces the title's layout params so that it fills the header and starts at the end of
        // the back-button container.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.END_OF, R.id.navigationbar_button_for_backbutton);
        navigationBar.mGnbTitle.setLayoutParams(layoutParams);
        navigationBar.mBackButton.setOnClickListener(this::onBackClick);
        LatoTextView linkTextView = findViewById(R.id.content_diabetes_educator_description);
        // Links in the description use the theme's activeTextColor attribute.
        int activeTextcolor = UIUtils.getThemeColorInInt(this,
                "activeTextColor", R.attr.activeTextColor);
        linkTextView.setLinkTextColor(activeTextcolor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onCreate returned early; the bar's own OnDestroy runs before the reference is
        // dropped.
        if (navigationBar != null) {
            navigationBar.OnDestroy();
            navigationBar = null;
        }

        ViewUtils.UnbindReferences(contentLayout);
        contentLayout = null;
    }
}
