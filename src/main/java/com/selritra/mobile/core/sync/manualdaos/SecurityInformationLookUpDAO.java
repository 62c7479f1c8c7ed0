/*
 * Keeps the mobile key, the access, CSRF and security tokens, the user GUID, a salted PIN hash and
 * a few flags. The mobile key is encrypted with the key that Crypto.getSecretKey returns for
 * MOBILE_SKEY_ALIAS and stored in a file; LoadMobileSKey decrypts it into mMobileSkey, which the
 * token readers hand to the file connector, so it has to be loaded before the tokens are read.
 * Each token is cached in a field after its first read, and the delete methods clear both the
 * cached values and the files. The PIN is stored as a SHA hash with its salt in a separate file,
 * the flags are kept through the flag manager store, and the older methods derive a master key
 * from a PIN and a salt instead.
 */
package com.selritra.mobile.core.sync.manualdaos;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.utils.Crypto;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.SecurityInformationLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

import java.security.NoSuchAlgorithmException;

public class SecurityInformationLookUpDAO {

	private final IFileSystemConnector mFileSystemConnector;
	/**
	 * Holds the reference to do queries on the Flags database table
	 */
	private final FlagManagerLookUpDAO mFlagManagerLookUpDAO;

	private String mMobileSkey;
	private String mAccessToken;
	private String mCSRFToken;
	private String mSecurityToken;

	public static final int PIN_SCOPE_APPLICATION = 1;

	public static final String CSRF_TOKEN_FILE = "CSRFTokenFile";
	public static final String ACCESS_TOKEN_FILE = "ACCESSTokenFile";
	public static final String MOBILE_SKEY_FILE = "MobileSkeyFile";
	public static final String MOBILE_SKEY_BASE64_SALT_FILE = "MobileSkeySaltFile";
	public static final String MOBILE_SKEY_ALIAS = "MOBILE_SKEY_ALIAS";
	public static final String BASE64_SALT_4_HASHED_PIN_FILE = "Base64Salt4HashedPinFile";
	public static final String MOBILE_USER_GUID_FILE = "MobileUserGUIDFile";
	public static final String SECURITY_TOKEN_FILE = "SecurityTokenFile";
	public static final String HASHED_USER_ENTERED_PIN_FILE = "HashedUserEnteredPinFile";
	public static final String SECURITY_NEW_DEVICE_KEY = "SecurityNewDeviceKey";

	public SecurityInformationLookUpDAO(String theDummy) {
		mFileSystemConnector =  DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
		mFlagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
	}

