/*
 * Builds the SQL pieces and the printed output for a list of documents held in the
 * HANDOVERAPPROVAL table, which is aliased as ai. A caller first appends FROM/WHERE text and its
 * bind values with setIDDefaultBody (by folder) or setObjectBody (by key list), and then appends
 * the ORDER BY from setDefaultTail. Output goes through print, which runs the title, the header or
 * one row depending on the mode. printHeader stores the configured column list in liColumList and
 * iColumSize, and printRecord reads them back, so the header must be printed before any rows for
 * the two to line up. aiRec is a single record object reused for every row.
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

/**
 * 인계함 문서 목록용 Query builder
 */
public class QueryBuilder8580 extends QueryBuilderApproval
{
    /**
     * Created lazily on the first printRecord call and refilled by RecordToInfo for each row, so
     * it holds only the current row's values.
     */
    protected ApprovalInfo aiRec;
    
    static Logger logger = Logger.getLogger(DefaultQueryBuilder.class);

    /**
     * Column names parsed by printHeader. printRecord reads them by index, so both methods emit
     * cells in this same order.
     */
    protected ArrayList liColumList;
    /**
     * Number of names returned by setColumArrayList. While it is 0, either as the int default
     * before printHeader runs or because the setting yielded nothing, printHeader and printRecord
     * both fall back to the fixed 24-column layout, and liColumList is never read.
     */
    protected int iColumSize;
    protected String szShowColum = System.getProperty("jhoms.cabinet.docfilelistCol");

