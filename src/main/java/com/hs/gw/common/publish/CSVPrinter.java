package com.hs.gw.common.publish;

import java.io.PrintWriter;

/**
 * 데이터를 CSV(Comma Separated Values) 형식으로 출력하는 클래스
 * 
 */
public class CSVPrinter extends PrinterIF {

	/**
	 * 클래스의 생성자
	 * 
	 * @param writer
	 */
	public CSVPrinter(PrintWriter writer) {
		this.writer = writer;
	}

	/**
	 * 문자열치환
	 * 
	 * @param val
	 * @param ch
	 * @param s
	 * @return
	 */
	private static String replace(String val, char ch, String s) {
		// A null value becomes an empty string, so it prints as an empty quoted field ("").
		if (val == null) return "";

		String ret = "";
		for (int i = 0; i < val.length(); i++) {
			if (val.charAt(i) == ch)
				ret = ret + s;
			else
				ret = ret + val.charAt(i);
		}
		return ret;
	}

	/**
	 * 문자열을 CSV형식으로 변환
	 * 
	 * @param val
	 * @return
	 */
	private static String convToCSV(String val) {
		// Embedded quotes are doubled and the whole value is quoted, so commas and line breaks
		// stay in one field. Example: a"b,c becomes "a""b,c".
		return "\"" + replace(val, '\"', "\"\"") + "\"";
	}

	/**
	 * 레코드 닫기
	 */
	public void closeRecord() {
		PrintUtil.print(writer, '\n');
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(String value, int opt) {
		// Every item, including the last, is followed by a comma, so a record ends with ",\n".
		// Numeric items are not quoted.
		PrintUtil.print(writer, convToCSV(value), ',');
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(short value, int opt) {
		PrintUtil.print(writer, value, ',');
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(byte value, int opt) {
		PrintUtil.print(writer, value, ',');
	}

	/**
	 * 단일항목 인쇄
	 * 
	 * @param value 값
	 */
	public void printItem(int value, int opt) {
		PrintUtil.print(writer, value, ',');
	}
}
