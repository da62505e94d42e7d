package com.hs.gw.service.zipcode;

public class AddressInfo
{
	public String szCode;		// postal code
	public String szAddress;	// full address

	/**
	 * Both fields start empty because list-level rows never set szCode, and ZipCodeList trims it.
	 */
	public AddressInfo()
	{
		this.szCode = "";
		this.szAddress = "";
	}
}
