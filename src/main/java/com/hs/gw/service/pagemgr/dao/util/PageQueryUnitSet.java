/*
 * Holds the SQL text that page-listing queries are built from: short table aliases,
 * "alias.KEYCOLUMN" fragments that name the column identifying each list's rows, and
 * comma-separated SELECT column lists. Every value is plain text built once, when the interface is
 * first initialized, from literals joined with StringBuffer.append or String.concat. The
 * HEADER_IDLIST_ fragments are built from the TABLE_ alias constants. The COLUMNS_ lists write
 * their prefix (ai., sd., bu. and so on) directly in the text, so renaming an alias changes the
 * headers but not the column lists. Any query using a list must declare the same alias in its FROM
 * clause. COLUMNS_ORGAPPROVAL appends columns of a second alias ai1 onto COLUMNS_APPROVAL, so it
 * has to stay declared after it.
 */
package com.hs.gw.service.pagemgr.dao.util;

/**
 * As interface members, all fields are implicitly public static final, and a class that implements
 * this interface can refer to them by simple name.
 */
public interface PageQueryUnitSet {

	// Table별 alias
	// ======================================
	/**
	 * HSUW_APPRINFO의 Alias
	 */
	public static final String TABLE_ABS_APPROVAL = "ai"; 
	
	/**
	 * HSUW_RECEIPT의 Alias
	 */
	public static final String TABLE_ABS_SEND = "sd";
	
	
	
	/**
	 * HSUW_APPRFORM의 Alias
	 */
	public static final String TABLE_ABS_APPRFORM = "af";
	
	/**
	 * HSUW_BIZUNIT의 Alias
	 */
	public static final String TABLE_ABS_BIZUNIT = "bu";
	
	/**
	 * Uses the alias bu, the same as TABLE_ABS_BIZUNIT and TABLE_ABS_BIZUNITUSER. Tables using two
	 * of these aliases cannot share one FROM clause unless one is given a different alias.
	 * COLUMNS_BIZUNIT2 is written against the same bu prefix.
	 */
	public static final String TABLE_ABS_BIZUNIT2 = "bu";
	
	
	/**
	 * HSUW_BIZUNIT의 Alias
	 */
	public static final String TABLE_ABS_BIZUNITUSER = "bu";
		
	/**
	 * HSUW_FOLDER의 Alias
	 */
	public static final String TABLE_ABS_FOLDER = "fd";
	
	/**
	 * HSUW_APPRFOLDER의 Alias
	 */
	public static final String TABLE_ABS_APPRFOLDER = "afd";
	
	/**
	 * HSUW_USERDOCUMENT의 Alias
	 */
	public static final String TABLE_ABS_USERDOCUMENT = "ud";
	
	
	/**
	 * The alias dbx feeds HEADER_IDLIST_DOCBOXID and matches the literal prefix in COLUMNS_DOCBOX.
	 */
	public static final String TABLE_ABS_DOCBOX = "dbx";
	
	
	/**
	 * The alias ctl feeds HEADER_IDLIST_CONTROLBOXID and matches the literal prefix in
	 * COLUMNS_CONTROLBOX.
	 */
	public static final String TABLE_ABS_CONTROLBOX = "ctl";
	
		
	/**
	 * HSUW_FLDRMBR의 Alias
	 */
	public static final String TABLE_ABS_FLDRMBR = "fm";
	
	
	/**
	 * HSUW_EXAMINERDETAIL의 Alias
	 */
	public static final String TABLE_ABS_EXAMINERDETAIL = "exd";	
	
	
	/**
	 * HSUW_APPRPROCVARIABLE의 Alias
	 */
	
	public static final String TABLE_ABS_APPRPROCVARIABLE = "apvar";	
	
	/**
	 * HSUW_REPORT의 Alias
	 */
	
	public static final String TABLE_ABS_REPORT = "rt";	
	
	/**
	 * HSUW_REPORTPROC의 Alias
	 */
	
	public static final String TABLE_ABS_REPORTPROC = "rtp";
	
	/**
	 * ABS_REPLYASSIGN의 Alias
	 */
	
	public static final String TABLE_ABS_REPLYASSIGN = "ra";
	
	/**
	 * ABS_EXAMAPPRFLDR의 Alias
	 */
	
	public static final String TABLE_ABS_EXAMAPPRFLDR = "exafd";
	
	/**
	 * ABS_APPRNOTICEPUBLICINFO의 Alias
	 */
	
	public static final String TABLE_ABS_APPRNOTICEPUBLICINFO = "anpi";
	
	/**
	 * ABS_APPRPRINTSAVEINFO의 Alias
	 */
	
	public static final String TABLE_ABS_APPRPRINTSAVEINFO = "apsi";
	
	
	/**
	 * Each fragment is the alias plus its key column. For example, "ai" + ".APPRID " gives
	 * "ai.APPRID ", and the trailing space lets further SQL text be appended directly. APPRID is
	 * also the first column of COLUMNS_APPROVAL.
	 */
	public static final String HEADER_IDLIST_APPRID = TABLE_ABS_APPROVAL + ".APPRID ";
	
