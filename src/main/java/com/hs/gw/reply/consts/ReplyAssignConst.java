package com.hs.gw.reply.consts;

/**
 * 협조전/회람 문서의 회신기안 문서를 위한 Interface
 */
public interface ReplyAssignConst
{
  /** 회신기안상태 : 기안전 */
  static final byte REPLYSTATUS_NOTYET = (byte) '0';
  
  /** 회신기안상태 : 대기 */
  static final byte REPLYSTATUS_WAIT = (byte) '1';
  
  /** 회신기안상태 : 회신발송 */
  static final byte REPLYSTATUS_REPLYSEND = (byte) '2';
  
  /** 회신기안상태 : 회신반려 */
  static final byte REPLYSTATUS_REJECT = (byte) '3';
  
  /** 회신기안상태 : 회신회수 */
  static final byte REPLYSTATUS_WITHDRAWAL = (byte) '4';

  /** 회신기안상태 : 회신기안 */
  static final byte REPLYSTATUS_REPLYDRAFT = (byte) '5';

  /** 회신기안상태 : 완료 */
  static final byte REPLYSTATUS_FINISH = (byte) '6';
}
