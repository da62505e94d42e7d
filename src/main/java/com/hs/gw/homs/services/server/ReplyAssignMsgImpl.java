package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.GWConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ReplyAssignMsgIF;
import com.hs.gw.reply.ctrl.ReplyAssignCtrl;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 내부결재 관련 Service Implementation Class.
 *
 */
public class ReplyAssignMsgImpl extends AbsProxyBase implements ReplyAssignMsgIF
{
    /**
     * <p>
     * Description: Logger생성..
     * </p>
     */
    static Logger logger = Logger.getLogger(ReplyAssignMsgImpl.class);

    /**
     * <code>GetForceClosableStatusMap</code>
     * <p>
     * </p>
     * <p>
	 * 강제회수가능 여부 조회
     * (전자결재연동 Interface message)
     * </p>
     * @param replyIDList HNetMarshalArrayList	Identifier 목록 
     * @param returnCode ReturnCode	결과코드
     * @param objectInfoOUT ObjectHolder	강제회수가능 여부 Map
     */
    @SuppressWarnings("unchecked")
	public void GetForceClosableStatusMap( HNetMarshalArrayList replyIDList,
            							   ReturnCode returnCode,
            							   ObjectHolder objectInfoOUT )
    {
        if (logger.isDebugEnabled()) logger.debug("[ReplyAssignMsgImpl.GetForceClosableStatusMap] START. ");

        // No transaction is committed or rolled back here. On an exception rc is set to a
        // failure code.
        int rc = 0;
        HNetTransport trans = null;
        InputStream in = null;
        TManagerIF tm = null;
        HashMap resultMap = null;
        
        try
        {
            trans       = getTransport();
            in          = trans.getInputStream();
        
            //  Read inputs
            int cnt = replyIDList.unmarshalItemCount(in);
            // The count must be read from the stream before the IDs, because both read the same
            // transport in order.
            List replyIDs = getHSIDListFromTrans(cnt, trans);
            
            //  DAO 호출을 위한 TManager 생성
            tm = TManagerFactory.getInstance( );
            resultMap = new HashMap();
            
            DAOFactory factory = DAOFactory.getDAOFactory();
            rc = factory.getReplyAssignFindDAO().GetForceClosableStatusMap(tm, replyIDs, resultMap);
            
        }
        catch( Exception e )
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.GetForceClosableStatusMap]", e );
        }
        finally
        {
            returnCode.setValue(rc);
            // Sends null if the failure came before the map was created, and an empty or partly
            // filled map otherwise.
            objectInfoOUT.setValue( resultMap );
        }
            
        if (logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.GetForceClosableStatusMap] END. rc:" + rc);
        
        return;
    }

    /**
     * <code>ForceClose</code>
     * <p>
     * </p>
     * <p>
	 * 강제회수 (전자결재연동 Interface message)
     * </p>
     * @param hsDeptID HS_ID	부서Identifier 
     * @param apprIDList HNetMarshalArrayList	결재Identifier 목록 
     * @param returnCode ReturnCode	결과코드
     * @param shMessage StringHolder	결과메세지
     */
    public void ForceClose( HS_ID hsDeptID, HNetMarshalArrayList apprIDList, ReturnCode returnCode,
    								StringHolder shMessage )
    {
        if (logger.isDebugEnabled()) logger.debug("[ReplyAssignMsgImpl.ForceClose] START.");
        
        int rc = 0;
        
        HNetTransport trans = null;
        InputStream in = null;
        TManagerIF tm = null;
        String resultMessage = null;
        ReplyAssignCtrl ctrl = null;
        
        try
        {
            trans       = getTransport();
            in          = trans.getInputStream();
        
            //  transport로부터 apprIDs list를 가져온다.
            int cnt = apprIDList.unmarshalItemCountAsShort(in);
            List apprIDs = getHSIDListFromTrans(cnt, trans);
            
            //  DAO 호출을 위한 TManager 생성
            tm = TManagerFactory.getInstance( );
            ctrl = new ReplyAssignCtrl();
   
            rc = ctrl.forceClose(tm, hsDeptID, apprIDs);
        }
        catch( Exception e )
        {
            // Forces a non-success code so the finally block rolls back.
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception.", "[ReplyAssignMsgImpl.ForceClose]", e );
        }
        finally
        {
            //-----------------------------------
            // 트랜잭션 처리
            //-----------------------------------
            if (tm != null)
            {
                // On success rc is replaced by the result of the commit; on failure the original
                // failure code is kept after the rollback.
                if(GWConstants.isSuccess(rc))
                rc = tm.exeTransaction();
                else
                tm.rollback();
            }
            
            // The message comes from the final rc. It stays null when the failure happened before
            // ctrl was created.
            if (ctrl != null)
                resultMessage = ctrl.getResultMessage(rc);
            
            returnCode.setValue(rc);
            shMessage.setValue(resultMessage);
        }
            
        if (logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.ForceClose] END. rc:" + rc + ", shMessage:" + shMessage.getValue());
        return;
    }
}
