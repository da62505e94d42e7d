/*
 * Builds the SQL for listing approval documents kept in application 8010 folders, and prints the
 * matching register as a title, a header row and one row per document through PrinterIF. A caller
 * builds the FROM/WHERE part with setIDDefaultBody or setObjectBody, then the ORDER BY with
 * setDefaultTail. Each builder adds its bind values to aParam in the same order as its
 * placeholders. print is then called with mode 0, 1 or 2. printHeader fills liColumList and
 * iColumSize, which printRecord reads, so the header has to be printed before any record.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.bizunit.ctrl.BizUnitCtrl;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Query builder and printer for the 8010 document list; all SQL here aliases APPROVAL as ai.
 */
public class QueryBuilder8010 extends QueryBuilderApproval {

    /**
     * Reused row holder: created on the first printRecord call and refilled from each later row.
     */
    protected ApprovalInfo 	aiRec = null;
    /**
     * Set by printRecord for the current row; its keeping period feeds the last column of the
     * default layout.
     */
    protected ApprFldrInfo 	apprFldrInfo;
    protected BizUnitInfo   bizUnitInfo;
    /**
     * Column names chosen by printHeader; printRecord walks the same list so record cells line up
     * with the header cells.
     */
    protected ArrayList   	liColumList;
	/**
	 * Number of configured columns; 0 makes both printHeader and printRecord use the fixed
	 * 27-column layout.
	 */
	protected int 			iColumSize;	
    protected String        szShowColum = System.getProperty("jhoms.cabinet.docfilelistCol");

	/**
	 * Log output of this class goes under DefaultQueryBuilder's logger category.
	 */
	static Logger			logger = Logger.getLogger(DefaultQueryBuilder.class);

    /**
     * 8010 목록을 구하기 위한 기본 SQL문 Body구성부분
     * Override된 함수임
     * @param	nSelMode		수행 Mode - ALL(0), RANGE(1)
     * @param	sbSql			SQL Body,	 @OUT
     * @param	aParam			SQL 파라미터, @OUT          
     * @return	int				0(성공,자료있음),1(자료없음),2000(파라미터에러),3000(기타오류)     
     */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

   		if (logger.isDebugEnabled())    														//Debug Log 출력여부 조사
		    logger.debug("setIDDefaultBody: DEPTID=" + listInfo.hsDeptID.toString() + " USERDEPTID" + listInfo.hsUserDeptID.toString());

   		// Without a folder ID the list spans the 8010 folders in FOLDER, joined to the member
   		// table and to APPROVAL.
   		if (listInfo.hsFldrID == null || listInfo.hsFldrID.isNullID()) {		//파라미터의 FLDRID필드가 NULL이면 처리  

			// A missing department, or the all-zero ID, adds no OWNERID filter, so folders of
			// every owner qualify.
			if (listInfo.hsDeptID == null || listInfo.hsDeptID.toString().equals("00000000000000000000")) { //DEPT정보가 NULL이거나 00000000000000000000이면 처리
				sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai ")
		  	         .append(" WHERE f.APPLID = '8010'")   		       		   	        	   
		      		 .append("  AND  fm.FLDRID = f.FLDRID AND fm.FLDRMBRID = ai.APPRID "); 

			} else {
				sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai ")
					 .append(" WHERE f.OWNERID = ? AND f.APPLID = '8010'")  
 		      		 .append("  AND  fm.FLDRID = f.FLDRID AND fm.FLDRMBRID = ai.APPRID "); 
		    	// Added right after the SQL so this value binds to the OWNERID placeholder before
		    	// anything the helpers below append.
		    	aParam.add(listInfo.hsDeptID.toString());	   	    
		    }

		    // Both helpers append SQL and bind values, so they must run after the values above to
		    // keep the parameter order matching the placeholders.
		    setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
            setHandOverWasteIDDefaultQuery(nSelMode, sbSql, aParam);            
    	} else {
            // With a folder ID, the member table is filtered on that folder and FOLDER is not
            // joined.
            sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
                 .append(" WHERE fm.FLDRID = ? and fm.FLDRMBRID = ai.APPRID ");
		    aParam.add(listInfo.hsFldrID.toString());
            setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
	       	//검색 조건이 없으면 설정된 기간이 지난 문서는 검색하지 않는다.
    		if(listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length()==0)   
				setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8010.search_period");                     
		}	  	                                		                                

