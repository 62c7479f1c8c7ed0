/*
 * Builds the list of medication resource cards shown for the patient's first active or on-hold
 * prescription. It also logs an analytics event when a card's link is opened. buildResourceList
 * reads the prescription and stores its medication id in medicationId. Every card builder and
 * logUrlClick read that field, so the list must be built before any of them run. Cards branch on
 * id 888889 versus any other id, and some extra cards appear only for id 888888 with particular
 * dosage form ids. OnDestroy releases the view and string service, so no handler should run
 * afterwards.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MedicationResourcesModel;
import com.selritra.mobile.diabetes.views.IMedicationResourcesView;

public class MedicationResourcesController extends Presenter {

	private IMedicationResourcesView view;
    private IStringService stringService;
	public static final String TAG = "MedicationResourcesController";
    /**
     * Set only by buildResourceList; stays 0 until a prescription is found.
     */
    private int medicationId;

	/**
	 * OnCreate runs here so stringService exists before OnViewLoaded builds the cards.
	 */
	public MedicationResourcesController(final IMedicationResourcesView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

    /**
     * Reads the patient lookup row for the stored mobile key. It returns false when no row exists
     * and true only when DiseaseCombinationID is 15. It is static, so it does not depend on this
     * controller's state.
     */
    public static boolean IsObesity() {
        String key = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
        PatientLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO().Read(key, true);
        if(dto == null) {
            return false;
        }
        return dto.DiseaseCombinationID == 15;
    }

    private MedicationResourcesModel buildSupplyStatusCard() {
        MedicationResourcesModel  result = new MedicationResourcesModel();
        // Any id other than 888889, including 0 when no prescription was found, takes the second
        // name string.
        String medicine = (medicationId == 888889) ? GetString("Mounjaro") : GetString("Zepbound");
        result.title = stringService.ReplaceAll(GetString("Check_supply_status_Card_Title"), "$MEDICINE", medicine);
        result.cardUrl = "https://supply.partner.example/";
        return result;
    }

    private MedicationResourcesModel buildHowToUseCard() {
        MedicationResourcesModel result = new MedicationResourcesModel();
        String medicine;
        String link;
        if(medicationId == 888889) {
            medicine = GetString("Mounjaro");
            link = "https://mounjaro.partner.example/how-to-use-mounjaro";
        } else {
            medicine = GetString("Zepbound");
            // For ids other than 888889 the link depends on IsObesity, so this card costs two
            // lookups each time it is built.
            link = IsObesity() ? "https://zepbound.partner.example/weight/how-to-use" : "https://zepbound.partner.example/sleep-apnea/how-to-use";
        }
        result.title = stringService.ReplaceAll(GetString("How_to_use_Medicine_Title"), "$MEDICINE", medicine);
        result.cardUrl = link;
        return result;
    }

    private MedicationResourcesModel buildRealMedicineCard() {
        MedicationResourcesModel  result = new MedicationResourcesModel();
        result.title = GetString("How_to_identify_real_Lilly_medicine_Title");
        result.cardUrl = "https://www.partner.example/safety/real-medicine";
        return result;
    }

    private MedicationResourcesModel buildSavingsCard() {
        MedicationResourcesModel  result = new MedicationResourcesModel();
        String injection;
        String savingsTerms;
        String cardLink;
        if(medicationId == 888889) {
            injection = GetString("Mounjaro_Injection");
            savingsTerms = "https://mounjaro.partner.example/savings-resources#special-terms-and-conditions";
            cardLink = "https://mounjaro.partner.example/savings-resources";
        } else {
            injection = GetString("Zepbound_Injection");
            savingsTerms = "https://zepbound.partner.example/coverage-savings#terms-and-conditions";
            cardLink = "https://zepbound.partner.example/coverage-savings";
        }
        // The title template is chosen by the user check in AppSupportResource, not by
        // medicationId. The injection name inside it still follows medicationId.
        if (AppSupportResource.IsMounjaroUser()) {
            result.title = stringService.ReplaceAll(GetString("Injection_Savings_Card_Title"), "$MED_INJECTION", injection);
        } else {
            result.title = stringService.ReplaceAll(GetString("Zepbound_Injection_Savings_Card_Title"), "$MED_INJECTION", injection);
        }
        result.termAndConditionText = GetString("Injection_Savings_Card_Term_And_Condition");
        result.linkText = GetString("Injection_Savings_Card_Link_Text");
        result.linkUrl = savingsTerms;
        result.cardUrl = cardLink;
        return result;
    }

    private MedicationResourcesModel buildVialSavingsCard() {
        MedicationResourcesModel  result = new MedicationResourcesModel();
        result.title = GetString("Learn_about_vial_savings_options_Title");
        result.cardUrl = "https://direct.partner.example/pharmacy/zepbound";
        return result;
    }

    private MedicationResourcesModel buildAccessCard() {
        MedicationResourcesModel result = new MedicationResourcesModel();
        result.title = GetString("Learn_more_about_zepbound_access_Title");
        result.cardUrl = "https://zepbound.partner.example/access";
        return result;
    }

    /**
     * Only the first prescription returned is used. An empty or null result gives an empty list
     * and leaves medicationId unchanged. The order of AddItem calls is the order the view shows
     * the cards.
     */
    private IWDObjectList buildResourceList() {
        IEntityList prescriptions = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
        IWDObjectList result = mMobilePlatformFactory.CreateWDObjectList();
        if (prescriptions == null || prescriptions.Count() == 0) {
            return result;
        }
        // medicationId must be set before the builders below run, because each of them branches on
        // it.
        MedPrescription prescription = (MedPrescription) prescriptions.GetItem(0);
        medicationId = prescription.GetMedication().GetMedId();
        result.AddItem(buildSavingsCard()); //Zepbound Injection Savings Card / Mounjaro Injection Savings Card
        result.AddItem(buildSupplyStatusCard()); //Check supply status_Card
        result.AddItem(buildRealMedicineCard()); //How to identify real medicine
        // Vial savings and pharmacy cards need id 888888 with dosage form 2, and the access card
        // needs id 888888 with dosage form 1, so at most one of these two groups appears.
        if(medicationId == 888888 && prescription.GetMedDosageFormId() == 2) {
            result.AddItem(buildVialSavingsCard()); // Learn about Zepbound vial savings options
        }
        result.AddItem(buildWebsiteCard()); // Zepbound Website // Mounjaro Website
        result.AddItem(buildHowToUseCard()); // How to use Zepbound // How to use Mounjaro
        if(medicationId == 888888 && prescription.GetMedDosageFormId() == 2) {
            result.AddItem(buildPharmacyCard()); // Pharmacy
        }
        if(medicationId == 888888 && prescription.GetMedDosageFormId() == 1) {
            result.AddItem(buildAccessCard()); // Learn_more_about_zepbound_access
        }

        return result;
    }

    private MedicationResourcesModel buildWebsiteCard() {
        MedicationResourcesModel result = new MedicationResourcesModel();
        String medicine;
        String link;
        if(medicationId == 888889) {
            medicine = GetString("Mounjaro");
            link = "https://mounjaro.partner.example/";
        } else {
            medicine = GetString("Zepbound");
            link = "https://zepbound.partner.example/";
        }
        result.title = stringService.ReplaceAll(GetString("medicine_website_Title"), "$MEDICINE", medicine);
        result.cardUrl = link;
        return result;
    }

    private MedicationResourcesModel buildPharmacyCard() {
        MedicationResourcesModel result = new MedicationResourcesModel();
        result.title = GetString("Explore_pharmacy_solutions_Title");
        result.subtitle = GetString("Explore_pharmacy_solutions_Description");
        result.logo = "img_lilly_direct_logo";
        result.cardUrl = "https://direct.partner.example/pharmacy?utm_source=zepbound&utm_medium=referral&utm_campaign=cy24_diabetes-c-zepbound_referral&utm_content=dispensing";
        return result;
    }

    /**
     * Compares the URL with each card link in turn and logs the first match. A URL that matches
     * none, such as the access card's, logs nothing. The supply status link is shared by both
     * medicines, so its event is chosen by medicationId.
     */
    private void logUrlClick(String url) {

        if(stringService.IsEqual(url, "https://zepbound.partner.example/coverage-savings")){
            AnalyticsUtil.logMedRESOZepboundSavingsClick();
        }
        else if(stringService.IsEqual(url, "https://zepbound.partner.example/coverage-savings#terms-and-conditions")){
            AnalyticsUtil.logMedRESOZepboundSavingsfulltermClick();
        }
        else if(stringService.IsEqual(url, "https://supply.partner.example/")){
            if(medicationId == 888889) {
                AnalyticsUtil.logMedRESOMounjaroSupplyStatusClick();
            } else {
                AnalyticsUtil.logMedRESOZepboundSupplyStatusClick();
            }
        }
        else if(stringService.IsEqual(url, "https://www.partner.example/safety/real-medicine")){
            AnalyticsUtil.logMedRESOIdentifyRealMedicineClick();
        }
        else if(stringService.IsEqual(url, "https://zepbound.partner.example/")){
            AnalyticsUtil.logMedRESOZepboundLinkClick();
        }
        else if(stringService.IsEqual(url, "https://zepbound.partner.example/weight/how-to-use")
                || stringService.IsEqual(url, "https://zepbound.partner.example/sleep-apnea/how-to-use")){
            AnalyticsUtil.logMedRESOZepboundHowtoUseClick();
        }
        else if(stringService.IsEqual(url, "https://direct.partner.example/pharmacy?utm_source=zepbound&utm_medium=referral&utm_campaign=cy24_diabetes-c-zepbound_referral&utm_content=dispensing")){
            AnalyticsUtil.logMedRESOLillyDirectClick();
        }
        else if(stringService.IsEqual(url, "https://direct.partner.example/pharmacy/zepbound")){
            AnalyticsUtil.logMedRESOVialSavingsClick();
        }
        else if(stringService.IsEqual(url, "https://mounjaro.partner.example/savings-resources")){
            AnalyticsUtil.logMedRESOMounjaroSavingsClick();
        }
        else if(stringService.IsEqual(url, "https://mounjaro.partner.example/savings-resources#special-terms-and-conditions")){
            AnalyticsUtil.logMedRESOMounjaroSavingsFullTermClick();
        }
        else if(stringService.IsEqual(url, "https://mounjaro.partner.example/")){
            AnalyticsUtil.logMedRESOMounjaroLinkClick();
        }
        else if(stringService.IsEqual(url, "https://mounjaro.partner.example/how-to-use-mounjaro")){
            AnalyticsUtil.logMedRESOMounjaroHowtoUseClick();
        }
    }

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Logs before navigating so the event is sent even if navigation leaves this screen.
	 */
	public void NavigateToCustomWebView(String url) {
        logUrlClick(url);
		view.GetNavigationBar().NavigateToWebView(url);
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
	}

	@Override
	public void OnDestroy() {
		// After this the view and string service are null, so later calls to the view or card
		// methods would fail.
		view = null;
        stringService = null;
		super.OnDestroy();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.SetTitle(GetString("medication_resources"));
		// The list is rebuilt from the prescription query each time the view loads, so a changed
		// prescription is picked up on the next load.
		IWDObjectList list = buildResourceList();
		view.ShowMedicationResources(list);
	}

}
