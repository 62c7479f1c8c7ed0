/*
 * Builds the sync DTO for a weight e-log entry from its domain object. The entry id is always
 * copied. The nested WeightEntryDTO and the outer timestamp are filled only when the entry holds a
 * Weight. The patient id is taken from the patient exposed by the statically located diabetes
 * query enricher, not from the Weight itself. Booleans become 1/0 ints, which the reverse
 * converter decodes by comparing with 1.
 */
package com.selritra.mobile.weight.sync;

import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;

public class WeightDomainToDtoObjectConverter {

    public ELogWeightEntryDTO ConvertToWeightEntryDTO(WeightElogEntry argWeightElogEntry) {
        // The patient lookup runs before the null check on the weight, so the locator chain is
        // read even when no weight fields end up being copied.
        long argPatientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
        ELogWeightEntryDTO _weightElogEntryDTO = new ELogWeightEntryDTO();
        _weightElogEntryDTO.EntryId = argWeightElogEntry.GetEntryId();
        WeightEntryDTO _weightEntryDTO = new WeightEntryDTO();
        Weight _weight = argWeightElogEntry.GetWeight();
        // With no weight, the result carries only EntryId, and WeightEntry and
        // UnixTimeStampInMillis keep their field defaults.
        if (_weight != null) {
            _weightEntryDTO.PatientId = argPatientId;
            _weightEntryDTO.Weight = _weight.GetWeight();
            _weightEntryDTO.MeasurementSourceID = _weight.GetMeasurementType();
            _weightEntryDTO.EntryDateTime = _weight.GetEntryDateTime().GetTimeInMilliseconds();
            _weightEntryDTO.EntrySourceId = _weight.GetSourceType();
            // The same observation time is written twice, to the outer DTO and to the nested
            // DateTimeInfoDTO along with the zone offset and Olson id.
            long _unixTimeStampInMillis = _weight.GetObservationDateTime().GetTimeInMilliseconds();
            _weightElogEntryDTO.UnixTimeStampInMillis = _unixTimeStampInMillis;
            _weightEntryDTO.ObservationStatus = _weight.GetStatus();
            _weightEntryDTO.IsFeedbackShown = _weight.IsFeedbackShown() ? 1 : 0;
            _weightEntryDTO.MeterType = _weight.GetMeterType();
            DateTimeInfoDTO _dateTimeInfoDTO = new DateTimeInfoDTO();
            _dateTimeInfoDTO.UnixTimeStampInMillis = _unixTimeStampInMillis;
            _dateTimeInfoDTO.TimeZoneOffsetInMins = _weight.GetTimeZoneOffsetInMinutes();
            _dateTimeInfoDTO.OlsonId = _weight.GetTimeZoneId();
            _weightEntryDTO.SourceReferenceID = _weight.GetCreatedBy();
            _weightEntryDTO.ObservationDateTime = _dateTimeInfoDTO;
            _weightEntryDTO.HealthConnectMetaDataId = _weight.GetHealthConnectMetaDataId();
            _weightEntryDTO.IsBaselineWeight = _weight.GetIsBaselineWeight() ? 1 : 0;
            _weightElogEntryDTO.WeightEntry = _weightEntryDTO;
        }
        return _weightElogEntryDTO;
    }
}
