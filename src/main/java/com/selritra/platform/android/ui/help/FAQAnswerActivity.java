/*
 * Shows one FAQ question as text and its answer as HTML in a WebView. The question and answer come
 * from the QUESTION and ANSWER intent extras. When the question is missing or empty, both are
 * taken instead from the selected entry of the FAQListController found in the application registry
 * during onCreate. The answer is wrapped in an HTML page whose CSS colors depend on the
 * application type and the disease type, then loaded with Safe Browsing enabled.
 */
package com.selritra.platform.android.ui.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.FAQListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class FAQAnswerActivity extends DsmActivity
{
	/**
	 * Intent extra keys that callers use to pass the question and answer text.
	 */
	public static final String QUESTION = "QUESTION";
	public static final String ANSWER = "ANSWER";
	private NavigationBar navigationBar;
	private FAQListController faqController;

	private void loadView()
	{
		setContentView(R.layout.activity_faq_answer);

		navigationBar = findViewById(R.id.global_app_header);
		navigationBar.setTitle(getIntent().getStringExtra("INTENT_EXTRA_TITLE"));

		String question 	= getIntent().getStringExtra(QUESTION);
		String answer 		= getIntent().getStringExtra(ANSWER);

		TextView questionView = (TextView) findViewById(R.id.faq_answer_view_question_textView);
		WebView answerView = (WebView) findViewById(R.id.faq_answer_view_answer_webview);

		// Starts Safe Browsing initialization before this WebView's settings turn it on.
		WebView.startSafeBrowsing(FAQAnswerActivity.this, new ValueCallback<Boolean>()
		{
			@Override
			public void onReceiveValue(Boolean value)
			{
				value.booleanValue();
			}
		});

		WebSettings settings = answerView.getSettings();
		settings.setSafeBrowsingEnabled(true);

		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());

		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		// Default body text color for the CSS, kept unless the type 8 / mental well-being branch
		// replaces it.
		String accentColorHex = "3D4456";
		String activeTextColorHex;

		// Application type is checked before the disease type. For example, with type 2 and the
		// mental well-being flag both set, links get "7A96EA", the body keeps "3D4456" and the
		// question text keeps its layout color.
		if( mobilePlatformFactory.GetApplicationType() == 4)
		{
			activeTextColorHex = "f32c5c";
		}
		else if( mobilePlatformFactory.GetApplicationType() == 3)
		{
			activeTextColorHex = "00AA13";
		}
		else if (mobilePlatformFactory.GetApplicationType() == 2)
		{
			activeTextColorHex = "7A96EA";
		}
		else if (mobilePlatformFactory.GetApplicationType() == 8 ||
				AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			activeTextColorHex = "9DD4E5";
			accentColorHex = "ffffff";
			questionView.setTextColor(getColor(R.color.white));
		}
		else
		{
			// The template puts '#' before this value, so the helper's result is used as the bare
			// hex part of the color.
			activeTextColorHex = UIUtils
					.getThemeColorInHex(this, "activeTextColor", R.attr.activeTextColor);
		}

		// The fallback replaces the answer as well, even if an ANSWER extra was supplied. It
		// dereferences faqController, so a registered controller with a selected entry is required
		// here.
		if(question == null || question.isEmpty())
		{
			question = faqController.mSelectedFaqDto.Question;
			answer   = faqController.mSelectedFaqDto.Answer;
		}

		questionView.setText(question);

		// The answer is inserted into the body as HTML, not escaped. The font rules point at a
		// font file under the app's assets.
		answerView.loadDataWithBaseURL(null,
				"<html><head><style type=\"text/css\">" + "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")}" + " " +
						"@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")}" + " " +
						"body {color:#" + accentColorHex + ";font-family:Museosans-Regular;font-size:15px;padding: 0 17px 0 17px;} b{font-family:Museosans-Regular;} " +
						"a{font-family:Museosans-Regular;color:#" + activeTextColorHex + ";} " +
						".link-color{font-family:Museosans-Regular;color:#" + activeTextColorHex + ";}"
						+ "</style></head><body>"
						+ answer
						+ "</body></html>"
				,"text/html","utf-8",null
		);

		answerView.getSettings().setAllowFileAccess(true);

		// Transparent, so the layout's background shows behind the answer text.
		answerView.setBackgroundColor(Color.TRANSPARENT);

		// Same condition as the color branch above, so the dark question background comes with
		// white text.
		if( MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 ||
				AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			questionView.setBackgroundColor(getColor(R.color.oxford_blue));
			navigationBar.mBackButton.setTextColor(getColor(R.color.white));
			navigationBar.mGnbTitle.setTextColor(getColor(R.color.white));
			navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
			BHActivityUtils.applyBHStarColorBg(this, navigationBar, null);
		}

		// setting the accessibility text
		AccessibilityHandler.setAccessibilityTextForView( answerView, getString( R.string.ACD_for_web_view ) );
		AccessibilityHandler.setAccessibilityTextForView( navigationBar.mBackButton, getString( R.string.ACD_for_back_button ) );
	}

	/**
	 * Clears the references. onDestroy calls this before super.onDestroy.
	 */
	public void OnDestroy()
	{
		navigationBar = null;
		faqController = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (mIsSqlEnvironmentLost)
		{
			this.finish();
			return;
		}

		// Looked up by registration name and used only by the fallback in loadView.
		faqController = (FAQListController) mDsmApplication.getController("FAQListController");

		loadView();
	}

	@Override
	protected void onDestroy()
	{
		OnDestroy();
		super.onDestroy();
	}
}
