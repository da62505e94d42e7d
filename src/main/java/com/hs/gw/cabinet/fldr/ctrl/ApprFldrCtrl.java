/*
 * Manages approval folders. The BaseAppFldrCtrl hooks (fetch, insert, update, delete, move, proc
 * status) stage statements on the inherited transaction trans, mostly through ApprFldrMgr and
 * DMLMaker, and leave execution to their caller. The public jobs run a whole task on trans and
 * finish it themselves. These are transferFolder, transferHandOverApprovalFolder, addVolume,
 * closeDeptApprFldrs, generateBizUnitCabinets and generateBizUnit. They commit through
 * ApprFldrMgr.doCommit or trans.exeTransaction, and on several failure paths they roll back, clear
 * the TManager beginTrans flag and close the connection. transferFolder vets proc statuses in the
 * source tree and loads the tree and its approval records. It then moves the tree on this server
 * or packs it into meta and recordset files that MoveOrgMsgStub sends to the target server. The
 * examination-folder methods work on the tm field instead, and each of them replaces tm with a new
 * TManagerFactory instance before it stages and executes.
 */
package com.hs.gw.cabinet.fldr.ctrl;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrHistoryMgr;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrUtil;
import com.hs.gw.cabinet.fldr.bizproc.BUCabinetGenerator;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.cabinet.fldr.info.ExamApprFldrInfo;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.MoveOrgMsgStub;
import com.hs.gw.multiserver.bizproc.MoveOrgFileMaker;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.ctrl.BaseAppFldrCtrl;
import com.hs.gw.service.fldr.ctrl.Fldr;
import com.hs.gw.service.fldr.ctrl.FldrOffs;
import com.hs.gw.service.fldr.ctrl.FldrStr;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.BaseAppFldrInfo;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.handoverwaste.dao.AnsiHandOverWasteDAO;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManager;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;
import com.hs.gw.util.cache.CacheRefresh;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Controller for approval folders behind the BaseAppFldrCtrl hooks. Return codes are 0 on success;
 * the hooks return 3410 when given an info object that is not an ApprFldrInfo (an insert also takes an
 * ApprFldrInfo2). OPType 1, 2 and 3 stage an insert, update and delete on the given transaction.
 */
public class ApprFldrCtrl extends BaseAppFldrCtrl {

	static Logger logger = Logger.getLogger(ApprFldrCtrl.class);
	/**
	 * DAO handles are fetched once when the class loads and are shared by every instance;
	 * apprFldrFindDAO and apprFldrFinder are both obtained from getApprFldrFindDAO.
	 */
	protected static OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
	protected static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
	protected static ApprFldrFindDAOIF apprFldrFindDAO = DAOFactory.getDAOFactory().getApprFldrFindDAO();
	protected static ApprFldrDAOIF apprFldrDAO = DAOFactory.getDAOFactory().getApprFldrDAO();
	protected static ApprFldrHistoryFindDAOIF aFldrHistFindDAO = DAOFactory.getDAOFactory().getApprFldrHistoryFindDAO();
	protected static ApprFldrFindDAOIF apprFldrFinder = DAOFactory.getDAOFactory().getApprFldrFindDAO();

	/**
	 * Used only by the examination-folder methods; insertExamApprFldr, modifyExamApprFldr and
	 * delExamApprFldr each assign a new instance, and createExamApprNo draws its ID on whatever tm
	 * holds, so it must run after one of them has set it.
	 */
	protected TManagerIF tm;

	/**
	 * The inherited isArmy flag picks the record type, ApprFldrInfo2 when set and ApprFldrInfo
	 * otherwise, so callers that cast holder.appFldrInfo must allow for either; the DAO fills the
	 * record from trans and its code is returned unchanged.
	 */
	protected int getAppFldrInfo(HS_ID hsFldrID, FldrHolder holder) {
		int rc = 0;

		if (isArmy)
			holder.appFldrInfo = new ApprFldrInfo2();
		else
			holder.appFldrInfo = new ApprFldrInfo();

		rc = apprFldrFindDAO.getAppFldrInfo(trans, hsFldrID, holder.appFldrInfo);
		return rc;
	}