	/**
	 * Gives "sd.SENDID ", the same column that opens COLUMNS_SEND and COLUMNS_BROAD.
	 */
	public static final String HEADER_IDLIST_SENDID = TABLE_ABS_SEND + ".SENDID ";
	
	/**
	 * Gives "af.FORMID ", the first column of COLUMNS_APPRFORM.
	 */
	public static final String HEADER_IDLIST_FORMID = TABLE_ABS_APPRFORM + ".FORMID ";
	
	/**
	 * Gives "bu.BIZUNITCD ". The next two fragments produce exactly the same text, because all
	 * three aliases are bu.
	 */
	public static final String HEADER_IDLIST_BIZUNITCDID = TABLE_ABS_BIZUNIT + ".BIZUNITCD ";
	
	public static final String HEADER_IDLIST_BIZUNIT2CDID = TABLE_ABS_BIZUNIT2 + ".BIZUNITCD ";
	
	public static final String HEADER_IDLIST_BIZUNITUSERCDID = TABLE_ABS_BIZUNITUSER + ".BIZUNITCD ";
	
	/**
	 * Gives "afd.FLDRID ", the first column of COLUMNS_APPRFOLDER.
	 */
	public static final String HEADER_IDLIST_APPRFLDRID = TABLE_ABS_APPRFOLDER + ".FLDRID ";
		
	/**
	 * Gives "ud.DOCINFOID ", the first column of COLUMNS_USERDOCUMENT.
	 */
	public static final String HEADER_IDLIST_USERDOCID  = TABLE_ABS_USERDOCUMENT + ".DOCINFOID ";
	
	/**
	 * Gives "dbx.HSAPPRID ". Here the key is the last column of COLUMNS_DOCBOX rather than the
	 * first.
	 */
	public static final String HEADER_IDLIST_DOCBOXID  = TABLE_ABS_DOCBOX + ".HSAPPRID ";
	
	/**
	 * Gives "ctl.HSAPPRID ", the same key name as the document box and likewise the last column of
	 * COLUMNS_CONTROLBOX.
	 */
	public static final String HEADER_IDLIST_CONTROLBOXID  = TABLE_ABS_CONTROLBOX + ".HSAPPRID ";
	
	/**
	 * Unlike most fragments, this one ends without a trailing space and gives "exd.EXDETAILID".
	 * Any text appended to it must supply its own leading space, and the same holds for the next
	 * three fragments.
	 */
	public static final String HEADER_IDLIST_EXDETAILID = TABLE_ABS_EXAMINERDETAIL + ".EXDETAILID";
	
	/**
	 * Gives "rt.JOBNO" with no trailing space. JOBNO is also the first column of COLUMNS_REPORT.
	 */
	public static final String HEADER_IDLIST_REPORTID = TABLE_ABS_REPORT + ".JOBNO";
	
	/**
	 * Gives "rtp.JOBNO". COLUMNS_REPORTPROC does not select JOBNO, so a query using both report
	 * lists gets that column only through rt.
	 */
	public static final String HEADER_IDLIST_REPORTPROCID = TABLE_ABS_REPORTPROC + ".JOBNO";
	
	/**
	 * Gives "ra.REPLYID" with no trailing space. REPLYID opens COLUMNS_REPLYASSIGN and closes
	 * COLUMNS_SEND and COLUMNS_BROAD.
	 */
	public static final String HEADER_IDLIST_REPLYID = TABLE_ABS_REPLYASSIGN + ".REPLYID";
	
	/**
	 * Gives "exafd.EXAMAPPRNO ", the first column of COLUMNS_EXAMAPPRFLDR.
	 */
	public static final String HEADER_IDLIST_EXAMBIZUNITCDID = TABLE_ABS_EXAMAPPRFLDR + ".EXAMAPPRNO ";
	
	/**
	 * Gives "anpi.APPRID ", the first column of COLUMNS_APPRNOTICEPUBLICINFO.
	 */
	public static final String HEADER_IDLIST_APPRNOTICEPUBLICINFO =  TABLE_ABS_APPRNOTICEPUBLICINFO + ".APPRID ";
	
	/**
	 * Gives "apsi.ULNUMBER ", the first column of COLUMNS_APPRPRINTSAVEINFO.
	 */
	public static final String HEADER_IDLIST_APPRPRINTSAVEINFO =  TABLE_ABS_APPRPRINTSAVEINFO + ".ULNUMBER ";
	
