package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ApprovalNoticePublicListObj;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list queries for approvals joined with their notice information, and prints them as a
 * ledger with eight columns.
 */
public class QueryBuilder14100 extends DefaultQueryBuilder {

	protected ApprovalNoticePublicListObj		anpiobj;
	
	protected ArrayList							liColumList;
	protected int								iColumSize;
	
    /**
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * ID 조회를 위한 Select 컬럼명을 작성한다.
     * Select 후 넘어오는 RecordSet 에서 getInt()로 ID를 확인하기 때문에
     * Column 이름만 적어 주면 됨.
     */
    public int setIDHeader(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append("ai.APPRID ")
    		 .append(" ");
    	
        return 0;
    }
    
    /**
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은 
     * 전체 데이타를 읽기 위한 헤더 Select 컬럼명을 작성한다.
     * Schema의 TABLECOLUMS 과 같은 순서로 작성해야 한다.
     * TABLECOLUMS Seq*ColumnSize*/
    public int setObjectHeader(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append(PageQueryUnitSet.COLUMNS_APPROVAL)
    		 .append(" , ")
    		 .append(PageQueryUnitSet.COLUMNS_APPRNOTICEPUBLICINFO)
    		 .append(" ");
        return 0;
    }
    
    /**
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * Object 카운트를 읽기 위한 Select 컬럼명을 작성 */
    public int setCountHeader(int nSelMode, StringBuffer sbSql)
    {
    	// Counts rows of the folder member alias fm, so this header only fits setIDDefaultBody,
    	// which defines fm.
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append(" COUNT(fm.FLDRID) ");
        return 0;
    }
    
    /** QueryBuilder
     * @param aParam Query의 Parameter들이 저장될 List
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * ID 조회를 위한 Query 의 바디(FROM ~ )를 작성 */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
    	sbSql.append(" FROM  ").append(szTblName).append(" fm, APPROVAL ai, APPRNOTICEPUBLICINFO anpi ")
    		 .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ")
    		 .append("   AND ai.APPRID = anpi.APPRID ");
    	// This value binds the "fm.FLDRID = ?" placeholder, so it must be added before the search
    	// period parameters appended next.
    	aParam.add(listInfo.hsFldrID.toString());
    	
