package com.hs.gw.appr.dao;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;

public class AnsiApprFindDAO  implements ApprFindDAOIF,TableAttr, PageConst, MessageConst, FldrConst, ApprConst {

	public int getParticipantInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aParticipantInfo)
	{
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineType Start hsApprID="+hsApprID +", cLineType=" + cLineType);
        }
		
		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
				pstmt = tm.prepareStatement(SQL_GET_PARTICIPANTALL_BY_ID);
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);
							  
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
            logger.error("Participant table open error rc =" + rc);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineType End hsApprID ="+hsApprID + " rc =" + rc);
        }
				
		return rc;
	}

	// 결재상태가 2 또는 4 일 때만 결재상태를 조건으로 조회한다.
	public int getParticipantPublicInfoByApprovalStatus(TManagerIF tm, HS_ID hsApprID, int ulApprovalStatus, byte cLineType, ArrayList aParticipantInfo)
	{
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantPublicInfoByApprovalStatus Start hsApprID="+hsApprID +", cLineType=" + cLineType + ", ApprovalStatus="+ulApprovalStatus);
        }
		
		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
                if (  ulApprovalStatus == 2 ||
      			      ulApprovalStatus == 4 ) 
                {   
                 	pstmt = tm.prepareStatement(SQL_GET_PARTICIPANT_BY_ID_STATUS);               				
                } else 
                {
                	pstmt = tm.prepareStatement(SQL_GET_PARTICIPANTALL_BY_ID);
                }
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
                if (  ulApprovalStatus == 2 || 
            		  ulApprovalStatus == 4 ) 
                {
				    pstmt.setInt(3, ulApprovalStatus);
                } 

				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);
							  
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
            logger.error("Participant table open error rc =" + rc);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantPublicInfoByApprovalStatus End hsApprID ="+hsApprID + " rc =" + rc);
        }
				
		return rc;
	}
	
	public int getParticipantInfoByLineType(
			TManagerIF tm, 
			HS_ID hsApprID, 
			byte[] lstLineType, 
			ArrayList aParticipantInfo) 
	{
		if(null == lstLineType || 
		   null == aParticipantInfo) {
			return 3000;
		}
		
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList aParam = new ArrayList();

		if (logger.isDebugEnabled()) {
			logger.debug("[getParticipantInfoByLineType] Start hsApprID="+hsApprID.toString());
		}
		
		pstmt = tm.getPreparedStatement(
				MessageFormat.format(
						SQL_GET_PARTICIPANTALL_BY_ID_LINETYPE, 
						new Object[] {DAOUtil.getInParamSQLString(lstLineType.length)}));		
		
		if(null == pstmt) {
			logger.error("[getParticipantInfoByLineType] Fail to get PreparedStatement");
			return 3000;
		}
		
		try
		{		
			aParam.add(hsApprID.toString());
			for(int i = 0 ; i < lstLineType.length ; i++) {
				aParam.add((new Character((char)lstLineType[i])).toString());				
			}
			
			DAOUtil.set(pstmt, aParam);
			rs = pstmt.executeQuery();
			if(rs.next()) { 
				rc = fetchParticipantInfo(rs, aParticipantInfo);
			}
		}
		catch(SQLException sqle)
		{
			logger.error("[getParticipantInfoByLineType] DB Processing error", sqle);
			rc = 20000 + sqle.getErrorCode();
		} 
		catch(Exception ex) 
		{
			logger.error("[getParticipantInfoByLineType] Exception", ex);
			rc = 3000;
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) {
            logger.debug("[getParticipantInfoByLineType] End hsApprID ="+hsApprID.toString() + ",rc =" + rc);
        }
		
		return rc;
	}

    /** 
     *   hsUserID가 Participant List에 있는지 Check한다. 
     */ 
    public boolean isExistUserInParticipantList(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, int type)
	{
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean isExist = true;

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] isExistUserInParticipantList Start hsApprID=" + hsApprID + ", hsUserID="+hsUserID);
        }

        // connection return code
        if (tm.openConnection() == 0) {
        try {
                pstmt = tm.prepareStatement( SQL_IS_ENROLLEE);

                pstmt.setString( 1, hsUserID.toString());
                pstmt.setString( 2, hsApprID.toString());

				rs = pstmt.executeQuery();

                if (rs.next()) {
                    if (rs.getInt("cnt") == 0 ){
                    	isExist = false;        		
                	}
				}
            }
            catch ( SQLException e ) {
                logger.error( "[AnsiApprFindDAO.isExistUserInParticipantList] DB Processing error", e );
                isExist = false;
            }
            finally {
                tm.closeConnection( rs, pstmt );
            }
        }
        else {
            logger.error( "[AnsiApprFindDAO.isExistUserInParticipantList] Participant table open error" );
            isExist = false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] isExistUserInParticipantList End");
        }

        return isExist;
	}
	
    /**
	 *
	 * 특정 사용자의 결재자 정보를 가져온다.
	 */
	public int getParticipantInfoByUser(TManagerIF tm, String singerSeq, HS_ID hsApprID, HS_ID hsUserID, byte cLineType, ArrayList aParticipantInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;			

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] getParticipantInfoByUser Start hsApprID="+hsApprID +", hsUserID=" + hsUserID);
        }

        // connection return code
        rc = tm.openConnection();
       
        if(rc == 0){
			//Open succeeded, so make query
			try{
				Object argu[] = {singerSeq};
				logger.info(MessageFormat.format(SQL_GET_PARTICIPANTALL_BY_USER_SECURE, argu));							
				pstmt = tm.prepareStatement(MessageFormat.format(SQL_GET_PARTICIPANTALL_BY_USER_SECURE, argu));

				pstmt.setString(1, hsUserID.toString());
				pstmt.setString(2, hsApprID.toString());
				pstmt.setString(3, (new Character((char)cLineType)).toString());
								
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next())
					rc = fetchParticipantInfo(rs, aParticipantInfo);
			}catch(SQLException e){
				logger.error("[AnsiApprFindDAO] DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}finally{
				tm.closeConnection(rs, pstmt);
			}
		}else{
            logger.error("[AnsiApprFindDAO] Participant table open error rc =" + rc);
		}
        
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] getParticipantInfoByUser End rc =" + rc);
        }
        
		return rc;
	}
	
	public int getParticipantInfo(TManagerIF tm, HS_ID hsApprID, short uwSeq, byte lineType, ArrayList aParticipantInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfo Start hsApprID ="+hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				pstmt = tm.prepareStatement(SQL_GET_PARTICIPANT_BY_FLOW);
				pstmt.setString(1, hsApprID.toString());
				pstmt.setShort(2, uwSeq);
				pstmt.setShort(3, (short)(lineType-'0'));
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);				  
			}else{
	            logger.error("Participant table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfo End hsApprID ="+hsApprID);
        }
				
		return rc;
	}	
	
	public int getParticipantInfoByLineSeq(TManagerIF tm, HS_ID hsApprID, short nFlowIndex, byte cLineType, ArrayList aParticipantInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineSeq Start hsApprID =" + hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				// 해당 결재선에서 LINESEQ 가 nFlowIndex 이상인 결재자들을 조회한다.
				pstmt = tm.prepareStatement("SELECT  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR FROM PARTICIPANT p WHERE p.APPRID = ? and p.LINETYPE = ? and p.SEQ in (SELECT SEQ FROM FLOW   WHERE APPRID = ? and LINETYPE = ? and LINESEQ >= ?)");
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				pstmt.setString(3, hsApprID.toString());
				pstmt.setString(4, (new Character((char)cLineType)).toString());
				pstmt.setShort(5, nFlowIndex);	//LineSeq를 기준으로 검색해야 한다
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);				  
			}else{
	            logger.error("Participant table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineSeq End hsApprID =" + hsApprID);
        }
				
		return rc;
	}	
	
	public int getMaxDetachedDocNo(
				TManagerIF tm, 
				String szRegNo, 
				HDDate tDate, 
				ShortHolder uwDetachedDocNo, 
				HS_ID hsOwnerID, 
				int uwYear) 
	{	
		int rc = 0;
		short result = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
							.append("[AnsiApprFindDAO.getMaxDetachedDocNo] START, ")
							.append("szRegNo = ")
							.append(szRegNo)
							.append(", tDate = ")
							.append(tDate.toString())
							.append(", hsOwnerID = ")
							.append(hsOwnerID)
							.append(", uwYear = ")
							.append(uwYear).toString());
		}
		
		try{ 
			// open the connection with TManager
			rc = tm.openConnection();
			if (0 == rc) {
				
				pstmt = tm.prepareStatement(sqlGetMaxDETACHEDDOCNO.toString());
				
				pstmt.setString(1,hsOwnerID.toString());
				pstmt.setInt(2, 8010);
				pstmt.setInt(3, uwYear);
				pstmt.setString(4, szRegNo );
				
				if (logger.isDebugEnabled()) {
					logger.debug("[AnsiApprFindDAO.getMaxDetachedDocNo]");
					logger.debug(new StringBuffer().append("[QUERY] ").append(sqlGetMaxDETACHEDDOCNO.toString()).toString());
					logger.debug(new StringBuffer()
									.append("[PARAM] ")
									.append(hsOwnerID.toString())
									.append(" ")
									.append(8010)
									.append(" ")
									.append(uwYear)
									.append(" ")
									.append(szRegNo).toString());
				}
				
				rs = pstmt.executeQuery();

				if (rs.next()) {
					result = DAOUtil.getShort(rs, 1); 
					result++;
					uwDetachedDocNo.setValue(result);
				}
				else {
					uwDetachedDocNo.setValue(result);
				}

				
			} else {
				EL.DisplayErrorCode(rc, "tm.openConnection() failed.", "[AnsiApprFindDAO.getMaxDetachedDocNo]");
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, new StringBuffer()
								.append("SQLException occurred. szRegNo = ")
								.append(szRegNo)
								.append(", tDate = ")
								.append(tDate.toString())
								.append(", hsOwnerID = ")
								.append(hsOwnerID)
								.append(", uwYear = ")
								.append(uwYear).toString()
							, "[AnsiApprFindDAO.getMaxDetachedDocNo]", e);	 
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
							.append("[AnsiApprFindDAO.getMaxDetachedDocNo] END, ")
							.append("szRegNo = ").append(szRegNo)
							.append(", DetachedDocNo=").append(uwDetachedDocNo.getValue())
							.append(" rc =").append(rc).toString());
		}
		
		return rc;
	}
	
	public int getApprHistoryByApprID(TManagerIF tm, HS_ID hsApprID, ArrayList aApprHistoryInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getApprHistoryByApprID Start hsApprID =" + hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				pstmt = tm.prepareStatement(sqlGetApprHistoryByApprID.toString());
				pstmt.setString(1, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()){
					fechApprHistoryInfo(rs, aApprHistoryInfo);
					rc = 0;
				}else{
					rc = 3202;
				}
			}else{
	            logger.error("ApprHistory table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getApprHistoryByApprID End hsApprID =" + hsApprID);
        }
				
		return rc;
	}
	
	/**  
	 *   apprInfo 에서 bit 가 설정된 필드만 APPROVAL 테이블에서 조회하는 쿼리를 만든다.
	 *  
	 *   @param sbQuery : 쿼리문장
	 *   @param apprInfo : 요청되는 필드들에 대한 bit정보
	 */
	private void getSelectApprovalQueryByApprInfo(StringBuffer sbQuery, ApprInfo apprInfo){
		
		sbQuery.append("SELECT ");
        for ( int i = 0; i < 82; i++)
        {
            if ( apprInfo.bs.get(i) ) 
            {
                sbQuery.append( TableAttr.tableAttr[0][i][0] );
                sbQuery.append(",");
            }
        }
        sbQuery.deleteCharAt( sbQuery.length()-1 );
        sbQuery.append(" FROM APPROVAL WHERE APPRID = ?");
	}
}
