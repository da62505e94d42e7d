package com.hs.gw.service.fldr.bizproc;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.info.FMActionInfo;
import com.hs.gw.service.fldr.info.FMAggrActionInfo;
import com.hs.gw.service.fldr.info.FMAggrConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMAggrRuleInfo;
import com.hs.gw.service.fldr.info.FMQueryConditionInfo;
import com.hs.gw.service.fldr.info.FMRuleInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 기안, 접수 등이 발생할 시에 Folder Deploy를 처리하는 로직
 *
 */
public class CorpFolderDeployCommand implements Command {
	static Logger logger = Logger.getLogger(com.hs.gw.service.fldr.bizproc.CorpFolderDeployCommand.class);
	private	HS_ID 			hsApprID;			// 전자결재ID
	private	int				ulApprovalType;		// 결재문서 Type
	private	HDDate			tIndexDate;			// Index Date(Folder기준 연도/부서코드를 구하는 날짜)
	private	int				ulApprovalStatus;	// 결재상태
	private	HS_ID			hsSaveDeptID;		// 등록부서
	/**
	 * setEi and setSi leave this field as it is, so on a fresh instance $INDEXYEAR falls back to
	 * the year of tIndexDate.
	 */
	private	int				uwDocYear = 0;		// 기안년도. 0이면 Index Date의 년도 사용
	private String			szRegNo = new String();		// 문서 등록번호 (없으면 설정에 따라 51박스 반영 안함)
	
	public CorpFolderDeployCommand() {
	}

	/**
	 * Aprroval시에 사용함
	 * @param ai ApprovalInfo
	 */
	public void setAi(ApprovalInfo ai) {
		this.hsApprID = ai.hsApprID;
		this.ulApprovalType = ai.ulApprovalType;
		this.tIndexDate = ai.tIndexDate;
		this.ulApprovalStatus = ai.ulApprovalStatus;
		this.hsSaveDeptID = ai.hsSaveDeptID;
		this.uwDocYear = ai.tDraftDate.getFullYear();
		this.szRegNo = ai.szRegNo;
	}	//public void setAi(ApprovalInfo ai)	

	/**
	 * Examine시에 사용함
	 * @param ei ExamInfo
	 */
	public void setEi(ExamInfo ei) {
		this.hsApprID = ei.hsApprID;
		this.hsSaveDeptID = ei.hsRequestDeptID;
		this.tIndexDate = ei.tExamDate;
		// Exam deployment always uses approval type 2. checkCondition compares this against the
		// rule's condition values.
		this.ulApprovalType = 2;
		this.ulApprovalStatus = ei.ulExamStatus;
		// A null number means execute rereads the stored approval when nullregnodoc_insert51box is
		// false.
		this.szRegNo = null;
	}	//public void setEi(ExamInfo ei)

	/**
	 * Receipt시에 사용함
	 * @param si SenderInfo
	 */
	public void setSi(SenderInfo si) {
		this.hsApprID = si.hsApprID;
		this.hsSaveDeptID = si.hsSendDeptID;
		this.tIndexDate = si.tReceiptBaseDate;
		// Receipt deployment always uses type 13 and status 256, whatever the sender's own state
		// is.
		this.ulApprovalType = 13;	
		this.ulApprovalStatus = 256;
		this.szRegNo = null;
	}	//public void setSi(SenderInfo si)

	/**
	 * Folder deployment 체크를 수행함
	 * @param tm tm
	 */
	public void execute(TManagerIF tm) {
		int rc = 0;
		
		PropUtils putils = new PropUtils();

		//프로퍼티에 51박스사용 체크
		if (!putils.getBooleanProperty("jhoms.approval.use51box", false)) {
			// use51box defaults to false, so nothing is deployed unless the property turns it on.
			return;
		}
				
		//프로퍼티 값이 true라면 51박스는 반영
		//이때 nullregnodoc_insert51box가 false인데 szRegNo가 null이면 등록 안함.
		if (!putils.getBooleanProperty("jhoms.approval.nullregnodoc_insert51box", true) 	
				&& (this.szRegNo==null || this.szRegNo.length()==0 || this.szRegNo.equals(""))) {
			//대장번호가 할당된 것만 등록
			ApprovalInfo ai = new ApprovalInfo();
			ai.bs.set(3);
			// The caller gave no registration number, so the stored approval is read by hsApprID.
			// Deployment is skipped if that record has no number either.
			DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);
			
			if (ai.szRegNo ==null || ai.szRegNo.length()==0 || ai.szRegNo.equals("")) {
				return;
			}
		}
		
		
		//-- 파라메터 Debug 처리 ---
		if (logger.isDebugEnabled()) {
			logger.debug("[FMbrDeploy] deployFldrMbr Start(ApprID:" + this.hsApprID.toString()
							+ " IndexDate:" + this.tIndexDate);
			logger.debug("[FMbrDeploy] deployFldrMbr (ApprovalType=" + this.ulApprovalType + "  ApprovalStatus=" + this.ulApprovalStatus);
		}

