/*
 * Builds the SQL fragments and the printed register for approval folders that one department owns,
 * joining FOLDER, APPRFOLDER and BIZUNIT. Listing runs in two steps. First, the count and ID
 * headers select from the afd alias that setIDDefaultBody defines, filtered by owner and year and
 * sorted by setDefaultTail. Then setObjectHeader and setObjectBody load full rows for the IDs held
 * in aKeyList. Each method appends to the caller's StringBuffer and adds bind values to aParam in
 * the order of its ? marks. RecordToInfo reads columns through the shared fieldIdx counter in the
 * order setObjectHeader selects them, and print renders the title, the header or one row by mode.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class QueryBuilder8030 extends DefaultQueryBuilder {
	
    static Logger logger = Logger.getLogger(QueryBuilder8030.class);
	
	/**
	 * Row buffer for printRecord, created on first use and reused for every printed row.
	 */
	protected ApprFldrInfo afiRec = null;
	
	public QueryBuilder8030() {
		super();
	}
	
	/**
	 * Counts afd.FLDRID, so it needs a body that defines the afd alias, as setIDDefaultBody does;
	 * like every builder step here it returns 0.
	 */
	public int setCountHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
				.append(HINT())
				.append(" COUNT(afd.FLDRID) ");
		return 0;
	}
	
	public int setIDHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
				.append(HINT())
				.append("afd.FLDRID ")
				.append(" ");
		return 0;
	}
	
	/**
	 * Column order is a contract with RecordToInfo: FLDRNAME first, then COLUMNS_APPRFOLDER, then
	 * BIZUNITNAME last, because fields are read by an advancing index and the business unit name
	 * is fetched after the rest.
	 */
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
				.append(HINT())
				.append(" fd.FLDRNAME ")
				// COLUMNS_APPRFOLDER
				.append(" , ")
				.append(PageQueryUnitSet.COLUMNS_APPRFOLDER)
				// 단위업무명
				.append(" , ")
				.append(" bu.BIZUNITNAME ")
				.append(" ");
		return 0;
    }
	
	//기존의 setObjectHeader (단위업무명 없음)
	public int setObjectHeader_old(int nSelMode, StringBuffer sbSql) {
		// Selects the same columns minus BIZUNITNAME, matching what RecordToInfo_old reads.
		sbSql.append(" SELECT ")
				.append(HINT())
				.append(" fd.FLDRNAME ")
				// COLUMNS_APPRFOLDER
				.append(" , ")
				.append(PageQueryUnitSet.COLUMNS_APPRFOLDER)
				.append(" ");
		return 0;
    }
	
	/**
	 * Restricts folders to one owner and a set of years, binding owner type, owner ID, then one or
	 * two year values, in that order.
	 */
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// BIZUNIT is inner-joined on both code and processing department, so a folder with no
		// matching BIZUNIT row drops out of both the list and the count.
		sbSql.append(" FROM\t\tFOLDER  fd,  APPRFOLDER  afd, BIZUNIT bu");
		// Rows whose VOLUMESEQ is '000' are excluded.
		sbSql.append(" WHERE \tfd.FLDRID = afd.FLDRID ")
				.append("   AND \tfd.APPLID = ")
				.append(7010)
				.append("	 AND \tfd.OWNERTYPE = ?  AND  fd.OWNERID = ? ")
				.append("	 AND \tafd.VOLUMESEQ <> '000' ");
		// 소유자 구분: 부서
		aParam.add(new Character('2').toString());
		aParam.add(listInfo.hsDeptID.toString());

		// 단위업무 조인
		sbSql.append("   AND    afd.BIZUNITCD = bu.BIZUNITCD AND afd.PROCDEPTID = bu.PROCDEPTID ");        
		
		// 년도 비교(년도가 없거나 '0000' 또는 현재년도이면 '0000' 년도도 포함한다)
        if(listInfo.szYear != null && !"".equals(listInfo.szYear)) {
        	// The current year from HDDate is compared as text, so szYear matches only when its
        	// digits are written the same way.
        	String szThisYear = Integer.toString((new HDDate()).getFullYear());
        	// Worked cases: szYear "0000" binds "0000" twice, szYear equal to the current year
        	// binds "0000" and that year, and any other year binds only that year.
        	if("0000".equals(listInfo.szYear) || szThisYear.equals(listInfo.szYear)){
				sbSql.append(" 	AND	( fd.YEAR = ? OR fd.YEAR = ? ) ");
				aParam.add("0000");
				aParam.add(listInfo.szYear);	
        	} else{
				sbSql.append(" 	AND	fd.YEAR = ?  ");
				aParam.add(listInfo.szYear);	
        	}
        } else {
			// A null or empty szYear binds "0000" and the current year.
			sbSql.append(" 	AND	( fd.YEAR = ? OR fd.YEAR = ? ) ");
			aParam.add("0000");
			aParam.add(Integer.toString((new HDDate()).getFullYear()));
        }
    
        
		return 0;
	}

	/**
	 * Loads full rows for the IDs in aKeyList. DAOUtil.getInParamSQLString builds the placeholder
	 * list for nCntKeyList entries, and the keys are bound in list order.
	 */
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = aKeyList.size();

		sbSql.append(" FROM \tFOLDER \tfd, APPRFOLDER \tafd, BIZUNIT bu ")
				.append(" WHERE \tfd.FLDRID = afd.FLDRID ")
				.append("	 AND \tafd.FLDRID IN (")
				.append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
                .append("   AND    afd.BIZUNITCD = bu.BIZUNITCD AND afd.PROCDEPTID = bu.PROCDEPTID ");
        
		// Keys are added only when there are any, so an empty aKeyList adds no bind values.
		if (nCntKeyList > 0) {
			aParam.addAll(aKeyList);
		}

		return 0;
	}
	
	// old method
	public int setObjectBody_old(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = aKeyList.size();

		sbSql.append(" FROM \tFOLDER \tfd, \tAPPRFOLDER \tafd ")
				.append(" WHERE \tfd.FLDRID = afd.FLDRID ")
				.append("	 AND \tafd.FLDRID IN (")
				.append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
		if (nCntKeyList > 0) {
			aParam.addAll(aKeyList);
		}

		return 0;
	}

	/**
	 * Sorts by business unit code, production year, unit-year sequence and volume sequence, all
	 * from afd, so the body must define that alias.
	 */
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" ORDER BY  afd.BIZUNITCD, afd.PRODYEAR, afd.BIZUNITYEARSEQ, afd.VOLUMESEQ ");
		
		return 0;
	}

	/**
	 * Returns a new ApprFldrInfo per row, or null when any column read fails.
	 */
	public Object fetchObject(ResultSet rs) {
		ApprFldrInfo finfo = new ApprFldrInfo();

		if (RecordToInfo(rs, finfo) != 0) {
			finfo = null;
		}
		
		return finfo;
	}

	/** 폴더 정보와 단위업무명을 읽는다.
	 */
	protected int RecordToInfo(ResultSet rs, ApprFldrInfo fi) {
		int rc = 0;

		// Resets the shared column counter so reading starts at the first selected column; each
		// fetch advances it.
		fieldIdx.setValue(0);

		// The business unit name is read only when the earlier columns succeeded, so rc holds the
		// first nonzero code.
		if ((rc = fetchAPPRFLDR_FLDRNAME(rs, fi, fieldIdx)) == 0) {
			rc = fetchAPPRFLDR_BIZUNITNAME(rs, fi, fieldIdx);
		}

		return rc;
	}
	
	protected int fetchAPPRFLDR_BIZUNITNAME(ResultSet rs, ApprFldrInfo apprFldrInfo, IntHolder idx) {
		// Starts at 3000 so that any path that does not reach the assignment below reports
		// failure.
		int rc = 3000;

		try {
			apprFldrInfo.szBizUnitName = DAOUtil.getString(rs, idx.inc());			
			rc = 0;
		} catch (SQLException e) {
			// SQL errors map to 20000 plus the driver's error code, so error code 942 gives 20942;
			// other exceptions give 3000.
			rc = 20000 + e.getErrorCode();
			logger.error("[PAGE] (fetchAPPRFLDR_BIZUNITNAME) SQLException("
					+ rc + ")");
		} catch (Exception ex) {
			rc = 3000;
			logger.error("[PAGE] (fetchAPPRFLDR_BIZUNITNAME) Exception ("
					+ ex.getMessage() + ")", ex);
		}

		return rc;
	}
	
	// old methods
	protected int RecordToInfo_old(ResultSet rs, ApprFldrInfo fi) {
		int rc = 0;

		fieldIdx.setValue(0);

		// Reads only the columns that setObjectHeader_old selects.
		rc = fetchAPPRFLDR_FLDRNAME(rs, fi, fieldIdx);

		return rc;
	}

	/**
	 * Mode 0 prints the title, 1 the column header and 2 one row from rs; any other mode returns
	 * 3000 without printing.
	 */
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
    	int rc = 0;

    	switch(nPrintMode) {
    		case 0: 	rc = printTitle(printer);    break;
			case 1:  rc = printHeader(printer);   break;
			case 2:	rc = printRecord(printer, rs); break;
			default:
				rc = 3000;
    	}

    	return rc;
    }

    /**
     * Prints the register title and adds the department name line only when getDeptInfo returns 0;
     * it returns 0 even when that lookup fails.
     */
    protected int printTitle(PrinterIF printer) {
        int     rc = 0;
		char    CH_NEW_LINE = '\n';
        Dept        di = new Dept();
		StringBuffer sb = new StringBuffer();

        rc = getDeptInfo(listInfo.hsDeptID, di);

		sb.append("기록물철 등록부").append(CH_NEW_LINE);
		if (rc == 0) {
        	sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
		sb.append(CH_NEW_LINE);
		
		printer.print(sb.toString());

    	di = null; sb = null;

		return 0;
	}

	/**
	 * Sixteen bold header cells; their order must match the items printRecord writes for each row.
	 */
	protected int printHeader(PrinterIF printer) {
        printer.openRecord();

      	printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("단위업무코드", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("단위업무명", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기록물철 등록연번", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기록물철제목", PrinterIF.PRINT_OPT_BOLD);
      	printer.printItem("특수목록", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("인수/인계", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기록물형태", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("생산년도", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("종료년도", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("보존기간", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("보존방법", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("보존장소", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("비치종결일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("비치사유", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("업무담당자", PrinterIF.PRINT_OPT_BOLD);

        printer.closeRecord();

    	return 0;
    }

	/**
	 * Fills afiRec from the current row and prints it. On a read failure it returns that code
	 * before opening a record, so no partial row is printed.
	 */
	protected int printRecord(PrinterIF printer, ResultSet rs) {
    	int rc = 0;

		if(null == afiRec)
			afiRec = new ApprFldrInfo();

    	if ((rc = RecordToInfo(rs, afiRec)) != 0) {
    		return rc;
    	}
		
		// 비치 기록물 여부
		boolean bProvFlag = (afiRec.cProvisionFlag == '1');			

        printer.openRecord();

        printer.printItem(SymbolDecipher.decodeProcStatus(afiRec.cProcStatus));
        printer.printItem(afiRec.szBizUnitCD);
        printer.printItem(afiRec.szBizUnitName);
		printer.printItem(afiRec.szBizUnitYearSeq);
        printer.printItem(afiRec.szFldrName);
		printer.printItem(SymbolDecipher.decodeSpecialList(afiRec.szSpecialList1,
                												afiRec.szSpecialList2,
                												afiRec.szSpecialList3));
        printer.printItem(SymbolDecipher.decodeBizTransType(afiRec.cBizTransType));
        printer.printItem(SymbolDecipher.decodeRecordingType(afiRec.cRecordingType));
        printer.printItem(afiRec.szProdYear);
		printer.printItem(afiRec.szEndYear);
		printer.printItem(SymbolDecipher.decodeKeepingPeriod(afiRec.szKeepingPeriod));
		printer.printItem(SymbolDecipher.decodeKeepingMethod(afiRec.cKeepingMethod));
		printer.printItem(SymbolDecipher.decodeKeepingPlace(afiRec.cKeepingPlace));
		
		// Provision end date and cause are printed only for rows whose cProvisionFlag is '1'.
		// Other rows get empty cells, and their tProvisionEndDate is not converted.
		printer.printItem(bProvFlag ? afiRec.tProvisionEndDate.toString() : "");
		printer.printItem(bProvFlag ? afiRec.szProvisionCause : "");
		
		printer.printItem(afiRec.szFldrManagerName);

       	printer.closeRecord();

    	return rc;
    }
}
