/*
 * Binds a food diary day to a RecyclerView that has a header/footer base class. It shows one card
 * per FoodDiaryItem in the model plus a footer row for water intake. UpdateDataModel swaps in a
 * FoodDiaryModel and rebinds everything. Each meal card turns its clicks into FoodDiaryController
 * calls, using the adapter position stored as the view's tag. The footer holder is kept in a field
 * so SetWaterConsumptionLabel can change the water text in place, and waterLabel is shared between
 * that method, UpdateDataModel and the footer binding. Food images arrive as Base64 text, either
 * right away or through a download listener that rebinds the list when the download completes.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.ViewUtils;
import com.selritra.foodgauge.ImageSpeedometer;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.IBase64EncodedImageDownloadListener;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.RecyclerViewHeaderFooterAdapter;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.DPPixelConversionUtil;

public class FoodDiaryViewAdapter extends RecyclerViewHeaderFooterAdapter
{
	private final Context context;
	private final FoodDiaryController controller;
	private String waterLabel;
	/**
	 * Top margin passed to the speedometer indicator whenever the carb meter is shown.
	 */
	public static final float	IndicatorTopMargin	= -28.5F;
	private FoodDiaryModel diaryModel;

	public FoodDiaryViewAdapter(Context context, FoodDiaryController controller, int seperatorHeight)
	{
		super(seperatorHeight);
		this.context = context;
		this.controller = controller;
	}

	private void onAddMealClick(View v)
	{
		// The tag is the Integer position set in onBindViewHolder; the cast unboxes it. The
		// controller then works out which diary entry was tapped.
		controller.OnAddMealClick((int)v.getTag());
	}

	private void onGaugeIconClick(View v)
	{
		controller.OnGaugeMeterIconClick((int)v.getTag());
	}

	/**
	 * Used for the food image. Like the gauge layout and the next button, it sends
	 * OnGaugeMeterIconClick with the tapped position.
	 */
	private void onGaugeNextClick(View v)
	{
		controller.OnGaugeMeterIconClick((int)v.getTag());
	}

	private void onGaugeMeterClick(View v)
	{
		controller.OnGaugeMeterIconClick((int)v.getTag());
	}
	private void onWaterRemoveClick(View v)
	{
		controller.OnWaterRemoveClick();
	}

	private void onWaterAddClick(View v)
	{
		controller.OnWaterAddClick();
	}

	public void SetWaterConsumptionLabel(String waterLabel)
	{
		// Before a footer holder exists, the label is not stored either. The footer then shows the
		// value UpdateDataModel last derived from the model.
		if(footerHolder != null)
		{
			this.waterLabel = waterLabel;
			footerHolder.waterValueText.setText(waterLabel);
		}
	}

	public void UpdateDataModel(FoodDiaryModel model)
	{
		this.diaryModel = model;
		// Replaces any label set through SetWaterConsumptionLabel with the model's total.
		// notifyDataSetChanged then rebinds the footer with it.
		this.waterLabel = String.valueOf(diaryModel.TotalWaterConsumed);
		notifyDataSetChanged();
	}

	@Override
	public int getListCount()
	{
		// An absent model or list counts as zero rows, so the adapter can be attached before the
		// first UpdateDataModel.
		return (this.diaryModel == null || this.diaryModel.mFoodDiaryItemList == null) ? 0 : this.diaryModel.mFoodDiaryItemList.Count();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{

		// Type 2 inflates the water footer and keeps it in footerHolder. Type 0 inflates a meal
		// card. Any other type returns null.
		switch(viewType)
		{
			case 2:
				View footerView = LayoutInflater.from(context).inflate(R.layout.food_diary_day_view_footer, parent, false);
				footerHolder = new FooterViewHolder(footerView);
				return footerHolder;
			case 0:
				View mealItemView = LayoutInflater.from(context).inflate(R.layout.food_diary_add_a_meal_item_view, parent, false);
				return new MealItemViewHolder(mealItemView);
			default:
				return null;
		}

	}

	/**
	 * Holds only the most recently created footer holder, which SetWaterConsumptionLabel writes to
	 * directly.
	 */
	private FooterViewHolder footerHolder;

	static class FooterViewHolder extends RecyclerView.ViewHolder
	{
		ImageView	waterPlusIcon;
		ImageView	waterMinusIcon;
		TextView	waterValueText;
		RelativeLayout	waterLayout;
		TextView		servingsLabel;
		TextView	gramsText;
		TextView foodTypeText;

		public FooterViewHolder(View waterLayoutView)
		{
			super(waterLayoutView);

			waterLayout = waterLayoutView.findViewById(R.id.food_diary_add_a_water_relative_layout);
			servingsLabel = waterLayoutView.findViewById(R.id.servings_lable);
			gramsText = waterLayoutView.findViewById(R.id.food_diary_add_a_meal_item_view_grams_textview);
			// Water view
			waterValueText = waterLayoutView.findViewById(R.id.food_diary_add_a_meal_item_view_water_view_relative_layout_button);
			waterMinusIcon = waterLayoutView.findViewById(R.id.food_diary_add_a_meal_item_view_water_view_relative_layout_minus);
			waterPlusIcon = waterLayoutView.findViewById(R.id.food_diary_add_a_meal_item_view_water_view_relative_layout_plus);
			foodTypeText = waterLayoutView.findViewById(R.id.food_diary_add_a_meal_item_view_food_type_textview);
		}
	}

	static class MealItemViewHolder extends RecyclerView.ViewHolder
	{
		RelativeLayout	mealButtonLayout;
		TextView	foodTypeText;
		TextView	snacksTimeText;
		TextView    totalGramsText;
		RelativeLayout	gaugeLayout;
		ImageSpeedometer	gaugeSpeedometer;
		ImageView	gaugeNextButton;
		TextView		carbsLowText;
		TextView		carbsHighText;
		ImageView	foodImag;
		ImageView mealTypeImage;
		ImageView foodTypeImage;
		ImageView	foodImageMask;
		ProgressBar foodImageLoading;
		CardView mealCardView;
		TextView carbsUnitText;

		public MealItemViewHolder(View mealItemView)
		{
			super(mealItemView);

			mealTypeImage = mealItemView.findViewById(R.id.meal_type_image);
			foodTypeText = mealItemView.findViewById(R.id.food_diary_add_a_meal_item_view_food_type_textview);
			snacksTimeText = mealItemView.findViewById(R.id.food_diary_add_a_meal_item_view_snacks_time_textview);
			mealButtonLayout = mealItemView.findViewById(R.id.food_diary_add_a_meal_button_layout);
			totalGramsText = mealItemView.findViewById(R.id.food_diary_add_a_meal_item_view_total_grams);
			// When this AppSupportResource user check passes, the total text is hidden in every
			// card from the start.
			if(AppSupportResource.IsZepboundUser()){
				totalGramsText.setVisibility(View.GONE);
			}
			carbsLowText = mealItemView.findViewById(R.id.food_dairy_carbs_low_range_textview);
			carbsHighText = mealItemView.findViewById(R.id.food_dairy_carbs_high_range_textview);
			foodTypeImage = mealItemView.findViewById(R.id.food_diary_add_food_type);
			gaugeLayout = mealItemView.findViewById(R.id.food_diary_add_a_meal_item_gauge_layout);
			gaugeSpeedometer = mealItemView.findViewById(R.id.imageSpeedometer);
			gaugeNextButton = mealItemView.findViewById(R.id.food_diary_meal_gauge_next);
			foodImag = mealItemView.findViewById(R.id.food_image_view);
			foodImageMask = mealItemView.findViewById(R.id.food_image_mask_view);
			foodImageLoading = mealItemView.findViewById(R.id.food_image_loading_view);
			mealCardView = mealItemView.findViewById(R.id.food_diary_add_a_meal_item_card_view);
			carbsUnitText = mealItemView.findViewById(R.id.carbs_unit);

			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 3) {
				foodTypeImage.setImageResource(R.drawable.icon_add);
			}

			// Without feature 1028 the meter and its range labels start hidden. Binding only shows
			// them again inside the same feature check.
			if(!AppSupportResource.isFeatureEnabled(1028)) {
				gaugeSpeedometer.setVisibility(View.GONE);
				carbsLowText.setVisibility(View.GONE);
				carbsHighText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
      if(holder instanceof MealItemViewHolder) {
		  final MealItemViewHolder mealItemHolder = (MealItemViewHolder) holder;
		  ((MealItemViewHolder) holder).setIsRecyclable(false);
		  mealItemHolder.mealButtonLayout.setTag(position);
		  mealItemHolder.gaugeLayout.setTag(position);
		  mealItemHolder.gaugeNextButton.setTag(position);
		  mealItemHolder.foodImag.setTag(position);

		  mealItemHolder.mealButtonLayout.setOnClickListener((View view) -> onAddMealClick(view));
		  mealItemHolder.gaugeLayout.setOnClickListener((View view) -> onGaugeIconClick(view));
		  mealItemHolder.foodImag.setOnClickListener((View view) -> onGaugeNextClick(view));
		  mealItemHolder.gaugeNextButton.setOnClickListener((View view) -> onGaugeMeterClick(view));

		  // Only the first card gets a 35dp top margin, converted to pixels for the device.
		  if (holder.getBindingAdapterPosition() == 0) {
			  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mealItemHolder.mealCardView.getLayoutParams();
			  int margin = DPPixelConversionUtil.GetPixelValue(context, 35);
			  params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin);
		  }

		  // Position indexes the diary list directly, so footer rows must never reach this branch.
		  FoodDiaryItem item = (FoodDiaryItem) diaryModel.mFoodDiaryItemList.GetItem(position);

		  mealItemHolder.foodTypeText.setText(item.mTitle);

		  if (item.mSubTitle != null) {
			  mealItemHolder.snacksTimeText.setVisibility(View.VISIBLE);
			  mealItemHolder.snacksTimeText.setText(item.mSubTitle);
		  } else {
			  mealItemHolder.snacksTimeText.setVisibility(View.GONE);
		  }

		  int resourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(item.mImageResourceId, "drawable", context.getPackageName());

		  mealItemHolder.mealTypeImage.setImageResource(resourceId);

		  // Both layouts are hidden first, and the food-taken and empty branches below show the
		  // one that applies.
		  mealItemHolder.gaugeLayout.setVisibility(View.GONE);
		  mealItemHolder.mealButtonLayout.setVisibility(View.GONE);

		  // Cards without food use the 120px dimension as their height. Cards with food use the
		  // sum of the 60px and 92px dimensions.
		  int height = (int) context.getResources().getDimension(R.dimen.global_default_height_120px);

		  if (item.mIsFoodTaken) {

			  height = (int) (context.getResources().getDimension(R.dimen.global_default_height_60px) + context.getResources().getDimension(R.dimen.global_default_height_92px));

			  mealItemHolder.gaugeLayout.setVisibility(View.VISIBLE);
			  mealItemHolder.gaugeSpeedometer.setVisibility(View.GONE);
			  mealItemHolder.gaugeNextButton.setVisibility(View.VISIBLE);
			  mealItemHolder.carbsLowText.setVisibility(View.GONE);
			  mealItemHolder.carbsHighText.setVisibility(View.GONE);

			  String mainText;

			  // Chooses the summary text. Inside this branch, type 4 or high blood pressure
			  // without heart failure shows calories. Type 5 or heart failure without type 2
			  // diabetes shows sodium in mg. Every other case shows grams of carbs and hides the
			  // separate unit label. Application type 6, lifestyle mode, or a disease profile that
			  // fails the first check shows calories on one line instead.
			  if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6 && (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() || AppSupportResource.IsDiseaseHeartFailureOrCombination()) && !AppSupportResource.IsLifeStyleEnabled()) {

				  if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4 || (AppSupportResource.IsDiseaseHighBloodPressureOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination())) {
					  mainText = item.mTotalCalorie + "\n" + context.getResources().getString(R.string.FoodDiaryView_label_CALORIES);
				  } else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5 || (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination()))
				  {
					  mainText = item.mTotalSodium + " " + context.getResources().getString(R.string.CustomFoodEntryView_label_MG) + "\n" + context.getResources().getString(R.string.FoodDiaryView_label_sodium);
				  }else{
					  mainText = item.mTotalCarbs + " " + context.getResources().getString(R.string.CustomFoodEntryView_label_GRAMS) + " " + context.getResources().getString(R.string.CustomFoodEntryView_label_carbs_diplay_text);
					  mealItemHolder.carbsUnitText.setVisibility(View.GONE);
				  }

			  } else {
				  mainText = item.mTotalCalorie + " " + context.getResources().getString(R.string.FoodDiaryView_label_CALORIES);
			  }


			  // If the image is already available, it is returned here. Otherwise null is returned
			  // and the listener may fire later to show the loader and then the decoded image.
			  String imageString = item.GetFoodItemBase64EncodedImage(new IBase64EncodedImageDownloadListener() {

				  // Event to track loader start and complete
				  @Override
				  public void OnImageDownloadStart(IWDObject sender) {
					  mealItemHolder.foodImageLoading.setVisibility(View.VISIBLE);
					  mealItemHolder.foodImageMask.setVisibility(View.VISIBLE);
				  }

				  @Override
				  public void OnImageDownloadComplete(String image, IWDObject sender) {
					  mealItemHolder.foodImageLoading.setVisibility(View.GONE);
					  mealItemHolder.foodImageMask.setVisibility(View.GONE);
					  mealItemHolder.foodImag.setVisibility(View.VISIBLE);
					  mealItemHolder.foodImag.setImageBitmap(decodeBase64Image(image));
					  // Rebinds every row once a download finishes, not only this card.
					  notifyDataSetChanged();
				  }

				  @Override
				  public String GetClassName() {
					  return null;
				  }
			  });

			  if (imageString != null) {
				  mealItemHolder.foodImag.setVisibility(View.VISIBLE);
				  mealItemHolder.foodImag.setImageBitmap(decodeBase64Image(imageString));
			  } else {
				  mealItemHolder.foodImag.setVisibility(View.GONE);

			  }

			  // With feature 1028 the total text also gets fresh layout params: centred
			  // horizontally below the meter when the meter is visible, otherwise centred in its
			  // parent.
			  if (AppSupportResource.isFeatureEnabled(1028)) {
				  RelativeLayout.LayoutParams mealTotalParams = new RelativeLayout.LayoutParams(
						  RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				  if (item.mIsCarbMeterVisible) {

					  mealItemHolder.gaugeSpeedometer.setVisibility(View.VISIBLE);
					  mealItemHolder.carbsLowText.setVisibility(View.VISIBLE);
					  mealItemHolder.carbsHighText.setVisibility(View.VISIBLE);

					  // Scales the angle by 100/180 before passing it to the meter: 90 becomes 50
					  // and 180 becomes 100.
					  mealItemHolder.gaugeSpeedometer.speedTo(item.mMeterAngle * 100.0F / 180.0F);
					  mealTotalParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.global_default_height_80px), 0, 0);
					  mealItemHolder.gaugeSpeedometer.getIndicator().setTopMargin(IndicatorTopMargin);
					  mealTotalParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					  // With the meter shown, the chosen summary is replaced by the bare carb
					  // total, and the unit sits in carbsUnitText instead.
					  mainText = item.mTotalCarbs;

					  Typeface latoBold = TypefaceCache.get(context.getAssets(), 6);
					  mealItemHolder.totalGramsText.setTypeface(latoBold);
					  mealItemHolder.carbsUnitText.setVisibility(View.VISIBLE);
					  String minLimt = String.valueOf(item.mLowerLimit);
					  String maxLimit = String.valueOf(item.mUpperLimit);
					  // The limits are joined to the grams label with no space between them.
					  mealItemHolder.carbsLowText.setText(minLimt + context.getResources().getString(R.string.CustomFoodEntryView_label_GRAMS));
					  mealItemHolder.carbsHighText.setText(maxLimit + context.getResources().getString(R.string.CustomFoodEntryView_label_GRAMS));
				  } else {
					  Typeface latoRegular = TypefaceCache.get(context.getAssets(), 4);
					  mealItemHolder.totalGramsText.setTypeface(latoRegular);
					  mealTotalParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				  }
				  mealItemHolder.totalGramsText.setLayoutParams(mealTotalParams);
			  }

			  mealItemHolder.totalGramsText.setText(mainText);
		  } else {
			  // A card with no food shows the add-meal button and hides the image, loader and next
			  // arrow.
			  mealItemHolder.mealButtonLayout.setVisibility(View.VISIBLE);
			  mealItemHolder.gaugeNextButton.setVisibility(View.GONE);
			  mealItemHolder.foodImag.setVisibility(View.GONE);
			  mealItemHolder.foodImageLoading.setVisibility(View.GONE);
		  }

		  // Sets the height on the existing layout params without calling requestLayout. The new
		  // value takes effect on the layout pass that follows binding.
		  mealItemHolder.mealCardView.getLayoutParams().height = height;
	  }
	  else if(holder instanceof FooterViewHolder) {
		  final FooterViewHolder footerHolder = (FooterViewHolder) holder;
		  footerHolder.waterMinusIcon.setOnClickListener((View view) -> onWaterRemoveClick(view));
		  footerHolder.waterPlusIcon.setOnClickListener((View view) -> onWaterAddClick(view));
		  // Binding the footer reads diaryModel without a null check, so it depends on
		  // UpdateDataModel having run before.
		  footerHolder.gramsText.setText(this.diaryModel.mWaterUnit);
		  footerHolder.foodTypeText.bringToFront();
		  footerHolder.foodTypeText.setText(context.getResources().getString(R.string.FoodDiaryView_label_Water));
		  // Shows whatever waterLabel currently holds: the model total after UpdateDataModel, or a
		  // later value stored by SetWaterConsumptionLabel.
		  footerHolder.waterValueText.setText(this.waterLabel);
	  }
	}

	private Bitmap decodeBase64Image(String base64)
	{
		byte[] imageAsBytes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().DecodeBase64EncodedString(base64);
		// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that null
		// goes straight to the rounding helper.
		Bitmap mBitmap= BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
		Bitmap setImage=ViewUtils.getRoundedCornerImage(mBitmap);
		return setImage;
	}



}
