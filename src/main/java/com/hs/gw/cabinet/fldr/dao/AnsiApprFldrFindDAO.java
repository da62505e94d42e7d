/*
 * Reads APPRFOLDER rows, mostly joined with FOLDER and FLDROFFSPRS, into ApprFldrInfo or
 * ApprFldrInfo2 objects, ID lists, counts or boolean holders that the caller supplies. A static
 * isArmy flag is rewritten from the jhoms.cabinet.isarmy property by each constructor call. It
 * switches the methods that test it to the wider FIELDS_APPRFOLDER2 columns and ApprFldrInfo2.
 * Most methods prepare a statement through the TManagerIF, bind values with DAOUtil, walk the rows
 * and release them with tm.closeConnection in a finally block. Results are int codes: 0 on
 * success, 3000 for bad input, statements that could not be prepared and, where caught, other
 * exceptions, and 20000 plus the vendor code for SQLExceptions.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.info.BaseAppFldrInfo;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds no instance state: every field is static, so all instances share the query strings,
 * szBizUnitYearSeqType and the isArmy flag. The flag any instance sees is the one set by the most
 * recent constructor call.
 */
public class AnsiApprFldrFindDAO implements ApprFldrFindDAOIF {

    static Logger logger = Logger.getLogger(AnsiApprFldrFindDAO.class);

    /**
     * Column list for the narrower row shape: 39 columns, FLDRID first, whose order
     * makeRecordToApprFldrInfo reads purely by position. Adding, removing or reordering a column
     * here needs the same change in that mapper, or every later value shifts into the wrong field.
     * Every query built from it aliases APPRFOLDER as ap.
     */
    public static String FIELDS_APPRFOLDER
            = " ap.FLDRID, ap.FILINGFLAG, ap.BIZTRANSTYPE, ap.BIZUNITCD, ap.PROCDEPTID, "
            + " ap.PROCDEPTNAME, ap.PRODYEAR, ap.BIZUNITYEARSEQ, ap.VOLUMESEQ, "
            + " ap.ENDYEAR, ap.RECORDINGTYPE, ap.KEEPINGPERIOD, ap.KEEPINGMETHOD, "
            + " ap.KEEPINGPLACE, ap.PROVISIONFLAG, ap.PROVISIONENDDATE, ap.PROVISIONCAUSE, "
            + " ap.PUBLICFLAG, ap.TRANSFERYEAR, ap.TRANSFERDELAYCAUSE, ap.DOCPROCDATE, "
            + " ap.DOCPROCUSERID, ap.DOCPROCUSERNAME, ap.PROCSTATUS, ap.FLDRMANAGERID, "
            + " ap.FLDRMANAGERNAME, ap.FLDRSTATUS, ap.SECRETFLAG, ap.SPECIALLIST1, "
            + " ap.SPECIALLIST2, ap.SPECIALLIST3, ap.MODIFYFLAG, ap.VOLUMEFLAG, ap.ORIGINFLDRID, "
            + " ap.TRANSFERDELAYDATE, ap.PROGRESSFLAG, "
            + " ap.LINKAGESTATUS, ap.FROMDEPTID, ap.TODEPTID ";

    /**
     * Column list for the wider row shape read by makeRecordToApprFldrInfo2. The first 35 columns
     * match FIELDS_APPRFOLDER up to TRANSFERDELAYDATE. PROGRESSFLAG, LINKAGESTATUS, FROMDEPTID and
     * TODEPTID are left out, and seven columns from CHRG_NM to BIND_DESC follow, 42 in all. The
     * mapper relies on this exact order.
     */
    public static String FIELDS_APPRFOLDER2
            = " ap.FLDRID, ap.FILINGFLAG, ap.BIZTRANSTYPE, ap.BIZUNITCD, ap.PROCDEPTID, "
            + " ap.PROCDEPTNAME, ap.PRODYEAR, ap.BIZUNITYEARSEQ, ap.VOLUMESEQ, "
            + " ap.ENDYEAR, ap.RECORDINGTYPE, ap.KEEPINGPERIOD, ap.KEEPINGMETHOD, "
            + " ap.KEEPINGPLACE, ap.PROVISIONFLAG, ap.PROVISIONENDDATE, ap.PROVISIONCAUSE, "
            + " ap.PUBLICFLAG, ap.TRANSFERYEAR, ap.TRANSFERDELAYCAUSE, ap.DOCPROCDATE, "
            + " ap.DOCPROCUSERID, ap.DOCPROCUSERNAME, ap.PROCSTATUS, ap.FLDRMANAGERID, "
            + " ap.FLDRMANAGERNAME, ap.FLDRSTATUS, ap.SECRETFLAG, ap.SPECIALLIST1, "
            + " ap.SPECIALLIST2, ap.SPECIALLIST3, ap.MODIFYFLAG, ap.VOLUMEFLAG, ap.ORIGINFLDRID, "
            + " ap.TRANSFERDELAYDATE,ap.CHRG_NM, ap.BIZ_CL, "
            + " ap.OPEN_FL, ap.WAR_MNG_CL, ap.PRSRV_FL, "
            + " ap.RLTN_LAW, ap.BIND_DESC ";

    /**
     * Matches the record whose FLDRID equals the bound ID and every FOLDER row whose PARFLDRID
     * equals it, so both placeholders take the same ID. Rows come back ordered by KEEPINGPERIOD
     * descending, and getAppFldrInfo keeps only the first one.
     */
    public static String SQL_APPRFOLDER_SELECT_A_REC2
            = new StringBuffer().append(" select ").append(FIELDS_APPRFOLDER2)
            .append(" from \tAPPRFOLDER ap, FOLDER B ")
            .append(" where ( b.parfldrid = ? or ap.fldrid = ? )")
            .append("and b.fldrid = ap.fldrid ")
            .append(" order by ap.keepingperiod desc ")
            .toString();

    /**
     * Single-row lookup by FLDRID with one placeholder, used by getAppFldrInfo when isArmy is off.
     */
    public static String SQL_APPRFOLDER_SELECT_A_REC
            = new StringBuffer().append(" select ").append(FIELDS_APPRFOLDER)
            .append(" from \tAPPRFOLDER ap ")
            .append(" where ap.FLDRID = ?")
            .toString();

    /**
     * Template for a multi-ID lookup: MessageFormat replaces {0} with an IN list built from the
     * number of IDs. The template itself must stay free of single quotes, because MessageFormat
     * treats a quote in the pattern as the start of literal text.
     */
    public static String SQL_APPRFOLDER_SELECT_MULTI_REC
            = new StringBuffer().append(" select ").append(FIELDS_APPRFOLDER)
            .append(" from \tAPPRFOLDER ap ")
            .append(" where ap.FLDRID in ({0})")
            .toString();

    /**
     * Same multi-ID template with the wider column list; chosen when isArmy is set, so the rows it
     * returns must go through makeRecordToApprFldrInfo2.
     */
    public static String SQL_APPRFOLDER_SELECT_MULTI_REC2
            = new StringBuffer().append(" select ")
            .append(FIELDS_APPRFOLDER2)
            .append(" from \tAPPRFOLDER ap ")
            .append(" where ap.FLDRID in ({0})")
            .toString();

    /**
     * Returns APPRFOLDER rows listed under a parent in FLDROFFSPRS for the fixed USERID string,
     * limited to one APPLID and to the same PROCDEPTID, BIZUNITCD, PRODYEAR and BIZUNITYEARSEQ.
     * These are bound in that order after the parent ID, six placeholders in all. VOLUMESEQ '000'
     * is excluded, so a row with that sequence never appears, and results sort by VOLUMESEQ within
     * the key columns.
     */
    public static String SQL_APPRFOLDER_SELECT_SAMEATTR_APPRFOLDER
            = new StringBuffer().append(" select ")
            .append(FIELDS_APPRFOLDER).append(" from folder f, apprfolder ap ")
            .append(" where f.fldrid in (select fldrid from fldroffsprs where parfldrid = ? and userid = '")
            .append("00000000000000000000").append("')")
            .append("\tand f.fldrid = ap.fldrid ")
            .append("\tand f.applid = ? ")
            .append("\tand ap.procdeptid = ? ")
            .append("\tand ap.bizunitcd  = ? ")
            .append("\tand ap.prodyear   = ? ")
            .append("\tand ap.bizunityearseq = ? ")
            .append("   and ap.volumeseq <> '000' ")
            .append(" order by ap.procdeptid, ap.bizunitcd, ap.bizunityearseq, ap.volumeseq ")
            .toString();

    /**
     * Wider-column twin of the query above, with the same six placeholders in the same order; used
     * by getVolApprFldrOffsprs when isArmy is set.
     */
    public static String SQL_APPRFOLDER_SELECT_SAMEATTR_APPRFOLDER2
            = new StringBuffer().append(" select ")
            .append(FIELDS_APPRFOLDER2).append(" from folder f, apprfolder ap ")
            .append(" where f.fldrid in (select fldrid from fldroffsprs where parfldrid = ? and userid = '")
            .append("00000000000000000000").append("')")
            .append("\tand f.fldrid = ap.fldrid ")
            .append("\tand f.applid = ? ")
            .append("\tand ap.procdeptid = ? ")
            .append("\tand ap.bizunitcd  = ? ")
            .append("\tand ap.prodyear   = ? ")
            .append("\tand ap.bizunityearseq = ? ")
            .append("   and ap.volumeseq <> '000' ")
            .append(" order by ap.procdeptid, ap.bizunitcd, ap.bizunityearseq, ap.volumeseq ")
            .toString();

    /**
     * Returns only FLDRIDs. APPLID is fixed to 7010 in the text rather than bound, which leaves
     * five placeholders: parent ID, PROCDEPTID, BIZUNITCD, PRODYEAR and BIZUNITYEARSEQ. Unlike the
     * SAMEATTR queries above it has no VOLUMESEQ <> '000' filter, so a row with VOLUMESEQ '000'
     * under the parent is included.
     */
    public static String SQL_APPRFOLDER_GET_IDLIST_SAMEATTR_APPRFOLDER
            = new StringBuffer().append(" select ap.FLDRID ")
            .append(" from folder f, apprfolder ap ")
            .append(" where f.fldrid in (select fldrid from fldroffsprs where parfldrid = ? and userid = '")
            .append("00000000000000000000").append("')")
            .append("\tand f.fldrid = ap.fldrid ")
            .append("\tand f.applid = ").append(7010)
            .append("\tand ap.procdeptid = ? ")
            .append("\tand ap.bizunitcd  = ? ")
            .append("   and ap.prodyear   = ? ")
            .append("\tand ap.bizunityearseq = ? ")
            .append(" order by ap.procdeptid, ap.bizunitcd, ap.bizunityearseq, ap.volumeseq ")
            .toString();

