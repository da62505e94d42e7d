/*
 * Holds a user's ID and name together with the user's department ID and name. The constructor
 * creates new HS_ID objects and leaves both names null.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class UserNameInfo
{

	static Logger logger = Logger.getLogger( UserNameInfo.class );
	public HS_ID hsUserID = null;
	public String szUserName = null;
	public HS_ID hsDeptID = null;
	public String szDeptName = null;

	public UserNameInfo()
	{

		hsUserID = new HS_ID();
		szUserName = null;
		hsDeptID = new HS_ID();
		szDeptName = null;
	}
}
