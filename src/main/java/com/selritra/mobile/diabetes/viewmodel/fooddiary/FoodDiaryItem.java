/*
 * Holds the display values for one meal or snack row of a food diary: rounded carb, calorie and
 * sodium texts, a recommended carb range text, and a meter angle that places the carb total
 * against the row's carb limits. The constructor sets the limits before the carbs, so the meter is
 * already marked visible when setCarbs computes the real angle and in-range flag.
 * GetFoodItemBase64EncodedImage picks the image id whose food items add up to the largest weighted
 * nutrient value. It then returns a stored image or queues a download and listens for notification
 * 199. OnNotificationEvent stores a matching response and passes it to the listener given in the
 * most recent GetFoodItemBase64EncodedImage call.
 */
package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.IBase64EncodedImageDownloadListener;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.FoodItemImageResponseDAO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;

public class FoodDiaryItem implements IWDObject, INotificationListener
{

	/**
	 * Returned by GetClassName.
	 */
	public static final String                    CLASS_NAME            = "FoodDiaryItem";
	/**
	 * Meter angles are in degrees. Carbs from 0 up to the lower limit map onto 10–45, and the
	 * lower-to-upper range maps onto 45–135. Values past the upper limit keep the middle band's
	 * slope and are capped at 170.
	 */
	private static final int                      MIN_ANGLE             = 10;
	private static final int                      MAX_ANGLE             = 170;
	private static final int                      LOWER_MID_ANGLE       = 45;
	private static final int                      UPPER_MID_ANGLE       = 135;
	/**
	 * Source of the carbs, food items and nutrient totals. Set once, and read again by each image
	 * lookup.
	 */
	private final DiabetesElogEntry               entry;
	/**
	 * Replaced on every GetFoodItemBase64EncodedImage call. OnNotificationEvent reports only to
	 * the latest one.
	 */
	private IBase64EncodedImageDownloadListener   downloadListener;
	/**
	 * Raw carb total last given to setCarbs. The meter and in-range checks read it, while
	 * mTotalCarbs holds its rounded text.
	 */
	private double                                carbValue;
	private String                                base64Image;
	/**
	 * Id of the image last queued for download. OnNotificationEvent ignores responses for any
	 * other id, and while it is null it ignores all of them.
	 */
	private String                                pendingFoodItemImageId;
	public String                                 mSubTitle;
	public String                                 mTitle;
	public String                                 mTotalCarbs;
	public String                                 mTotalCalorie;
	public String                                 mTotalSodium;
	public String                                 mImageResourceId;
	public String                                 mButtonLable;
	public boolean                                mIsFoodTaken;
	/**
	 * Both limits stay 0 when no target DTO is given, which keeps the carb meter hidden.
	 */
	public int                                    mUpperLimit;
	public int                                    mLowerLimit;
	public String                                 mRecommendedCarbsRange;
	public float                                  mMeterAngle;
	public boolean                                mIsInRange;
	/**
	 * Becomes true only through setCarbLimits with a nonzero limit. Nothing in this class sets it
	 * back to false.
	 */
	public boolean                                mIsCarbMeterVisible;

	public FoodDiaryItem(DiabetesElogEntry entry, PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO)
	{
		this.entry = entry;
		// A null carbs object or an empty food item list both count as no food taken.
		this.mIsFoodTaken = entry.GetCarbs() == null || entry.GetCarbs().GetFoodItemList().Count() == 0 ? false : true;
		if(patientCarbTargetLookUpDTO != null)
		{
			mLowerLimit = patientCarbTargetLookUpDTO.LowerLimit;
			mUpperLimit = patientCarbTargetLookUpDTO.UpperLimit;
		}
		// At this point carbValue is still 0, so any angle computed here is for zero carbs.
		// setCarbs then recomputes it with the real total, because the meter is already visible by
		// then.
		setCarbLimits(mLowerLimit, mUpperLimit);
		// A missing carbs object is treated as a total of 0, which gives an angle of 10 when the
		// meter is visible.
		double totalCarbs = entry.GetCarbs() == null ? 0 : entry.GetCarbs().GetCarbValue();
		setCarbs(totalCarbs);

		IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
		IMutableString tempStringTotalCalorie = mobilePlatformFactory.CreateMutableString();
		// Calories get the same RoundOffToNearestLong treatment as carbs and sodium before being
		// turned into text.
		tempStringTotalCalorie.AppendLong(formatDataType.RoundOffToNearestLong(entry.GetTotalCalories()));
		mTotalCalorie = tempStringTotalCalorie.ReturnString();

		IMutableString tempStringTotalSodium = mobilePlatformFactory.CreateMutableString();
		tempStringTotalSodium.AppendLong(formatDataType.RoundOffToNearestLong(entry.GetTotalSodium()));
		mTotalSodium = tempStringTotalSodium.ReturnString();

	}

