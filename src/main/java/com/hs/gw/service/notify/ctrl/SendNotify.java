/*
 * Builds notification entries for an approval's send records and stores them in a HashMap the
 * caller supplies. Each active add overload stores the transaction manager, send list, approval id
 * and ApprovalInfo in fields, loads the drafter, and then dispatches on nProcKind to addForSend,
 * addForAssign or addForReject. Those helpers read the fields, so they work only after add has set
 * them, and concurrent add calls on one instance would overwrite each other's state. A return code
 * of 0 means success, 3000 covers exceptions and unmatched kinds, and other nonzero codes come
 * straight from the DAO lookups.
 */
package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class SendNotify implements NotifyConst, ApprConst, ApprCid, NotifyIF {
	public SendNotify(){
		
	}
	
	public SendNotify(HS_ID hsExaminerID){
		this.hsExaminerID = hsExaminerID ;
	}
	
	

	/**
	 * This overload has no ApprovalInfo and leaves hNotifyList untouched; it always returns 3000.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, int nProcKind,
			Object obj, HashMap hNotifyList) {
		
		return 3000;
	}
	
	/**
	 * Callers must pass an ApprovalInfo whose hsDrafterID is set. A null ai throws
	 * NullPointerException at the drafter lookup, which the catch turns into 3000.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai, int nProcKind,
			Object obj, HashMap hNotifyList) {

		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify.add] Start, hsApprID = "
					+ hsApprID   + ", hsSenderID = "+hsSenderID
					+ ", nProcKind = " + nProcKind + ", hNotifyList = "
					+ hNotifyList);
		}

		int rc = 3000;

		// The fields are assigned before the try. The ArrayList cast is outside it, so a non-list
		// obj throws ClassCastException to the caller instead of returning 3000.
		this.hNotifyList = hNotifyList;

		this.tm = tm;
		this.aSendList = (ArrayList) obj;

		this.hsApprID = hsApprID;
		this.ai = ai ;
		try {
			
			drafter = new User();
			if(orgfind==null) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
			rc = orgfind.getUser(tm, this.ai.hsDrafterID, drafter);
				
			// A nonzero code from the drafter lookup is returned unchanged, and no entries are
			// added.
			if ( 0 == rc ){
				// Kinds 8 and 14 both go through addForSend, which receives the kind and uses it
				// to choose the decision-maker name. Any other unlisted kind returns 3000.
				switch (nProcKind) {
				case 8:
					rc = addForSend(nProcKind);
					break;
					
				case 14:
					rc = addForSend(nProcKind);
					break;
					
				case 9:
					rc = addForAssign();
					break;
				
				case 13:
					rc = addForReject();
					break;
					
				default:
					rc = 3000;
				}
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception Occurred. " 
					+ "hsApprID = " + hsApprID
					+ ", hsSenderID = " + hsSenderID
					+ ", nProcKind = " + nProcKind
					+ ", hNotifyList = " + hNotifyList, "[SendNotify.add]", e);
		} finally {
			// Only ai, orgfind and drafter are cleared, so the next add must reload them.
			// hNotifyList, tm, aSendList and hsApprID keep their last values.
			this.ai = null;
			orgfind = null;
			drafter = null;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify.add] End rc = " + rc);
		}
		
		return rc;
	}

	/**
	 * Unlike the overload above, this variant loads the ApprovalInfo itself by hsApprID. The four
	 * BITSET calls are made on the empty ApprovalInfo before the DAO fills it.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, int nProcKind,
			Object obj, HashMap hNotifyList) {
		
		if(logger.isDebugEnabled()) logger.debug("[SendNotify] add Start");
		
		int rc = 3000;
		
		this.hNotifyList = hNotifyList;
		
		this.tm = tm;
		this.aSendList = (ArrayList) obj;
		
		this.hsApprID = hsApprID;
		this.ai = new ApprovalInfo(); 
		this.ai.BITSET(4);
		this.ai.BITSET(14);
		this.ai.BITSET(15);
		this.ai.BITSET(12);
		
		ApprFindDAOIF apprfind = null ;
		try {
			apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
			 
			// If the approval lookup fails, its code is returned and the drafter is never loaded.
			rc = apprfind.getApprovalInfoByApprID(tm, this.hsApprID, this.ai);
			if ( 0 == rc ){
				
				drafter = new User();
				if(orgfind==null) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
				rc = orgfind.getUser(tm, this.ai.hsDrafterID, drafter);
					
				if ( 0 == rc ){
					switch (nProcKind) {
					case 8:
						rc = addForSend(nProcKind);
						break;
						
					case 14:
						rc = addForSend(nProcKind);
						break;
					
					case 9:
						rc = addForAssign();
						break;
						
					case 13:
						rc = addForReject();
						break;
						
					default:
						rc = 3000;
					}
				}
			} 
		}catch(Exception e){
			// Exceptions here are only logged, not reported through EL as in the other overload.
			logger.error("[SendNotify] add error : "+e.getMessage());
			rc = 3000;
		}finally{
			ai = null;
			orgfind = null;
			drafter = null;
			apprfind = null ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[SendNotify] End rc = "+rc);
		return rc;
	}
	
	/**
	 * Send entries are processed in list order, and processing stops at the first nonzero code. An
	 * empty list returns 3000, because rc starts at 3000 and the loop never runs.
	 */
	private int addForSend(int nProcKind) {

		if (logger.isDebugEnabled()) {
			logger
					.debug("[SendNotify.addForSend] Start, nProcKind = "
							+ nProcKind);
		}

		int rc = 3000;
		int Sendseq;

		Sendseq = this.aSendList.size();

		SendInfo si = null;
		for (int i = 0; i < Sendseq; i++) {
			si = (SendInfo) this.aSendList.get(i);

			rc = setNotifyInfoForSend(si, nProcKind);
			if (0 != rc) {
				break;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify.addForSend] End rc = " + rc);
		}

		return rc;
	}
	
	/**
	 * Cancel entries are built first. Assign entries follow only when setCancelNotifyInfo returns
	 * 0, so an empty send list (3000 from the cancel step) adds nothing.
	 */
	private int addForAssign()
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForAssign Start");
		}
		
		int rc = 3000;
		
		if((rc=setCancelNotifyInfo()) == 0)
		{
			rc = setAssignNotifyInfo();
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForAssign End rc="+rc);
		}
		
		return rc;
	}
	
	private int addForReject()
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForReject Start");
		}
		
		int rc = 3000;
	
		SendInfo si = null; 
		
		// As in addForSend, an empty list leaves rc at 3000.
		int Sendseq = this.aSendList.size();
		for(int i=0;i<Sendseq;i++)
		{
			si = (SendInfo)this.aSendList.get(i);
			rc = setNotifyInfoForReject(si);
			if(rc != 0) break;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForReject End rc="+rc);
		}
		
		return rc;
	}

	/**
	 * The drafter receives the notice: ai.hsDrafterID is passed where the other helpers pass the
	 * recipient's hsDID and hsID, while the server id comes from the rejecter.
	 */
	private int setNotifyInfoForReject(SendInfo si)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] setNotifyInfoForReject Start");
		}
			
		int rc = 0;
		OrgFindDAOIF orgDao = null;
		User procuser = new User();
		
		try{		
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			
			if (logger.isDebugEnabled()) {
				logger.debug("[SendNotify] setNotifyInfoForReject Check");
			}
			// Send types 3 and 4 are skipped with rc still 0, so they add nothing and do not stop
			// addForReject's loop.
			if( (si.uwSendType != 3) && ( si.uwSendType != 4 )){
				
				rc = orgDao.getUser(tm, si.hsRejecterID, procuser);
				if (0 == rc){
					if (logger.isDebugEnabled()) {
						logger.debug("3. upload_user=" + drafter.szPositionName + " " + ai.szDrafterName +
								", decision_user=" + procuser.szPositionName + " " + procuser.szNodeName +
								", receive_user=" + ai.szDrafterName);
					}
					
					rc = NotifyInfo.addNotifyInfo(
								this.hNotifyList,
								procuser.ulServerID,
								9,
								ai.hsDrafterID,
								ai.ulApprovalStatus,
								(char) ai.cWordType,
								hsApprID,
								si.hsSenderID,
								"4",
								new HDDate(),
								"6",
								"1",
								new  StringBuffer().append(this.drafter.szPositionName).append(" ").append(ai.szDrafterName).toString(),
								new  StringBuffer().append(procuser.szPositionName).append(" ").append(procuser.szNodeName).toString(),
								ai.szTitle,
								ai.hsDrafterID,
								"",
								"400",
								"no",
								"",
								new Character((char)ai.cUrgentFlag).toString(),
								NotifyInfo.nPasswordFlag(ai.cPasswordFlag),
								ai.getMenuMask());
				}
					

			}
			
			procuser = null;
		} catch (Exception e) {
			rc = 3000;
			procuser = null;
			logger.error("[SendNotify] setNotifyInfoForReject error : "+e.getMessage());
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForReject End rc="+rc);
		}
		return rc;
	}
	
	
	/**
	 * One User object is reused, and each getUser call overwrites it with the current entry's
	 * assigned user. A failed lookup ends the loop at the break below. An empty list returns 3000.
	 */
	private int setAssignNotifyInfo()
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] setAssignNotifyInfo Start");
		}
		
		int rc = 3000;
		User user = null;
		SendInfo si = null;
		try{
			if(orgfind==null) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
			
			int Sendseq = this.aSendList.size();
			
			user = new User();
			
			for(int i=0;i<Sendseq;i++)
			{
				si = (SendInfo)this.aSendList.get(i);
				rc = orgfind.getUser(tm, si.hsAssignUserID, user);
				if(rc == 0)
				{
					if (logger.isDebugEnabled()) {
						logger.debug("[SendNotify] this.orgfind.getUser = "+user.szNodeName);
					}
					rc = NotifyInfo.addNotifyInfo(
							this.hNotifyList,
							user.ulServerID,
							9,
							user.hsDID,
							this.ai.ulApprovalStatus,
							(char) this.ai.cWordType,
							this.hsApprID,
							si.hsSenderID,
							"4",
							new HDDate(),
							"6",
							"1",
							new  StringBuffer().append(drafter.szPositionName).append(" ").append(ai.szDrafterName).toString(),
							new  StringBuffer().append(user.szPositionName).append(" ").append(user.szNodeName).toString(),
							this.ai.szTitle,
							user.hsID,
							"",
							"400",
							"no",
							"",
							new Character((char)this.ai.cUrgentFlag).toString(),
							NotifyInfo.nPasswordFlag(this.ai.cPasswordFlag),
							this.ai.getMenuMask());
					
				}
				if(rc != 0) break; 
			}
		}catch (Exception e) {
			rc = 3000;
			user = null;
			logger.error("[SendNotify] setAssignNotifyInfo error : "+e.getMessage());
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] addForSend End rc="+rc);
		}
		
		return rc;
	}
	
	/**
	 * This method is public, but it depends on ai, drafter, tm, hsApprID and hNotifyList being set
	 * by add. Called on its own, a null drafter or ai throws inside the try, and the result is
	 * 3000.
	 */
	public int setNotifyInfoForSend(SendInfo si, int nProcKind) {

		if (logger.isDebugEnabled()) {
			logger.debug("[SendNotify] setNotifyInfoForSend Start hsSendID = "
					+ si.hsSendID + " szRecName = " + si.szRecName);
		}

		int rc = 3000;
		ArrayList users = null;
		try {
			if (orgfind == null)
				orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
	
			users = new ArrayList();
			User user = null;
			// user flag bit marking an absent user
			int UF_ABS = 65536;

			// Recipients are the document administrators of si.hsRecID. An empty admin list leaves
			// rc at 0 and adds nothing.
			rc = orgfind.getDocAdminList(tm, si.hsRecID, users);
			if (rc == 0) {
				int userseq = users.size();
				
				if ( logger.isDebugEnabled()) logger.debug("[SendNotify] si.hsSenderID = "+si.hsSenderID);
				
				int i;
				for (i = 0; i < userseq; i++) {
					// rc is reset for each user, so a skipped absent user does not fail the next
					// one. If the last user is skipped, however, the proxy lookup's nonzero code
					// is returned. For example, a single absent admin with no proxy makes
					// addForSend stop.
					rc = 0;
					user = (User) users.get(i);
					
					if ( logger.isDebugEnabled()) logger.debug("[SendNotify] user = "+ user.szNodeName + ", user.ulFlag = "+ user.ulFlag);
					
					// Example: ulFlag 65537 & 65536 = 65536, so this user is treated as absent.
					if ((user.ulFlag & UF_ABS) == UF_ABS) {
						
						if ( logger.isDebugEnabled()) logger.debug("[SendNotify] "+user.szNodeName + "absent");
						
						UserInfo ui = new UserInfo();
						User dsu = new User();
	
						// an absent user is replaced by the proxy user; skip the user if none is found
						rc = this.orgfind
								.getDaeriSubalUserInfo(tm, user.hsID, ui);
						if (0 == rc) {
							logger.debug("[SendNotify] find DaeriSubalUser="+ui.hsID) ;
							
							// If the proxy is found but its getUser call fails, the original user
							// stays the recipient. That entry is still stored, and then the
							// nonzero rc ends the loop.
							rc = this.orgfind.getUser(tm, ui.hsID, dsu);
							if (rc == 0)
								user = dsu;
						} else {
							continue;
						}
	
					}
					
					NotifyInfo ni ;
					
					String szDecisioner = null ;
					
					// For kind 8 the decision-maker is the recipient. For kind 14 it is the broad
					// user; if that lookup fails, szDecisioner stays null, the entry is still
					// stored, and the loop then breaks.
					if (nProcKind == 8) {
						szDecisioner = new StringBuffer().append(user.szPositionName).append(" ").append(user.szNodeName).toString() ;
						
						 if ( logger.isDebugEnabled()) logger.debug("[SendNotify] 51. SEND_PROCESS. szDecisioner: "+	szDecisioner.toString());
						 
					} else if (nProcKind == 14) {
						User Broader = new User() ;
						rc = this.orgfind.getUser(tm, si.hsBroadUserID, Broader) ;
						if (rc == 0) szDecisioner = new StringBuffer().append(Broader.szPositionName).append(" ").append(Broader.szNodeName).toString() ;
						
						 if ( logger.isDebugEnabled()) logger.debug("[SendNotify] 52. SEND_BROAD. szDecisioner:"+szDecisioner+", Notify wordtype:"+Character.toString((char)this.ai.cWordType));
					}
					
					logger.debug("50. upload_user=" + drafter.szPositionName
											+ " " + ai.szDrafterName + ", "
											+ ", title=" + ai.szTitle
											+ ", decision_user="+ szDecisioner
											+ ", receive_user=" + user.hsID + " " + user.szPositionName);
	
					// NotifyInfo is built directly, not through addNotifyInfo, so that hsSendID
					// can be attached to it afterwards.
					ni = new NotifyInfo();
					ni.set(user.ulServerID,
								8,
								user.hsDID,
								this.ai.ulApprovalStatus,
								(char) this.ai.cWordType,
								this.hsApprID,
								si.hsSenderID,
								"4",
								new HDDate(),
								getDocType(si),
								"1",
								new  StringBuffer().append(drafter.szPositionName).append(" ").append(ai.szDrafterName).toString(),
								szDecisioner,
								this.ai.szTitle,
								user.hsID,
								"",
								"400",
								"no",
								"",
								new Character((char) this.ai.cUrgentFlag)
											.toString(),
								NotifyInfo.nPasswordFlag(this.ai.cPasswordFlag),
								this.ai.getMenuMask(), 0, 0, 0);
					ni.setHsSendID(si.hsSendID);
	
	
					if (hNotifyList.containsKey(user.hsID.toString())) {
						hNotifyList.remove(user.hsDID.toString());
					}
					// Entries are keyed by the recipient's hsID string. A recipient reached
					// through several send entries keeps only the last entry put.
					hNotifyList.put(user.hsID.toString(), ni);
	
					if (rc != 0)
						break;
				}
	
			}
		} catch (Exception e) {
			logger.error("[SendNotify] setNotifyInfoForSend error : "+e.getMessage());
			rc = 3000;
			users = null;
		}
		
		if ( logger.isDebugEnabled()) logger.debug("[SendNotify] setNotifyInfoForSend End rc = "+ rc);
		
		return rc;
	}
	/**
	 * uwSendType 5 maps to "3", and every other type maps to "6".
	 */
	private String getDocType(SendInfo si) 
	{
		String type = "6"; 
		switch(si.uwSendType)
		{
		case 5:
			type = "3";
			break;
		default:
			type = "6";
		}
		return type;
	}

	
	/**
	 * Each send entry's stored record is reloaded by hsSendID. If that record's
	 * hsAssignUserID.ulID is above 0, an entry is added for the assigned user, with "4" where
	 * setAssignNotifyInfo passes "1". Failed lookups do not break the loop, so the returned code
	 * reflects the last entry processed.
	 */
	private int setCancelNotifyInfo()
	{
		if (logger.isDebugEnabled()) {
			logger.debug("setCancelNotifyInfo Start!!!");
		}
		int rc = 3000;
		SendInfo si = null;
		SendInfo osi = null;
		ArrayList aosi = null;
		User user = null;
		SendFindDAOIF dao = null ;
		try{
			if(orgfind==null) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
			
			user = new User();
			// One list instance is reused for every lookup, and element 0 is read after each
			// successful call.
			aosi = new ArrayList(1) ;

			int Sendseq = this.aSendList.size();
			dao = DAOFactory.getDAOFactory().getSendFindDAO(); 
			
			for(int i=0;i<Sendseq;i++)
			{
				si = (SendInfo)this.aSendList.get(i);
				rc = dao.getSendInfoBySendID(aosi, si.hsSendID, this.tm) ;
				if(rc == 0)
				{
					osi = (SendInfo)aosi.get(0) ;
					if(osi.hsAssignUserID.ulID > 0)
					{
						rc = orgfind.getUser(tm, osi.hsAssignUserID, user);
						if(rc == 0)
						{
							rc = NotifyInfo.addNotifyInfo(
									this.hNotifyList,
									user.ulServerID,
									9,
									user.hsDID,
									this.ai.ulApprovalStatus,
									(char) this.ai.cWordType,
									this.hsApprID,
									si.hsSenderID,
									"4",
									new HDDate(), 
									"6",
									"4",
									new  StringBuffer().append(drafter.szPositionName).append(" ").append(ai.szDrafterName).toString(),
									new  StringBuffer().append(user.szPositionName).append(" ").append(user.szNodeName).toString(),
									this.ai.szTitle,
									user.hsID,
									"",
									"400",
									"no",
									"",
									new Character((char)this.ai.cUrgentFlag).toString(),
									NotifyInfo.nPasswordFlag(this.ai.cPasswordFlag),
									this.ai.getMenuMask());
							if(rc != 0) break;
						}
					}
				}
			}
		}catch(Exception e){
			rc = 3000;
			logger.error("[SendNotify] setCancelNotifyInfo error : "+e.getMessage());
		}


		if (logger.isDebugEnabled()) {
			logger.debug("setCancelNotifyInfo End rc = "+ rc);
		}
		
		return rc;
	}

	static Logger logger = Logger.getLogger(ApprovalNotify.class);

	/**
	 * This map is owned by the caller and filled in place across the helper calls.
	 */
	HashMap hNotifyList;

	TManagerIF tm;
	ArrayList aSendList;
	ArrayList aCancelSendList;
	
	ApprovalInfo ai;
	HS_ID hsApprID;
	User drafter;
	/**
	 * The DAO is created lazily by whichever method needs it first and is nulled in add's finally
	 * block.
	 */
	OrgFindDAOIF orgfind;
	
	private HS_ID hsExaminerID;
	
}
