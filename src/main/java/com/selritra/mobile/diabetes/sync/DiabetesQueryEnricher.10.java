package com.selritra.mobile.diabetes.sync;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBGValidationRangeDataReader;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.datareader.ITitrationDataReader;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.titration.datareader.IBolusTitrationDataReader;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.daos.BGMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BPMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CategoryListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.FeedbackFilesDAO;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;
import com.selritra.mobile.diabetes.viewmodel.BelnovelPeripheralInfoModel;

/**
 * Answers the diabetes data reader queries and the meter lookups. Each call reads the whole lookup
 * table again through its DAO.
 */
public class DiabetesQueryEnricher implements IDiabetesElogDataReader, ICarbTipDataReader, IBgTargetDataReader, IBGValidationRangeDataReader,
		ITitrationDataReader, IBolusTitrationDataReader, IRewardsDataReader,IMedicationDataReader, IGlucoseDataReader, IPatientInfoDataReader {
	private static final String logTag = "DiabetesQueryEnricher";
	private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	private final DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
	private final IResourceProvider resourceProvider = this.platformFactory.GetResourceProvider();

	// bgmeter
	public BGMeterLookUpDTO getBGMeterLookUpDtoBasedOnModel(String modelId)
	{
		BGMeterListLookUpDAO  bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
		// The first meter whose model ID matches wins. Null means the table is missing, empty or
		// has no match.
		IWDObjectList recordSet =  bgMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BGMeterLookUpDTO bg = (BGMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(bg.ModelId, modelId))
			{
				return bg;
			}
		}
		return null;

	}
	/**
	 * Get bg validation range for cf bg correction
	 */
	@Override
	public BGValidationRange getBGValidationRangeForCFBGCorrection(long time) {
		// Range type 3 is used for correction. The time argument is not used by any of these three
		// range lookups.
		return GetBGValidationRangeForType(3);
	}

	/**
	 * Get BG Validation range for CF BG Threshold
	 */
	@Override
	public BGValidationRange getBGValidationRangeForCFBGThreshold(long time) {
		return GetBGValidationRangeForType(2);
	}

	/**
	 * Get BG validation range for sliding scale
	 */
	@Override
	public BGValidationRange getBGValidationRangeForSlidingScale(long time) {
		return GetBGValidationRangeForType(4);
	}

	//bp meter
	public BPMeterLookUpDTO getBPMeterLookUpDTO(String serialNumber)
	{
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSet =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BPMeterLookUpDTO bp1 = (BPMeterLookUpDTO)recordSet.GetItem(i);
			// Null entries are skipped in this serial number lookup.
			if(bp1!=null)
			if(stringService.IsEqual(bp1.SerialNumber, serialNumber))
			{
				return bp1;
			}
		}
		return null;

	}
	public BPMeterLookUpDTO getBPMeterLookUpDTOBasedOnModel(String modelId)
	{
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSet =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			BPMeterLookUpDTO bp1 = (BPMeterLookUpDTO)recordSet.GetItem(i);
			if(stringService.IsEqual(bp1.ModelId, modelId))
			{
				return bp1;
			}
		}
		return null;

	}
	//meter id
	public BelnovelPeripheralInfoModel getMeterInfo(int peripheralId) {
		BelnovelPeripheralInfoModel belnovelPeripheralInfoModel = new BelnovelPeripheralInfoModel();
		CategoryListLookUpDAO  categoryListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCategoryListLookUpDAO();
		IWDObjectList recordSet =  categoryListLookUpDAO.Read(null,false);
		int categoryType=0;
		for(int i=0;i<recordSet.Count();i++)
		{
			CategoryLookUpDTO categoryLookUpDTO = (CategoryLookUpDTO)recordSet.GetItem(i);
			for(int k=0;k<categoryLookUpDTO.DeviceList.Count();k++)
			{
				DeviceDTO Device=(DeviceDTO)categoryLookUpDTO.DeviceList.GetItem(k);
				if(Device.PeriPheralID==peripheralId){
					categoryType=categoryLookUpDTO.CategoryType;
					belnovelPeripheralInfoModel.categoryType=categoryType;
					// This break leaves only the device loop. The category loop keeps going, so a
					// peripheral listed under several categories takes the last one's type.
					break;
				}
			}
		}

		// Category types 1, 2 and 3 pick the BG, BP and weight tables. Any other value returns the
		// model with only the category type possibly set and no model ID.
		if(categoryType==1)
		{

			IWDObjectList bgMeterRecordSet= null;
			BGMeterListLookUpDAO bGMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();

			bgMeterRecordSet=bGMeterListLookUpDAO.Read(null,false);
			if(bgMeterRecordSet==null || bgMeterRecordSet.Count()==0)
			{
				// An empty meter table returns null. A peripheral with no matching meter still
				// returns the model, with its model ID left unset.
				return null;
			}
			// There is no break here, so if several meters share the peripheral ID, the last one's
			// model ID is kept.
			for(int i=0;i<bgMeterRecordSet.Count();i++){
				BGMeterLookUpDTO BGMeterLookUpDTO=(BGMeterLookUpDTO)bgMeterRecordSet.GetItem(i);
				if(BGMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=BGMeterLookUpDTO.ModelId;
				}
			}
		}
		else if(categoryType==2)
		{
			IWDObjectList bpMeterRecordSet= null;
			BPMeterListLookUpDAO bPMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
			bpMeterRecordSet=bPMeterListLookUpDAO.Read(null,false);
			if(bpMeterRecordSet==null || bpMeterRecordSet.Count()==0)
			{
				return null;
			}
			for(int j=0;j<bpMeterRecordSet.Count();j++)
			{
				BPMeterLookUpDTO BPMeterLookUpDTO=(BPMeterLookUpDTO)bpMeterRecordSet.GetItem(j);
				if(BPMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=BPMeterLookUpDTO.ModelId;
				}
			}
		}
		else if(categoryType==3)
		{
			IWDObjectList wghtMeterRecordSet= null;
			WeightMeterListLookUpDAO weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
			wghtMeterRecordSet=weightMeterListLookUpDAO.Read(null,false);
			if(wghtMeterRecordSet==null || wghtMeterRecordSet.Count()==0)
			{
				return null;
			}
			for(int j=0;j<wghtMeterRecordSet.Count();j++)
			{
				WeightMeterLookUpDTO weightMeterLookUpDTO=(WeightMeterLookUpDTO)wghtMeterRecordSet.GetItem(j);
				if(weightMeterLookUpDTO.PeriPheralID==peripheralId){
					belnovelPeripheralInfoModel.modelId=weightMeterLookUpDTO.ModelId;
				}
			}
		}

		return belnovelPeripheralInfoModel;


	}
	// image tag message
	public String getProcessedImageTagMessage(String messageString) {
		String processedMessageString=messageString;
		IStringService stringService = this.platformFactory.CreateStringService();
		if(messageString!=null && stringService.IsContains(messageString,this.resourceProvider.GetString("$image")))

		{
			IMutableString mutableString=this.platformFactory.CreateMutableString();
			// Cuts from the first image marker to the end of the first closing html tag.
			String returnString=stringService.SubString(messageString, stringService.IndexOf(messageString,this.resourceProvider.GetString("$image")), stringService.IndexOf(messageString,"</html>")+stringService.GetStringLength("</html>"));
			// The image reference runs up to the first double quote after the marker.
			String imageMessage=stringService.SubString(returnString, 0,stringService.IndexOf(returnString,"\""));
			IStringList stringList =stringService.SplitString(imageMessage, "/");
			String imageName="";
			if(stringList!=null && stringList.Count()>0){
				 // The last path segment becomes the image name. For example, a reference ending
				 // in "a/b/pic" gives "pic", which is rewritten as the intervention image
				 // directory plus "/pic.jpg".
				 imageName=stringList.GetItem(stringList.Count()-1);
			}
			FeedbackFilesDAO feedbackFileDAO=this.dataAccessObjectFactory.getFeedbackFilesDAO();
			IMutableString m1=this.platformFactory.CreateMutableString();
			m1.AppendString("/");
			m1.AppendString(imageName);
			m1.AppendString(".jpg");
			String absImage=feedbackFileDAO.GetAbsoluteInterventionImagePath();
			IMutableString absImage1=this.platformFactory.CreateMutableString();
			absImage1.SetMutableString(absImage);
			absImage1.AppendString(m1.ReturnString());
			// Only the first occurrence of the image reference is swapped for the absolute path.
			// The rest of the message is kept as it was.
			mutableString.SetMutableString(StringResource.replaceFirst(messageString, imageMessage,absImage1.ReturnString()));
			return mutableString.ReturnString();
		}
		// Null messages and messages without the image marker are returned unchanged.
		return processedMessageString;

	}
	// video
	public VideoDTO getVideoDTOForId(String vId) {
		IStringList stringList=null;
		VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord(vId);
		if(videoDTO==null)
			return null;
		// Type 2 URLs hold a comma-separated list, and only the last entry is kept; for example
		// "a,b,c" becomes "c". The Url field of the returned record is overwritten in place.
		if(videoDTO.Type==2){
			stringList = this.platformFactory.CreateStringService().SplitString(videoDTO.Url, ",");
			if(stringList.Count()<=0)
				videoDTO.Url="";
			else
				videoDTO.Url=stringList.GetItem(stringList.Count()-1);
		}
		return videoDTO;
	}
	//weightmetre
	public WeightMeterLookUpDTO getWeightMeterLookUpDTO(String serialNumber)
	{
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSet =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			WeightMeterLookUpDTO bp1 = (WeightMeterLookUpDTO)recordSet.GetItem(i);
			// The first meter with a matching serial number wins. A missing or empty table returns
			// null.
			if(stringService.IsEqual(bp1.SerialNumber, serialNumber))
			{
				return bp1;
			}
		}
		return null;

	}
	public WeightMeterLookUpDTO getWeightMeterLookUpDTOBasedOnModel(String modelId)
	{
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSet =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSet == null || recordSet.Count()==0)
			return null;
		IStringService stringService = this.platformFactory.CreateStringService();
		for(int i=0;i<recordSet.Count();i++)
		{
			WeightMeterLookUpDTO bp1 = (WeightMeterLookUpDTO)recordSet.GetItem(i);
			// The first meter with a matching model ID wins.
			if(stringService.IsEqual(bp1.ModelId, modelId))
			{
				return bp1;
			}
		}
		return null;

	}
	//if med check in message is applicable
	public boolean isMedCheckInMessageIsApplicable(MedPrescriptionModel currentMedModel)
	{
		// get all med prescriptions active and on hold
		IEntityList recordSet = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		// No active or on-hold prescriptions means the message is always applicable.
		if (recordSet == null || recordSet.Count() <=0)
		return true;

		// check whether there is a obesity med; the first one found decides the result
		for(int i=0;i<recordSet.Count();i++){
			MedPrescription m1=(MedPrescription)recordSet.GetItem(i);
			if(!(Medication.IsObesityGLP1Medication(m1.GetMedication().GetMedNameId()) || Medication.IsObesityNonGLP1Medication(m1.GetMedication().GetMedNameId()))){
				continue;
			}
			// A null here makes the message applicable, even though an obesity prescription was
			// just seen in the list.
			MedPrescription obesityPrescription=findObesityPrescription();
			if(obesityPrescription==null)
				return true;

			// For reason 5 or 6, a GLP-1 obesity med being entered always makes the message
			// applicable. Otherwise it is suppressed only when the stored obesity prescription is
			// GLP-1 and was itself taken for reason 5 or 6.
			if(currentMedModel.getReasonID()==5 || currentMedModel.getReasonID()==6){
				if(Medication.IsObesityGLP1Medication(currentMedModel.getMedNameId()))
					return true;
				if(Medication.IsObesityGLP1Medication(obesityPrescription.GetMedication().GetMedNameId())){
					if(obesityPrescription.GetTakenReasonId()==5 || obesityPrescription.GetTakenReasonId()==6)
						return false;
					else
						return true;
				}
				else
					return true;
			} else if (currentMedModel.getReasonID() == 1) {
				// For reason 1, the message applies only if the stored prescription's reason is
				// neither 5 nor 6, and either both meds are non-GLP-1 obesity meds or the new one
				// is GLP-1. Any other reason falls through to false.
				if (! (obesityPrescription.GetTakenReasonId() == 5 || obesityPrescription.GetTakenReasonId() == 6)){
					if ((Medication.IsObesityNonGLP1Medication(obesityPrescription.GetMedication().GetMedNameId()) && (Medication.IsObesityNonGLP1Medication(currentMedModel.getMedNameId())))|| Medication.IsObesityGLP1Medication(currentMedModel.getMedNameId())) {
						return true;
					}
				}
			}
			return false;
		}

		// Reached only when no prescription in the list is an obesity medication.
		return true;
	}

	//checks whether any active or on-hold prescription is an obesity GLP-1 medication
	public boolean isObesityGLP1MedicationExistInMedList(){
		IEntityList recordSet=null;
		MedPrescription medPrescription=null;
		recordSet=DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		if(recordSet!=null && recordSet.Count()>0)
		{
			for(int i=0;i<recordSet.Count();i++){
				medPrescription=(MedPrescription)recordSet.GetItem(i);
				// Returns true on the first active or on-hold prescription with an obesity GLP-1
				// med. A null or empty list gives false.
				if(Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId())){
					return true;
				}
			}
		}
		return false;
	}

    //update bg meter
	public void updateBGMeterLookUpDTO(BGMeterLookUpDTO bgMeterLookUpDTO) {
		BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
		IWDObjectList recordSetReference = bgMeterListLookUpDAO.Read(null, false);
		if (recordSetReference != null && recordSetReference.Count() > 0) {
			IStringService stringService = this.platformFactory.CreateStringService();
			for (int i = 0; i < recordSetReference.Count(); i++) {
				BGMeterLookUpDTO bp = (BGMeterLookUpDTO) recordSetReference.GetItem(i);
				// Serial number is the match key. The caller's object replaces the stored entry at
				// the same index, so no fields are carried over from the stored entry.
				if (stringService.IsEqual(bgMeterLookUpDTO.SerialNumber, bp.SerialNumber)) {
					// Status 2 marks a replaced meter, and status 1 below marks a newly added one.
					bgMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(bgMeterLookUpDTO, i);
					// The whole list is written back before the last-sync update is queued for the
					// same object.
					bgMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
							.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireUpdateMeterLastSyncDateTime(bgMeterLookUpDTO);
					return;
				}
			}
		}


		// A null read starts a fresh list, while an empty list is reused. In both cases the meter
		// is appended with status 1.
		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		bgMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(bgMeterLookUpDTO);
		bgMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireUpdateMeterLastSyncDateTime(bgMeterLookUpDTO);
	}

	//update bp meter
	public void updateBPMeterLookUpDTO(BPMeterLookUpDTO bpMeterLookUpDTO) {
		BPMeterListLookUpDAO  bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
		IWDObjectList recordSetReference =  bpMeterListLookUpDAO.Read(null,false);
		if(recordSetReference != null && recordSetReference.Count() > 0)
		{
			IStringService stringService = this.platformFactory.CreateStringService();
			for(int i=0;i < recordSetReference.Count();i++)
			{
				BPMeterLookUpDTO bp = (BPMeterLookUpDTO)recordSetReference.GetItem(i);
				if(stringService.IsEqual(bpMeterLookUpDTO.SerialNumber,bp.SerialNumber)){
					// Same replace-or-append rule as the BG meter update, keyed on serial number.
					bpMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(bpMeterLookUpDTO, i);
					bpMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeterLookUpDTO);
					return;
				}
			}
		}


		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		bpMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(bpMeterLookUpDTO);
		bpMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireUpdateOmronBPMeterLastSyncDateTime(bpMeterLookUpDTO);

	}

	//update WeightMeterLookUpDTO
	public void updateWeightMeterLookUpDTO(WeightMeterLookUpDTO wtMeterLookUpDTO) {
		WeightMeterListLookUpDAO  weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();
		IWDObjectList recordSetReference =  weightMeterListLookUpDAO.Read(null,false);
		if(recordSetReference != null && recordSetReference.Count() > 0)
		{
			IStringService stringService = this.platformFactory.CreateStringService();
			for(int i=0;i < recordSetReference.Count();i++)
			{
				WeightMeterLookUpDTO bp = (WeightMeterLookUpDTO)recordSetReference.GetItem(i);
				if(stringService.IsEqual(wtMeterLookUpDTO.SerialNumber,bp.SerialNumber)){
					// Same replace-or-append rule as the BG meter update, keyed on serial number.
					wtMeterLookUpDTO.Status = 2;
					recordSetReference.ReplaceItemAtIndex(wtMeterLookUpDTO, i);
					weightMeterListLookUpDAO.Write(recordSetReference, null, false);
					IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
					requestQueuer.FireWeightMeterLastSyncDateTime(wtMeterLookUpDTO);
					return;
				}
			}
		}


		if (recordSetReference == null) {
			recordSetReference = this.platformFactory.CreateWDObjectList();
		}
		wtMeterLookUpDTO.Status = 1;
		recordSetReference.AddItem(wtMeterLookUpDTO);
		weightMeterListLookUpDAO.Write(recordSetReference, null, false);

		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.FireWeightMeterLastSyncDateTime(wtMeterLookUpDTO);

	}

}
