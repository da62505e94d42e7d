package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.gw.appr.bizproc.DocInfoView;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.importer.ImportFileManager;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.ReadyDocRegister;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

	/**
	 * 기안 발송에 의한 수신처 리스트를 반환한다
	 */
	@Override
	public void OnGetBroadInfoList(HS_ID hsDeptID, short uwFldrType, HS_ID hsID, int nIDKind, ReturnCode retCode,
			ObjectHolder broadInfoListHolder) {

		// Stays 3000 unless a lookup below runs, so any path that skips both lookups reports 3000
		// to the caller.
		int nRc = 3000;
		ArrayList aBroadInfo = new ArrayList();
		TManagerIF tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetBroadInfoList] Start hsDeptID =").append(
					hsDeptID).append("  hsID =").append(hsID).append(" uwFldrType = ").append(uwFldrType).append(
					", nIDKind = ").append(nIDKind).toString());
		}

		if ((tm = TManagerFactory.getInstance()) != null) {

			// Documents flagged as old migration documents take their recipient list from
			// ImportFileManager instead of DocInfoView.
			if (!ApprovalInfo.isOldMigrationDocCheck(hsID)) {

				if ((nRc = DocInfoView.getBroadInfoList(uwFldrType, hsID, nIDKind, aBroadInfo, tm)) != 0) {
					EL.DisplayErrorCode(nRc, "DocInfoView.getBroadInfoList is faild",
							"[ApprMsgImpl] OnGetBroadInfoList");
				}
			} else {

				if ((nRc = ImportFileManager.getBroadInfo(hsDeptID, hsID, aBroadInfo, tm,
						0)) != 0) {
					EL.DisplayErrorCode(nRc, "DocInfoView.getBroadInfoList is faild",
							"[ApprMsgImpl] OnGetBroadInfoList");
				}
			}
		} else {

			nRc = 4006;

			EL.DisplayErrorCode(nRc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl] OnGetBroadInfoList");
		}

		retCode.setValue(nRc);
		// The holder is filled only on success. On failure the caller gets the code and an
		// untouched holder.
		if (nRc == 0) {
			broadInfoListHolder.setValue(aBroadInfo);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetBroadInfoList End rc =").append(nRc).toString());

		}

	}// end OnGetBroadInfoList

	@Override
	public void OnGetReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode, HS_ID hsApprID,
			IntHolder nReceiptNumber) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptNumber] START, hsSenID = ").append(
					hsSendID.toString()).append(", hsSaveDeptID = ").append(hsSaveDeptID).toString());
		}

		int nRc = 3000;
		ReadyDocRegister readyDocRegister = null;
		TManagerIF tm = null;

		try {

			// A zero ID counts as unset. The early return still reaches the finally block, so the
			// caller receives 3408.
			if (hsSendID.equals(0, 0) || hsSaveDeptID.equals(0, 0)) {
				nRc = 3408;

				EL.DisplayErrorCode(nRc, new StringBuffer().append("SendID or SaveDeptID is null hsSenID=").append(
						hsSendID.toString()).append(" hsSaveDeptID=").append(hsSaveDeptID).toString(),
						"[ApprMsgImpl.OnGetReceiptNumber]");

				return;
			}

			if ((tm = TManagerFactory.getInstance()) == null) {

				nRc = 4006;
				EL.DisplayErrorCode(nRc, "TManagerFactory.getInstance is faild",
						"[ApprMsgImpl] OnGetReceiptNumber");

				return;
			}

			int nServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsSaveDeptID);

			// nRc is still 3000 here, so a negative server ID is reported to the caller as 3000.
			if (nServerID < 0) {

				EL.DisplayErrorCode(nRc, new StringBuffer().append("OnGetReceiptNumber error hsSaveDeptID=").append(
						hsSaveDeptID.toString()).append(" Invalid ServerID=").append(nServerID).toString(),
						"[ApprMsgImpl] OnGetReceiptNumber");

				return;
			}

			// A department hosted on this server is receipted here. Any other department is
			// forwarded to its own server through the stub.
			if (nServerID == ConnectionSourceRepository.getLocalServerId()) {

				// 이미 접수중인지 여부 확인
				if (SendUtil.isAlreadyProcessed(tm, hsSendID, hsSaveDeptID)) {

					nRc = 3208;
					if (logger.isDebugEnabled()) {
						logger
								.debug(new StringBuffer().append(
										"[ApprMsgImpl.OnGetReceiptNumber] END, HOMS_ALREADY_GIANED, rc = ").append(
										nRc).toString());
					}

					return;
				}

				readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

				if ((nRc = readyDocRegister.processReceiptNumber()) == 0) {
					// The transaction is committed only after processReceiptNumber succeeds, and
					// it is rolled back if the commit fails.
					if ((nRc = tm.exeTransaction()) != 0) {
						EL.DisplayErrorCode(nRc, "tm.exeTransaction is failed",
								"[ApprMsgImpl] OnGetReceiptNumber");
						tm.rollback();
					}
				}

			} else {

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuffer().append("hsSaveDept svrID =").append(nServerID).toString());
				}

				ApprMsgStub ams = new ApprMsgStub();
				ObjectHolder returnObj = new ObjectHolder();
				IntHolder nRecNumber = new IntHolder();

				((StubBase) ams).setConnectionSource(ConnectionSourceRepository.getConnectionSource(nServerID, true));
				// The remote side writes its result into the same retCode. nRc is read back from
				// it, and the finally block writes it again.
				ams.OnGetOtherServerReceiptNumber(hsSendID, hsSaveDeptID, retCode, returnObj, nRecNumber);

				nRc = retCode.getValue();

				if (nRc != 0) {
					EL.DisplayErrorCode(nRc, "OnGetOtherServerReceiptNumber is failed",
							"[ApprMsgImpl] OnGetReceiptNumber");
					return;
				}

				ArrayList<Object> aList = new ArrayList<Object>();
				aList = (ArrayList<Object>) returnObj.getValue();

				boolean bDuplicate = false;

				logger.debug(new StringBuffer().append("aList size =").append(aList.size()).toString());

				readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

				// Index 0 is the HS_ID and index 1 is the ApprovalInfo. This order is fixed by
				// OnGetOtherServerReceiptNumber.
				readyDocRegister.approvalInfo.hsApprID.set((HS_ID) aList.get(0));
				readyDocRegister.ulReceiptNum = nRecNumber.getValue();
				readyDocRegister.approvalInfo.setAttr(0);
				readyDocRegister.approvalInfo.setAttr(1);

				if ((nRc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm,
						readyDocRegister.approvalInfo.hsApprID, readyDocRegister.approvalInfo)) != 0) {

					if (!((Object) readyDocRegister.approvalInfo).equals(readyDocRegister.approvalInfo.hsOrgApprID)) {

						bDuplicate = true;
						if ((nRc = SendUtil.deleteOldDocumentInfo(readyDocRegister.approvalInfo.hsApprID, tm)) != 0) {

							EL.DisplayErrorCode(nRc, "deleteOldDocumentInfo is failed.",
									"[ApprMsgImpl] OnGetReceiptNumber");
							return;
						}

						// When the old document info is deleted, bDuplicate skips the insert of
						// the remote ApprovalInfo below.
						nRc = tm.exeTransaction();
					}

					if (!bDuplicate) {

						ApprovalInfo apprInfo = (ApprovalInfo) aList.get(1);

						apprInfo.setOPType(1);

						if ((nRc = DMLMaker.BizObjSetSql(apprInfo, tm)) == 0) {
							tm.exeTransaction();
						}
					}

				} else {

					EL.DisplayErrorCode(nRc, "deleteOldDocumentInfo is failed.",
							"[ApprMsgImpl] OnGetReceiptNumber");
					return;
				}

			}

			// The output holders are filled only on success. Every early return leaves them
			// untouched.
			if (nRc == 0) {
				hsApprID.set(readyDocRegister.approvalInfo.hsApprID);
				nReceiptNumber.setValue(readyDocRegister.ulReceiptNum);
			}

		} catch (Exception e) {

			EL.DisplayErrorCode(nRc, e.getMessage(), "OnGetReceiptNumber", e);

		} finally {

			// This runs on every return and on exceptions, so retCode always ends up holding the
			// last nRc.
			retCode.setValue(nRc);

		} // end try ~ catch, finally

		// readyDocRegister is null when an early return happened before it was created.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetReceiptNumber End rc = ").append(nRc).append(" hsApprID =")
					.append(readyDocRegister != null ? readyDocRegister.approvalInfo.hsApprID : null)
					.append(" ulReceiptNum =").append(
							readyDocRegister != null ? readyDocRegister.ulReceiptNum : 0).toString());
		}

	}// end OnGetReceiptNumber

	@Override
	public void OnGetOtherServerReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode retCode,
			ObjectHolder returnObj, IntHolder nReceiptNumber) {

		int nRc = 3000;
		ReadyDocRegister readyDocRegister = null;
		TManagerIF tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetOtherServerReceiptNumber Start hsSenID = ")
					.append(hsSendID).append(" hsSaveDeptID =").append(hsSaveDeptID).toString());
		}

		// If either ID is zero or no transaction manager is available, nRc stays 3000 and nothing
		// is processed.
		if (!hsSendID.equals(0, 0) && !hsSaveDeptID.equals(0, 0)
				&& (tm = TManagerFactory.getInstance()) != null) {

			int nServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsSaveDeptID);

			// This method only serves departments hosted on this server. Any other server ID,
			// including a negative one, gives 3408.
			if (nServerID >= 0 && nServerID == ConnectionSourceRepository.getLocalServerId()) {

				if (nServerID == ConnectionSourceRepository.getLocalServerId()) {

					readyDocRegister = new ReadyDocRegister(hsSendID, hsSaveDeptID, tm);

					if ((nRc = readyDocRegister.processReceiptNumber()) == 0) {
						nRc = tm.exeTransaction();
					} else {
						EL.DisplayErrorCode(nRc, "readyDocRegister.processReceiptNumber is failed",
								"[ApprMsgImpl] OnGetOtherServerReceiptNumber");
					}
				}
			} else {

				nRc = 3408;

				EL.DisplayErrorCode(nRc, new StringBuffer().append(
						"OnGetOtherServerReceiptNumber error hsSaveDeptID =").append(hsSaveDeptID).append(
						" Invalid ServerID =").append(nServerID).toString(),
						"[ApprMsgImpl] OnGetOtherServerReceiptNumber");
			}
		}

		retCode.setValue(nRc);

		// nRc can become 0 only through processReceiptNumber, so readyDocRegister is never null
		// inside this block.
		if (nRc == 0) {

			ArrayList<Object> aList = new ArrayList<Object>();

			// The caller reads index 0 as the HS_ID and index 1 as the ApprovalInfo, so this order
			// must not change.
			aList.add(readyDocRegister.approvalInfo.hsApprID);
			aList.add(readyDocRegister.approvalInfo);

			returnObj.setValue(aList);

			nReceiptNumber.setValue(readyDocRegister.ulReceiptNum);
		}

		tm = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("OnGetOtherServerReceiptNumber End rc = ").append(nRc).append(
					" hsApprID =").append(readyDocRegister != null ? readyDocRegister.approvalInfo.hsApprID : null)
					.append(" ulReceiptNum =").append(
					readyDocRegister != null ? readyDocRegister.ulReceiptNum : 0).toString());
		}

	}// end OnGetOtherServerReceiptNumber
}
