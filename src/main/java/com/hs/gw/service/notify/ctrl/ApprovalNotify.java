/*
 * Turns one approval-processing event into entries in a caller-supplied notification map, one
 * entry per recipient, using NotifyInfo.addNotifyInfo. The add method that takes nProcKind is the
 * entry point: it stores the approval, map and document id in fields, loads the drafter through
 * the org-find DAO, picks a decisioner participant and calls one setNotyInfoFor method for the
 * kind. Those methods walk the approval flows and their participants, choosing recipients by flow
 * sequence, approval status and approval type. Department-type flows are expanded to their member
 * users through the DAO. Each method returns 0 on success and 3000 otherwise, and add returns that
 * code.
 */
package com.hs.gw.service.notify.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.notify.bizproc.NotifyUtil;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Builds the notifications raised by approval processing.
 */
public class ApprovalNotify implements NotifyConst,ApprConst, NotifyIF {
	static Logger logger = Logger.getLogger(ApprovalNotify.class);
	/**
	 * Approval being processed; written by add and read by every setNotyInfoFor method, so those
	 * methods must run only inside add.
	 */
	ApprovalInfo ai;
	/**
	 * Caller-owned map that every addNotifyInfo call appends to; this class never clears it.
	 */
	HashMap hNotifyList;
	/**
	 * Document id passed into every notification entry; set at the start of add.
	 */
	HS_ID hsApprID;
	/**
	 * Filled by orgfind.getUser in add and set back to null in add's finally block, so the set
	 * methods can read it only while add is running.
	 */
	User drafter = null;//drafter of the document
	/**
	 * Participant named as the deciding user in the notification text; add picks it per processing
	 * kind before the set method runs.
	 */
	ParticipantInfo decisioner = null;//participant the notifications are issued for
	/**
	 * Looked up lazily in add and getSignerPosition, and cleared in add's finally block, so each
	 * add call fetches it again from DAOFactory.
	 */
	OrgFindDAOIF orgfind;//can be null	

	/**
	 * Returns 3000 whatever the arguments are; no notifications are added through this overload.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID,
			int nProcKind, Object obj, HashMap hNotifyList) {
		return 3000;
	}
	
	/**
	 * Returns 3000 whatever the arguments are, like the overload above; only add(tm, hsApprID,
	 * nProcKind, obj, hNotifyList) builds notifications.
	 */
	public int add( TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai,
														int nProcKind, Object obj, HashMap hNotifyList)		
	{
		return 3000;
	}