	public static final String HEADER_COUNT = "";
	
	
	// Query Column List
	// ======================================
	public static final String COLUMNS_APPROVAL = new StringBuffer()
		.append(" ai.APPRID, ai.ORGAPPRID, ai.REJECTEDAPPRID, ai.REGNO, ai.TITLE, ")	//5
		.append(" ai.ENFORCEKEEPPERIOD, ai.KEEPPERIOD, ai.SECURITYLEVEL, ai.SECURITYEXPIREDATE, ai.PUBLICATION, ") //10
		.append(" ai.FORMID, ai.FORMNAME, ai.WORDTYPE, ai.DRAFTDATE, ai.DRAFTERID, ")	//15
		.append(" ai.DRAFTERNAME, ai.DRAFTDEPTID, ai.DRAFTDEPTNAME, ai.ORGDRAFTDEPTID, ai.ORGDRAFTDEPTNAME, ")	//20
		.append(" ai.AUDITTYPE, ai.AUDITNO, ai.URGENTFLAG, ai.PASSWORDFLAG, ai.ATTACHFLAG, ") 	//25
		.append(" ai.DOCATTR, ai.EXTERNALDOCFLAG, ai.EDMSFLAG, ai.KMSFLAG, ai.SAVEDEPTID, ")	//30
		.append(" ai.FOLDERID, ai.APPROVALDATE, ai.APPROVALTYPE, ai.APPROVALSTATUS, ai.LASTSIGNERID, ") //35
		.append(" ai.LASTSIGNERNAME, ai.ENFORCEDATE, ai.SENDDATE, ai.REGCLASS, ai.DETACHEDDOCNO, ") //40
		.append(" ai.CLASSIFICATIONNO, ai.PAGECNT, ai.DRAFTSRC, ai.DOCREGNO, ai.ORGREGNO, ") //45
		.append(" ai.BROADNO, ai.BIZUNITCD, ai.SPECIALDOC, ai.PUBLICATIONFLAG, ai.PUBLICRESTRIC, ") //50
		.append(" ai.ATTACHCNT, ai.ELECTRONICDOCFLAG, ai.MODIFYFLAG, ai.REJECTFLAG, ai.DOCREGSTATUS, ") //55
		.append(" ai.SPECIALLIST1, ai.SPECIALLIST2, ai.SPECIALLIST3, ai.DOCCOPYFLAG, ai.INDEXDATE, ")  //60
		.append(" ai.RECEIVERS, ai.DELETECOMMENT, ai.ORGDRAFTERID, ai.ORGDRAFTERNAME, ai.AUDITSTATUS, ") //65
		.append(" ai.AVCONTENTSUMMARY, ai.AVTYPE, ai.SENDID, ai.USERDEPTID, ai.DOCTYPE, ") //70
		.append(" ai.DRAFTAPPRID, ai.ORGDOCREGNO, ai.NONPUBLICDATE, ai.NONPUBLICFLAG, ai.BBSHOMEPAGEFLAG, ") //75
		.append(" ai.STAMPNAME, ai.PICTUREINFO, ai.MANUALREGISTCAUSE, ai.TAXBIZFLAG ") //79		
		
		.toString();
	
	
	/**
	 * Six rt columns. Some are separated by a comma without a space, which SQL accepts.
	 */
	public static final String COLUMNS_REPORT = new StringBuffer()
		.append(" rt.JOBNO, rt.REPORTTYPE, rt.PROCDEPTCODE,rt.PROCDEPTID, rt.PROCYEAR,rt.PROCTIMESTAMP ")
		.toString();
	
	/**
	 * Nine rtp columns covering old and new business unit and processing department codes. JOBNO
	 * is not among them.
	 */
	public static final String COLUMNS_REPORTPROC = new StringBuffer()
		.append(" rtp.PROCTYPE, rtp.PROCDATE,rtp.OLDBIZUNITCD, rtp.NEWBIZUNITCD,rtp.OLDPROCDEPTCD , rtp.OLDPROCDEPTID, rtp.NEWPROCDEPTCD,rtp.NEWPROCDEPTID, rtp.RETURNCODE ")
		.toString();
	
	
	/**
	 * 결재참여자 UNIT columns
	 */
	
