/*
 * Builds the SQL pieces and the printout for a list of distributed SEND records that the code ties
 * to '8022', as overrides of QueryBuilderApprvSend. The ID body and the object body share the same
 * FROM and WHERE clauses over the folder member table, APPROVAL and SEND, with no join to a parent
 * SEND row. The object select list comes from the parent class, since this class does not override
 * setObjectHeader. print dispatches on the same three modes as the 8020 builder, with one column
 * fewer per row.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.SendListObj;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder8022 extends QueryBuilderApprvSend {
	/**
	 * Lazily created row buffer that printRecord reuses for every result row.
	 */
	protected SendListObj  sloRec = null;

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

		// A concrete folder ID binds that folder. Otherwise listInfo.hsDeptID is bound as
		// f.OWNERID, and the owner branch still filters on APPLID '8020'.
		if (listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID()) {
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ")
			     .append(" WHERE 	fm.FLDRID = ? ")
			     .append(" AND ")
			     .append(" fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND 	sd.APPRID = ai.APPRID ");

			aParam.add(listInfo.hsFldrID.toString());
			
			// The default period is read under the 8022 key and applied only in the folder branch
			// when no search condition is set.
			if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
				setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8022.search_period");
		} else {
			sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ")
			     .append(" WHERE f.OWNERID = ?  AND  f.APPLID = '8020'")
			     .append("   AND fm.FLDRID = f.FLDRID  AND  fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND sd.APPRID = ai.APPRID ");
			     
			aParam.add(listInfo.hsDeptID.toString());

		}
		return 0;
	}

	@Override
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = 0;

		// The IN list gets one '?' per key. The keys are added after the folder or owner ID so the
		// bind order matches the placeholder order.
		nCntKeyList = aKeyList.size();

		if (listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID()) {
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ")
			     .append(" WHERE	fm.FLDRID = ? ")
			     .append(" AND ")
			     .append(" fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND 	ai.APPRID = sd.APPRID ")
			     .append("   AND 	sd.SENDID IN (")
			     .append(DAOUtil.getInParamSQLString(nCntKeyList))
			     .append(") ")
			     ;

			aParam.add(listInfo.hsFldrID.toString());
			if (nCntKeyList > 0) {
				aParam.addAll(aKeyList);
			}
		} else {
			sbSql.append(" FROM 	FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ")
			     .append(" WHERE 	f.OWNERID = ? ")
			     .append(" AND  f.APPLID = '8020'")
			     .append("   AND 	fm.FLDRID = f.FLDRID  AND  fm.FLDRMBRID = sd.SENDID ")
			     .append("   AND 	ai.APPRID = sd.APPRID ")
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

		// Orders rows by distribution number, highest first.
		sbSql.append(" ORDER BY sd.BROADNO DESC ");
		return 0;
	}

	
	@Override
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
		
		int rc = 0;
		
		// Mode 0 prints the title, 1 the header and 2 a data row. Any other mode returns 3000.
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
		
		// When the department lookup fails, the title is printed without the department line and 0
		// is still returned.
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
		// Seven labels, in the same order as the seven items printRecord writes for each row.
		printer.printItem("배부번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("접수일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("배부일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("받은기관명", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("인수자", PrinterIF.PRINT_OPT_BOLD);
		printer.closeRecord();
		
		return 0;
	}
	
	protected int printRecord(PrinterIF printer, ResultSet rs) {
		int rc = 0;
		
		if(null == sloRec) sloRec = new SendListObj();
		// A failed row conversion returns its code before anything is printed for that row.
		if((rc = RecordToInfo(rs, sloRec)) != 0) {
			return rc;
		}

		printer.openRecord();
		printer.printItem(sloRec.sendInfo.szBroadNo);
		printer.printItem(formatDate(sloRec.sendInfo.tDocReceiveDate.toString(1, 1)));
		printer.printItem(sloRec.approval.szRegNo);
		printer.printItem(sloRec.approval.szTitle);
		printer.printItem(formatDate(sloRec.sendInfo.tBroadDate.toString(1, 1)));
		printer.printItem(sloRec.sendInfo.szRecName);
		printer.printItem(sloRec.sendInfo.szUnderTakerName);
		printer.closeRecord();
		return rc;
	}

}
