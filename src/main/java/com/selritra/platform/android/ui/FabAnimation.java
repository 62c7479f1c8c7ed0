/*
 * Shows a grid-style floating action menu over the current home or logbook screen, with a circular
 * reveal of a content layer behind it. ShowHomeFabMenu stores the host view and calls
 * getContentView, which finds the layouts for the current fragment, builds the grid and its
 * adapter, creates and registers an ElogMenuController, and then runs both animations. Each
 * animation call toggles between expand and collapse. End callbacks set the public ended flags and
 * call the subclass's enableDisableViewClick. A grid tap sets mIsMenuItemClicked, notifies the
 * controller and passes the adapter position to clickFabButton. OnDestroy unregisters the
 * controller and clears the application reference, so getContentView must not run after it.
 */
package com.selritra.platform.android.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ElogMenuController;
import com.selritra.mobile.diabetes.views.IElogMenuView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.home.FabMenuGridAdapter;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.logbook.LogbookFragment;

public abstract class FabAnimation implements  ItemClickListener, IElogMenuView {
    /**
     * These two flags decide whether the next call to the matching animate method expands or
     * collapses.
     */
    private boolean isMenuExpanded = false;
    private boolean isArcVisible = false;
    /**
     * Set by onItemClick. When it is true, a collapse hides the views at once instead of waiting
     * for the animation to end.
     */
    public boolean mIsMenuItemClicked = false;
    /**
     * The ended flags are set to true in the end callbacks and are never reset in this class.
     */
    public boolean mFabAnimationEnded = false;
    public boolean mArcAnimationEnded = false;
    /**
     * Becomes true when an arc collapse starts and false when an arc expand starts.
     */
    public boolean mArcAnimationApplicable = false;

    public CoordinatorLayout mMainLayout;
    private RelativeLayout contentLayout;
    public RecyclerView mFabMenuRecyclerViewList;
    public FabMenuGridAdapter mFabMenuGridAdapter;
    private GridLayoutManager gridLayoutManager;
    private DsmApplication application;
    private ElogMenuController elogMenuController;
    private final Fragment fragment;
    private View hostView;

    public FabAnimation(Fragment fragment , DsmApplication application) {
        this.fragment = fragment;
        this.application = application;

    }


    /**
     * The reveal circle is centred at the right and bottom edge of mMainLayout. Its radius is the
     * layout's diagonal, so the circle covers the whole layout from that corner; for a 1080x1920
     * layout, hypot gives about 2202.
     */
    private void animateArcReveal() {
         int cx = mMainLayout.getRight();
        int cy = mMainLayout.getBottom();
         int radius = (int) Math.hypot(mMainLayout.getWidth(), mMainLayout.getHeight());


        if (!isArcVisible) {
            //expand
            Animator animator = ViewAnimationUtils.createCircularReveal(contentLayout, cx, cy, 0, radius);
            // The layer must be visible for the growing circle to show. Unlike a collapse, an
            // expand adds no end listener, so enableDisableViewClick is not called here.
            contentLayout.setVisibility(View.VISIBLE);
            animator.setDuration(200);
            animator.start();
            isArcVisible = true;
            mArcAnimationApplicable = false;
        } else {
            //collapse
            mArcAnimationApplicable = true;
            Animator animator = ViewAnimationUtils.createCircularReveal(contentLayout, cx, cy, radius, 0);
            // After an item tap, the layer is hidden straight away, so the shrinking circle is not
            // seen. The end listener then repeats the hide.
            if(mIsMenuItemClicked)
            {
                contentLayout.setVisibility(View.GONE);
                isArcVisible = false;
            }
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    contentLayout.setVisibility(View.GONE);
                    isArcVisible = false;
                    mArcAnimationEnded = true;
                    enableDisableViewClick();
                }

                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Plays view animations loaded from anim resources on the grid. An expand flips the state
     * before its animation starts. A collapse flips it in its end callback, or at once if an item
     * was tapped.
     */
    private void animateFabMenu() {
        Animation animation;
        if (!isMenuExpanded) {
            //Expand Menu
            mFabMenuRecyclerViewList.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fab_menu_expand);
            isMenuExpanded = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The adapter is refreshed after the expand only when no item has been tapped
                    // yet.
                    if(!mIsMenuItemClicked)
                        mFabMenuGridAdapter.notifyDataSetChanged();
                    mFabAnimationEnded = true;
                    enableDisableViewClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mFabMenuRecyclerViewList.startAnimation(animation);
        } else {
            //Collapse Menu
            animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fab_menu_collapse);
            if(mIsMenuItemClicked)
            {
                mFabMenuRecyclerViewList.setVisibility(View.GONE);
                isMenuExpanded = false;
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFabMenuRecyclerViewList.setVisibility(View.GONE);
                    isMenuExpanded = false;
                    mFabAnimationEnded = true;
                    enableDisableViewClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mFabMenuRecyclerViewList.startAnimation(animation);
        }
    }