    /**
     * Takes one placeholder, the PROCDEPTID, and matches rows whose PROCSTATUS is '6' and
     * PROGRESSFLAG is '2', with no join to FOLDER.
     */
    public static String SQL_APPRFOLDER_GET_IDLIST_LINKAGE_TRANSFER
            = new StringBuffer().append(" select FLDRID ")
            .append(" from apprfolder where procstatus = '6' and progressflag = '2' and procdeptid = ?").toString();

    /**
     * Highest BIZUNITYEARSEQ for one APPLID, PROCDEPTID, BIZUNITCD and PRODYEAR, bound as four
     * placeholders in that order. MAX over no matching rows still returns one row, holding NULL.
     */
    public static String SQL_APPRFOLDER_GET_YEAR_SEQ
            = " select  max(ap.BIZUNITYEARSEQ) "
            + " from \tFOLDER\tf,\tAPPRFOLDER ap "
            + " where \tf.FLDRID = ap.FLDRID "
            + "\t  and \tf.APPLID \t\t= ? "
            + "\t  and\tap.PROCDEPTID\t= ? "
            + "\t  and \tap.BIZUNITCD\t= ? "
            + "\t  and \tap.PRODYEAR\t\t= ? ";

    /**
     * Variant without the BIZUNITCD condition, with three placeholders: APPLID, PROCDEPTID and
     * PRODYEAR. getQueryForYearVolSeq selects it when szBizUnitYearSeqType is y or Y, so the
     * maximum then spans all BIZUNITCD values of a department and year.
     */
    public static String SQL_APPRFOLDER_GET_YEAR_FOR_SUPREMECOURT_SEQ
            = " select  max(ap.BIZUNITYEARSEQ) "
            + " from \tFOLDER\tf,\tAPPRFOLDER ap "
            + " where \tf.FLDRID = ap.FLDRID "
            + "\t  and \tf.APPLID \t\t= ? "
            + "\t  and\tap.PROCDEPTID\t= ? "
            + "\t  and \tap.PRODYEAR\t\t= ? ";

    /**
     * Highest VOLUMESEQ within one BIZUNITYEARSEQ. It takes five placeholders: the four of
     * SQL_APPRFOLDER_GET_YEAR_SEQ followed by BIZUNITYEARSEQ.
     */
    public static String SQL_APPRFOLDER_GET_VOL_SEQ
            = " select  max(ap.VOLUMESEQ) "
            + " from \tFOLDER\tf,\tAPPRFOLDER ap "
            + " where \tf.FLDRID = ap.FLDRID "
            + "\t  and \tf.APPLID \t\t\t= ? "
            + "\t  and\tap.PROCDEPTID\t\t= ? "
            + "\t  and \tap.BIZUNITCD\t\t= ? "
            + "\t  and \tap.PRODYEAR\t\t\t= ? "
            + "\t  and \tap.BIZUNITYEARSEQ\t= ? ";

    /**
     * 분류할당 시에 적절한 업무단위를 결정하기 위해 필요한 apprfolder 리스트를 가져온다.
     */
    public static String SQL_IDLIST_FOR_UPDATE_WHEN_ASSIGN_BIZUNIT
            = new StringBuffer().append(" select \t\t")
            .append(FIELDS_APPRFOLDER).append(" from \t\tAPPRFOLDER ap, FOLDER f ")
            .append("\twhere \t\tap.FLDRID = f.FLDRID\t")
            .append("\t  and \t\tap.FLDRID in ( select FLDRID from FLDROFFSPRS where PARFLDRID = ? and USERID = ? ) ")
            .append("\t  and \t\tap.BIZTRANSTYPE\t= ? ")
            .append("\t  and \t\tap.PROCSTATUS\t= ? ")
            .append("\torder by  \tap.BIZUNITCD, ap.PROCDEPTID, ap.PRODYEAR, ap.BIZUNITYEARSEQ, ap.VOLUMESEQ ")
            .toString();

    /**
     * Four placeholders: parent FLDRID in FLDROFFSPRS, USERID, BIZTRANSTYPE and PROCSTATUS.
     * getApprFldrInfoListForAssignBizUnit binds the fixed USERID string and the byte values 49 and
     * 48 for the last two. This is the wider-column twin of the preceding query, picked when
     * isArmy is set.
     */
    public static String SQL_IDLIST_FOR_UPDATE_WHEN_ASSIGN_BIZUNIT2
            = new StringBuffer().append(" select \t\t")
            .append(FIELDS_APPRFOLDER2).append(" from \t\tAPPRFOLDER ap, FOLDER f ")
            .append("\twhere \t\tap.FLDRID = f.FLDRID\t")
            .append("\t  and \t\tap.FLDRID in ( select FLDRID from FLDROFFSPRS where PARFLDRID = ? and USERID = ? ) ")
            .append("\t  and \t\tap.BIZTRANSTYPE\t= ? ")
            .append("\t  and \t\tap.PROCSTATUS\t= ? ")
            .append("\torder by  \tap.BIZUNITCD, ap.PROCDEPTID, ap.PRODYEAR, ap.BIZUNITYEARSEQ, ap.VOLUMESEQ ")
            .toString();

    /**
     * Finds the APPLID 7020 folder that FLDROFFSPRS records as a PARFLDRID of the given folder for
     * the given USERID. USERID is the first placeholder and the child FLDRID the second. Several
     * such parents would yield several rows, and getBizUnitApprFldr reads only the first.
     */
    public static String SQL_GET_BIZUNITFLDR_AS_ITS_PARENTS
            = new StringBuffer().append(" select ").append(FIELDS_APPRFOLDER)
            .append(" from \tAPPRFOLDER ap, FOLDER f,  FLDROFFSPRS fo ")
            .append(" where f.APPLID \t= ").append(7020)
            .append("\tand fo.USERID \t= ? ")
            .append(" \tand fo.FLDRID \t= ? ")

            .append("   and f.FLDRID \t= fo.PARFLDRID ")
            .append(" \tand f.FLDRID \t= ap.FLDRID ")
            .toString();

    /**
     * Wider-column version of the parent lookup above, with the same two placeholders in the same
     * order.
     */
    public static String SQL_GET_BIZUNITFLDR_AS_ITS_PARENTS2
            = new StringBuffer().append(" select ").append(FIELDS_APPRFOLDER2)
            .append(" from \tAPPRFOLDER ap, FOLDER f,  FLDROFFSPRS fo ")
            .append(" where f.APPLID \t= ").append(7020)
            .append("\tand fo.USERID \t= ? ")
            .append(" \tand fo.FLDRID \t= ? ")

            .append("   and f.FLDRID \t= fo.PARFLDRID ")
            .append(" \tand f.FLDRID \t= ap.FLDRID ")
            .toString();

    /**
     * Returns the APPLID 7030 folder that is a PARFLDRID of the given folder under the fixed
     * USERID, restricted to a given OWNERTYPE and OWNERID. Placeholders are child FLDRID,
     * OWNERTYPE and OWNERID; the caller only tests whether any row comes back.
     */
    public static String SQL_CHECK_TRANSFERED_CABINET_FLDR
            = new StringBuffer().append(" select f.FLDRID ")
            .append(" from FOLDER f, FLDROFFSPRS fo ")
            .append(" where f.FLDRID \t= fo.PARFLDRID ")
            .append("   and fo.FLDRID \t= ? ")
            .append("\tand fo.USERID \t='").append("00000000000000000000").append("' ")
            .append("\tand f.OWNERTYPE = ? ")
            .append("\tand f.OWNERID \t= ? ")
            .append("\tand f.APPLID \t= ").append(7030)
            .toString();

    /**
     * Yields one row containing '1' when the folder exists with APPLID 7010 and VOLUMESEQ '000',
     * and no row otherwise. It does this through an EXISTS test against the single-row table dual.
     * One placeholder, the FLDRID.
     */
    public static String SQL_CHECK_VOLUME_ROOT_APPRFOLDER
            = new StringBuffer()
            .append(" select '1' from dual where exists ( ")
            .append("\tselect f.fldrid from folder f, apprfolder ap ")
            .append("\t\twhere f.fldrid = ap.fldrid  ")
            .append("\t\t  and f.fldrid = ? ")
            .append("\t\t  and f.applid = ").append(7010)
            .append("\t\t  and ap.volumeseq = '000') ")
            .toString();

    /**
     * Existence test of the same shape: one row when an APPLID 7020 folder with the given
     * OWNERTYPE and OWNERID already carries the given BIZUNITCD, none otherwise. Placeholders run
     * OWNERTYPE, OWNERID, BIZUNITCD.
     */
    public static String SQL_CHECK_EXISTENCE_IDENTICAL_BUCABINET
            = new StringBuffer()
            .append(" select '1' from dual where exists ( ")
            .append("\tselect \tf.FLDRID  ")
            .append("\t  from\tFOLDER\tf, APPRFOLDER afd ")
            .append(" \t where\tf.FLDRID \t=   afd.FLDRID ")
            .append("\t   and\tf.APPLID = ").append(7020)
            .append("\t   and\tf.OWNERTYPE = ? and f.OWNERID = ? ")
            .append("\t   and\tafd.BIZUNITCD = ? ) ")
            .toString();

    /**
     * Lists FLDRID, VOLUMESEQ and VOLUMEFLAG of the APPLID 7010 folders under a parent in
     * FLDROFFSPRS for the fixed USERID, sorted by VOLUMESEQ. getLowerCabinFolder reads these three
     * positions and does the volume filtering in Java.
     */
    public static String SQL_GET_LOWER_CABINET_FOLDER
            = new StringBuffer()
            .append(" select af.FLDRID, af.VOLUMESEQ, af.VOLUMEFLAG ")
            .append(" from FOLDER f, APPRFOLDER af, FLDROFFSPRS fo ")
            .append(" where f.FLDRID \t= af.FLDRID ")
            .append("   and f.FLDRID \t= fo.FLDRID ")
            .append("   and fo.PARFLDRID = ? ")
            .append("\tand fo.USERID \t='").append("00000000000000000000").append("' ")
            .append("\tand f.APPLID \t= ").append(7010)
            .append(" order by af.VOLUMESEQ ")
            .toString();

    /**
     * FLDRID of the APPLID 7020 folder for a PROCDEPTID and BIZUNITCD. getBUCabinetFldrID treats
     * zero rows and more than one row as distinct error codes.
     */
    public static String SQL_GET_BUCABINET_FLDRID
            = new StringBuffer()
            .append(" select af.FLDRID ")
            .append(" from FOLDER f, APPRFOLDER af ")
            .append(" where f.FLDRID = af.FLDRID ")
            .append("   and f.APPLID = ").append(7020)
            .append("   and af.PROCDEPTID = ? ")
            .append("\tand af.BIZUNITCD  = ? ")
            .toString();

