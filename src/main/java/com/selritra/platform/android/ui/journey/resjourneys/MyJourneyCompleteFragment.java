/*
 * Shows the user's completed journeys in a list that a MyJourneyCompletedController drives. When
 * an activity is attached, onCreate builds the controller and links it to the shared
 * active-journey controller from the application. onViewCreated then looks up the views and calls
 * the controller's OnViewLoaded, so the controller has to exist before the view does. The
 * controller pushes results back through the IMyJourneyView callbacks: SetCompleteJourneyData
 * fills the RecyclerView, the empty-screen callbacks switch between the list and a blank text and
 * image, and dialogs and the full map open as activities. A row tap goes from the adapter to
 * onItemClick and then back into the controller.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MyJourneyActiveController;
import com.selritra.mobile.diabetes.controllers.MyJourneyCompletedController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMyJourneyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class MyJourneyCompleteFragment extends Fragment implements IMyJourneyView, MyJourneyCompleteListAdapter.OnItemClickListener {

    private LatoTextView blankText;
    private ImageView blankImage;
    private RecyclerView journeyRecyclerView;

    private MyJourneyCompletedController controller;
    /**
     * Host activity, captured in onCreate. The loading-view and network methods depend on it, so
     * they need onCreate to have found an activity.
     */
    private DsmActivity activity;

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a DsmActivity and throws if it is not. With no activity
        // attached, the method returns before the controller is built.
        if ((activity = (DsmActivity) getActivity()) == null)
            return;
        loadController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_journey_complete, container, false);
    }

    private void bindViews(View v) {
        blankText = v.findViewById(R.id.blank_text);
        blankImage = v.findViewById(R.id.blank_image);

        journeyRecyclerView = v.findViewById(R.id.journey_list);
        // Turns off the list's own nested scrolling, so scrolling is left to an enclosing
        // scrolling parent.
        journeyRecyclerView.setNestedScrollingEnabled(false);

        // Runs last, so the view fields above are already set if the controller calls back into
        // setters such as SetCompleteJourneyData while it handles this call.
        controller.OnViewLoaded();
    }

    private void loadController() {
        controller = new MyJourneyCompletedController(this);

        // The active-journey controller comes from the application-wide registry by name, so both
        // screens share one instance. The cast fails if something of another type is registered
        // under that key.
        MyJourneyActiveController activeController = (MyJourneyActiveController) DsmApplication.getInstance().getController("MyJourneyActiveController");
        controller.SetActiveController(activeController);
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches the created state. The callback does nothing with the
     * returned result.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                }
            });

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    // IMyJourneyView implementation

    @Override
    public void ShowErrorDialog(IDialogAttributes messageDialogAttributes) {
        Intent intent = new Intent(getActivity(), PopUpDialog.class);
        // The attributes travel inside the intent, so the implementation passed in must also be
        // Parcelable or this cast throws ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) messageDialogAttributes);
        activityLauncher.launch(intent);
    }

    @Override
    public void ShowLoadingView(String message) {
        activity.createProgressDialog(message);
    }

    @Override
    public void HideLoadingView() {
        activity.dismissProgressDialog();
    }

    @Override
    public void ShowNotOnlinePopupDialog(IDialogAttributes notOnlineDialogAttributes) {
        Intent intent = new Intent(getActivity(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) notOnlineDialogAttributes);
        activityLauncher.launch(intent);
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, which is when getActiveNetworkInfo gives
        // null. Otherwise it reports whether that network is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void NavigateToPreviousScreen() {

    }

    @Override
    public void NavigateToFullMapScreen(int journeyId, int journeyTypeValue, int journeyStatus) {
        Intent i = new Intent(getActivity(), MyJourneyActivity.class);
        i.putExtra("LAUNCH_MODE", 2);
        i.putExtra("Journey_Type", journeyTypeValue);
        i.putExtra("Journey_Status", journeyStatus);
        startActivity(i);
    }

    @Override
    public void SetActiveJourneyDetails(IWDObjectList activeObjectList) {
    }

    @Override
    public void SetCompleteJourneyData(IWDObjectList objectList) {
        // Each call builds a new adapter that replaces any previous one. The fragment is passed as
        // the adapter's click listener, so row taps reach onItemClick.
        MyJourneyCompleteListAdapter adapter = new MyJourneyCompleteListAdapter(getActivity(), objectList, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        journeyRecyclerView.setAdapter(adapter);
        journeyRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void SetMyJourneyInstruction(String myJourneyInstructionText) {
    }

    @Override
    public void SetMyJourneyTitle(String pageTitel) {
    }

    @Override
    public void SetNoActiveOrNoCompleteLabel(String label) {
        blankText.setText(label);
    }

    @Override
    public void ShowHideActiveJourneyEmptyScreen(boolean flag) {
    }

    /**
     * A true flag means there is content, so the list is shown and the blank text and image are
     * hidden. False shows the blank state instead, with the text set by
     * SetNoActiveOrNoCompleteLabel.
     */
    @Override
    public void ShowHideCompleteJourneyEmptyScreen(boolean flag) {
        if (flag) {
            journeyRecyclerView.setVisibility(View.VISIBLE);
            blankText.setVisibility(View.GONE);
            blankImage.setVisibility(View.GONE);
        } else {
            journeyRecyclerView.setVisibility(View.GONE);
            blankText.setVisibility(View.VISIBLE);
            blankImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowOrHideMyJourneyNavigationBar(boolean flag) {
    }

    @Override
    public void NavigateToWeeklyDetailScreen(String weekId, int journeyTypeValue, int journeyStatus) {
    }

    @Override
    public void OnDestroy() {
    }

    @Override
    public void onItemClick(int journeyType, int journeyId) {
        // Passes both values to the controller in the order the adapter supplied them.
        controller.onCardClicked(journeyType, journeyId);
    }
}
