/*
 * Queues approval-related SQL inserts, updates and deletes on the caller's TManagerIF instead of
 * running them directly. Each method builds an ordered ArrayList of bind values whose order must
 * match the ? placeholders of a static or local SQL string, then passes both to tm.addTransaction.
 * A few statements first need MessageFormat to splice SQL text or a generated IN-list into a {0}
 * slot. Most methods return 0 when queuing throws nothing and 3000 when an exception is caught.
 * Some instead return tm's own code, and a few have no try/catch, so exceptions reach the caller.
 */
package com.hs.gw.appr.dao;

import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprPrintSaveInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Keeps no per-instance state. Every method works only on its arguments and the static SQL below,
 * so its effect depends entirely on what the caller passes and on the transaction manager.
 */
public class AnsiApprDAO implements ApprDAOIF, ApprConst, FldrConst {
	static Logger logger = Logger.getLogger(AnsiApprDAO.class);

	/**
	 * Sets APPROVAL.DELETECOMMENT for one approval. Returns 0 once the statement is queued without
	 * an exception and 3000 otherwise. The value tm.addTransaction returns is not inspected, so a
	 * non-zero code from it still yields 0.
	 */
	public int updateApprovalDeleteComment( TManagerIF tm, HS_ID hsApprID, String szDeleteComment ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updateApprovalDeleteComment] Start hsApprID =" + hsApprID );
    	
    	int rc = 3000;
    	
