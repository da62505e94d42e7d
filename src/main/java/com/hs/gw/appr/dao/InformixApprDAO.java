/*
 * Informix form of the approval write DAO, with its own folder-level document registration status
 * update and its own line-type flow delete. The status update first reads, through a manager
 * obtained from TManagerFactory, the member IDs of each folder whose parent is the given folder.
 * It then queues one APPROVAL update per ID on the caller's manager. The flow delete is a single
 * conditional statement that removes the flow only when no matching participant remains.
 */
package com.hs.gw.appr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class InformixApprDAO extends AnsiApprDAO
{

    /**
     * Bound with the status as a one-character string and the approval ID; one copy is queued per
     * ID found.
     */
    public String sqlUpdateDocRegStatus = 
		" update APPROVAL " +
		" set DOCREGSTATUS = ?" + 
        " where APPRID = ?" ; 

    /**
     * The folder member table name is computed when each instance is built; the query yields the
     * members of the child folders of the bound parent.
     */
    public String sqlGetApprIdDocReg =  
     "       select fm.FLDRMBRID " +
      "          from " +
      FldrMngUtil.getFldrmbrTableName(3, 7010) + " fm, " +
      "               FLDROFFSPRS fo "+
      "         where fo.FLDRID = fm.FLDRID "+
      "           and fo.PARFLDRID = ? " ;
      
	/**
	 * The subquery repeats the approval, line type and sequence, so six parameters are bound;
	 * while any participant row still matches, the count is not 0 and nothing is deleted.
	 */
	private static final String sqlDeleteFlowByLineType = 
		"delete from flow where apprid=? and linetype=? and seq=? and " + 
				"0 = (select count(p.apprid) cnt from participant p where p.apprid=? and p.linetype=? and p.seq=?)";

    public InformixApprDAO() {
        super();
    }
    public int updateDocRegStatus(TManagerIF tm, HS_ID hsFldrID, byte cDocRegStatus) {
        if(logger.isDebugEnabled()) {
            logger.debug( "updateDocRegStatus Start hsApprID =" + hsFldrID.toString());
        }
        int rc = 0;
        
        ArrayList aApprIdInfo = new ArrayList();
        
         try {
         
            // A lookup failure returns the lookup's own code (3202 when no rows are found, 20000
            // plus the SQL error code otherwise), and no update is queued.
            rc = getApprIdDocReg(hsFldrID, aApprIdInfo);
            
          if(rc == 0 ) {
           ArrayList parm = null;

			for (int i = 0; i < aApprIdInfo.size() ; i++) {
				String sApprId = (String)aApprIdInfo.get(i);
                
                parm = new ArrayList(2);
				// For example, (byte)'2' is bound as the string "2".
				parm.add(new Character((char)cDocRegStatus).toString());
				parm.add(sApprId);
                
                tm.addTransaction(false, sqlUpdateDocRegStatus, parm);
            }
           }
           else{ 
           logger.error("getApprIdDocReg() Error");
           }
        } catch (Exception e) {
            logger.error("updateApprovalDocAttr Error = " + e.getMessage());
            rc = 3000;
        }

        if(logger.isDebugEnabled()) {
            logger.debug("updateDocRegStatus End rc =" + rc);
        }
        return rc;
    }
    

	public int deleteFlowByLineType(TManagerIF manager, HS_ID hsApprID, byte cLineType, int nSeq) {

        if(logger.isDebugEnabled()) {
            logger.debug("deleteFlowByLineType Start hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType + ", nSeq = " + nSeq );
        }
        int rc = 0;
        try {
            // The same three values are added twice: first for the delete's where clause, then for
            // the subquery.
            ArrayList parm = new ArrayList(6);
            
            parm.add(hsApprID.toString());
            parm.add(new Character((char)cLineType).toString());
            parm.add(new Integer(nSeq));
            parm.add(hsApprID.toString());
            parm.add(new Character((char)cLineType).toString());
            parm.add(new Integer(nSeq));
            
			manager.addTransaction(true, sqlDeleteFlowByLineType, parm);
        } catch (Exception e) {
            logger.error("deleteFlowByLineType Error = " + e.getMessage());
            rc = 3000;
        }

        if(logger.isDebugEnabled()) {
            logger.debug("deleteFlowByLineType End rc =" + rc);
        }
        return rc;
    }
    
    
    private int getApprIdDocReg (HS_ID hsFldrID,  ArrayList aApprIdInfo) {
		int rc = 0;
		// Uses its own manager from the factory, not the caller's tm, and closes its result set
		// and statement in finally.
		TManagerIF tmgr = TManagerFactory.getInstance();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			pstmt = tmgr.prepareStatement(sqlGetApprIdDocReg);
            pstmt.setString(1, hsFldrID.toString());
            rs = pstmt.executeQuery();
			// The first next() separates an empty result, which gives 3202, from a non-empty one,
			// whose rows the do-while collects as strings.
			if ( rs.next() ) {
				do {
				String sApprId = new String();
                sApprId = rs.getString(1);
                
				aApprIdInfo.add(sApprId);                
				} while ( rs.next() );
			}
			else {
				rc = 3202;
				logger.error(hsFldrID +  "is not fount");
			}

		} catch (SQLException e) {
			logger.error("InformixApprDAO.getApprIdDocReg()",  e);
			rc = 20000 + e.getErrorCode();
		} finally {
			tmgr.closeConnection(rs, pstmt);
		}

        if(logger.isDebugEnabled()) {
            logger.debug("getApprIdDocReg End hsFldrID"+ hsFldrID + " rc = " +rc);
        }
		return rc;
	}    
}