	public static final String COLUMNS_PARTICIPANT = new StringBuffer()
		.append(" pt.APPRID,		pt.SIGNERSEQ,		pt.LINETYPE,		pt.SEQ,				pt.SIGNERTYPE, ")	//5
		.append(" pt.APPROVALTYPE,	pt.APPROVALSTATUS,	pt.POSITION,		pt.SIGNERID,		pt.SIGNERNAME, ") //10
		.append(" pt.SIGNERLEVEL,	pt.ABSENTFLAG,		pt.ORGSIGNERID,		pt.ORGSIGNERNAME,	pt.SIGNLESSCODE, ")	//15
		.append(" pt.SIGNDATE,		pt.DUEDATE,			pt.CELLNAME,		pt.SIGNERID2,		pt.SIGNERNAME2, ") //20
		.append(" pt.SIGNERREGNO,	pt.SERVERID,		pt.COMMONCOMMENT,	pt.ARRIVALDATE,		pt.PARTATTR ") //25
		.toString();
	
	
	/**
	 * 수신함  UNIT columns
	 */
	public static final String COLUMNS_SEND =  " sd.SENDID,		sd.APPRID,			sd.CONTENTID,		sd.SENDTYPE,  sd.PARSENDID, " //5
		.concat("	sd.RECDOCSTATUS,	sd.RECID,			sd.RECNAME, ")  //8
		.concat(" sd.SENDERID,		sd.SENDERNAME,		sd.SENDDEPTID,		sd.SENDDEPTNAME, ")  //12		
		.concat(" sd.SENDDATE,	    sd.DOCRECEIVEDATE,	sd.PROCRECEIVEDATE,	sd.APPROVALDATE, ")  //16
		.concat(" sd.BROADCOMMENTFLAG,					")  //17
		.concat("sd.RETURNCOMMENTFLAG, ")  //18
		.concat(" sd.RECEIPTAPPRID, sd.RECDEPTSTATUS, 	sd.SENDMETHOD,		sd.ASSIGNEDFLAG, ")  //22
		.concat(" sd.ASSIGNCOMMENTFLAG,					")  //23
		.concat("sd.BROADNO, 		sd.BROADCOMMENT, ")  //25
		.concat(" sd.RETURNCOMMENT,	sd.ASSIGNCOMMENT,	sd.ASSIGNUSERID, ")  //28
		.concat(" 	sd.ASSIGNUSERNAME, ")  //29
		.concat(" sd.RECEIPTBASEDATE,					")  //30
		.concat("sd.REGNO,			sd.RESENDREQDATE, ")  //32
		.concat(" sd.BROADDATE,		sd.BROADUSERID,		sd.BROADUSERNAME,	sd.BROADDEPTID, ")  //36		
		.concat(" sd.BROADDEPTNAME,	sd.REJECTDATE,		sd.UNDERTAKERID,	sd.UNDERTAKERNAME, ")  //40
		.concat(" sd.REPLYID")  //41
		.toString();
	
	/**
	 * Has the same 41-column layout as COLUMNS_SEND, except that position 14 takes DOCRECEIVEDATE
	 * from alias sd1 instead of sd. A query using it must therefore join a second alias sd1
	 * alongside sd. Like COLUMNS_SEND, it ends at sd.REPLYID with no trailing space.
	 */
	public static final String COLUMNS_BROAD =  " sd.SENDID,		sd.APPRID,			sd.CONTENTID,		sd.SENDTYPE,  sd.PARSENDID, " //5
		.concat("	sd.RECDOCSTATUS,	sd.RECID,			sd.RECNAME, ")  //8
		.concat(" sd.SENDERID,		sd.SENDERNAME,		sd.SENDDEPTID,		sd.SENDDEPTNAME, ")  //12
		.concat(" sd.SENDDATE,	    sd1.DOCRECEIVEDATE,	sd.PROCRECEIVEDATE,	sd.APPROVALDATE, ")  //16
		.concat(" sd.BROADCOMMENTFLAG,					")  //17
		.concat("sd.RETURNCOMMENTFLAG, ")  //18
		.concat(" sd.RECEIPTAPPRID, sd.RECDEPTSTATUS, 	sd.SENDMETHOD,		sd.ASSIGNEDFLAG, ")  //22
		.concat(" sd.ASSIGNCOMMENTFLAG,					")  //23
		.concat("sd.BROADNO, 		sd.BROADCOMMENT, ")  //25
		.concat(" sd.RETURNCOMMENT,	sd.ASSIGNCOMMENT,	sd.ASSIGNUSERID, ")  //28
		.concat(" 	sd.ASSIGNUSERNAME, ")  //29
		.concat(" sd.RECEIPTBASEDATE,					")  //30
		.concat("sd.REGNO,			sd.RESENDREQDATE, ")  //32
		.concat(" sd.BROADDATE,		sd.BROADUSERID,		sd.BROADUSERNAME,	sd.BROADDEPTID, ")  //36
		.concat(" sd.BROADDEPTNAME,	sd.REJECTDATE,		sd.UNDERTAKERID,	sd.UNDERTAKERNAME, ")  //40
		.concat(" sd.REPLYID")  //41
		.toString();
	
	
	/**
	 * Eight columns under the prefix ex, which has no TABLE_ alias constant in this interface. The
	 * query text must declare ex itself.
	 */
	public static final String COLUMNS_EXAM =  " ex.APPRID,		ex.REQUESTERID,		ex.REQUESTERNAME,	ex.REQUESTDATE, " //4
			.concat(" ex.EXAMDATE,		ex.ENFORCETYPE, ex.EXAMSTATUS, ")  //7
			.concat(" ex.REQUESTDEPTID ")
			.toString();
	