    /**
     * Default 용 질의문을 생성한다.
     * 
     * @param nSelMode 실행 모드
     * @param sbSql 질의문 buffer
     * @param aParam 파라미터 목록
     * @return 0(성공)
     */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        // The guard skips building the concatenated message when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("setIDDefaultBody: DEPTID=" + listInfo.hsDeptID.toString() + " USERDEPTID"
                    + listInfo.hsUserDeptID.toString());
        }

        // Only a set, non-null folder ID adds a FROM clause. Otherwise nothing is appended and the
        // method still returns 0.
        if ((listInfo.hsFldrID != null) && !listInfo.hsFldrID.isNullID()) {
            // Joins the folder-member table (fm) to HANDOVERAPPROVAL (ai) by member ID, which
            // gives setDefaultTail the ai alias its ORDER BY needs.
            sbSql.append(" FROM ").append(szTblName).append(" fm, HANDOVERAPPROVAL ai ").append(
                    " WHERE fm.FLDRID = ? and fm.FLDRMBRID = ai.APPRID ");

            // Bind values must follow placeholder order. The folder ID therefore goes in before
            // setUserDeptIDDefaultQuery appends the department condition and its values.
            aParam.add(listInfo.hsFldrID.toString());

            // user dept ID 에 대한 조건
            setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
        }
        return 0;
    }

    /**
     * key 목록에 해당하는 문서들을 조회하는 질의문을 구성
     * 
     * @param nSelMode 실행 모드
     * @param sbSql 질의문 buffer
     * @param aParam 파라미터 목록
     * @return 0(성공)
     */
    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
    	// aKeyList is inherited. Its size decides both how many IN entries are generated and how
    	// many values are bound.
    	int nCntKeyList = aKeyList.size();

        // The IN list text comes from DAOUtil.getInParamSQLString for nCntKeyList entries, and the
        // keys are bound in list order directly after it.
        sbSql.append(" FROM  HANDOVERAPPROVAL  ai ").append(" WHERE ai.APPRID IN (").append(
                DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");

        // With an empty key list no values are added, and the department condition's values become
        // the first ones bound.
        if (nCntKeyList > 0)
        {
            aParam.addAll(aKeyList);
        }
        
        // user dept ID 에 대한 조건
        setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);

        return 0;
    }

    /**
     * Default 용 질의문의 후미를 생성한다.
     * 
     * @param nSelMode 실행 모드
     * @param sbSql 질의문 buffer
     * @return 0(성공)
     */
    public int setDefaultTail(int nSelMode, StringBuffer sbSql)
    {
        // Newest INDEXDATE comes first. The ai alias is defined by both setIDDefaultBody and
        // setObjectBody.
        sbSql.append(" ORDER BY ai.INDEXDATE DESC ");
        return 0;
    }

    /**
     * 검색된 문서들에 대한 정보를 출력한다.
     * 
     * @param printer 출력자
     * @param nPrintMode 출력 실행 옵션
     * @param rs 검색된 문서들
     * @return 0(성공), 기타 에러 코드
     */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs)
    {
        int rc = 0;

        // Mode 0 prints the title, 1 the column header and 2 one document row from rs. Mode 1 must
        // run before the mode 2 calls so that printRecord sees the same column list.
        switch (nPrintMode)
        {
            case 0:
                // 제목 출력
                rc = printTitle(printer);
                break;

            case 1:
                // Item header 출력
                rc = printHeader(printer);
                break;

            case 2:
                // 결재문서들 출력
                rc = printRecord(printer, rs);
                break;
            default:
                // An unknown mode prints nothing and returns 3000 as its error code.
                rc = 3000;
        }
        return rc;
    }

    /**
     * 조건들을 명시적으로 출력한다(Template method pattern)
     * 
     * @param printer 출력자
     * @return 0(성공)
     */
    protected int printTitle(PrinterIF printer)
    {
        int rc = 0;
        char CH_NEW_LINE = '\n';
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();

        // 파라미터에 대한 명시적 출력을 하기 위하여 들어있는 변수를 꺼낸다
        rc = getDeptInfo(listInfo.hsDeptID, di);

        // The title block is the fixed heading, an optional department line and then an empty
        // line.
        sb.append("인계함").append(CH_NEW_LINE);

        if (0 == rc)
        {
            sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
        sb.append(CH_NEW_LINE);

        printer.print(sb.toString());
        di = null;
        sb = null;
        // Always returns 0, even when the department lookup failed.
        return 0;
    }

    /**
     * 문서목록에 대한 Header 를 출력한다(Template method pattern)
     * 
     * @param printer 출력자
     * @return 0(성공)
     */
    protected int printHeader(PrinterIF printer)
    {
        // The column setting is read from jhoms.properties under the phoenix.home path each time
        // the header is printed, not from the szShowColum field.
        PropUtils jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");
        // Passing null makes encode treat the value as ISO-8859-1 and rebuild it from those bytes
        // as EUC-KR. This lets Korean column names stored as EUC-KR bytes compare equal to the
        // Korean literals below.
        String szShowColum = encode(null,
                jhomsProp.getProperty("jhoms.cabinet.docfilelistCol"));

        // A new list replaces any earlier one on each header call, so rows printed afterwards
        // follow the latest setting.
        liColumList = new ArrayList();
        
        // The returned count, not the list size, limits both loops here and in printRecord.
        iColumSize = setColumArrayList(szShowColum, liColumList);
        
        int i =0;
        
        printer.openRecord();
        
        // A positive count prints only the configured columns, in configured order. Otherwise the
        // full fixed header is used.
        if(iColumSize > 0)
        {
        	  // Every branch advances i, including the unknown-name branch, so the loop always
        	  // ends after iColumSize steps. For the list 제목, X, 쪽수 the header gets two cells, and
        	  // printRecord skips X the same way, so the columns stay aligned.
        	  while(i<iColumSize)
              {
              	 String szColumName = (String)liColumList.get(i);
              	 
              	 if(szColumName.equals("편철상태"))
              	 {
              		printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);//편철상태
                 	i++;
              	 }
              	 else if(szColumName.equals("등록구분"))
              	 {
              		printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);//등록구분
              		i++;
              	 }
              	 else if(szColumName.equals("등록일자"))
              	 {
              		printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);//등록일자
              		i++;
              	 }
              	 else if(szColumName.equals("등록번호"))
              	 {
              		printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);//등록번호
              		i++;
              	 }
              	 else if(szColumName.equals("문서번호"))
              	 {
              		printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);//문서번호
              		i++;
              	 }
              	 else if(szColumName.equals("첨부번호"))
              	 {
              		printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);//첨부번호
              		i++;
              	 }
              	 else if(szColumName.equals("제목"))
              	 {
              		printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);//제목
              		i++;
              	 }
              	 else if(szColumName.equals("쪽수"))
              	 {
              		printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);//쪽수
              		i++;
              	 }
              	 else if(szColumName.equals("결재권자"))
              	 {
              		printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);//결재권자
              		i++;
              	 }
              	 else if(szColumName.equals("기안자(담당자)"))
              	 {
              		printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);//기안자(담당자)
              		i++;
              	 }
              	 else if(szColumName.equals("시행일자"))
              	 {
              		printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);//시행일자
              		i++;
              	 }
              	 else if(szColumName.equals("수신자(발신자)"))
              	 {
              		printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);//수신자(발신자)
              		i++;
              	 }
              	 else if(szColumName.equals("문서과배부번호"))
              	 {
              		printer.printItem("문서과배부번호", PrinterIF.PRINT_OPT_BOLD);//문서과배부번호
              		i++;
              	 }
              	 else if(szColumName.equals("생산기관등록번호"))
              	 {
              		printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);//생산기관등록번호
              		i++;
              	 }
              	 else if(szColumName.equals("전자기록물여부"))
              	 {
              		printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);//전자기록물여부
              		i++;
              	 }
              	 else if(szColumName.equals("분류번호"))
              	 {
              		printer.printItem("분류번호", PrinterIF.PRINT_OPT_BOLD);//분류번호
              		i++;
              	 }
              	 else if(szColumName.equals("특수기록물"))
              	 {
              		printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);//특수기록물
              		i++;
              	 }
              	 else if(szColumName.equals("공개여부"))
              	 {
              		printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);//공개여부
              		i++;
              	 }
              	 else if(szColumName.equals("공개제한부분표시"))
              	 {
              		printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);//공개제한부분표시
              		i++;
              	 }
              	 else
              	 {
              		// 알 수 없는 컬럼은 건너뛴다
              		i++;
              	 }
              }
        }
        else
        {
          	// The fixed layout has 24 labels, including the three 검색어 and two 시청각기록물 columns that
          	// the configured path cannot select. Its order must match the fallback branch of
          	// printRecord.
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

        // Each openRecord is paired with closeRecord, so the header forms one record, as does each
        // row.
        printer.closeRecord();

        return 0;
    }

    /**
     * 문서 record 를 출력한다(Template method pattern)
     * 
     * @param printer 출력자
     * @param rs 문서 record rs
     * @return 0(성공), 기타 에러 코드
     */
    protected int printRecord(PrinterIF printer, ResultSet rs)
    {
        int rc = 0;

        if (null == aiRec)
        {
            aiRec = new ApprovalInfo();
        }

        // 출력할 대상을 분리해 낸다.
        if ((rc = RecordToInfo(rs, aiRec)) != 0)
        {
            // A conversion error returns before openRecord, so a failed row emits no partial
            // record.
            return rc;
        }

        printer.openRecord();

        int i = 0;
       
        // Uses the column state left by the last printHeader call. If printHeader never ran, the
        // count is 0 and the fixed layout is printed.
        if(iColumSize > 0)
        {
        	  while(i<iColumSize)
              {
              	 String szColumName = (String)liColumList.get(i);
              	 
              	 if(szColumName.equals("편철상태"))
              	 {
              		printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));//편철상태
                 	i++;
              	 }
              	 else if(szColumName.equals("등록구분"))
              	 {
              		printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));//등록구분
              		i++;
              	 }
              	 else if(szColumName.equals("등록일자"))
              	 {
              		// When cRegClass equals 50 the registration date cell shows tDraftDate. Any
              		// other value shows tApprovalDate.
              		if (aiRec.cRegClass == 50)
                    {
                        printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));// 기안일
                    }
                    else
                    {
                        printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));// 접수일
                    }//등록일자
              		i++;
              	 }
              	 else if(szColumName.equals("등록번호"))
              	 {
              		printer.printItem(aiRec.szRegNo);//등록번호
              		i++;
              	 }
              	 else if(szColumName.equals("문서번호"))
              	 {
              		printer.printItem(aiRec.szDocRegNo);//문서번호
              		i++;
              	 }
              	 else if(szColumName.equals("첨부번호"))
              	 {
              		printer.printItem(aiRec.uwDetachedDocNo);//첨부번호
              		i++;
              	 }
              	 else if(szColumName.equals("제목"))
              	 {
              		printer.printItem(aiRec.szTitle);//제목
              		i++;
              	 }
              	 else if(szColumName.equals("쪽수"))
              	 {
                	printer.printItem(aiRec.ulPageCnt);//쪽수
              		i++;
              	 }
              	 else if(szColumName.equals("결재권자"))
              	 {
              		printer.printItem(aiRec.szLastSignerName);//결재권자
              		i++;
              	 }
              	 else if(szColumName.equals("기안자(담당자)"))
              	 {
              		printer.printItem(aiRec.szDrafterName);//기안자(담당자)
              		i++;
              	 }
              	 else if(szColumName.equals("시행일자"))
              	 {
              		printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));//시행일자
              		i++;
              	 }
              	 else if(szColumName.equals("수신자(발신자)"))
              	 {
              		 // The whole record is passed in, so SymbolDecipher builds the sender/receiver
              		 // text from several fields rather than from one value.
              		 printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));//수신자(발신자)
              		 i++;
              	 }
              	 else if(szColumName.equals("문서과배부번호"))
              	 {
              		printer.printItem(aiRec.szBroadNo);//문서과배부번호
              		i++;
              	 }
              	 else if(szColumName.equals("생산기관등록번호"))
              	 {
              		printer.printItem(aiRec.szOrgRegNo);//생산기관등록번호
              		i++;
              	 }
              	 else if(szColumName.equals("전자기록물여부"))
              	 {
              		printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));//전자기록물여부
              		i++;
              	 }
              	 else if(szColumName.equals("분류번호"))
              	 {
              		printer.printItem(aiRec.szClassificationNo);//분류번호
              		i++;
              	 }
              	 else if(szColumName.equals("특수기록물"))
              	 {
              		printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));//특수기록물
              		i++;
              	 }
              	 else if(szColumName.equals("공개여부"))
              	 {
              		printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));//공개여부
              		i++;
              	 }
              	 else if(szColumName.equals("공개제한부분표시"))
              	 {
              		printer.printItem(aiRec.szPublicRestric);//공개제한부분표시
              		i++;
              	 }
              	 else
              	 {
              		// 알 수 없는 컬럼은 건너뛴다
              		i++;
              	 }
              }
        }
        else
        {
        	// The fallback prints 24 cells in the same order as printHeader's fixed labels. Adding
        	// or moving a cell here needs the same change there.
        	printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));//편철상태
        	printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));//등록구분
        	
        	if (aiRec.cRegClass == 50)
            {
                printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));// 기안일
            }
            else
            {
                printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));// 접수일
            }//등록일자
        	printer.printItem(aiRec.szRegNo);//등록번호
        	printer.printItem(aiRec.szDocRegNo);//문서번호
        	printer.printItem(aiRec.uwDetachedDocNo);//첨부번호
        	printer.printItem(aiRec.szTitle);//제목
        	printer.printItem(aiRec.ulPageCnt);//쪽수
        	printer.printItem(aiRec.szLastSignerName);//결재권자
        	printer.printItem(aiRec.szDrafterName);//기안자
        	printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));//시행일자
        	printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));//수신자(발신자)
        	printer.printItem(aiRec.szBroadNo);//문서과배부번호
        	printer.printItem(aiRec.szOrgRegNo);//생산기관등록번호
        	printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));//전자기록물여부
        	printer.printItem(aiRec.szClassificationNo);//분류번호
        	printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));//특수기록물
        	printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));//공개여부
        	printer.printItem(aiRec.szPublicRestric);//공개제한부분표시
        	// The search keyword and audiovisual fields appear only in the fixed layout, because
        	// the configured column loop has no branch for them.
        	printer.printItem(aiRec.szSpecialList1);//검색어1
        	printer.printItem(aiRec.szSpecialList2);//검색어2
        	printer.printItem(aiRec.szSpecialList3);//검색어3
        	printer.printItem(aiRec.szAVContentSummary);//시청각기록물 내용요약
        	printer.printItem(SymbolDecipher.decodeAVType(aiRec.szAVType));//시청각기록물 형태
        }

        printer.closeRecord();

        // Reaching this line means RecordToInfo returned 0, so rc is 0 here.
        return rc;
    }
    
    /**
     * Reads str's characters back as bytes in c_from (ISO-8859-1 when null or empty) and decodes
     * those bytes as EUC-KR. For example, two Latin-1 characters that hold the two EUC-KR bytes of
     * one Hangul syllable become that single syllable.
     */
    protected String encode(String c_from, String str)
    {
        String szResult = "";
        String from = c_from;

        if (null == from || "".equals(from))
        {
            from = "ISO-8859-1"; // 현재 설정
        }
        String to = "euc-kr"; // 받아들이는 쪽
        try
        {
            // from 으로 encoding 된 내용을 binary 형태로 변환 후 다시 to 로 encoding 하고 String 객체 생성
            byte[] bytes = str.getBytes(from);
            szResult = new String(bytes, to);
        }
        catch (Exception e)
        {
            // Any exception, such as an unsupported charset name or a NullPointerException from a
            // null str, returns the input unchanged. A missing property therefore comes back as
            // null.
            szResult = str;
        }
        return szResult;
    }
    
    /**
     * 문서 record 를 ApprovalInfo 로 변환한다
     * @param rs record set 객체
     * @param ai 결재 정보 객체
     * @return 0 (성공) , 기타 에러 코드
     */
    protected int RecordToInfo(ResultSet rs, ApprovalInfo ai)
    {
        // The inherited conversion runs first. The department name lookup runs after it whatever
        // rc is, and the name replaces szOrgDraftDeptName only when the lookup returns non-null.
        int rc = super.RecordToInfo(rs, ai);
        String longDeptName = getSendDeptName(ai.hsOrgDraftDeptID);
        if(longDeptName != null) ai.szOrgDraftDeptName = longDeptName;
        // Only the inherited conversion's code is returned, and the name lookup cannot make it
        // fail.
        return rc;
    }
    
}
