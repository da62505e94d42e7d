/*
 * Carries the criteria for a zip-code lookup. The DAO picks its query from which of szAddr1 to
 * szAddr3 are empty, and it calls length() on those fields, so they must not be null.
 */
package com.hs.gw.service.zipcode;

public class ZipCodeInfo
{
	public String szCode = "";			// 코드(우편번호 or 관리코드)
	public String szAddr1;				// 주소1(도)
	public String szAddr2;				// 주소2(시)
	public String szAddr3;				// 주소3(읍,면,동)
	public String szAddr4;				// 주소4(번지)

	public ZipCodeInfo()
	{
		this.szAddr1 = "";
		this.szAddr2 = "";
		this.szAddr3 = "";
		this.szAddr4 = "";
	}

	public ZipCodeInfo(String szAddr1, String szAddr2, String szAddr3)
	{
		this.szAddr1 = szAddr1;
		this.szAddr2 = szAddr2;
		this.szAddr3 = szAddr3;
		this.szAddr4 = "";
	}

}
