/*
 * When a redrafted approval has a rejected predecessor that holds a completed dept-agree
 * participant, rewrites the completed dept-agree approvals of that predecessor so they refer to
 * the new approval. modifyDeptAgreedApproval checks the flows and fetches the completed IDs for
 * the rejected approval. It then rewrites each one's hox and updates the database, with each of
 * the last two steps running only after a 0 result.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class RedraftForDeptAgreedApproval {

	private TManagerIF tm = null;
	private ApprovalInfo ai = null;
	private HS_ID rejectedApprID = null;

	/** 対象申請のApprovalID */
	private HS_ID apprID = null;

	/** 完了した合議の申請のApprovalIDリスト */
	private ArrayList ids = null;

	static Logger logger = Logger.getLogger(RedraftForDeptAgreedApproval.class);

	public RedraftForDeptAgreedApproval(TManagerIF tm, ApprovalInfo ai) throws Exception {
		this.tm = tm;
		this.ai = ai;
	}

	public int modifyDeptAgreedApproval() {
		// Returns 3000 when existSkipCondition is false, 0 when the lookup returns 3202, otherwise
		// the lookup's code or the result of modifyHOX and then modifyDB; an exception is
		// swallowed and leaves rc at its last value.
		int rc = 3000;
		try {
			if ( existSkipCondition() ) {
				ApprFindDAOIF find
					= DAOFactory.getDAOFactory().getApprFindDAO();
				ids = new ArrayList();
				rc = find.getCompletedDeptAgreeApprID(tm, rejectedApprID, ids);
				if ( 3202 == rc ) {
					rc = 0;
				} else if ( rc == 0 ) {
					rc = modifyHOX();
					if ( rc == 0 ) {
						rc = modifyDB();
					}
				}
			}
		} catch(Exception e) {
		}
		return rc;
	}

	/**
	 * Returns true, and stores the rejected and current approval IDs used later, only when there
	 * is a rejected predecessor and some flow of type 8194 holds a participant of type 8210.
	 */
	private boolean existSkipCondition() throws Exception {

		//再提出前が無ければ処理不要
		if ( ai.hsRejectedApprID.isNullID() ) {
			return false;
		}
		//完了した合議がなければ処理不要
		if ( !existCompletedDeptAgree() ) {
			return false;
		}

		rejectedApprID = ai.hsRejectedApprID;
		apprID = ai.hsApprID;
		return true;
	}

	private int modifyDB() {
		ApprDAOIF dao = DAOFactory.getDAOFactory().getApprDAO();
		return dao.updateRedraftedDeptAgreedApproval(tm, ai.hsApprID, rejectedApprID);
	}

	private int modifyHOX() {
		int rc = 3000;

		int size = ids.size();
		HS_ID agreedDeptApprID = null;
		StringHolder agreedDeptHoxPathHolder = new StringHolder();
		StringHolder newDraftHoxPathHolder = new StringHolder();

		// Each agreement hox gets the new approval ID and the new draft's attachment elements,
		// then is written back; the new draft's hox is reopened and reparsed on every pass. A
		// failure is logged and the loop goes on, so rc reflects only the last ID: 3000 if that
		// one failed, otherwise the second openFile result, and 3000 for an empty list.
		for ( int i = 0; i < size; i++ ) {
			try {
				agreedDeptApprID = (HS_ID)ids.get(i);
				rc = tm.openFile(
					2,
					2,
					2,
					0,
					agreedDeptApprID,
					agreedDeptHoxPathHolder);

				Element agreedDeptHoxRoot = HoxDomUtil.getDomRoot(agreedDeptHoxPathHolder.getValue());
				HoxDomUtil.replaceOrgApprID(agreedDeptHoxRoot, ai.hsApprID);

				ArrayList attachs = new ArrayList();
				Element object = null;
				rc = tm.openFile(
					1,
					2,
					2,
					0,
					apprID,
					newDraftHoxPathHolder);
				Element srcHoxRoot = HoxDomUtil.getDomRoot(newDraftHoxPathHolder.getValue());
				HoxDomUtil.getAttachElements(srcHoxRoot, attachs);
				HoxDomUtil.modifyAttachElements(agreedDeptHoxRoot, attachs);
				HoxDomUtil.writeHox(agreedDeptHoxPathHolder.getValue(), agreedDeptHoxRoot);
			} catch(Exception e) {
				logger.error(
					"RedraftForDeptAgreedApproval.modifyHOX error apprid :"
					+ apprID.toString(), e);
				rc = 3000;
			}
		}

		return rc;
	}

	private boolean existCompletedDeptAgree() throws Exception {
		ArrayList fis = this.ai.getaApprFlowInfo();
		int size = fis.size();
		ApprFlowInfo fi = null;
		for ( int i = 0; i < size; i++ ) {
			fi = (ApprFlowInfo)fis.get(i);
			if ( fi.getUlApprovalType() == 8194 ) {
				if ( existCompletedDeptAgreeInPart(fi) ) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean existCompletedDeptAgreeInPart(ApprFlowInfo fi) throws Exception {
		ArrayList pis = fi.getaParticipantInfo();
		int size = pis.size();
		ParticipantInfo pi = null;
		for ( int i = 0; i < size; i++ ) {
			pi = (ParticipantInfo)pis.get(i);
			if ( pi.getApprovalType() == 8210 ) {
				return true;
			}
		}
		return false;
	}
}
