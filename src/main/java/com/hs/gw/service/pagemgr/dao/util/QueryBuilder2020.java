/*
 * Builds the in-progress approval list by fetching approval rows and attaching to each the first
 * current participant of its approval line. fetchObjectList reads the page's result set and, on
 * the first row only, runs getParticipantInfoList. That method queries PARTICIPANT for the keys in
 * aKeyList and fills mPrtcpInfo, keyed by approval ID string. fetchObject then looks up each row's
 * approval ID in that map. If the map is null after a load error, rows are returned without
 * participant info.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ParticipantListObj;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 진행중 결재함
 * </pre>
 */
public class QueryBuilder2020 extends QueryBuilderApproval {

  static Logger logger = Logger.getLogger(QueryBuilder2020.class);

  /**
   * 결재 ID별 결재선 사용자의 정보를 담는 map.
   */
  public HashMap mPrtcpInfo = null;

  public int fetchObjectList(ResultSet rs) {

    int rc = 0;
    // This flag makes the participant query run once, and only when at least one row exists, so an
    // empty result issues no extra query.
    boolean bLoadPrtcpInfo = false;

    try {
      Object aRecord = null;
      while (rs.next()) {
          
        // 최초 페치시 결재선 정보를 로드한다.
        if (!bLoadPrtcpInfo) {
          getParticipantInfoList();
          bLoadPrtcpInfo = true;
        }
          
        aRecord = fetchObject(rs);
        if (aRecord == null) {
          logger.error("[PAGE : APPRING] (fetchObjectList) fetchListObj Fail ");
          // 3000 marks a row conversion failure. Rows already added stay in aObjList.
          rc = 3000;
          return rc;
        }
        listInfo.aObjList.add(aRecord);
      }
    } catch (SQLException e) {
      // SQL errors map to 20000 plus the vendor error code; for example, code 942 gives 20942.
      rc = 20000 + e.getErrorCode();
      logger.error(new StringBuffer().append("[PAGE : APPRING] (fetchObjectList) SQLException(").append(rc).append(")").toString());
    }
    
    return rc;
  }
  
  
  public Object fetchObject(ResultSet rs) {
    int rc = 0;
    ParticipantInfo prtcpi = null;

    ParticipantListObj ptObj = new ParticipantListObj();
    // 문서정보
    fieldIdx.setValue(0);
    rc = fetchAPPROVAL(rs, ptObj.approval, fieldIdx);
    if (rc == 0) {
      // 결재선 OWNER정보 setting
      if (null != mPrtcpInfo) {
        // Looks up by approval ID string, the same key getParticipantInfoList stores under.
        prtcpi = (ParticipantInfo) mPrtcpInfo.get(ptObj.approval.hsApprID.toString());
        if (null != prtcpi) ptObj.participantInfo = prtcpi;
      }

    }
    return ptObj;
  }
  
  
  /**
   * 결재선 사용자의 정보를 테이블에서 읽어온다.<br>
   */
  public void getParticipantInfoList() {

    int rc = 0;
    int nCntKeyList = aKeyList.size();

    TManagerIF tmgr = TManagerFactory.getInstance();

    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" SELECT ").append(PageQueryUnitSet.COLUMNS_PARTICIPANT).append(" ")
         .append("   FROM \t\tPARTICIPANT pt ")
         .append("  WHERE \t\tpt.APPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
         .append("\t  AND \t\tpt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(") ")
         .append(" ORDER BY \tpt.APPRID, pt.SIGNERSEQ ");


    PreparedStatement pstmt = null;
    ResultSet rs = null;

    pstmt = tmgr.getPreparedStatement(sbSql.toString());
    if (null == pstmt) {
      logger.error("[QUERYBUILDER : APPRING] (getParticipantInfoList) Fail to tm.getPreparedStatement()");
      return;
    }

    // 정보를 저장할 map을 초기화 한다.
    if (null == mPrtcpInfo) mPrtcpInfo = new HashMap();

    try {
      if(nCntKeyList > 0) DAOUtil.set(pstmt, aKeyList);

      rs = pstmt.executeQuery();
      
      // HS_ID(0,0) serves as the "no previous approval" marker, so the first row always starts a
      // new group.
      HS_ID hsOldApprID = new HS_ID(0,0);
      HS_ID hsCurApprID = new HS_ID(0,0);
      
      while (rs.next()) {
      	hsCurApprID = DAOUtil.getHS_ID(rs, 1, hsCurApprID);

      	// Only the first row of each approval is kept, which is the matching participant with the
      	// lowest SIGNERSEQ. Later rows of the same approval are skipped.
      	if(!hsOldApprID.equals(hsCurApprID)){
          ParticipantInfo prtcpi = new ParticipantInfo();
          fieldIdx.setValue(0);
          rc = fetchPARTICIPANT(rs, prtcpi, fieldIdx);
          if (rc == 0) {
          	mPrtcpInfo.put(prtcpi.hsApprID.toString(), prtcpi);
          	hsOldApprID.set(hsCurApprID);
          } else {
            // A failed row conversion stops loading, but the entries stored so far remain in the
            // map.
            return;
          }
      	}
      }
    } catch (SQLException sqle) {
      logger.error(new StringBuffer().append("[QUERYBUILDER : APPRING] (getParticipantInfoList) SQLException(").append(sqle.getErrorCode()).append(",")
                                     .append(sqle.getMessage()).append(")").toString());
      /* 오류 무시하고 return */
      mPrtcpInfo = null;
    } catch (Exception ex) {
      /* 오류 무시하고 return */
      mPrtcpInfo = null;
    } finally {
      DAOUtil.dumpSQL(logger, "[QUERYBUILDER : APPRING] getParticipantInfoList", sbSql.toString(), aKeyList);
      tmgr.closeConnection(rs, pstmt);
    }

  }

}
