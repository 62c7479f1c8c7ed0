/*
 * Turns weight-related sync DTOs back into domain objects: weight goals from two DTO shapes,
 * pregnancy weight range lists, single Weight values and WeightElogEntry wrappers around them.
 * Every date is rebuilt from epoch milliseconds through the shared platform factory. The two e-log
 * entry converters both delegate to ConvertToWeight and then call PopulateCachedObjects on the new
 * entry. Null DTOs passed to the goal, weight and entry converters give null results rather than
 * exceptions.
 */
package com.selritra.mobile.weight.sync;

import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyWeightRangeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;

public class WeightDtoToDomainObjectConverter {

    /**
     * Fetched once per converter instance and used for every IDateTime and list this class
     * creates.
     */
    private final IPlatformFactory platformFactory  = PlatformFactoryLocator.GetPlatformFactory();

    /**
     * Only the DTO itself is null-checked; a null StartDate or RecentWeightRecordedDate would
     * throw when its milliseconds are read. Only the start date's offset and Olson id are passed
     * on; the recent date contributes just its milliseconds.
     */
    public WeightGoal ConvertToWeightGoal(WeightGoalEntryLookUpDTO argWeightGoalEntryLookUpDTO) {
        if (argWeightGoalEntryLookUpDTO == null) {
            return null;
        }
        DateTimeInfoDTO _dateTimeInfoDTO = argWeightGoalEntryLookUpDTO.StartDate;
        long _unixTimeStampInMillis = _dateTimeInfoDTO.UnixTimeStampInMillis;
        IDateTime _startDate = this.platformFactory.CreateDateTime(_unixTimeStampInMillis);
        int _timeZoneOffsetInMins = _dateTimeInfoDTO.TimeZoneOffsetInMins;
        String _olsonId = _dateTimeInfoDTO.OlsonId;
        double _startWeight = argWeightGoalEntryLookUpDTO.StartWeight;
        double _targetWeight = argWeightGoalEntryLookUpDTO.TargetWeight;
        double _closestWeight = argWeightGoalEntryLookUpDTO.ClosestWeight;
        double _recentWeight = argWeightGoalEntryLookUpDTO.RecentWeight;
        int _type = argWeightGoalEntryLookUpDTO.Type;
        int _status = argWeightGoalEntryLookUpDTO.Status;
        DateTimeInfoDTO _recentWeightRecordedDate = argWeightGoalEntryLookUpDTO.RecentWeightRecordedDate;
        long _recentUnixTimeStampInMillis = _recentWeightRecordedDate.UnixTimeStampInMillis;
        IDateTime _dateTime = this.platformFactory.CreateDateTime(_recentUnixTimeStampInMillis);
        return new WeightGoal(_startDate, _timeZoneOffsetInMins, _olsonId, _startWeight, _targetWeight, _closestWeight,
                _recentWeight, _type, _status, _dateTime);
    }

    /**
     * This DTO shape has no closest or recent weight, so -1.0 is passed for both and null for the
     * recent-weight date. Weights come from the in-pounds fields, and WeightGoalDetails is read
     * without a null check.
     */
    public WeightGoal ConvertToWeightGoal(PatientGoalDetailDTO patientGoalDetailDTO) {
        if (patientGoalDetailDTO == null) {
            return null;
        }
        IDateTime _startDate = this.platformFactory.CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        int _goalType = mapGoalType(patientGoalDetailDTO.GoalType);
        WeightGoalDetailsDTO _weightGoalDetails = patientGoalDetailDTO.WeightGoalDetails;
        return new WeightGoal(_startDate, patientGoalDetailDTO.StartDateTimeOffsetInMinutes, patientGoalDetailDTO.StartDateTimeOlsonId,
                _weightGoalDetails.StartGoalWeightInPounds, _weightGoalDetails.TargetGoalWeightInPounds, -1.0, -1.0, _goalType, patientGoalDetailDTO.GoalStatus, null);
    }

    /**
     * Translates the patient-goal type code into the value WeightGoal receives: 4 gives 1, 6 gives
     * 2, and any other code, for example 5, gives 0.
     */
    private int mapGoalType(int goalType) {
        if (goalType == 4) {
            return 1;
        }
        if (goalType == 6) {
            return 2;
        }
        return 0;
    }

