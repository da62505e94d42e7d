/*
 * Builds the SQL for listing records in the WASTEAPPROVAL table and prints those records as a
 * title, a header row and data rows through a PrinterIF. Either setIDDefaultBody (one folder) or
 * setObjectBody (explicit APPRID keys) writes the FROM/WHERE part, and both alias the table as ai
 * so setDefaultTail's ORDER BY fits either. Printing goes through print, whose mode picks title,
 * header or record. printHeader reads the configured column list into liColumList and iColumSize,
 * and printRecord reuses those fields, so the header must be printed before any record for the
 * columns to match.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class QueryBuilder8590 extends QueryBuilderApproval
{
	static Logger logger = Logger.getLogger(com.hs.gw.service.pagemgr.dao.util.DefaultQueryBuilder.class);		
	
	/**
	 * Reused for every row; printRecord creates it once and RecordToInfo refills it, so no field
	 * from a previous row should be relied on unless RecordToInfo sets it.
	 */
	protected ApprovalInfo aiRec;
	/**
	 * Filled only by printHeader. Until then it stays null and iColumSize stays 0, which makes
	 * printRecord take its fixed-column branch.
	 */
	protected ArrayList liColumList;
	protected int iColumSize;

	public QueryBuilder8590() {
		aiRec = null;
	}

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
	{
		if( logger.isDebugEnabled() )
			logger.debug("setIDDefaultBody: DEPTID="+listInfo.hsDeptID.toString()+
					" USERDEPTID"+listInfo.hsUserDeptID.toString());
		
		if( listInfo.hsFldrID == null || listInfo.hsFldrID.isNullID() )
			return 0;
		
		// The folder member table (szTblName, alias fm) is joined to WASTEAPPROVAL by FLDRMBRID =
		// APPRID. The folder ID is the first bound parameter.
		sbSql.append(" FROM ").append(szTblName).append(" fm, WASTEAPPROVAL ai ").
		  append(" WHERE fm.FLDRID = ? and fm.APPLID= '8010' and fm.FLDRMBRID = ai.APPRID ");
		// Added before setUserDeptIDDefaultQuery runs, so this value lines up with the first ?
		// ahead of any parameters that call appends.
		aParam.add(listInfo.hsFldrID.toString());

		// Also runs from setObjectBody, so both bodies end with the same user/department
		// conditions.
		setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
		return 0;
	}
	
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
	{
		// The number of placeholders in the IN list comes from this count, and aKeyList is
		// appended to aParam in its own order. For example, three keys give three bound values
		// that follow the IN list.
		int nCntKeyList = aKeyList.size();
		
		sbSql.append(" FROM  WASTEAPPROVAL  ai ")
		  .append(" WHERE ai.APPRID IN (")
		  .append(DAOUtil.getInParamSQLString(nCntKeyList))
          .append(") ");
		
		if( nCntKeyList > 0 )
			aParam.addAll(aKeyList);
		
		setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
		return 0;
	}
	
	public int setDefaultTail(int nSelMode, StringBuffer sbSql)
	{
		// Newest INDEXDATE comes first. The ai alias resolves because both body builders name
		// WASTEAPPROVAL as ai.
		sbSql.append(" ORDER BY ai.INDEXDATE DESC ");

		return 0;
	}
	
	protected String szShowColum = System.getProperty("jhoms.cabinet.docfilelistCol");
	
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) 
	{
		int rc = 0;
		
		// Mode 0 prints the title, 1 the header and 2 one row from rs. Any other mode prints
		// nothing and returns 3000.
		switch(nPrintMode) {
		case 0:
			rc = printTitle(printer);
			break;
		case 1:
			rc = printHeader(printer);
			break;
		case 2:
			rc = printRecord(printer, rs);
			break;
		default:
			rc = 3000;
		}

		return rc;
	}
	
	protected int printTitle(PrinterIF printer)
	{
		int rc = 0;
		char CH_NEW_LINE = '\n';
		Dept di = new Dept();
		StringBuffer sb = new StringBuffer();
		
		// Only a zero rc adds the department line. The title line and the blank line are printed
		// either way, and the method always returns 0.
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		sb.append("폐기함").append(CH_NEW_LINE);
		if(rc == 0) sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		sb.append(CH_NEW_LINE);
		
		printer.print(sb.toString());
		
		di = null;
		sb = null;
		
		return 0;
	}
	
	protected int printHeader(PrinterIF printer)
	{
		PropUtils jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");
		
		// This local shadows the field of the same name. The value read here is the one that sets
		// the columns.
		String szShowColum = jhomsProp.getProperty("jhoms.cabinet.docfilelistCol");
		// A null from is treated as ISO-8859-1, so the property's characters are turned back into
		// bytes and decoded as euc-kr.
		szShowColum = encode(null, szShowColum);
		liColumList = new ArrayList();
		// The count returned here decides the branch below and in every later printRecord call.
		iColumSize = setColumArrayList(szShowColum, liColumList);
		
		printer.openRecord();

		if(iColumSize > 0)
		{
			// Names that match none of the checks are skipped without output. This loop and the
			// one in printRecord test the same names, so header and data cells stay aligned.
			for(int i=0; i<iColumSize; ) {
				String szColumName = (String)liColumList.get(i);
				if(szColumName.equals("편철상태")) {
					printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("등록구분")) {
					printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("등록일자")) {
					printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("등록번호")) {
					printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("문서번호")) {
					printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("첨부번호")) {
					printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("제목")) {
					printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("쪽수")) {
					printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("결재권자")) {
					printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("기안자(담당자)")) {
					printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("시행일자")) {
					printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("수신자(발신자)")) {
					printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("문서과배부번호")) {
					printer.printItem("문서과배부번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("생산기관등록번호")) {
					printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("전자기록물여부")) {
					printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("분류번호")) {
					printer.printItem("분류번호", PrinterIF.PRINT_OPT_BOLD);
					i++;											
				} else if(szColumName.equals("특수기록물")) {
					printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("공개여부")) {
					printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else if(szColumName.equals("공개제한부분표시")) {
					printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);
					i++;
				} else {
					// unknown column name: skip it
					i++;
				}
			}	
		} else {
			// With no configured columns, 24 headings are printed, including the search-term and
			// audiovisual columns that the configured list cannot select. printRecord's fallback
			// prints 24 matching values in the same order.
			printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("문서과배부번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("분류번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("검색어1", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("검색어2", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("검색어3", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("시청각기록물 내용요약", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("시청각기록물 형태", PrinterIF.PRINT_OPT_BOLD);
		}
		
		printer.closeRecord();
		
		return 0;
	}
	
	
	protected int printRecord(PrinterIF printer, ResultSet rs)
	{
		int rc = 0;
	
		// Allocated lazily on the first row and then kept for all later rows.
		if( null == aiRec )
			aiRec = new ApprovalInfo();

		// If RecordToInfo fails, the method returns before openRecord, so a failed row leaves no
		// half-open record in the printer.
		if( (rc = RecordToInfo(rs, aiRec)) != 0 )
			return rc;
		
		printer.openRecord();
		
		if(iColumSize > 0)
		{
			for(int i=0; i<iColumSize; ) {
				String szColumName = (String)liColumList.get(i);
				if(szColumName.equals("편철상태")) {
					printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
					i++;
				} else if(szColumName.equals("등록구분")) {
					printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
					i++;
				} else if(szColumName.equals("등록일자")) {
					// A cRegClass of 50 shows the draft date. Every other value shows the approval
					// date. The fallback branch below uses the same rule.
					if (aiRec.cRegClass == 50) {
						printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
					} else {
						printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
					}
					i++;					
				} else if(szColumName.equals("등록번호")) {
					printer.printItem(aiRec.szRegNo);
					i++;					
				} else if(szColumName.equals("문서번호")) {
					printer.printItem(aiRec.szDocRegNo);
					i++;					
				} else if(szColumName.equals("첨부번호")) {
					printer.printItem(aiRec.uwDetachedDocNo);
					i++;										
				} else if(szColumName.equals("제목")) {
					printer.printItem(aiRec.szTitle);
					i++;										
				} else if(szColumName.equals("쪽수")) {
					printer.printItem(aiRec.ulPageCnt);
					i++;										
				} else if(szColumName.equals("결재권자")) {
					printer.printItem(aiRec.szLastSignerName);
					i++;										
				} else if(szColumName.equals("기안자(담당자)")) {
					printer.printItem(aiRec.szDrafterName);
					i++;										
				} else if(szColumName.equals("시행일자")) {
					printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
					i++;										
				} else if(szColumName.equals("수신자(발신자)")) {
					printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));
					i++;										
				} else if(szColumName.equals("문서과배부번호")) {
					printer.printItem(aiRec.szBroadNo);
					i++;										
				} else if(szColumName.equals("생산기관등록번호")) {
					printer.printItem(aiRec.szOrgRegNo);
					i++;										
				} else if(szColumName.equals("전자기록물여부")) {
					printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));
					i++;										
				} else if(szColumName.equals("분류번호")) {
					printer.printItem(aiRec.szClassificationNo);
					i++;											
				} else if(szColumName.equals("특수기록물")) {
					printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));
					i++;										
				} else if(szColumName.equals("공개여부")) {
					printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));
					i++;										
				} else if(szColumName.equals("공개제한부분표시")) {
					printer.printItem(aiRec.szPublicRestric);
					i++;										
				} else {
					// unknown column name: skip it
					i++;
				}
			}	
		} else {
			printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
			printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
			if (aiRec.cRegClass == 50) {
				printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
			} else {
				printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
			}
			printer.printItem(aiRec.szRegNo);
			printer.printItem(aiRec.szDocRegNo);
			printer.printItem(aiRec.uwDetachedDocNo);
			printer.printItem(aiRec.szTitle);
			printer.printItem(aiRec.ulPageCnt);
			printer.printItem(aiRec.szLastSignerName);
			printer.printItem(aiRec.szDrafterName);
			printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
			printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));
			printer.printItem(aiRec.szBroadNo);
			printer.printItem(aiRec.szOrgRegNo);
			printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));
			printer.printItem(aiRec.szClassificationNo);
			printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));
			printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));
			printer.printItem(aiRec.szPublicRestric);	
			printer.printItem(aiRec.szSpecialList1);			
			printer.printItem(aiRec.szSpecialList2);			
			printer.printItem(aiRec.szSpecialList3);
			printer.printItem(aiRec.szAVContentSummary);
			printer.printItem(SymbolDecipher.decodeAVType(aiRec.szAVType));
		}
		
		printer.closeRecord();

		return rc;
	}

    protected String encode(String from, String s)
    {
        // If getBytes or the String constructor throws, the catch hands back s unchanged. That
        // includes a null s, where getBytes throws and null is returned.
        String encoded = "";

        if(from == null || from.equals(""))
            from = "ISO-8859-1";

        String to = "euc-kr";
        try
        {
            byte bytes[] = s.getBytes(from);
            encoded = new String(bytes, to);
        }
        catch(Exception e)
        {
            encoded = s;
        }
        return encoded;
    }
	
	protected int RecordToInfo(ResultSet rs, ApprovalInfo ai)
	{
		// The base class fills ai from the current row first. The override only adjusts the
		// originating draft department name afterwards.
		int rc = super.RecordToInfo(rs, ai);
		
		// The name from getSendDeptName replaces szOrgDraftDeptName only when it is non-null.
		// Otherwise the value set by the base class stays.
		String longDeptName = getSendDeptName(ai.hsOrgDraftDeptID);
		if( longDeptName != null )
			ai.szOrgDraftDeptName = longDeptName;
		
		// The base class's return code is passed through unchanged, and printRecord stops on any
		// non-zero value.
		return rc;
	}

}
