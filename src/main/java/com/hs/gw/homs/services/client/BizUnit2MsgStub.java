/*
 * Client-side stubs for remote business-unit operations: each method opens a transport from
 * StubBase, checks it against ServerConstants.VALID_SERVER_MARKS, tags it with its own command id
 * from 7181 to 7191, adds its input arguments in a fixed order and sends them. When the connection
 * source reports TCP, the caller's ReturnCode and any output holders are then added to the same
 * transport and filled by receiveAll and getParamList. Every method catches any Exception and
 * passes it to handleException, and calls releaseTransport in finally.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.BizUnit2MsgIF;

/**
 * Declares no fields; each method creates its transport as a local variable and releases it before
 * returning, so no state is carried from one call to the next inside this class.
 */
public class BizUnit2MsgStub extends StubBase implements BizUnit2MsgIF {
	
	/**
	 * 대리점업무 조회
	 * @param sbBizUnitCode	 	업무단위부서코드(Def.BIZ_UNIT_CODE_...)
	 * @param hsProcDeptID		업무처리부서명
	 * @param bizunitInfo2		대리점업무항목
	 */
	public void getBizUnitInfo2(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID,
	        ReturnCode returnCode, BizUnitInfo2 bizunitInfo2)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			// If the transport fails the server-mark check, the method returns with returnCode and
			// bizunitInfo2 untouched; the finally block still runs releaseTransport on this early
			// return.
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			// The command id selects the remote operation, and each method in this class uses a
			// different one, so a copied method needs its id changed.
			transport.setCommandId(7181);
			// A null sbBizUnitCode throws NullPointerException here, which the catch below hands
			// to handleException before anything is sent.
			transport.add(new StringHolder(sbBizUnitCode.toString(), 9));
			transport.add(hsProcDeptID);
			// All inputs must be added before sendAll; output holders are added only after it, on
			// the same transport.
			transport.sendAll(true);
			
