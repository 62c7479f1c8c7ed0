/*
 * MVP view that lists inspiration messages through InspirationListAdapter and opens a tapped one
 * in HomeCarouselDetailViewActivity. onCreate creates the InspirationsController and registers it
 * under "InspirationsController" before loadUI, because the adapter is built with that controller
 * and loadUI ends with OnViewLoaded. Lists reach the screen through ShowInspirationsMessageList,
 * which refills the adapter. Back taps go to the controller; NavigateToPreviousView unregisters it
 * and finishes, and onDestroy drops the controller and adapter.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.InspirationsController;
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;
import com.selritra.mobile.diabetes.views.IInspirationsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeCarouselDetailViewActivity;

public class InspirationListActivity extends DsmActivity implements IInspirationsView {

    private InspirationsController controller;
    private InspirationListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Back handling goes through the controller; the screen closes in NavigateToPreviousView.
     */
    private void onBackClick(View view) {
        controller.OnBackButtonClick();
    }

    private void loadController() {
        controller = new InspirationsController(this);
        mDsmApplication.registerController("InspirationsController", controller);
    }

    private void loadUI() {
        setContentView(R.layout.activity_inspiration_list);

        NavigationBar navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle(getString(R.string.global_label_INSPIRATION_RESOURCE));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.list_view);

        navigationBar.mBackButton.setOnClickListener(this::onBackClick);

        adapter = new InspirationListAdapter(this, controller);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A pool size of zero for view type 0, the only type the adapter creates, keeps
        // scrolled-off rows out of the shared recycled pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        // Called last, after the adapter is attached, so a list delivered during this call has an
        // adapter to receive it.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToPreviousView() {
        // Must use the same key as loadController so the registration does not outlive the
        // activity.
        mDsmApplication.removeController("InspirationsController");
        finish();
    }

    @Override
    public void OnDestroy() {
        ViewUtils.UnbindReferences(recyclerView);

        // Later back clicks or list updates need these references, so they must arrive only before
        // destroy.
        controller = null;

        adapter = null;
    }

    @Override
    public void ShowDetailView(InspirationMessageDTO inspirationMessageDTO) {
        Intent intent = new Intent(this, HomeCarouselDetailViewActivity.class);
        // The detail screen reads these extras by key; the image is passed as a category name, not
        // as a URL.
        intent.putExtra("HEADER", inspirationMessageDTO.MessageTitle);
        intent.putExtra("CONTENT", inspirationMessageDTO.Content);
        intent.putExtra("IMAGE_NAME", inspirationMessageDTO.ImageCategory);
        intent.putExtra("Title", getString(R.string.global_label_INSPIRATION_RESOURCE));
        startActivity(intent);
    }

    @Override
    public void ShowInspirationsMessageList(IWDObjectList inspirationList) {
        adapter.UpdateData(inspirationList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadController();
        loadUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }
}
