/*
 * Maps each of 35 tables, by a short index from 0 to 34, onto three parallel lookup arrays.
 * tableKey gives a table's name and its key condition written with ? placeholders. tableKeyCID
 * gives, for each placeholder in order, the position of that key column in the table's column
 * list. tableAttr lists every column of the table as a pair of bare name and "NAME= ?" fragment.
 * The three arrays share the same table indices and are linked only by position, so their rows
 * must stay in step.
 */
package com.hs.gw.common;

import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.cabinet.bizunit.consts.BizUnitCid;
import com.hs.gw.cabinet.bizunit.consts.BizUnitCid2;
import com.hs.gw.cabinet.fldr.consts.ApprFldrCid;
import com.hs.gw.cabinet.fldr.consts.ApprFldrCid2;
import com.hs.gw.cabinet.fldr.consts.ApprFldrHistoryCid;
import com.hs.gw.cabinet.fldr.consts.ExamApprFldrCid;
import com.hs.gw.linkage.consts.ReportCid;
import com.hs.gw.send.consts.AssignHistoryCid;
import com.hs.gw.send.consts.ReplyAssignCid;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.util.errlog.consts.ErrorLogCid;

/**
 * Declares only static final fields and no methods. A class that implements it, or an interface
 * that extends it, sees these arrays and every member of the thirteen listed interfaces without
 * qualifying the names. If two of those interfaces declare a field with the same name, any
 * unqualified use of that name is ambiguous and will not compile.
 */
