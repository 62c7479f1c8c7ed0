/*
 * Shows one sleep-apnea PAP usage feedback message as a full-screen activity whose model comes
 * from the shared SleepFeedbackVisitorController. onCreate fetches the controller, visitor and
 * current message, then loadView inflates the layout, binds the HTML body in a WebView and reveals
 * one action section picked by the model's ResourceType. The learn section's like and favourite
 * icons send each toggle to the controller and then reload the model from it, and onResume reloads
 * it again when the activity returns to the foreground. Closing finishes the activity and hands
 * the sequence's next message to the same visitor.
 */
package com.selritra.platform.android.ui.feedback;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.SleepFeedbackVisitorController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.SleepFeedbackMessageModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.WebViewWrapper;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class SleepApneaPapUsageMessageDialog extends DsmActivity
{
	/**
	 * Looked up by name in onCreate; it supplies the model, the visitor and all navigation and
	 * like/favourite actions.
	 */
	private SleepFeedbackVisitorController controller;
	private SleepFeedbackVisitor feedbackVisitor;

	private WebView mContentWebView;
	private SleepFeedbackMessageModel model;
	private ImageView closeButton;
	private TextView titleView;
	private View learnMoreView;
	private View microChallengeView;
	private View setGoalView;
	/**
	 * likeIcon, favIcon and likeCountView are assigned only in bindLearnSection, so they stay null
	 * for resource types other than 1, 2 and 5.
	 */
	private CustomImageView likeIcon;
	private CustomImageView favIcon;
	private TextView likeCountView;
	/**
	 * Captured from the visitor in onCreate and read when the close button is pressed to find the
	 * next message in the sequence.
	 */
	private Message currentMessage;

	private void bindMicroChallenge()
	{
		// Resource type 4: fills the shared course title and subtitle views and loads the image
		// through ImageLoader rather than Picasso.
		microChallengeView.setVisibility(View.VISIBLE);
		microChallengeView.setOnClickListener(view -> onMicroChallengeClicked(view));
		ImageView feedbackImageView = (ImageView) findViewById(R.id.pap_usage_feedback_image_view);

		TextView learn_course_title_text_view = (TextView) findViewById(R.id.pap_usage_course_title_text_view);
		TextView learn_course_sub_title_text_view = (TextView) findViewById(R.id.pap_usage_course_sub_title_text_view);

		learn_course_title_text_view.setText(model.LearnItemContent);
		learn_course_sub_title_text_view.setText(model.LearnItemSubtitle);

		// The URL is the download base plus "android/" plus the image name, so an ImageName of
		// "a.png" gives the base followed by "android/a.png".
		String imageUrl = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + model.ImageName;
		ImageLoader.load(this, feedbackImageView, imageUrl);
	}

	private void bindContent()
	{
		// Any ResourceType other than 1 to 5 binds only the title and HTML body, with no action
		// section revealed by this code.
		titleView.setText(model.Title);
		loadContentHtml(model.Content);

		// resource types 1, 2 and 5 show the learn section
		if (model.ResourceType == 1 || model.ResourceType == 2 || model.ResourceType == 5)
		{
			bindLearnSection();
		}

		if (model.ResourceType == 3)
		{
			bindSetGoalSection();
		}

		if (model.ResourceType == 4)
		{
			bindMicroChallenge();
		}
	}

	private void bindLearnSection()
	{
		// Also binds the like, favourite and like-count views, and their click handlers exist only
		// for this section.
		learnMoreView.setVisibility(View.VISIBLE);
		learnMoreView.setOnClickListener(view -> onLearnDetailsClicked(view));
		ImageView feedbackImageView = (ImageView) findViewById(R.id.pap_usage_feedback_image_view);

		TextView learn_course_title_text_view = (TextView) findViewById(R.id.pap_usage_course_title_text_view);
		learn_course_title_text_view.setText(model.LearnItemContent);

		String imageUrl = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + model.ImageName;
		Picasso mPicasso = Picasso.with(this);
		RequestCreator creator = mPicasso.load(imageUrl);
		// The spinning progress drawable stays in the image view until Picasso delivers the
		// downloaded image.
		creator.placeholder(getProgressbar()).into(feedbackImageView);

		favIcon = (CustomImageView) findViewById(R.id.pap_usage_learn_fav_icon);
		likeCountView = (TextView) findViewById(R.id.pap_usage_learn_like_count_text_view);
		likeIcon = (CustomImageView) findViewById(R.id.pap_usage_learn_like_icon);

		favIcon.setSelected(model.FavStatus);
		likeIcon.setSelected(model.LikeStatus);
		likeCountView.setText(model.LikeCountText);

		favIcon.setOnClickListener(view -> onFavIconClicked(view));
		likeIcon.setOnClickListener(view -> onLikeIconClicked(view));

		// Sets the spoken state hints to match the statuses just bound.
		updateFavAccessibility();
		updateLikeAccessibility();
	}

	private void bindSetGoalSection()
	{
		setGoalView.setVisibility(View.VISIBLE);
		setGoalView.setOnClickListener(view -> onSetGoalClicked(view));
		// Unlike the other sections, the goal image is a bundled drawable resolved by name through
		// the resource provider, not a download.
		CustomImageView feedbackImageView = (CustomImageView) findViewById(R.id.pap_usage_goal_feedback_image_view);

		TextView learn_course_title_text_view = (TextView) findViewById(R.id.pap_usage_goal_title_text_view);

		int imageId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(model.ImageName, "drawable", getPackageName());
		feedbackImageView.setImageResource(imageId);
		learn_course_title_text_view.setText(model.LearnItemContent);

	}

	private void loadView()
	{
		// The layout must be set before the findViewById calls below, which return views from it.
		setContentView(R.layout.sleep_apnea_pap_usage_message_dialog);
		getWindow().setStatusBarColor(getColor(R.color.white));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		closeButton = (ImageView) findViewById(R.id.alert_dialog_close_button);
		closeButton.setOnClickListener(view -> proceedToNextMessage());

		titleView = (TextView) findViewById(R.id.pap_usage_dialog_textview_for_title);
		mContentWebView = (WebView) findViewById(R.id.pap_usage_dialog_webview_for_content);
		WebSettings webSettings = mContentWebView.getSettings();
		// Fixes WebView text zoom at 100 percent so the font size set in the injected CSS is not
		// rescaled.
		webSettings.setTextZoom(100);

		learnMoreView = findViewById(R.id.pap_usage_feedback_learn_more_view);
		microChallengeView = findViewById(R.id.pap_usage_feedback_micro_challenge_view);
		setGoalView = findViewById(R.id.pap_usage_feedback_set_goal_view);

		// The model must be loaded before bindContent, which reads every displayed field from it.
		model = controller.GetSleepFeedbackMessageModel();
		bindContent();

		AccessibilityHandler.setAccessibilityHeading((TextView) findViewById(R.id.pap_usage_dialog_textview_for_title));
		AccessibilityHandler.setAccessibilityTextForView(closeButton, getString(R.string.ACD_for_close_icon));
		// These two calls run after bindContent because likeIcon and favIcon are only assigned
		// while the learn section is bound.
		AccessibilityHandler.setAccessibilityTextForImageView(likeIcon, getString(R.string.ACD_for_like_icon));
		AccessibilityHandler.setAccessibilityTextForImageView(favIcon, getString(R.string.ACD_for_fav_icon));

	}

	private void loadContentHtml(String html)
	{
		mContentWebView.setVerticalScrollBarEnabled(false);
		mContentWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		// Styling and cache clearing happen even when html is null; only the load itself is
		// skipped.
		mContentWebView.clearCache(true);
		// Base URL for loadDataWithBaseURL, so relative links in the message resolve against the
		// app's private files directory.
		String baseDir = "file://" + getFilesDir() + "/";

		if (html != null)
		{
			//Changing font to Museo-sans and Body
			final String COLOR_STYLES = "<style type=\"text/css\">" + "@font-face {" + "font-family: MuseoSans-900; " + "src: url(\"file:///android_asset/Font/MuseoSans-900.ttf\")} " + "@font-face {" + "font-family: Museosans-Regular; " + "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} " + "@font-face {" + "font-family: Museosans-Bold; " + "src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} b{" + "font-family:Museosans-Bold;} body {color:#3d4456;" + "font-family:Museosans-Regular;" + "font-size:16px;" + "} </style>" + "\n" + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/bg.css\">" + "\n <link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/color.css\">\n";

			// The font and colour styles are inserted just before the first stylesheet link, so
			// they come before the message's own CSS; for example a link at index 6 gets the style
			// block inserted at index 6. HTML with no such link gets no injected styles.
			StringBuilder spaceHtml = new StringBuilder(html);
			String LINK_TAG = "<link rel=\"stylesheet\"";
			int link_pos = html.indexOf(LINK_TAG);
			if (link_pos >= 0)
			{
				spaceHtml.insert(link_pos, COLOR_STYLES);
			}
			// Every occurrence of the $APP_DOMAIN_URL placeholder is replaced with the platform
			// portal URL before loading.
			String htmlWithUrl = spaceHtml.toString().replace("$APP_DOMAIN_URL", MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetPortalURL());
			WebViewWrapper.setWebSettingsFileAccess(mContentWebView.getSettings());
			mContentWebView.loadDataWithBaseURL(baseDir, htmlWithUrl, "text/html", "utf-8", null);
			mContentWebView.getSettings().setJavaScriptEnabled(true);
			mContentWebView.getSettings().setAllowFileAccess(true);
			mContentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
			// Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
			mContentWebView.getSettings().setBuiltInZoomControls(true);
			mContentWebView.getSettings().setDisplayZoomControls(false);

		}
	}

	private void proceedToNextMessage()
	{
		// finish only schedules the activity's closing, so the next message is still dispatched to
		// the visitor below, which may open the next screen.
		this.finish();
		((FeedBackSequenceMessage) currentMessage).GetNextMessage().Accept(feedbackVisitor);
	}

	private void updateFavAccessibility()
	{
		// A liked/favourited icon announces the action "unselect", and an unselected one announces
		// "select"; when focus is already on the icon, the unselected state is also spoken right
		// away.
		if (model.FavStatus)
		{
			AccessibilityHandler.setButtonStateAccessibility(favIcon, getString(R.string.ACD_for_unselect));
		}
		else
		{
			if (favIcon.isAccessibilityFocused())
			{
				AccessibilityHandler.announceAccessibilityView(favIcon, getString(R.string.ACD_for_fav_icon_unselected));
			}
			AccessibilityHandler.setButtonStateAccessibility(favIcon, getString(R.string.ACD_for_select));
		}
	}

	private void updateLikeAccessibility()
	{
		if (model.LikeStatus)
		{
			AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_unselect));
		}
		else
		{
			if (likeIcon.isAccessibilityFocused())
			{
				AccessibilityHandler.announceAccessibilityView(likeIcon, getString(R.string.ACD_for_like_icon_unselected));
			}
			AccessibilityHandler.setButtonStateAccessibility(likeIcon, getString(R.string.ACD_for_select));
		}
	}

	private void toggleLike()
	{
		// Sends the inverse of the current status, then re-reads the model so the icon and count
		// show what the controller recorded, not a local flip.
		boolean isLiked = !model.LikeStatus;
		controller.OnLikeIconClicked(isLiked);
		model = controller.RefreshLearnResourceDetails(model);
		likeIcon.setSelected(model.LikeStatus);
		likeCountView.setText(model.LikeCountText);
		updateLikeAccessibility();
	}

	private void toggleFavorite()
	{
		// Same flow as toggleLike but without a count to update.
		boolean isFav = !model.FavStatus;
		controller.OnFavoriteIconClicked(isFav);
		model = controller.RefreshLearnResourceDetails(model);
		favIcon.setSelected(model.FavStatus);
		updateFavAccessibility();
	}

	private void onMicroChallengeClicked(View view)
	{
		controller.NavigateToMicroChallengeScreen();
	}

	private void onLearnDetailsClicked(View view)
	{
		controller.NavigateToLearnDetailsScreen();
	}

	private void onFavIconClicked(View view)
	{
		this.toggleFavorite();
	}

	private void onLikeIconClicked(View view)
	{
		this.toggleLike();
	}

	private void onSetGoalClicked(View view)
	{
		controller.NavigateToGoalDetailsScreen();
	}

	/**
	 * Returns a new started spinner on every call, 4 px stroke and 32 px radius, tinted with the
	 * active selector colour, for use as an image placeholder.
	 */
	public CircularProgressDrawable getProgressbar()
	{
		CircularProgressDrawable mCircularProgressDrawable;
		Context mContext = this;
		mCircularProgressDrawable = new CircularProgressDrawable(mContext);
		mCircularProgressDrawable.setStrokeWidth(4f);
		mCircularProgressDrawable.setCenterRadius(32f);
		mCircularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.active_selector));
		mCircularProgressDrawable.start();
		return mCircularProgressDrawable;
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When the inherited SQL-lost flag is set, the activity closes before touching the
		// controller or views.
		if (mIsSqlEnvironmentLost)
		{
			this.finish();
			return;
		}

		controller = (SleepFeedbackVisitorController) mDsmApplication.getController("SleepFeedbackVisitorController");

		if (controller == null)
		{
			// Without the controller nothing can be bound, so the activity closes; model then
			// stays null, which onResume checks for.
			finish();
			return;
		}

		feedbackVisitor = (SleepFeedbackVisitor) controller.GetFeedbackMessageVisitor();
		currentMessage = feedbackVisitor.GetCurrentMessage();
		loadView();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		// Drops the message and visitor references when the activity is destroyed.
		currentMessage = null;
		feedbackVisitor = null;
	}

	/*refresh learn resource details on resume*/
	@Override protected void onResume()
	{
		super.onResume();
		// onResume still runs after onCreate finished early, so model may be null, and the icons
		// are null unless the learn section was bound.
		if (controller != null && model != null)
		{
			model = controller.RefreshLearnResourceDetails(model);

			if (likeCountView != null && likeIcon != null && favIcon != null)
			{
				likeIcon.setSelected(model.LikeStatus);
				likeCountView.setText(model.LikeCountText);
				favIcon.setSelected(model.FavStatus);
			}
		}
	}
}
