/*
 * Static helpers write one value to a PrintWriter, and some forms add a single delimiter character
 * after it. CSVPrinter uses the delimited forms and HTMLPrinter uses the plain ones. The instance
 * methods at the end take String options and do nothing.
 */
package com.hs.gw.common.publish;

import java.io.PrintWriter;

/**
 * 데이터를 각종형태로 출력하는 클래스
 * 
 * 
 */
public class PrintUtil {
	/**
	 * The byte is cast to a char, so the value 65 prints "A" and not "65".
	 */
	public static void print(PrintWriter writer, byte value) {
		writer.print((char) value);
	}

	public static void print(PrintWriter writer, byte value, char delim) {
		writer.print((char) value);
		writer.print(delim);
	}

	public static void print(PrintWriter writer, char value) {
		writer.print(value);
	}

	public static void print(PrintWriter writer, String value) {
		writer.print(value);
	}

	public static void print(PrintWriter writer, String value, char delim) {
		writer.print(value);
		writer.print(delim);
	}

	/**
	 * 고정길이로 인쇄
	 * 
	 * @param writer
	 * @param value
	 * @param length
	 */
	public static void print(PrintWriter writer, String value, int length) {
		// Length is counted in bytes of the platform default charset, not in characters. For
		// example, "abcdef" with length 3 prints "abc". A shorter value prints in full with no
		// padding.
		byte[] valueBytes = value.getBytes();

		int minLength = Math.min(length, valueBytes.length);
		byte[] bytes = new byte[minLength];
		System.arraycopy(valueBytes, 0, bytes, 0, minLength);

		writer.print(new String(bytes));

		valueBytes = null;
		bytes = null;
	}

	public static void print(PrintWriter writer, short value) {
		writer.print(value);
	}

	public static void print(PrintWriter writer, short value, char delim) {
		writer.print(value);
		writer.print(delim);
	}

	public static void print(PrintWriter writer, int value) {
		writer.print(value);
	}

	public static void print(PrintWriter writer, int value, char delim) {
		writer.print(value);
		writer.print(delim);
	}

	public void openDoc() {
	}

	public void closeDoc() {
	}

	public void openHead() {
	}

	public void closeHead() {
	}

	public void openBody(String opt) {
	}

	public void openBody() {
	}

	public void closeBody() {
	}

	public void openBlock(String opt) {
	}

	public void openBlock() {
	}

	public void closeBlock() {
	}

	public void openRecord(String opt) {
	}

	public void openRecord() {
	}

	public void closeRecord() {
	}

	public void printItem(String value, String opt) {
	}

	public void printItem(String value) {
	}

	public void printItem(short value) {
	}

	public void printItem(byte value) {
	}

	public void printItem(int value) {
	}
}
