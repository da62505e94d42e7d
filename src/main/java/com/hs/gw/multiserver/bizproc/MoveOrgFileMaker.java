/*
 * Builds the record files needed to move an organization unit, a department or a user given by
 * mInfo.hsID, by running DAO export calls for one table name at a time into mInfo.szBaseDir. Each
 * public entry point chooses the rows in one of two ways: from an ID list that a DAO fills first,
 * or from an SQL subquery string built here from the unit's ID. It then runs the table exports in
 * a fixed order. All exports share mInfo.aRecordFileInfo, where getRSFileInfo reuses the entry
 * already held for a table name instead of adding another. Methods return 0 on success and stop at
 * the first nonzero DAO code, returning it; failures found locally return 3000.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MoveOrgFileMaker
{
    static Logger logger = Logger.getLogger(MoveOrgFileMaker.class);
    
    /**
     * These DAOs are obtained once, when the class loads, from the shared DAOFactory, and every
     * static method uses them. The org, ID-manager, doc-box and user-folder DAOs are instead
     * fetched inside the methods that need them, on each call.
     */
    static ApprFindDAOIF apprFindDAO = DAOFactory.getDAOFactory().getApprFindDAO();
    static SendFindDAOIF sendFindDAO = DAOFactory.getDAOFactory().getSendFindDAO();
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    static FldrMbrDAOIF  fldrMbrDAO  = DAOFactory.getDAOFactory().getFldrMbrDAO();
    static ApprFldrFindDAOIF apprFldrFindDAO = DAOFactory.getDAOFactory().getApprFldrFindDAO();
    static BizUnitFindDAOIF bizUnitFindDAO = DAOFactory.getDAOFactory().getBizUnitFindDAO();
    static ApprFldrHistoryFindDAOIF historyFindDAO = DAOFactory.getDAOFactory().getApprFldrHistoryFindDAO();

    /**
     * Finds the HRSFileInfo for szTableName by linear search and appends a new one if none exists.
     * For example, two calls with "FOLDER" return the same object, so every export of that table
     * across calls sharing one mInfo gets the same entry.
     */
    public static HRSFileInfo getRSFileInfo( ArrayList aRSFileInfos, String szTableName )
    {
        HRSFileInfo hfi = null;
        // A null list, or an element whose szTableName is null, throws NullPointerException.
        // Matching uses equals, so it is case-sensitive: "folder" and "FOLDER" would give two
        // separate entries.
        for ( int i = 0 ; i < aRSFileInfos.size(); i++)
        {
            hfi = (HRSFileInfo) aRSFileInfos.get(i);
            if ( hfi.szTableName.equals(szTableName) ) return hfi;
        }

        // The entry is appended before the caller runs its export, so it stays registered in the
        // list even if that export then fails.
        hfi = new HRSFileInfo(szTableName);
        aRSFileInfos.add(hfi);

        return hfi;
    }

    /**
     * Selects the folders owned by mInfo.hsID and exports them through makeRSFilesForFldr2. An ID
     * that is neither a department nor a user returns 3000 without exporting anything.
     */
    public static int makeRSFilesForFldr( TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        if( logger.isDebugEnabled()) logger.debug("makeRSFilesForFldr Start");

        int            rc = 0;
        // Worked value: 50 cast to char is '2' and 51 is '3'. The char is appended to the query
        // without quotes, giving "f.OWNERTYPE = 2" for a department.
        byte      cOwnerType = 0;

        // folder owner type: '2' for a department, '3' for a user
        if(mInfo.hsID.isDeptID())      cOwnerType = 50;
        else if(mInfo.hsID.isUserID()) cOwnerType = 51;
        else
                {
                        logger.error("[makeRSFilesForFldr] Unknown Ownerid " + mInfo.hsID);
                        return 3000;
        }

        // The query returns only FLDRID values and is passed as text to every folder export. The
        // folder set is therefore resolved by the database at export time rather than fetched into
        // a list here.
        String szListSql = " select f.FLDRID from FOLDER f where f.OWNERTYPE = " + (char)cOwnerType + " and f.OWNERID = '"  + mInfo.hsID.toString() + "'";

        if( logger.isDebugEnabled()) logger.debug("makeRSFilesForFldr szListSql : " + szListSql);

        // rc is the code of the first export that failed. Tables after that point in the sequence
        // are not exported.
        rc = makeRSFilesForFldr2(tm, mInfo, szListSql);
        if (rc != 0)
        {
            logger.error("[FLDR] (makeMvOrgExportFiles) makeMvOrgExportFiles Fail ");
        }

        if( logger.isDebugEnabled()) logger.debug("makeRSFilesForFldr End rc " + rc);

        return rc;
    }

    /**
     * Runs the same folder export sequence as makeRSFilesForFldr2, but chooses rows by the
     * explicit FLDRID list lstFldrID rather than by a subquery. This variant has no FLDRMBR3 step.
     */
    public static int makeRSFilesForFldr( TManagerIF tm, MoveOrgMetaInfo mInfo, List lstFldrID )
    {
        logger.info("->(makeXRSFilesForFldr)");

        int rc = 0;
        HRSFileInfo hfi = null;

        // The order is fixed: FOLDER, FLDRSTRUCTURE, FLDROFFSPRS, FLDRAUTH, FLDRMBR, FLDRMBR2. A
        // failure returns at once, so tables not yet reached get no export and no entry in
        // aRecordFileInfo.
        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FOLDER" );
            rc  = fldrFindDAO.exportFOLDER( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRSTRUCTURE" );
            rc  = fldrFindDAO.exportFLDRSTRUCTURE( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDROFFSPRS" );
            rc  = fldrFindDAO.exportFLDROFFSPRS( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRAUTH" );
            rc  = fldrFindDAO.exportFLDRAUTH( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRMBR" );
            rc  = fldrFindDAO.exportFLDRMBR( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRMBR2" );
            rc  = fldrFindDAO.exportFLDRMBR2( tm, lstFldrID, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        // The approval-folder tables are exported only for department owners. For a user owner the
        // sequence ends after FLDRMBR2 and returns 0.
        if (mInfo.hsID.isDeptID())
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRFOLDER" );
                rc  = apprFldrFindDAO.exportResultSet(tm, lstFldrID, mInfo.szBaseDir, hfi);
                if( rc != 0 ) return rc;

            // When nMoveMode is 1, BIZUNIT and APPRFLDRHISTORY are skipped and only APPRFOLDER is
            // added for the department.
            if( mInfo.nMoveMode != 1 )
            {
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "BIZUNIT" );
                    // BIZUNIT is selected by the department ID itself, not by the folder list.
                    rc  = bizUnitFindDAO.exportResultSet(tm, mInfo.hsID, mInfo.szBaseDir, hfi);
                    if( rc != 0 ) return rc;

                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRFLDRHISTORY" );
                    rc  = historyFindDAO.exportResultSet(tm, lstFldrID, mInfo.szBaseDir, hfi);
                    if( rc != 0 ) return rc;
            }
        }

        return rc;
    }

    /**
     * Folder export driven by szSql, a query returning FLDRID values, as built in
     * makeRSFilesForFldr. It follows the same order and rules as the list-based overload, plus
     * FLDRMBR3 for departments.
     */
    public static int makeRSFilesForFldr2( TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql )
    {
        logger.info("->(makeXRSFilesForFldr)");

        int rc = 0;
        HRSFileInfo hfi = null;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FOLDER" );
            rc  = fldrFindDAO.exportFOLDER( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRSTRUCTURE" );
            rc  = fldrFindDAO.exportFLDRSTRUCTURE( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDROFFSPRS" );
            rc  = fldrFindDAO.exportFLDROFFSPRS( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRAUTH" );
            rc  = fldrFindDAO.exportFLDRAUTH( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRMBR" );
            rc  = fldrFindDAO.exportFLDRMBR( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRMBR2" );
            rc  = fldrFindDAO.exportFLDRMBR2( tm, szSql, mInfo.szBaseDir, hfi );
            if( rc != 0 ) return rc;

        if (mInfo.hsID.isDeptID())
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRFOLDER" );
                rc  = apprFldrFindDAO.exportResultSet(tm, szSql, mInfo.szBaseDir, hfi);
                if( rc != 0 ) return rc;

            // FLDRMBR3 is exported only for departments. Its return value is not assigned to rc,
            // so the sequence continues whatever it returns, and rc still holds APPRFOLDER's 0.
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLDRMBR3" );
            fldrFindDAO.exportFLDRMBR3(tm, szSql, mInfo.szBaseDir, hfi);

            if( mInfo.nMoveMode != 1 )
            {
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "BIZUNIT" );
                    rc  = bizUnitFindDAO.exportResultSet(tm, mInfo.hsID, mInfo.szBaseDir, hfi);
                    if( rc != 0 ) return rc;

                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRFLDRHISTORY" );
                    rc  = historyFindDAO.exportResultSet(tm, szSql, mInfo.szBaseDir, hfi);
                    if( rc != 0 ) return rc;                    
            }
        }

        return rc;
    }

    /**
     * For a department, fetches the approvals to move and exports them in "Approval" mode. For any
     * other ID it returns 0 with nothing exported.
     */
    public static int makeXRSFilesForApproval( TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        logger.info("->(makeXRSFilesForApproval)");

        int     rc = 0;
        List lstApprID = new ArrayList();

        if( mInfo.hsID.isDeptID())
        {
            // Fills lstApprID. On a nonzero code nothing is exported and that code is returned.
            rc = apprFindDAO.getMoveApprList(tm, mInfo.hsID, lstApprID);
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForApproval) getOwnedFldrList Fail ");
                return rc;
            }

            rc = makeXRSFilesForApproval(tm, mInfo, lstApprID, "Approval");
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForApproval) makeXRSFilesForApproval Fail ");
            }
        }

        return rc;
    }

    /**
     * SQL-driven counterpart of makeXRSFilesForApproval, run in "Approval" mode. For a department
     * it selects approvals saved by that department. For a user it selects approvals that are
     * members of folders the user owns. Any other ID returns 0.
     */
    public static int makeXRSFilesForApproval2( TManagerIF tm, MoveOrgMetaInfo mInfo )
    {
        logger.info("->(makeXRSFilesForApproval2)");

        int  rc = 0;
        if( mInfo.hsID.isDeptID())
        {
             String szSql = "select ai.APPRID from APPROVAL ai where ai.SAVEDEPTID = '" + mInfo.hsID.toString() + "'";

             rc = makeXRSFilesForApproval(tm, mInfo, "Approval", szSql );
             if (rc != 0)
             {
                        logger.error("[FLDR] (makeXRSFilesForApproval2) makeXRSFilesForApproval Fail ");
             }
        }
        else if( mInfo.hsID.isUserID())
             {
            // The nested subqueries run inward to outward: folders whose ownerid is the user, then
            // their fldrmbrid values, then APPROVAL rows with a matching apprid. The folder match
            // uses ownerid alone, with no OWNERTYPE condition.
            String szSql = "select apprid from approval where apprid in (select fldrmbrid from fldrmbr where fldrid in (select fldrid from folder where ownerid = '" + mInfo.hsID.toString() + "'))";

            rc = makeXRSFilesForApproval(tm, mInfo, "Approval", szSql);
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForApproval2) makeXRSFilesForApproval Fail ");
                        }
                   }

        return rc;
    }

    /**
     * For a department, fetches exams by requesting department and exports them in
     * "ExamByRequestDeptID" mode. A user ID returns 0 with nothing exported.
     */
    public static int makeXRSFilesForExamByRequestDeptID( TManagerIF tm, MoveOrgMetaInfo mInfo )
    {
        logger.info("->(makeXRSFilesForExam)");

        int          rc = 0;
        List lstApprID = new ArrayList();

        if( mInfo.hsID.isDeptID())
        {
            rc = apprFindDAO.getMoveExamListByRequestDeptID(tm, mInfo.hsID, lstApprID);
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForExam) getMoveExamListByRequestDeptID Fail ");
                return rc;
            }

            rc = makeXRSFilesForApproval(tm, mInfo, lstApprID, "ExamByRequestDeptID");
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForExam) makeXRSFilesForApproval Fail ");
            }
        }

        return rc;
    }


    /**
     * SQL counterpart of makeXRSFilesForExamByRequestDeptID. It selects EXAM rows whose
     * REQUESTDEPTID is the department.
     */
    public static int makeXRSFilesForExamByRequestDeptID2( TManagerIF tm, MoveOrgMetaInfo mInfo )
    {
        logger.info("->(makeXRSFilesForExamByRequestDeptID2)");

        int rc = 0;

        if( mInfo.hsID.isDeptID())
        {
            String szSql = "select ex.APPRID  from EXAM ex where ex.REQUESTDEPTID = '" + mInfo.hsID.toString() + "'";
            rc = makeXRSFilesForApproval(tm, mInfo, "ExamByRequestDeptID", szSql);
            if (rc != 0)
            {
                logger.error("[FLDR] makeXRSFilesForExamByRequestDeptID2 Fail ");
            }
        }

        return rc;
    }

    /**
     * For a department, fetches exams in which it signed as an organization and exports them in
     * "ExamByOrgSignerID" mode. Any other ID returns 0.
     */
    public static int makeXRSFilesForExamByOrgSignerID( TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        logger.info("->(makeXRSFilesForExamByOrgSignerID)");

        int rc = 0;
        List   lstApprID = new ArrayList();

        if( mInfo.hsID.isDeptID())
        {
            rc = apprFindDAO.getMoveExamListByOrgSignerID(tm, mInfo.hsID, lstApprID);
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForExamByOrgSignerID) getMoveExamListByOrgSignerID Fail ");
                return rc;
            }

            rc = makeXRSFilesForApproval(tm, mInfo, lstApprID, "ExamByOrgSignerID");
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForExamByOrgSignerID) makeXRSFilesForExamByOrgSignerID Fail ");
            }
        }

        return rc;
    }

    public static int makeXRSFilesForExamByOrgSignerID2( TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        logger.info("->(makeXRSFilesForExamByOrgSignerID)");

        int rc = 0;

        if( mInfo.hsID.isDeptID())
        {
            // Joins PARTICIPANT to FLOW on APPRID, LINETYPE and SEQ, then FLOW to EXAM. There is
            // no DISTINCT, so one APPRID appears once per matching participant row.
            String szSql = " select ex.APPRID from EXAM ex, FLOW fl, PARTICIPANT p where p.ORGSIGNERID = '" + mInfo.hsID.toString() + "' and (   p.APPRID = fl.APPRID  and p.LINETYPE = fl.LINETYPE  and p.SEQ = fl.SEQ ) and fl.APPRID = ex.APPRID ";
            rc = makeXRSFilesForApproval(tm, mInfo, "ExamByOrgSignerID", szSql);
            if (rc != 0)
            {
                logger.error("[FLDR] (makeXRSFilesForExamByOrgSignerID) makeXRSFilesForExamByOrgSignerID Fail ");
            }
        }

        return rc;
    }

    /**
     * Exports the approvals in lstApprID, with szMode choosing the tables. Worked cases:
     * "Approval" gives APPROVAL, DOCMBR, DOCUMENT; "ExamByRequestDeptID" gives APPRHISTORY,
     * DOCMBR, DOCUMENT, EXAM; "ExamByOrgSignerID" gives APPROVAL, EXAM. Each case is preceded by
     * FLOW and PARTICIPANT when nMoveMode is not 1. Any other mode string exports only FLOW and
     * PARTICIPANT, or nothing when nMoveMode is 1.
     */
    public static int makeXRSFilesForApproval(  TManagerIF tm, MoveOrgMetaInfo mInfo, List lstApprID, String szMode)
    {
        logger.info("->(makeXRSFilesForApproval)");

        int rc = 0;
        HRSFileInfo hfi = null;

        if( mInfo.nMoveMode != 1 )
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLOW" );
                // FLOW and PARTICIPANT are the only exports that receive szMode itself.
                rc = apprFindDAO.exportFLOW(tm, lstApprID, szMode, mInfo.szBaseDir, hfi);
                if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "PARTICIPANT" );
                rc = apprFindDAO.exportPARTICIPANT(tm, lstApprID, szMode, mInfo.szBaseDir, hfi);
                if( rc != 0 ) return rc;
        }

        // APPROVAL is shared by "Approval" and "ExamByOrgSignerID"; the request-department exam
        // mode does not get it.
        if ("Approval".equals(szMode)
                || "ExamByOrgSignerID".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPROVAL" );
            rc = apprFindDAO.exportAPPROVAL(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;
        }
            
        if ("Approval".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCMBR" );
            rc = apprFindDAO.exportDOCMBR(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCUMENT" );
            rc = apprFindDAO.exportDOCUMENT(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;
        }
        
        // The request-department mode gets the history and document tables, while the org-signer
        // mode gets neither.
        if ("ExamByRequestDeptID".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRHISTORY" );
            rc = apprFindDAO.exportAPPRHISTORY(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCMBR" );
            rc = apprFindDAO.exportDOCMBR(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCUMENT" );
            rc = apprFindDAO.exportDOCUMENT(tm, lstApprID, mInfo.szBaseDir, hfi);
            if( rc != 0 ) return rc;
        }
        
        // EXAM comes last and is exported for both exam modes.
        if ("ExamByRequestDeptID".equals(szMode)
                || "ExamByOrgSignerID".equals(szMode))
        {
            hfi = getRSFileInfo( mInfo.aRecordFileInfo, "EXAM" );
                rc  = apprFindDAO.exportEXAM(tm, lstApprID, mInfo.szBaseDir, hfi);
                if( rc != 0 ) return rc;
        }

        return rc;
    }

    /**
     * SQL-driven version of the approval export. Unlike the list version, DOCMBR and DOCUMENT are
     * exported for every mode, but only when nMoveMode is not 1. This block also adds SEND, and
     * IDTABLE for departments. Worked case: "Approval" mode with nMoveMode 0 for a department
     * exports FLOW, PARTICIPANT, SEND, DOCMBR, DOCUMENT, IDTABLE, then APPROVAL.
     */
    public static int makeXRSFilesForApproval(  TManagerIF tm, MoveOrgMetaInfo mInfo, String szMode, String szSql)
    {
        logger.info("->(makeXRSFilesForApproval)");

        int rc = 0;
        HRSFileInfo hfi = null;

        if( mInfo.nMoveMode != 1 )
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLOW" );
                rc = apprFindDAO.exportFLOW(tm, szMode, mInfo.szBaseDir, hfi, szSql);
                if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "PARTICIPANT" );
                rc = apprFindDAO.exportPARTICIPANT(tm, szMode, mInfo.szBaseDir, hfi, szSql);
                if( rc != 0 ) return rc;

            if ("Approval".equals(szMode))
            {
                // SEND is selected by mInfo.hsID, not by szSql.
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "SEND" );
                rc = sendFindDAO.exportSend(tm, mInfo.hsID ,mInfo.szBaseDir, hfi );
                if( rc != 0 ) return rc;
            }

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCMBR" );
            rc = apprFindDAO.exportDOCMBR(tm, mInfo.szBaseDir, hfi,  szSql );
            if( rc != 0 ) return rc;

            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCUMENT" );
            rc = apprFindDAO.exportDOCUMENT(tm, mInfo.szBaseDir, hfi, szSql  );
            if( rc != 0 ) return rc;

            // IDTABLE is exported only for a department
            if (mInfo.hsID.isDeptID())
            {
                // This lookup registers the IDTABLE entry before makeRSFilesForIDTable runs, and
                // that method fetches the same entry again. The entry therefore exists even when
                // the department lookup inside it fails.
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "IDTABLE" );
                rc = makeRSFilesForIDTable(tm, mInfo);
                if( rc != 0 ) return rc;
            }
        }

        // With nMoveMode 1, these three mode checks are the only exports left, so an
        // "ExamByOrgSignerID" run writes just APPROVAL and EXAM.
        if ("Approval".equals(szMode)
                || "ExamByOrgSignerID".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPROVAL" );
            rc = apprFindDAO.exportAPPROVAL(tm, mInfo.szBaseDir, hfi, szSql);
            if( rc != 0 ) return rc;
        }

        if ("ExamByRequestDeptID".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRHISTORY" );
            rc = apprFindDAO.exportAPPRHISTORY(tm, mInfo.szBaseDir, hfi, szSql);
            if( rc != 0 ) return rc;
        }

        if( "ExamByRequestDeptID".equals(szMode)
                || "ExamByOrgSignerID".equals(szMode))
        {
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "EXAM" );
            rc  = apprFindDAO.exportEXAM(tm, mInfo.szBaseDir, hfi, szSql);
            if( rc != 0 ) return rc;
        }
        return rc;
    }

    /**
     * Reads the department record for mInfo.hsID to get its code, then exports the ID table using
     * both that code and the ID. A nonzero code from getDept is returned unchanged with no export.
     * Any exception is logged with its stack trace and mapped to 3000.
     */
    public static int makeRSFilesForIDTable( TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        logger.info("->(makeRSFilesForIDTable) mInfo.hsID : " + mInfo.hsID.toString());

        int rc = 0;
        HRSFileInfo hfi = null;

        OrgFindDAOIF orgfind =  null;
        Dept dept = null;
        IDMgrDAOIF idfind = null;

        try
        {
            orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
            dept   = new Dept();

            // Dept is filled in place by getDept; dept.szCode is read only when rc is 0.
            rc = orgfind.getDept(tm, mInfo.hsID, dept);
            if ( rc == 0)
            {
                idfind = DAOFactory.getDAOFactory().getIDMgrDAO();

                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "IDTABLE" );
                rc  = idfind.exportIDTABLE( tm , dept.szCode, mInfo.hsID, mInfo.szBaseDir, hfi );
            }
        }
        catch (Exception e )
        {
            rc = 3000;
            logger.error("[MoveOrgFileMaker]makeRSFilesForIDTable error : " + e.getMessage(), e);
            return rc;
        }
        finally
        {
            orgfind = null;
            dept    = null;
            idfind  = null;
        }
        return rc;
    }

    /**
     * For a department, exports DOCBOX and then CONTROLBOX. CONTROLBOX is tried only if DOCBOX
     * succeeded. Returns the code of the failed export, or 0.
     */
    public static int makeXRSFilesForImportTable(TManagerIF tm, MoveOrgMetaInfo mInfo)
    {
        if( logger.isDebugEnabled()) logger.debug("->(makeXRSFilesForImportTable)");

        int rc = 0;
        HRSFileInfo hfi = null;
        String szSql = null;

        // 부서에 대한 정보만 가져감
        if( mInfo.hsID.isDeptID())
        {
            // Selects the DOCBOX rows saved by the department.
            szSql = "select hsapprid from docbox where hsSaveDeptID = '" + mInfo.hsID.toString() + "'";
            hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCBOX");
            // The doc-box DAO is fetched from the factory on each call rather than held in a
            // static field.
            rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().exportDOCBOX(tm, mInfo.szBaseDir, hfi, szSql);

            if( rc != 0 )
            {
                logger.error("[FLDR] (makeXRSFilesForImportTable) exportDOCBOX Fail ");
            }
            else 
            {
                // Runs only after DOCBOX returned 0. It selects the CONTROLBOX rows controlled by
                // the department.
                szSql = "select hsapprid from controlbox where hsControlDeptID = '" + mInfo.hsID.toString() + "'";
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "CONTROLBOX");
                rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().exportControlBox(tm, mInfo.szBaseDir, hfi, szSql);

                if( rc != 0 )
                {
                    logger.error("[FLDR] (makeXRSFilesForImportTable) wkexportDOCBOX Fail ");
                }
            }
        }
        return rc;
    }

    /**
     * Exports the USERDOCUMENT table for mInfo.hsID, with no department or user check, so it runs
     * for either kind of ID. The entry is registered before the export, so it exists even when the
     * export fails, and the failing code is logged and returned.
     */
    public static int makeXRSFilesForUserDocumentTable( TManagerIF tm, MoveOrgMetaInfo mInfo )
    {
        if( logger.isDebugEnabled()) logger.debug("[MoveOrgFileMaker]makeXRSFilesForUserDocumentTable start");

        int rc = 0;
        UserFldrFindDAOIF userFldrDAO = DAOFactory.getDAOFactory().getUserFldrFindDAO();
        HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "USERDOCUMENT");

        rc = userFldrDAO.export(tm, mInfo.hsID, mInfo.szBaseDir, hfi);
        if (rc != 0)
        {
            logger.error("[MoveOrgFileMaker] makeXRSFilesForUserDocumentTable error : " + rc);
            return rc;
        }

        if( logger.isDebugEnabled()) logger.debug("[MoveOrgFileMaker]makeXRSFilesForUserDocumentTable end");
        return rc;
    }
}
