package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import java.util.List;

/**
 * Client stub for approval commands. Each method opens a transport and sends its arguments under a
 * fixed command ID. Only over TCP does it then read replies into the caller's holders.
 */
public class ApprMsgStub extends StubBase
 {

	/**
	 * 문서번호채번
	 */
	public void OnGetOtherServerDocNumber(short uwNumType, short uwMsgType, HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsFldrID, ReturnCode returnCode, IntHolder ulNumber, StringBuffer szClassNo)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				// The add order after setCommandId is the request layout for this command. Adding,
				// dropping or reordering a line changes what the server reads.
				trans.setCommandId(3377);
				trans.add(new ShortHolder(uwNumType));
				trans.add(new ShortHolder(uwMsgType));
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(hsFldrID);
				trans.sendAll(true);
				// Over a non-TCP connection nothing is received, so returnCode, ulNumber and
				// szClassNo keep whatever the caller passed in.
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.add(ulNumber);
					// Receive slot of length 28 for the class number.
					trans.add(new StringHolder(28));
					trans.receiveAll();
					List paramList = trans.getParamList();
					// Index 2 is the StringHolder(28) added third after sendAll, so the receive
					// adds must keep their order for this cast. The text is appended, so anything
					// already in szClassNo stays in front.
					szClassNo.append(((StringHolder)paramList.get(2)).getValue());
				}
			}
		} catch (Exception e) {
			// Exceptions, including a NullPointerException from a null argument, go to
			// handleException and are not rethrown here.
			handleException(e);
		} finally {
			// Runs on every path, including when isValidTransport rejects the transport.
			releaseTransport();
		}
	}
	/**
	 * 시험 채번
	 */
	public void OnGetExamNumber(HS_ID hsDeptID, HS_ID hsApprID, short uwExamType, short uwExamSubType, ReturnCode returnCode, IntHolder ulNumber)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3360);
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(new ShortHolder(uwExamType));
				trans.add(new ShortHolder(uwExamSubType));
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.add(ulNumber);
					trans.receiveAll();
				}
				 
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}

	/**
	 * 연계-문서정보 수정
	 */
	public void OnModifyFlow(HS_ID hsApprID, int ulCount)
	{
		HNetTransport trans = null;
	
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3391);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				// No reply is read for 3391 in either connection mode, so the call returns once
				// the request is sent.
				trans.sendAll(true);
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 간단결재요구
	 */
	public void OnActionApproval(short uwAction, HS_ID hsUserID, HNetMarshalArrayList ArrayMsgID, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3363);
				trans.add(new ShortHolder(uwAction));
				trans.add(hsUserID);
				trans.add(ArrayMsgID);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 간단결재요구+접수/반려 설정
	 */
	public void OnActionApprovalComment(short uwAction, HS_ID hsUserID, StringBuffer szDeleteComment, HNetMarshalArrayList ArrayMsgID, ReturnCode returnCode)
	{
		HNetTransport trans = null;
	
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3366);
				trans.add(new ShortHolder(uwAction));
				trans.add(hsUserID);
				// A null szDeleteComment throws on toString() inside the try, so nothing is sent.
				// The comment goes out in a field of length 500.
				trans.add(new StringHolder(szDeleteComment.toString(), 500));
				trans.add(ArrayMsgID);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}

		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 위임/전결-업무이동
	 */
	public void OnMoveDutyDoc(HS_ID hsUserID, HS_ID hsDelegatedID, StringBuffer szDelegatedName, HNetMarshalArrayList ArrayApprID, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3367);
				trans.add(hsUserID);
				trans.add(hsDelegatedID);
				// The delegate name goes out in a field of length 32.
				trans.add(new StringHolder(szDelegatedName.toString(), 32));
				trans.add(ArrayApprID);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}

	}
	
	/**
	 * 연계 릴레이 노티정보
	 */
	public void OnNotifyRelay(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsUserID, int type, StringBuffer text, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(4824);
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.add(new IntHolder(type));
				// This text field has length 512, unlike the 500 used for comments elsewhere in
				// this class.
				trans.add(new StringHolder(text.toString(), 512));
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * GW문서 결재 File정보 처리
	 */
	public void OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, short uwMsgCount, ObjectHolder inOhFileIDs, ObjectHolder outOhFile)
	{
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(3317);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				// uwMsgCount is a short, so counts above 32767 cannot be passed.
				trans.add(new ShortHolder(uwMsgCount));
				trans.add(inOhFileIDs);
				// No reply is read for 3317 in either connection mode.
				trans.sendAll(true);
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 결재문서-Ready함 문서전송
	 */
	public void OnSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HNetMarshalArrayList aRecipientList, ReturnCode returnCode)
	{
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(4849);
				trans.add(hsUserID);
				trans.add(hsReadyDeptID);
				trans.add(new ShortHolder(uwSendType));
				trans.add(new StringHolder(szBroadComment.toString(), 500));
				trans.add(hsSendID);
				trans.add(aRecipientList);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 결재문서-Ready함 문서전송(결재ID/건수 지정)
	 */
	public void OnSendReadyDocEx(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HS_ID hsApprID, int ulCount, ReturnCode returnCode)
	{
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(4850);
				trans.add(hsUserID);
				trans.add(hsReadyDeptID);
				trans.add(new ShortHolder(uwSendType));
				trans.add(new StringHolder(szBroadComment.toString(), 500));
				trans.add(hsSendID);
				trans.add(hsApprID);
				// This variant sends one hsApprID with a 32-bit count in place of the recipient
				// list used by 4849.
				trans.add(new IntHolder(ulCount));
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 결재문서-Ready함 문서 담당자지정
	 */
	public void OnAssignReadyDoc(HS_ID hsAssignedUserID, HS_ID hsAssignerID, HS_ID hsReadyDeptID, StringBuffer szAssignComment, HNetMarshalArrayList ahsSendIDList, ReturnCode returnCode)
	{
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(4860);
				trans.add(hsAssignedUserID);
				trans.add(hsAssignerID);
				trans.add(hsReadyDeptID);
				trans.add(new StringHolder(szAssignComment.toString(), 500));
				trans.add(ahsSendIDList);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
		
	}
	
	/**
	 * 결재문서-Ready함 문서전송(타시스템)
	 */
	public void OnOtherServerSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HNetMarshalArrayList aRecipientList, ReturnCode returnCode)
	{
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				// Same argument layout as OnSendReadyDoc; only the command ID differs.
				trans.setCommandId(4838);
				trans.add(hsUserID);
				trans.add(hsReadyDeptID);
				trans.add(new ShortHolder(uwSendType));
				trans.add(new StringHolder(szBroadComment.toString(), 500));
				trans.add(hsSendID);
				trans.add(aRecipientList);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}

	}

}
