package com.hs.gw.appr.dao;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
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
import java.util.ArrayList;
import java.util.List;

/**
 * ANSI-SQL lookups for approval documents, their participants and process variables. Each query
 * opens its own connection through tmIF and releases it in a finally block. Boolean and List
 * methods throw TaskFailException on SQL errors. Int methods instead return a code: 0 for success,
 * 3202 for no row, 3000 for other failures, or 20000 plus the driver's error code.
 */
public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst
{
    public boolean isWithDrawaledSendDoc( TManagerIF tmIF, List SendIDList )
    {
		int nItemCnt = SendIDList.size();
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select SENDID from SEND");
		sbQuery.append(" where RECDOCSTATUS = 20480");
		sbQuery.append(" and SENDID in (");
		// The placeholder count must equal nItemCnt, or the binding loop below will not match the
		// statement.
		sbQuery.append( getQuestionMarksAndComma(nItemCnt) );
		sbQuery.append(") ");

	    PreparedStatement state = null;
	    ResultSet result = null;

        try
        {
            tmIF.openConnection();

            state = tmIF.prepareStatement(sbQuery.toString());

            for(int i=0; i < nItemCnt; i++) {
                // JDBC parameters are 1-based, so element i binds to placeholder i+1. Every
                // element must be an HS_ID, or the cast throws ClassCastException.
                state.setString( i+1, ((HS_ID)SendIDList.get(i)).toString() );
            }

			result = state.executeQuery();

            // 수신했지만 문서가 회수된 상태인 것이 있는지
            if ( result.next() ) {
                return true;
            }
            else {
                return false;
            }

        }
        catch(SQLException e)
        {
            // Driver error codes are offset by 20000 (error 942 becomes 20942) so callers can tell
            // them from application codes.
            throw new TaskFailException(20000+e.getErrorCode(),e);
        }
        finally
        {
            // Runs after either return above as well, so the connection is released on every path.
            tmIF.closeConnection(result,state);
        }
	}

    public boolean isReceiptedSendDoc(TManagerIF tmIF, HNetMarshalArrayList arrSendIDList)
    {
        // Only a view change: the marshal list is queried as a plain List of HS_ID elements.
        return isReceiptedSendDoc(tmIF, (List)arrSendIDList);
    }


    public boolean isReceiptedSendDoc( TManagerIF tmIF, List SendIDList )
    {
        if ( logger.isDebugEnabled() )
            logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] START");

        int nItemCnt = SendIDList.size();
        StringBuffer sbQuery = new StringBuffer();

        sbQuery.append(" select SENDID from SEND");
        // A send counts as receipted when its status is 4 or 8. One matching row among the listed
        // IDs is enough for true.
        sbQuery.append(" where  RECDOCSTATUS in (4, 8)");
        sbQuery.append(" and SENDID in ("+ getQuestionMarksAndComma(nItemCnt) + ") ");

        PreparedStatement state = null;
        ResultSet result = null;

        if ( logger.isDebugEnabled() )
            logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] sql = "+ sbQuery.toString());

        try
        {
            tmIF.openConnection();

            state = tmIF.prepareStatement(sbQuery.toString());

            for(int i=0; i < nItemCnt; i++){
                state.setString( i+1 , ((HS_ID)SendIDList.get(i)).toString() );
            }
            result = state.executeQuery();

            if ( result.next() ) {
                if ( logger.isDebugEnabled() )
                    logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] END, return true");

                return true;
            }
            else {
                if ( logger.isDebugEnabled() )
                    logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] END, return false");

                return  false;
            }
        }
        catch(SQLException e)
        {
            throw new TaskFailException(20000+e.getErrorCode(),e);
        }
        finally
        {
            tmIF.closeConnection(result,state);
        }
    }

    public void setPublishStatusDone( TManagerIF tmIF, HS_ID apprId, HS_ID currentParticipantId )
    {
        // signdate is taken from the database clock, not the JVM's. Only rows of this signer with
        // approvaltype 6912 change.
        String query = "update participant set approvalstatus=?, signdate=sysdate where apprid=? and signerid=? and approvaltype=?";
        ArrayList params = new ArrayList();
        params.add( new Integer( 2 ));
        params.add( apprId.toString() );
        params.add( currentParticipantId.toString() );
        params.add( new Integer( 6912 ));
		// The update is queued on tmIF rather than executed here, so it commits or rolls back with
		// the caller's transaction. Parameter order must follow the ? order in the query.
		tmIF.addTransaction(true, query, params);
    }

	public List getMultiServerIds( TManagerIF tmIF, HS_ID apprId )
	{
		// group by returns each server once, however many participants it has. No participants
		// gives an empty list.
		String sql = "select serverid from participant where apprid=? group by serverid";
		PreparedStatement state = null;
		ResultSet result = null;
		ArrayList ids = new ArrayList();

		try	{
			tmIF.openConnection();
			state = tmIF.prepareStatement(sql);
			state.setString(1, apprId.toString());
			result = state.executeQuery();

			while( result.next() ) {
				// A NULL serverid is read by getInt as 0.
				ids.add(new Integer(result.getInt(1)));
			}
		}
		catch(SQLException e) {
            throw new TaskFailException(20000+e.getErrorCode(),e);
		}
		finally {
			tmIF.closeConnection(result, state);
		}

		if ( logger.isDebugEnabled() )
			logger.debug("[AnsiApprFindDAO] getMultiServerIds found ids : " + ids);

		return ids;
	}

    /**
     * hsApprID가 동일한 APPRPROCVARIABLE의 모든 ROW를 가져옴
     */
	public int getApprProcVariables(TManagerIF tmIF, HS_ID hsApprID, ArrayList infos)
	{
		int rc = 0;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuffer().append("[AnsiApprFindDAO.getApprProcVariables] Start hsApprID = ").append(hsApprID).toString());
        }

        sbQuery.append("SELECT APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ?");

        try
        {
            // A nonzero rc from openConnection skips the query and is returned unchanged.
            rc = tmIF.openConnection();

            if (rc == 0)
            {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                pstmt.setString(1, hsApprID.toString());

                rs = pstmt.executeQuery();

                ApprProcVariableInfo apvi = null;
                while(rs.next())
                {
                    apvi = new ApprProcVariableInfo();

                    // The fetch return code is ignored, so a row that fails to map is still added
                    // with whatever fields were set.
                    fetchApprProcVariableInfo(rs, apvi);

                    // Rows are appended to the caller's list, which is never cleared. Calling
                    // twice with the same list duplicates entries.
                    infos.add(apvi);
                }
            }
        }
        catch(SQLException e)
        {
			// Not rethrown. infos may already hold the rows read before the failure.
			rc = (20000 + e.getErrorCode());
			logger.error("[AnsiApprFindDAO.getApprProcVariables] Cannot get ApprProcVariableInfo by id!", e);
		}
		catch(Exception e)
		{
			logger.error("[AnsiApprFindDAO.getApprProcVariables] ApprProcVariable Table error" , e );
			rc = 3000;
		}
		finally
		{
			tmIF.closeConnection(rs, pstmt);
		}

        if ( logger.isDebugEnabled() ) {
            logger.debug("[AnsiApprFindDAO.getApprProcVariables] End rc= "+ rc );
        }

		return rc;
	}

	/**
	 * Always looks up the POLICY_NO variable. Only the first matching row is copied into apvi.
	 */
	public int getApprProcVariable(TManagerIF tmIF, HS_ID hsApprID, ApprProcVariableInfo apvi)
	{
		int rc = 3000;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprProcVariableByApprID Start hsApprID =" + hsApprID);
        }

        sbQuery.append("SELECT APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ? AND VARNAME = ? ");

        try {
            rc = tmIF.openConnection();

            if (rc == 0) {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[sbQuery] " + sbQuery.toString() );
                }
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, "POLICY_NO");
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[hsApprID] " + hsApprID );
                }
                rs = pstmt.executeQuery();

                if(rs.next()) {
                    fetchApprProcVariableInfo(rs, apvi);
                    rc = 0;
                }
                else{
                    // Not found is reported as 3202, separately from SQL failures.
                    rc = 3202;
                }
            }
        }
        catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Cannot get ApprProcVariableInfo by id!", e);
		}
		catch(Exception e) {
			logger.error("ApprProcVariable Table error" , e );
			rc = 3000;
		}
		finally {
			tmIF.closeConnection(rs, pstmt);
		}

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprProcVariableByApprID End hsApprID =" + hsApprID + " rc= "+ rc );
        }

        return rc;
	}

    public int getApprNoticePublicInfo(TManagerIF tmIF, HS_ID hsApprID, ApprNoticePublicInfo anpi)
    {
        int rc = 3000;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprNoticePublicInfo Start hsApprID =" + hsApprID);
        }

        sbQuery.append("SELECT APPRID, NPFLAG, NPNO, NPTITLE, NPETC ");
        sbQuery.append("FROM APPRNOTICEPUBLICINFO ");
        sbQuery.append("WHERE APPRID = ? ");

        try {
            rc = tmIF.openConnection();

            if (rc == 0) {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[sbQuery] " + sbQuery.toString() );
                    logger.debug("[hsApprID] " + hsApprID );
                }
                pstmt.setString(1, hsApprID.toString());
                rs = pstmt.executeQuery();

                if(rs.next()) {
                    fetchApprNoticePublicInfo(rs, anpi);
                    rc = 0;
                }
                else{
                    rc = 3202;
                }
            }
        }
        catch(SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get getApprNoticePublicInfo by id!", e);
        }
        catch(Exception e) {
            logger.error("getApprNoticePublicInfo Table error" , e );
            rc = 3000;
        }
        finally {
            tmIF.closeConnection(rs, pstmt);
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprNoticePublicInfo End hsApprID =" + hsApprID + " rc= "+ rc );
        }

        return rc;
    }

	public boolean isExistApprProcVariable(TManagerIF tmIF, HS_ID apprId, String variableName)
	{
        String query = "SELECT 1 FROM APPRPROCVARIABLE WHERE APPRID = ? AND VARNAME = ? ";

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            pstmt = tmIF.getPreparedStatement(query);
            pstmt.setString(1, apprId.toString());
            pstmt.setString(2, variableName);

            resultSet = pstmt.executeQuery();

           // Only existence is checked; the value itself is not read.
           return resultSet.next();

        }
        catch(SQLException sqlException) {
            throw new TaskFailException(20000+sqlException.getErrorCode(), sqlException);
        }
        catch(Exception e) {
            throw new TaskFailException(3000, e);
        }
        finally {
            tmIF.closeConnection(resultSet,pstmt);
            resultSet=null;
            pstmt=null;
        }
	}

    /**
     * Column positions must follow the SELECT order APPRID, VARNAME, VARVALUE. The ID is written
     * into the existing apvi.hsApprID object, which is passed in rather than assigned, so that
     * field must not be null.
     */
    private int fetchApprProcVariableInfo(ResultSet rs, ApprProcVariableInfo apvi)
    {
        if ( logger.isDebugEnabled() ) {
            logger.debug("fetchApprProcVariableInfo Start");
        }
        int rc = 3000;

        try
        {
            int iIndex = 1;
            DAOUtil.getHS_ID(rs, iIndex++ , apvi.hsApprID);
            apvi.szName = DAOUtil.getString(rs, iIndex++);
            apvi.szValue = DAOUtil.getString(rs, iIndex++);

            rc = 0;
        }
        catch(SQLException e)
        {
            logger.error(new StringBuffer().append("Cannot fetch fetchApprProcVariableInfo info!").append(e.getMessage()).toString());
            rc = 20000 + e.getErrorCode();
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("fetchApprProcVariableInfo End rc=").append(rc).toString());
        }

        return rc;
    }

    private int fetchApprNoticePublicInfo(ResultSet rs, ApprNoticePublicInfo anpi)
    {
        if ( logger.isDebugEnabled() ) {
            logger.debug("fetchApprNoticePublicInfo Start");
        }
        int rc = 3000;

        try
        {
            int iIndex = 1;
            // Column positions must follow the SELECT order APPRID, NPFLAG, NPNO, NPTITLE, NPETC.
            DAOUtil.getHS_ID(rs, iIndex++ , anpi.hsApprID);
            anpi.szNpFlag   = DAOUtil.getString(rs, iIndex++);
            anpi.szNpNo     = DAOUtil.getString(rs, iIndex++);
            anpi.szNpTitle  = DAOUtil.getString(rs, iIndex++);
            anpi.szNpEtc    = DAOUtil.getString(rs, iIndex++);

            rc = 0;
        }
        catch(SQLException e)
        {
            logger.error(new StringBuffer().append("Cannot fetch fetchApprNoticePublicInfo info!").append(e.getMessage()).toString());
            rc = 20000 + e.getErrorCode();
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("fetchApprProcVariableInfo End rc=").append(rc).toString());
        }

        return rc;
    }

    /**
     * 기안문서가 이미 수신처와  즉 등록류별이 ‘일반접수’로 정해져 있는지를 검색, 즉 기안문을 받을때 수신처와 등록류별이 정해져 있는지?
     */
    public boolean isRegClassGeneralReceiptAtDB(TManagerIF tmIF, HS_ID hsApprID)
    {
        int rc = 3000;
        String query = "select regclass from approval where apprid=?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("[AnsiApprFindDAO] isExistApproval Start hsApprID =" + hsApprID );
        }
        try {
            rc = tmIF.openConnection();
            if( rc == 0 ) {
                pstmt = tmIF.prepareStatement(query);
                pstmt.setString(1, hsApprID.toString());
                rs = pstmt.executeQuery();
                if( rs.next() ) {
                    // Read by column name, so the column order of the query does not matter here.
                    byte regClass = DAOUtil.getByte( rs, "regclass" );
                    return ( regClass == 50 ) ? true : false;     // 일반접수이면 true
                }
            }
        }
        catch(SQLException e) {
            // rc here is still the openConnection result, not the SQL error code. The exception is
            // logged and swallowed, so the method falls through to false.
            EL.DisplayErrorCode(rc, new StringBuffer().append(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]isRegClassGeneralReceiptAtDB");
        }
        finally {
            tmIF.closeConnection(rs, pstmt);
        }

        // false covers three cases: no approval row, a failed connection, and an SQL error.
        // Callers cannot tell these apart from a non-general registration class.
        return false;
    }

}
