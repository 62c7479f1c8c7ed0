/*
 * Chooses weight feedback for a pregnant patient by comparing weight gained since before pregnancy
 * with a gain range looked up by pre-pregnancy BMI. The constructor reads the pre-pregnancy weight
 * and BMI through the diabetes patient-info reader and computes the gain right away. CreateMessage
 * later turns the gain into one of three message keys and wraps that text in a save, feedback,
 * home-screen sequence.
 */
package com.selritra.domain.weight.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.weight.elog.PrePregnancyWeightRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class WeightSingleMessageAlgoForDip extends FeedbackAlgorithm
{
	private Weight weight;	
	private double prePregnancyWeight;
	private double prePregnancyBmi;
	/**
	 * Current entry weight minus pre-pregnancy weight. It can be negative when the patient weighs
	 * less than before pregnancy.
	 */
	private double weightGain;
	private IFormatDataType formatter;
	
	private static final String DEFAULT_KEY					= "msg_weight_1";	
	
		
	public WeightSingleMessageAlgoForDip(Weight currentEntry)
	{
		this.weight = currentEntry;
		formatter =   PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();		
		loadPrePregnancyData();	
	}
	
	/**
	 * Rounds BMI and gain to one decimal and writes them back into the fields before the lookup.
	 * The range is fetched with the rounded BMI.
	 */
	private String getWeightGainMessageKey()
	{
		prePregnancyBmi = formatter.FormatDoubleToDouble(prePregnancyBmi, "0.0");
		weightGain =  formatter.FormatDoubleToDouble(weightGain, "0.0");
		PrePregnancyWeightRange prePregnancyWeightRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetPrePregnancyWeightRangeDataReader().GetPrePregnancyWeightRange(weight.GetPatientId(), prePregnancyBmi);
				
		// Below the lower gain limit gives key 3, above the upper limit key 1, and inside the
		// inclusive range key 2. Example: with limits 11.5 to 16.0, a gain of 10.2 gives
		// "msg_dip_wt_3".
		if(weightGain < prePregnancyWeightRange.GetWeightGainLL())
		{
			return "msg_dip_wt_3";
		}
		else if(weightGain > prePregnancyWeightRange.GetWeightGainUL())
		{
			return "msg_dip_wt_1";
		}
		else if(weightGain >= prePregnancyWeightRange.GetWeightGainLL() && weightGain <=prePregnancyWeightRange.GetWeightGainUL())
		{
			return "msg_dip_wt_2";
		}		
		// Reached only when none of the comparisons holds, as with a NaN gain. The description id
		// is then null and the default key is set.
		return null;
	}

	private void loadPrePregnancyData()
	{
		IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader(); 
		prePregnancyWeight = patientInfoDataReader.GetPrePregnancyWeight(weight.GetPatientId());		
		prePregnancyBmi = patientInfoDataReader.GetPrePregnancyBMI(weight.GetPatientId());
		
		// Computed once here, so later changes to the entry's weight are not reflected in the
		// feedback.
		weightGain = weight.GetWeight() - prePregnancyWeight;		
	}
	
	
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException
	{
		FeedBackSequenceMessage feedbackScreen = new FeedBackSequenceMessage();
		feedbackScreen.setMessageTitleId("Feedback");
		feedbackScreen.setDefaultKey(DEFAULT_KEY);
		feedbackScreen.setMessageDescriptionId(getWeightGainMessageKey());
		FeedBackSequenceMessage endOfCourseScreen = new ShowHomeScreenMessage();
		feedbackScreen.SetFeedBackSequenceNextMessage(endOfCourseScreen);
		FeedBackSequenceMessage closeScreen = new SaveEntryMessage();
		// The save step is the returned head, in the same save, feedback, home order as the
		// single-message algorithm.
		closeScreen.SetFeedBackSequenceNextMessage(feedbackScreen);
		return closeScreen;
	}
}
