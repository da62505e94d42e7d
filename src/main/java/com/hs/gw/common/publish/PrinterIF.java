package com.hs.gw.common.publish;

import java.io.PrintWriter;
import java.util.HashMap;

/**
 * 데이터를 각종 형태로 출력하는 클래스의 기본 클래스
 * 
 * 
 */
abstract public class PrinterIF {
	/**
	 * Each subclass constructor sets this. It is null until then.
	 */
	protected PrintWriter writer = null;
	/**
	 * This map is static and shared by every subclass, so a putOption for an existing key changes
	 * the output of all printers.
	 */
	static HashMap options = new HashMap();
	/**
	 * These keys are not final. They must keep the values used when the options were stored.
	 */
	public static int PRINT_OPT_NONE = 0;
	public static int PRINT_OPT_BORDER = 1;
	public static int PRINT_OPT_EXCELURN = 2;
	public static int PRINT_OPT_EXCELBORDER = 3;
	public static int PRINT_OPT_STYLE = 4;
	public static int PRINT_OPT_BOLD = 5;

	/**
	 * 옵션 저장하기
	 * 
	 * @param opt
	 * @param szOpt
	 */
	protected static void putOption(int opt, String szOpt) {
		options.put(new Integer(opt), szOpt);
	}

	/**
	 * 옵션 얻기
	 * 
	 * @param opt
	 * @return
	 */
	protected static String getOption(int opt) {
		// NONE returns "" rather than null. An unregistered option returns null, and printOpt then
		// prints the text "null".
		if (opt == PRINT_OPT_NONE)
			return "";
		else
			return (String) options.get(new Integer(opt));
	}

	/**
	 * 문서 열기
	 */
	public void openDoc() {
	}

	/**
	 * 문서 닫기
	 */
	public void closeDoc() {
	}

	/**
	 * HEAD 열기
	 */
	public void openHead() {
	}

	/**
	 * HEAD 닫기
	 */
	public void closeHead() {
	}

	/**
	 * BODY 열기
	 */
	public void openBody(int opt) {
	}

	/**
	 * The no-argument overloads pass PRINT_OPT_NONE, so a subclass needs to override only the
	 * int-option version. The empty defaults print nothing, and CSVPrinter relies on this for
	 * document, head, body and block.
	 */
	public void openBody() {
		openBody(PRINT_OPT_NONE);
	}

	/**
	 * BODY 닫기
	 */
	public void closeBody() {
	}

	/**
	 * BLOCK 열기
	 */
	public void openBlock(int opt) {
	}

	public void openBlock() {
		openBlock(PRINT_OPT_NONE);
	}

	/**
	 * BLOCK 닫기
	 */
	public void closeBlock() {
	}

	/**
	 * 레코드 열기
	 */
	public void openRecord(int opt) {
	}

	public void openRecord() {
		openRecord(PRINT_OPT_NONE);
	}

	/**
	 * 레코드 닫기
	 */
	public void closeRecord() {
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(String value) {
		printItem(value, PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(short value) {
		printItem(value, PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(byte value) {
		printItem(value, PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(int value) {
		printItem(value, PRINT_OPT_NONE);
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(String value, int opt) {
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(short value, int opt) {
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(byte value, int opt) {
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(int value, int opt) {
	}

	/**
	 * 옵션 출력
	 * 
	 * @param opt
	 */
	public void printOpt(int opt) {
		// This writes the raw option text with no tag around it.
		PrintUtil.print(writer, getOption(opt));
	}

	/**
	 * 출력
	 */
	public void print(String value) {
		PrintUtil.print(writer, value);
	}
}