public interface TableAttr extends ApprCid, SendCid, FldrCid, 
                                   BizUnitCid, BizUnitCid2, 
                                   ExamApprFldrCid, 
                                   ApprFldrCid, ApprFldrCid2,
                                   ApprFldrHistoryCid,
                                   ReportCid,
                                   AssignHistoryCid,
                                   ReplyAssignCid,
                                   ErrorLogCid
{
    /**
     * Index 0 is keyed on APPRID alone (tableKeyCID {0}), the first of 82 columns in tableAttr[0],
     * which run from APPRID to TAXBIZFLAG at 81. The constants are shorts, so they widen to int
     * when used directly as array subscripts.
     */
    public static final short APPROVAL_TABLE           = 0;
    /**
     * Index 1 is keyed on APPRID like APPROVAL, with tableKeyCID {0}. tableAttr[1] holds eight
     * columns, APPRID through REQUESTDEPTID at 7.
     */
    public static final short EXAM_TABLE               = 1;
    /**
     * Index 2 has a three-part key: the condition binds APPRID, LINETYPE and SEQ in that order.
     * tableKeyCID {0,1,2} resolves them to the first three of the six columns in tableAttr[2], so
     * APPROVALTYPE and APPROVALSTATUS are the only non-key columns.
     */
    public static final short FLOW_TABLE               = 2;
    /**
     * Index 3 has a four-part key, APPRID, SIGNERSEQ, LINETYPE and SEQ, and tableKeyCID {0,1,2,3}
     * points at the first four of 25 columns. For example, the third ? resolves to
     * tableAttr[3][2], which is LINETYPE.
     */
    public static final short PARTICIPANT_TABLE        = 3;
    /**
     * Index 4 is keyed on CONTENTID at column 0 of eight. APPRID at column 1 is an ordinary column
     * here and is not part of the key condition.
     */
    public static final short CONTENT_TABLE            = 4;
    /**
     * Index 5 is keyed on SENDID at column 0. tableAttr[5] holds 47 columns, SENDID to SENDATTR,
     * so 46 is the highest valid column position. REPLYID sits at 45.
     */
    public static final short SEND_TABLE               = 5;
    /**
     * Index 6 is keyed on OBJECTID at column 0 (tableKeyCID {0}) and has 13 columns, ending with
     * SAVEMODE at 12.
     */
    public static final short DOCUMENT_TABLE           = 6;
    /**
     * Index 7 is keyed on FLDRID and has 22 columns, the last being YEAR at 21. Its fragments are
     * written without spaces ("FLDRID=?"). SQL ignores that whitespace, so the spacing does not
     * change which column is named.
     */
    public static final short FOLDER_TABLE             = 7;    
    /**
     * Index 8 is keyed on USERID and FLDRID (tableKeyCID {0,1}) and has 25 columns. LEVEL1SEQ
     * starts at position 5, so LEVELnSEQ sits at n + 4: LEVEL10SEQ is at 14 and LEVEL20SEQ at 24,
     * as the row's own markers show.
     */
    public static final short FLDRSTRUCTURE_TABLE      = 8;
    /**
     * Index 9 has a key whose CIDs are not contiguous: tableKeyCID {0,2,3} maps the three ? marks
     * to FLDRID, AUTHPERSON and AUTHUNIT. This skips GRANTER at position 1. The row holds 23
     * columns, ending with APPAUTH5 at 22.
     */
    public static final short FLDRAUTH_TABLE           = 9;
    /**
     * Index 10 has three columns, and tableKeyCID {0,1,2} names all of them, so every column of
     * this table is part of its key condition.
     */
    public static final short FLDROFFSPRS_TABLE        = 10;
    /**
     * Index 11 is keyed on FLDRID and FLDRMBRID (tableKeyCID {0,1}). Of its three columns, only
     * INDEXDATE at position 2 lies outside the key.
     */
    public static final short FLDRMBR_TABLE            = 11;
    /**
     * Index 12 is keyed on BIZUNITCD and PROCDEPTID (tableKeyCID {0,1}) and has 25 columns.
     * Positions 23 and 24 hold WORKCODE and JOBNO.
     */
    public static final short BIZUNIT_TABLE            = 12;
    /**
     * Index 13 is keyed on FLDRID (tableKeyCID {0}) and has 39 columns, ending with TODEPTID at
     * 38. Its first 35 columns, up to TRANSFERDELAYDATE at 34, match APPRFOLDER2 name for name and
     * position for position.
     */
    public static final short APPRFOLDER_TABLE         = 13;
    /**
     * Index 14 is keyed on FLDRID and UPDDATE (tableKeyCID {0,1}), so each row of this table is
     * identified by folder and date together. tableAttr[14] has 15 columns, ending with UPDCAUSE.
     */
    public static final short APPRFLDRHISTORY_TABLE    = 14;
    /**
     * Index 15 is keyed on APPRID and UPDDATE (tableKeyCID {0,1}) and has 19 columns. The last
     * three are UPDCAUSE, UPDUSERID and UPDUSERNAME at 16 to 18.
     */
    public static final short APPRHISTORY_TABLE        = 15;
    /**
     * Index 16 is keyed on DOCINFOID at column 0 (tableKeyCID {0}) and has ten columns, ending
     * with ATTACHFLAG at 9.
     */
    public static final short USERDOCUMENT_TABLE       = 16;
    /**
     * Index 17 is keyed on APPRID and VARNAME. Of its three columns, only VARVALUE at position 2
     * is outside the key.
     */
    public static final short APPRPROCVARIABLE_TABLE   = 17;
    /**
     * Index 18 is keyed on EXDETAILID alone, although the row also carries APPRID, SIGNERSEQ,
     * LINETYPE and SEQ at 1 to 4. It has 33 columns. ATTRIBUTEn sits at n + 12, so ATTRIBUTE1 is
     * at 13 and ATTRIBUTE20 at 32.
     */
    public static final short EXAMINERDETAIL_TABLE     = 18;
    /**
     * Index 19 is keyed on BIZUNITCD and PROCDEPTID (tableKeyCID {0,1}) and has 31 columns.
     * Positions 0 to 22 match BIZUNIT exactly. From 23 on the names differ: CHRG_NM here but
     * WORKCODE there. A column position above 22 therefore cannot be reused between index 12 and
     * index 19.
     */
    public static final short BIZUNIT2_TABLE           = 19;
    /**
     * Index 20 is keyed on FLDRID and has 42 columns. Positions 0 to 34 match APPRFOLDER. From 35
     * on they differ: CHRG_NM here versus PROGRESSFLAG there, running to BIND_DESC at 41.
     */
    public static final short APPRFOLDER2_TABLE        = 20;
    /**
     * Index 21 is keyed on JOBNO at column 0 and has six columns, ending with PROCTIMESTAMP at 5.
     */
    public static final short REPORT_TABLE             = 21;
    /**
     * Index 22 is keyed on JOBNO and FILETYPE (tableKeyCID {0,1}). FILENAME at position 2 is its
     * only non-key column.
     */
    public static final short REPORTDETAIL_TABLE       = 22;
    /**
     * Index 23 has a three-part key, JOBNO, PROCTYPE and PROCDATE (tableKeyCID {0,1,2}), and ten
     * columns, ending with RETURNCODE at 9.
     */
    public static final short REPORTPROC_TABLE         = 23;
    /**
     * Index 24 extends REPORTPROC's key with a fourth part, CLASSFICATIONNO at position 3
     * (tableKeyCID {0,1,2,3}), and has seven columns. The column name is spelled the same way in
     * the key condition and in tableAttr[24].
     */
    public static final short REPORTRETURN_TABLE       = 24;
    /**
     * Index 25 is keyed on DOCUMENTID and ASSIGNDATE (tableKeyCID {0,1}) and has 11 columns,
     * ending with ASSIGNCOMMENT at 10.
     */
    public static final short ASSIGNHISTORY_TABLE      = 25;
    /**
     * Index 26 is keyed on REPLYID at column 0 and has 12 columns, ending with RECEIPTAPPRID at
     * 11.
     */
    public static final short REPLYASSIGN_TABLE        = 26;
    /**
     * Index 27 is the only table whose key CIDs do not start at 0: tableKeyCID {2} maps the single
     * ? to OBJECTID, the third column. PROCOWNER and ERRORTYPE come before it. The row has 12
     * columns.
     */
    public static final short ERRORLOG_TABLE           = 27;
    /**
     * Index 28 is keyed on FLDRID and FLDRMBRID with tableKeyCID {0,1}, but its tableAttr row
     * lists no columns, so tableAttr[28].length is 0.
     */
    public static final short FLDRMBR2_TABLE           = 28;
    /**
     * Index 29 has the same key condition and CIDs as FLDRMBR2, and its tableAttr row is likewise
     * empty.
     */
    public static final short FLDRMBR3_TABLE           = 29;
    /**
     * Index 30 has the same key condition and CIDs as FLDRMBR2, and its tableAttr row is likewise
     * empty.
     */
    public static final short FLDRMBR4_TABLE           = 30;
    /**
     * Index 31 is keyed on BATCHNO at column 0 and has six columns, ending with PROCRESULT at 5.
     */
    public static final short REPORTBATCH_TABLE        = 31;
    /**
     * Index 32 has a three-part key with a gap: tableKeyCID {0,1,3} binds APPRID, OWNERID and
     * OWNERTYPE, skipping OWNERNAME at 2. The row holds nine columns, ending with BODYDELETE.
     */
    public static final short DOCAUTH_TABLE            = 32;
    /**
     * Index 33 is keyed on EXAMAPPRNO at column 0 and has 18 columns, ending with UPDATEDATE at
     * 17.
     */
    public static final short EXAM_APPRFLDR_INFO_TABLE = 33;
    /**
     * Index 34 is the last table, keyed on APPRID at column 0 with five columns, NPETC being at 4.
     */
    public static final short APPRNOTICEPUBLICINFO_TABLE = 34;
    
    /**
     * This is one more than the highest table index, 34, and it equals the number of rows in
     * tableKey, tableKeyCID and tableAttr. The compiler does not check that match. A loop from 0
     * while below TABLE_NUM visits each table once. Adding a table means appending a constant with
     * the next value, raising this count, and appending a row at that same position in all three
     * arrays. Inserting a table in the middle would shift every later index.
     */
    public static final short TABLE_NUM = 35;

    /**
     * This is the second subscript into a tableKey row and selects the bare table name. For
     * example, tableKey[FOLDER_TABLE][TABLE_NAME_IDX] is "FOLDER".
     */
    public static final short TABLE_NAME_IDX = 0;
    /**
     * This selects the key condition. Its ? marks appear in the same order as the CIDs in the
     * matching tableKeyCID row. For example, tableKey[FLDROFFSPRS_TABLE][TABLE_KEY_IDX] is "USERID
     * = ? AND FLDRID = ? AND PARFLDRID = ?", paired with {0,1,2}.
     */
    public static final short TABLE_KEY_IDX  = 1;

    /**
     * Each row is {table name, key condition}, in table-constant order. The conditions join their
     * columns with AND and contain only ? placeholders, never values, so the actual key values
     * must be bound as parameters in placeholder order. Spacing around = varies ("JOBNO =?" versus
     * "APPRID = ?"), which SQL ignores.
     */
    public static final String[][] tableKey = {  // Table Key
      {"APPROVAL",               "APPRID = ?"},
      {"EXAM",                   "APPRID = ?"},      
      {"FLOW",                   "APPRID = ? AND LINETYPE = ? AND SEQ = ?"},
      {"PARTICIPANT",            "APPRID = ? AND SIGNERSEQ = ? AND LINETYPE = ? AND SEQ = ?"},      
      {"CONTENT",                "CONTENTID = ?"},
      {"SEND",                   "SENDID = ?"},
      {"DOCUMENT",               "OBJECTID = ?"},      
      {"FOLDER",                 "FLDRID = ?"},
      {"FLDRSTRUCTURE",          "USERID = ? AND FLDRID = ?"},
      {"FLDRAUTH",               "FLDRID = ? AND AUTHPERSON = ? AND AUTHUNIT = ?"},
      {"FLDROFFSPRS",            "USERID = ? AND FLDRID = ? AND PARFLDRID = ?"},
      {"FLDRMBR",                "FLDRID = ? AND FLDRMBRID = ?"},
      {"BIZUNIT",                "BIZUNITCD = ? AND PROCDEPTID = ?"},
      {"APPRFOLDER",             "FLDRID = ?"},
      {"APPRFLDRHISTORY",        "FLDRID = ? AND UPDDATE = ?"},
      {"APPRHISTORY",            "APPRID = ? AND UPDDATE = ?"},
      {"USERDOCUMENT",           "DOCINFOID = ?"}, 
      {"APPRPROCVARIABLE",       "APPRID = ? AND VARNAME = ?"},
      {"EXAMINERDETAIL",         "EXDETAILID = ?"},
      {"BIZUNIT",                "BIZUNITCD = ? AND PROCDEPTID = ?"},
      {"APPRFOLDER",             "FLDRID = ?"},            
      {"REPORT",                 "JOBNO =?"},
      {"REPORTDETAIL",           "JOBNO =? AND FILETYPE = ?"},
      {"REPORTPROC",             "JOBNO =? AND PROCTYPE = ? AND PROCDATE = ?"},                     
      {"REPORTRETURN",           "JOBNO =? AND PROCTYPE = ? AND PROCDATE = ? AND CLASSFICATIONNO = ?"},
      {"ASSIGNHISTORY",          "DOCUMENTID =? AND ASSIGNDATE = ?"},                     
      {"REPLYASSIGN",            "REPLYID = ?"},
      {"ERRORLOG",               "OBJECTID = ?"},      
      {"FLDRMBR2",               "FLDRID = ? AND FLDRMBRID = ?"},
      {"FLDRMBR3",               "FLDRID = ? AND FLDRMBRID = ?"},      
      {"FLDRMBR4",               "FLDRID = ? AND FLDRMBRID = ?"},      
      {"REPORTBATCH",            "BATCHNO = ?"},
      {"DOCAUTH",                "APPRID = ? AND OWNERID = ? AND OWNERTYPE = ?"},
      {"EXAM_APPRFLDR_INFO",     "EXAMAPPRNO = ?"},
      {"APPRNOTICEPUBLICINFO",   "APPRID = ?"}
    };

    /**
     * Each row lists, in the order of the ? marks in the same table's key condition, the position
     * of that key column inside tableAttr for the table. The row length therefore equals the
     * number of placeholders. Example: DOCAUTH's row {0,1,3} resolves to tableAttr[32][0] APPRID,
     * [1] OWNERID and [3] OWNERTYPE, skipping OWNERNAME. Inserting or reordering a column in a
     * tableAttr row shifts these positions, so both arrays must change together.
     */
    public static final short[][] tableKeyCID = {  // Table Key CID
      {0},
      {0},      
      {0,1,2},
      {0,1,2,3},      
      {0},
      {0},
      {0},      
      {0},
      {0,1},
      {0,2,3},
      {0,1,2},
      {0,1},
      {0,1},
      {0},
      {0,1},
      {0,1},
      {0},      
      {0,1},
      {0},
      {0,1},      
      {0},
      {0},
      {0,1},
      {0,1,2},      
      {0,1,2,3},      
      {0,1},
      {0},
      {2},      
      {0,1},
      {0,1},
      {0,1},
      {0},
      {0,1,3},
      {0},
      {0}
    };

    // Attribute ----------------------------------------------------------------
    public static final short INSERTATTR_IDX = 0;
    /**
     * INSERTATTR_IDX and SELECTATTR_IDX are both 0, which is the bare column name in each column
     * pair. Whatever reads a column through either constant gets the same string, such as "TITLE"
     * for tableAttr[APPROVAL_TABLE][4].
     */
    public static final short SELECTATTR_IDX = 0;
    /**
     * Element 1 of a column pair is the "NAME= ?" fragment with one placeholder. For example,
     * tableAttr[APPRPROCVARIABLE_TABLE][2][UPDATEATTR_IDX] is "VARVALUE = ?". Fragments that are
     * joined together need a separator supplied by the caller, because none carries a comma.
     */
    public static final short UPDATEATTR_IDX = 1;

    /**
     * This array has three levels: the table index, then the column position, then the view index
     * (name or fragment). Column positions are the CIDs that tableKeyCID refers to. Adding a
     * column safely means appending it at the end of its table's row, because an insertion shifts
     * every later position. Each pair spells the column name twice, so a rename must edit both
     * strings. Row lengths vary from 0 (FLDRMBR2 to FLDRMBR4) to 82 (APPROVAL).
     */
    public static final String[][][] tableAttr = {  // Table Attribute
      { // APPROVAL
        {"APPRID",                      "APPRID= ?"},                     //0
        {"ORGAPPRID",                   "ORGAPPRID= ?"},
        {"REJECTEDAPPRID",              "REJECTEDAPPRID= ?"},
        {"REGNO",                       "REGNO= ?"},
        {"TITLE",                       "TITLE= ?"},                      //4            
        {"ENFORCEKEEPPERIOD",           "ENFORCEKEEPPERIOD= ?"},
        {"KEEPPERIOD",                  "KEEPPERIOD= ?"},
        {"SECURITYLEVEL",               "SECURITYLEVEL= ?"},
        {"SECURITYEXPIREDATE",          "SECURITYEXPIREDATE= ?"},
        {"PUBLICATION",                 "PUBLICATION= ?"},                // 9
        {"FORMID",                      "FORMID= ?"},
        {"FORMNAME",                    "FORMNAME= ?"},
        {"WORDTYPE",                    "WORDTYPE= ?"},
        {"DRAFTDATE",                   "DRAFTDATE= ?"},
        {"DRAFTERID",                   "DRAFTERID= ?"},                  // 14
        {"DRAFTERNAME",                 "DRAFTERNAME= ?"},
        {"DRAFTDEPTID",                 "DRAFTDEPTID= ?"},
        {"DRAFTDEPTNAME",               "DRAFTDEPTNAME= ?"},
        {"ORGDRAFTDEPTID",              "ORGDRAFTDEPTID= ?"},
        {"ORGDRAFTDEPTNAME",            "ORGDRAFTDEPTNAME= ?"},           // 19
        {"AUDITTYPE",                   "AUDITTYPE= ?"},
        {"AUDITNO",                     "AUDITNO= ?"},
        {"URGENTFLAG",                  "URGENTFLAG= ?"},
        {"PASSWORDFLAG",                "PASSWORDFLAG=?"},
        {"ATTACHFLAG",                  "ATTACHFLAG=?"},               // 24
        {"DOCATTR",                     "DOCATTR= ?"},
        {"EXTERNALDOCFLAG",             "EXTERNALDOCFLAG= ?"},
        {"EDMSFLAG",                    "EDMSFLAG=?"},
        {"KMSFLAG",                     "KMSFLAG= ?"}, 
        {"SAVEDEPTID",                  "SAVEDEPTID= ?"},                 // 29
        {"FOLDERID",                    "FOLDERID= ?"}, 
        {"APPROVALDATE",                "APPROVALDATE= ?"},
        {"APPROVALTYPE",                "APPROVALTYPE= ?"},
        {"APPROVALSTATUS",              "APPROVALSTATUS= ?"},
        {"LASTSIGNERID",                "LASTSIGNERID= ?"},                // 34
        {"LASTSIGNERNAME",              "LASTSIGNERNAME= ?"},
        {"ENFORCEDATE",                 "ENFORCEDATE= ?"},
        {"SENDDATE",                    "SENDDATE= ?"},
        {"REGCLASS",                    "REGCLASS= ?"},
        {"DETACHEDDOCNO",               "DETACHEDDOCNO= ?"},              // 39
        {"CLASSIFICATIONNO",            "CLASSIFICATIONNO= ?"},
        {"PAGECNT",                     "PAGECNT= ?"},
        {"DRAFTSRC",                    "DRAFTSRC= ?"}, 
        {"DOCREGNO",                    "DOCREGNO= ?"},
        {"ORGREGNO",                    "ORGREGNO= ?"},                    // 44            
        {"BROADNO",                     "BROADNO= ?"},
        {"BIZUNITCD",                   "BIZUNITCD= ?"},
        {"SPECIALDOC",                  "SPECIALDOC= ?"},
        {"PUBLICATIONFLAG",             "PUBLICATIONFLAG= ?"},
        {"PUBLICRESTRIC",               "PUBLICRESTRIC= ?"},               // 49
        {"ATTACHCNT",                   "ATTACHCNT= ?"},
        {"ELECTRONICDOCFLAG",           "ELECTRONICDOCFLAG= ?"},
        {"MODIFYFLAG",                  "MODIFYFLAG= ?"},
        {"REJECTFLAG",                  "REJECTFLAG= ?"},
        {"DOCREGSTATUS",                "DOCREGSTATUS= ?"},
        {"SPECIALLIST1",                "SPECIALLIST1= ?"},                // 55
        {"SPECIALLIST2",                "SPECIALLIST2= ?"},
        {"SPECIALLIST3",                "SPECIALLIST3= ?"},
        {"DOCCOPYFLAG",                 "DOCCOPYFLAG = ?"},
        {"INDEXDATE",                   "INDEXDATE= ?"},
        {"NUMATTR",                     "NUMATTR= ?"},                    // 60
        {"AVCONTENTSUMMARY",            "AVCONTENTSUMMARY= ?"},
        {"AVTYPE",                      "AVTYPE= ?"},
        {"RECEIVERS",                   "RECEIVERS= ?"},
        {"DELETECOMMENT",               "DELETECOMMENT= ?"},
        {"ORGDRAFTERID",                "ORGDRAFTERID= ?"},                // 65
        {"ORGDRAFTERNAME",              "ORGDRAFTERNAME= ?"},
        {"USERDEPTID",                  "USERDEPTID= ?"},
        {"USERDEPTNAME",                "USERDEPTNAME= ?"},
        {"AUDITSTATUS",                 "AUDITSTATUS= ?"},
        {"SENDID",                      "SENDID= ?"},                      // 70        
        {"RETURNDUEDATE",               "RETURNDUEDATE= ?"},
        {"DOCTYPE",                     "DOCTYPE= ?"},
        {"DRAFTAPPRID",                 "DRAFTAPPRID= ?"},
        {"ORGDOCREGNO",                 "ORGDOCREGNO= ?"},
        {"NONPUBLICFLAG",               "NONPUBLICFLAG= ?"},               // 75
        {"NONPUBLICDATE",               "NONPUBLICDATE= ?"},
        {"BBSHOMEPAGEFLAG",             "BBSHOMEPAGEFLAG= ?"},
        {"STAMPNAME",                   "STAMPNAME= ?"},
        {"PICTUREINFO",                 "PICTUREINFO= ?"},
        {"MANUALREGISTCAUSE",           "MANUALREGISTCAUSE= ?"},           // 80
        {"TAXBIZFLAG",                  "TAXBIZFLAG= ?"}
      },
      {      // EXAM    
        {"APPRID",                      "APPRID= ?"},               // 0
        {"REQUESTERID",                 "REQUESTERID= ?"},
        {"REQUESTERNAME",               "REQUESTERNAME= ?"},
        {"REQUESTDATE",                 "REQUESTDATE= ?"},
        {"EXAMDATE",                    "EXAMDATE = ?"},            // 4
        {"ENFORCETYPE",                 "ENFORCETYPE = ?"},
        {"EXAMSTATUS",                  "EXAMSTATUS = ?"},
        {"REQUESTDEPTID",               "REQUESTDEPTID= ?"}        
      },      
      {      // FLOW
        {"APPRID",                      "APPRID= ?"},               // 0
        {"LINETYPE",                    "LINETYPE= ?"},
        {"SEQ",                         "SEQ= ?"},
        {"LINESEQ",                     "LINESEQ= ?"},
        {"APPROVALTYPE",                "APPROVALTYPE= ?"},         // 4
        {"APPROVALSTATUS",              "APPROVALSTATUS= ?"}
      },
      {      // PARTICIPANT
        {"APPRID",                      "APPRID= ?"},               // 0
        {"SIGNERSEQ",                   "SIGNERSEQ= ?"},
        {"LINETYPE",                    "LINETYPE= ?"},
        {"SEQ",                         "SEQ= ?"},
        {"SIGNERTYPE",                  "SIGNERTYPE= ?"},           // 4
        {"APPROVALTYPE",                "APPROVALTYPE= ?"},
        {"APPROVALSTATUS",              "APPROVALSTATUS= ?"},
        {"POSITION",                    "POSITION= ?"},
        {"SIGNERID",                    "SIGNERID= ?"},
        {"SIGNERNAME",                  "SIGNERNAME= ?"},           // 9
        {"SIGNERLEVEL",                 "SIGNERLEVEL= ?"},
        {"ABSENTFLAG",                  "ABSENTFLAG= ?"},
        {"ORGSIGNERID",                 "ORGSIGNERID= ?"},
        {"ORGSIGNERNAME",               "ORGSIGNERNAME= ?"},
        {"SIGNLESSCODE",                "SIGNLESSCODE= ?"},
        {"SIGNDATE",                    "SIGNDATE= ?"},
        {"DUEDATE",                     "DUEDATE= ?"},
        {"CELLNAME",                    "CELLNAME= ?"},
        {"SIGNERID2",                   "SIGNERID2= ?"},
        {"SIGNERNAME2",                 "SIGNERNAME2= ?"},          // 19
        {"SIGNERREGNO",                 "SIGNERREGNO= ?"},
        {"SERVERID",                    "SERVERID= ?"},
        {"COMMONCOMMENT",               "COMMONCOMMENT= ?"},
        {"ARRIVALDATE",                 "ARRIVALDATE= ?"},
        {"PARTATTR",                    "PARTATTR= ?"}        
      },            
      {      // CONTENT
        {"CONTENTID",                   "CONTENTID= ?"},              // 0
        {"APPRID",                      "APPRID= ?"},
        {"CONTENTTITLE",                "CONTENTTITLE= ?"},
        {"RECEIPTTYPE",                 "RECEIPTTYPE= ?"},
        {"ENFORCETYPE",                 "ENFORCETYPE= ?"},          // 4
        {"FORMID",                      "FORMID= ?"},
        {"FORMNAME",                    "FORMNAME= ?"},
        {"STAMPNAME",                   "STAMPNAME= ?"}
      },      
      {      // SEND
        {"SENDID",                      "SENDID= ?"},                     // 0
        {"APPRID",                      "APPRID= ? "},
        {"CONTENTID",                   "CONTENTID= ? "},
        {"SENDTYPE",                    "SENDTYPE= ? "},
        {"PARSENDID",                   "PARSENDID = ?"},    // 4
        {"RECDOCSTATUS",                "RECDOCSTATUS= ?"},
        {"RECID",                       "RECID= ?"},
        {"RECNAME",                     "RECNAME= ?"},
        {"SENDERID",                    "SENDERID= ?"},
        {"SENDERNAME",                  "SENDERNAME= ?"},           // 9            
        {"SENDDEPTID",                  "SENDDEPTID= ?"},
        {"SENDDEPTNAME",                "SENDDEPTNAME= ?"},
        {"SENDDATE",                    "SENDDATE= ?"},
        {"DOCRECEIVEDATE",              "DOCRECEIVEDATE= ?"},
        {"PROCRECEIVEDATE",             "PROCRECEIVEDATE= ?"},      // 14
        {"APPROVALDATE",                "APPROVALDATE= ?"},
        {"BROADCOMMENTFLAG",            "BROADCOMMENTFLAG= ?"},
        {"RETURNCOMMENTFLAG",           "RETURNCOMMENTFLAG= ?"},
        {"RECEIPTAPPRID",               "RECEIPTAPPRID= ?"},
        {"RECDEPTSTATUS",               "RECDEPTSTATUS= ?"},        // 19
        {"SENDMETHOD",                  "SENDMETHOD= ?"},
        {"ASSIGNEDFLAG",                "ASSIGNEDFLAG= ?"},
        {"ASSIGNCOMMENTFLAG",           "ASSIGNCOMMENTFLAG= ?"},
        {"BROADNO",                     "BROADNO= ?"},
        {"BROADCOMMENT",                "BROADCOMMENT= ?"},         // 24
        {"RETURNCOMMENT",               "RETURNCOMMENT= ?"},
        {"ASSIGNCOMMENT",               "ASSIGNCOMMENT= ?"},
        {"ASSIGNUSERID",                "ASSIGNUSERID= ?"},
        {"ASSIGNUSERNAME",              "ASSIGNUSERNAME= ?"},
        {"RECEIPTBASEDATE",             "RECEIPTBASEDATE= ?"},       // 29            
        {"REGNO",                       "REGNO= ?"},
        {"RESENDREQDATE",               "RESENDREQDATE= ?"},
        {"BROADDATE",                   "BROADDATE= ?"},
        {"BROADUSERID",                 "BROADUSERID= ?"},
        {"BROADUSERNAME",               "BROADUSERNAME= ?"},        // 34
        {"BROADDEPTID",                 "BROADDEPTID= ?"},
        {"BROADDEPTNAME",               "BROADDEPTNAME= ?"},
        {"REJECTDATE",                  "REJECTDATE= ?"},
        {"UNDERTAKERID",                "UNDERTAKERID= ?"},
        {"UNDERTAKERNAME",              "UNDERTAKERNAME= ?"},       // 39
        {"NUMATTR",                     "NUMATTR= ?"},
        {"XDOCID",                      "XDOCID= ?"},
        {"XFROMCODE",                   "XFROMCODE= ?"},
        {"REJECTERID",                  "REJECTERID= ?"},
        {"REJECTERNAME",                "REJECTERNAME= ?"},         // 44  
        {"REPLYID",                     "REPLYID= ?"},
        {"SENDATTR",                    "SENDATTR= ?"}              // 46
      },
      {       // DOCUMENT
        {"OBJECTID",                    "OBJECTID= ?"},
        {"OBJECTNAME",                  "OBJECTNAME= ?"},
        {"PAGECNT",                     "PAGECNT= ?"},
        {"FILENAME",                    "FILENAME= ?"},
        {"FILESIZE",                    "FILESIZE= ?"},             // 4
        {"CHECKOUTFLAG",                "CHECKOUTFLAG= ?"},
        {"CHECKOUTUSERID",              "CHECKOUTUSERID= ?"},
        {"CHECKOUTDATE",                "CHECKOUTDATE= ?"},
        {"ENTRYUSERID",                 "ENTRYUSERID= ?"},
        {"ENTRYDATE",                   "ENTRYDATE= ?"},            // 9
        {"SRCOBJECTID",                 "SRCOBJECTID= ?"},
        {"DOCUMENTTYPE",                "DOCUMENTTYPE= ?"},
        {"SAVEMODE",                    "SAVEMODE= ?"}              // 12
      },
      {       // FOLDER
        {"FLDRID",                      "FLDRID=?"},
        {"FLDRNAME",                    "FLDRNAME=?"},
        {"FLDRTYPE",                    "FLDRTYPE=?"},
        {"PARFLDRID",                   "PARFLDRID=?"},          // 3  
        {"FLDRDEPTH",                   "FLDRDEPTH=?"},  
        {"SIBSEQ",                      "SIBSEQ=?"},                              
        {"OWNERTYPE",                   "OWNERTYPE=?"},                
        {"OWNERID",                     "OWNERID=?"},
        {"OWNERROLETYPE",               "OWNERROLETYPE=?"},      // 8
        {"APPLTYPE",                    "APPLTYPE=?"},
        {"APPLID",                      "APPLID=?"},
        {"APPLCODE",                    "APPLCODE=?"}, 
        {"EVENTTYPE",                   "EVENTTYPE=?"},
        {"EVENTCODE",                   "EVENTCODE=?"},          // 13
        {"VERMNGFLAG",                  "VERMNGFLAG=?"},
        {"FLDRINFOTABLE",               "FLDRINFOTABLE=?"},
        {"DOCINFOTABLE",                "DOCINFOTABLE=?"},
        {"CREDATE",                     "CREDATE=?"},
        {"CREUSERID",                   "CREUSERID=?"},          // 18
        {"UPDDATE",                     "UPDDATE=?"},
        {"UPDUSERID",                   "UPDUSERID=?"},        
        {"YEAR",                        "YEAR=?"}        
      },                   
      {       // FLDRSTRUCTURE
        {"USERID",                      "USERID=?"},
        {"FLDRID",                      "FLDRID=?"},
        {"VIEWPARID",                   "VIEWPARID=?"},
        {"VIEWDEPTH",                   "VIEWDEPTH=?"},
        {"VIEWSIBSEQ",                  "VIEWSIBSEQ=?"},         // 4
        {"LEVEL1SEQ",                   "LEVEL1SEQ=?"},      
        {"LEVEL2SEQ",                   "LEVEL2SEQ=?"},      
        {"LEVEL3SEQ",                   "LEVEL3SEQ=?"},      
        {"LEVEL4SEQ",                   "LEVEL4SEQ=?"},
        {"LEVEL5SEQ",                   "LEVEL5SEQ=?"},          // 9
        {"LEVEL6SEQ",                   "LEVEL6SEQ=?"},      
        {"LEVEL7SEQ",                   "LEVEL7SEQ=?"},      
        {"LEVEL8SEQ",                   "LEVEL8SEQ=?"},      
        {"LEVEL9SEQ",                   "LEVEL9SEQ=?"},
        {"LEVEL10SEQ",                  "LEVEL10SEQ=?"},         // 14  
        {"LEVEL11SEQ",                  "LEVEL11SEQ=?"},      
        {"LEVEL12SEQ",                  "LEVEL12SEQ=?"},      
        {"LEVEL13SEQ",                  "LEVEL13SEQ=?"},      
        {"LEVEL14SEQ",                  "LEVEL14SEQ=?"},
        {"LEVEL15SEQ",                  "LEVEL15SEQ=?"},          // 19 
        {"LEVEL16SEQ",                  "LEVEL16SEQ=?"},      
        {"LEVEL17SEQ",                  "LEVEL17SEQ=?"},      
        {"LEVEL18SEQ",                  "LEVEL18SEQ=?"},          // 22   
        {"LEVEL19SEQ",                  "LEVEL19SEQ=?"},          // 23     
        {"LEVEL20SEQ",                  "LEVEL20SEQ=?"}          // 24  
      },                   
      {       // FLDRAUTH
        {"FLDRID",                      "FLDRID=?"},
        {"GRANTER",                     "GRANTER=?"},
        {"AUTHPERSON",                  "AUTHPERSON=?"},
        {"AUTHUNIT",                    "AUTHUNIT=?"},
        {"AUTHMNG",                     "AUTHMNG=?"},             // 4
        {"FLDRVIEW",                    "FLDRVIEW=?"},
        {"FLDRCREATE",                  "FLDRCREATE=?"},
        {"FLDRMODIFY",                  "FLDRMODIFY=?"},
        {"FLDRDELETE",                  "FLDRDELETE=?"},
        {"MBRLISTVIEW",                 "MBRLISTVIEW=?"},               // 9
        {"MBRVIEW",                     "MBRVIEW=?"},
        {"MBRCREATE",                   "MBRCREATE=?"},
        {"MBRMODIFY",                   "MBRMODIFY=?"},
        {"MBRDELETE",                   "MBRDELETE=?"},
        {"DOCVIEW",                     "DOCVIEW=?"},               // 14
        {"DOCCREATE",                   "DOCCREATE=?"},
        {"DOCMODIFY",                   "DOCMODIFY=?"},
        {"DOCDELETE",                   "DOCDELETE=?"},
        {"APPAUTH1",                    "APPAUTH1=?"},
        {"APPAUTH2",                    "APPAUTH2=?"},               // 19
        {"APPAUTH3",                    "APPAUTH3=?"},
        {"APPAUTH4",                    "APPAUTH4=?"},
        {"APPAUTH5",                    "APPAUTH5=?"}
      },
      {       // FLDROFFSPRS        
        {"USERID",                      "USERID=?"},
        {"FLDRID",                      "FLDRID=?"},
        {"PARFLDRID",                   "PARFLDRID=?"}        
      }, 
      {       // FLDRMBR
        {"FLDRID",                      "FLDRID=?"},
        {"FLDRMBRID",                   "FLDRMBRID=?"},
        {"INDEXDATE",                   "INDEXDATE=?"}        
      },      
      {       // BIZUNIT
        {"BIZUNITCD",                 "BIZUNITCD = ?"},               // 0
        {"PROCDEPTID",                "PROCDEPTID = ?"},
        {"PROCDEPTNAME",              "PROCDEPTNAME = ?"},
        {"BASETIME",                  "BASETIME = ?"},
        {"BIZOPENDATE",               "BIZOPENDATE = ?"},             // 4
        {"BIZUNITNAME",               "BIZUNITNAME = ?"},
        {"BIZUNITDESC",               "BIZUNITDESC = ?"},
        {"BIZUNITCHARGEID",           "BIZUNITCHARGEID = ?"},
        {"KEEPPERIOD",                "KEEPPERIOD = ?"},  
        {"KEEPPERIODCAUSE",           "KEEPPERIODCAUSE = ?"},         // 9 
        {"KEEPMETHOD",                "KEEPMETHOD = ?"},
        {"KEEPPLACE",                 "KEEPPLACE = ?"},
        {"PROVISIONFLAG",             "PROVISIONFLAG = ?"},
        {"PROVISIONTRANSTIME",        "PROVISIONTRANSTIME = ?"}, 
        {"EXPECTEDREADFREQ",          "EXPECTEDREADFREQ = ?"},        // 14
        {"READPROPOSE",               "READPROPOSE = ?"},
        {"SPECIALLOC",                "SPECIALLOC = ?"},
        {"KEYWORD1",                  "KEYWORD1 = ?"},
        {"KEYWORD2",                  "KEYWORD2 = ?"},        
        {"KEYWORD3",                  "KEYWORD3 = ?"},                // 19 
        {"ABOLITIONFLAG",             "ABOLITIONFLAG = ?"},          
        {"MODIFYFLAG",                "MODIFYFLAG = ?"},
        {"TMPFLAG",                   "TMPFLAG = ?"},
        {"WORKCODE",                  "WORKCODE = ?"},                // 23
        {"JOBNO",                     "JOBNO = ?"}                    // 24
      },
      {       // APPRFOLDER 
        {"FLDRID",                    "FLDRID = ?"},                  // 0
        {"FILINGFLAG",                "FILINGFLAG = ?"},
        {"BIZTRANSTYPE",              "BIZTRANSTYPE = ?"},
        {"BIZUNITCD",                 "BIZUNITCD = ?"},
        {"PROCDEPTID",                "PROCDEPTID = ?"},              // 4
        {"PROCDEPTNAME",              "PROCDEPTNAME = ?"},
        {"PRODYEAR",                  "PRODYEAR = ?"},
        {"BIZUNITYEARSEQ",            "BIZUNITYEARSEQ = ?"},
        {"VOLUMESEQ",                 "VOLUMESEQ = ?"},              // 8
        {"ENDYEAR",                   "ENDYEAR = ?"},  
        {"RECORDINGTYPE",             "RECORDINGTYPE = ?"},
        {"KEEPINGPERIOD",             "KEEPINGPERIOD = ?"},
        {"KEEPINGMETHOD",             "KEEPINGMETHOD = ?"},
        {"KEEPINGPLACE",              "KEEPINGPLACE = ?"},          // 13
        {"PROVISIONFLAG",             "PROVISIONFLAG = ?"},
        {"PROVISIONENDDATE",          "PROVISIONENDDATE = ?"},       // 15
        {"PROVISIONCAUSE",            "PROVISIONCAUSE = ?"},         // 16
        {"PUBLICFLAG",                "PUBLICFLAG = ?"},             // 17
        {"TRANSFERYEAR",              "TRANSFERYEAR = ?"},           // 18
        {"TRANSFERDELAYCAUSE",        "TRANSFERDELAYCAUSE = ?"},     // 19
        {"DOCPROCDATE",               "DOCPROCDATE = ?"},            // 20
        {"DOCPROCUSERID",             "DOCPROCUSERID = ?"},          // 21
        {"DOCPROCUSERNAME",           "DOCPROCUSERNAME = ?"},        // 22
        {"PROCSTATUS",                "PROCSTATUS = ?"},             // 23
        {"FLDRMANAGERID",             "FLDRMANAGERID = ?"},          // 24
        {"FLDRMANAGERNAME",           "FLDRMANAGERNAME = ?"},        // 25
        {"FLDRSTATUS",                "FLDRSTATUS = ?"},             // 26
        {"SECRETFLAG",                "SECRETFLAG = ?"},             // 27
        {"SPECIALLIST1",              "SPECIALLIST1 = ?"},           // 28
        {"SPECIALLIST2",              "SPECIALLIST2 = ?"},           // 29
        {"SPECIALLIST3",              "SPECIALLIST3 = ?"},           // 30
        {"MODIFYFLAG",                "MODIFYFLAG = ?"},             // 31
        {"VOLUMEFLAG",                "VOLUMEFLAG = ?"},             // 32
        {"ORIGINFLDRID",              "ORIGINFLDRID = ?"},           // 33
        {"TRANSFERDELAYDATE",         "TRANSFERDELAYDATE = ?"},      // 34
        {"PROGRESSFLAG",              "PROGRESSFLAG = ?"},           // 35
        {"LINKAGESTATUS",             "LINKAGESTATUS = ?"},          // 36  
        {"FROMDEPTID",                "FROMDEPTID = ?"},             // 37
        {"TODEPTID",                  "TODEPTID = ?"}                // 38
      },                   
      {       // APPRFLDRHISTORY
        {"FLDRID",                    "FLDRID = ?"},                 // 0
        {"UPDDATE",                   "UPDDATE = ?"},                // 1
        {"UPDUSERID",                 "UPDUSERID = ?"},              // 2
        {"UPDUSERNAME",               "UPDUSERNAME = ?"},            // 3
        {"OFLDRNAME",                 "OFLDRNAME = ?"},              // 4
        {"NFLDRNAME",                 "NFLDRNAME = ?"},              // 5
        {"ORECORDINGTYPE",            "ORECORDINGTYPE = ?"},         // 6
        {"NRECORDINGTYPE",            "NRECORDINGTYPE = ?"},         // 7
        {"OKEEPINGPERIOD",            "OKEEPINGPERIOD = ?"},         // 8
        {"NKEEPINGPERIOD",            "NKEEPINGPERIOD = ?"},         // 9
        {"OPROVISIONENDDATE",         "OPROVISIONENDDATE = ?"},      // 10
        {"NPROVISIONENDDATE",         "NPROVISIONENDDATE = ?"},      // 11
        {"OPROVISIONCAUSE",           "OPROVISIONCAUSE = ?"},        // 12               
        {"NPROVISIONCAUSE",           "NPROVISIONCAUSE = ?"},        // 13
        {"UPDCAUSE",                  "UPDCAUSE = ?"}                // 14
      },        
      {       // APPRHISTORY
        {"APPRID",                    "APPRID = ?"},       // 0  
        {"UPDDATE",                   "UPDDATE = ?"},      // 1
        {"OENTRYDATE",                "OENTRYDATE = ?"},   // 2
        {"NENTRYDATE",                "NENTRYDATE = ?"},   // 3
        {"OTITLE",                    "OTITLE = ?"},       // 4
        {"NTITLE",                    "NTITLE = ?"},       // 5
        {"OPAGECNT",                  "OPAGECNT = ?"},     // 6
        {"NPAGECNT",                  "NPAGECNT = ?"},     // 7
        {"OLASTSIGNER",               "OLASTSIGNER = ?"},  // 8
        {"NLASTSIGNER",               "NLASTSIGNER = ?"},  // 9
        {"ODRAFTERNAME",              "ODRAFTERNAME = ?"}, // 10
        {"NDRAFTERNAME",              "NDRAFTERNAME = ?"}, // 11
        {"OENFORCEDATE",              "OENFORCEDATE = ?"}, // 12
        {"NENFORCEDATE",              "NENFORCEDATE = ?"}, // 13
        {"OSENDRECEIVER",             "OSENDRECEIVER = ?"},// 14
        {"NSENDRECEIVER",             "NSENDRECEIVER = ?"},// 15
        {"UPDCAUSE",                  "UPDCAUSE = ?"},     // 16
        {"UPDUSERID",                 "UPDUSERID = ?"},    // 17
        {"UPDUSERNAME",               "UPDUSERNAME = ?"}   // 18
      }, 
      {       // USERDOCUMENT
        {"DOCINFOID",                 "DOCINFOID = ?"},    // 0
        {"TITLE",                     "TITLE = ?"},        // 1
        {"APPLTYPE",                  "APPLTYPE = ?"},     // 2
        {"REMARK",                    "REMARK = ?"},       // 3
        {"DOCCNT",                    "DOCCNT = ?"},       // 4
        {"TOTALSIZE",                 "TOTALSIZE = ?"},    // 5
        {"OWNERID",                   "OWNERID = ?"},      // 6
        {"CREDATE",                   "CREDATE = ?"},      // 7
        {"WORDTYPE",                  "WORDTYPE = ?"},     // 8
        {"ATTACHFLAG",                "ATTACHFLAG = ?"}    // 9
      },
      {       // APPRPROCVARIABLE
        {"APPRID",                    "APPRID = ?"},      // 0
        {"VARNAME",                   "VARNAME = ?"},     // 1
        {"VARVALUE",                  "VARVALUE = ?"}     // 2
      },
      {       // EXAMINERDETAIL
        {"EXDETAILID",                "EXDETAILID= ?"},     // 0  
        {"APPRID",                    "APPRID= ?"},     
        {"SIGNERSEQ",                 "SIGNERSEQ= ?"},     
        {"LINETYPE",                  "LINETYPE= ?"},        // 3  
        {"SEQ",                       "SEQ= ?"},
        {"POSITION",                  "POSITION=?"},     
        {"SIGNERID",                  "SIGNERID=?"},
        {"SIGNERNAME",                "SIGNERNAME=?"},       // 7
        {"EXAMNUM",                   "EXAMNUM=?"},          // 8 
        {"SIGNERTYPE",                "SIGNERTYPE=?"},
        {"EXAMSEQUENCE",              "EXAMSEQUENCE=?"},
        {"REPORTETCTYPEID",           "REPORTETCTYPEID=?"},  // 11
        {"REPORTETCTYPE",             "REPORTETCTYPE=?"},
        {"ATTRIBUTE1",                "ATTRIBUTE1=?"},
        {"ATTRIBUTE2",                "ATTRIBUTE2=?"},
        {"ATTRIBUTE3",                "ATTRIBUTE3=?"},
        {"ATTRIBUTE4",                "ATTRIBUTE4=?"},
        {"ATTRIBUTE5",                "ATTRIBUTE5=?"},
        {"ATTRIBUTE6",                "ATTRIBUTE6=?"},
        {"ATTRIBUTE7",                "ATTRIBUTE7=?"},
        {"ATTRIBUTE8",                "ATTRIBUTE8=?"},
        {"ATTRIBUTE9",                "ATTRIBUTE9=?"}, 
        {"ATTRIBUTE10",               "ATTRIBUTE10=?"},
        {"ATTRIBUTE11",               "ATTRIBUTE11=?"},
        {"ATTRIBUTE12",               "ATTRIBUTE12=?"},
        {"ATTRIBUTE13",               "ATTRIBUTE13=?"},
        {"ATTRIBUTE14",               "ATTRIBUTE14=?"},
        {"ATTRIBUTE15",               "ATTRIBUTE15=?"},
        {"ATTRIBUTE16",               "ATTRIBUTE16=?"},
        {"ATTRIBUTE17",               "ATTRIBUTE17=?"},
        {"ATTRIBUTE18",               "ATTRIBUTE18=?"},
        {"ATTRIBUTE19",               "ATTRIBUTE19=?"},
        {"ATTRIBUTE20",               "ATTRIBUTE20=?"}
      },
      {      // BIZUNIT2
        {"BIZUNITCD",                 "BIZUNITCD = ?"},               // 0
        {"PROCDEPTID",                "PROCDEPTID = ?"},
        {"PROCDEPTNAME",              "PROCDEPTNAME = ?"},
        {"BASETIME",                  "BASETIME = ?"},
        {"BIZOPENDATE",               "BIZOPENDATE = ?"},             // 4
        {"BIZUNITNAME",               "BIZUNITNAME = ?"},
        {"BIZUNITDESC",               "BIZUNITDESC = ?"},
        {"BIZUNITCHARGEID",           "BIZUNITCHARGEID = ?"},
        {"KEEPPERIOD",                "KEEPPERIOD = ?"},  
        {"KEEPPERIODCAUSE",           "KEEPPERIODCAUSE = ?"},         // 9 
        {"KEEPMETHOD",                "KEEPMETHOD = ?"},
        {"KEEPPLACE",                 "KEEPPLACE = ?"},
        {"PROVISIONFLAG",             "PROVISIONFLAG = ?"},
        {"PROVISIONTRANSTIME",        "PROVISIONTRANSTIME = ?"}, 
        {"EXPECTEDREADFREQ",          "EXPECTEDREADFREQ = ?"},        // 14
        {"READPROPOSE",               "READPROPOSE = ?"},
        {"SPECIALLOC",                "SPECIALLOC = ?"},
        {"KEYWORD1",                  "KEYWORD1 = ?"},
        {"KEYWORD2",                  "KEYWORD2 = ?"},        
        {"KEYWORD3",                  "KEYWORD3 = ?"},                // 19 
        {"ABOLITIONFLAG",             "ABOLITIONFLAG = ?"},          
        {"MODIFYFLAG",                "MODIFYFLAG = ?"},
        {"TMPFLAG",                   "TMPFLAG = ?"}, 
        {"CHRG_NM",                   "CHRG_NM = ?"},
        {"BIZ_CL",                    "BIZ_CL = ?"},       
        {"OPEN_FL",                   "OPEN_FL = ?"},                  
        {"WAR_MNG_CL",                "WAR_MNG_CL = ?"},               
        {"PRSRV_FL",                  "PRSRV_FL = ?"},                 
        {"RLTN_LAW",                  "RLTN_LAW = ?"},
        {"BIND_DESC",                 "BIND_DESC = ?"},
        {"FILE_PATH",                 "FILE_PATH = ?"}  // 30 
      },
      {       // APPRFOLDER2
        {"FLDRID",                    "FLDRID = ?"},                  // 0
        {"FILINGFLAG",                "FILINGFLAG = ?"},
        {"BIZTRANSTYPE",              "BIZTRANSTYPE = ?"},
        {"BIZUNITCD",                 "BIZUNITCD = ?"},
        {"PROCDEPTID",                "PROCDEPTID = ?"},              // 4
        {"PROCDEPTNAME",              "PROCDEPTNAME = ?"},
        {"PRODYEAR",                  "PRODYEAR = ?"},
        {"BIZUNITYEARSEQ",            "BIZUNITYEARSEQ = ?"},
        {"VOLUMESEQ",                 "VOLUMESEQ = ?"},              // 8
        {"ENDYEAR",                   "ENDYEAR = ?"},  
        {"RECORDINGTYPE",             "RECORDINGTYPE = ?"},           // 10
        {"KEEPINGPERIOD",             "KEEPINGPERIOD = ?"},           // 11
        {"KEEPINGMETHOD",             "KEEPINGMETHOD = ?"},
        {"KEEPINGPLACE",              "KEEPINGPLACE = ?"},          // 13
        {"PROVISIONFLAG",             "PROVISIONFLAG = ?"},         // 14
        {"PROVISIONENDDATE",          "PROVISIONENDDATE = ?"},       // 15
        {"PROVISIONCAUSE",            "PROVISIONCAUSE = ?"},         // 16
        {"PUBLICFLAG",                "PUBLICFLAG = ?"},             // 17
        {"TRANSFERYEAR",              "TRANSFERYEAR = ?"},           // 18
        {"TRANSFERDELAYCAUSE",        "TRANSFERDELAYCAUSE = ?"},     // 19
        {"DOCPROCDATE",               "DOCPROCDATE = ?"},            // 20
        {"DOCPROCUSERID",             "DOCPROCUSERID = ?"},          // 21
        {"DOCPROCUSERNAME",           "DOCPROCUSERNAME = ?"},        // 22
        {"PROCSTATUS",                "PROCSTATUS = ?"},             // 23
        {"FLDRMANAGERID",             "FLDRMANAGERID = ?"},          // 24
        {"FLDRMANAGERNAME",           "FLDRMANAGERNAME = ?"},        // 25
        {"FLDRSTATUS",                "FLDRSTATUS = ?"},             // 26
        {"SECRETFLAG",                "SECRETFLAG = ?"},             // 27
        {"SPECIALLIST1",              "SPECIALLIST1 = ?"},           // 28
        {"SPECIALLIST2",              "SPECIALLIST2 = ?"},           // 29
        {"SPECIALLIST3",              "SPECIALLIST3 = ?"},           // 30
        {"MODIFYFLAG",                "MODIFYFLAG = ?"},             // 31
        {"VOLUMEFLAG",                "VOLUMEFLAG = ?"},             // 32
        {"ORIGINFLDRID",              "ORIGINFLDRID = ?"},           // 33
        {"TRANSFERDELAYDATE",         "TRANSFERDELAYDATE = ?"},      // 34
        {"CHRG_NM",                   "CHRG_NM = ?"},              
        {"BIZ_CL",                    "BIZ_CL = ?"},  //36
        {"OPEN_FL",                   "OPEN_FL = ?"},  
        {"WAR_MNG_CL",                "WAR_MNG_CL = ?"}, 
        {"PRSRV_FL",                  "PRSRV_FL = ?"},     
        {"RLTN_LAW",                  "RLTN_LAW = ?"},    
        {"BIND_DESC",                 "BIND_DESC = ?"} //41
      },
      {      // REPORT
        {"JOBNO",                     "JOBNO=?"},      // 0
        {"REPORTTYPE",                "REPORTTYPE=?"},
        {"PROCDEPTCODE",              "PROCDEPTCODE=?"}, 
        {"PROCDEPTID",                "PROCDEPTID=?"},
        {"PROCYEAR",                  "PROCYEAR=?"},     // 4
        {"PROCTIMESTAMP",             "PROCTIMESTAMP=?"}
      },
      {       // REPORTDETAIL
        {"JOBNO",                     "JOBNO=?"},
        {"FILETYPE",                  "FILETYPE=?"},
        {"FILENAME",                  "FILENAME=?"}
      },
      {       // REPORTPROC
        {"JOBNO",                     "JOBNO=?"},
        {"PROCTYPE",                  "PROCTYPE=?"},
        {"PROCDATE",                  "PROCDATE=?"},
        {"OLDBIZUNITCD",              "OLDBIZUNITCD=?"},
        {"NEWBIZUNITCD",              "NEWBIZUNITCD=?"},
        {"OLDPROCDEPTCD",             "OLDPROCDEPTCD=?"},        
        {"OLDPROCDEPTID",             "OLDPROCDEPTID=?"},
        {"NEWPROCDEPTCD",             "NEWPROCDEPTCD=?"},
        {"NEWPROCDEPTID",             "NEWPROCDEPTID=?"},
        {"RETURNCODE",                "RETURNCODE=?"}                
      },
      {       // REPORTRETURN
        {"JOBNO",                     "JOBNO=?"},           
        {"PROCTYPE",                  "PROCTYPE=?"},
        {"PROCDATE",                  "PROCDATE=?"},
        {"CLASSFICATIONNO",           "CLASSFICATIONNO=?"},                
        {"RETURNDETAIL",              "RETURNDETAIL=?"},
        {"REPROCSTATUS",              "REPROCSTATUS=?"},
        {"REPORCDATE",                "REPORCDATE=?"}
      },
      {       // ASSIGNHISTORY
        {"DOCUMENTID",                "DOCUMENTID=?"},     // 0
        {"ASSIGNDATE",                "ASSIGNDATE=?"},
        {"ASSIGNORID",                "ASSIGNORID=?"},
        {"ASSIGNORNAME",              "ASSIGNORNAME=?"},
        {"ASSIGNORDEPTID",            "ASSIGNORDEPTID=?"},           
        {"ASSIGNORDEPTNAME",          "ASSIGNORDEPTNAME=?"},      // 5
        {"ASSIGNEEID",                "ASSIGNEEID=?"},
        {"ASSIGNEENAME",              "ASSIGNEENAME=?"},
        {"ASSIGNEEDEPTID",            "ASSIGNEEDEPTID=?"},
        {"ASSIGNEEDEPTNAME",          "ASSIGNEEDEPTNAME=?"},
        {"ASSIGNCOMMENT",             "ASSIGNCOMMENT=?"}      // 10
      },
      {       // REPLYASSIGN
        {"REPLYID",                   "REPLYID=?"},        // 0
        {"PARREPLYID",                "PARREPLYID=?"},
        {"ORGAPPRID",                 "ORGAPPRID=?"},
        {"RETURNAPPRID",              "RETURNAPPRID=?"},      // 3
        {"PROCMETHOD",                "PROCMETHOD=?"},
        {"RECEIPTTYPE",               "RECEIPTTYPE=?"},       // 5
        {"RECEIPTID",                 "RECEIPTID=?"},   
        {"RECEIPTNAME",               "RECEIPTNAME=?"},
        {"RETURNDUEDATE",             "RETURNDUEDATE=?"},
        {"STATUS",                    "STATUS=?"},
        {"PROCCOMMAND",               "PROCCOMMAND=?"}, // 10
        {"RECEIPTAPPRID",             "RECEIPTAPPRID=?"}
      },
      {    // ERRORLOG
        {"PROCOWNER",                 "PROCOWNER=?"},      // 0
        {"ERRORTYPE",                 "ERRORTYPE=?"},
        {"OBJECTID",                  "OBJECTID=?"},
        {"TITLE",                     "TITLE=?"},
        {"SENDER",                    "SENDER=?"},     // 4
        {"RECEIVER",                  "RECEIVER=?"},
        {"ERRORCODE",                 "ERRORCODE=?"},
        {"ERRORMSG",                  "ERRORMSG=?"},
        {"OCCURDATE",                 "OCCURDATE=?"},
        {"PROCSTATUS",                "PROCSTATUS=?"}, // 9   
        {"RETRIEDTIMES",              "RETRIEDTIMES=?"},           
        {"REMARK",                    "REMARK=?"}
      },
      {           // FLDRMBR2
      },
      {           // FLDRMBR3
      },     
      {           // FLDRMBR4
      },  
      {           // REPORTBATCH
        {"BATCHNO",                   "BATCHNO=?"},         // 0
        {"PROCTYPE",                  "PROCTYPE=?"},
        {"YEAR",                      "YEAR=?"},
        {"PROCDEPTID",                "PROCDEPTID=?"},
        {"PROCDATE",                  "PROCDATE=?"},       // 4
        {"PROCRESULT",                "PROCRESULT=?"}
      },
      {           // DOCAUTH
        {"APPRID",                    "APPRID=?"},        // 0
        {"OWNERID",                   "OWNERID=?"},
        {"OWNERNAME",                 "OWNERNAME=?"},
        {"OWNERTYPE",                 "OWNERTYPE=?"},
        {"AUTHMNG",                   "AUTHMNG=?"},       // 4
        {"LISTVIEW",                  "LISTVIEW=?"},
        {"BODYVIEW",                  "BODYVIEW=?"},
        {"BODYMODIFY",                "BODYMODIFY=?"},
        {"BODYDELETE",                "BODYDELETE=?"}
      },
      {           // EXAM_APPRFLDR_INFO
        {"EXAMAPPRNO",                "EXAMAPPRNO=?"},        // 0
        {"BIZUNITCD",                 "BIZUNITCD=?"},
        {"BIZUNITNAME",               "BIZUNITNAME=?"},
        {"PROCDEPTID",                "PROCDEPTID=?"},
        {"APPRFLDRNAME",              "APPRFLDRNAME=?"},
        {"RECORDINGTYPE",             "RECORDINGTYPE=?"},
        {"KEEPINGPERIOD",             "KEEPINGPERIOD=?"},
        {"KEEPINGMETHOD",             "KEEPINGMETHOD=?"},
        {"KEEPINGPLACE",              "KEEPINGPLACE=?"},
        {"PROVISIONFLAG",             "PROVISIONFLAG=?"},
        {"PROVISIONENDDATE",          "PROVISIONENDDATE=?"},
        {"PROVISIONCAUSE",            "PROVISIONCAUSE=?"},
        {"PUBLICFLAG",                "PUBLICFLAG=?"},
        {"SECRETFLAG",                "SECRETFLAG=?"},
        {"SPECIALLIST1",              "SPECIALLIST1=?"},
        {"SPECIALLIST2",              "SPECIALLIST2=?"},
        {"SPECIALLIST3",              "SPECIALLIST3=?"},
        {"UPDATEDATE",                "UPDATEDATE=?"}    // 17
      },
      {           // APPRNOTICEPUBLICINFO
        {"APPRID",                    "APPRID=?"},        // 0
        {"NPFLAG",                    "NPFLAG=?"},        // 1
        {"NPNO",                      "NPNO=?"},          // 2
        {"NPTITLE",                   "NPTITLE=?"},       // 3
        {"NPETC",                     "NPETC=?"}          // 4
      }
    }; 
}
