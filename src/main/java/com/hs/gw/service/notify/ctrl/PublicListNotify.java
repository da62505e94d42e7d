/*
 * Builds public-list notification records for a list of approval participants. add reads the
 * document's approval data using the first participant's approval ID, then loads the sender and
 * the drafter as users. It then creates one NotifyInfo per participant and stores it in the
 * caller's map. It returns 0 on success, the DAO's own code when a lookup fails, and 3000 on any
 * exception. The fields keep the last call's inputs, so each call replaces what the previous one
 * stored.
 */
package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class is 공람통지 Service.
 * 
 *
 */
public class PublicListNotify implements NotifyConst, ApprConst, ApprCid, NotifyIF
{
    static Logger logger = Logger.getLogger(ApprovalNotify.class);

    TManagerIF tm;
    ArrayList aPublicList;
    HashMap hNotifyList;
    ApprovalInfo ai;
    HS_ID hsApprID;
    HS_ID hsSenderID;
    
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai,
			int nProcKind, Object obj, HashMap hNotifyList) {
		return 3000;
	}
    
    
	/* (non-Javadoc)
	 * @see com.hs.gw.service.notify.ctrl.NotifyIF#add(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, int, java.lang.Object, java.util.HashMap)
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, int nProcKind, Object obj,
			HashMap hNotifyList) {
		return 3000;
	}

	/* 
	 * 컬럼값을 셋팅
	 * @see com.hs.gw.service.notify.ctrl.NotifyIF#add(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, com.hs.gw.common.HS_ID, int, java.lang.Object, java.util.HashMap)
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID,
			int nProcKind, Object obj, HashMap hNotifyList) {

		if (logger.isDebugEnabled()) {
			logger.debug("[PublicListNotify] add Start");
		}
		
		// rc starts at 3000 and is overwritten by each DAO result, so an early exit keeps the
		// failing lookup's code.
		int rc = 3000;
		ParticipantInfo pi = null;
		this.hNotifyList = hNotifyList;
		this.aPublicList = (ArrayList)obj;
		this.hsApprID = hsApprID;
		this.hsSenderID = hsSenderID;
		
		// A new ApprovalInfo is made on every call, and its bits are set before the lookup at the
		// approval DAO reads into it.
		ai = new ApprovalInfo();
		ai.BITSET(4);
		ai.BITSET(14);
		ai.BITSET(15);
		ai.BITSET(12);
		ai.BITSET(33);
		ai.BITSET(22);
		ai.BITSET(23);
		ai.BITSET(63);
		ai.BITSET(42);
		ai.BITSET(32); // 전결, 대결
		
		OrgFindDAOIF orgfind = null;
		User drafter = new User();
		User sender = new User();
		ApprFindDAOIF apprfind = null;
		
		// An empty aPublicList makes get(0) throw, which the catch turns into rc 3000 with nothing
		// added to the map.
		try {
			/* 문서정보를 읽어와야 한다. */
			pi = (ParticipantInfo)aPublicList.get(0);
			if (logger.isDebugEnabled()) {
				logger.debug("[PublicListNotify] pi.hsApprID="+pi.hsApprID);
				logger.debug("[PublicListNotify] this.aPublicList.size()="+this.aPublicList.size());
			}
			apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
			// The lookup uses the first participant's hsApprID, not the hsApprID argument, and
			// continues only when it returns 0.
			if ((rc = apprfind.getApprovalInfoByApprID(tm, pi.hsApprID, ai)) == 0) {
				/* 읽기 완료 */
				
				orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
				
				if (logger.isDebugEnabled()) {
					logger.debug("[PublicListNotify] DAOFactory.getDAOFactory().getOrgFindDAO()");
					logger.debug("[PublicListNotify] this.ai.hsDrafterID="+ai.hsDrafterID);
				}
				// A sender lookup failure returns its code at once; the finally block still runs
				// before the method exits.
				if ((rc = orgfind.getUser(tm, this.hsSenderID, sender)) != 0)
					return rc;
		        
		        // If the drafter lookup fails, rc keeps that nonzero code and no entries are
		        // added.
		        if ((rc = orgfind.getUser(tm, ai.hsDrafterID, drafter)) == 0) { 
		            /// pi : ParticipantInfo, drafter : User
					// 사용자 정보를 읽고, aPublicList 를 순차적으로 처리한다.
		            for (int i=0, seq=aPublicList.size(); i < seq; i++) {
		                pi = (ParticipantInfo)aPublicList.get(i);
		                if (logger.isDebugEnabled())
		                	logger.debug("[PublicListNotify]41. pi.szPosition="+pi.szPosition+", pi.szSignerName="+pi.szSignerName+", pi.nServerID="+pi.nServerID);
		                
		                NotifyInfo ni = new NotifyInfo();
		                // The drafter label joins position name and name with a space, so
		                // "Manager" and "A" give "Manager A". The sender label joins position name
		                // and node name, and the urgent flag becomes a one-character string.
		                ni.set(pi.nServerID, 10, new HS_ID(), pi.ulApprovalStatus, (char)ai.cWordType, hsApprID, ai.hsDrafterID, "4",
		                		new HDDate(), /* cStatusFlag */ "F", /* cDeleteFlag */ "1", // 공람
		                        drafter.szPositionName + ' ' + ai.szDrafterName, sender.szPositionName + ' ' + sender.szNodeName, ai.szTitle, pi.hsSignerID, "",
		                        "500", "", "", new Character((char)ai.cUrgentFlag).toString(), NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask(), pi.ulApprovalType, ai.ulApprovalType,  getApplID());
		                // Entries are keyed by the signer ID string, so a signer listed twice
		                // keeps only the later NotifyInfo.
		                hNotifyList.put(pi.hsSignerID.toString(), ni);
		            }
		        }
		    }
		} catch (Exception e) {
			// Entries put before the exception stay in hNotifyList even though 3000 is returned.
			rc = 3000;
			EL.DisplayErrorCode(rc, "add Error", "[PublicListNotify.add]", e);
		} finally {
			orgfind = null;
			drafter = null;
		    apprfind = null;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("ni Flag =["+hNotifyList.toString()+"]");
			logger.debug("[PublicListNotify] add End rc="+rc);
		}

		return ( rc );
	}


	/**
	 * 공람/WAS통보 폴더를 사용할지 여부에 따라서,
	 * APPL_ID를 셋팅 한다.
	 * @return APPL_ID (2010, 3020)
	 */
	private int getApplID()
	{
		// Returns 3020 when the public-list wait folder is in use, otherwise 2010.
		if (ApprUtil.usePublicListWaitFolder())
		{
			return 3020;
		}
		else
		{
			return 2010;
		}
	}
}
