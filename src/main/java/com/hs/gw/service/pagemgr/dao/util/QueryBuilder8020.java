/*
 * Builds the SQL pieces and the printed report for a list of SEND rows filed in folders whose
 * APPLID is '8020', as overrides of QueryBuilderApprvSend. Each override appends one part of a
 * statement to the caller's StringBuffer and adds its bind values to the caller's list. The ID
 * query (setIDHeader, then setIDDefaultBody) selects only sd.SENDID. The object query
 * (setObjectHeader, then setObjectBody) loads full SEND and APPROVAL columns for the IDs in
 * aKeyList, and setDefaultTail orders rows by BROADNO descending. print writes a title, a column
 * header and then one row per result record.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.SendListObj;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder8020 extends QueryBuilderApprvSend {

	/**
	 * Row buffer that printRecord creates on its first call and refills for every later row, so
	 * one instance is shared across the whole printout.
	 */
	protected SendListObj  sloRec = null;
	
	/**
	 * Select 모드가 2이고 사용자 검색 SQLTail에 sd1.DOCRECEIVEDATE 가
	 * 기술되었을 경우 이를 감지하여 SEND 테이블을 sd1 alias로 추가 조회한다.
	 */
	private boolean useSD1(int nSelMode) {
		
		// Example: mode 2 with a tail containing "sd1.DOCRECEIVEDATE" gives true, while mode 2
		// without it, or mode 4 with it, gives false. Mode 4 adds the sd1 join separately in
		// setIDDefaultBody.
		if (nSelMode == 2 
				&& hasDOCRECEIVEDATE())
			return true;
		return false;
	}
	
	/**
	 * DOCRECEIVEDATE 컬럼을 사용하는지 여부를 사용자 검색 SQLTail을 분석하여 결정한다.
	 */
	private boolean hasDOCRECEIVEDATE() {
		
		// A case-sensitive substring match on the raw tail, so a null tail gives false, and the
		// text counts even inside a larger expression.
		if (listInfo.szSQLTail != null && listInfo.szSQLTail.indexOf("sd1.DOCRECEIVEDATE") >= 0)
			return true;
		return false;
	}

	@Override
	public int setIDHeader(int nSelMode, StringBuffer sbSql) {
		
		sbSql.append(" SELECT ")
		     .append(HINT())
		     .append("sd.SENDID ")
		     .append(" ")
		     ;
		return 0;
	}

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

		// With a concrete folder ID the query filters on that folder. Otherwise it takes every
		// '8020' folder owned by listInfo.hsDeptID, and the bound value changes to match.
		if (listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID()) {
			if (useSD1(nSelMode)) {
				sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ");
				sbSql.append(", SEND sd1 ");
				// sd1 is the parent SEND row, reached through PARSENDID. The join must be present
				// whenever the user tail or a later clause refers to sd1.
				sbSql.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = sd.SENDID ")
					 .append(" AND sd.APPRID = ai.APPRID ")
					 .append("   AND \tsd.PARSENDID = sd1.SENDID ");
			} else {
				sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ");
				// Mode 4 always needs the parent row, so the sd1 table and its join condition are
				// added as a pair. Adding one without the other would produce a cross join or an
				// unknown alias.
				if (nSelMode == 4) {
					sbSql.append(", SEND sd1 ");
				}
				sbSql.append(" WHERE \tfm.FLDRID = ? ")
					 .append(" AND ")
					 .append(" fm.FLDRMBRID = sd.SENDID ")
					 .append("   AND \tsd.APPRID = ai.APPRID ");
				if (nSelMode == 4) {
					sbSql.append("   AND \tsd.PARSENDID = sd1.SENDID ");
				}
			}
			
			// The folder ID fills the only '?' written so far, so it must be added before any
			// value that setDefaultSearchTimeRange appends.
			aParam.add(listInfo.hsFldrID.toString());
			
			// The default time window on fm.INDEXDATE is applied only when the user gave no search
			// condition, and only in the folder branch. The owner branch never limits the date
			// range.
			if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
				setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8020.search_period");
		} else {
			if (useSD1(nSelMode)) {
				sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ");
				sbSql.append(", SEND sd1 ");
				sbSql.append(" WHERE f.OWNERID = ?  AND  f.APPLID = '8020'").append("   AND fm.FLDRID = f.FLDRID  AND  fm.FLDRMBRID = sd.SENDID ")
				     .append("   AND sd.APPRID = ai.APPRID ")
				     .append("   AND \tsd.PARSENDID = sd1.SENDID ");
			} else {
				sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ");
				if (nSelMode == 4) {
					sbSql.append(", SEND sd1 ");
				}
				sbSql.append(" WHERE f.OWNERID = ?  AND  f.APPLID = '8020'")
				     .append("   AND fm.FLDRID = f.FLDRID  AND  fm.FLDRMBRID = sd.SENDID ")
				     .append("   AND sd.APPRID = ai.APPRID ");
				if (nSelMode == 4) {
					sbSql.append("   AND \tsd.PARSENDID = sd1.SENDID ");
				}
			}
			
			// Binds the department ID to f.OWNERID. It must stay the first parameter, matching the
			// first '?' in this branch.
			aParam.add(listInfo.hsDeptID.toString());
			
		}
		return 0;
	}

	@Override
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		
		// The column list includes sd1.DOCRECEIVEDATE, so every FROM clause used with this header
		// must define the sd1 alias. setObjectBody always joins SEND sd1 for this reason.
		sbSql.append(" SELECT ")
			 .append(HINT())
		     .append(PageQueryUnitSet.COLUMNS_APPROVAL)
		     .append(" , ")
		     
		     .append(" sd.SENDID,")
		     .append("		sd.APPRID,")
		     .append("			sd.CONTENTID,")
		     .append("		sd.SENDTYPE, ")
		     .append(" sd.PARSENDID, ")	// 원 문서
		     .append("	sd.RECDOCSTATUS,")
		     .append("	sd.RECID,")
		     .append("			sd.RECNAME, ")
		     
		     .append(" sd.SENDERID,")
		     .append("		sd.SENDERNAME,")
		     .append("		sd.SENDDEPTID,")
		     .append("		sd.SENDDEPTNAME, ")
		     
		     .append(" sd.SENDDATE,")
		     .append("\t    sd1.DOCRECEIVEDATE,")
		     .append("	sd.PROCRECEIVEDATE,")
		     .append("	sd.APPROVALDATE, ")
		     
		     .append(" sd.BROADCOMMENTFLAG,")
		     .append("					sd.RETURNCOMMENTFLAG, ")
		     
		     .append(" sd.RECEIPTAPPRID,")	// 접수 문서 ID
		     .append(" sd.RECDEPTSTATUS, ")		// 수신처 처리 상태
		     .append("	sd.SENDMETHOD,")
		     .append("		sd.ASSIGNEDFLAG, ")
		     
		     .append(" sd.ASSIGNCOMMENTFLAG,")
		     .append("					sd.BROADNO, ")		// 배부일련번호
		     
		     .append("\t\tsd.BROADCOMMENT, ") 	// 배부시 의견 정보
		     .append(" sd.RETURNCOMMENT,")		// 반려 또는 회수 의견 정보
		     .append("\tsd.ASSIGNCOMMENT,")		// 담당배정의견
		     .append("\tsd.ASSIGNUSERID,")		// 담당배정자 아이디
		     .append("  	sd.ASSIGNUSERNAME, ") 	// 담당배정자성명
		     
		     .append(" sd.RECEIPTBASEDATE,")		// 접수 기준일자
		     .append("					sd.REGNO,")			// 등록번호
		     .append("			sd.RESENDREQDATE, ")
		     
		     .append(" sd.BROADDATE,")		// 배부 처리 일자
		     .append("		sd.BROADUSERID,")		// 배부처리자 ID
		     .append("		sd.BROADUSERNAME,")		// 배부처리자 성명
		     .append("	sd.BROADDEPTID,")		// 배부처리자 부서 ID
		     .append("  sd.BROADDEPTNAME,")	// 배부처리자 부서명
		     
		     .append("\tsd.REJECTDATE,")		// 반려문서 처리 일자
		     .append("		sd.UNDERTAKERID,")		// 인수자 ID
		     .append("\tsd.UNDERTAKERNAME,")	// 인수자 성명
		     .append("  sd.REPLYID")		// 회신문서 ID
		     .append(" ")
		     ;	
							 
		return 0;
	}

	@Override
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		
		int nCntKeyList = 0;
		
		// The key count sets how many '?' placeholders go into the IN list. The keys are then
		// bound right after the folder or owner ID, in list order, matching the placeholder order.
		nCntKeyList = aKeyList.size();
		
		if (listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID()) {
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd, SEND sd1 ")
			     .append(" WHERE	fm.FLDRID = ? ")
			     .append(" AND ")
			     .append(" fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND \tai.APPRID = sd.APPRID ")
			     .append("   AND \tsd.PARSENDID = sd1.SENDID ")
			     .append("   AND \tsd.SENDID IN (")
			     .append(DAOUtil.getInParamSQLString(nCntKeyList))
			     .append(") ")
			     ;
		
			aParam.add(listInfo.hsFldrID.toString());
			if (nCntKeyList > 0) {
				aParam.addAll(aKeyList);
			}	
		} else {
			sbSql.append(" FROM 	FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai, SEND sd, SEND sd1 ")
			     .append(" WHERE 	f.OWNERID = ? ")
			     .append(" AND  f.APPLID = '8020'")
			     .append("   AND 	fm.FLDRID = f.FLDRID  AND  fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND 	ai.APPRID = sd.APPRID ")
			     .append("   AND 	sd.PARSENDID = sd1.SENDID ")
			     .append("   AND 	sd.SENDID IN (")
			     .append(DAOUtil.getInParamSQLString(nCntKeyList))
			     .append(") ")
			     ;
		
			aParam.add(listInfo.hsDeptID.toString());
			if (nCntKeyList > 0) {
				aParam.addAll(aKeyList);
			}
		}
		
		return 0;
	}

	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

		// Replaces any inherited ordering: the newest distribution numbers come first.
		sbSql.append(" ORDER BY sd.BROADNO DESC ");
		return 0;
	}

	@Override
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
		
		int rc = 0;
		
		// Mode 0 prints the title, 1 the column header and 2 one data row. Any other mode prints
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
			break;
		}
		
		return rc;
	}
	protected int printTitle(PrinterIF printer) {
		int   rc = 0;
		final char CH_NEW_LINE = '\n';
	
		Dept         di = new Dept();
		StringBuffer sb = new StringBuffer();
		
		// A lookup failure does not stop the title. The department line is left out and the method
		// still returns 0.
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		sb.append("배부대장").append(CH_NEW_LINE);
		if(rc == 0) {
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		}
		
		sb.append(CH_NEW_LINE);
		
		printer.print(sb.toString());
		
		di = null;
		sb = null;
				
		return 0;
	}
	
	protected int printHeader(PrinterIF printer) {
		printer.openRecord();
		// These eight bold labels must stay in the same order as the eight items printRecord
		// writes for each row.
		printer.printItem("배부번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("접수일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("배부일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("받은기관명", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("인수자", PrinterIF.PRINT_OPT_BOLD);
		printer.closeRecord();
		
		return 0;
	}
	
	protected int printRecord(PrinterIF printer, ResultSet rs) {
		int rc = 0;
		
		// If RecordToInfo returns a nonzero code, no record is opened for that row and the code is
		// passed back to the caller.
		if(null == sloRec) sloRec = new SendListObj();
		if((rc = RecordToInfo(rs, sloRec)) != 0) {
			return rc;
		}

		printer.openRecord();
		printer.printItem(sloRec.sendInfo.szBroadNo);
		printer.printItem(formatDate(sloRec.sendInfo.tDocReceiveDate.toString(1, 1)));
		printer.printItem(sloRec.approval.szRegNo);
		printer.printItem(sloRec.approval.szTitle);
		printer.printItem(sloRec.approval.szOrgDraftDeptName);
		printer.printItem(formatDate(sloRec.sendInfo.tBroadDate.toString(1, 1)));
		printer.printItem(sloRec.sendInfo.szRecName);
		printer.printItem(sloRec.sendInfo.szUnderTakerName);
		printer.closeRecord();
		return rc;
	}

}
