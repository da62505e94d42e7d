/*
 * Serializable holder of one user's authority entry; strings start empty rather than null.
 */
package com.hs.gw.org.info;

import java.io.Serializable;

/**
 * 
 * 사용자 관련 권한정보
 *
 */
public class UserAuthInfo implements Serializable {

	public String szUserID = "";
	public String szAuth = "";
	public String szRelID = "";
	public String szRelCommunityID = "";
	public int ulAuthNum = 0;

	public UserAuthInfo()
	{
	}
	
	
}