    /**
     * Three-level query. The first inner set collects APPLID 7010 parents of folders owned by the
     * bound owner with PROCSTATUS '1'; each parent has VOLUMESEQ '001' with VOLUMEFLAG '0' or
     * VOLUMESEQ '000' with VOLUMEFLAG '1'. MINUS removes parents of owned folders matching a
     * volume condition that have no FLDRMBR2 row, counted through the outer join marked (+). The
     * outer select returns every FLDRID listed under the remaining parents. The owner is bound
     * twice, once per set; MINUS and (+) are Oracle syntax.
     */
    public static String SQL_GET_FLDRID_TO_CLOSE_FILING
            = new StringBuffer()
            .append(" select fldroffsprs.fldrid  from fldroffsprs ")
            .append(" where fldroffsprs.parfldrid in ")
            .append(" (\t")
            .append("\tselect ff.fldrid from folder ff, apprfolder af, fldroffsprs fo ")
            .append("\twhere fo.fldrid in ( ")
            .append("\t\tselect  subff.fldrid from folder subff,  apprfolder subaf ")
            .append("\t\twhere subff.fldrid = subaf.fldrid ")
            .append("\t\tand subff.ownerid = ? ")
            .append("\t\tand subaf.procstatus = '").append('1').append("' ")
            .append("\t) ")
            .append("\tand fo.parfldrid = ff.fldrid ")
            .append("\tand ff.applid =  ").append(7010)
            .append("\tand ff.fldrid = af.fldrid ")
            .append("\tand ( (af.volumeseq = '001' and af.volumeflag = '0' )  or (af.volumeseq = '000' and af.volumeflag = '1' ) ) ")
            .append("\tgroup by ff.fldrid  ")
            .append("\tminus ")
            .append("\tselect ff.fldrid from folder ff, apprfolder af, fldroffsprs fo ")
            .append("\twhere fo.fldrid in (  ")
            .append("\t\tselect subff.fldrid ")
            .append("\t        from folder subff,  apprfolder subaf, fldrmbr2 fm ")
            .append("\t        where subff.fldrid = subaf.fldrid ")
            .append("\t        and subff.ownerid = ? ")
            .append("\t        and subaf.procstatus = '").append('1').append("' ")
            .append("\t        and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' )  or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) ")
            .append("\t        and subff.fldrid = fm.fldrid(+) ")
            .append("\t        group by subff.fldrid having count(fm.fldrmbrid) = 0 ")
            .append("\t) ")
            .append("\tand fo.parfldrid = ff.fldrid ")
            .append("\tand ff.applid =  ").append(7010)
            .append("\tand ff.fldrid = af.fldrid ")
            .append("\tand ( (af.volumeseq = '001' and af.volumeflag = '0' )  or (af.volumeseq = '000' and af.volumeflag = '1' ) ) ")
            .append("\tgroup by ff.fldrid  ")
            .append(" ) ")
            .toString();

    /**
     * 일괄 파일링 종료
     *
     */
    public static String SQL_GET_FLDRID_TO_ADMIN_CLOSE_FILING
            = new StringBuffer()
            .append(" select fldroffsprs.fldrid  from fldroffsprs ")
            .append(" where fldroffsprs.parfldrid in ")
            .append(" (\t ")
            .append("\tselect ff.fldrid from folder ff, apprfolder af, fldroffsprs fo ")
            .append("\twhere fo.fldrid in ( ")
            .append("\t\tselect  subff.fldrid from folder subff,  apprfolder subaf ")
            .append("\t\twhere subff.fldrid = subaf.fldrid ")
            .append("\t\tand subaf.PROCSTATUS = '")
            .append('1').append("'")
            .append("\t) ")
            .append("\tand fo.parfldrid = ff.fldrid ")
            .append("\tand ff.applid =  ").append(7010)
            .append("\tand ff.fldrid = af.fldrid ")
            .append("\tand ( (af.volumeseq = '001' and af.volumeflag = '0' )  or (af.volumeseq = '000' and af.volumeflag = '1' ) ) ")
            .append("\tgroup by ff.fldrid  ")
            .append("\tminus ")
            .append("\tselect ff.fldrid from folder ff, apprfolder af, fldroffsprs fo ")
            .append("\twhere fo.fldrid in (  ")
            .append("\t\tselect subff.fldrid ")
            .append("\t        from folder subff,  apprfolder subaf, fldrmbr2 fm ")
            .append("\t        where subff.fldrid = subaf.fldrid ")
            .append("\t        and subaf.PROCSTATUS = '").append('1').append("'")
            .append("\t        and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' )  or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) ")
            .append("\t        and subff.fldrid = fm.fldrid(+) ")
            .append("\t        group by subff.fldrid having count(fm.fldrmbrid) = 0 ")
            .append("\t) ")
            .append("\tand fo.parfldrid = ff.fldrid ")
            .append("\tand ff.applid =  ").append(7010)
            .append("\tand ff.fldrid = af.fldrid ")
            .append("\tand ( (af.volumeseq = '001' and af.volumeflag = '0' )  or (af.volumeseq = '000' and af.volumeflag = '1' ) ) ")
            .append("\tgroup by ff.fldrid  ")
            .append(" ) ")
            .toString();

    /**
     * 기안상신 부서정보 가져오기
     */
    public static String SQL_GET_TO_DEPTINFO
            = new StringBuffer()
            .append(" select f.ownerid deptid, dg.dept_name deptname ")
            .append(" from dept_global dg, folder f, apprfolder af ")
            .append(" where f.fldrid = af.fldrid ")
            .append("   and af.originfldrid = ?\t")
            .append("   and substr(f.ownerid, 12,20) = dg.DEPT_ID ")
            .toString();

    /**
     * 기안상신 부서정보 가져오기(from부서)
     */
    public static String SQL_GET_FROM_DEPTINFO
            = new StringBuffer()
            .append(" select f.ownerid deptid, dg.dept_name deptname ")
            .append(" from dept_global dg, apprfolder recvaf, folder f ")
            .append(" where recvaf.fldrid = ?\t")
            .append("   and f.fldrid = recvaf.originfldrid ")
            .append("\tand substr(f.ownerid, 12,20) = dg.DEPT_ID ")
            .toString();

    /**
     * Patterns of six and three zeros; the three-character width matches the '000' and '001'
     * VOLUMESEQ literals used in the queries.
     */
    public static String DFORMAT_YEAR_SEQ = "000000";
    public static String DFORMAT_VOL_SEQ = "000";

    /**
     * Shared by all instances and false until a constructor runs. When true, methods that check it
     * read the wider FIELDS_APPRFOLDER2 columns into ApprFldrInfo2 objects instead of
     * ApprFldrInfo.
     */
    protected static boolean isArmy = false;
    /**
     * Read once from a system property when the class loads, so later changes to the property have
     * no effect. Only y or Y switches getQueryForYearVolSeq(ApprFldrInfo) to the query without
     * BIZUNITCD, and getParamListForSeq(ApprFldrInfo) drops BIZUNITCD in step for that case.
     */
    public static String szBizUnitYearSeqType = System.getProperty("jhoms.cabinet.yeardeptseq_type");
    /**
     * 생성자
     */
    public AnsiApprFldrFindDAO() {
        // Each construction rereads jhoms.cabinet.isarmy, defaulting to false, and overwrites the
        // static flag. The most recently constructed instance therefore sets the mode for every
        // instance, including ones already in use.
        PropUtils putils = new PropUtils();
        isArmy = putils.getBooleanProperty("jhoms.cabinet.isarmy", false);
    }