	/**
	 * Adds the notifications for the given approval processing kind.
	 * @param    tm  transaction manager
	 * @param    hsApprID  approval document id
	 * @param    nProcKind  processing kind
	 * @param    obj  approval information (ApprovalInfo)
	 * @param    hNotifyList  list the notifications are added to
	 * @return   int result code
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, int nProcKind, Object obj,
			HashMap hNotifyList) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalNotify.add] Start");
		// 3000 is the failure code used throughout; it is returned unchanged for an unknown
		// nProcKind or when an exception is caught.
		int rc = 3000;
		try {			
			this.hsApprID = hsApprID;
			this.hNotifyList = hNotifyList;
			// obj must be an ApprovalInfo, or the cast throws ClassCastException, which the catch
			// below turns into 3000.
			this.ai = (ApprovalInfo) obj;
			this.drafter = new User();
			if( orgfind==null ) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();		
			// The drafter lookup must succeed (rc 0) before any notification is built, because
			// every entry includes the drafter's position name.
			rc = orgfind.getUser(tm, ai.hsDrafterID, drafter);
			if( rc == 0 ) {	

				switch(nProcKind) {
					//pending approval
					case 1 :
						// For pending, redraft, hold and reject, the decisioner is the participant
						// with the latest sign date; getDecisionUser finds it by sorting all
						// participants.
						decisioner = getDecisionUser(ai);
						rc = setNotyInfoForProcessing(tm);
						break;
					//redraft
					case 2 :
						decisioner = getDecisionUser(ai);
						rc = setNotyInfoForModify(tm);
						break;
					//hold
					case 12 :
						decisioner = getDecisionUser(ai);
						rc = setNotyInfoForHold(tm);
						break;
					//reject
					case 3 :
						decisioner = getDecisionUser(ai);
						rc = setNotyInfoForReject(tm);
						break;	
					//approval completed
					case 4 :
						// On completion the last signer who actually signed is preferred, and
						// getLastSigner is used only when that returns null.
						decisioner = ai.getLastSingedSigner();
						if(null==decisioner) decisioner = ai.getLastSigner();
						rc = setNotyInfoForComplete(tm);
						break;					
					// Any other kind adds nothing and reports 3000.
					default:
						rc = 3000;
				}
			}			
		} catch (Exception e) { 			
			// Any runtime failure in a set method, for example a missing flow index, ends up here,
			// so add itself never throws.
			rc = 3000;
			logger.error("[ApprovalNotify] add error : ",e);		
		}finally {
			// Clearing these fields means a later add call fetches the DAO and the drafter again
			// instead of reusing values from a previous document.
			orgfind = null;
			drafter = null;
		}			

		if(logger.isDebugEnabled())logger.debug("ApprovalNotify add End rc="+rc);
		
		return rc;		
	}
	
	/**
	 * Adds the notifications for a document waiting for approval.
	 * @param    tm  transaction manager
	 * @return   int result code
	 */
	public int setNotyInfoForProcessing(TManagerIF tm){

		if(logger.isDebugEnabled())logger.debug("[Approvalnotify.setNotyInfoForProcessing] Start!!!");
		// rc holds the result of the last step only; the loops below do not stop on a failed
		// addNotifyInfo, and participants of type 4098 reset rc to 0.
		int rc = 3000;    

		// For approval type 4608, every participant in flows 1 through the decisioner's sequence
		// is notified first, with the first participant of flow 0 shown as the decision user.
		if(decisioner.ulApprovalType == 4608) {

			ParticipantInfo pti = decisioner;
			int flowSeq = pti.getSeq();

			// This also replaces the decisioner for the rest of the method, so the earlier-flow
			// and later-flow passes below are measured from participant (0,0), not from the signer
			// found by sign date.
			decisioner = this.ai.getParticipantInfo(0, 0);
			String signerPos = getSignerPosition(tm, decisioner);
            
			// Flow 0 is skipped and flow flowSeq is included; for flowSeq 2, flows 1 and 2 are
			// visited.
			for (int i=1;i<=flowSeq;i++) {

				for (int j =0; j<this.ai.getApprFlowInfo(i).aParticipantInfo.size();j++) {
					ParticipantInfo p = this.ai.getParticipantInfo(i,j);
                    if (logger.isDebugEnabled())logger.debug("10. \uae30\uacb0\uc7ac\uc790 \ud1b5\uacfc\ucc98\ub9ac title="+this.ai.szTitle+
                            " upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
                            +", "+"decision_user= "+ decisioner.szSignerName);
					rc = NotifyInfo.addNotifyInfo(hNotifyList, p.nServerID, 1, new HS_ID(), 
						ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
						getDocType(ai.ulApprovalType), "2", drafter.szPositionName + " " + ai.szDrafterName , 
						signerPos + " " +  decisioner.szSignerName, ai.szTitle, p.hsSignerID,
						"", getMsgType(getDocType(ai.ulApprovalType)), "", "", new Character((char)this.ai.cUrgentFlag).toString(), 
						NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
				}

			}

		}
		// Department signers keep an empty position, so the decision-user text for them starts
		// with a blank.
		String signerPosition = "";		
		if(!this.decisioner.hsSignerID.isDeptID()) {
			signerPosition = getSignerPosition(tm, decisioner);		
		}		
		
		//flows before the decisioner's flow
		if( this.decisioner.uwSeq>0 ) {
		    
		    // First pass: every flow with an index below the decisioner's uwSeq, which means
		    // participants who come earlier in the route.
		    for (int i=0;i<this.decisioner.uwSeq;i++) {
				ApprFlowInfo af = ai.getApprFlowInfo(i);			
				for (int j=0;j<af.getParticipantInfoSize();j++) {					
					ParticipantInfo pti = (ParticipantInfo) af.aParticipantInfo.get(j);					
					// Flow type 8194 is expanded: getSubalUsersByDeptID fills users for the
					// participant's department, and each user gets an entry with document type "2"
					// and their own department id.
					if(af.ulApprovalType == 8194 ) {
						ArrayList users = new ArrayList();						
						// orgfind is not null-checked here; it relies on add having set it before
						// calling this method.
						rc=orgfind.getSubalUsersByDeptID(tm, pti.hsSignerID, users);
						if( rc==0 ) {	
							User user = null;
							for (Iterator userIter = users.iterator(); userIter.hasNext();) {	
								user = (User)userIter.next();
								if(logger.isDebugEnabled())logger.debug("1. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
								+", "+"decision_user="+ signerPosition +" "+ decisioner.szSignerName +", receive_user=" + user.szNodeName);
								
								rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 1, user.hsDID, 
										ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
										"2", "1", drafter.szPositionName + " " + ai.szDrafterName , 
										signerPosition + " " +  decisioner.szSignerName, ai.szTitle, user.hsID,
										"", getMsgType("2"), "no","", new Character((char)this.ai.cUrgentFlag).toString(), 
										NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
							}	
						}
					}else if(pti.ulApprovalType == 4098) {
						rc = 0;
					}else{
						if(logger.isDebugEnabled())logger.debug("2. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
							+", "+"decision_user="+ signerPosition +" "+ decisioner.szSignerName +", receive_user="
							+ pti.szPosition +" "+pti.szSignerName);
						// Ordinary earlier participants get an entry with their department id
						// resolved through NotifyUtil.getDeptID and the document type taken from
						// the approval type.
						rc = NotifyInfo.addNotifyInfo(hNotifyList, pti.nServerID, 1, 
							NotifyUtil.getDeptID(pti.hsSignerID,tm),
							ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
							getDocType(ai.ulApprovalType), "2", drafter.szPositionName + " " + ai.szDrafterName , 
							signerPosition + " " +  decisioner.szSignerName, ai.szTitle, pti.hsSignerID, 
							"", getMsgType(getDocType(ai.ulApprovalType)), "","", new Character((char)this.ai.cUrgentFlag).toString(), 
							NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());								
					}	
				}
			}
		}

		//flows after the decisioner's flow, unless the decisioner accepted a remote or agent receipt
		if (this.decisioner.ulApprovalType != 4112 && 
			this.decisioner.ulApprovalType != 8200 ) {
			// Second pass: flows whose uwSeq is greater than the decisioner's, skipped entirely
			// when the decisioner's type is 4112 or 8200.
			for (int i=0;i<this.ai.getApprFlowInfoSize();i++) {
			    ApprFlowInfo af = this.ai.getApprFlowInfo(i);		
				if (af.uwSeq > this.decisioner.uwSeq) {
					for (int j=0;j<af.getParticipantInfoSize();j++) {
					    ParticipantInfo pti = (ParticipantInfo) af.aParticipantInfo.get(j);
						// Only participants whose approval status is 4 are notified in the later
						// flows; all others are passed over without changing rc.
						if (pti.ulApprovalStatus == 4) { 
							if( af.ulApprovalType == 8194 ) {
								ArrayList users = new ArrayList();
								rc=orgfind.getSubalUsersByDeptID(tm, pti.hsSignerID, users);
								if( rc==0 ) {	
									User user = null;
									for (Iterator userIter = users.iterator(); userIter.hasNext();) {	
										user = (User)userIter.next();
										if(logger.isDebugEnabled())logger.debug("3. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
										+", "+"decision_user="+ signerPosition +" "+ decisioner.szSignerName+" "+"receiver_user="
										+ user.hsID.toString()+":"+user.szNodeName);
										// Same department expansion as in the first pass, using
										// document type "2".
										rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 1, user.hsDID, 
											ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
											"2", "1", drafter.szPositionName + " " + ai.szDrafterName , 
											signerPosition + " " +  decisioner.szSignerName, ai.szTitle, user.hsID,
											"", getMsgType("2"), "no","", new Character((char)this.ai.cUrgentFlag).toString(), 
											NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
									}
								}  
							} else if(af.ulApprovalType == 8193 || af.ulApprovalType == 8224 ) {
								//notify every user of the department
								ArrayList users = new ArrayList();
								rc=orgfind.getSubalUsersByDeptID(tm, pti.hsSignerID, users);
								if( rc==0 ) {	
									User user = null;
									for (Iterator userIter = users.iterator(); userIter.hasNext();) {	
										user = (User)userIter.next();
										if(logger.isDebugEnabled())logger.debug("12. \uac10\uc0ac\ubd80\uc11c\ub178\ud2f0  title="+this.ai.szTitle
										+" upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
										+", "+"decision_user="+ signerPosition +" "+ decisioner.szSignerName+" "+"receiver_user="
										+ user.hsID.toString()+":"+user.szNodeName);
										// Members of 8193 or 8224 flows get document type "4",
										// while the message type is still built from "2", so the
										// result is "400".
										rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 1, user.hsDID, 
											ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
											"4", "1", drafter.szPositionName + " " + ai.szDrafterName , 
											signerPosition + " " +  decisioner.szSignerName, ai.szTitle, user.hsID,
											"", getMsgType("2"), "no","", new Character((char)this.ai.cUrgentFlag).toString(), 
											NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
									}
								}
							}else {
								if(pti.ulApprovalType == 4098 ) {
									rc = 0;
								} else {
									if(logger.isDebugEnabled())logger.debug("13.\uc77c\ubc18\ub3c4\ucc29\ub178\ud2f0  title="+this.ai.szTitle+" upload_user="+ drafter.szPositionName +" "+
										ai.szDrafterName+
										", decision_user="+ signerPosition +" "+ decisioner.szSignerName+", receive_user="
										+pti.szPosition+" "+pti.szSignerName + " " + pti.ulApprovalType );
									// This call uses the longer addNotifyInfo overload, which also
									// passes the participant's approval type and two zeros.
									rc = NotifyInfo.addNotifyInfo( hNotifyList, pti.nServerID, 1, new HS_ID(), 
											ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
											getDocType(ai.ulApprovalType), "1", drafter.szPositionName + " " + ai.szDrafterName , 
											signerPosition + " " +  decisioner.szSignerName, ai.szTitle, pti.hsSignerID, 
											"", getMsgType(getDocType(ai.ulApprovalType)), "", "", new Character((char)this.ai.cUrgentFlag).toString(), 
											NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask(), pti.ulApprovalType, 0, 0);
								}
							}
						}
					}
				}else{
					// Earlier or equal flows count as success here, so a route with no later flows
					// still ends with rc 0 unless the first pass failed.
					rc = 0;
				}			
			}
		}			
		
		if(logger.isDebugEnabled())logger.debug("[ApprovalNotify.setNotyInfoForProcessing] End!!!");
		
		return rc;
	}
	
	//notifies every participant except the last signer once the approval is complete
	public int setNotyInfoForComplete(TManagerIF tm){
		// Stays 3000 if the approval has no participants at all, because the loop never runs.
		int rc = 3000;
		ApprFlowInfo fi = null;
		ParticipantInfo pi = null;
		// Computed once, because the decisioner does not change while the flows are walked.
		String signerPosition = getSignerPosition(tm, decisioner);
		
		for (Iterator flowIter = ai.aApprFlowInfo.iterator(); flowIter.hasNext();) {
			fi = (ApprFlowInfo) flowIter.next();
			for (Iterator partIter = fi.aParticipantInfo.iterator(); partIter.hasNext();) {
				pi = (ParticipantInfo) partIter.next();

				// Participants of type 4098 are never notified in any of the set methods; they
				// only set rc to 0.
				if(pi.ulApprovalType == 4098 ) {
                    rc = 0;
				}
				else if(decisioner.equals(pi)) {     
                    // The decisioner is matched with equals against each participant object, so
                    // the one who completed the approval is left out.
                    if (logger.isDebugEnabled()) logger.debug("[ApprovalNotify.setNotyInfoForComplete] "+ decisioner.szSignerName +" is last signed signer!");
                    rc = 0;
				}else{
                    if (logger.isDebugEnabled()) logger.debug("[ApprovalNotify.setNotyInfoForComplete] upload_user="+ drafter.szPositionName +" "+ ai.szDrafterName
                            +", "+"decision_user="+ decisioner.szPosition + " " +  decisioner.szSignerName +", receive_user="+ pi.szPosition +" "+pi.szSignerName);
					// Completion entries use kind 4 and the code "5"; every other participant gets
					// one entry.
					rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 4, new HS_ID(), 
							ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
							getDocType(ai.ulApprovalType), "5", drafter.szPositionName + " " + ai.szDrafterName , 
							signerPosition + " " +  decisioner.szSignerName, ai.szTitle, pi.hsSignerID, 
							"", getMsgType(getDocType(ai.ulApprovalType)), "", "", new Character((char)this.ai.cUrgentFlag).toString(),
							NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());					
				}
				// The first failed addNotifyInfo stops both loops, and that failure code is
				// returned.
				if (rc != 0) break;
			}
			if (rc != 0) break;
		}

        if (logger.isDebugEnabled()) logger.debug("[ApprovalNotify.setNotyInfoForComplete] END, hNotifyList.size() = " + hNotifyList.size() );
        
		return rc;
	}
	
