/*
 * Registers or updates a relay document that arrives as an XML file, for a receiving department on
 * the same system. processRelayDoc builds a PackInfo from the file and its fields, then takes one
 * of two paths: registerRelayDoc builds approval, send and document records and sends them with
 * the file over a remote call, and updateSingleRecvInfo sends the PackInfo itself to update
 * receive information. Both paths look up the receiving department by code first. When that
 * department runs on another server, they point the stub at that server's connection source. Both
 * return an int code, where 0 means success.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.SendMsgStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.apache.log4j.Logger;

public class OfficeRelay
{
	static Logger logger = Logger.getLogger( Relay.class );

	/**
	 * Every member is static, so the private constructor keeps the class from being instantiated.
	 */
	private OfficeRelay()
	{
	}
	
	/**
	 * 부서코드를 이용하여 부서정보를 가져온다.
	 * @param szCode		: 부서코드
	 * @param Dept			: 부서 클래스
	 * @return int	getDeptByCode()의 리턴값을 리턴.
	 */
	private static int getDeptByCode(String szCode, Dept Dept) {
		if (logger.isDebugEnabled())
			logger.debug("[OfficeRelay.getDeptByCode] START. code:" + szCode);
		
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// The DAO fills the passed Dept in place, and the return code is handed back unchanged;
		// callers treat any nonzero value as the code not being found.
		int rc = orgDao.getDeptByCode(tm, szCode.toString(), Dept);
		
		if (logger.isDebugEnabled())
			logger.debug("[OfficeRelay.getDeptByCode] END. DeptID:" + Dept.hsID.toString() + 
					", DeptName:" + Dept.szNodeName +
					", rc:" + rc);
				
		return rc;
	}

	/**
	 * 발송기관과 수신기관이 같은 시스템에 운영중인 경우 수신기관에
	 * 수신문서를 등록해 준다.
	 * @param pi						XML정보
	 * @param file					XMLFile
	 * @return int 						등록결과
	 */
	private static int registerRelayDoc(PackInfo pi, File file)
	{
		if (logger.isDebugEnabled())
			logger.debug( "[officeRelay.registerRelayDoc] START. " );

		Dept dept = new Dept();
		
		// 수신부서코드로 부서정보 가져오기
		int rcGetDept	 = getDeptByCode( pi.getRecvDeptCode(), dept );

		// 부서정보를 찾지 못하면, Server에 등록할 정보가 없기 때문에 오류 처리
		if (rcGetDept != 0) {
			// When the lookup fails, no remote call is made: the error is logged, a failure ACK
			// XML is written for the sender, and the DAO's code is returned.
			String errmsg = "수신기관에 수신 부서코드가 등록되어있지 않습니다. : getDeptByCode(" 
				+ pi.getRecvDeptCode() + ") error";
			EL.DisplayErrorCode( rcGetDept, errmsg, "[officeRelay.registerRelayDoc]" );
			sendFailNotifyXML( pi, 
				"수신기관에 수신 부서코드(코드:" + pi.getRecvDeptCode()	+ "))가 등록되어있지 않습니다." );
			return rcGetDept;
		}
		
		// 수신정보 생성하기
		ApprovalInfo ai = createApprovalInfo( pi, dept );
		// ApprovalInfo is built first because SendInfo and DocumentInfo both copy its hsApprID,
		// and SendInfo also copies its send date and names.
		SendInfo 		 si = createSendInfo( ai, pi, dept );
		DocumentInfo di = createDocumentInfo( ai, file.getName() );
		
		// The list is initialised before the single DocumentInfo is added, so the approval carries
		// exactly this one document entry.
		ai.initDocumentInfoList();
		ai.addDocumentInfo(di);

		HNetFileArrayList fileList = new HNetFileArrayList();
		// The incoming XML file itself is the file sent with the registration, wrapped in a
		// file-backed store.
		fileList.add( new HNetFile( new HNetFileStoreToFile( file )) );

		ObjectHolder listHolder = new ObjectHolder();
		// The holder carries ApprovalInfo at index 0 and SendInfo at index 1.
		ArrayList al = new ArrayList( 2 );
		al.add( ai );
		al.add( si );
		listHolder.setValue(al);

		// 수신문서를 등록하기 위해 서버와 RMI 인터페이스 연결
		// 수신부서가 다른 서버에 있으면 그 서버에 접속한다
		ReturnCode rc = new ReturnCode();
		SendMsgStub stub = new SendMsgStub();
		stub.setActionOnException(5);
		
		try {
			// The stub keeps its default connection when the department's server is the local one;
			// it is redirected only for a different server ID.
			if (dept.ulServerID != ConnectionSourceRepository.getLocalServerId())
				stub.setConnectionSource( 
					ConnectionSourceRepository.getConnectionSource( dept.ulServerID, false ) );
			
			// The pack date is passed in whole seconds: for example, 12,345 ms divided by 1000
			// gives 12. The receiving department code goes as a StringBuffer.
			stub.OnRegisterApprDoc2( 
					5010, 
					(short)1,
					listHolder, 
					new HS_ID(), 
					new StringBuffer(""), 
					(int)(pi.getDate().getTime()/1000),
					pi.getFileType(), 
					new StringBuffer(pi.getRecvDeptCode()), 
					fileList, 
					rc );
		} catch (HNetException ne) {
			// A network fault keeps its own fault code in rc, while any other exception is
			// recorded as 3000, so the method returns rather than throws.
			rc.setValue( ne.getFaultCode() );
			EL.DisplayErrorCode( ne.getFaultCode(), 
					"registerRelayDoc() error", "[officeRelay.registerRelayDoc]", ne );
		} catch (Exception e) {
			rc.setValue( 3000 );
			EL.DisplayErrorCode( 3000, 
					"registerRelayDoc() error", "[officeRelay.registerRelayDoc]", e );
		}

		if (logger.isDebugEnabled())
			logger.debug( "[officeRelay.registerRelayDoc] END." );

		return rc.getValue();
	}

	/**
	 * Builds a failure ACK PackInfo from the original pack and the message. It then picks a Pack
	 * by the original transmission type with draft source 53 and writes the notify XML through it.
	 */
	public static void sendFailNotifyXML(PackInfo oldPi, String szContent) 
	{
		TManagerIF tm = TManagerFactory.getInstance();

		PackInfo pi = PackInfoMaker.createPackInfoForFailACK(tm, oldPi, szContent);
		Pack pack = PackFactory.getInstance(oldPi.getTransmissionType(), (byte) 53);
		pack.makeNotifyXML(tm, pi);
	}

	private static DocumentInfo createDocumentInfo( ApprovalInfo ai, String fileName ) {

		DocumentInfo di = new DocumentInfo();
		
		di.szFileName = fileName;

		di.uwDocumentType = 21;
		di.uwDirtyFlag = 1;
		
		// The object ID shares the approval's sup ID, and its ID is the approval ID plus the
		// document type: for example, ulID 1000 gives 1021.
		di.hsObjectID.set( ai.hsApprID.ulSupID, ai.hsApprID.ulID + di.uwDocumentType );

		di.hsSrcObjectID.set( ai.hsApprID );
		
		return di;
	}
	
	private static SendInfo createSendInfo(ApprovalInfo ai, PackInfo pi, Dept dept)
	{
		SendInfo si = new SendInfo();
		
		// Recipient and sender are both the receiving department, and the send-department ID is a
		// fresh HS_ID.
		si.hsRecID.set( dept.hsID );
		si.hsSenderID.set( dept.hsID );
		si.hsSendDeptID.set( new HS_ID() );
		si.hsApprID.set( ai.hsApprID );
		si.hsReceiptApprID.set( ai.hsApprID );
		si.uwSendType	= 2;
		si.ulRecDocStatus = 2;

		si.szRecName 			= dept.szNodeName;
		si.szSendDeptName = ai.szDraftDeptName;
		si.szSenderName 	= ai.szDrafterName;
		si.cSendMethod		= 49;

		si.tSendDate					= ai.tSendDate;
		// The receive date is the pack date in milliseconds, unlike the seconds value passed to
		// the remote call.
		si.tDocReceiveDate.set( pi.getDate().getTime() );
		si.szNumAttr					= "010";
        si.szXDocID						= pi.getXDocID();
        si.szXFromCode					= pi.getXFromCode();

		// The first send attribute character is '1' for a public document and '2' otherwise.
		if (pi.isPubDocType()) {
            si.setSzSendAttr(0, '1');
        }
        else {
            si.setSzSendAttr(0, '2');
        } 

		return si;
	}
	
	private static ApprovalInfo createApprovalInfo(
			PackInfo pi, Dept Dept ) 
	{
		byte[] b1 = null;
		
		ApprovalInfo ai = new ApprovalInfo();

		// Text fields are cut with subbytes to byte-bounded ranges, then trimmed: 0 to 199 for the
		// title, 0 to 30 for the sender, and 0 to 98 for the department name.
		b1 = StringUtils.subbytes(pi.getTitle(), 0, 199, true);
		ai.szTitle = new String(b1).trim();

		// 발신자 이름
		b1 = StringUtils.subbytes(pi.getSenderName(), 0, 30, true);
		ai.szDrafterName = new String(b1).trim();
		
		ai.szOrgDrafterName = new String(b1).trim();
		
		// 발신기관 부서명
		if( (pi.getSendOrgCode().equals(pi.getSendDeptCode() )) && 
			(pi.getSendOrgName().equals( pi.getSendDeptName() ) ) )
		{
			// If the sending org code and name both equal the department's, only the org name is
			// used. Otherwise org and department are joined by a space, so org "A" with department
			// "B" gives "A B".
			b1 = StringUtils.subbytes(
					pi.getSendOrgName(), 0, 98, true);
		}
		else {
			b1 = StringUtils.subbytes( 
				pi.getSendOrgName() + " " + pi.getSendDeptName(), 0, 98, true);
		}
		ai.szDraftDeptName = new String( b1 ).trim();
		// 원문
		ai.szOrgDraftDeptName = new String(b1).trim();
		ai.cWordType = (byte)pi.getWordType();

		ai.szDocRegNo = pi.getDocRegNo();
		
		ai.tDraftDate.set( pi.getDate().getTime() );
		// These are reference assignments, so the enforce, send and approval dates are the same
		// object as tDraftDate, and a later set on any of them changes all four.
		ai.tEnforceDate = ai.tDraftDate;
		ai.tSendDate = ai.tDraftDate;
		ai.tApprovalDate = ai.tDraftDate;
		ai.cExternalDocFlag = 49;
		// Save and draft department are both set to the receiving department found by code.
		ai.hsSaveDeptID.set( Dept.hsID );
		ai.hsDraftDeptID.set( Dept.hsID );
		ai.ulApprovalType = 1;
		ai.ulApprovalStatus = 256;
		ai.cDraftSrc = 53;
		ai.cRegClass	= 49;
		ai.szNumAttr = "010";
		
		return ai;
	}
	
	/**
	 * 기안요청 문서가 아닌 관인정보, 답신자 정보만 등록하는 경우
	 * LDAP으로 부터 들어온 수신문서를 처리한다.
	 * @param pi				XML정보
	 * @return int			처리결과
	 */
	private static int updateSingleRecvInfo( PackInfo pi ) {
		if (logger.isDebugEnabled())
			logger.debug( "[officeRelay.updateSingleRecvInfo] START. \n" + pi.toString());
			
		String szXDocID = pi.getXDocID();
		// The doc ID must start with "HO" and be exactly 42 characters long; otherwise 3414 is
		// returned before any lookup.
		if( (szXDocID.startsWith( "HO" ) == false) || (szXDocID.length() != 42) ) {
			EL.DisplayErrorCode( 
				3414,
				"Illegal doc-id. \n" + pi.toString(), "[officeRelay.updateSingleRecvInfo]" );
			return 3414;
		}

		// A receive-document status equal to 3414 is rejected with the same code.
		if( 3414 == pi.getRecDocStatus() ) {
			EL.DisplayErrorCode( 
				3414, 
				"Illegal doc-type. \n" + pi.toString(), "[officeRelay.updateSingleRecvInfo]" );
			return 3414;
		}
 
		Dept Dept = new Dept();
		
		// 수신부서코드로 부서정보 가져오기
		if( 0 != getDeptByCode( pi.getRecvDeptCode(), Dept ) ) {
			// Here a failed lookup returns 3408 rather than the DAO's code, and no failure notice
			// is sent.
			EL.DisplayErrorCode( 
				3408,
				"수신기관에 수신 부서코드가 등록되어있지 않습니다. : getDeptByCode(" + 
				pi.getRecvDeptCode() + ") error. \n" + pi.toString(), "[officeRelay.updateSingleRecvInfo]" );
			return 3408;
		}
		

		ObjectHolder objHolder = new ObjectHolder();
		// The whole PackInfo is the payload of the update call.
		objHolder.setValue( pi );
		ReturnCode rc = new ReturnCode();

		SendMsgStub stub = new SendMsgStub();
		stub.setActionOnException(5);
		
		try {
			if (Dept.ulServerID != ConnectionSourceRepository.getLocalServerId())
				stub.setConnectionSource( 
					ConnectionSourceRepository.getConnectionSource( Dept.ulServerID, false ) );
			stub.OnUpdateSendInfoByLDAP( objHolder, rc );
		} catch (HNetException ne) {
			EL.DisplayErrorCode( ne.getFaultCode(),
				"HNetException caught. \n" + pi.toString(),
				"[officeRelay.updateSingleRecvInfo]", ne);
			rc.setValue( ne.getFaultCode() );
		}

		if (logger.isDebugEnabled())
			logger.debug( "[officeRelay.updateSingleRecvInfo] END. rc:" + rc.getValue() );
		
		return rc.getValue();		
	}

	/**
	 * 발송기관과 수신기관이 모두 OFFICE 시스템에 운영중인 경우 
	 * OFFICE Agent에서 XMLFile 처리 요청이 들어온 경우 처리
	 * 1. LDAP으로부터 들어와서 단순 송신정보만 업데이트 하는 경우
	 * 2. 수신문서를 등록하는 경우
	 * @param filePath		XMLFile 경로
	 * @param fields			XMLFile 필드정보
	 * @return  int			처리결과
	 */
	static public int processRelayDoc(String filePath, Map fields)
	{
		if (logger.isDebugEnabled())
			logger.debug("[OfficeRelay.processRelayDoc] START. filePath:" + filePath);

		// rc starts at 3000, so an exception thrown before either path assigns it still returns
		// 3000.
		int rc = 3000;

		PackInfo pi = PackInfoMaker.createPackInfoByXMLFile(filePath, fields);
		pi.setLogText("성공(" + rc + ")");

		try {
			// isSendType chooses between registering a new received document and only updating
			// receive information.
			if (pi.isSendType()) {	// 발송기관과 수신기관이 모두 OFFICE
				rc = registerRelayDoc(pi, new File(filePath));	// 수신문서 등록
			}
			else {	// LDAP으로부터 들어온 경우 단순 수신정보만 업데이트
				rc = updateSingleRecvInfo(pi);
			}
			if (0 != rc) {
				pi.setLogText("실패(" + rc + ")");
				EL.DisplayErrorCode(rc, "processRelayDoc is fail.", 
					"[OfficeRelay.processRelayDoc]");
			}
		} catch (Exception e) {
			// On an exception the log text takes the exception message, and rc keeps its last
			// value.
			pi.setLogText("실패(" + e.getLocalizedMessage() + ")");
			EL.DisplayErrorCode(3000, "processRelayDoc error.", 
				"[OfficeRelay.processRelayDoc]", e);
		} finally { 
			if (logger.isInfoEnabled()) {
				// The finally block writes the pack's log line whether the path succeeded, failed
				// or threw.
				logger.info("[OfficeRelay]" + pi.toLogString());
			}
		}

		if (logger.isDebugEnabled())
			logger.debug("[OfficeRelay.processRelayDoc] END. rc:" + rc);

		return rc;
	}
}
