package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprPrintSaveInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ExamApprFldrInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.client.SysStub;
import com.hs.gw.importer.info.ControlBoxInfo;
import com.hs.gw.importer.info.DocBoxInfo;
import com.hs.gw.linkage.info.ReportAndProcInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.pagemgr.info.ListAdditionInfo;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.userfldr.info.UserDocumentInfo;
import com.hs.gw.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Subclasses supply the header, body, default-order and per-row hooks; this class fixes the order
 * in which they run and holds the paging state they share.
 */
public abstract class DefaultQueryBuilder implements QueryBuilderIF, PageQueryUnitSet {
    static Logger logger = Logger.getLogger(DefaultQueryBuilder.class);
    /**
     * Paging request and output shared by every stage: conditions, bind values and sort text are
     * read from it, and counts, objects and the page number are written back. It is null until
     * setListInfo runs, and most stages dereference it.
     */
    public ListInfo listInfo = null;
    /**
     * Keys gathered by fetchIDList from column 1 of the rows on the requested page. The list is
     * created once per builder and nothing in this class clears it, so a builder reused for
     * another fetch keeps appending to the same list.
     */
    public List   aKeyList = new ArrayList();
    /**
     * Read once when the builder is constructed; HINT switches on it to decide whether a select
     * hint is produced.
     */
    public int    nDBType = DAOUtil.getDatabaseType();
    /**
     * Filled by setListInfo from listInfo.nApplType and nApplID through FldrMngUtil; stays null
     * until then.
     */
    public String szTblName = null;
    /**
     * Column position holder in the form the protected fetch helpers take, initialised to 0.
     */
    public IntHolder fieldIdx = new IntHolder(0);
    
    /**
     * Obtained once from TManagerFactory; handed to the page DAO when fetchIDList reloads a page
     * and to the organisation DAO in getSendDeptName.
     */
    protected TManagerIF tm = TManagerFactory.getInstance();
    
    /**
     * Stores the request and derives szTblName from its application type and ID. It must be called
     * before getListSQL or fetch, since those read listInfo directly.
     */
    public void setListInfo(ListInfo pListInfo)
    {
        this.listInfo = pListInfo;
        szTblName = FldrMngUtil.getFldrmbrTableName(listInfo.nApplType, listInfo.nApplID);
    }
    
    /**
     * Returns text to splice into a select header: for database type 1 the RULE hint comment
     * padded with spaces, for every other type an empty string, so a subclass can append the
     * result without checking the type.
     */
    public String HINT()
    {
        String szSelectHintStr = "";
        
        switch (nDBType)
        {
        case 1:
            szSelectHintStr = " /*+ RULE */ ";
        }
        
        return szSelectHintStr;
        
    }
    
    /**
     * Builds the whole statement into sbSql and collects bind values into aParam, in the order
     * header, body, tail, because each stage appends to the end of the same buffer. The first
     * nonzero code stops the chain: mode 5, for example, makes setHeader return 3000 and nothing
     * more is appended. Only the body stage receives aParam, so bind values line up with the
     * placeholders the body writes.
     */
    public int getListSQL(int nSelMode,StringBuffer sbSql,List aParam)
    {
        int rc = 0;
        
        rc = setHeader(nSelMode, sbSql);
        if(rc != 0)
            return rc;
        
        rc = setBody(nSelMode,sbSql,aParam);
        if(rc != 0)
            return rc;
        
        rc = setTail(nSelMode,sbSql);
        if(rc != 0)
            return rc;

        return rc;
    }
    
    /**
     * Routes by mode: 1 to the count header, 2 to the ID header, 3 and 4 to the object header; any
     * other mode returns 3000. The chosen hook's return value is not passed on, so through this
     * method only an unknown mode makes the header stage fail.
     */
    public int setHeader(int nSelMode,StringBuffer sbSql)
    {
        int rc = 0;
        
        switch( nSelMode )
        {
        case 1 :
            setCountHeader(nSelMode, sbSql);
            break;
        case 2 :
            setIDHeader(nSelMode, sbSql);
            break;
        case 3 :
        case 4 :
            setObjectHeader(nSelMode, sbSql);
            break;
        default :
            rc = 3000;
        }
        
        return rc;
    }

    /**
     * Subclass hook for mode 2: appends the select part of the key query, whose first column
     * fetchIDList stores as the key.
     */
    public abstract int setIDHeader(int nSelMode,StringBuffer sbSql);

    /**
     * Subclass hook for modes 3 and 4: appends the select part of the object query; its column
     * order is what fetchObject and the fetch helpers must read in.
     */
    public abstract int setObjectHeader(int nSelMode,StringBuffer sbSql);

    /**
     * Subclass hook for mode 1: appends the select part of the count query; fetchListCount reads
     * column 1 of the first row as the total.
     */
    public abstract int setCountHeader(int nSelMode,StringBuffer sbSql);
    
    /**
     * Modes 1, 2 and 4 share the ID body, so the count, the key list and the mode 4 objects are
     * filtered by the same default conditions plus listInfo.szSQLCond; only mode 3 uses the object
     * body. Unknown modes return 3000, though through getListSQL such a mode is already rejected
     * by setHeader.
     */
    public int setBody(int nSelMode,StringBuffer sbSql,List aParam)
    {
        int rc = 0;
        
        switch( nSelMode )
        {
        case 1 :
        case 2 :
        case 4 :
            setIDBody( nSelMode, sbSql, aParam );
            break;
        case 3 :
            setObjectBody( nSelMode, sbSql, aParam );
            break;
        default :
            rc = 3000;
        }
        
        return rc;
    }

    /**
     * Default conditions first, then the caller's extra condition, because setIDCondBody joins its
     * text with AND onto whatever the subclass wrote. Returns 0 whatever the two calls return.
     */
    public int setIDBody(int nSelMode,StringBuffer sbSql,List aParam)
    {
        setIDDefaultBody( nSelMode, sbSql, aParam);
        
        setIDCondBody(nSelMode,sbSql,aParam);
        
        return 0;
    }
    
    /**
     * Subclass hook: appends the FROM and WHERE part of the ID body and its bind values to aParam.
     * setIDCondBody starts its text with AND, so this hook has to leave a WHERE clause open.
     */
    public abstract int setIDDefaultBody(int nSelMode,StringBuffer sbSql,List aParam);

    /**
     * Adds listInfo.szSQLCond as one more AND term and copies every entry of listInfo.aParmList to
     * aParam in order, so the condition's ? markers must match that list one to one. A null or
     * whitespace-only condition adds nothing, not even parameters, even when aParmList has
     * entries.
     */
    public int setIDCondBody(int nSelMode,StringBuffer sbSql,List aParam)
    {
        if(null       == listInfo.szSQLCond ||
           0          >= listInfo.szSQLCond.trim().length())
            return 0;
        
        sbSql.append(" AND ").append(listInfo.szSQLCond);
        
        // Once a condition is present aParmList must not be null; its entries go after any values
        // the default body added, matching their textual order in sbSql.
        for(int i = 0; i < listInfo.aParmList.size();i++)
            aParam.add(listInfo.aParmList.get(i));
        
        return 0;
    }
    
    /**
     * Subclass hook for mode 3: appends the FROM and WHERE part of the object query and its bind
     * values.
     */
    public abstract int setObjectBody(int nSelMode,StringBuffer sbSql,List aParam);
    
    /**
     * Appends the ORDER BY clause. Mode 1 gets none, since a count needs no ordering. Otherwise a
     * non-blank listInfo.szSQLTail is used verbatim after ORDER BY, and a null or blank tail is
     * left to the subclass's setDefaultTail.
     */
    public int setTail(int nSelMode,StringBuffer sbSql)
    {
        if(nSelMode == 1)
            return 0;

        // In mode 4, when the system property named here is Y in any case, a tail of exactly
        // "ai.INDEXDATE desc" is replaced by the ascending form. The new text is written into
        // listInfo, so later calls with the same ListInfo see the ascending tail in every mode.
        if (nSelMode == 4 &&
            System.getProperty("jhoms.cabinet.indexoutsort.asc","N").equalsIgnoreCase("Y"))
        {
            if (listInfo.szSQLTail != null && listInfo.szSQLTail.equals("ai.INDEXDATE desc"))
                listInfo.szSQLTail = "ai.INDEXDATE asc";
        }
        
        if( null           != listInfo.szSQLTail &&
            0              <  listInfo.szSQLTail.trim().length() )
        {
            // Mode 2 turns that exact tail into an ordering on the fm alias instead of ai; every
            // other tail, in any mode, is appended as given. Example: mode 3 with "ai.INDEXDATE
            // desc" yields " ORDER BY ai.INDEXDATE desc", while mode 2 yields " ORDER BY
            // fm.INDEXDATE desc".
            if( nSelMode == 2 &&
            	listInfo.szSQLTail.equals("ai.INDEXDATE desc") )
            {
            	sbSql.append(" ORDER BY fm.INDEXDATE desc");
                
            }
            else
            {
                sbSql.append(" ORDER BY ").append(listInfo.szSQLTail);
            }
        }
        else
        {            
            if( nSelMode == 2 &&
                null != listInfo.szSQLTail &&
            	listInfo.szSQLTail.equals("ai.INDEXDATE desc") )
            {
            	sbSql.append(" ORDER BY fm.INDEXDATE desc");
            	
            }
            else
            {
                // No tail requested: the subclass decides the ordering.
                setDefaultTail(nSelMode,sbSql); 
            }
        }
        
        return 0;
    }
    
    /**
     * Subclass hook writing the ORDER BY used when listInfo carries no tail.
     */
    public abstract int setDefaultTail(int nSelMode,StringBuffer sbSql);
    
