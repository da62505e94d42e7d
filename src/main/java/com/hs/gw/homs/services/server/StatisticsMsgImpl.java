/*
 * Serves statistics and action-log print requests from clients. getStatistics hands the client's
 * query object to StatisticCtrl, which fills a result list that is returned in ohResult with its
 * code in returnCode. actionLogPrint passes list and folder info to
 * ActionLogApprovalUtil.setActionLogPrint. Both methods unwrap their inputs from ObjectHolder by
 * cast.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.homs.services.StatisticsMsgIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.statistics.ctrl.StatisticCtrl;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class StatisticsMsgImpl extends ProxyBase implements StatisticsMsgIF {
    static Logger logger = Logger.getLogger(StatisticsMsgImpl.class);

	/* (Non Javadoc)
	 * @see com.hs.gw.homs.services.StatisticsMsgIF#getStatistics(com.hs.frmwk.hnet.ObjectHolder, com.hs.frmwk.hnet.ReturnCode, com.hs.frmwk.hnet.ObjectHolder)
	 */		
	public void getStatistics( ObjectHolder ohQueryInfo,
		ReturnCode returnCode, ObjectHolder ohResult)
	{
		int rc = 0 ;
		// The holder must contain a StatisticQueryInfo; otherwise the cast throws
		// ClassCastException before any work is done.
		StatisticQueryInfo info = (StatisticQueryInfo)ohQueryInfo.getValue();
		ArrayList lstResultInfo = new ArrayList();
		
		if( logger.isDebugEnabled() ){
            logger.debug( "[StatisticsMsgImpl.getStatistics] " + 
            		"CMD_GET_STATISTICS : " + 
            		"5901 -------------" );
            logger.debug(info.toString());
		}

		//統計情報の生成
		StatisticCtrl controller = new StatisticCtrl();
		
		// generateStatisticCtrl fills lstResultInfo in place, and an rc of 0 means success.
		rc = controller.generateStatisticCtrl( info , lstResultInfo );
		
		if( rc != 0 ) {
            logger.error( "[StatisticsMsgImpl.getStatistics()] Fail to " +
            		"StatisticsMsgImpl.getStatistics (" + rc + ")" );
		}
		
		returnCode.setValue( rc );
		// The list is returned even when rc is nonzero, so callers check returnCode before using
		// it.
		ohResult.setValue( lstResultInfo );
	}

	/* (Non Javadoc)
	 * @see com.hs.gw.homs.services.StatisticsMsgIF#actionLogPrint(com.hs.frmwk.hnet.ObjectHolder, com.hs.frmwk.hnet.ObjectHolder, com.hs.frmwk.hnet.ReturnCode)
	 */
	public void actionLogPrint( ObjectHolder ohListInfo, ObjectHolder ohFldrInfo,
				ReturnCode returnCode) 
	{
		if( logger.isDebugEnabled() ){
            logger.debug( "[StatisticsMsgImpl.actionLogPrint] actionLogPrint is Start");
		}
            int rc = 0;
		
            // Both holders must carry the expected types, ListInfo and FldrInfo, or the casts
            // throw before setActionLogPrint runs.
            ListInfo listInfo = (ListInfo) ohListInfo.getValue();
            FldrInfo fldrInfo = (FldrInfo) ohFldrInfo.getValue();
            
            ActionLogApprovalUtil alau = new ActionLogApprovalUtil();
            alau.setActionLogPrint(listInfo, fldrInfo);
                        
            // rc is never changed, so returnCode is always 0 here whatever setActionLogPrint did.
            returnCode.setValue( rc );
    		if( logger.isDebugEnabled() ){
	            logger.debug( "[StatisticsMsgImpl.actionLogPrint] actionLogPrint is End");
	            
    		}
	}
}
