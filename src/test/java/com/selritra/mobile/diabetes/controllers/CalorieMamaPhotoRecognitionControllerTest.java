/*
 * Tests of CalorieMamaPhotoRecognitionController wired to a real FoodDiaryController, whose
 * servingModel receives the servings the photo controller keeps. The view answers
 * GetServingModelFromCalorieMama with a prepared FatSecretServingModel. Each test passes
 * recognition results through OnPhotoRecognitionSuccess, taps the first food with
 * OnFoodListItemClick, and then inspects either the diary's servings or the food's selection flag.
 * Each test ends by destroying both controllers.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodGroupModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.ICalorieMamaPhotoView;
import com.selritra.mobile.diabetes.views.IFoodDiaryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The photo screen's presenter as the screen drives it: a recognised food picked, and the serving
 * sizes the recognition service lists for it kept once per serving type, the smallest amount.
 */
@RunWith(RobolectricTestRunner.class)
public class CalorieMamaPhotoRecognitionControllerTest {

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	@Test
	public void aPickedFoodKeepsTheSmallestServingOfEachType() {
		// An empty AccessDetailsLookUpDTO is written before the diary controller is built; both
		// tests do this first.
		PresenterTestSupport.signedInPatient().getAccessDetailsLookUpDAO().Write(new AccessDetailsLookUpDTO(), null, false);
		FoodDiaryController diary = new FoodDiaryController(new PresenterTestSupport.View().as(IFoodDiaryView.class),
				null, null, 0, false, 1);
		// the service's servings of pineapple: a cup, a slice, two cups
		FatSecretServingModel servings = new FatSecretServingModel();
		// The three lists run in parallel: index i of the types, weights and food items describes
		// one serving. They must be filled together and kept the same length.
		servings.servingTypeList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
		servings.servingWeightList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
		servings.elogFoodItemList = PresenterTestSupport.list();
		String[] units = {"1 cup", "1 slice", "2 cup"};
		// Weights pair with the units by index: 0.165 with "1 cup", 0.03 with "1 slice" and 0.33
		// with "2 cup".
		double[] weights = {0.165, 0.03, 0.33};
		for (int i = 0; i < units.length; i++) {
			servings.servingTypeList.AddItem(units[i]);
			servings.servingWeightList.AddItem(weights[i]);
			servings.elogFoodItemList.AddItem(new ElogFoodItemDTO());
		}
		PresenterTestSupport.View screen = new PresenterTestSupport.View()
				.answer("GetServingModelFromCalorieMama", args -> servings);
		CalorieMamaPhotoRecognitionController controller = new CalorieMamaPhotoRecognitionController(
				screen.as(ICalorieMamaPhotoView.class), diary);

		FoodModel pineapple = new FoodModel();
		pineapple.foodId = "cm-2";
		pineapple.foodName = "Pineapple";
		FoodGroupModel fruits = new FoodGroupModel();
		fruits.foodList = PresenterTestSupport.list();
		fruits.foodList.AddItem(pineapple);
		IWDObjectList groups = PresenterTestSupport.list();
		groups.AddItem(fruits);
		controller.OnPhotoRecognitionSuccess(groups);
		// The tap also carries a byte array, and a single byte is enough here.
		controller.OnFoodListItemClick(0, new byte[] {1});

		FatSecretServingModel kept = diary.servingModel;
		// "1 cup" and "2 cup" collapse to one type, "cup", and "slice" is the other, which gives a
		// count of 2. The cup keeps the smaller weight, 0.165 rather than 0.33, and its food
		// item's DefaultServingSize is 1.0, the amount in "1 cup".
		assertEquals(2, kept.servingTypeList.Count());
		// The order of the two kept types is not fixed, so the cup's index is found before its
		// entries are checked.
		int cup = kept.servingTypeList.GetItem(0).equals("cup") ? 0 : 1;
		assertEquals("cup", kept.servingTypeList.GetItem(cup));
		assertEquals(0.165, kept.servingWeightList.GetItem(cup), 0.0);
		assertEquals(1.0, ((ElogFoodItemDTO) kept.elogFoodItemList.GetItem(cup)).DefaultServingSize, 0.0);
		// Destroying both controllers ends the test's presenter lifecycle before the database is
		// closed in tearDown.
		controller.OnDestroy();
		diary.OnDestroy();
	}

	@Test
	public void aFoodLeftOnItsServingScreenStaysUnmarkedEachTimeThePhotoScreenComesBack() {
		PresenterTestSupport.signedInPatient().getAccessDetailsLookUpDAO().Write(new AccessDetailsLookUpDTO(), null, false);
		FoodDiaryController diary = new FoodDiaryController(new PresenterTestSupport.View().as(IFoodDiaryView.class),
				null, null, 0, false, 1);
		FatSecretServingModel servings = new FatSecretServingModel();
		servings.servingTypeList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
		// This serving model has only a type list, because the test checks the food's selection
		// state and not its servings.
		CalorieMamaPhotoRecognitionController controller = new CalorieMamaPhotoRecognitionController(new PresenterTestSupport.View()
				.answer("GetServingModelFromCalorieMama", args -> servings).as(ICalorieMamaPhotoView.class), diary);
		FoodModel banana = new FoodModel();
		banana.foodId = "cm-1";
		FoodGroupModel fruits = new FoodGroupModel();
		fruits.foodList = PresenterTestSupport.list();
		fruits.foodList.AddItem(banana);
		IWDObjectList groups = PresenterTestSupport.list();
		groups.AddItem(fruits);
		controller.OnPhotoRecognitionSuccess(groups);
		// The photo screen back before any tap; then Banana tapped, its serving screen cancelled,
		// and the photo screen back twice.
		controller.OnUpdate();
		controller.OnFoodListItemClick(0, new byte[] {1});
		controller.OnUpdate();
		controller.OnUpdate();
		assertFalse(banana.isSelected);
		controller.OnDestroy();
		diary.OnDestroy();
	}
}