    	// The period is read from the "jhoms.cabinet.14100.search_period" setting and filters on
    	// fm.INDEXDATE.
    	setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.14100.search_period");	    
        return 0;
    }
    
    /** QueryBuilder
     * @param aParam Query의 Parameter들이 저장될 List
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * 전체 데이터를 조회 하는 쿼리를 작성 */
    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
    	// One "?" is written per key, and the keys are added in the same order. setIDCondBody adds
    	// its parameters after them, so the list order matches the SQL text.
    	int nCntKeyList = aKeyList.size();
    	
    	sbSql.append(" FROM  APPROVAL ai, APPRNOTICEPUBLICINFO anpi ")
    		 .append(" WHERE ai.APPRID = anpi.APPRID ")
    		 .append("   AND ai.APPRID IN (")
    		 .append(DAOUtil.getInParamSQLString(nCntKeyList))
    		 .append(") ");
    	if(nCntKeyList > 0) {
    		aParam.addAll(aKeyList);
    	}
    	setIDCondBody(nSelMode, sbSql, aParam);
        return 0;
    }

    /** QueryBuilder
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은 
     * Default 조회를 위한 tail 부분을 정의 한다.*/
    public int setDefaultTail(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" ORDER BY ai.INDEXDATE DESC ");
        return 0;
    }

    /** QueryBuilder
     * 쿼리에서 조회 되는 컬럼들을 읽어 Object 형태로 반환 한다.
     * 각 로직단에서 필요한 Object 형태이다.*/
    public Object fetchObject(ResultSet rs)
    {
    	// This local hides the field of the same name. The field is used only by printRecord.
    	ApprovalNoticePublicListObj anpiobj = new ApprovalNoticePublicListObj();

    	// A failed read returns null rather than a partly filled object.
    	if(RecordToInfo(rs, anpiobj) != 0) anpiobj = null;
    	return anpiobj;
    }
    
    /**
     * Record 에서 읽은 정보를 info 로 모아 준다. 실질적으로 사용하는 부분
     */
    protected int RecordToInfo(ResultSet rs, ApprovalNoticePublicListObj anpiobj)
    {
    	int rc = 0;
    	//approval
    	fieldIdx.setValue(0);
    	// Columns are read in the order setObjectHeader selects them: approval columns first, then
    	// notice columns, all through the one fieldIdx reset above.
    	rc = fetchAPPROVAL(rs, anpiobj.approval, fieldIdx);
    	if(rc != 0)
    		return rc;
    	//NPList
    	rc = fetchAPPRNOTICEPUBLICINFO(rs, anpiobj.nplist, fieldIdx);
    	if(rc != 0)
    		return rc;
    	return rc;
    }

    /**프린트 처리 부분 (0:타이틀, 1:헤더, 2:레코드) */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs)
    {
    	int	rc = 0;
		switch(nPrintMode){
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
			// Any mode other than 0, 1 or 2 prints nothing and returns 3000.
			rc = 3000;
			break;
		}
    	return rc;
    }
    
    /** QueryBulder
     * 프린트 시 첫 행 또는 첫 페이지의 최상단에 프린트 되는 타이틀 */
    protected int printTitle(PrinterIF printer)
    {
    	int rc = 0;
    	char CH_NEW_LINE = '\n';
        Dept    di = new Dept();
        
        StringBuffer sb = new StringBuffer();

    	// If the department lookup fails, the title is printed without the department line. The
    	// method still returns 0.
    	rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("고시대장").append((char)CH_NEW_LINE);
        if(rc == 0) { // 부서정보 불록
            sb.append("부서 : ")
              .append(di.szNodeName)
              .append((char)CH_NEW_LINE);
        }
        // The blank line separates the title from the table that follows.
        sb.append((char)CH_NEW_LINE);
        printer.print(sb.toString());
        di = null;
        sb = null;
    	return 0;
    }
    
    /** QueryBulder
     * 문서의 정보별 타이틀 행을 프린트 한다. */
    protected int printHeader(PrinterIF printer)
    {
      printer.openRecord();
      printer.printItem("고시번호", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("고시제목", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("기안자", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);
      printer.closeRecord();
      return 0;
    }

    /** QueryBulder
     * 문서에 정보를 출력한다. */
    protected int printRecord(PrinterIF printer, ResultSet rs)
    {
      int rc = 0;
      // The object is created once and reused for every row, so each call overwrites the previous
      // row's values.
      if(null == anpiobj) {
    	  anpiobj = new ApprovalNoticePublicListObj();
      }
      if((rc = RecordToInfo(rs, anpiobj)) != 0) return rc;

      // Items must follow the same order as the eight headings in printHeader.
      printer.openRecord();
      // Takes characters 20 through 25, six in all. szNpNo must be at least 26 characters long or
      // substring throws.
      printer.printItem(anpiobj.nplist.szNpNo.substring(20, 26));
      printer.printItem(anpiobj.approval.szRegNo);
      printer.printItem(anpiobj.approval.szTitle);
      printer.printItem(anpiobj.nplist.szNpTitle);
      printer.printItem(formatDate(anpiobj.approval.tApprovalDate.toString(1, 1)));
      printer.printItem(anpiobj.approval.szDrafterName);
      printer.printItem(anpiobj.approval.szDraftDeptName);
      printer.printItem(anpiobj.nplist.szNpEtc);
      printer.closeRecord();
      
      return rc;
    }

  /**
   * 문자열의 바이트를 from 문자셋(기본 ISO-8859-1)으로 얻어 euc-kr 로 다시 읽는다.
   * 실패하면 원래 문자열을 반환한다.
   */
  protected String encode(String from, String s)
  {
    String encoded = "";
    // A null or empty charset name falls back to ISO-8859-1, which maps each char from 0 to 255 to
    // one byte. Chars above 255 become '?'.
    if (from == null || from.equals(""))
      from = "ISO-8859-1";
    String to = "euc-kr";
    try
    {
      byte[] bytes = s.getBytes(from);
      encoded = new String(bytes, to);
    } catch (Exception e)
    {
      // An unknown charset name or a null s ends here and returns s unchanged.
      encoded = s;
    }
    return encoded;
  }
}
