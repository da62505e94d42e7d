package com.hs.gw.appr.ctrl;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 *
 * <p>Description: 여러가지 결재 function 원부결재 관련.</p>
 */
public class FunctionCtrl {
    static Logger logger = Logger.getLogger(ApprovalCtrl.class);
    
    public FunctionCtrl(){}
    
    /**
     * signer가 원본 결재선에 있는 사람이 아닌 경우( 원본 결재선에 자신 없음 )
     *   >> 원본 결재선의 processorder update 해준다.
     *   >> signer의 fldrmbr을 삭제함
     * signer가 원본 결재선에 있는 경우 ( 자신이 원본 결재선에 있음 )
     *    >> signer의 자신의 아래에있는 원본 결재선을 참조하는 fldrmbr 삭제
     *    >> 원본 결재선의 processorder update 해준다.
     *    >> signer 자신의 fldrmbr을 살려줌
     * @param tm
     * @param hsApprID
     * @param hsOrgSignerID
     * @param hsSignerID
     * @return
     */
    public int ReturnOrgSinger(TManagerIF tm, HS_ID hsApprID, HS_ID hsOrgSignerID, HS_ID hsSignerID) {
        int rc  = 0;        
        
        if( logger.isDebugEnabled() ) {
            logger.debug("[FunctionCtrl] ReturnOrgSinger is start hsOrgSignerID = "+hsOrgSignerID+", hsSignerID = "+hsSignerID);
        }
        // This runs before the approval info is read, so the signer's flag 2010 entry is already
        // deployed even if getApprovalInfo fails below.
        FMbrDeploy fmd = new FMbrDeploy();
        //문서가 상신된후 접근제어를 위해 fldrmbr에 flag=2010  mbrid=자신의 처리 데이터 생성
        rc = fmd.deployFldrMbr( tm, 3, hsApprID, new HDDate(), 2, 2010, (byte) 51, hsSignerID);
        if( rc != 0 ) {
            logger.error("[FunctionCtrl] (ReturnOrgSinger) delete signer's fldrbmr is fail rc = "+rc);
            return rc;
        }
        
        ApprovalInfo ai = new ApprovalInfo();
        rc = ApprUtil.getApprovalInfo( tm, hsApprID, ai);
        if( 0 == rc) {
            //signer가 원본 결재선에 있는지 체크함
            if( !ApprUtil.isExistThisSignerInOrgFlow(ai, hsSignerID) ) {
                //mbrid = 자신이고 flag=2020인 것을 삭제함
                rc = fmd.deployFldrMbr( tm, 3, hsApprID, new HDDate(), 2, 2020, (byte) 51, hsSignerID);
            }
            
            // A signer found in the original flow skips the flag 2020 deploy; rc then still holds
            // 0 from getApprovalInfo, so this check passes.
            if( rc != 0 ) {
                logger.error("[FunctionCtrl] (ReturnOrgSinger) delete signer's fldrbmr is fail rc = "+rc);
                return rc;
            }

            //hsOrgSignerID의 fldrmbr을 보여주도록 함
            rc = fmd.deployFldrMbr( tm, 1, hsApprID, new HDDate(), 2, 2010, (byte) 51, hsOrgSignerID);
            if( rc != 0 ) {
                logger.error("[FunctionCtrl] (ReturnOrgSinger) insert original signer's fldrbmr is fail rc = "+rc);
                return rc;
            }
            rc = fmd.deployFldrMbr( tm, 1, hsApprID, new HDDate(), 2, 2020, (byte) 51, hsOrgSignerID, "9999", true, true);
            if( rc != 0 ) {
                logger.error("[FunctionCtrl] (ReturnOrgSinger) insert original signer's fldrbmr is fail rc = "+rc);
                return rc;
            }                    
            
            //processorder을 update하기 위해 받아온 결재선에 보이는 정보를 받음
            ArrayList  api = new ArrayList();
            ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();
            // api receives the participants visible on the returned flow, and
            // updatePartForReturnSigner uses it to rewrite processorder.
            rc = afd.getParticipantInfoForReturn(tm, hsApprID, hsSignerID, hsOrgSignerID, api);
            if( rc != 0 ) {
                logger.error("[FunctionCtrl] (ReturnOrgSinger) get particiant info is fail rc = "+rc);
                return rc;
            }

            //DB상 approval Info를 update
            ApprDAOIF ad = DAOFactory.getDAOFactory().getApprDAO();
            // The approval status is set to 1 only if the participant rows were updated first.
            if( 0 == (rc = ad.updatePartForReturnSigner( tm, hsApprID, hsSignerID, hsOrgSignerID, api))) {
                //update approvalstatus set to progress
                rc = ApprUtil.updateApprovalStatus( tm, hsApprID, 1);
                if( 0 != rc )
                    EL.DisplayErrorCode( rc, "ApprUtil.updateApprovalStatus() failed. hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID + ", hsOrgSignerID = " + hsOrgSignerID, "[FunctionCtrl.ReturnOrgSinger]");
            } else {
                // This failure and the status failure are only logged, with no early return; the
                // non-zero rc still reaches the caller through the final return.
                EL.DisplayErrorCode( rc, "ad.updatePartForReturnSigner() failed. hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID + ", hsOrgSignerID = " + hsOrgSignerID, "[FunctionCtrl.ReturnOrgSinger]");
            }                        
        } else {
            // Only the first signer deploy has run at this point, so returning here leaves the
            // original signer's entries and the flow untouched.
            EL.DisplayErrorCode( rc, "ApprUtil.getApprovalInfo() failed. hsApprID = " + hsApprID, "[FunctionCtrl.ReturnOrgSinger]");
            return rc;
        }

        if( logger.isDebugEnabled() )
            logger.debug("[FunctionCtrl.ReturnOrgSinger] END, rc = " + rc);
        return rc;
    }
}
