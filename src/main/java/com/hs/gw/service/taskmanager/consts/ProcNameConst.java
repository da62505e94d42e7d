/*
 * Names the method tables by string. Most of these names are the exact field names of
 * MethodTableMap's tables and also serve as the taskgroup ids in its definition file. MethodTable
 * resolves a proc type by reflecting on that field name, so renaming one side breaks the lookup.
 * ApprType, by contrast, is matched by FieldTableInner with equals rather than by reflection.
 */
package com.hs.gw.service.taskmanager.consts;

public interface ProcNameConst
{
	
	// TaskManager methods Map name
	public static final String DRAFTCTRL_PROCDRAFT = "procDraftTable";
	public static final String APPRCTRL_PROCAPPR = "procApprovalTable";
	public static final String APPRCTRL_PROCAGREE = "procAgreeTable";
	public static final String APPRCTRL_PROCMODIFYLINE = "procModifyLineTable";
	public static final String APPRCTRL_PROCCANCEL = "procCancelTable";
	public static final String EXAMCTRL_PROCEXAM = "procExamTable";
	public static final String APPRLINE_PROCCURRSIGNER = "procCurMethodTable";
	public static final String APPRLINE_PROCNEXTSIGNER = "procNextMethodTable";
	public static final String APPRLINE_PROCREJECT = "procRejectMethodTable";
	public static final String APPRLINE_PROCAGREE = "procAgreeMethodTable";
	public static final String APPRLINE_PROCCANCELSIGNER = "procCancelSignerMethodTable";
	public static final String APPRLINE_PROCCANCELDRAFTER = "procCancelDrafterMethodTable";
	public static final String APPRLINE_PROCMODIFYLINE = "procModifyLineMethodTable";
	public static final String COMPLETE_PROCCOMPLETE = "procCompleteMethodTable";
	public static final String CHECK_CANCEL = "procCheckCancelConditionMethodTable";

	// GetFieldList method Map name
	public static final String APPRLINE_APPRTYPE = "ApprType";

}
