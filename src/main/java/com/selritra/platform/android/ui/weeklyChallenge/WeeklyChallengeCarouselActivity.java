/*
 * Screen showing a swipeable carousel of weekly challenge pages with commit and skip controls,
 * acting as the view for WeeklyChallengeCarouselController. onCreate builds and registers the
 * controller before loadView, because loadView wires listeners that call the controller and ends
 * with OnViewLoaded. From then on the controller drives the screen through the interface methods
 * such as SetCarouselContent, the dialog methods and the navigation methods. Pop-up dialogs run as
 * a separate activity, and three result launchers turn their results into controller calls.
 * Teardown releases the adapter, the indicator binding, the registered controller and the view
 * references.
 */
package com.selritra.platform.android.ui.weeklyChallenge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.WeeklyChallengeCarouselController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IWeeklyChallengeCarouselView;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;

public class WeeklyChallengeCarouselActivity extends DsmActivity implements IWeeklyChallengeCarouselView, View.OnClickListener
{
    /**
     * Set in loadController and cleared in OnDestroy; onBackPressed checks it for null before
     * using it.
     */
    public WeeklyChallengeCarouselController mWeeklyChallengeCarouselController;
    public View mView;

    private Button commitButton;
    private ViewPager carouselViewPager;
    private CirclePageIndicator pageIndicator;
    private WeeklyChallengeCarouselAdapter carouselAdapter;
    private TextView skipText;

