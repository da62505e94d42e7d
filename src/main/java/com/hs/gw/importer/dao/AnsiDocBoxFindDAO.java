/*
 * Reads importer data from the DOCBOX, CONTROLBOX, USR_AUTH and FOLDER tables, and queues folder
 * updates. Every method works through the TManagerIF it is given, which supplies statements or a
 * connection. Results go back through holder objects, the caller's map or files written by
 * CachedRowSetUtil. Methods return int codes instead of throwing: 0 on success, 3202 when no row
 * matches, 3403 in four lookups when more than one row matches, 3000 or 20000 plus the driver's
 * code on failure, and 4002 when no statement is available or an id is null. The batch read builds
 * one placeholder per id and relies on COLUMNS_DOCBOX and fetchDocBox keeping the same column
 * order.
 */
package com.hs.gw.importer.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.importer.info.DocBoxInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Has no instance fields; the static logger and SQL text fields are the only shared state, so each
 * call depends only on its arguments and the tm passed in.
 */
public class AnsiDocBoxFindDAO implements DocBoxFindDAOIF {

    /**
     * Debug messages are built only after isDebugEnabled, so the StringBuffer work is skipped when
     * debug logging is off.
     */
    static Logger logger = Logger.getLogger( AnsiDocBoxFindDAO.class );

