/*
 * Hands out the data readers for each area of diabetes data behind one interface. Feedback code
 * reaches all of them through the single factory that DiabetesDataReaderFactoryLocator returns.
 * BloodGlucoseFeedback fetches a reader from it on each call rather than keeping one.
 */
package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.IWDObject;

public interface IDiabetesDataReaderFactory extends IWDObject
{
	/**
	 * BloodGlucoseFeedback and its exercise subclass use this reader to map a reading to a BG slab
	 * and that slab's section id.
	 */
	public IBgTargetDataReader 					GetBGTargetDataReader();

	public IGlucoseDataReader 					GetGlucoseDataReader();

	public ICarbTipDataReader 					GetCarbTipDataReader();

	public IRewardsDataReader 					GetRewardsDataReader();

	public IDiabetesElogDataReader 				GetDiabetesElogDataReader();

	public IMedicationDataReader 				GetMedicationDataReader();

	public IBGValidationRangeDataReader 		GetBGValidationRangeDataReader();
	
	public IPatientInfoDataReader 				GetPatientInfoDataReader();
	
	public IBolusTitrationDataReader			GetBolusTitrationDataReader();
}