    /**
     * 기록철 폴더 리스트 얻기
     */
    public int getApprFldrInfoList(TManagerIF tm, List lstFldrID,
            Map mapApprFldrInfo) {
        int nRc = 0;

        // Any null argument ends the call with 3000 before a statement is requested, so this path
        // needs no cleanup.
        if (null == tm || null == lstFldrID || null == mapApprFldrInfo) {
            if (logger.isDebugEnabled()) {
                logger.debug("[AnsiApprFldrFindDAO.getApprFldrInfoList()] At least One of Arguments for this method is NOT instantiated");
            }
            return 3000;
        }
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // The IN list is built from lstFldrID.size(), and DAOUtil.set below binds the list's
            // elements against it. The statement text therefore differs with list length, and the
            // list must not change between formatting and binding.
            if (isArmy) {
                pstmt = tm.getPreparedStatement(
                        MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC2, DAOUtil.getInParamSQLString(lstFldrID.size())));
            } else {
                pstmt = tm.getPreparedStatement(
                        MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC, DAOUtil.getInParamSQLString(lstFldrID.size())));
            }

            // A null statement ends the call with 3000; because the return is inside the try, the
            // finally block still runs with rs and pstmt null.
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getApprFldrInfoList()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // The SQL is formatted a second time here only for the debug message; it has to mirror
            // the calls above to log what actually ran.
            if (logger.isDebugEnabled()) {
                if (isArmy) {
                    logger.debug("[AnsiApprFldrFindDAO.getApprFldrInfoList()] ==> SQL ["
                            + MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC2, DAOUtil.getInParamSQLString(lstFldrID.size())) + "]");
                } else {
                    logger.debug("[AnsiApprFldrFindDAO.getApprFldrInfoList()] ==> SQL ["
                            + MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC, DAOUtil.getInParamSQLString(lstFldrID.size())) + "]");
                }
            }

            DAOUtil.set(pstmt, lstFldrID);

            rs = pstmt.executeQuery();
            ApprFldrInfo fldrInfo = null;
            ApprFldrInfo2 fldrInfo2 = null;
            // Every row becomes a new object keyed by the string form of its FLDRID, and a
            // repeated key replaces the earlier entry. The mapper's null check cannot fire here,
            // so nRc holds the last mapping's result. It stays 0 when no row matches, leaving the
            // map unchanged.
            while (rs.next()) {
                if (isArmy) {
                    fldrInfo2 = new ApprFldrInfo2();
                    nRc = makeRecordToApprFldrInfo2(rs, fldrInfo2);

                    mapApprFldrInfo.put(fldrInfo2.hsFldrID.toString(), fldrInfo2);
                } else {
                    fldrInfo = new ApprFldrInfo();
                    nRc = makeRecordToApprFldrInfo(rs, fldrInfo);

                    mapApprFldrInfo.put(fldrInfo.hsFldrID.toString(), fldrInfo);
                }
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            // SQLException codes are offset by 20000, so a vendor error code of 1 is reported as
            // 20001; any other exception collapses into 3000.
            nRc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            nRc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return nRc;
    }

    /**
     * hsFldrID에 해당하는 apprfolder 한 개를 리턴한다.
     */
    public int getAppFldrInfo(TManagerIF tm, HS_ID hsFldrID,
            BaseAppFldrInfo baseFldrInfo) {
        int nRc = 0;

        // Any null argument returns 3000 before the runtime type is examined.
        if (null == tm || null == hsFldrID || null == baseFldrInfo) {
            if (logger.isDebugEnabled()) {
                logger.debug("[AnsiApprFldrFindDAO] getApprFolderInfo : At least One of Arguments for this method is NOT instantiated");
            }
            return 3000;
        }
        ApprFldrInfo fldrInfo = null;
        ApprFldrInfo2 fldrInfo2 = null;
        // The caller's object is assigned to whichever local matches its runtime type; any other
        // BaseAppFldrInfo subtype is rejected with 3000.
        if (baseFldrInfo instanceof ApprFldrInfo) {
            fldrInfo = (ApprFldrInfo) baseFldrInfo;
        } else if (baseFldrInfo instanceof ApprFldrInfo2) {
            fldrInfo2 = (ApprFldrInfo2)baseFldrInfo;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("[AnsiApprFldrFindDAO] getApprFolderInfo : BaseFldrInfo NOT instanceof ApprFldrInfo or NOT instanceof ApprFldrInfo2");
            }
            return 3000;
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The query and the mapper below follow isArmy, not the type tested above. With isArmy
            // set and an ApprFldrInfo passed in, fldrInfo2 is null, so makeRecordToApprFldrInfo2
            // returns 3000 and fills nothing. The opposite mix behaves the same way.
            if (isArmy) {
                pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_SELECT_A_REC2);
            } else {
                pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_SELECT_A_REC);
            }

            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getAppFldrInfo()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // SQL_APPRFOLDER_SELECT_A_REC2 has two placeholders, one for the PARFLDRID test and
            // one for the FLDRID test, so the same ID is bound to both.
            if (isArmy) {
                DAOUtil.set(pstmt, 1, hsFldrID);
                DAOUtil.set(pstmt, 2, hsFldrID);
            } else {
                DAOUtil.set(pstmt, 1, hsFldrID);
            }

            rs = pstmt.executeQuery();

            // Only the first row is mapped; for the isArmy query that is the row with the largest
            // KEEPINGPERIOD among the record and its children. No row yields 3202 and leaves the
            // caller's object untouched.
            if (rs.next()) {
                if (isArmy) {
                    nRc = makeRecordToApprFldrInfo2(rs, fldrInfo2);
                } else {
                    nRc = makeRecordToApprFldrInfo(rs, fldrInfo);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("[AnsiApprFldrFindDAO.getAppFldrInfo] 해당 컬럼을 찾지 못했습니다. hsFldrID = " + hsFldrID);
                }
                nRc = 3202;
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            nRc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            nRc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return nRc;
    }

    /**
     * 결과 행의 필드 값들을 기록물폴더정보로 만들어 낸다.
     */
    protected int makeRecordToApprFldrInfo(ResultSet rs, ApprFldrInfo fldrInfo) throws SQLException {
        int nRc = 0;

        // Returns 3000 without reading anything when either argument is null.
        if (null == rs || null == fldrInfo) {
            if (logger.isDebugEnabled()) {
                logger.debug("[AnsiApprFldrFindDAO] makeRecordToApprFldrInfo : At least One of Arguments for this method is NOT instantiated");
            }
            return 3000;
        }

        // Columns are read strictly by position, starting at 1 and advancing once per field, so
        // these lines must keep the order of FIELDS_APPRFOLDER: FLDRID at 1, FILINGFLAG at 2, and
        // so on up to TODEPTID at 39.
        int idx = 1;
        // The HS_ID and date readers receive the object's current field, and their return value is
        // stored back into that field.
        fldrInfo.hsFldrID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsFldrID);

        fldrInfo.cFilingFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.cBizTransType = DAOUtil.getByte(rs, idx++);
        fldrInfo.szBizUnitCD = DAOUtil.getString(rs, idx++);
        fldrInfo.hsProcDeptID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsProcDeptID);
        fldrInfo.szProcDeptName = DAOUtil.getString(rs, idx++);
        fldrInfo.szProdYear = DAOUtil.getString(rs, idx++);
        fldrInfo.szBizUnitYearSeq = DAOUtil.getString(rs, idx++);
        fldrInfo.szVolumeSeq = DAOUtil.getString(rs, idx++);
        fldrInfo.szEndYear = DAOUtil.getString(rs, idx++);
        fldrInfo.cRecordingType = DAOUtil.getByte(rs, idx++);
        fldrInfo.szKeepingPeriod = DAOUtil.getString(rs, idx++);
        fldrInfo.cKeepingMethod = DAOUtil.getByte(rs, idx++);
        fldrInfo.cKeepingPlace = DAOUtil.getByte(rs, idx++);
        fldrInfo.cProvisionFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.tProvisionEndDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tProvisionEndDate);
        fldrInfo.szProvisionCause = DAOUtil.getString(rs, idx++);
        fldrInfo.cPublicFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.szTransferYear = DAOUtil.getString(rs, idx++);
        fldrInfo.szTransferDelayCause = DAOUtil.getString(rs, idx++);
        fldrInfo.tDocProcDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tDocProcDate);
        fldrInfo.hsDocProcUserID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsDocProcUserID);
        fldrInfo.szDocProcUserName = DAOUtil.getString(rs, idx++);
        fldrInfo.cProcStatus = DAOUtil.getByte(rs, idx++);
        fldrInfo.hsFldrManagerID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsFldrManagerID);
        fldrInfo.szFldrManagerName = DAOUtil.getString(rs, idx++);
        fldrInfo.cFldrStatus = DAOUtil.getByte(rs, idx++);
        fldrInfo.cSecretFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.szSpecialList1 = DAOUtil.getString(rs, idx++);
        fldrInfo.szSpecialList2 = DAOUtil.getString(rs, idx++);
        fldrInfo.szSpecialList3 = DAOUtil.getString(rs, idx++);
        fldrInfo.cModifyFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.cVolumeFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.hsOriginFldrID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsOriginFldrID);
        fldrInfo.tTransferDelayDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tTransferDelayDate);
        fldrInfo.cProgressFlag = DAOUtil.getByte(rs, idx++);
        // These three, together with PROGRESSFLAG just above, are the four columns that exist only
        // in FIELDS_APPRFOLDER.
        fldrInfo.cLinkageStatus = DAOUtil.getByte(rs, idx++);
        fldrInfo.hsFromDeptID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsFromDeptID);
        fldrInfo.hsToDeptID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsToDeptID);

        return nRc;
    }

    /**
     * 결과 행의 필드 값들을 ApprFldrInfo2로 만들어 낸다.
     */
    protected int makeRecordToApprFldrInfo2(ResultSet rs, ApprFldrInfo2 fldrInfo) throws SQLException {
        int nRc = 0;

        if (null == rs || null == fldrInfo) {
            if (logger.isDebugEnabled()) {
                logger.debug("[AnsiApprFldrFindDAO] makeRecordToApprFldrInfo2 : At least One of Arguments for this method is NOT instantiated");
            }
            return 3000;
        }

        // Same positional scheme as makeRecordToApprFldrInfo for the first 35 columns, ending at
        // TRANSFERDELAYDATE; positions 36 to 42 then follow the extra columns of
        // FIELDS_APPRFOLDER2.
        int idx = 1;
        fldrInfo.hsFldrID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsFldrID);

        fldrInfo.cFilingFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.cBizTransType = DAOUtil.getByte(rs, idx++);
        fldrInfo.szBizUnitCD = DAOUtil.getString(rs, idx++);
        fldrInfo.hsProcDeptID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsProcDeptID);
        fldrInfo.szProcDeptName = DAOUtil.getString(rs, idx++);
        fldrInfo.szProdYear = DAOUtil.getString(rs, idx++);
        fldrInfo.szBizUnitYearSeq = DAOUtil.getString(rs, idx++);
        fldrInfo.szVolumeSeq = DAOUtil.getString(rs, idx++);
        fldrInfo.szEndYear = DAOUtil.getString(rs, idx++);
        fldrInfo.cRecordingType = DAOUtil.getByte(rs, idx++);
        fldrInfo.szKeepingPeriod = DAOUtil.getString(rs, idx++);
        fldrInfo.cKeepingMethod = DAOUtil.getByte(rs, idx++);
        fldrInfo.cKeepingPlace = DAOUtil.getByte(rs, idx++);
        fldrInfo.cProvisionFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.tProvisionEndDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tProvisionEndDate);
        fldrInfo.szProvisionCause = DAOUtil.getString(rs, idx++);
        fldrInfo.cPublicFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.szTransferYear = DAOUtil.getString(rs, idx++);
        fldrInfo.szTransferDelayCause = DAOUtil.getString(rs, idx++);
        fldrInfo.tDocProcDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tDocProcDate);
        fldrInfo.hsDocProcUserID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsDocProcUserID);
        fldrInfo.szDocProcUserName = DAOUtil.getString(rs, idx++);
        fldrInfo.cProcStatus = DAOUtil.getByte(rs, idx++);
        fldrInfo.hsFldrManagerID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsFldrManagerID);
        fldrInfo.szFldrManagerName = DAOUtil.getString(rs, idx++);
        fldrInfo.cFldrStatus = DAOUtil.getByte(rs, idx++);
        fldrInfo.cSecretFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.szSpecialList1 = DAOUtil.getString(rs, idx++);
        fldrInfo.szSpecialList2 = DAOUtil.getString(rs, idx++);
        fldrInfo.szSpecialList3 = DAOUtil.getString(rs, idx++);
        fldrInfo.cModifyFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.cVolumeFlag = DAOUtil.getByte(rs, idx++);
        fldrInfo.hsOriginFldrID = DAOUtil.getHS_ID(rs, idx++, fldrInfo.hsOriginFldrID);
        fldrInfo.tTransferDelayDate = DAOUtil.getHDDate(rs, idx++, fldrInfo.tTransferDelayDate);

        // The seven extra columns, CHRG_NM through BIND_DESC, are read as one string, four bytes
        // and two strings, in the order FIELDS_APPRFOLDER2 lists them.
        fldrInfo.szChrgNm = DAOUtil.getString(rs, idx++);
        fldrInfo.fBizCl = DAOUtil.getByte(rs, idx++);
        fldrInfo.fOpenFl = DAOUtil.getByte(rs, idx++);
        fldrInfo.fWarMngCl = DAOUtil.getByte(rs, idx++);
        fldrInfo.fPrsrvFl = DAOUtil.getByte(rs, idx++);
        fldrInfo.szRltnLaw = DAOUtil.getString(rs, idx++);
        fldrInfo.szBindDesc = DAOUtil.getString(rs, idx++);

        return nRc;
    }

    /**
     * Reads the highest BIZUNITYEARSEQ for the record's key when its own BIZUNITYEARSEQ is blank,
     * or the highest VOLUMESEQ within that year sequence when it is set. The query comes from
     * getQueryForYearVolSeq and the values from getParamListForSeq, and the two must agree on the
     * number of placeholders. The maximum is parsed to an int and stored in seqHolder.
     */
    public int getCurrentMaxYearSeqWithVolumeSeq(TManagerIF tm, ApprFldrInfo apprFldrInfo, IntHolder seqHolder) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            ArrayList paramList = new ArrayList();

            pstmt = tm.getPreparedStatement(getQueryForYearVolSeq(apprFldrInfo));
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getCurrentMaxYearSeqWithVolumeSeq()] tm.prepareStatement() Fail ");
                return 3000;
            }

            getParamListForSeq(paramList, apprFldrInfo);
            DAOUtil.set(pstmt, paramList);

            rs = pstmt.executeQuery();

            // Starts from "0", so an empty result or a blank maximum stores 0; a maximum of
            // "000012" parses to 12.
            String szSeq = "0";
            if (rs.next()) {
                szSeq = DAOUtil.getString(rs, 1);
                if (DAOUtil.isNull(szSeq.trim())) {
                    szSeq = "0";
                }
            }

            seqHolder.setValue(Integer.parseInt(szSeq));
        } catch (SQLException sqle) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Same flow for ApprFldrInfo2, except that its query and parameter helpers ignore
     * szBizUnitYearSeqType, so BIZUNITCD is always part of the match.
     */
    public int getCurrentMaxYearSeqWithVolumeSeq(TManagerIF tm, ApprFldrInfo2 apprFldrInfo, IntHolder seqHolder) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            ArrayList paramList = new ArrayList();

            pstmt = tm.getPreparedStatement(getQueryForYearVolSeq(apprFldrInfo));
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getCurrentMaxYearSeqWithVolumeSeq()] tm.prepareStatement() Fail ");
                return 3000;
            }

            getParamListForSeq(paramList, apprFldrInfo);
            DAOUtil.set(pstmt, paramList);

            rs = pstmt.executeQuery();

            String szSeq = "0";
            if (rs.next()) {
                szSeq = DAOUtil.getString(rs, 1);
                if (DAOUtil.isNull(szSeq.trim())) {
                    szSeq = "0";
                }
            }

            seqHolder.setValue(Integer.parseInt(szSeq));
        } catch (SQLException sqle) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }


    /**
     * Collects every APPLID 7010 row for the record's PROCDEPTID, BIZUNITCD and PRODYEAR whose
     * BIZUNITYEARSEQ equals the largest one for that same key, sorted by VOLUMESEQ. For example,
     * with year sequences 000001 and 000002 present, only the 000002 rows are appended to aAfi as
     * new ApprFldrInfo objects.
     */
    public int getFldrInfoListHavingMaxYearSeq(TManagerIF tm, ApprFldrInfo afi, List aAfi) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select \t").append(FIELDS_APPRFOLDER)
                .append("   from \tFOLDER\tf, APPRFOLDER ap ")
                .append("  where \tf.FLDRID\t\t= ap.FLDRID\t")
                .append("    and\tf.APPLID\t\t= ? ")
                .append("    and \tap.PROCDEPTID\t= ? ")
                .append("    and\tap.BIZUNITCD\t= ?\t")
                .append("    and \tap.PRODYEAR\t\t= ? ")
                .append("    and \tap.BIZUNITYEARSEQ = ( ")
                .append(" select  MAX(ap0.BIZUNITYEARSEQ) ")
                .append("   from  FOLDER\tf0,\tAPPRFOLDER ap0 ")
                .append("  where  f0.FLDRID = ap0.FLDRID ")
                .append("    and  f0.APPLID \t\t= ? ")
                .append("    and  ap0.PROCDEPTID\t= ? ")
                .append("    and  ap0.BIZUNITCD\t\t= ? ")
                .append("    and  ap0.PRODYEAR\t\t= ?) ")
                .append("\torder by ap.VOLUMESEQ ");

        try {
            pstmt = tm.getPreparedStatement(sbSql.toString());
            if (pstmt == null) {
                logger.error("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]");
                return 3000;
            }

            // Eight placeholders: the outer query and the MAX subquery each take APPLID,
            // PROCDEPTID, BIZUNITCD and PRODYEAR, bound twice in the same order with the
            // department ID as its string form.
            int idxPstmt = 1;
            DAOUtil.set(pstmt, idxPstmt++, 7010);
            DAOUtil.set(pstmt, idxPstmt++, afi.hsProcDeptID.toString());
            DAOUtil.set(pstmt, idxPstmt++, afi.szBizUnitCD);
            DAOUtil.set(pstmt, idxPstmt++, afi.szProdYear);

            DAOUtil.set(pstmt, idxPstmt++, 7010);
            DAOUtil.set(pstmt, idxPstmt++, afi.hsProcDeptID.toString());
            DAOUtil.set(pstmt, idxPstmt++, afi.szBizUnitCD);
            DAOUtil.set(pstmt, idxPstmt++, afi.szProdYear);

            rs = pstmt.executeQuery();

            ApprFldrInfo afiInList = null;
            // The mapper's return code is not kept, so rc stays 0 whenever the query itself
            // succeeds; an empty result leaves aAfi unchanged.
            while (rs.next()) {
                afiInList = new ApprFldrInfo();
                makeRecordToApprFldrInfo(rs, afiInList);
                aAfi.add(afiInList);
            }
        } catch (SQLException sqle) {
            logger.warn("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * ApprFldrInfo2 form of the method above, with identical conditions and bindings but the wider
     * column list and makeRecordToApprFldrInfo2.
     */
    public int getFldrInfoListHavingMaxYearSeq(TManagerIF tm, ApprFldrInfo2 afi, List aAfi) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select \t").append(FIELDS_APPRFOLDER2)
                .append("   from \tFOLDER\tf, APPRFOLDER ap ")
                .append("  where \tf.FLDRID\t\t= ap.FLDRID\t")
                .append("    and\tf.APPLID\t\t= ? ")
                .append("    and \tap.PROCDEPTID\t= ? ")
                .append("    and\tap.BIZUNITCD\t= ?\t")
                .append("    and \tap.PRODYEAR\t\t= ? ")
                .append("    and \tap.BIZUNITYEARSEQ = ( ")
                .append(" select  MAX(ap0.BIZUNITYEARSEQ) ")
                .append("   from  FOLDER\tf0,\tAPPRFOLDER ap0 ")
                .append("  where  f0.FLDRID = ap0.FLDRID ")
                .append("    and  f0.APPLID \t\t= ? ")
                .append("    and  ap0.PROCDEPTID\t= ? ")
                .append("    and  ap0.BIZUNITCD\t\t= ? ")
                .append("    and  ap0.PRODYEAR\t\t= ?) ")
                .append("\torder by ap.VOLUMESEQ ");

        try {
            pstmt = tm.getPreparedStatement(sbSql.toString());
            if (pstmt == null) {
                logger.error("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]");
                return 3000;
            }

            int idxPstmt = 1;
            DAOUtil.set(pstmt, idxPstmt++, 7010);
            DAOUtil.set(pstmt, idxPstmt++, afi.hsProcDeptID.toString());
            DAOUtil.set(pstmt, idxPstmt++, afi.szBizUnitCD);
            DAOUtil.set(pstmt, idxPstmt++, afi.szProdYear);

            DAOUtil.set(pstmt, idxPstmt++, 7010);
            DAOUtil.set(pstmt, idxPstmt++, afi.hsProcDeptID.toString());
            DAOUtil.set(pstmt, idxPstmt++, afi.szBizUnitCD);
            DAOUtil.set(pstmt, idxPstmt++, afi.szProdYear);

            rs = pstmt.executeQuery();

            ApprFldrInfo2 afiInList = null;
            while (rs.next()) {
                afiInList = new ApprFldrInfo2();
                makeRecordToApprFldrInfo2(rs, afiInList);
                aAfi.add(afiInList);
            }
        } catch (SQLException sqle) {
            logger.warn("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("[ApprFldrFindDAO.getFldrInfoListHavingMaxYearSeq()]", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Chooses the query for getCurrentMaxYearSeqWithVolumeSeq. A blank szBizUnitYearSeq selects a
     * year-sequence query: the three-placeholder variant when szBizUnitYearSeqType is y or Y, the
     * four-placeholder one otherwise. A set value selects SQL_APPRFOLDER_GET_VOL_SEQ with five
     * placeholders.
     */
    protected String getQueryForYearVolSeq(ApprFldrInfo apprFldrInfo)	{
        String szApprFolderYearSeqQuery = null;

        if (szBizUnitYearSeqType != null && (szBizUnitYearSeqType.equals("y") || szBizUnitYearSeqType.equals("Y"))) {
            szApprFolderYearSeqQuery = SQL_APPRFOLDER_GET_YEAR_FOR_SUPREMECOURT_SEQ;
        } else {
            szApprFolderYearSeqQuery = SQL_APPRFOLDER_GET_YEAR_SEQ;
        }

        return (DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) ?
                szApprFolderYearSeqQuery :
                SQL_APPRFOLDER_GET_VOL_SEQ;
    }

    /**
     * ApprFldrInfo2 variant that never consults szBizUnitYearSeqType, so a blank year sequence
     * always gives the four-placeholder SQL_APPRFOLDER_GET_YEAR_SEQ.
     */
    protected String getQueryForYearVolSeq(ApprFldrInfo2 apprFldrInfo) {
        return (DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) ?
                SQL_APPRFOLDER_GET_YEAR_SEQ :
                SQL_APPRFOLDER_GET_VOL_SEQ;
    }

    /**
     * Builds values in placeholder order: 7010, PROCDEPTID, BIZUNITCD when included, PRODYEAR, and
     * BIZUNITYEARSEQ when set. With a blank year sequence and type Y the list is 7010, department
     * and year, three values for the three-placeholder query. With type N or null BIZUNITCD is
     * added, giving four; with year sequence 000003 all five are present.
     */
    protected void getParamListForSeq(List paramList, ApprFldrInfo apprFldrInfo) {
        paramList.add(new Integer(7010));
        paramList.add(apprFldrInfo.hsProcDeptID);
        if (!DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)
                || szBizUnitYearSeqType == null
                || szBizUnitYearSeqType.equals("n")
                || szBizUnitYearSeqType.equals("N")) {

            paramList.add(apprFldrInfo.szBizUnitCD);
        }
        paramList.add(apprFldrInfo.szProdYear);
        if (!DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) {
            paramList.add(apprFldrInfo.szBizUnitYearSeq);
        }
    }

    /**
     * Always adds BIZUNITCD, matching the ApprFldrInfo2 query choice: four values for a blank year
     * sequence, five otherwise.
     */
    protected void getParamListForSeq(List paramList, ApprFldrInfo2 apprFldrInfo) {
        paramList.add(new Integer(7010));
        paramList.add(apprFldrInfo.hsProcDeptID);
        paramList.add(apprFldrInfo.szBizUnitCD);
        paramList.add(apprFldrInfo.szProdYear);
        if (!DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) {
            paramList.add(apprFldrInfo.szBizUnitYearSeq);
        }
    }


    /**
     * 년도 업무단위에 있는 기록물폴더의 상태정보가 다 닫힌(기안완료) 상태인지 아닌지를 조사한다.
     *
     */
    public int getNumOfSameProcStatusApprFldrs(TManagerIF tm,
            HS_ID hsSubRootFldrID,
            List liProcStatus,
            IntHolder nCnt,
            String szYear) {

        int rc = 0;
        // The size is taken before the try, and the same number drives both the IN clause and the
        // binding loop, so the list must not change in between.
        int iProcStatusSize = liProcStatus.size();

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List param = new ArrayList();
        StringBuffer sbSql = new StringBuffer();
        // Counts APPLID 7010 folders listed under the sub-root in FLDROFFSPRS for the fixed USERID
        // whose ENDYEAR matches and whose PROCSTATUS is one of the given values. The fixed parts
        // are concatenated into the text; only the year, the statuses and the sub-root are bound.
        sbSql.append(" select count(ap.FLDRID) ")
                .append(" from FOLDER f, APPRFOLDER ap ")
                .append(" where f.FLDRID = ap.FLDRID ")
                .append("\tand f.APPLID = ").append(7010).append(" ")
                .append("   and ap.ENDYEAR = ?")
                .append("\tand ap.PROCSTATUS IN (")
                .append(DAOUtil.getInParamSQLString(iProcStatusSize)).append(") ")
                .append("\tand f.FLDRID in (")
                .append("\t\t\tselect FLDRID from FLDROFFSPRS ")
                .append("\t\t\t\twhere PARFLDRID = ? and USERID ='").append("00000000000000000000").append("')");
        try {
            pstmt = tm.getPreparedStatement(sbSql.toString());

            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getNumOfSameProcStatusApprFldrs()] tm.prepareStatement() Fail ");
                return 3000;
            }
            // Bound in text order: year, then each status, then the sub-root, so two statuses give
            // four bound values in all. Each status element must be a Byte, or the cast throws
            // ClassCastException.
            param.add(szYear);
            for (int i = 0; i < iProcStatusSize; i++) {
                param.add((Byte) liProcStatus.get(i));
            }
            param.add(hsSubRootFldrID);
            DAOUtil.set(pstmt, param);
            rs = pstmt.executeQuery();
            // A COUNT query always returns one row, so the branch that stores 1 is only a
            // fallback.
            if (rs.next()) {
                nCnt.setValue(DAOUtil.getInt(rs, 1));
            } else {
                nCnt.setValue(1);
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getCountOfSameProcStatus()] DB ERROR (rc : " + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * 분류할당 대상인 미처리 기록물폴더 정보 리스트를 얻는다.
     *
     */
    public int getApprFldrInfoListForAssignBizUnit(TManagerIF tm,
            HS_ID hsSubRootFldrID, List lstApprFldrInfo) {

        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // isArmy decides both the query and, below, the object type appended to the list; the
            // two must stay in step because the column lists differ.
            if (isArmy) {
                pstmt = tm.getPreparedStatement(SQL_IDLIST_FOR_UPDATE_WHEN_ASSIGN_BIZUNIT2);
            } else {
                pstmt = tm.getPreparedStatement(SQL_IDLIST_FOR_UPDATE_WHEN_ASSIGN_BIZUNIT);
            }

            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getApprFldrInfoListForAssignBizUnit()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // Binds the sub-root, then the fixed USERID string, then the byte values 49 and 48,
            // the character codes of '1' and '0', for BIZTRANSTYPE and PROCSTATUS.
            DAOUtil.set(pstmt, 1, hsSubRootFldrID);
            DAOUtil.set(pstmt, 2, "00000000000000000000");
            DAOUtil.set(pstmt, 3, (byte) 49);
            DAOUtil.set(pstmt, 4, (byte) 48);

            rs = pstmt.executeQuery();

            ApprFldrInfo fldrInfo = null;
            ApprFldrInfo2 fldrInfo2 = null;
            // Rows are appended in the query's sort order (BIZUNITCD, PROCDEPTID, PRODYEAR,
            // BIZUNITYEARSEQ, VOLUMESEQ). rc ends as the last mapper's result, or 0 when there are
            // no rows.
            while (rs.next()) {
                if (isArmy) {
                    fldrInfo2 = new ApprFldrInfo2();
                    rc = makeRecordToApprFldrInfo2(rs, fldrInfo2);
                    lstApprFldrInfo.add(fldrInfo2);
                } else {
                    fldrInfo = new ApprFldrInfo();
                    rc = makeRecordToApprFldrInfo(rs, fldrInfo);
                    lstApprFldrInfo.add(fldrInfo);
                }
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getCountOfSameProcStatus()] DB ERROR (rc : " + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Fills apprFldrInfo from the APPLID 7020 folder recorded as a parent of hsFldrID. When no
     * such parent exists nothing is written and the code is still 0, so a miss shows only in the
     * unfilled object.
     */
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsFldrID, ApprFldrInfo apprFldrInfo) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_GET_BIZUNITFLDR_AS_ITS_PARENTS);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getBizUnitApprFldr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // USERID comes first in SQL_GET_BIZUNITFLDR_AS_ITS_PARENTS, so the fixed string is
            // bound at position 1 and the folder ID at 2.
            DAOUtil.set(pstmt, 1, "00000000000000000000");
            DAOUtil.set(pstmt, 2, hsFldrID);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                rc = makeRecordToApprFldrInfo(rs, apprFldrInfo);
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Same parent lookup using the wider column list and makeRecordToApprFldrInfo2; a miss
     * likewise leaves the object unfilled with code 0.
     */
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsFldrID, ApprFldrInfo2 apprFldrInfo) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_GET_BIZUNITFLDR_AS_ITS_PARENTS2);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getBizUnitApprFldr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, "00000000000000000000");
            DAOUtil.set(pstmt, 2, hsFldrID);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                rc = makeRecordToApprFldrInfo2(rs, apprFldrInfo);
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Looks up the APPLID 7020 folder by PROCDEPTID and BIZUNITCD and maps the first matching row.
     * Unlike the parent-based overloads, a miss returns 7225.
     */
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsProcDeptID, String szBizUnitCD, ApprFldrInfo apprFldrInfo) {

        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        sbSql.append("\tselect\t").append(FIELDS_APPRFOLDER)
                .append("\t  from \tFOLDER f, APPRFOLDER ap\t")
                .append("   where  f.APPLID = ").append(7020)
                .append("\t   and  f.FLDRID = ap.FLDRID ")
                .append("\t   and \tap.PROCDEPTID\t= ?  ")
                .append("\t   and \tap.BIZUNITCD\t= ?  ");

        try {
            pstmt = tm.getPreparedStatement(sbSql.toString());
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getBizUnitApprFldr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, hsProcDeptID.toString());
            DAOUtil.set(pstmt, 2, szBizUnitCD);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                rc = makeRecordToApprFldrInfo(rs, apprFldrInfo);
            } else {
                // Returning inside the try still runs the finally block, so the statement and
                // result set are closed on the 7225 path too.
                return 7225;
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * ApprFldrInfo2 form of the lookup above, with the same 7225 result when no row matches.
     */
    public int getBizUnitApprFldr(TManagerIF tm, HS_ID hsProcDeptID, String szBizUnitCD, ApprFldrInfo2 apprFldrInfo) {

        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        sbSql.append("\tselect\t").append(FIELDS_APPRFOLDER2)
                .append("\t  from \tFOLDER f, APPRFOLDER ap\t")
                .append("   where  f.APPLID = ").append(7020)
                .append("\t   and  f.FLDRID = ap.FLDRID ")
                .append("\t   and \tap.PROCDEPTID\t= ?  ")
                .append("\t   and \tap.BIZUNITCD\t= ?  ");

        try {
            pstmt = tm.getPreparedStatement(sbSql.toString());
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getBizUnitApprFldr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, hsProcDeptID.toString());
            DAOUtil.set(pstmt, 2, szBizUnitCD);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                rc = makeRecordToApprFldrInfo2(rs, apprFldrInfo);
            } else {
                return 7225;
            }
        } catch (SQLException sqle) {
            logger.error("Cannot select appr folder list!", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("Error occurred in AnsiApprFldrFindDAO.getApprFolderInfo()", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }


    /**
     * 이관된 캐비닛 폴더인지 확인한다.
     *
     */
    public int checkTransferedCabinet(TManagerIF tm, FldrInfo fldrInfo, BooleanHolder bTransfered) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_CHECK_TRANSFERED_CABINET_FLDR);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.checkTransferedCabinet()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // Binds the folder's own ID, OWNERTYPE and OWNERID in the order of
            // SQL_CHECK_TRANSFERED_CABINET_FLDR.
            DAOUtil.set(pstmt, 1, fldrInfo.hsFldrID);
            DAOUtil.set(pstmt, 2, fldrInfo.cOwnerType);
            DAOUtil.set(pstmt, 3, fldrInfo.hsOwnerID);

            rs = pstmt.executeQuery();
            // The holder becomes true when at least one row exists, and row contents are not read.
            // On a SQLException the holder keeps whatever value the caller left in it.
            bTransfered.setValue(rs.next());
        } catch (SQLException sqle) {
            logger.error("---[AnsiApprFldrFindDAO.checkTransferedCabinet] SQL Exception ----", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("---[AnsiApprFldrFindDAO.checkTransferedCabinet] Normal Exception ----", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * 해당 apprFldr가 volRootFldr인지를 확인한다.
     *
     */
    public int checkVolRootApprFldr(TManagerIF tm, HS_ID hsFldrID, BooleanHolder bVolRoot) {
        int rc = 0;

        // Cleared before anything can fail, so every non-zero return leaves it false.
        bVolRoot.setValue(false);

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_CHECK_VOLUME_ROOT_APPRFOLDER);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.checkVolRootApprFldr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, hsFldrID);
            rs = pstmt.executeQuery();
            // The EXISTS query returns one row or none, so a single next() decides the answer.
            if (rs.next()) {
                bVolRoot.setValue(true);
            }
        } catch (SQLException sqle) {
            logger.error("---[AnsiApprFldrFindDAO.checkVolRootApprFldr] SQL Exception ----", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.warn("---[AnsiApprFldrFindDAO.checkVolRootApprFldr] Normal Exception ----", e);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Reads the record for hsVolRootID, requires its VOLUMESEQ to be 000, then appends the records
     * listed under it that share its PROCDEPTID, BIZUNITCD, PRODYEAR and BIZUNITYEARSEQ. These are
     * filtered to the caller's APPLID. The root itself is left out by the query's VOLUMESEQ <>
     * '000' condition. Entries are ApprFldrInfo2 when isArmy is set and ApprFldrInfo otherwise.
     */
    public int getVolApprFldrOffsprs(TManagerIF tm, HS_ID hsVolRootID, int iApplid, List lstApprFldrOffsprs) {
        int rc = 0;
        ApprFldrInfo volRootInfo = new ApprFldrInfo();

        // getAppFldrInfo maps according to isArmy, so in that mode the root must be read into an
        // ApprFldrInfo2. The five fields needed later are then copied into volRootInfo, so the
        // rest of the method reads one object.
        if (isArmy) {
            ApprFldrInfo2 volRootInfo2 = new ApprFldrInfo2();
            rc = getAppFldrInfo(tm, hsVolRootID, volRootInfo2);
            volRootInfo.szVolumeSeq = volRootInfo2.szVolumeSeq;
            volRootInfo.hsProcDeptID = volRootInfo2.hsProcDeptID;
            volRootInfo.szBizUnitCD = volRootInfo2.szBizUnitCD;
            volRootInfo.szProdYear = volRootInfo2.szProdYear;
            volRootInfo.szBizUnitYearSeq = volRootInfo2.szBizUnitYearSeq;
        } else {
            rc = getAppFldrInfo(tm, hsVolRootID, volRootInfo);
        }
        // Failures from the root lookup, such as 3202 for a missing row, are returned unchanged
        // before any other statement is prepared.
        if (rc != 0) {
            logger.error("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()] Fail to get VolRootApprFldr");
            return rc;
        }

        // Volume SEQ가 000이 아닌 경우 RootApprFldr가 아님.
        if (0 != Integer.parseInt(volRootInfo.szVolumeSeq)) {
            logger.error("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()]  Requested Fldr is not vol-root fldr");
            return rc;
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            if (isArmy) {
                pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_SELECT_SAMEATTR_APPRFOLDER2);
            } else {
                pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_SELECT_SAMEATTR_APPRFOLDER);
            }

            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // Six placeholders in the order of the SAMEATTR queries: the root ID as the
            // FLDROFFSPRS parent, the caller's APPLID, then the four key values taken from the
            // root.
            DAOUtil.set(pstmt, 1, hsVolRootID);
            DAOUtil.set(pstmt, 2, iApplid);
            DAOUtil.set(pstmt, 3, volRootInfo.hsProcDeptID);
            DAOUtil.set(pstmt, 4, volRootInfo.szBizUnitCD);
            DAOUtil.set(pstmt, 5, volRootInfo.szProdYear);
            DAOUtil.set(pstmt, 6, volRootInfo.szBizUnitYearSeq);

            rs = pstmt.executeQuery();

            ApprFldrInfo fldrInfo = null;
            ApprFldrInfo2 fldrInfo2 = null;

            while (rs.next()) {
                if (isArmy) {
                    fldrInfo2 = new ApprFldrInfo2();
                    rc = makeRecordToApprFldrInfo2(rs, fldrInfo2);
                    lstApprFldrOffsprs.add(fldrInfo2);
                } else {
                    fldrInfo = new ApprFldrInfo();
                    rc = makeRecordToApprFldrInfo(rs, fldrInfo);
                    lstApprFldrOffsprs.add(fldrInfo);
                }
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()] DB ERROR (rc : " + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * 기능 : 해당 apprFldr와 같은 부서Id, 업무단위, 생산년도, 업무단위년도일련번호로 존재하는
     *		      기록물폴더리스트 얻기
     */
    public int getApprFldrIDListWithIdenticalAttr(TManagerIF tm, ApprFldrInfo apprFldrInfo, List lstApprFldrID) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Uses the ID-only query whose APPLID is fixed at 7010, with the record's own FLDRID
            // bound as the FLDROFFSPRS parent.
            pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_GET_IDLIST_SAMEATTR_APPRFOLDER);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getApprFldrIDListWithIdenticalAttr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            // Five values in query order. Appended IDs follow the query's VOLUMESEQ sort and
            // include a VOLUMESEQ 000 row if one is listed under the folder.
            DAOUtil.set(pstmt, 1, apprFldrInfo.hsFldrID);
            DAOUtil.set(pstmt, 2, apprFldrInfo.hsProcDeptID);
            DAOUtil.set(pstmt, 3, apprFldrInfo.szBizUnitCD);
            DAOUtil.set(pstmt, 4, apprFldrInfo.szProdYear);
            DAOUtil.set(pstmt, 5, apprFldrInfo.szBizUnitYearSeq);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                lstApprFldrID.add(DAOUtil.getHS_ID(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()] DB ERROR (rc : " + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * ApprFldrInfo2 form; the query returns IDs only, so the same SQL and bindings serve both
     * types.
     */
    public int getApprFldrIDListWithIdenticalAttr(TManagerIF tm, ApprFldrInfo2 apprFldrInfo, List lstApprFldrID) {

        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_GET_IDLIST_SAMEATTR_APPRFOLDER);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getApprFldrIDListWithIdenticalAttr()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, apprFldrInfo.hsFldrID);
            DAOUtil.set(pstmt, 2, apprFldrInfo.hsProcDeptID);
            DAOUtil.set(pstmt, 3, apprFldrInfo.szBizUnitCD);
            DAOUtil.set(pstmt, 4, apprFldrInfo.szProdYear);
            DAOUtil.set(pstmt, 5, apprFldrInfo.szBizUnitYearSeq);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                lstApprFldrID.add(DAOUtil.getHS_ID(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getVolApprFldrOffsprs()] DB ERROR (rc : " + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Appends the FLDRID of every row in the department with PROCSTATUS '6' and PROGRESSFLAG '2'.
     * The start and end debug lines bracket the call, and the end line reports the returned code.
     */
    public int getApprFldrIDListWithLinkageTransfer(TManagerIF tm, HS_ID hsProcDeptID, List lstApprFldrID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr]-[getApprFldrIDListWithLinkageTransfer]-[START]");
        }

        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_APPRFOLDER_GET_IDLIST_LINKAGE_TRANSFER);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getApprFldrIDListWithLinkageTransfer()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, hsProcDeptID);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                lstApprFldrID.add(DAOUtil.getHS_ID(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.warn("[AnsiApprFldrFindDAO.getApprFldrIDListWithLinkageTransfer()] DB ERROR (rc : "
                    + sqle.getErrorCode() + " )", sqle);
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr]-[getApprFldrIDListWithLinkageTransfer]-[End] (" + rc + ")");
        }

        return rc;
    }

    /**
     * Sets bExist when an APPLID 7020 folder of the folder's owner already uses apprFldrInfo's
     * BIZUNITCD. bExist is cleared first, so a failed prepare or query leaves it false.
     */
    public int checkExistIdenticalBUCabinet(TManagerIF tm, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo, BooleanHolder bExist) {

        int rc = 0;
        bExist.setValue(false);

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_CHECK_EXISTENCE_IDENTICAL_BUCABINET);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.checkExistIdenticalBUCabinet()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, fldrInfo.cOwnerType);
            DAOUtil.set(pstmt, 2, fldrInfo.hsOwnerID);
            DAOUtil.set(pstmt, 3, apprFldrInfo.szBizUnitCD);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                bExist.setValue(true);
            }

        } catch (SQLException sqle) {
            logger.error("[AnsiApprFldrFindDAO.checkExistIdenticalBUCabinet()] SQLException(" + sqle.getErrorCode()
                    + "," + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * ApprFldrInfo2 form; only BIZUNITCD is read from it, so the behaviour matches the overload
     * above.
     */
    public int checkExistIdenticalBUCabinet(TManagerIF tm, FldrInfo fldrInfo, ApprFldrInfo2 apprFldrInfo, BooleanHolder bExist) {

        int rc = 0;
        bExist.setValue(false);

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_CHECK_EXISTENCE_IDENTICAL_BUCABINET);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.checkExistIdenticalBUCabinet()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, fldrInfo.cOwnerType);
            DAOUtil.set(pstmt, 2, fldrInfo.hsOwnerID);
            DAOUtil.set(pstmt, 3, apprFldrInfo.szBizUnitCD);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                bExist.setValue(true);
            }

        } catch (SQLException sqle) {
            logger.error("[AnsiApprFldrFindDAO.checkExistIdenticalBUCabinet()] SQLException(" + sqle.getErrorCode()
                    + "," + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * 해당 업무단위의 미파일링 상태의 기록물폴더 리스트를 얻는다.
     *
     */
    public int getUnclosedApprFldrs(TManagerIF tm, HS_ID hsDeptID, String szYear, List lstAfi) {

        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // APPLID 7010 and PROCSTATUS '0' are fixed in the text; OWNERID and ENDYEAR are the two
        // placeholders, bound from hsDeptID and szYear.
        String szSql = " select f.FLDRID, f.FLDRNAME, af.FLDRMANAGERNAME    from FOLDER f, APPRFOLDER af   where f.FLDRID = af.FLDRID            and f.APPLID = 7010        and f.OWNERID = ?         and af.ENDYEAR = ?         and af.PROCSTATUS = '0'";

        // The statement is requested outside the try, so the null check returns 3000 directly and
        // no close is attempted.
        pstmt = tm.getPreparedStatement(szSql);
        if (pstmt == null) {
            logger.error("[AnsiApprFldrFindDAO.getUnclosedApprFldrs()] tm.prepareStatement() Fail ");
            return 3000;
        }

        try {
            DAOUtil.set(pstmt, 1, hsDeptID);
            DAOUtil.set(pstmt, 2, szYear);

            rs = pstmt.executeQuery();

            IntHolder idx = null;
            FldrHolder fh = null;
            ApprFldrInfo afi = null;
            ApprFldrInfo2 afi2 = null;
            // Each row gets a fresh FldrHolder and a column counter starting at 0, read in the
            // order FLDRID, FLDRNAME, FLDRMANAGERNAME. Only these three values are filled, and the
            // ApprFldrInfo or ApprFldrInfo2 attached to the holder carries nothing but the manager
            // name.
            while (rs.next()) {
                idx = new IntHolder(0);
                fh = new FldrHolder();

                if (isArmy) {
                    afi2 = new ApprFldrInfo2();
                    fh.fldrInfo.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fh.fldrInfo.hsFldrID);
                    fh.fldrInfo.szFldrName = DAOUtil.getString(rs, idx.inc());
                    afi2.szFldrManagerName = DAOUtil.getString(rs, idx.inc());
                    fh.appFldrInfo = afi2;
                } else {
                    afi = new ApprFldrInfo();
                    fh.fldrInfo.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fh.fldrInfo.hsFldrID);
                    fh.fldrInfo.szFldrName = DAOUtil.getString(rs, idx.inc());
                    afi.szFldrManagerName = DAOUtil.getString(rs, idx.inc());
                    fh.appFldrInfo = afi;
                }

                lstAfi.add(fh);
            }

        } catch (SQLException sqle) {
            logger.error("[AnsiApprFldrFindDAO.getUnclosedApprFldrs()] SQLException(" + sqle.getErrorCode() + ","
                    + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * Hands the multi-ID query that getApprFldrInfoList uses, together with the ID list, to
     * CachedRowSetUtil.makeCachedRowSetFiles under szBaseDir. The table name is set to APPRFOLDER
     * and the key column setting to "1", the position of FLDRID in the selected columns.
     */
    public int exportResultSet(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) {
        int rc = 0;
        String szSql = "";

        if (isArmy) {
            szSql = MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC2, DAOUtil.getInParamSQLString(lstFldrID.size()))
                    .toString();
        } else {
            szSql = MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC, DAOUtil.getInParamSQLString(lstFldrID.size()))
                    .toString();
        }

        hfi.setTableName("APPRFOLDER");
        hfi.setKeyCols("1");
        hfi.setCommitMode(1);
        rc = CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstFldrID, szBaseDir, hfi);

        return rc;
    }

    /**
     * Here szListSql replaces {0} as raw SQL text, such as a sub-select yielding FLDRIDs, instead
     * of a placeholder list. The ID list handed on is a new empty one, so the fragment must carry
     * every value itself.
     */
    public int exportResultSet(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
        int rc = 0;
        String szSql = "";
        ArrayList lstFldrID = new ArrayList();

        if (isArmy) {
            szSql = MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC2, szListSql).toString();
        } else {
            szSql = MessageFormat.format(SQL_APPRFOLDER_SELECT_MULTI_REC, szListSql).toString();
        }

        hfi.setTableName("APPRFOLDER");
        hfi.setKeyCols("1");
        hfi.setCommitMode(1);
        rc = CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstFldrID, szBaseDir, hfi);

        return rc;
    }



    /**
     * 해당한 캐비닛폴더폴더 하위의 업무단위 기록물폴더에서 이관가능한 있는 MultiVolume 폴더들 및 단일분류기록물폴더들을 리턴한다.
     *
     */
    public int getLowerCabinFolder(TManagerIF tm, HS_ID hsFldrID, List aFldrID) {
        int rc = 0;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_GET_LOWER_CABINET_FOLDER);
            if (pstmt == null) {
                logger.error("[AnsiApprFldrFindDAO.getLowerCabinFolder()] tm.prepareStatement() Fail ");
                return 3000;
            }

            DAOUtil.set(pstmt, 1, hsFldrID);
            rs = pstmt.executeQuery();

            // Keeps a row when VOLUMEFLAG is '0', or when it is '1' and VOLUMESEQ is above 0. For
            // example, flag '1' with 000 is dropped, '1' with 002 is kept, and '0' with 001 is
            // kept. A VOLUMESEQ that is not an integer raises NumberFormatException, which the
            // generic catch turns into 3000 after earlier IDs were already appended.
            while (rs.next()) {
                int nVolumeSeq = Integer.parseInt(DAOUtil.getString(rs, 2));
                byte cVolumeFlag = DAOUtil.getByte(rs, 3);

                if (cVolumeFlag == '0' ||
                        (cVolumeFlag == '1' &&
                        nVolumeSeq > 0)) {
                    aFldrID.add(DAOUtil.getHS_ID(rs, 1));
                }
            }

        } catch (SQLException sqle) {
            logger.error("[AnsiApprFldrFindDAO.getLowerCabinFolder()] SQLException(" + sqle.getErrorCode() + ","
                    + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception e) {
            logger.error("[AnsiApprFldrFindDAO.getLowerCabinFolder()] Exception(" + e.getMessage() + ")");
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * 병과 그리고 업무단위코드로 부터 소속 BUCabinetfldr아이디를 얻는다.
     *
     */
    public int getBUCabinetFldrID(TManagerIF tm, HS_ID hsProcDeptID, String szBizUnitCode, HS_ID hsFldrID) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // The statement is requested before the try, so a failed prepare returns 3000 without
        // closing anything.
        if ((stmt = tm.getPreparedStatement(SQL_GET_BUCABINET_FLDRID)) == null) {
            logger.error("[APPRFLDR] (getBUCabinetFldrID) tm.getPreparedStatement() Fail ");
            return 3000;
        }

        try {
            DAOUtil.set(stmt, 1, hsProcDeptID);
            DAOUtil.set(stmt, 2, szBizUnitCode);

            rs = stmt.executeQuery();
            // No row returns 7224; otherwise the first row's FLDRID is read through
            // DAOUtil.getHS_ID together with hsFldrID.
            if (rs.next()) {
                hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
            } else {
                return 7224;
            }

            // A second row means the PROCDEPTID and BIZUNITCD pair matches more than one APPLID
            // 7020 folder, and 7102 is returned; the finally block still closes both resources.
            if (rs.next()) {
                logger.error("[APPRFLDR] (getBUCabinetFldrID) multiple rows selected");
                return 7102;
            }
        } catch (SQLException sqle) {
            logger.error("[APPRFLDR] (getBUCabinetFldrID) SQLException(" + sqle.getErrorCode() + ","
                    + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * 파일링 종료 대상 기록물폴더 리스트를 가져온다.
     *
     * lstFldrID : List-of-HS_ID
     */
    public int getFldrIDsToClose(TManagerIF tm, HS_ID hsUserID, HS_ID hsProcDeptID, String szYear, List lstFldrID) {

        int rc = 0;
        // jhoms.cabinet.combifldrclose is read on every call, defaulting to "0".
        String szCombifldrclose = System.getProperty("jhoms.cabinet.combifldrclose", "0");

        PreparedStatement stmt = null;
        ResultSet rs = null;

        // With the setting "1" and an admin user, SQL_GET_FLDRID_TO_ADMIN_CLOSE_FILING is used. It
        // has the same shape as SQL_GET_FLDRID_TO_CLOSE_FILING but no OWNERID condition and no
        // placeholders. Every other case uses the owner-filtered query with two placeholders.
        String szSQL = (((szCombifldrclose.equals("1")) && hsUserID.isAdminID())) ? SQL_GET_FLDRID_TO_ADMIN_CLOSE_FILING
                : SQL_GET_FLDRID_TO_CLOSE_FILING;

        if ((stmt = tm.getPreparedStatement(szSQL)) == null) {
            logger.error("[APPRFLDR] (getFldrIDsToClose) tm.getPreparedStatement() Fail ");
            return 3000;
        }

        try {
            // Binds the department ID to both OWNERID placeholders, one per side of the MINUS,
            // whenever the setting is "0" or the user is not an admin. For "1" with an admin
            // nothing is bound, matching the placeholder-free query.
            if (szCombifldrclose.equals("0") || !hsUserID.isAdminID()) {
                DAOUtil.set(stmt, 1, hsProcDeptID);
                DAOUtil.set(stmt, 2, hsProcDeptID);
            }
            rs = stmt.executeQuery();
            // Every returned FLDRID is appended to lstFldrID as an HS_ID, in the order the
            // database returns them.
            while (rs.next()) {
                lstFldrID.add(DAOUtil.getHS_ID(rs, 1));
            }
        } catch (SQLException sqle) {
            logger.error("[APPRFLDR] (getFldrIDsToClose) SQLException(" + sqle.getErrorCode() + ","
                    + sqle.getMessage() + ")");
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Reads one record only when FOLDER.OWNERID equals hsDeptID, so it also acts as an ownership
     * check: a folder owned elsewhere gives 7225 just like a missing one.
     */
    public int getApprFldrInfo(TManagerIF tm, HS_ID hsDeptID, HS_ID hsFldrID, ApprFldrInfo afi) {
        int rc = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList aParam = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        sbSql.append(" SELECT ").append(FIELDS_APPRFOLDER).append("   FROM FOLDER f, APPRFOLDER ap ")
                .append("\tWHERE f.FLDRID\t= ?\t").append("\t  AND f.FLDRID\t= ap.FLDRID ")
                .append("\t  AND f.OWNERID\t= ?  ");

        // Bound in text order, folder ID then department ID, both as strings.
        aParam.add(hsFldrID.toString());
        aParam.add(hsDeptID.toString());

        pstmt = tm.getPreparedStatement(sbSql.toString());
        if (null == pstmt) {
            logger.error("[APPRFLDR] (getApprFldrInfo) tm.getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            DAOUtil.set(pstmt, aParam);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = makeRecordToApprFldrInfo(rs, afi);
            } else {
                rc = 7225;
            }

        } catch (SQLException sqle) {
            rc = 20000 + sqle.getErrorCode();
            // Errors go through EL.DisplayErrorCode together with the SQL text and the parameter
            // list, so the report shows exactly what was bound.
            EL.DisplayErrorCode(rc, "SQLException sql : " + sbSql.toString() + " param : " + aParam,
                    "[AnsiApprFldrFindDAO] getApprFldrInfo(tm, id, id, info)", sqle);
        } catch (Exception ex) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception" + ex.getMessage(),
                    "[AnsiApprFldrFindDAO] getApprFldrInfo(tm, id, id, info)", ex);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    /**
     * ApprFldrInfo2 form of the owner-checked lookup, using FIELDS_APPRFOLDER2 and the same 7225
     * result when no row belongs to the department.
     */
    public int getApprFldrInfo(TManagerIF tm, HS_ID hsDeptID, HS_ID hsFldrID, ApprFldrInfo2 afi) {
        int rc = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList aParam = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        sbSql.append(" SELECT ").append(FIELDS_APPRFOLDER2).append("   FROM FOLDER f, APPRFOLDER ap ")
                .append("\tWHERE f.FLDRID\t= ?\t").append("\t  AND f.FLDRID\t= ap.FLDRID ")
                .append("\t  AND f.OWNERID\t= ?  ");

        aParam.add(hsFldrID.toString());
        aParam.add(hsDeptID.toString());

        pstmt = tm.getPreparedStatement(sbSql.toString());
        if (null == pstmt) {
            logger.error("[APPRFLDR] (getApprFldrInfo2) tm.getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            DAOUtil.set(pstmt, aParam);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = makeRecordToApprFldrInfo2(rs, afi);
            } else {
                rc = 7225;
            }

        } catch (SQLException sqle) {
            logger.error("[APPRFLDR] (getApprFldrInfo2) SQLException(" + sqle.getErrorCode() + "," + sqle.getMessage()
                    + ")");
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception ex) {
            logger.error("[APPRFLDR] (getApprFldrInfo2) Exception(" + ex.getMessage() + ")", ex);
            rc = 3000;
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

}
