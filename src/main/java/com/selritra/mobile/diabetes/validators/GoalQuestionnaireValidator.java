/*
 * Validates free-text questionnaire answers by question id. One question is checked against a
 * stored weight range, two against a fixed calorie range, and one against a protein range scaled
 * from the body weight passed at construction. Each check parses the answer through the platform
 * string service. An answer that is empty or not a number stays at -1, so it falls below every
 * lower bound and is rejected. A passing answer gives a valid result with an empty value and no
 * message; a failing one gives an error result carrying the raw answer and a localized message.
 */
package com.selritra.mobile.diabetes.validators;

import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.QuestionnaireController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.ValidationResult;

public class GoalQuestionnaireValidator implements QuestionnaireController.IQuestionnaireValidationHandler {

    private final IPlatformFactory platformFactory;
    private final IResourceProvider resourceProvider;
    private final IStringService stringService;
    /**
     * Body weight from which the accepted protein range is derived.
     */
    private double bodyWeight;

    public GoalQuestionnaireValidator(double bodyWeight) {
        platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        resourceProvider = platformFactory.GetResourceProvider();
        this.stringService = platformFactory.CreateStringService();
        this.bodyWeight = bodyWeight;
    }

    /**
     * Question ids other than 2, 6, 7 and 14 return null rather than a result, so callers must
     * treat null as no check applying.
     */
    @Override
    public ValidationResult ValidateAnswer(int questionId, int stepId, String answer) {
        switch(questionId) {
            case 2:
                return validateWeight(answer);
            case 6:
            case 7:
                return validateCalories(answer);
            case 14:
                return validateProtein(answer);
            default:
                return null;
        }
    }

    @Override
    public int checkBpError() {
        return 0;
    }

    private ValidationResult validateCalories(String answer) {
        float calories = -1;

        if (!stringService.IsNullOrEmpty(answer) && stringService.IsNumber(answer)) {
            calories = stringService.ParseFloat(answer);
        }

        // Both bounds are inclusive: 1200 and 3000 pass, 1199.5 fails, and an unparsed answer
        // stays at -1 and fails.
        if ((calories < 1200f) || (calories > 3000f)) {
            return new ValidationResult(ValidationResult.RESULT_TYPE_ERROR, answer,
                    resourceProvider.GetString("MSG_ERROR_INVALID_CALORIE"));
        }

        return new ValidationResult(ValidationResult.RESULT_TYPE_VALID, "", null);
    }

    private ValidationResult validateProtein(String answer) {
        float protein = -1;

        if (!stringService.IsNullOrEmpty(answer) && stringService.IsNumber(answer)) {
            protein = stringService.ParseFloat(answer);
        }

        // The range scales with body weight and is rounded to whole numbers; for example, a body
        // weight of 70 gives 56 (0.8 × 70) to 140 (2 × 70).
        int lowEnd = platformFactory.CreateFormatDataType().RoundOffToNearestInt(0.8 * bodyWeight);
        int highEnd = platformFactory.CreateFormatDataType().RoundOffToNearestInt(2 * bodyWeight);

        if ((protein < lowEnd) || (protein > highEnd)) {
            // The localized message has its $lowEnd and $highEnd placeholders filled with the same
            // rounded bounds used in the check above.
            String message = stringService.ReplaceAll(
                    resourceProvider.GetString("calories_and_macros_protein_suggestions_error_content"),
                    "$lowEnd", stringService.GetStringValueOfInt(lowEnd));
            message = stringService.ReplaceAll(message, "$highEnd", stringService.GetStringValueOfInt(highEnd));
            return new ValidationResult(ValidationResult.RESULT_TYPE_ERROR,
                    answer, message);
        }

        return new ValidationResult(ValidationResult.RESULT_TYPE_VALID, "", null);
    }

    private ValidationResult validateWeight(String answer) {
        float weight = -1;

        if (!stringService.IsNullOrEmpty(answer) && stringService.IsNumber(answer)) {
            weight = stringService.ParseFloat(answer);
        }

        // The accepted range is read from the weight data reader on every call, with the argument
        // 0L, instead of being held as constants here.
        WeightValidationRange validationRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().
                GetWeightValidationRangeDataReader().GetWeightValidationRange(0L);
        double lowWeightLimit = validationRange.GetWeightLowerLimit();
        double highWeightLimit = validationRange.GetWeightUpperLimit();

        String message = resourceProvider.GetString("MSG_ERROR_INVALID_WEIGHT");

        if ((weight < lowWeightLimit) || (weight > highWeightLimit)) {
            // The limits are formatted through AppSupportResource.GetWeight before going into the
            // message, while the comparison above uses the raw limits.
            message = stringService.ReplaceAll(message, "$LOW", AppSupportResource.GetWeight(lowWeightLimit));
            message = stringService.ReplaceAll(message, "$HIGH", AppSupportResource.GetWeight(highWeightLimit));

            return new ValidationResult(ValidationResult.RESULT_TYPE_ERROR,
                    answer, message);
        }

        return new ValidationResult(ValidationResult.RESULT_TYPE_VALID, "", null);
    }
}
