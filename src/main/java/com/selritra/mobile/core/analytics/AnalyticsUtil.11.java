package com.selritra.mobile.core.analytics;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;

// Static helpers that each log one click event for the health-information screens,
// with the event name and its screen section.
public class AnalyticsUtil {
	
	//Health Information
		public static void logHINCLINHDLBack() {		
			// Each helper looks up the platform factory and its analytics object on every call.
			// The class holds no state, so the order in which helpers are called does not matter.
			// Every HIN_CLIN event in this group uses the action "click" and the section
			// "More_HIN_CLIN".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINHDLValueError() {		
			// ValueError events also use the action "click", so only the event name tells an input
			// error apart from a button tap.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_HDL_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINLDLValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_LDL_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Cancel","click", "More_HIN_CLIN");
		}
		
		/**
		 * Only SeCr, UMCR and eGFR have a DecimalError event. HDL, LDL and TRIG have ValueError
		 * alone.
		 */
		public static void logHINCLINSeCrDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINSeCrValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_SeCr_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINTRIGValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_TRIG_ValueError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINUMCRValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_ValueError","click", "More_HIN_CLIN");
		}
		
		// Unit type 15 logs the mcg/mg event, any other the mg/gm event
		public static void logHINCLINUMCRmgmgormcg(int typeId) {		
			if(typeId == 15){
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_mcg_mg","click", "More_HIN_CLIN");
			}
			else
			{
			// Every typeId other than 15 lands here and is logged as the mg/gm event. That
			// includes zero, negatives and any newly added unit type.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_UMCR_mg_gm","click", "More_HIN_CLIN");
		}
		}
		
		public static void logHINCLINeGFRAdd() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Add","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Back","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Cancel","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRDecimalError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_DecimalError","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Delete","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Save","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_Select","click", "More_HIN_CLIN");
		}
		
		public static void logHINCLINeGFRValueError() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_CLIN_eGFR_ValueError","click", "More_HIN_CLIN");
		}
	//Health Information ends
	
	//Health Information Entry - Lifestyle
		
		public static void logHINLIFEHTAdd() {		
			// In this Lifestyle group, most event names use the HIN_BM prefix while the method
			// names say LIFE. The section also switches between "HEALTH_INFO_BODY_MEASURES" and
			// "Lifestyle" from one event to the next. Find an event by its logged string, not by
			// its method name.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Add","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTBack() {		
			// This height Back event is logged under "Lifestyle". The other height events here use
			// "HEALTH_INFO_BODY_MEASURES".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Back","click", "Lifestyle");
		}
		
		public static void logHINLIFEHTCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Cancel","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Delete","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Save","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEHTSaveOK() {		
			// The Save_OK events keep the HIN_LIFE prefix and the "Lifestyle" section.
			// HIN_BM_HT_Save is logged under body measures instead.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_HT_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFEHTSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_HT_Select","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFESMKSave() {		
			// The smoking Save is logged as an MHX event under "Medical_History". The smoking
			// Select and Save_OK are HIN_LIFE events under "Lifestyle".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SMK_Save","click", "Medical_History");
		}
		
		public static void logHINLIFESMKSaveOK() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFESMKSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_SMK_Select","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTAdd() {		
			// For weight, Add and Save log under "Lifestyle", while Back, Cancel, Delete and
			// Select log under "HEALTH_INFO_BODY_MEASURES".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Add","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTBack() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Back","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Cancel","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTDelete() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Delete","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
		public static void logHINLIFEWTSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Save","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTSaveOK() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_LIFE_WT_Save_OK","click", "Lifestyle");
		}
		
		public static void logHINLIFEWTSelect() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_BM_WT_Select","click", "HEALTH_INFO_BODY_MEASURES");
		}
		
				
	//Health Information Entry - Lifestyle ends
		
    //Health Information Entry - Medical History
		
		public static void logHINMHXCHOLNo() {		
			// Each Yes or No answer has its own event name under "More_HIN_MHX". The answer is
			// never passed as a separate value, so a new question needs one helper per answer.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CHOL_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCHOLYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CHOL_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCVDNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CVD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCVDYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_CVD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXCancel() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Cancel","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXDMDxYear() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DMDx_Year","click", "More_HIN_MHX");
		}
		
		/**
		 * Type1 and Type2 are separate event names. No other diabetes type has an event here.
		 */
		public static void logHINMHXDMType1() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DM_Type1","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXDMType2() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_DM_Type2","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHTNNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HTN_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHTNYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HTN_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHxCVDNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HxCVD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXHxCVDYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_HxCVD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEPHRONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEPHRO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEPHROYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEPHRO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEURONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEURO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXNEUROYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_NEURO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPADNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_PAD_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPADYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_PAD_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPreNo() {		
			// The two "Pre" answers use the More_MHX_..._Select naming pattern instead of
			// HIN_MHX_. Their section is still "More_HIN_MHX".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MHX_Pre_No_Select","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXPreYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("More_MHX_Pre_Yes_Select","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXRETINONo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_RETINO_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXRETINOYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_RETINO_Yes","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSave() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_Save","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSmokeCancel() {		
			// The smoking Cancel is logged under "Medical_History", not "More_HIN_MHX" like the
			// rest of this group. This is the same section the smoking Save uses.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SMK_Cancel","click", "Medical_History");
		}

		public static void logHINMHXSxCIRNo() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SxCIR_No","click", "More_HIN_MHX");
		}
		
		public static void logHINMHXSxCIRYes() {		
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_MHX_SxCIR_Yes","click", "More_HIN_MHX");
		}
		
	//Health Information Entry - Medical History ends
		
		//Health Information Entry- Preventive Health

		public static void logHINPRECOVID19Save() {
			// The method names in this group say PRE or PREV, but every logged name starts with
			// HIN_PREV_ and uses the section "Preventive_Health".
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Save","click", "Preventive_Health");
		}

		public static void logHINPRECOVIDDelete() {
			// This method is named COVID without the 19, yet it logs the same COV19 event stem as
			// the Save above.
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Delete","click", "Preventive_Health");
		}
		
		public static void logHINPREVABIAdd() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Add","click", "Preventive_Health");
		}
		
		public static void logHINPREVABIBack() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Back","click", "Preventive_Health");
		}
		
		public static void logHINPREDENCancel() {
			MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEN_Cancel","click", "Preventive_Health");
		}
		
}
