/*
 * Shows the home card for the user's journey. The constructor creates the controller, registers it
 * with the application under a fixed key, binds the views and then calls OnViewLoaded. The
 * controller is expected to fill and colour the card through ShowCardDetails. A tap on the card
 * goes to controller.OnCardClick, which can lead to either navigation method; each starts an
 * activity with the journey id and type as extras.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeMyJourneyController;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.mobile.diabetes.views.IHomeMyJourneyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;

public class HomeMyJourneyView extends RelativeLayout implements IHomeMyJourneyView {

    public static final String TAG = "HomeMyJourneyView";
    private Activity activity;
    private DsmApplication app;
    private TextView descriptionView;
    private  TextView titleView;
    private View rootContainer;
    private View cardRoot;
    private ImageView contentImage;
    private ImageView titleIcon;
    private LatoTextView footerText;
    private HomeMyJourneyController controller;

    public HomeMyJourneyView(Context context) {
        super(context);
        activity = (Activity)context;
        app = DsmApplication.getInstance();
        //inflate the view
        ConstraintLayout rootView = (ConstraintLayout) inflate(activity, R.layout.home_my_journey_view, null);
        // The card fills the parent's width and sizes its height to its content.
        rootView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        registerController();
        bindViews(rootView);
        addView(rootView);
    }

    /**
     * Picasso loads the image asynchronously. Both callbacks are empty, so a failed load leaves
     * the image view unchanged.
     */
    private void loadImage(String url, ImageView imageView) {
        Picasso.with(activity)
                .load(url)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    private void onCardClicked(View v){
        controller.OnCardClick();
    }

    /**
     * The controller is registered before bindViews, which calls its OnViewLoaded.
     */
    private void registerController(){
        controller = new HomeMyJourneyController(this);
        app.registerController("HomeMyJourneyController", controller);
    }

    private void bindViews(View rootView) {
        this.rootContainer = rootView;
        cardRoot = rootView.findViewById(R.id.rootView);
        descriptionView = (TextView) rootView.findViewById(R.id.description_text_view);
        titleView = (TextView) rootView.findViewById(R.id.title_text_view);
        contentImage = (ImageView) rootView.findViewById(R.id.content_image_view);
        titleIcon = (ImageView) rootView.findViewById(R.id.title_icon_image_view);
        cardRoot.setOnClickListener(view -> onCardClicked(view));
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void NavigateToJourneyWeekDetail(String journeyId, int journeyType) {
        Intent myJourneyIntent = new Intent(activity, MyJourneyWeekDetailActivity.class);
        // The same journey id is passed as both the selected week and the current week.
        myJourneyIntent.putExtra("selected_weekId", journeyId);
        myJourneyIntent.putExtra("current_weekId", journeyId);
        myJourneyIntent.putExtra("Journey_Type", journeyType);
        activity.startActivity(myJourneyIntent);
    }

    @Override
    public void NavigateToMyJourneyView(String journeyId, int journeyType) {
        Intent intent = new Intent(activity, MyJourneyActivity.class);
        // Launch mode 1 is read by MyJourneyActivity; the week detail navigation does not send it.
        intent.putExtra("LAUNCH_MODE", 1);
        intent.putExtra("selected_weekId", journeyId);
        intent.putExtra("Journey_Type", journeyType);
        activity.startActivity(intent);
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void ShowCardDetails(MedCheckInHomeCardDataModel medChakDataModel) {
        // Color.parseColor throws IllegalArgumentException if a hex string cannot be parsed. The
        // single text colour is applied to the title, the description and the icon tint.
        cardRoot.setBackgroundColor(Color.parseColor(medChakDataModel.backgroundColor.colorHex()));
        int textColor = Color.parseColor(medChakDataModel.textColor.colorHex());
        titleView.setTextColor(textColor);
        titleView.setText(medChakDataModel.getTitle());
        descriptionView.setTextColor(textColor);
        descriptionView.setText(medChakDataModel.getContent());
        titleIcon.setImageTintList(ColorStateList.valueOf(textColor));
        loadImage(medChakDataModel.thumbnailImageUrl, contentImage);
    }
}
