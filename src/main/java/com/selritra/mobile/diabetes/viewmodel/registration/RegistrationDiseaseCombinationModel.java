/*
 * Turns a registration disease combination id into a description text and a set of images for
 * display. The constructor loads every program description from the data access layer into a
 * dictionary keyed by combination id. SetmDiseaseCombinationId must be called before the getters
 * are useful: it stores the id, disease type and variant, folds some ids onto a shared applied
 * combination, then calls GenerateContent. GenerateContent reads the shared registration model to
 * blank the description in one case, fills "$DiseaseType" in the description, and appends image
 * names and image ids to two lists kept in step.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.SelfAssessmentProgramDescriptionLookUpDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;

public class RegistrationDiseaseCombinationModel implements IWDObject
{
  public static final String TAG = "RegistrationDiseaseCombinationModel";
  /**
   * Image ids appended to imageIdList; each matches one image name string added to imageList at
   * the same position.
   */
  public static final int IMAGE_DIABETES_TYPE1 = 1;
  public static final int IMAGE_DIABETES_TYPE2 = 2;
  public static final int IMAGE_PREDIABETES = 3;
  public static final int IMAGE_BP = 4;
  public static final int IMAGE_HF = 5;
  public static final int IMAGE_WM = 6;
  public static final int IMAGE_SA = 7;
  public static final int IMAGE_DIABETES_PREGNANCY = 8;
  public static final int IMAGE_GESTATIONAL = 9;
  /**
   * Maps DiseaseCombinationID to its SelfAssessmentProgramDescriptionLookUpDTO, filled once in the
   * constructor and read by GenerateContent.
   */
  private IIntWDObjectDictionary diseaseCombinationDictionary;
  private IStringList imageList;
  private IIntList imageIdList;
  private int diseaseCombinationId;
  private int diseaseType;
  private int combinationVariant;
  private String description;
  private int appliedDiseaseCombination;
  private RegistrationModel registrationModel;
  private IStringService stringService;

  /**
   * Reads all description rows with a null filter; if two rows share a DiseaseCombinationID, the
   * dictionary's AddItem decides which one is kept.
   */
  public RegistrationDiseaseCombinationModel()
  {
    diseaseCombinationDictionary =
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntWDObjectDictionary();
    imageList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
    imageIdList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
    stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    IWDObjectList diseaseDescriptionList =
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
            .getSelfAssessmentProgramDescriptionListLookUpDAO().Read(null, false);
    for (int i = 0; i < diseaseDescriptionList.Count(); i++)
    {
      SelfAssessmentProgramDescriptionLookUpDTO descriptionDto =
          (SelfAssessmentProgramDescriptionLookUpDTO) diseaseDescriptionList.GetItem(i);
      diseaseCombinationDictionary
          .AddItem(descriptionDto.DiseaseCombinationID, descriptionDto);
    }
  }

  /**
   * Order matters: diseaseType and diseaseCombinationId must be stored before GenerateContent,
   * because the image and label helpers read them, and mapDiseaseCombination must run first to set
   * appliedDiseaseCombination. combinationVariant is stored but is not read anywhere in this
   * class.
   */
  public void SetmDiseaseCombinationId(int diseaseCombinationId, int diseaseType,
      int combinationVariant)
  {
    this.diseaseType = diseaseType;
    this.diseaseCombinationId = diseaseCombinationId;
    this.combinationVariant = combinationVariant;
    mapDiseaseCombination(diseaseCombinationId);
    GenerateContent();
  }

  public int GetmDiseaseCombinationId()
  {
    return diseaseCombinationId;
  }

  public String GetDescription()
  {
    return description;
  }

  public IStringList GetImageList()
  {
    return imageList;
  }

  public IIntList GetImageIdList()
  {
    return imageIdList;
  }

  public int GetAppliedDiseaseCombination()
  {
    return appliedDiseaseCombination;
  }

  /**
   * Looks up the description by the applied id, not the raw id, so raw id 24 uses the row for 22.
   */
  public void GenerateContent()
  {
    SelfAssessmentProgramDescriptionLookUpDTO dto =
        (SelfAssessmentProgramDescriptionLookUpDTO) diseaseCombinationDictionary
            .GetItem(appliedDiseaseCombination);

    registrationModel = RegistrationModelLocator.getRegistrationModel();

    // A pump user with heart failure selected gets an empty description whatever the lookup found.
    // If dto is null in the other case, description keeps its earlier value, which is null before
    // the first call.
    if (registrationModel.IsUserUsingPump()
        && (registrationModel.GetIsHFSelected() == 1))
    {
      description = "";
    }
    else if (dto != null)
    {
      String localDescription = dto.Description;
      if (localDescription != null)
      {
        // Example: with diseaseType 2, "Manage $DiseaseType diabetes" becomes the text with the
        // TYPE_2 label in place of the token.
        description =
            stringService.ReplaceAll(localDescription, "$DiseaseType", getDiseaseTypeLabel());
      }
    }

    // Each case appends the same number of entries to both lists in the same order, so imageList
    // and imageIdList stay index-aligned. Cases that call the disease helpers resolve the first
    // image from diseaseType. Any applied id without a case, such as 2, adds no image.
    switch (appliedDiseaseCombination)
    {
      case 1:
      case 34:
        imageList.AddItem(getDiseaseImageName());
        imageIdList.AddItem(getDiseaseImageId());
        break;
      case 5:
        imageList.AddItem("image_prediabetes");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        break;
      case 3:
        imageList.AddItem("image_blood_pressure");
        imageIdList.AddItem(IMAGE_BP);
        break;
      case 4:
        imageList.AddItem("image_heart_failure");
        imageIdList.AddItem(IMAGE_HF);
        break;
      case 7:
        imageList.AddItem("image_prediabetes");
        imageList.AddItem("image_blood_pressure");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        imageIdList.AddItem(IMAGE_BP);
        break;
      case 9:
        imageList.AddItem("image_prediabetes");
        imageList.AddItem("image_heart_failure");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        imageIdList.AddItem(IMAGE_HF);
        break;
      case 10:
        imageList.AddItem("image_blood_pressure");
        imageList.AddItem("image_heart_failure");
        imageIdList.AddItem(IMAGE_BP);
        imageIdList.AddItem(IMAGE_HF);
        break;
      // Example: applied id 6 with diseaseType 1 adds "image_diabetes_type1" and
      // "image_blood_pressure", with ids 1 and 4.
      case 6:
      case 14:
      case 37:
        imageList.AddItem(getDiseaseImageName());
        imageList.AddItem("image_blood_pressure");
        imageIdList.AddItem(getDiseaseImageId());
        imageIdList.AddItem(IMAGE_BP);
        break;
      case 8:
        imageList.AddItem(getDiseaseImageName());
        imageList.AddItem("image_heart_failure");
        imageIdList.AddItem(getDiseaseImageId());
        imageIdList.AddItem(IMAGE_HF);
        break;
      case 13:
      case 15:
      case 16:
        imageList.AddItem("image_weight_management");
        imageIdList.AddItem(IMAGE_WM);
        break;
      case 29:
      case 30:
        imageList.AddItem("image_weight_management");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_WM);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 22:
        imageList.AddItem(getDiseaseImageName());
        imageList.AddItem("image_heart_failure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(getDiseaseImageId());
        imageIdList.AddItem(IMAGE_HF);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 25:
        imageList.AddItem("image_prediabetes");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 27:
        imageList.AddItem("image_prediabetes");
        imageList.AddItem("image_heart_failure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        imageIdList.AddItem(IMAGE_HF);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 18:
      case 40:
        imageList.AddItem(getDiseaseImageName());
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(getDiseaseImageId());
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 21:
      case 43:
        imageList.AddItem(getDiseaseImageName());
        imageList.AddItem("image_blood_pressure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(getDiseaseImageId());
        imageIdList.AddItem(IMAGE_BP);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 26:
        imageList.AddItem("image_prediabetes");
        imageList.AddItem("image_blood_pressure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_PREDIABETES);
        imageIdList.AddItem(IMAGE_BP);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 19:
        imageList.AddItem("image_blood_pressure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_BP);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 20:
        imageList.AddItem("image_heart_failure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_HF);
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 23:
        imageList.AddItem("image_blood_pressure");
        imageList.AddItem("image_heart_failure");
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_BP);
        imageIdList.AddItem(IMAGE_HF);
        imageIdList.AddItem(IMAGE_SA);
        break;
      // The pregnancy cases add the disease image, then the pregnancy image only when diseaseType
      // is not 3. So id 36 with type 1 yields type 1, pregnancy and blood pressure images, while
      // with type 3 it yields gestational and blood pressure.
      case 33:
      case 35:
        imageList.AddItem(getDiseaseImageName());
        imageIdList.AddItem(getDiseaseImageId());
        addDiabetesPregnancyImage();
        break;
      case 36:
      case 38:
        imageList.AddItem(getDiseaseImageName());
        imageIdList.AddItem(getDiseaseImageId());
        addDiabetesPregnancyImage();
        imageList.AddItem("image_blood_pressure");
        imageIdList.AddItem(IMAGE_BP);
        break;
      case 39:
      case 41:
        imageList.AddItem(getDiseaseImageName());
        imageIdList.AddItem(getDiseaseImageId());
        addDiabetesPregnancyImage();
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_SA);
        break;
      case 42:
      case 44:
        imageList.AddItem(getDiseaseImageName());
        imageIdList.AddItem(getDiseaseImageId());
        addDiabetesPregnancyImage();
        imageList.AddItem("image_blood_pressure");
        imageIdList.AddItem(IMAGE_BP);
        imageList.AddItem("image_sleep_apnea");
        imageIdList.AddItem(IMAGE_SA);
        break;
    }
  }

  /**
   * Type 1 and type 2 map to their own images. For type 3, the two branches together cover every
   * combination id and both return "image_gestational". Any other type, including 0, falls through
   * to "image_diabetes_pregnancy".
   */
  private String getDiseaseImageName()
  {
    if (diseaseType == 1)
    {
      return "image_diabetes_type1";
    }
    else if (diseaseType == 2)
    {
      return "image_diabetes_type2";
    }
    else if ((diseaseType == 3)
        && ((diseaseCombinationId != 36)
            && (diseaseCombinationId != 38)
            && (diseaseCombinationId != 39)
            && (diseaseCombinationId != 41)
            && (diseaseCombinationId != 42)
            && (diseaseCombinationId != 44)))
    {
      return "image_gestational";
    }
    else if ((diseaseType == 3)
        && ((diseaseCombinationId == 38) || (diseaseCombinationId == 36)
            || (diseaseCombinationId == 39) || (diseaseCombinationId == 41)
            || (diseaseCombinationId == 44) || (diseaseCombinationId == 42)))
    {
      return "image_gestational";
    }

    return "image_diabetes_pregnancy";
  }

  /**
   * Mirrors getDiseaseImageName branch for branch so the id matches the name: 1, 2, 9 for type 3,
   * otherwise 8.
   */
  private int getDiseaseImageId()
  {
    if (diseaseType == 1)
    {
      return IMAGE_DIABETES_TYPE1;
    }
    else if (diseaseType == 2)
    {
      return IMAGE_DIABETES_TYPE2;
    }
    else if ((diseaseType == 3)
        && ((diseaseCombinationId != 36)
            && (diseaseCombinationId != 38)
            && (diseaseCombinationId != 39)
            && (diseaseCombinationId != 41)
            && (diseaseCombinationId != 42)
            && (diseaseCombinationId != 44)))
    {
      return IMAGE_GESTATIONAL;
    }
    else if ((diseaseType == 3)
        && ((diseaseCombinationId == 38) || (diseaseCombinationId == 36)
            || (diseaseCombinationId == 39) || (diseaseCombinationId == 41)
            || (diseaseCombinationId == 44) || (diseaseCombinationId == 42)))
    {
      return IMAGE_GESTATIONAL;
    }

    return IMAGE_DIABETES_PREGNANCY;
  }

  /**
   * Label substituted for "$DiseaseType"; any type other than 1, 2 or 3 gives the empty string, so
   * the token is removed.
   */
  private String getDiseaseTypeLabel()
  {
    if (diseaseType == 1)
    {
      return LogbookUtils.GetString("global_label_TYPE_1");
    }
    else if (diseaseType == 2)
    {
      return LogbookUtils.GetString("global_label_TYPE_2");
    }
    else if (diseaseType == 3)
    {
      return LogbookUtils.GetString("global_label_TYPE_GESTATIONAL");
    }

    return "";
  }

  /**
   * Folds four raw ids onto combinations that share the same images and description row: 11
   * becomes 8, 12 becomes 9, 24 becomes 22 and 28 becomes 27. Every other id passes through
   * unchanged.
   */
  private void mapDiseaseCombination(int diseaseCombinationId)
  {
    switch (diseaseCombinationId)
    {
      case 11:
        appliedDiseaseCombination = 8;
        break;
      case 12:
        appliedDiseaseCombination = 9;
        break;
      case 24:
        appliedDiseaseCombination = 22;
        break;
      case 28:
        appliedDiseaseCombination = 27;
        break;
      default:
        appliedDiseaseCombination = diseaseCombinationId;
        break;
    }
  }

  @Override
  public String GetClassName()
  {
    return TAG;
  }

  /**
   * Skipped for type 3 so the gestational image is not followed by a second pregnancy image;
   * otherwise adds the name and id 8 together to keep both lists aligned.
   */
  private void addDiabetesPregnancyImage()
  {
    if (diseaseType != 3)
    {
      imageList.AddItem("image_diabetes_pregnancy");
      imageIdList.AddItem(IMAGE_DIABETES_PREGNANCY);
    }
  }
}
