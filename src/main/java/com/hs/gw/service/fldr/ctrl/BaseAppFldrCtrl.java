package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.BaseAppFldrInfo;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManager;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/** 
 * File Name : BaseAppFldrCtrl.java <br>
 * Class Name : BaseAppFldrCtrl <br>
 * Description : 본 클래스를 확장해서 응용 별 폴더 관리 컨트롤러를 구현한다. <br>
 */  
public class BaseAppFldrCtrl implements FldrConst {
    /** 로거 */
    static Logger logger = Logger.getLogger(BaseAppFldrCtrl.class);

    /** 트랜잭션 매니져 참조 */
    protected TManagerIF trans;

    /** 폴더 관리자 */
    protected Fldr fldrController;

    /** 운영 환경 정보 */
    protected boolean isArmy = false;

    /**************************************************************
     * 메소드
     **************************************************************/
    /**
     * 생성자
     */
    public BaseAppFldrCtrl() {
        // The transaction manager is shared by every DAO call below; fldrController stays null
        // until manageFldr builds one, so the insert, update, delete, move and policy handlers
        // must only be reached through manageFldr.
        trans = TManagerFactory.getInstance();
        fldrController = null;

        PropUtils putils = new PropUtils();
        // Defaults to false when the property is absent.
        isArmy = putils.getBooleanProperty("jhoms.cabinet.isarmy", false);
    }

    /**
     * 추가적인 폴더 정보를 조회한다.
     * 
     * @param hsFldrID 조회할 폴더 ID
     * @param nApplID 응용 코드
     * @param holder 조회 결과 리턴 받을 폴더 정보
     *
     * @return  성공시 0
     * 			실패시 에러코드
     */
    public int getFldrInfoExt(HS_ID hsFldrID, int nApplID, FldrHolder holder) {
        int rc = 0;

        // Null ID or holder returns 3000 without touching the holder.
        if ((null == hsFldrID) || (null == holder)) {
            logger.error("[BaseAppFldrCtrl.getFldrInfoExt()] NULL Parameters");
            rc = 3000;
            return rc;
        }

        // 응용 코드가 7010인 경우에만
        if (nApplID == 7010) {
            // Creating fldrInfo for search
            holder.fldrInfo = new FldrInfo();
            // holder.fldrInfo is replaced by a fresh object carrying only the folder ID, so any
            // earlier content of the holder is lost for application 7010. Other application codes
            // return 0 and leave the holder untouched.
            holder.fldrInfo.hsFldrID.set(hsFldrID);

            // Get FldrFind DAO (= Data Access Object)
            FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

            // get Folder Member Count
            IntHolder totalDocCnt = new IntHolder();

            // 폴더 멤버 카운트 획득시도
            rc = fldrFindDAO.getFldrMbrCount(holder.fldrInfo, totalDocCnt, trans);
            if (logger.isDebugEnabled()) {
                logger.debug("[FLDR] (getFldrInfoExt) totalDocCnt = [" + totalDocCnt.getValue() + "]");
            }

            // The count is copied before rc is checked, so on failure the holder still receives
            // whatever value the IntHolder carries.
            holder.ulTotalDocCnt = totalDocCnt.getValue();
            totalDocCnt = null;

            // A failed member count skips the page count and leaves ulTotalPageCnt unchanged.
            if (rc != 0) {
                logger.error("[FLDR] (getFldrInfoExt.getFldrMbrCount) Fail");

                return rc;
            }

            // get Folder Member Total Page Count
            IntHolder totalPageCnt = new IntHolder();

            // 폴더 멤버 페이지 카운트 획득시도
            rc = fldrFindDAO.getFldrMbrPageCount(holder.fldrInfo, totalPageCnt, trans);
            if (logger.isDebugEnabled()) {
                logger.debug("[FLDR] (getFldrInfoExt) totalPageCnt = [" + totalPageCnt.getValue() + "]");
            }

            holder.ulTotalPageCnt = totalPageCnt.getValue();

            totalPageCnt = null;

            if (rc != 0) {
                logger.error("[FLDR] (getFldrInfoExt.getFldrMbrPageCount) Fail");

                return rc;
            }
        }

        return rc;
    }

    /**
     * 폴더 정보를 조회한다. 이 메소드에서는 기본 폴더 정보 외에 응용 프로그램 별 폴더 정보를 조회하도록 하기 위해 
     * getBasicFldrInfo, getAppFldrInfo 메소드를 순차적으로 호출한다. <BR>
     * 실제로 처리하는 부분은 getBasicFldrInfo, getAppFldrInfo 메소드에게 위임한다.
     * 
     * @param hsFldrID 조회할 폴더 ID
     * @param holder 조회 결과 리턴 받을 폴더 정보
     *
     * @return  성공시 0
     * 			실패시 에러코드
     */
    public int getFldrInfo(HS_ID hsFldrID, FldrHolder holder) {
        int rc = 0;

        // Same null rule and 3000 code as getFldrInfoExt.
        if ((null == hsFldrID) || (null == holder)) {
            logger.error("[BaseAppFldrCtrl.getFldrInfo()] NULL Parameters");
            rc = 3000;
            return rc;
        }

        // 기본 폴더 정보를 조회 한다.
        rc = getBasicFldrInfo(hsFldrID, holder);

        // 조회가 성공하면 응용 모듈별 추가 기능 처리 메소드를 호출한다.
        if (rc == 0) {
            // The application hook runs only after the basic lookup returned 0, so overrides can
            // rely on holder.fldrInfo being filled.
            rc = getAppFldrInfo(hsFldrID, holder);
        }

        return rc;
    }

