/*
 * Mutable holder for a provider's name and phone number. Both fields start null and change only
 * through the setters, which store values without validation or formatting.
 */
package com.selritra.client.diabetes.viewmodel;

public class ProviderDetailsViewModel {
	private String providerName;
	private String providerPhoneNumber;

	public String GetProviderName()
	{
		return this.providerName;
	}

	public String GetProviderPhoneNumber()
	{
		return this.providerPhoneNumber;
	}

	public void SetProviderName( String providerName )
	{
		this.providerName = providerName;
	}

	public void SetProviderPhoneNumber( String phoneNumber )
	{
		this.providerPhoneNumber = phoneNumber;
	}
}
