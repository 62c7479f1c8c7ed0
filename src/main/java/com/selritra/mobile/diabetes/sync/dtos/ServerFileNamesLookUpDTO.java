/*
 * Maps an int FileID to a FileName as a DataObject with a CRUDOperation flag, and reports a fixed
 * event id and its simple class name. It also declares named FILE_ID_ int constants that nothing
 * in this class reads.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ServerFileNamesLookUpDTO extends DataObject
{

	/*<DataObject> ServerFileNamesLookUpDTO
	-> <Info> <EventID>ServerFileNamesLookUpDTO</EventID> <Tag>ServerFileNamesLookUpDTO</Tag>
	 </Info>
	-> <Variables>		
	<Variable>File ID Integer int FileID</Variable>
	<Variable>File Name String String FileName</Variable>

	</Variables>*/
	public int FileID;
	public String FileName;
	
	public String CRUDOperation;
	
	public static final String EVENT_ID = "ServerFileNamesLookUpDTO";
	public static final String TAG = "ServerFileNamesLookUpDTO";

	/**
	 * The ids are neither contiguous nor declared in value order: they cover 19 to 22, 27, 33 to
	 * 36, 41 to 45, 49, 52 to 57 and 60 to 70, so a FileID must be matched by value.
	 */
	public static final int FILE_ID_USER_GUIDE_OTC = 19;
	public static final int FILE_ID_USER_GUIDE_RX = 20;
	public static final int FILE_ID_QR_CODE_OTC = 21;
	public static final int FILE_ID_QR_CODE_RX = 22;
	public static final int FILE_ID_SMART_VISIT_SAMPLE = 27;
	public static final int FILE_ID_FAQ = 33;
	public static final int FILE_ID_PRIVACY_POLICY = 34;
	public static final int FILE_ID_TERMS_OF_SERVICE = 35;
	public static final int FILE_ID_PATIENT_AUTHORIZATION = 36;
	public static final int FILE_ID_PRIVACY_PRACTICES_URL = 49;
	public static final int FILE_ID_CTALOGUE_REF = 41;
    public static final int FILE_ID_MANUFACTURER_DETAILS = 42;
	public static final int FILE_ID_MANUFACTURER_DETAILS_IMAGE = 43;
	public static final int FILE_ID_CTALOGUE_ID_IOS = 44;
	public static final int FILE_ID_CTALOGUE_ID_ANDROID = 45;
	public static final int FILE_ID_CTALOGUE_RX_ID_IOS = 52; 
	public static final int FILE_ID_CTALOGUE_RX_ID_ANDROID = 53;
	public static final int FILE_ID_QRCodeRXIOS = 54; 
	public static final int FILE_ID_QRCodeRXANDROID = 55;
	public static final int FILE_ID_QRCodeOTCIOS = 56;
	public static final int FILE_ID_QRCodeOTCANDROID = 57;
	/**
	 * In this pair and the CTALOGUE_DIPIP pair the ANDROID id is the lower one (60 under 61, 64
	 * under 65), unlike the other IOS and ANDROID pairs, so neither platform's id can be found
	 * from the other by a fixed offset.
	 */
	public static final int FILE_ID_QRCodeDIPIPIOS = 61;
	public static final int FILE_ID_QRCodeDIPIPANDROID = 60;
	public static final int FILE_ID_USER_GUIDE_DIPIP = 62;
	public static final int FILE_ID_FAQ_DIPIP = 63;
	public static final int FILE_ID_CTALOGUE_DIPIP_IOS = 65;
	public static final int FILE_ID_CTALOGUE_DIPIP_ANDROID = 64;
	public static final int FILE_ID_DISTRIBUTED_DETAILS_IMAGE = 66;
	public static final int FILE_ID_DISTRIBUTED_DETAILS = 67;
	public static final int FILE_ID_UDI_IMAGE = 68;
	public static final int FILE_ID_UDI_CARRIER_IOS = 69;
	public static final int FILE_ID_UDI_CARRIER_ANDROID = 70;

	private static final long serialVersionUID = ObjectStreamClass.lookup(ServerFileNamesLookUpDTO.class).getSerialVersionUID();
	
	
	public ServerFileNamesLookUpDTO()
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
		return ServerFileNamesLookUpDTO.EVENT_ID;
	}

}
