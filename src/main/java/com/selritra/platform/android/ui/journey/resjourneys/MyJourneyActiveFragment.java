/*
 * Shows the list of active journeys and acts as the view for a MyJourneyActiveController, which it
 * builds in onCreate from its arguments and registers with the application. Once the views are
 * bound, the controller is told the view has loaded. From then on the controller drives the screen
 * through the IMyJourneyView methods: titles, empty-state visibility, the journey list, loading
 * and error dialogs, and navigation. A tap on a list item goes from MyJourneyListAdapter through
 * onItemClick back to the controller. Any result from a launched pop-up dialog finishes the host
 * activity.
 */
package com.selritra.platform.android.ui.journey.resjourneys;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MyJourneyActiveController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMyJourneyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.util.AccessibilityHandler;

public class MyJourneyActiveFragment extends Fragment implements IMyJourneyView, MyJourneyListAdapter.OnItemClickListener {
    /**
     * These are copied from the arguments bundle and keep 0 or null when the fragment has no
     * arguments.
     */
    private int launchMode, journeyType, journeyStatus;
    private String selectedWeekId;
    private DsmActivity activity;
    private MyJourneyActiveController controller;
    private LatoTextView subheaderText, headerText;
    private AppBarLayout appBarLayout;
    private ImageView closeButton, blankImage;
    private NestedScrollView nestedScrollView;
    private TextView blankText;
    private LinearLayout emptyLayout;
    private RecyclerView journeyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DsmActivity) getActivity();
        // With no host activity, the method returns before the controller is created.
        if (null == activity) return;
        Bundle bundle = new Bundle();
        bundle = getArguments();
        if (null != bundle) {
            // Bundle.getInt returns 0 and getString returns null for a key that is missing.
            launchMode = bundle.getInt("LAUNCH_MODE");
            selectedWeekId = bundle.getString("selected_weekId");
            journeyType = bundle.getInt("Journey_Type");
            journeyStatus = bundle.getInt("Journey_Status");
        }
        // Runs after the fields are read, since the controller receives them through its
        // constructor.
        loadController();
    }

    private void bindViews(View view) {
        blankText = view.findViewById(R.id.blank_text);
        blankImage = view.findViewById(R.id.blank_image);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        closeButton = view.findViewById(R.id.close);
        emptyLayout = view.findViewById(R.id.ll);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        headerText = view.findViewById(R.id.header_text);
        subheaderText = view.findViewById(R.id.subheader_text);
        journeyList = view.findViewById(R.id.journey_list);
        // With nested scrolling off, the list takes no part in a parent's nested scrolling.
        journeyList.setNestedScrollingEnabled(false);
        AccessibilityHandler.setAccessibilityTextForImageView(closeButton, activity.getString(R.string.global_label_CLOSE));
        // Called only after every view field is bound, because controller callbacks such as
        // SetMyJourneyTitle write straight into those fields.
        controller.OnViewLoaded();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_journey, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void HideLoadingView() {
        activity.dismissProgressDialog();
    }

    @Override
    public void NavigateToFullMapScreen(int journeyId, int journeyTypeValue, int journeyStatus) {

    }

    @Override
    public void NavigateToPreviousScreen() {
        getActivity().finish();
    }

    @Override
    public void NavigateToWeeklyDetailScreen(String weekId, int journeyState, int journeyType) {
        // CLEAR_TOP together with SINGLE_TOP brings back a detail activity already on the back
        // stack and closes anything above it, instead of stacking a new one.
        Intent weeklyDetailScreenIntent = new Intent(getActivity(), MyJourneyWeekDetailActivity.class);
        weeklyDetailScreenIntent.putExtra("LAUNCH_MODE", launchMode);
        weeklyDetailScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        weeklyDetailScreenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        weeklyDetailScreenIntent.putExtra("selected_weekId", weekId);
        // The week id from this fragment's arguments is passed as the current week, next to the
        // chosen week.
        weeklyDetailScreenIntent.putExtra("current_weekId", selectedWeekId);
        weeklyDetailScreenIntent.putExtra("Journey_Type", journeyState);
        weeklyDetailScreenIntent.putExtra("Journey_Status", journeyType);
        startActivity(weeklyDetailScreenIntent);
        // Launch modes 1, 2 and 3 close the host after navigating; any other mode, including the
        // default 0, leaves the host on the back stack.
        if (launchMode == 1 || launchMode == 3 || launchMode == 2)
            getActivity().finish();
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();
        onDestroy();
    }

    @Override
    public void SetActiveJourneyDetails(IWDObjectList iwdObjectList) {
        // Each call installs a new adapter and layout manager, replacing any previous ones.
        MyJourneyListAdapter myJourneyListAdapter = new MyJourneyListAdapter(getActivity(), iwdObjectList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        journeyList.setAdapter(myJourneyListAdapter);
        journeyList.setLayoutManager(layoutManager);
    }

    @Override
    public void SetCompleteJourneyData(IWDObjectList iwdObjectList) {

    }

    @Override
    public void SetMyJourneyInstruction(String myJourneyInstruction) {
        subheaderText.setText(myJourneyInstruction);
    }

    @Override
    public void SetMyJourneyTitle(String myJourneyTitle) {
        headerText.setText(myJourneyTitle);
    }

    @Override
    public void SetNoActiveOrNoCompleteLabel(String noActiveOrNoCompleteLabel) {
        blankText.setText(noActiveOrNoCompleteLabel);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes iDialogAttributes) {
        Intent intent = new Intent(getActivity(), PopUpDialog.class);
        // The cast requires the dialog attributes to implement Parcelable; otherwise it throws
        // ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) iDialogAttributes);
        resultLauncher.launch(intent);
    }

    @Override
    public void ShowHideActiveJourneyEmptyScreen(boolean visibility) {
        // True shows emptyLayout and hides the blank text and image; false does the opposite.
        if (visibility) {
            emptyLayout.setVisibility(View.VISIBLE);
            blankText.setVisibility(View.GONE);
            blankImage.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            blankText.setVisibility(View.VISIBLE);
            blankImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowHideCompleteJourneyEmptyScreen(boolean b) {

    }

    @Override
    public void ShowLoadingView(String s) {
        activity.createProgressDialog(s);
    }

    @Override
    public void ShowNotOnlinePopupDialog(IDialogAttributes iDialogAttributes) {
        Intent intent = new Intent(getActivity(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) iDialogAttributes);
        resultLauncher.launch(intent);
    }

    @Override
    public void ShowOrHideMyJourneyNavigationBar(boolean visibility) {
        if (visibility) {
            appBarLayout.setVisibility(View.VISIBLE);
            // The close listener is attached only when the bar is shown; a later hide leaves it on
            // the hidden button.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onCloseButtonClick();
                }
            });
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; both pop-up dialogs use it.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // The host finishes whatever the result code is, so closing either
                            // dialog also closes the screen.
                            activity.finish();
                        }
                    });

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and is connected; with no active
        // network, getActiveNetworkInfo returns null and the result is false.
        if (null != activeNetwork && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    private void loadController() {
        controller = new MyJourneyActiveController(this, launchMode, selectedWeekId, journeyType, journeyStatus);
        // Registered under the class's simple name, the same string JourneysResActivity.OnDestroy
        // removes.
        DsmApplication.getInstance().registerController(MyJourneyActiveController.class.getSimpleName(), controller);
    }

    @Override
    public void onItemClick(int journeyType, int itemPosition) {
        // Passes the tapped item's journey type and list position to the controller.
        controller.ShowJourneyDetailScreen(journeyType, itemPosition);
    }
}
