/*
 * Adds and removes folder memberships for approval documents and issues numbers for them. The
 * public deployFldrMbr overloads feed one private method, which copies its arguments into instance
 * fields and finds the server that owns the folder. On the local server, deployInsert or
 * deployDelete look up the folder through the folder DAOs and write the member row. For another
 * server, the same values are packed into an FDeployMetaInfo and handed to the TManagerIF. A
 * second path, deployFldrMbr(tm, ai), evaluates the "OnComplete" rules, builds a folder query from
 * the first matching rule and inserts the document there. The DAO references are static, created
 * on first use and shared by every instance.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.fldr.bizproc.CorpFolderDeployHelper;
import com.hs.gw.service.fldr.bizproc.FMDeployXMLMgr;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.info.FMActionInfo;
import com.hs.gw.service.fldr.info.FMAggrActionInfo;
import com.hs.gw.service.fldr.info.FMAggrConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrRuleInfo;
import com.hs.gw.service.fldr.info.FMQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMRuleInfo;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.FDeployMetaInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class FMbrDeploy implements CommonConst, FldrConst
{
	/**
	 * Arguments of the most recent deployFldrMbr call, kept as instance state so that the helpers
	 * and getMessage read them without parameters; two overlapping calls on one instance would
	 * overwrite each other's values.
	 */
	private int 		nOPType;
	private HS_ID 		hsFldrMbrID;
	private HDDate 		tIndexDate;
	private int 		nApplType;
	private int 		nApplID;
	private byte 		cOwnerType;
	private HS_ID 		hsOwnerID;
	private String 		szYear;
	private boolean 	bSvrCheck;				// 소유자 서버 확인 여부
	private boolean 	bExistCheck; 			// 기존 항목 존재 여부 확인

	// 결재 처리시 true, 일반 반영시는 false로 처리
	private boolean bExistCheckForApprInsert = true;

	/**
	 * Shared by all instances and created lazily by whichever method needs them first; the null
	 * check before each use is what creates them.
	 */
	private static FldrFindDAOIF	ffinddao	= null;
	private static FldrMbrDAOIF		fmbrdao	= null;
	private static OrgFindDAOIF	orgfind = null;
	private static ApprDAOIF	appr = null;

	/**
	 * A folder given by the caller; when it is not a null ID, deployInsert inserts straight into
	 * it and skips the folder lookup by owner and application ID.
	 */
	private HS_ID				hsFldrID;
	/**
	 * Zero means the query built by fMbrDeployFindFldrID uses the approval's index year; once set
	 * through deployFldrMbr(tm, ai, uwYear) it stays set for later calls on the same instance.
	 */
	private int					uwDocYear = 0;	// 년도폴더지정위하여추가

	/**
	 * Public and static, so it is overwritten by every deployFldrMbr(tm, ai) call on any instance
	 * and holds the rule set most recently loaded.
	 */
	public static FMAggrRuleInfo fmAggrRuleInfo = null;

	static Logger			logger = Logger.getLogger(FMbrDeploy.class);

	public FMbrDeploy() {
	}

	/**
	 * Passes a freshly constructed HS_ID as the folder, so the folder is found by owner and
	 * application ID; the owner's server is resolved and no duplicate check is made before insert.
	 */
	public int deployFldrMbr(TManagerIF tm, int nOPType, HS_ID hsFldrMbrID, HDDate tIndexDate,
							 int nApplType, int nApplID, byte cOwnerType, HS_ID hsOwnerID, String szYear) {
		return deployFldrMbr(tm, nOPType, new HS_ID(), hsFldrMbrID, tIndexDate, nApplType,
							nApplID, cOwnerType, hsOwnerID, szYear, true, false);
	}

	public int deployFldrMbr(TManagerIF tm, int nOPType, HS_ID hsFldrID, HS_ID hsFldrMbrID, HDDate tIndexDate,
										int nApplType, int nApplID, byte cOwnerType, HS_ID hsOwnerID, String szYear) {
		return deployFldrMbr(tm, nOPType, hsFldrID, hsFldrMbrID, tIndexDate, nApplType, nApplID, cOwnerType, hsOwnerID, szYear, true,
							false);
	}

	/**
	 * Same as the first overload but with the year fixed to "9999" for callers that have no year
	 * folder.
	 */
	public int deployFldrMbr(TManagerIF tm, int nOPType, HS_ID hsFldrMbrID, HDDate tIndexDate,
							 int nApplType, int nApplID, byte cOwnerType, HS_ID hsOwnerID) {
		return deployFldrMbr(tm, nOPType, new HS_ID(), hsFldrMbrID, tIndexDate, nApplType, nApplID, cOwnerType, hsOwnerID, "9999", true,
							 false);
	}

	/**
	 * Lets the caller choose the server check and the duplicate check; the folder is still found
	 * by owner, not given.
	 */
	public int deployFldrMbr(TManagerIF tm, int nOPType, HS_ID hsFldrMbrID, HDDate tIndexDate,
							 int nApplType, int nApplID, byte cOwnerType, HS_ID hsOwnerID,
							 String szYear, boolean bSvrCheck, boolean bExistCheck) {
		return deployFldrMbr(tm, nOPType, new HS_ID(), hsFldrMbrID, tIndexDate, nApplType, nApplID,
							 cOwnerType, hsOwnerID, szYear, bSvrCheck, bExistCheck);
	}

	/**
	 * 발신완료 반영함
	 * 
	 * @param tm
	 * @param hsUserID
	 * @param hsApprID
	 * @return 성공여부
	 */
	public int insertSendDoneFldrMbr(TManagerIF tm, HS_ID hsUserID, HS_ID hsApprID) {
		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy]insertSendDoneFldrMbr start userid: +" + hsUserID.toString() + "apprid:" + hsApprID.toString());
		// Returns 0 both when the feature is off and when deployment succeeds, so a 0 does not
		// tell the caller that a member was written.
		int rc = 0;
		PropUtils util = new PropUtils();
		// The property defaults to false, so without an explicit setting this method does nothing.
		boolean useSendDoneFolder = util.getBooleanProperty("jhoms.send.use_send_done_folder", false);

		if (!useSendDoneFolder) {
			return rc;
		}

		// A separate instance is used so this object's stored call arguments and its
		// bExistCheckForApprInsert setting are left untouched; the new instance starts with that
		// flag true.
		FMbrDeploy fmbr = new FMbrDeploy();
		// Traced arguments: operation 1 (insert), application type 2, application ID 6040, owner
		// type 51 (user) with the user as owner, year "9999", no server check so the local server
		// is used, and the duplicate check is on.
		rc = fmbr.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, 6040, (byte) 51, hsUserID, "9999", false, true);

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy]insertSendDoneFldrMbr rnd rc=" + rc);

		return rc;
	}

	/**
	 * 접수완료 반영함
	 * 
	 * @param tm
	 * @param hsUserID
	 * @param hsApprID
	 * @return 성공여부
	 */
	public int insertReceiveDoneFldrMbr(TManagerIF tm, HS_ID hsUserID, HS_ID hsApprID) {
		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy]insertReceiveDoneFldrMbr start userid: +" + hsUserID.toString() + "apprid:" + hsApprID.toString());
		int rc = 0;
		PropUtils util = new PropUtils();
		boolean useReceiveDoneFolder = util.getBooleanProperty("jhoms.send.use_receive_done_folder", false);

		if (!useReceiveDoneFolder) {
			return rc;
		}

		FMbrDeploy fmbr = new FMbrDeploy();
		// Same as the send-done case except application ID 6050 and the separate receive-done
		// property.
		rc = fmbr.deployFldrMbr(tm, 1, hsApprID, new HDDate(), 2, 6050, (byte) 51, hsUserID, "9999", false, true);

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy]insertReceiveDoneFldrMbr rnd rc=" + rc);

		return rc;
	}

	/**
	 * 폴더 항목 생성
	 * 
	 * @param tm
	 *            TManagerIF
	 * @param nOPType
	 *            int, 1:등록, 3:삭제
	 * @param nApplType
	 *            int,
	 * @param nApplID
	 *            int, 2010:결재대기, 3000:공람, 6030:기타 개인문서, 6010:임시보관, 8000:대장, 9000:단위업무코드
	 * @param cOwnerType
	 *            byte.
	 * @param hsOwnerID
	 *            HS_ID, Global일 경우는 Server ID
	 * @param szYear
	 *            String, 년도일경우 지정한다.
	 * @param bSvrCheck
	 *            boolean, 서버를 체크할 경우 true, 아닌 경우 false
	 * @return int
	 */
	private int deployFldrMbr(TManagerIF tm, int nOPType, HS_ID hsFldrID, HS_ID hsFldrMbrID, HDDate tIndexDate, int nApplType,
							  int nApplID, byte cOwnerType, HS_ID hsOwnerID, String szYear, boolean bSvrCheck, boolean bExistCheck) {

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployFldrMbr Start(" + nOPType + ':' + hsOwnerID.toString() + ')');

		// 3000 is the generic failure code; it stays the result if the owner's server cannot be
		// found.
		int rc = 3000; // error

		this.nOPType = nOPType;
		this.hsFldrID = hsFldrID;
		this.hsFldrMbrID = hsFldrMbrID;
		this.tIndexDate = tIndexDate;
		this.nApplType = nApplType;
		this.nApplID = nApplID;
		this.cOwnerType = cOwnerType;
		this.hsOwnerID = hsOwnerID;
		this.szYear = szYear;

		// The organisation DAO is needed only to map a user or department owner to its server.
		if (orgfind == null)
			orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();

		this.bSvrCheck = bSvrCheck;
		this.bExistCheck = bExistCheck;

		int nSvrID = -1;

		// With the server check on, owner type 51 looks up the user's server, 50 the department's,
		// and 49 the local one; any other owner type leaves nSvrID at -1 and the call fails with
		// 3000. With the check off, the local server is always used.
		if (this.bSvrCheck) {
			if (cOwnerType == 51)
				nSvrID = orgfind.getUserSvID(tm, hsOwnerID);
			else if (cOwnerType == 50)
				nSvrID = orgfind.getDeptSvID(tm, hsOwnerID);
			else if (cOwnerType == 49)
				nSvrID = ConnectionSourceRepository.getLocalServerId();
		} else
			nSvrID = ConnectionSourceRepository.getLocalServerId();

		// The ID is compared with the local server ID to choose between writing directly and
		// handing the work to the other server.
		if (nSvrID != -1) {
			if (nSvrID == ConnectionSourceRepository.getLocalServerId())
				rc = deployFldrMbrForMySvr(tm);
			else
				rc = deployFldrMbrForOthSvr(tm, nSvrID);
		} else {
			rc = 3000; // error
			logger.error("[FMbrDeploy] deployFldrMbr error : sever id get error hsOwnerID = " + hsOwnerID.toString() + " cOwnerType ="
						 + cOwnerType + " bSvrChec =" + bSvrCheck + " nSvrID =" + nSvrID);
		}

		// Any non-zero result logs the full description built by getMessage from the stored
		// fields.
		if (rc != 0)
			logger.error(getMessage());

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployFldrMbr End : " + rc);

		return rc;
	}

	public void setBExistCheckForApprInsert(boolean bExistCheckForApprInsert) {
		this.bExistCheckForApprInsert = bExistCheckForApprInsert;
	}

	/**
	 * Delegates to CorpFolderDeployHelper; true means every condition the helper checks holds for
	 * this approval and the rule's action should run.
	 */
	public boolean chkFmDeployCondition(ArrayList aConditionInfo, ApprovalInfo ai) {

		CorpFolderDeployHelper helper = new CorpFolderDeployHelper();

		return helper.checkCondition(aConditionInfo, ai);
	}

	/**
	 * Builds and runs a SELECT on the folder table from the action entries of one query condition
	 * and writes the first folder ID found into hsFldrID, or sets it to the null ID when no row
	 * matches. The caller judges success by hsFldrID, not by the returned code, which the try
	 * block itself never changes from 3000.
	 */
	public int fMbrDeployFindFldrID(TManagerIF tm, ArrayList aQueryConditionInfos, ApprovalInfo ai,
									FMQueryConditionInfo fmQueryConditionInfo, HS_ID hsFldrID) {

		int rc = 3000; // error
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer szQuery = new StringBuffer();
		ArrayList aParamList = new ArrayList();
		int idxAct = 0;
		int sizeAct = 0;
		// 해당문서의 Name,Operator,Value 가져오기위함.
		ArrayList aFMActionInfo = new ArrayList();
		FMActionInfo fmMActionInfo = new FMActionInfo();
		aFMActionInfo = fmQueryConditionInfo.getaFMActionfInfos();
		int paramSeq = 0;

		try {
			// Each action entry becomes one "name operator value" clause, joined with " and ".
			szQuery.append("select fldrid from folder where ");

			// $APPLID Message APPLID 및 NAME 다름에 대한 대처
			// $INDEXYEAR INDEX 년도
			// $SAVEDEPTID SAVE부서
			sizeAct = aFMActionInfo.size();
			// Example: entries (FLDRYEAR, equal, $INDEXYEAR) and (DEPTID, equal, $SAVEDEPTID) give
			// "select fldrid from folder where FLDRYEAR = ? and DEPTID = ?" with the parameters
			// [index year, save department ID].
			for (idxAct = 0; sizeAct > idxAct; idxAct++) {
				// "equal" is rewritten to "=" on the shared entry object itself, so later runs
				// over the same rule see "=" already.
				fmMActionInfo = (FMActionInfo) aFMActionInfo.get(idxAct);

				if (idxAct > 0) {
					szQuery.append(" and ");
				}

				// Message APPLID 및 NAME 다름에 대한 대처
				if (fmMActionInfo.szName.equalsIgnoreCase("APPLID"))
					;

				// operarator 와 QUERY 닫기위함
				if (fmMActionInfo.szOpr.equalsIgnoreCase("equal"))
					fmMActionInfo.szOpr = "=";

				// if value start word $, then applname, else normal
				if (fmMActionInfo.szOprValue.charAt(0) == '$') {
					// A value starting with '$' becomes a bind parameter; only $INDEXYEAR and
					// $SAVEDEPTID add a value to the parameter list. An empty value makes
					// charAt(0) throw a runtime exception that the SQLException handler does not
					// catch, though the finally block still runs.
					szQuery.append(fmMActionInfo.szName).append(" ").append(fmMActionInfo.szOpr).append(" ").append("?");
					paramSeq++;
					// uwDocYear, when non-zero, overrides the year taken from the approval's index
					// date.
					if (fmMActionInfo.szOprValue.equalsIgnoreCase("$INDEXYEAR")) {
						if (uwDocYear == 0) {
							aParamList.add(new Integer(ai.tIndexDate.getFullYear()));
						} else {
							aParamList.add(new Integer(uwDocYear));
						}
					} else if (fmMActionInfo.szOprValue.equalsIgnoreCase("$SAVEDEPTID")) {
						aParamList.add(ai.hsSaveDeptID.toString());
					}

				} else {
					// Any other value is written into the SQL text as it stands, so it must
					// already be valid SQL, for example a quoted string or a number.
					szQuery.append(fmMActionInfo.szName).append(" ").append(fmMActionInfo.szOpr).append(" ")
							.append(fmMActionInfo.szOprValue);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("[FMDEPLOY.XML] deployFromFmDeployXmlAction-Query:" + szQuery);
				logger.debug("[FMDEPLOY.XML] deployFromFmDeployXmlAction-PARAM:" + ai.tIndexDate.getFullYear() + ":"
							 + ai.hsSaveDeptID.toString());
			}

			// If no statement is returned, hsFldrID keeps the null ID the caller set before the
			// call.
			if ((pstmt = tm.getPreparedStatement(szQuery.toString())) != null) {
				DAOUtil.set(pstmt, aParamList);
				rs = pstmt.executeQuery();
				// Only the first row is read; if the conditions match several folders, which one
				// is used depends on the database's row order.
				if (rs.next())
					hsFldrID.set(rs.getString(1));
				else
					hsFldrID.setNullID();
			}

		} catch (SQLException e) {
			// SQL failures are reported as 20000 plus the driver's error code, for example 20000 +
			// 942 = 20942.
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred.", "[FMbrDeploy.deployFromFmDeployXmlAction]", e);
		} finally {
			// DB연결을 종료한다.
			tm.exeTransaction(false, true);
		}
		return rc;
	}

	/**
	 * Runs every query condition of the matched rule, not only the first, so one approval can be
	 * placed in several folders. The returned code is that of the last condition processed.
	 */
	public int deployFromFmDeployXmlAction(TManagerIF tm, ArrayList aQueryConditionInfos, ApprovalInfo ai) {

		int rc = 3000; // error
		int idxQry = 0, sizeQry = 0;
		int nDeployApplID = 0;
		HS_ID hsFldrID = new HS_ID();
		FMQueryConditionInfo fmQueryConditionInfo = new FMQueryConditionInfo();
		BooleanHolder bExistFldrMbr = new BooleanHolder();

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployFromFmDeployXmlAction] START");
		sizeQry = aQueryConditionInfos.size();
		for (idxQry = 0; sizeQry > idxQry; idxQry++) {
			fmQueryConditionInfo = (FMQueryConditionInfo) aQueryConditionInfos.get(idxQry);

			// Reset before each lookup so that a miss leaves a null ID rather than the folder
			// found for the previous condition.
			hsFldrID.setNullID();
			fMbrDeployFindFldrID(tm, aQueryConditionInfos, ai, fmQueryConditionInfo, hsFldrID);

			// A missing folder is logged with 3202, but the loop goes on and a later success
			// overwrites that code.
			if (hsFldrID.isNullID()) {
				rc = 3202;
				EL.DisplayErrorCode(rc, "해당 폴더를 찾을 수 없습니다.", "[FMbrDeploy.deployFromFmDeployXmlAction]");
			} else {

				FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
				FldrFindDAOIF fldrFindDAOIF = DAOFactory.getDAOFactory().getFldrFindDAO();

				logger.debug("[FMDEPLOY.XML] fmbrdao.insert :nApplID=" + nDeployApplID + " nApplType=" + nApplType + " hsFldrID="
							 + hsFldrID + " hsApprID=" + ai.hsApprID + " tIndexDate=" + ai.tIndexDate);

				// Sets the instance field, not a local variable, so getMessage and any later call
				// on this instance see application type 3.
				nApplType = 3;
				rc = fldrFindDAOIF.checkExistFldrMbr(tm, nDeployApplID, nApplType, hsFldrID, ai.hsApprID, bExistFldrMbr);
				// The insert runs only when checkExistFldrMbr reports no existing member, so
				// rerunning the rules does not add the document twice.
				if (!bExistFldrMbr.getValue()) {
					rc = fmbrdao.insert(tm, nDeployApplID, nApplType, hsFldrID, ai.hsApprID, ai.tIndexDate);
				}

			}
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployFromFmDeployXmlAction] END, rc = " + rc);

		return rc;
	}

	/* uwDocYear,년도폴더지정위하여추가 */
	public int deployFldrMbr(TManagerIF tm, ApprovalInfo ai, int uwYear) {
		// Stored in the instance before delegating, where fMbrDeployFindFldrID reads it.
		uwDocYear = uwYear;
		return deployFldrMbr(tm, ai);
	}

	/**
	 * 결재문서를 fmdeploy 규칙(OnComplete)에 따라 폴더에 반영한다.
	 * 
	 * @param tm
	 *            TManagerIF
	 * @param ai
	 *            ApprovalInfo
	 * @return int
	 */
	public int deployFldrMbr(TManagerIF tm, ApprovalInfo ai) {

		// 0 is returned both when the feature is off and when no rule matches.
		int rc = 0;

		PropUtils putils = new PropUtils();

		/*
		 * 플래그가 FALSE면 사용 안하는 것이다.
		 */
		if (!putils.getBooleanProperty("jhoms.approval.use51box", false)) {
			// The feature property defaults to false, so rule-based deployment is off unless
			// configured.
			return rc;
		}

		/*
		 * 플래그가 FALSE면 관리번호가 없는 문서는 넣지 않는다.
		 */
		if (!putils.getBooleanProperty("jhoms.approval.nullregnodoc_insert51box", true)) {
			// Only reached when the property is explicitly false; its default of true lets
			// documents without a registration number through.
			if (ai.szRegNo == null || ai.szRegNo.length() == 0 || ai.szRegNo.equals("")) {
				return rc;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[FMbrDeploy] deployFldrMbr Start(" + "ApprID:" + ai.hsApprID.toString() + " IndexDate:" + ai.tIndexDate);
			logger.debug("[FMbrDeploy] deployFldrMbr (" + "ApprovalType=" + ai.ulApprovalType + "  ApprovalStatus="
						 + ai.ulApprovalStatus);
		}

		// rule만큼반복(if,if...)
		FMDeployXMLMgr fmDeployXMLMgr = new FMDeployXMLMgr();

		// Loads the rules registered under "OnComplete" on every call.
		fmAggrRuleInfo = fmDeployXMLMgr.getFMRuleInfo("OnComplete");
		ArrayList aRuleInfos = fmAggrRuleInfo.getaRuleInfos();
		int idxRule = 0, sizeRule = 0;

		sizeRule = aRuleInfos.size();
		boolean bCond = false;

		// Rules are tried in list order and only the first one whose conditions hold is applied;
		// the break after the action stops the search.
		for (idxRule = 0; sizeRule > idxRule; idxRule++) {
			if (logger.isDebugEnabled())
				logger.debug("[FMbrDeploy]  " + "[idxRule/sizeRule]" + (idxRule + 1) + '/' + sizeRule);

			FMRuleInfo fmRuleInfo = (FMRuleInfo) aRuleInfos.get(idxRule);

			FMAggrConditionInfo fmAggrConditionInfo = fmRuleInfo.getFmAggrConditionInfo();
			ArrayList aConditionInfo = fmAggrConditionInfo.getaFMConditionInfo();

			// Condi비교해 bCond=TRUE or FALSE
			bCond = chkFmDeployCondition(aConditionInfo, ai);

			if (bCond) {
				// Action query
				FMAggrActionInfo fmAggrActionInfo = fmRuleInfo.getFmAggrActionInfo();
				FMAggrQueryConditionInfo fmAggrQueryConditionInfo = new FMAggrQueryConditionInfo();
				fmAggrQueryConditionInfo = fmAggrActionInfo.getaFMAggrQueryConditionInfos();
				ArrayList aFMQueryConditionInfos = fmAggrQueryConditionInfo.getaFMQueryConditionInfos();

				// The result of that one action becomes the method's result; later rules are never
				// evaluated.
				rc = deployFromFmDeployXmlAction(tm, aFMQueryConditionInfos, ai);

				break;
			} else {
				continue;
			}
		}

		return rc;
	}

	public void insertFolder(TManagerIF tm, String folderId, String memberId) {

	}

	/**
	 * Operation 1 inserts and 3 deletes; any other value returns 3000 without touching the
	 * database.
	 */
	public int deployFldrMbrForMySvr(TManagerIF tm) {
		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployFldrMbrForMySvr Start : " + nOPType + ':' + hsOwnerID.toString());

		int rc = 3000; // error

		switch (nOPType) {
			case 1:
				rc = deployInsert(tm);
				break;
			case 3:
				rc = deployDelete(tm);
				break;
			default:
				break;
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployFldrMbrForMySvr End : " + rc);

		return rc;
	}

	public int deployFldrMbrForOthSvr(TManagerIF tm, int nSvrID) {
		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployFldrMbrForOthSvr] START, nSvrID = " + nSvrID + ", nOPType = " + nOPType
						 + ", hsOwnerID = " + hsOwnerID.toString());

		int rc = 3000; // error
		try {
			// Every stored argument, including the optional folder ID, is packed so the other
			// server can repeat the same deployment.
			FDeployMetaInfo deploy = new FDeployMetaInfo(nOPType, hsFldrID, hsFldrMbrID, tIndexDate, nApplType, nApplID, cOwnerType,
					hsOwnerID, szYear);
			if (logger.isDebugEnabled())
				logger.debug("[FMbrDeploy.deployFldrMbrForOthSvr] SET bExistCheckForApprInsert = " + bExistCheckForApprInsert);
			// Carries the approval-wait duplicate check over, so a caller's
			// setBExistCheckForApprInsert(false) also applies on the remote server.
			deploy.setBExistCheckForApprInsert(bExistCheckForApprInsert);

			// The work is queued through the transaction manager under type 2 for the target
			// server rather than written here.
			rc = tm.addTMgrMetaInfo(2, nSvrID, deploy);
		} catch (Exception e) {
			// Any exception, including a failure to build the meta info, becomes 2000, distinct
			// from the 3000 used elsewhere.
			rc = 2000; // error
			EL.DisplayErrorCode(rc, "Exception occurred.", "[FMbrDeploy.deployFldrMbrForOthSvr]", e);
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployFldrMbrForOthSvr] END, rc = " + rc);

		return rc;
	}

	/**
	 * Resolves the folder and inserts the document as a member. A caller-supplied folder bypasses
	 * both the lookup and every existence check.
	 */
	private int deployInsert(TManagerIF tm) {
		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployInsert] Start");

		int rc = 3000; // error
		HS_ID hsFldrID = null;
		BooleanHolder bExistFldrMbr = null;

		if (!this.hsFldrID.isNullID()) {
			return deployFldrMbrWithFldrID(tm);
		}

		try {
			hsFldrID = new HS_ID();
			bExistFldrMbr = new BooleanHolder(false);

			if (ffinddao == null)
				ffinddao = DAOFactory.getDAOFactory().getFldrFindDAO();

			// Application ID 14000 with a department owner uses the policy folder lookup; every
			// other combination uses the basic lookup by application ID, owner and year.
			if (nApplID == 14000 && cOwnerType == 50) { // 정책 반영 폴더 조회
				rc = ffinddao.getFldrIDForPolicyDeployment(tm, nApplID, cOwnerType, hsOwnerID, hsFldrID, szYear);
			} else { // 기존처리
				rc = ffinddao.getFldrIDForBasicDeployment(tm, nApplID, cOwnerType, hsOwnerID, hsFldrID, szYear);
			}

			if (rc == 0) {
				// Approval-wait documents (2010) go through procApprWait, which checks
				// participants instead of member rows.
				if (nApplID == 2010) {
					rc = procApprWait(tm, hsFldrID); // 결재대기일 경우
				} else {
					// With the duplicate check off the member is treated as absent, so a repeated
					// call can insert the same member again.
					if (bExistCheck)
						rc = ffinddao.checkExistFldrMbr(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, bExistFldrMbr);
					else
						bExistFldrMbr.setValue(false);

					if (rc == 0) {
						if (fmbrdao == null)
							fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

						if (!bExistFldrMbr.getValue())
							rc = fmbrdao.insert(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, tIndexDate);
					}
				}
			}

			hsFldrID = null;
			bExistFldrMbr = null;
		} catch (Exception e) {
			logger.error("[FMbrDeploy] deployInsert error : " + e.getMessage());
			e.printStackTrace();
			rc = 3000; // error;
			hsFldrID = null;
			bExistFldrMbr = null;
		} finally {
			hsFldrID = null;
			bExistFldrMbr = null;
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployInsert End : " + rc);

		return rc;
	}

	/**
	 * Decides whether an approval-wait document is inserted. With bExistCheckForApprInsert false,
	 * rc stays at 3202 and the insert always happens; with it true, the insert happens only when
	 * the participant lookup itself returns 3202, and any other code, 0 included, is returned with
	 * no insert.
	 */
	private int procApprWait(TManagerIF tm, HS_ID hsFldrID) {

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.procApprWait] START hsFldrID = " + hsFldrID);

		int rc = 3202;
		ArrayList api = null;

		if (bExistCheckForApprInsert) {
			api = new ArrayList();

			rc = ffinddao.getFldrMbrParticipantInfo(tm, hsFldrID, hsFldrMbrID, hsOwnerID, api);
			if (logger.isDebugEnabled())
				logger.debug("[FMbrDeploy.procApprWait] FMbrDeploy.ffinddao.getFldrMbrParticipantInfo rc = " + rc);
		}

		if (3202 == rc) {
			rc = insertFolder(tm, hsFldrID);
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.procApprWait] END rc = " + rc);

		return rc;
	}

	/**
	 * Inserts using the stored application ID, type, member ID and index date; it does not check
	 * for an existing member.
	 */
	private int insertFolder(TManagerIF tm, HS_ID hsFldrID) {
		int rc = 3000;

		// 등록.
		FldrMbrDAOIF dao = getFolderMemberDAO();
		rc = dao.insert(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID, tIndexDate);

		return rc;
	}

	/**
	 * For each participant whose approval type is 4112 or 6912, sets the sign date and approval
	 * status, marks attributes 15 and 6 as changed, sets operation type 2 and hands the object to
	 * DMLMaker to produce the update.
	 */
	private void updateParticipantsReferGongRamSignDateAndApprovalStatus(TManagerIF tm, ArrayList api, HDDate signDate,
			int approvalStatus) {
		ParticipantInfo pi = null;

		for (int i = 0; i < api.size(); i++) {
			pi = (ParticipantInfo) api.get(i);

			if (logger.isDebugEnabled())
				logger.debug("[FMbrDeploy.updateParticipantsReferGongRamSignDateAndApprovalStatus] pi.ulApprovalType = "
							 + pi.ulApprovalType + ", pi.szSignerName = " + pi.szSignerName + ", pi.hsSignerID = " + pi.hsSignerID);

			if (pi.ulApprovalType == 4112 || pi.ulApprovalType == 6912) {
				pi.setAttr(15);
				pi.tSignDate = signDate;
				pi.setAttr(6);
				pi.ulApprovalStatus = approvalStatus;
				pi.setOPType(2);

				DMLMaker.setSql(pi, tm);
			}
		}
	}

	/**
	 * Same lazy creation of the shared member DAO as the inline null checks elsewhere.
	 */
	private FldrMbrDAOIF getFolderMemberDAO() {
		if (fmbrdao == null)
			fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

		return fmbrdao;
	}

	/**
	 * Used when the caller named the folder, so no owner lookup or duplicate check takes place.
	 */
	private int deployFldrMbrWithFldrID(TManagerIF tm) {
		return insertFolder(tm, hsFldrID);
	}

	/**
	 * Deletion always uses the basic folder lookup, even for application ID 14000 with a
	 * department owner, which deployInsert resolves through the policy lookup.
	 */
	private int deployDelete(TManagerIF tm) {

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployDelete] Start!!");

		int rc = 3000; // error
		HS_ID hsFldrID = null;

		try {
			hsFldrID = new HS_ID();

			if (ffinddao == null)
				ffinddao = DAOFactory.getDAOFactory().getFldrFindDAO();

			rc = ffinddao.getFldrIDForBasicDeployment(tm, nApplID, cOwnerType, hsOwnerID, hsFldrID, szYear);
			if (rc == 0) {
				if (fmbrdao == null)
					fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

				rc = fmbrdao.delete(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID);
			} else if (rc == 5 || rc == 3202) {
				// Lookup codes 5 and 3202 mean the folder was not found; this is treated as
				// success because there is nothing to delete.
				logger.debug("[FMbrDeploy.deployDelete] cannot find folder (" + nApplID + ',' + hsOwnerID + ',' + szYear + ')');
				rc = 0;
			}
		} catch (Exception e) {
			rc = 3000; // error
			EL.DisplayErrorCode(rc, e.getMessage(), "[FMbrDeploy.deployDelete]", e);
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy.deployDelete] delete folder " + hsFldrID + " , rc = " + rc);

		return rc;
	}

	/**
	 * Produces a multi-line description of the stored call for the error log; an unknown code is
	 * shown as its raw number followed by 오류.
	 */
	private String getMessage() {
		StringBuffer msg = new StringBuffer();
		msg.append("Oper  Type : ");
		switch (nOPType) {
			case 1:
				msg.append("Member 등록");
				break;
			case 3:
				msg.append("Member 삭제");
				break;
			default:
				msg.append("nOPType(").append(nOPType).append(") 오류");
				break;
		}
		// This label follows the operation label with no separator; for example, operation 1 with
		// application type 3 gives "Oper  Type : Member 등록대장".
		switch (nApplType) {
			case 2:
				msg.append("결재처리기");
				break;
			case 3:
				msg.append("대장");
				break;
			default:
				msg.append("nApplType(").append(nApplType).append(") 오류");
				break;
		}
		msg.append('\n');
		msg.append("Appl    ID : ");
		switch (nApplID) {
			case 1000:
				msg.append("기안");
				break;
			case 1010:
				msg.append("양식함(최근)");
				break;
			case 1020:
				msg.append("양식함(부서)");
				break;
			case 1030:
				msg.append("양식함(전체)");
				break;
			case 1040:
				msg.append("양식함(결재방)");
				break;
			case 2000:
				msg.append("결재");
				break;
			case 2010:
				msg.append("결재대기");
				break;
			case 2020:
				msg.append("결재진행관리기\tAPPROVAL");
				break;
			case 3000:
				msg.append("공람");
				break;
			case 3010:
				msg.append("공람처리");
				break;
			case 4000:
				msg.append("발송(=심사)");
				break;
			case 4010:
				msg.append("발송처리");
				break;
			case 4020:
				msg.append("발송진행");
				break;
			case 4030:
				msg.append("발송대기");
				break;
			case 5000:
				msg.append("접수");
				break;
			case 5010:
				msg.append("접수대기");
				break;
			case 5020:
				msg.append("접수진행");
				break;
			case 6000:
				msg.append("개인문서함");
				break;
			case 6010:
				msg.append("임시보관");
				break;
			case 6020:
				msg.append("결재완료");
				break;
			case 6030:
				msg.append("기타 개인문서");
				break;
			case 7000:
				msg.append("편철함");
				break;
			case 7010:
				msg.append("편철함");
				break;
			case 7020:
				msg.append("단위업무편철함");
				break;
			case 8000:
				msg.append("대장");
				break;
			case 8010:
				msg.append("기록물 등록대장");
				break;
			case 8020:
				msg.append("배부대장");
				break;
			case 8030:
				msg.append("기록물철 등록부");
				break;
			case 8100:
				msg.append("보고심사함");
				break;
			case 8101:
				msg.append("보고심사함1");
				break;
			case 8102:
				msg.append("보고심사함2");
				break;
			case 8103:
				msg.append("보고심사함3");
				break;
			case 8104:
				msg.append("보고심사함4");
				break;
			case 8105:
				msg.append("보고심사함5");
				break;
			case 8106:
				msg.append("보고심사함6");
				break;
			case 8107:
				msg.append("보고심사함7");
				break;
			case 8108:
				msg.append("보고심사함8");
				break;
			case 8109:
				msg.append("보고심사함9");
				break;
			case 8110:
				msg.append("보고심사함10");
				break;
			case 8200:
				msg.append("법규심사함");
				break;
			case 8201:
				msg.append("법규심사함1");
				break;
			case 8202:
				msg.append("법규심사함2");
				break;
			case 8203:
				msg.append("법규심사함3");
				break;
			case 8204:
				msg.append("법규심사함4");
				break;
			case 8205:
				msg.append("법규심사함5");
				break;
			case 8206:
				msg.append("법규심사함6");
				break;
			case 8207:
				msg.append("법규심사함7");
				break;
			case 8208:
				msg.append("법규심사함8");
				break;
			case 8209:
				msg.append("법규심사함9");
				break;
			case 8210:
				msg.append("법규심사함10");
				break;
			case 9000:
				msg.append("단위업무코드");
				break;
			case 9001:
				msg.append("단위업무코드");
				break;
			case 9004:
				msg.append("단위업무설정");
				break;
			default:
				msg.append("nApplID(").append(nApplID).append(") 오류");
				break;
		}
		msg.append('\n');
		msg.append("Owner Type : ");
		// 49 and 52 both print "Global".
		switch (cOwnerType) {
			case 51:
				msg.append("User");
				break;
			case 50:
				msg.append("Dept");
				break;
			case 49:
				msg.append("Global");
				break;
			case 52:
				msg.append("Global");
				break;
			default:
				msg.append("cOwnerType(").append(cOwnerType).append(") 오류");
				break;
		}
		msg.append('\n');
		msg.append("Owner   ID : ");
		msg.append(hsOwnerID.toString());
		msg.append('\n');
		msg.append("Member  ID : ");
		msg.append(hsFldrMbrID.toString());
		msg.append('\n');

		return msg.toString();
	}

	/*
	 * 정책방에 문서가 등록이 되면 해당문서번호(관리번호) 발번처리를 한다.
	 */
	public int deployPolicyApprprocvariable(TManagerIF tm, HS_ID hsApprID, ArrayList apvs) {

		// Issues a policy number for a document: the folder ID is taken from the first process
		// variable, a counter is drawn from IDManager, and the result is stored as the process
		// variable POLICY_NO. An empty list makes get(0) throw.
		int rc = 0;
		Calendar cal = Calendar.getInstance();
		ApprProcVariableInfo apv = (ApprProcVariableInfo) apvs.get(0); // 첫 번째 변수값을 폴더ID로 사용
		HS_ID hsFldrID = new HS_ID(apv.szValue);

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployPolicyApprprocvariable Start hsFldrID=" + hsFldrID + " hsApprID=" + hsApprID);

		if (ffinddao == null)
			ffinddao = DAOFactory.getDAOFactory().getFldrFindDAO();

		StringBuffer docPattern = new StringBuffer();
		// The counter key is the current calendar year followed by the folder ID, so each year and
		// folder pair has its own counter.
		docPattern.append(cal.get(Calendar.YEAR)).append(hsFldrID.toString());

		// Code 10 with a step of 1 asks IDManager for the next number of that key, which it
		// returns in idinfo.nID.
		IDInfo idinfo = new IDInfo(10, docPattern.toString(), 1);

		// A failed allocation returns at once, before anything is written.
		if ((rc = IDManager.getID(tm, idinfo)) != 0)
			return rc; // error

		String szVarName = "POLICY_NO";
		StringBuffer szVarValue = new StringBuffer();
		DecimalFormat fmt = new DecimalFormat("000000");
		// The number is padded to six digits after the folder ID; for example, folder ID "F01" and
		// number 42 give "F01000042", and numbers of seven digits or more keep all their digits.
		szVarValue.append(hsFldrID.toString()).append(fmt.format(idinfo.nID));

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployPolicyApprprocvariable hsApprID=" + hsApprID.toString() + " szVarName=" + szVarName
						 + " szVarValue=" + szVarValue.toString());

		if (appr == null)
			appr = DAOFactory.getDAOFactory().getApprDAO();

		appr.insertApprprocvariable(tm, hsApprID, szVarName, szVarValue.toString());

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployPolicyApprprocvariable End : " + rc);

		return rc;
	}

	/*
	 * 해당문서번호(관리번호) 발번처리를 한다.
	 */
	public int deployApprNoticePublicInfo(TManagerIF tm, HS_ID hsApprID, ApprNoticePublicInfo anpi) {

		// Same numbering as deployPolicyApprprocvariable, but the notice number NP_NO supplies the
		// folder part and the result is written as notice-publication information; here the
		// insert's result is returned.
		int rc = 0;
		Calendar cal = Calendar.getInstance();
		// The counter key and the issued number are built from the NP_NO value, so different
		// notice numbers get separate counters.
		HS_ID hsFldrID = new HS_ID(anpi.szNpNo); // NP_NO 값을 폴더ID로 사용

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployApprNoticePublicInfo Start hsFldrID=" + hsFldrID + " hsApprID=" + hsApprID);

		if (ffinddao == null)
			ffinddao = DAOFactory.getDAOFactory().getFldrFindDAO();

		StringBuffer docPattern = new StringBuffer();
		docPattern.append(cal.get(Calendar.YEAR)).append(hsFldrID.toString());

		IDInfo idinfo = new IDInfo(10, docPattern.toString(), 1);

		if ((rc = IDManager.getID(tm, idinfo)) != 0)
			return rc; // error

		StringBuffer szNpNoValue = new StringBuffer();
		DecimalFormat fmt = new DecimalFormat("000000");
		szNpNoValue.append(hsFldrID.toString()).append(fmt.format(idinfo.nID));

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployApprNoticePublicInfo hsApprID=" + hsApprID.toString() + " npFlag=" + anpi.szNpFlag
						 + " NpNo=" + szNpNoValue.toString() + " NpTitle=" + anpi.szNpTitle + " npEtc=" + anpi.szNpEtc);

		if (appr == null)
			appr = DAOFactory.getDAOFactory().getApprDAO();

		// The flag, title and extra text are copied from anpi unchanged; only the number is
		// replaced by the issued one.
		rc = appr.insertApprNoticePublicInfo(tm, hsApprID, anpi.szNpFlag, szNpNoValue.toString(), anpi.szNpTitle, anpi.szNpEtc);

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] deployApprNoticePublicInfo End : " + rc);

		return rc;
	}

	/*
	 * 정보수정시 apprid에 의한 51번 반영
	 */
	public int update51FldrMbrByInfoModify(TManagerIF tm, ApprovalInfo ai) {

		// After an approval's type is changed, moves the document between the department folders
		// 8510, 8520 and 8540 according to its old and new type. Each move uses the 8-argument
		// overload, so the owner's server is resolved, no duplicate check is made and the year is
		// the index year.
		int rc = 0;
		PropUtils putils = new PropUtils();

		// Shares the same off-by-default switch as rule-based deployment.
		if (!putils.getBooleanProperty("jhoms.approval.use51box", false)) {
			return rc;
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] update51FldrMbrByInfoModify Start : apprID=" + ai.hsApprID + " approvalType="
						 + ai.ulApprovalType);

		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		ApprovalInfo oldAi = new ApprovalInfo();
		oldAi.bs.set(32);

		// 1. apprID로 기존 결재정보 조회
		if ((rc = apprFind.getApprovalInfoByApprID(tm, ai.hsApprID, oldAi)) == 0) {

			// The transitions keep a type 1 document in 8510, a type 2 document in both 8510 and
			// 8540, and a type 3 document only in 8520. Only the last call's result is returned,
			// so an earlier failed step in a branch is overwritten.
			switch (ai.ulApprovalType) {
				case 1: // 대외
					// From type 2 only the 8540 membership is removed, because the 8510 membership
					// is shared by both types.
					if (oldAi.ulApprovalType == 2) { // 내부->대외
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8540, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
					} else { // 반려->대외
						// From any type other than 2 the document leaves 8520 and joins 8510.
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8520, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));

						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8510, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
					}
					break;
				case 2: // 내부
					// From type 1 only the 8540 membership is added.
					if (oldAi.ulApprovalType == 1) { // 대외->내부
						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8540, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
					} else { // 반려->내부
						// From any other type, including 3, the document leaves 8520 and joins
						// both 8510 and 8540.
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8520, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));

						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8510, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));

						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8540, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
					}
					break;
				case 3: // 반려
					// From type 1 the document leaves 8510 and joins 8520.
					if (oldAi.ulApprovalType == 1) { // 대외-> 반려
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8510, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8520, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));

					} else { // 내부-> 반려
						// From any other type both 8510 and 8540 memberships are removed before
						// joining 8520; deleting a missing member is left to the member DAO's
						// delete.
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8510, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
						rc = deployFldrMbr(tm, 3, ai.hsApprID, ai.tIndexDate, 3, 8540, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
						rc = deployFldrMbr(tm, 1, ai.hsApprID, ai.tIndexDate, 3, 8520, (byte) 50,
										   ai.hsSaveDeptID, String.valueOf(ai.tIndexDate.getFullYear()));
					}
					break;
				// Any new type other than 1, 2 or 3 changes nothing and keeps the lookup's result
				// of 0.
				default:
					logger.debug("[FMbrDeploy] update51FldrMbrByInfoModify] UnExpected ApprovalType : ulApprovaltype="
								 + ai.ulApprovalType);
			}
		} else {
			// Any failure of the old-record lookup, whatever its code, is reported as 3000.
			rc = 3000;
			if (logger.isDebugEnabled())
				logger.debug("[getApprovalInfoByApprID] not Found : hsApprID=" + ai.hsApprID);
		}

		if (logger.isDebugEnabled())
			logger.debug("[FMbrDeploy] update51FldrMbrByInfoModify End : " + rc);

		return rc;
	}

}