		FMDeployXMLMgr fmDeployXMLMgr = new FMDeployXMLMgr();
		FMRuleInfo fmRuleInfo = null;
		
		// Only the rules under "OnComplete" are checked.
		FMAggrRuleInfo fmAggrRuleInfo = fmDeployXMLMgr.getFMRuleInfo("OnComplete");
		//FMDeploy XML에서 Rule정보를 받음
		ArrayList aRuleInfos = fmAggrRuleInfo.getaRuleInfos();
		int idxRule = 0;		// aRuleInfos Index
		int sizeRule = aRuleInfos.size();	// Rule수
		boolean bCond = false;			// 조건

		for (idxRule=0; sizeRule>idxRule ; idxRule++ ) {			

			if (logger.isDebugEnabled()) {
				logger.debug("[FMbrDeploy]  [idxRule/sizeRule]" + (idxRule+1) + '/' + sizeRule);
			}
			// Rule info 객체를 받음
			fmRuleInfo = (FMRuleInfo)aRuleInfos.get(idxRule);

			FMAggrConditionInfo fmAggrConditionInfo = fmRuleInfo.getFmAggrConditionInfo();

			ArrayList aConditionInfo = fmAggrConditionInfo.getaFMConditionInfo();
			// 조건정보 ArrayList가 전달됨
			CorpFolderDeployHelper helper = new CorpFolderDeployHelper();
			// Rules are tried in file order. The first one whose conditions all hold is deployed,
			// and the break below ignores the rest.
			bCond = helper.checkCondition(aConditionInfo, this.ulApprovalType, this.ulApprovalStatus);
			if (!bCond) {
				continue;
			} 
			// 조건에 맞는 Rule을 찾았음.

			FMAggrActionInfo fmAggrActionInfo = fmRuleInfo.getFmAggrActionInfo();

			FMAggrQueryConditionInfo fmAggrQueryConditionInfo = new FMAggrQueryConditionInfo();
			fmAggrQueryConditionInfo = fmAggrActionInfo.getaFMAggrQueryConditionInfos();

			// fmQueryConditionInfo 셋팅 - Action정보 FMAggrActionInfo
			ArrayList aFMQueryConditionInfos = fmAggrQueryConditionInfo.getaFMQueryConditionInfos();
			
			rc = deployFromFmDeployXmlAction(tm, aFMQueryConditionInfos);

			break;
		}	// for (idxRule=0; sizeRule>idxRule ; idxRule++ ) {
		