	//reject
	public int setNotyInfoForReject(TManagerIF tm){
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForReject Start!!!");
		int rc = 3000;
		ApprFlowInfo fi = null;
		ParticipantInfo pi = null;		
		// The Notify/RejectNotifyToAll profile setting defaults to true, so unless it is set to
		// false every participant is notified.
		boolean bNotifyToAll = InitProperty.getProfileBool("Notify", 
				"RejectNotifyToAll", true);	
		
		if(logger.isDebugEnabled())logger.debug("bNotifyToAll="+bNotifyToAll);
		if(logger.isDebugEnabled())logger.debug("this.ai.nApprFlowIndex="+this.ai.nApprFlowIndex);
		if(logger.isDebugEnabled())logger.debug("reject signer="+decisioner.szSignerName);
		if(!bNotifyToAll) {
			// Limited mode notifies only flows before the current index nApprFlowIndex; with index
			// 0 nothing is added and the method returns 3000.
			for (int i=0;i<ai.nApprFlowIndex;i++) {
			    ApprFlowInfo af = this.ai.getApprFlowInfo(i);		
				for (int j=0;j<af.getParticipantInfoSize();j++) {
				    ParticipantInfo pti = (ParticipantInfo) af.aParticipantInfo.get(j);
					if(logger.isDebugEnabled())logger.debug("Reject Notify to="+pti.szPosition+" "+pti.szSignerName);
					
					if(pti.ulApprovalType == 4098 ) {
                        rc = 0;
					} else if( decisioner.szSignerName.equals(pti.szSignerName) ) {
                        logger.debug("\ubc18\ub824\uc790\ub294 \uc81c\uc678 pti.szSignerName : " +pti.szSignerName );
						// The rejecting signer is skipped by name comparison, so any participant
						// who has the same signer name is skipped as well.
						rc = 0;
					} else {	
						if(logger.isDebugEnabled())logger.debug("41. \ud558\uc704 \uacb0\uc7ac\uc790 \ubc18\ub824\ub178\ud2f0. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
						+", "+"decision_user="+ decisioner.szPosition +" "+ decisioner.szSignerName+", receive_user="
						+ pti.szPosition +" "+pti.szSignerName);	
						// Limited mode keeps going after a failure, so rc reflects the last
						// participant only.
						rc = NotifyInfo.addNotifyInfo(hNotifyList, pti.nServerID, 3, new HS_ID(), 
								ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
								getDocType(ai.ulApprovalType), "3", drafter.szPositionName + " " + ai.szDrafterName, 
								decisioner.szPosition + " " + decisioner.szSignerName, ai.szTitle, pti.hsSignerID,
								"", getMsgType(getDocType(ai.ulApprovalType)), "no", "", new Character((char)this.ai.cUrgentFlag).toString(), 
								NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
					}
				}
			}			 			
		}else{
			// Notify-all mode walks every flow and stops at the first failed entry, the same way
			// setNotyInfoForComplete does.
			for (Iterator flowIter = ai.aApprFlowInfo.iterator(); flowIter.hasNext();) {
				fi = (ApprFlowInfo) flowIter.next();
				for (Iterator partIter = fi.aParticipantInfo.iterator(); partIter.hasNext();) {
					pi = (ParticipantInfo) partIter.next();
					if(pi.ulApprovalType == 4098 ) {
                        rc = 0;
					} else 	if (decisioner.szSignerName.equals(pi.szSignerName)) {
						rc = 0;
					} else {	
						if(logger.isDebugEnabled())logger.debug("42. \ubaa8\ub4e0\uc0ac\uc6a9\uc790\uc5d0\uac8c \ubc18\ub824 \ub178\ud2f0 title="+this.ai.szTitle);
					    logger.debug(" upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
						+", "+"decision_user="+ decisioner.szPosition+" "+ decisioner.szSignerName+", receive_user="
						+ pi.szPosition +" "+pi.szSignerName);	
						// Reject entries use kind 3 and the code "3", with the rejecting
						// decisioner's position and name as the decision user.
						rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 3, new HS_ID(), 
								ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
								getDocType(ai.ulApprovalType), "3", drafter.szPositionName + " " + ai.szDrafterName, 
								decisioner.szPosition + " " + decisioner.szSignerName, ai.szTitle, pi.hsSignerID,
								"", getMsgType(getDocType(ai.ulApprovalType)), "no", "", new Character((char)this.ai.cUrgentFlag).toString(), 
								NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
					}
					if (rc != 0) break;
				}
				if (rc != 0) break;							
			}
		}	
		
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForReject End!!!");
		
		return rc;	
	}
	public int setNotyInfoForModify(TManagerIF tm){
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForModify Start!!!");
		int rc = 3000;		
		ApprFlowInfo fi = null;
		ParticipantInfo pi = null;		
		// Every participant except type 4098 is notified of the redraft, and the decisioner chosen
		// by add is not used here.
		for (Iterator flowIter = ai.aApprFlowInfo.iterator(); flowIter.hasNext();) {
			fi = (ApprFlowInfo) flowIter.next();
			for (Iterator partIter = fi.aParticipantInfo.iterator(); partIter.hasNext();) {
				pi = (ParticipantInfo) partIter.next();
				if(pi.ulApprovalType == 4098 ) {
				     rc = 0;
				}else{
					if(logger.isDebugEnabled())logger.debug("9. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
					+", "+"decision_user="+ pi.szPosition +" "+ pi.szSignerName);
					// Each entry names the receiving participant as its own decision user, with
					// kind 2 and code "6".
					rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 2, new HS_ID(), 
							ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
							getDocType(ai.ulApprovalType), "6", drafter.szPositionName + " " + ai.szDrafterName, 
							pi.szPosition + " " + pi.szSignerName, ai.szTitle, pi.hsSignerID,
							"", getMsgType(getDocType(ai.ulApprovalType)), "", "", new Character((char)this.ai.cUrgentFlag).toString(), 
							NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());				
				}
				// The first failure ends both loops and is returned.
				if (rc != 0) break;
			}
			if (rc != 0) break;		
		}			
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForModify End!!!");
		return rc;			
	}
	public int setNotyInfoForHold(TManagerIF tm){
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForHold Start!!!");
		int rc = 3000;
		// The decision user shown for a hold is the first participant of the current flow
		// nApprFlowIndex, not the decisioner chosen in add.
		ApprFlowInfo adf = ai.getApprFlowInfo(ai.nApprFlowIndex);
		ParticipantInfo pdti = (ParticipantInfo) adf.aParticipantInfo.get(0);
		
		if(logger.isDebugEnabled())logger.debug("hold signer="+pdti.szSignerName);
		for (int i=0;i<this.ai.getApprFlowInfoSize();i++) {
		    ApprFlowInfo af = this.ai.getApprFlowInfo(i);		
			for (int j=0;j<af.getParticipantInfoSize();j++) {
			    ParticipantInfo pti = (ParticipantInfo) af.aParticipantInfo.get(j);
				// Only participants whose approval status is 2 are notified; if none have it, rc
				// stays 3000.
				if (pti.ulApprovalStatus == 2) {
					if(logger.isDebugEnabled())logger.debug("ReceiveUser is "+pti.szSignerName);
					if(pti.ulApprovalType == 4098 ) {
                         rc = 0;
					}else{
						if(logger.isDebugEnabled())logger.debug("10. upload_user="+ drafter.szPositionName +" "+ this.ai.szDrafterName
						+", "+"decision_user="+ pdti.szPosition +" "+ pdti.szSignerName);	
						// Hold entries use kind 2 and code "7"; the loop does not stop on failure,
						// so rc reflects the last entry.
						rc = NotifyInfo.addNotifyInfo(hNotifyList, pti.nServerID, 2, new HS_ID(), 
								ai.ulApprovalStatus, (char)ai.cWordType, this.hsApprID, this.ai.hsDrafterID, "4", new HDDate(),
								getDocType(ai.ulApprovalType), "7", drafter.szPositionName + " " + ai.szDrafterName, 
								pdti.szPosition + " " + pdti.szSignerName, ai.szTitle, pti.hsSignerID,
								"", getMsgType(getDocType(ai.ulApprovalType)), "no", "", new Character((char)this.ai.cUrgentFlag).toString(), 
								NotifyInfo.nPasswordFlag(ai.cPasswordFlag), ai.getMenuMask());
					}							
				}					
			}
		}			
		if(logger.isDebugEnabled())logger.debug("setNotyInfoForHold End!!!");
		return rc;	
	}
	