	/**
	 * Returns null when the hash file is missing or reading it throws; IsPinAvailable depends on
	 * that null.
	 */
	private String ReadPin() {
		byte[] pinBytes = null;
		try {
			pinBytes = mFileSystemConnector.readBytes(HASHED_USER_ENTERED_PIN_FILE);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		String pin = null;
		if (pinBytes != null) {
			// Built with the default charset, the same way ArePinsEqual builds the hash of the
			// entered PIN, so the two strings compare alike.
			pin = new String(pinBytes);
		}
		return pin;
	}

	private void SaveSecurityInformation(SecurityInformationLookUpDTO theSecurityInfo) {

		if (theSecurityInfo != null && theSecurityInfo.MobileSKey != null) {

			// The key is written to its file first so that LoadMobileSKey can then set the
			// in-memory key from what is on disk; the stores below encrypt with the key taken from
			// the DTO.
			writeSecretKey(theSecurityInfo.MobileSKey.getBytes());
			LoadMobileSKey();
			String mobileSkey = theSecurityInfo.MobileSKey;
			StoreMobileUserGUID(theSecurityInfo.MobileUserGUID, mobileSkey);
			StoreSecurityToken(theSecurityInfo.SecurityToken, mobileSkey);
			StoreAccessToken(theSecurityInfo.AccessToken, mobileSkey);
			StoreCSRFToken(theSecurityInfo.CSRFToken, mobileSkey);
		}

	}

	public boolean ArePinsEqual(int theUserEnteredPin) {
		// The stored hash is compared with the entered PIN hashed under the stored salt; any
		// failure while hashing gives false.
		String dbPin = ReadPin();
		byte[] salt = mFileSystemConnector.readBytes(BASE64_SALT_4_HASHED_PIN_FILE);
		String hashedEnteredPin;
		try {
			hashedEnteredPin = new String(Crypto.generateSHAHash(theUserEnteredPin, salt));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
		// When no PIN is stored, dbPin is null and equals returns false.
		return hashedEnteredPin.equals(dbPin);

	}

	public void DeleteNumOfWrongPinAttempts() {
		// Once the flag is removed, ReadNumberOfWrongPinEntryAttempts falls back to its default of
		// 0.
		mFlagManagerLookUpDAO.Read(null, false).Remove("Flag_NBOF_WRONG_PIN_ATTEMPTS");
	}

	public void DeleteOldUserSecurityInformation() {
		// With the cached key cleared, token reads pass a null key until the key is loaded again.
		mMobileSkey = null;
		mFileSystemConnector.deleteFile(MOBILE_SKEY_FILE);
		mFileSystemConnector.deleteFile(MOBILE_SKEY_BASE64_SALT_FILE);
		mFileSystemConnector.deleteFile(MOBILE_USER_GUID_FILE);
	}

	public void DeleteSecurityTokenAndPinInformation() {
		// The cached fields have to be cleared as well, because the Read methods return a cached
		// value without reading the file.
		mSecurityToken = null;
		mAccessToken = null;
		mCSRFToken = null;
		mFileSystemConnector.deleteFile(SECURITY_TOKEN_FILE);
		mFileSystemConnector.deleteFile(ACCESS_TOKEN_FILE);
		mFileSystemConnector.deleteFile(CSRF_TOKEN_FILE);
		mFileSystemConnector.deleteFile(HASHED_USER_ENTERED_PIN_FILE);
		mFileSystemConnector.deleteFile(BASE64_SALT_4_HASHED_PIN_FILE);
		// Once the flag is removed, ReadPinScope falls back to 0.
		mFlagManagerLookUpDAO.Read(null, false).Remove("Flag_PIN_SCOPE");
		mFlagManagerLookUpDAO.Read(null, false).Remove("Flag_NBOF_WRONG_PIN_ATTEMPTS");
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public String GetMobileSKey() {
		return mMobileSkey;
	}

	public boolean IsPinAvailable() {
		return ReadPin() != null;
	}

	public boolean IsSecurtiyTokenAvailable() {
		return mFileSystemConnector.isFileExists(SECURITY_TOKEN_FILE);
	}

	public boolean IsUserExists() {
		return mFileSystemConnector.isFileExists(MOBILE_USER_GUID_FILE);
	}

	public void LoadMobileSKey() {

		PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		try {
			// readSecretKey returns null when the key file is missing or decryption fails, and
			// that null replaces any key held before.
			mMobileSkey = readSecretKey();
		} catch (IllegalAccessException e) {
			FirebaseCrashlytics.getInstance().log("Load Mobile Key Failed");
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	/**
	 * Loads the mobile key stored with the legacy scheme, using the default PIN to derive the master key.
	 */
	public void LoadMobileSKeyOld() {

		// The PIN that derives the older master key comes from the resource string and is parsed
		// as an int.
		int defaultPin = PlatformFactoryLocator.GetPlatformFactory().CreateStringService()
				.ParseInt(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
				.GetString("global_label_DEFAULT_PIN"));
		try {
			// If reading fails, mMobileSkey keeps its earlier value.
			mMobileSkey = readSecretKeyOld(defaultPin, MOBILE_SKEY_FILE, MOBILE_SKEY_BASE64_SALT_FILE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String ReadAccessToken() {
		// The file is read only while nothing is cached; after a failed read the field stays null,
		// so the next call tries again.
		if (mAccessToken == null) {
			try {
				mAccessToken = mFileSystemConnector.read(ACCESS_TOKEN_FILE, true, mMobileSkey).toString();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return mAccessToken;
	}

	public String ReadCSRFToken() {
		if (mCSRFToken == null) {
			try {
				mCSRFToken = mFileSystemConnector.read(CSRF_TOKEN_FILE, true, mMobileSkey).toString();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return mCSRFToken;
	}

	public String ReadMobileUserGUID(String theMobileKey) {

		String theGuid = null;
		try {
			Object objGuid = mFileSystemConnector.read(MOBILE_USER_GUID_FILE, true, theMobileKey);
			// A null result from read throws here, is caught, and makes the method return null.
			theGuid = objGuid.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return theGuid;
	}

	public int ReadNumberOfWrongPinEntryAttempts() {
		// Returns 0 when the flag has never been written.
		return mFlagManagerLookUpDAO.Read(null, false).GetInt("Flag_NBOF_WRONG_PIN_ATTEMPTS", 0);
	}

	public int ReadPinScope() {
		return mFlagManagerLookUpDAO.Read(null, false).GetInt("Flag_PIN_SCOPE", 0);
	}

	public String ReadSecurityToken() {
		if (mSecurityToken == null) {
			try {
				mSecurityToken = mFileSystemConnector.read(SECURITY_TOKEN_FILE, true, mMobileSkey).toString();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return mSecurityToken;
	}

	public int ReadTermsAndUseStatus() {
		return mFlagManagerLookUpDAO.Read(null, false).GetInt("Flag_IS_TERMS_AGREED", 0);
	}

	public void StoreAccessToken(String theAccessToken, String theMobileKey) {
		try {
			// The cache is updated before the write, so it holds the new token even if writing the
			// file throws.
			mAccessToken = theAccessToken;
			mFileSystemConnector.write(theAccessToken, ACCESS_TOKEN_FILE, true, theMobileKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void StoreCSRFToken(String theCSRFToken, String theMobileKey) {
		try {
			mCSRFToken = theCSRFToken;
			mFileSystemConnector.write(theCSRFToken, CSRF_TOKEN_FILE, true, theMobileKey);
			// Reached only after the write succeeds, because an exception skips this call.
			ImageLoader.loadAuth();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void StoreMobileUserGUID(String theMobileUserGUID, String theMobileKey) {
		try {
			// The GUID is not cached; ReadMobileUserGUID reads the file on every call with the key
			// it is given.
			mFileSystemConnector.write(theMobileUserGUID, MOBILE_USER_GUID_FILE, true, theMobileKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void StoreSecurityToken(String theSecurityToken, String theMobileKey) {
		try {
			mSecurityToken = theSecurityToken;
			mFileSystemConnector.write(theSecurityToken, SECURITY_TOKEN_FILE, true, theMobileKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Write(SecurityInformationLookUpDTO theSecurityInfo, String theUserEnteredPin, boolean theIsSetPassword) {
		// When a temporary reset token is present and PatientStatus is 2, nothing is stored.
		if (theSecurityInfo.TempPasswordResetToken != null && theSecurityInfo.PatientStatus == 2) {
			return;
		}

		SaveSecurityInformation(theSecurityInfo);
		WriteTermAndUseStatus(theSecurityInfo.IsTermsAgreed);
		// The SQLite connector gets the same mobile key that was just written to the key file.
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().UpdateSecretKey(theSecurityInfo.MobileSKey);
	}

	public void WritePin(int theNewPin) {

		// An existing salt is reused, so changing the PIN keeps the same salt; a new salt is
		// generated only on the first write.
		byte[] theSalt = mFileSystemConnector.readBytes(BASE64_SALT_4_HASHED_PIN_FILE);

		if (theSalt == null) {
			theSalt = Crypto.generate64bitSalt();
		}

		try {
			byte[] pin = Crypto.generateSHAHash(theNewPin, theSalt);
			// The hash and the salt are written together; if hashing throws, neither file is
			// written.
			mFileSystemConnector.writeBytes(pin, HASHED_USER_ENTERED_PIN_FILE);
			mFileSystemConnector.writeBytes(theSalt, BASE64_SALT_4_HASHED_PIN_FILE);
		}  catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		System.out.println("writing pin successful....");
	}

	public void WritePinScope(int theScope) {
		mFlagManagerLookUpDAO.Read(null, false).PutInt("Flag_PIN_SCOPE", theScope);
	}

	public void WriteTermAndUseStatus(int theStatus) {
		mFlagManagerLookUpDAO.Read(null, false).PutInt("Flag_IS_TERMS_AGREED", theStatus);
	}

	public void WriteWrongPinEntryAttempts(int theAttemptCount) {
		mFlagManagerLookUpDAO.Read(null, false).PutInt("Flag_NBOF_WRONG_PIN_ATTEMPTS", theAttemptCount);
	}

	/**
	 * Reads a key stored with the legacy scheme, where the master key is derived from a PIN and a stored salt.
	 */
	public String readSecretKeyOld(int pinEntered , String keyFileName, String saltFileName) throws IllegalAccessException {
		String decryptedKeyString;
		// A missing salt file throws IllegalAccessException before any decryption is tried.
		byte[] salt = mFileSystemConnector.readBytes(saltFileName);

		if (salt == null) {
			throw new IllegalAccessException();
		}

		// The master key comes from the salt and the digits of the PIN, so only the same PIN and
		// salt that writeSecretKeyOld used will decrypt the key.
		byte[] masterKey = Crypto.generateMasterKey(salt, Crypto.getBytesFromDigitsOfInt(pinEntered));
		byte[] encryptedKey = mFileSystemConnector.readBytes(keyFileName);
		byte[] decryptedKey = Crypto.decrypt(masterKey, encryptedKey);
		decryptedKeyString = new String(decryptedKey);
		return decryptedKeyString;
	}

	private String readSecretKey() throws IllegalAccessException {
		try {
			// Returns null when the file is missing, when decryption gives null, or when any step
			// throws.
			byte[] encryptedKey = mFileSystemConnector.readBytes(MOBILE_SKEY_FILE);
			if(encryptedKey != null){
				byte[] decryptedKey = Crypto.decrypt(Crypto.getSecretKey(MOBILE_SKEY_ALIAS), encryptedKey);
				if(decryptedKey == null){
					return null;
				} else {
					return new String(decryptedKey);
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	public void writeSecretKey(byte[] secretKey) {
		// The file is overwritten each time; readSecretKey reverses this with the key for the same
		// alias.
		byte[] encryptedKey = Crypto.encrypt(Crypto.getSecretKey(MOBILE_SKEY_ALIAS), secretKey);
		mFileSystemConnector.writeBytes(encryptedKey, MOBILE_SKEY_FILE);
	}

	/**
	 * Writes a key with the legacy scheme, where the master key is derived from a PIN and a stored salt.
	 */
	public void writeSecretKeyOld(byte[] secretKeyBytes, int pinEntered , String keyFileName, String saltFileName) {
		// Uses the same salt file that readSecretKeyOld reads, creating a salt only if none
		// exists, so a later read with the same PIN and file names gets the same bytes back.
		byte[] salt = mFileSystemConnector.readBytes(saltFileName);
		if (salt == null) {
			salt = Crypto.generate64bitSalt();
		}
		byte[] masterKey = Crypto.generateMasterKey(salt, Crypto.getBytesFromDigitsOfInt(pinEntered));
		byte[] encryptedKey = Crypto.encrypt(masterKey, secretKeyBytes);
		mFileSystemConnector.writeBytes(encryptedKey, keyFileName);
		mFileSystemConnector.writeBytes(salt, saltFileName);
	}

}
