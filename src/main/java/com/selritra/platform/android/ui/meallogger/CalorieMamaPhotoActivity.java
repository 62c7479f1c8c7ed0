/*
 * Shows a captured meal photo, sends it for food recognition, and lets the user either pick
 * recognized foods or save the photo alone under a typed name. onCreate gets the shared
 * FoodDiaryController and creates and registers a CalorieMamaPhotoRecognitionController. It then
 * builds the UI from the image URI in the intent and starts a FoodRecognitionTask, whose callback
 * hands the parsed groups to the controller, which calls SetFoodGroupList to fill the tabs and
 * pages. Food taps in those pages return through OnFoodItemSelected with the photo bytes. The
 * addingPhoto flag decides whether Back leaves photo-only name entry or closes the screen.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CalorieMamaPhotoRecognitionController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodGroupModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.ICalorieMamaPhotoView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for integrating the CalorieMama photo capture
 *feature into the addMealActivity.
 * It uses Calorie Mama Photo Recognition Controller to control interact with MODEL.
 */

public class CalorieMamaPhotoActivity extends DsmActivity implements ICalorieMamaPhotoView
{

    /**
     * Related controllers
     */
    private CalorieMamaPhotoRecognitionController recognitionController;
    /**
     * Taken from the application rather than created here, so FoodDiaryController must already be
     * registered; its mSelectedActivityType supplies the header title.
     */
    private FoodDiaryController foodDiaryController;

    // Navigational block
    public NavigationBar mNavigationBar;

    /**
     * Action of the local broadcast that makes this activity finish; any sender in the process
     * that uses this string through LocalBroadcastManager can close it.
     */
    public static final String FINISH_CALORIE_MAMA_PHOTO_ACTION = "calorieMamaPhoto";

    private ImageView imageView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private EditText mealTitleField;
    private Button   saveButton;
    private FloatingActionButton floatingActionButton;
    /**
     * Cropped photo that is shown in the image view and sent both for recognition and, as a byte
     * array, with each food choice.
     */
    private Bitmap photoBitmap;

    /**
     * Raw recognition response, kept so that GetServingModelFromCalorieMama can build serving data
     * later; it is null until recognition succeeds and again after OnDestroy.
     */
    private JSONObject recognitionResult;

    // true while the photo-only entry mode is shown
    private boolean addingPhoto;



    /**
     * Intent extra holding the photo URI as a string; loadUI parses it without a null check, so
     * whoever starts this activity must supply it.
     */
    static final String IMAGE_URI_EXTRA = "CALORIE_MAMA_URI_STRING";

    private BroadcastReceiver finishReceiver;


    private void loadController()
    {
        foodDiaryController = (FoodDiaryController) mDsmApplication.getController("FoodDiaryController");
        // The recognition controller receives both this view and the diary controller, and
        // OnDestroy removes it from the application again.
        recognitionController = new CalorieMamaPhotoRecognitionController(this, foodDiaryController);
        mDsmApplication.registerController("CalorieMamaPhotoRecognitionController", recognitionController);
    }

