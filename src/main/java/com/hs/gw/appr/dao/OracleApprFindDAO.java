/*
 * Oracle form of the approval lookup DAO that answers isExistPublic with one existence query on a
 * connection it opens itself. SQL errors become a TaskFailException carrying 20000 plus the error
 * code, and @SneakyThrows lets checked exceptions leave without a throws clause.
 */
package com.hs.gw.appr.dao;

import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public class OracleApprFindDAO extends AnsiApprFindDAO 
{
    @SneakyThrows
    public boolean isExistPublic(TManagerIF manager, HS_ID hsApprID)
	{	
		// Selecting from dual with exists yields at most one row, so next() alone gives the
		// answer.
		String sql = 
            "select 1 from dual where exists (select 1 from PARTICIPANT where APPRID=? and LINETYPE=?)";
        PreparedStatement state = null;
		ResultSet rs = null;

        boolean bRet = false;
		try 
		{
            manager.openConnection();
			int nIdx = 1;
			state = manager.prepareStatement(sql);
			state.setString(nIdx++, hsApprID.toString());
            state.setString(nIdx++, String.valueOf('3'));
			
			rs = state.executeQuery();			
            bRet = rs.next();
		} 		 catch (SQLException e) 		{
			throw new TaskFailException(20000 + e.getErrorCode(), e);
		} 		finally 		{
			manager.closeConnection(rs, state);
		}
		return bRet;
	}
}