	private void queueFoodItemImageDownload(String foodItemImageId)
	{
		FoodItemImageRequestDTO foodItemImageRequestDTO = new FoodItemImageRequestDTO();
		// The request id is a fixed prefix joined to the image id. Two requests for the same image
		// therefore carry the same request id.
		foodItemImageRequestDTO.RequestId = "REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE" + foodItemImageId;
		foodItemImageRequestDTO.FoodItemImageID = foodItemImageId;
		// Remembered so OnNotificationEvent can match the response. A second queued download
		// replaces it, and the response for the earlier id is then ignored.
		pendingFoodItemImageId = foodItemImageId;

		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		// 199: food item image download notification
		mobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(199, this);
		((IDiabetesNetRequestQueuer) mobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).QueueGetFoodImageRequest(foodItemImageRequestDTO);

	}

	/**
	 * Finds the image id whose food items have the largest weighted nutrient value
	 */
	private String findDominantFoodItemImageId(IWDObjectList foodItemList)
	{
		// Stays null when no food item has an image id, or when every summed total is below zero.
		String dominantImageId = null;
		double maxValue = 0d;
		IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		// The two lists run in parallel: index i of the id list matches index i of the totals
		// list.
		IStringList listOfImageID = factory.CreateStringList();
		IDoubleList listOfCarbsPerItem = factory.CreateDoubleList();
		FoodItem foodItem = null;

		for(int idx = 0; idx < foodItemList.Count(); idx++)
		{
			foodItem = (FoodItem) foodItemList.GetItem(idx);
			String currentFoodItemImageId = foodItem.GetFoodItemImageId();
			int indexOfFoodImageId = -1;
			double carbValuePerItem = 0d;
			// Items without an image id add nothing and cannot be chosen.
			if(currentFoodItemImageId != null)
			{
				indexOfFoodImageId = listOfImageID.IndexOfObject(currentFoodItemImageId);

				// The nutrient value is scaled by servings consumed over the default serving size.
				// Example: 30 for one serving, 2 consumed, default 1, gives 60.
				carbValuePerItem = getNutrientValue(foodItem) * (foodItem.GetServingsConsumed() / foodItem.GetDefaultServingSize());

				if(indexOfFoodImageId == -1)
				{
					listOfImageID.AddItem(foodItem.GetFoodItemImageId());
					listOfCarbsPerItem.AddItem(carbValuePerItem);
				}
				else
				{
					// A repeated image id adds to its running total. Items worth 20 and 15 under
					// the same id give 35.
					carbValuePerItem += listOfCarbsPerItem.GetItem(indexOfFoodImageId);
					listOfCarbsPerItem.ReplaceItemAtIndex(carbValuePerItem, indexOfFoodImageId);
				}
			}
		}

		// Now find the ID of maxValue that is ID of dominant entity
		for(int idx = 0; idx < listOfCarbsPerItem.Count(); idx++)
		{
			double currentCarbValue = listOfCarbsPerItem.GetItem(idx);
			// With >=, the later id wins a tie. An id whose total is 0 can still be chosen,
			// because maxValue starts at 0.
			if(currentCarbValue >= maxValue)
			{
				maxValue = currentCarbValue;
				dominantImageId = listOfImageID.GetItem(idx);
			}

		}

		return dominantImageId;
	}

