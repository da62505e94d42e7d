/*
 * Keeps the 8060 approval-ledger query and list fetching but prints a six-column table under its
 * own title. print sends mode 0, 1 or 2 to the title, header or record output defined here.
 * printRecord refills the inherited aiRec field for each row.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;

public class QueryBuilder8061 extends QueryBuilder8060
{
    
    /**
     * Uses the same layout as the parent title with different heading text. The department line
     * appears only when getDeptInfo returns 0, and the method always returns 0.
     */
    protected int printTitle(PrinterIF printer)
    {
        int rc = 0;
        
        final char CH_NEW_LINE = '\n';           
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();
             
        rc = getDeptInfo(listInfo.hsDeptID,di); 
        sb.append("내규심의 등록대장").append(CH_NEW_LINE);        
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
        
        // Any mode outside 0 to 2 returns 3000 with no output.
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
     * Six bold headings, in the order in which printRecord writes its six items per row.
     */
    protected int printHeader(PrinterIF printer)
    {
        printer.openRecord();
        printer.printItem("심의번호", PrinterIF.PRINT_OPT_BOLD);            
        printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기안자", PrinterIF.PRINT_OPT_BOLD); 
        printer.printItem("심의일시", PrinterIF.PRINT_OPT_BOLD);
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
        
        // The RecordToInfo error is returned before openRecord, so a failed row leaves no partial
        // record.
        if((rc = RecordToInfo(rs, aiRec)) != 0)
        {
            return rc;
        }
        
        // Unlike the parent, this output has no document-type column and does not branch on
        // approval type 5. Every row prints the original drafting department and the original
        // drafter name.
        printer.openRecord();
        printer.printItem(aiRec.ulAuditNo); 
        // 등록번호는 앞 7자리 뒤에 '-' 를 넣어 출력한다.
        if(aiRec.szRegNo.length() > 7)
            printer.printItem(aiRec.szRegNo.substring(0,7)+"-"+aiRec.szRegNo.substring(7));
        else
            printer.printItem("");
        printer.printItem(aiRec.szTitle);
        printer.printItem(aiRec.szOrgDraftDeptName);
        printer.printItem(aiRec.szOrgDrafterName);
        // The formatted INDEXDATE fills the last column.
        printer.printItem(formatDate(aiRec.tIndexDate.toString(3, 1)));
        printer.closeRecord();
        return rc;
    }
}