    public abstract void enableDisableViewClick();


    @Override
    public void onItemClick(View view, final int position) {
        // The row view's tag must hold its ViewHolder. The binding adapter position becomes the
        // item id, and it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int id = holder.getBindingAdapterPosition();
        if(elogMenuController != null)
            elogMenuController.OnElogMenuItemClick(id);
        // The flag is set before clickFabButton so that any collapse started from there hides the
        // views immediately.
        mIsMenuItemClicked = true;
        clickFabButton(id);
    }

    protected abstract void clickFabButton(int id);

    @Override
    public void onClick(View v) {

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Looks up the registered NavigationBarController and casts its view.
        return (INavigationBar) application.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return elogMenuController;
    }

    @Override
    public void OnDestroy() {
        application.removeController("ElogMenuController");
        elogMenuController = null;
        application = null;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void SetElogMenuList(IWDObjectList iwdObjectList, float firstRowItemCount, float remainingItemCount) {
        // The span count changes only for a non-empty list, and the float is truncated, so 3.7
        // becomes 3. gridLayoutManager is created in getContentView, which has to run first.
        if(iwdObjectList != null && iwdObjectList.Count() > 0)
        {
                gridLayoutManager.setSpanCount((int) firstRowItemCount);
        }

        mFabMenuGridAdapter.UpdateDataSet(iwdObjectList);
    }

    public void ShowHomeFabMenu(View view) {
        hostView = view;
        getContentView();
    }

    /**
     * pageType is 1 for the logbook, 2 for the home screens and 0 for any other screen. For any
     * other screen, the layout fields keep whatever they held before.
     */
    public void getContentView() {
            int pageType = 0;
        if (application.getCurrentFragment() instanceof LogbookFragment) {
            ViewGroup rootView = hostView.findViewById(R.id.logbook_main_layout);
            // View.findViewById returns the view itself when its own id matches, so mMainLayout is
            // the same view as rootView.
            mMainLayout = rootView.findViewById(R.id.logbook_main_layout);
            contentLayout = rootView.findViewById(R.id.logbook_layout_content);
            mFabMenuRecyclerViewList = rootView.findViewById(R.id.logbook_fab_list_dialog);
            pageType = 1;
        } else if (application.getCurrentFragment() instanceof HomeFragment || application.getCurrentFragment() instanceof BHHomeFragment) {
            ViewGroup rootView = hostView.findViewById(R.id.main_layout);
            mMainLayout = rootView.findViewById(R.id.main_layout);
            contentLayout = rootView.findViewById(R.id.layoutContent);
            mFabMenuRecyclerViewList = rootView.findViewById(R.id.fab_list_dialog);
            pageType = 2;
        }
        // Application types 4 and 5 use a three-column menu grid
        switch (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()) {
            case 4:
            case 5:
                gridLayoutManager = new GridLayoutManager(fragment.getContext(), 3);
                break;
            default:
                gridLayoutManager = new GridLayoutManager(fragment.getContext(), 4);
                break;
        }
        // The column count chosen here is only the default; SetElogMenuList can replace it.
        mFabMenuRecyclerViewList.setLayoutManager(gridLayoutManager);
        mFabMenuGridAdapter = new FabMenuGridAdapter(fragment.getContext());
        mFabMenuRecyclerViewList.setAdapter(mFabMenuGridAdapter);
        mFabMenuGridAdapter.setClickListener(this);

        // The adapter and layout manager are set up before the controller loads, because
        // SetElogMenuList uses both.
        elogMenuController = new ElogMenuController(this, pageType, (BaseController) application.getController("BaseController"));
        application.registerController("ElogMenuController", elogMenuController);
        elogMenuController.OnViewLoaded();

        // A repeated call runs both animations again, and the toggles turn them into a collapse.
        animateFabMenu();
        animateArcReveal();

    }



}