	/**
	 * Fifteen af columns, in the three groups of five marked by the running counts.
	 */
	public static final String COLUMNS_APPRFORM = new StringBuffer()
		.append(" af.FORMID, 	af.FORMNAME, 	af.GROUPNAME, 	af.VERSION, 	af.DESCRIPTION, " ) //5
		.append(" af.DEPTID, 	af.TYPE1,		af.TYPE2,	 	af.TYPE3,		af.TYPE4, " ) //10
		.append(" af.ENFORCEFORMID, af.ACCEPTFORMID, af.AUDITFORMID, af.AGREEFORMID, af.DISPLAYORDER ") //15
		.toString();
	
	
	/**
	 * Twenty-five bu columns. The trailing numbers are running column counts, so they need
	 * updating whenever a column is added or removed.
	 */
	public static final String COLUMNS_BIZUNIT = new StringBuffer()
		.append(" bu.BIZUNITCD, 	bu.PROCDEPTID, 		bu.PROCDEPTNAME, 	bu.BASETIME, " ) //4
		.append(" bu.BIZOPENDATE, 	bu.BIZUNITNAME, 	bu.BIZUNITDESC, 	bu.BIZUNITCHARGEID, " ) //8
		.append(" bu.KEEPPERIOD, 	bu.KEEPPERIODCAUSE, bu.KEEPMETHOD, 		bu.KEEPPLACE, ") //12
		.append(" bu.PROVISIONFLAG, bu.PROVISIONTRANSTIME, bu.EXPECTEDREADFREQ, ") //15
		.append(" bu.READPROPOSE, 	bu.SPECIALLOC,      bu.KEYWORD1, 		bu.KEYWORD2, ") //19
		.append(" bu.KEYWORD3,		bu.ABOLITIONFLAG,	bu.MODIFYFLAG, 		bu.TMPFLAG,	 ") //23
		.append(" bu.WORKCODE, 		bu.JOBNO ") //25
		.toString();
	
	
	
	/**
	 * Shares the first 23 columns with COLUMNS_BIZUNIT. In place of WORKCODE and JOBNO it has
	 * eight other columns, 31 in all.
	 */
	public static final String COLUMNS_BIZUNIT2 = new StringBuffer()
	.append(" bu.BIZUNITCD, 	bu.PROCDEPTID, 		bu.PROCDEPTNAME, 	bu.BASETIME, " ) //4
	.append(" bu.BIZOPENDATE, 	bu.BIZUNITNAME, 	bu.BIZUNITDESC, 	bu.BIZUNITCHARGEID, " ) //8
	.append(" bu.KEEPPERIOD, 	bu.KEEPPERIODCAUSE, bu.KEEPMETHOD, 		bu.KEEPPLACE, ") //12
	.append(" bu.PROVISIONFLAG, bu.PROVISIONTRANSTIME, bu.EXPECTEDREADFREQ, ") //15
	.append(" bu.READPROPOSE, 	bu.SPECIALLOC,      bu.KEYWORD1, 		bu.KEYWORD2, ") //19
	.append(" bu.KEYWORD3,		bu.ABOLITIONFLAG,	bu.MODIFYFLAG, 		bu.TMPFLAG, ") //23
	.append(" bu.CHRG_NM,		bu.BIZ_CL,			bu.OPEN_FL, 		bu.WAR_MNG_CL, ") //27
	.append(" bu.PRSRV_FL,		bu.RLTN_LAW,		bu.BIND_DESC, 		bu.FILE_PATH ") //31
	.toString();

	
	/**
	 * Repeats the 25 columns of COLUMNS_BIZUNIT, then adds f.FLDRNAME, af.FLDRID and
	 * nvl(afa.FLDRVIEW,0). The query must therefore declare aliases f, af and afa. The Oracle nvl
	 * call returns 0 whenever FLDRVIEW is NULL, and the expression is given no column alias.
	 */
	public static final String COLUMNS_BIZUNITUSER = new StringBuffer()
	.append(" bu.BIZUNITCD, 	bu.PROCDEPTID, 		bu.PROCDEPTNAME, 	bu.BASETIME, " ) //4
	.append(" bu.BIZOPENDATE, 	bu.BIZUNITNAME, 	bu.BIZUNITDESC, 	bu.BIZUNITCHARGEID, " ) //8
	.append(" bu.KEEPPERIOD, 	bu.KEEPPERIODCAUSE, bu.KEEPMETHOD, 		bu.KEEPPLACE, ") //12
	.append(" bu.PROVISIONFLAG, bu.PROVISIONTRANSTIME, bu.EXPECTEDREADFREQ, ") //15
	.append(" bu.READPROPOSE, 	bu.SPECIALLOC,      bu.KEYWORD1, 		bu.KEYWORD2, ") //19
	.append(" bu.KEYWORD3,		bu.ABOLITIONFLAG,	bu.MODIFYFLAG, 		bu.TMPFLAG,	 ") //23
	.append(" bu.WORKCODE, 		bu.JOBNO, 			f.FLDRNAME, 		af.FLDRID,   ") //27
	.append(" nvl(afa.FLDRVIEW,0)                                                    ") //28
	.toString();
	