	/**
	 * Example with limits 30 and 60. Carbs of 15 use scale 35/30, giving 10 + 15 × 1.1667 = 27.5.
	 * Carbs of 45 use scale 3, giving 45 + 15 × 3 = 90.
	 */
	private float computeMeterAngle()
	{
		float meterAngle = 0;
		if(carbValue < mLowerLimit)
		{
			final double meterScale = computeMeterScale(MIN_ANGLE, LOWER_MID_ANGLE, 0, mLowerLimit);
			meterAngle = (float) (MIN_ANGLE + (carbValue - 0) * meterScale);
		}
		else if(carbValue < mUpperLimit)
		{
			final double meterScale = computeMeterScale(LOWER_MID_ANGLE, UPPER_MID_ANGLE, mLowerLimit, mUpperLimit);
			meterAngle = (float) (LOWER_MID_ANGLE + (carbValue - mLowerLimit) * meterScale);
		}
		else
		{
			// The upper band reuses the middle band's scale, so the angle keeps rising past 135.
			// With limits 30 and 60, carbs of 60 give 135 and carbs of 80 give 195, which is
			// capped to 170.
			final double meterScale = computeMeterScale(LOWER_MID_ANGLE, UPPER_MID_ANGLE, mLowerLimit, mUpperLimit);
			meterAngle = (float) (LOWER_MID_ANGLE + (carbValue - mLowerLimit) * meterScale);
			if(meterAngle > MAX_ANGLE)
			{
				meterAngle = MAX_ANGLE;
			}
		}
		return meterAngle;
	}

	/**
	 * Builds text such as "30 <grams label> - 60 <grams label>", using the localized grams string
	 * for both ends.
	 */
	private String buildCarbRangeText()
	{
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		IMutableString sb = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
		IResourceProvider resources = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		String stringLowerLimit = stringService.GetStringValueOfInt(mLowerLimit);
		String stringUpperLimit = stringService.GetStringValueOfInt(mUpperLimit);
		String gm = resources.GetString("CarbRangeView_GRAMS_FOODDAIRY_LBL");
		sb.AppendString(stringLowerLimit).AppendString(" ").AppendString(gm).AppendString(" - ").AppendString(stringUpperLimit).AppendString(" ").AppendString(gm);
		return sb.ReturnString();
	}

	/**
	 * Chooses which nutrient weighs a food item: carbs, calories or sodium. The choice depends on
	 * the patient's disease type, read from the patient look-up DAO on each call, so
	 * findDominantFoodItemImageId performs one read per food item that has an image id.
	 */
	private double getNutrientValue(FoodItem foodItem)
	{
		switch(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO().Read(null, false).DiseaseType)
		{
		case 2:
		case 6:
		case 8:
			return foodItem.GetCarbs();

		case 3:
		case 5:
		case 7:
			return foodItem.GetCalories();

		case 4:
		case 9:
		case 10:
			return foodItem.GetSodium();
		default:
			// In case of not found any disease type make it react according to
			// it's application type
			switch(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType())
			{
			case 4:
			case 6:
				return foodItem.GetCalories();

			case 5:
				return foodItem.GetSodium();

			default:
				return foodItem.GetCarbs();
			}
		}
	}

	/**
	 * Degrees per unit of carbs. Example: (135 − 45) / (60 − 30) = 3. The cast to double keeps the
	 * fractional part, so 35/30 stays 1.1667.
	 */
	private double computeMeterScale(int minRange, int maxRange, int lowerLimit, int upperLimit)
	{
		return (maxRange - minRange) / (double) (upperLimit - lowerLimit);
	}

	private boolean isCarbInRange()
	{
		// Both ends are inclusive, so a total equal to either limit counts as in range.
		return (carbValue >= mLowerLimit && carbValue <= mUpperLimit);
	}