		try {
			// Bind order must follow the placeholders: the comment first, then the approval id.
			ArrayList parm = new ArrayList( 2 );
			parm.add( szDeleteComment );
			parm.add( hsApprID.toString() );
	    	tm.addTransaction( true, sqlUpdateApprovalDeleteComment, parm );

	    	rc = 0;
	    } catch( Exception e ) {
			logger.error( "[AnsiApprDAO.updateApprovalDeleteComment] Error = " + e.getMessage() );
	    }
		
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updateApprovalDeleteComment] End rc =" + rc );
		
	    return rc;
	}
	

	static String sqlUpdateApprovalDeleteComment = 
		"update APPROVAL set DELETECOMMENT = ? where APPRID = ?";
	/**
	 * {0} is not a bind slot; MessageFormat replaces it with an SQL expression, so this string
	 * must go through MessageFormat.format before it is queued, while APPRID stays a bind
	 * placeholder.
	 */
	static String sqlUpdateApprovalDocAttr = 
		"update APPROVAL set DOCATTR = {0} where APPRID = ?";
	static String sqlUpdatePartForPublicReading = 
		"update PARTICIPANT set APPROVALSTATUS=?,SIGNDATE=?  where APPRID=? and LINETYPE=? and SIGNERID=? ";
	static String sqlUpdatePartCommentForPublicReading = 
		"update PARTICIPANT set COMMONCOMMENT = ?  where APPRID = ? and LINETYPE = ? and SIGNERID = ? ";
	/**
	 * Built once when the class is initialised, taking the member table name from FldrMngUtil at
	 * that moment. Updates every approval whose id is a member of any folder that FLDROFFSPRS
	 * lists under the given parent folder, joined on FLDRID.
	 */
	static String sqlUpdateDocRegStatus = new StringBuffer()
			.append( " update APPROVAL ai set ai.DOCREGSTATUS = ? " )
			.append( "  where ai.APPRID  in " )
			.append( "       (select fm.FLDRMBRID " )
			.append( "          from " )
			.append( FldrMngUtil.getFldrmbrTableName( 3, 7010 ) ).append( " fm, " )
			.append( "               FLDROFFSPRS fo " )
			.append( "         where fo.FLDRID = fm.FLDRID " )
			.append( "           and fo.PARFLDRID = ? )" )
			.toString();
	/**
	 * {0} receives a generated list of placeholders, one per folder id, so MessageFormat must run
	 * first and the bind list must hold the status followed by exactly that many ids.
	 */
	static String sqlUpdateDocRegStatusInFldrList = new StringBuffer()
			.append( "\tupdate APPROVAL" )
			.append( "\tset DOCREGSTATUS = ? " )
			.append( " \twhere APPRID in ( " )
			.append( "\t\t\tselect FLDRMBRID from " )
			.append( FldrMngUtil.getFldrmbrTableName( 3, 7010 ) )
			.append( "\t\t\t\twhere FLDRID in ( {0} ) ) " )
			.toString();

	/**
	 * Ten placeholders: seven SET values, then apprid, signerid and orgsignerid in the WHERE
	 * clause; updatePartForReturnSigner adds its binds in exactly this order.
	 */
	static String sqlUpdatePartForReturnSigner = 
		" update PARTICIPANT set position=?, orgsignerid = ?, orgsignername=?, "
        + "signerid=?, signername=?, ABSENTFLAG=?, APPROVALSTATUS=? where apprid = ? and signerid =? and orgsignerid=? ";
	
    /**
     * Removes line-type '1' flow steps after the given sequence; LINESEQ > ? keeps the step at
     * that number itself.
     */
    private static final String sqlDeleteFlow = "delete from FLOW where APPRID = ? and LINETYPE = '1' and LINESEQ > ?" ;
    
    // Deletes the flow row only when no participant remains on that line and sequence
    private static final String sqlDeleteFlowByLineType = 
    	"delete from flow f"
    	+" where f.apprid=?"
    	+" and f.linetype=?"
    	+" and f.seq=?"
    	+" and 0 = (select count(p.apprid) cnt"
    			 + " from participant p"
    			 + " where p.apprid=?"
    			 + " and p.linetype=?"
    			 + " and p.seq=?)";
    
    private static final String sqlDeleteParticipantByLineType = "delete from PARTICIPANT where APPRID = ? and LINETYPE = ? and SIGNERSEQ = ?" ;
    
    private static final String sqlDeleteParticipantByLineType1 = "delete from PARTICIPANT where APPRID = ? and LINETYPE = ? and SIGNERID = ?";
    
    /**
     * Narrower than sqlDeleteParticipantByLineType because it also matches SEQ, so only one slot
     * under the signer sequence is removed.
     */
    private static final String sqlDeleteParticipantByLineType2 = 
    	"delete from PARTICIPANT " 
    	+ "where APPRID = ? and LINETYPE = ? and SIGNERSEQ = ? and SEQ = ?" ;    

	private static final String sqlDeleteAllDocAuthByApprID = "delete from DOCAUTH where APPRID = ?" ;
	
   	/**
   	 * Only APPROVALTYPE 4 rows are re-pointed to the new ORGAPPRID; updateOrgApprID below
   	 * re-points rows of every type.
   	 */
   	private static final String SQL_UPDATE_REDRAFTED_DEPT_AGREED_APPROVAL 	= 
   		"update APPROVAL set ORGAPPRID = ? where ORGAPPRID = ? and APPROVALTYPE = 4 ";	
	
   	private static final String SQL_DELETE_REDRAFTED_DEPT_AGREED_DOCMBR 	= 
   		"delete from DOCMBR where DOCINFOID = ? and DOCUMENTTYPE = 50";	
	
   	/**
   	 * Has no column list, so the three binds and the literal 50 fill DOCMBR's columns in their
   	 * declared order, and it depends on that table having exactly four columns in that order.
   	 */
   	private static final String SQL_INSERT_REDRAFTED_DEPT_AGREED_DOCMBR 	= 
   		"insert into DOCMBR values (?,?,?,50)";	
	
	
	/**
	 * Replaces one character of the DOCATTR string in place. nDocAttr is a zero-based index, and
	 * the generated expression concatenates the prefix before it, the new character and up to 100
	 * characters after it. Returns 0 when queued and 3000 on exception.
	 */
	public int updateApprovalDocAttr( TManagerIF tm, HS_ID hsApprID, int nDocAttr, char value ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "updateApprovalDocAttr Start hsApprID =" + hsApprID );
    	
    	int rc = 3000;
    	String szSubstring = "";
		try {
			ArrayList parm = new ArrayList( 1 );
			parm.add( hsApprID.toString() );

			// 1-based position in DOCATTR whose character is replaced by value
			int nIndexSubStr = nDocAttr + 1;
			
			// Position 1 has no prefix, so it starts straight with the new character. For example,
			// nDocAttr 0 with value 'Y' gives 'Y'||substr(DOCATTR,2,100).
			if ( nIndexSubStr == 1 ) {
				szSubstring = "'" + value + "'||substr(DOCATTR," + (nIndexSubStr+1) + ",100) ";
			} else {
				// For example, nDocAttr 2 with value 'Y' gives
				// substr(DOCATTR,1,2)||'Y'||substr(DOCATTR,4,100), replacing the third character;
				// anything past position 103 falls outside the length-100 tail.
				szSubstring = "substr(DOCATTR,1," + (nIndexSubStr-1) + ")||'" + value + "'||substr(DOCATTR," + (nIndexSubStr+1) + ",100) ";
			}
			// The character is placed into the SQL text itself, so the only bind parameter is the
			// approval id.
			tm.addTransaction( true, MessageFormat.format( sqlUpdateApprovalDocAttr, szSubstring ), parm );
	    	rc = 0;
	    } catch( Exception e ) {
			logger.error( "updateApprovalDocAttr Error = " + e.getMessage() );
	    }
		
	    if ( logger.isDebugEnabled() ) logger.debug( "updateApprovalDocAttr End rc =" + rc );
		
	    return rc;
	}

	/**
	 * Public-reading case of updatePartForPublicDoc with approval status 2; passes that method's
	 * code straight back.
	 */
	public int updatePartForPublicReading( TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID  ) {    		
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartForPublicReading] START, hsApprID = " + hsApprID + ", hsUserID = " + hsUserID );
    		
    	int rc = 3000;
    	
    	rc = updatePartForPublicDoc(tm, hsApprID, hsUserID, 2);
	    	
		if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartForPublicReading] END, rc = " + rc );
		return rc;
	}
	
	/**
	 * Sets APPROVALSTATUS and SIGNDATE on the participant row of one signer, on line type "3" (the
	 * character 0x33), for one approval. Unlike most methods here, it returns tm.addTransaction's
	 * own code when nothing is thrown, and 3000 if an exception is caught.
	 */
	public int updatePartForPublicDoc( TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, int nApprovalStatus  ) {    		
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartForPublicReading] START, hsApprID = " + hsApprID + ", hsUserID = " + hsUserID + ", nApprovalStatus = " + nApprovalStatus );
    	int rc = 3000;
		try {
			ArrayList parm = new ArrayList( 5 );
			parm.add( new Integer(nApprovalStatus ));
	        // The sign date is taken from HDDate at call time, not supplied by the caller.
	        parm.add( new HDDate().toSqlDate() );
			parm.add( hsApprID.toString() );
			parm.add( ((char)0x33) + "" );
			parm.add( hsUserID.toString() ) ;		
	    		
			rc = tm.addTransaction( true, sqlUpdatePartForPublicReading, parm );
	    } catch( Exception e ) {
			logger.error( "[AnsiApprDAO.updatePartForPublicReading] Error = " + e.getMessage() );
	    }
		if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartForPublicReading] END, rc = " + rc );
		return rc;
	}

