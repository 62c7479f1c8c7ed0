/*
 * Holds the pre-login payload in public fields: thirteen IWDObjectList lists, six nested lookup
 * objects and the StaticContentVersionNumber string. It only carries data and reports its class
 * name and event id, both marked @Override; it adds no clone, equals or hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PreLoginResponseDTO extends DataObject {
	public static final String	TAG										= "PreLoginResponseDTO";

	public static final String	EVENT_ID								= "PreLoginResponseDTO";

	private static final long	serialVersionUID						= ObjectStreamClass.lookup(PreLoginResponseDTO.class).getSerialVersionUID();

	public String				CRUDOperation							= "U";
	public ServerBaseUrlLookUpDTO ServerBaseUrl;
	public VersionDTO VersionDetails;
	public IWDObjectList LevelOfEducationList;
	public IWDObjectList RegistrationStepsList;
	public IWDObjectList SelfAssessmentProgramDescripionList;
	public IWDObjectList SelfAssessmentQuestionList;
	public IWDObjectList EthnicityDetailsList;
	public IWDObjectList RaceDetailsList;
	public IWDObjectList StateList;
	public IWDObjectList GenderInfoList;
	public IWDObjectList CountriesList;
	public IWDObjectList SupportedLanguageList;
	public FeatureExclusionLookUpDTO FeatureExclusion;
	public SSOConfigurationLookUpDTO SSOConfiguration;
	public AccessDetailsLookUpDTO AccessDetails;
	public CopyrightYearLookUpDTO CopyrightDetail;
	public IWDObjectList LegalContentList;
	public String StaticContentVersionNumber;
	public IWDObjectList ServerFileNameList;
	public IWDObjectList ContactList;
	

	/**
	 * getSimpleName reads the runtime class, so a subclass would report its own name, while
	 * GetEventId stays fixed.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
