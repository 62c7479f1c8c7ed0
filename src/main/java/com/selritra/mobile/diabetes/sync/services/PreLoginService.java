/*
 * Requests the pre-login configuration, stores each returned section in a local lookup store, then
 * announces completion. FirePreLoginRequest queues a request tagged with CRUD type 'R', and
 * OnSuccess reads that tag back to call OnPreLoginSuccess. That handler parses the body into a
 * PreLoginResponseDTO and writes each non-null section through its own DAO from the factory
 * fetched in the constructor. Only after all those calls does it publish the parsed DTO. Unlike
 * the other handlers in these services, it has no upgrade-status check.
 */
package com.selritra.mobile.diabetes.sync.services;

import com.selritra.android.core.jsonparsing.JSONHelper;
import com.selritra.android.core.net.NetRequestQueueHandler;
import com.selritra.android.core.net.NetworkService;
import com.selritra.android.core.net.PeriodicPollingPool;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.dtos.NetResponseDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.PreLoginResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.VersionDTO;

public class PreLoginService extends NetworkService {

    /**
     * The source of every DAO that OnPreLoginSuccess writes through; it is set once in the
     * constructor, so whatever the locator returns at construction is used for all later writes.
     */
    private DataAccessObjectFactory mDataAccessObjectFactory;

    public PreLoginService(NetRequestQueueHandler netRequestQueueHandler, PeriodicPollingPool periodicPollingPool) {
        super(netRequestQueueHandler, periodicPollingPool);
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
    }

    /*
     * Dispatches by the CRUD type that was set when the request was fired.
     */
    @Override
    public void OnSuccess(NetResponseDTO result) {
        super.OnSuccess(result);

        // Only 'R' reaches OnPreLoginSuccess; other CRUD types store and publish nothing.
        switch (result.NetRequest.CRUDType) {

            case 'R':
                OnPreLoginSuccess(result);
                break;

            default:
                break;
        }
    }

    public void FirePreLoginRequest() {
        NetRequestDTO netRequest = new NetRequestDTO();
        netRequest.UniqueId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetUUIDGenerator()
                .GetRandomUUID();
        netRequest.CreatedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime()
                .GetTimeInMilliseconds();
        netRequest.DelegateClassName = this.getClass().getName();
        netRequest.CRUDType = 'R';
        netRequest.ClearCacheFlag = 0;
        netRequest.HttpOperationType = 1;
        netRequest.IsPersistable = false;
        netRequest.IsSynchronousRequest = 0;
        netRequest.PollingIntervalInMillies = 0;
        netRequest.RetryLimitOnFailure = 0;
        netRequest.RequestType = "PreLogin";
        netRequest.ContainedObjectUniqueId = "PreLogin";
        // ResponseType names PreLoginResponseDTO, the same class OnPreLoginSuccess parses the body
        // into.
        netRequest.ResponseType = "PreLoginResponseDTO";
        netRequest.ProtocolVersion = "V4.2";
        netRequest.setCSVRepresentationOfSubscribedFailureTypeNotifyingList("4,5,1,2,3",
                ",");
        // With this flag at 1, as in every request here except the pattern list, the response
        // reaches OnSuccess for parsing.
        netRequest.TreatAnyKindOfResponseAsSuccess = 1;
        netRequest.Priority = 0;
        netRequest.Url = NetRequestTypes.PRE_LOGIN_URL;

        mNetRequestQueueHandler.AddNetRequest(netRequest);

    }