	/**
	 * Maps an approval type to its notification document type; null for unknown types.
	 */
	private String getDocType(int nApprovalType) {
		// Approval type 3 maps to "6", and getMsgType("6") returns "400"; approval type 9 maps to
		// "F", which gives "500".
		String retval = null;				
		switch(nApprovalType) {			
			case 1:
				retval = "1";			
				break; 			
			case 2:			
				retval = "C";
				break;
			case 3:
				retval = "6";
				break;
			case 4:
				retval = "2";
				break;
			case 5:
				retval = "4";
				break;
			case 6:
				retval = "7";
				break; 
			case 7:
				retval = "8";
				break;
			case 8:
				retval = "9";
				break; 
			case 9: 
				retval = "F";
				break;
			case 128: 
				retval = "K";
				break;
			default:
				retval = null;
		}
		return retval;
	}

	//maps a document type to its notification message type
	private String getMsgType(String szDocType) {	
		// Document types "6", "I" and "2" give "400", "F" gives "500", "K" gives "410" and "9"
		// gives "420"; everything else, such as "1" or "C", falls through to "300".
		if (szDocType.equals("6") || szDocType.equals("I") ) {
			return "400";	
		} else if (szDocType.equals("F")) {
			return "500";
		} else if (szDocType.equals("K")) {
			return "410";
		} else if (szDocType.equals("9")) {
			return "420";
		} else if (szDocType.equals("2")) {
			return "400";
		}
			
		return "300";
	}
	
