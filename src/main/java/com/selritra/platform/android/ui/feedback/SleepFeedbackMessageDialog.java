/*
 * Shows the current sleep feedback message either as a plain content card or as a learn-more card,
 * chosen by the model's ShouldShowLearnSection flag. The learn card shows like, favourite and
 * like-count controls when ShouldShowResourcesAttributes is set, and a subtitle otherwise. Clicks
 * on the learn container and both icons go through one onClick, which hands each action to the
 * controller and reloads the model. Closing finishes the activity and passes the sequence's next
 * message to the shared visitor.
 */
package com.selritra.platform.android.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selritra.android.core.DsmActivity;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.mobile.diabetes.controllers.SleepFeedbackVisitorController;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.viewmodel.SleepFeedbackMessageModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

public class SleepFeedbackMessageDialog extends DsmActivity implements View.OnClickListener
{
	private SleepFeedbackVisitorController controller;
	private FeedBackMessage currentMessage;
	private SleepFeedbackMessageModel model;
	private SleepFeedbackVisitor feedbackVisitor;
	private TextView likeCountView;
	private ImageView favIcon;
	private ImageView likeIcon;
	/**
	 * Set when the learn details screen is opened, so that onResume reloads like and favourite
	 * state only after returning from it.
	 */
	private boolean navigatedToLearn;

	private void refreshLearnResourceState()
	{
		// This early return keeps the refresh away from the icon fields, which are used only when
		// resource attributes are shown.
		if (!model.ShouldShowResourcesAttributes)
		{
			return;
		}
		model = controller.RefreshLearnResourceDetails(model);
		favIcon.setSelected(model.FavStatus);
		likeIcon.setSelected(model.LikeStatus);
		likeCountView.setText(model.LikeCountText);
	}

	private void onCloseButtonClicked(View view)
	{
		onOkButtonClick();
	}

	private void loadUI()
	{
		TextView mTextView = findViewById(R.id.alert_dialog_textview_for_title);
		View contentView = findViewById(R.id.sleep_feedback_message_view);
		View learnContainer_view = findViewById(R.id.sleep_feedback_learn_more_view);
		// The learn container listener is registered whichever card ends up visible.
		findViewById(R.id.learn_container).setOnClickListener(this);
		View closeButton = findViewById(R.id.alert_dialog_close_button);
		closeButton.setOnClickListener(view -> onCloseButtonClicked(view));

		// Title, content and image are looked up inside whichever card is shown, so both cards
		// must contain views with the same ids.
		View actualContent;
		if (model.ShouldShowLearnSection)
		{
			contentView.setVisibility(View.GONE);
			learnContainer_view.setVisibility(View.VISIBLE);
			actualContent = learnContainer_view;
			TextView learn_course_title_text_view = learnContainer_view.findViewById(R.id.course_title_text_view);
			learn_course_title_text_view.setText(model.LearnItemContent);

			favIcon = learnContainer_view.findViewById(R.id.learn_fav_icon);
			favIcon.setOnClickListener(this);
			likeIcon = learnContainer_view.findViewById(R.id.learn_like_icon);
			likeIcon.setOnClickListener(this);
			likeCountView = learnContainer_view.findViewById(R.id.learn_like_count_text_view);

			TextView learn_course_sub_title_text_view = learnContainer_view.findViewById(R.id.course_sub_title_text_view);
			if (model.ShouldShowResourcesAttributes)
			{
				favIcon.setVisibility(View.VISIBLE);
				likeIcon.setVisibility(View.VISIBLE);
				likeCountView.setVisibility(View.VISIBLE);
				learn_course_sub_title_text_view.setVisibility(View.GONE);
				// Loads the latest like and favourite state from the controller before the card is
				// first displayed.
				refreshLearnResourceState();
			}
			else
			{
				favIcon.setVisibility(View.GONE);
				likeIcon.setVisibility(View.GONE);
				likeCountView.setVisibility(View.GONE);
				learn_course_sub_title_text_view.setVisibility(View.VISIBLE);
				learn_course_sub_title_text_view.setText(model.LearnItemSubtitle);
			}
		}
		else
		{
			contentView.setVisibility(View.VISIBLE);
			learnContainer_view.setVisibility(View.GONE);
			actualContent = contentView;
		}

		TextView mTitleTextView = actualContent.findViewById(R.id.title);
		TextView mMessageTextView = actualContent.findViewById(R.id.content);
		ImageView feedbackImageView = actualContent.findViewById(R.id.feedback_image_view);

		mTitleTextView.setText(model.Title);
		mMessageTextView.setText(model.Content);
		mTextView.setText(model.Header);

		// An image is requested only when ImageName is neither null nor empty, and it uses the
		// same download URL pattern as the other dialog.
		if (!TextUtils.isEmpty(model.ImageName))
		{
			String imageUrl = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android" + "/" + model.ImageName;
			Picasso mPicasso = Picasso.with(this);
			RequestCreator creator = mPicasso.load(imageUrl);
			creator.placeholder(getProgressbar()).into(feedbackImageView);
		}
		AccessibilityHandler.setAccessibilityHeading(mTextView);
		AccessibilityHandler.setAccessibilityTextForView(closeButton, getString(R.string.ACD_for_close_icon));
		// likeIcon and favIcon are assigned only in the learn branch, so outside it these calls
		// receive null.
		AccessibilityHandler.setAccessibilityTextForImageView(likeIcon, getString(R.string.ACD_for_like_icon));
		AccessibilityHandler.setAccessibilityTextForImageView(favIcon, getString(R.string.ACD_for_fav_icon));
	}

