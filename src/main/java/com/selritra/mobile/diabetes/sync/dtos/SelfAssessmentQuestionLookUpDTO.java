/*
 * Holds a self-assessment question with its disease type, description and option list, and
 * converts the options to and from one delimited string. getCSVRepresentationOfOptions joins the
 * list, and setCSVRepresentationOfOptions splits a string back into a new StringList; the round
 * trip has the limits noted at the splitter.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class SelfAssessmentQuestionLookUpDTO extends DataObject
{

	/*-> <Info> <EventID>SelfAssessmentQuestionLookUpDTO</EventID> <Tag>SelfAssessmentQuestionLookUpDTO</Tag> </Info>
	-> <Variables>	
	<Variable>Disease Type Integer int DiseaseType</Variable>
	<Variable>Question String String Question</Variable>
	<Variable>Options IStringList IStringList Options</Variable>
	<Variable>Description String String Description</Variable>
	</Variables>*/
	
	public int DiseaseType;
	public String Question;
	public IStringList Options;
	public String Description;
	
	public String CRUDOperation;
	
	public static final String EVENT_ID = "SelfAssessmentQuestionLookUpDTO";
	public static final String TAG = "SelfAssessmentQuestionLookUpDTO";

	public static final int DISEASE_TYPE_BS_RX_DIABETES = 1;
	public static final int DISEASE_TYPE_DIABETES = 2;
	public static final int DISEASE_TYPE_HIGH_BLOOD_PRESSURE = 3;
	public static final int DISEASE_TYPE_HEART_DISEASE = 4;
	public static final int DISEASE_TYPE_AT_RISK_OF_DIABETES = 5;
	public static final int DISEASE_TYPE_SLEEP_APNEA = 17;

	
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SelfAssessmentQuestionLookUpDTO.class).getSerialVersionUID();

	public SelfAssessmentQuestionLookUpDTO()
	{
		super();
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
		return SelfAssessmentQuestionLookUpDTO.EVENT_ID;
	}
	
	public String getCSVRepresentationOfOptions(String delimiter)
	{
		StringBuilder builder = new StringBuilder();

		// Null or empty Options yield null, not an empty string.
		if (null == this.Options || Options.Count() <= 0)
			return null;
		for (int i = 0; i < Options.Count(); i++)
		{
			builder.append(Options.GetItem(i)).append(delimiter);
		}
		// Each item is followed by the delimiter, so the last one is cut off: "Yes" and "No" with
		// "," build "Yes,No," (7 chars) and return its first 6, "Yes,No".
		return builder.toString().substring(0, builder.length() - delimiter.length());
	}

	public void setCSVRepresentationOfOptions(String csvResponse, String delimiter)
	{
		// A null input leaves Options untouched rather than clearing it.
		if (null == csvResponse)
			return;

		// StringTokenizer treats each character of delimiter as a separator and drops empty
		// tokens, so "a,,b" gives two items, and an item containing a delimiter character is
		// split; an empty string gives an empty list, which the getter then reports as null.
		StringTokenizer tokenizer = new StringTokenizer(csvResponse, delimiter);
		IStringList values = new StringList();
		while (tokenizer.hasMoreTokens())
		{
			values.AddItem(tokenizer.nextToken());
		}
		this.Options = values;
	}

}
