package com.hs.gw.send.consts;

/**
 * 담당자지정 히스토리 Cid 정의
 */
public interface AssignHistoryCid {
	/** (int) 결재ID */
	short CIDAS_DOCUMENTID = 0;
	/** (HS_DATETIME) 지정일시 */
	short CIDAS_ASSIGNDATE = 1;
	/** (HS_ID) 지정자ID */
	short CIDAS_ASSIGNORID = 2;
	/** (String) 지정자명 */
	short CIDAS_ASSIGNORNAME = 3;
	/** (HS_ID) 지정자부서ID */
	short CIDAS_ASSIGNORDEPTID = 4;
	/** (String) 지정자부서명 */
	short CIDAS_ASSIGNORDEPTNAME = 5;
	/** (HS_ID) 담당자ID */
	short CIDAS_ASSIGNEEID = 6;
	/** (String) 담당자명 */
	short CIDAS_ASSIGNEENAME = 7;
	/** (HS_ID) 담당자부서ID */
	short CIDAS_ASSIGNEEDEPTID = 8;
	/** (String) 담당자부서명 */
	short CIDAS_ASSIGNEEDEPTNAME = 9;
	/** (String) 담당자지정의견 */
	short CIDAS_ASSIGNCOMMENT = 10;

	/**
	 * One past the highest field ID (0 to 10), so it equals the field count of 11. A new field
	 * takes this value, and LAST moves up by one.
	 */
	short CIDAS_LAST = 11;
}
