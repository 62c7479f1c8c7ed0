/*
 * Static lookups that turn a reading into the section, zone, range or message ids the feedback
 * algorithms use. Each call fetches the patient's targets from the target data reader, querying
 * type 1 with systolic readings and type 2 with diastolic ones. Combined zone and message ids come
 * from two static dictionaries keyed "systolicSection,diastolicSection". Each dictionary is filled
 * on first use and reused by every later call.
 */
package com.selritra.domain.bloodpressure.elog.feedback.algo;

import com.selritra.domain.bloodpressure.elog.BPTargetContainer;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.HRTargets;
import com.selritra.domain.bloodpressure.elog.HRZone;
import com.selritra.domain.bloodpressure.elog.SystolicBPTargets;
import com.selritra.domain.bloodpressure.elog.SystolicBPZone;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.bloodpressure.elog.datareader.IBPTargetDataReader;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;

public class BPFeedbackHelper {

	/**
	 * Both dictionaries are null until their init method runs, and after that they are never
	 * rebuilt.
	 */
	private static IStringDictionary zoneDictionary;
	private static IStringDictionary dipMessageDictionary;

	/**
	 * Follows the same type 2 lookup chain that GetZoneForBloodPressure uses for the diastolic
	 * reading.
	 */
	public static int GetBPDiastolicSectionId(int reading, long patientId) {
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		return bpTargetDataReader.GetBPTargetContainer(patientId).GetBpTargetsForBPType(2).GetBPSlabForValue(reading).GetSectionID();
	}

	/**
	 * Follows the same type 1 lookup chain that GetZoneForBloodPressure uses for the systolic
	 * reading.
	 */
	public static int GetBPSystolicSectionId(int reading, long patientId) {
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		return bpTargetDataReader.GetBPTargetContainer(patientId).GetBpTargetsForBPType(1).GetBPSlabForValue(reading).GetSectionID();
	}


	/**
	 * Picks the target set for the given systolic target value, then its SLAB_IN_TARGET zone. As
	 * in GetSystolicBPZoneForZoneId, the last zone with that id wins.
	 */
	public static SystolicBPZone GetInTargetSystolicBPZoneForTargetId(int systolicBPTarget, long patientId) {
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		SystolicBPTargets tgts = bpTargetDataReader.GetSystolicBpTargetContainer(patientId).GetSystolicBPTargetsForBPTarget(systolicBPTarget);
		return tgts.GetSystolicBPZoneForZoneId(SystolicBPZone.SLAB_IN_TARGET);
	}
	public static SystolicBPZone GetSystolicBPZoneForTargetId(int systolicBPTarget, int zoneId, long patientId) {
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		SystolicBPTargets tgts = bpTargetDataReader.GetSystolicBpTargetContainer(patientId).GetSystolicBPTargetsForBPTarget(systolicBPTarget);
		return tgts.GetSystolicBPZoneForZoneId(zoneId);
	}
	/**
	 * Unlike the zone-id lookups, this maps a reading to the first zone whose inclusive limits
	 * cover it.
	 */
	public static int GetSystolicBPZoneId(int systolicBPTarget, int reading, long patientId){
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		SystolicBPTargets tgts = bpTargetDataReader.GetSystolicBpTargetContainer(patientId).GetSystolicBPTargetsForBPTarget(systolicBPTarget);
		SystolicBPZone zone = tgts.GetSystolicBPZoneForValue(reading);
		return zone.GetZoneId();
	}

	/**
	 * Returns 0 when the heart rate is zero or negative, or when no zone comes back. That 0
	 * differs from each HRZone range constant, so callers can tell "no range" apart from the three
	 * ranges.
	 */
	public static int GetRangeIdForHeartRate(BloodPressure bloodPressure){
		int rangId = 0;
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		HRTargets targets = bpTargetDataReader.GetHRTargets(bloodPressure.GetPatientId());
		HRZone zon = null;
		if(bloodPressure.GetHeartRate()>0){
			zon = targets.GetHRZoneForValue(bloodPressure.GetHeartRate());
		}
		if(zon != null){
			rangId = zon.GetRangeId();
		}
		return rangId;
	}

	/**
	 * Joins the two section ids into a key and maps it through the zone table. Example: systolic
	 * section 4 and diastolic section 2 give "4,2", which maps to 3. A missing or non-positive
	 * reading leaves its section at 0, and no key in the table contains 0, so the method returns 0
	 * when the lookup yields null.
	 */
	public static int GetZoneForBloodPressure(BloodPressure bloodPressure){
		initZoneDictionary();
		String dictionaryKey;
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		BPTargetContainer tstress = null;
		if (bloodPressure != null)
			tstress = bpTargetDataReader.GetBPTargetContainer(bloodPressure.GetPatientId());
		int systolicSectionId =  0;
		int diastolicSectionId = 0;
		// The null check repeats because tstress is fetched only for a non-null reading.
		if(bloodPressure != null && bloodPressure.GetSystolic()>0){
			systolicSectionId = tstress.GetBpTargetsForBPType(1).GetBPSlabForValue(bloodPressure.GetSystolic()).GetSectionID();
		}	
		if(bloodPressure != null && bloodPressure.GetDiastolic()>0){
			diastolicSectionId = tstress.GetBpTargetsForBPType(2).GetBPSlabForValue(bloodPressure.GetDiastolic()).GetSectionID();
		}
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// The comma join must match the key format written in initZoneDictionary.
		dictionaryKey = stringService.GetStringValueOfInt(systolicSectionId)+",";
		dictionaryKey += stringService.GetStringValueOfInt(diastolicSectionId);
		String zoneId = zoneDictionary.GetItem(dictionaryKey);
		if(zoneId != null){
			return stringService.ParseInt(zoneId);
		}
		return 0;
	}

