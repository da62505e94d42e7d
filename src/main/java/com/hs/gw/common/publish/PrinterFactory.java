/*
 * Creates a printer for a numeric type code: 1 gives a CSVPrinter and 2 gives an HTMLPrinter. Any
 * other code is logged and returns null, so callers must check the result.
 */
package com.hs.gw.common.publish;

import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class PrinterFactory {
	public static final int PRINTER_TYPE_CVS = 1;
	public static final int PRINTER_TYPE_HTML = 2;

	static Logger logger = Logger.getLogger(PrinterFactory.class);

	/**
	 * Printer 생성
	 * 
	 * @param nPrinterType
	 * @param writer
	 * @return
	 */
	public static PrinterIF getPrinter(int nPrinterType, PrintWriter writer) {

		switch (nPrinterType) {
		case 1:
			return new CSVPrinter(writer);
		case 2:
			return new HTMLPrinter(writer);
		}

		logger.error("[COMMON] (getPrinter) Unknown Printer Type (" + nPrinterType + ")");
		return null;
	}
}
