package com.hs.gw.service.taskmanager.consts;

/**
 * Integer method keys. FieldTableMap uses its keys directly, while MethodTableMap takes keys from
 * each task's id attribute in the definition file, so those ids must match these values.
 */
public interface MethodConst
{

	// MethodTableMap key
	public static final String TASKMANAGER_GETMETHODKEY = "getMethodKey";
	
	// Method key for draft control
	public static final int DRAFTCTRL_TYPEDRAFT_DRAFT = 1001;
	public static final int DRAFTCTRL_TYPEDRAFT_REDRAFT = 1002;
	public static final int DRAFTCTRL_TYPEDRAFT_RECEIVE = 1003;
	public static final int DRAFTCTRL_TYPEDRAFT_RERECEIVE = 1004;
	public static final int DRAFTCTRL_TYPEDRAFT_TRANSFER = 1005;
	public static final int DRAFTCTRL_TYPEDRAFT_DEPTACCEPT = 1006;
	public static final int DRAFTCTRL_TYPEDRAFT_REDEPTACCEPT = 1007;

	// Method key for approval control
	public static final int APPRCTRL_TYPEMODIFYLINE_SIGNER = 2001;
	public static final int APPRCTRL_TYPECANCEL_SIGNER = 2002;
	public static final int APPRCTRL_TYPECANCEL_DRAFTER = 2003;

	// Method key for approval line control - Reject method key.
	public static final int APPRLINE_TYPEREJECT_SEND = 5001;
	public static final int APPRLINE_TYPEREJECT_RECV = 5002;
	public static final int APPRLINE_TYPEREJECT_AGREE = 5003;
	public static final int APPRLINE_TYPEREJECT_AUDIT = 5004;
	public static final int APPRLINE_TYPEREJECT_MSG = 5005;
	public static final int APPRLINE_TYPEREJECT_EXAM = 5006;
	public static final int APPRLINE_TYPEREJECT_USERAGREEMSG = 5007;
	public static final int APPRLINE_TYPEREJECT_DEPTAGREEMSG = 5008;
	public static final int APPRLINE_TYPEREJECT_AUDITDEPT = 5009;
	public static final int APPRLINE_TYPEREJECT_DELIBERATE = 5011;

	// Method key for approval line control - Modify method key.
	public static final int APPRLINE_TYPEMODIFYLINE_CAPI = 5101;
	public static final int APPRLINE_TYPEMODIFYLINE_APPR = 5102;
	
	// Method key for removing self check method key.
	public static final int APPRLINE_TYPEOVERLAP_SIGNER = 3001;
	public static final int APPRLINE_TYPEEXIST_APPRING = 3002;

}