	/**
	 * Finds the participant with the latest sign date.
	 * @param ai approval information
	 * @return participant who signed last
	 */
	private ParticipantInfo getDecisionUser(ApprovalInfo ai) {
		// The first pass only counts participants so the array can be sized; for flows with 2 and
		// 3 participants pCnt becomes 5.
		int pCnt=0;
		for (int i=0;i<ai.getApprFlowInfoSize();i++) {
			ApprFlowInfo af = ai.getApprFlowInfo(i);
			for (int j=0;j<af.getParticipantInfoSize();j++) pCnt++;
		}
		
		ParticipantInfo [] array = new ParticipantInfo[pCnt];
		// Starting at -1 lets the pre-increment below put the first participant at index 0.
		pCnt=-1;
		
		for (int i=0;i<ai.getApprFlowInfoSize();i++) {
			ApprFlowInfo af = ai.getApprFlowInfo(i);			
			for (int j=0;j<af.getParticipantInfoSize();j++){
				pCnt++;//starts at 0
				array[pCnt]=(ParticipantInfo) af.aParticipantInfo.get(j);
			}
		}
		// After the sort, the participant with the latest tSignDate is at index 0.
		BubbleByDate(array);
		if(logger.isDebugEnabled())logger.debug("DecisionUser="+array[0].szSignerName);		
		// With no participants at all the array is empty, and this access throws, which add
		// catches and turns into 3000.
		return array[0];
	}
	