    /**
     * 기본 폴더 정보를 조회한다.
     * 
     * @param hsFldrID - 조회할 폴더 ID
     * @param holder - 조회된 결과 폴더 정보
     * 
     * @return	성공 시 0
     * 			실패 시 에러코드
     */
    protected int getBasicFldrInfo(HS_ID hsFldrID, FldrHolder holder) {
        int rc = 0;

        // Creating fldrInfo for search
        holder.fldrInfo = new FldrInfo();
        // No null check here; callers are expected to have checked hsFldrID and holder.
        holder.fldrInfo.hsFldrID.set(hsFldrID);

        // Get FldrFind DAO (= Data Access Object)
        FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

        // Find the fldr information
        rc = fldrFindDAO.getFldrInfo(holder.fldrInfo, trans);

        return rc;
    }

    /**
     * 응용 프로그램 별 추가 폴더 정보를 조회하기 위해 overriding 로직을 구현할 수 있도록 한다.
     * 
     * @param hsFldrID - 조회할 폴더 ID
     * @param holder - 조회된 폴더 정보를 셋팅할 파라미터
     * 
     * @return	성공 시 0
     * 			실패 시 에러코드
     */
    protected int getAppFldrInfo(HS_ID hsFldrID, FldrHolder holder) {
        int rc = 0;

        return rc;
    }

    /**
     * 폴더 관리 작업을 위한 메소드<br>
     * 폴더에 대한 일반적인 처리 로직은 여기서 처리하며, 응용 어플리케이션별 추가 처리를 해야하는 경우에는 override 하도록 처리.<br>
     * 
     * @param fldrMgrInfo 폴더 관리 정보
     * @param holder 대상 폴더 정보
     * @return 성공시 0 리턴, 실패시 에러코드 리턴
     */
    public int manageFldr(FldrMngInfo fldrMgrInfo, FldrHolder holder) {
        int rc = 0;

        if (logger.isDebugEnabled()) {
            logger.debug("[BaseAppfldrCtrl]manageFldr()   MngMode=" + fldrMgrInfo.cMngMode + " OwnerType=" +
                holder.fldrInfo.cOwnerType + " OwenerID=" + holder.fldrInfo.hsOwnerID);
        }

        // 넘어온 폴더 관리 정보, 폴더 정보가 정상인지 확인한다.
        if ((null == fldrMgrInfo) || (null == holder.fldrInfo)) {
            logger.error("[BaseAppFldrCtrl.manageFldr()] Given Parameters need to be initialized");
            rc = 3000;
            return rc;
        }

        // Creating Fldr object to call Fldr Object
        fldrController = new Fldr(fldrMgrInfo, holder.fldrInfo);

        // Each handler only works against trans; nothing is executed until the switch finishes.
        // Mode 53 and any other value fall to the default branch.
        switch (fldrMgrInfo.cMngMode) {
            case 49: {
                rc = insertFldr(holder.fldrInfo, holder.appFldrInfo);

                break;
            }

            case 50: {
                rc = deleteFldr(fldrMgrInfo, holder.fldrInfo, holder.appFldrInfo);

                break;
            }

            case 51: {
                rc = updateFldr(fldrMgrInfo, holder.fldrInfo, holder.appFldrInfo);

                break;
            }

            case 52: {
                rc = moveFldr(fldrMgrInfo, holder.fldrInfo, holder.appFldrInfo);

                break;
            }
                
            case 55: {
                    rc = updatePolicyFldr(fldrMgrInfo, holder.fldrInfo, holder.appFldrInfo);

                    break;
                }
            case 54: {
                rc = applyProcStatus(fldrMgrInfo, holder.fldrInfo, holder.appFldrInfo);
                break;
            }

            // Unknown modes return 3000, the same code used for bad parameters.
            default: {
                logger.error("[BaseAppFldrCtrl.manageFldr()] Invalid Manage Mode");
                rc = 3000;
            }
        }

        // The transaction is executed only when the selected handler returned 0; on failure this
        // method executes nothing and returns the handler's code.
        if (rc == 0) {
            rc = trans.exeTransaction();
        } else {
            logger.error("[BaseAppFldrCtrl.manageFldr()] Fail to Proc (" + fldrMgrInfo.cMngMode + ")");
        }

        return rc;
    }