			// Replies are read only over TCP; on any other connection source the output arguments
			// keep whatever values the caller passed in.
			if (getConnectionSource().isViaTcp()) {
				// Output holders are added after the send and before receiveAll, with ReturnCode
				// first in every method of this class that reads a reply.
				transport.add(returnCode);
				transport.add(bizunitInfo2);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			// Failures anywhere from createTransport to getParamList end up here, and the method
			// declares no checked exception of its own.
			handleException(e);

		} finally {
			releaseTransport();
		}
	}

	/**
	 * 대리점업무 항목관리
	 * @param bizunitMngInfo	대리점업무항목관리
	 * @param bizunitInfo2		대리점업무항목
	 */
	public void manageBizUnitInfo2(BizUnitMngInfo bizunitMngInfo, BizUnitInfo2 bizunitInfo2,
				String szBindNm, String szUserID, String szUserName, ReturnCode returnCode)
	{
		HNetTransport transport;
	
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7182);
			transport.add(bizunitMngInfo);
			transport.add(bizunitInfo2);
			// These three strings are wrapped without the second StringHolder argument that the
			// lookup and load calls pass.
			transport.add(new StringHolder(szBindNm));
			transport.add(new StringHolder(szUserID));
			transport.add(new StringHolder(szUserName));
			transport.sendAll(true);
		
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}

		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 임시 업무단위기기구성 관리
	 * @param bizunitMngInfo	기기구성항목관리
	 * @param objBizUnitInfo2	기기구성항목
	 */
	public void mngTmpBizUnit(BizUnitMngInfo bizunitMngInfo, ObjectHolder objBizUnitInfo2,
			ReturnCode returnCode)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7183);
			transport.add(bizunitMngInfo);
			// objBizUnitInfo2 is sent as input only; it is not added again for the reply, so only
			// returnCode comes back.
			transport.add(objBizUnitInfo2);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}	
	
	/**
	 * 대리점업무 파일목록 조회
	 * @param hsProcDeptID		업무처리부서명
	 * @param objFileNameList	조회결과파일명리스트
	 */
	public void getFileListToLoad(HS_ID hsProcDeptID,
			ReturnCode returnCode, ObjectHolder objFileNameList)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7184);
			transport.add(hsProcDeptID);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				// objFileNameList is only added after sendAll, so it is purely an output and the
				// caller's contents are not sent.
				transport.add(objFileNameList);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);

		} finally {
			releaseTransport();
		}
	}	

	/**
	 * 대리점업무 로드요청
	 * @param hsProcDeptID		업무처리부서명
	 * @param sbFilename		파일명
	 */
	public void loadBizUnit(HS_ID hsProcDeptID, StringBuffer sbFilename,
			ReturnCode returnCode)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7185);
			transport.add(hsProcDeptID);
			// The file name is wrapped with 50 as the second StringHolder argument, as in
			// loadBizUnitToMultiSvr and broadcastToapplyBizUnitList.
			transport.add(new StringHolder(sbFilename.toString(), 50));
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 대리점업무 개정 요청
	 */
	public void requestRevisionOfBizUnit(ObjectHolder objBizUnitApp, ReturnCode returnCode,
			ObjectHolder objFilePath)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7186);
			transport.add(objBizUnitApp);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				// objFilePath is added only after sendAll, so it serves as an output and the
				// caller's value is not sent.
				transport.add(objFilePath);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 단말기구성표 생성대상 대리점업무목록 조회
	 * @param hsDeptID			부서 ID
	 * @param objBizUnitList	업무목록
	 */
	public void filterBizUnitListOfToBeBUCabinet(HS_ID hsDeptID, ReturnCode returnCode,
			ObjectHolder objBizUnitList)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7187);
			transport.add(hsDeptID);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.add(objBizUnitList);				
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 대리점업무 로드요청(다중장비)
	 * @param hsProcDeptID		업무처리부서명
	 * @param sbFilename		로드할 파일명
	 * @param aBizUnitFiles		로드할 파일객체
	 */	
	public void loadBizUnitToMultiSvr(HS_ID hsProcDeptID, StringBuffer sbFilename,
			HNetFileArrayList aBizUnitFiles, ReturnCode returnCode)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7188);
			transport.add(hsProcDeptID);
			transport.add(new StringHolder(sbFilename.toString(), 50));
			// The request carries department, then file name, then the file list, in this order.
			transport.add(aBizUnitFiles);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
	
	/**
	 * 대리점업무 로드요청(배치)
	 * @param ohLoadMetaInfo
	 */	
	public void loadBizUnitBatch(ObjectHolder ohLoadMetaInfo, ReturnCode returnCode)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7189);
			// loadBizUnitBatch and applyBizUnitList send the same argument shape and differ only
			// in command id, 7189 versus 7190.
			transport.add(ohLoadMetaInfo);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}	
	
	/**
	 * 대리점업무 적용(배치)
	 * @param ohLoadMetaInfo
	 */	
	public void applyBizUnitList(ObjectHolder ohLoadMetaInfo, ReturnCode returnCode)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7190);
			transport.add(ohLoadMetaInfo);
			transport.sendAll(true);
			
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}	
	
	/**
	 * 대리점업무적용을 위한 전이중화 서버 Broadcast
	 */	
	public void broadcastToapplyBizUnitList(StringBuffer sbFilename, HNetFileArrayList aHNetBizUnitFile)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			// On an early return here nothing is broadcast and the caller gets no signal, since
			// this method has no ReturnCode parameter.
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(7191);
			transport.add(new StringHolder(sbFilename.toString(), 50));
			transport.add(aHNetBizUnitFile);
			// No isViaTcp branch follows, so nothing is read back even over TCP and the transport
			// is released right after the send.
			transport.sendAll(true);
			
			// Broadcasting 기능으로 Listener 쪽에서 별도의 return 은 없다.
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}	
}
