/*
 * Informix form of the approval lookup DAO with its own detached document number query. The
 * four-argument getMaxDetachedDocNo binds a registry number and a year string. It reads the next
 * number into the caller's ShortHolder and returns a status code; the holder is written only when
 * the query succeeds.
 */
package com.hs.gw.appr.dao;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InformixApprFindDAO extends AnsiApprFindDAO {
    
    /**
     * The next number after the highest DETACHEDDOCNO, 0 when none match, as in AnsiApprFindDAO. to_char with '%Y' yields the
     * four-digit year in Informix format, which is compared as a string.
     */
    public static String SQL_GET_MAX_DETACHEDDOCNO =  
     "select nvl(max(DETACHEDDOCNO), -1) + 1 from APPROVAL where "+
     "REGNO = ? and to_char(INDEXDATE, '%Y') = ?" ;

    public InformixApprFindDAO() {
        super();
    }

	public int getMaxDetachedDocNo(TManagerIF tm,  String szRegNo, HDDate startDate, ShortHolder  sDetachedDocNo)
	{		
		int rc =  0;
		
		if(logger.isDebugEnabled()) {
		  logger.debug("getMaxDetachedDocNo Start szRegNo =" + szRegNo);
		}
		
		PreparedStatement pstmt	= null;
		ResultSet rs = null;
		
		// A null statement returns 4002 before the try block, so closeConnection is not called in
		// that case.
		pstmt = tm.getPreparedStatement(SQL_GET_MAX_DETACHEDDOCNO);
		if ( pstmt == null )
			return 4002;
		
		try {					
			int paramIdx = 1;
            DAOUtil.set(pstmt, paramIdx++, szRegNo);

			// The year is bound as its decimal string so that it compares with the to_char output.
			String fullYear = String.valueOf(startDate.getFullYear());
			DAOUtil.set(pstmt, paramIdx++, fullYear);
		
        
            rs = pstmt.executeQuery();
			if ( rs.next() ) {
				paramIdx = 1;				
		        // With a stored maximum of 4 the query yields 5, which is read as a short.
		        sDetachedDocNo.setValue(DAOUtil.getShort(rs, paramIdx++));             
        } 
       else 
       {
                sDetachedDocNo.setValue((short)0);           
       }
		} catch (SQLException sqlex) {
			logger.error("DB Processing Error", sqlex);
			// SQL errors return 20000 plus the driver's error code and leave the holder unset;
			// other exceptions are logged and return 0.
			rc = 20000 + sqlex.getErrorCode();
		} catch (Exception ex) {
			logger.error("Unknown Exception\t: " + ex.getMessage(), ex);
			rc = 0;
		} finally {            
			tm.closeConnection(rs, pstmt);
		}
        
        if(logger.isDebugEnabled()) {
            logger.debug("getMaxDetachedDocNo End szRegNo = "+  szRegNo + " rc =" + rc);
            if(rc == 0)
              logger.debug(">>MaxDetachedDocNo ==> "+  sDetachedDocNo.getValue());
        }

		return rc;
	}
}
