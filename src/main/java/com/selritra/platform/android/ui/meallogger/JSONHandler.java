/*
 * Converts JSON text and parsed JSON objects into the app's view models and sync DTOs: recipe
 * steps and ingredients, address and food autocomplete suggestions, BgModel entries sorted into
 * five keyed lists, food search results, grouped food results with nutrition and serving sizes,
 * per-serving nutrition items, and quiz questions. Public methods read the outer envelope and hand
 * each element to a private parse helper. Every list they return is created through the platform
 * factory from MobilePlatformFactoryLocator. Where a key can hold either one object or an array,
 * the code checks which form is present before reading it. Most string-taking methods catch
 * JSONException and return a default or whatever was built so far, while getElogFoodItemDTO and
 * getQuizModel let it reach the caller.
 */
package com.selritra.platform.android.ui.meallogger;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodSearchResultFoodDTO;
import com.selritra.mobile.diabetes.viewmodel.AddressAutoCompleteModel;
import com.selritra.mobile.diabetes.viewmodel.BgListModel;
import com.selritra.mobile.diabetes.viewmodel.BgModel;
import com.selritra.mobile.diabetes.viewmodel.DirectionsEntryModel;
import com.selritra.mobile.diabetes.viewmodel.RecipeIngredientsEntryModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodGroupModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.NutritionModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.ServingSizeModel;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.QuizModel;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls need no setup, share no state and can run in
 * any order; each call builds fresh lists of its own.
 */