    //문서가 문서함에 존재하는지 확인.
    public static StringBuffer sbSQLGETFILEINFO_FROMDOCBOX                = new StringBuffer()
    .append( "SELECT HSMSGID, ULMSGFLAG, UWATTACHCOUNT " )
    .append( "FROM DOCBOX WHERE HSAPPRID = ?" );
    //결재중문서가 문서함에 존재하는지 확인.
    public static StringBuffer sbSQLGETFILEINFO_FROMCONTROLBOX                = new StringBuffer()
    .append( "SELECT HSDMSGID, ULMSGFLAG, UWATTACHCOUNT " )
    .append( "FROM CONTROLBOX WHERE HSAPPRID = ?" );
    //문서가 문서함에 존재하는지 확인.
    public static StringBuffer sbSQLGETMSGID_FROMDOCBOX                = new StringBuffer()
    .append( "SELECT HSMSGID " )
    .append( "FROM DOCBOX WHERE HSAPPRID = ?" );
    //보안문서인지 여부를 확인.
    public static StringBuffer sbSQLGETSECURITYFLAG_FROMDOCBOX                = new StringBuffer()
    .append( "SELECT HSMSGID, UWMSGTYPE, ULMSGFLAG, TSECURITYDATE " )
    .append( "FROM DOCBOX WHERE HSAPPRID = ?" );
    //유저권한을 확인. 문서관리,시행권한을 확인함.
    public static StringBuffer sbSQLAUTH_FROMUSRAUTH             = new StringBuffer()
    .append( "SELECT AUTH " )
    .append( "FROM USR_AUTH WHERE USER_ID = ? AND REL_ID = ?" );
    //문서가 결재중문서함에 존재하는지 확인.
    public static StringBuffer sbSQLGETDMSGID_FROMCONTROLBOX       = new StringBuffer()
    .append( "SELECT HSDMSGID " )
    .append( "FROM CONTROLBOX WHERE HSAPPRID = ?" );
    //폴더아이디를 확인.
    public static StringBuffer sbSQLGETFLDRID_BYOWNERAPPLYEAR            = new StringBuffer()
    .append( "select FLDRID from FOLDER " )
    .append( " where OWNERID = ? and APPLID = ? and YEAR = ?" );
    //폴더에 속한 문서의 보존부서를 대상부서로 설정
    public static StringBuffer sbSQLMODIFYSAVEDEPT_BYFLDRID         = new StringBuffer()
    .append( "update DOCBOX set HSSAVEDEPTID = ? " )
    .append( " where HSAPPRID in ( select FLDRMBRID from FLDRMBR3 where FLDRID = ?)" );
    //새 폴더로 이동.
    public static StringBuffer sbSQLMODIFYNEWFLDRID_BYOLDFLDRID         = new StringBuffer()
    .append( "update FLDRMBR3 set FLDRID = ? where FLDRID = ? " );

    
    /**
     * Column list for the batch DOCBOX read, each column prefixed with the dbx alias. The trailing
     * numbers are 1-based result positions. fetchDocBox reads exactly 77 values in this same
     * order, so adding, removing or moving a column here needs the matching change there, or every
     * later field shifts. HSAPPRID comes last with no comma because FROM follows it directly.
     */
    public static String COLUMNS_DOCBOX              =  new StringBuffer()
    .append( " dbx.HSSAVEDEPTID, " )            // 1 (0)
    .append( " 	dbx.UWBOXTYPE, " )          // 2 (1)
    .append( " 		dbx.HSMSGID, " )            // 3
    .append( " 	dbx.HSORGID, " )            // 4
    .append( " " )
    .append( " 	dbx.HSDRAFTERID, " )        // 5
    .append( " 		dbx.SZDRAFTERNAME, " )      // 6
    .append( " 	dbx.HSDRAFTDEPTID, " )      // 7
    .append( " 	dbx.SZDRAFTDEPTNAME, " )    // 8
    .append( " " )
    .append( " 	dbx.HSRECEIPTERID, " )      // 9
    .append( " 	dbx.SZRECEIPTERNAME, " )    // 10
    .append( " 	dbx.HSRECEIPTDEPTID, " )    // 11
    .append( " 	dbx.SZRECEIPTDEPTNAME, " )  // 12
    .append( " " )
    .append( " dbx.HSSENDID, " )                // 13
    .append( " 	dbx.SZSENDNAME, " )         // 14
    .append( " 	dbx.HSSENDDEPTID, " )       // 15
    .append( " 	dbx.SZSENDDEPTNAME, " )     // 16
    .append( " " )
    .append( " 	dbx.HSBROADERID, " )        // 17
    .append( " 		dbx.SZBROADERNAME, " )      // 18
    .append( " 	dbx.HSBROADDEPTID, " )      // 19
    .append( " 	dbx.SZBROADDEPTNAME, " )    // 20
    .append( " " )
    .append( " 	dbx.HSDAMDANGID, " )        // 21
    .append( " 	dbx.SZDAMDANGNAME, " )      // 22
    .append( "  " )
    .append( " 	dbx.HSASSID, " )            // 23
    .append( " 		dbx.SZASSNAME, " )          // 24
    .append( " 		dbx.HSPARENTDEPTID, " )     // 25
    .append( " 	dbx.SZPARENTDEPTNAME, " )   // 26
    .append( "  " )
    .append( " dbx.HSCONTROLLERID, " )          // 27
    .append( " 	dbx.SZCONTROLLERNAME, " )   // 28
    .append( " 	dbx.HSLASTSIGNERID, " )     // 29
    .append( " 	dbx.SZLASTSIGNERNAME, " )   // 30
    .append( " " )
    .append( " dbx.SZFORMNAME, " )              // 31
    .append( "  " )
    .append( " 	dbx.HSPASSDEPTID, " )       // 32
    .append( " 	dbx.SZPASSDEPTNAME," )          // 33
    .append( "  " )
    .append( " 	dbx.ULCLASSID, " )           // 34
    .append( " dbx.SZCLASSNAME, " )             // 35
    .append( " " )
    .append( " 	dbx.TDRAFTDATE, " )         // 36
    .append( " 	dbx.TSIGNDATE, " )          // 37
    .append( "  dbx.TEXPIRATIONDATE, " )     // 38
    .append( " " )
    .append( " 	dbx.TREADYDATE, " )         // 39
    .append( " 		dbx.TRECEIPTDATE, " )       // 40
    .append( " " )
    .append( " 	dbx.TFINISHDATE, " )        // 41
    .append( " 	dbx.TINGUEDATE, " )         // 42
    .append( " 	dbx.TWASTEDATE, " )         // 43
    .append( " " )
    .append( " 	dbx.TCONTROLCLIENTDATE, " ) // 44
    .append( " 		dbx.TCONTROLFINISHDATE, " ) // 45
    .append( " " )
    .append( " 	dbx.TCONTROLREADYDATE, " )  // 46
    .append( " "  )
    .append( " 	dbx.TACTIONDATE, " )        // 47
    .append( " 		dbx.TSENDDATE, " )          // 48
    .append( " " )
    .append( " 	dbx.UWATTACHCOUNT, " )      // 49
    .append( " 		dbx.UWSECURITY, " )         // 50
    .append( " " )
    .append( " 	dbx.UWSIGNERCOUNT, " )      // 51
    .append( " 	dbx.UWRECEIVERCOUNT, " )    // 52 
    .append( " " )
    .append( " dbx.UWPRESERVEYEAR, " )          // 53
    .append( " dbx.UWSENDMETHOD, " )            // 54 
    .append( " " )
    .append( " 	dbx.UWYEAR, " )             // 55
    .append( " 		dbx.UWMSGTYPE, " )          // 56
    .append( " 		dbx.ULMSGFLAG, " )          // 57
    .append( " " )
    .append( " 	dbx.ULSERIALNUMBER, " )     // 58
    .append( " dbx.ULDOCFLAG, " )               // 59
    .append( " " )
    .append( " dbx.ULAUDITNUMBER, " )           // 60
    .append( " dbx.SZATTNAME, " )               // 61
    .append( " " )
    .append( " 	dbx.SZREMARK, " )           // 62
    .append( " 	dbx.SZSUBJECT, " )          // 63
    .append( " " )
    .append( " dbx.SZCOMPLETEDOCCODE, " )       // 64
    .append( " dbx.SZBOXDOCCODE, " )            // 65
    .append( " " )
    .append( " dbx.SZKEYWORD, " )               // 66
    .append( " dbx.UWSRCBOXTYPE, " )            // 67
    .append( " " )
    .append( " dbx.ULFOREIGNDOC, " )            // 68
    .append( " 	dbx.TSECURITYDATE, " )      // 69
    .append( " " )
    .append( " dbx.UWJEONKYULFLAG," )               // 70
    .append( " dbx.SZPUBLICFLAG, " )            // 71
    .append( " " )
    .append( " 	dbx.SZXDOCID, " )           // 72 
    .append( " dbx.TINDEXDATE," )               // 73
    .append( " " )
    .append( " 	dbx.UWPRESERVEYEAR2, " )    // 74
    .append( " dbx.UWSECURITY2, " )             // 75
    .append( " " )
    .append( " dbx.HSFORMID, " )                // 76
    .append( " 	dbx.HSAPPRID " )             // 77
    .toString();