    /**
     * Item order is kept and an empty input gives an empty list. Each item is cast to
     * PregnancyWeightRangeLookUpDTO, so an item of another type throws ClassCastException.
     */
    public IWDObjectList ConvertToPregnancyWeightRangeList(IWDObjectList argPregnancyWeightRangeLookUpDTOList) {
        IWDObjectList _pregnancyWeightRangeList = this.platformFactory.CreateWDObjectList();
        for (int i = 0; i < argPregnancyWeightRangeLookUpDTOList.Count(); i++) {
            PregnancyWeightRangeLookUpDTO _pregnancyWeightRangeLookUpDTO = (PregnancyWeightRangeLookUpDTO) argPregnancyWeightRangeLookUpDTOList.GetItem(i);
            _pregnancyWeightRangeList.AddItem(new PrePregnancyWeightRange(_pregnancyWeightRangeLookUpDTO.BMILowerLimit,
                    _pregnancyWeightRangeLookUpDTO.BMIUpperLimit,
                    _pregnancyWeightRangeLookUpDTO.WeightGainLowerLimit,
                    _pregnancyWeightRangeLookUpDTO.WeightGainUpperLimit
            ));
        }
        return _pregnancyWeightRangeList;
    }

    /**
     * Observation time comes from the nested DateTimeInfoDTO, and entry time from the DTO's own
     * EntryDateTime milliseconds. The constructor already receives the patient id, weight and
     * measurement source; the setters below apply them again and add the remaining fields.
     */
    public Weight ConvertToWeight(WeightEntryDTO argWeightEntryDTO) {
        if (argWeightEntryDTO == null) {
            return null;
        }
        double _weight = argWeightEntryDTO.Weight;
        int _measurementSourceID = argWeightEntryDTO.MeasurementSourceID;
        DateTimeInfoDTO _dateTimeInfoDTO = argWeightEntryDTO.ObservationDateTime;
        IDateTime _observationDateTime = this.platformFactory.CreateDateTime(_dateTimeInfoDTO.UnixTimeStampInMillis);
        IDateTime _entryDateTime = this.platformFactory.CreateDateTime(argWeightEntryDTO.EntryDateTime);
        int _observationStatus = argWeightEntryDTO.ObservationStatus;
        int _entrySourceId = argWeightEntryDTO.EntrySourceId;
        String _timeZoneOlsonId = _dateTimeInfoDTO.OlsonId;
        int _timeZoneOffsetInMinutes = _dateTimeInfoDTO.TimeZoneOffsetInMins;
        String _createdBy = argWeightEntryDTO.SourceReferenceID;
        long _patientId = argWeightEntryDTO.PatientId;
        // An InvalidDataException raised in the constructor or any setter makes the method return
        // null. Callers therefore get null both for a null DTO and for data the domain object
        // rejects.
        try {
            Weight _weightDomainObj = new Weight(_patientId, _observationDateTime, _createdBy, _entrySourceId,
                    _timeZoneOffsetInMinutes, _timeZoneOlsonId, _measurementSourceID, _weight);
            _weightDomainObj.SetWeight(_weight);
            _weightDomainObj.SetMeasurementType(_measurementSourceID);
            _weightDomainObj.SetEntryDateTime(_entryDateTime);
            _weightDomainObj.SetStatus(_observationStatus);
            _weightDomainObj.SetPatientId(_patientId);
            // Only exactly 1 decodes as true, so 0, 2 or any other value become false; this
            // matches the 1/0 encoding written by the domain-to-DTO converter.
            _weightDomainObj.SetFeedbackShown(argWeightEntryDTO.IsFeedbackShown == 1);
            _weightDomainObj.SetMeterType(argWeightEntryDTO.MeterType);
            _weightDomainObj.SetEntryId(argWeightEntryDTO.EntryId);
            _weightDomainObj.SetHealthConnectMetaDataId(argWeightEntryDTO.HealthConnectMetaDataId);
            _weightDomainObj.SetIsBaselineWeight(argWeightEntryDTO.IsBaselineWeight == 1);
            return _weightDomainObj;
        } catch (InvalidDataException e) {
            return null;
        }
    }

    /**
     * The entry id comes from the outer DTO. SetWeight can receive null when the nested
     * WeightEntry is null or fails conversion. PopulateCachedObjects is called only after the
     * weight has been set.
     */
    public WeightElogEntry ConvertToWeightElogEntry(ELogWeightEntryDTO argELogWeightEntryDTO) {
        if (argELogWeightEntryDTO == null) {
            return null;
        }
        WeightElogEntry _weightElogEntry = new WeightElogEntry(argELogWeightEntryDTO.EntryId);
        _weightElogEntry.SetWeight(ConvertToWeight(argELogWeightEntryDTO.WeightEntry));
        _weightElogEntry.PopulateCachedObjects();
        return _weightElogEntry;
    }

    /**
     * Same steps as ConvertToWeightElogEntry, but for a bare WeightEntryDTO: the entry id is read
     * from the weight DTO itself.
     */
    public WeightElogEntry ConvertToWeightEntry(WeightEntryDTO argWeightEntryDTO) {
        if (argWeightEntryDTO == null) {
            return null;
        }
        WeightElogEntry _weightElogEntry = new WeightElogEntry(argWeightEntryDTO.EntryId);
        _weightElogEntry.SetWeight(ConvertToWeight(argWeightEntryDTO));
        _weightElogEntry.PopulateCachedObjects();
        return _weightElogEntry;
    }
}