public class JSONHandler
{
  /**
   * Maps each array element's stepID to Id and step to Description, and a missing key becomes an
   * empty string through optString. If str is not a valid JSON array, the exception is printed and
   * an empty list is returned, never null.
   */
  public static IWDObjectList GetDirectionsList(String str)
  {
    IWDObjectList localIWDObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    try
    {
      JSONArray localJSONArray = new JSONArray(str);
      int i = 0;
      while (i < localJSONArray.length())
      {
        JSONObject localJSONObject = localJSONArray.optJSONObject(i);
        DirectionsEntryModel localDirectionsEntryModel = new DirectionsEntryModel();
        localDirectionsEntryModel.Id = localJSONObject.optString("stepID");
        localDirectionsEntryModel.Description = localJSONObject.optString("step");
        localIWDObjectList.AddItem(localDirectionsEntryModel);
        i++;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localIWDObjectList;
  }

  /**
   * Elements without a name key are skipped entirely, so the list can be shorter than the array;
   * size and units fall back to an empty string when absent. Example:
   * [{"name":"flour","size":"2","units":"cup"},{"size":"1"}] yields a single entry, flour with
   * quantity 2 and unit cup.
   */
  public static IWDObjectList GetIngredientsList(String str)
  {
    IWDObjectList localIWDObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    try
    {
      JSONArray localJSONArray = new JSONArray(str);
      int i = 0;
      while (i < localJSONArray.length())
      {
        JSONObject localJSONObject = localJSONArray.optJSONObject(i);
        RecipeIngredientsEntryModel localRecipeIngredientsEntryModel = new RecipeIngredientsEntryModel();
        if (localJSONObject.has("name"))
        {
          localRecipeIngredientsEntryModel.Name = localJSONObject.optString("name");
          String quantity = localJSONObject.has("size")?localJSONObject.optString("size"):"";
          localRecipeIngredientsEntryModel.Quantity = quantity;
          String unit = localJSONObject.has("units")?localJSONObject.optString("units"):"";
          localRecipeIngredientsEntryModel.Unit = unit;
          localIWDObjectList.AddItem(localRecipeIngredientsEntryModel);
        }
        i++;
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localIWDObjectList;
  }

  /**
   * Reads components.zipcode from every element but overwrites the result each time, so the
   * zipcode of the last element wins. Example: two elements with zipcodes A and B return B. An
   * empty array or invalid JSON returns null.
   */
  public static String GetZipCode(String content)
  {
    String zipCode = null;
    try
    {
      JSONArray arrays = new JSONArray(content);
      for(int l = 0; l < arrays.length(); l++)
      {
        JSONObject array = arrays.optJSONObject(l);
        zipCode = array.optJSONObject("components").optString("zipcode");
      }
    }
    catch(JSONException json)
    {
      json.printStackTrace();
    }
    return zipCode;
  }

  /**
   * Uses getJSONObject, so a non-object element throws JSONException to the caller instead of
   * being skipped; getBgListModel is the caller that catches it.
   */
  private static IWDObjectList parseBgModelList(JSONArray jArray) throws JSONException
  {
    IWDObjectList bgList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

    for (int i=0; i < jArray.length(); i++)
    {

      JSONObject oneObject = jArray.getJSONObject(i);

   // Pulling items from the array

      BgModel model = parseBgModel(oneObject);
      bgList.AddItem(model);
    }

    return bgList;
  }

  /**
   * Each field is assigned only when its key exists, so absent keys leave BgModel's own initial
   * values. A present but unreadable value gets the opt fallback instead: NaN for BGValue, 0 for
   * the int and long fields, and an empty string for the string fields.
   */
  private static BgModel parseBgModel(JSONObject oneObject)
  {
    BgModel mode = new BgModel();
    if(oneObject.has("BGValue"))
      mode.BGValue = oneObject.optDouble("BGValue");

    if(oneObject.has("ObservationDateTime"))
      mode.ObservationDateTime = oneObject.optLong("ObservationDateTime");

    if(oneObject.has("ElogEntryId"))
      mode.ElogEntryId = oneObject.optString("ElogEntryId");

    if(oneObject.has("BGCode"))
      mode.BGCode = oneObject.optInt("BGCode");

    if(oneObject.has("TimezoneOffset"))
      mode.TimezoneOffset = oneObject.optInt("TimezoneOffset");

    if(oneObject.has("TimezoneId"))
      mode.TimezoneId = oneObject.optString("TimezoneId");

    if(oneObject.has("ActivityTypeId"))
      mode.ActivityTypeId = oneObject.optInt("ActivityTypeId");

    return mode;
  }

  /**
   * Builds one group from its group name and its items array, handing each item to parseFoodModel
   * in order; the items key is expected to hold an array.
   */
  private static FoodGroupModel parseFoodGroupModel(JSONObject oneObject)
  {
    FoodGroupModel datamodel = new FoodGroupModel();
    datamodel.foodList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    datamodel.groupName = oneObject.optString("group");
    JSONArray ja = oneObject.optJSONArray("items");
    for(int i = 0; i < ja.length(); i++)
    {
      JSONObject oneFoodObject = ja.optJSONObject(i);
      FoodModel food =parseFoodModel(oneFoodObject);
      datamodel.foodList.AddItem(food);
    }
    return datamodel;
  }

  /**
   * Combines the nutrition object and every servingSizes entry into one FoodModel, and expects
   * both keys to be present. Serving sizes keep their array order.
   */
  private static FoodModel parseFoodModel(JSONObject oneObject)
  {
    FoodModel model = new FoodModel();
    model.foodId = oneObject.optString("food_id");
    model.foodName = oneObject.optString("name");
    model.foodGroupName = oneObject.optString("group");
    model.nutrition = parseNutritionModel(oneObject.optJSONObject("nutrition"));
    model.servingSizeList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    JSONArray ja = oneObject.optJSONArray("servingSizes");
    for(int i = 0; i < ja.length(); i++)
    {
      JSONObject servingObject = ja.optJSONObject(i);
      ServingSizeModel servingSizeModel = parseServingSizeModel(servingObject);
      model.servingSizeList.AddItem(servingSizeModel);
    }
    return model;
  }

  /**
   * Reads camelCase nutrient keys into an ElogFoodItemDTO and marks each missing nutrient with -1,
   * which keeps a missing value apart from a real zero. Calories is the exception: when its key is
   * absent, it keeps the DTO's initial value. AddedSugars is always -1 because no key is read for
   * it here.
   */
  private static ElogFoodItemDTO parseNutritionElogFoodItem(JSONObject oneObject)
  {
    ElogFoodItemDTO fooditem = new ElogFoodItemDTO();
    fooditem.AddedSugars = -1;

    if(oneObject.has("calories"))
      fooditem.Calories = BigDecimal.valueOf(oneObject.optDouble("calories", -1)).doubleValue();

    if(oneObject.has("totalCarbs"))
      fooditem.Carbs = BigDecimal.valueOf(oneObject.optDouble("totalCarbs", -1)).doubleValue();
    else
      fooditem.Carbs = -1;


    if(oneObject.has("totalFat"))
      fooditem.Fat = BigDecimal.valueOf(oneObject.optDouble("totalFat", -1)).doubleValue();
    else
      fooditem.Fat = -1;

    if(oneObject.has("protein"))
      fooditem.Protein = BigDecimal.valueOf(oneObject.optDouble("protein", -1)).doubleValue();
    else
      fooditem.Protein = -1;

    if(oneObject.has("sodium"))
      fooditem.Sodium = BigDecimal.valueOf(oneObject.optDouble("sodium", -1)).doubleValue();
    else
      fooditem.Sodium = -1;

    if(oneObject.has("saturatedFat"))
      fooditem.SaturatedFat = BigDecimal.valueOf(oneObject.optDouble("saturatedFat", -1)).doubleValue();
    else
      fooditem.SaturatedFat = -1;

    if(oneObject.has("polyunsaturatedFat"))
      fooditem.PolyUnSaturatedFat =BigDecimal.valueOf(oneObject.optDouble("polyunsaturatedFat", -1)).doubleValue();
    else
      fooditem.PolyUnSaturatedFat = -1;

    if(oneObject.has("monounsaturatedFat"))
      fooditem.MonoUnSaturatedFat =BigDecimal.valueOf(oneObject.optDouble("monounsaturatedFat", -1)).doubleValue();
    else
      fooditem.MonoUnSaturatedFat = -1;

    if(oneObject.has("cholesterol"))
      fooditem.Cholestrol = BigDecimal.valueOf(oneObject.optDouble("cholesterol", -1)).doubleValue();
    else
      fooditem.Cholestrol = -1;

    if(oneObject.has("potassium"))
      fooditem.Potassium = BigDecimal.valueOf(oneObject.optDouble("potassium", -1)).doubleValue();
    else
      fooditem.Potassium = -1;

    if(oneObject.has("sugars"))
      fooditem.Sugar = BigDecimal.valueOf(oneObject.optDouble("sugars", -1)).doubleValue();
    else
      fooditem.Sugar = -1;

    if(oneObject.has("dietaryFiber"))
      fooditem.Fiber = BigDecimal.valueOf(oneObject.optDouble("dietaryFiber", -1)).doubleValue();
    else
      fooditem.Fiber = -1;

    if(oneObject.has("transFat"))
      fooditem.TransFat = BigDecimal.valueOf(oneObject.optDouble("transFat", -1)).doubleValue();
    else
      fooditem.TransFat = -1;

    // Fixed source id for items built from this nutrition format; parseServingElogFoodItem sets 14
    // instead.
    fooditem.ExternalSourceID = 33;
    return fooditem;
  }

  /**
   * Reads snake_case keys describing one serving. Unlike parseNutritionElogFoodItem, missing
   * nutrients default to 0, while Sugar and AddedSugars default to -1 and Calories keeps the DTO's
   * initial value. Example:
   * {"measurement_description":"cup","number_of_units":"1.000","carbohydrate":"30"} gives
   * ServingType cup, DefaultServingSize 1.0, Carbs 30, Fat 0 and Sugar -1, since optDouble also
   * parses numeric strings.
   */
  private static ElogFoodItemDTO parseServingElogFoodItem(JSONObject oneObject)
  {
    ElogFoodItemDTO baseFoodItem = new ElogFoodItemDTO();
    baseFoodItem.AddedSugars = -1;
    baseFoodItem.Sugar = -1;
    baseFoodItem.ServingType = oneObject.optString("measurement_description");
    // A missing or non-numeric number_of_units gives NaN, because optDouble without a fallback
    // returns NaN.
    baseFoodItem.DefaultServingSize = oneObject.optDouble("number_of_units");

    if (oneObject.has("calories"))
      baseFoodItem.Calories = oneObject.optDouble("calories");

    if (oneObject.has("carbohydrate"))
      baseFoodItem.Carbs = oneObject.optDouble("carbohydrate");
    else
      baseFoodItem.Carbs = 0;

    if (oneObject.has("fat"))
      baseFoodItem.Fat = oneObject.optDouble("fat");
    else
      baseFoodItem.Fat = 0;

    if (oneObject.has("protein"))
      baseFoodItem.Protein = oneObject.optDouble("protein");
    else
      baseFoodItem.Protein = 0;

    if (oneObject.has("sodium"))
      baseFoodItem.Sodium = oneObject.optDouble("sodium");
    else
      baseFoodItem.Sodium = 0;

    if (oneObject.has("saturated_fat"))
      baseFoodItem.SaturatedFat = oneObject.optDouble("saturated_fat");
    else
      baseFoodItem.SaturatedFat = 0;

    if (oneObject.has("polyunsaturated_fat"))
      baseFoodItem.PolyUnSaturatedFat = oneObject.optDouble("polyunsaturated_fat");
    else
      baseFoodItem.PolyUnSaturatedFat = 0;

    if (oneObject.has("monounsaturated_fat"))
      baseFoodItem.MonoUnSaturatedFat = oneObject.optDouble("monounsaturated_fat");
    else
      baseFoodItem.MonoUnSaturatedFat = 0;

    if (oneObject.has("cholesterol"))
      baseFoodItem.Cholestrol = oneObject.optDouble("cholesterol");
    else
      baseFoodItem.Cholestrol = 0;

    if (oneObject.has("potassium"))
      baseFoodItem.Potassium = oneObject.optDouble("potassium");
    else
      baseFoodItem.Potassium = 0;

    if (oneObject.has("sugar"))
      baseFoodItem.Sugar = oneObject.optDouble("sugar");
    else
      baseFoodItem.Sugar = -1;

    if (oneObject.has("fiber"))
      baseFoodItem.Fiber = oneObject.optDouble("fiber");
    else
      baseFoodItem.Fiber = 0;

    if (oneObject.has("trans_fat"))
      baseFoodItem.TransFat = oneObject.optDouble("trans_fat");
    else
      baseFoodItem.TransFat = 0;

    if (oneObject.has("added_sugars"))
      baseFoodItem.AddedSugars = oneObject.optDouble("added_sugars");
    else
      baseFoodItem.AddedSugars = -1;

    baseFoodItem.ExternalSourceID = 14;
    return baseFoodItem;
  }

  /**
   * Every nutrient uses a -1 fallback with no has check, so a missing key and an unreadable value
   * both give -1. It also reads calcium, iron and vitamins A and C, which neither ElogFoodItemDTO
   * parser reads.
   */
  private static NutritionModel parseNutritionModel(JSONObject oneObject)
  {
    NutritionModel model = new NutritionModel();
    model.totalCarbs = BigDecimal.valueOf(oneObject.optDouble("totalCarbs",-1)).doubleValue();
    model.calcium = BigDecimal.valueOf(oneObject.optDouble("calcium",-1)).doubleValue();
    model.potassium = BigDecimal.valueOf(oneObject.optDouble("potassium",-1)).doubleValue() ;
    model.sodium = BigDecimal.valueOf(oneObject.optDouble("sodium",-1)).doubleValue();
    model.sugars = BigDecimal.valueOf(oneObject.optDouble("sugars",-1)).doubleValue();
    model.calories = BigDecimal.valueOf(oneObject.optDouble("calories",-1)).doubleValue();
    model.totalFat = BigDecimal.valueOf(oneObject.optDouble("totalFat",-1)).doubleValue();
    model.transFat = BigDecimal.valueOf(oneObject.optDouble("transFat",-1)).doubleValue();
    model.saturatedFat = BigDecimal.valueOf(oneObject.optDouble("saturatedFat",-1)).doubleValue() ;
    model.monounsaturatedFat = BigDecimal.valueOf(oneObject.optDouble("monounsaturatedFat",-1)).doubleValue();
    model.polyunsaturatedFat = BigDecimal.valueOf(oneObject.optDouble("polyunsaturatedFat",-1)).doubleValue();
    model.dietaryFiber = BigDecimal.valueOf(oneObject.optDouble("dietaryFiber", -1)).doubleValue();
    model.protein = BigDecimal.valueOf(oneObject.optDouble("protein",-1)).doubleValue();
    model.iron = BigDecimal.valueOf(oneObject.optDouble("iron",-1)).doubleValue() ;
    model.vitaminA = BigDecimal.valueOf(oneObject.optDouble("vitaminA",-1)).doubleValue();
    model.vitaminC = BigDecimal.valueOf(oneObject.optDouble("vitaminC",-1)).doubleValue();
    return model;
  }

  /**
   * A missing unit becomes an empty string and a missing servingWeight becomes -1. Example:
   * {"unit":"slice","servingWeight":28} gives slice and 28.0.
   */
  private static ServingSizeModel parseServingSizeModel(JSONObject servingObject)
  {
    ServingSizeModel model = new ServingSizeModel();
    model.unit = servingObject.optString("unit");
    model.servingWeight = BigDecimal.valueOf(servingObject.optDouble("servingWeight",-1)).doubleValue();
    return model;



  }

  /**
   * Turns the suggestions array into five string lists filled at the same index per suggestion,
   * one of them holding the combined street_line,city,state,zipcode text. It returns null when
   * suggestions is absent or not an array, but returns a model with empty lists when the input
   * itself fails to parse.
   */
  public static AddressAutoCompleteModel getAutoCompleteAddressList(String s)
  {
    IStringList completeAddressList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    IStringList cityNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    IStringList streetNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    IStringList stateNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    IStringList zipCodeList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

    AddressAutoCompleteModel addressAutoCompleteModel = new AddressAutoCompleteModel();
    // These empty lists are what the caller gets if the array is empty or parsing fails before the
    // first suggestion is fully read.
    addressAutoCompleteModel.completeAddressList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    addressAutoCompleteModel.streetNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    addressAutoCompleteModel.stateNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    addressAutoCompleteModel.cityNamesList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    addressAutoCompleteModel.zipCodeList= MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    try
    {
      JSONObject jObject = new JSONObject(s);
      JSONArray jArray = jObject.optJSONArray("suggestions");

      if(jArray==null)
      {
        return null;
      }
      for(int i=0; i<jArray.length(); i++)
      {
        // getString throws for any missing field, so one incomplete suggestion ends the loop;
        // suggestions read before it stay in the lists.
        JSONObject object = jArray.getJSONObject(i);
        String city = object.getString("city");
        String state = object.getString("state");
        String streetLine = object.getString("street_line");

        // The variable streetName holds the zipcode value; it ends the combined string and fills
        // zipCodeList.
        String streetName = object.getString("zipcode");


        completeAddressList.AddItem(streetLine+ "," +city+ "," +state + "," + streetName);
        cityNamesList.AddItem(city);
        streetNamesList.AddItem(streetLine);
        stateNamesList.AddItem(state);
        zipCodeList.AddItem(streetName);

        // The model fields are pointed at the local lists inside the loop, so they only change
        // once a suggestion has been read in full.
        addressAutoCompleteModel.completeAddressList = completeAddressList;
        addressAutoCompleteModel.cityNamesList= cityNamesList;
        addressAutoCompleteModel.streetNamesList =streetNamesList;
        addressAutoCompleteModel.stateNamesList = stateNamesList;
        addressAutoCompleteModel.zipCodeList = zipCodeList;
      }
    }
    catch (JSONException e) {
      // Both JSONException and NullPointerException are printed and swallowed, and the model is
      // returned as built so far.
      e.printStackTrace();
    }
    catch (NullPointerException e)
    {
      e.printStackTrace();
    }
    return addressAutoCompleteModel;

  }

  /**
   * The suggestion key may hold one string or an array of strings, and both shapes give a list.
   * Example: {"suggestions":{"suggestion":"apple"}} gives [apple], and
   * {"suggestions":{"suggestion":["apple","apricot"]}} gives both. A missing suggestions object
   * returns null, and a parse error is swallowed silently, returning the entries added so far.
   */
  public static IStringList getAutoCompleteFoodList(String s)
  {
    IStringList autoCompletefoodList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    try {
      JSONObject jObject = new JSONObject(s);
      JSONObject jSuggestionObject = jObject.optJSONObject("suggestions");
      if(jSuggestionObject==null)
      {
        return null;
      }
      JSONArray jArray = jSuggestionObject.optJSONArray("suggestion");
      // A null array covers both a single string value and an absent suggestion key; in the absent
      // case optString yields an empty string, which becomes the only entry.
      if(jArray==null)
      {
        String foodName = jSuggestionObject.optString("suggestion");
        autoCompletefoodList.AddItem(foodName);
        return autoCompletefoodList;
      }

      for(int i=0; i<jArray.length(); i++)
      {
        String foodName = jArray.getString(i);
        autoCompletefoodList.AddItem(foodName);
      }
    } catch (JSONException e) {
    }

    return autoCompletefoodList;
  }

  /**
   * Fills one list per key. All five start empty, so a null input, a missing key or a parse
   * failure still leaves non-null lists. Keys are handled in order: if one array fails to parse,
   * the lists handled before it keep their entries and the rest stay empty.
   */
  public static BgListModel getBgListModel(String s)
  {
    BgListModel bgListModel = new BgListModel();
    bgListModel.BeforeBreakFastBGList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    bgListModel.BeforeLunchBGList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    bgListModel.BeforeDinnerBGList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    bgListModel.BedtimeBGList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    bgListModel.HypoBGList=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

    try {

      if(s!=null)
      {
        JSONObject jObject = new JSONObject(s);
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // keeps the empty list.
        if(!jObject.isNull("BeforeBreakfastBGData"))
        {
          JSONArray jBbArray = jObject.optJSONArray("BeforeBreakfastBGData");
          bgListModel.BeforeBreakFastBGList=parseBgModelList(jBbArray);
        }

        if(!jObject.isNull("BeforeLunchBGData"))
        {
          JSONArray jLbArray = jObject.optJSONArray("BeforeLunchBGData");
          bgListModel.BeforeLunchBGList=parseBgModelList(jLbArray);
        }

        if(!jObject.isNull("BeforeDinnerBGData"))
        {

          JSONArray jDbArray = jObject.optJSONArray("BeforeDinnerBGData");
          bgListModel.BeforeDinnerBGList=parseBgModelList(jDbArray);
        }

        if(!jObject.isNull("BedtimeBGData"))
        {
          JSONArray jBbtArray = jObject.optJSONArray("BedtimeBGData");
          bgListModel.BedtimeBGList=parseBgModelList(jBbtArray);
        }

        if(!jObject.isNull("HypoBGData"))
        {
          JSONArray jHypoArray = jObject.optJSONArray("HypoBGData");
          bgListModel.HypoBGList=parseBgModelList(jHypoArray);
        }
      }

    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return bgListModel;

  }

  /**
   * Walks each result and then its items, keeping only foods whose group string equals the given
   * group exactly, case included. Each match becomes a FoodSearchResultFoodDTO; the same food
   * appearing under two results is added twice.
   */
  public static IWDObjectList getCalorieMamaFoodList(String group, JSONObject object)
  {
    IWDObjectList bgList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    JSONArray jArray = object.optJSONArray("results");
    for(int i = 0; i < jArray.length(); i++)
    {
      JSONObject itemsObject = jArray.optJSONObject(i);
      JSONArray jfoodArray = itemsObject.optJSONArray("items");
      for(int j = 0; j < jfoodArray.length(); j++)
      {
        JSONObject onefoodObject = jfoodArray.optJSONObject(j);
        if(onefoodObject.optString("group").equals(group))
        {
          FoodSearchResultFoodDTO foodItem = getFoodSearchCalorieMamaResultFoodDTO(onefoodObject);
          bgList.AddItem(foodItem);
        }
      }
    }
    return bgList;
  }

  /**
   * Builds the food name, appending the brand in parentheses when brand_name is present, then adds
   * one ElogFoodItemDTO and one serving type per serving. Example: food_name Oats with brand_name
   * Acme gives "Oats (Acme)". An invalid input throws JSONException to the caller rather than
   * being caught.
   */
  public static FatSecretServingModel getElogFoodItemDTO(String servingObject) throws JSONException
  {
    FatSecretServingModel model = new FatSecretServingModel();
    model.elogFoodItemList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    model.servingTypeList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    JSONObject resultObject = new JSONObject(servingObject);
    JSONObject foodObject = resultObject.optJSONObject("food");
    if(foodObject.has("brand_name") == true)
      model.foodName = foodObject.optString("food_name") + " (" + foodObject.optString("brand_name") + ")";
    else
      model.foodName = foodObject.optString("food_name");
    model.foodId = foodObject.optString("food_id");
    JSONObject jo = foodObject.optJSONObject("servings");
    // servings.serving may be one object or an array; optJSONObject returns null for the array
    // form, which selects the loop branch.
    JSONObject oneFoodObject = jo.optJSONObject("serving");
    if(oneFoodObject == null)
    {
      JSONArray ja = jo.optJSONArray("serving");
      for(int i = 0; i < ja.length(); i++)
      {
        JSONObject servingJson = ja.getJSONObject(i);
        ElogFoodItemDTO servingitem = parseServingElogFoodItem(servingJson);
        // A serving with an is_default key is inserted at index 0 of both lists and the others are
        // appended, so servings A, B (default), C end up in the order B, A, C.
        if(servingJson.has("is_default") == true)
        {
          model.servingTypeList.AddItemAtIndex(servingitem.ServingType,0);
          model.elogFoodItemList.InsertItemAtIndex(servingitem,0);
        }
        else
        {
          model.servingTypeList.AddItem(servingitem.ServingType);
          model.elogFoodItemList.AddItem(servingitem);
        }
      }
    }
    else
    {
      ElogFoodItemDTO fooditem = parseServingElogFoodItem(oneFoodObject);
      model.elogFoodItemList.AddItem(fooditem);
      model.servingTypeList.AddItem(fooditem.ServingType);
    }
    return model;
  }

  /**
   * Selects every item whose name equals ServingType or whose food_id equals foodId. For each
   * serving size of a selected item, it adds the unit, the weight and an ElogFoodItemDTO parsed
   * from that item's nutrition, so the three lists stay index-aligned and all entries of one item
   * carry the same nutrients. foodName and foodId are overwritten on each match, so with several
   * matches they name the last one, while the lists hold the entries of all matches.
   */
  public static FatSecretServingModel getFatSecretServingFromCalorieMamaResultFoodDTO(String ServingType, String foodId, JSONObject servingObject)
  {
    FoodSearchResultFoodDTO dtofood = new FoodSearchResultFoodDTO();
    FatSecretServingModel model = new FatSecretServingModel();
    model.elogFoodItemList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    model.servingTypeList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    model.servingWeightList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
    JSONArray jfooditem = servingObject.optJSONArray("results");
    for(int i = 0; i < jfooditem.length(); i++)
    {
      JSONObject jafood = jfooditem.optJSONObject(i);
      JSONArray jitem = jafood.optJSONArray("items");
      for(int j = 0; j < jitem.length(); j++)
      {
        JSONObject jo = jitem.optJSONObject(j);
        dtofood.food_name = jo.optString("name");
        if(ServingType.equals(jo.optString("name")) || foodId.equals(jo.optString("food_id")))
        {
          dtofood.food_id = jo.optString("food_id");
          dtofood.food_type = jo.optString("group");
          JSONArray servingSizes = jo.optJSONArray("servingSizes");
          try
          {
            for(int k = 0; k < servingSizes.length(); k++)
            {
              // A fresh DTO is parsed on each pass, so every serving entry is its own object
              // rather than one shared instance.
              ElogFoodItemDTO fooditem = parseNutritionElogFoodItem(jo.optJSONObject("nutrition"));
              JSONObject jobj = servingSizes.optJSONObject(k);
              model.foodName = jo.optString("name");
              model.foodId = jo.optString("food_id");
              // A missing or non-numeric weight reads as NaN and is replaced by 1.0. Example:
              // [{"unit":"cup","servingWeight":240},{"unit":"piece"}] gives weights 240.0 and 1.0
              // and types cup and piece.
              if(Double.isNaN(jobj.optDouble("servingWeight")))
                model.servingWeightList.AddItem(1.0);
              else
                model.servingWeightList.AddItem(jobj.optDouble("servingWeight"));
              model.servingTypeList.AddItem(jobj.optString("unit"));
              model.elogFoodItemList.AddItem(fooditem);
            }
          }catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}
        }
      }
    }
    return model;
  }

  /**
   * Produces one FoodGroupModel per element of results, in order, each with its nested foods,
   * nutrition and serving sizes built by the private parsers.
   */
  public static IWDObjectList getFoodGroupModelList(JSONObject object)
  {
    IWDObjectList foodGroupModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    JSONArray jArray = object.optJSONArray("results");
    for(int i = 0; i < jArray.length(); i++)
    {
      JSONObject oneFoodGroupObject = jArray.optJSONObject(i);
      FoodGroupModel foodGroup = parseFoodGroupModel(oneFoodGroupObject);
      foodGroupModelList.AddItem(foodGroup);
    }
    return foodGroupModelList;
  }


  /**
   * Reads food_id.value. It returns "0" when food_id is missing or not an object, and also when
   * the input fails to parse or value is missing, because foodId keeps its initial value when a
   * call throws.
   */
  public static String getFoodIDString(String s)
  {
    String foodId = "0";
    try {
      JSONObject jObject = new JSONObject(s);
      JSONObject foodIdObject = jObject.optJSONObject("food_id");

      if(foodIdObject==null)
      {
        return foodId;
      }

      foodId = foodIdObject.getString("value");

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return foodId;
  }

  /**
   * Returns an empty list when foods is missing or when total_results is 0 or absent, since optInt
   * gives 0 for a missing key. The food key may hold one object or an array, and a single object
   * is wrapped in a one-element list. A parse error is swallowed silently, leaving the items added
   * before it.
   */
  public static IWDObjectList getFoodList(String s)
  {
    IWDObjectList foodList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    try {
      JSONObject jObject = new JSONObject(s);
      JSONObject foodObject = jObject.optJSONObject("foods");
      if(foodObject==null)
      {
        return foodList;
      }
      int totalResult = foodObject.optInt("total_results");
      if(totalResult==0)
      {
        return foodList;
      }
      JSONArray foodArray = foodObject.optJSONArray("food");
      if(foodArray==null)
      {
        FoodSearchResultFoodDTO foodItem=getFoodSearchResultFoodDTO(foodObject.optJSONObject("food"));
        foodList.AddItem(foodItem);
        return foodList;
      }

      for(int i=0; i<foodArray.length(); i++)
      {
        FoodSearchResultFoodDTO foodItem=getFoodSearchResultFoodDTO(foodArray.getJSONObject(i));
        foodList.AddItem(foodItem);
      }

    } catch (JSONException e) {

    }

    return foodList;
  }

  /**
   * Maps name, food_id and group of a grouped-result item into the search DTO. Description, url
   * and brand are not set here, unlike in getFoodSearchResultFoodDTO, and missing keys give empty
   * strings.
   */
  public static FoodSearchResultFoodDTO getFoodSearchCalorieMamaResultFoodDTO(JSONObject oneObject)
  {
    FoodSearchResultFoodDTO searchObject = new FoodSearchResultFoodDTO();
    searchObject.food_name = oneObject.optString("name");
    searchObject.food_id = oneObject.optString("food_id");
    searchObject.food_type = oneObject.optString("group");
    return searchObject;
  }


  /**
   * Copies six string fields from a search-result food object; any missing key becomes an empty
   * string through optString.
   */
  public static FoodSearchResultFoodDTO getFoodSearchResultFoodDTO(JSONObject foodObject)
  {
    FoodSearchResultFoodDTO inner = new FoodSearchResultFoodDTO();
    inner.food_name = foodObject.optString("food_name");
    inner.food_id = foodObject.optString("food_id");
    inner.food_description = foodObject.optString("food_description");
    inner.food_type  = foodObject.optString("food_type");
    inner.food_url = foodObject.optString("food_url");
    inner.brand_name = foodObject.optString("brand_name");
    return inner;
  }

  /**
   * Collects distinct group names across all items of all results, in order of first appearance.
   * Example: groups fruit, bread, fruit give fruit, bread.
   */
  public static IStringList getGroupFoodList(JSONObject object)
  {
    IStringList foodGroupList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    JSONArray jArray = object.optJSONArray("results");
    for(int i = 0; i < jArray.length(); i++)
    {
      JSONObject oneFoodGroupObject = jArray.optJSONObject(i);
      JSONArray jfoodArray = oneFoodGroupObject.optJSONArray("items");
      for(int j = 0; j < jfoodArray.length(); j++)
      {
        JSONObject onefoodObject = jfoodArray.optJSONObject(j);
        String foodGroup = onefoodObject.optString("group");
        if(!foodGroupList.IsHavingItem(foodGroup))
        {
          foodGroupList.AddItem(foodGroup);
        }
      }
    }
    return foodGroupList;
  }

  /**
   * Question, Answers, CorrectAnswerMessage and WrongAnswerMessage are required, and any of them
   * missing throws JSONException to the caller. CorrectAnswer alone is optional: any failure
   * reading it is printed and correctAnswerIndex keeps QuizModel's initial value, while getInt
   * still accepts a numeric string such as "2".
   */
  public static QuizModel getQuizModel(JSONObject object) throws JSONException
  {
    QuizModel model = new QuizModel();
    model.answers = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    model.question = object.getString("Question");
    JSONArray jArray = object.getJSONArray("Answers");
    for(int i = 0; i < jArray.length(); i++)
    {
      String oneAns = jArray.getString(i);
      model.answers.AddItem(oneAns);
    }
    try{
      model.correctAnswerIndex = object.getInt("CorrectAnswer");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    model.correctAnswerMessage = object.getString("CorrectAnswerMessage");
    model.wrongAnswerMessage =  object.getString("WrongAnswerMessage");
    return model;
  }

  /**
   * Returns an empty list for null input. A JSONException from any quiz stops the loop, and the
   * quizzes parsed before it stay in the list.
   */
  public static IWDObjectList getQuizModelList(String s)
  {
    IWDObjectList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    try {
      if(s!=null)
      {
        JSONArray jArray = new JSONArray(s);
        for(int i = 0; i < jArray.length(); i++)
        {
          JSONObject object= (JSONObject) jArray.get(i);
          QuizModel model = getQuizModel(object);
          list.AddItem(model);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

}
