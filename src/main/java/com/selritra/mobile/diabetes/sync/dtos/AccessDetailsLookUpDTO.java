/*
 * A data object that holds a flat set of string settings and three int settings for external
 * services and app features. clone copies every field except CRUDOperation one by one. equals and
 * hashCode walk the same fields in the same declaration order. Strings are compared null-safely,
 * and the ints with ==. DeepCloneEntity and CompareEntity adapt clone and equals to the
 * framework's Entity contract. Adding a field means updating clone, equals and hashCode together,
 * or copies and comparisons will silently ignore it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AccessDetailsLookUpDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AccessDetailsLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "AccessDetailsLookUpDTO";
	public static final String TAG = "AccessDetailsLookUpDTO";

	/**
	 * Flag codes for ApplogicEnableAttachment. An int field defaults to 0, which matches neither
	 * constant until a value is assigned.
	 */
	public static final int APPLOGIC_ENABLE_ATTACHMENT_TRUE = 1;
	public static final int APPLOGIC_ENABLE_ATTACHMENT_FALSE = 2;

	/**
	 * Not copied by clone and not part of equals or hashCode, so two objects that differ only here
	 * compare equal.
	 */
	public String CRUDOperation = "U";

	// fields
	public String NutritionixAppId;
	public String NutritionixAppKey;
	public String MisfitAppKey;
	public String FitbitAppKey;
	public String FatSecretAppKey;
	public String FatSecretAppSecret;
	public String CaloriemamaToken;
	public String CalorimamaUrl;

	public String ApplogicApiKey;
	public String ApplogicApiUrl;
	public String ApplogicApiFileUrl;
	public String ApplogicApiMQTTUrl;
	public String ApplogicApiMQTTPort;
	/**
	 * Stored as an int code rather than a boolean. It is compared with == in equals and added
	 * directly into hashCode.
	 */
	public int ApplogicEnableAttachment;

	public String BelnovelOrganizationID;
	public String BelnovelUserID;
	public String BelnovelAccessToken;

    /**
     * smarty streets
     */
    /**
     * Contains the Smarty Streets authentication id
     */
    public String SmartyStreetAuthID;

    /**
     * Contains the Smarty streets authentication token
     */
    public String SmartyStreetAuthToken;

    /**
     * Contains the Smarty Streets embedded key
     */
    public String SmartyStreetEmbeddedKey;

    /**
     * Contains the Smarty Streets referer url
     */
    public String SmartyStreetRefererURL;

	/**
	 * Contains the address verifiction url
	 */
	public String ValidAddressURL;

	/**
	 * Contains the address suggestion url
	 */
	public String AutoAddressURL;

	/**
	 * contains the valid zip code url
	 */
	public String ValidateZipCodeURL;

	/**
	 * contains the minimum no of characters
	 */
	public int AddressAutoCompleteMinCharacters;

    /**
	 * Contains the duration since when test strip was dispatched
	 */
	public String TestStripsStarterKitDuration;

    /**
	 * Contains the test strip order shipment duration in days
	 */
	 public int TestStripOrderShipmentDurationInDays;

    /**
     * Contains the Chat bot Id
     */
    public String ChatBotID;
    /**
     * Contains the sendbird key
     */
    public String SendBirdAPIKey;

	/**
	 * Contains the community forum mobile url
	 */
	public String CommunityForumURL;

	/**
	 * Google Map Api Key
	 */
	public String GoogleMapApiKey;


	@Override
	public AccessDetailsLookUpDTO clone()
			throws CloneNotSupportedException {

		// Fills a fresh instance through the constructor instead of super.clone, so this body
		// never throws CloneNotSupportedException itself. The copy shares the same String
		// references, and since Strings are immutable, later reassignment on either object does
		// not affect the other. CRUDOperation is not assigned here, so the copy keeps its
		// initializer value "U" whatever this object holds.
		AccessDetailsLookUpDTO cloneClass = new AccessDetailsLookUpDTO();

		{
			cloneClass.NutritionixAppId = this.NutritionixAppId;
			cloneClass.NutritionixAppKey = this.NutritionixAppKey;
			cloneClass.MisfitAppKey = this.MisfitAppKey;
			cloneClass.FitbitAppKey = this.FitbitAppKey;
			cloneClass.FatSecretAppKey = this.FatSecretAppKey;
			cloneClass.FatSecretAppSecret = this.FatSecretAppSecret;
			cloneClass.CaloriemamaToken = this.CaloriemamaToken;
			cloneClass.CalorimamaUrl = this.CalorimamaUrl;

			cloneClass.ApplogicApiKey = this.ApplogicApiKey;
			cloneClass.ApplogicApiUrl = this.ApplogicApiUrl;
			cloneClass.ApplogicApiFileUrl = this.ApplogicApiFileUrl;
			cloneClass.ApplogicApiMQTTUrl = this.ApplogicApiMQTTUrl;
			cloneClass.ApplogicApiMQTTPort = this.ApplogicApiMQTTPort;
			cloneClass.ApplogicEnableAttachment = this.ApplogicEnableAttachment;

			cloneClass.BelnovelOrganizationID = this.BelnovelOrganizationID;
			cloneClass.BelnovelUserID = this.BelnovelUserID;
			cloneClass.BelnovelAccessToken = this.BelnovelAccessToken;

            cloneClass.SmartyStreetAuthID = this.SmartyStreetAuthID;
            cloneClass.SmartyStreetAuthToken = this.SmartyStreetAuthToken;
            cloneClass.SmartyStreetEmbeddedKey = this.SmartyStreetEmbeddedKey;
            cloneClass.SmartyStreetRefererURL = this.SmartyStreetRefererURL;

            cloneClass.ValidAddressURL = this.ValidAddressURL;
			cloneClass.AutoAddressURL = this.AutoAddressURL;
			cloneClass.ValidateZipCodeURL = this.ValidateZipCodeURL;
			cloneClass.AddressAutoCompleteMinCharacters = this.AddressAutoCompleteMinCharacters;

			cloneClass.TestStripsStarterKitDuration = this.TestStripsStarterKitDuration;
			cloneClass.TestStripOrderShipmentDurationInDays = this.TestStripOrderShipmentDurationInDays;


    		cloneClass.ChatBotID = this.ChatBotID;
            cloneClass.SendBirdAPIKey = this.SendBirdAPIKey;
            cloneClass.CommunityForumURL = this.CommunityForumURL;

			cloneClass.GoogleMapApiKey = this.GoogleMapApiKey;
		}
		return cloneClass;
	}

	/**
	 * Delegates to equals, so only an instance of exactly the same runtime class with
	 * field-by-field equal values matches. A null argument returns false.
	 */
	@Override
	public boolean CompareEntity(Entity val) {
		return this.equals(val);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		// Wraps CloneNotSupportedException in the framework's DomainException, keeping the
		// original as its cause so callers handle a single exception type. With the clone shown
		// here, the catch branch is not reached.
		Entity cloned = null;
		try {
			cloned = this.clone();
		} catch (CloneNotSupportedException ex) {
			DomainException domainEx = new DomainException();
			domainEx.initCause(ex);
			throw domainEx;
		}

		return cloned;

	}

	@Override
	public String GetClassName() {
		// Returns the runtime class's simple name, so a subclass reports its own name. GetEventId,
		// by contrast, always returns this class's EVENT_ID constant.
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass instead of instanceof, so an instance of a subclass never equals an
		// instance of this class. This keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		AccessDetailsLookUpDTO other = (AccessDetailsLookUpDTO) obj;
		// Each String field follows the same null-safe pattern. Two nulls match, null against
		// non-null fails, and otherwise String.equals decides. The first mismatch returns false
		// immediately, so later fields are not examined.
		if (NutritionixAppId == null) {
			if (other.NutritionixAppId != null)
				return false;
		} else if (!NutritionixAppId.equals(other.NutritionixAppId))
			return false;
		if (NutritionixAppKey == null) {
			if (other.NutritionixAppKey != null)
				return false;
		} else if (!NutritionixAppKey.equals(other.NutritionixAppKey))
			return false;
		if (MisfitAppKey == null) {
			if (other.MisfitAppKey != null)
				return false;
		} else if (!MisfitAppKey.equals(other.MisfitAppKey))
			return false;
		if (FitbitAppKey == null) {
			if (other.FitbitAppKey != null)
				return false;
		} else if (!FitbitAppKey.equals(other.FitbitAppKey))
			return false;
		if (FatSecretAppKey == null) {
			if (other.FatSecretAppKey != null)
				return false;
		} else if (!FatSecretAppKey.equals(other.FatSecretAppKey))
			return false;
		if (FatSecretAppSecret == null) {
			if (other.FatSecretAppSecret != null)
				return false;
		} else if (!FatSecretAppSecret.equals(other.FatSecretAppSecret))
			return false;
		if (CaloriemamaToken == null) {
			if (other.CaloriemamaToken != null)
				return false;
		} else if (!CaloriemamaToken.equals(other.CaloriemamaToken))
			return false;
		if (CalorimamaUrl == null) {
			if (other.CalorimamaUrl != null)
				return false;
		} else if (!CalorimamaUrl.equals(other.CalorimamaUrl))
			return false;
		if (ApplogicApiKey == null) {
			if (other.ApplogicApiKey != null)
				return false;
		} else if (!ApplogicApiKey.equals(other.ApplogicApiKey))
			return false;
		if (ApplogicApiUrl == null) {
			if (other.ApplogicApiUrl != null)
				return false;
		} else if (!ApplogicApiUrl.equals(other.ApplogicApiUrl))
			return false;
		if (ApplogicApiFileUrl == null) {
			if (other.ApplogicApiFileUrl != null)
				return false;
		} else if (!ApplogicApiFileUrl.equals(other.ApplogicApiFileUrl))
			return false;
		if (ApplogicApiMQTTUrl == null) {
			if (other.ApplogicApiMQTTUrl != null)
				return false;
		} else if (!ApplogicApiMQTTUrl.equals(other.ApplogicApiMQTTUrl))
			return false;
		if (ApplogicApiMQTTPort == null) {
			if (other.ApplogicApiMQTTPort != null)
				return false;
		} else if (!ApplogicApiMQTTPort.equals(other.ApplogicApiMQTTPort))
			return false;
		// The int fields, ApplogicEnableAttachment, AddressAutoCompleteMinCharacters and
		// TestStripOrderShipmentDurationInDays, need no null handling and are compared by value.
		if (ApplogicEnableAttachment != other.ApplogicEnableAttachment)
			return false;
		if (BelnovelOrganizationID == null) {
			if (other.BelnovelOrganizationID != null)
				return false;
		} else if (!BelnovelOrganizationID.equals(other.BelnovelOrganizationID))
			return false;
		if (BelnovelUserID == null) {
			if (other.BelnovelUserID != null)
				return false;
		} else if (!BelnovelUserID.equals(other.BelnovelUserID))
			return false;
		if (BelnovelAccessToken == null) {
			if (other.BelnovelAccessToken != null)
				return false;
		} else if (!BelnovelAccessToken.equals(other.BelnovelAccessToken))
			return false;
        if (SmartyStreetAuthID == null) {
            if (other.SmartyStreetAuthID != null)
                return false;
        } else if (!SmartyStreetAuthID.equals(other.SmartyStreetAuthID))
            return false;
        if (SmartyStreetAuthToken == null) {
            if (other.SmartyStreetAuthToken != null)
                return false;
        } else if (!SmartyStreetAuthToken.equals(other.SmartyStreetAuthToken))
            return false;
        if (SmartyStreetEmbeddedKey == null) {
            if (other.SmartyStreetEmbeddedKey != null)
                return false;
        } else if (!SmartyStreetEmbeddedKey.equals(other.SmartyStreetEmbeddedKey))
            return false;
        if (SmartyStreetRefererURL == null) {
            if (other.SmartyStreetRefererURL != null)
                return false;
        } else if (!SmartyStreetRefererURL.equals(other.SmartyStreetRefererURL))
            return false;
        if (ValidAddressURL == null) {
			if (other.ValidAddressURL != null)
				return false;
		} else if (!ValidAddressURL.equals(other.ValidAddressURL))
			return false;
		if (AutoAddressURL == null) {
			if (other.AutoAddressURL != null)
				return false;
		} else if (!AutoAddressURL.equals(other.AutoAddressURL))
			return false;
		if (ValidateZipCodeURL == null) {
			if (other.ValidateZipCodeURL != null)
				return false;
		} else if (!ValidateZipCodeURL.equals(other.ValidateZipCodeURL))
			return false;
		if (AddressAutoCompleteMinCharacters != other.AddressAutoCompleteMinCharacters)
			return false;
		if (TestStripsStarterKitDuration == null) {
			if (other.TestStripsStarterKitDuration != null)
				return false;
		} else if (!TestStripsStarterKitDuration.equals(other.TestStripsStarterKitDuration))
			return false;
		if (TestStripOrderShipmentDurationInDays != other.TestStripOrderShipmentDurationInDays)
			return false;
		if (ChatBotID == null) {
			if (other.ChatBotID != null)
				return false;
		} else if (!ChatBotID.equals(other.ChatBotID))
			return false;
		if (SendBirdAPIKey == null) {
			if (other.SendBirdAPIKey != null)
				return false;
		} else if (!SendBirdAPIKey.equals(other.SendBirdAPIKey))
			return false;
		if (CommunityForumURL == null) {
			if (other.CommunityForumURL != null)
				return false;
		} else if (!CommunityForumURL.equals(other.CommunityForumURL))
			return false;
		if (GoogleMapApiKey == null) {
			if (other.GoogleMapApiKey != null)
				return false;
		} else if (!GoogleMapApiKey.equals(other.GoogleMapApiKey))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the fields in the same order equals checks them, multiplying the running value
		// by 31 before adding each field. Equal objects therefore always produce equal hashes. For
		// example, with NutritionixAppId and NutritionixAppKey both null, result goes from 1 to
		// 31*1+0 = 31 and then to 31*31+0 = 961. A null String adds 0, and an int field adds its
		// own value.
		final int prime = 31;
		int result = 1;
		// The multiplications overflow and wrap around silently in int arithmetic. That is
		// harmless here, because only consistency between equal objects matters, not the size of
		// the number.
		result = prime * result + ((NutritionixAppId == null) ? 0 : NutritionixAppId.hashCode());
		result = prime * result + ((NutritionixAppKey == null) ? 0 : NutritionixAppKey.hashCode());
		result = prime * result + ((MisfitAppKey == null) ? 0 : MisfitAppKey.hashCode());
		result = prime * result + ((FitbitAppKey == null) ? 0 : FitbitAppKey.hashCode());
		result = prime * result + ((FatSecretAppKey == null) ? 0 : FatSecretAppKey.hashCode());
		result = prime * result + ((FatSecretAppSecret == null) ? 0 : FatSecretAppSecret.hashCode());
		result = prime * result + ((CaloriemamaToken == null) ? 0 : CaloriemamaToken.hashCode());
		result = prime * result + ((CalorimamaUrl == null) ? 0 : CalorimamaUrl.hashCode());
		result = prime * result + ((ApplogicApiKey == null) ? 0 : ApplogicApiKey.hashCode());
		result = prime * result + ((ApplogicApiUrl == null) ? 0 : ApplogicApiUrl.hashCode());
		result = prime * result + ((ApplogicApiFileUrl == null) ? 0 : ApplogicApiFileUrl.hashCode());
		result = prime * result + ((ApplogicApiMQTTUrl == null) ? 0 : ApplogicApiMQTTUrl.hashCode());
		result = prime * result + ((ApplogicApiMQTTPort == null) ? 0 : ApplogicApiMQTTPort.hashCode());
		// Adds the raw int code, so the flag values 1 and 2 and the unset default 0 each shift the
		// hash differently.
		result = prime * result + ApplogicEnableAttachment;
		result = prime * result + ((BelnovelOrganizationID == null) ? 0 : BelnovelOrganizationID.hashCode());
		result = prime * result + ((BelnovelUserID == null) ? 0 : BelnovelUserID.hashCode());
		result = prime * result + ((BelnovelAccessToken == null) ? 0 : BelnovelAccessToken.hashCode());
        result = prime * result + ((SmartyStreetAuthID == null) ? 0 : SmartyStreetAuthID.hashCode());
        result = prime * result + ((SmartyStreetAuthToken == null) ? 0 : SmartyStreetAuthToken.hashCode());
        result = prime * result + ((SmartyStreetEmbeddedKey == null) ? 0 : SmartyStreetEmbeddedKey.hashCode());
        result = prime * result + ((SmartyStreetRefererURL == null) ? 0 : SmartyStreetRefererURL.hashCode());
        result = prime * result + ((ValidAddressURL == null) ? 0 : ValidAddressURL.hashCode());
		result = prime * result + ((AutoAddressURL == null) ? 0 : AutoAddressURL.hashCode());
		result = prime * result + ((ValidateZipCodeURL == null) ? 0 : ValidateZipCodeURL.hashCode());
		// Adds the raw int value. A negative setting is added as-is and simply lowers the running
		// total, which still wraps consistently.
		result = prime * result + AddressAutoCompleteMinCharacters;
		result = prime * result + ((TestStripsStarterKitDuration == null) ? 0 : TestStripsStarterKitDuration.hashCode());
		result = prime * result + TestStripOrderShipmentDurationInDays;
		result = prime * result + ((ChatBotID == null) ? 0 : ChatBotID.hashCode());
		result = prime * result + ((SendBirdAPIKey == null) ? 0 : SendBirdAPIKey.hashCode());
		result = prime * result + ((CommunityForumURL == null) ? 0 : CommunityForumURL.hashCode());
		// The last field added. A new field must be appended here in the same position it takes in
		// equals so the two methods stay aligned.
		result = prime * result + ((GoogleMapApiKey == null) ? 0 : GoogleMapApiKey.hashCode());
		return result;
	}
}
