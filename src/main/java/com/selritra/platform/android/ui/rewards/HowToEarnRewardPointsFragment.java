/*
 * Shows the reward earning rules in a bottom sheet. onCreate creates and registers the controller.
 * onCreateDialog builds the sheet, binds the title and web view, and then calls OnViewLoaded so
 * the controller can push text back through SetTitle and ShowHowToEarnRules. The sheet is kept
 * expanded, not hideable and not cancelable; the close icon's click goes to the controller, and
 * OnClosedButtonClicked dismisses the dialog. onDestroyView unregisters the controller and drops
 * references, and the null check on app stops that cleanup from running twice.
 */
package com.selritra.platform.android.ui.rewards;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HowToEarnRewardPointListController;
import com.selritra.mobile.diabetes.views.IHowToEarnRewardPointsView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

public class HowToEarnRewardPointsFragment extends BottomSheetDialogFragment implements IHowToEarnRewardPointsView
{
	private DsmApplication app;
	private LatoTextView titleText;
	private WebView webView;
	public static String TAG = "HowToEarnRewardPointsFragment";
	private HowToEarnRewardPointListController controller;

	@Override
	public void SetTitle(String title) {
		titleText.setText(title);
	}

	@Override
	public void ShowHowToEarnRules(String rulesText) {
		// Set asset css file
		String requestedHTML="<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\"><style>body {padding:0;}</style></head><body>"+rulesText+"</body></html>";
		webView.loadDataWithBaseURL("file:///android_asset/", requestedHTML, "text/html", "utf-8",null);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setTextZoom(100);
	}

	@Override
	public int getTheme() {
		// R in this class is the material library's R, so the app's own resources are named in
		// full here and below.
		return com.selritra.platform.android.R.style.BottomSheetDialogTheme;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
		final View view = View.inflate(getContext(), com.selritra.platform.android.R.layout.fragment_how_to_earn_reward_view, null);
		bottomSheetDialog.setContentView(view);
		webView = view.findViewById(com.selritra.platform.android.R.id.web_rewards_point_description);
		titleText = view.findViewById(com.selritra.platform.android.R.id.tv_home_do_i_earn_more_points);
		ImageView closeImageView = view.findViewById(com.selritra.platform.android.R.id.img_close);
		AccessibilityHandler.setAccessibilityTextForImageView(closeImageView, this.getString(com.selritra.platform.android.R.string.ACD_FOR_CLOSE));
		AccessibilityHandler.setAccessibilityTextForView(webView, this.getString(com.selritra.platform.android.R.string.ACD_for_web_view));
		closeImageView.setOnClickListener(v ->  onCloseClick(v));
		// The content view's parent only exists after setContentView, and it is the container that
		// carries the sheet behaviour.
		BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
		bottomSheetBehavior.setHideable(false);
        // Set callback
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            // Any state other than expanded, including dragging or settling, is forced back, so a
            // drag snaps the sheet open again.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // See that the fragment is fully shown
                if(newState != BottomSheetBehavior.STATE_EXPANDED){
                    // Prevent fragment to going to another state(e.g., collapsed)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		bottomSheetDialog.setCancelable(false);
		// Called after the title and web view fields are assigned, because the controller's
		// replies write into them.
		controller.OnViewLoaded();

		// Set full height for the bottomsheet
		bottomSheetDialog.setOnShowListener(dialogInterface -> {
			FrameLayout bottomSheet = ((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
			// If the sheet container cannot be found, the height and peek settings are left as
			// they are.
			if (bottomSheet==null){
				return;
			}
			ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			Resources resources = requireActivity().getResources();
			DisplayMetrics displayMetrics = resources.getDisplayMetrics();
			// For example, a 2400 px tall screen at density 3 gives a 168 px margin and a peek
			// height of 2232 px.
			int screenHeight = displayMetrics.heightPixels;
			float density = displayMetrics.density;
			int topMarginPx = (int) (56 * density); // Convert 56dp to pixels
			// Calculate the peek height to ensure the top margin
			int desiredPeekHeight = screenHeight - topMarginPx;

			// Apply peek height
			BottomSheetBehavior.from(bottomSheet).setPeekHeight(desiredPeekHeight);
		});

		return bottomSheetDialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		OnDestroy();
	}

	@Override
	public void OnDestroy() {
		// app is null after a first cleanup, so a repeat call returns here.
		if(app==null)
			return;
		// The name must match the one used in onCreate, or the controller stays registered.
		app.removeController("HowToEarnRewardPointListController");
		// Release all fields
		titleText=null;
		webView=null;
		controller=null;
		app=null;
	}

	@Override
	public Presenter GetPresenter() {
		// Returns null, not the controller created in onCreate.
		return null;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = DsmApplication.getInstance();
		controller = new HowToEarnRewardPointListController(this);
		app.registerController("HowToEarnRewardPointListController",controller);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnBackButtonClick() {

	}

	@Override
	public void OnClosedButtonClicked() {
		this.dismiss();
	}

	//region HIDDEN

	public void setOnHeadlineSelectedListener(IFragmentToActivityListener listener) {

	}

	//endregion

		private void onCloseClick(View v){
		// Dismissal is left to the controller, which calls OnClosedButtonClicked.
		controller.CloseButtonClicked();
	}

}
