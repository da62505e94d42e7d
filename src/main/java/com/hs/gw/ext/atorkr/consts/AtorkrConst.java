/*
 * Holds the action codes, one per follow-up handler, that each handler passes to
 * AtorkrUtil.insertEAudit, plus an integrity-audit form name string.
 */
package com.hs.gw.ext.atorkr.consts;

/**
 * 후속조치 관련 Constants
 *
 * @see com.hs.gw.service.taskmanager.interfaces.ExtCtrlIF
 */
public class AtorkrConst {

  /**
   * Codes 1 to 5 are distinct and each is used by exactly one handler, so a new handler needs a
   * new value here.
   */
  public static final int ACTION_CODE_COMPLETE_ALWAYS_AUDIT = 1;  // 상시감사완료 
  public static final int ACTION_CODE_REJECT_ALWAYS_AUDIT = 2;    // 상시감사반려
  public static final int ACTION_CODE_PURE_AUDIT = 3;             // 심사평가
  public static final int ACTION_CODE_COMPLETE_AUDIT = 4;         // 일상감사완료
  public static final int ACTION_CODE_REJECT_AUDIT = 5;           // 일상감사반려

  public final static String PURE_AUDIT_DOCNAME = "청렴이행심사평가서";
}
