package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrStrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.fldr.info.TreeNodeInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnsiFldrFindDAO
    implements FldrFindDAOIF, FldrConst, FldrAuthConst
{
    /**
     * 해당 SQL 조회 결과로부터 다수의 FLDRAUTH를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  afai FldrAuthInfo의 목록을 담는 ArrayList
     * @param bKeyOnly 키만을 출력할 경우 true, 전부를 출력할 경우 false
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchMultiRowFLDRAUTH(ResultSet rs, ArrayList afai, boolean bKeyOnly)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (afai == null)
        {
            logger.error("[FLDR] fetchMultiRowFldrAuthInfo : aFldrAuthInfo is null");
            // A null target list returns 3000 before the ResultSet is touched.
            return 3000;
        }

        try
        {
            while (rs.next())
            {
                // The column cursor restarts for every row, so each row is read from its first
                // column.
                idx.setValue(0);
                FldrAuthInfo fai = new FldrAuthInfo();
                
                // fetchFLDRAUTH() 함수 3번째 인자 : 키만 fetch할지 여부
                rc = fetchFLDRAUTH(rs, fai, bKeyOnly, idx);
                if (rc != 0)
                {
                    logger.error("[FLDR] fetchFLDRAUTH Fail");
                    return rc;
                }
                // A row is added only after it is fetched without error. On a failure, the rows
                // added so far stay in afai and the error code is returned.
                afai.add(fai);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowFLDRAUTH) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");

            // Driver errors are returned as 20000 plus the vendor error code. For example, code 17
            // becomes 20017, which keeps them apart from the 3000-range codes used here.
            return 20000 + e.getErrorCode();
        }
    }


    /**
     * ResultSet에서 다수의 UserNameInfo를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  auni UserNameInfo의 목록을 담는 ArrayList
     * @return 0 성공, 그 외 오류 코드
     */
    private static int fetchMultiRowUserNameInfo(ResultSet rs, ArrayList auni)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (auni == null)
        {
            logger.error("[FLDR] (fetchMultiRowUserNameInfo) aUserNameInfo is null");
            return 3000;
        }

        try
        {
            // Each row contributes exactly one UserNameInfo. An empty ResultSet leaves auni
            // unchanged and returns 0.
            while (rs.next())
            {
                idx.setValue(0);
                UserNameInfo uni = new UserNameInfo();
                rc = fetchUserNameInfo(rs, uni, idx);
                if(rc != 0)
                {
                    logger.error("[FLDR] (fetchMultiRowUserNameInfo) fetchUserNameInfo Fail");
                    return rc;
                }
                auni.add(uni);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowUserNameInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }


    /**
     * ResultSet에서 다수의 AuthData를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  aad AuthData의 목록을 담는 ArrayList
     * @return 0 성공, 그 외 오류 코드
     */
    private static int fetchMultiRowAuthData(ResultSet rs, ArrayList aad)
    {
        // The same fetch pattern as fetchMultiRowFLDRAUTH: the column cursor restarts per row, and
        // rows already added remain on error.
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (aad == null)
        {
            logger.error("[FLDR] (fetchMultiRowAuthData) aAuthData is null");
            return 3000;
        }

        try
        {
            while (rs.next())
            {
                idx.setValue(0);
                AuthData ad = new AuthData();
                rc = fetchAuthData(rs, ad, idx);

                if (rc != 0)
                {
                    logger.error("[FLDR] (fetchMultiRowAuthData) fetchAuthData Fail");
                    return rc;
                }
                aad.add(ad);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowAuthData) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    /**
     * Builds ti.aTreeNode from every remaining row that filterTree leaves enabled.
     */
    private static int fetchFldrTree(ResultSet rs, TreeInfo ti)
    {
        int rc = 0;
        BooleanHolder bhMoreRow = new BooleanHolder();

        try     // SQLException
        {

            while(rs.next())
            {
                // The flag is reset to true before each row, so filterTree's decision applies to
                // that row only.
                bhMoreRow.setValue(true);
                TreeNodeInfo tni = new TreeNodeInfo();

                rc = filterTree(rs, ti, bhMoreRow);
                if(rc != 0)
                {
                    logger.error("[FLDR] (fetchFldrTree) filterTree Fail");
                    return rc;
                }

                // A node is fetched and added only when bhMoreRow is still true after filterTree.
                // A node object is still created for rows that are skipped.
                if(bhMoreRow.getValue() == true )
                {
                    rc = fetchTreeNode(rs, tni);
                    if(rc != 0)
                    {
                        logger.error("[FLDR] (fetchFldrTree) fetchTreeNode Fail");
                        return rc;
                    }
                    ti.aTreeNode.add(tni);
                }
            }     // end of while
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFldrTree) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    private static int fetchAuthList(ResultSet rs, int nAuthListType, ArrayList aAuth)
    {
        // Type 1 fills the list with FldrAuthInfo rows and type 2 with AuthData rows. Any other
        // value returns 3000 without reading the ResultSet.
        switch(nAuthListType)
        {
            case 1:
                return fetchMultiRowFLDRAUTH(rs, aAuth);

            case 2:
                return fetchMultiRowAuthData(rs, aAuth);

            default:
                logger.error("[FLDR] (fetchAuthList) Unknown AuthListType("+nAuthListType+")");
                return 3000;
        }

    }

    /**
     * Expects the cursor already on a row. Only the current row is read and the ResultSet is not
     * advanced.
     */
    private static int fetchTreeNode(ResultSet rs, TreeNodeInfo tni)
    {
        int rc = 0;

        if (tni == null)
        {
            logger.error("[FLDR] fetchTreeNode : TreeNodeInfo is null");
            return 3000;
        }
        IntHolder idx = new IntHolder(0);

        rc = fetchFOLDER(rs, tni.fldrInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFOLDER Fail");

            return rc;
        }

        // The FLDRAUTH columns start right after the 22 FOLDER columns because idx is shared. A
        // tree-node row therefore holds 22 + 23 + 4 = 49 columns in this exact order.
        rc = fetchFLDRAUTH(rs, tni.fldrAuthInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFLDRAUTH Fail");

            return rc;
        }

        try
        {
        
            // The four view columns come last: view parent, depth, sibling sequence and remark.
            // Adding a column to FOLDER or FLDRAUTH shifts these unless the query changes with it.
            DAOUtil.getHS_ID(rs,  idx.inc(), tni.hsViewParID);
            tni.uwViewDepth = DAOUtil.getShort(rs, idx.inc());
            tni.ulViewSibSeq = DAOUtil.getInt(rs,  idx.inc());
            tni.szRemark = DAOUtil.getString(rs, idx.inc());

            return rc;
        }
        
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchTreeNode) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    /**
     * Reads only the first row of the ResultSet; any later rows are ignored.
     */
    private static int fetchFldrInfo(ResultSet rs, FldrInfo fi)
    {
        int rc = 0;

        if(fi == null)
        {
            logger.error("[FLDR] (fetchFldrInfo) fldrInfo is null");
            return 3000;
        }

        try
        {
        
            if(!rs.next())
            {
                logger.error("[FLDR] (fetchFldrInfo) No Data Found");
                // An empty result returns 3202, unlike the 3000 used for a null argument.
                return 3202;
            }
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFldrInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        IntHolder idx = new IntHolder(0);

        rc = fetchFOLDER(rs, fi, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFOLDER Fail");
            return rc;
        }

        // The structure columns follow the 22 FOLDER columns on the same row, so fetchFldrInfo
        // consumes 22 + 25 = 47 columns.
        rc = fetchFLDRSTRUCTURE(rs, fi.fldrStrInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFLDRSTRUCTURE Fail");
            return rc;
        }
        return 0;
    }

    /**
     * Expects exactly the previous sibling on the first row and the next sibling on the second.
     * Columns are read by name, so their position in the query does not matter here.
     */
    private static int fetchPrevAndNextInfo(ResultSet rs,
                                            HS_ID hsPrevFldrID,
                                            IntHolder ulPrevSibSeq,
                                            HS_ID hsNextFldrID,
                                            IntHolder ulNextSibSeq)
    {
        try
        {
            if(!rs.next())
            {
                logger.error("[FLDR] Prev. Data Fetch Fail");
                // A missing first row and a missing second row both return 3000.
                return 3000;
            }
            hsPrevFldrID.set(DAOUtil.getString(rs, "FLDRID"));
            ulPrevSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));

            if(!rs.next())
            {
                logger.error("[FLDR] Next. Data Fetch Fail");
                return 3000;
            }

            hsNextFldrID.set(DAOUtil.getString(rs, "FLDRID"));
            ulNextSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));

            return 0;

        }

        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchPrevAndNextInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();

        }
    }

    /**
     * ResultSet에서 하나의 AUTHDATA를 fetch해서 AuthData에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  ad AuthData의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchAuthData(ResultSet rs, AuthData ad, IntHolder idx)
    {
        int rc = 0;

        if (ad == null)
        {
            logger.error("[FLDR] fetchAuthData : AuthData is null");
            return 3000;
        }

        try
        {
            rc = fetchFLDRAUTH(rs, ad.fldrAuthInfo, idx);
            
            if(rc != 0)
            {
                logger.error("[FLDR] (fetchAuthData) fetchFLDRAUTH Fail ");
                return rc;
            }
            ad.szAuthPersonName = DAOUtil.getString(rs, idx.inc());
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchAuthData) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 하나의 UserNameInfo를 fetch해서 UserNameInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  uni UserNameInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchUserNameInfo(ResultSet rs, UserNameInfo uni, IntHolder idx)
    {
        if(uni== null)
        {
            logger.error("[FLDR] fetchUserNameInfo : UserNameInfo is null");
            return 3000;
        }
        try
        {

            uni.hsUserID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsUserID);
            uni.szUserName = DAOUtil.getString(rs,idx.inc());
            uni.hsDeptID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsDeptID);
            uni.szDeptName = DAOUtil.getString(rs,idx.inc());

        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchUserNameINfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FOLDER을 fetch해서 FldrInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fi FldrInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFOLDER(ResultSet rs, FldrInfo fi, IntHolder idx)
    {
        // Reads 22 columns by position through the shared idx cursor. The order must match the
        // select list, as in exportFOLDER, or values land in the wrong fields. On an SQLException,
        // fields read before the failing column keep their new values.
        if(fi == null) {
            logger.error("[FLDR] fetchFOLDER : fldrInfo is null");
            return 3000;
        }
        try
        {
            fi.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsFldrID);    // FLDRID
            fi.szFldrName = DAOUtil.getString(rs, idx.inc());   // FLDRNAME
            fi.cFldrType = DAOUtil.getByte(rs, idx.inc());    // FLDRTYPE

            fi.hsParFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsParFldrID);     // PARFLDRID
            fi.uwFldrDepth = DAOUtil.getShort(rs, idx.inc());     // FLDRDEPTH
            fi.ulSibSeq  = DAOUtil.getInt(rs, idx.inc());     // SIBSEQ
            fi.cOwnerType = DAOUtil.getByte(rs, idx.inc());     // OWNERTYPE

            fi.hsOwnerID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsOwnerID);     // OWNERID
            fi.cOwnerRoleType = DAOUtil.getByte(rs, idx.inc());     // OWNERROLETYPE
            fi.ulApplType = DAOUtil.getInt(rs, idx.inc());    // APPLTYPE

            fi.ulApplID  = DAOUtil.getInt(rs, idx.inc());         // APPLID
            fi.ulApplCode = DAOUtil.getInt(rs, idx.inc()); // APPLCODE
            fi.ulEventType = DAOUtil.getInt(rs, idx.inc());       // EVENTTYPE

            fi.ulEventCode = DAOUtil.getInt(rs, idx.inc());       // EVENTCODE
            fi.fVerMngFlag = DAOUtil.getByte(rs, idx.inc());      // VERMNGFLAG
            fi.szFldrInfoTable = DAOUtil.getString(rs, idx.inc());  // FLDRINFOTABLE

            fi.szDocInfoTable = DAOUtil.getString(rs, idx.inc());   // DOCINFOTABLE
            fi.tCreDate = DAOUtil.getHDDate(rs, idx.inc());       // CREDATE
            fi.hsCreUserID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsCreUserID);       // CREUSERID

            fi.tUpdDate = DAOUtil.getHDDate(rs, idx.inc());       // UPDDATE
            fi.hsUpdUserID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsUpdUserID);       // UPDUSERID
            fi.szYear = DAOUtil.getString(rs, idx.inc());       // YEAR

        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFOLDER) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FLDRSTRUCTURE을 fetch해서 FldrStrInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fsi FldrStrInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFLDRSTRUCTURE(ResultSet rs, FldrStrInfo fsi, IntHolder idx)
    {
        // Reads 25 columns in fixed order: user, folder and view-parent IDs, view depth, view
        // sibling sequence, then level sequences 1 to 20.
        if(fsi == null) {
            logger.error("[FLDR] fetchFLDRSTRUCTURE : fldrStrInfo is null");
            return 3000;
        }
        try
        {
            fsi.hsUserID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsUserID);
            fsi.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsFldrID);     // FLDRID
            fsi.hsViewParID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsViewParID);

            fsi.uwViewDepth = DAOUtil.getShort(rs, idx.inc());     // VIEWDEPTH
            fsi.ulViewSibSeq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel1Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel2Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel3Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel4Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel5Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel6Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel7Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel8Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel9Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel10Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel11Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel12Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel13Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel14Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel15Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel16Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel17Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel18Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel19Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel20Seq = DAOUtil.getInt(rs, idx.inc());

        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFLDRSTRUCTURE) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FLDRAUTH를 fetch해서 FldrAuthInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fai FldrAuthInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFLDRAUTH(ResultSet rs, FldrAuthInfo fai, IntHolder idx)
    {
        // Full-row form: all 23 FLDRAUTH columns are read.
        return fetchFLDRAUTH(rs, fai, false, idx);
    }

    /**
     * Reads FLDRID, AUTHPERSON and AUTHUNIT always, then 20 more columns (GRANTER through
     * APPAUTH5) only when bKeyOnly is false. The cursor ends 3 columns on in key-only mode and 23
     * in full mode, so the query must match the mode chosen.
     */
    private static int fetchFLDRAUTH(ResultSet rs, FldrAuthInfo fai, boolean bKeyOnly, IntHolder idx)
    {

        if(fai == null) {
            logger.error("[FLDR] fetchFLDRAUTH : fldrAuthInfo is null");

            return 3000;
        }
        try
        {
            fai.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsFldrID);      // FLDRID
            fai.hsAuthPerson = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsAuthPerson);  // AUTHPERSON

            fai.cAuthUnit = DAOUtil.getByte(rs, idx.inc());       // AUTHUNIT
            if (!bKeyOnly)  // 키만을 출력할 경우 생략, 그렇지 않을 경우 전부 출력
            {
                fai.cGranter = DAOUtil.getByte(rs, idx.inc());     // GRANTER

                fai.cAuthMng = DAOUtil.getByte(rs, idx.inc());      // AUTHMNG
                fai.cFldrView = DAOUtil.getByte(rs, idx.inc());   // FLDRVIEW
                fai.cFldrCreate = DAOUtil.getByte(rs, idx.inc());      // FLDRCREATE

                fai.cFldrModify = DAOUtil.getByte(rs, idx.inc());     // FLDRMODIFY
                fai.cFldrDelete = DAOUtil.getByte(rs, idx.inc());     // FLDRDELETE
                fai.cMbrListView = DAOUtil.getByte(rs, idx.inc());    // MBRLISTVIEW

                fai.cMbrView = DAOUtil.getByte(rs, idx.inc());        // MBRVIEW
                fai.cMbrCreate = DAOUtil.getByte(rs, idx.inc());      // MBRCREATE
                fai.cMbrModify = DAOUtil.getByte(rs, idx.inc());      // MBRMODIFY

                fai.cMbrDelete = DAOUtil.getByte(rs, idx.inc());      // MBRDELETE
                fai.cDocView = DAOUtil.getByte(rs, idx.inc());        // DOCVIEW
                fai.cDocCreate = DAOUtil.getByte(rs, idx.inc());      // DOCCREATE

                fai.cDocModify = DAOUtil.getByte(rs, idx.inc());      // DOCMODIFY
                fai.cDocDelete = DAOUtil.getByte(rs, idx.inc());      // DOCDELETE
                fai.cAppAuth1 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH1

                fai.cAppAuth2 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH2
                fai.cAppAuth3 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH3
                fai.cAppAuth4 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH4

                fai.cAppAuth5 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH5
            }
        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFLDRAUTH) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;

    }

    /**
     * 지정된 Base Directory에 FOLDER 정보를 export 한다.
     * @param tm TManagerIF
     * @param lstFldrID List<HS_ID>
     * @param szBaseDir String
     * @param hfi HRSFileInfo
     * @return exportResultSet()의 결과
     */

    public int exportFOLDER(TManagerIF tm, List lstFldrID, String szBaseDir,
        HRSFileInfo hfi)
    {
        // The select list order matches the read order in fetchFOLDER, column for column. Each
        // fragment relies on its own leading or trailing space or tab to keep tokens apart when
        // concatenated.
        String szSql = new StringBuffer()
            .append(" select ")
            .append(" f.FLDRID,\t\t")  // 1
            .append(" f.FLDRNAME,\t")  // 2
            .append("f.FLDRTYPE,\t\t")  // 3
            .append("f.PARFLDRID,  ")  // 4
            .append("f.FLDRDEPTH\t\t")    // 5
            .append(" FLDRDEPTH,\t\t")
            .append("f.SIBSEQ,\t\t")  // 6
            .append("f.OWNERTYPE,\t")// 7
            .append("f.OWNERID,  ")// 8
            .append("f.OWNERROLETYPE, ")     // 9
            .append("f.APPLTYPE,\t")// 10
            .append("f.APPLID\t\t")  // 11
            .append("APPLID,\t\t\t")
            .append("f.APPLCODE,  ")// 12
            .append("f.EVENTTYPE,\t ")       // 13
            .append("f.EVENTCODE,\t")// 14
            .append("f.VERMNGFLAG,\t")// 15
            .append("f.FLDRINFOTABLE,  ")// 16
            .append("f.DOCINFOTABLE,\t ")      // 17
            .append("f.CREDATE,\t\t")      // 18
            .append("f.CREUSERID,\t")          // 19
            .append("f.UPDDATE, \t\t")        // 20
            .append("f.UPDUSERID,\t")           // 21
            .append("f.YEAR    ")               // 22
            .append("from FOLDER f   ")
            .append("where f.FLDRID in (")
            .append(DAOUtil.getInParamSQLString(lstFldrID.size()))
            .append(")")
            .toString();

        // The export target is FOLDER with commit mode 1.
        hfi.setTableName("FOLDER");
        hfi.setKeyCols("1");
        hfi.setCommitMode(1);

        return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
    }
    
}