    //DocboxInfo Map을 DocBox테이블로 부터 읽어옴.
    public int getDocBoxInfosByApprIDsFromDocBox(List apprIDs,Map docboxInfos, TManagerIF tm) {
        
        // rc stays 0 unless fetchDocBox or the catch sets it. rs and pstmt start as null so the
        // finally block can pass them on even when a failure happens before they are assigned.
        int               rc       = 0;
        ResultSet         rs       = null;
        PreparedStatement pstmt    = null;
        
        try {
            
            // The connection comes from tm and is not closed here; only rs and pstmt are handed
            // back to tm in the finally block.
            Connection cn = tm.getConnection();
            // One placeholder per id: three ids give "IN ( ?,?,? )". The ids are bound, not
            // spliced into the text, so the SQL text depends only on the list size.
            String sql = new StringBuffer()
            .append( " SELECT " )
            .append( COLUMNS_DOCBOX )
            .append( " FROM docbox dbx WHERE dbx.HSAPPRID IN ( " )
            .append( getQuestionMarksAndComma( apprIDs.size() ) )
            .append( " ) " )
            .toString();
            
            if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
                AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
                        .append( "[AnsiDocBoxFindDAO.getDocBoxInfosByApprIDsFromDocBox] sql = " )
                        .append( sql ).toString()  );
            
            // Prepared directly on the connection, unlike the single-row lookups, which ask
            // tm.getPreparedStatement for their statements.
            pstmt = cn.prepareStatement( sql );
            
            // JDBC parameters are 1-based, and index advances in iteration order, so the i-th id
            // binds to the i-th question mark. Each element must be an HS_ID; otherwise the cast
            // throws, that exception is not caught here, and only the finally block runs.
            int index = 1;
            Iterator it = apprIDs.iterator();
            HS_ID hsApprID = null;
            while( it.hasNext() ) {
                hsApprID = (HS_ID)it.next();
                pstmt.setString(index++, hsApprID.toString());
            }
            
            rs = pstmt.executeQuery();
            
            // fetchDocBox catches its own exceptions and returns a code, so a 20000-based or 3000
            // result from it is passed straight back. Rows put into docboxInfos before a failure
            // stay in the map.
            rc = fetchDocBox( rs,docboxInfos );
            
            return rc;
        } catch (SQLException e) {
            // The driver's error code is offset by 20000, so a driver code of 1234 returns 21234,
            // and a driver that reports 0 gives exactly 20000. This catch covers getConnection,
            // prepare, binding and executeQuery failures.
            rc = 20000 + e.getErrorCode();
            AnsiDocBoxFindDAO.logger.error(new StringBuffer()
                    .append("[AnsiDocBoxFindDAO.getDocBoxInfosByApprIDsFromDocBox] Error Occurred : ")
                    .append( e ).toString() );
            return rc;
        } finally {
            // Runs on success, on the SQLException path and when an uncaught exception leaves the
            // method.
            tm.closeConnection(rs,pstmt);
        }
    }
    
    /**
     * Builds count question marks separated by commas: count 1 gives "?", count 3 gives "?,?,?". A
     * zero or negative count returns an empty string, which leaves nothing between the IN
     * parentheses.
     */
    private String getQuestionMarksAndComma( int count ) {
        StringBuffer sbResult = new StringBuffer();
        for( int i = 0; i < count; ++i ) {
            // The comma is added before every mark except the first, tested by whether anything
            // has been appended yet, so no trailing comma is left.
            if( sbResult.length() > 0 )
                sbResult.append(",");
            sbResult.append("?");
        }
        return sbResult.toString();
    }
    
    //resultSet을 Map으로 변환
    private int fetchDocBox( ResultSet rs,Map docboxInfos ) {
        
        int  rc       = 0;
        
        // idx is the 1-based column cursor, and every read uses idx++. The assignments below must
        // therefore stay in the same order as COLUMNS_DOCBOX, position for position.
        int    idx       = 1;
        
        try {
            
            // Each row becomes a new DocBoxInfo. An empty result leaves the map untouched and
            // returns 0.
            while( rs.next() ) {
                
                DocBoxInfo dbxinfo = new DocBoxInfo();
                
                // HS_ID and HDDate reads pass the new object's current field together with the
                // column, and the field is then replaced by the helper's return value.
                dbxinfo.hsSaveDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsSaveDeptID );
                // Short, int and string columns are read from DAOUtil by position only; what these
                // helpers return for SQL NULL is decided inside DAOUtil.
                dbxinfo.uwBoxType = DAOUtil.getShort(rs,idx++);
                dbxinfo.hsMsgID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsMsgID );
                dbxinfo.hsOrgID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsOrgID );
                dbxinfo.hsDrafterID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsDrafterID );
                dbxinfo.szDrafterName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsDraftDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsDraftDeptID );
                dbxinfo.szDraftDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsReceipterID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsReceipterID );
                dbxinfo.szReceipterName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsReceiptDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsReceiptDeptID );
                dbxinfo.szReceiptDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsSendID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsSendID );
                dbxinfo.szSendName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsSendDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsSendDeptID );
                dbxinfo.szSendDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsBroaderID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsBroaderID );
                dbxinfo.szBroaderName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsBroadDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsBroadDeptID );
                dbxinfo.szBroadDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsDamDangID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsDamDangID );
                dbxinfo.szDamDangName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsAssID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsAssID );
                dbxinfo.szAssName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsParentDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsParentDeptID  );
                dbxinfo.szParentDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsControllerID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsControllerID );
                dbxinfo.szControllerName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsLastSignerID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsLastSignerID );
                dbxinfo.szLastSignerName = DAOUtil.getString(rs,idx++);
                dbxinfo.szFormName = DAOUtil.getString(rs,idx++);
                dbxinfo.hsPassDeptID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsPassDeptID );
                dbxinfo.szPassDeptName = DAOUtil.getString(rs,idx++);
                dbxinfo.ulClassID = DAOUtil.getInt(rs,idx++);
                dbxinfo.szClassName = DAOUtil.getString(rs,idx++);
                // The thirteen date columns from TDRAFTDATE to TSENDDATE are read one after
                // another as positions 36 to 48.
                dbxinfo.tDraftDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tDraftDate );
                dbxinfo.tSignDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tSignDate );
                dbxinfo.tExpirationDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tExpirationDate );
                dbxinfo.tReadyDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tReadyDate );
                dbxinfo.tReceiptDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tReceiptDate );
                dbxinfo.tFinishDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tFinishDate );
                dbxinfo.tIngueDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tIngueDate );
                dbxinfo.tWasteDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tWasteDate );
                dbxinfo.tControlClientDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tControlClientDate );
                dbxinfo.tControlFinishDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tControlFinishDate );
                dbxinfo.tControlReadyDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tControlReadyDate );
                dbxinfo.tActionDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tActionDate );
                dbxinfo.tSendDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tSendDate );
                dbxinfo.uwAttachCount = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwSecurity = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwSignerCount = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwReceiverCount = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwPreserverYear = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwSendMethod = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwYear = DAOUtil.getShort(rs,idx++);
                dbxinfo.uwMsgType = DAOUtil.getShort(rs,idx++);
                dbxinfo.ulMsgFlag = DAOUtil.getInt(rs,idx++);
                dbxinfo.ulSerialNumber = DAOUtil.getInt(rs,idx++);
                dbxinfo.ulDocFlag = DAOUtil.getInt(rs,idx++);
                dbxinfo.ulAuditNumber = DAOUtil.getInt(rs,idx++);
                dbxinfo.szAttName = DAOUtil.getString(rs,idx++);
                dbxinfo.szRemark = DAOUtil.getString(rs,idx++);
                dbxinfo.szSubject = DAOUtil.getString(rs,idx++);
                dbxinfo.szCompleteDocCode = DAOUtil.getString(rs,idx++);
                dbxinfo.szBoxDocCode = DAOUtil.getString(rs,idx++);
                dbxinfo.szKeyWord = DAOUtil.getString(rs,idx++);
                dbxinfo.uwSrcBoxType = DAOUtil.getShort(rs,idx++);
                dbxinfo.ulForeignDoc = DAOUtil.getInt(rs,idx++);
                // TSECURITYDATE is position 69, between ULFOREIGNDOC and UWJEONKYULFLAG, so it is
                // read here in list order, not with the other dates.
                dbxinfo.tSecurityDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tSecurityDate );
                dbxinfo.uwJeonKyulFlag = DAOUtil.getShort(rs,idx++);
                dbxinfo.szPublicFlag = DAOUtil.getString(rs,idx++);
                dbxinfo.szXDocID = DAOUtil.getString(rs,idx++);
                dbxinfo.tIndexDate = DAOUtil.getHDDateFromTime_T( rs,idx++,dbxinfo.tIndexDate );
                // UWPRESERVEYEAR2 is read as an int into ulPreserveYear2, while UWPRESERVEYEAR
                // earlier is read as a short; each reader has to match its target field's type.
                dbxinfo.ulPreserveYear2 = DAOUtil.getInt(rs,idx++);
                dbxinfo.uwSecurity2 = DAOUtil.getShort(rs,idx++);
                dbxinfo.hsFormID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsFormID );
                // hsApprID is the 77th and last column, so the map key is known only after every
                // other read on the row.
                dbxinfo.hsApprID = DAOUtil.getHS_ID( rs,idx++,dbxinfo.hsApprID );
                // Keyed by hsApprID; if two rows share an id, the later row replaces the earlier
                // one in the map.
                docboxInfos.put(dbxinfo.hsApprID, dbxinfo);
                // Resets the cursor so the next row starts at column 1 again; without this reset
                // the second row would start reading at column 78.
                idx = 1;    
            }
            
            return rc;
        } catch ( SQLException e ) {
            // Uses the same 20000 offset as the caller, so the returned code doesn't show whether
            // the query or the row reading failed.
            rc = 20000 + e.getErrorCode();
            AnsiDocBoxFindDAO.logger.error( new StringBuffer()
            .append( "[AnsiDocBoxFindDAO.fetchDocBox] SQLException(" )
            .append( rc )
            .append( ")" )
            .toString() );
            return rc;
        } catch ( Exception ex ) {
            // Any other exception, for example a runtime error inside a DAOUtil helper, returns
            // 3000 and logs the stack trace.
            rc = 3000;
            AnsiDocBoxFindDAO.logger.error( new StringBuffer()
            .append( "[AnsiDocBoxFindDAO.fetchDocBox] Exception (" )
            .append( ex.getMessage() )
            .append( ")" )
            .toString(),ex );
            return rc;
        }
    }
    
    //apprID로 문서함에 있는 문서 확인. 문서가 존재하면 msgID,msgFlag,attach수를 읽음.
    public int getFileInfoFromDocBox(HS_ID hsApprID,HS_ID hsMsgID,IntHolder ulMsgFlag,ShortHolder uwAttachCount,TManagerIF tm) {
        
        // Codes: 0 for exactly one row, 3403 for more than one row (the outputs are still filled
        // from the first row), 3202 for no row, 3000 on SQLException, 4002 when tm returns no
        // statement.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getFileInfoFromDocBox Start hsApprID = " ).append( hsApprID ).toString() );
        }
        
        // The statement is obtained from tm by its SQL text. A null statement skips the query and
        // sets 4002 without calling closeConnection.
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETFILEINFO_FROMDOCBOX.toString())) != null) {
            try {
                
                // HSAPPRID is bound using the HS_ID's toString form.
                pstmt.setString(1, hsApprID.toString());
                
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    
                    // Results go back through the arguments. hsMsgID is handed to the helper as
                    // its target and the helper's return value is not kept; the flag and the count
                    // go into their holders. Columns 1 to 3 follow the select order HSMSGID,
                    // ULMSGFLAG, UWATTACHCOUNT.
                    DAOUtil.getHS_ID( rs,1, hsMsgID );
                    ulMsgFlag.setValue(DAOUtil.getInt(rs,2));
                    uwAttachCount.setValue(DAOUtil.getShort(rs,3));
                    
                    // A second row means the apprID is not unique in DOCBOX. The first row's
                    // values are already in the outputs, and 3403 reports the duplicate to the
                    // caller.
                    if (rs.next()) {
                        rc = 3403;
                    }
                    
                } else {
                    // With no match, hsMsgID and the holders keep whatever the caller passed in.
                    rc = 3202;
                }
                
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getFileInfoFromDocBox error",e);
                // The driver's error code is not kept here, unlike in the batch read; only the log
                // records the exception.
                rc = 3000;
                
            } finally {
                
                // Runs whether the query succeeded or failed; rs is still null if executeQuery
                // threw.
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getFileInfoFromDocBox End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    //apprID로 문서함에 있는 문서 확인. 문서가 존재하면 msgID를 읽음.
    public int getMsgIDFromDocBox(HS_ID hsApprID,HS_ID hsMsgID,TManagerIF tm) {
        
        // Same flow and return codes as getFileInfoFromDocBox, but reads only HSMSGID.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getMsgIDFromDocBox Start hsApprID = " ).append( hsApprID ).toString() );
        }
        
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETMSGID_FROMDOCBOX.toString())) != null) {
            try {
                
                pstmt.setString(1, hsApprID.toString());
                
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    
                    DAOUtil.getHS_ID( rs,1, hsMsgID );
                    
                    // As in the fuller lookup, a duplicate apprID returns 3403 after hsMsgID has
                    // been filled from the first row.
                    if (rs.next()) {
                        rc = 3403;
                    }
                    
                } else {
                    // No DOCBOX row for this apprID leaves hsMsgID as it was passed in.
                    rc = 3202;
                }
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getMsgIDFromDocBox error",e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getMsgIDFromDocBox End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    //apprID로 결재중함에 있는 문서 확인. 문서가 존재하면 msgID,msgFlag,attach수를 읽음.
    public int getFileInfoFromControlBox(HS_ID hsApprID,HS_ID hsMsgID,IntHolder ulMsgFlag,ShortHolder uwAttachCount,TManagerIF tm) {
        
        // Same flow and codes as getFileInfoFromDocBox, but against CONTROLBOX. Its first column
        // is HSDMSGID, and that value is returned through the hsMsgID argument.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getFileInfoFromControlBox Start hsApprID = " ).append( hsApprID ).toString() );
        }
        
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETFILEINFO_FROMCONTROLBOX.toString())) != null) {
            try {
                
                pstmt.setString(1, hsApprID.toString());
                
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    
                    // Column positions follow the CONTROLBOX select order: HSDMSGID, ULMSGFLAG,
                    // UWATTACHCOUNT.
                    DAOUtil.getHS_ID( rs,1, hsMsgID );
                    ulMsgFlag.setValue(DAOUtil.getInt(rs,2));
                    uwAttachCount.setValue(DAOUtil.getShort(rs,3));
                    
                    if (rs.next()) {
                        rc = 3403;
                    }
                    
                } else {
                    rc = 3202;
                }
                
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getFileInfoFromControlBox error", e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getFileInfoFromControlBox End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    //apprID로 결재중함에 있는 문서 확인. 문서가 존재하면 msgID를 읽음.
    public int getMsgIDFromControlBox(HS_ID hsApprID,HS_ID hsMsgID,TManagerIF tm) {
        
        // Same flow and codes as getMsgIDFromDocBox, but reads HSDMSGID from CONTROLBOX into
        // hsMsgID.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getMsgIDFromControlBox Start hsApprID = " ).append( hsApprID ).toString() );
        }
        
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETDMSGID_FROMCONTROLBOX.toString())) != null) {
            try {
                
                pstmt.setString(1, hsApprID.toString());
                
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    
                    DAOUtil.getHS_ID( rs,1, hsMsgID );
                    
                    // 3403 here means the apprID appears more than once in CONTROLBOX.
                    if (rs.next()) {
                        rc = 3403;
                    }
                    
                } else {
                    rc = 3202;
                }
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getMsgIDFromControlBox error", e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getMsgIDFromControlBox End rc = " ).append( rc ).toString() );
        
        return rc;
    }


    //보안여부를 확인한다.
    public int getSecurityFlagFromDocBox(HS_ID hsApprID,HS_ID hsMsgID,ShortHolder uwMsgType,IntHolder ulMsgFlag,HDDate tSecurityDate,TManagerIF tm) {
        
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        // Column cursor for the four reads, in select order: HSMSGID, UWMSGTYPE, ULMSGFLAG,
        // TSECURITYDATE.
        int i = 1;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getSecurityFlagFromDocBox Start hsApprID = " ).append( hsApprID ).toString() );
        }
        
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETSECURITYFLAG_FROMDOCBOX.toString())) != null) {
            try {
                
                pstmt.setString(1, hsApprID.toString());
                // The debug line logs the SQL and the bound apprID together.
                if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
                    AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
                    .append( "Query [ " ).append( AnsiDocBoxFindDAO.sbSQLGETSECURITYFLAG_FROMDOCBOX.toString() )
                    .append( "] [" ).append( hsApprID.toString() ).toString() );
                }
                rs = pstmt.executeQuery();
                // Only the first row is read and no second row is checked, so unlike the other
                // DOCBOX lookups this method never returns 3403.
                if (rs.next()) {
                    
                    DAOUtil.getHS_ID( rs,i++, hsMsgID );
                    uwMsgType.setValue(DAOUtil.getShort(rs,i++));
                    ulMsgFlag.setValue(DAOUtil.getInt(rs,i++));
                    // tSecurityDate is filled the same way as hsMsgID: it is passed as the target,
                    // and the helper's return value is not kept.
                    DAOUtil.getHDDateFromTime_T( rs,i++, tSecurityDate );
                    
                } else {
                    // No row leaves all four outputs unchanged and returns 3202.
                    rc = 3202;
                }
                
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getSecurityFlagFromDocBox error", e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getSecurityFlagFromDocBox End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    // 문서관리, 시행담당권한을 확인한다.
    public int getAuthFromUsrAuth(HS_ID hsUserID,HS_ID hsDeptID,ShortHolder isDocAdmin,ShortHolder isSimsa,TManagerIF tm)  {
        
        // rc stays 0 whether or not any USR_AUTH row matches; the result is carried only by the
        // two holders.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        int i = 1;
        String szAuth = "";
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getAuthFromUsrAuth Start hsUserID = " ).append( hsUserID )
            .append( " hsDeptID = " ).append( hsDeptID ).toString() );
        }
        
        // Same 4002 and 3000 codes as the lookups above, but no 3202 and no 3403, because every
        // row is scanned.
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLAUTH_FROMUSRAUTH.toString())) != null) {
            try {
                
                // The user and dept ids are bound with toOrgString, not with toString as in the
                // DOCBOX lookups.
                pstmt.setString(1, hsUserID.toOrgString());
                pstmt.setString(2, hsDeptID.toOrgString());
                if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
                    AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
                    .append( "Query [ " ).append( AnsiDocBoxFindDAO.sbSQLAUTH_FROMUSRAUTH.toString() )
                    .append( "]" ).toString() );
                }
                rs = pstmt.executeQuery();
                
                // Every matching row is checked, so one user can get both flags: rows "D6" and
                // "Db" set isDocAdmin and isSimsa to 1.
                while (rs.next()) {
                    
                    szAuth = DAOUtil.getString(rs,1);
                    // Matching is exact and case-sensitive; any other code, such as "DA", changes
                    // nothing.
                    if ( szAuth.equals( "D6" ) ) {
                        isDocAdmin.setValue((short)1);
                    } else if ( szAuth.equals( "Da" )
                    || szAuth.equals( "Db" )
                    || szAuth.equals( "Dc" ) ) {
                        // The holders are only ever set to 1 and never cleared. The caller must
                        // set them to 0 beforehand for a missing right to read as 0.
                        isSimsa.setValue((short)1);
                    }
                    
                }
                
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getAuthFromUsrAuth error", e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getAuthFromUsrAuth End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    
    
    /**
     * Writes the DOCBOX rows for the given approval ids to files under szBaseDir through
     * CachedRowSetUtil. It describes the table on hfi first and returns CachedRowSetUtil's code
     * unchanged.
     */
    public int exportDOCBOX( TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam ) {
        int rc = 0;
        // Passed to makeCachedRowSetFiles empty; nothing in this method adds to it.
        ArrayList lstApprID = new ArrayList();
        String szSql = null;
        // Starts with hsApprID, whereas COLUMNS_DOCBOX ends with it. It also selects doc_info_id,
        // which the batch read doesn't read. No table alias is used.
        String szSQLColsDocBox = " hsApprID, hssavedeptid,uwboxtype,hsmsgid,hsorgid,hsdrafterid,szdraftername,hsdraftdeptid,szdraftdeptname,hsreceipterid,szreceiptername,hsreceiptdeptid,szreceiptdeptname,hssendid, szsendname,hssenddeptid,szsenddeptname,hsbroaderid,szbroadername,hsbroaddeptid,szbroaddeptname,hsdamdangid,szdamdangname,hsassid,szassname,hsparentdeptid,szparentdeptname,hscontrollerid,szcontrollername, hslastsignerid, szlastsignername, szformname, hspassdeptid,szpassdeptname, ulclassid, szclassname,tdraftdate,tsigndate,texpirationdate,treadydate,treceiptdate,tfinishdate,tinguedate,twastedate,tcontrolclientdate,tcontrolfinishdate,tcontrolreadydate,tactiondate,tsenddate,uwattachcount,uwsecurity,uwsignercount,uwreceivercount,uwpreserveyear,uwsendmethod,uwyear,uwmsgtype,ulmsgflag,ulserialnumber,uldocflag,ulauditnumber,szattname,szremark,szsubject,szcompletedoccode,szboxdoccode,szkeyword,uwsrcboxtype,ulforeigndoc,tsecuritydate,uwjeonkyulflag,szpublicflag,szxdocid,tindexdate,uwpreserveyear2,uwsecurity2,hsformid,doc_info_id";
        
        // szSqlParam is placed as it stands between the IN parentheses, so the caller must supply
        // complete SQL text for the list.
        szSql = new StringBuffer()
        .append( " select " )
        .append( szSQLColsDocBox )
        .append( "   from DOCBOX" )
        .append( "  where HSAPPRID in ( " ).append( szSqlParam ).append( " )" )
        .toString();
        
        // Changes the caller's hfi: the table name, key column setting and commit mode are set
        // before export, replacing any earlier values.
        hfi.setTableName( "DOCBOX" );
        hfi.setKeyCols("1;2;3;4");
        hfi.setCommitMode( 1 );
        
        // Export the resultset to file...
        rc = CachedRowSetUtil.makeCachedRowSetFiles( tm, szSql, lstApprID, szBaseDir, hfi );
        
        return rc;
    }

    
    /**
     * Same as exportDOCBOX, but for CONTROLBOX, using its own column list, which starts with
     * hsApprID and hsdmsgid.
     */
    public int exportControlBox( TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam ) {
        int rc = 0;
        ArrayList lstApprID = new ArrayList();
        String szSql = null;
        String szSQLColsControlBox = " hsApprID, hsdmsgid,hscontroldeptid,uwboxtype,szcontroldeptname,ulserialnumber,hssmsgid,uwmsgtype,ulmsgflag,uwsancflag,uwcontrolstatus,uwcontrolptr,szsubject,hsdrafterid,szdraftername,hsdraftdeptid,szdraftdeptname,hscontrollerid,szcontrollername,hspassdeptid,szpassdeptname,szkeyword,uwpreserveyear,tcontrolclientdate,tcontrolfinishdate,uwsecurity,uwcontrolcount,uwattachcount,uwrecdeptcount,uwsendmethod,hsreceiptdeptid,szreceiptdeptname,uldocflag,szcompletedoccode,hsorgmsgid,szformname,uwsihaengdoccount,ulforeigndoc,uwpreserveyear2,uwsecurity2,hsformid";
        
        // szSqlParam goes into the IN clause as it stands, just as in the DOCBOX export.
        szSql = new StringBuffer()
        .append( " select " )
        .append( szSQLColsControlBox )
        .append( "   from CONTROLBOX" )
        .append( "  where HSAPPRID in ( " ).append( szSqlParam ).append( " )" )
        .toString();
        
        // Uses the same key column setting and commit mode as the DOCBOX export, with only the
        // table name changed.
        hfi.setTableName( "CONTROLBOX" );
        hfi.setKeyCols("1;2;3;4");
        hfi.setCommitMode( 1 );
        
        // Export the resultset to file...
        rc = CachedRowSetUtil.makeCachedRowSetFiles( tm, szSql, lstApprID, szBaseDir, hfi );
        
        return rc;
    }

    //폴더 아이디 Get-
    public int getFolderIDByOwnerApplYear(FldrInfo fi,HS_ID hsTgtOwnerID,HS_ID hsTgtFldrID,TManagerIF tm)  {
        
        // Returns 0 and fills hsTgtFldrID from the first matching FOLDER row. Returns 3202 when
        // nothing matches, 3000 on SQLException and 4002 when tm returns no statement. Any further
        // matching rows are ignored.
        int    rc    = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "getFolderIDByOwnerApplYear Start OwnerID = " ).append( hsTgtOwnerID.toString() )
            .append( " ApplID = " ).append( fi.ulApplID )
            .append( " YEAR = " ).append( fi.szYear ).toString() );
        }
        
        if ((pstmt = tm.getPreparedStatement(AnsiDocBoxFindDAO.sbSQLGETFLDRID_BYOWNERAPPLYEAR.toString())) != null) {
            try {
                
                pstmt.setString(1, hsTgtOwnerID.toString());
                // Binds in placeholder order OWNERID, APPLID, YEAR, with ulApplID as an int and
                // szYear as a string.
                pstmt.setInt(2, fi.ulApplID);
                pstmt.setString(3, fi.szYear);
                
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    
                    DAOUtil.getHS_ID( rs,1, hsTgtFldrID );
                    
                } else {
                    // hsTgtFldrID keeps whatever the caller passed in when no folder matches.
                    rc = 3202;
                }
                
            } catch (SQLException e) {
                
                AnsiDocBoxFindDAO.logger.error("getFolderIDByOwnerApplYear error", e);
                rc = 3000;
                
            } finally {
                
                tm.closeConnection(rs,pstmt);
            }
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "getFolderIDByOwnerApplYear End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    /**
     * Queues the DOCBOX update instead of running it. The update sets HSSAVEDEPTID to the target
     * owner for every document whose HSAPPRID is listed in FLDRMBR3 under fi's folder; it runs
     * only when tm executes its transaction.
     */
    public int modifySaveDeptByFolderID(FldrInfo fi,HS_ID hsTgtOwnerID,TManagerIF tm) {
        
        int    rc    = 0;
        PreparedStatement pstmt = null;
        
        // Values in placeholder order: the new save-dept id for SET first, then the folder id for
        // the subquery.
        ArrayList param = new ArrayList(2);
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "modifySaveDeptByFolderID Start TgtOwnerID = " ).append( hsTgtOwnerID )
            .append( " FldrID = " ).append( fi.hsFldrID ).toString() );
        }
        
        // Both ids must be non-null; otherwise nothing is queued and 4002 is returned. After
        // queueing, rc stays 0, because addTransaction returns nothing that is checked here.
        if ( hsTgtOwnerID != null && fi.hsFldrID != null ) {
            
            param.add(hsTgtOwnerID.toString());
            param.add(fi.hsFldrID.toString());
            
            tm.addTransaction(AnsiDocBoxFindDAO.sbSQLMODIFYSAVEDEPT_BYFLDRID.toString(), param);
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "modifySaveDeptByFolderID End rc = " ).append( rc ).toString() );
        
        return rc;
    }

    /**
     * Queues the FLDRMBR3 update that moves every member row from fi's folder to hsTgtFldrID. If
     * tm runs queued statements in the order added, queueing this before modifySaveDeptByFolderID
     * would leave its subquery no rows under fi.hsFldrID.
     */
    public int modifyNewFldrIDByOldFldrID(FldrInfo fi,HS_ID hsTgtFldrID,TManagerIF tm) {
        
        int    rc    = 0;
        PreparedStatement pstmt = null;
        
        // Values in placeholder order: the target folder id for SET first, then the old folder id
        // for WHERE.
        ArrayList param = new ArrayList(2);
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled()) {
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer()
            .append( "modifyNewFldrIDByOldFldrID Start TgtFldrID = " ).append( hsTgtFldrID )
            .append( " FldrID = " ).append( fi.hsFldrID ).toString() );
        }
        
        // Same null rule as modifySaveDeptByFolderID: if either id is missing, nothing is queued
        // and 4002 is returned.
        if ( hsTgtFldrID != null && fi.hsFldrID != null ) {
            
            param.add(hsTgtFldrID.toString());
            param.add(fi.hsFldrID.toString());
            
            tm.addTransaction(AnsiDocBoxFindDAO.sbSQLMODIFYNEWFLDRID_BYOLDFLDRID.toString(), param);
            
        } else {
            
            rc = 4002;
        }
        
        if (AnsiDocBoxFindDAO.logger.isDebugEnabled())
            AnsiDocBoxFindDAO.logger.debug( new StringBuffer().append( "modifyNewFldrIDByOldFldrID End rc = " ).append( rc ).toString() );
        
        return rc;
    }

}
