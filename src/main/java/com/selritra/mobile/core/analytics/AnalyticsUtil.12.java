package com.selritra.mobile.core.analytics;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Static helpers that each send one fixed analytics event. Every method looks up the analytics
 * object through MobilePlatformFactoryLocator at the moment it is called rather than keeping a
 * reference, so the event goes to whatever factory the locator returns at that time. Nothing here
 * checks for null, so a null factory or analytics object would surface as a NullPointerException
 * in the caller.
 */
public class AnalyticsUtil {

    /**
     * Preventive health events. Each method passes its own event name, the fixed type "click" and
     * the fixed screen "Preventive_Health". Method names and event strings follow a similar
     * HIN_PREV_<group>_<action> pattern, but neither is derived from the other. Only the string
     * literal decides what is recorded, so renaming a method never changes the event, while
     * editing a literal does.
     */
    public static void logHINPREVABICancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVABIDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVABISave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Save", "click", "Preventive_Health");

    }



    /**
     * Save_OK is a separate event from Save, so a save and its confirmation are recorded as two
     * distinct events. A caller that wants both recorded has to call both methods.
     */
    public static void logHINPREVABISaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVABISelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_ABI_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVBHSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_BHS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCFECancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVCFEDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVCFESave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVCFESelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_CFE_Select", "click", "Preventive_Health");

    }



    /**
     * The method name spells COVID19, but the event string uses COV19, as do the two methods after
     * it. A search for the event that uses the method's spelling will not find these strings.
     */
    public static void logHINPREVCOVID19Add() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVCOVID19Back() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVCOVID19Select() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_COV19_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDEECancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVDEEDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVDEESave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVDEESelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEE_Select", "click", "Preventive_Health");

    }



    /**
     * The method name says DENS, but the event string is HIN_PREV_DEN_Back.
     */
    public static void logHINPREVDENSBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DEN_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Save", "click", "Preventive_Health");

    }



    /**
     * This is recorded as its own event, apart from HIN_PREV_DSMES_Save above.
     */
    public static void logHINPREVDSMESSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVDSMESSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_DSMES_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVFLSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVFLUSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_FLU_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVHEPBSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HEPB_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVHFSSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_HFS_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVMNTSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_MNT_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOBack() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Back", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMODelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Save", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSaveOK() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Save_OK", "click", "Preventive_Health");

    }



    public static void logHINPREVPNEUMOSelect() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_PNEUMO_Select", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVAdd() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Add", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVCancel() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Cancel", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVDelete() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Delete", "click", "Preventive_Health");

    }



    public static void logHINPREVRSVSave() {

        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent("HIN_PREV_RSV_Save", "click", "Preventive_Health");

    }


	//SMART Visit Report
	public static void logHINSVRAddPersonCancel(){
		// Smart Visit Report events. These build the three arguments in locals first; the call
		// that results is the same as the one-line form used above. Every method in this group
		// passes the same screen name, Smart_Visit_ReportREG_Gender_Entry_Success, whichever
		// action fired. So the screen field does not tell these events apart; only eventName does.
		String eventName = "HIN_SVR_AddPerson_Cancel";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonClick(){
		// The plain click event is HIN_SVR_AddPerson with no suffix. The Cancel, Done and
		// contact-type variants each carry their own suffix and are counted separately.
		String eventName = "HIN_SVR_AddPerson";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonDone(){
		String eventName = "HIN_SVR_AddPerson_Done";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * Choosing email and fax together logs one combined event, HIN_SVR_AddPerson_EmailFax. It does
	 * not log the separate Email and Fax events defined below.
	 */
	public static void logHINSVRAddPersonEmailAndFaxClick(){
		String eventName = "HIN_SVR_AddPerson_EmailFax";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonEmailClick(){
		String eventName = "HIN_SVR_AddPerson_Email";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRAddPersonFaxClick(){
		String eventName = "HIN_SVR_AddPerson_Fax";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * This logs HIN_SVR_Back. The scheduling flow has its own HIN_SVR_SchReport_Back, so the two
	 * back actions are recorded under different names.
	 */
	public static void logHINSVRBackClick(){
		String eventName = "HIN_SVR_Back";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRFoodDiary(){
		String eventName = "HIN_SVR_FoodDiary";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRFullReport(){
		String eventName = "HIN_SVR_FullReport";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRHelp(){
		String eventName = "HIN_SVR_Help";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRMyselfClick(){
		String eventName = "HIN_SVR_Myself";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRPrevReportView(){
		String eventName = "HIN_SVR_PrevReport_View";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * The method name refers to a send confirmation, but the event string is
	 * HIN_SVR_SendReport_OK. That string is distinct from HIN_SVR_SchReport_OK, which
	 * logHINSVRSchReportOK logs further down.
	 */
	public static void logHINSVRReportSendConfirmationOk(){
		String eventName = "HIN_SVR_SendReport_OK";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * The scheduled-report events all share the HIN_SVR_SchReport prefix. Each action (Back, Date,
	 * Delete, Edit, the frequency choices, No, OK, Save) has its own method and literal.
	 */
	public static void logHINSVRSchReport(){
		String eventName = "HIN_SVR_SchReport";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportBack(){
		String eventName = "HIN_SVR_SchReport_Back";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportDate(){
		String eventName = "HIN_SVR_SchReport_Date";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportDelete(){
		String eventName = "HIN_SVR_SchReport_Delete";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportEdit(){
		String eventName = "HIN_SVR_SchReport_Edit";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * Each frequency option is a separate event with its own literal. Once and Q30D are the only
	 * two defined here, so a further option would need its own method and string.
	 */
	public static void logHINSVRSchReportFreqOnceClick(){
		String eventName = "HIN_SVR_SchReport_Freq_Once";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportFreqQ30DClick(){
		String eventName = "HIN_SVR_SchReport_Freq_Q30D";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	/**
	 * No and OK are logged as two separate events rather than as one event with a value. The
	 * analytics call here takes only name, type and screen.
	 */
	public static void logHINSVRSchReportNo(){
		String eventName = "HIN_SVR_SchReport_No";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportOK(){
		String eventName = "HIN_SVR_SchReport_OK";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
	public static void logHINSVRSchReportSave(){
		String eventName = "HIN_SVR_SchReport_Save";
		String eventType = "click";
		String screenName = "Smart_Visit_ReportREG_Gender_Entry_Success";
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAnalytics().logEvent(eventName, eventType, screenName);
	}
}
