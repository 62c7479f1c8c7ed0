/*
 * Wraps the network request DAO to save, list, decrypt and delete queued network requests.
 * GetNetRequestList marks every request it loads as persistable, and CreateNetRequest writes only
 * requests carrying that flag, so requests read from the store can be saved back while others are
 * skipped. DecryptNetRequest fetches the mobile key from the security lookup DAO and replaces the
 * request string in place with its decrypted text.
 */
package com.selritra.mobile.core.sync.manualdaos;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selritra.android.core.utils.Crypto;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.daos.NetRequestDAO;
import com.selritra.mobile.core.sync.dtos.GetSyncRequestPriorityListQueryDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class NetRequestDAOHelper {

	private final NetRequestDAO mNetRequestDAO;
	
	public NetRequestDAOHelper () {
		mNetRequestDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getNetRequestDAO();
	}

	public void CreateNetRequest(NetRequestDTO theRequestToSave)
	{
		// A request with IsPersistable false is dropped without touching the store.
		if ( theRequestToSave.IsPersistable == false ) {
			return;
		}
		
		// The single record update runs inside its own transaction, which is committed before the
		// method returns.
		mNetRequestDAO.StartTransaction();
		mNetRequestDAO.UpdateRecord(theRequestToSave);
		mNetRequestDAO.CommitTransaction();
	}

	public boolean DecryptNetRequest(NetRequestDTO theNetRequest)
	{
		// a data format of 0 means the request string is not encrypted
		if ( theNetRequest.CurrentDataFormat == 0 || theNetRequest.RequestString == null ) {
			// A null request string is also marked format 0, so it is treated as plain text and
			// later calls return true at once.
			theNetRequest.CurrentDataFormat = 0;
			return true;
		}

		String key  = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey();
		// With no mobile key loaded the request stays encrypted and the method returns false.
		if ( key != null) {
			try {
				theNetRequest.RequestString = Crypto.getDecryptedDecodedData(theNetRequest.RequestString, key);
				// Resetting the format to 0 after decrypting means a second call on the same
				// request takes the early return instead of decrypting twice.
				theNetRequest.CurrentDataFormat = 0;
				return true;
			} catch (Exception e) {
				// The URL and failure count are logged so the failed request can be identified;
				// the request is left unchanged and false is returned.
				FirebaseCrashlytics.getInstance().log("Url : " + theNetRequest.Url + "\n" +
						"Failure count :" + theNetRequest.FailureCount);
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}
		}
		return false;
	}

	public void DeleteAllNetRequests()
	{
		mNetRequestDAO.DeleteAll();
	}

	public void DeleteAsyncRequests()
	{
		try {
			mNetRequestDAO.DeleteAsyncNetRequestDTOsQueryDTO();
		} catch(Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	public void DeleteNetRequest(String theNetRequestId)
	{
		mNetRequestDAO.DeleteNetRequestById(theNetRequestId);
	}

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public IWDObjectList GetNetRequestList(boolean theReturnFailedRequests, int theNetRequestLimit)
	{
		// The boolean flag is passed to the query as 1 for true and 0 for false.
		IWDObjectList netRequestDTOs = 
						mNetRequestDAO.GetNetRequestDTOListQueryDTO(theReturnFailedRequests ? 1 : 0, theNetRequestLimit);
		
		IWDObjectList netRequestList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		if( netRequestDTOs != null )
		{
			for ( int i = 0; i< netRequestDTOs.Count(); i++ )
			{
				NetRequestDTO currentRequestDTO = ((NetRequestDTO)netRequestDTOs.GetItem(i));
				// Loaded requests are flagged persistable so CreateNetRequest will write them back
				// after they change.
				currentRequestDTO.IsPersistable = true;
				netRequestList.AddItem(currentRequestDTO);
			}
		}
		
		return netRequestList;
	}

	public IIntList GetSyncRequestPriorityList()
	{
		// Returns null only when no DAO is set; a null query result gives an empty list instead.
		if ( mNetRequestDAO != null ) {

			IWDObjectList queryResultSet = mNetRequestDAO.GetSyncRequestPriorityListQueryDTO();
			IIntList requestPriortyList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
			if ( queryResultSet != null ) {
				for ( int i = 0; i < queryResultSet.Count(); i++ ) {
					requestPriortyList.AddItem(((GetSyncRequestPriorityListQueryDTO)queryResultSet.GetItem(i)).Priority);
				}
			}
			return requestPriortyList;
		}
		return null;
	}

}
