/*
 * Builds the SQL for an approval-ledger folder listing, turns its rows into list objects, and
 * prints the same rows as a titled table. The query joins folder members to APPROVAL, adds the
 * user/department conditions and possibly a default time range, and sorts by audit number and then
 * index date. fetchObjectList reads every row into an ApprovalInfo and picks, for each row, the
 * approval ID whose participant should be looked up. It then loads those PARTICIPANT rows into a
 * map keyed by ID string and pairs each approval with its participant in listInfo.aObjList. print
 * dispatches on a mode (0 title, 1 header, 2 one record), and record printing reuses the aiRec
 * field.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ParticipantListObj;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryBuilder8060 extends QueryBuilderApproval
{
    /**
     * Holds the row that printRecord is printing. It is created on the first call, and
     * RecordToInfo refills the same instance for each later row instead of a new object being made
     * per row.
     */
    protected ApprovalInfo aiRec = null;
    
    /**
     * @methodname setIDDefaultBody
     * @param nSelMode
     * @param sbSql
     * @param aParam
     * @return int
     */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        // Appends the FROM/WHERE part that follows the select list. Folder members are joined to
        // APPROVAL through FLDRMBRID = APPRID, and the folder ID is the first placeholder here.
        sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
                .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");
        
        // The folder ID is bound as its string form for the first ? above. It is added before
        // setUserDeptIDDefaultQuery appends its own parameters, so the parameter positions match
        // the placeholder order.
        aParam.add(listInfo.hsFldrID.toString());
        setUserDeptIDDefaultQuery(nSelMode,sbSql,aParam);
        
        // The INDEXDATE window from the jhoms.cabinet.8060.search_period setting is added only
        // when a non-null folder ID is set and szSQLCond is null or blank. A non-blank search
        // condition skips the default window.
        if(listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID() && (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0))
        {
            setDefaultSearchTimeRange(sbSql,aParam,"fm.INDEXDATE","jhoms.cabinet.8060.search_period");
        }
        
        return 0;
    }

    /** 
     * fetchObjectList() 는 DB 로 부터 list object 들을 가져와서
     *                   listInfo.aObjList 에 저장한다.
     *
     * @param ResultSet
     *
     * @return int : (returned codes)    
     *                 0
     */
    public int fetchObjectList(ResultSet rs) {        
        // rc stays 0 on success. SQL errors become 20000 plus the driver error code, and other
        // exceptions become 3000. For example, a driver code of 942 gives 20942.
        int rc = 0;
        
        // 반환할 결재 목록
        ArrayList aApproval = new ArrayList();
            
        try 
        {
            Object objAi = null;
            
            // DB 로 부터 결재문 목록을 가져온다.
            while(rs.next()) 
            {   
                // fetchObject() 는 rs 한 줄을 가져와서 info object 를 돌려준다.
                objAi = fetchObject(rs);
                // A row that fails to convert aborts the fetch with 3000 before
                // generatePagenationObjList runs, so this method adds nothing to listInfo.aObjList
                // in that case.
                if(null == objAi)
                {
                    logger.error("[PAGE : LEDGERAUDIT] (fetchObjectList) fetchListObj Fail ");
                    return 3000;
                }
                aApproval.add(objAi);        
            }
                        
            // 저장될 자료 만들기.
            // 1. APPR_ID 리스트를 만든다.                    
            // 1-1. 결재유형이 5 이고 원문 ID 가 있으면 원문 ID 를 사용한다.
            ArrayList aAuditApprID = new ArrayList();
            // Maps an APPRID string to the one ParticipantInfo kept for that ID;
            // getAuditerInfoList fills it.
            HashMap mAuditer = new HashMap();
            // aAuditApprID ends up parallel to aApproval: index i holds the lookup ID for approval
            // i. generatePagenationObjList depends on this matching order.
            extractApprIDListOfAuditerInfo(aApproval,aAuditApprID);
                                    
            // 2. 필요한 People Info 들을 Select 한다. PARTICIPANT 에 대해서 select
            getAuditerInfoList(aAuditApprID,mAuditer);
            
            // 3. Object 를 만든다.
            generatePagenationObjList(aApproval,aAuditApprID,mAuditer);
          
        } 
        catch (SQLException sqlex) 
        {
            // Example: a driver error code of 1 gives rc 20001.
            rc = 20000 + sqlex.getErrorCode();
            logger.error("[PAGE : LEDGERAUDIT] (fetchObjectList) SQLException(" 
                            + rc + ")", sqlex);
        }
        catch(Exception ex)
        {   
            rc = 3000;
            logger.error("[PAGE : LEDGERAUDIT] (fetchObjectList) Exception(" 
                            + rc + ")", ex);
        }
        
        return rc;
    }
    
    /**
     * Builds one lookup ID per approval, in the same order as the approvals. An approval whose
     * ulApprovalType is 5 and whose hsOrgApprID is not (0,0) contributes its original ID; every
     * other approval contributes its own hsApprID.
     */
    protected void extractApprIDListOfAuditerInfo(ArrayList aApproval, ArrayList aApprID)
    {
        ApprovalInfo ai = null;
        
        for(int i = 0; i < aApproval.size(); i++)
        {
            ai = (ApprovalInfo)aApproval.get(i);
            // Examples: type 5 with an original ID set gives hsOrgApprID; type 5 with original ID
            // (0,0) gives hsApprID; any other type gives hsApprID whatever the original ID is.
            if(ai.hsOrgApprID.equals(0,0) || ai.ulApprovalType != 5)
                aApprID.add(ai.hsApprID);
            else
                aApprID.add(ai.hsOrgApprID);
        }        
    }
    
    /**
     * Runs one query for the PARTICIPANT rows of all the given approval IDs, limited to three
     * fixed APPROVALTYPE codes and ordered by APPRID and then SIGNERSEQ. It stores the rows in
     * mAuditer, keyed by APPRID string. Failures are logged or swallowed here, and the caller
     * continues with whatever the map then holds.
     */
    protected void getAuditerInfoList(ArrayList aApprID, HashMap mAuditer)
    {
        int rc = 0;
        
        TManagerIF tmSel = TManagerFactory.getInstance();
         
        StringBuffer sbSql = new StringBuffer();
        // DAOUtil.getInParamSQLString(aApprID.size()) supplies the IN list for the approval IDs.
        // The ORDER BY matters because a later row for the same APPRID replaces the earlier map
        // entry.
        sbSql.append(" SELECT ").append(PageQueryUnitSet.COLUMNS_PARTICIPANT).append(" ")
                .append("   FROM \tPARTICIPANT pt ")
                .append("\tWHERE\tpt.APPRID IN ("+DAOUtil.getInParamSQLString(aApprID.size())+") ")
                .append("\t  AND\tpt.APPROVALTYPE IN (")
                .append(4096)
                .append(",").append(8224)
                .append(",").append(8209)
                .append(")")
                .append(" ORDER BY\tpt.APPRID, pt.SIGNERSEQ ");
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        pstmt = tmSel.getPreparedStatement(sbSql.toString());						
		// Without a statement the method returns before the try block, so mAuditer is left
		// untouched and neither the SQL dump nor the close in finally runs.
		if (null == pstmt) {
			logger.error("[QUERYBUILDER : LEDGERAUDIT] (getAuditerInfoList) Fail to tm.getPreparedStatement()");
			return;
		}				         
                
        try
        {       
            if(aApprID.size() > 0)
            {
                DAOUtil.set(pstmt,aApprID);
            }
            
            rs = pstmt.executeQuery();      
            
            ParticipantInfo pi = null;
            while(rs.next())
            {                
                pi = new ParticipantInfo();  
                
                // fieldIdx is a shared column cursor. It is reset to 0 so that fetchPARTICIPANT
                // reads each row from its first column.
                fieldIdx.setValue(0);                
                rc = fetchPARTICIPANT(rs, pi, fieldIdx);
                // A failed conversion stops reading but keeps the entries already stored; the
                // finally block still dumps the SQL and closes the result set and statement.
                if(rc != 0)
                {
                    return ;
                }
                // put replaces any earlier entry with the same APPRID. Because of the SIGNERSEQ
                // ordering, the highest sequence among the selected types is kept: signers at
                // sequence 1 and 3 for one ID leave sequence 3 in the map.
                mAuditer.put(pi.hsApprID.toString(),pi);
            }
        }
        catch(SQLException sqle)
        {
            logger.error("[QUERYBUILDER : LEDGERAUDIT] (getAuditerInfoList) SQLException("
                    + sqle.getErrorCode() +"," + sqle.getMessage()+")");
            
            // 감사자 정보 조회 실패하더라도 계속 진행한다.
            mAuditer.clear();
        }
        catch(Exception ex)
        {   
            // 감사자 정보 조회 실패하더라도 계속 진행한다.
            mAuditer.clear();
        }
        finally
        {            
            // Runs on every exit from the try, including the early return on a failed row. It logs
            // the built SQL along with aKeyList and then releases the result set and statement.
            DAOUtil.dumpSQL(logger, "[QUERYBUILDER : LEDGERAUDIT] getAuditerInfoList", sbSql.toString(), aKeyList);
            tmSel.closeConnection(rs, pstmt);
        }
    }    

    /**
     * Wraps each approval in a new ParticipantListObj, in fetch order, and attaches the
     * participant found under the lookup ID at the same index. An approval with no match keeps the
     * participantInfo that a new ParticipantListObj starts with.
     */
    protected void generatePagenationObjList(ArrayList aApproval, ArrayList aAuditApprID, HashMap mAuditer)
    {
        ParticipantListObj plobj = null;
        ParticipantInfo pi = null;
        
        // If the map is empty (no matching participants, or a failed lookup), every lookup is
        // skipped, but one object per approval is still added.
        boolean bEmpty =  mAuditer.isEmpty();
        
        for(int i = 0; i < aApproval.size(); i++)
        {
            plobj = new ParticipantListObj();
            plobj.approval = (ApprovalInfo)aApproval.get(i);
            
            
            if(!bEmpty)
            {
                pi = (ParticipantInfo)mAuditer.get(((HS_ID)aAuditApprID.get(i)).toString());
                if(null != pi)
                    plobj.participantInfo = pi;
            }
            listInfo.aObjList.add(plobj);
        }
    }
    
    /**
     * @methodname setDefaultTail
     * @param sbSql
     * @return int
     */
    public int setDefaultTail(int nSelMode,StringBuffer sbSql)
    {
        // Highest audit numbers come first; rows with the same AUDITNO are ordered by INDEXDATE,
        // newest first.
        sbSql.append(" ORDER BY ai.AUDITNO DESC, ai.INDEXDATE DESC ");            
        return 0;
    }
    
    /**
     * @methodname print	
     * @description 출력에 대한 분기를 담당한다.
     * <pre>
     * 1) 프린트 모드에 따라 분기한다.
     *    0 - 타이틀을 출력하는 메소드를 호출한다
     *    1 - 리스트의 첫번째 줄을 만들기 위해 헤더명을 출력하는 메소드를 호출한다.
     *    2 - 추출된 정보를 이용해서 리스트를 구성하는 메소드를 호출한다.
     * </pre> 
     * @param PrinterIF printer
     * @param int nPrintMode
     * @param ResultSet rs
     * @return int
     */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs)
    {
        int rc = 0;
        
        // Any mode other than 0, 1 or 2 returns 3000 and prints nothing.
        switch(nPrintMode)
        {
            case 0: rc = printTitle(printer);  break;
            case 1: rc = printHeader(printer); break;  
            case 2: rc = printRecord(printer,rs);    break;    
            default: rc = 3000; break;
        }
        return rc;
    }
    
    
    /**
     * @methodname printTitle
     * @param PrinterIF printer
     * @return int
     */
    
    protected int printTitle(PrinterIF printer)
    {
        int rc = 0;
        
        final char CH_NEW_LINE = '\n';           
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();
             
        // The department line is printed only when getDeptInfo returns 0. Otherwise the title is
        // followed directly by the blank line, and the method returns 0 in both cases.
        rc = getDeptInfo(listInfo.hsDeptID,di); 
        sb.append("감사함").append(CH_NEW_LINE);        
        if(rc == 0)
            sb.append("부서 : ")
            .append(di.szNodeName).append(CH_NEW_LINE);                                            
        sb.append(CH_NEW_LINE);
            
        printer.print(sb.toString());
        
        di = null;
        sb = null;
        
        return 0;
    }
    
    /**
     * @methodname printHeader
     * @param PrinterIF printer
     * @return int
     */
    
    protected int printHeader(PrinterIF printer)
    {
        // Eight bold headings, in the same order as the eight items printRecord writes for each
        // row.
        printer.openRecord();
        printer.printItem("문서종류", PrinterIF.PRINT_OPT_BOLD);            
        printer.printItem("감사번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("접수자", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("접수일시", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("감사일시", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
        return 0;
    }
        
    protected int printRecord(PrinterIF printer, ResultSet rs)
    {
        int rc = 0;
        
        if(null == aiRec)
        {
            aiRec = new ApprovalInfo();
        }
        
        // A non-zero code from RecordToInfo is returned before openRecord, so no partial row is
        // printed.
        if((rc = RecordToInfo(rs, aiRec)) != 0)
        {
            return rc;
        }
        
        // For type 5 rows the next three columns hold the original drafting department, the
        // drafter name and the formatted draft date. Other rows print the drafting department and
        // two single spaces, which keeps each record at eight items.
        boolean bIsSavedByDeptAudit = aiRec.ulApprovalType == 5;
        
        // Registration number example: a 9-character value such as ABCDEFG12 prints as ABCDEFG-12,
        // and a value of seven or fewer characters prints as an empty cell.
        printer.openRecord();
        printer.printItem(SymbolDecipher.decodeApprovalTypeDocument(aiRec.ulApprovalType));
        printer.printItem(aiRec.ulAuditNo); 
        // 등록번호는 앞 7자리 뒤에 '-' 를 넣어 출력한다.
        if(aiRec.szRegNo.length() > 7)
            printer.printItem(aiRec.szRegNo.substring(0,7)+"-"+aiRec.szRegNo.substring(7));
        else
            printer.printItem("");
        printer.printItem(aiRec.szTitle);
        if(bIsSavedByDeptAudit)
        {
            printer.printItem(aiRec.szOrgDraftDeptName);
            printer.printItem(aiRec.szDrafterName);
            printer.printItem(formatDate(aiRec.tDraftDate.toString(3, 1)));
        }   
        else
        {
            printer.printItem(aiRec.szDraftDeptName);
            printer.printItem(" ");
            printer.printItem(" "); 
        }
        // The formatted INDEXDATE fills the last column for every row, whatever the approval type.
        printer.printItem(formatDate(aiRec.tIndexDate.toString(3, 1)));
        printer.closeRecord();
        return rc;
    }
}
