/*
 * Static helpers for folder management: placing a pasted folder among its siblings, checking
 * whether a folder can be deleted, choosing folder-member table names and IDs, and assigning new
 * folder IDs. For placement, getLowerModeInfo fills the parent info in fmi and the previous/next
 * sibling values, or zeros them all for a bookmark root insert. setSibSeq then widens the gap
 * through expandWidth if it is narrow, and stores getSibSeq's value in fmi.ulViewSibSeq. HS_ID and
 * IntHolder arguments are out-parameters written in place. Most methods return 0 on success and a
 * nonzero code on failure.
 */
package com.hs.gw.service.fldr.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.tools.ToolUtils;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrStrDAOIF;
import com.hs.gw.service.fldr.dao.FolderDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.idmgr.IDConst;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class FldrMngUtil implements FldrConst, IDConst {
    static Logger logger = Logger.getLogger(FldrMngUtil.class);
    /**
     * The three DAO instances are fetched once when the class is initialized and shared by every
     * static call.
     */
    static FolderDAOIF fldrDAO = DAOFactory.getDAOFactory().getFolderDAO();
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    static FldrStrDAOIF fldrStrDAO = DAOFactory.getDAOFactory().getFldrStrDAO();

    /**<pre>
     * checking method for Bookmark root folder insertion
     * </pre>
     */
    public static boolean isBookmarkRootInsert(FldrMngInfo fmi)
    {
        // True only when all four hold: the target folder ID is (0,0), cPos is 51, cMngMode is 49
        // and fmi reports a bookmark.
        if( fmi.hsTgtFldrID.equals(0,0) &&
                fmi.cPos == 51 &&
                fmi.cMngMode == 49 &&
                fmi.isBookmark())
        {
            return true;
        }
        return false;
    }

    /**<pre>
     *     하부(Lower)로 입력할 경우, 직계상관과 PrevFldr, NextFldr를 Setting한다.
     * 1. 북마크 루트폴더에 새로운 사용자의 북마크 폴더를 하부에 입력할 경우에는
     *     아래와 같이 Setting한다.
     *     - 상위폴더 : NULL
     *     - NULL Depth.SibSeq
     *     - PrevFldr, NextFldr 모두 NULL
     * </pre>
     */
    public static int getBookmarkLowerModeInfo(FldrMngInfo fmi,
            HS_ID hsPrevFldrID,IntHolder ulPrevSibSeq/*pointer*/,
            HS_ID hsNextFldrID, IntHolder ulNextSibSeq/*pointer*/)
    {

        fmi.viewParFldrInfo.hsFldrID.set(0, 0);
        fmi.viewParFldrInfo.uwFldrDepth = 0;
        fmi.viewParFldrInfo.ulSibSeq = 0;
        hsPrevFldrID.set(0, 0);
        ulPrevSibSeq.setValue(0);
        hsNextFldrID.set(0, 0);
        ulNextSibSeq.setValue(0);
        // Returns 0 in every case, so the rc check in getLowerModeInfo never fails on this path.
        return 0;
    }


    /**
     * <pre>
     * 하부(Lower)로 입력할 경우, 직계상관과 PrevFldr, NextFldr를 Setting한다.
     * </pre>
     * @param fmi 폴더관리객체의 정보를 담고있는 FldrMngInfo 객체
     * @param hsPrevFldrID GUID
     * @param ulPrevSibSeq 폴더입력(paste)시 최종 폴더시퀀스 계산을 위한 포인터객체(pointer)
     * @param hsNextFldrID GUID
     * @param ulNextSibSeq 폴더입력(paste)시 최종 폴더시퀀스 계산을 위한 포인터객체(pointer)
     * @param tm 트랜잭션매니져
     * @return int code
     */
    public static int getLowerModeInfo(FldrMngInfo fmi, HS_ID hsPrevFldrID, IntHolder ulPrevSibSeq/* pointer */,
            HS_ID hsNextFldrID, IntHolder ulNextSibSeq/* pointer */, TManagerIF tm)
    {
        int rc = 0;

        // A bookmark root insert is answered without any DAO call, so tm is not used on this path.
        if (isBookmarkRootInsert(fmi)) {
            // isBookMark(rootfolder)
            rc = getBookmarkLowerModeInfo(fmi, hsPrevFldrID, ulPrevSibSeq, hsNextFldrID, ulNextSibSeq);
            if (rc != 0) {
                logger.error("[FLDR] getBookmarkLowerModeInfo Error");
            }
            return rc;
        }

        // 1. 대상폴더의 직계상관 폴더정보 추출. (대상 폴더의 Depth, SibSeq 설정)
        rc = fldrFindDAO.getViewParFldrInfo(fmi,tm);
        // A failed parent lookup returns its code at once, so the prev/next query never runs with
        // unset parent info.
        if( rc != 0 )
        {
            logger.error("[FLDR] getViewParFldrInfo Error");
            return rc;
        }
        logger.debug("||---------------------PrevFldr, NextFldr Information Select");

        // On success, hsPrevFldrID, ulPrevSibSeq, hsNextFldrID and ulNextSibSeq are filled in
        // place for setSibSeq to use next.
        rc = fldrFindDAO.getPrevAndNextInfo(fmi,hsPrevFldrID,ulPrevSibSeq,hsNextFldrID,ulNextSibSeq,tm);
        if( rc != 0 )
        {
            logger.error("[FLDR] getPrevAndNextInfo Error");
            return rc;
        }

        return rc;
    }

    /**<pre>
        *  폴더 입력(paste)시 최종 폴더시퀀스 설정
        *   필요하면 SibSeq 간격을 확장한 뒤 PrevFldr와 NextFldr 사이의 값을 설정한다.
        * </pre>
        */
    public static int setSibSeq(FldrMngInfo fmi, byte cFldrType,
            IntHolder ulPrevSibSeq/*Pointer*/, IntHolder ulNextSibSeq/*Pointer*/,
            TManagerIF tm)
    {
        int rc = 0;
        int ulViewSibSeq = 0;


        // expandWidth may raise ulNextSibSeq by 10 in place, so getSibSeq sees the widened gap;
        // e.g. prev 20, next 22 becomes next 32, and getSibSeq(20,32) = (int)(20 + 12*0.3 + 1) =
        // 24.
        rc = expandWidth(fmi,cFldrType,ulPrevSibSeq, ulNextSibSeq, tm);
        if( rc != 0 )
        {
            logger.error("[FLDR] (setSibSeq) expandWidth Fail");
            return rc;
        }

        ulViewSibSeq = getSibSeq(ulPrevSibSeq.getValue(),ulNextSibSeq.getValue());
        // A zero result, e.g. getSibSeq(0,3) = (int)0.9 = 0, is reported as 3000, and
        // fmi.ulViewSibSeq is left unchanged.
        if( ulViewSibSeq == 0 )
        {
            logger.error("[FLDR] getSibSeq Error");
            return 3000;
        }

        fmi.ulViewSibSeq = ulViewSibSeq;
        return 0;
    }

    // Computes a sequence value placed between the previous and next siblings
    public static int getSibSeq(int ulPrevSibSeq, int ulNextSibSeq)
    {
        // With no siblings on either side, the first value is 10.
        if( ulPrevSibSeq == 0 && ulNextSibSeq == 0 )
        {
            return 10;
        }
        else if( ulPrevSibSeq == 0 )
        {
            // Only a next sibling: 30% of its value, e.g. next 100 gives 30.
            return (int)(ulNextSibSeq * 0.3);
        }
        else if(ulNextSibSeq == 0 )
        {
            // Only a previous sibling: 10 past it, e.g. prev 40 gives 50.
            return (ulPrevSibSeq + 10);
        }

        // Both siblings: prev plus 30% of the gap plus 1, e.g. (10,20) gives 14; with a gap of 1,
        // e.g. (20,21), the result equals next, which is why setSibSeq runs expandWidth first.
        return (int)(ulPrevSibSeq + (ulNextSibSeq - ulPrevSibSeq) * 0.3 + 1);
    }

    /**<pre>
        *    SibSeq 간격 확장
        * NextFldr의 SibSeq가 PrevFldr의 SibSeq + 4 이하이면 10만큼 넓힌다.
        * </pre>
        */
    public static int expandWidth(FldrMngInfo fmi,
            byte cFldrType,
            IntHolder ulPrevSibSeq,/*pointer*/
            IntHolder ulNextSibSeq,/*pointer*/
            TManagerIF tm)
    {
        int rc = 0;


        // nothing to expand without a next sibling
        if( ulNextSibSeq == null || ulNextSibSeq.getValue() == 0 )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug("[확장안함:FldrMngUtil.expandWidth]--->(ulNextSibSeq.getValue== 0) ");
            }
            return 0;
        }
        else
        {
            // Widening happens only when next is at most prev+4; e.g. prev 20, next 24 is widened
            // to 34, while next 25 is left as is.
            if( ulNextSibSeq.getValue() > ulPrevSibSeq.getValue() + 4 )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug("[확장안함:FldrMngUtil.expandWidth]--->(ulNextSibSeq > ulPrevSibSeq + 4 ) ");
                }
                return 0;
            }
            // The holder is raised before any table is updated, so the caller sees the new next
            // value even if a later DAO call fails.
            ulNextSibSeq.setValue(ulNextSibSeq.getValue() + 10);

            // FOLDER table is only updated for non-bookmark folders or folder type 50
            if( !fmi.isBookmark() || cFldrType == 50 )
            {
                // The FOLDER table update is keyed by the parent folder ID, the department ID and
                // the previous sequence.
                rc = fldrDAO.expandWidth(fmi.viewParFldrInfo.hsFldrID,fmi.hsDeptID,ulPrevSibSeq,tm);
                if (rc != 0)
                {
                    logger.error("[FLDR] FOLDER Table SibSeq expandWith Error");
                    return rc;
                }
            }
            // FLDRSTRUCTURE is updated on every widening and receives both holders, with next
            // already raised by 10.
            rc = fldrStrDAO.expandWidth(fmi,ulPrevSibSeq,ulNextSibSeq,tm);
            if (rc != 0) {
                logger.error("[FLDR] FLDRSTRUCTURE Table SibSeq expandWith Error");
                return rc;
            }
            return rc;
        }

    }

    /**<pre>
    *    삭제 가능한 폴더인지 확인한다.
    *    최하위폴더가 아니거나, 비어있지 않거나, 다른 사용자가 북마크 중이면 삭제할 수 없다.
    * </pre>
    */
    public static int isDeletableFldr(HS_ID hsViewUserID, FldrInfo fldrInfo, boolean isBookmark, TManagerIF tm)
    {
        int rc = 0;

        /*  최하위폴더인지 확인  -- 삭제할 폴더만 */
        rc = fldrFindDAO.isTerminalFldr(hsViewUserID, fldrInfo.hsFldrID, tm);
        // Code 7106 means the folder is not terminal; it is passed back unchanged and logged only
        // at debug level.
        if(rc == 7106)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug("[FLDR] not a terminal folder");
            }
            return rc;
        }
        else if(rc != 0)
        {
            logger.error("[FLDR] fldrFindDAO.isTreminalFldr Fail");
            return rc;
        }
        // Bookmark folders skip the empty check and the bookmark-user check, so rc here is 0 from
        // the terminal check.
        if( !isBookmark )
        {
            rc = fldrFindDAO.isEmptyFldr(fldrInfo,tm);
            if(rc == 7107)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("[FLDR] not an empty folder");
                }
                return rc;
            }
            else if(rc != 0)
            {
                logger.error("[FLDR] fldrFindDAO.isEmptyFldr Fail");
                return rc;
            }

            /* 해제 대상 폴더를 북마크 중인 사용자 조회     */
            ArrayList aBookmarkUsers = new ArrayList();
            rc = fldrFindDAO.getBookmarkUsers(fldrInfo.hsFldrID,aBookmarkUsers,tm);
            // The list size is tested before rc, so any returned bookmark user yields 7108
            // whatever getBookmarkUsers returned.
            if(aBookmarkUsers.size() > 0)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("[FLDR] (isDeletableFldr) bookmarked by " + aBookmarkUsers.size() + " users ");
                    for(int i=0;i < aBookmarkUsers.size();i++)
                    {
                        logger.debug("[FLDR] (isDeletableFldr) >[" + i + "]:" +
                                ((UserNameInfo)aBookmarkUsers.get(i)).hsUserID.toString() + "," +
                                ((UserNameInfo)aBookmarkUsers.get(i)).szUserName );
                    }
                }

                return 7108;
            }
            else if( rc != 0)
            {
                logger.error("[FLDR] fldrFindDAO.getBookmarkUsers Fail");
                return rc;
            }
        }

        // Every nonzero code has already returned above, so reaching this line means rc is 0.
        return rc;
    }

    /**
     * 업무관리 테이블TABLE 이름 리턴
     * @param int nApplType - AppType (TREE_TYPE)
     *        int nApplID - AppID
     *
     * @return String szTableName - 리턴하고자 하는 테이블 명
     */
    public static String getFldrmbrTableName(int nApplType, int nApplID)
    {
        String szTableName = new String();

        // Tree type 2 and unknown types use index 0; type 3 uses index 1 unless applID is 8580
        // (index 3), 8590 (index 4) or in 11000–11999 (index 2), e.g. (3, 11500) gives
        // aFMTableList[2].
        switch (nApplType)
        {
            case 2 : szTableName = aFMTableList[0]; break;

            case 3 :
                szTableName = aFMTableList[1];
                if( nApplID == 8580)
                    szTableName = aFMTableList[3];
                else if( nApplID == 8590)
                    szTableName = aFMTableList[4];
                else if( nApplID >= 11000 && nApplID < 12000)
                    szTableName = aFMTableList[2];
                    // This break ends case 3 no matter which if branch ran; it is not part of the
                    // last else-if.
                    break;

            default : szTableName = aFMTableList[0];
        }

        return szTableName;
    }

    /**
     * view user return for the tree type
     * @param hsUserID,nTreeType
     * @return HS_ID - viewUserID
     * */
    public static HS_ID getViewUser(HS_ID hsUserID, int nTreeType){

        // Tree type 4 returns the same hsUserID object; every other type gets a new (0,0) ID.
        if(nTreeType == 4) return hsUserID;
        else return new HS_ID(0,0);
    }
    /**<pre>
     * APPLID 1030 폴더가 이미 있으면 새 폴더 ID를 발급하고, 없으면 기본 ID를 설정한다.
     * <pre>
     * */
    private static int getNewFldrID( HS_ID hsFldrID)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Counts FOLDER rows with APPLID 1030; NVL turns a null count into 0.
        String szSql = "select NVL(count(*),0) CNT from FOLDER WHERE APPLID=1030";
        TManagerIF tm = TManagerFactory.getInstance();

        logger.info("-->getNewFldrID()");

        //Prepared Statement 생성
        stmt = tm.getPreparedStatement(szSql);
        if( stmt == null )
        {
            logger.error("[FldrMngUtil] (getNewFldrID) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            rs = stmt.executeQuery();

            if( !rs.next() )
            {
                logger.warn("[FLDR] (getNewFldrID) No Data Found");
                return 3000;
            }
            int count = rs.getInt("CNT");

            // If such a folder exists, a new ID comes from IDManager using a separate TManager;
            // otherwise the fixed ID (0,10) is used.
            if( count >= 1)
            {
                TManagerIF tm2 = FldrMngUtil.getTMInstance();
                IDInfo idinfo = new IDInfo(1,1);
                rc = IDManager.getID(tm2,idinfo,true);
                // When IDManager fails, hsFldrID keeps its prior value and IDManager's code is
                // returned.
                if(rc == 0)
                    hsFldrID.set(idinfo.hsID);
                idinfo = null;

            }
            else
            {
                hsFldrID.set(0,10);
            }

        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (getNewFldrID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")" );
            // SQL errors are mapped into the 20000 range by adding the vendor error code, e.g.
            // code 1 becomes 20001.
            rc = 20000 + e.getErrorCode();
        }
        finally
        {
            logger.info("<--getNewFldrID()");
            // Runs even after the early "No Data Found" return inside try; the earlier
            // null-statement return happens before try and has nothing to close.
            tm.closeConnection(rs,stmt);
        }

        return rc;
    }

    /**
     * Looks up the folder ID of the approval folder that matches a business unit code and a
     * processing department; returns 0 when found and 3000 otherwise.
     */
    public static int getFldrIdByBizunitcd(String szBizunitcd, HS_ID hsDeptID, HS_ID hsFldrID)
    {
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String szSql = "";
        ArrayList param = new ArrayList();
        TManagerIF tm = TManagerFactory.getInstance();

        // The department is bound as the string form of hsDeptID, and only FOLDER rows with applid
        // '7020' qualify.
        szSql = "select afolder.fldrid from FOLDER fd, APPRFOLDER afolder where fd.fldrid = afolder.fldrid and afolder.bizunitcd = ? and procdeptid = ? and fd.applid = '7020'";
        param.add(szBizunitcd);
        param.add(hsDeptID.toString());

        try
        {
            pstmt = tm.getPreparedStatement(szSql);

            DAOUtil.set(pstmt, param);
            rs = pstmt.executeQuery();

            // Only the first matching row is used; any further matches are ignored.
            if( rs.next() )
            {
                hsFldrID.set( DAOUtil.getHS_ID( rs, 1));
            }
            else
            {
                rc = 3000;
            }
        }
        catch( Exception e )
        {
            // Every exception, including one from a null statement, is mapped to 3000 without
            // logging.
            rc = 3000;
        }
        finally
        {
            tm.closeConnection(rs,pstmt);
        }
        return rc;
    }

    /**
     * <pre>
     *  업무유형별 추가할 폴더 ID를 설정한다.
     * <pre>
     * @param nApplID      ApplID
     * @param hsFldrID     설정될 폴더 ID
     * */
    public static void getFldrID(int nApplID, HS_ID hsFldrID) {
        // Listed applIDs get fixed IDs of the form (0,n); 1030 goes through getNewFldrID. Because
        // this method returns nothing, callers never see a failure code, and on failure hsFldrID
        // keeps its prior value.
        switch (nApplID) {
            case 1030:
                getNewFldrID(hsFldrID);
                break;
            case 1000:
                hsFldrID.set(0, 2);
                break;
            case 7000:
                hsFldrID.set(0, 9);
                break;
            case 2000:
                hsFldrID.set(0, 3);
                break;
            case 3000:
                hsFldrID.set(0, 4);
                break;
            case 4000:
                hsFldrID.set(0, 5);
                break;
            case 5000:
                hsFldrID.set(0, 6);
                break;
            case 5050:
                hsFldrID.set(0, 14);
                break;
            case 6000:
                hsFldrID.set(0, 7);
                break;
            case 8000:
                hsFldrID.set(0, 8);
                break;
            case 8500:
                hsFldrID.set(0, 12);
                break;
            case 8600:
                hsFldrID.set(0, 13);
                break;
            case 1040:
                hsFldrID.set(0, 11);
                break;
            default:
                // Any applID not listed gets a freshly issued ID from IDManager.
                TManagerIF tm = FldrMngUtil.getTMInstance();
                IDInfo idinfo = new IDInfo(1,1);
                int rc = IDManager.getID(tm,idinfo,true);
                if(rc == 0)
                    hsFldrID.set(idinfo.hsID);
                idinfo = null;
        }
    }

    /**
     *<pre>
     * 업무관리 TABLE ID 리턴
     * <pre>
     * @param int nApplType - AppType (TREE_TYPE)
     *        int nApplID - AppID
     *
     * @return int nTableID - 테이블ID
     */
    public static int getFldrmbrTableID(int nApplType, int nApplID)
    {
        int nTableID = -1;

        // Follows getFldrmbrTableName's choice by tree type, but applIDs 8580 and 8590 get 28
        // here. The -1 initial value is never returned, because default covers every other type.
        switch (nApplType)
        {
            case 2 : nTableID = 11; break;

            case 3 :
                nTableID = 28;
                if( nApplID >= 11000 && nApplID < 12000)
                    nTableID = 29;
                    break;

            default : nTableID = 11;
        }

        return nTableID;
    }

    /**
     * Returns the factory's TManager. The JNDI lookup result is not kept; it only decides whether
     * ToolUtils.setDataSource is called.
     */
    public static TManagerIF getTMInstance()
    {
        TManagerIF tm = TManagerFactory.getInstance();
        try
        {
            DataSource ds = null;
            InitialContext ctx = new InitialContext();
            ds = (DataSource) ctx.lookup("jdbc.jhoms");
        }
        catch(Exception e)
        {
            // Only when the "jdbc.jhoms" lookup throws is the data source set on tm through
            // ToolUtils.
            ToolUtils.setDataSource(tm);
        }
        return tm;
    }

}
