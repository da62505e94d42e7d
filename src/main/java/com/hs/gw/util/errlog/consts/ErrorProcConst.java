package com.hs.gw.util.errlog.consts;

public interface ErrorProcConst {
	/**
	 * 처리상태가 서버에 등록된 상태.
	 */
	public static final int ERROR_PROC_STATUS = 0;
	/**
	 * 처리상태가 처리자에게 보고된 상태.
	 */
	public static final int ERROR_PROC_REPORT = 1;
	
	/**
	 * This shares the value 1 with ERROR_PROC_REPORT but belongs to a separate group.
	 */
	public static final int ERROR_SRC_EXCHANGE = 1;
}
