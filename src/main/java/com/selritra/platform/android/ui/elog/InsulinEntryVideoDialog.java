/*
 * Shows a prompt before the quiz. Tapping the thumbnail asks the controller to play a video, and
 * tapping Continue asks it to move on. The controller answers through the view interface: it
 * launches the player, enables Continue, shows alerts or opens the quiz. onCreate builds and
 * registers the controller with the application before loadUi binds the views, because loadUi ends
 * with OnViewLoaded and the controller's callbacks use those views. The controller stays
 * registered under a fixed name until closeDialog removes it on the way to the quiz.
 */
package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.InsulinCalculatorVideoController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IInsulinCalculatorVideoView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.UIUtils;

public class InsulinEntryVideoDialog extends DsmActivity implements IInsulinCalculatorVideoView
{
	private static final String TAG = "InsulinEntryVideoDialog";
	private View thumbnailLayout;
	private Button continueButton;
	private InsulinCalculatorVideoController controller;

	/* ============== ANDROID LIFE CYCLE ==============*/
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}

		loadController();
		loadUi();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Lets the controller refresh the view each time the activity returns to the front, such
		// as after the player or an alert closes.
		controller.OnViewUpdate();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Routes the lifecycle teardown through the interface method, so both paths clear the same
		// references.
		OnDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// disable back press
	}

	/* ============== IInsulinCalculatorVideoView Methods ==============*/
	@Override
	public boolean IsOnline()
	{
		return ViewUtils.isNetworkAvailable(this);
	}

	@Override
	public Presenter GetPresenter()
	{
		return controller;
	}

	@Override
	public void LaunchVideoView(String videoUrl)
	{
		Intent intent = new Intent(InsulinEntryVideoDialog.this, VimeoPlayerActivity.class);
		// The player activity gets the video address under the "url" extra.
		intent.putExtra("url", videoUrl);
		startActivity(intent);
	}

	@Override
	public void NavigateToInsulinCalculatorQuizView()
	{
		startActivity(new Intent(InsulinEntryVideoDialog.this, InsulinCalculatorQuizActivity.class));
		// Removes the registered controller and finishes, so the quiz replaces this dialog instead
		// of opening on top of it.
		closeDialog();
	}

	@Override
	public void ShowAlertDialog(IDialogAttributes dialogAttributes, int resultCode)
	{
		Intent intent = new Intent(this, PopUpDialog.class);
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		// The caller's result code is used as the request code, so the alert's result comes back
		// tagged with that code.
		startActivityForResult(intent, resultCode);
	}

	@Override
	public void OnDestroy()
	{
		if (mDsmApplication == null)
		{
			return;
		}

		controller = null;
		thumbnailLayout = null;
		continueButton = null;
	}

	@Override
	public void SetContinueButtonEnabled(boolean bEnabled)
	{
		// The text colour comes from a theme attribute and the enabled flag is set with it, so the
		// button's look and behaviour change together.
		if (bEnabled)
		{
			continueButton.setTextColor(UIUtils.getThemeColorInInt(
				this,
				"primaryButtonTextColor",
				R.attr.primaryButtonTextColor
			));
		}
		else
		{
			continueButton.setTextColor(UIUtils.getThemeColorInInt(
				this,
				"primaryDisabledButtonTextColor",
				R.attr.primaryDisabledButtonTextColor
			));
		}

		continueButton.setEnabled(bEnabled);
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/* ============== Listeners ==============*/
	private void onThumbnailClicked(View v)
	{
		controller.OnVideoThumbnailClick();
	}

	private void onContinueClicked(View v)
	{
		controller.OnContinueButtonClick();
	}

	private void closeDialog()
	{
		mDsmApplication.removeController("InsulinCalculatorVideoController");
		finish();
	}

	/* ============== Loaders ==============*/
	private void loadUi()
	{
		setContentView(R.layout.activity_insulin_entry_video_dialog);

		thumbnailLayout = findViewById(R.id.insulin_entry_video_thumbnail_layout);
		continueButton = findViewById(R.id.insulin_entry_video_continue_button);

		thumbnailLayout.setOnClickListener(this::onThumbnailClicked);
		continueButton.setOnClickListener(this::onContinueClicked);

		TextView confirmationLabel = findViewById(R.id.insulin_entry_video_cgm_caution_label);
		String labelText = getStringFromResource("Insulin_Entry_video_view_caution_label");

		SpannableStringBuilder labelSpan = new SpannableStringBuilder(labelText);

		// The span covers index 0 to 1, so the caution icon is drawn in place of the label's first
		// character and the rest of the text stays as is.
		labelSpan.setSpan(
			new ImageSpan(this.getBaseContext(), R.drawable.ic_caution_small),
			0,
			1,
			Spannable.SPAN_INCLUSIVE_INCLUSIVE
		);

		confirmationLabel.setText(labelSpan, TextView.BufferType.SPANNABLE);

		controller.OnViewLoaded();
	}

	private void loadController()
	{
		controller = new InsulinCalculatorVideoController(this);

		// Registering under this name lets the application look the controller up; closeDialog
		// removes it with the same name.
		mDsmApplication.registerController("InsulinCalculatorVideoController", controller);
	}
}