    /**
     * 트랜잭션을 처리한다.
     *
     */
    protected int executeTransaction() {
        // Commits when execute returns 0, otherwise rolls back; in both cases beginTrans is reset
        // and the connection closed. The cast assumes the factory returned a TManager.
        int rc = 0;

        // Opening Connection and Begin Transaction
        if ((rc = trans.openConnection()) != 0) {
            logger.error("[BaseAppFldrCtrl.manageFldr()] Fail to Open Connection");
            return rc;
        }

        // Execute Transaction
        if ((rc = trans.execute()) == 0) {
            // Success Commit
            trans.commit();
        } else {
            logger.error("[BaseAppFldrCtrl.manageFldr()] Fail to Execute Transaction");

            // Fail Rollback
            trans.rollback();
        }

        ((TManager) trans).beginTrans = false;
        // Reached after both commit and rollback, so the connection is never left open after a
        // successful openConnection.
        trans.closeConnection();

        return rc;
    }


    /**
     * 폴더 생성 작업을 처리한다. 이 때, 폴더 생성 작업 이외에 응용 모듈별 별도 처리를 위해
     * 추가적인 부분을 수행할 수 있도록 했다.
     * 
     * @param fldrInfo 생성할 폴더 dto
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int insertFldr( FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        // 기본 폴더 생성
        rc = fldrController.insert(trans);

        // The base folder is inserted first; the application insert runs only if that succeeded.
        if (rc == 0) {
            rc = insertAppFldr(fldrInfo, appFldrInfo);
        } else {
            logger.warn("[BaseAppFldrCtrl.insertFldr] Fail to Insert Base Folder");
        }

        return rc;
    }

    /**
     * 폴더 정보 변경 작업을 처리한다.
     * 
     * @param fldrMgrInfo 폴더 관리 정보
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int updateFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        // Base update first, then the application update only on success.
        rc = fldrController.update(trans);

        // 별도의 응용 폴더 정보 변경 작업 요청
        if (rc == 0) {
            rc = updateAppFldr(fldrMgrInfo, fldrInfo, appFldrInfo);
        }

        return rc;
    }

    /**
     * 폴더 삭제를 처리한다.
     * 
     * @param fldrMgrInfo 폴더 관리 정보
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int deleteFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        // 별도의 응용 폴더 정보 삭제 작업 요청
        rc = deleteAppFldr(fldrMgrInfo, fldrInfo, appFldrInfo);

        // Order is the reverse of insert: application data is deleted first, and the base folder
        // is deleted only if that step returned 0.
        if (rc == 0) {
            rc = fldrController.delete(trans);
        }

        return rc;
    }

    /**
     * 폴더 부여한 정책을 변경한다.
     * 
     * @param fldrInfo 변경할 대상 폴더 정보
     * @return 성공시 0 리턴, 실패시 에러코드 리턴
     */
    protected int updatePolicyFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        // Only the base folder is updated; no application hook is called for policy changes.
        rc = fldrController.update(trans);
        
        return rc;
    }
    
    /**
     * 기본 구현에서는 지원하지 않는 관리 모드로 처리한다.
     */
    protected int applyProcStatus(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {

    	logger.error("[BaseAppFldrCtrl.manageFldr()] Invalid Manage Mode");
        // Mode 54 always fails with 3000 unless a subclass overrides this method.
        return 3000;
    }
    
    protected int moveFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;
        
        // 별도의 응용 폴더 정보 이동 작업 요청
        rc = moveAppFldr(fldrMgrInfo, fldrInfo, appFldrInfo);

        // As with delete, the application move runs first and the base move is skipped if it
        // fails.
        if (rc == 0) {
            rc = fldrController.move(trans);
        }

        return rc;
    }
    /**
     * 폴더 생성시 응용 모듈별 추가 처리가 필요한 부분을 overriding 할 수 있도록 한다.
     * 
     * @param fldrInfo 생성할 폴더 dto
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int insertAppFldr(FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        return rc;
    }

    /**
     * 폴더 정보 변경시 응용 모듈별 추가 처리가 필요한 부분을 overriding 할 수 있도록 한다.
     * 
     * @param fldrInfo 변경할 폴더 dto
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int updateAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        return rc;
    }

    /**
     * 폴더 삭제시 응용 모듈별 추가 처리가 필요한 부분을 overriding 할 수 있도록 한다.
     * 
     * @param fldrMgrInfo 폴더 관리 정보
     * @param fldrInfo 부모 폴더가 포함된 삭제 대상 폴더 정보
     * @param appFldrInfo
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int deleteAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        return rc;
    }

    /**
     * 폴더 이동시 응용 모듈별 추가 처리가 필요한 부분을 overriding 할 수 있도록 한다.
     * 
     * @param fldrMgrInfo 폴더 관리 정보
     * @param fldrInfo 부모 폴더가 포함된 폴더정보
     * @param appFldrInfo
     * 
     * @return 성공 시 0
     * 			실패 시 에러코드
     */
    protected int moveAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
        int rc = 0;

        return rc;
    }
}
