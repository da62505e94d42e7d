/*
 * Prints a ledger one part per call: print sends mode 0 to the title, mode 1 to the column header
 * and mode 2 to one data row. printHeader reads the column list from a properties file and stores
 * it in liColumList and iColumSize, and printRecord reads those same fields. The header must
 * therefore be printed before any row, or the rows fall back to the fixed nine-column layout. Rows
 * are filled from DocBoxInfo objects that fetchObject builds from the current ResultSet row.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.importer.info.DocBoxInfo;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * 등록대장 출력을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11080 extends QueryBuilderDocBox {

	/**
	 * 출력할 칼럼명 목록.
	 */
	protected           ArrayList liColumList;

	/**
	 * 출력할 칼럼 수.
	 */
	protected           int iColumSize;

	/**
	 * 대장 출력.
	 */
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs, int index) {

		// Holds the dispatched method's result; any mode other than 0, 1 or 2 returns 3000 and
		// prints nothing.
		int     rc = 0;

		// Callers are expected to go title, then header, then mode 2 once per row, because mode 1
		// fills the column fields that mode 2 depends on.
		switch (nPrintMode) {
			case 0:
				rc = printTitle(printer);
				break;
			case 1:
				rc = printHeader(printer);
				break;
			case 2:
				rc = printRecord(printer, rs, index);
				break;
			default:
				rc = 3000;
				break;
		}

		return rc;
	}

    /**
     * print 제목 출력.
     */
    protected int printTitle(PrinterIF printer) {
        int     			rc = 0;
        char				CH_NEW_LINE = '\n';
        Dept				di = new Dept();
        StringBuffer		sb = new StringBuffer();

        // If the department lookup fails, the title is still printed, only without the department
        // line, and the method returns 0 either way.
        rc = getDeptInfo(listInfo.hsDeptID, di);

		sb.append("\ub4f1\ub85d\ub300\uc7a5").append(CH_NEW_LINE);
        if (rc == 0) {
            sb.append("\ubd80\uc11c : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
        sb.append(CH_NEW_LINE);

        printer.print(sb.toString());

        di = null;
        sb = null;

        return 0;
    }


    /**
     * 출력용 해더 작성.
     */
    protected int printHeader(PrinterIF printer) {


        /////////////////////////////////////
        //출력 칼럼에 대한 설정
        PropUtils jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");

        // The property text is re-read as ISO-8859-1 bytes and decoded as euc-kr, since encode
        // with a null source uses ISO-8859-1; a missing property reaches encode as null and comes
        // back as null.
        String szShowColum = encode(null,jhomsProp.getProperty("jhoms.cabinet.old_ledgerenrol_list"));
        liColumList = new ArrayList();
        // The returned count is kept in iColumSize, and both printHeader and printRecord use it to
        // choose between the configured order and the fixed order.
        iColumSize = setColumArrayList(szShowColum, liColumList);

        printer.openRecord();

        int     		i = 0;
        String szColumName    = null;

        // With no configured columns, the fixed nine headings below are printed instead.
        if(iColumSize >0){

             for (i=0; i < iColumSize; i++) {

                  szColumName = (String)liColumList.get(i);

			// Each configured name is checked against the nine known labels, and a name that
			// matches none prints nothing; printRecord uses the same checks, so headings and
			// values stay in the same columns.
			if (szColumName.equals("\ub4f1\ub85d\ubc88\ud638"))   // 등록번호
			printer.printItem("\ub4f1\ub85d\ubc88\ud638", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uacb0\uc7ac\uc77c\uc790"))  // 결재일자
			printer.printItem("\uacb0\uc7ac\uc77c\uc790", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\ubd84\ub958\ubc88\ud638"))   // 분류번호
			printer.printItem("\ubd84\ub958\ubc88\ud638", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uc81c\ubaa9"))   // 제목
			printer.printItem("\uc81c\ubaa9", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uc77c\uc790"))   // 일자
			printer.printItem("\uc77c\uc790", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uc2dc\ud589\uc218\uc2e0\ucc98"))   // 시행수신처
			printer.printItem("\uc2dc\ud589\uc218\uc2e0\ucc98", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uc2dc\ud589\ubc29\ubc95"))   // 시행방법
			printer.printItem("\uc2dc\ud589\ubc29\ubc95", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\uc778\uc218\uc790")) // 인수자
			printer.printItem("\uc778\uc218\uc790", PrinterIF.PRINT_OPT_BOLD);
			else if (szColumName.equals("\ube44\uace0"))   // 비고
			printer.printItem("\ube44\uace0", PrinterIF.PRINT_OPT_BOLD);

                 }

        } else {

		// This fixed order is the same as the default value order in printRecord, so each heading
		// sits above its value.
		printer.printItem("\ub4f1\ub85d\ubc88\ud638", PrinterIF.PRINT_OPT_BOLD); // 등록번호
		printer.printItem("\uacb0\uc7ac\uc77c\uc790", PrinterIF.PRINT_OPT_BOLD); // 결재일자
		printer.printItem("\ubd84\ub958\ubc88\ud638", PrinterIF.PRINT_OPT_BOLD); // 분류번호
		printer.printItem("\uc81c\ubaa9", PrinterIF.PRINT_OPT_BOLD); // 제목
		printer.printItem("\uc77c\uc790", PrinterIF.PRINT_OPT_BOLD); // 일자
		printer.printItem("\uc2dc\ud589\uc218\uc2e0\ucc98", PrinterIF.PRINT_OPT_BOLD); // 시행수신처
		printer.printItem("\uc2dc\ud589\ubc29\ubc95", PrinterIF.PRINT_OPT_BOLD); // 시행방법
		printer.printItem("\uc778\uc218\uc790", PrinterIF.PRINT_OPT_BOLD); // 인수자
		printer.printItem("\ube44\uace0", PrinterIF.PRINT_OPT_BOLD); // 비고

        }

        printer.closeRecord();

        return 0;
    }


	/**
     * 한 record 출력.
     */
    protected int printRecord(PrinterIF printer, ResultSet rs, int index) {
        int             rc = 0;
        DocBoxInfo      dbxi = new DocBoxInfo();

        // The new DocBoxInfo is replaced at once; if fetchObject returns null, the row is skipped
        // silently and 0 is returned without opening a record.
        dbxi = (DocBoxInfo)fetchObject(rs);
        if (null == dbxi) return rc;

        printer.openRecord();

        int     		i = 0;
        String szColumName    = null;

        // Uses the list left by the last printHeader call; if printHeader never ran, iColumSize is
        // still 0 and the default branch runs.
        if(iColumSize >0){

             for (i=0; i < iColumSize; i++) {

                  szColumName = (String)liColumList.get(i);

			// The first column prints the index passed in by the caller rather than a database
			// value, so numbering follows the caller's row count.
			if (szColumName.equals("\ub4f1\ub85d\ubc88\ud638"))   // 등록번호
			printer.printItem(index);
			else if (szColumName.equals("\uacb0\uc7ac\uc77c\uc790"))  // 결재일자
			printer.printItem(dbxi.tSignDate.toString());
			else if (szColumName.equals("\ubd84\ub958\ubc88\ud638"))   // 분류번호
			printer.printItem(dbxi.szCompleteDocCode);
			else if (szColumName.equals("\uc81c\ubaa9"))   // 제목
			printer.printItem(dbxi.szSubject);
			else if (szColumName.equals("\uc77c\uc790"))   // 일자
			printer.printItem(dbxi.tActionDate.toString());
			else if (szColumName.equals("\uc2dc\ud589\uc218\uc2e0\ucc98"))   // 시행수신처
			printer.printItem(dbxi.szReceiptDeptName);
			else if (szColumName.equals("\uc2dc\ud589\ubc29\ubc95"))   // 시행방법
			printer.printItem(SymbolDecipher.decodeSendMethod(dbxi.uwSendMethod));
			else if (szColumName.equals("\uc778\uc218\uc790")) // 인수자
			printer.printItem(dbxi.szDamDangName);
			else if (szColumName.equals("\ube44\uace0"))   // 비고
			printer.printItem(dbxi.szRemark);


                 }

        } else {

		printer.printItem(index); // 등록번호
		printer.printItem(dbxi.tSignDate.toString()); // 결재일자
		printer.printItem(dbxi.szCompleteDocCode); // 분류번호
		printer.printItem(dbxi.szSubject); // 제목
		printer.printItem(dbxi.tActionDate.toString()); //일자
		printer.printItem(dbxi.szReceiptDeptName); // 시행수신처
		// The numeric send method is turned into display text before printing.
		printer.printItem(SymbolDecipher.decodeSendMethod(dbxi.uwSendMethod)); // 시행방법
		printer.printItem(dbxi.szDamDangName); // 인수자
		printer.printItem(dbxi.szRemark); // 비고

        }


        printer.closeRecord();
        return rc;
    }


    /**
     * 문자열에 '0' 이 없으면 그대로, 있거나 null 이면 빈 문자열을 반환한다.
     */
    protected String formatDate(String szDateString) {
        // Example: "12" has no '0' and is returned as is, "10" returns "", and null returns "".
        String     szReturnDate = "";
        String       szCheckStr = "0";
        int            iIndexAt = 0;

        if (null == szDateString)
        {
            return szReturnDate;
        }

        iIndexAt = szDateString.indexOf(szCheckStr);

        if (-1 == iIndexAt)
        {
            szReturnDate = szDateString;
        }

        return szReturnDate;
    }

	/**
	 * 문자열 변환.
	 */
	protected String encode(String from, String s) {

		String encoded = "";

		// A null or empty source name falls back to ISO-8859-1; the target is always euc-kr.
		if (from == null || from.equals("")) {
			from = "ISO-8859-1";
		}

		String
		to = "euc-kr";

		try {
			// Each char from U+0000 to U+00FF becomes one byte, and the resulting bytes are then
			// decoded as euc-kr.
			byte[] bytes = s.getBytes(from);
			encoded = new String(bytes, to);
		} catch (Exception e) {
			// On any exception, such as s being null, the input is returned unchanged, so null
			// stays null.
			encoded = s;
		}
		return encoded;
	}

}