    /**
     * Reads a result set built by getListSQL with the same mode, because each reader expects that
     * statement's column layout: mode 1 fills nTotalNum, mode 2 fills aKeyList, modes 3 and 4 fill
     * listInfo.aObjList. Unknown modes return 3000.
     */
    public int fetch(int nSelMode,ResultSet rs)
    {
        int rc = 0;
        
        switch( nSelMode )
        {
        case 1 :
            rc = fetchListCount(rs);
            break;
        case 2 :
            rc = fetchIDList(rs);
            break;
        case 3 :
        case 4 :
            rc = fetchObjectList(rs);
            break;
        default :
            rc = 3000;
        }
        return rc;
    }

    /**
     * Walks the rows in order, numbering them from 1, and keeps column 1 only for rows numbered
     * from getStartIdx to getLastIdx inclusive. Example: start 11 and last 20 skip rows 1 to 10,
     * keep 11 to 20 and stop on row 21 without reading further. Returns 0, the reload's code when
     * stepping back a page fails, or 20000 plus the SQL error code.
     */
    public int fetchIDList(ResultSet rs)
    {
        int rc         =  0;

        int nStartIdx  = listInfo.getStartIdx();
        int nLastIdx   = listInfo.getLastIdx();
        
        int idx        = 0;
       
        try
        {
            while(rs.next())
            {
                // Counting before the range checks makes the first row number 1.
                idx++;
                if(idx < nStartIdx) 
                    continue;
                // A break rather than continue: rows arrive in order, so no row after the last
                // index can belong to the page.
                if(idx > nLastIdx)  
                    break;
                
                aKeyList.add(DAOUtil.getString(rs,1));
            }

            if(aKeyList.size() == 0)
            {
                // the requested page is empty: step back one page and reload
                if(listInfo.nCurPage > 1)
                {
                    // The page number is lowered in the shared listInfo, so the caller sees the
                    // page that was actually loaded; page 1 never steps back.
                    listInfo.nCurPage--;
                    PageDAOIF pageDAO = DAOFactory.getDAOFactory().getPageDAO();
                    // Runs the whole key listing again through the page DAO in mode 2 with the
                    // lowered page; a nonzero result is logged and returned before nTotalNum is
                    // touched.
                    rc = pageDAO.getList(listInfo, 2, tm);
                    if( rc != 0)
                    {
                        EL.DisplayErrorCode(rc,"getList(PG_SELMODE_IDLIST) Fail","[DefaultQueryBuilder]fetchIDList");
                        return rc;
                    }
                }
                // Recomputes the total from the full pages before the current one plus the keys
                // held by this builder. Example: 10 per page, page lowered from 4 to 3 and
                // aKeyList still empty gives 10 × 2 + 0 = 20; page 1 with no rows gives 0. When
                // keys were found nTotalNum is left as it was.
                listInfo.nTotalNum = listInfo.nNumPerPage * (listInfo.nCurPage - 1) + aKeyList.size();
            }
        }
        catch (SQLException e)
        {
            // SQL errors become 20000 plus the driver's vendor code, e.g. code 123 becomes 20123;
            // the fetch helpers below use the same mapping.
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchIDList] rs.next() SQLException(" + rc + ")");
            return rc;
        }

