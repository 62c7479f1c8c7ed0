/*
 * Carries one self-assessment program description keyed by an int DiseaseCombinationID, plus a
 * CRUDOperation flag, as a DataObject that reports a fixed event id and its simple class name.
 * Alongside the fields it declares a table of DISEASE_COMBINATION_ int codes that nothing in this
 * class reads. Each combination has its own code rather than one built from the codes of its
 * parts, so comparisons must use the named constant for the whole combination.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SelfAssessmentProgramDescriptionLookUpDTO extends DataObject
{

	/* <DataObject> SelfAssessmentProgramDescriptionLookUpDTO
	-> <Info> <EventID>SelfAssessmentProgramDescriptionLookUpDTO</EventID> <Tag>SelfAssessmentProgramDescriptionLookUpDTO</Tag> </Info>
	-> <Variables>	
	<Variable>Disease Combination ID Integer int DiseaseCombinationID</Variable>
	<Variable>Description String String Description</Variable>
	</Variables>*/
	
	public int DiseaseCombinationID;
	public String Description;
	
	public String CRUDOperation;
	
	public static final String EVENT_ID = "SelfAssessmentProgramDescriptionLookUpDTO";
	public static final String TAG = "SelfAssessmentProgramDescriptionLookUpDTO";

	/**
	 * Codes are not sums or bit masks of their parts: DIABETES is 2 and HIGH_BLOOD_PRESSURE is 3,
	 * yet DIABETES_HIGH_BLOOD_PRESSURE is 6, while 2 + 3 = 5 is already AT_RISK_OF_DIABETES and 2
	 * | 3 = 3 is HIGH_BLOOD_PRESSURE alone.
	 */
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES				=	1;
	public static final int DISEASE_COMBINATION_DIABETES					=	2;
	public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE			=	3;
	public static final int DISEASE_COMBINATION_HEART_DISEASE				=	4;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES			=	5;
	public static final int DISEASE_COMBINATION_DIABETES_HIGH_BLOOD_PRESSURE	=	6;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE = 7;
	public static final int DISEASE_COMBINATION_DIABETES_HEART_DISEASE		=	8;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HEART_DISEASE = 9;
	public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 10;
	public static final int DISEASE_COMBINATION_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 11;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE = 12;
	public static final int DISEASE_COMBINATION_MENTAL_WELLBEING =	13;
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES_HIGH_BLOOD_PRESSURE = 14;
	public static final int DISEASE_COMBINATION_LIFESTYLE 					=	15;
	public static final int DISEASE_COMBINATION_LIFESTYLE_MENTAL_WELLBEING	=	16;									
	public static final int DISEASE_COMBINATION_SLEEP_APNEA					=	17;									
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES_SLEEP_APNEA	=	18;									
	public static final int DISEASE_COMBINATION_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 19;
	public static final int DISEASE_COMBINATION_HEART_DISEASE_SLEEP_APNEA	=	20;									
	/**
	 * 22 is declared before 21; declaration order has no effect, so match on the value, never on
	 * position in this list.
	 */
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES_HEART_DISEASE_SLEEP_APNEA	=	22;									
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES_BLOOD_PRESSURE_SLEEP_APNEA = 21;									
	public static final int DISEASE_COMBINATION_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA =	23;									
	public static final int DISEASE_COMBINATION_BS_RX_DIABETES_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA =	24;	
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_SLEEP_APNEA	=	25;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 26;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HEART_DISEASE_SLEEP_APNEA = 27;
	public static final int DISEASE_COMBINATION_AT_RISK_OF_DIABETES_HIGH_BLOOD_PRESSURE_HEART_DISEASE_SLEEP_APNEA = 28;
	public static final int DISEASE_COMBINATION_LIFESTYLE_SLEEP_APNEA = 29;
	public static final int DISEASE_COMBINATION_LIFESTYLE_MENTAL_WELLBEING_SLEEP_APNEA = 30;
	public static final int DISEASE_COMBINATION_NOT_AT_RISK_OF_DIABETES_SLEEP_APNEA = 31;
	
	/**
	 * Values jump from 31 to 33, and no constant here holds 32. The DIP and IP group again gives
	 * each combination a fresh code: DIP 33, IP 34, DIP_IP 35.
	 */
	public static final int DISEASE_COMBINATION_DIP = 33;
	public static final int DISEASE_COMBINATION_IP = 34;
	public static final int DISEASE_COMBINATION_DIP_IP = 35;
	public static final int DISEASE_COMBINATION_DIP_HIGH_BLOOD_PRESSURE = 36;
	public static final int DISEASE_COMBINATION_IP_HIGH_BLOOD_PRESSURE = 37;
	public static final int DISEASE_COMBINATION_DIP_IP_HIGH_BLOOD_PRESSURE = 38;
	public static final int DISEASE_COMBINATION_DIP_SLEEP_APNEA =	39;
	public static final int DISEASE_COMBINATION_IP_SLEEP_APNEA = 40;
	public static final int DISEASE_COMBINATION_DIP_IP_SLEEP_APNEA = 41;
	public static final int DISEASE_COMBINATION_DIP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 42;
	public static final int DISEASE_COMBINATION_IP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 43;
	public static final int DISEASE_COMBINATION_DIP_IP_HIGH_BLOOD_PRESSURE_SLEEP_APNEA = 44;

	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SelfAssessmentProgramDescriptionLookUpDTO.class).getSerialVersionUID();

	public SelfAssessmentProgramDescriptionLookUpDTO()
	{
		super();
		// Every new instance starts with CRUDOperation "U".
		CRUDOperation = "U";
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return SelfAssessmentProgramDescriptionLookUpDTO.EVENT_ID;
	}

}
