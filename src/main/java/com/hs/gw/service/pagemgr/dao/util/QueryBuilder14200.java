package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;

import java.util.List;

/**
 * Reuses the QueryBuilder14100 queries and printRecord. Only the search period setting and the
 * printed titles differ.
 */
public class QueryBuilder14200 extends QueryBuilder14100 {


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
    	aParam.add(listInfo.hsFldrID.toString());
    	
    	// The period is read from the "jhoms.cabinet.14200.search_period" setting.
    	setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.14200.search_period");	    
        return 0;
    }
    /**
     * 프린트 시 첫 행 또는 첫 페이지의 최상단에 프린트 되는 타이틀
     */
    protected int printTitle(PrinterIF printer)
    {
    	int rc = 0;
    	char CH_NEW_LINE = '\n';
        Dept    di = new Dept();
        
        StringBuffer sb = new StringBuffer();

    	rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("공고대장").append((char)CH_NEW_LINE);
        if(rc == 0) { // 부서정보 불록
            sb.append("부서 : ")
              .append(di.szNodeName)
              .append((char)CH_NEW_LINE);
        }
        sb.append((char)CH_NEW_LINE);
        printer.print(sb.toString());
        di = null;
        sb = null;
    	return 0;
    }
    /**
     * 문서의 정보별 타이틀 행을 프린트 한다.
     */
    protected int printHeader(PrinterIF printer)
    {
      // printRecord is inherited from QueryBuilder14100, so these eight headings must stay in its
      // item order.
      printer.openRecord();
      printer.printItem("공고번호", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("공고제목", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("기안자", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
      printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);
      printer.closeRecord();
      return 0;
    }
}
