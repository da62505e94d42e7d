/*
 * Writes records as HTML table markup that spreadsheet programs can open, escaping text cells. The
 * static block adds its markup fragments to the option map that all PrinterIF subclasses share.
 * printTag looks up an option code's text and puts it inside each opening tag. Output is well
 * formed only when callers nest the calls: openDoc, openHead/closeHead, openBody, openBlock, then
 * openRecord, printItem… and closeRecord for each row, then closeBlock, closeBody and closeDoc.
 */
package com.hs.gw.common.publish;

import java.io.PrintWriter;

/**
 * 데이터를 HTML 형식으로 출력하는 클래스
 * 
 */
public class HTMLPrinter extends PrinterIF {
	static {
		// These entries exist only once HTMLPrinter has been initialised, so before that getOption
		// returns null for these codes.
		putOption(PrinterIF.PRINT_OPT_BORDER, " border=1 ");
		putOption(PrinterIF.PRINT_OPT_EXCELURN, "xmlns:x=\"urn:schemas-microsoft-com:office:excel\"");
		putOption(PrinterIF.PRINT_OPT_EXCELBORDER, "<!--[if gte mso 9]><xml>"
				+ "<x:ExcelWorkbook>" + "<x:ExcelWorksheets>" + "<x:ExcelWorksheet>"
				+ "<x:Name>Sheet1</x:Name>" + "<x:WorksheetOptions>" + "<x:Selected/>"
				+ "</x:WorksheetOptions>" + "</x:ExcelWorksheet>" + "</x:ExcelWorksheets>"
				+ "</x:ExcelWorkbook>" + "</xml><![endif]-->");
		// The STYLE fragment is a complete element, so it is meant for printOpt inside HEAD and
		// not for use as a tag attribute.
		putOption(PrinterIF.PRINT_OPT_STYLE, "<style><!-- td {mso-number-format:'\\@';} --></style>");
		putOption(PrinterIF.PRINT_OPT_BOLD, "style='font-weight:bold;'");
	}

	/**
	 * A null value is returned as null and not turned into an empty string.
	 */
	private static String escapeHtml(String value) {
		if (value == null) return null;

		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			// Each character is escaped in a single pass, so an existing "&amp;" becomes
			// "&amp;amp;" and is not left as it is.
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * PRINT_OPT_NONE yields "" and gives "<TD >", while BORDER gives "<TABLE  border=1 >". A code
	 * with no entry yields null and gives a bare "<TD>".
	 */
	private static void printTag(PrintWriter writer, String tag, boolean bOpen, int opt) {
		String szOpt = getOption(opt);
		PrintUtil.print(writer, "<" + (bOpen ? "" : "/") + tag + (szOpt == null ? "" : " " + szOpt) + ">");
	}

	/**
	 * 클래스의 생성자
	 * 
	 * @param writer
	 */
	public HTMLPrinter(PrintWriter writer) {
		this.writer = writer;
	}

	/**
	 * 문서 열기
	 */
	public void openDoc() {
		printTag(writer, "HTML", true, PrinterIF.PRINT_OPT_EXCELURN);
	}

	/**
	 * 문서 닫기
	 */
	public void closeDoc() {
		printTag(writer, "HTML", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * HEAD 열기
	 */
	public void openHead() {
		printTag(writer, "HEAD", true, PrinterIF.PRINT_OPT_NONE);
		// printOpt writes the fragment text exactly as stored, placing the Excel workbook XML and
		// the style element inside HEAD.
		printOpt(PrinterIF.PRINT_OPT_EXCELBORDER);
		printOpt(PrinterIF.PRINT_OPT_STYLE);
	}

	/**
	 * HEAD 닫기
	 */
	public void closeHead() {
		printTag(writer, "HEAD", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * BODY 열기
	 */
	public void openBody(int opt) {
		printTag(writer, "BODY", true, opt);
	}

	/**
	 * BODY 닫기
	 */
	public void closeBody() {
		printTag(writer, "BODY", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * BLOCK 열기
	 */
	public void openBlock(int opt) {
		printTag(writer, "TABLE", true, opt);
	}

	/**
	 * BLOCK 닫기
	 */
	public void closeBlock() {
		printTag(writer, "TABLE", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 레코드 열기
	 */
	public void openRecord(int opt) {
		printTag(writer, "TR", true, opt);
	}

	/**
	 * 레코드 닫기
	 */
	public void closeRecord() {
		printTag(writer, "TR", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(String value, int opt) {
		printTag(writer, "TD", true, opt);
		PrintUtil.print(writer, escapeHtml(value));
		printTag(writer, "TD", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(short value, int opt) {
		printTag(writer, "TD", true, opt);
		// Numeric cells are not escaped, because their printed digits contain no markup
		// characters.
		PrintUtil.print(writer, value);
		printTag(writer, "TD", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(byte value, int opt) {
		printTag(writer, "TD", true, opt);
		PrintUtil.print(writer, value);
		printTag(writer, "TD", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(int value, int opt) {
		printTag(writer, "TD", true, opt);
		PrintUtil.print(writer, value);
		printTag(writer, "TD", false, PrinterIF.PRINT_OPT_NONE);
	}

	/**
	 * 출력
	 */
	public void print(String value) {
		// Free text is escaped and wrapped in PRE, which keeps its line breaks and spacing in the
		// output.
		printTag(writer, "PRE", true, PrinterIF.PRINT_OPT_NONE);
		PrintUtil.print(writer, escapeHtml(value));
		printTag(writer, "PRE", false, PrinterIF.PRINT_OPT_NONE);
	}
}
