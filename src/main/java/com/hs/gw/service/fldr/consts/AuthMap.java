package com.hs.gw.service.fldr.consts;

import com.hs.gw.service.fldr.bizproc.FldrConfigMgr;
import com.hs.gw.service.fldr.info.AuthData;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <pre>
 *  사용자 권한 정보를 관리한다.
 *  클래스 로드 시 권한 정보를 초기화한다.
 * </pre>
 * 
 */
public class AuthMap implements FldrConst, FldrAuthConst {
	
	static Logger logger = Logger.getLogger(AuthMap.class);
	
	//Authorization 정보를 관리하는 Map
	//key : nAppID
	//Value : AuthData 목록
	public static HashMap aAuthMap = null;
	
	static{
		if(logger.isDebugEnabled()){
			logger.debug("AUTHMAP-00");
		}
		
		//Hashmap 생성
		aAuthMap = new HashMap();
		
		//권한 정보 Load
		FldrConfigMgr.initAuthMap (aAuthMap);
		
		if(logger.isDebugEnabled()){
			logger.debug("AUTHMAP-01");
		}
	}
	
	/**
	 * nApplID로서 설정된 권한정보를 ArrayList로서 반환
	 */
	public static ArrayList getAuthSet (int nApplID) {
		// The ID is boxed as an Integer, so only entries stored under Integer keys match; an ID
		// with no entry yields null.
		return (ArrayList)aAuthMap.get (new Integer (nApplID));
	}

	/**
	 * 내부내용 DUMP
	 */
	public static void dump (int nApplID) {
		logger.debug("[FLDR] (AuthMap.dump)_START_________________________________");
		logger.debug("[FLDR]  >> nApplID : " + nApplID);
		ArrayList aAuthSet = (ArrayList)aAuthMap.get (new Integer(nApplID));
		// Expects an entry for nApplID: with none, aAuthSet is null and size() throws
		// NullPointerException.
		for (int ii=0; ii<aAuthSet.size(); ii++) {
			// Each element must be an AuthData, or the cast throws.
			logger.debug(((AuthData)aAuthSet.get(ii)).fldrAuthInfo.toString());
		}
		logger.debug("[FLDR] (AuthMap.dump)_END  _________________________________");
	}
	
}
