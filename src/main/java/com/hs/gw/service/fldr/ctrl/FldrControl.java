/*
 * Serves as the entry point for folder operations: folder trees, folder and bookmark management,
 * access rights, refiling of documents, system folders and folder members. Most public methods get
 * a transaction manager from TManagerFactory, while some take one from the caller. They pass the
 * work to the shared static DAOs or to the FldrTree, Fldr, FldrAuth and SysFldr helpers, and
 * return an int code where 0 means success. Methods that commit call tm.exeTransaction() as their
 * last step, so an early non-zero return skips it. Work on another server is either forwarded
 * through FldrMsgStub or dropped from the request, as in mngAuth.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrAuthDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.dao.FldrOffsDAOIF;
import com.hs.gw.service.fldr.dao.FldrStrDAOIF;
import com.hs.gw.service.fldr.dao.FolderDAOIF;
import com.hs.gw.service.fldr.info.AuthListInfo;
import com.hs.gw.service.fldr.info.AuthMngInfo;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;


public class FldrControl implements MessageConst, FldrConst, MoveOrgLoaderConst {
    static Logger logger = Logger.getLogger(FldrControl.class);

    /**
     * The DAOs are static, so every instance shares them, and they are created once when the class
     * loads; refileDocs fetches fldrFindDAO again if it is null.
     */
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    static FldrMbrDAOIF fldrMbrDAO   = DAOFactory.getDAOFactory().getFldrMbrDAO();
    static FldrStrDAOIF fldrStrDAO   = DAOFactory.getDAOFactory().getFldrStrDAO();
    static FldrOffsDAOIF fldrOffsDAO = DAOFactory.getDAOFactory().getFldrOffsDAO();
    static FldrAuthDAOIF fldrAuthDAO = DAOFactory.getDAOFactory().getFldrAuthDAO();
    static FolderDAOIF fldrDAO       = DAOFactory.getDAOFactory().getFolderDAO();

    /**
     * Fills ti with the requested tree. It first applies the limited-menu exclusions, then sends
     * the request to whichever server holds the department ti.hsDeptID; the local server picks the
     * FldrTree builder that matches ti.nTreeType.
     */
    public int getFldrTree(TreeInfo ti) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        OrgFindDAOIF dsa = null;

        dsa = DAOFactory.getDAOFactory().getOrgFindDAO();
        ReturnCode rcSvrID = new ReturnCode(3000);
        TreeInfo tOut = new TreeInfo();

        // The exclusion step runs only when Sanction/UseLimitedMenu is set; if it is unset, the
        // default false turns it off.
        boolean USE_LIMITED_MENU = InitProperty.getProfileBool("Sanction", "UseLimitedMenu", false);
        if (USE_LIMITED_MENU) {
            if (logger.isDebugEnabled()) {
                logger.debug("[FldrControl.getFldrTree] USE LIMITED MENU");
            }
            // Only tree type 1 is filtered. A failed sanction-level lookup returns its code before
            // any server routing takes place.
            if (1 == ti.nTreeType) {
                IntHolder level = new IntHolder(0);
                rc = dsa.getSancLevel(tm, ti.hsOwnUserID, level);
                if (0 != rc) {
                    return rc;
                }
                // Requests from FORM_FRAME always keep the folders. Other callers lose them only
                // when canKian rejects the level.
                if (!whereFromIsFormFrame(ti.szWhereFrom) && !canKian(level.getValue(), ti.hsOwnUserID, tm, dsa)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[FldrControl.getFldrTree] 기안관련폴더 사용하지 않음.");
                    }

                    // hide the drafting-related application folders
                    ti.aExcludeAppl.add(new Integer(1000));
                    ti.aExcludeAppl.add(new Integer(1010));
                    ti.aExcludeAppl.add(new Integer(1020));
                    ti.aExcludeAppl.add(new Integer(1030));
                    ti.aExcludeAppl.add(new Integer(4000));
                    ti.aExcludeAppl.add(new Integer(4020));
                    ti.aExcludeAppl.add(new Integer(4030));
                    ti.aExcludeAppl.add(new Integer(5000));
                    ti.aExcludeAppl.add(new Integer(5020));
                    ti.aExcludeAppl.add(new Integer(5050));
                    ti.aExcludeAppl.add(new Integer(5060));
                    ti.aExcludeAppl.add(new Integer(5070));

                }
            }
        } else if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.getFldrTree] DO NOT USE LIMITED MENU");
        }


        // The department's server ID decides where the tree is built: locally, on another server
        // through the stub, or nowhere when the ID is -1.
        int nSaveDeptSvID = dsa.getDeptSvID(tm, ti.hsDeptID);

        // Example: with a local server ID of 1, a department on server 2 is forwarded to server 2,
        // while ID -1 skips this branch and the next one and ends in 3405.
        if ((ConnectionSourceRepository.getLocalServerId() != nSaveDeptSvID) && (nSaveDeptSvID != -1)) {
            FldrMsgStub stub = new FldrMsgStub();
            stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nSaveDeptSvID, true));
            stub.getFldrTree(ti, rcSvrID, tOut);
            // rcSvrID starts at 3000, so only an explicit 0 from the remote call counts as
            // success; the remote result in tOut is then copied into the caller's ti.
            if (rcSvrID.getValue() == 0) {
                ti.set(tOut);
                rc = 0;
            } else {
                logger.error("[FLDR] (getFldrTree) getFldrTree Fail. MultiServer " + rcSvrID.getValue());
                rc = 3406;
            }
        } else if (ConnectionSourceRepository.getLocalServerId() == nSaveDeptSvID) {
            logger.info("@@@[FLDR] (getFldrTree) type TreeType(" + ti.nTreeType + ")");
            // Types 1, 4, 5 and 7 use the single-tree builder, types 2 and 3 the shared one, and
            // types 8 to 10 the user single-tree builder.
            switch (ti.nTreeType) {
                case 1 :
                case 4 :
                case 5 :
                case 7 :
                    rc = FldrTree.getSingleFldrTree(ti, tm);
                    break;
                case 2 :
                case 3 :
                    rc = FldrTree.getSharedFldrTree(ti, tm);
                    break;
                case 8 :
                case 9 :
                case 10 :
                    rc = FldrTree.getUserSingleFldrTree(ti, tm);
                    break;
                default :
                    logger.error("[FLDR] (getFldrTree) Unknown TreeType(" + ti.nTreeType + ")");
                    // An unknown type returns 3000 at once, so the generic failure log below is
                    // not written.
                    return 3000;
            }
        } else {
            rc = 3405;
            logger.error("[FLDR] (getFldrTree) getTree Fail.  cann't Find Server.  DEPTID=" + nSaveDeptSvID);
        }

        if (rc != 0) {
            logger.error("[FLDR] (getFldrTree) getTree Fail. TreeType=" + ti.nTreeType);
        }
        return rc;
    }

    private boolean whereFromIsFormFrame(String whereFrom) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.whereFromIsFormFrame] START, whereFrom = " + whereFrom);
        }
        return "FORM_FRAME".equals(whereFrom);
    }

    /**
     * The answer depends only on checkUppderBasePosition for the given level. The user ID appears
     * just in the debug log.
     */
    private boolean canKian(int sanclevel, HS_ID hsUserID, TManagerIF tm, OrgFindDAOIF ds) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.canKian] START, sanclevel = " + sanclevel + ", hsUserID = " + hsUserID);
        }


        if (checkUppderBasePosition(sanclevel)) {
            if (logger.isDebugEnabled()) {
                logger.debug("[FldrControl.canKian] 기안가능한 직책이면 기안 가능.");
            }
            return true;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.canKian] 기안불가.");
        }

        return false;
    }

    private boolean checkUppderBasePosition(int sanclevel) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.checkUppderBasePosition] START, sanclevel = " + sanclevel);
        }
        // The test is strictly greater. Example: with UpperBasePosition 3, level 4 passes and
        // level 3 fails. With the default 0, any positive level passes.
        return InitProperty.getProfileInt("Sanction", "UpperBasePosition", 0) < sanclevel;
    }

    private boolean checkUpwardDeptsHaveCabinet(HS_ID hsUserID, TManagerIF tm, OrgFindDAOIF ds) {
        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl.checkUpwardDeptsHaveCabinet] hsUserID = " + hsUserID);
        }

        int rc = 0;

        User user = new User();
        rc = ds.getUser(tm, hsUserID, user);
        if (0 == rc) {
            Dept dept = new Dept();
            rc = ds.getDept(tm, user.hsDID, dept);
            if (0 == rc) {
                if (logger.isDebugEnabled()) {
                    logger
                            .debug("[FldrControl.checkUpwardDeptsHaveCabinet] dept.name = " + dept.szNodeName + ", haveCabinet = " + dept.hasCabinet());
                }
                if (dept.hasCabinet()) {
                    return true;
                }
            }
            dept = null;
        }
        return false;
    }

    public int getFldrInfo(FldrInfo fi) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        // The DAO fills fi in place; this method only logs a failure code and passes it back.
        rc = fldrFindDAO.getFldrInfo(fi, tm);
        if (rc != 0) {
            logger.error("[FLDR] (getFldrInfo) Fail");
        }
        return rc;
    }

    /**
     * Builds one Fldr from both info objects and runs insert (49), delete (50), update (51) or
     * move (52) according to cMngMode, all on the same tm.
     */
    public int mngFldr(FldrMngInfo fmi, FldrInfo fi) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();

        Fldr fldr = new Fldr(fmi, fi);
        switch (fmi.cMngMode) {
            case 49 :
                fldr.insert(tm);
                break;
            case 50 :
                fldr.delete(tm);
                break;
            case 51 :
                fldr.update(tm);
                break;
            case 52 :
                fldr.move(tm);
                break;
            default :
                logger.error("[FLDR] Invalid Manage Mode : cMngMode = '" + fmi.cMngMode + "'");
                break;

        }

        // The caller receives the result of executing the transaction that the Fldr call built on
        // tm.
        rc = tm.exeTransaction();
        if (rc != 0) {
            logger.error("[FLDR] (mngFldr) tm.execute() Fail. Rollback Transaction. ");
        }

        return rc;
    }

    /**
     * Adds hsFldrID to the user's bookmarks through mngFldr with mode 49. It returns 7108 when the
     * folder is already bookmarked and does not change anything in that case.
     */
    public int enrollBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID) {
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();
        FldrMngInfo fmi = new FldrMngInfo();
        FldrInfo fi = new FldrInfo();
        BooleanHolder bBookmarked = new BooleanHolder(true);

        // The holder starts true, and the DAO overwrites it with the actual bookmark state; a
        // lookup failure returns before any change is made.
        rc = fldrFindDAO.isBookmarkedFldr(hsUserID, hsFldrID, bBookmarked, tm);
        if (rc != 0) {
            logger.error("[FLDR] (enrollBookmark) isBookmarkedFldr Fail ");
            return rc;
        }
        if (bBookmarked.getValue()) {
            logger.debug("[FLDR] (enrollBookmark) Fldr(" + hsFldrID.toString() + ") is alredy bookmarked by User(" + hsUserID.toString() + ")");
            return 7108;
        }

        fi.hsFldrID.set(hsFldrID);

        fmi.hsUserID.set(hsUserID);
        fmi.hsDeptID.set(hsDeptID);
        // Mode 49 goes to Fldr.insert in mngFldr. Position 51 and tree type 4 are passed on to it.
        fmi.cMngMode = 49;
        fmi.cPos = 51;
        fmi.nTreeType = 4;

        // The target parent is the user's system folder for application 2 and year "9999", and its
        // ID is written into fmi.hsTgtFldrID. Without it, mngFldr would have no target.
        rc = fldrFindDAO.getSysFldrID(hsUserID, null, 2, "9999", fmi.hsTgtFldrID, tm);
        if (rc != 0) {
            logger.error("[FLDR] (enrollBookmark) getSysFldrInfo Fail ");
            return rc;
        }

        // mngFldr executes the transaction, so its return code is the result of the enrolment.
        return mngFldr(fmi, fi);
    }

    public int getAuthList(AuthListInfo ali) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        // The DAO appends the matching entries to ali.aAuthList and takes folder, scope and list
        // type from the same object.
        rc = fldrFindDAO.getAuthList(ali.hsFldrID, ali.cScope, ali.nAuthListType, ali.aAuthList, tm);
        if (rc != 0) {
            logger.error("[FLDR] (getAuthList) getFldrTree Fail");
        }
        return rc;
    }
    public int getAuthMngList(AuthListInfo ali) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        // Works like getAuthList but calls the DAO's management-list query, and results land in
        // ali.aAuthList.
        rc = fldrFindDAO.getAuthMngList(ali.hsFldrID, ali.cScope, ali.nAuthListType, ali.aAuthList, tm);
        if (rc != 0) {
            logger.error("[FLDR] (getAuthMngList) getFldrTree Fail");
        }
        return rc;
    }
    /**
     * Resolves the server that owns an authority entry. Unit 50 uses the department server of
     * hsAuthPerson, unit 51 the user server, and unit 49 the local server. Any other unit returns
     * 0.
     */
    public int getTgtSID(FldrAuthInfo fai) {
        int nTgtSID = 0;
        int mySID = ConnectionSourceRepository.getLocalServerId();
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        if (fai.cAuthUnit == 50) {
            nTgtSID = orgDao.getDeptSvID(tm, fai.hsAuthPerson);
        } else if (fai.cAuthUnit == 51) {
            nTgtSID = orgDao.getUserSvID(tm, fai.hsAuthPerson);
        } else if (fai.cAuthUnit == 49) {
            nTgtSID = mySID;
        }
        return nTgtSID;

    }
    /**
     * Applies authority changes only for entries that this server owns. It removes other entries
     * from ami.aAuth in place, so the caller's list is changed, and reports how many entries were
     * kept.
     */
    public int mngAuth(AuthMngInfo ami, IntHolder ihAuthCnt) {
        int rc = 0;
        TManagerIF tm = null;
        tm = TManagerFactory.getInstance();
        int mySID = ConnectionSourceRepository.getLocalServerId();
        FldrAuthInfo fai = null;
        int nTgtSID = 0;
        // Entries are removed through the iterator; calling remove on the list during this loop
        // would throw ConcurrentModificationException.
        Iterator i = ami.aAuth.iterator();
        while (i.hasNext()) {
            fai = (FldrAuthInfo) i.next();
            nTgtSID = getTgtSID(fai);

            // An unknown unit resolves to 0, so it is dropped unless the local server ID is also
            // 0.
            if (mySID != nTgtSID) {
                i.remove();
                if (logger.isDebugEnabled()) {
                    logger.debug("[FLDR](mngAuth) cannot manager Auth in different server ");
                }
                continue;
            }

            // A user-unit entry for ami.hsUserID itself is dropped, so the owner's own rights are
            // never inserted, deleted or updated here.
            if (fai.cAuthUnit == 51 && fai.hsAuthPerson.equals(ami.hsUserID)) {
                i.remove();
                if (logger.isDebugEnabled()) {
                    logger.debug("[FLDR](mngAuth) cannot manager Auth of folder's owner ");
                }
            }
        }
        // Example: with three entries, one on another server and one for the owner, the count is
        // 1. The count is set before the mode check, so an invalid mode still reports it.
        ihAuthCnt.setValue(ami.aAuth.size());
        switch (ami.cMngMode) {
            case 49 :
                rc = FldrAuth.insert(ami.nTreeType, ami.cInherit, ami.aAuth, tm);
                break;
            case 50 :
                rc = FldrAuth.delete(ami.nTreeType, ami.cInherit, ami.aAuth, tm);
                break;
            case 51 :
                rc = FldrAuth.update(ami.nTreeType, ami.cInherit, ami.aAuth, tm);
                break;
            default :
                logger.error("[FLDR] (mngAuth) Invalid Manage Mode : cMngMode = '" + ami.cMngMode + "'");
                break;
        }

        // A helper failure returns before exeTransaction, so no queued change is executed.
        if (rc != 0) {
            logger.error("[FLDR] (mngAuth) Manage Auth Fail rc(" + rc + ")");
            return rc;
        }
        return tm.exeTransaction();
    }

    /**
     * Files every approval ID in lstApprIDs under hsTgtFldrID, optionally removes it from
     * hsSrcFldrID, then updates classification data and executes all of it as one transaction on
     * tm.
     */
    public int refileDocs(HS_ID hsSrcFldrID,
    HS_ID hsTgtFldrID,
    int nApplTP,
    int nApplID,
    boolean bDelOldMbr,
    List lstApprIDs)
    {

        logger.info("->(refileDocs) ");
        int rc = 3000;
        TManagerIF tm = TManagerFactory.getInstance();
        HS_ID hsApprID = null;
        new HDDate();

        for (int i = 0; i < lstApprIDs.size(); i++) {
            hsApprID = (HS_ID) lstApprIDs.get(i);

            BooleanHolder bExistFldrMbr = new BooleanHolder(false);
            if (fldrFindDAO == null) {
                fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
            }
            // When the lookup returns non-zero, the insert for that ID is skipped and the loop
            // goes on to the next ID.
            rc = fldrFindDAO.checkExistFldrMbr(tm, nApplID, nApplTP, hsTgtFldrID, hsApprID, bExistFldrMbr);
            if (rc == 0) {
                // An ID that already belongs to the target folder is not inserted again, which
                // keeps repeated refiles from adding duplicate members.
                if (!bExistFldrMbr.getValue()) {
                    rc = fldrMbrDAO.insertRefile(tm, nApplID, nApplTP, hsTgtFldrID, hsApprID, hsSrcFldrID);
                    if (rc != 0) {
                        logger.debug("[FLDR] (refileDocs) fldrMbrDAO.insert Fail ");
                        return rc;
                    }
                }
            }

            // Removal from the source runs whether or not an insert happened; any failure returns
            // before the transaction is executed.
            if (bDelOldMbr) {
                rc = fldrMbrDAO.delete(tm, nApplID, nApplTP, hsSrcFldrID, hsApprID);
                if (rc != 0) {
                    logger.debug("[FLDR] (refileDocs) fldrMbrDAO.delete Fail ");
                    return rc;
                }
            }
            // For application 7010, the APPROVAL row's FOLDERID is also changed to the target, as
            // a parameterised statement added to tm.
            if (nApplID == 7010) {
                ArrayList aParamList = new ArrayList();
                aParamList.add(hsTgtFldrID.toString());
                aParamList.add(hsApprID.toString());
                tm.addTransaction(" update APPROVAL set FOLDERID = ? where APPRID = ? ", aParamList);

            }
        }

        // Applications 6010, 6020 and 6030 skip this step. All others copy the target folder's
        // classification number, BUCD and keeping period to every approval ID in the list.
        if (nApplID != 6010 && nApplID != 6020 && nApplID != 6030) {
            StringHolder shClassNo = new StringHolder();
            StringHolder shBUCD = new StringHolder();

            ApprFldrInfo tmpAfi = new ApprFldrInfo();
            ApprFldrFindDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
            rc = fldrdao.getAppFldrInfo(tm, hsTgtFldrID, tmpAfi);

            rc = ApprUtil.getClassficationNo(tm, hsTgtFldrID, shClassNo, shBUCD);

            if (rc != 0) {
                logger.debug("[FLDR] (refileDocs) ApprUtil.getClassficationNo Fail ");
                return rc;
            }

            ApprDAO.updateClassNo(tm, shClassNo.getValue(),
                    shBUCD.getValue(),
                    tmpAfi.szKeepingPeriod,
                    lstApprIDs);
        }

        // All member inserts, deletes and updates added to tm above are executed here, and this
        // result is returned.
        return tm.exeTransaction();

    }


    /**
     * Looks up a system folder by owner. Type 51 with a user ID searches by user, type 50 with a
     * department ID searches by department, and type 49 searches with no owner. If the type and
     * the ID kind do not match, the result is 3000 and hsFldrID is left as it was.
     */
    public int getSysFldrID(byte cOwnerType, HS_ID hsOwnerID, int nApplID, String szYear, HS_ID hsFldrID) {
        int rc = 3000;
        TManagerIF tm = TManagerFactory.getInstance();

        if (51 == cOwnerType && hsOwnerID.isUserID()) {
            rc = fldrFindDAO.getSysFldrID(hsOwnerID, null, nApplID, szYear, hsFldrID, tm);
        } else if (50 == cOwnerType && hsOwnerID.isDeptID()) {
            rc = fldrFindDAO.getSysFldrID(null, hsOwnerID, nApplID, szYear, hsFldrID, tm);
        } else if (49 == cOwnerType) {
            rc = fldrFindDAO.getSysFldrID(null, null, nApplID, szYear, hsFldrID, tm);
        }
        if (rc != 0) {
            logger.debug("[FLDR] (getSysFldrID)"
             + " Fail(OwnerID :" + hsOwnerID.toString() + ", ApplID : " + nApplID + " ,Year :" + szYear + ")");
        }
        return rc;
    }


    /**
     * Fills aDeptFldrs with the departments for which the user is document administrator, then
     * writes into each entry the ID of that department's system folder for application 5010 and
     * year "9999".
     */
    public int getRecvWaitDeptList(HS_ID hsUserID, ArrayList aDeptFldrs) {
        int rc = 3000;
        TManagerIF tm = TManagerFactory.getInstance();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

        rc = orgDao.getDocAdminDeptList(tm, hsUserID, aDeptFldrs);
        if (rc != 0) {
            logger.error("[FLDR] (getRecvWaitDeptList) getDocAdminDeptList Fail ");
            return rc;
        }

        int mySID = ConnectionSourceRepository.getLocalServerId();
        for (int i = 0; i < aDeptFldrs.size(); i++) {
            DeptFldrInfo dfi = (DeptFldrInfo) aDeptFldrs.get(i);
            // Departments on this server are resolved through the local DAO; all others go through
            // a stub bound to the department's server nSID.
            if (mySID == dfi.nSID) {
                rc = fldrFindDAO.getSysFldrID(null, dfi.hsDeptID, 5010, "9999", dfi.hsFldrID, tm);
                if (rc != 0) {
                    logger.error("[FLDR] (getRecvWaitDeptList) getSysFldrID Fail ");
                    return rc;
                }
            } else {
                FldrMsgStub stub = new FldrMsgStub();
                stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dfi.nSID, true));
                ReturnCode objRc = new ReturnCode();
                objRc.init(false);
                // The remote call writes its result code into objRc and the folder ID into
                // dfi.hsFldrID; any non-zero code stops the loop and is returned.
                stub.getSysFldrID((byte) 50, dfi.hsDeptID, 5010, new StringBuffer("9999"), objRc, dfi.hsFldrID);
                rc = objRc.getValue();
                if (rc != 0) {
                    logger.error("[FLDR](getRecvWaitDeptList) stub.getSysFldrID Fail ");
                    return rc;
                }

            }

        }
        return rc;
    }

    /**
     * Delegates to SysFldr.initSysFldrMap with the caller's tm and passes its code back.
     */
    public int initSysFldrMap(TManagerIF tm) {
        int rc = 0;
        rc = SysFldr.initSysFldrMap(tm);
        if (rc != 0) {
            logger.error("[FLDR] (initSysFldrMap) SysFldr.initSysFldrMap Fail ");
            return rc;
        }
        return rc;
    }

    /**
     * Creates the folder set aFldrSet for year szYear for each department. The first failure
     * returns its code, and later departments are left untouched; an empty list returns 0.
     */
    public int makeDeptFldrSet(ArrayList aDeptIDs, int[] aFldrSet, String szYear) {
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();
        if (logger.isDebugEnabled()) {
            logger.debug("[FldrControl]makeDeptFldrSet() : szYear(" + szYear + ") DeptID.size=" + aDeptIDs.size());
        }
        for (int i = 0; i < aDeptIDs.size(); i++) {
            rc = SysFldr.insertDeptFldrSet((HS_ID) aDeptIDs.get(i), aFldrSet, szYear, tm);
            if (rc != 0) {
                logger.error("[FLDR] (makeDeptFldrSet) insertDeptFldrSet Fail ");
                return rc;
            }
        }
        return rc;
    }

    /**
     * Works like makeDeptFldrSet for users, without a year; it stops at the first failing user ID.
     */
    public int makeUserFldrSet(ArrayList aUserIDs, int[] aFldrSet) {
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();

        for (int i = 0; i < aUserIDs.size(); i++) {
            rc = SysFldr.insertUserFldrSet((HS_ID) aUserIDs.get(i), aFldrSet, tm);
            if (rc != 0) {
                logger.error("[FLDR] (makeUserFldrSet) insertUserFldrSet Fail ");
                return rc;
            }
        }

        return rc;
    }

    public int getDeptIDs(ArrayList aDeptIDs, int nSvrID, TManagerIF tm) {
        int rc = 0;

        // Fills aDeptIDs with the department IDs that the DAO returns for server nSvrID.
        rc = fldrFindDAO.getDeptIDs(aDeptIDs, nSvrID, tm);
        if (rc != 0) {
            logger.error("[FLDR] (getDeptIDs) fldrFindDAO.getDeptIDs Fail ");
            return rc;
        }

        return rc;
    }

    public int getUserIDs(ArrayList aUserIDs, int nSvrID, TManagerIF tm) {
        int rc = 0;

        // Fills aUserIDs with the user IDs that the DAO returns for server nSvrID.
        rc = fldrFindDAO.getUserIDs(aUserIDs, nSvrID, tm);

        if (rc != 0) {
            logger.error("[FLDR] (getUserIDs) fldrFindDAO.getDeptIDs Fail ");
            return rc;
        }

        return rc;
    }

    /**
     * Creates two system folders per department for szYear, one for application 8010 and one for
     * 8020, on the caller's tm. The first failure stops the loop and is returned.
     */
    public int makeLedger(ArrayList aDeptIDs, String szYear, int nSvrID, TManagerIF tm) {
        int rc = 0;

        if (szYear == null) {
            logger.error("[FLDR] (makeLedger) szYear==null ");
            return rc;
        }

        for (int i = 0; i < aDeptIDs.size(); i++) {
            rc = SysFldr.insertDeptSysFldr((HS_ID) aDeptIDs.get(i), 8010, szYear, tm);
            if (rc != 0) {
                logger.error(
                        "[FLDR] (makeLedger) insertDeptSysFldr Fail ["
                        + ((HS_ID) aDeptIDs.get(i)).toString()
                        + ","
                        + 8010
                        + ","
                        + szYear
                        + "]");
                return rc;
            }

            rc = SysFldr.insertDeptSysFldr((HS_ID) aDeptIDs.get(i), 8020, szYear, tm);
            if (rc != 0) {
                logger.error(
                        "[FLDR] (makeLedger) insertDeptSysFldr Fail ["
                        + ((HS_ID) aDeptIDs.get(i)).toString()
                        + ","
                        + 8020
                        + ","
                        + szYear
                        + "]");
                return rc;
            }
        }

        return rc;
    }


    /**
     * Removes everything bookmarked by the owner, using the caller's tm. Bookmark authorities are
     * deleted first with tree type 4, then rows through the structure, offset and folder DAOs, in
     * that order; the first failure stops the chain.
     */
    public int clearBookmark(byte cOwnerType, HS_ID hsOwnerID, TManagerIF tm) {
        int rc = 0;
        ArrayList aAuth = new ArrayList();

        rc = fldrFindDAO.getBookmarkFldrAuths(tm, cOwnerType, hsOwnerID, aAuth);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) getBookmarkFldrAuths Fail ");
            return rc;
        }

        rc = FldrAuth.delete(4, (byte) 49, aAuth, tm);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) FldrAuth.delete Fail ");
            return rc;
        }

        rc = fldrStrDAO.delBookmark(tm, cOwnerType, hsOwnerID);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) fldrStrDAO.delBookmark Fail ");
            return rc;
        }

        rc = fldrOffsDAO.delBookmark(tm, cOwnerType, hsOwnerID);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) fldrOffDAO.delBookmark Fail ");
            return rc;
        }

        rc = fldrDAO.delBookmark(tm, cOwnerType, hsOwnerID);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) fldrDAO.delBookmark Fail ");
            return rc;
        }

        return rc;
    }

    /**
     * Removes sharing in both directions for the owner: first the authorities the owner granted,
     * then those granted to the owner, each deleted with tree type 1 on the caller's tm.
     */
    public int clearSharing(byte cOwnerType, HS_ID hsOwnerID, TManagerIF tm) {
        int rc = 0;
        ArrayList aAuth = new ArrayList();

        rc = fldrFindDAO.getAuthSharedByOwner(tm, cOwnerType, hsOwnerID, aAuth);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) getAuthSharedByOwner Fail ");
            return rc;
        }

        rc = FldrAuth.delete(1, (byte) 49, aAuth, tm);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) FldrAuth.delete Fail ");
            return rc;
        }

        // The same aAuth list is passed again, so this lookup adds to the entries already
        // collected.
        rc = fldrFindDAO.getAuthSharedTo(tm, cOwnerType, hsOwnerID, aAuth);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) getAuthSharedTo Fail ");
            return rc;
        }

        rc = FldrAuth.delete(1, (byte) 49, aAuth, tm);
        if (rc != 0) {
            logger.error("[FLDR](clearBookmark) FldrAuth.delete Fail ");
            return rc;
        }

        return rc;
    }

    /**
     * Adds folder members, skipping IDs already in hsFldrID, and executes the inserts as one
     * transaction. If the lookup for existing members fails, nothing is executed and that code is
     * returned.
     */
    public int registerFldrMbrList(int nApplID, int nApplType, HS_ID hsFldrID, ArrayList aFldrMbrID) {
        int rc = 0;

        TManagerIF tm = TManagerFactory.getInstance();

        ArrayList aFldrMbrID2Exclude = new ArrayList();
        // The DAO collects the IDs from aFldrMbrID that are already members into
        // aFldrMbrID2Exclude; excludeFldrMbr then removes them from the caller's list.
        rc = fldrFindDAO.pickOutExistingFldrMbrList(tm, nApplID, nApplType, hsFldrID, aFldrMbrID, aFldrMbrID2Exclude);
        if (rc == 0) {
            excludeFldrMbr(aFldrMbrID, aFldrMbrID2Exclude);

            for (int i = 0; i < aFldrMbrID.size(); i++) {
                fldrMbrDAO.insert(tm, nApplID, nApplType, hsFldrID, (HS_ID) aFldrMbrID.get(i), new HDDate());
            }

            rc = tm.exeTransaction();
            if (rc != 0) {
                logger.error("[FLDR](registerFldrMbrList) tm.exeTransaction() Fail ");
            }

        }
        return rc;
    }

    /**
     * For each ID to exclude, removes only its first equal entry from aOrgFldrMbrID. Example: [A,
     * B, A] minus [A] gives [B, A]. Excluded IDs that are not in the list are ignored.
     */
    protected void excludeFldrMbr(ArrayList aOrgFldrMbrID, ArrayList aFldrMbrID2Exclude) {
        HS_ID hsFldrMbrID2Exclude = null;
        HS_ID hsTmpFldrMbr = null;
        int nIndex = 0;
        for (int i = 0; i < aFldrMbrID2Exclude.size(); i++) {
            nIndex = -1;
            hsFldrMbrID2Exclude = (HS_ID) aFldrMbrID2Exclude.get(i);
            for (int j = 0; j < aOrgFldrMbrID.size(); j++) {
                hsTmpFldrMbr = (HS_ID) aOrgFldrMbrID.get(j);
                if (hsFldrMbrID2Exclude.equals(hsTmpFldrMbr)) {
                    nIndex = j;
                    break;
                }
            }
            if (nIndex != -1) {
                aOrgFldrMbrID.remove(nIndex);
            }
        }
    }

}