        // Returns 0 on every path, whatever the documented codes say.
        return 0;
    }
    
    /**
     * 8010 목록을 구하기 위한 기본 SQL문 Body구성부분
     * Override된 함수임
     * @param	nSelMode		수행 Mode - ALL(0), RANGE(1)
     * @param	sbSql			SQL Body,	 @OUT
     * @param	aParam			SQL 파라미터, @OUT          
     * @return	int				0(성공,자료있음),1(자료없음),2000(파라미터에러),3000(기타오류)     
     */
    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// aKeyList holds the approval IDs to fetch; the placeholder count in the IN list is taken
		// from its size.
		int nCntKeyList = aKeyList.size();
        
        sbSql.append(" FROM  APPROVAL  ai ")
        	 .append(" WHERE ai.APPRID IN (")
        	 .append(DAOUtil.getInParamSQLString(nCntKeyList))
			 .append(") ");
                
	     // The IDs are bound in list order, matching the placeholders built above.
	     if (nCntKeyList > 0) {
	       	aParam.addAll(aKeyList);
		}
    	// Appended after the key values so its own bind values follow them.
    	setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
    	return 0;
    }        
    
    /**
     * 8010 목록을 구하기 위한 기본 SQL문 Tail구성부분
     * Override된 함수임
     * @param	nSelMode		수행 Mode - ALL(0), RANGE(1)
     * @param	sbSql			SQL Body,	@OUT          
     * @return	int				0(성공,자료있음),1(자료없음),2000(파라미터에러),3000(기타오류)     
     */
    public int setDefaultTail(int nSelMode, StringBuffer sbSql)
    {								               		                                

        // Newest first; works after either body builder because both alias APPROVAL as ai.
        sbSql.append(" ORDER BY ai.INDEXDATE DESC ");  
        return 0;
    }    

    /**
     * 8010 목록을 구하기 위한 prntMode에 따른 print를 수행한다.
     * @param	printer		PrinterIF객체
     * @param	nPrintMode	인쇄 Mode - TITLE(0), HEADER(1), RECORD(2)
     * @param	rs			ResultSet      
     * @return	int			0(성공),3000(기타오류)
     */        
   public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
      	int rc = 0;
    	// Mode 0 prints the title, 1 the column header and 2 one row from rs.
    	switch (nPrintMode) {
            case 0: rc = printTitle(printer); break;
            case 1: rc = printHeader(printer); break;
            case 2: rc = printRecord(printer, rs); break;
            // Any other mode prints nothing and returns 3000.
            default: rc = 3000;
   		}
        return rc;
   }
   
	/**
	 * 8010 목록을 구하기 위한 Printer에 Title을 출력한다.
	 * 
	 * @param printer  PrinterIF객체
	 * @return int 0(성공);
	 */
	protected int printTitle(PrinterIF printer) {
		int rc = 0;
		char CH_NEW_LINE = '\n';
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();
        // The department name line is written only when this lookup returns 0; the title line is
        // printed either way.
        rc = getDeptInfo(listInfo.hsDeptID, di); 
		
		sb.append("기록물 등록대장").append(CH_NEW_LINE);
		if (rc == 0) {
            sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
		sb.append(CH_NEW_LINE);

		printer.print(sb.toString());
        di = null;
        sb = null;
		// Returns 0 even when the department lookup failed.
		return 0;
	}
	
	protected int printHeader(PrinterIF printer) {
        // The properties file is re-read on each header print, so a changed column list takes
        // effect on the next listing.
        PropUtils jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");
        
		// The raw property value is re-read as EUC-KR bytes, so Korean column names in the file
		// can compare equal to the literals below.
		String szShowColum = encode(null, jhomsProp.getProperty("jhoms.cabinet.docfilelistCol"));	
	    liColumList = new ArrayList();
		// Rebuilds the list and stores the count used as the loop bound; printRecord depends on
		// both values.
		iColumSize = setColumArrayList(szShowColum,liColumList);

		printer.openRecord();
		int i = 0;
				
		// Only names from the fixed set print a bold cell; any other name is skipped, and
		// printRecord skips the same names, so the columns stay aligned.
		if ( iColumSize > 0 ) {

			while ( i < iColumSize ) {
				
				String szColumName = (String)liColumList.get(i);	
									
				if (szColumName.equals("편철상태")) {								
					printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;	
				}
				if (szColumName.equals("등록구분")) {				
					printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("등록일자")) {				
					printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("등록번호")) {				
					printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("문서번호")) {				
					printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("첨부번호")) {				
					printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("제목")) {				
					printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("쪽수")) {				
					printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("결재권자")) {				
					printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("기안자(담당자)")) {				
					printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("시행일자")) {				
					printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("수신자(발신자)")) {				
					printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("문서과배부번호")) {				
					printer.printItem("문서과배부번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("생산기관등록번호")) {				
					printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("전자기록물여부")) {				
					printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("분류번호")) {				
					printer.printItem("분류번호", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("특수기록물")) {				
					printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("공개여부")) {				
					printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				if (szColumName.equals("공개제한부분표시")) {				
					printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);	
					i++;
					continue;	
				}
				// 알 수 없는 컬럼명은 건너뛴다
				i++;
			}
		} else {
			// Default layout of 27 columns; printRecord's else branch must print the same 27 cells
			// in this order.
			printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기록물철", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("단위업무", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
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
			printer.printItem("보존기간", PrinterIF.PRINT_OPT_BOLD);	
		}

        printer.closeRecord();       
		return 0;
	}

	protected int printRecord(PrinterIF printer, ResultSet rs) {
		int rc = 0;
		if (null == aiRec) 
			aiRec = new ApprovalInfo();

        // A failed row conversion returns its code before a record is opened, so no partial row is
        // printed.
        if ((rc = RecordToInfo(rs, aiRec)) != 0) {
            return rc;
        }
		
        TManagerIF tm = TManagerFactory.getInstance();
        FldrHolder fldrHolder = new FldrHolder();
        ApprFldrMgr afm = new ApprFldrMgr(tm);
        
        // Looks up the approval folder of the document; its keeping period and name are used
        // below.
        rc = afm.getApprFldrInfo(aiRec.hsFolderID, fldrHolder);		
        // A missing folder is only logged at debug level; the row is dropped and 0 is returned so
        // the listing goes on.
        if (rc != 0) {
            logger.debug("[DATA-ERROR] APPRFOLDER 폴더ID [" + aiRec.hsFolderID + "] 존재 안함");	        	
        	return 0;
        }
        
        apprFldrInfo = (ApprFldrInfo) fldrHolder.appFldrInfo;                	
        
        BizUnitCtrl bizUnitCtrl = new BizUnitCtrl();
        bizUnitInfo = new BizUnitInfo();
        
        // The business unit is found from the folder's unit code and processing department; if not
        // found, the row is dropped in the same way, even in the configured layout, which prints
        // no unit data.
        rc = bizUnitCtrl.getBizUnitInfo(apprFldrInfo.szBizUnitCD, apprFldrInfo.hsProcDeptID, bizUnitInfo);		
        if (rc != 0) {
            logger.debug("[DATA-ERROR] BIZUNIT BizUnitCD [" + apprFldrInfo.szBizUnitCD + "] 존재 안함");	        	        	
        	return 0;
        }
   
		printer.openRecord();
		
		int i = 0;
				
		// Uses the list set by printHeader; if no header was printed, iColumSize is still 0 and
		// the default layout is used.
		if ( iColumSize > 0 ) {

			while ( i < iColumSize ) {
				
				String szColumName = (String)liColumList.get(i);	
									
				if (szColumName.equals("편철상태")) {				
					printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));	
					i++;
					continue;	
				}
				if (szColumName.equals("등록구분")) {				
					printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));	
					i++;
					continue;	
				}
				if (szColumName.equals("등록일자")) {
					// Register class 50 shows the draft date; any other class shows the approval
					// date, the same rule as the default layout below.
					if (aiRec.cRegClass == 50) {
						printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
					} else {
						printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
					}
					i++;
					continue;	
				}
				if (szColumName.equals("등록번호")) {				
					printer.printItem(aiRec.szRegNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("문서번호")) {				
					printer.printItem(aiRec.szDocRegNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("첨부번호")) {				
					printer.printItem(aiRec.uwDetachedDocNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("제목")) {				
					printer.printItem(aiRec.szTitle);	
					i++;
					continue;
				}
				if (szColumName.equals("쪽수")) {				
					printer.printItem(aiRec.ulPageCnt);	
					i++;
					continue;	
				}
				if (szColumName.equals("결재권자")) {				
					printer.printItem(aiRec.szLastSignerName);	
					i++;
					continue;	
				}
				if (szColumName.equals("기안자(담당자)")) {				
					printer.printItem(aiRec.szDrafterName);	
					i++;
					continue;	
				}
				if (szColumName.equals("시행일자")) {				
					printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));	
					i++;
					continue;	
				}
				if (szColumName.equals("수신자(발신자)")) {				
					printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));	
					i++;
					continue;	
				}
				if (szColumName.equals("문서과배부번호")) {				
					printer.printItem(aiRec.szBroadNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("생산기관등록번호")) {				
					printer.printItem(aiRec.szOrgRegNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("전자기록물여부")) {				
					printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));	
					i++;
					continue;	
				}
				if (szColumName.equals("분류번호")) {				
					printer.printItem(aiRec.szClassificationNo);	
					i++;
					continue;	
				}
				if (szColumName.equals("특수기록물")) {				
					printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));	
					i++;
					continue;	
				}
				if (szColumName.equals("공개여부")) {				
					printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));	
					i++;
					continue;	
				}
				if (szColumName.equals("공개제한부분표시")) {				
					printer.printItem(aiRec.szPublicRestric);	
					i++;
					continue;	
				}
				// 알 수 없는 컬럼명은 건너뛴다
				i++;
			}
		} else {

			printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));	
			printer.printItem(aiRec.szDocRegNo);				
			// Folder name and business unit name appear only in the default layout.
			printer.printItem(fldrHolder.fldrInfo.szFldrName);	
			printer.printItem(bizUnitInfo.szBizUnitName);
			printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
			if (aiRec.cRegClass == 50) {
				printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
			} else {
				printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
			}
			printer.printItem(aiRec.szRegNo);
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
			// The keeping period comes from the folder, not from the approval row.
			printer.printItem(SymbolDecipher.decodeKeepingPeriod(apprFldrInfo.szKeepingPeriod));	
		}

		printer.closeRecord();
		
		// At this point rc holds the 0 from the business unit lookup.
		return rc;	
	}
	
    /**
     * Re-decodes s: its bytes in the from charset, ISO-8859-1 when from is null or empty, are read
     * as EUC-KR.
     */
    protected String encode(String from, String s) {
        String encoded = "";

        if (from == null || from.equals("")) {
        	from = "ISO-8859-1";
        }

        String to = "euc-kr";

	    try {
	      byte[] bytes = s.getBytes(from);
	      encoded = new String(bytes, to);	
	    } catch (Exception e) {
	      // Any failure, such as an unsupported charset or a null s, returns s as given, so a null
	      // input gives null.
	      encoded = s;
	    }

        return encoded;
   }
    

	protected int RecordToInfo(ResultSet rs, ApprovalInfo ai)	{

		// The base conversion fills ai from the current row; its code is returned unchanged.
		int rc = super.RecordToInfo(rs, ai);
	
		// Replaces the drafting department name with the one from getSendDeptName when that
		// returns non-null. This runs even if the base conversion failed.
		final String longDeptName = getSendDeptName(ai.hsOrgDraftDeptID);
		
		if (longDeptName != null) {
			ai.szOrgDraftDeptName = longDeptName;
		}

		return rc;
	}
}