	/**
	 * Eighteen exafd columns, opening with the EXAMAPPRNO key used by
	 * HEADER_IDLIST_EXAMBIZUNITCDID.
	 */
	public static final String COLUMNS_EXAMAPPRFLDR = new StringBuffer()
		.append(" exafd.EXAMAPPRNO, exafd.BIZUNITCD, exafd.BIZUNITNAME, ") //3
		.append(" exafd.PROCDEPTID, exafd.APPRFLDRNAME, exafd.RECORDINGTYPE, exafd.KEEPINGPERIOD, ") //7
		.append(" exafd.KEEPINGMETHOD, exafd.KEEPINGPLACE, exafd.PROVISIONFLAG, exafd.PROVISIONENDDATE, ") //11
		.append(" exafd.PROVISIONCAUSE, exafd.PUBLICFLAG, exafd.SECRETFLAG, exafd.SPECIALLIST1, ") //15
		.append(" exafd.SPECIALLIST2, exafd.SPECIALLIST3, exafd.UPDATEDATE ") //18
		.toString();
	
	
	
	/**
	 * This single column is the only list written for alias fd. It is meant to be appended to
	 * another list, so callers must supply the separating comma.
	 */
	public static final String COLUMNS_FOLDER_NAME  = " fd.FLDRNAME ";
	
	/**
	 * Folder columns under afd, from the FLDRID key through LINKAGESTATUS, FROMDEPTID and
	 * TODEPTID. The running counts after each piece give the position of its last column.
	 */
	public static final String COLUMNS_APPRFOLDER  = new StringBuffer()
		.append(" afd.FLDRID, 		afd.FILINGFLAG, 	afd.BIZTRANSTYPE, 	afd.BIZUNITCD, " ) //4
		.append(" afd.PROCDEPTID, 	afd.PROCDEPTNAME, 	afd.PRODYEAR, 		afd.BIZUNITYEARSEQ, " ) //8
		.append(" afd.VOLUMESEQ, 	afd.ENDYEAR, 		afd.RECORDINGTYPE, 	afd.KEEPINGPERIOD, ") //12
		.append(" afd.KEEPINGMETHOD, afd.KEEPINGPLACE, 	afd.PROVISIONFLAG, 	afd.PROVISIONENDDATE, ") //16
		.append(" afd.PROVISIONCAUSE, afd.PUBLICFLAG, 	afd.TRANSFERYEAR, ") //19
		.append(" afd.TRANSFERDELAYCAUSE, afd.DOCPROCDATE, afd.DOCPROCUSERID, ") //22
		.append(" afd.DOCPROCUSERNAME, afd.PROCSTATUS, 	afd.FLDRMANAGERID, ") //25
		.append(" afd.FLDRMANAGERNAME, afd.FLDRSTATUS, 	afd.SECRETFLAG, ") //28
		.append(" afd.SPECIALLIST1, afd.SPECIALLIST2, 	afd.SPECIALLIST3, ") //31
		.append(" afd.MODIFYFLAG, 	afd.VOLUMEFLAG, 	afd.ORIGINFLDRID, ") //34
		.append(" afd.TRANSFERDELAYDATE, 	afd.PROGRESSFLAG, ") //36
		.append(" afd.LINKAGESTATUS, afd.FROMDEPTID,  afd.TODEPTID ") //39
		.toString();
	
	/**
	 * '' NAME is a literal given the column name NAME, not a column of ud. This keeps the row
	 * shape with a NAME position even though the table itself supplies none.
	 */
	public static final String COLUMNS_USERDOCUMENT = new StringBuffer()
		.append(" ud.DOCINFOID, ud.TITLE, 		ud.APPLTYPE, ") //3
		.append(" ud.REMARK, 	ud.DOCCNT, 		ud.TOTALSIZE, ") //6
		.append(" ud.OWNERID, 	ud.CREDATE, 	'' NAME, 	ud.WORDTYPE, 	ud.ATTACHFLAG ") //11
		.toString();
	
