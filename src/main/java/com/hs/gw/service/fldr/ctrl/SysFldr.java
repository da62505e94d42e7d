package com.hs.gw.service.fldr.ctrl;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.consts.SysFldrMap;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 이 클래스는 System 폴더 초기화 및 생성 로직을 담고 있다.
 */
 public class SysFldr implements FldrConst, MessageConst
{	
	static Logger logger = Logger.getLogger(SysFldr.class);
	static FldrFindDAOIF fldrFindDAO= 
		DAOFactory.getDAOFactory().getFldrFindDAO();

	/**
	 * 부서SysFldr 을 주어진 fldrSet 정보 만큼 추가 한다.
	 * @param hsDeptID SysFldr이 추가 될 부서 ID
	 * @param fldrSet 추가하고자 하는 부서 SysFldrApplID[]. null 이면 SysFldrMap.FLDRSET_DEPT 사용
	 * @param szYear nApplID 로 지정한 SysFldr 의 year
	 * @param tm 트랜젝션 관리자
	 * @return int : 처리 결과 리턴코드 (0 : 성공, 3000 : 실패)
	 */
	public static int insertDeptFldrSet(HS_ID hsDeptID, int[] fldrSet, String szYear, TManagerIF tm)
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("[SysFldr](insertDeptFldrSet hsDeptID="+hsDeptID+" szYear = "+szYear);
		}
		int rc=0;
		
		if(fldrSet == null)
		{
			fldrSet = SysFldrMap.FLDRSET_DEPT;
			logger.debug("[FLDR] (insertDeptSysFldr) FldrSet=FLDRSET_DEPT ");
		}
		
		// Stops at the first failing folder. A rerun is harmless because insertSysFldr returns 0
		// for folders that already exist. An empty set returns 0.
		for(int i=0; i<fldrSet.length; i++)
		{
			rc= insertDeptSysFldr(hsDeptID, fldrSet[i], szYear, tm);
			
			if(rc != 0)
			{
				logger.error ("[FLDR] (insertDeptSysFldr) insert SysFldr Fail ");
				// Every nonzero code from a single insert is collapsed to 3000.
				return 3000;			
			}
		}
		return rc;
	}
	
	/**
	 * 개인SysFldr 을 주어진 fldrSet 정보 만큼 추가 한다.
	 * @param hsUserID SysFldr이 추가 될 개인 ID
	 * @param fldrSet 추가하고자 하는 개인 SysFldrApplID[]. null 이면 SysFldrMap.FLDRSET_USER 사용
	 * @param tm 트랜젝션 관리자
	 * @return int : 처리 결과 리턴코드 (0 : 성공, 3000 : 실패)
	 */
	public static int insertUserFldrSet(HS_ID hsUserID, int[] fldrSet, TManagerIF tm)
	{
		int rc=0;
		
		if(fldrSet == null)
		{
			fldrSet = SysFldrMap.FLDRSET_USER;
			logger.debug("[FLDR] (insertUserFldrSet) FldrSet=FLDRSET_USER ");
		}
		
		for(int i=0; i<fldrSet.length; i++)
		{
			rc= insertUserSysFldr(hsUserID, fldrSet[i], tm);
			
			if(rc != 0)
			{
				logger.error ("[FLDR] (insertDeptSysFldr) insert SysFldr Fail ");
				return 3000;			
			}
		}
		return rc;
	}
	
	/**
	 * System Fldr에 대한 기본 YEAR를 반환한다.
	 * @param nApplID table FldrSysAppl에 정의 되어있는 apid
	 * @return String szYear 기본 year.<br>
	 * - <b>9999</b> : Year 개념이 필요하지 않은 SysFldr<br> 
	 * - <b>현재 Year</b> : 연도별 관리가 필요한 SysFldr<br>
	 * - <b>NULL</b> : apid 가 정의되지 않은 SysFldr
	 */
	public static String getDefaultYear(int nApplID)
	{
		// Computed even for ApplIDs that return "9999".
		String szThisYear = Integer.toString((new HDDate()).getFullYear());

		// 8900 은 8010 과 같은 방식으로 처리한다
		if(nApplID == 8900) nApplID = 8010;
		
		// For example, 8900 is treated as 8010 and gets the current year as a string, while 9000
		// gets "9999". Unlisted IDs return null, which callers treat as failure.
		switch(nApplID)
		{
			case 1020:
			case 4010:
			case 4040:
			case 5010:
			case 5030:
			case 5060:
			case 5070:
			case 7030:
			case 8030:
			case 8061:
			case 8500:
			case 8600:
			case 9000:
			case 9001:
			case 9004:
				// year 를 사용하지 않는 SysFldr
				return "9999";
				
			case 5080:
			case 8010:
			case 8020:
			case 8022:
			case 8040:
			case 8050:
			case 8060:
			case 8100:
			case 8101:
			case 8102:
			case 8103:
			case 8104:
			case 8105:
			case 8106:
			case 8107:
			case 8108:
			case 8109:
			case 8110:
			case 8200:
			case 8201:
			case 8202:
			case 8203:
			case 8204:
			case 8205:
			case 8206:
			case 8207:
			case 8208:
			case 8209:
			case 8210:
			case 8510:
			case 8520:
			case 8540:
			case 8580:
			case 8590:
			case 14000:
			case 15000:
				return szThisYear;
				
			default:
				logger.error("[FLDR] (getDefaultYear) Unknown ApplID("+nApplID+")");
				return null;
		}
	}
	
	/**
	 * SysFldrMap 을 최초 System 구동시 1번 초기화 처리 한다.
	 * <ul>
	 * <li> map 초기화에 필요한 기본정보를 FLDRSET_GLOBAL 에서 얻어온다.
	 * </ul>
	 * @param tm 트랜젝션 관리자  
	 * @return int : 처리 결과 리턴코드 (0 : 성공)
	 */
	public static synchronized int initSysFldrMap(TManagerIF tm)
	{
		int rc = 0;
		FldrInfo fldrInfo = null;
		int nApplID= 0;		
				
		// 이미 초기화 된 경우에는 return
		if(SysFldrMap.isInitialized)
		{
			return rc;
		}
				
		// ===============================
		// compare DB table info with map
		// ===============================
		if (logger.isDebugEnabled())
		{
			logger.debug("[FLDR] =================================================");	
			logger.debug("[FLDR] START initSysFldrMap : # of GlobalSysFldr = "
																		+SysFldrMap.FLDRSET_GLOBAL.length);	
		}
		
		// System Fldr 정보 전체 (GLOBAL) 를 DB 에서 읽어서 map 에 setting 한다.
		for(int i=0; i<SysFldrMap.FLDRSET_GLOBAL.length; i++)
		{
			fldrInfo = new FldrInfo();
			nApplID= SysFldrMap.FLDRSET_GLOBAL[i];
			
			if (logger.isDebugEnabled())
			{
				logger.debug("[FLDR] >> i["+i+"]: checking ApplID("+nApplID+")");
			}
					
			boolean isInitialized = false;
			try
			{
				isInitialized = SysFldrMap.isInitialized(nApplID);
			}
			catch(Exception ex)
			{
				logger.error("[FLDR] initSysFldrMap ------------------------------------------------------");
				logger.error("[FLDR] initSysFldrMap - CHECK YOUR GLOBAL FOLDER CONFIGURATION (fldrcfg.xml)");
				logger.error("[FLDR] initSysFldrMap ------------------------------------------------------");

				return 3000;
			}

			if (isInitialized == false)
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("[FLDR]        --- init ApplID("+nApplID+") START");
				}

				// Global folders have no user or dept and always use year "9999".
				rc= fldrFindDAO.getSysFldrInfo(null, null, nApplID, "9999", fldrInfo, tm);
					
				// ApplID 에 맞는 SysFldr 이 DB에 없으므로 새로 생성해 준다.
				if( rc == 3202)
				{
					// fldrInfo.hsFldrID is filled by insertSysFldr so it can be registered in the
					// map below.
					rc= insertSysFldr(null, null, nApplID, "9999", fldrInfo.hsFldrID, tm);
					
					if (rc == 0 && logger.isDebugEnabled())
					{
						logger.debug("[FLDR]        --- insert Success : hsFldrID("+fldrInfo.hsFldrID.toString()+")");
					}
				}
				
				if( rc != 0)
				{
					logger.error("[FLDR] (initialize) Init SysFldr("+nApplID+") Fail");
					return rc;
				}
					
				if (logger.isDebugEnabled())
				{
					logger.debug("[FLDR]        --- set SysFldr nApplID("+nApplID+") as FldrID("
								 +fldrInfo.hsFldrID+")");
				}
					
				rc= SysFldrMap.setSysFldrID(nApplID, fldrInfo.hsFldrID);		
				if(rc != 0)
				{
					logger.error("[FLDR] (initSysFldrMap) setSysFldrID Fail");
					return 3000;
				}
			}
			else
			{
				logger.info("[FLDR] initSysFldrMap - SysFldrMap.isInitialized("+ nApplID + ") is true");
			}
		}
	
		if (logger.isDebugEnabled())
		{
			logger.debug("[FLDR] END   initSysFldrMap ");
			logger.debug("[FLDR] =================================================\n");	
		}
		
		// 전체 SysFldr init 이 완료되었으므로 이후 재진입하지 않도록 set
		SysFldrMap.isInitialized = true;
		
		return rc;	
	}
	

	/**
	 * 사용자 - 한사람에 대한 system folder를 insert 한다.
	 * @return int : 처리 결과 리턴코드
	 */
	public static int insertUserSysFldr(HS_ID hsUserID, int nApplID, TManagerIF tm)
	{
		logger.info("->(insertUserSysFldr) ["+hsUserID.toString()+","+nApplID+"]");		

		int rc= 0;

		HS_ID hsFldrID= new HS_ID();
		
		// Called on every insert. After the first full success it returns 0 at once.
		rc = initSysFldrMap(tm);
		if(rc != 0)
		{
			// The initialization failure code is passed through, not mapped to 3000.
			logger.error("[FLDR] (insertSysFldr) system folder initialize Fail ");
			return rc;
		}
		
		// User folders always use year "9999", whatever the ApplID.
		rc= insertSysFldr(hsUserID, null, nApplID, "9999", hsFldrID, tm);
		
		if(rc != 0)
		{
			logger.error ("[FLDR] (insertDeptSysFldr) insert SysFldr Fail ");
			return 3000;			
		}
		return rc;
	}
	
	/**
	 * 부서(조직) - 한 부서에 대한 system folder를 insert 한다.
	 * @return int : 처리 결과 리턴코드
	 */
	public static int insertDeptSysFldr(HS_ID hsDeptID, int nApplID, String szYear, TManagerIF tm)
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("[SysFldr]insertDeptSysFldr() hsDeptID="
						 +hsDeptID+" nApplID = "+nApplID+" szYear = "+szYear);
		}
		logger.info("->(insertDeptSysFldr) ["+hsDeptID.toString()+","+nApplID+","+szYear+"]");		

		int		rc= 0;
		HS_ID	hsFldrID= new HS_ID();
		
		rc = initSysFldrMap(tm);
		if(rc != 0)
		{
			logger.error("[FLDR] (insertSysFldr) system folder initialize Fail ");
			return rc;
		}		
		
		// A null year, or one whose length is not exactly 4, is replaced by the default. Only the
		// length is checked.
		if(szYear == null || szYear.length() !=4)
		{
			szYear = getDefaultYear(nApplID);
			
			if(szYear == null)
			{
				logger.error("[FLDR] (insertDeptSysFldr) getDefaultYear Fail ");
				return 3000;				
			}
		}

		rc= insertSysFldr(null, hsDeptID, nApplID, szYear, hsFldrID, tm);
		if(rc != 0)
		{
			logger.error ("[FLDR] (insertDeptSysFldr) insert SysFldr Fail ");
			return 3000;			
		}
		return rc;
	}

	
	/**
	 * 사람, 부서(조직)에 대한 system folder를 insert 한다.
	 * 사람 또는 부서 중 하나의 ID 값으로 SysFldr을 생성한다.
	 * 개인 SysFldr의 경우에는 hsDeptID=null, 부서||조직 SysFldr의 경우에는 hsUserID=null 
	 * @return int : 처리 결과 리턴코드
	 */
	public static int insertSysFldr(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear,
									HS_ID hsFldrID,
									TManagerIF tm)
	{
		int rc= 0;
		Fldr fldr;
		FldrMngInfo fmi	= new FldrMngInfo(hsUserID, hsDeptID);
		FldrInfo fi		= new FldrInfo();

		// check duplicated record 
		rc= fldrFindDAO.getSysFldrInfo(hsUserID, hsDeptID, nApplID, szYear, fi, tm);
		
		// 이미 존재하면 그대로 성공 리턴
		if(rc == 0)
		{
			logger.debug("[FLDR] SysFldr already exists : ApplID:("+nApplID+")");
			return rc;
		}
		// DB 서비스 에러 리턴
		else if(rc != 3202)
		{
			logger.debug("[FLDR] (insertSysFldr) getSysFldrInfo Fail");
			return rc;
		}
		
		// Fills fmi and fi from the map's template for this ApplID before the folder is built.
		rc= setSysFldrInsertInfo(hsUserID, hsDeptID, nApplID, szYear, fmi, fi);
		if(rc != 0)
		{
			logger.error("[FLDR] (insertSysFldr) setSysFldrInsertInfo Fail");
			return rc;
		}
		
		// ===================== process =====================
		
		// register 1 ----- (ID 할당)
		fldr= new Fldr(fmi, fi);

		rc = fldr.insert(tm);		
		if(rc != 0)
		{
			logger.error ("[FLDR] (insertSysFldr) fldr.insert Fail ");
			return rc;			
		}

		// Copies the new ID into the caller's out parameter only after a successful insert. When
		// the folder already exists, the early return leaves hsFldrID untouched.
		hsFldrID.set(fi.hsFldrID);
		if (logger.isDebugEnabled())
		{
			logger.debug(fi.toString("[FLDR] (insertSysFldr) fldrInfo"));
		}

		// Each folder is executed as its own transaction here, and its result code is returned. A
		// set loop that fails midway therefore keeps the folders already inserted.
		return tm.exeTransaction();
	}

	
	/**
	 * System Fldr 추가에 필요한 정보를 initialize 한다.<br>
	 * @param hsUserID : 사용자 ID. 개인 SysFldr 생성시 사용. 부서 SysFldr 생성 시에는 null.
	 * @param hsDeptID : 부서 ID. 부서 SysFldr 생성시 사용. 개인 SysFldr 생성 시에는 null.
	 * @param nApplID : 생성하고자 하는 SysFldr의 ApplID
	 * @param szYear : folder Tree에서 연도별 관리가 필요한 경우 year 지정
	 * @param fmi : insert를 위해 필요한 FldrMngInfo Set. 값을 set하기 위한 out parameter
	 * @param fi : insert를 위해 필요한 FldrInfo Set. 값을 set하기 위한 out parameter
	 * @return 성공 0, 실패 시 SysFldrMap.getSysFldrInfo 의 리턴코드
	 */
	public	static int setSysFldrInsertInfo(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear,
											FldrMngInfo fmi, FldrInfo fi  )
	{
		int rc= 0;
		
		// Setting data
		rc= SysFldrMap.getSysFldrInfo(nApplID, hsUserID, hsDeptID, fi, szYear);
		
		if( rc != 0)
		{
			logger.error("[FLDR] (setSysFldrInsertInfo) getSysFldrInfo Fail");
			return rc;
		}
			
		// Set after the map lookup so the requested year is the one stored.
		fi.szYear= szYear;

		fmi.hsUserID.set(hsUserID);
		fmi.hsDeptID.set(hsDeptID);
		fmi.cMngMode= 49;
		// The new folder is placed under the parent given by the map info.
		fmi.hsTgtFldrID.set(fi.hsParFldrID);
		fmi.cPos= 51;
		
		// nTreeType is only changed for type 50. Otherwise it keeps FldrMngInfo's value.
		if(fi.cFldrType == 50)
			fmi.nTreeType= 4;
		
		return rc;
	}
}