	/**
	 * Copies the new folder's ID onto the approval record, checks the business-unit cabinet
	 * through ApprFldrMgr, assigns year and volume sequence numbers, and only when both return 0
	 * stages the insert; the first nonzero code is returned and nothing is staged.
	 */
	protected int insertAppFldr(FldrInfo fldrInfo, BaseAppFldrInfo baseAppFldrInfo) {
		int rc = 0;

		// A null info fails both instanceof tests and falls through to the 3410 branch at the end.
		if ((null != baseAppFldrInfo) && (baseAppFldrInfo instanceof ApprFldrInfo)) {
			ApprFldrInfo apprFldrInfo = (ApprFldrInfo) baseAppFldrInfo;
			// Set first, so the record handed to the cabinet check, the sequence assignment and
			// DMLMaker carries the folder's ID.
			apprFldrInfo.hsFldrID.set(fldrInfo.hsFldrID);

			if (logger.isDebugEnabled())
				logger.debug("[ApprFldrCtrl.insertAppFldr()] NEW FldrID [" + apprFldrInfo.hsFldrID.toString('.') + "]");

			ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);
			rc = fldrMgr.checkExistBizUnitCabinet(fldrInfo, apprFldrInfo);
			if (rc == 0) {
				// Called only after the cabinet check returns 0.
				rc = fldrMgr.assignYearSeqWithVolumeSeq(fldrInfo, apprFldrInfo);

				if (0 == rc) {
					apprFldrInfo.setOPType(1);
					DMLMaker.setSql(apprFldrInfo, trans);
					if (logger.isDebugEnabled())
						logger.debug("[ApprFldrCtrl.insertAppFldr()] Success To Insert");
				} else {
					logger.warn("[ApprFldrCtrl.insertAppFldr()] Fail to Insert (Fail to get New Seq)");
				}
			} else {
				logger.warn("[ApprFldrCtrl.insertAppFldr()] Cannot Insert BizUnit Cabinet");
			}

			return rc;
		} else if (baseAppFldrInfo instanceof ApprFldrInfo2) {
			// The ApprFldrInfo2 record (CabinetTool2) takes the same steps.
			ApprFldrInfo2 apprFldrInfo = (ApprFldrInfo2) baseAppFldrInfo;
			apprFldrInfo.hsFldrID.set(fldrInfo.hsFldrID);

			ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);
			rc = fldrMgr.checkExistBizUnitCabinet(fldrInfo, apprFldrInfo);
			if (rc == 0)
				rc = fldrMgr.assignYearSeqWithVolumeSeq(fldrInfo, apprFldrInfo);
			// This branch logs nothing, but the same two calls gate the insert; a nonzero code
			// from the cabinet check skips the sequence call because rc stays nonzero.
			if (rc == 0) {
				apprFldrInfo.setOPType(1);
				DMLMaker.setSql(apprFldrInfo, trans);
			}
			return rc;
		} else {
			// Reached for null and for any info that is neither ApprFldrInfo nor ApprFldrInfo2.
			logger.error("[ApprovalFldr.InsertAppFldr()] Invalid Parameters [NULL]");
			return 3410;
		}
	}

	/**
	 * 1st Logic Update the Folder and ApprFldr information 2nd Logic Set Folder History of ApprFldr 3rd Logic Sub
	 * Volume Folder, if Given Root Folder is a Volume Root Folder
	 */
	protected int updateAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo baseAppFldrInfo) {
		int rc = 0;

		if ((null != baseAppFldrInfo) && (baseAppFldrInfo instanceof ApprFldrInfo)) {
			ApprFldrInfo apprFldrInfo = (ApprFldrInfo) baseAppFldrInfo;

			// Three steps run in order, each only when the one before returned 0: stage the record
			// update, add a history entry, then carry the change to volume sub-folders; the first
			// nonzero code is the result.
			rc = procApprFldrUpdate(fldrInfo, apprFldrInfo);
			if (0 == rc) {
				if (logger.isDebugEnabled())
					logger.debug("[ApprovalFldr.updateAppFldr()] SUCCESS TO SET UPDATE SQL FOR APPRFLDR");

				rc = procApprFldrHistory(fldrInfo, apprFldrInfo);
				if (0 == rc) {
					if (logger.isDebugEnabled())
						logger.debug("[ApprovalFldr.updateAppFldr()] SUCCESS TO SET UPDATE SQL FOR APPRFLDRHISTORY");

					// Must stay last, because it reuses fldrInfo and apprFldrInfo and overwrites
					// their folder IDs with each volume's ID, so anything after it would see the
					// last volume rather than the root.
					rc = updateSubApprFldrTree(fldrMgrInfo, fldrInfo, apprFldrInfo);
					if (0 != rc) {
						logger.error("[ApprovalFldr.updateAppFldr()] Fail to proc SubVolApprFldrOffsprs");
					}
				} else {
					logger.error("[ApprovalFldr.updateAppFldr()] Fail to proc UPDATE APPRFLDR HISTORY");
				}
			} else {
				logger.error("[ApprovalFldr.updateAppFldr()] Fail to proc UPDATE APPRFOLDER");
			}

			return rc;
		} else {
			logger.error("[ApprovalFldr.updateAppFldr()] Invalid Parameter");
			return 3410;
		}
	}

	/**
	 * Sets attribute 31 to byte 49 and stages the record as an update (OPType 2); rc is never
	 * reassigned, so the method always returns 0.
	 */
	protected int procApprFldrUpdate(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
		int rc = 0;

		apprFldrInfo.setAttr(31, (byte) 49);

		apprFldrInfo.setOPType(2);
		DMLMaker.setSql(apprFldrInfo, trans);

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
					.append("\n---[ApprFldrCtrl.procApprFldrUpdate()] Information -----")
					.append("\n\t====== FLDRINFO ======\n")
					.append(DumpPublisher.dumpToStringBuffer(fldrInfo).toString())
					.append("\n\t====== APPRFOLDER ======\n")
					.append(DumpPublisher.dumpToStringBuffer(apprFldrInfo).toString())
					.append("\n\t========================\n")
					.toString());
		}

		return rc;
	}

	/**
	 * Builds a history manager over the objects as they are at call time and returns
	 * addApprFldrHistory's code; updateSubApprFldrTree calls it once per volume after moving both
	 * objects to that volume's folder ID.
	 */
	protected int procApprFldrHistory(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
		int rc = 0;
		ApprFldrHistoryMgr historyMgr = new ApprFldrHistoryMgr(trans, fldrInfo, apprFldrInfo);

		rc = historyMgr.addApprFldrHistory();
		return rc;
	}

	/**
	 * Returns 0 with nothing staged unless the folder is a volume root; otherwise loads its volume
	 * descendants for the folder's application ID and, for each, stages a rename, stages an
	 * approval-record update and adds history.
	 */
	protected int updateSubApprFldrTree(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
		int rc = 0;

		if (ApprFldrUtil.isVolRootApprFldr(trans, fldrInfo.hsFldrID)) {
			ArrayList apprFldrOffsprs = new ArrayList();
			rc = apprFldrFindDAO.getVolApprFldrOffsprs(trans, fldrInfo.hsFldrID, fldrInfo.ulApplID, apprFldrOffsprs);
			if (rc == 0) {
				// Copied before the loop because fldrInfo is reused for every descendant, and the
				// copy keeps the root's new name as the base for each volume name.
				String szNewFldrName = new String(fldrInfo.szFldrName);
				for (int i = 0; i < apprFldrOffsprs.size(); i++) {
					ApprFldrInfo elemOffsprFldr = (ApprFldrInfo) apprFldrOffsprs.get(i);
					fldrInfo.hsFldrID.set(elemOffsprFldr.hsFldrID);
					// The volume name comes from the APPRFLDRNAME_ORGVOL pattern with the base
					// name and szVolumeSeq parsed as an integer; e.g. base name X with szVolumeSeq
					// "02" passes X and 2. A non-numeric szVolumeSeq throws NumberFormatException.
					fldrInfo.setAttr(1,
							MessageFormat.format(ApprFldrMgr.APPRFLDRNAME_ORGVOL, szNewFldrName,
									Integer.valueOf(elemOffsprFldr.szVolumeSeq)));
					fldrInfo.setOPType(2);
					DMLMaker.setSql(fldrInfo, trans);

					apprFldrInfo.hsFldrID.set(elemOffsprFldr.hsFldrID);
					apprFldrInfo.setOPType(2);
					DMLMaker.setSql(apprFldrInfo, trans);

					procApprFldrHistory(fldrInfo, apprFldrInfo);
				}
				return rc;
			} else {
				return rc;
			}
		} else {
			return rc;
		}
	}

	/**
	 * Refuses the delete with 7107 when either the empty-folder check or the in-approval check
	 * reports documents, and returns any other nonzero code as a failure. The empty check runs
	 * first, so a non-empty folder never reaches the approval query. The approval record is
	 * deleted on trans only when both checks return 0.
	 */
	protected int deleteAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo baseAppFldrInfo) {
		int rc = 0;

		//기안문서 폴더를 삭제하려는 경우(휴지통), 결재진행중인 문서가 있으면 삭제 금지
		rc = fldrFindDAO.isEmptyFldr(fldrInfo, trans);
		if (rc == 7107) {
			if (logger.isDebugEnabled())
				logger.debug("ApprfldrCtrl.deleteAppFldr : isEmptyFldr not an empty folder");
			return rc;
		} else if (rc != 0) {
			logger.error("ApprfldrCtrl.deleteAppFldr : isEmptyFldr Fail");
			return rc;
		}

		rc = fldrFindDAO.isDoingApproval(fldrInfo, trans);
		if (rc == 7107) {
			if (logger.isDebugEnabled())
				logger.debug("ApprfldrCtrl.deleteAppFldr : isDoingApproval not an empty folder");
			return rc;
		} else if (rc != 0) {
			logger.error("[ApprfldrCtrl] fldrFindDAO.isDoingApproval Fail");
			return rc;
		}

		apprFldrDAO.deleteApprFldr(fldrInfo.hsFldrID, trans);

		return rc;
	}

	/**
	 * Loads the folder's approval record by owner and folder ID, then takes one of two paths.
	 * Application ID 7040 with a status other than 48 applies business-unit info and, if that
	 * returns 0, sets the approval tree to a cabinet folder. Otherwise, for IDs 7010 and 7040, the
	 * cabinet folders are moved. Any other ID returns the record lookup's code.
	 */
	protected int moveAppFldr(FldrMngInfo fldrMgrInfo, FldrInfo fldrInfo, BaseAppFldrInfo appFldrInfo) {
		int rc = 0;

		ApprFldrInfo apprFldrInfo = new ApprFldrInfo();

		rc = apprFldrFinder.getApprFldrInfo(trans, fldrInfo.hsOwnerID, fldrInfo.hsFldrID, apprFldrInfo);

		if (logger.isDebugEnabled())
			logger.debug("======> START ApprFldrCtrl.moveApprFldr() <=========");

		ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

		// e.g. ulApplID 7040 with cProcStatus 48 skips this branch and reaches moveCabinetFolders,
		// and ulApplID 7010 always goes there.
		if ((fldrInfo.ulApplID == 7040) && (apprFldrInfo.cProcStatus != 48)) {

			rc = fldrMgr.applyBizUnitInfo(fldrMgrInfo, fldrInfo);
			if (rc == 0) {
				if (rc == 0) {
					fldrMgr.setApprFldrTreeToCabinetFldr(fldrMgrInfo, fldrInfo);
				}
			}

		} else {
			if (logger.isDebugEnabled())
				logger.debug("-->Call ApprFldrMgr.moveCabinetFolders : " + fldrInfo.ulApplID);

			if ((fldrInfo.ulApplID == 7010) || (fldrInfo.ulApplID == 7040))
				rc = fldrMgr.moveCabinetFolders(trans, fldrMgrInfo, fldrInfo);
		}

		return rc;
	}

	/**
	 * Hands the record to ApprFldrMgr.applyProcStatus and passes its code back; any info that is
	 * not an ApprFldrInfo returns 3410 without touching trans.
	 */
	protected int applyProcStatus(FldrMngInfo fldrMgrInfo, FldrInfo fldrinfo,
			BaseAppFldrInfo baseAppFldrInfo) {

		int rc = 0;

		if ((null != baseAppFldrInfo) && (baseAppFldrInfo instanceof ApprFldrInfo)) {
			ApprFldrMgr apprFldrMgr = new ApprFldrMgr(trans);
			rc = apprFldrMgr.applyProcStatus(fldrinfo, (ApprFldrInfo) baseAppFldrInfo);
			if (rc != 0)
				logger.error("[ApprovalFldr.applyProcStatus()] Fail To ApprFldrMgr.applyProcStatus()");

			return rc;
		} else {
			logger.error("[ApprovalFldr.applyProcStatus()] Invalid Parameter");
			return 3410;
		}
	}
	/**
	 * Transfers an approval folder tree on trans. For transfer reason 51 it first refuses with
	 * 7220 when a folder in the tree has proc status 48. It then loads the tree and its records,
	 * finds the target move root, transfers, marks the source tree and commits through doCommit.
	 * Only a failed transfer rolls back; other failures return with staged work still on trans.
	 */
	public int transferFolder_OLD(ApprFldrTransInfo transInfo) {
		int rc = 0;

		ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

		if (51 == transInfo.fTransferReason) {
			IntHolder cntHolder = new IntHolder();
			ArrayList liProcStatus = new ArrayList();
			liProcStatus.add(new Byte((byte) 48));
			// Counts folders under the source root for szYear whose status is in liProcStatus; a
			// count above 0 blocks the transfer.
			rc = apprFldrFindDAO.getNumOfSameProcStatusApprFldrs(trans, transInfo.hsSrcSubRootFldrID, liProcStatus, cntHolder,
					transInfo.szYear);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to 'getNumOfSameProcStatusApprFldrs()'");
				return rc;
			} else {
				if (cntHolder.getValue() > 0) {
					logger.error(new StringBuffer().
							append("\n----- [ApprFldrCtrl.transferFolder()] NOT ALLOW TRANSFERING GIVEN APPRFLDRTREE -----").
							append("\n\t> ROOT FLDRID      :").append(transInfo.hsSrcSubRootFldrID.toString()).
							append("\n\t> TRANSFER REASON  :").append(transInfo.fTransferReason).
							append("\n\t> CNT - CAN FILING :").append(String.valueOf(cntHolder.getValue())).toString());
					rc = 7220;
					return rc;
				}
			}
		}

		rc = fldrMgr.getApprFldrTreeInfo(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get SrcFldrTree Info");
			return rc;
		}

		List lstFldrID = new ArrayList();
		ApprFldrUtil.getFldrIDListOfTreeInfo(transInfo.srcApprSubTree, lstFldrID);
		rc = apprFldrFindDAO.getApprFldrInfoList(trans, lstFldrID, transInfo.mapSrcApprFldrInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get SrcApprFldrInfo List");
			return rc;
		}

		rc = fldrMgr.getTargetCabinetMoveRootFldrID(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get Target CabinetMoveRoot FldrID");
			return rc;
		}

		rc = fldrMgr.transferApprFldrTree(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Transfer ApprFldrTree");
			trans.rollback();
			return rc;
		}

		rc = fldrMgr.updateBizTransTypeOfSrcTree(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Set SrcFldrTree BizTransType 'Transfered'");
			return rc;
		}

		rc = fldrMgr.doCommit();
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Commit Final");
			return rc;
		}

		return rc;
	}

	/**
	 * Transfers a source approval tree to the target department and commits it. The source tree is
	 * first vetted by proc status, loaded and marked not allowed for filing. Then comes either a
	 * same-server move or a multi-server file shipment, and finally the source tree is marked and
	 * committed. Early failures return at once and leave the staged work on trans; transfer and
	 * load failures roll back and close the connection.
	 */
	public int transferFolder(ApprFldrTransInfo transInfo) {
		int rc = 0;

		ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

		// MULTI-SERVER
		String szBaseDir = null;

		ArrayList liProcStatus = new ArrayList();

		// Runs before any lookup below writes into transInfo.
		transInfo.initTransientFields();

		// #1 refuse the transfer while the tree holds folders in these proc statuses
		IntHolder cntHolder = new IntHolder();
		// A folder of szYear in the tree with status 53 or 54 blocks every transfer with 7220,
		// whatever the reason; cntHolder is reused by the later counts.
		liProcStatus.add(new Byte((byte) 53));
		liProcStatus.add(new Byte((byte) 54));
		rc = apprFldrFindDAO.getNumOfSameProcStatusApprFldrs(trans, transInfo.hsSrcSubRootFldrID, liProcStatus, cntHolder,
				transInfo.szYear);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to 'getNumOfSameProcStatusApprFldrs()'");
			return rc;
		} else {
			if (cntHolder.getValue() > 0) {
				logger.error(new StringBuffer().
						append("\n----- [ApprFldrCtrl.transferFolder()] NOT ALLOW TRANSFERING GIVEN APPRFLDRTREE -----").
						append("\n\t> ROOT FLDRID      :").append(transInfo.hsSrcSubRootFldrID.toString()).
						append("\n\t> TRANSFER REASON  :").append(transInfo.fTransferReason).
						append("\n\t> CNT - CAN FILING :").append(String.valueOf(cntHolder.getValue())).toString());
				rc = 7220;
				return rc;
			}
		}

		// #2 further proc status checks for transfer reason 51
		if (51 == transInfo.fTransferReason) {
			// Cleared and refilled so each count covers one status, first 48 then 49; for reason
			// 51 either status also blocks with 7220. e.g. reason 51 with no folder at 48 but two
			// at 49 passes the first count and stops at the second, before the tree is loaded.
			liProcStatus.clear();
			liProcStatus.add(new Byte((byte) 48));
			rc = apprFldrFindDAO.getNumOfSameProcStatusApprFldrs(trans, transInfo.hsSrcSubRootFldrID, liProcStatus, cntHolder,
					transInfo.szYear);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to 'getNumOfSameProcStatusApprFldrs()'");
				return rc;
			} else {
				if (cntHolder.getValue() > 0) {
					logger.error(new StringBuffer().
							append("\n----- [ApprFldrCtrl.transferFolder()] NOT ALLOW TRANSFERING GIVEN APPRFLDRTREE -----").
							append("\n\t> ROOT FLDRID      :").append(transInfo.hsSrcSubRootFldrID.toString()).
							append("\n\t> TRANSFER REASON  :").append(transInfo.fTransferReason).
							append("\n\t> CNT - CAN FILING :").append(String.valueOf(cntHolder.getValue())).toString());
					rc = 7220;
					return rc;
				}
			}

			liProcStatus.clear();
			liProcStatus.add(new Byte((byte) 49));
			rc = apprFldrFindDAO.getNumOfSameProcStatusApprFldrs(trans, transInfo.hsSrcSubRootFldrID, liProcStatus, cntHolder,
					transInfo.szYear);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to 'getNumOfSameProcStatusApprFldrs()'");
				return rc;
			} else {
				if (cntHolder.getValue() > 0) {
					logger.error(new StringBuffer().
							append("\n----- [ApprFldrCtrl.transferFolder()] NOT ALLOW TRANSFERING GIVEN APPRFLDRTREE -----").
							append("\n\t> ROOT FLDRID      :").append(transInfo.hsSrcSubRootFldrID.toString()).
							append("\n\t> TRANSFER REASON  :").append(transInfo.fTransferReason).
							append("\n\t> CNT - CAN FILING :").append(String.valueOf(cntHolder.getValue())).toString());
					rc = 7220;
					return rc;
				}
			}
		}

		// #3 load the source folder tree
		rc = fldrMgr.getApprFldrTreeInfo(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get SrcFldrTree Info");
			return rc;
		}

		// #4 CREATE MAP OF ApprFldrInfo MAP
		List lstFldrID = new ArrayList();
		// Flattens the loaded tree into folder IDs and fetches their approval records into
		// mapSrcApprFldrInfo, so the records travel on transInfo to the ApprFldrMgr steps below.
		ApprFldrUtil.getFldrIDListOfTreeInfo(transInfo.srcApprSubTree, lstFldrID);
		rc = apprFldrFindDAO.getApprFldrInfoList(trans, lstFldrID, transInfo.mapSrcApprFldrInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get SrcApprFldrInfo List");
			return rc;
		}

		// Runs on every path, before the same-server and multi-server split.
		rc = fldrMgr.updateToDeptFromDeptOfSrcTree(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Update ToDept From Dept Of SrcTree");
			return rc;
		}

		// Each node of the source tree is marked not allowed for filing; its record is read by the
		// source department and the node's folder ID.
		int nCntTreeNodes = ApprFldrUtil.getTreeNodeSize(transInfo.srcApprSubTree);

		for (int i = 0; i < nCntTreeNodes; i++) {
			FldrInfo fldrOrgInfo = ApprFldrUtil.getFldrInfoByIndex(transInfo.srcApprSubTree, i);

			ApprFldrInfo apprFldrInfo = new ApprFldrInfo();
			rc = apprFldrFinder.getApprFldrInfo(trans, transInfo.hsSrcDeptID, fldrOrgInfo.hsFldrID, apprFldrInfo);
			rc = apprFldrDAO.setApprFldrToNotAllowFiling(trans, apprFldrInfo);
		}

		// The two departments' server IDs choose the path: equal IDs, or nMultiServerFlag already
		// 1, move the tree on this server; otherwise it is packed into files and sent to the
		// target server.
		int nSrcSID = orgDao.getDeptSvID(trans, transInfo.hsSrcDeptID);
		int nTgtSID = orgDao.getDeptSvID(trans, transInfo.hsTargetDeptID);

		if ((nSrcSID == nTgtSID) || (transInfo.nMultiServerFlag == 1)) {

			// An empty year is only logged and the lookups still run with it; a null szYear would
			// throw NullPointerException here.
			if ((transInfo.szYear.length() == 0) || transInfo.szYear.equals("")) {
				logger.error("[ApprFldrCtrl.transferFolder()] FldrID = " + transInfo.hsSrcSubRootFldrID);
			} else {
				if (logger.isDebugEnabled())
					logger.debug("[ApprFldrCtrl.transferFolder()] Year=" + transInfo.szYear);
			}

			HS_ID hsTgtFldrID = new HS_ID();
			// A nonzero code from this lookup (application ID 8010, the source root and the year)
			// ends the transfer before the move root is fetched.
			rc = fldrFindDAO.getFolderIDByOwnerApplIDFldrYear(transInfo.hsTargetDeptID, 8010,
					transInfo.hsSrcSubRootFldrID, transInfo.szYear, hsTgtFldrID);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "getFolderIDByOwnerApplIDFldrYear() occurred.", "[ApprFldrCtrl.transferFolder]");
				return rc;
			}

			rc = fldrMgr.getTargetCabinetMoveRootFldrID(transInfo);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get Target CabinetMoveRoot FldrID");
				return rc;
			}

			// A failed transfer rolls back trans, clears its beginTrans flag (trans must be a
			// TManager for the cast) and closes the connection, since nothing will be committed.
			rc = fldrMgr.transferApprFldrTree(transInfo);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to Transfer ApprFldrTree");
				trans.rollback();
				((TManager) trans).beginTrans = false;
				trans.closeConnection();
				return rc;
			}
		} else {
			// FOR MULTI-SERVER
			if (logger.isDebugEnabled())
				logger.debug("[ApprFldrCtrl.transferFolder()] MULTI-SERVER : S  T  A  R  T");

			// Set before generateFilesForMultiServer writes transInfo into the meta files, so the
			// written copy carries the value 1.
			transInfo.nMultiServerFlag = 1;
			ArrayList lstFldrHSID = new ArrayList();
			ApprFldrUtil.getFldrHSIDListOfTreeInfo(transInfo.srcApprSubTree, lstFldrHSID);
			MoveOrgMetaInfo mInfo = new MoveOrgMetaInfo(transInfo.hsSrcDeptID, nSrcSID, nTgtSID, transInfo.hsSrcDeptID,
					transInfo.hsTargetDeptID, 1);
			// A null base directory aborts with 3000 before any directory or file is created.
			szBaseDir = mInfo.szBaseDir;
			if (null == szBaseDir) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to get Base Dir For Multi-Server");
				return 3000;
			}

			if (logger.isDebugEnabled())
				logger.debug("# transferFolder() : [1] BaseDir (" + szBaseDir + ")");

			rc = MoveOrgUtil.makeDirForBeginMove(szBaseDir);
			if (0 != rc) {
				return rc;
			}

			// On failure the partly written base directory is cleared and the method returns;
			// trans is neither rolled back nor closed on this path.
			rc = generateFilesForMultiServer(mInfo, transInfo, lstFldrHSID);
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to generate Meta/Recordset Files For Multi-Server");
				FileUtils.clearTempDirectory(mInfo.szBaseDir);
				return rc;
			}
			logger.info("[ApprFldrCtrl.transferFolder()] success to gen. meta/multi-server files");

			MoveOrgMsgStub orgStub = new MoveOrgMsgStub();
			// The stub connects through the target server's connection source, and the meta and
			// record files named in mInfo are read back from the base directory as HNetFile lists.
			orgStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(mInfo.nTgtSID, true));
			HNetFileArrayList aMetaHNetFiles = MoveOrgUtil.getHNetFileListByMetaFileInfo(mInfo.szBaseDir,
					mInfo.aMetaFileInfo);
			HNetFileArrayList aRecordHNetFiles = MoveOrgUtil.getHNetFileListByRecordFileInfo(mInfo.szBaseDir,
					mInfo.aRecordFileInfo);
			ReturnCode objRc = new ReturnCode();
			// Initialised before the remote call, which reports its outcome through objRc rather
			// than a return value.
			objRc.init(false);
			ObjectHolder ohMetaInfo = new ObjectHolder();
			ohMetaInfo.setValue(mInfo);
			orgStub.loadMoveOrgFiles(ohMetaInfo, aMetaHNetFiles, aRecordHNetFiles, objRc);
			rc = objRc.getValue();
			if (rc != 0) {
				logger.error("[MULTI](ApprFldrCtrl.transferFolder()) stub.loadMoveOrgFiles Fail ");
				trans.rollback();
				((TManager) trans).beginTrans = false;
				trans.closeConnection();
				FileUtils.clearTempDirectory(mInfo.szBaseDir);
				return rc;
			}
		}

		// Reached by both paths; marks the source tree, then commits through doCommit and, only if
		// that returns 0, executes trans.
		rc = fldrMgr.updateBizTransTypeOfSrcTree(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Set SrcFldrTree BizTransType 'Transfered'");
			return rc;
		}
		if (rc == 0) {
			rc = fldrMgr.doCommit();
			if (rc == 0) {
				rc = trans.exeTransaction();
			}
		}

		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Commit Final");
		}

		// Cleans the multi-server work directory after the commit, whether or not it succeeded; on
		// the same-server path szBaseDir is still null.
		FileUtils.clearTempDirectory(szBaseDir);

		return rc;
	}

	
	/**
	 * Moves a handed-over approval tree with the same load-then-transfer order as transferFolder,
	 * but without the proc status checks, the record map or the multi-server path: it loads the
	 * tree, finds the handed-over move root, transfers and commits with doCommit. Only a failed
	 * transfer rolls back and closes the connection.
	 */
	public int transferHandOverApprovalFolder(ApprFldrTransInfo transInfo) {
		int rc = 0;
		ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

		transInfo.initTransientFields();
		rc = fldrMgr.getApprFldrTreeInfo(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get SrcFldrTree Info");
			return rc;

		}

		rc = fldrMgr.getTargetHandOveredMoveRootFldrID(transInfo);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Get Target CabinetMoveRoot FldrID");
			return rc;
		}

		rc = fldrMgr.transferHandOverApprovalFldrTree(transInfo);
		if (rc == 0) {
			rc = fldrMgr.doCommit();
			if (rc != 0) {
				logger.error("[ApprFldrCtrl.transferFolder()] Fail to Commit Final");
			}
			return rc;

		} else {
			logger.error("[ApprFldrCtrl.transferFolder()] Fail to Transfer ApprFldrTree");
			trans.rollback();
			((TManager) trans).beginTrans = false;
			trans.closeConnection();
			return rc;

		}
	}

	/**
	 * generate meta files and record files for multi-server
	 */
	protected int generateFilesForMultiServer(MoveOrgMetaInfo mInfo, ApprFldrTransInfo transInfo, List lstFldrID) {
		int rc = 0;

		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl.generateFilesForMultiServer()] Start -> GO");

		// The meta files receive the move metadata and the transfer info, in that order.
		ArrayList aMetaFiles = new ArrayList(2);
		aMetaFiles.add(mInfo);
		aMetaFiles.add(transInfo);
		rc = MoveOrgUtil.writeMetaInfoFiles(mInfo, aMetaFiles);
		if (rc == 0) {
			if (logger.isDebugEnabled())
				logger.debug("[ApprFldrCtrl.generateFilesForMultiServer()] Progress -> gen. MetaFiles");

			// Recordset files for the folders are written first. Approval member IDs are then
			// gathered with getFldrMbrIDList(…, 3, 7010, …), but only if that returns 0. Approval
			// recordset files are written only when that list is non-empty.
			rc = MoveOrgFileMaker.makeRSFilesForFldr(trans, mInfo, lstFldrID);
			if (rc == 0) {
				List lstApprID = new ArrayList();
				rc = fldrFindDAO.getFldrMbrIDList(trans, lstFldrID, 3, 7010,
						lstApprID);
				if (rc == 0 && lstApprID.size() > 0) {
					rc = MoveOrgFileMaker.makeXRSFilesForApproval(trans, mInfo, lstApprID, "Approval");
				}
			}
		} else {
			logger.error("[ApprFldrCtrl.generateFilesForMultiServer()] Fail to gen. MetaFiles");
		}

		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer()
					.append("[ApprFldrCtrl.generateFilesForMultiServer()] End -> rc(")
					.append(rc)
					.append(")")
					.toString());

		return rc;
	}

	/**
	 * Adds a volume to an approval folder in one transaction. It reads the folder and its record,
	 * reorganizes the existing volume folders, adds the new volume and commits with doCommit. A
	 * failure in either middle step rolls back and closes the connection. The holder's record is
	 * cast to ApprFldrInfo, so getApprFldrInfo must fill it with that type.
	 */
	public int addVolume(FldrInfo fldrInfo) {
		int rc = 0;

		ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

		// #1 Get Old FldrInfo and ApprFldrInfo
		FldrHolder apprFldrHolder = new FldrHolder();
		rc = fldrMgr.getApprFldrInfo(fldrInfo.hsFldrID, apprFldrHolder);
		if (rc != 0) {
			logger.error("--- [ApprFldrCtrl.addVolume()] (1) Fail To Get FldrInfo/ApprFldrInfo ---");
			return rc;
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer()
						.append("\n---[ApprFldrCtrl.addVolume()] (1) Success To getApprFldrInfo() -----")
						.append("\n\t====== FLDRINFO ======\n")
						.append(DumpPublisher.dumpToStringBuffer(apprFldrHolder.fldrInfo).toString())
						.append("\n\t====== APPRFOLDER ======\n")
						.append(DumpPublisher.dumpToStringBuffer(apprFldrHolder.appFldrInfo).toString())
						.append("\n\t========================\n")
						.toString());
			}
		}

		// #2 Re-organize Fldr/ApprFldr Table
		rc = fldrMgr.reorganizeApprVolFldr(apprFldrHolder.fldrInfo, (ApprFldrInfo) apprFldrHolder.appFldrInfo);
		if (rc != 0) {

			logger.error("--- [ApprFldrCtrl.addVolume()] (2) Fail To reorganizeApprVolFldr() ---");
			trans.rollback();
			((TManager) trans).beginTrans = false;
			trans.closeConnection();
			return rc;
		}
		rc = fldrMgr.addNewVolume(apprFldrHolder.fldrInfo, (ApprFldrInfo) apprFldrHolder.appFldrInfo);
		if (rc != 0) {

			logger.error("--- [ApprFldrCtrl.addVolume()] (3) Fail To addNewVolume() ---");
			trans.rollback();
			((TManager) trans).beginTrans = false;
			trans.closeConnection();
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("__[ApprFldrCtrl.addVolume() : TM Query]__________________");
			trans.dumpToLog();
			logger.debug("__eof[ApprFldrCtrl.addVolume() : TM Query]__________________");
		}

		rc = fldrMgr.doCommit();
		if (rc != 0) {
			logger.error("--- [ApprFldrCtrl.addVolume()] (4) Fail To Final Commit ---");
			return rc;
		}
		return rc;
	}

	public int getApprFldrHistoryList(HS_ID hsDeptID, HS_ID hsFldrID, List lstApprFldrHistory) {
		int rc = 0;

		// Fills lstApprFldrHistory in place for hsFldrID and passes the DAO's code back.
		rc = aFldrHistFindDAO.getApprFldrHistoryList(trans, hsFldrID, lstApprFldrHistory);
		if (rc != 0) {
			logger.error("--- [ApprFldrCtrl.getApprFldrHistoryList()] Fail to get ApprFldrHistoryList ---");
		}

		return rc;

	}

	/**
	 * Closes a department's approval folders for a year. It fetches the IDs to close, checks for
	 * empty folders, applies proc status 50 with the current date as processing date to those IDs,
	 * then executes trans. The starting 3000 is always replaced by the first lookup's code.
	 */
	public int closeDeptApprFldrs(HS_ID hsUserID, HS_ID hsDeptID, String szYear, List lstAfi) {
		int rc = 3000;

		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] closeDeptApprFldrs() START");

		List lstFldrIDToClose = new ArrayList();

		rc = apprFldrFindDAO.getFldrIDsToClose(trans, hsUserID, hsDeptID, szYear, lstFldrIDToClose);
		if (rc != 0) {
			logger.error("[ApprFldrCtrl] closeDeptApprFldrs() Fail to get FldrIDs to close.");
			return rc;
		}

		if (rc == 0) {
			ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);

			// These two templates, one carrying only the year and the other only the new status
			// and date, are passed with the ID list to ApprFldrMgr.applyProcStatus.
			FldrInfo fi = new FldrInfo();
			ApprFldrInfo afi = new ApprFldrInfo();

			fi.szYear = szYear;
			afi.cProcStatus = 50;
			afi.tDocProcDate = new HDDate();

			// This local shadows the static fldrFindDAO with a handle from the same factory call.
			FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
			IntHolder totalDocCnt = new IntHolder();

			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("[ApprFldrCtrl] lstFldrIDToClose= ")
						.append(lstFldrIDToClose.toString())
						.append(" lstFldrIDToClose.size() = [")
						.append(lstFldrIDToClose.size())
						.append("]")
						.toString());

			//빈폴더 있는지 체크
			rc = fldrFindDAO.isEmptyFldrSet(hsUserID, hsDeptID, totalDocCnt, trans);
			if (rc != 0) {
				logger.error(" [ApprFldrCtrl] closeDeptApprFldrs() Fail to close.");
				return rc;
			} else {
				// A positive count does not stop the close; it only adds the marker string to
				// lstAfi for the caller.
				if (totalDocCnt.getValue() > 0) {
					lstAfi.add("Empty Fldr Exist");
				}
			}

			// With no folders to close the status step is skipped, but trans is still executed.
			if (lstFldrIDToClose.size() > 0) {
				rc = fldrMgr.applyProcStatus(lstFldrIDToClose, fi, afi);
				if (rc != 0) {
					logger.error("[AFLDR] (closeDeptApprFldrs) applyProcStatus Fail");
					return rc;
				}
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] closeDeptApprFldrs() END");

		return trans.exeTransaction();
	}

	/**
	 * Wraps each path in lstFilePath, in order, as an HNetFile backed by that file; elements must
	 * be Strings or the cast throws ClassCastException, and an empty list gives an empty result.
	 */
	public HNetFileArrayList getMoveFileList(LinkedList lstFilePath) {
		HNetFileArrayList aFiles = new HNetFileArrayList();
		File fileToMove = null;

		for (int i = 0; i < lstFilePath.size(); i++) {
			fileToMove = new File((String) lstFilePath.get(i));
			aFiles.add(new HNetFile(new HNetFileStoreToFile(fileToMove)));
		}

		return aFiles;
	}

	/**
	 * Creates business-unit cabinet folders under hsTgtFldrID for the processing department. With
	 * bGenerateAll it covers every business unit without a cabinet, otherwise only the codes in
	 * lstBizUnitCode. After creation it executes trans on success or rolls back on failure, then
	 * clears beginTrans and closes the connection. A failed lookup returns its code with trans
	 * untouched.
	 */
	public int generateBizUnitCabinets(HS_ID hsTgtFldrID, HS_ID hsProcDeptID, List lstBizUnitCode, boolean bGenerateAll) {
		int rc = 0;
		BUCabinetGenerator fldrGenerator = new BUCabinetGenerator(trans);
		List lstBizUnitInfo = new ArrayList();
		BizUnitFindDAOIF bizunitFindDAO = DAOFactory.getDAOFactory().getBizUnitFindDAO();

		// #1 GET BIZUNIT INFO LIST
		if (bGenerateAll) { // NOT EXIST BIZUNITFOLDER 
			rc = bizunitFindDAO.filterBizUnitListWhichNOTBUCabinet(trans, hsProcDeptID, lstBizUnitInfo);
		} else {
			rc = bizunitFindDAO.getBizUnitInfoList(trans, lstBizUnitCode, hsProcDeptID, lstBizUnitInfo);
		}

		if (rc == 0) {
			// #2 CREATE FOLDERS		
			rc = fldrGenerator.createFolders(hsTgtFldrID, hsProcDeptID, lstBizUnitInfo);

			if (rc == 0) {
				rc = trans.exeTransaction();
			} else {
				trans.rollback();
			}

			((TManager) trans).beginTrans = false;
			trans.closeConnection();
		}

		return rc;
	}

	/**
	 * bGenerateAll picks the job: 1 creates business-unit folders, 2 deletes them, 3 calls
	 * deleteAllFolders. Any other value stages nothing and still executes trans with rc 0. trans
	 * is executed or rolled back and then closed in every case.
	 */
	public int generateBizUnit(HS_ID hsUserID, List lstBizUnitInfo, int bGenerateAll) {
		logger.debug("generateBizUnit START");

		int rc = 0;

		if ((null == hsUserID) || (null == lstBizUnitInfo)) {
			logger.error("[ApprFldrCtrl.generateBizUnit()] NULL PARAMETERS");
			return 7263;
		}

		if (bGenerateAll == 1) {
			logger.debug("bGenerateAll add");
			//bizunit 생성-폴더없으면 생성
			rc = apprFldrDAO.createBizUnitFolders(trans, hsUserID, lstBizUnitInfo);
		} else if (bGenerateAll == 2) {
			logger.debug("bGenerateAll sub");
			//폴더-bizunit없는폴더는 삭제
			rc = apprFldrDAO.deleteBizUnitFolders(trans, hsUserID, lstBizUnitInfo);
		} else if (bGenerateAll == 3) {
			logger.debug("bGenerateAll mix");
			//폴더-bizunit없는폴더삭제+bizunit생성-폴더없으면 생성
			rc = apprFldrDAO.deleteAllFolders(trans, hsUserID, lstBizUnitInfo);
		}

		if (rc == 0) {
			rc = trans.exeTransaction();
		} else {
			trans.rollback();
		}

		((TManager) trans).beginTrans = false;
		trans.closeConnection();

		// When jhoms.approval.tree_cache is 1, the folder tree cache for hsUserID is dropped
		// twice, with the CacheRefresh reset through set(1, hsUserID) in between. The default 0
		// skips this. It runs after the connection is closed, whatever rc is.
		PropUtils putils = new PropUtils();
		int useTreeCache = putils.getIntProperty("jhoms.approval.tree_cache", 0);
		if (useTreeCache == 1) {
			CacheRefresh cache = new CacheRefresh(1, hsUserID);
			cache.deleteFldrTreeCache();
			cache.set(1, hsUserID);
			cache.deleteFldrTreeCache();
		}

		logger.debug("generateBizUnit END");
		return rc;
	}

	/**
	 * Answers only for departments on this server: a department whose server ID differs from the
	 * local one gets 7223 without a lookup; otherwise the DAO fills hsFldrID and its code is
	 * returned.
	 */
	public int getBUCabinetFldrID(HS_ID hsProcDeptID, String szBizUnitCode, HS_ID hsFldrID) {

		int rc = 0;
		// This local shadows the static orgDao.
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		int nLocalSvrID = ConnectionSourceRepository.getLocalServerId();
		int nProcDeptSvrID = orgDao.getDeptSvID(trans, hsProcDeptID);

		if (nLocalSvrID != nProcDeptSvrID) {
			logger.error(new StringBuffer()
					.append("[AFD] ApprFldrCtrl.getBUCabinetFldrID() \n\t- DEPT[")
					.append(hsProcDeptID.toString('.'))
					.append("] belongs to another server (SvrID :")
					.append(nProcDeptSvrID)
					.append(")\n")
					.append("\t  ※ Current Server ID : ").append(nLocalSvrID).toString());
			return 7223;
		}

		ApprFldrFindDAOIF findDao = DAOFactory.getDAOFactory().getApprFldrFindDAO();

		rc = findDao.getBUCabinetFldrID(trans, hsProcDeptID, szBizUnitCode, hsFldrID);
		if (rc != 0) {
			logger.error(
					new StringBuffer().
							append("[AFD] ApprFldrCtrl.getBUCabinetFldrID()\n\t")
							.append("- Error Code (").append(rc).append(") : ")
							.append("NOT Exist Bizunit Cabinet \n")
							.append("\t  ※ ProcDeptID [").append(hsProcDeptID.toString('.')).append("], ")
							.append("BizUnitCode [").append(szBizUnitCode).append("]")
							.toString());
			return rc;
		}

		return rc;
	}

	/**
	 * Runs transferFolder with transfer reason 48 and the given year, so the 53/54 check applies
	 * but the reason-51 checks do not; the result is transferFolder's code.
	 */
	public int handOverFldrs(FldrInfo fiRoot, HS_ID hsNewOwnerID, String szYear) {
		int rc = 0;
		ApprFldrTransInfo transInfo = new ApprFldrTransInfo(fiRoot.hsOwnerID, fiRoot.hsFldrID, hsNewOwnerID, (byte) 48);
		transInfo.szYear = szYear;
		rc = transferFolder(transInfo);
		if (rc != 0) {
			return rc;
		}

		return rc;
	}

	/**
	 * The hand-over map is read through a separate TManagerFactory instance. If no mapped folder
	 * ID comes back, the whole tree is transferred with reason 48. Otherwise
	 * ApprFldrMgr.transferHandOverApprovalMember gets that instance, the root folder ID and the
	 * mapped ID.
	 */
	public int handOverHandOverApprovalFldrs(FldrInfo fiRoot, HS_ID hsNewOwnerID) {
		int rc = 0;
		HS_ID hsNewFldrID = new HS_ID();

		TManagerIF tm = TManagerFactory.getInstance();

		rc = AnsiHandOverWasteDAO.getHandOverMapInfo(tm, fiRoot.hsFldrID, hsNewFldrID);
		// 3202 is accepted like 0; e.g. 3202 with a null mapped ID falls through to the tree
		// transfer, while any other nonzero code returns at once.
		if (rc != 0 && rc != 3202) {
			return rc;
		}
		if (hsNewFldrID.isNullID()) {
			ApprFldrTransInfo transInfo = new ApprFldrTransInfo(fiRoot.hsOwnerID, fiRoot.hsFldrID, hsNewOwnerID,
					(byte) 48);
			rc = transferHandOverApprovalFolder(transInfo);
		} else {
			ApprFldrMgr fldrMgr = new ApprFldrMgr(trans);
			rc = fldrMgr.transferHandOverApprovalMember(tm, fiRoot.hsFldrID, hsNewFldrID);
		}
		return rc;
	}

	/**
	 * Source department and root folder come from the first element of aFldrs. The transfer runs
	 * with reason 48 on a new ApprFldrCtrl, not on this instance. With an empty list,
	 * transferFolder receives new HS_IDs.
	 */
	protected int changeOwnerOfFldrs(ArrayList aFldrs, HS_ID hsNewOwnerID) {
		int rc = 0;

		byte cOwnerType = 48;
		byte transferReason = 48;

		if (hsNewOwnerID.isDeptID()) {
			cOwnerType = 50;
		} else if (hsNewOwnerID.isUserID()) {
			cOwnerType = 51;
		}

		HS_ID hsSrcDeptID = new HS_ID();
		HS_ID hsSrcSubRootFldrID = new HS_ID();

		for (int i = 0; i < aFldrs.size(); i++) { //root folder만 허용....
			hsSrcDeptID = ((FldrInfo) aFldrs.get(0)).hsOwnerID;
			hsSrcSubRootFldrID = ((FldrInfo) aFldrs.get(0)).hsFldrID;
		}

		ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();
		ApprFldrTransInfo transInfo = new ApprFldrTransInfo(hsSrcDeptID, hsSrcSubRootFldrID, hsNewOwnerID, transferReason);

		rc = apFldrCtrl.transferFolder(transInfo);

		if (rc != 0)
			logger.error(new StringBuffer().append("[FldrMsgImpl.transferApprFldrTree()] - Failure : rc(").append(rc).append(")").toString());

		logger.info(new StringBuffer()
				.append("[END](7151,CMDID_FLDR_TRANSFER_APPRFLDR) rc(")
				.append(rc)
				.append(")")
				.toString());
		return rc;
	}

	/**
	 * Only application IDs 7010 and 7020 lead to cabinet adjustment; any other ID returns 0 with
	 * nothing staged.
	 */
	protected int adjustHandOverByApplID(int nApplID, FldrInfo fiRoot, List aFldrs, HS_ID hsNewOwnerID) {
		int rc = 0;

		switch (nApplID) {
		case 7010:
		case 7020:
			rc = adjustHandOverCabinet(fiRoot, aFldrs, hsNewOwnerID);
			break;
		default:
			break;
		}

		return rc;
	}
	
	/**
	 * Reads the new owner's department through a separate TManagerFactory instance, then stages on
	 * trans. Each 7010 folder gets the new owner in attribute 7 and application ID 7040. Each
	 * approval record processed by the old root owner gets the new department ID and name, the old
	 * and new IDs in attributes 37 and 38, and a new classification number.
	 */
	public int adjustHandOverCabinet(FldrInfo fiRoot, List aFldrs, HS_ID hsNewOwnerID) {
		int rc = 0;
		TManagerIF tmgrSel = TManagerFactory.getInstance();
		Dept di = new Dept();
		OrgFindDAOIF ofdao = DAOFactory.getDAOFactory().getOrgFindDAO();
		ofdao.getDept(tmgrSel, hsNewOwnerID, di);
		FldrInfo bufi = null;
		FldrInfo fiTmp = null;
		ArrayList aFldrID = new ArrayList();
		for (int i=0; i < aFldrs.size(); i++) {
			fiTmp = (FldrInfo)aFldrs.get(i);
			aFldrID.add(fiTmp.hsFldrID);
			// The last 7020 folder in the list is the one whose business unit row is re-pointed
			// below.
			if (fiTmp.ulApplID == 7020) {
				bufi = fiTmp;
			}
			// 기안문서함 OwnerDept 변경
			if (fiTmp.ulApplID == 7010) {
				fiTmp.forceOPType(2);
				fiTmp.setAttr(7, hsNewOwnerID);
				fiTmp.setAttr(10, 7040);
				DMLMaker.setSql(fiTmp, trans);
			}
		}
		
		HashMap mAfi = new HashMap();
		ApprFldrFindDAOIF affdao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
		// Records come back keyed by the folder ID's toString form, which the loop below uses for
		// its lookups.
		rc = affdao.getApprFldrInfoList(tmgrSel, aFldrID, mAfi);
		if(rc != 0) {
			return rc;
		}
		ApprFldrDAOIF afdao = DAOFactory.getDAOFactory().getApprFldrDAO(); 
		ApprFldrInfo afi = null;
		for (int i=0; i < aFldrID.size(); i++) {
			afi = (ApprFldrInfo)mAfi.get(((HS_ID)aFldrID.get(i)).toString());
			// Folders with no record in the map, or records of another processing department, are
			// left unchanged.
			if ((null != afi) && (afi.hsProcDeptID.equals(fiRoot.hsOwnerID))) {
				if ((null != bufi) && (afi.hsFldrID.equals(bufi.hsFldrID))) { 
					ArrayList aParam = new ArrayList();
					aParam.add(hsNewOwnerID.toString());
					aParam.add(di.szNodeName);
					aParam.add(afi.szBizUnitCD);
					aParam.add(afi.hsProcDeptID.toString());
					// Re-points the BIZUNIT row with a parameterized statement, matching on the
					// unit code and the old department ID; aParam follows the placeholder order.
					trans.addTransaction(" update BIZUNIT set PROCDEPTID = ?, PROCDEPTNAME = ? where BIZUNITCD = ? and PROCDEPTID = ? ", aParam);
				}
				afi.forceOPType(2);
				afi.setAttr(4, hsNewOwnerID);
				afi.setAttr(5, di.szNodeName);
				afi.setAttr(37, fiRoot.hsOwnerID);
				afi.setAttr(38, hsNewOwnerID);
				DMLMaker.setSql(afi, trans);
				
				// Built from the updated record and the new department's code.
				String szClassificationNo = ApprUtil.getClassficationNo(afi, di.szCode);
				afdao.updateClassificationNo(trans, afi, szClassificationNo);
			}
		}
		
		return rc;
	}

	public int getTargetCabinetMoveRootFldrID(HS_ID hsTargetDeptID, HS_ID hsTargetFldrID) {
		int rc = 0;
		// Looks up the target department's system folder for application ID 7030 and year value
		// "9999", writing it into hsTargetFldrID.
		rc = fldrFindDAO.getSysFldrID(null, hsTargetDeptID, 7030, "9999", hsTargetFldrID, trans);
		return rc;
	}

	/**
	 * Lets Fldr fill in the move fields. It then calls BITSET for indexes 0 to 21 on each moved
	 * folder and stages it as an update (OPType 2). Always returns 0.
	 */
	public int updateFldrTable(Fldr fldr, FldrMngInfo fmi, ArrayList aMoveFldr) {
		int rc = 0;

		fldr.setFldrInfoForMove(fmi, aMoveFldr);
		FldrInfo fiToUpdate = null;
		for (int i=0; i < aMoveFldr.size(); i++) {
			fiToUpdate = (FldrInfo)aMoveFldr.get(i);
			for (int k=0; k<22; k++) {
				fiToUpdate.BITSET(k);
			}
			fiToUpdate.setOPType(2);
			DMLMaker.setSql(fiToUpdate, trans);
		}
		
		return rc;
	}

	public int updateFldrStructureTable(FldrMngInfo fmi, ArrayList aMoveFldr) {
		// FldrStr.procFldrMove's code is returned in both branches; a failure is only logged
		// first.
		int rc = FldrStr.procFldrMove(fmi, aMoveFldr, trans);
		if (rc != 0) {
			logger.error("[FLDR] (Fldr.move) FldrStr.procFldrMove Fail ");
			return rc;
		}

		return rc;
	}

	public int updateFldrOffsprsTable(FldrMngInfo fmi, HS_ID hsSrcFldrID) {
		// Passes the source folder, fmi's view parent folder ID and its view user ID to
		// FldrOffs.procFldrMove.
		int rc = FldrOffs.procFldrMove(hsSrcFldrID, fmi.viewParFldrInfo.hsFldrID, fmi.getViewUserID(), trans);

		return rc;
	}	
	
	/**
	 * szManageType is matched ignoring case against INSERT, MODIFY and DEL, and any other value
	 * returns 3000; each target method executes its own transaction on tm.
	 */
	public int manageExamApprFldr(ArrayList liExamApprFldrInfos, String szManageType)
	{
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] manageExamApprFldr is Start");
		
		int rc = 3000;
		if (szManageType.equalsIgnoreCase("INSERT"))
		{
			rc = insertExamApprFldr(liExamApprFldrInfos);
		}
		else if (szManageType.equalsIgnoreCase("MODIFY"))
		{
			rc = modifyExamApprFldr(liExamApprFldrInfos);
		}
		else if (szManageType.equalsIgnoreCase("DEL"))
		{
			rc = delExamApprFldr(liExamApprFldrInfos);
		}
		else
		{
			rc = 3000;
		}
		
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] manageExamApprFldr is End");
		
		return rc;
	}

    /**
     * Stages a delete (OPType 3) for every record in the list, keyed by its exam approval number
     * in attribute 0, and executes them together on a new tm; an empty list executes an empty
     * transaction.
     */
    private int delExamApprFldr(ArrayList liExamApprFldrInfos) 
    {
    	if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] delExamApprFldr is Start");
    	
		int rc = 0;
		ExamApprFldrInfo examApprFldrInfo = null;
		
		tm = TManagerFactory.getInstance();
		
		int iliExmaApprFldrInfosSize = liExamApprFldrInfos.size();
		for ( int i = 0; i < iliExmaApprFldrInfosSize; i ++ ) 
		{
			examApprFldrInfo = (ExamApprFldrInfo) liExamApprFldrInfos.get(i);
			examApprFldrInfo.setAttr(0, examApprFldrInfo.hsExamApprNo);
			examApprFldrInfo.setOPType(3);
			DMLMaker.setSql(examApprFldrInfo, tm);	
		}
		
		rc = tm.exeTransaction();
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] delExamApprFldr is End");
		return rc;
	}

	/**
	 * Only the first list element is used, and an empty list throws IndexOutOfBoundsException.
	 * Attributes 0 to 4 and 6 get the record's own values and attribute 17 the current date, then
	 * the update is staged and executed.
	 */
	private int modifyExamApprFldr(ArrayList liExamApprFldrInfos) 
	{
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] modifyExamApprFldr is Start");
		
		int rc = 0;
		ExamApprFldrInfo examApprFldrInfo = null;
		
		tm = TManagerFactory.getInstance();
		
		examApprFldrInfo = (ExamApprFldrInfo) liExamApprFldrInfos.get(0);
		// examApprFldrInfo BITSET을 이용하여 값이 있는 항목만 수정
		examApprFldrInfo.setAttr(0, examApprFldrInfo.hsExamApprNo);
		examApprFldrInfo.setAttr(1, examApprFldrInfo.szBizUnitCD);
		examApprFldrInfo.setAttr(2, examApprFldrInfo.szBizUnitName);
		examApprFldrInfo.setAttr(3, examApprFldrInfo.hsProcDeptID);
		examApprFldrInfo.setAttr(4, examApprFldrInfo.szApprFldrName );
		examApprFldrInfo.setAttr(6, examApprFldrInfo.szKeepingPeriod);
		examApprFldrInfo.setAttr(17, new HDDate());
		examApprFldrInfo.setOPType(2);
		DMLMaker.setSql(examApprFldrInfo, tm);	
		
		rc = tm.exeTransaction();
		
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] modifyExamApprFldr is End");
		
		return rc;
	}

	/**
	 * Uses only the first element. A new exam approval number is drawn on the newly created tm,
	 * then the insert is staged on that same tm and everything is executed together.
	 */
	private int insertExamApprFldr(ArrayList liExamApprFldrInfos) 
	{
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] insertExamApprFldr is Start");
		
		int rc = 0;
		HS_ID hsExamApprNo = new HS_ID();
		ExamApprFldrInfo examApprFldrInfo = null;
		
		tm = TManagerFactory.getInstance();
		
		examApprFldrInfo = (ExamApprFldrInfo) liExamApprFldrInfos.get(0);
		// createExamApprNo works on tm, so it must follow the assignment above.
		rc = createExamApprNo(examApprFldrInfo.hsProcDeptID, hsExamApprNo);
		// examApprFldrInfo BITSET을 이용하여 값이 있는 항목만 설정
		examApprFldrInfo.setAttr(0, hsExamApprNo);
		examApprFldrInfo.setAttr(1, examApprFldrInfo.szBizUnitCD);
		examApprFldrInfo.setAttr(2, examApprFldrInfo.szBizUnitName);
		examApprFldrInfo.setAttr(3, examApprFldrInfo.hsProcDeptID);
		examApprFldrInfo.setAttr(4, examApprFldrInfo.szApprFldrName );
		examApprFldrInfo.setAttr(6, examApprFldrInfo.szKeepingPeriod);
		examApprFldrInfo.setAttr(17, new HDDate());
		examApprFldrInfo.setOPType(1);
		DMLMaker.setSql(examApprFldrInfo, tm);
		
		rc = tm.exeTransaction();
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] insertExamApprFldr is End");
		return rc;
	}

	/**
	 * Asks IDManager for an ID described by IDInfo(14, 1) on tm. The ID is copied into
	 * hsExamApprNo only when the call returns 0; otherwise hsExamApprNo keeps its earlier value
	 * and the code is returned.
	 */
	private int createExamApprNo(HS_ID hsProcDeptID, HS_ID hsExamApprNo) 
	{
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] createExamApprNo is Start");
		
		int rc = 0;		
		IDInfo idinfo = new IDInfo(14, 1);
		rc = IDManager.getID(tm, idinfo, true);
		if (0 == rc) 
		{
			if (logger.isDebugEnabled())
				logger.debug("[ApprFldrCtrl]-[createExamApprNo]-[hsExamApprNo] : " + idinfo.hsID);
			
			hsExamApprNo.set(idinfo.hsID);
		}
		else 
		{
			logger.error("[ApprFldrCtrl]-[createExamApprNo]-[FAILLUR]");
		}
		
		if (logger.isDebugEnabled())
			logger.debug("[ApprFldrCtrl] createExamApprNo is End");
		
		return rc;
	}

}
