/*
 * Constants shared by ID allocation: the kind codes that IDManager.getID switches on, per-kind
 * counter ceilings, and document-number modes. REGNO_SIZE equals ID_BATCHJOBNO (13), so kind 13
 * takes checkMaxID's REGNO_SIZE case.
 */
package com.hs.gw.service.idmgr;

public interface IDConst {

	public static final int ID_FOLDER = 1;
	public static final int ID_APPROVAL = 2;
	public static final int ID_FORM = 3;
	public static final int ID_EXAM = 4;
	public static final int ID_SEND = 5;
	public static final int ID_ENROLL = 6;
	public static final int ID_BROAD = 7;
	public static final int ID_BIZUNIT = 8;
	public static final int ID_AUDIT = 9;
	public static final int ID_PUBLIC = 10; 
	public static final int ID_JOBNO = 11;
	public static final int REGNO_SIZE = 13;
	public static final int ID_REPLYASSIGN = 12;
	public static final int ID_BATCHJOBNO = 13;
	public static final int ID_EXAMAPPRFLDR = 14;
	public static final int ID_DELIBERATIONNUMBER = 15;
	
	public static final int MAX_REG_ID = 99999999;
	public static final int MAX_HS_ID = 99999999;
	/**
	 * Approval counters stay below 5,000,000 because IDManager multiplies the ID by 100; 4999999 ×
	 * 100 = 499999900 still fits an int and ten digits.
	 */
	public static final int MAX_APPR_ID = 4999999;
	public static final int MAX_ID = 99999999;

	public static final int DOCNUM_NONE = 0;
	public static final int DOCNUM_QUERY = 1;
	public static final int DOCNUM_AUTO = 2;
	public static final int DOCNUM_MANUAL = 3;



}