    /**
     * Registered as field initializers, so every launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> networkErrorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            // Only RESULT_OK forwards to the retry handler; a cancelled dialog leaves the screen
            // as it is.
            if(result.getResultCode() == Activity.RESULT_OK)
            {
                mWeeklyChallengeCarouselController.OnNetworkErrorDialogRetryButtonClick();
            }
        }
    });

    /**
     * Used by ShowChallengeStartSuccessDialog; an OK result is handled the same way as a skip or
     * close tap.
     */
    ActivityResultLauncher<Intent> skipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            if(result.getResultCode() == Activity.RESULT_OK)
            {
                mWeeklyChallengeCarouselController.OnSkipOrCloseButtonClick();
            }
        }
    });

    /**
     * Used by ShowChallengeStartSuccessDialogWithOptions: OK goes to the add-medication handler,
     * cancel falls back to skip or close, and any other result code is ignored.
     */
    ActivityResultLauncher<Intent> addMedicationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            if(result.getResultCode() == Activity.RESULT_OK)
            {
                mWeeklyChallengeCarouselController.OnAddMedicationButtonClick();
            }
            else if(result.getResultCode() == Activity.RESULT_CANCELED)
                mWeeklyChallengeCarouselController.OnSkipOrCloseButtonClick();
        }
    });

    @Override
    public IWelcomeMessageItemView CreateWeeklyChallengeCarouslItem(String featureTitle, String imageResourceName, String message)
    {
        // Each call builds a fresh page; a null argument leaves that part of the page untouched,
        // since each setter returns early on null.
        WeeklyChallengeCarouselItemView itemView = new WeeklyChallengeCarouselItemView(this);

        itemView.SetImageResource(imageResourceName);
        itemView.SetFeatureTitle(featureTitle);
        itemView.SetMessage(message);

        return itemView;
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.mWeeklyChallengeCarouselController;
    }

    @Override
    public void HideLoadingView()
    {
        // The loading dialog lives in a static field on DsmActivity, so this dismisses whichever
        // dialog was last stored there; with none showing the call does nothing.
        if (null != DsmActivity.sLoadingDialog && DsmActivity.sLoadingDialog.isShowing())
        {
            DsmActivity.sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToHomeView()
    {
        // Home is reached by finishing this activity rather than by starting a new one.
        finish();
    }

    @Override
    public void NavigateToMedPrescriptionListView()
    {
        Intent intent = new Intent(this, MedicationManagedListActivity.class);
        startActivity(intent);
        // Finishing right after the start means pressing back on the list screen does not return
        // to the carousel.
        finish();
    }

    @Override
    public void OnDestroy()
    {
        // The adapter and indicator are still null if SetCarouselContent never ran.
        if(null !=  this.carouselAdapter)
        {
           this.carouselAdapter.onDestroy();
        }

        if(null != this.pageIndicator)
        {
            this.pageIndicator.setViewPager(null);
        }

        // This key must match the one used in loadController.
        this.mDsmApplication.removeController("WeeklyChallengeCarouselController");
        this.carouselViewPager = null;
        this.pageIndicator = null;
        this.commitButton = null;
        ViewUtils.UnbindReferences(this.mView);
        this.mView = null;
        this.mWeeklyChallengeCarouselController = null;
    }

    @Override
    public void SetCarouselContent(IWDObjectList dataSet)
    {
        // A new adapter is made on every call, so each data set replaces the previous one; the
        // indicator is attached last, once the pager already has its adapter and data.
        this.carouselAdapter = new WeeklyChallengeCarouselAdapter();
        this.carouselViewPager.setAdapter(this.carouselAdapter);
        this.carouselAdapter.updateDataSet(dataSet);
        this.pageIndicator.setViewPager(this.carouselViewPager);
    }

    @Override
    public void ShowChallengeStartSuccessDialog(IDialogAttributes dialogCreateAttribute)
    {
        // The cast expects the controller to pass this module's DialogAttributes, which goes into
        // the intent extra unchanged.
        DialogAttributes dialogAttributes = (DialogAttributes)dialogCreateAttribute;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        intent.putExtra("isImageContent", true);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        this.skipLauncher.launch(intent);
    }

    @Override
    public void ShowChallengeStartSuccessDialogWithOptions(IDialogAttributes dialogCreateAttribute)
    {
        DialogAttributes dialogAttributes = (DialogAttributes)dialogCreateAttribute;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        intent.putExtra("isImageContent", true);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        this.addMedicationLauncher.launch(intent);
    }

    @Override
    public void ShowLoadingView()
    {
        // Each call stores a new dialog in the shared static field, replacing the reference to any
        // earlier one; HideLoadingView dismisses it.
        DsmActivity.sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        DsmActivity.sLoadingDialog.setMessage(this.getResources().getString(R.string.WEEKLY_CHALLENGE_LOADING_VIEW_MESSAGE));
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.show();
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes dialogCreateAttribute)
    {
        DialogAttributes dialogAttributes = (DialogAttributes)dialogCreateAttribute;
        // Built from the application context, while the two success dialogs use this activity.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        this.networkErrorLauncher.launch(intent);
    }

    @Override
    public void ShowSkipButton()
    {
        skipText.setVisibility(View.VISIBLE);
    }

    public void loadController()
    {
        this.mWeeklyChallengeCarouselController = new WeeklyChallengeCarouselController(this);
        this.mDsmApplication.registerController("WeeklyChallengeCarouselController", this.mWeeklyChallengeCarouselController);
    }

    public void loadView()
    {
        setContentView(R.layout.activity_weekly_challenge_carousel);

        Window window = this.getWindow();
        View view = window.getDecorView();

        // Clears any system UI visibility flags before tinting the status bar.
        view.setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));

        this.commitButton = findViewById(R.id.weekly_challenge_button_for_committ_challenge);
        this.commitButton.setOnClickListener(this);
        this.carouselViewPager = (ViewPager) findViewById(R.id.weekly_challenge_viewpager_for_carousel);
        this.pageIndicator = (CirclePageIndicator)findViewById(R.id.weekly_challenge_circlepageindicator_for_carousel);
        this.skipText =  findViewById(R.id.skip_text);
        this.skipText.setOnClickListener(this);

        // Only page selection reaches the controller; scroll offsets and scroll state changes are
        // ignored.
        this.carouselViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                mWeeklyChallengeCarouselController.OnCarouselSrolledTo(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        // Called last, once every view field and listener is in place, because the controller may
        // call back into the view, and SetCarouselContent needs carouselViewPager and
        // pageIndicator.
        this.mWeeklyChallengeCarouselController.OnViewLoaded();
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so the default finish on back is replaced by the skip or close
        // path, which is skipped entirely when the controller is gone or already destroying.
        if(null != this.mWeeklyChallengeCarouselController && !this.mWeeklyChallengeCarouselController.IsDestroying())
        {
            this.mWeeklyChallengeCarouselController.OnSkipOrCloseButtonClick();
        }
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.weekly_challenge_button_for_committ_challenge)
        {
            this.mWeeklyChallengeCarouselController.OnCommitButtonClick();
        }
        else if(view.getId() == R.id.skip_text){
            this.mWeeklyChallengeCarouselController.OnSkipOrCloseButtonClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the flag is set, the activity finishes before any controller or view is built.
        if(mIsSqlEnvironmentLost)
        {
            finish();
        }
        else
        {
            this.loadController();
            this.loadView();
        }
    }

    @Override
    protected void onDestroy()
    {
        // This screen's own cleanup runs before the platform's onDestroy.
        this.OnDestroy();
        super.onDestroy();
    }
}
