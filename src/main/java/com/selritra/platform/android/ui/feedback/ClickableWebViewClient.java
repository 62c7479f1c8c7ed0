package com.selritra.platform.android.ui.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selritra.mobile.diabetes.controllers.AppLinkController;

/**
 * WebViewClient of the feedback message bodies: a tapped link that does not lead to one of the
 * app's own views opens in the app that handles it; the message itself never navigates away.
 */
public class ClickableWebViewClient extends WebViewClient
{
	private final Context mContext;

	public ClickableWebViewClient(Context context)
	{
		mContext = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (!AppLinkController.IsNavigatingToInternalView(url))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				mContext.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				// no installed app handles this link; the message stays as it is
			}
		}
		return true;
	}
}