    /**
     * @param netResponseDTO
     *            the {@link NetResponseDTO} object that is associated with the completed
     *            request
     */
    public void OnPreLoginSuccess(NetResponseDTO netResponseDTO) {
        // The body is parsed by class name into a PreLoginResponseDTO. If parsing yields null, the
        // first field access below throws, and nothing is stored or published.
        PreLoginResponseDTO responseDTO = (PreLoginResponseDTO) JSONHelper.GetDTO(netResponseDTO.Response,
                PreLoginResponseDTO.class.getName());

        // Each section is written only when present, so a section missing from this response
        // leaves its store untouched. Every lookup write passes the same trailing null and false
        // arguments.
        if (responseDTO.AccessDetails != null) {
            mDataAccessObjectFactory.getAccessDetailsLookUpDAO().Write(responseDTO.AccessDetails, null, false);
        }

        if (responseDTO.ContactList != null) {
            mDataAccessObjectFactory.getContactListLookUpDAO().Write(responseDTO.ContactList, null, false);
        }

        if (responseDTO.CopyrightDetail != null) {
            mDataAccessObjectFactory.getCopyrightYearLookUpDAO().Write(responseDTO.CopyrightDetail, null, false);
        }

        if (responseDTO.FeatureExclusion != null) {
            mDataAccessObjectFactory.getFeatureExclusionLookUpDAO().Write(responseDTO.FeatureExclusion, null, false);
        }

        if (responseDTO.ServerBaseUrl != null) {
            mDataAccessObjectFactory.getServerBaseUrlLookUpDAO().Write(responseDTO.ServerBaseUrl, null, false);
        }

        if (responseDTO.VersionDetails != null) {
            // Version details are stored differently from the other sections: CreateRecord runs
            // between StartTransaction and CommitTransaction instead of a single Write call.
            mDataAccessObjectFactory.getVersionDAO().StartTransaction();
            VersionDTO version = responseDTO.VersionDetails;
            mDataAccessObjectFactory.getVersionDAO().CreateRecord(version);
            mDataAccessObjectFactory.getVersionDAO().CommitTransaction();
        }

        if (responseDTO.SupportedLanguageList != null) {
            mDataAccessObjectFactory.getLanguageListLookUpDAO().Write(responseDTO.SupportedLanguageList, null, false);
        }

        if (responseDTO.ServerFileNameList != null) {
            mDataAccessObjectFactory.getServerFileNamesListLookUpDAO().Write(responseDTO.ServerFileNameList, null, false);
        }

        if (responseDTO.StateList != null) {
            mDataAccessObjectFactory.getStateListLookUpDAO().Write(responseDTO.StateList, null, false);
        }

        if (responseDTO.LevelOfEducationList != null) {
            mDataAccessObjectFactory.getLevelOfEducationListLookUpDAO().Write(responseDTO.LevelOfEducationList, null, false);
        }

        if (responseDTO.EthnicityDetailsList != null) {
            mDataAccessObjectFactory.getEthnicityListLookUpDAO().Write(responseDTO.EthnicityDetailsList, null, false);
        }

        if (responseDTO.RaceDetailsList != null) {
            mDataAccessObjectFactory.getRaceListLookUpDAO().Write(responseDTO.RaceDetailsList, null, false);
        }

        if (responseDTO.CountriesList != null) {
            mDataAccessObjectFactory.getCountryListLookUpDAO().Write(responseDTO.CountriesList, null, false);
        }

        if (responseDTO.GenderInfoList != null) {
            mDataAccessObjectFactory.getGenderInfoListLookUpDAO().Write(responseDTO.GenderInfoList, null, false);
        }
        // The field name SelfAssessmentProgramDescripionList is used as declared on the DTO;
        // renaming it here alone would not compile.
        if (responseDTO.SelfAssessmentProgramDescripionList != null) {
            mDataAccessObjectFactory.getSelfAssessmentProgramDescriptionListLookUpDAO().Write(responseDTO.SelfAssessmentProgramDescripionList, null, false);
        }
        if (responseDTO.SelfAssessmentQuestionList != null) {
            mDataAccessObjectFactory.getSelfAssessmentQuestionListLookUpDAO().Write(responseDTO.SelfAssessmentQuestionList, null, false);
        }
        if (responseDTO.LegalContentList != null) {
            mDataAccessObjectFactory.getLegalContentListLookUpDAO().Write(responseDTO.LegalContentList, null, false);
        }
        if (responseDTO.SSOConfiguration != null) {
            mDataAccessObjectFactory.getSSOConfigurationLookUpDAO().Write(responseDTO.SSOConfiguration, null, false);
        }
        if (responseDTO.RegistrationStepsList != null) {
            mDataAccessObjectFactory.getRegistrationStepListLookUpDAO().Write(responseDTO.RegistrationStepsList, null, false);
        }

        // The event is published after every write above has been called, carries the parsed DTO
        // and is keyed by 'PreLogin' from the request.
        NetResponseProcessingCompletedEvent eventObject = new NetResponseProcessingCompletedEvent(
                netResponseDTO.NetRequest.RequestType, netResponseDTO.NetRequest.ContainedObjectUniqueId);
        eventObject.setProcessedResultDTO(responseDTO);
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetEventBus().Publish(eventObject);
    }

}