	/**
	 * Document box columns, with HSAPPRID last to match HEADER_IDLIST_DOCBOXID. The running counts
	 * put it at position 77.
	 */
	public static final String COLUMNS_DOCBOX = new StringBuffer()
		.append(" dbx.HSSAVEDEPTID, 	dbx.UWBOXTYPE, 		dbx.HSMSGID, 	dbx.HSORGID, " ) //4
		.append(" dbx.HSDRAFTERID, 		dbx.SZDRAFTERNAME, 	dbx.HSDRAFTDEPTID, ") //7
		.append(" dbx.SZDRAFTDEPTNAME, 	dbx.HSRECEIPTERID, 	dbx.SZRECEIPTERNAME, " ) //10
		.append(" dbx.HSRECEIPTDEPTID, 	dbx.SZRECEIPTDEPTNAME, dbx.HSSENDID, ") //13
		.append(" dbx.SZSENDNAME, 		dbx.HSSENDDEPTID, 	dbx.SZSENDDEPTNAME,  ") //16
		.append(" dbx.HSBROADERID, 		dbx.SZBROADERNAME, 	dbx.HSBROADDEPTID,  ") //19
		.append(" dbx.SZBROADDEPTNAME, 	dbx.HSDAMDANGID, 	dbx.SZDAMDANGNAME,  ") //22
		.append(" dbx.HSASSID, 			dbx.SZASSNAME, 		dbx.HSPARENTDEPTID, ") //25
		.append(" dbx.SZPARENTDEPTNAME, dbx.HSCONTROLLERID, dbx.SZCONTROLLERNAME, ")  //28
		.append(" dbx.HSLASTSIGNERID, 	dbx.SZLASTSIGNERNAME, dbx.SZFORMNAME,  ") //31
		.append(" dbx.HSPASSDEPTID, 	dbx.SZPASSDEPTNAME,	dbx.ULCLASSID, dbx.SZCLASSNAME,  ") //35
		.append(" dbx.TDRAFTDATE, 		dbx.TSIGNDATE, dbx.TEXPIRATIONDATE, dbx.TREADYDATE,  ") //39
		.append(" dbx.TRECEIPTDATE, 	dbx.TFINISHDATE, dbx.TINGUEDATE, 	dbx.TWASTEDATE,  ") //43
		.append(" dbx.TCONTROLCLIENTDATE, dbx.TCONTROLFINISHDATE, 	dbx.TCONTROLREADYDATE,  ") //46
		.append(" dbx.TACTIONDATE, 		dbx.TSENDDATE, 	dbx.UWATTACHCOUNT, 	dbx.UWSECURITY,  ") //50
		.append(" dbx.UWSIGNERCOUNT, 	dbx.UWRECEIVERCOUNT, dbx.UWPRESERVEYEAR, dbx.UWSENDMETHOD,  ") //54
		.append(" dbx.UWYEAR, 		dbx.UWMSGTYPE, 		dbx.ULMSGFLAG, 		dbx.ULSERIALNUMBER,  ") //58
		.append(" dbx.ULDOCFLAG, 	dbx.ULAUDITNUMBER, 	dbx.SZATTNAME, 		dbx.SZREMARK,  ") //62
		.append(" dbx.SZSUBJECT, 	dbx.SZCOMPLETEDOCCODE, dbx.SZBOXDOCCODE, dbx.SZKEYWORD,  ") //66
		.append(" dbx.UWSRCBOXTYPE, dbx.ULFOREIGNDOC, 	dbx.TSECURITYDATE, 	dbx.UWJEONKYULFLAG,  ") //70
		.append(" dbx.SZPUBLICFLAG, dbx.SZXDOCID, 		dbx.TINDEXDATE, 	dbx.UWPRESERVEYEAR2,  ") //74
		.append(" dbx.UWSECURITY2, 	dbx.HSFORMID, 		dbx.HSAPPRID ")  //77
		.toString();
	
	/**
	 * Control box columns, likewise closing with HSAPPRID at running count 41 to match
	 * HEADER_IDLIST_CONTROLBOXID.
	 */
	public static final String COLUMNS_CONTROLBOX = new StringBuffer()
		.append(" ctl.ULSERIALNUMBER,   ctl.HSDMSGID,       ctl.HSSMSGID,           ctl.UWMSGTYPE, ")  //4
		.append(" ctl.ULMSGFLAG,        ctl.UWSANCFLAG,     ctl.UWCONTROLSTATUS,    ctl.UWCONTROLPTR, ")  //8
		.append(" ctl.SZSUBJECT,        ctl.HSDRAFTERID,    ctl.SZDRAFTERNAME,      ctl.HSDRAFTDEPTID, ") //12
		.append(" ctl.SZDRAFTDEPTNAME,  ctl.SZKEYWORD,      ctl.UWPRESERVEYEAR,     ctl.TCONTROLCLIENTDATE, ") //16
		.append(" ctl.TCONTROLFINISHDATE, ctl.UWSECURITY,   ctl.UWCONTROLCOUNT,     ctl.UWATTACHCOUNT, ") //20
		.append(" ctl.UWRECDEPTCOUNT,   ctl.UWSENDMETHOD,   ctl.HSRECEIPTDEPTID,    ctl.SZRECEIPTDEPTNAME, ") //24
		.append(" ctl.ULDOCFLAG,        ctl.SZCOMPLETEDOCCODE, ctl.HSORGMSGID,      ctl.HSFORMID, ") //28
		.append(" ctl.SZFORMNAME,       ctl.UWSIHAENGDOCCOUNT, ctl.UWBOXTYPE,       ctl.ULFOREIGNDOC, ") //32
		.append(" ctl.HSCONTROLDEPTID,  ctl.SZCONTROLDEPTNAME, ctl.HSCONTROLLERID,  ctl.SZCONTROLLERNAME, ") //36
		.append(" ctl.HSPASSDEPTID,     ctl.SZPASSDEPTNAME,    ctl.UWPRESERVEYEAR2, ctl.UWSECURITY2, ") //40
		.append(" ctl.HSAPPRID ") //41
		.toString();
	
