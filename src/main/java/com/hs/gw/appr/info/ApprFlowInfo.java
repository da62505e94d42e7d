/*
 * Represents one step of an approval line: the approval ID, line type, sequence numbers, approval
 * type and status, plus the ParticipantInfo signers at that step. The six column fields named in
 * decFNames are resolved reflectively once and returned by getDeclaredFields, and
 * getParamValue(0..5) gives their values in that same order. Most queries walk the participant
 * list and combine each participant's state, for example whether all are postponed or any has
 * approval right. The list is created lazily; add, size and isEmpty cope with it being null, but
 * the iterating queries read it directly, so initParticipantList or addParticipantInfo must run
 * first.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

public class ApprFlowInfo extends BizObj implements Serializable, ApprCid,
		TableAttr {

	static final long serialVersionUID = 6005002000L;

	public HS_ID hsApprID;
	public byte cLineType; // 결재선 타입 결재선/수신선
	public short uwSeq; // 순차
	public short uwLineSeq; // 결재선 순차
	public int ulApprovalType; // 결재구분 기안/보류,수찬, 취소, 회수...
	public int ulApprovalStatus; // 결재상태 NOW/WILL, POSTPONE_ROUTING,
									// LOCKING, DONE_SKIP...
	public ArrayList aParticipantInfo;

	// Table : APPRFLOW.2
	private static final String[] decFNames = { "hsApprID", "cLineType",
			"uwSeq", "uwLineSeq", "ulApprovalType", "ulApprovalStatus" };
	private static Field[] decFields = null;
	static {
		try {
			// Any reflection failure is swallowed, leaving decFields null, so getDeclaredFields
			// then returns null.
			decFields = ClassUtils.getFields(ApprFlowInfo.class, decFNames);
		} catch (Exception e) {
		}
	}

	public Field[] getDeclaredFields() {
		return decFields;
	}

	// ~ Constructors
	// ===================================================================================================
	public ApprFlowInfo() {
		// One bit for each of the six columns in decFNames.
		this.bs = new BitSet(6);
		hsApprID = new HS_ID();
		aParticipantInfo = null;
		setTableID(2);
	}

	public void initParticipantList() {
		if (null == aParticipantInfo)
			aParticipantInfo = new ArrayList();
	}

	public void addParticipantInfo(ParticipantInfo partinfo) {
		if (null == partinfo)
			return;
		if (null == aParticipantInfo)
			aParticipantInfo = new ArrayList();
		this.aParticipantInfo.add(partinfo);
	}

	public int getParticipantInfoSize() {
		return null == aParticipantInfo ? 0 : this.aParticipantInfo.size();
	}

	/**
	 * Indexes follow decFNames order. The byte line type becomes a one-character string, so '1'
	 * gives "1", and an unknown index gives null.
	 */
	public Object getParamValue(int nCID) {
		switch (nCID) {
		case 0:
			return hsApprID.toString();
		case 1:
			return (new Character((char) cLineType)).toString();
		case 2:
			return new Integer(uwSeq);
		case 3:
			return new Integer(uwLineSeq);
		case 4:
			return new Integer(ulApprovalType);
		case 5:
			return new Integer(ulApprovalStatus);
		default:
			return null;
		}
	}

	public HS_ID getHsApprID() {
		return hsApprID;
	}

	public byte getcLineType() {
		return cLineType;
	}

	public short getUwSeq() {
		return uwSeq;
	}

	public short getUwLineSeq() {
		return uwLineSeq;
	}

	public int getUlApprovalType() {
		return ulApprovalType;
	}

	public int getUlApprovalStatus() {
		return ulApprovalStatus;
	}

	public ArrayList getaParticipantInfo() {
		return aParticipantInfo;
	}

	/**
	 * Returns a new list that is empty when no participant has that line type.
	 */
	public ArrayList getParticipantByLineType(byte lineType) {
		ArrayList participants = new ArrayList();
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.getLinetype() == lineType)
				participants.add(participant);
		}
		return participants;
	}

	public boolean hasSignedDept() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.isSignedDept())
				return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when no participant is an agent signer.
	 */
	public List getAgentSigners() {
		List PIList = null;
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.isAgentSigner()) {
				if (PIList == null) {
					PIList = new ArrayList();
				}
				PIList.add(participant);
			}
		}
		return PIList;
	}

	public boolean isUserAuditFolder() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.isUserAuditFolder())
				return true;
		}
		return false;
	}

	public boolean isParallel() {
		// True for exactly two approval type codes.
		return this.ulApprovalType == 4354 || this.ulApprovalType == 8194;
	}

	/**
	 * True only when every participant is postponed; an empty list gives true.
	 */
	public boolean isPostpone() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (!participant.isPostpone())
				return false;
		}
		return true;
	}

	/**
	 * Passes column index 5, ulApprovalStatus in decFNames order, with a status code. setNow,
	 * setDone and setCancel follow the same pattern with other codes.
	 */
	public void setPostpone() {
		SetField.setAttr(this, 5, 512);
	}

	public void setNow() {
		SetField.setAttr(this, 5, 4);
	}

	public void setDone() {
		SetField.setAttr(this, 5, 2);
	}

	public void setCancel() {
		SetField.setAttr(this, 5, 1024);
	}

	/**
	 * Forwards completion to each participant in list order.
	 */
	public void fireCompletion(TManagerIF tm, ApprovalInfo ai) {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			participant.fireCompletion(tm, ai);
		}
	}

	public boolean hasApprovalRight() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.hasApprovalRight())
				return true;
		}
		return false;
	}

	/**
	 * Returns the first participant whose signer ID matches, or null if none does.
	 */
	public ParticipantInfo getParticipantInfo(HS_ID userId) {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.hsSignerID.equals(userId))
				return participant;
		}
		return null;
	}

	/**
	 * Signer ID, step sequence and signer sequence must all match; otherwise the result is null.
	 */
	public ParticipantInfo getParticipantInfo(HS_ID hsSignerID, short uwSeq,
			short uwSignerSeq) {
		ParticipantInfo pi = null;
		int iEnd = aParticipantInfo.size();
		for (int i = 0; i < iEnd; i++) {
			pi = (ParticipantInfo) aParticipantInfo.get(i);
			if (pi.hsSignerID.equals(hsSignerID) && pi.uwSeq == uwSeq
					&& pi.uwSignerSeq == uwSignerSeq)
				return pi;
		}
		return null;
	}

	/**
	 * True only when every participant reports the approval type; an empty list gives true.
	 */
	public boolean isApprovalType() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (!participant.isApprovalType())
				return false;
		}
		return true;
	}

	/**
	 * Each participant must be done, rejected or signless; a single participant in any other state
	 * makes this false, and an empty list gives true.
	 */
	public boolean isDone() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (!(participant.isDone() || participant.isReject() || participant
					.isSignless()))
				return false;
		}
		return true;
	}

	/**
	 * Only the first participant decides: an empty list or a department as the first signer blocks
	 * cancellation.
	 */
	public boolean canCancel() {
		if (aParticipantInfo.isEmpty())
			return false;
		ParticipantInfo pi = (ParticipantInfo) aParticipantInfo.get(0);
		if (pi.hsSignerID.isDeptID())
			return false;
		return true;
	}

	/**
	 * True as soon as any participant is current, postponed or waiting.
	 */
	public boolean isNow() {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.isNow() || participant.isPostpone()
					|| participant.isWill())
				return true;
		}
		return false;
	}

	public boolean contains(HS_ID hsUserID) {
		Iterator iter = aParticipantInfo.iterator();
		while (iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo) iter.next();
			if (participant.hsSignerID.equals(hsUserID))
				return true;
		}
		return false;
	}

	public boolean isLineTypeApproval() {
		return cLineType == '1';
	}

	/**
	 * Null-safe, because getParticipantInfoSize treats a missing list as size 0.
	 */
	public boolean isEmpty() {
		return (0 == getParticipantInfoSize());
	}

}