	/**
	 * Covers section pairs 1 to 5 on each side. "1,5" has no entry, so it yields 0 like any
	 * unlisted key.
	 */
	private static void initZoneDictionary(){
		if(zoneDictionary != null) return;

		zoneDictionary = PlatformFactoryLocator.GetPlatformFactory().CreateStringDictionary();
		zoneDictionary.AddItem("1,1", "1");
		zoneDictionary.AddItem("1,2", "1");
		zoneDictionary.AddItem("1,3", "1");
		zoneDictionary.AddItem("1,4", "1");
		zoneDictionary.AddItem("2,1", "1");
		zoneDictionary.AddItem("2,2", "1");
		zoneDictionary.AddItem("2,3", "1");
		zoneDictionary.AddItem("2,4", "1");
		zoneDictionary.AddItem("2,5", "3");
		zoneDictionary.AddItem("3,1", "1");
		zoneDictionary.AddItem("3,2", "2");
		zoneDictionary.AddItem("3,3", "2");
		zoneDictionary.AddItem("3,4", "3");
		zoneDictionary.AddItem("3,5", "5");
		zoneDictionary.AddItem("4,1", "1");
		zoneDictionary.AddItem("4,2", "3");
		zoneDictionary.AddItem("4,3", "4");
		zoneDictionary.AddItem("4,4", "4");
		zoneDictionary.AddItem("4,5", "5");
		zoneDictionary.AddItem("5,1", "5");
		zoneDictionary.AddItem("5,2", "5");
		zoneDictionary.AddItem("5,3", "5");
		zoneDictionary.AddItem("5,4", "5");
		zoneDictionary.AddItem("5,5", "5");
	}

	/**
	 * A 3 by 3 table. GetMessageIdForDipipRtfb caps both sections at 3, so larger sections land on
	 * the last row or column.
	 */
	private static void initDipMessageDictionary(){
		if(dipMessageDictionary != null) return;

		dipMessageDictionary = PlatformFactoryLocator.GetPlatformFactory().CreateStringDictionary();
		dipMessageDictionary.AddItem("1,1", "3_3");
		dipMessageDictionary.AddItem("1,2", "3_2");
		dipMessageDictionary.AddItem("1,3", "3_1");
		dipMessageDictionary.AddItem("2,1", "2_3");
		dipMessageDictionary.AddItem("2,2", "2_2");
		dipMessageDictionary.AddItem("2,3", "2_1");
		dipMessageDictionary.AddItem("3,1", "1_3");
		dipMessageDictionary.AddItem("3,2", "1_2");
		dipMessageDictionary.AddItem("3,3", "1_1");
	}

	/**
	 * Example: systolic section 5 is capped to 3 and diastolic section 2 stays 2, so the key "3,2"
	 * gives "1_2" and the result "msg_dipbp_1_2". An absent reading keeps its section at 0, no key
	 * matches, and the result is just "msg_dipbp_".
	 */
	public static String GetMessageIdForDipipRtfb(BloodPressure bloodPressure) {
		initDipMessageDictionary();
		String dictionaryKey;
		IBPTargetDataReader bpTargetDataReader =  BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		BPTargetContainer tstress = null;
		if (bloodPressure != null)
			tstress = bpTargetDataReader.GetBPTargetContainer(bloodPressure.GetPatientId());
		int systolicSectionId =  0;
		int diastolicSectionId = 0;
		if(bloodPressure != null && bloodPressure.GetSystolic()>0){
			systolicSectionId = tstress.GetBpTargetsForBPType(1).GetBPSlabForValue(bloodPressure.GetSystolic()).GetSectionID();
			if(systolicSectionId>3)
				systolicSectionId = 3;
		}	
		if(bloodPressure != null && bloodPressure.GetDiastolic()>0){
			diastolicSectionId = tstress.GetBpTargetsForBPType(2).GetBPSlabForValue(bloodPressure.GetDiastolic()).GetSectionID();
			if(diastolicSectionId>3)
				diastolicSectionId = 3;
		}
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		dictionaryKey = stringService.GetStringValueOfInt(systolicSectionId)+",";
		dictionaryKey += stringService.GetStringValueOfInt(diastolicSectionId);

		String messageId = dipMessageDictionary.GetItem(dictionaryKey);
		// The empty fallback returns the bare prefix instead of appending the text "null".
		messageId = (messageId==null) ? "" : messageId;
		return "msg_dipbp_" + messageId;
	}

}
