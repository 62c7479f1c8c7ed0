/*
 * Decides whether a blood pressure entry gets feedback and which algorithm builds it. GetAlgorithm
 * asks IsFeedbackApplicable, which combines the base check, the suppressed flag and, for
 * heart-rate-only entries, the patient's heart-rate targets. When feedback applies, GetAlgorithm
 * marks the reading as shown before returning BPSingleMessageAlgo. IsFeedbackComponentUpdated
 * reads that flag, so calling GetAlgorithm changes the result of later update checks.
 */
package com.selritra.domain.bloodpressure.elog.feedback;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.bloodpressure.elog.datareader.IBPTargetDataReader;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPNullAlgo;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPSingleMessageAlgo;
import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BloodPressureFeedback extends ObservationFeedback {

	public static final String CLASS_NAME = "BloodPressureFeedback";
	
	private final BloodPressure pressure;
	private final boolean suppressed;

	public BloodPressureFeedback(BloodPressure observation, boolean suppressed) {
		super(observation);
		this.pressure = observation;
		this.suppressed = suppressed;
	}
	
	public FeedbackAlgorithm GetAlgorithm() throws DomainObjectNotFoundException {
		// Starts from BPNullAlgo, so a null reading or feedback that doesn't apply still yields
		// the save-then-home message chain.
		FeedbackAlgorithm algo = new BPNullAlgo();
		
		if (pressure != null) {
			if(IsFeedbackApplicable()) {
				// Setting the flag here means IsFeedbackComponentUpdated no longer takes its early
				// true return for this meter reading.
				pressure.SetFeedbackShown(true);
				algo = new BPSingleMessageAlgo(pressure);
			}
		}
		
		return algo;
	}

	public String GetClassName() {
		return CLASS_NAME;
	}
	
	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException {
		if(super.IsFeedbackApplicable() && !suppressed){
			// a heart-rate-only entry within range needs no feedback
			if(pressure != null && pressure.IsHRFeedbackApplicable() && pressure.IsHREntryOnly()){
				return !isHeartRateInRange();
			}
			return true;
		}
		return false;
	}

	private boolean isHeartRateInRange(){
		IBPTargetDataReader bpTargetDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPTargetDataReader();
		// Delegates the range check to the patient's HRTargets. This is reached only for entries
		// that carry a heart rate alone.
		return bpTargetDataReader.GetHRTargets(pressure.GetPatientId()).IsHRInRange(pressure.GetHeartRate());
	}
	@Override
	protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException {
		boolean flag = true;
		// A meter reading, meaning a nonzero meter type, whose feedback hasn't been shown counts
		// as updated without any stored-entry lookup.
		if (pressure.GetMeterType() != 0 && !pressure.IsFeedbackShown()){
			return flag;
		}
		BPElogEntry entry = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader().GetEntryForId(pressure.GetEntryId());
		if (entry != null && entry.GetBloodPressure() != null) {
			BloodPressure dbBP = entry.GetBloodPressure();
			// Equal systolic, diastolic and observation time against the stored entry mean the
			// entry is unchanged. A missing entry or missing stored reading leaves the result
			// true.
			if ((pressure.GetSystolic() == dbBP
					.GetSystolic())
					&& (pressure.GetDiastolic() == dbBP
							.GetDiastolic())  && pressure.GetObservationDateTime().Compare(dbBP.GetObservationDateTime())){
				flag = false;
			} 
		}
		return flag;
	}
}
