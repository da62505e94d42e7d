/*
 * Shared constants that BizObj, and through it every subclass, can use without qualification. They
 * cover record operation codes, numeric codes for modes and kinds, the byte and character forms of
 * true and false, and configuration file paths. The paths are built from a system property when
 * the interface is first initialized.
 */
package com.hs.gw.common;

public abstract interface CommonConst
{
  /**
   * Read once from the phoenix.home system property, which gives null when the property is not
   * set. The two paths below are built from it during the same initialization.
   */
  public static final String PHOENIX_HOME = System.getProperty("phoenix.home");
  public static final String JHOMS_PROP = StringMaker.concatDirName(PHOENIX_HOME, "/conf/jhoms.properties");
  public static final String CUSTOM_PROP = StringMaker.concatDirName(PHOENIX_HOME, "/conf/custom.properties");
  /**
   * Values 0 to 3 are the ones BizObj.setOPType produces: 1 insert, 2 update, 3 delete, and 0 both
   * at the start and after an insert is followed by a delete.
   */
  public static final int RECORD_NOOP = 0;
  public static final int RECORD_INSERT = 1;
  public static final int RECORD_UPDATE = 2;
  public static final int RECORD_DELETE = 3;
  public static final int RECORD_OVERWRITE = 4;
  public static final int RECORD_OVERWRITE_IF = 5;
  public static final int TM_DBMODE = 1;
  public static final int TM_FILEMODE = 2;
  public static final int TM_FILEAFTERDBMODE = 3;
  public static final int TT_FILE_CREATE = 1;
  public static final int TT_FILE_UPDATE = 2;
  public static final int TT_FILE_DELETE = 3;
  public static final int TT_FILE_QUERY = 4;
  public static final int TT_DB_INSERT = 5;
  public static final int TT_DB_UPDATE = 6;
  public static final int TT_DB_DELETE = 7;
  public static final int TT_DB_QUERY = 8;
  public static final int TT_DBTRANS = 9;
  public static final int OT_SOURCE = 1;
  public static final int OT_TRANSACTION = 2;
  public static final int OT_TEMP = 3;
  public static final int OT_UNZIP = 4;
  public static final int OT_QUERY = 5;
  public static final int OS_SOURCE = 1;
  public static final int OS_TMFIRST = 2;
  public static final int OS_DUMMY = 3;
  public static final int TMFS_NOT_YET = 1;
  public static final int TMFS_COMMIT = 2;
  public static final int TMFS_ROLLBACK = 3;
  public static final int TM_DB_TRANSACTION = 1;
  public static final int TM_META_FDEPLOY = 2;
  public static final int TM_META_SEND = 3;
  public static final int TM_FILE_TRANSACTION = 4;
  public static final int TM_DB_TRANSACTION_BROADCAST = 5;
  public static final int TM_META_INFO = 6;
  /**
   * GFN_NONE is -1, so it cannot equal any of the codes that follow, which start at 0 and skip
   * some numbers.
   */
  public static final int GFN_NONE = -1;
  public static final int GFN_FORM = 0;
  public static final int GFN_HGN = 1;
  public static final int GFN_HOX = 2;
  public static final int GFN_SUM = 3;
  public static final int GFN_REJECT = 4;
  public static final int GFN_HIS = 5;
  public static final int GFN_MIME = 6;
  public static final int GFN_VIEW = 7;
  public static final int GFN_BI = 8;
  public static final int GFN_FDB = 9;
  public static final int GFN_FLOW = 10;
  public static final int GFN_DBAPPROVAL = 11;
  public static final int GFN_DBFLOW = 12;
  public static final int GFN_DBPARTICIPANT = 13;
  public static final int GFN_DBDOCUMENT = 14;
  public static final int GFN_DBDOCMBR = 15;
  public static final int GFN_EXAM_REPORT = 16;
  public static final int GFN_EXAM_ETC = 17;

  public static final int GFN_EXAM = 19;

  public static final int GFN_OTHER_OFFICE = 21;

  public static final int GFN_EXCHANGE_ORIGIN = 22;

  public static final int GFN_GAMSACOMMENT = 23;

  public static final int GFN_DBAPPRPROCVARIABLE = 24;

  public static final int GFN_DELIBERATE = 26;

  public static final int GFN_RECEIVER = 46;

  public static final int GFN_AH = 49;

  public static final int GFN_A = 50;

  public static final int GFN_FORM_VER = 101;

  public static final int GFN_HANDYDEF_INI = 102;

  /**
   * FILE_MODE, DB_MODE, EN_FILE_MODE and WAS_FILE_MODE are the distinct powers of two 1, 2, 4 and
   * 8, so any bitwise OR of them can be taken apart again. FILE_GET_MODE_MIX is likewise 3, the OR
   * of its FILE and DB values.
   */
  public static final int FILE_MODE = 1;

  public static final int DB_MODE = 2;

  public static final int EN_FILE_MODE = 4;

  public static final int WAS_FILE_MODE = 8;

  public static final int FILE_GET_MODE_FILE = 1;

  public static final int FILE_GET_MODE_DB = 2;

  public static final int FILE_GET_MODE_MIX = 3;

  /**
   * Database type codes 1 to 4. They reuse the values 1 and 2 that FILE_MODE and DB_MODE also
   * hold, so the two sets must not be mixed in one variable.
   */
  public static final int ORACLE = 1;

  public static final int MSSQL = 2;

  public static final int INFORMIX = 3;

  public static final int ANSI = 4;

  public static final int OBJ_TBL_ONE_MHAE = 1;

  public static final int OBJ_TBL_TWO_MH_AE = 2;

  public static final int OBJ_TBL_THREE_M_HE_A = 3;

  public static final int OBJ_TBL_FOUR_M_H_A_E = 4;

  public static final int OBJ_TBL_PART_NONE = 0;

  public static final int OBJ_TBL_PART_YEAR = 1;

  public static final int OBJ_TBL_PART_HALF = 2;

  public static final int OBJ_TBL_PART_QUATER = 3;

  public static final int OBJ_TBL_PART_MONTH = 4;

  /**
   * Nine decimal digits, well inside the int range.
   */
  public static final int MAX_HSID_VALUE = 999999999;
  public static final int ACTION_DELETE_APPROVAL = 1;
  public static final int ACTION_DELETE_EXAM = 2;
  public static final int ACTION_CANCEL_APPROVAL = 3;
  public static final int ACTION_CANCEL_EXAM = 4;
  public static final int ACTION_DELETE_SEND = 5;
  public static final int ACTION_DELETE_APPRFLDR = 6;

  public static final int ACTION_DELETE_AGREE = 7;
  /**
   * TRUE and FALSE are the byte codes of the characters '1' and '0', so casting them to char gives
   * TRUE_CH and FALSE_CH. ExamApprFldrInfo starts its flag bytes at these values.
   */
  public static final byte TRUE = 49;

  public static final byte FALSE = 48;
  public static final String TRUE_SZ = "1";
  public static final String FALSE_SZ = "0";
  public static final char TRUE_CH = '1';
  public static final char FALSE_CH = '0';
  public static final char YES = 'Y';
  public static final char NO = 'N';
  public static final char FILE_SEPARATOR_CHAR = '/';
  public static final String VALID_LICENSE_STR = "lic";
  /**
   * One character long, the backspace control character, not the two characters backslash and b.
   */
  public static final String COMMON_DELIMITER = "\b";
}