	/**
	 * Stores the carb limits and, when a range is set, shows the carb meter.
	 */
	private void setCarbLimits(int lowerLimit, int upperLimit)
	{
		mLowerLimit = lowerLimit;
		mUpperLimit = upperLimit;
		// The placeholders are reset before the early return, so zero limits leave "--g" and angle
		// 0.
		mRecommendedCarbsRange = "--g";
		mMeterAngle = 0;
		// Only the case where both limits are zero hides the meter. A DTO with just one nonzero
		// limit still shows it.
		if(lowerLimit == 0 && upperLimit == 0)
		{
			return;
		}
		mIsCarbMeterVisible = true;
		mRecommendedCarbsRange = buildCarbRangeText();

		mMeterAngle = computeMeterAngle();
		mIsInRange = isCarbInRange();
	}

	/**
	 * Public, so the carb total can be updated after construction. The angle and in-range flag are
	 * refreshed only once limits have made the meter visible.
	 */
	public void setCarbs(double totalCarbs)
	{
		carbValue = totalCarbs;
		IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IFormatDataType formatDataType = mobilePlatformFactory.CreateFormatDataType();
		IMutableString tempString = mobilePlatformFactory.CreateMutableString();
		tempString.AppendLong(formatDataType.RoundOffToNearestLong(totalCarbs));
		mTotalCarbs = tempString.ReturnString();

		if(mIsCarbMeterVisible)
		{
			mMeterAngle = computeMeterAngle();
			mIsInRange = isCarbInRange();
		}
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	/**
	 * Returns the image immediately when it is stored locally. Otherwise it returns whatever
	 * base64Image already holds, which is null on a first call, and the image arrives later
	 * through the listener.
	 */
	public String GetFoodItemBase64EncodedImage(IBase64EncodedImageDownloadListener downloadListener)
	{
		this.downloadListener = downloadListener;

		if(entry.GetCarbs() != null)
		{
			IWDObjectList carbsFoodItemList = entry.GetCarbs().GetFoodItemList();

			if(carbsFoodItemList != null)
			{
				String foodItemImageId = findDominantFoodItemImageId(carbsFoodItemList);
				if(foodItemImageId != null)
				{
					FoodItemImageResponseDTO foodItemImageResponseDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO().GetRecord(foodItemImageId);
					if(foodItemImageResponseDTO != null)
					{
						// A locally stored image is used without any network request.
						base64Image = foodItemImageResponseDTO.Base64EncodedFoodItemImage;
					}
					else
					{
						// The listener hears about the start before the request is queued.
						this.downloadListener.OnImageDownloadStart(this);
						queueFoodItemImageDownload(foodItemImageId);
					}
				}
			}
		}

		return base64Image;
	}

	@Override
	public void OnNotificationEvent(int nID, IWDObject data)
	{
		if(nID == 199)
		{
			FoodItemImageResponseDAO foodItemImageResponseDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO();
			FoodItemImageResponseDTO foodItemImageResponseDTO = (FoodItemImageResponseDTO) data;
			// A response for a different id, or one arriving when nothing is pending, is skipped,
			// and this item stays registered.
			if(pendingFoodItemImageId == null || !pendingFoodItemImageId.equals(foodItemImageResponseDTO.FoodItemImageId))
			{
				return;
			}
			// The awaited image has come, so this item stops listening for images.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().UnRegisterNotificationListener(199, this);

			// The existence check and the update or create run inside one transaction, so the
			// record is written once per id.
			foodItemImageResponseDAO.StartTransaction();

			if(foodItemImageResponseDAO.GetRecord(foodItemImageResponseDTO.FoodItemImageId) != null)
			{
				foodItemImageResponseDAO.UpdateRecord(foodItemImageResponseDTO);
			}
			else
			{
				foodItemImageResponseDAO.CreateRecord(foodItemImageResponseDTO);
			}

			foodItemImageResponseDAO.CommitTransaction();
			// base64Image is not set here. A later GetFoodItemBase64EncodedImage call finds the
			// newly stored record through the DAO.
			downloadListener.OnImageDownloadComplete(foodItemImageResponseDTO.Base64EncodedFoodItemImage, this);

		}
	}
}
