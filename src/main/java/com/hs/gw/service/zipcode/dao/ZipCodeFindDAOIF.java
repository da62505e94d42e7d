/*
 * Zip-code lookup contract: fill the caller's list from ZipCodeInfo criteria and return an rc,
 * with 0 meaning success.
 */
package com.hs.gw.service.zipcode.dao;

import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.zipcode.ZipCodeInfo;

import java.util.ArrayList;

public interface ZipCodeFindDAOIF
{
	public int getZipCodeList(TManagerIF tm, ZipCodeInfo zipCodeInfo, ArrayList aAddressList);
	
}
