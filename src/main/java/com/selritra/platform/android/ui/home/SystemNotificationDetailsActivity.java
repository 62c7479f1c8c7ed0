/*
 * Shows a system notification's title and description, read from the intent extras "title" and
 * "description" and passed through WebUtils.fromHtml. Links in the description can be clicked and
 * their underlines are removed. The navigation bar's back button calls onBackPressed, and the
 * activity finishes at once if the SQL environment is lost.
 */
package com.selritra.platform.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.WebUtils;

public class SystemNotificationDetailsActivity extends DsmActivity
{

    private void onBackButtonClicked(View view)
    {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Finishing before setContentView means no views are inflated when the environment is
        // lost.
        if (mIsSqlEnvironmentLost)
        {
            SystemNotificationDetailsActivity.this.finish();
            return;
        }
        this.setContentView(R.layout.activity_system_notification_details);
        NavigationBar globalHeader = (NavigationBar) this.findViewById(R.id.global_app_header);
        // The left action is made INVISIBLE rather than GONE, so it keeps its space in the bar,
        // while the back button is shown in charcoal.
        globalHeader.mLeftAction.setVisibility(View.INVISIBLE);
        globalHeader.mBackButton.setTextColor(ContextCompat.getColor(this,R.color.charcoal));
        globalHeader.mBackButton.setVisibility(View.VISIBLE);
        globalHeader.mBackButton.setOnClickListener(this::onBackButtonClicked);

        String title = getIntent().getStringExtra("title");

        // A null or empty extra leaves the title view with whatever text the layout gives it.
        if (!TextUtils.isEmpty(title))
        {
            TextView titleHeaderView = (TextView) this.findViewById(R.id.textview_for_title);
            titleHeaderView.setText(WebUtils.fromHtml(title));
        }

        String description = getIntent().getStringExtra("description");

        if (!TextUtils.isEmpty(description))
        {
            TextView descriptionHeaderView = (TextView) this.findViewById(R.id.textview_for_description);
            // LinkMovementMethod is needed so that taps on link spans in the description are
            // handled.
            descriptionHeaderView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionHeaderView.setText(WebUtils.fromHtml(description));
            // Underlines are removed after setText because the link spans exist only once the text
            // is set.
            ViewUtils.removeLinkUnderlines(descriptionHeaderView);
        }
    }
}
