package com.hs.gw.userfldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

/** 
 * 사용자 Folder DAO Interface
 */

public interface UserFldrDAOIF {

	// 사용자문서함삭제
	public int deleteUserDocument(TManagerIF tm, HS_ID hsDocInfoID);

}
