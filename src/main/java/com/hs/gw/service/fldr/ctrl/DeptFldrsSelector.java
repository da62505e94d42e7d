/*
 * Finds the departments a user may act for through usr_auth authority rows and resolves each
 * department's system folder handle. Each lookup first queries usr_auth joined with dept_global
 * into DeptFldrInfo entries, dropping back-to-back repeats of the same department ID. It then
 * fills each entry's hsFldrID, either through the local folder DAO or, when the entry's server ID
 * differs from the local one, through a FldrMsgStub call to that server. All database work goes
 * through the TManagerIF held by the instance. Results come back as int codes: 0 on success, 3000
 * for bad input or unexpected errors, 4002 when no statement is obtained, and 20000 plus the
 * vendor code for SQL errors.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DeptFldrsSelector {
	
	static Logger logger  = Logger.getLogger(DeptFldrsSelector.class);
	
	/**
	 * Authority type codes accepted by getDeptListByAuth(HS_ID, int, List); EXAMADMIN and
	 * EXAMADMIN2 map to the same authority pair and application ID.
	 */
	public static final int DEPTFLDR_DOCADMIN   = 1;
	public static final int DEPTFLDR_EXAMADMIN  = 2;
	public static final int DEPTFLDR_EXAMADMIN2  = 3;

	/**
	 * MessageFormat pattern: {0} and {1} are pasted in unquoted, so the caller's values must carry
	 * their own quotes (getAuthSetByType supplies "'D1'" and the like). The first branch takes
	 * departments the user holds {0} on directly. The second takes departments where users listed
	 * in the user's {1} rows hold {0}. Both ? placeholders take the user ID.
	 */
	public static String FORMATSTR_GETDEPTLIST_BY_DEPTAUTH =  
		"	SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id " +
		"      FROM usr_auth a, dept_global b " +
		"     WHERE a.user_id=? " +
		"       AND a.auth={0} " + 
        "       and a.rel_id = b.dept_id " +		
	    "     UNION " +
		"    SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id  " +
		"      FROM usr_auth a, dept_global b " + 
		"     WHERE a.user_id IN  " +                 
        "           ( "+ 
        "             SELECT rel_id FROM usr_auth WHERE user_id=? AND auth={1} "+
        "           ) " +
		"       AND a.auth={0} AND a.rel_id = b.dept_id " +
		"  order by dept_id ";

	/**
	 * Transaction manager used for every prepared statement and folder lookup made by this
	 * instance.
	 */
	protected TManagerIF tm = null;
	
	/**
	 * 사용자 소속기관
	 */
	public static String FORMAT_DEPTLIST_BY_DEPTAUTH_MYSELF =  
		"	SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id " +
		"      FROM usr_auth a, dept_global b " + 
		"     WHERE a.user_id=? " +
		"       AND a.auth=''{0}'' " + 
        "       AND a.rel_id = b.dept_id " ;

	/**
	 * 위임받은 기관
	 */
	public static String FORMAT_DEPTLIST_BY_DEPTHAUTH_DELEGATED =  
		" SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id  " +
		"   FROM usr_auth a, dept_global b " +
		"  WHERE a.user_id IN ( "+
        "           SELECT rel_id FROM usr_auth WHERE user_id=? AND auth=''{1}''"+
        "        ) " +
		"    AND a.auth=''{0}'' " +
		"    AND a.rel_id = b.dept_id " ;
	
	/**
	 * In MessageFormat, '' yields one quote, so ''{0}'' becomes a quoted SQL literal and the
	 * authset entries are passed bare. The departments must hold {0} or {1}, and delegation is
	 * found through the user's {2} rows.
	 */
	public static String FORMAT_DEPTLIST_BY_DEPTHAUTH_DELEGATED2 =  
		" SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id  " +
		"   FROM usr_auth a, dept_global b " +
		"  WHERE a.user_id IN ( "+
        "           SELECT rel_id FROM usr_auth WHERE user_id=? AND auth=''{2}''"+
        "        ) " +
		"    AND a.auth in (''{0}'', ''{1}'' ) " +
		"    AND a.rel_id = b.dept_id " ;
	
	/**
	 * Appended last by generateQueryParam so the whole UNION is sorted by dept_id, which the
	 * consecutive-duplicate check in the readers depends on.
	 */
	public static String DEPTLIST_ORDERBY = " ORDER BY dept_id ";
	
	/**
	 * Uses the shared manager from TManagerFactory; the other constructor lets a caller supply its
	 * own.
	 */
	public DeptFldrsSelector() {
		this.tm = TManagerFactory.getInstance();
	}
	
	public DeptFldrsSelector(TManagerIF tm) {
		this.tm = tm;
	}
	
	/**
	 * Translates the type into a quoted authority pair and an application ID. An unknown type
	 * returns 3000 before getApplIDByAuthType's -1 could ever be used.
	 */
	public int getDeptListByAuth(HS_ID hsUserID, int nAuthType, List aDeptFldrs) {
		int rc = 0;
		String[] aAuthSet = getAuthSetByType(nAuthType);
		if(null == aAuthSet) {
			logger.error("[DeptFldrsSelector.getDeptListByAuth] Unknown AuthType("+nAuthType+")");
			return 3000;
		}
		
		rc = getDeptListByAuth(hsUserID, getApplIDByAuthType(nAuthType), aAuthSet, aDeptFldrs);
		return rc;
	}
	
	/**
	 * Fills aDeptFldrs from the two-authority query, then resolves each entry's folder in place
	 * for the fixed year "9999". It stops at the first failing lookup and returns its code, so
	 * entries after that one keep unresolved hsFldrID values.
	 */
	public int getDeptListByAuth(HS_ID hsUserID, int nApplID, String[] aAuthSet, List aDeptFldrs) {
		int rc = 0;
		//폴더 DAO Object 생성
		FldrFindDAOIF fldrFindDAO  = DAOFactory.getDAOFactory().getFldrFindDAO();
		
		rc = this.getDeptListByAuth(tm, hsUserID, aAuthSet, aDeptFldrs);		
		if(rc == 0) {			
			// Entries whose nSID equals this server are resolved locally; all others are resolved
			// on the server named by nSID.
			int mySID = ConnectionSourceRepository.getLocalServerId();
			for(int i = 0; i < aDeptFldrs.size(); i++) {
				DeptFldrInfo dfi = (DeptFldrInfo)aDeptFldrs.get(i);
				if(mySID == dfi.nSID) { //로컬 시스템.
					//로컬 시스템에서 폴더 핸들을 구함.
					
					rc = fldrFindDAO.getSysFldrID(null, dfi.hsDeptID, nApplID, "9999", dfi.hsFldrID, tm);
					if(rc != 0) {
						logger.error("[FLDR] (getRecvWaitDeptList) getSysFldrID Fail ");
						return rc;
					}
				} else { //타 시스템
					//타 시스템의 폴더 핸들을 구함.
					FldrMsgStub stub = new FldrMsgStub();
					// The connection source is picked per entry, so departments on several remote
					// servers each reach their own host.
					stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dfi.nSID, true));
					com.hs.frmwk.hnet.ReturnCode objRc = new com.hs.frmwk.hnet.ReturnCode();
					objRc.init(false);
					// ReturnCode is initialised before the call and read afterwards; a nonzero
					// value is taken as the stub's failure code.
					stub.getSysFldrID((byte) 50, dfi.hsDeptID, nApplID, new StringBuffer("9999"), objRc, dfi.hsFldrID);
					if((rc = objRc.getValue()) != 0) {
						logger.error("[FLDR](getRecvWaitDeptList) stub.getSysFldrID Fail ");
						return rc;
					}
				}
			}
			
			return rc;
		} else {
			return rc;
		}
		
	}
	
	/**
	 * Returns two already-quoted authority codes for the known types, or null for any other value,
	 * which the caller turns into 3000.
	 */
	protected String[] getAuthSetByType(int nAuthType) {
		String[] aAuthSet = null;
		
		switch(nAuthType) {
			case DEPTFLDR_DOCADMIN:
				aAuthSet = new String[] {"'D1'", "'D6'"};
				break;
			case DEPTFLDR_EXAMADMIN:
				aAuthSet = new String[] {"'Da'", "'D7'"};
				break;	
			case DEPTFLDR_EXAMADMIN2:
				aAuthSet = new String[] {"'Da'", "'D7'"};
				break;	
			default:
				break;
		}
		
		return aAuthSet;
	}
	
	/**
	 * Parallel to getAuthSetByType: 5010 for DOCADMIN, 4010 for both exam types, and -1 otherwise.
	 */
	protected int getApplIDByAuthType(int nAuthType) {
		int nApplID = -1;
		
		switch(nAuthType) {
			case DEPTFLDR_DOCADMIN:
				nApplID = 5010;
				break;
			case DEPTFLDR_EXAMADMIN:
				nApplID = 4010;
				break;	
			case DEPTFLDR_EXAMADMIN2:
				nApplID = 4010;
				break;	
			default:
				break;
		}
		
		return nApplID;
	}
	
	/**
	 * Requires aAuthSet to have at least two elements, since both are read when the pattern is
	 * formatted.
	 */
	protected int getDeptListByAuth(TManagerIF tm, HS_ID hsUserID, String[] aAuthSet, List aDeptFldrs) {
	    PreparedStatement pstmt = null;
		ResultSet rs = null;
		int rc = 0;
		
		try {
			pstmt = tm.getPreparedStatement(MessageFormat.format(FORMATSTR_GETDEPTLIST_BY_DEPTAUTH, aAuthSet[0], aAuthSet[1]));
			if(null == pstmt)
				return 4002;
			
			// Both placeholders, the direct lookup and the delegation subquery, receive the same
			// user ID.
			DAOUtil.set(pstmt, 1, hsUserID.toOrgString());	
			DAOUtil.set(pstmt, 2, hsUserID.toOrgString());	
			
			//처리한 부서ID를 담아놓는다.
			HS_ID hsBackupDeptID = new HS_ID();
			// Duplicates are dropped only when adjacent. With sorted rows 10, 10, 12 the list gets
			// 10 and 12, because the check compares against the previous row's ID only.
			rs = pstmt.executeQuery();
			DeptFldrInfo dfi = null;
			while(rs.next()){
				dfi = new DeptFldrInfo();
				// Every department ID is built with the same fixed ulSupID; only ulID comes from
				// the row.
				dfi.hsDeptID.ulSupID = 65537;
				dfi.hsDeptID.ulID    = Integer.parseInt(DAOUtil.getString(rs, 1));
				dfi.szDeptName       = DAOUtil.getString(rs, 2);
				dfi.nSID		     = DAOUtil.getInt(rs, 3);
				
				// The fresh HS_ID starts as the comparison value, so the first row is added as
				// long as it differs from a default HS_ID.
				if(!hsBackupDeptID.equals(dfi.hsDeptID)){
					aDeptFldrs.add(dfi);
				}
				hsBackupDeptID.set(dfi.hsDeptID);
			}
		}catch (java.sql.SQLException se) {
			// For example, an SQL error code of 942 yields rc 20942.
			rc = 20000 + se.getErrorCode();
		} catch(Exception e) {
			rc = 3000;
		} finally {
			// The result set and statement are released on every path, including the 4002 early
			// return from inside the try.
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}
	
	
	/**
	 * 권한에 해당하는 기관들의 시스템 폴더를 구한다.
	 * @param hsUserID
	 * @param authset
	 * @param nApplID
	 * @param fldryear
	 * @param aDeptFldrs
	 * @return
	 */
	public int getDeptFldrSetByAuth_OLD(HS_ID hsUserID, String authset, int nApplID, int fldryear, List aDeptFldrs) {
		int rc = 0;
		
		if(logger.isDebugEnabled()){ 
			logger.debug("[DeptFldrsSelector.getDeptFldrSetByAuth] parameters");
			logger.debug("1) Authset 	[" + authset + "]");
			logger.debug("2) FldrYear	[" + fldryear + "]");
		}
		
		// Accepts one to three comma-separated authority codes, given bare because
		// generateQueryParam adds the quotes.
		String[] aAuthSet = StringUtils.split(authset, ",");
		logger.debug("[aAuthSet.length][" + aAuthSet.length + "]");
		if(aAuthSet.length > 3 || aAuthSet.length == 0){
			return 3000;
		}
		

		// Get DeptID(ARRAY LIST : DeptFldrInfo)
		rc = this.getDeptFldrInfoListByAuth(tm, hsUserID, aAuthSet, nApplID, aDeptFldrs);
		// Works like the newer getDeptFldrSetByAuth, but fills aDeptFldrs directly and returns the
		// first lookup failure instead of skipping it.
		if(rc == 0) {
			FldrFindDAOIF ffdao  = DAOFactory.getDAOFactory().getFldrFindDAO();
			int mySID = ConnectionSourceRepository.getLocalServerId();

			// The folder year comes from fldryear rather than the "9999" used by
			// getDeptListByAuth.
			for(int i = 0; i < aDeptFldrs.size(); i++) {
				DeptFldrInfo dfi = (DeptFldrInfo)aDeptFldrs.get(i);
				if(mySID == dfi.nSID) { //로컬 시스템.
					//로컬 시스템에서 폴더 핸들을 구함.					
					rc = ffdao.getSysFldrID(null, dfi.hsDeptID, nApplID, String.valueOf(fldryear), dfi.hsFldrID, tm);
					if(rc != 0) {
						logger.error("[FLDR] (getDeptFldrSetByAuth) getSysFldrID Fail ");
						return rc;
					}
				} else { //타 시스템
					//타 시스템의 폴더 핸들을 구함.
					FldrMsgStub stub = new FldrMsgStub();
					stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dfi.nSID, true));
					com.hs.frmwk.hnet.ReturnCode objRc = new com.hs.frmwk.hnet.ReturnCode();
					objRc.init(false);
					stub.getSysFldrID((byte) 50, dfi.hsDeptID, nApplID, new StringBuffer(String.valueOf(fldryear)), objRc, dfi.hsFldrID);
					if((rc = objRc.getValue()) != 0) {
						logger.error("[FLDR](getDeptFldrSetByAuth) stub.getSysFldrID Fail ");
						return rc;
					}
				}
			}
			return rc;
		} else {			
			logger.error("[DeptFldrsSelector.getDeptFldrSetByAuth] fail to 'getDeptFldrInfoListByAuth()'");
			return rc;
		}
	}
	
	/**
	 * Builds the variable UNION query with generateQueryParam and then reads rows exactly as the
	 * two-authority variant does.
	 */
	protected int getDeptFldrInfoListByAuth(TManagerIF tm, HS_ID hsUserID, String[] aAuthSet, int nApplID, List aDeptFldrs) {
		
		int rc = 0;
		StringBuffer sbSql = new StringBuffer();
		ArrayList	aParam	 = new ArrayList();
		
		// sbSql and aParam are filled together, so each ? in the text lines up with the aParam
		// entry at the same position.
		generateQueryParam(tm, sbSql, aParam, hsUserID, aAuthSet, nApplID);
	    
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		try {
			
			pstmt = tm.getPreparedStatement(sbSql.toString());
			
			if(null == pstmt)
				return 4002;
			
			// Binds aParam in list order to the placeholders.
			DAOUtil.set(pstmt, aParam);
						
			// 처리한 부서ID를 담아놓는다.
			HS_ID hsBackupDeptID = new HS_ID();
			rs = pstmt.executeQuery();
			DeptFldrInfo dfi = null;
			
			while(rs.next()){
				dfi = new DeptFldrInfo();
				
				dfi.hsDeptID.ulSupID = 65537;
				dfi.hsDeptID.ulID    = Integer.parseInt(DAOUtil.getString(rs, 1));
				dfi.szDeptName       = DAOUtil.getString(rs, 2);
				dfi.nSID		     = DAOUtil.getInt(rs, 3);
				
				// Adjacent duplicates are collapsed here as well. A department reached both
				// directly and through delegation shows up twice in a UNION only if its name or
				// server differ, and the sort puts those rows next to each other.
				if(!hsBackupDeptID.equals(dfi.hsDeptID)){
					aDeptFldrs.add(dfi);
				}
				hsBackupDeptID.set(dfi.hsDeptID);
			}
			
		} catch (java.sql.SQLException se) {
			logger.error("[getDeptFldrInfoListByAuth] SQLException : "+se.getMessage(), se);
			rc = 20000 + se.getErrorCode();
		} catch (Exception e) {
			logger.error("[getDeptFldrInfoListByAuth] Unknown Exception : "+e.getMessage(), e);
			rc = 3000;
		} finally {
	    	// The SQL and its parameters are dumped even on success, before the resources are
	    	// closed.
	    	DAOUtil.dumpSQL(logger, "[DeptFldrInfoList]", sbSql.toString(), aParam);
	    	tm.closeConnection(rs, pstmt);
		}

		return rc;
	}
	
	/**
	 * Every fragment appended here holds exactly one ?, and exactly one parameter is added right
	 * after it. For "A,B,C" the order is: user's own A, optional parent department, user's own B,
	 * then delegated A or B through C. Each value is bound to the user ID, except the parent
	 * entry, which is bound to the parent's ID.
	 */
	protected void generateQueryParam(TManagerIF tm, StringBuffer sbSql, ArrayList aParam, 
			HS_ID hsUserID, String[] aAuthSet, int nApplID) {
		
		// 본인 권한 기관
		sbSql.append(MessageFormat.format(FORMAT_DEPTLIST_BY_DEPTAUTH_MYSELF, escapeSqlLiteral(aAuthSet[0])));
		// Binds the user ID for the direct-authority fragment that is always present.
		aParam.add(hsUserID.toOrgString());
		
		// 접수증인쇄 설정 시 상위 기관도 대상에 포함
		if ( nApplID == 5010 && InitProperty.getProfileBool("Sanction", "enablereceiptdoc", false) ) {
			// Runs only for application 5010 with the Sanction/enablereceiptdoc profile flag set.
			// The parent department is found by flag 8 and added without any authority check.
			HS_ID deptId = new HS_ID();
			OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();			
			// The return value is not checked, so deptId stays as constructed if the lookup finds
			// nothing.
			orgDao.getParentIDByFlag(tm, 8, hsUserID, deptId);

			// Selects the same three columns as the other fragments, which UNION requires.
			sbSql.append(" UNION SELECT b.dept_id dept_id, b.dept_name dept_name, b.sv_id sv_id FROM dept_global b WHERE b.dept_id = ? ");
			aParam.add(deptId.toOrgString());
		} 
		// end 접수증인쇄
		
		if(aAuthSet.length == 2){
			// 위임받은 기관
			sbSql.append(" UNION ");				
			// With two codes, the result adds departments where users named in the user's
			// second-authority rows hold the first authority.
			sbSql.append(MessageFormat.format(FORMAT_DEPTLIST_BY_DEPTHAUTH_DELEGATED, escapeSqlLiteral(aAuthSet[0]), escapeSqlLiteral(aAuthSet[1])));
			aParam.add(hsUserID.toOrgString());				
		}else if(aAuthSet.length == 3){
			// 두번째 권한의 본인 기관
			sbSql.append(" UNION ");				
			// With three codes, the user's own departments under the second authority are added
			// too.
			sbSql.append(MessageFormat.format(FORMAT_DEPTLIST_BY_DEPTAUTH_MYSELF, escapeSqlLiteral(aAuthSet[1])));
			aParam.add(hsUserID.toOrgString());			
			// 세번째 권한으로 위임받은 기관
			sbSql.append(" UNION ");			
			// Delegation is found through the third code, and the delegated departments may hold
			// either the first or the second authority.
			sbSql.append(MessageFormat.format(FORMAT_DEPTLIST_BY_DEPTHAUTH_DELEGATED2, escapeSqlLiteral(aAuthSet[0]), escapeSqlLiteral(aAuthSet[1]), escapeSqlLiteral(aAuthSet[2])));				
			aParam.add(hsUserID.toOrgString());				
		}
		// The single trailing ORDER BY sorts the whole UNION, not only the last branch.
		sbSql.append(DEPTLIST_ORDERBY);
	}
	
	// 따옴표로 감싼 SQL 문자열 값에 들어갈 작은따옴표를 이스케이프
	private static String escapeSqlLiteral(String value) {
		// Doubles each single quote, so a value like O'K becomes O''K inside the quoted literal;
		// null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 권한 또는 기관ID에 해당하는 기관들의 시스템 폴더를 구한다.
	 * @param hsID
	 * @param authset
	 * @param nApplID
	 * @param fldryear
	 * @param aDeptFldrs
	 * @return
	 */
	public int getDeptFldrSetByAuth(HS_ID hsID, String authset, int nApplID, int fldryear, List aDeptFldrs) {
		// Resolves folders for a user's authorised departments, or for one department when hsID is
		// not a user ID. Only entries whose folder lookup succeeds are copied into aDeptFldrs, and
		// the method returns 0 even after errors, so callers can only tell success by what the
		// list contains.
		int rc = 0;
		if(logger.isDebugEnabled()){ 
			logger.debug("[DeptFldrsSelector.getDeptFldrSetByAuth] parameters");
			logger.debug("1) hsID 		[" + hsID + "]");
			logger.debug("2) Authset 	[" + authset + "]");
			logger.debug("3) nApplID 	[" + nApplID + "]");
			logger.debug("4) FldrYear	[" + fldryear + "]");
		}
		
		String[] aAuthSet = StringUtils.split(authset, ",");
		logger.debug("[aAuthSet.length][" + aAuthSet.length + "]");
		// The same one-to-three code limit as the older method.
		if(aAuthSet.length > 3 || aAuthSet.length == 0){
			return 3000;
		}
		
		// Rows collect in a temporary list, so failed lookups never reach the caller's list.
		ArrayList	aTmpDeptFldrs   = new ArrayList();
		// A user ID goes through the authority UNION; any other ID is treated as a department ID
		// and gives at most one entry.
		if(hsID.isUserID()){
			// Get DeptID(ARRAY LIST : DeptFldrInfo)
			rc = this.getDeptFldrInfoListByAuth(tm, hsID, aAuthSet, nApplID, aTmpDeptFldrs);
		}else{
			// DeptID를 이용한 DB 검색
			rc = this.getDeptFldrInfoByDeptID(tm, hsID, aTmpDeptFldrs);
		}
		// On a nonzero rc the temporary list is dropped and aDeptFldrs is left as it was.
		if(rc == 0) {
			FldrFindDAOIF ffdao  = DAOFactory.getDAOFactory().getFldrFindDAO();
			// The size is read once; the loop only reads the temporary list and never changes it.
			int nCntDeptFldrs= aTmpDeptFldrs.size();
			if(nCntDeptFldrs > 0){
				int mySID = ConnectionSourceRepository.getLocalServerId();

				for(int i = 0; i < nCntDeptFldrs; i++) {
					DeptFldrInfo dfi = (DeptFldrInfo)aTmpDeptFldrs.get(i);
					if(mySID == dfi.nSID) { //로컬 시스템.
						//로컬 시스템에서 폴더 핸들을 구함.					
						rc = ffdao.getSysFldrID(null, dfi.hsDeptID, nApplID, String.valueOf(fldryear), dfi.hsFldrID, tm);
						if(rc != 0) {
							logger.error("** [FLDR] (getDeptFldrSetByAuth) getSysFldrID Fail : DeptID["+dfi.hsDeptID.toString()+"], ApplID["+nApplID+"], Year["+ fldryear +"]");
							// A failed department is logged and skipped, and the loop goes on to
							// the next one.
							continue;
						}else{
							aDeptFldrs.add(dfi);
						}
					} else { //타 시스템
						//타 시스템의 폴더 핸들을 구함.
						FldrMsgStub stub = new FldrMsgStub();
						stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dfi.nSID, true));
						com.hs.frmwk.hnet.ReturnCode objRc = new com.hs.frmwk.hnet.ReturnCode();
						objRc.init(false);
						stub.getSysFldrID((byte) 50, dfi.hsDeptID, nApplID, new StringBuffer(String.valueOf(fldryear)), objRc, dfi.hsFldrID);
						if((rc = objRc.getValue()) != 0) {
							logger.error("** [FLDR](getDeptFldrSetByAuth) stub.getSysFldrID Fail : DeptID["+dfi.hsDeptID.toString()+"], ApplID["+nApplID+"], Year["+ fldryear +"]");
							continue;
						}else{
							aDeptFldrs.add(dfi);
						}
					}
				}
			}
		} else {			
			logger.error("[DeptFldrsSelector.getDeptFldrSetByAuth] fail to 'getDeptFldrInfoListByAuth()'");
		}
		aAuthSet = null;
		aTmpDeptFldrs   = null;
		// Whatever rc holds, 0 is returned.
		return 0;
	}
	
	/**
	 * Reads the department's name and server ID through getDept, using the instance's tm rather
	 * than managerIF.
	 */
	private int getDeptFldrInfoByDeptID(TManagerIF managerIF, HS_ID hsDeptID, ArrayList tmpDeptFldrs) {
		Dept deptInfo = new Dept();
		// 기관번호를 이용한 기관정보 구함.
		int rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, deptInfo);
		
		// The ID is rebuilt with the same fixed ulSupID used for rows read from the database, so
		// local and remote lookups see a uniform ID.
		DeptFldrInfo dfi = new DeptFldrInfo();
		dfi.hsDeptID.ulSupID = 65537;
		dfi.hsDeptID.ulID    = hsDeptID.ulID;
		dfi.szDeptName       = deptInfo.szNodeName;
		dfi.nSID		     = deptInfo.ulServerID;
		
		// The entry is added whatever getDept returned. Only the returned rc makes
		// getDeptFldrSetByAuth skip the folder lookups.
		tmpDeptFldrs.add(dfi);
		return rc;
	}
}
