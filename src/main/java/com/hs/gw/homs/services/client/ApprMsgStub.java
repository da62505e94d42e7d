package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Client stub for approval-message commands. Each call builds a transport, writes parameters in
 * the exact order the server reads them for that command ID, and releases the transport in
 * finally, including on the early 3000 return.
 */
public class ApprMsgStub extends StubBase {

	Logger logger = Logger.getLogger(ApprMsgStub.class);

	public int OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID,
							 short uwApplicationType, java.util.List apprIDList, StringBuffer dir) {
		ReturnCode rc = new ReturnCode();
		try {
			HNetTransport trans = createTransport();
			// The count travels as a 16-bit short, so the list should hold at most 32767 IDs. The
			// same count drives both the send loop and the receive loop.
			short uwMsgCount = (short)apprIDList.size();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3315);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				trans.add(new ShortHolder(uwMsgCount));
				for(int i = 0; i < uwMsgCount; i++) {
					trans.add((HS_ID)apprIDList.get(i));
				}
				trans.sendAll(true);
				InputStream	ins	= trans.getInputStream();
				// The return code is read first. File bodies follow on the same stream only when
				// it is 0.
				rc.unmarshal(ins);
				if(0 == rc.getValue()){
					HNetFile file = new HNetFile();
					file.setInputStream(ins);
					// One file arrives per requested ID, in request order, so the receive loop
					// walks the list in the same order as the send loop.
					for(int i = 0; i < uwMsgCount; i++) {
						String path = dir.append(((HS_ID)apprIDList.get(i)).toString()).toString();
						file.setFileStore(new HNetFileStoreToFile(new File(path)));
						file.receive();
					}
				}
			} else {
				// 3000 is returned when the transport is not valid. When an exception is handled
				// instead, the method returns whatever value rc holds at that point.
				return 3000;
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
		return rc.getValue();
	}

	public int OnGetSancFileExApplID(HS_ID hsUserID, HS_ID hsDeptID,
										short uwApplicationType, int nApplID, java.util.List apprIDList, StringBuffer dir) {
		ReturnCode rc = new ReturnCode();
		try {
			HNetTransport trans = createTransport();
			short uwMsgCount = (short)apprIDList.size();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3318);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				// Unlike 3315, command 3318 puts the int nApplID between the application type and
				// the count.
				trans.add(new IntHolder(nApplID));
				trans.add(new ShortHolder(uwMsgCount));
				for(int i = 0; i < uwMsgCount; i++) {
					trans.add((HS_ID)apprIDList.get(i));
				}
				trans.sendAll(true);
				InputStream	ins	= trans.getInputStream();
				rc.unmarshal(ins);
				if(0 == rc.getValue()){
					HNetFile file = new HNetFile();
					file.setInputStream(ins);
					for(int i = 0; i < uwMsgCount; i++) {
						String path = dir.append(((HS_ID)apprIDList.get(i)).toString()).toString();
						file.setFileStore(new HNetFileStoreToFile(new File(path)));
						file.receive();
					}
				}
			} else {
				return 3000;
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
		return rc.getValue();
	}

	public int OnGetSancFileEx(HS_ID hsUserID, HS_ID hsDeptID,
								short uwApplicationType, HS_ID hsApprID, StringBuffer dir) {
		ReturnCode rc = new ReturnCode();
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				// This is the same command as OnGetSancFile with a fixed count of 1 and a single
				// ID.
				trans.setCommandId(3315);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				trans.add(new ShortHolder((short)1));
				trans.add(hsApprID);
				trans.sendAll(true);
				InputStream	ins	= trans.getInputStream();
				rc.unmarshal(ins);
				
				if (logger.isDebugEnabled())
					logger.debug("rc: " + rc.getValue());
				
				if (0 == rc.getValue()){
					HNetFile file = new HNetFile();
					file.setInputStream(ins);
					File dirFile = new File(dir.toString());
					// mkdir creates only the last path level, so the parent of dir must already
					// exist.
					if (!dirFile.exists() || !dirFile.isDirectory()){
						dirFile.mkdir();
					}
					File document = new File(dirFile, "document");
					// After the call, dir holds the path of the received file, so the caller can
					// read it back.
					dir.append("document");
					file.setFileStore(new HNetFileStoreToFile(document));
					file.receive();
				}
			} else {
				return 3000;
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
		return rc.getValue();
	}

	public void OnDraftMsg(HS_ID hsApprID, int ulCount) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3316);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				// No reply is read. Success is not reported to the caller.
				trans.sendAll(true);
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	public void OnRegisterTransferDocument(HS_ID hsApprID, int ulCount) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3316);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				trans.sendAll(true);
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
	public void OnProcessMsg(HS_ID hsApprID, int ulCount) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3326);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				trans.sendAll(true);
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	public void OnAutoProcessMsg(
			HS_ID hsApprID,
			HS_ID hsSignerID,
			ReturnCode rc) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(3323);
				trans.add(hsApprID);
				trans.add(hsSignerID);
				trans.sendAll(true);
				// Holders added after sendAll describe the reply. receiveAll fills them in the
				// order they were added.
				trans.add(rc);
				trans.receiveAll();
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

	public void OnGetSancMsgID(HS_ID hsUserID, ReturnCode rc, HS_ID hsApprID){
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3324);
				trans.add(hsUserID);
				trans.sendAll(true);
				trans.add(rc);
				trans.add(hsApprID);
				trans.receiveAll();
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	public void OnGetOtherServerSancMsgID(HS_ID hsUserID, ReturnCode rc, HS_ID hsMsgID){
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3325);
				trans.add(hsUserID);
				trans.sendAll(true);
				
				// The reply is read only over TCP. Otherwise rc and hsMsgID keep the values the
				// caller passed in.
				if (getConnectionSource().isViaTcp()){
					trans.add(rc);
					trans.add(hsMsgID);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
	public void OnGetAuditReceiptApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode rc, HS_ID hsApprID){
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3327);
				trans.add(hsOrgApprID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()){
					trans.add(rc);
					trans.add(hsApprID);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	public void OnGetDeliberationApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode rc, HS_ID hsApprID){
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3402);
				trans.add(hsOrgApprID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()){
					trans.add(rc);
					trans.add(hsApprID);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
	public void OnGetDocNumber(short uwNumType,
			short uwMsgType, HS_ID hsDeptID,
			HS_ID hsApprID, HS_ID hsFldrID, ReturnCode rc, IntHolder nDocNumber, StringBuffer szClassNo)
	{
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3358);
				trans.add(new ShortHolder(uwNumType));
				trans.add(new ShortHolder(uwMsgType));
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(hsFldrID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()){
					trans.add(rc);
					trans.add(nDocNumber);
					// The third reply value goes into a fresh holder that the caller cannot see.
					// Its text is copied from parameter index 2 and appended to szClassNo.
					trans.add(new StringHolder(28));
					trans.receiveAll();
					List list = trans.getParamList();
					szClassNo.append(((StringHolder)list.get(2)).getValue());
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
}
