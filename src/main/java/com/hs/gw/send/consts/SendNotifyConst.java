package com.hs.gw.send.consts;

/**
 * The resolve codes are sequential ints from 0 to 2, and each must stay distinct.
 */
public class SendNotifyConst {

	/** 문서기안자 */
	public static final int RESOLVE_DRAFTER = 0;
	/** 발신 결재 완료일시 */
	public static final int RESOLVE_SENDDATE = 1;
	/** 문서번호 */
	public static final int RESOLVE_APPRID = 2;
}