	/*Circular progress placeholder drawable*/
	public CircularProgressDrawable getProgressbar()
	{
		CircularProgressDrawable mCircularProgressDrawable;
		Context applicationContext = this;
		mCircularProgressDrawable = new CircularProgressDrawable(applicationContext);
		mCircularProgressDrawable.setStrokeWidth(4f);
		mCircularProgressDrawable.setCenterRadius(32f);
		mCircularProgressDrawable.setColorSchemeColors(getColor(R.color.active_selector));
		mCircularProgressDrawable.start();
		return mCircularProgressDrawable;
	}

	@Override public void onClick(@NonNull View v)
	{
		if (v.getId() == R.id.learn_container)
		{
			navigatedToLearn = true;
			controller.NavigateToLearnDetailsScreen();
		}
		else if (v.getId() == R.id.learn_fav_icon)
		{
			// Sends the inverse of the shown status, then refreshLearnResourceState re-reads the
			// model so the icons show what the controller recorded.
			boolean isFav = !model.FavStatus;
			controller.OnFavoriteIconClicked(isFav);
			refreshLearnResourceState();
		}
		else if (v.getId() == R.id.learn_like_icon)
		{
			boolean isLiked = !model.LikeStatus;
			controller.OnLikeIconClicked(isLiked);
			refreshLearnResourceState();
		}

	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout and status bar are set before the controller check, so they are applied even
		// when the activity then closes.
		setContentView(R.layout.sleep_feedback_message_layout);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		getWindow().setStatusBarColor(getColor(R.color.munsell));

		this.controller = (SleepFeedbackVisitorController) mDsmApplication.getController("SleepFeedbackVisitorController");

		if (this.controller == null)
		{
			this.finish();
			return;
		}

		// The model and current message must be read before loadUI, which binds every field from
		// the model.
		this.model = controller.GetSleepFeedbackMessageModel();
		feedbackVisitor = (SleepFeedbackVisitor) controller.GetFeedbackMessageVisitor();
		currentMessage = feedbackVisitor.GetCurrentMessage();

		loadUI();
	}

	protected void onOkButtonClick()
	{
		// finish does not stop this method, so the next message is still dispatched to the visitor
		// after the activity is scheduled to close.
		this.finish();
		((FeedBackSequenceMessage) currentMessage).GetNextMessage().Accept(feedbackVisitor);
	}

	/*refresh learn resource details after returning from the learn details screen*/
	@Override protected void onResume()
	{
		super.onResume();
		if (navigatedToLearn)
		{
			refreshLearnResourceState();
			// The flag is cleared so later resumes, for example after the screen turns off and
			// back on, do not refresh again.
			navigatedToLearn = false;
		}
	}
}