/**
 * Writes COMMONCOMMENT on the same row that updatePartForPublicDoc targets: the same approval,
 * line type "3" and signer. Returns 0 once queued and 3000 on exception.
 */
public int updatePartCommentForPublicReading( TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, String szCommonComment ) {
		if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartCommentForPublicReading] Start hsApprID = " + hsApprID + ", hsUserID = " + hsUserID + ", szCommonComment = " + szCommonComment );
		
		int rc = 3000;
		
		try {
			ArrayList param = new ArrayList();
			param.add( szCommonComment );
			param.add( hsApprID.toString() );
			param.add( ((char)0x33)+"" ) ;
			param.add( hsUserID.toString() ) ;					
	    		
			tm.addTransaction( true, sqlUpdatePartCommentForPublicReading, param );
			
			rc = 0;
	    } catch( Exception e ) {
			logger.error( "[AnsiApprDAO.updatePartCommentForPublicReading] Error = " + e.getMessage() );
	    } 
	    
		if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updatePartCommentForPublicReading] End rc = " + rc );
		return rc;
	}
	
	/**
	 * Sets DOCREGSTATUS on approvals filed in child folders of hsFldrID through
	 * sqlUpdateDocRegStatus, sending the byte cast to char as a one-character string. rc starts at
	 * 0 and becomes 3000 only on exception; tm's return value is ignored.
	 */
	public int updateDocRegStatus( TManagerIF tm, HS_ID hsFldrID, byte cDocRegStatus ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "updateDocRegStatus Start hsApprID =" + hsFldrID.toString() );    	
    	int rc = 0;
		try {
			ArrayList parm = new ArrayList( 2 );
			parm.add( new Character( (char) cDocRegStatus ).toString() );
			parm.add( hsFldrID.toString() );  				
			tm.addTransaction( false, sqlUpdateDocRegStatus, parm );
	    } catch( Exception e ) {
			logger.error( "updateDocRegStatus Error = " + e.getMessage() );
			rc = 3000;
	    }		
	    if ( logger.isDebugEnabled() ) logger.debug( "updateDocRegStatus End rc =" + rc );		
	    return rc;
	}
	/**
	 * Same status update, but for approvals filed directly in any listed folder. A null list
	 * counts as size 0, and each element must be an HS_ID or the cast throws, which is caught and
	 * returns 3000.
	 */
	public int updateDocRegStatus( TManagerIF tm, List lstFldrID, byte cDocRegStatus ) {
        int rc = 0;
        if (logger.isDebugEnabled()) logger.debug("updateDocRegStatus Start ( ProcSatus : " + (char)cDocRegStatus + ")");
        int nIDCnt = null != lstFldrID ? lstFldrID.size() : 0;

		try {
			// The status goes first because its placeholder precedes the IN list in the SQL; the
			// folder ids follow in list order.
			ArrayList parm = new ArrayList();
			parm.add( new Character( (char) cDocRegStatus ).toString() );
			for(int i =0;i < nIDCnt; i++){
				parm.add(((HS_ID)lstFldrID.get(i)).toString());
				logger.debug("[[[[updateDocRegStatus] i :"+i+" lstFldrID.value :"+lstFldrID.get(i));
			}
			// The placeholder count comes from nIDCnt, the same count used in the loop above, so
			// binds and placeholders stay equal.
			tm.addTransaction( false, 
					MessageFormat.format( sqlUpdateDocRegStatusInFldrList, DAOUtil.getInParamSQLString( nIDCnt ) ), 
					parm );
	    } catch( Exception e ) {
			logger.error( "updateDocRegStatus Error = " + e.getMessage() );
			rc = 3000;
	    }		
	    if ( logger.isDebugEnabled() ) logger.debug( "updateDocRegStatus End rc =" + rc );		
	    return rc;
	}
	
	/**
	 * Rewrites a returned signer's participant row, matched by approval, current signer and
	 * original signer. It sets the position, signer id and signer name from api, the string of a
	 * freshly created HS_ID as orgsignerid, an empty original name and absent flag, and status 4.
	 * Uses the two-argument addTransaction overload.
	 */
	public int updatePartForReturnSigner( TManagerIF tm, HS_ID hsApprID, HS_ID hsSignerID, HS_ID hsOrgSignerID, ArrayList api ) {
		if ( logger.isDebugEnabled() ) logger.debug( "updatePartForReturnSigner Start hsApprID =" + hsApprID.toString() + ", hsSignerID =" + hsSignerID.toString() + ", hsOrgSignerID =" + hsOrgSignerID.toString() );
		
    	int rc = 0;
    	
    	// api needs at least five entries. Only index 0 (a String position), index 3 (an HS_ID
    	// signer) and index 4 (a String signer name) are read. A null or shorter list returns 3000
    	// without touching the database. A caught exception is logged and 3000 is returned.
    	if(api != null && api.size() >= 5){
    		try {
    			ArrayList parm = new ArrayList( 10 );
    			
    			parm.add( (String)api.get(0) );
		        parm.add( new HS_ID().toString() );
		        parm.add( "" );
		        parm.add( ((HS_ID)api.get(3)).toString() );
		        parm.add( (String)api.get(4) );
		        parm.add( "" );
		        parm.add( new Integer( 4 ) );
		        parm.add( hsApprID.toString() );
		        parm.add( hsSignerID.toString() );
		        parm.add( hsOrgSignerID.toString() );
		        
	    		tm.addTransaction( sqlUpdatePartForReturnSigner, parm );
	    		rc = 0;
		    } catch( Exception e ) {
				logger.error( "updatePartForReturnSigner Error = " + e.getMessage() );
				rc = 3000;
		    }
	    	
		}
		else{
    		logger.error( "[AnsiApprDAO] (updatePartForReturnSigner) ArrayList api is null rc = " + rc );
    		rc = 3000;
		}
		
		return rc;
	}

	
	/**
	 * Queues sqlDeleteFlow with nLineSeq as the exclusive lower bound. Returns 0 if queued and
	 * 3000 on exception; tm's code is ignored.
	 */
	public int deleteFlow( TManagerIF tm, HS_ID hsApprID, int nLineSeq ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteFlow Start hsApprID =" + hsApprID.toString() );
    	
    	int rc = 0;
    	try {
    		ArrayList parm = new ArrayList( 2 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Integer( nLineSeq ) );
    		
    		tm.addTransaction( false, sqlDeleteFlow, parm );  				
    		
	    }
	    catch( Exception e ) {
			logger.error( "deleteFlow Error = " + e.getMessage() );
			rc = 3000;
	    }    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteFlow End rc =" + rc );    	
	    return rc;		
	}
	
	/**
	 * Binds hsApprID and nSignerSeq to sqlDeleteFlow, the same statement and bind shape that
	 * deleteFlow uses, and returns 0 or 3000 the same way.
	 */
	public int deleteParticipant( TManagerIF tm, HS_ID hsApprID, int nSignerSeq  ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipant Start hsApprID =" + hsApprID.toString() );
    	
    	int rc = 0;
    	try {
    		ArrayList parm = new ArrayList( 2 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Integer( nSignerSeq ) );
    		
			tm.addTransaction( false, sqlDeleteFlow, parm );  				
	    }
	    catch( Exception e ) {
			logger.error( "deleteParticipant Error = " + e.getMessage() );
			rc = 3000;
	    }
		    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipant End rc =" + rc );
	    return rc;		
	}
	
	/**
	 * Deletes every flow row of one line type for the approval. It has no try/catch, so exceptions
	 * reach the caller, and tm's code is returned as is.
	 */
	public int deleteFlowByLineType( TManagerIF tm, HS_ID apprID, byte type ) {
        final String sql = "delete from flow where apprid=? and linetype=?";
        ArrayList params = new ArrayList( 2 );
        params.add( apprID.toString() );
        params.add( new Character( (char)type ).toString() );
        
        return tm.addTransaction( true, sql, params );
	}

	/**
	 * Deletes all exam rows of the approval. As in the three-argument deleteFlowByLineType,
	 * exceptions propagate and tm's code is returned.
	 */
	public int deleteExam( TManagerIF tm, HS_ID apprId ) {
	    final String sql = "delete from exam where apprid=?";
	    ArrayList params = new ArrayList( 1 );
	    params.add( apprId.toString() );
	    
	    return tm.addTransaction( true, sql, params );
	}

	/**
	 * Deletes every participant of the line type through the two-argument addTransaction overload,
	 * with no exception handling.
	 */
	public int deleteParticipantByLineType( TManagerIF tm, HS_ID apprID, byte type ){
	    final String sql = "delete from participant where apprid=? and linetype=?";
	    ArrayList params = new ArrayList( 2 );
	    params.add( apprID.toString() );
        params.add( new Character( (char)type ).toString() );
	    return tm.addTransaction( sql, params );
	}
	
	/**
	 * Deletes one flow step only when the subquery in sqlDeleteFlowByLineType finds no participant
	 * left at that line type and sequence.
	 */
	public int deleteFlowByLineType( TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSeq ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteFlowByLineType Start hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType + ", nSeq = " + nSeq );
    	
    	int rc = 0;
    	try {
    		// Six binds: the approval, line type and sequence once for the outer delete, then the
    		// same three again for the count subquery.
    		ArrayList parm = new ArrayList( 6 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );    		
    		parm.add( new Integer( nSeq ) );
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );
    		parm.add( new Integer( nSeq ) );
    		
    		tm.addTransaction( true, sqlDeleteFlowByLineType, parm );  				
	    }
	    catch( Exception e ) {
			logger.error( "deleteFlowByLineType Error = " + e.getMessage() );
			rc = 3000;
	    }    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteFlowByLineType End rc =" + rc );    	
	    return rc;	
	}  
	
	/**
	 * Deletes the participant at one signer sequence and sequence of a line type. On exception it
	 * reports through EL with code 3000 rather than the plain logger.
	 */
	public int deleteParticipantByLineType( TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSignerSeq, int nSeq ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.deleteParticipantByLineType(5)] START" 
    			+ ", hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType 
    			+ ", nSignerSeq = " + nSignerSeq + ", nSeq = " + nSeq );
    	int rc = 0;
    	try {
    		// The initial capacity of 3 is only a sizing hint; the list ends up with the four
    		// binds that sqlDeleteParticipantByLineType2 expects.
    		ArrayList parm = new ArrayList( 3 );
    		
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );    		
    		parm.add( new Integer( nSignerSeq ) );
    		parm.add( new Integer( nSeq ) );
    		
    		tm.addTransaction( true, sqlDeleteParticipantByLineType2, parm );
    		
    	} catch( Exception e ) {
			rc = 3000;
			EL.DisplayErrorCode( rc, "Exception occurred.", "[AnsiApprDAO.deleteParticipantByLineType(5)]", e );
	    }
    	
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.deleteParticipantByLineType(5)] END, rc = " + rc );
	    return rc;	
	}
    
	/**
	 * Deletes all participants at signer sequence nSignerSeq on the line type, whatever their SEQ.
	 * Returns 0 or 3000.
	 */
	public int deleteParticipantByLineType( TManagerIF tm, HS_ID hsApprID, byte cLineType, int nSignerSeq ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType Start hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType + ", nSignerSeq = " + nSignerSeq );
    	
    	int rc = 0;
    	try {
    		ArrayList parm = new ArrayList( 3 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );    		
    		parm.add( new Integer( nSignerSeq ) );
    		
    		tm.addTransaction( true, sqlDeleteParticipantByLineType, parm );  				
	    }
	    catch( Exception e ) {
			logger.error( "deleteParticipantByLineType Error = " + e.getMessage() );
			rc = 3000;
	    }    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType End rc =" + rc );    	
	    return rc;
	}    
    
    /**
     * Queues sqlDeleteParticipantByLineType with the approval, line type and signer sequence, and
     * returns 0 or 3000 exactly like the four-argument overload above.
     */
    public int deleteParticipantByLineType( TManagerIF tm, String singerSeq, HS_ID hsApprID, byte cLineType, int nSignerSeq ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType Start hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType + ", nSignerSeq = " + nSignerSeq );
    	
    	int rc = 0;
    	try {
    		ArrayList parm = new ArrayList( 3 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );    		
    		parm.add( new Integer( nSignerSeq ) );
    		
    		tm.addTransaction( true, sqlDeleteParticipantByLineType, parm );  				
	    }
	    catch( Exception e ) {
			logger.error( "deleteParticipantByLineType Error = " + e.getMessage() );
			rc = 3000;
	    }    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType End rc =" + rc );    	
	    return rc;
	}    
    
	/**
	 * Moves every approval whose ORGAPPRID is hsRejectApprID onto hsApprID, regardless of approval
	 * type. Returns 0 or 3000.
	 */
	public int updateOrgApprID( TManagerIF tm, HS_ID hsApprID, HS_ID hsRejectApprID ){
		int rc = 0;
		String query = "update approval set orgapprid = ? where orgapprid = ? "; 
		try {
    		ArrayList parm = new ArrayList( 2 );
    		parm.add( hsApprID.toString() );
    		parm.add( hsRejectApprID.toString() );
    		
    		tm.addTransaction( true, query, parm );
	    }
	    catch( Exception e ) {
			logger.error( "updateOrgApprID Error = " + e.getMessage() );
			rc = 3000;
	    }  		
		return rc;
	}
	
	/**
	 * Deletes the participant rows of one signer on the line type via
	 * sqlDeleteParticipantByLineType1. Returns 0 once queued and 3000 on exception.
	 */
	public int deleteParticipantByLineType( TManagerIF tm, HS_ID hsApprID, HS_ID signerId, byte cLineType ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType Start hsApprID = " + hsApprID.toString() + ", cLineType = " + cLineType + ", signerId = " + signerId.toString() );
    	
    	int rc = 0;
    	try {
    		ArrayList parm = new ArrayList( 3 );
    		parm.add( hsApprID.toString() );
    		parm.add( new Character( (char) cLineType ).toString() );    		
    		parm.add( signerId.toString() );
    		
    		tm.addTransaction( true, sqlDeleteParticipantByLineType1, parm );  				
	    }
	    catch( Exception e ) {
			logger.error( "deleteParticipantByLineType Error = " + e.getMessage() );
			rc = 3000;
	    }    	
	    if ( logger.isDebugEnabled() ) logger.debug( "deleteParticipantByLineType End rc =" + rc );    	
	    return rc;
	}

   /**
    * Deletes all APPRPROCVARIABLE rows of the approval. It returns nothing, so tm's code is
    * discarded, and exceptions propagate to the caller.
    */
   public void deleteConnectedInfo(TManagerIF tm, HS_ID apprId) {
       final String sql = "delete from apprprocvariable where apprid=?";
       ArrayList params = new ArrayList();
       params.add(apprId.toString());

       tm.addTransaction(true, sql, params);
   }
   
   /**
    * Adds one name/value row for the approval. Passes back tm's code, or 3000 if an exception is
    * caught.
    */
   public int insertApprprocvariable(TManagerIF tm, HS_ID hsApprID, String szVarName, String szVarValue) {
   	int rc = 0;
   	
   	try {
			String szSql = " insert into APPRPROCVARIABLE(APPRID, VARNAME, VARVALUE) values( ?, ?, ? )";
			
			ArrayList aParm = new ArrayList();
			aParm.add(hsApprID.toString());
			aParm.add(szVarName);
			aParm.add(szVarValue);
			
			rc = tm.addTransaction(true, szSql, aParm);
			
		} catch (Exception e) {
			rc = 3000;
			logger.error("[AnsiApprDAO]insertApprprocvariable error ", e);
		}
   	
   	return rc;
   }
   
	/**
	 * Inserts one APPRNOTICEPUBLICINFO row, binding the five values in column order. Passes back
	 * tm's code, or 3000 on exception.
	 */
	public int insertApprNoticePublicInfo( TManagerIF		tm,
								   		   HS_ID			hsApprID,
								   		   String			szNpFlag,
								   		   String			szNpNo,
								   		   String			szNpTitle,
								   		   String			szNpEtc ) {
	   	int rc = 0;
	   	
	   	try {
			String szSql = " insert into APPRNOTICEPUBLICINFO(APPRID, NPFLAG, NPNO, NPTITLE, NPETC) values( ?, ?, ?, ?, ? )";
			
			ArrayList aParm = new ArrayList();
			aParm.add(hsApprID.toString());
			aParm.add(szNpFlag);
			aParm.add(szNpNo);
			aParm.add(szNpTitle);
			aParm.add(szNpEtc);
			
			rc = tm.addTransaction(true, szSql, aParm);
			
		} catch (Exception e) {
			rc = 3000;
			logger.error("[AnsiApprDAO]insertApprNoticePublicInfo error ", e);
		}
	   	
		return rc;
	}
   
	/**
	 * Sets RECDOCSTATUS to 20480 on each SEND row whose id appears in withdrawSendList. Every
	 * element must be a SendInfo, and a null list or a wrong element type throws inside the try
	 * and returns 3000. On success, tm's code is returned directly from inside the try.
	 */
	public int updateSendRecDocStatus( TManagerIF tm, HS_ID hsApprID, ArrayList withdrawSendList ){
		int rc = 0;
		StringBuffer sbSql =  null;
		
		try {
			sbSql = new StringBuffer();
			// The placeholder count is taken from the list size, matching the one id the loop
			// below adds per element.
			sbSql.append( " update SEND set RECDOCSTATUS = ? where SENDID in (" )
						 .append( DAOUtil.getInParamSQLString( withdrawSendList.size() ) )
						 .append( ")" );
			
			ArrayList aParm = new ArrayList();
			aParm.add( new Integer( 20480 ) );
			
			Iterator iter = withdrawSendList.iterator();
			while( iter.hasNext() ){
				aParm.add(((SendInfo)iter.next()).hsSendID.toString() );
			}
			
			return tm.addTransaction( true, sbSql.toString(), aParm );
			
		} catch (Exception e) {
			rc = 3000;
			logger.error("[AnsiApprDAO]updateSendRecDocStatus error ", e);
		}
		
		return rc;
	}	

		/**
		 * Deletes every DOCAUTH row of the approval. Returns 0 once queued and 3000 on exception.
		 */
		public int deleteAllDocAuthByApprID( TManagerIF tm, HS_ID hsApprID  ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.deleteAllDocAuthByApprID] Start hsApprID = " + hsApprID );
    	
    	int rc = 3000;

    	try {
    		ArrayList param = new ArrayList();
    		param.add( hsApprID.toString() );
    		
    		tm.addTransaction( true, sqlDeleteAllDocAuthByApprID, param );  				
    		rc = 0;
	    }
	    catch( Exception e ) {
			logger.error( "[AnsiApprDAO.deleteAllDocAuthByApprID] Error = " + e.getMessage() );
	    }
	    
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.deleteAllDocAuthByApprID] End rc = " + rc );
	    
	    return rc;
	}

    /**
     * Inserts one print/save record. ulnumber comes from the SQ_APPRPRINTSAVE_ULNUMBER sequence,
     * so only thirteen values are bound. A non-zero code from tm is reported through EL and
     * returned unchanged. An exception yields 2005 rather than the 3000 used elsewhere.
     */
    public int insertApprPrintSave(TManagerIF tm, ApprPrintSaveInfo apsi) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.insertApprPrintSave] START" );
    	
    	int rc = 0;
    	
    	String sql =  " INSERT INTO apprprintsave"
					+ " ( ulnumber, usedate, apprid, savedeptid, applid, userid, username,"
				  	+ " userdeptid, userdeptname, docregno, title, uwprintsave,"
					+ " usecause, requestername )"
   					+ " VALUES ( SQ_APPRPRINTSAVE_ULNUMBER.NEXTVAL, ?, ?, ?, ?, ?, ?,"
					+ " ?, ?, ?, ?, ?,"
					+ " ?, ? ) " ;
    	
    	try {
    		// Bind order must follow the column list: usedate, apprid, savedeptid, applid, userid,
    		// username, userdeptid, userdeptname, docregno, title, uwprintsave, usecause,
    		// requestername.
    		ArrayList param = new ArrayList( 13 );

    		param.add( apsi.getTUseDate().toSqlDate() );
    		param.add( apsi.getHsApprID().toString() );
	        param.add( apsi.getHsSaveDeptID().toString() );
	        param.add( new Integer( apsi.getUlApplID() ) );
	        param.add( apsi.getHsUserID().toString());
	        param.add( apsi.getSzUserName() );
	        param.add( apsi.getHsUserDeptID().toString() );
	        param.add( apsi.getSzUserDeptName() );
	        param.add( apsi.getSzDocRegNo() );
	        param.add( apsi.getSzTitle() );
    		param.add( new Integer( apsi.getUwPrintSave() ) );
    		param.add( apsi.getSzUsecause() );
    		param.add( apsi.getSzRequesterName() );
    		
			rc = tm.addTransaction( sql, param );
    		
	    	// The SQL and its parameters are dumped whether or not tm reported success.
	    	DAOUtil.dumpSQL( logger, "[AnsiApprDAO.insertApprPrintSave]", sql, param );
	    	
	    	if( 0 == rc ) {
	    		if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.insertApprPrintSave] SUCCESS!!!" );
	    	}
	    	else {
	    		EL.DisplayErrorCode( rc, "tm.addTransaction() is failed.", "[AnsiApprDAO.insertApprPrintSave]" );
	    	}
	    	
	    }catch( Exception e ) {
	    	rc = 2005;		
			EL.DisplayErrorCode( rc, "Exception occurred.", "[AnsiApprDAO.insertApprPrintSave]", e );
		}

        if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.insertApprPrintSave] END, rc = " + rc );
        
		return rc;
    }
	/**
	 * Re-points APPROVALTYPE 4 approvals from hsOldOrgApprID to hsOrgApprID. Returns 0 once queued
	 * and 3000 on exception.
	 */
	public int updateRedraftedDeptAgreedApproval( TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsOldOrgApprID  ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updateRedraftedDeptAgreedApproval] Start hsApprID = " + hsOrgApprID.toString() + ":" + hsOldOrgApprID.toString() );
    	
    	int rc = 3000;
    	
    	try {
    		ArrayList param = new ArrayList( 2 );
    		param.add( hsOrgApprID.toString() );
    		param.add( hsOldOrgApprID.toString() );
    		tm.addTransaction( true, SQL_UPDATE_REDRAFTED_DEPT_AGREED_APPROVAL, param );
    		rc = 0;
	    }
	    catch( Exception e ) {
			logger.error( "[AnsiApprDAO.updateRedraftedDeptAgreedApproval] Error = " + e.getMessage(), e );
	    }
	    
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updateRedraftedDeptAgreedApproval] End rc = " + rc );
	    
	    return rc;
	}
	
	/**
	 * Deletes the type-50 DOCMBR rows whose DOCINFOID is hsOldOrgApprID. Returns 0 once queued and
	 * 3000 on exception.
	 */
	public int deleteRedraftedDeptAgreedDocmbr( TManagerIF tm, HS_ID hsOldOrgApprID  ) {
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.deleteRedraftedDeptAgreedDocmbr] Start hsApprID = " + hsOldOrgApprID.toString() + ":" + hsOldOrgApprID.toString() );
    	
    	int rc = 3000;
    	
    	try {
    		ArrayList param = new ArrayList( 1 );
    		param.add( hsOldOrgApprID.toString() );
    		tm.addTransaction( true, SQL_DELETE_REDRAFTED_DEPT_AGREED_DOCMBR, param );
    		rc = 0;
	    }
	    catch( Exception e ) {
			logger.error( "[AnsiApprDAO.updateRedraftedDeptAgreedApproval] Error = " + e.getMessage(), e );
	    }
	    
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.updateRedraftedDeptAgreedApproval] End rc = " + rc );
	    
	    return rc;
	}
	
	/**
	 * Adds one type-50 DOCMBR row, binding the docinfo id, document id and seq in that order.
	 * Returns 0 once queued and 3000 on exception.
	 */
	public int insertRedraftedDeptAgreedDocmbr( TManagerIF tm, HS_ID hsDocInfoID, HS_ID hsDocumentID, int seq ){
    	if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.insertRedraftedDeptAgreedDocmbr] Start hsApprID = " + hsDocInfoID.toString() + ":" + hsDocumentID.toString() );
    	
    	int rc = 3000;
    	
    	try {
    		ArrayList param = new ArrayList( 3 );
    		param.add( hsDocInfoID.toString() );
    		param.add( hsDocumentID.toString() );
    		param.add( new Integer(seq) );
    		tm.addTransaction( true, SQL_INSERT_REDRAFTED_DEPT_AGREED_DOCMBR, param );
    		rc = 0;
	    }
	    catch( Exception e ) {
			logger.error( "[AnsiApprDAO.insertRedraftedDeptAgreedDocmbr] Error = " + e.getMessage(), e );
	    }
	    
	    if ( logger.isDebugEnabled() ) logger.debug( "[AnsiApprDAO.insertRedraftedDeptAgreedDocmbr] End rc = " + rc );
	    
	    return rc;
	}
	
}
