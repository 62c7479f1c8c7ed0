/*
 * Shows one carb-insight message as a bottom sheet: an HTML body in a WebView, a like button, a
 * like count and a close button. newInstance stores the HTML and lookup DTO as fragment arguments,
 * and onCreate reads them back. onCreateDialog builds the sheet and onStart stretches its
 * container, while onViewCreated binds the views, loads the styled HTML and shows the DTO's like
 * state. Close and like taps go only to the Listener set through setListener. The fragment never
 * changes its own like state on a tap, so the caller must call updateLikeCount once the views
 * exist.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selritra.mobile.diabetes.controllers.AppLinkController;
import com.selritra.mobile.diabetes.sync.dtos.FoodCarbInsightMessageLookUpDTO;
import com.selritra.platform.android.util.UIUtils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class CarbInsightMessageFragment extends BottomSheetDialogFragment {
    private TextView carbInsightLabelView;
    private FragmentActivity hostActivity;

    public static final String TAG = "CarbInsightMessageFragm";

    private ImageView likeButton;
    private NestedScrollView contentScrollView;
    private TextView likesCountView;
    /**
     * Raw HTML body fragment from the arguments; onViewCreated wraps it in a full document before
     * loading.
     */
    private String html;
    /**
     * Its LikeStatus and LikeCount give the initial like display in onViewCreated.
     */
    private FoodCarbInsightMessageLookUpDTO messageLookUpDto;
    /**
     * Optional; while it is null, close and like taps do nothing.
     */
    private Listener listener;

    /**
     * Passing the values through the arguments Bundle lets them survive when the framework
     * re-creates the fragment; the DTO goes in with putSerializable, so it is a Serializable type.
     */
    public static CarbInsightMessageFragment newInstance(String html, FoodCarbInsightMessageLookUpDTO messageLookUpDTO) {
        CarbInsightMessageFragment fragment = new CarbInsightMessageFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        args.putSerializable("messageLookUpDTO", messageLookUpDTO);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from the show listener because the Material sheet container (design_bottom_sheet) is
     * only reachable once the dialog is shown. The peek height is the screen height minus 50 px,
     * so a 2000 px screen gives 1950 px and the sheet opens almost fully expanded.
     */
    private void setPeekHeightToScreen(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

        int screenHeight = requireActivity().getResources().getDisplayMetrics().heightPixels;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(screenHeight - 50);
    }

    private void handleCloseClick(View v) {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    /**
     * Reports the button's selected state as it was before the tap; nothing here toggles it, so
     * the listener must call updateLikeCount to show the new state.
     */
    private void handleLikeClick(View v) {
        if (listener != null) {
            listener.onLikeClicked(likeButton.isSelected());
        }
    }

    @Override
    public int getTheme() {
        // Used by the framework and passed explicitly in onCreateDialog, so both see the same
        // style.
        return com.selritra.platform.android.R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Kept for onCreateDialog and updateLikeCount, which both need a Context.
        hostActivity = getActivity();
        // Without arguments, html and messageLookUpDto stay null.
        if (getArguments() != null) {
            html = getArguments().getString("html");
            messageLookUpDto = (FoodCarbInsightMessageLookUpDTO) getArguments().getSerializable("messageLookUpDTO");

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back first runs the normal dialog handling, then also dismisses the dialog explicitly.
        Dialog dialog = new BottomSheetDialog(hostActivity, getTheme()) {
            @Override
            public void onBackPressed() {

                super.onBackPressed();
                dismiss();
            }
        };
        dialog.setOnShowListener(dialogInterface -> setPeekHeightToScreen(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.selritra.platform.android.R.layout.fragment_carb_insight_message, container, false);
    }

    /**
     * Sets the sheet container's layout height to MATCH_PARENT so it can fill the screen, to go
     * with the peek height set on show.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentScrollView = view.findViewById(com.selritra.platform.android.R.id.content);
        ImageView closeView = view.findViewById(com.selritra.platform.android.R.id.viewCarbInsightsBottomSheetClose);
        likeButton = view.findViewById(com.selritra.platform.android.R.id.ivLikeCarbMessage);
        likesCountView = view.findViewById(com.selritra.platform.android.R.id.tvLikesCount);
        carbInsightLabelView = view.findViewById(com.selritra.platform.android.R.id.tvCarbInsightsLabel);
        WebView messageWebView = view.findViewById(com.selritra.platform.android.R.id.description);
        // Safe Browsing is started for the process and turned on for this WebView before any
        // content loads.
        WebView.startSafeBrowsing(getContext(), success -> success.booleanValue());
        messageWebView.getSettings().setSafeBrowsingEnabled(true);
        // The document places the app-asset stylesheet, then the font faces and inline body and
        // list styles, in the head, and the message HTML as the body. Styles declared later
        // override earlier ones of equal weight, so the inline rules win over the stylesheet.
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/learning_library.css\">");
        sb.append("<style type='text/css'> @font-face{font-family: 'Museosans-Regular'; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n");
        sb.append("@font-face{font-family: 'Museosans-Bold';src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");} \n");
        sb.append("body {font-family: Museosans-Regular;color:#423e3f; font-size:17px} \n");
        sb.append("ul,ol{margin:0; padding:0 0 0 10px;} li{margin:0 0 20px;}");
        sb.append("</style></head><body>");
        sb.append(html);
        sb.append("</body></html>");
        messageWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        // Returning true for every URL means the WebView never navigates away from the message.
        // Links that AppLinkController does not treat as internal open through ACTION_VIEW in a
        // new task kept out of recents. Links it does treat as internal are consumed here with no
        // action.
        messageWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!AppLinkController.IsNavigatingToInternalView(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link; stay on the message.
                    }
                }
                return true;
            }
        });

        closeView.setOnClickListener(v -> handleCloseClick(v));
        likeButton.setOnClickListener(v -> handleLikeClick(v));
        // Shows the initial like state and count from the lookup DTO.
        updateLikeCount(messageLookUpDto.LikeStatus, messageLookUpDto.LikeCount);
    }


    /**
     * Swaps whatever the scroll container holds for a freshly inflated layout. Before
     * onViewCreated has run, contentScrollView is null and the call does nothing.
     */
    public void setLayout(int layoutId) {
        if (contentScrollView != null) {
            contentScrollView.removeAllViews();
            View layout = getLayoutInflater().inflate(layoutId, contentScrollView, false);
            if (layout != null) {
                contentScrollView.addView(layout);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Needs the views bound in onViewCreated and the activity kept in onCreate. A status of 1
     * selects the button and shows the filled thumb tinted with the theme's primary color; any
     * other value clears it. A count of 12 becomes "12 " followed by the localized likes label.
     */
    public void updateLikeCount(int likedStatus, long count) {
        if (likedStatus == 1) {
            likeButton.setSelected(true);
            likeButton.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(hostActivity, com.selritra.platform.android.R.drawable.thumbs_up_filled)));
        } else {
            likeButton.setImageDrawable(ContextCompat.getDrawable(hostActivity, com.selritra.platform.android.R.drawable.thumbs_up_unselected));
            likeButton.setSelected(false);
        }
        likesCountView.setText(String.format(Locale.getDefault(), "%d %s", count, getResources().getString(com.selritra.platform.android.R.string.likes_LBL)));
    }


    /**
     * Callbacks for the sheet's close and like taps.
     */
    public interface Listener {
        void onCloseClicked();

        void onLikeClicked(boolean isSelected);
    }
}
