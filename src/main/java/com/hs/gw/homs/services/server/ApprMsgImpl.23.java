package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * Title: home.net
 * </p>
 * <p>
 * Description: 결재 관련 메시지 처리 서비스
 * </p>
 */
@SuppressWarnings("unchecked")
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

    /**
     * 과거 그룹웨어와 연동을 위한 메서드 호출
     */
    @Override
	public void OnDeleteMisDocument(HS_ID hsUserID, HS_ID hsRecvDeptID, HS_ID hsApprID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnDeleteMisDocument] START, hsUserID = " + hsUserID + ", hsRecvDeptID = " + hsRecvDeptID + ", hsApprID = " + hsApprID);
        }

        int rc = 0;
        TManagerIF tm = null;
        HNetTransport trans = null;

        try {
            trans = getTransport();

            tm = TManagerFactory.getInstance();
            if (null == tm) {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance() failed.", "[ApprMsgImpl.OnDeleteMisDocument]");
            	// rc is already 4006 here, and the finally block still sends it before the method
            	// returns.
            	return;
            }

            SendFindDAOIF sendFinder = DAOFactory.getDAOFactory().getSendFindDAO();
            SendInfo sendInfo = new SendInfo();
            rc = sendFinder.getSendInfoByApprIDAndDeptID(sendInfo, hsApprID, hsRecvDeptID, tm);
            if (0 == rc) {
                // 등록되지 않았거나 회람문서(<> 외국인근로자용) 이면 수신대기함에서 삭제.
                if (!sendInfo.isRegNoValid() && (sendInfo.isDocTypeSendBroadForeignReady() || sendInfo.isDocTypeSendBroadReady())) {
                    // The wait-folder entry is removed only for a document with no valid reg
                    // number whose type is one of the two broad-ready kinds. Any other document is
                    // left alone and rc stays 0. The ID used is sendInfo.hsApprID from the lookup,
                    // not the hsApprID argument.
                    rc = ApprUtil.deleteReceiveWaitFolder(hsRecvDeptID, sendInfo.hsApprID, tm);
                    if (0 == rc) {
                        rc = ApprUtil.deleteAllApprovalInfo(tm, hsUserID, sendInfo.hsApprID);
                        if (0 == rc) {
                            // Both deletions above get the same tm, and exeTransaction runs only
                            // after each returns 0. A failure in either step skips this call.
                            rc = tm.exeTransaction();
                            if (0 == rc) {
                                if (logger.isDebugEnabled()) {
                                    logger.debug("[ApprMsgImpl.OnDeleteMisDocument] SUCCESSS!!!!");
                                }
                            } else {
                                EL.DisplayErrorCode(rc, "tm.exeTransaction() failed.", "[ApprMsgImpl.OnDeleteMisDocument]");
                            }
                        } else {
                            EL.DisplayErrorCode(rc, "ApprUtil.deleteAllApprovalInfo() failed. hsUserID = " + hsUserID + ", sendInfo.hsApprID = " + sendInfo.hsApprID,
                                    "[ApprMsgImpl.OnDeleteMisDocument]");
                        }
                    } else {
                        EL.DisplayErrorCode(rc, "ApprUtil.deleteReceiveWaitFolder() failed. hsRecvDeptID = " + hsRecvDeptID + ", sendInfo.hsApprID = " + sendInfo.hsApprID,
                                "[ApprMsgImpl.OnDeleteMisDocument]");
                    }
                } else if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgImpl.OnDeleteMisDocument] DO NOTHING, sendInfo.ulRegNo = " + sendInfo.ulRegNo + ", sendInfo.ulRecDocStatus = " + sendInfo.ulRecDocStatus + ", sendInfo.uwSendType = " + sendInfo.uwSendType);
                }
            } else {
                EL.DisplayErrorCode(rc, "SendFindDAOIF.getSendInfoByApprIDAndDeptID() failed. hsApprID = " + hsApprID + ", hsRecvDeptID = " + hsRecvDeptID,
                        "[ApprMsgImpl.OnDeleteMisDocument]");
            }
            
        } catch (HNetException e) {
            rc = e.getFaultCode();
            EL.DisplayErrorCode(rc, "HNetException occurred.", "[ApprMsgImpl.OnDeleteMisDocument]", e);

        } finally {
            // The code travels back over the transport here, not through a holder. The finally
            // block sends it on the early return at 62 too, and when a non-HNet exception leaves
            // the method, whatever rc holds at that moment is sent.
            sendReturnCode(trans, rc);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnDeleteMisDocument] END, rc = " + rc);
        }
    }

    /**
     * 결재문에 이미 할당된 발송ID(또는 BroadID)와 채번 여부를 구한다.
     * 
     * @param hsApprID
     *            - 결재건에 대한 결재 할당 ID
     * @param hsDeptID
     *            - 회수 요청중인 사용자가 소속된 부서 ID
     * @param returnCode
     *            - 함수 리턴 값
     * @param nSendBroadFlag
     *            - 채번 여부
     * @param hsSendID
     *            - 이미 할당된 BroadID 또는 SendID
     */
    public void OnGetSendBroadIDByApprID(HS_ID hsApprID, HS_ID hsDeptID, ReturnCode returnCode, IntHolder nSendBroadFlag, HS_ID hsSendID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[START](6199,CMDID_GET_SENDBROADID_BYAPPRID)");
            logger.debug(" hsApprID=" + hsApprID.toString() + ",hsDeptID=" + hsDeptID.toString());
        }

        // Create TManagerIF
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();

        if (logger.isDebugEnabled()) {
            logger.debug("[6199 | CMDID_GET_SENDBROADID_BYAPPRID]-------------------------");
            logger.debug(" > hsApprID  : [" + hsApprID + "]");
            logger.debug(" > hsDeptID  : [" + hsDeptID + "]");
            logger.debug("------------------------------------------------------");
        }

        // Get SendFindDAOIF instance
        SendFindDAOIF find = DAOFactory.getDAOFactory().getSendFindDAO();
        // nSendBroadFlag and hsSendID are output holders filled by the DAO. returnCode receives
        // the DAO's code unchanged.
        rc = find.getSendBroadIDByApprID(tm, hsApprID, hsDeptID, nSendBroadFlag, hsSendID);

        returnCode.setValue(rc);

        if (logger.isDebugEnabled()) {
            logger.debug("[END](6199,CMDID_GET_SENDBROADID_BYAPPRID)D) rc(" + rc + ")" + " nSendBroadFlag=" + nSendBroadFlag + ",hsSendID=" + hsSendID.toString() + ")");
        }
    }

    /**
     * 
     * @param hsApprID
     * @param retCode
     * @param objDocumentAuthList
     *            - ArrayList[D]
     */
    public void OnGetDocumentAuthInfo(HS_ID hsApprID, ReturnCode retCode, ObjectHolder objDocumentAuthList) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetDocumentAuthInfo] START. (apprid=" + hsApprID.toString() + ")");
        }

        // Get document authority list from db
        int rc = 3000;
        TManagerIF tm = null;
        ApprFindDAOIF find = null;
        ArrayList aDocumentAuthInfo;
        try {
            tm = TManagerFactory.getInstance();
            if (tm != null) {
                aDocumentAuthInfo = new ArrayList();
                find = DAOFactory.getDAOFactory().getApprFindDAO();
                rc = find.getDocumentAuthInfoByApprID(tm, hsApprID, aDocumentAuthInfo);

                if (rc == 0) {
                    objDocumentAuthList.setValue(aDocumentAuthInfo);
                } else {
                    EL.DisplayErrorCode(rc, "find.OnGetDocumentAuthInfo is failed", "[ApprMsgImpl] OnGetDocumentAuthInfo");
                }
            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is failed", "[ApprMsgImpl] OnGetDocumentAuthInfo");
            }
        } catch (Exception e) {
            // Any exception, including one from the DAO, is reported as 3000.
            rc = 3000;
            EL.DisplayErrorCode(rc, "[ApprMsgImpl] OnGetDocumentAuthInfo error, Exception occurred : " + e.getMessage(), "[ApprMsgImpl] OnGetDocumentAuthInfo", e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl] OnGetDocumentAuthInfo End rc =" + rc);
        }
        retCode.setValue(rc);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetDocumentAuthInfo] END.(rc=" + rc + ")");
        }
        return;
    }

    /**
     * 다건적인 결과를 map 형식으로 리턴할 것!
     * 
     * @param aSendID
     * @param code
     */
    public void checkAvailableAppointment4web(HNetMarshalArrayList aSendID, ReturnCode code, ObjectHolder ohResultMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.checkAvailableAppointment4web] START.");
        }

        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            // The item count is read before the list is filled with blank HS_IDs, and unmarshal
            // then reads the items from the same stream. These three steps must keep this order.
            // The caller's aSendID is filled from the transport, not from its own contents.
            count = aSendID.unmarshalItemCount(in); // send id list
            for (int i = 0; i < count; i++) { // set instance
                aSendID.add(new HS_ID());
            }
            aSendID.unmarshal(in); // unmarshal

            if (logger.isDebugEnabled()) {
                for (int i = 0; i < aSendID.size(); i++) {
                    logger.debug("[ApprMsgImpl.checkAvailableAppointment4web] SendID[" + i + "]:" + (HS_ID) aSendID.get(i));
                }
            }

            tm = TManagerFactory.getInstance();
            HashMap resultMap = new HashMap();
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getCheckedAvailableAppointmentResult(tm, aSendID, resultMap);
            code.setValue(rc);
            ohResultMap.setValue(resultMap);
        } catch (Exception e) {
            // On an exception neither code nor ohResultMap is set here.
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.checkAvailableAppointment4web]", e);
        }
    }

    /**
     * 다건적인 ID를 체크해야 하는 경우에는 비지니스쪽에서 아래와 같은 메소드를 호출하여야 한다.
     * checkAvailableAppointment(sendIDList, rtnCode) : 체크를 한 후 하나의 건이라도 이미 지정이
     * 된 것이 존재하면 에러로 처리한다.
     * 
     * @param aSendID
     *            : 걸재 대상자 sendID'
     * @param code
     *            : 정상/비정상 처리 코드
     */
    public void checkAvailableAppointment(HNetMarshalArrayList aSendID, ReturnCode code) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.checkAvaliableAppointment] START.");
        }

        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            // The item count comes first, then blank HS_IDs, then unmarshal from the same stream,
            // as in checkAvailableAppointment4web.
            count = aSendID.unmarshalItemCount(in); // send id list
            for (int i = 0; i < count; i++) { // set instance
                aSendID.add(new HS_ID());
            }
            aSendID.unmarshal(in); // unmarshal

            if (logger.isDebugEnabled()) {
                for (int i = 0; i < aSendID.size(); i++) {
                    logger.debug("[ApprMsgImpl.checkAvaliableAppointment] SendID[" + i + "]:" + (HS_ID) aSendID.get(i));
                }
            }

            tm = TManagerFactory.getInstance();
            HashMap resultMap = new HashMap();
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getCheckedAvailableAppointmentResult(tm, aSendID, resultMap);

            // Any ID mapped to false overrides the DAO's code with 3000 and ends the scan. The
            // DAO's code stands only when every ID maps to true.
            for (int i = 0; i < aSendID.size(); i++) {
                Boolean result = (Boolean) resultMap.get((HS_ID) aSendID.get(i));
                if (!result.booleanValue()) {
                    logger.debug("[ApprMsgImpl.checkAvaliableAppointment] SendID[" + i + "]:" + (HS_ID) aSendID.get(i) + " 이미 지정된 문서입니다.");
                    rc = 3000;
                    break;
                }
            }
            code.setValue(rc);
        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.checkAvaliableAppointment]", e);
        }
    }

    /**
     * 결재 정보 구하여 리턴
     * 
     * @param hsApprID
     *            : Appoval id
     * @param returnCode
     *            : return code
     * @param ohApprovalInfo
     *            : ApprovalInfo 가 리턴됨
     */
    public void OnGetAppovalInfo(HS_ID hsApprID, ReturnCode returnCode, ObjectHolder ohApprovalInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetAppovalInfo] START, hsApprID = " + hsApprID);
        }

        int rc = 0;
        ApprovalInfo ai = new ApprovalInfo();

        try {
            // Get TManagerIF
            TManagerIF tm = TManagerFactory.getInstance();

            if (null != tm) {
                // Get approval info from db
                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);
                if (0 == rc) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[ApprMsgImpl.OnGetAppovalInfo] SUCCESS!!!");
                    }
                } else {
                    EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfoFromDB() is failed. hsApprID = " + hsApprID, "[ApprMsgImpl.OnGetAppovalInfo]");
                }

            } else {
                rc = 4006;
                EL.DisplayErrorCode(rc, "get TManager is failed", "[ApprMsgImpl.OnGetAppovalInfo]");
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, " Exception occured.", "[ApprMsgImpl.OnGetAppovalInfo]", e);

        } finally {
            // Both holders are set on every path. ohApprovalInfo gets ai even when the read failed
            // or an exception occurred, so callers must check returnCode before using it.
            returnCode.setValue(rc);
            ohApprovalInfo.setValue(ai);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetAppovalInfo] END, rc = " + rc);
        }
    }

    /**
     * 수신결재문서id와 원본결재문서id 매핑
     * 
     * @param hsApprID
     *            : 수신 결재 ID
     * @param returnCode
     *            : return code
     * @param hsOrgApprID
     *            : 원본결재 ID. 원본결재를 찾지 못한 경우 변경되지 않는다.
     */
    public void getOrgApprIDByReceiptApprID(HS_ID hsApprID, ReturnCode returnCode, HS_ID hsOrgApprID) {
        // 3000 stays as the result when no TManagerIF is available.
        int rc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug("Start getOrgApprIDByReceiptApprID hsApprID+" + hsApprID.toString());
        }
        TManagerIF tm = TManagerFactory.getInstance();

        SendInfo si = null;
        if (tm != null) {
            si = new SendInfo();

            SendFindDAOIF find = DAOFactory.getDAOFactory().getSendFindDAO();
            rc = find.getFirstSendInfoByReceiptApprID(si, hsApprID, tm);
        } //end of if (tm!=null)

        returnCode.setValue(rc);
        // rc can be 0 only from the DAO call, so si is non-null here. On any other code
        // hsOrgApprID keeps its incoming value.
        if (rc == 0) {
            hsOrgApprID.set(si.hsApprID);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Start getOrgApprIDByReceiptApprID hsOrgApprID+" + hsOrgApprID.toString());
        }
    }

    /**
     * 답변건의 결재문서id 를 기준으로 결재문서 정보와 답변 리스트를 리턴한다.
     * 
     * @param hsParReplyID
     *            : 답변 ID
     * @param hsReplyID
     *            : 답변 ID
     * @param hsApprID
     *            : 결재문 ID
     * @param returnCode
     *            : outer param (return val)
     * @param ohListInfoOUT
     *            : outer param (return val) - ListInfo
     */
    public void OnGetReplyInfoList(HS_ID hsParReplyID, HS_ID hsReplyID, HS_ID hsApprID, HS_ID hsAPPLID, ReturnCode returnCode, ObjectHolder ohListInfoOUT) {
        int rc = 0;

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetReplyInfoList] START." // message
                    + " hsParReplyID:" + hsParReplyID + ", hsReplyID:" + hsReplyID + ", hsApprID:" + hsApprID + ", hsAPPLID:" + hsAPPLID);
        }

        // Create TManagerIF
        TManagerIF tm = TManagerFactory.getInstance();
        ArrayList list = new ArrayList();

        // A parent reply ID overrides the hsApprID argument with the original approval ID found
        // through that reply. hsReplyID and hsAPPLID are only logged.
        if (!hsParReplyID.isNullID()) {
        	hsApprID = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getOrgApprIDByReplyID(tm, hsParReplyID);
        }
        // The list is handed to ohListInfoOUT whatever rc is.
        rc = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyAndApprovalListByOrgApprID(tm, hsApprID, list);
        returnCode.setValue(rc);
        ohListInfoOUT.setValue(list);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnGetReplyInfoList] END." // message
                    + " rc:" + rc);
        }
    }

    /**
     * 결재문마다 "Exchange System V2" 결재 처리 변수가 읽히는지를 Boolean 리스트로 리턴한다. 다건 메세지 처리
     * 
     * @param aIDList
     *            : [in] parameter - HS_ID(결재문 ID)
     * @param code
     *            : 정상/비정상 처리 코드
     * @param objReturn
     *            : 리턴되는 데이터 : ArrayList[Boolean]
     */
    public void OnCheckAvailableDeleteDoc(HNetMarshalArrayList aIDList, ReturnCode code, ObjectHolder objReturn) {
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] START.");
        }

        int rc = 0;
        TManagerIF tm = null;
        InputStream in = null;
        HNetTransport trans = null;
        int count = 0;
        ArrayList aResultList = new ArrayList();

        try {
            // unmarshalling
            trans = getTransport();
            in = trans.getInputStream();

            count = aIDList.unmarshalItemCount(in);
            for (int i = 0; i < count; i++) { // set instance
                aIDList.add(new HS_ID());
            }
            aIDList.unmarshal(in); // unmarshal

            // Get TManager instance
            tm = TManagerFactory.getInstance();
            HS_ID hsApprID = null;
            ApprProcVariableInfo apvi = null;
            for(int i=0; i<aIDList.size(); i++) {
            	hsApprID = (HS_ID) aIDList.get(i);
            	// A fresh ApprProcVariableInfo per ID keeps one document's values out of the next
            	// lookup.
            	apvi = new ApprProcVariableInfo();
            	if (logger.isDebugEnabled()) {
            		logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] ApprID["+i+"]:"+hsApprID);
            	}

                // 결재 처리 변수 정보를 읽어 온다.
                rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprProcVariableByVarName(tm, hsApprID, "Exchange System V2", apvi);
                if (0 == rc) {
                	// Each result sits at the same index as its ID in aIDList.
                	aResultList.add(Boolean.TRUE);
                } else {
                	aResultList.add(Boolean.FALSE);
                }
            }

            // 마지막 건의 결과 코드만 리턴 코드에 반영된다.
            if(3000 == rc) {
            	code.setValue(3000);
            } else {
                code.setValue(0);
            }
            objReturn.setValue(aResultList);

        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception.", "[ApprMsgImpl.OnCheckAvailableDeleteDoc]", e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnCheckAvailableDeleteDoc] END. " // message
                    + "aResultList.size() : " + aResultList.size() //
                    + ", code:" + code.getValue());
        }
    }

	/**
	 * Opens a JDBC connection, hands it to the TManagerIF instance and closes it again. No
	 * statement runs in between.
	 */
	public static void main(String[] args) throws Exception {
		Connection conn = null;
		
		try { 
			// Load Oracle JDBC Driver
			Class.forName("oracle.jdbc.driver.OracleDriver");
		} catch (Exception ex) {
		}
		
		conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:ora816", "jhoms", "DB_PASSWORD_PLACEHOLDER");
		TManagerIF tm = TManagerFactory.getInstance();
		tm.setConnection(conn);
		
		conn.close();

	}
}
