package com.hs.gw.appr.dao;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {

    static String SQL_COMPLETED_DEPT_AGREE_APPRID =
            "select APPRID from APPROVAL where ORGAPPRID =? and APPROVALTYPE = ?";

    public boolean isDocumentAuthByID(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, HS_ID hsDeptID) {
        int rc = 0;
        boolean isExist = false;
        ApprovalInfo ai = new ApprovalInfo();
        ai.bs.set(9);

        // 기안문 공개여부값으로 먼저 체크 후..
        DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);

        // A publication value of 49 returns true at once, without opening a connection or reading
        // DOCAUTH.
        if (ai.cPublication == 49) {
            return true;
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("isDocumentAuthByID Start hsApprID=" + hsApprID + ", hsUserID=" + hsUserID + ", hsDeptID="
                    + hsDeptID);
        }

        // The connection is opened only after the publication check. If opening fails, the method
        // returns false, the same as when no DOCAUTH row matches.
        rc = tm.openConnection();

        if (rc == 0) {
            try {
                pstmt = tm.prepareStatement(SQL_GET_DOCAUTH_BODYVIEW_BY_ID);
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, hsUserID.toString());
                pstmt.setString(3, hsDeptID.toString());

                rs = pstmt.executeQuery();

                if (rs.next()) {
                    isExist = true;
                } else {
                    isExist = false;
                }
            } catch (SQLException e) {
                logger.error("DB Processing error", e);
                rc = 20000 + e.getErrorCode();
            } finally {
                tm.closeConnection(rs, pstmt);
            }
        } else {
            logger.error("DocAuth table open error rc =" + rc);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("isDocumentAuthByID End hsApprID =" + hsApprID + " rc =" + rc);
        }

        return isExist;
    }

    /**
     * The caller must already have moved rs onto its first row. The do-while reads the current row
     * before calling next(), so an unadvanced cursor would fail on the first read. Rows are
     * appended, and the list is never cleared.
     */
    private int fetchDocumentAuthInfo(ResultSet rs, ArrayList aDocumentAuthList) {
        int rc = 0;

        try {
            do {
                DocAuthInfo da = new DocAuthInfo();

                // Column indexes 1 to 9 must follow the select list of
                // SQL_GET_DOCUMENTAUHT_BY_APPRID. Reordering either one silently shifts the
                // fields.
                da.hsApprID = DAOUtil.getHS_ID(rs, 1, da.hsApprID);
                da.hsOwnerID = DAOUtil.getHS_ID(rs, 2);
                da.szOwnerName = DAOUtil.getString(rs, 3);

                da.cOwnerType = DAOUtil.getByte(rs, 4);
                da.cAuthMng = DAOUtil.getByte(rs, 5);
                da.cListView = DAOUtil.getByte(rs, 6);
                da.cBodyView = DAOUtil.getByte(rs, 7);
                da.cBodyModify = DAOUtil.getByte(rs, 8);
                da.cBodyDelete = DAOUtil.getByte(rs, 9);

                // On an SQLException partway through, rows read before it stay in the list and rc
                // is nonzero.
                aDocumentAuthList.add(da);
            } while (rs.next());
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot fetch documentauth info!", e);
        }

        return rc;
    }

    public int getDocumentAuthInfoByApprID(TManagerIF tm, HS_ID hsApprID, ArrayList aDocumentAuthList){
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList aParam = new ArrayList();

        if (logger.isDebugEnabled()){
            logger.debug("[getDocumentAuthInfoByApprID] Start hsApprID=" + hsApprID.toString());
        }

        pstmt = tm.getPreparedStatement(SQL_GET_DOCUMENTAUHT_BY_APPRID);

        try{
            aParam.add(hsApprID.toString());
            DAOUtil.set(pstmt, aParam);      
            rs = pstmt.executeQuery();
            // This next() both skips the empty case and places the cursor for
            // fetchDocumentAuthInfo. With no rows, rc stays 0 and the list is unchanged.
            if (rs.next()){
                rc = fetchDocumentAuthInfo(rs, aDocumentAuthList);
            }
        }catch (SQLException sqle) {
            logger.error("[getDocumentAuthInfoByApprID] DB Processing error", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception ex) {
            logger.error("[getDocumentAuthInfoByApprID] Exception", ex);
            // Any non-SQL failure, including a statement that could not be obtained, maps to 3000.
            rc = 3000;
        }finally {
            tm.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled()) {
          logger.debug(
            "[getDocumentAuthInfoByApprID] End hsApprID =" +
            hsApprID.toString() + ",rc =" + rc);
        }
        return rc;
    } //getDocumentAuthInfoByApprID
    
    /**
     * This returns only the joined names. Any error code is logged and dropped, so a failure looks
     * like an empty or partial string.
     */
    public String getDocumentAuthInfoNameStringByApprID(TManagerIF tm, HS_ID hsApprID){
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList aParam = new ArrayList();
        String DocAuthName = "";
        ArrayList aDocumentAuthList = new ArrayList();

        if (logger.isDebugEnabled()){
            logger.debug("[getDocumentAuthInfoNameStringByApprID] Start hsApprID=" + hsApprID.toString());
        }

        pstmt = tm.getPreparedStatement(SQL_GET_DOCUMENTAUHT_BY_APPRID);

        try{
            aParam.add(hsApprID.toString());
            DAOUtil.set(pstmt, aParam);      
            rs = pstmt.executeQuery();
            if (rs.next()){
                rc = fetchDocumentAuthInfo(rs, aDocumentAuthList);
            }
        }catch (SQLException sqle) {
            logger.error("[getDocumentAuthInfoNameStringByApprID] DB Processing error", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception ex) {
            logger.error("[getDocumentAuthInfoNameStringByApprID] Exception", ex);
            rc = 3000;
        }finally {
            tm.closeConnection(rs, pstmt);
        }
        int aSize = aDocumentAuthList.size();
        DocAuthInfo docAuthInfo = new DocAuthInfo();
        // Each name ends with ";", and owner type 50 gets a "$" prefix. For example, owners A
        // (type 50) and B give "$A;B;". No rows give "".
        for (int i=0;i<aSize;i++){
           docAuthInfo = (DocAuthInfo)aDocumentAuthList.get(i);
           
           // 전사 권한은 이름 앞에 "$" 를 붙임
           if (docAuthInfo.cOwnerType == 50) {    
               DocAuthName += "$";
           }   
           DocAuthName += docAuthInfo.szOwnerName + ";";
        }
         // end_for

        
        if (logger.isDebugEnabled()) {
          logger.debug(
            "[getDocumentAuthInfoNameStringByApprID] End hsApprID =" +
            hsApprID.toString() + " DocAuthname=" + DocAuthName + ",rc =" + rc);
        }
        return DocAuthName;
    } // getDocumentAuthInfoNameStringByApprID
    
    /**
     * @param tm        : TManagerIF (in)
     *        aHsApprID : ArrayList (in)
     *        results   : ArrayList (out)
     * @return            int 0: 성공.
     *                        0 이외: 실패.
     */
    public int getPublication (TManagerIF tm, ArrayList aHsApprID, ArrayList results)
    {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO.getPublication] START, aHsApprID.size() = " + aHsApprID.size());
        }
        
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        
        try {
            String szSQL = MessageFormat.format("SELECT APPRID, PUBLICATION FROM APPROVAL WHERE APPRID IN ( {0} )", new Object[] {DAOUtil.getInParamSQLString(aHsApprID.size())} );
            pstmt = tm.getPreparedStatement(szSQL);
            if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getPublication] sql = " + szSQL); }
            if (pstmt != null) {
                HashMap    map = new HashMap();
                HS_ID    hsApprID = null;
                String    rs_pub = null;
                HS_ID    rs_apprid = null;
                //////////// SQL 에 넣을 IN-PARAMETER 값을 추가해 줌.    START ////////////
                for (int i = 0, iEnd = aHsApprID.size(); i < iEnd; i++) {
                    hsApprID = (HS_ID)aHsApprID.get(i); 
                    if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getPublication] param add = " + hsApprID.toString()); }
                    pstmt.setString(i + 1, hsApprID.toString());}
                //////////// SQL 에 넣을 IN-PARAMETER 값을 추가해 줌.    END    ////////////
                //////////// 쿼리수행 하고 결과값을 map 에 저장.        START ////////////
                rs = pstmt.executeQuery();
                // A HashMap is used so rows can come back in any order. If two rows share an
                // APPRID, the later one wins.
                while (rs.next()) {
                    rs_apprid = DAOUtil.getHS_ID(rs, 1);//apprid
                    // The byte is cast to a char and turned into a one-character string.
                    rs_pub = String.valueOf((char)DAOUtil.getByte(rs, 2));//publication
                    map.put(rs_apprid, rs_pub);//put map ! 
                }
                //////////// 쿼리수행 하고 결과값을 map 에 저장.        END    ////////////
                //////////// aHsApprID 순서대로 map 에서 결과값을 꺼내서 results 에 저장.     START ////////////
                for (int k = 0, kEnd = aHsApprID.size(); k < kEnd; k++) {
                    hsApprID = (HS_ID)aHsApprID.get(k);
                    // An ID with no matching row adds null. The lookup only works if the HS_ID
                    // read from the row is equal under equals/hashCode to the one the caller
                    // passed.
                    results.add((String)map.get(hsApprID));
                }
                //////////// aHsApprID 순서대로 map 에서 결과값을 꺼내서 results 에 저장.    END ////////////
                if (logger.isDebugEnabled() ) {
                    DAOUtil.dumpSQL(logger, "AnsiApprFindDAO.getPublication", szSQL, aHsApprID);
                    for (int j = 0, jEnd = results.size(); j < jEnd; j++) { logger.debug("[AnsiApprFindDAO.getPublication] RESULT[" + j + "] = " + (String)results.get(j)); }
                }
            }else{
                // 4002 means no statement was obtained, so no query ran and results is unchanged.
                rc = 4002;
                EL.DisplayErrorCode(rc, "tm.getPreparedStatement() is failed.", "[AnsiApprFindDAO.getPublication]");
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiApprFindDAO.getPublication]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {logger.debug("[AnsiApprFindDAO.getPublication] END, rc = " + rc);}
        return rc;
    }

	/**
	 * Despite the parameter name, the value is matched against APPRID. The date returned is from
	 * the row whose APPRID equals that row's ORGAPPRID.
	 */
	public HDDate getDraftDateByOrgApprID (TManagerIF tm, HS_ID hsOrgApprID) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByOrgApprID Start hsApprID =" + hsOrgApprID); }
		int rc = 0;
		HDDate tDraftDate = new HDDate();
		String query = "select draftdate from approval where apprid in (select orgapprid from approval where apprid = ? )";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			rc = tm.openConnection();
			if (rc == 0) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();
				if (rs.next()) {
					tDraftDate = DAOUtil.getHDDate(rs, 1);
				}	
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + query +" , " + tDraftDate.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByOrgApprID is End"); }
		// With no row, a failed connection or an SQLException, the result is a fresh HDDate rather
		// than null.
		return tDraftDate;
	}

	public HDDate getDraftDateByApprID (TManagerIF tm, HS_ID hsApprID) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByApprID Start hsApprID =" + hsApprID); }
		int rc = 0;
		HDDate tDraftDate = new HDDate();
		String query = "select draftdate from approval where apprid = ? ";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			rc = tm.openConnection();
			if (rc == 0) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();
				if (rs.next()) {
					tDraftDate = DAOUtil.getHDDate(rs, 1);
				}	
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + query +" , " + tDraftDate.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByApprID is End"); }
		// With no row, a failed connection or an SQLException, the result is a fresh HDDate rather
		// than null.
		return tDraftDate;
	}

	public int getCompletedDeptAgreeApprID (TManagerIF tm, HS_ID orgApprID, ArrayList ids) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getCompletedDeptAgreeApprID Start orgApprID =" + orgApprID); }
		int rc = 0;
		PreparedStatement pstmt = null;

		ResultSet rs = null;
		try {
			pstmt = tm.getPreparedStatement(SQL_COMPLETED_DEPT_AGREE_APPRID);
			if (null != pstmt) {
				pstmt.setString(1, orgApprID.toString());
				// Only rows whose APPROVALTYPE equals 4 are returned.
				pstmt.setInt(2, 4);
				rs = pstmt.executeQuery();
				while(rs.next()) {
					// Each ID is passed through HS_ID and stored as a String, not as an HS_ID.
					ids.add(new HS_ID(rs.getString(1)).toString());
				}
				// The size check counts entries the caller put in ids beforehand. A prefilled list
				// therefore never yields 3202, even when no row matches.
				if (ids.size()==0) { rc = 3202; }
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + SQL_COMPLETED_DEPT_AGREE_APPRID +" , " + orgApprID.toString());
		} catch (Exception e1) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + SQL_COMPLETED_DEPT_AGREE_APPRID +" , " + orgApprID.toString(), e1);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getCompletedDeptAgreeApprID is End"); }
		return rc;
	}

     /**
     * 사용자 삭제시 DocAuth Table 에 추가부여된 사용자/부서/직보 삭제
     * 
     * @param hsID : HS_ID
     * @return boolean true=성공, false=실패
     */
    public boolean deleteDocAuthByDeleteUser(HS_ID hsID) {
        int rc = 0;
        boolean flag = true;
        
        // An ID that fails the license check returns true, so the caller sees success although no
        // row is deleted.
        if (!checkDocAuthLicense(hsID)){
            return true;
        }
        
        if (logger.isDebugEnabled()){
            logger.debug( "[AnsiApprFindDAO]deleteDocAuthByDeleteUser() START : hsID=" + hsID);             
        }                
        // This method gets its own TManager and closes the connection itself, so it must not be
        // given a caller's connection.
        TManagerIF tm = TManagerFactory.getInstance();
        ArrayList  aParam = new ArrayList();
        
        rc = tm.openConnection();
        if (rc != 0){
            logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().openConnection() : rc ="+rc);
            return false;
        }
        
        try{            
            // 1. DOCAUTH Table 삭제
            aParam.add(hsID.toString());                        
            // The DELETE is only queued here. It runs in exeTransaction, and only when queuing
            // returned 0.
            rc = tm.addTransaction("DELETE FROM DOCAUTH WHERE OWNERID =?", aParam);
            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().exeTransaction() : rc ="+rc);
                    flag = false;
                }
            }  else  {
                logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().addTransaction : rc ="+rc);
                flag = false;
            }
                
        }catch (Exception e){
            rc = 3000;
            EL.DisplayErrorCode(rc, "SQL :DELETE FROM DOCAUTH WHERE OWNERID =?", "[AnsiApprFindDAO]deleteDocAuthByDeleteUser()", e);
        }finally{        
            // The connection is closed on every path after a successful open, including
            // exceptions.
            tm.closeConnection();
        }
        if (logger.isDebugEnabled()){
            logger.debug( "[AnsiApprFindDAO]deleteDocAuthByDeleteUser() END : rc =" + rc);             
        }            
        return flag;
    } // deleteDocAuthByDeleteUser
    
    /**
     * ESN3 사용여부 체크
     * @param hsID 
     * @return boolean  true=ESN3 사용, false=ESN3 미사용
     */    
    private boolean checkDocAuthLicense(HS_ID hsID){

        // Only user IDs are checked against the license. Any other kind of HS_ID always passes.
        if (hsID.isUserID()){
            String useESN3 = System.getProperty("jhoms.system.license.esn3");       
            if (logger.isDebugEnabled()){
                logger.debug("[AnsiApprFindDAO]checkDocAuthLicense : useESN3=" + useESN3);             
            }
            // The property must equal "lic" exactly. A missing property or any other value means
            // no license.
            if(!"lic".equals(useESN3)){
                logger.debug("[AnsiApprFindDAO]checkDocAuthLicense : useESN3 END, 라이센스가 없습니다. (3430)");     
                return false;
            }   
        }
        
        return true;
    }

    /**
     * szVarName 에 해당하는 결재문서에서 사용하는 Custom 변수를 DB 에서 추출함
     * 
     * @param tm 
     * @param hsApprID    
     * @param szVarName    변수명
     * @param apvi    ApprProcVariableInfo
     * @return          0: 성공.
     *                0 이외: 실패.
     */
    public int getApprProcVariableByVarName(TManagerIF tm, HS_ID hsApprID, String szVarName, ApprProcVariableInfo apvi) {
        // rc starts at 3000, so a thrown non-SQL failure that skips the assignments below still
        // reports failure. When opening fails, the open's own code is returned.
        int        rc        = 3000;
        StringBuffer sbQuery    = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getApprProcVariableByVarName]" + " START." + " hsApprID:" + hsApprID + ", szVarName:" + szVarName); }
        sbQuery.append("SELECT ");
        sbQuery.append("APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ? ");
        sbQuery.append("AND VARNAME = ? ");
        try {
            rc = tm.openConnection();
            if (rc == 0) {
                pstmt = tm.prepareStatement(sbQuery.toString());
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, szVarName);

                rs = pstmt.executeQuery();
                // Only the first matching row is fetched into apvi. 3202 means no row matched, and
                // apvi is left untouched.
                if (rs.next()) {
                    fetchApprProcVariableInfo(rs, apvi);
                    rc = 0;
                }else {
                    rc = 3202;
                }            
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "Cannot get ApprProcVariableInfo by id!", "[AnsiApprFindDAO.getApprProcVariableByVarName]", e);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "ApprProcVariable Table error", "[AnsiApprFindDAO.getApprProcVariableByVarName]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {logger.debug("[AnsiApprFindDAO.getApprProcVariableByVarName] END. rc:" + rc);}
        return rc;
    }
  
  
}