	//sorts by sign date, latest first
	public static void BubbleByDate(ParticipantInfo[] array) {
		// Sorts in place in descending order; for sign times 10, 30, 20, the first pass swaps to
		// 30, 10, 20 and then to 30, 20, 10.
		for (int i=0; i < array.length ; i++) {
			for (int j=0; j < array.length-1; j++) {
				// Only strictly earlier dates are swapped, so participants with equal sign times
				// keep their relative order.
				if( array[j].tSignDate.getTime() < array[j+1].tSignDate.getTime() ) {
					ParticipantInfo temp = null;
					temp = array[j];
					array[j] = array[j+1];
					array[j+1] = temp;
				}
			}
		}
	}
	
	private String getSignerPosition(TManagerIF tm, ParticipantInfo pi) {
		int rc = 3000;
		// For an agent signer, the position comes from the org directory record for hsSignerID
		// rather than from the participant record.
		if( pi.isAgentSigner() ) {
			if( orgfind==null ) orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
			User user = new User();
			rc = orgfind.getUser(tm, pi.hsSignerID, user);
			if(GWConstants.isSuccess(rc)) return user.szPositionName;
		}
		// Also used when the agent lookup fails, so a position is always returned from
		// pi.szPosition in that case.
		return pi.szPosition;
	}	
}