		// rc stays 0 when no rule matches, so only a failed deployment of a matched rule throws.
		if (rc != 0) {
			throw new TaskFailException(rc);
		}
	}	//public void execute(TManagerIF tm)
	
	/**
	 * Conditioncheck완료후 Deploy Condition정보를 이용하여 실제 Deploy 실행
	 * @param tm TManagerIF
	 * @param aQueryConditionInfos ArrayList
	 * @return int
	 */	
	public int deployFromFmDeployXmlAction(TManagerIF tm, ArrayList aQueryConditionInfos){
		// 3000 comes back unless some query finds a folder. After that, rc holds the DAO result
		// from the last query that found one. Queries that find nothing, or get no statement, do
		// not change it.
		int rc = 3000;
		int idxQry = 0;
		int idxAct = 0;
		HS_ID 		hsFldrID = new HS_ID();		// 폴더 일련번호
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		int sizeQry = aQueryConditionInfos.size();
		int sizeAct = 0;
		// This is kept across queries, so a query without an APPLID action inserts with the ApplID
		// from an earlier query. It stays 0 if none had one.
		int nDeployApplID = 0;		// 적용할 ApplID
		
		FMQueryConditionInfo fmQueryConditionInfo = new FMQueryConditionInfo();
		ArrayList aFMActionInfo = new ArrayList();
		FMActionInfo fmMActionInfo = new FMActionInfo();

		//-- 파라메터 Debug 처리 ---
		if (logger.isDebugEnabled()) {
			logger.debug("[FMDEPLOY.XML]deployFromFmDeployXmlAction( ) - START" );
		}

		// condition 관련하여 Deploy할 정보
		for (idxQry = 0; sizeQry > idxQry; ++idxQry) {
			
			fmQueryConditionInfo = (FMQueryConditionInfo) aQueryConditionInfos.get(idxQry);
			
			aFMActionInfo = fmQueryConditionInfo.getaFMActionfInfos();
			
			StringBuffer szQuery = new StringBuffer();
			ArrayList aParamList = new ArrayList();

			try {
				//-- SQL 만듦 ---
				szQuery.append("select fldrid from folder where ");
	
				// Actions are joined with "and". For example, (APPLID, equal, 5) followed by an
				// action whose value is $INDEXYEAR gives "select fldrid from folder where APPLID =
				// 5 and <name> <opr> ?".
				sizeAct = aFMActionInfo.size();
				int paramSeq = 0;
				// AND 조건 갯수
				for (idxAct = 0; sizeAct > idxAct; ++idxAct) {
					
					// Action태그에 대한 정보가 옴
					fmMActionInfo = (FMActionInfo) aFMActionInfo.get(idxAct);
					if (idxAct > 0) {
						szQuery.append(" and ");
					}
					if (fmMActionInfo.szName.equalsIgnoreCase("APPLID")) {
						// The APPLID value must parse as an int, or parseInt throws. It is also
						// written into the where clause below.
						nDeployApplID = Integer.parseInt(fmMActionInfo.szOprValue);
					}
	
					if(fmMActionInfo.szOpr.equalsIgnoreCase("equal")){
						// This changes the shared rule object, so the same action reads "=" from
						// then on. Other operators are written as they are.
						fmMActionInfo.szOpr = "=";
					}
					//'$INDEXYEAR'
					if (fmMActionInfo.szOprValue.charAt(0) == '$') {
						szQuery.append(fmMActionInfo.szName).append(" ")
							   .append(fmMActionInfo.szOpr).append(" ")
						       .append("?");
						++paramSeq;
	
						//-- Parameter 값 처리 부분 ---
						if (fmMActionInfo.szOprValue.equalsIgnoreCase("$INDEXYEAR")) {
							if (uwDocYear == 0) {
								// 기안년도가 없으면 Index Date의 년도 사용
								aParamList.add(new Integer(this.tIndexDate.getFullYear()) );
							} else {
								aParamList.add(new Integer(uwDocYear));
							}
						} else if (fmMActionInfo.szOprValue.equalsIgnoreCase("$SAVEDEPTID")) {
								aParamList.add(this.hsSaveDeptID.toString());
						}
	
					} else {
						szQuery.append(fmMActionInfo.szName).append(" ")
						       .append(fmMActionInfo.szOpr).append(" ")
						       .append(fmMActionInfo.szOprValue);
					}
				}// for (idxAct = 0; sizeAct > idxAct; ++idxAct)
				
				if (logger.isDebugEnabled()) {
					logger.debug("[FMDEPLOY.XML] deployFromFmDeployXmlAction-Query:" + szQuery);
					logger.debug("[FMDEPLOY.XML] deployFromFmDeployXmlAction-PARAM:" + this.tIndexDate.getFullYear() + ":" + this.hsSaveDeptID.toString());
				}
				
				if ((pstmt = tm.getPreparedStatement(szQuery.toString())) != null ) {
					
					DAOUtil.set(pstmt, aParamList);
					
					rs = pstmt.executeQuery();
					// Only the first matching folder is used, even if the query returns several
					// rows.
					if (rs.next()) {
						hsFldrID.set(rs.getString(1));
						FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
						FldrFindDAOIF fldrFindDAOIF = DAOFactory.getDAOFactory().getFldrFindDAO();
						// --- Folder Member 삽입 처리 ---
						if (logger.isDebugEnabled()) {
							logger.debug("[FMDEPLOY.XML] fmbrdao.insert :"
									+ "nApplID="+nDeployApplID
									+ " hsFldrID=" + hsFldrID + " hsApprID=" + hsApprID + " tIndexDate=" + tIndexDate);
						}
						//이미 등록된 Folder인지 확인
						int nApplType = 3;
						BooleanHolder bExistFldrMbr = new BooleanHolder();
						// The membership is inserted only when it does not exist yet, so running
						// deployment again for the same approval adds no duplicate row.
						rc = fldrFindDAOIF.checkExistFldrMbr(tm, nDeployApplID, nApplType, hsFldrID, hsApprID, bExistFldrMbr);
						if (!bExistFldrMbr.getValue()) {
							rc = fmbrdao.insert(tm, nDeployApplID, nApplType, hsFldrID, hsApprID, tIndexDate);
						}
					}	// if (rs.next())
					rs.close();
					pstmt.close();
				}	// if ((pstmt = tm.getPreparedStatement(szQuery.toString())) != null )
			} catch (SQLException e) {
				logger.error("[FMDEPLOY>XML] (deployFromFmDeployXmlAction) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
				// SQL Error 처리
				tm.closeConnection(rs, pstmt);
				// For example, SQL error code 1 returns 20001. Later queries are not run.
				return 20000 + e.getErrorCode();
			}

		}	// for (idxQry = 0; sizeQry > idxQry; ++idxQry)
		
		if (logger.isDebugEnabled()) {
			logger.debug("[FMDEPLOY.XML]deployFromFmDeployXmlAction( ) - END");
		}
		
		return rc;
	}

}
