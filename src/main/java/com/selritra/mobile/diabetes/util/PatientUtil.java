/*
 * Answers two yes/no questions about the current patient from diabetes query enricher data. One is
 * whether a feature value appears in the account's allowed feature list; the other is whether the
 * patient's disease combination id is one of a fixed set.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AllowedFeatureTypesDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;

public class PatientUtil
{
    public static boolean isFeatureAllowed(int feature)
    {
        PatientAccountLookUpDTO acountLookUpDTO =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();

        // A missing lookup or a missing feature list means the feature is not allowed. Otherwise
        // the list is scanned, and the first matching value returns true.
        if (acountLookUpDTO != null)
        {
            if (acountLookUpDTO.AllowedFeatureTypes != null)
            {
                for (int allowedFeatureTypeIdx = 0; allowedFeatureTypeIdx < acountLookUpDTO.AllowedFeatureTypes.Count(); allowedFeatureTypeIdx++)
                    if (((AllowedFeatureTypesDTO) acountLookUpDTO.AllowedFeatureTypes.GetItem(allowedFeatureTypeIdx)).AllowedFeatureTypeValue == feature)
                        return true;
            }
        }

        return false;
    }
    public static boolean isWeightLifestyleFeedbackApplicable()
    {
        // The result of GetPatient() is used without a null check, so a patient record must exist
        // before this is called.
        int nDiseaseCombinationId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;
        // disease combination ids for which weight lifestyle feedback applies
        return (nDiseaseCombinationId == 1) ||
               (nDiseaseCombinationId == 14) ||
               (nDiseaseCombinationId == 18) ||
               (nDiseaseCombinationId == 21) ||
               (nDiseaseCombinationId == 3) ||
               (nDiseaseCombinationId == 19) ||
               (nDiseaseCombinationId == 15) ||
               (nDiseaseCombinationId == 16) ||
               (nDiseaseCombinationId == 29) ||
               (nDiseaseCombinationId == 30);
    }
}