	/**
	 * Three columns: APPRID plus a VARNAME and VARVALUE pair. No HEADER_IDLIST fragment is defined
	 * for the apvar alias.
	 */
	public static final String COLUMNS_APPRPROCVARIABLE  = new StringBuffer()
		.append(" apvar.APPRID,			apvar.VARNAME, 		apvar.VARVALUE ") //3
		.toString();
	
	/**
	 * Examiner detail columns: EXDETAILID first, matching HEADER_IDLIST_EXDETAILID, then
	 * approval-line fields, then ATTRIBUTE1 through ATTRIBUTE20. The running counts put the list
	 * at 33 columns.
	 */
	public static final String COLUMNS_EXAMINERDETAIL  = new StringBuffer()
		.append(" exd.EXDETAILID, 		exd.APPRID,     	exd.SIGNERSEQ,  	exd.LINETYPE,	 ") //4
		.append(" exd.SEQ,        		exd.POSITION,   	exd.SIGNERID,   	exd.SIGNERNAME,  ") //8
		.append(" exd.EXAMNUM,    		exd.SIGNERTYPE, 	exd.EXAMSEQUENCE,	") //11
		.append(" exd.REPORTETCTYPEID, 	exd.REPORTETCTYPE,	") //13
		.append(" exd.ATTRIBUTE1, 		exd.ATTRIBUTE2, 	exd.ATTRIBUTE3, 	exd.ATTRIBUTE4,  ") //17
		.append(" exd.ATTRIBUTE5, 		exd.ATTRIBUTE6, 	exd.ATTRIBUTE7, 	exd.ATTRIBUTE8,  ") //21
		.append(" exd.ATTRIBUTE9, 		exd.ATTRIBUTE10, 	exd.ATTRIBUTE11, 	exd.ATTRIBUTE12, ") //25
		.append(" exd.ATTRIBUTE13, 		exd.ATTRIBUTE14, 	exd.ATTRIBUTE15, 	exd.ATTRIBUTE16, ") //29
		.append(" exd.ATTRIBUTE17, 		exd.ATTRIBUTE18, 	exd.ATTRIBUTE19, 	exd.ATTRIBUTE20  ") //33
		.toString();
	
	
	/**
	 * Five anpi columns, four of them written in lower case. They are unquoted identifiers, so a
	 * database that folds identifier case resolves them the same as upper case.
	 */
	public static final String COLUMNS_APPRNOTICEPUBLICINFO  = new StringBuffer()
	.append(" anpi.APPRID, anpi.npflag, anpi.npno, anpi.nptitle, anpi.npetc ") //5
	.toString();
	
	/**
	 * Fourteen apsi columns, starting with the ULNUMBER key used by
	 * HEADER_IDLIST_APPRPRINTSAVEINFO.
	 */
	public static final String COLUMNS_APPRPRINTSAVEINFO  = new StringBuffer()
	.append(" apsi.ULNUMBER, apsi.USEDATE, apsi.APPRID, apsi.SAVEDEPTID, apsi.APPLID, ") //5
	.append(" apsi.USERID, apsi.USERNAME, apsi.USERDEPTID, apsi.USERDEPTNAME, apsi.DOCREGNO, ") //10
	.append(" apsi.TITLE, apsi.UWPRINTSAVE, apsi.USECAUSE, apsi.REQUESTERNAME ") //14	
	.toString();	
		
	
	
	/**
	 * Twelve ra columns joined with String.concat. The closing toString on a String returns that
	 * same String, so it adds nothing to the value.
	 */
	public static final String COLUMNS_REPLYASSIGN  = " ra.REPLYID,   		ra.PARREPLYID, 		ra.ORGAPPRID,	ra.RETURNAPPRID, " //4
		.concat(" ra.PROCMETHOD,		ra.RECEIPTTYPE,		ra.RECEIPTID,	ra.RECEIPTNAME, ") //8
		.concat(" ra.RETURNDUEDATE,	ra.STATUS,    		ra.PROCCOMMAND,	ra.RECEIPTAPPRID ") //12
		.toString();
		
	/*
	 * 원문서정보 table
	 */
	
	public static final String COLUMNS_ORGAPPROVAL = new StringBuffer()
		.append(COLUMNS_APPROVAL)
		.append(", ai1.apprid, ai1.regno, ai1.drafterid, ai1.draftername, ai1.draftdeptid, ai1.draftdeptname, ai1.docregno ")
		.toString();
		
		
}