    private void loadUI()
    {
        setContentView(R.layout.activity_calorie_mama_photo);

        mNavigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        mNavigationBar.setTitle(foodDiaryController.mSelectedActivityType);
        mNavigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_CANCEL));
        // Cancel and the right-hand save button stay hidden until ShowNavigationButtons reveals
        // them and hides Back.
        mNavigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        // The right button's label depends on the application type reported by the platform
        // factory.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
        {
            mNavigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        }else
        {
            mNavigationBar.mRightButton.setText(getResources().getString(R.string.global_label_DONE));
        }
        mNavigationBar.mRightButton.setVisibility(View.INVISIBLE);
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);

        mNavigationBar.mBackButton.setOnClickListener(view -> onBackClick(view));
        mNavigationBar.mRightButton.setOnClickListener(view -> onSaveClick(view));
        mNavigationBar.mLeftAction.setOnClickListener(view -> onCancelClick(view));

        // next button
        floatingActionButton = (FloatingActionButton) findViewById(R.id.calori_mama_photo_view_floating_action_button);
        floatingActionButton.setBackgroundColor(UIUtils.getThemeColorInInt(CalorieMamaPhotoActivity.this,"primaryThemeColor",R.attr.primaryThemeColor));
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(UIUtils.getThemeColorInInt(CalorieMamaPhotoActivity.this,"primaryThemeColor",R.attr.primaryThemeColor)));

       floatingActionButton.setOnClickListener(view -> onNextClick(view));

        RelativeLayout mainLayout= (RelativeLayout) findViewById(R.id.caloriemama_food_mainlayout);
        imageView = (ImageView) mainLayout.findViewById(R.id.caloriemama_food_imageview);
        viewPager = (ViewPager)mainLayout.findViewById(R.id.caloriemama_food_list_viewPager);
        tabLayout = (TabLayout)mainLayout.findViewById(R.id.caloriemama_food_group_tabLayout);
        mealTitleField=(EditText)mainLayout.findViewById(R.id.caloriemama_meal_title);
        saveButton=(Button) mainLayout.findViewById(R.id.caloriemama_save_photo_btn);

        // For users of either of the two programs checked through AppSupportResource, the
        // add-photo button gets a camera icon, white text and a different background.
        if((AppSupportResource.IsMounjaroUser()) || (AppSupportResource.IsZepboundUser())){

            saveButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.camera_icon, 0, 0, 0);

            saveButton.setTextColor(getResources().getColor(R.color.white));

            saveButton.setBackground( AppCompatResources.getDrawable(this,  R.drawable.add_photo_background));

        }

        saveButton.setOnClickListener(view -> onAddPhotoClick(view));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match indexes in the food group list, because the tabs are built
                // from the pager adapter over that same list.
                getRecognitionController(CalorieMamaPhotoActivity.this).OnFoodGroupListItemClick(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loads the bitmap for the intent's URI through ImageUtil and passes it through
        // cropCenterImage at 544 by 544; processImage must run after this, because it sends the
        // photoBitmap field.
        Bitmap bitmap = ImageUtil.rotateBitmap(this, Uri.parse(getIntent().getStringExtra(IMAGE_URI_EXTRA)));
        photoBitmap = ImageUtil.cropCenterImage(bitmap, 544, 544);
        imageView.setImageBitmap(photoBitmap);
        processImage();
    }

    /**
     * Enters photo-only mode: it sets addingPhoto so that Back returns to the lists, lets the
     * controller react, then focuses the meal title field and asks the input method to show the
     * keyboard.
     */
    private void onAddPhotoClick(View view) {
        addingPhoto=true;
        recognitionController.OnAddPhotoOnlyButtonClick();
        mealTitleField.requestFocus();
        mealTitleField.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    private void onNextClick(View view)
    {
        recognitionController.OnNextButtonClick();
    }

    /**
     * Reads the bitmap back from the image view, which loadUI set to photoBitmap, and sends the
     * typed title together with that bitmap's byte array from ImageUtil.
     */
    private void onSaveClick(View v)
    {

        BitmapDrawable photoDrawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap photoBitmap = photoDrawable.getBitmap();
        recognitionController.OnAddButtonClick(mealTitleField.getText().toString(),ImageUtil.getByteArrayFromBitmap(photoBitmap, 75));
    }

    private void onCancelClick(View view)
    {
        onBackPressed();
    }

    private void onBackClick(View v)
    {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // The application reference must be set before loadController, which reads and registers
        // controllers through it.
        mDsmApplication=DsmApplication.getInstance();

        loadController();

        loadUI();

        // Registered last, after the UI and the recognition request are set up; OnDestroy
        // unregisters it.
        registerFinishReceiver();

    }

    /**
     * Runs when the recognition task finishes. The progress dialog opened in processImage is
     * closed first in every case. A null controller means OnDestroy has already run, so the late
     * result is dropped. An exception or a null result reports failure. Otherwise the result is
     * stored and turned into a food group list through JSONHandler, which may throw JSONException.
     */
    private void onPhotoRecognized(JSONObject result, FoodRecognitionException ex) throws JSONException
    {

        dismissProgressDialog();
        if (recognitionController == null)
        {
            return;
        }

        if (ex!=null) {
            recognitionController.OnPhotoRecognitionFailure();
            return;
        }

        recognitionResult=result;

        if(recognitionResult==null){
            recognitionController.OnPhotoRecognitionFailure();
            return;
        }

        IWDObjectList foolgrouplist=JSONHandler.getFoodGroupModelList(result);
        recognitionController.OnPhotoRecognitionSuccess(foolgrouplist);

    }

    private void registerFinishReceiver()
    {
        finishReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (FINISH_CALORIE_MAMA_PHOTO_ACTION.equals(intent.getAction()))
                {
                    finish();
                }
            }
        };
        // Because it uses LocalBroadcastManager, only broadcasts sent through the same manager in
        // this process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(FINISH_CALORIE_MAMA_PHOTO_ACTION));
    }




    @Override
    public void OnDestroy()
    {
        // Returns before any cleanup when the application reference is null; since this method
        // ends by setting it to null, a second call does nothing.
        if (mDsmApplication == null)
        {
            return;
        }
        // Drops the registration made in loadController.
        mDsmApplication.removeController("CalorieMamaPhotoRecognitionController");
        mNavigationBar = null;
       recognitionController = null;
       foodDiaryController=null;
        imageView=null;
        viewPager=null;
        tabLayout=null;
        mealTitleField=null;
        saveButton=null;
        floatingActionButton=null;
        photoBitmap=null;
        recognitionResult=null;
        mDsmApplication=null;
        if(finishReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Also runs right after onCreate, so the controller gets an update on first display as
        // well as on each return to this screen.
        recognitionController.OnUpdate();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        OnDestroy();

    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();

    }
    static CalorieMamaPhotoRecognitionController getRecognitionController(CalorieMamaPhotoActivity act){
        return act.recognitionController;
    }

    /**
     * Requires FoodDiaryController.sCalorimamaToken and photoBitmap to be non-null, because the
     * image model constructor throws IllegalArgumentException otherwise. It opens a progress
     * dialog with the loading message, then runs FoodRecognitionTask with the model as its only
     * parameter; the result arrives in onPhotoRecognized.
     */
    public void processImage() {

        CaloriemamaImageModel imageModel = null;

            imageModel = new CaloriemamaImageModel(FoodDiaryController.sCalorimamaToken, photoBitmap);


        CaloriemamaImageModel params[] = { imageModel };

        String none = getResources().getString(R.string.FoodDiaryView_CALORIEMAMA_LOADING_MESG);

        createProgressDialog(none);


        FoodRecognitionTask recognitionTask=new FoodRecognitionTask((u,s)->onPhotoRecognized(u,s));
        recognitionTask.execute(params);
    }

    @Override
    public void onBackPressed(){
        // In photo-only mode, Back restores the tabs, pages, add-photo button, next button and
        // group title, and hides the name field. The flag is then cleared, so a second Back closes
        // the screen.
        if(addingPhoto){
            ViewUtils.hideVirturalKeyboard(mealTitleField);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            mNavigationBar.setTitle(foodDiaryController.mSelectedActivityType);
            saveButton.setVisibility(View.VISIBLE);
            mealTitleField.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
        addingPhoto=false;
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.recognitionController;
    }

    @Override
    public void HideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void SetFoodGroupList(IWDObjectList foodgroupList) {
        // A new adapter is created for each list, so the pages are rebuilt from the new groups.
        CalorieMamaViewPagerAdapter pagerAdapter = new CalorieMamaViewPagerAdapter (getSupportFragmentManager(),foodgroupList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab count equals the list size here, because setupWithViewPager makes one tab per
        // adapter page and the adapter counts the same list.
        for (int i=0;i<tabLayout.getTabCount();i++) {

            final FoodGroupModel foodGroupModel = (FoodGroupModel) foodgroupList.GetItem(i);
            View customTab = View.inflate(this, R.layout.custom_tablayout_with_badge_view, null);
            TextView tab_text = (TextView) customTab.findViewById(R.id.tab_text);
            TextView badgeCount = (TextView) customTab.findViewById(R.id.tab_badge);

            tab_text.setText(foodGroupModel.groupName);
            if(AppSupportResource.IsMounjaroUser()){
                // The tab strip background is themed with one of two selector drawables, depending
                // on the user program, with a border width of 1.5; it is set again on each pass of
                // the loop.
                tabLayout.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                        ContextCompat.getDrawable(CalorieMamaPhotoActivity .this, R.drawable.tab_selector)),1.5f));
            }
            else{
                tabLayout.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                        ContextCompat.getDrawable(CalorieMamaPhotoActivity .this, R.drawable.tab_selector_background)),1.5f));
            }
            // The badge shows the group's selected item count only when it is above zero; for
            // example, a group with 2 selected items shows a badge of 2.
            if (tabLayout.getTabAt(i).getText().equals(foodGroupModel.groupName) && foodGroupModel.selectedFoodItemCount>0) {
                badgeCount.setVisibility(View.VISIBLE);
                badgeCount.setText(String.valueOf(foodGroupModel.selectedFoodItemCount));
            }
            tabLayout.getTabAt(i).setCustomView(customTab);
            // The TabLayout's first child holds the tab views, so child i is the view of tab i.
            ViewGroup mTabView = (ViewGroup) tabLayout.getChildAt(0);
            View mChildTabView = mTabView.getChildAt(i);
            ViewGroup.MarginLayoutParams textTabLayoutParams = ((ViewGroup.MarginLayoutParams) mChildTabView.getLayoutParams());
            // Converts 7 dp to pixels with 160 dpi as the baseline; at 480 dpi this gives 480 /
            // 160 * 7 = 21 pixels of right margin between tabs.
            int dp = (int) (getResources().getDisplayMetrics().densityDpi / 160f * 7);
            textTabLayoutParams.setMargins(0, 0, dp, 0);
            if(AppSupportResource.IsMounjaroUser()){
                mChildTabView.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                        ContextCompat.getDrawable(CalorieMamaPhotoActivity .this, R.drawable.tab_selector)),1.5f));
            }else{
                mChildTabView.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "", UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                        ContextCompat.getDrawable(CalorieMamaPhotoActivity .this, R.drawable.tab_selector_background)),1.5f));

            }
            // Needed so that the new margin and background take effect.
            mChildTabView.requestLayout();
        }


    }

    @Override
    public void ShowLoadingDialogForSave(String message) {
        createProgressDialog(message);

    }

    @Override
    public void HideTabViewAndLists() {
        // Hides the groups and lists for photo-only entry and shows the naming title;
        // onBackPressed reverses these changes while addingPhoto is set.
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.GONE);
        mNavigationBar.setTitle(getResources().getString(R.string.FoodDiaryView_Name_Photo_LBL));
        saveButton.setVisibility(View.GONE);
        floatingActionButton.setVisibility(View.GONE);

    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes) {
        // The dialog attributes must implement Parcelable, or the cast throws ClassCastException;
        // the pop-up is started for a result with request code 1.
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable)dialogAttributes);
        startActivityForResult(intent, 1);
    }

    @Override
    public void ShowFoodNameInvalidDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable)dialogAttributes);
        startActivityForResult(intent, 1);
    }

    /**
     * Left empty, because food lists are shown by the fragments built in SetFoodGroupList.
     */
    @Override
    public void SetFoodList(IWDObjectList foodList) {
    }

    @Override
    public void NavigateToServingSelectionViewWithCalorieMamaServing(String filepath,ElogFoodItemDTO elogFoodItemDTO)
    {
        Intent intent =
                new Intent(CalorieMamaPhotoActivity.this, FoodServingSelectionActivity.class);
        // Sets the external source id on the given DTO itself before it goes into the intent, so
        // the caller's object changes too.
        elogFoodItemDTO.ExternalSourceID = 33;
        intent.putExtra("title", filepath);
        intent.putExtra("food_dto", elogFoodItemDTO);
        startActivity(intent);
    }

    /**
     * Called by the placeholder fragments when a food is tapped; the id goes to the controller
     * together with the photo's byte array from ImageUtil.
     */
    public void OnFoodItemSelected(int item_id)
    {
        recognitionController.OnFoodListItemClick(item_id,ImageUtil.getByteArrayFromBitmap(photoBitmap, 75));
    }

    @Override
    public FatSecretServingModel GetServingModelFromCalorieMama(String fileUri, String tag )
    {
        // Builds the serving from the stored recognition response, which is null before a
        // successful recognition and after OnDestroy.
        FatSecretServingModel model=JSONHandler.getFatSecretServingFromCalorieMamaResultFoodDTO(fileUri,tag,recognitionResult);
        return model;
    }

    @Override
    public void ShowNavigationButtons(String foodTitle)
    {
        mNavigationBar.mLeftAction.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        mNavigationBar.mBackButton.setVisibility(View.GONE);
        mNavigationBar.setTitle(foodTitle);

    }

    @Override
    public void ShowFoodNameTextBox()
    {
        mealTitleField.setVisibility(View.VISIBLE);
    }

    @Override
    public void NavigateToFoodDetailsView()
    {
        Intent intent =
                new Intent(CalorieMamaPhotoActivity.this, MealDetailsActivity.class);
        // Sends AddMealActivity's finish action through Context.sendBroadcast rather than
        // LocalBroadcastManager, then opens meal details and finishes this screen.
        sendBroadcast(new Intent(AddMealActivity.FINISH_ADD_MEAL_ACTION));
        startActivity(intent);
        finish();
    }
}