        return 0;
    }
    
    /**
     * Converts every row through the subclass's fetchObject and appends the result to
     * listInfo.aObjList in result-set order. A null from fetchObject stops the loop with 3000, and
     * objects appended before it stay in the list. An empty result set leaves the list unchanged
     * and returns 0.
     */
    public int fetchObjectList(ResultSet rs)
    {
        int rc = 0;
        
        try
        {
            Object aRecord = null;
            while(rs.next())
            {
                aRecord = fetchObject(rs); 
                if(aRecord == null)
                {
                    logger.error("[DefaultQueryBuilder.fetchObjectList] fetchListObj Fail ");
                    return 3000;
                }
                listInfo.aObjList.add(aRecord);
            }
            
            return rc;
        }
        catch(SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchObjectList] SQLException(" + rc + ")");
            return rc;
        }
    }
    
    /**
     * Subclass hook: builds one list object from the current row following the object header's
     * column order; returning null marks the row as failed.
     */
    public abstract Object fetchObject(ResultSet rs);
    
    /**
     * Stores column 1 of the first row in listInfo.nTotalNum and ignores any further rows. No row
     * at all returns 3000; any exception other than SQLException also returns 3000.
     */
    public int fetchListCount(ResultSet rs)
    {
        int rc = 0;
        try
        {
            if(!rs.next())
            {
                logger.error("[DefaultQueryBuilder.fetchListCount] Error : no rows selected");
                return 3000;
            }
        
            listInfo.nTotalNum = DAOUtil.getInt(rs,1);
            
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchListCount] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchListCount] Exception(" + rc + ")",ex);
            return rc;
        }
    }

    /**
     * Both print overloads return 3000 unless a subclass overrides them.
     */
    public int print(PrinterIF printer,int nPrintMode,ResultSet rs)
    {
        return 3000;
    }

    public int print(PrinterIF printer,int nPrintMode,ResultSet rs,int index)
    {
        return 3000;
    }
    
    /**
     * Copies one approval's columns into approval, reading each through idx.inc() in the order of
     * the assignments, so the select feeding it must list exactly these columns in exactly this
     * order; adding a field here means adding its column at the same spot in the select. idx is
     * the caller's holder, so its position after this call is where a following helper on the same
     * row starts. Returns 0, 20000 plus the SQL error code, or 3000 for any other exception.
     */
    protected int fetchAPPROVAL(ResultSet rs,ApprovalInfo approval,IntHolder idx)
    {
    
        int rc = 0;
        
        try
        {
            // ID and date getters receive the object's current field value as a third argument,
            // and the returned value replaces that field.
            approval.hsApprID              = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsApprID);
            approval.hsOrgApprID           = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsOrgApprID);
            approval.hsRejectedApprID      = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsRejectedApprID);
            approval.szRegNo               = DAOUtil.getString     (rs,idx.inc());
            approval.szTitle               = DAOUtil.getString     (rs,idx.inc());
            approval.uwEnforceKeepPeriod   = DAOUtil.getShort      (rs,idx.inc());
            approval.uwKeepPeriod          = DAOUtil.getShort      (rs,idx.inc());
            approval.uwSecurityLevel       = DAOUtil.getShort      (rs,idx.inc());
            approval.tSecurityExpireDate   = DAOUtil.getHDDate     (rs,idx.inc(), approval.tSecurityExpireDate);
            // Flag columns are read as single bytes; a value outside the byte range depends on
            // DAOUtil.getByte's handling.
            approval.cPublication          = DAOUtil.getByte       (rs,idx.inc());
            approval.hsFormID              = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsFormID);
            
            //Form info
            approval.szFormName            = DAOUtil.getString     (rs,idx.inc());

            //Draft info
            approval.cWordType             = DAOUtil.getByte       (rs,idx.inc());
            approval.tDraftDate            = DAOUtil.getHDDate     (rs,idx.inc(), approval.tDraftDate);
            approval.hsDrafterID           = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsDrafterID);
            approval.szDrafterName         = DAOUtil.getString     (rs,idx.inc());
            approval.hsDraftDeptID         = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsDraftDeptID);
            approval.szDraftDeptName       = DAOUtil.getString     (rs,idx.inc());
            approval.hsOrgDraftDeptID      = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsOrgDraftDeptID);
            approval.szOrgDraftDeptName    = DAOUtil.getString     (rs,idx.inc());
            approval.cAuditType            = DAOUtil.getByte       (rs,idx.inc());
            approval.ulAuditNo             = DAOUtil.getInt        (rs,idx.inc());
            approval.cUrgentFlag           = DAOUtil.getByte       (rs,idx.inc());
            approval.cPasswordFlag         = DAOUtil.getByte       (rs,idx.inc());
            approval.cAttachFlag           = DAOUtil.getByte       (rs,idx.inc());        
            approval.szDocAttr             = DAOUtil.getString     (rs,idx.inc());
            approval.cExternalDocFlag      = DAOUtil.getByte       (rs,idx.inc());
            approval.cEdmsFlag             = DAOUtil.getByte       (rs,idx.inc());
            approval.cKmsFlag              = DAOUtil.getByte       (rs,idx.inc());
            
            approval.hsSaveDeptID          = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsSaveDeptID);
            approval.hsFolderID            = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsFolderID);
            approval.tApprovalDate         = DAOUtil.getHDDate     (rs,idx.inc(), approval.tApprovalDate);
            
            // Type and status are read as ints, while security level and keep periods above are
            // read as shorts; the select's column types must fit those getters.
            approval.ulApprovalType        = DAOUtil.getInt        (rs,idx.inc());
            approval.ulApprovalStatus      = DAOUtil.getInt        (rs,idx.inc());
            
            approval.hsLastSignerID        = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsLastSignerID);
            approval.szLastSignerName      = DAOUtil.getString     (rs,idx.inc());
            
            approval.tEnforceDate          = DAOUtil.getHDDate     (rs,idx.inc(), approval.tEnforceDate);
            approval.tSendDate             = DAOUtil.getHDDate     (rs,idx.inc(), approval.tSendDate);
            approval.cRegClass             = DAOUtil.getByte       (rs,idx.inc());
            approval.uwDetachedDocNo       = DAOUtil.getShort      (rs,idx.inc());
            approval.szClassificationNo    = DAOUtil.getString     (rs,idx.inc());
            approval.ulPageCnt             = DAOUtil.getInt        (rs,idx.inc());
            approval.cDraftSrc             = DAOUtil.getByte       (rs,idx.inc());
            approval.szDocRegNo            = DAOUtil.getString     (rs,idx.inc());
            approval.szOrgRegNo            = DAOUtil.getString     (rs,idx.inc());
            
            approval.szBroadNo             = DAOUtil.getString     (rs,idx.inc());

            //BIZ_UNIT
            approval.szBizUnitCD           = DAOUtil.getString     (rs,idx.inc());
            approval.szSpecialDoc          = DAOUtil.getString     (rs,idx.inc());
            approval.szPublicationFlag     = DAOUtil.getString     (rs,idx.inc());
            approval.szPublicRestric       = DAOUtil.getString     (rs,idx.inc());
            
            approval.uwAttachCnt           = DAOUtil.getShort      (rs,idx.inc());
            approval.cElectronicDocFlag    = DAOUtil.getByte       (rs,idx.inc());
            approval.cModifyFlag           = DAOUtil.getByte       (rs,idx.inc());
            approval.cRejectFlag           = DAOUtil.getByte       (rs,idx.inc());
            approval.cDocRegStatus         = DAOUtil.getByte       (rs,idx.inc());
            
            //Special List 1,2,3..
            approval.szSpecialList1        = DAOUtil.getString     (rs,idx.inc());
            approval.szSpecialList2        = DAOUtil.getString     (rs,idx.inc());
            approval.szSpecialList3        = DAOUtil.getString     (rs,idx.inc());
         
            approval.cDocCopyFlag          = DAOUtil.getByte       (rs,idx.inc());
            approval.tIndexDate            = DAOUtil.getHDDate     (rs,idx.inc(), approval.tIndexDate);
            approval.szReceivers           = DAOUtil.getString     (rs,idx.inc());
            approval.szDeleteComment       = DAOUtil.getString     (rs,idx.inc());

            approval.hsOrgDrafterID        = DAOUtil.getHS_ID      (rs,idx.inc(), approval.hsOrgDrafterID);
            approval.szOrgDrafterName      = DAOUtil.getString     (rs,idx.inc());

            approval.ulAuditStatus         = DAOUtil.getInt        (rs,idx.inc());
            approval.szAVContentSummary    = DAOUtil.getString     (rs,idx.inc());
            approval.szAVType              = DAOUtil.getString     (rs,idx.inc());
            // From here several ID columns use the two-argument getter, without passing the
            // current field value.
            approval.hsSendID              = DAOUtil.getHS_ID      (rs,idx.inc());
            
            approval.hsUserDeptID          = DAOUtil.getHS_ID      (rs,idx.inc());
            
            approval.cDocType              = DAOUtil.getByte       (rs,idx.inc());
            
            approval.hsDraftApprID         = DAOUtil.getHS_ID      (rs,idx.inc());
            
            approval.szOrgDocRegNo         = DAOUtil.getString     (rs,idx.inc());
            
            // The non-public date keeps the three-argument form like the other dates.
            approval.tNonPublicDate        = DAOUtil.getHDDate     (rs,idx.inc(), approval.tNonPublicDate);
            approval.cNonPublicFlag        = DAOUtil.getByte       (rs,idx.inc());
            
            approval.cBBSHomepageFlag      = DAOUtil.getByte       (rs,idx.inc());

            approval.szStampName           = DAOUtil.getString     (rs,idx.inc());
            approval.szPictureInfo         = DAOUtil.getString     (rs,idx.inc());

            approval.cManualRegistCause    = DAOUtil.getByte       (rs,idx.inc());
            
            approval.cTaxBizFlag           = DAOUtil.getByte       (rs,idx.inc());
            
            // If a column fails part-way, the fields before it already hold their new values and
            // the object is left partly filled.
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchAPPROVAL] SQLException(" + rc + ")");
            
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchAPPROVAL] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Fills a ParticipantInfo from consecutive columns in the same way as fetchAPPROVAL; the
     * signer level column is read as text and converted to a short.
     */
    protected int fetchPARTICIPANT(ResultSet rs,ParticipantInfo participantInfo, IntHolder idx)
    {
        int rc = 0;   
        
        short uwSignerLevel = 0;
        
        try
        {
            participantInfo.hsApprID           = DAOUtil.getHS_ID      (rs,idx.inc(), participantInfo.hsApprID);
            participantInfo.uwSignerSeq        = DAOUtil.getShort      (rs,idx.inc());
            participantInfo.cLineType          = DAOUtil.getByte       (rs,idx.inc());
            participantInfo.uwSeq              = DAOUtil.getShort      (rs,idx.inc());
            participantInfo.ulSignerType       = DAOUtil.getInt        (rs,idx.inc());
            participantInfo.ulApprovalType     = DAOUtil.getInt        (rs,idx.inc());
            participantInfo.ulApprovalStatus   = DAOUtil.getInt        (rs,idx.inc());
            participantInfo.szPosition         = DAOUtil.getString     (rs,idx.inc());
            participantInfo.hsSignerID         = DAOUtil.getHS_ID      (rs,idx.inc(), participantInfo.hsSignerID);
            participantInfo.szSignerName       = DAOUtil.getString     (rs,idx.inc());
            
            // The inner try catches only number format errors: the column is still consumed, and a
            // null, empty or non-numeric level such as "A1" becomes 0 instead of failing the row.
            // A value outside the short range, e.g. "40000", also becomes 0. An SQLException from
            // the read still goes to the outer handler.
            try {
                String szSignerLevel = DAOUtil.getString     (rs,idx.inc());
                uwSignerLevel = Short.parseShort(szSignerLevel);
            } catch (NumberFormatException nfex) {
                uwSignerLevel = 0;
            }
            participantInfo.uwSignerLevel = uwSignerLevel;
           
            participantInfo.fAbsentFlag        = DAOUtil.getByte       (rs,idx.inc());
            participantInfo.hsOrgSignerID      = DAOUtil.getHS_ID      (rs,idx.inc(), participantInfo.hsOrgSignerID);
            participantInfo.szOrgSignerName    = DAOUtil.getString     (rs,idx.inc());
            participantInfo.szSignlessCode     = DAOUtil.getString     (rs,idx.inc());
            participantInfo.tSignDate          = DAOUtil.getHDDate     (rs,idx.inc(), participantInfo.tSignDate);
            participantInfo.tDueDate           = DAOUtil.getHDDate     (rs,idx.inc(), participantInfo.tDueDate);
            participantInfo.szCellName         = DAOUtil.getString     (rs,idx.inc());
            participantInfo.hsSignerID2        = DAOUtil.getHS_ID      (rs,idx.inc(), participantInfo.hsSignerID2);
            participantInfo.szSignerName2      = DAOUtil.getString     (rs,idx.inc());
            participantInfo.szSignerRegNo      = DAOUtil.getString     (rs,idx.inc());
            participantInfo.nServerID      	   = DAOUtil.getInt        (rs,idx.inc());
            participantInfo.szCommonComment    = DAOUtil.getString     (rs,idx.inc());
            participantInfo.tArrivalDate       = DAOUtil.getHDDate     (rs,idx.inc(), participantInfo.tArrivalDate);
            participantInfo.szPartAttr   	   = DAOUtil.getString     (rs,idx.inc());
            
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            // Unlike most helpers, the SQL failure is logged together with the exception, so the
            // log carries a stack trace.
            logger.error("[DefaultQueryBuilder.fetchPARTICIPANT] SQLException(" + rc + ")",e);
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchPARTICIPANT] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads one SendInfo record from consecutive columns; the select must supply them in this
     * order, and failures map to codes as in the other helpers.
     */
    protected int fetchSEND(ResultSet rs,SendInfo sendInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            sendInfo.hsSendID              = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsSendID);
            sendInfo.hsApprID              = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsApprID);
            sendInfo.hsContentID           = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsContentID);
            sendInfo.uwSendType            = DAOUtil.getShort      (rs,idx.inc());
            sendInfo.hsParSendID           = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsParSendID);
            sendInfo.ulRecDocStatus        = DAOUtil.getInt        (rs,idx.inc());
            sendInfo.hsRecID               = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsRecID);
            sendInfo.szRecName             = DAOUtil.getString     (rs,idx.inc());
            sendInfo.hsSenderID            = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsSenderID);
            sendInfo.szSenderName          = DAOUtil.getString     (rs,idx.inc());
            sendInfo.hsSendDeptID          = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsSendDeptID);
            sendInfo.szSendDeptName        = DAOUtil.getString     (rs,idx.inc());
            sendInfo.tSendDate             = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tSendDate);
            sendInfo.tDocReceiveDate       = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tDocReceiveDate);
            sendInfo.tProcReceiveDate      = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tProcReceiveDate);
            sendInfo.tApprovalDate         = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tApprovalDate);
            sendInfo.cBroadCommentFlag     = DAOUtil.getByte       (rs,idx.inc());
            sendInfo.cReturnCommentFlag    = DAOUtil.getByte       (rs,idx.inc());
            sendInfo.hsReceiptApprID       = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsReceiptApprID);
            sendInfo.ulRecDeptStatus       = DAOUtil.getInt        (rs,idx.inc());
            sendInfo.cSendMethod           = DAOUtil.getByte       (rs,idx.inc());
            sendInfo.cAssignedFlag         = DAOUtil.getByte       (rs,idx.inc());
            sendInfo.cAssignCommentFlag    = DAOUtil.getByte       (rs,idx.inc());
            sendInfo.szBroadNo             = DAOUtil.getString     (rs,idx.inc());
            sendInfo.szBroadComment        = DAOUtil.getString     (rs,idx.inc());
            sendInfo.szReturnComment       = DAOUtil.getString     (rs,idx.inc());
            sendInfo.szAssignComment       = DAOUtil.getString     (rs,idx.inc());
            sendInfo.hsAssignUserID        = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsAssignUserID);
            sendInfo.szAssignUserName      = DAOUtil.getString     (rs,idx.inc());
            sendInfo.tReceiptBaseDate      = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tReceiptBaseDate);
            sendInfo.ulRegNo               = DAOUtil.getInt        (rs,idx.inc());
            sendInfo.tResendReqDate        = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tResendReqDate);
            sendInfo.tBroadDate            = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tBroadDate);
            sendInfo.hsBroadUserID         = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsBroadUserID);
            sendInfo.szBroadUserName       = DAOUtil.getString     (rs,idx.inc());
            sendInfo.hsBroadDeptID         = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsBroadDeptID);
            sendInfo.szBroadDeptName       = DAOUtil.getString     (rs,idx.inc());
            sendInfo.tRejectDate           = DAOUtil.getHDDate     (rs,idx.inc(), sendInfo.tRejectDate);
            sendInfo.hsUnderTakerID        = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsUnderTakerID);
            sendInfo.szUnderTakerName      = DAOUtil.getString     (rs,idx.inc());
            sendInfo.hsReplyID             = DAOUtil.getHS_ID      (rs,idx.inc(), sendInfo.hsReplyID);
               
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchSEND] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchSEND] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads eight columns into examInfo, from the approval ID through the requesting department
     * ID.
     */
    protected int fetchEXAM(ResultSet rs,ExamInfo examInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            examInfo.hsApprID              = DAOUtil.getHS_ID      (rs,idx.inc(),  examInfo.hsApprID);
            examInfo.hsRequesterID         = DAOUtil.getHS_ID      (rs,idx.inc(),  examInfo.hsRequesterID);
            examInfo.szRequesterName       = DAOUtil.getString     (rs,idx.inc());
            examInfo.tRequestDate          = DAOUtil.getHDDate     (rs,idx.inc(),  examInfo.tRequestDate);
            examInfo.tExamDate             = DAOUtil.getHDDate     (rs,idx.inc(),  examInfo.tExamDate);
            examInfo.cEnforceType          = DAOUtil.getByte       (rs,idx.inc());
            examInfo.ulExamStatus          = DAOUtil.getInt        (rs,idx.inc());
            examInfo.hsRequestDeptID       = DAOUtil.getHS_ID      (rs,idx.inc(),  examInfo.hsRequestDeptID);
                
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchEXAM] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchEXAM] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads one FormInfo row; failures are reported through EL.DisplayErrorCode together with the
     * exception instead of the class logger, and every path reaches the single return at the end
     * with rc.
     */
    protected int fetchAPPRFORM(ResultSet rs,FormInfo formInfo, IntHolder idx)
    {
        int rc = 0;
        
        try
        {
            formInfo.hsFormID = DAOUtil.getHS_ID       (rs,idx.inc(),  formInfo.hsFormID);
            formInfo.szFormName = DAOUtil.getString    (rs,idx.inc());
            formInfo.szGroupName = DAOUtil.getString   (rs,idx.inc());
            formInfo.nMsgVersion = DAOUtil.getInt      (rs,idx.inc());
            formInfo.szDescription = DAOUtil.getString (rs,idx.inc());
            formInfo.hsDeptID = DAOUtil.getHS_ID       (rs,idx.inc(),  formInfo.hsDeptID);
            formInfo.nType1 = DAOUtil.getInt           (rs,idx.inc());
            formInfo.nType2 = DAOUtil.getInt           (rs,idx.inc());
            formInfo.nType3 = DAOUtil.getInt           (rs,idx.inc());
            formInfo.nType4 = DAOUtil.getInt           (rs,idx.inc());
            // The four linked form IDs use the two-argument getter, without the current field
            // value.
            formInfo.hsEnforceFormID = DAOUtil.getHS_ID(rs,idx.inc());
            formInfo.hsAcceptFormID = DAOUtil.getHS_ID (rs,idx.inc());
            formInfo.hsAuditFormID = DAOUtil.getHS_ID  (rs,idx.inc());
            formInfo.hsAgreeFormID = DAOUtil.getHS_ID  (rs,idx.inc());
            formInfo.nDisplayOrder = DAOUtil.getInt    (rs,idx.inc());
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred. msg = " + e.getMessage(), "[DefaultQueryBuilder.fetchAPPRFORM]",e);
        }
        catch (Exception ex)
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred. msg = " + ex.getMessage(), "[DefaultQueryBuilder.fetchAPPRFORM]",ex);
        }

        return rc;
    }
    
    /**
     * Reads one BizUnitInfo record, 25 columns in the order below, ending with the work code and
     * the job number read as a long.
     */
    protected int fetchBIZUNIT(ResultSet rs,BizUnitInfo buInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            buInfo.szBizUnitCD           = DAOUtil.getString       (rs,idx.inc());
            buInfo.hsProcDeptID          = DAOUtil.getHS_ID        (rs,idx.inc(),  buInfo.hsProcDeptID);
            buInfo.szProcDeptName        = DAOUtil.getString       (rs,idx.inc());
            buInfo.tBaseTime             = DAOUtil.getHDDate       (rs,idx.inc(),  buInfo.tBaseTime);
            buInfo.tBizOpenDate          = DAOUtil.getHDDate       (rs,idx.inc(),  buInfo.tBizOpenDate);
            buInfo.szBizUnitName         = DAOUtil.getString       (rs,idx.inc());
            buInfo.szBizUnitDesc         = DAOUtil.getString       (rs,idx.inc());
            buInfo.hsBizUnitChargeID     = DAOUtil.getHS_ID        (rs,idx.inc(),  buInfo.hsBizUnitChargeID);
            buInfo.szKeepingPeriod       = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeepingPeriodCause  = DAOUtil.getString       (rs,idx.inc());
            buInfo.fKeepingMethod        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fKeepingPlace         = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fProvisionFlag        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.szProvisionTransTime  = DAOUtil.getString       (rs,idx.inc());
            buInfo.fExpectedReadFreq     = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fReadPropose          = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fSpecialLoc           = DAOUtil.getByte         (rs,idx.inc());
            buInfo.szKeyword1            = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeyword2            = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeyword3            = DAOUtil.getString       (rs,idx.inc());
            buInfo.fAbolitionFlag        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fModifyFlag           = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fTmpFlag              = DAOUtil.getByte         (rs,idx.inc());
            buInfo.nWorkCode             = DAOUtil.getInt          (rs,idx.inc());
            buInfo.lJobNo                = DAOUtil.getLong         (rs,idx.inc());
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchBIZUNIT] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchBIZUNIT] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads the same first 23 columns as fetchBIZUNIT, up to fTmpFlag, then eight columns of
     * BizUnitInfo2 in place of the work code and job number.
     */
    protected int fetchBIZUNIT2(ResultSet rs,BizUnitInfo2 buInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            buInfo.szBizUnitCD           = DAOUtil.getString       (rs,idx.inc());
            buInfo.hsProcDeptID          = DAOUtil.getHS_ID        (rs,idx.inc(),  buInfo.hsProcDeptID);
            buInfo.szProcDeptName        = DAOUtil.getString       (rs,idx.inc());
            buInfo.tBaseTime             = DAOUtil.getHDDate       (rs,idx.inc(),  buInfo.tBaseTime);
            buInfo.tBizOpenDate          = DAOUtil.getHDDate       (rs,idx.inc(),  buInfo.tBizOpenDate);
            buInfo.szBizUnitName         = DAOUtil.getString       (rs,idx.inc());
            buInfo.szBizUnitDesc         = DAOUtil.getString       (rs,idx.inc());
            buInfo.hsBizUnitChargeID     = DAOUtil.getHS_ID        (rs,idx.inc(),  buInfo.hsBizUnitChargeID);
            buInfo.szKeepingPeriod       = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeepingPeriodCause  = DAOUtil.getString       (rs,idx.inc());
            buInfo.fKeepingMethod        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fKeepingPlace         = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fProvisionFlag        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.szProvisionTransTime  = DAOUtil.getString       (rs,idx.inc());
            buInfo.fExpectedReadFreq     = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fReadPropose          = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fSpecialLoc           = DAOUtil.getByte         (rs,idx.inc());
            buInfo.szKeyword1            = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeyword2            = DAOUtil.getString       (rs,idx.inc());
            buInfo.szKeyword3            = DAOUtil.getString       (rs,idx.inc());
            buInfo.fAbolitionFlag        = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fModifyFlag           = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fTmpFlag              = DAOUtil.getByte         (rs,idx.inc());
            // The eight columns that differ from fetchBIZUNIT start here.
            buInfo.szChrgNm              = DAOUtil.getString        (rs,idx.inc());
            buInfo.fBizCl                = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fOpenFl               = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fWarMngCl             = DAOUtil.getByte         (rs,idx.inc());
            buInfo.fPrsrvFl              = DAOUtil.getByte         (rs,idx.inc());
            buInfo.szRltnLaw             = DAOUtil.getString       (rs,idx.inc());
            buInfo.szBindDesc            = DAOUtil.getString       (rs,idx.inc());
            buInfo.szFilePath            = DAOUtil.getString       (rs,idx.inc());
                
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchBIZUNIT2] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchBIZUNIT2] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads the same 25 columns as fetchBIZUNIT, ending with lJobNo, followed by three more:
     * FLDRNAME, FLDRID and auth, so the select must append those after the job number.
     */
    protected int fetchBIZUNITUSER(ResultSet rs,BizUnitUserInfo buuInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            buuInfo.szBizUnitCD          = DAOUtil.getString       (rs,idx.inc());
            buuInfo.hsProcDeptID         = DAOUtil.getHS_ID        (rs,idx.inc(),  buuInfo.hsProcDeptID);
            buuInfo.szProcDeptName       = DAOUtil.getString       (rs,idx.inc());
            buuInfo.tBaseTime            = DAOUtil.getHDDate       (rs,idx.inc(),  buuInfo.tBaseTime);
            buuInfo.tBizOpenDate         = DAOUtil.getHDDate       (rs,idx.inc(),  buuInfo.tBizOpenDate);
            buuInfo.szBizUnitName        = DAOUtil.getString       (rs,idx.inc());
            buuInfo.szBizUnitDesc        = DAOUtil.getString       (rs,idx.inc());
            buuInfo.hsBizUnitChargeID    = DAOUtil.getHS_ID        (rs,idx.inc(),  buuInfo.hsBizUnitChargeID);
            buuInfo.szKeepingPeriod      = DAOUtil.getString       (rs,idx.inc());
            buuInfo.szKeepingPeriodCause = DAOUtil.getString       (rs,idx.inc());
            buuInfo.fKeepingMethod       = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fKeepingPlace        = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fProvisionFlag       = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.szProvisionTransTime = DAOUtil.getString       (rs,idx.inc());
            buuInfo.fExpectedReadFreq    = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fReadPropose         = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fSpecialLoc          = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.szKeyword1           = DAOUtil.getString       (rs,idx.inc());
            buuInfo.szKeyword2           = DAOUtil.getString       (rs,idx.inc());
            buuInfo.szKeyword3           = DAOUtil.getString       (rs,idx.inc());
            buuInfo.fAbolitionFlag       = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fModifyFlag          = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.fTmpFlag             = DAOUtil.getByte         (rs,idx.inc());
            buuInfo.nWorkCode            = DAOUtil.getInt          (rs,idx.inc());
            buuInfo.lJobNo               = DAOUtil.getLong         (rs,idx.inc());
            buuInfo.FLDRNAME             = DAOUtil.getString       (rs,idx.inc());
            buuInfo.FLDRID               = DAOUtil.getHS_ID        (rs,idx.inc(), buuInfo.FLDRID);
            buuInfo.auth                 = DAOUtil.getInt          (rs,idx.inc());
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchBIZUNITUSER] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchBIZUNITUSER] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads an ApprFldrInfo row of 40 columns beginning with the folder name and ID; the select
     * must follow this order exactly.
     */
    protected int fetchAPPRFLDR_FLDRNAME(ResultSet rs,ApprFldrInfo apprFldrInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            apprFldrInfo.szFldrName               = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.hsFldrID                 = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsFldrID); 
            apprFldrInfo.cFilingFlag              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cBizTransType            = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.szBizUnitCD              = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.hsProcDeptID             = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsProcDeptID);
            apprFldrInfo.szProcDeptName           = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szProdYear               = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szBizUnitYearSeq         = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szVolumeSeq              = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szEndYear                = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.cRecordingType           = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.szKeepingPeriod          = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.cKeepingMethod           = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cKeepingPlace            = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cProvisionFlag           = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.tProvisionEndDate        = DAOUtil.getHDDate   (rs,idx.inc(),  apprFldrInfo.tProvisionEndDate);
            apprFldrInfo.szProvisionCause         = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.cPublicFlag              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.szTransferYear           = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szTransferDelayCause     = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.tDocProcDate             = DAOUtil.getHDDate   (rs,idx.inc(),  apprFldrInfo.tDocProcDate);
            apprFldrInfo.hsDocProcUserID          = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsDocProcUserID);
            apprFldrInfo.szDocProcUserName        = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.cProcStatus              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.hsFldrManagerID          = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsFldrManagerID);
            apprFldrInfo.szFldrManagerName        = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.cFldrStatus              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cSecretFlag              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.szSpecialList1           = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szSpecialList2           = DAOUtil.getString   (rs,idx.inc());
            apprFldrInfo.szSpecialList3           = DAOUtil.getString   (rs,idx.inc());
            
            apprFldrInfo.cModifyFlag              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cVolumeFlag              = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.hsOriginFldrID           = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsOriginFldrID); 
            apprFldrInfo.tTransferDelayDate       = DAOUtil.getHDDate   (rs,idx.inc(),  apprFldrInfo.tTransferDelayDate);
        
            // Progress flag and linkage status follow the transfer delay date, and the two
            // department IDs close the row.
            apprFldrInfo.cProgressFlag            = DAOUtil.getByte     (rs,idx.inc());
            apprFldrInfo.cLinkageStatus           = DAOUtil.getByte     (rs,idx.inc());
            
            apprFldrInfo.hsFromDeptID             = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsFromDeptID); 
            apprFldrInfo.hsToDeptID               = DAOUtil.getHS_ID    (rs,idx.inc() , apprFldrInfo.hsToDeptID); 
                
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchAPPRFLDR_FLDRNAME] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchAPPRFLDR_FLDRNAME] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads 18 columns into an ExamApprFldrInfo; hsExamApprNo uses the two-argument getter while
     * the department ID and dates pass their current values.
     */
    protected int fetchEXAMAPPRFLDRINFO(ResultSet rs, ExamApprFldrInfo examApprFldrInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            examApprFldrInfo.hsExamApprNo         = DAOUtil.getHS_ID    (rs,idx.inc() );
            examApprFldrInfo.szBizUnitCD          = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.szBizUnitName        = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.hsProcDeptID         = DAOUtil.getHS_ID    (rs,idx.inc() , examApprFldrInfo.hsProcDeptID); 
            examApprFldrInfo.szApprFldrName       = DAOUtil.getString   (rs,idx.inc() );  
            examApprFldrInfo.cRecordingType       = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.szKeepingPeriod      = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.cKeepingMethod       = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.cKeepingPlace        = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.cProvisionFlag       = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.tProvisionEndDate    = DAOUtil.getHDDate   (rs,idx.inc() , examApprFldrInfo.tProvisionEndDate);
            examApprFldrInfo.szProvisionCause     = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.cPublicFlag          = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.cSecretFlag          = DAOUtil.getByte     (rs,idx.inc() );
            examApprFldrInfo.szSpecialList1       = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.szSpecialList2       = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.szSpecialList3       = DAOUtil.getString   (rs,idx.inc() );
            examApprFldrInfo.tUpdateDate          = DAOUtil.getHDDate   (rs,idx.inc() , examApprFldrInfo.tUpdateDate);
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchEXAMAPPRFLDRINFO] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchEXAMAPPRFLDRINFO] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads eleven columns describing a UserDocumentInfo, from the document ID to the attach flag.
     */
    protected int fetchUSERDOCUMENT(ResultSet rs, UserDocumentInfo udi, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            udi.hsDocInfoID         = DAOUtil.getHS_ID    (rs,idx.inc(),  udi.hsDocInfoID);
            udi.szTitle             = DAOUtil.getString   (rs,idx.inc());
            udi.nApplType           = DAOUtil.getInt      (rs,idx.inc());
            udi.szRemark            = DAOUtil.getString   (rs,idx.inc());
            udi.nDocCnt             = DAOUtil.getInt      (rs,idx.inc());
            udi.nTotalSize          = DAOUtil.getInt      (rs,idx.inc());
            udi.hsOwnerID           = DAOUtil.getHS_ID    (rs,idx.inc(),  udi.hsOwnerID);
            udi.tCreDate            = DAOUtil.getHDDate   (rs,idx.inc(),  udi.tCreDate);
            
            udi.szOwnerName         = DAOUtil.getString   (rs,idx.inc());
            // The two flag columns arrive as text and are parsed with Byte.parseByte; a null or
            // non-numeric value throws NumberFormatException, which the general catch turns into
            // 3000 for the whole row, unlike the signer level in fetchPARTICIPANT that falls back
            // to 0.
            udi.cWordType           = Byte.parseByte(DAOUtil.getString   (rs,idx.inc()));
            udi.cAttachFlag         = Byte.parseByte(DAOUtil.getString   (rs,idx.inc()));
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchUSERDOCUMENT] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchUSERDOCUMENT] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads 13 fixed columns followed by twenty generic text columns szAttribute1 to
     * szAttribute20, 33 in all; a select with fewer attribute columns fails on the first missing
     * one.
     */
    protected int fetchEXAMINERDETAIL(ResultSet rs, ExaminerDetailInfo exdi, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            exdi.hsExDetailID         = DAOUtil.getHS_ID   (rs,idx.inc(),  exdi.hsExDetailID);
            exdi.hsApprID             = DAOUtil.getHS_ID   (rs,idx.inc(),  exdi.hsApprID);
            exdi.uwSignerSeq          = DAOUtil.getShort   (rs,idx.inc());
            exdi.cLineType            = DAOUtil.getByte    (rs,idx.inc());
            exdi.uwSeq                = DAOUtil.getShort   (rs,idx.inc());
            exdi.szPosition           = DAOUtil.getString  (rs,idx.inc());
            exdi.hsSignerID           = DAOUtil.getHS_ID   (rs,idx.inc(),  exdi.hsSignerID);
            exdi.szSignerName         = DAOUtil.getString  (rs,idx.inc());
            exdi.szExamNum            = DAOUtil.getString  (rs,idx.inc());
            exdi.ulSignerType         = DAOUtil.getInt     (rs,idx.inc());
            exdi.ulExamSequence       = DAOUtil.getInt     (rs,idx.inc());
            exdi.ulReportEtcTypeID    = DAOUtil.getInt     (rs,idx.inc());
            exdi.szReportEtcType      = DAOUtil.getString  (rs,idx.inc());
            // The attribute columns are read in numeric order, so column positions follow
            // szAttribute1 through szAttribute20.
            exdi.szAttribute1         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute2         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute3         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute4         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute5         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute6         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute7         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute8         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute9         = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute10        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute11        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute12        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute13        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute14        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute15        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute16        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute17        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute18        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute19        = DAOUtil.getString  (rs,idx.inc());
            exdi.szAttribute20        = DAOUtil.getString  (rs,idx.inc());   
                
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchEXAMINERDETAIL] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchEXAMINERDETAIL] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }    
    }
    
    /**
     * Reads a DocBoxInfo row in the order below; the date columns use getHDDateFromTime_T rather
     * than getHDDate, so the select must supply them in the form that getter expects.
     */
    protected int fetchDOCBOX(ResultSet rs,DocBoxInfo dbxinfo,IntHolder idx)
    {
        int rc = 0;
        
        try
        {
            dbxinfo.hsSaveDeptID      = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsSaveDeptID);
            dbxinfo.uwBoxType         = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.hsMsgID           = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsMsgID);
            dbxinfo.hsOrgID           = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsOrgID);
            dbxinfo.hsDrafterID       = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsDrafterID);
            dbxinfo.szDrafterName     = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsDraftDeptID     = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsDraftDeptID);
            dbxinfo.szDraftDeptName   = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsReceipterID     = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsReceipterID);
            dbxinfo.szReceipterName   = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsReceiptDeptID   = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsReceiptDeptID);
            dbxinfo.szReceiptDeptName = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsSendID          = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsSendID);
            dbxinfo.szSendName        = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsSendDeptID      = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsSendDeptID);
            dbxinfo.szSendDeptName    = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsBroaderID       = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsBroaderID);
            dbxinfo.szBroaderName     = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsBroadDeptID     = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsBroadDeptID);
            dbxinfo.szBroadDeptName   = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsDamDangID       = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsDamDangID);
            dbxinfo.szDamDangName     = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsAssID           = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsAssID);
            dbxinfo.szAssName         = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsParentDeptID    = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsParentDeptID);
            dbxinfo.szParentDeptName  = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsControllerID    = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsControllerID);
            dbxinfo.szControllerName  = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsLastSignerID    = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsLastSignerID);
            dbxinfo.szLastSignerName  = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szFormName        = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.hsPassDeptID      = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsPassDeptID);
            dbxinfo.szPassDeptName    = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.ulClassID         = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.szClassName       = DAOUtil.getString          (rs,idx.inc());
            // Thirteen consecutive date columns from the draft date to the send date are read
            // here, each passing its current field value.
            dbxinfo.tDraftDate        = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tDraftDate);
            dbxinfo.tSignDate         = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tSignDate);
            dbxinfo.tExpirationDate   = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tExpirationDate);
            dbxinfo.tReadyDate        = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tReadyDate);
            dbxinfo.tReceiptDate      = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tReceiptDate);
            dbxinfo.tFinishDate       = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tFinishDate);
            dbxinfo.tIngueDate        = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tIngueDate);
            dbxinfo.tWasteDate        = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tWasteDate);
            dbxinfo.tControlClientDate= DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tControlClientDate);
            dbxinfo.tControlFinishDate= DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tControlFinishDate);
            dbxinfo.tControlReadyDate = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tControlReadyDate);
            dbxinfo.tActionDate       = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tActionDate);
            dbxinfo.tSendDate         = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tSendDate);
            dbxinfo.uwAttachCount     = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwSecurity        = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwSignerCount     = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwReceiverCount   = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwPreserverYear   = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwSendMethod      = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwYear            = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.uwMsgType         = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.ulMsgFlag         = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.ulSerialNumber    = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.ulDocFlag         = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.ulAuditNumber     = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.szAttName         = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szRemark          = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szSubject         = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szCompleteDocCode = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szBoxDocCode      = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szKeyWord         = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.uwSrcBoxType      = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.ulForeignDoc      = DAOUtil.getInt             (rs,idx.inc());
            // The security and index dates later in the row use the same date getter as the block
            // above.
            dbxinfo.tSecurityDate     = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tSecurityDate);
            dbxinfo.uwJeonKyulFlag    = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.szPublicFlag      = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.szXDocID          = DAOUtil.getString          (rs,idx.inc());
            dbxinfo.tIndexDate        = DAOUtil.getHDDateFromTime_T(rs,idx.inc(),  dbxinfo.tIndexDate);
            dbxinfo.ulPreserveYear2   = DAOUtil.getInt             (rs,idx.inc());
            dbxinfo.uwSecurity2       = DAOUtil.getShort           (rs,idx.inc());
            dbxinfo.hsFormID          = DAOUtil.getHS_ID           (rs,idx.inc(),  dbxinfo.hsFormID);
            // The approval ID is the last column of the row.
            dbxinfo.hsApprID          = DAOUtil.getHS_ID           (rs,idx.inc(), dbxinfo.hsApprID);
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchDOCBOX] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchDOCBOX] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Reads a ControlBoxInfo row of 41 columns. On success there is no early return and control
     * falls through to the final return with rc still 0; the general catch also falls through,
     * with 3000.
     */
    protected int fetchCONTROLBOX(ResultSet rs,ControlBoxInfo ctlinfo,IntHolder idx)
    {
        int rc = 0;
            
        try
        {
            ctlinfo.ulSerialNumber      = DAOUtil.getInt               (rs,idx.inc());
            ctlinfo.hsDMsgID            = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsDMsgID);
            ctlinfo.hsSMsgID            = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsSMsgID);
            ctlinfo.uwMsgType           = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.ulMsgFlag           = DAOUtil.getInt               (rs,idx.inc());
            ctlinfo.uwSancFlag          = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwControlStatus     = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwControlPtr        = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.szSubject           = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.hsDrafterID         = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsDrafterID);
            ctlinfo.szDrafterName       = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.hsDraftDeptID       = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsDraftDeptID);
            ctlinfo.szDraftDeptName     = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.szKeyword           = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.uwPreserveYear      = DAOUtil.getShort             (rs,idx.inc());
            // Both control dates use getHDDateFromTime_T, like the box dates in fetchDOCBOX.
            ctlinfo.tControlClientDate  = DAOUtil.getHDDateFromTime_T  (rs,idx.inc(),  ctlinfo.tControlClientDate);
            ctlinfo.tControlFinishDate  = DAOUtil.getHDDateFromTime_T  (rs,idx.inc(),  ctlinfo.tControlFinishDate);
            ctlinfo.uwSecurity          = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwControlCount      = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwAttachCount       = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwRecDeptCount      = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwSendMethod        = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.hsReceiptDeptID     = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsReceiptDeptID);
            ctlinfo.szReceiptDeptName   = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.ulDocFlag           = DAOUtil.getInt               (rs,idx.inc());
            ctlinfo.szCompleteDocCode   = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.hsOrgMsgID          = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsOrgMsgID);
            ctlinfo.hsFormID            = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsFormID);
            ctlinfo.szFormName          = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.uwSihaengDocCount   = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwBoxType           = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.ulForeignDoc        = DAOUtil.getInt               (rs,idx.inc());
            ctlinfo.hsControlDeptID     = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsControlDeptID);
            ctlinfo.szControlDeptName   = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.hsControllerID      = DAOUtil.getHS_ID             (rs,idx.inc(), ctlinfo.hsControllerID);
			ctlinfo.szControllerName    = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.hsPassDeptID        = DAOUtil.getHS_ID             (rs,idx.inc(), ctlinfo.hsPassDeptID);
			ctlinfo.szPassDeptName      = DAOUtil.getString            (rs,idx.inc());
            ctlinfo.uwPreserveYear2     = DAOUtil.getShort             (rs,idx.inc());
            ctlinfo.uwSecurity2         = DAOUtil.getShort             (rs,idx.inc()); 
            ctlinfo.hsApprID            = DAOUtil.getHS_ID             (rs,idx.inc(),  ctlinfo.hsApprID);
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchCONTROLBOX] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchCONTROLBOX] Exception (" + ex.getMessage()+ ")",ex);
        }
    
        return rc;
    }
    
    /**
     * Reads only one column, into szField1.
     */
    protected int fetchLISTADDITIONINFO(ResultSet rs, ListAdditionInfo lstaddinfo,IntHolder idx)
    {
        int rc = 0;
            
        try
        {
            lstaddinfo.szField1     = DAOUtil.getString    (rs,idx.inc());
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchLISTADDITIONINFO] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchLISTADDITIONINFO] Exception (" + ex.getMessage()+ ")",ex);
        }
    
        return rc;
    }
    
    /**
     * Reads three columns into apvi: the approval ID, a name and its value.
     */
    protected int fetchAPPRPROCVARIABLE(ResultSet rs,ApprProcVariableInfo apvi,IntHolder idx)
    {
        int rc = 0;
        
        try
        {
            apvi.hsApprID       = DAOUtil.getHS_ID       (rs,idx.inc(), apvi.hsApprID);
            apvi.szName         = DAOUtil.getString      (rs,idx.inc());
            apvi.szValue        = DAOUtil.getString      (rs,idx.inc());
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchAPPRPROCVARIABLE] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchAPPRPROCVARIABLE] Exception (" + ex.getMessage()+ ")",ex);
        }
        
        return rc;
    }
    
    /**
     * Reads five columns into anpi: the approval ID and four text fields.
     */
    protected int fetchAPPRNOTICEPUBLICINFO(ResultSet rs, ApprNoticePublicInfo anpi, IntHolder idx)
    {
        int rc = 0;
        
        try
        {
            anpi.hsApprID        = DAOUtil.getHS_ID       (rs,idx.inc(),  anpi.hsApprID);
            anpi.szNpFlag        = DAOUtil.getString      (rs,idx.inc());
            anpi.szNpNo          = DAOUtil.getString      (rs,idx.inc());
            anpi.szNpTitle       = DAOUtil.getString      (rs,idx.inc());
            anpi.szNpEtc         = DAOUtil.getString      (rs,idx.inc());
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchAPPRNOTICEPUBLICINFO] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchAPPRNOTICEPUBLICINFO] Exception (" + ex.getMessage()+ ")",ex);
        }
        
        return rc;  
    }
    
    /**
     * Reads fifteen columns into a ReportAndProcInfo; the department IDs here are read as strings
     * rather than HS_ID, and procDate uses the two-argument date getter.
     */
    protected int fetchREPORTANDPROC(ResultSet rs,ReportAndProcInfo buInfo, IntHolder idx)
    {
        int rc = 0;
        
        try
        {
            buInfo.jobNo           = DAOUtil.getLong    (rs,idx.inc());
            buInfo.reportType      = DAOUtil.getInt     (rs,idx.inc());
            buInfo.procDeptCode    = DAOUtil.getString  (rs,idx.inc());
            buInfo.procDeptId      = DAOUtil.getString  (rs,idx.inc());
            buInfo.ProcYear        = DAOUtil.getString  (rs,idx.inc());
            buInfo.ProcTimeStamp   = DAOUtil.getString  (rs,idx.inc());
            buInfo.procType        = DAOUtil.getInt     (rs,idx.inc());
            buInfo.procDate        = DAOUtil.getHDDate  (rs,idx.inc());
            buInfo.oldBizUnitCd    = DAOUtil.getString  (rs,idx.inc());
            buInfo.newBizUnitCd    = DAOUtil.getString  (rs,idx.inc());
            buInfo.oldProcDeptCd   = DAOUtil.getString  (rs,idx.inc());
            buInfo.oldProcDeptId   = DAOUtil.getString  (rs,idx.inc());
            buInfo.newProcDeptCd   = DAOUtil.getString  (rs,idx.inc());
            buInfo.newProcDeptId   = DAOUtil.getString  (rs,idx.inc());
            buInfo.returnCode      = DAOUtil.getInt     (rs,idx.inc());
        
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error("[DefaultQueryBuilder.fetchREPROTANDPROC] SQLException(" + rc + ")");
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            logger.error("[DefaultQueryBuilder.fetchREPROTANDPROC] Exception (" + ex.getMessage()+ ")",ex);
            return rc;
        }
    }
    
    /**
     * Looks up a department into di through the organisation DAO, using a fresh TManagerFactory
     * instance rather than the tm field, and returns the DAO's code unchanged.
     */
    protected int getDeptInfo(HS_ID hsDeptID, Dept di)
    {
        TManagerIF tmgr = TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        return orgDao.getDept(tmgr, hsDeptID, di);
    }
    
    /**
     * Applies the date-range condition with the default property key.
     */
    public void setDefaultSearchTimeRange(StringBuffer sbSql,List aParam,String dbColumn)
    {
        setDefaultSearchTimeRange(sbSql, aParam, dbColumn, "jhoms.cabinet.search_period");
    }
    
    /**
     * Either appends " AND <dbColumn> BETWEEN ? AND ? " and adds the start and end as SQL dates to
     * aParam, or appends nothing. The end is 23:59:59 on an end day and the start is midnight of
     * that day shifted by a configured interval such as "-100d" in days or "-3m" in months, looked
     * up with iniStr as key. Example with the default "-100d" in the current year: from 00:00:00
     * one hundred days before today to 23:59:59 today.
     */
    public void setDefaultSearchTimeRange(StringBuffer sbSql,List aParam,String dbColumn, String iniStr)
    {
        if(logger.isDebugEnabled())
            logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] START. dbColumn:"+dbColumn);
        
        int    rc   = 0;
        
        String szYear = listInfo.szYear;
        
        HDDate DateFrom = new HDDate();
        HDDate DateTo = new HDDate();
        
        // The current year comes from the newly constructed HDDate; the end day defaults to the
        // last day of the year.
        String szCurrentYear = String.valueOf(DateFrom.getFullYear());
        String szMMDD = ".12.31";
       
        // Application type 3 searches the year held in listInfo; every other type always searches
        // the current year and ignores listInfo.szYear.
        int Appr_chk = listInfo.nApplType;

        logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] Appr_chk:"+Appr_chk+", szYear:"+szYear);
        
        // no period condition when the year is empty, "9999" or "0000"
        if(Appr_chk == 3)
        {
            // For type 3, listInfo.szYear has to be non-null, since equals is called on it.
            if(szYear.equals("")|| szYear.equals("9999") || szYear.equals("0000"))
            {
                szYear = null;
                return;
            }
        }
        else
        {
            szYear = String.valueOf(DateFrom.getFullYear());
        }
        logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] szYear:"+szYear);
        
        // A system property wins, then the profile, then "-100d".
        String interval = getSafeProfileString(iniStr, "-100d"); 
        
        logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] interval:"+interval);
        // "0" or an empty interval switches the condition off entirely.
        if("0".equals(interval) || "".equals(interval))
            return;
        
        // Accepted forms end in d or m or start with a minus sign; anything else, such as "12w",
        // adds no condition.
        if(!(interval.endsWith("d") || interval.endsWith("m") || interval.startsWith("-")))
        {
            szYear = null;
            return;
        }
        
        logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] szYear:"+szYear);
        
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");

        try
		{			
		// For the current year the end day is today's month and day; for an earlier type 3 year it
		// stays December 31 of that year.
		if ( szYear.equals(szCurrentYear) )
            szMMDD = DateFrom.toString(".MM.DD");
        
			// The end day is parsed with the yyyy.MM.dd pattern and moved to the last second of
			// that day. If parsing fails the exception is logged and DateTo keeps the value it was
			// constructed with.
			DateTo.setTime(df.parse(szYear+szMMDD).getTime());
			DateTo.setHours(23);
			DateTo.setMinutes(59);
			DateTo.setSeconds(59);
		}
		catch(Exception ex)
		{
			EL.DisplayErrorCode(rc,"Exception occured.", "[DefaultQueryBuilder.setDefaultSearchTimeRange]",ex);
			rc = 3000;
		}
     
        // The start begins as a copy of the end's instant, so the interval counts back from the
        // end day, not from the current time.
        DateFrom.setTime(DateTo.getTime());

        // The last character picks the unit and the rest is the amount: "-3m" gives MONTH and -3.
        // If the rest is not a number, e.g. "-d", the unit's default is used: -100 days for d, -3
        // months for m.
        char mode = interval.charAt(interval.length()-1);

        int field = Calendar.DATE;

        int amount = 0;
        try {
            amount = Integer.parseInt(interval.substring(0,interval.length()-1));

            field = getCalendarFieldByMode(mode);
        } catch (NumberFormatException nfe) {
            amount = getDefaultCalAmountByMode(mode);
            field = getCalendarFieldByMode(mode);
        }
        
        // Shifting and then clearing the time gives the start of a day: with "-100d" the start is
        // 00:00:00 one hundred days before the end day, so the range covers 101 calendar days
        // inclusive.
        DateFrom.add(field,amount);
        DateFrom.setHours(0);
        DateFrom.setMinutes(0);
        DateFrom.setSeconds(0);
    
        logger.debug("[DefaultQueryBuilder.setDefaultSearchTimeRange] DateTo:" + DateTo.toString() +
                                                               ",DateFrom:" + DateFrom.toString() );
        
        // The column name is concatenated into the SQL text, while both bounds go in as bind
        // values in start-then-end order to match BETWEEN ? AND ?.
        sbSql.append(" AND ").append(dbColumn).append(" BETWEEN ? AND ? ");

        aParam.add(DateFrom.toSqlDate());
        aParam.add(DateTo.toSqlDate()) ;
        
        szYear = null;
    }
   
    /**
     * Maps the interval's unit letter to a Calendar field: 'm' gives MONTH, any other character,
     * including 'd', gives DATE.
     */
    public int getCalendarFieldByMode(char mode) {
        int field = Calendar.DATE;
        
        switch (mode) {
        case 'm':
            field = Calendar.MONTH;
            break;
        case 'd':
        default:
            field = Calendar.DATE;
            break;
       
        }        
        
        return field;
    }
    
    /**
     * Fallback amount when the interval's number cannot be parsed: -3 for 'm', -100 for any other
     * letter; both count backwards from the end day.
     */
    public int getDefaultCalAmountByMode(char mode) {
        int amount = 0;
        
        switch (mode) {
        case 'm':
            amount = -3;
            break;
        case 'd':
        default:
            amount = -100;
            break;
        
        }
        
        return amount;
    }
    /**
     * 문자열 형태의 보고서 컬럼정보를 ArrayList로 변환
     */
    public int setColumArrayList( String szColums , java.util.ArrayList liColumList )
    {
    	// A null string adds nothing and returns 0, even if the list already holds entries.
    	// Otherwise each ';'-separated token is appended; StringTokenizer skips empty tokens, so
    	// "A;B;;C" appends A, B and C. The return value is the list's total size, including
    	// entries it held before the call.
    	if (szColums == null) return 0;
      
    	StringTokenizer st = new StringTokenizer( szColums, ";" );

    	while( st.hasMoreTokens() )
    	{
    		liColumList.add( st.nextToken() );
    	}
        
        return liColumList.size();
    }
    
    /**
     * Builds a slash-separated department path from the list getDeptList returns for mode 3 and
     * deptid, using the first entry as the base name that always ends the path. The
     * DraftDeptDisplayOption setting chooses how many further entries come before it and from
     * which end of the list; an option of 0, or an empty list, returns null.
     */
    protected String getSendDeptName(HS_ID deptid)
    {
        int option = getDeptListOptionProperty();
        
        if (option == 0) 
            return null;

        List depts = new ArrayList();
        
        OrgFindDAOIF dao = DAOFactory.getDAOFactory().getOrgFindDAO();
        dao.getDeptList(tm, (short) 3, deptid, depts);
        
        if (depts.size() == 0) return null;
        
        String baseDeptName = ((Dept) depts.get(0)).szNodeName;
        
        // Positive option n: takes up to n entries from the end of the list backwards, never index
        // 0, each joined after the previous. Example: list A,B,C,D with option 2 gives "D/C/A";
        // option 5 stops after index 1 and gives "D/C/B/A".
        if (option > 0)
        {
            int lastIndex = depts.size() - 1;
            String higherDepts = null;
            for (int i = lastIndex; i > Math.max(lastIndex - option, 0); i--)
            {
                Dept dept = (Dept) depts.get(i);
                if (higherDepts == null)
                    higherDepts = dept.szNodeName;
                else
                    higherDepts = higherDepts + "/" + dept.szNodeName;
            }

            return (higherDepts == null) ? baseDeptName : higherDepts + "/" + baseDeptName;
        }
        else if (option < 0)
        {
            String higherDepts = null;
            for (int i = 1; i < Math.min(-option + 1, depts.size()); i++)
            {
                Dept dept = (Dept) depts.get(i);
                if (higherDepts == null)
                    higherDepts = dept.szNodeName;
                else
                    higherDepts = dept.szNodeName + "/" + higherDepts;
            }     
            
            return (higherDepts == null) ? baseDeptName : higherDepts + "/" + baseDeptName;
        }
        
        return null;
    }
    

    /**
     * Reads DraftDeptDisplayOption from the Sanction section with default "0". A leading plus sign
     * is dropped and the rest trimmed, so "+2" and "+ 2" both give 2, while "-1" parses directly
     * as -1; the value otherwise goes to Integer.parseInt as it stands, so it must be a plain
     * integer.
     */
    protected int getDeptListOptionProperty()
    {
        String option = InitProperty.getProfileString("Sanction", "DraftDeptDisplayOption", "0");
        
        if (option.startsWith("+")) option = option.substring(1).trim();
        
        return Integer.parseInt(option);
    }    
    

    /**
     * Reads twelve columns into a ReplyAssignInfo; failures are reported through
     * EL.DisplayErrorCode together with the exception.
     */
    protected int fetchREPLYASSIGN(ResultSet rs,ReplyAssignInfo raInfo, IntHolder idx)
    {
        int rc = 0;        
        
        try
        {
            raInfo.hsReplyID              = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsReplyID);
            raInfo.hsParReplyID           = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsParReplyID);
            raInfo.hsOrgApprID            = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsOrgApprID);
            raInfo.hsReturnApprID         = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsReturnApprID);
            raInfo.cProcMethod            = DAOUtil.getByte       (rs,idx.inc());
            raInfo.cReceiptType           = DAOUtil.getByte       (rs,idx.inc());
            raInfo.hsReceiptID            = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsReceiptID);
            raInfo.szReceiptName          = DAOUtil.getString     (rs,idx.inc());
            raInfo.tReturnDueDate         = DAOUtil.getHDDate     (rs,idx.inc(), raInfo.tReturnDueDate);
            raInfo.cStatus                = DAOUtil.getByte       (rs,idx.inc());
            raInfo.szProcCommand          = DAOUtil.getString     (rs,idx.inc());
            raInfo.hsReceiptApprID        = DAOUtil.getHS_ID      (rs,idx.inc(), raInfo.hsReceiptApprID);
                
            return rc;
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException", "[DefaultQueryBuilder.fetchREPLYASSIGN]",e);
            return rc;
        }
        catch (Exception ex)
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception", "[DefaultQueryBuilder.fetchREPLYASSIGN]",ex);
            return rc;
        }
     
    }    
    
    /**
     * Returns the text unchanged unless it is null or contains 1970.01.01 or 1969.12.31, in which
     * case it returns an empty string, so dates on those two days display as blank. Example:
     * "1970.01.01 09:00" becomes "".
     */
    protected String formatDate(String szDateString)
    { 
        return ((( null != szDateString) && ((-1 == szDateString.indexOf("1970.01.01"))) && ((-1 == szDateString.indexOf("1969.12.31")))) ?  szDateString  : "");  
    }
    
    /**
     * Gets profile string
     * @param iniStr 해당 코드를 찾는 key
     * @return value
     */    
    protected String getSafeProfileString(String iniStr, String defaultValue) {
        // Lookup order: a JVM system property named iniStr wins even when empty, then the profile
        // through getProfileString, then defaultValue when the profile call fails. An empty system
        // property therefore yields "", which setDefaultSearchTimeRange treats as switched off.
        String result = System.getProperty(iniStr);
        
        if (null == result) {
            StringBuffer value = getProfileString(iniStr);
                    
            if (null == value) {
                result = defaultValue;
            } else {
                result = value.toString();
            }
        }
        return result;
    }
    
    /**
     * Splits iniStr on dots: the second part becomes the section, and every part from the third
     * on, rejoined with dots, becomes the key; the first part is dropped. Example:
     * "p.cabinet.search_period" asks for section cabinet and key search_period, and "p.s.a.b"
     * gives key "a.b". iniStr needs at least two parts, otherwise reading splitedIni[1] throws.
     * Returns the value buffer, or null when the ReturnCode reports failure.
     */
    protected StringBuffer getProfileString(String iniStr)
    {
        if(logger.isDebugEnabled())
            logger.debug("[DefaultQueryBuilder.getProfileString] START, iniStr = " + iniStr);

        SysStub ss = new SysStub();
        ReturnCode rc = new ReturnCode();
        
        StringBuffer result = new StringBuffer();
        HS_ID  hsID = new HS_ID();
        
        // iniStr: <prefix>.<app>.<key parts...>
        String[] splitedIni = StringUtils.split(iniStr, ".");
        
        StringBuffer app = new StringBuffer(splitedIni[1]);
        StringBuffer key = new StringBuffer();
        
        int iEnd = splitedIni.length;
        
        // the remaining parts, joined with ".", form the key
        for(int i=2; i<iEnd; i++)
        {
            // The separator goes in only between parts, so a three-part name yields a key with no
            // dot.
            if(0 < key.length())
                key.append(".");
            
            key.append(splitedIni[i]);
        }
        
        if(logger.isDebugEnabled())
            logger.debug("[DefaultQueryBuilder.getProfileString] app = " + app.toString() + ", key = " + key.toString());
        
        // A failed call becomes null so that getSafeProfileString falls back to its default.
        ss.OnGetProfileString(hsID, app, key, new StringBuffer(""), new StringBuffer(""), rc, result);
        if(rc.isFailed())
            result = null;
        
        if(logger.isDebugEnabled())
        {
            if(null == result)
                logger.debug("[DefaultQueryBuilder.getProfileString] result = null");
            else
                logger.debug("[DefaultQueryBuilder.getProfileString] result = " + result.toString());
        }
        
        ss = null;
        rc = null;
        
        return result;

    }
    
    /**
     * Fills an ApprPrintSaveInfo through its setters from fourteen columns in the order below;
     * every getter here uses the two-argument form, and both catch blocks fall through to the
     * single return with the error code.
     */
    protected int fetchAPPRPRINTSAVEINFO(ResultSet rs, ApprPrintSaveInfo apsi, IntHolder idx)
    {
        int rc = 0;
        try
        {

            apsi.setUlNumber( DAOUtil.getInt(rs,idx.inc()));
            apsi.setTUseDate( DAOUtil.getHDDate(rs,idx.inc()));
            apsi.setHsApprID( DAOUtil.getHS_ID(rs,idx.inc()));
            apsi.setHsSaveDeptID( DAOUtil.getHS_ID(rs,idx.inc()));
            apsi.setUlApplID( DAOUtil.getInt(rs,idx.inc()));
            apsi.setHsUserID( DAOUtil.getHS_ID(rs,idx.inc()));
            apsi.setSzUserName( DAOUtil.getString(rs,idx.inc()));
            apsi.setHsUserDeptID( DAOUtil.getHS_ID(rs,idx.inc()));
            apsi.setSzUserDeptName( DAOUtil.getString(rs,idx.inc()));
            apsi.setSzDocRegNo( DAOUtil.getString(rs,idx.inc()));
            apsi.setSzTitle( DAOUtil.getString(rs,idx.inc()));
            apsi.setUwPrintSave( DAOUtil.getShort(rs,idx.inc()));
            apsi.setSzUsecause( DAOUtil.getString(rs,idx.inc()));
            apsi.setSzRequesterName( DAOUtil.getString(rs,idx.inc()));
        }
        catch (SQLException e)
        {
        
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred. msg = " + e.getMessage(), "[DefaultQueryBuilder.fetchAPPRPRINTSAVEINFO]",e);
        }
        catch (Exception ex)
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred. msg = " + ex.getMessage(), "[DefaultQueryBuilder.fetchAPPRPRINTSAVEINFO]",ex);
        }
        
        return rc;
    }
}
