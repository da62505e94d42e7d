/*
 * Client-side remote-call stub for approval-message operations. Each public method works the same
 * way. It opens a transport with createTransport, checks it with isValidTransport against
 * ServerConstants.VALID_SERVER_MARKS, sets a numeric command id, adds the request arguments in the
 * exact order the server reads them, and calls sendAll(true). Replies come back in one of two
 * ways: holders are added after the send and receiveAll fills them in the order added, or a
 * ReturnCode is unmarshalled straight from the transport's input stream and files are then
 * received from that same stream. Most methods read a reply only when
 * getConnectionSource().isViaTcp() is true and otherwise leave their out-parameters as passed.
 * Every method sends exceptions to handleException and calls releaseTransport in a finally block,
 * and results reach the caller through the holders, StringBuffers and HS_ID objects passed in, or
 * through an int or ReturnCode return value.
 */
package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import lombok.SneakyThrows;
import org.apache.log4j.Logger;

/**
 * Extends StubBase, which supplies createTransport, isValidTransport, getConnectionSource,
 * handleException and releaseTransport. releaseTransport is called without the transport, so
 * StubBase itself keeps track of which transport it releases between the two calls. The stub has
 * no per-call fields of its own, so each request's data lives in locals and caller-supplied
 * holders.
 */
@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public class ApprMsgStub extends StubBase {

	// Used only at debug level, so it writes nothing unless debug logging is enabled for this
	// class.
	Logger logger = Logger.getLogger(ApprMsgStub.class);

	// Sends command 3315 with the user, department, application type, a short count and each HS_ID
	// in apprIDList. It then reads a ReturnCode directly from the input stream, and on 0 receives
	// one file per ID, in list order, from that same stream. Returns the server's code, or 3000
	// when validation fails or when an exception strikes before a nonzero code has arrived.
	public int OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID,
							 short uwApplicationType, java.util.List apprIDList, StringBuffer dir) {
		ReturnCode rc = new ReturnCode();
		try {
			HNetTransport trans = createTransport();
			// The size is narrowed to short. Lists up to 32767 entries keep their size, but a list
			// of 40000 gives (short)40000 = -25536, so a negative count is sent and neither loop
			// below runs.
			short uwMsgCount = (short)apprIDList.size();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3315);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				trans.add(new ShortHolder(uwMsgCount));
				// IDs and files are paired by position, so the receive loop below must walk
				// apprIDList in this same order.
				for(int i = 0; i < uwMsgCount; i++) {
					trans.add((HS_ID)apprIDList.get(i));
				}
				trans.sendAll(true);
				// The code is read from the raw stream, not through receiveAll, because the file
				// contents follow it on the same stream and are consumed in sequence after it.
				InputStream	ins	= trans.getInputStream();
				rc.unmarshal(ins);
				if(0 == rc.getValue()){
					// One HNetFile is reused for every file and only its store changes per
					// iteration, so each receive reads the next file on the stream into a new
					// target.
					HNetFile file = new HNetFile();
					file.setInputStream(ins);
					for(int i = 0; i < uwMsgCount; i++) {
						// dir's text and the ID's string form are joined with no separator. With
						// dir "/tmp/sanc/" and an ID whose toString is "A1" the file goes to
						// "/tmp/sanc/A1", while dir "/tmp/sanc" would give "/tmp/sancA1".
						String path = dir.toString() + ((HS_ID)apprIDList.get(i)).toString();
						file.setFileStore(new HNetFileStoreToFile(new File(path)));
						file.receive();
					}
				}
			} else {
				// 3000 is returned when the transport is not valid. When an exception is handled
				// instead, a 0 in rc is replaced by 3000 so the call does not report success.
				return 3000;
			}
		} catch (Exception e){
			// A nonzero code already unmarshalled from the server is kept, so the caller sees the
			// server's failure code rather than 3000.
			if (0 == rc.getValue()) {
				rc.setValue(3000);
			}
			this.handleException(e);
		} finally {
			// Also runs on the early return of 3000 above, so the transport is released on that
			// path too.
			releaseTransport();
		}
		return rc.getValue();
	}

	// Same exchange as OnGetSancFile under command 3318, with an extra int nApplID. Files land at
	// the same dir-plus-ID paths, and the return-code rules are the same.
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
				// nApplID sits between uwApplicationType and the count because the request is read
				// by position; moving it would shift every later field.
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
					// The loop runs over the same list and count that were sent, so file i is
					// written under the name of the i-th ID.
					for(int i = 0; i < uwMsgCount; i++) {
						String path = dir.toString() + ((HS_ID)apprIDList.get(i)).toString();
						file.setFileStore(new HNetFileStoreToFile(new File(path)));
						file.receive();
					}
				}
			} else {
				// Returned without touching rc; the finally block still releases the transport.
				return 3000;
			}
		} catch (Exception e){
			if (0 == rc.getValue()) {
				rc.setValue(3000);
			}
			this.handleException(e);
		} finally {
			releaseTransport();
		}
		return rc.getValue();
	}

	// Single-document form of OnGetSancFile. It reuses command 3315 with a fixed count of 1 and
	// hsApprID, and stores the one received file as "document" inside dir, creating dir when it is
	// missing. On success the caller's dir StringBuffer is extended in place, so afterwards it
	// names the written file.
	public int OnGetSancFileEx(HS_ID hsUserID, HS_ID hsDeptID,
								short uwApplicationType, HS_ID hsApprID, StringBuffer dir) {
		ReturnCode rc = new ReturnCode();
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3315);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				// A literal count of 1 keeps the request layout identical to the list form, so the
				// same command serves both.
				trans.add(new ShortHolder((short)1));
				trans.add(hsApprID);
				trans.sendAll(true);
				InputStream	ins	= trans.getInputStream();
				rc.unmarshal(ins);
				
				// Logs the server code before the success check, so a failed fetch can be seen at
				// debug level.
				if (logger.isDebugEnabled())
					logger.debug("rc: " + rc.getValue());
				
				if (0 == rc.getValue()){
					HNetFile file = new HNetFile();
					file.setInputStream(ins);
					// dir is used as a parent File here, so unlike the list form File supplies the
					// separator before "document".
					File dirFile = new File(dir.toString());
					if (!dirFile.exists() || !dirFile.isDirectory()){
						// File.mkdir creates only the last path element, not missing parent
						// directories.
						dirFile.mkdir();
					}
					File document = new File(dirFile, "document");
					// "/tmp/sanc/" becomes "/tmp/sanc/document". The append happens before
					// receive, so the buffer is extended even if the transfer then throws.
					dir.append("document");
					file.setFileStore(new HNetFileStoreToFile(document));
					file.receive();
				}
			} else {
				return 3000;
			}
		} catch (Exception e){
			if (0 == rc.getValue()) {
				rc.setValue(3000);
			}
			this.handleException(e);
		} finally {
			releaseTransport();
		}
		return rc.getValue();
	}

	// Sends command 3316 with hsApprID, an int count, then ulCount HS_IDs followed by ulCount
	// HNetFiles, so the first ID pairs with the first file. Over TCP the reply fills returnCode;
	// otherwise returnCode is left as passed. If either list holds fewer than ulCount entries, get
	// throws before anything is sent and the exception goes to handleException.
	public void OnDraftMsg(HS_ID hsApprID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3316);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				for (int i = 0; i < ulCount; i++)
					trans.add((HS_ID)apprIDList.get(i));
				for (int i = 0; i < ulCount; i++)
					trans.add((HNetFile)fileList.get(i));
				trans.sendAll(true);
				// Adding returnCode after sendAll registers it as a reply slot that receiveAll
				// fills, rather than as a request field.
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	// Same layout as OnDraftMsg under command 3317: approval ID, count, ulCount IDs, then ulCount
	// files, with the return code read back only over TCP.
	public void OnRegisterTransferDocument(HS_ID hsApprID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3317);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				for (int i = 0; i < ulCount; i++)
					trans.add((HS_ID)apprIDList.get(i));
				for (int i = 0; i < ulCount; i++)
					trans.add((HNetFile)fileList.get(i));
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	
	// Same layout again under command 3326. ulCount must not exceed either list's size, and
	// entries past ulCount are not sent.
	public void OnProcessMsg(HS_ID hsApprID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3326);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				for (int i = 0; i < ulCount; i++)
					trans.add((HS_ID)apprIDList.get(i));
				for (int i = 0; i < ulCount; i++)
					trans.add((HNetFile)fileList.get(i));
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}

	// Sends command 3323 with the approval and signer IDs. Once sent, it calls receiveAll without
	// the TCP check most other methods make.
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
				// rc is added only after sendAll, so it is a reply slot, not part of the request.
				trans.add(rc);
				trans.receiveAll();
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

	// Command 3324 sends only the user ID. receiveAll then fills rc and the caller's hsApprID
	// object, with no connection-type check, so hsApprID is an output here, not an input.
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

	// Like OnGetSancMsgID but under command 3325, and the reply is read only over TCP; without
	// TCP, rc and hsMsgID keep their incoming values.
	public void OnGetOtherServerSancMsgID(HS_ID hsUserID, ReturnCode rc, HS_ID hsMsgID){
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)){
				trans.setCommandId(3325);
				trans.add(hsUserID);
				trans.sendAll(true);
				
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
	
	// Command 3327 sends hsOrgApprID. Over TCP the server's code goes into rc and the looked-up ID
	// is written into the caller's hsApprID object.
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

	// Same request and reply shape as OnGetAuditReceiptApprIDByOrgApprID, under command 3402.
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
	
	// Command 3358 sends two short type codes followed by the department, approval and folder IDs.
	// Over TCP the reply fills rc and nDocNumber in place and a 28-length StringHolder whose text
	// is then appended to szClassNo.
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
					// This holder is created here rather than passed in, so its value has to be
					// fetched back from the transport's parameter list after receiveAll.
					trans.add(new StringHolder(28));
					trans.receiveAll();
					// The parameter list holds the reply slots in add order: rc at 0, nDocNumber
					// at 1 and this StringHolder at 2, which is why index 2 is read. Adding
					// another reply slot before it would shift that index.
					List list = trans.getParamList();
					// The text is appended, so anything already in szClassNo stays in front of it.
					szClassNo.append(((StringHolder)list.get(2)).getValue());
				}
			}
		} catch (Exception e){
			this.handleException(e);
		} finally {
			releaseTransport();
		}
	}
	


	/**
	 * 문서번호채번
	 */
	public void OnGetOtherServerDocNumber(short uwNumType, short uwMsgType, HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsFldrID, ReturnCode returnCode, IntHolder ulNumber, StringBuffer szClassNo)
	{
		// Same request and reply layout as OnGetDocNumber under command 3377; the class number
		// again comes from parameter-list index 2.
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3377);
				trans.add(new ShortHolder(uwNumType));
				trans.add(new ShortHolder(uwMsgType));
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(hsFldrID);
				trans.sendAll(true);
				if( getConnectionSource().isViaTcp() )
				{
					trans.add(returnCode);
					trans.add(ulNumber);
					trans.add(new StringHolder(28));
					trans.receiveAll();
					List paramList = trans.getParamList();
					szClassNo.append(((StringHolder)paramList.get(2)).getValue());
				}
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
	}
	/**
	 * 시험 채번
	 */
	public void OnGetExamNumber(HS_ID hsDeptID, HS_ID hsApprID, short uwExamType, short uwExamSubType, ReturnCode returnCode, IntHolder ulNumber)
	{
		// Command 3360 sends department and approval IDs and two short type codes. Over TCP only,
		// returnCode and ulNumber are filled in place.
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
	public void OnModifyFlow(HS_ID hsApprID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode)
	{
		// Command 3391 uses the approval-ID, count, IDs-then-files layout of OnDraftMsg, with the
		// same rule that both lists need at least ulCount entries.
		HNetTransport trans = null;
	
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3391);
				trans.add(hsApprID);
				trans.add(new IntHolder(ulCount));
				for (int i = 0; i < ulCount; i++)
					trans.add((HS_ID)apprIDList.get(i));
				for (int i = 0; i < ulCount; i++)
					trans.add((HNetFile)fileList.get(i));
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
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
	 * 간단결재요구
	 */
	public void OnActionApproval(short uwAction, HS_ID hsUserID, HNetMarshalArrayList ArrayMsgID, ReturnCode returnCode)
	{
		// Command 3363 sends the short action code, the user and the message ID list; over TCP
		// only returnCode comes back.
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3363);
				trans.add(new ShortHolder(uwAction));
				trans.add(hsUserID);
				// This sets a flag on the caller's list object itself, so the list's item count is
				// marshalled as a short here and the flag stays set after the call returns.
				ArrayMsgID.setItemCountMarshalAsShort(true);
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
		// Command 3366 is OnActionApproval with szDeleteComment inserted between the user and the
		// list.
		HNetTransport trans = null;
	
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3366);
				trans.add(new ShortHolder(uwAction));
				trans.add(hsUserID);
				// The 500 passed with the text is the holder's declared length; the other string
				// fields in this class likewise carry their own length beside the value.
				trans.add(new StringHolder(szDeleteComment.toString(), 500));
				ArrayMsgID.setItemCountMarshalAsShort(true);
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
		// Command 3367 sends the user and delegate IDs, the delegate name with length 32, then the
		// approval ID list with its count marshalled as a short.
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(3367);
				trans.add(hsUserID);
				trans.add(hsDelegatedID);
				trans.add(new StringHolder(szDelegatedName.toString(), 32));
				ArrayApprID.setItemCountMarshalAsShort(true);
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
		// Command 4824 sends the department, approval and user IDs, the int type and text with
		// length 512; over TCP only returnCode is filled.
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				
				trans.setCommandId(4824);
				trans.add(hsDeptID);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.add(new IntHolder(type));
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
		// This overload of OnGetSancFile sends command 3317 with user, department, application
		// type, the caller's short count and the inOhFileIDs holder. It reads no reply on any
		// connection type, so outOhFile is left as passed. The count is taken as given and is not
		// derived from the holder.
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(3317);
				trans.add(hsUserID);
				trans.add(hsDeptID);
				trans.add(new ShortHolder(uwApplicationType));
				trans.add(new ShortHolder(uwMsgCount));
				trans.add(inOhFileIDs);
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
		// Command 4849 sends the user, ready-box department, send type, a 500-length comment, the
		// send ID, then the recipient list with a short item count.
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
				aRecipientList.setItemCountMarshalAsShort(true);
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
	public void OnSendReadyDocEx(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID, HS_ID hsApprID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode)
	{
		// Command 4850 follows the OnSendReadyDoc fields with hsApprID and the count, IDs and
		// files. As in OnDraftMsg, both lists need at least ulCount entries.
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
				// This variant sends one hsApprID with a 32-bit count, the file ids and the files in
				// place of the recipient list used by 4849.
				trans.add(new IntHolder(ulCount));
				for (int i = 0; i < ulCount; i++)
					trans.add((HS_ID)apprIDList.get(i));
				for (int i = 0; i < ulCount; i++)
					trans.add((HNetFile)fileList.get(i));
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
		// Command 4860. Unlike the send methods, the ID list here is added without
		// setItemCountMarshalAsShort, so its count is marshalled with whatever setting the list
		// already carries.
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
		// Same fields in the same order as OnSendReadyDoc, sent as command 4838.
		HNetTransport trans = null;

		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS ) == true) {
				trans.setCommandId(4838);
				trans.add(hsUserID);
				trans.add(hsReadyDeptID);
				trans.add(new ShortHolder(uwSendType));
				trans.add(new StringHolder(szBroadComment.toString(), 500));
				trans.add(hsSendID);
				aRecipientList.setItemCountMarshalAsShort(true);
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


    /*
     * Remote call methods that build a transport, send arguments to the server, read results back when
     * the connection is over TCP, and release the transport.
     */

    @SneakyThrows
    public void OnRunScript(StringBuffer sbScript, short uwDocType, HS_ID hsUserID, HS_ID hsDeptID, StringBuffer sbParam, HNetMarshalArrayList ahsApprIDList, ReturnCode returnCode)
    {
        // Command 6319 sends sbScript and sbParam as 128-length strings around the doc type, user
        // and department, then the approval ID list as the caller configured it. @SneakyThrows
        // lets checked exceptions leave without a throws clause; here the catch already passes any
        // Exception to handleException.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6319 );
                trans.add( new StringHolder(sbScript.toString(), 128) );
                trans.add( new ShortHolder(uwDocType) );
                trans.add(hsUserID);
                trans.add(hsDeptID);
                trans.add( new StringHolder(sbParam.toString(), 128) );
                trans.add(ahsApprIDList);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnGetBroadInfoList(HS_ID hsDeptID, short uwFldrType, HS_ID hsID, int nIDKind, ReturnCode returnCode, ObjectHolder broadInfoListHolder)
    {
        // Command 6326 sends the department, a short folder type, hsID and an int ID kind. Over
        // TCP, returnCode and broadInfoListHolder are filled in that order.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6326 );
                trans.add(hsDeptID);
                trans.add( new ShortHolder(uwFldrType) );
                trans.add(hsID);
                trans.add( new IntHolder(nIDKind) );

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(broadInfoListHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnGetReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode returnCode, HS_ID hsApprID, IntHolder nReceiptNumber)
    {
        // Command 6115 sends the send and save-department IDs. Over TCP the reply fills
        // returnCode, then the caller's hsApprID object, then nReceiptNumber, in the order they
        // are added.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6115 );
                trans.add(hsSendID);
                trans.add(hsSaveDeptID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(hsApprID);
                    trans.add(nReceiptNumber);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnGetOtherServerReceiptNumber(HS_ID hsSendID, HS_ID hsSaveDeptID, ReturnCode returnCode, ObjectHolder returnValue, IntHolder nReceiptNumber)
    {
        // Same request as OnGetReceiptNumber under command 6116, but the second reply slot is the
        // ObjectHolder returnValue instead of an HS_ID.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6116 );
                trans.add(hsSendID);
                trans.add(hsSaveDeptID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(returnValue);
                    trans.add(nReceiptNumber);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Command 6328 sends the department, approval and send IDs; over TCP the reply goes into
        // returnCode and then objHolder.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6328 );
                trans.add(hsDeptID);
                trans.add(hsApprID);
                trans.add(hsSendID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(objHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnOtherServerViewDocInfo(HS_ID hsDeptID, HS_ID hsApprID, HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Same exchange as OnViewDocInfo, under command 6329.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6329 );
                trans.add(hsDeptID);
                trans.add(hsApprID);
                trans.add(hsSendID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(objHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnCheckDocViewPermisson( HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList aIDList,  ReturnCode returnCode, ObjectHolder noteInfoMListHolder )
    {
        // Command 6147 sends the user, department, int nApplID, sbCheckLineType as a 15-length
        // string and the ID list. Over TCP, noteInfoMListHolder receives the result after
        // returnCode.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6147 );
                trans.add(hsUserID);
                trans.add(hsDeptID);
                trans.add( new IntHolder(nApplID) );
                trans.add( new StringHolder(sbCheckLineType.toString(), 15) );
                trans.add(aIDList);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(noteInfoMListHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnCheckDocViewPermissonForBoxAttach( HS_ID hsUserID, HS_ID hsDeptID, int nApplID, StringBuffer sbCheckLineType, HNetMarshalArrayList aIDList,  ReturnCode returnCode, ObjectHolder noteInfoMListHolder )
    {
        // Same request and reply layout as OnCheckDocViewPermisson, sent as command 6148.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 6148 );
                trans.add(hsUserID);
                trans.add(hsDeptID);
                trans.add( new IntHolder(nApplID) );
                trans.add( new StringHolder(sbCheckLineType.toString(), 15) );
                trans.add(aIDList);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(noteInfoMListHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnRegisterDocManager( int nApplID, short uwOPType, ObjectHolder approvalHolder, HS_ID hsUserID, StringBuffer szUserName, StringBuffer szCause, int tCurTime, int nFileCnt, ArrayList apprIDList, ArrayList fileList, ReturnCode returnCode)
    {
        // Command 4836 sends eight fixed fields, then every entry of apprIDList followed by every
        // entry of fileList; a null list contributes nothing.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 4836 );
                trans.add( new IntHolder(nApplID) );
                trans.add( new ShortHolder(uwOPType) );
                trans.add( approvalHolder );
                trans.add(hsUserID);
                trans.add( new StringHolder(szUserName.toString(), 32) );
                trans.add( new StringHolder(szCause.toString(), 100) );
                trans.add( new IntHolder(tCurTime) );
                trans.add( new IntHolder(nFileCnt) );

                // The loops use each list's own size, not nFileCnt, so the count sent above
                // matches the entries sent only when the caller keeps them equal. For example,
                // nFileCnt 2 with three IDs still sends all three.
                if ( apprIDList != null )
                    for (int i = 0; i < apprIDList.size(); i++)
                        trans.add( (HS_ID)apprIDList.get(i) );

                if ( fileList != null )
                    for (int i = 0; i < fileList.size(); i++)
                        trans.add( (HNetFile)fileList.get(i) );

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnViewApprHistoryInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Command 3346 sends the department and approval IDs; over TCP, returnCode then objHolder
        // are filled.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 3346 );
                trans.add(hsDeptID);
                trans.add(hsApprID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(objHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Same department/approval request and code-plus-object reply as OnViewApprHistoryInfo,
        // under command 3148.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 3148 );
                trans.add(hsDeptID);
                trans.add(hsApprID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(objHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }

    @SneakyThrows
    public void OnOtherServerViewDocumentInfo(HS_ID hsDeptID, HS_ID hsApprID, ReturnCode returnCode, ObjectHolder objHolder)
    {
        // Same exchange as OnViewDocumentInfo, under command 3149.
        try
        {
            HNetTransport trans = createTransport();
            if ( isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) )
            {
                trans.setCommandId( 3149 );
                trans.add(hsDeptID);
                trans.add(hsApprID);

                trans.sendAll(true);
                if ( getConnectionSource().isViaTcp() )
                {
                    trans.add(returnCode);
                    trans.add(objHolder);

                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex)
        {
            handleException(ex);
        }
        finally
        {
            releaseTransport();
        }
    }


	// Command 3332 sends objHolder, fielInfoHolder and the files as one HNetFileArrayList. An
	// invalid transport makes the method return at once, and the finally block still releases it.
	public void OnReceiveSendDoc(ObjectHolder objHolder, 
									 ObjectHolder fielInfoHolder,
									 HNetFileArrayList aHNetFiles,
									 ReturnCode returnCode){
	   	try
	    {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
		    trans.setCommandId (3332); 
		    trans.add(objHolder); 
		    trans.add(fielInfoHolder); 
		    trans.add(aHNetFiles); 
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.receiveAll(); 
		    } 
	    }
		catch(Exception e){					
			handleException(e); 	
	   	}finally
		{
			releaseTransport();
		}
	}

	// First loads the files named by fileIds into aHNetFiles through a TManagerIF in one session,
	// then sends the same command 3332 request as the other overload. The transaction is ended and
	// the connection closed in the finally block, which runs on success, on an exception and on
	// the early return alike.
	public void OnReceiveSendDoc(ObjectHolder objHolder, 
			 ObjectHolder fielInfoHolder,
			 HNetFileArrayList aHNetFiles,
			 ArrayList fileIds,
			 ReturnCode returnCode)
{
		TManagerIF tm = null;
		ArrayList resultSets = null;
		
		try
		{
			tm = TManagerFactory.getInstance();
			resultSets = new ArrayList();
			
			// load the referenced files into aHNetFiles before sending
			if(fileIds.size() > 0)			
			{
				// With an empty fileIds nothing is opened, and aHNetFiles is sent with whatever it
				// already holds.
				tm.openFilesOneSession(fileIds,  aHNetFiles, resultSets);				
			}
			else
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] fileIds size is 0 ");					
			}

			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
		    trans.setCommandId (3332); 
		    trans.add(objHolder); 
		    trans.add(fielInfoHolder); 
		    trans.add(aHNetFiles);
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.receiveAll(); 
		    } 
		}
		catch(Exception e){					
			handleException(e); 	
		}finally
		{
			// The transaction is ended before the connection is closed, and both happen before
			// releaseTransport.
			tm.endTransaction();
			tm.closeConnection();
			releaseTransport();
		}
	}
		 
	
	// Command 6150 sends objHolder alone; over TCP only returnCode is filled.
	public void OnReceiveBroadInfo(ObjectHolder objHolder,
								  ReturnCode returnCode){
		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId (6150); 
		    trans.add(objHolder); 		    
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 		    	
		    	trans.add(returnCode); 
		    	trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
		}finally
		{			
			releaseTransport();
		}
	}

	// Command 6322 follows OnRegisterDocManager without the cause string: application ID,
	// operation type, listHolder, user, 32-length name, time and file count, then each entry of
	// each non-null list.
	public void OnRegisterApprDoc(int nApplID,
			  short uwOPType,
			  ObjectHolder listHolder,
			  HS_ID hsUserID,
			  StringBuffer szUserName,
			  int tCurTime,
			  int nFileCnt,	  
			  ArrayList apprIDList,
			  ArrayList fileList,
			  ReturnCode returnCode){

		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				return;
			}
			trans.setCommandId(6322);
			trans.add(new IntHolder(nApplID));
			trans.add(new ShortHolder(uwOPType));
			trans.add(listHolder);
			trans.add(hsUserID);
			trans.add(new StringHolder(szUserName.toString(),
					32));
			trans.add(new IntHolder(tCurTime));
			trans.add(new IntHolder(nFileCnt));
			
			// nLoop is shared by both loops and each loop resets it to 0, so the first loop's
			// final value does not carry over.
			int nLoop;
			if (null != apprIDList) {
				for (nLoop = 0; nLoop < apprIDList.size(); ++nLoop) {
					trans
							.add((HS_ID) apprIDList
									.get(nLoop));
				}
			}
			if (null != fileList) {
				for (nLoop = 0; nLoop < fileList.size(); ++nLoop) {
					trans
							.add((HNetFile) fileList
									.get(nLoop));
				}
			}
			
			trans.sendAll(true);
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.receiveAll();
			} 
		} catch (Exception e){
			handleException(e); 			
		}finally
		{
			releaseTransport();
		}
		
	}
	 
	
	// Command 6323 sends the approval and department IDs, nAppID and nFileCnt, then each
	// FileNameList entry cast to HS_ID and each fileList entry as HNetFile. Null lists are
	// skipped, and nFileCnt is not checked against either size.
	public void OnRegisterExeApprDoc(HS_ID hsAPPID,
					HS_ID hsDeptID,
					int nAppID,
					int nFileCnt,
					ArrayList FileNameList,
					ArrayList fileList,
					ReturnCode returnCode){

		try { 
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				return;
			}
			trans.setCommandId(6323);
			trans.add(hsAPPID);
			trans.add(hsDeptID);
			trans.add(new IntHolder(nAppID));	 
			trans.add(new IntHolder(nFileCnt));
			 
			int nLoop;
			 
			if(null != FileNameList){
				for(nLoop=0; nLoop<FileNameList.size(); ++nLoop){
					trans.add((HS_ID) FileNameList.get(nLoop));	 
				}				
			}
			if(null != fileList){
				for(nLoop=0; nLoop < fileList.size() ; ++nLoop){
					trans.add((HNetFile) fileList.get(nLoop));
				}				
			}			 
			trans.sendAll(true);
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.receiveAll();
			}
		} catch (Exception e){
			handleException(e); 
		}finally
		{
			releaseTransport();
		}
		 
	}
	
	// Command 6324 sends only the HDDate tDueDate; over TCP only returnCode is filled.
	public void deletePublicDoc(HDDate tDueDate,		
			  ReturnCode returnCode){
		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId(6324); 
			trans.add(tDueDate);
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		    	trans.add(returnCode); 
		    	trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
		}finally
		{			 
			releaseTransport();
		}		
	}
	
	// Command 3364 takes the int approval status, while the byte-line-type overload below uses
	// command 3365. Both fill the return code and objPublicReadingList only over TCP.
	public void OnGetPublicReadingInfo(HS_ID hsApprID, 
            int ulApprovalStatus, 
            ReturnCode retCode, 
             ObjectHolder objPublicReadingList) {
		
        try {        	
            HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
            trans.setCommandId(3364);
            trans.add(hsApprID);
            trans.add(new IntHolder(ulApprovalStatus));
            
            trans.sendAll(true);

            if (getConnectionSource().isViaTcp()) {
                trans.add(retCode);
                trans.add(objPublicReadingList);
                trans.receiveAll();
            } 
        } catch (Exception e){
			handleException(e); 			
		}finally
		{			 
			releaseTransport();
		}         
    }

	
	
	// cLineType is sent first as a single byte, ahead of the approval ID.
	public void OnGetPublicReadingInfo(byte cLineType, 
            HS_ID hsApprID, 
            ReturnCode returnCode, 
            ObjectHolder objPublicReadingList){

		try {			
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId(3365);			
		    trans.add(new ByteHolder(cLineType));
		    trans.add(hsApprID);		    
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.add(objPublicReadingList);
		      trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
	   	}finally
		{			 
			releaseTransport();
		}
	}
	 
	// Command 6175 sends the approval, worker and signer IDs in that order; over TCP only
	// returnCode is filled.
	public void ReturnOrgSigner(HS_ID hsApprID,
			HS_ID hsWorkerID,
			HS_ID hsSignerID, ReturnCode returnCode){
 
	    try {
	    	HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
	      trans.setCommandId(6175);
	      trans.add(hsApprID);
	      trans.add(hsWorkerID);
	      trans.add(hsSignerID);
	       
	      trans.sendAll(true);
	      if (getConnectionSource().isViaTcp()) {
	        trans.add(returnCode);
	        trans.receiveAll();
	      }
	    } catch (Exception e){
			handleException(e); 
		}finally
		{
			 
			releaseTransport();
		}  
	}
	
	
	// Command 6176 sends the approval and user IDs and szDocAttr as a 100-length string.
	public void WithDraw(HS_ID hsAppID, 
			HS_ID hsUserID, 
			StringBuffer szDocAttr, 
			ReturnCode returnCode){
 
	    try {
	    	HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
	      trans.setCommandId(6176);
	      trans.add(hsAppID);
	      trans.add(hsUserID);
	      trans.add(new StringHolder(szDocAttr.toString(), 100));       
	      trans.sendAll(true);
	      if (getConnectionSource().isViaTcp()) {
	        trans.add(returnCode);
	        trans.receiveAll();
	      }
	    } catch (Exception e){
			handleException(e); 
		}finally
		{
			 
			releaseTransport();
		}  
	}
	
	// Command 6177 puts cLineType as a byte and singerSeq as a 100-length string in front of the
	// three fields the other WithDraw sends.
	public void WithDraw(byte cLineType, 
							  StringBuffer singerSeq,
							  HS_ID hsAppID, 
							  HS_ID hsUserID, 
							  StringBuffer szDocAttr, 
							  ReturnCode returnCode){

		    try {	     
		    	HNetTransport trans = createTransport();

				if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
				{
					 return;
				}
		      trans.setCommandId(6177);
		      trans.add(new ByteHolder(cLineType));
		      trans.add(new StringHolder(singerSeq.toString(), 100));
		      trans.add(hsAppID);
		      trans.add(hsUserID);
		      trans.add(new StringHolder(szDocAttr.toString(), 100));
		      trans.sendAll(true);
		      if (getConnectionSource().isViaTcp()) {
		        trans.add(returnCode);
		        trans.receiveAll();
		      }
		    } catch (Exception e){
				handleException(e); 
			}finally
			{				 
				releaseTransport();
			}  
	}
	
 

    /**
     * @param  nApplID   응용서비스업무ID<br>
     * @param  ohApprIDList 결재ID 리스트
     * @param  ohAIList out
     */
    public void getApprovalInfoList(int nApplID, ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohAIList)
    {
        // Command 6179 sends nApplID and the ID-list holder. Over TCP, ohAIList receives the
        // result after returnCode.
        HNetTransport   trans = null;
        
        try {
        	
        	trans = createTransport();
            
            if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
            	
                trans.setCommandId(6179);
              	trans.add(new IntHolder(nApplID));
                trans.add(ohApprIDList);
                trans.sendAll(true);
                 
                if (getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(ohAIList);
                    trans.receiveAll();
                }
    			
            }
    		
    	} catch(Exception ex) {
    	    handleException(ex);
    	} finally {
            releaseTransport();
    	}
    	
    	return;
    }
	
	// Command 6181 sends the ID-list holder alone; over TCP, ohDBIMap is filled after returnCode.
	public void getDocBoxInfoList(ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohDBIMap)
    {
        HNetTransport   trans = null;
        
        try {
        	
        	trans = createTransport();
            
            if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
            	
                trans.setCommandId(6181);
                trans.add(ohApprIDList);
                trans.sendAll(true);
                 
                if (getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(ohDBIMap);
                    trans.receiveAll();
                }
    			
            }
    		
    	} catch(Exception ex) {
    	    handleException(ex);
    	} finally {
            releaseTransport();
    	}
    	
    	return;
    }
	
	// Command 6151 sends the line type as a byte, the approval and actor IDs, an int count, then
	// each ID in the list.
	public void OnEnrollPublic(byte cLineType, HS_ID hsApprID, HS_ID hsActorID, ArrayList aIDList, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				
				// A null aIDList is treated as empty, so count 0 is sent and no IDs follow it.
				int nCount = ((null == aIDList) ? 0 : aIDList.size());
				
				trans.setCommandId(6151);
				trans.add(new ByteHolder(cLineType));
				trans.add(hsApprID);
				trans.add(hsActorID);
				trans.add(new IntHolder(nCount));
				
				if (nCount > 0) {
					for (int i = 0; i < nCount; i++) {
						trans.add((HS_ID)aIDList.get(i));
					}
				}
				
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return;
	}
	
	// Command 4862 sends the send, department and user IDs, a 32-length name, the int reject time
	// and a 1320-length comment.
	public void OnRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(4862);
				trans.add(hsSendID);
				trans.add(hsDeptID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szUserName.toString(), 32));
				trans.add(new IntHolder(tRejectTime));
				trans.add(new StringHolder(szReturnComment.toString(), 1320));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}		
		
		return;
	}
	
	// Same fields in the same order as OnRejectReadyDoc, under command 4863.
	public void OnOtherServerRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(4863);
				trans.add(hsSendID);
				trans.add(hsDeptID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szUserName.toString(), 32));
				trans.add(new IntHolder(tRejectTime));
				trans.add(new StringHolder(szReturnComment.toString(), 1320));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}		
		
		return;
	}
	
	// Command 6153 sends the approval and user IDs and reads back only a return code, over TCP.
	public void OnCheckingPublicRead(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6153);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	// Same exchange as OnCheckingPublicRead, under command 6154.
	public void OnCheckingPublicReadByMultiServer(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6154);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	// Command 6155 sends the approval and user IDs with szCommonComment as a 500-length string.
	public void OnUpdateEnrollPublicComment(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6155);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szCommonComment.toString(), 500));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	// Same exchange as OnUpdateEnrollPublicComment, under command 6156.
	public void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6156);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szCommonComment.toString(), 500));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	// Command 6157 sends the ID-list holder, the user and an int type; over TCP only retCode is
	// filled.
	public void OnActionPublicRead(ObjectHolder ohApprIDList, HS_ID hsUserID, int nType, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6157);
				trans.add(ohApprIDList);
				trans.add(hsUserID);
				trans.add(new IntHolder(nType));				
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	// Command 6182 sends approvalHolder alone; over TCP only returnCode is filled.
	public void OnManualAccpet(ObjectHolder approvalHolder, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6182);
				trans.add(approvalHolder);
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return;
	}
	
	// Returns the code read straight from the input stream for command 6180, with no TCP check. rc
	// starts at 3000, so an invalid transport returns 3000, and an exception before the read also
	// leaves 3000.
	public int deleteReferenceApproval(HS_ID hsApprID, HS_ID hsUserID)
	{
		ReturnCode rc = new ReturnCode(3000);
		HNetTransport   trans = null;
		
		try {
			
			trans = createTransport();
		
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
			
				trans.setCommandId(6180);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
			
				InputStream ins = trans.getInputStream();
				rc.unmarshal(ins);
			} else {
				return rc.getValue();
			}
			
		} catch (Exception ex) {
			if (0 == rc.getValue()) {
				rc.setValue(3000);
			}
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return rc.getValue();
	}

    /**
     * <p>Title: ApprMsgStub</p>
     * <p>Description: 결재메시지 관련 클라이언트 스텁</p>
     *
     */
    //
    /**
     * 결재 완료후 감사부서 처리 요청
     * @param   hsApprID  결재 문서 ID 
     * @param   hsAuditID 감사 부서 ID
     * @param   ulCount   카운트
     * @param   apprIDList 파일 ID 리스트
     * @param   fileList  파일 리스트
     * @param   rc        처리결과
     */
    public void OnCompleteWithAuditDeptAfterApproval(HS_ID hsApprID, HS_ID hsAuditID, int ulCount, ArrayList apprIDList, ArrayList fileList, ReturnCode rc) {
        // Command 6184 sends the approval and audit-department IDs, an int count, then ulCount
        // file IDs and ulCount files. Any exception is held in a local variable and handled in the
        // finally block.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                
                // The fields are read by position, so the adds below must stay in this order for
                // command 6184.
                t.setCommandId(6184);            //  명령 ID
                t.add(hsApprID);                    //  결재문서 ID
                t.add(hsAuditID);                    //  감사부서 ID
                t.add(new IntHolder(ulCount));        //  카운트
                for (int i = 0; i < ulCount; i++)
                    t.add((HS_ID) apprIDList.get(i));    //  파일 ID
                for (int i = 0; i < ulCount; i++)
                    t.add((HNetFile) fileList.get(i));    //  파일
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만
                {
                    t.add(rc);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            // handleException runs inside its own try, so the inner finally still releases the
            // transport if handling the exception throws.
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서의 배포이력 취득을 요청한다.
     * TCP 통신인 경우에만 처리결과와 배포이력을 수신한다.
     *
     * @param  hsDocumentID       문서ID
     * @param  rc                 처리결과
     * @param  ohAIList           배포이력정보
     */
    public void OnGetAssignHistoryList(HS_ID hsDocumentID, ReturnCode rc, ObjectHolder ohAIList) {
        // Command 6186 sends the document ID; rc and ohAIList are filled in that order.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6186);            //  명령 ID
                t.add(hsDocumentID);            //  대상문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ohAIList);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();        
            }
        }
    }
    //
    /**
     * 보낸사람 기읽기취소 기능
     * hsApprID    결재문서DBID
     * hsUserID     유저 ID
     * aRecvDeptIDList 배포된 부서의 아이디 리스트
     * rc            처리결과 (오류 시 값이 0이면 3000으로 설정)
     */
    public void WithDrawalSendDoc(HS_ID hsApprID, HS_ID hsUserID, HNetMarshalArrayList aRecvDeptIDList, ReturnCode rc) {
        // Command 6178 sends the approval and user IDs and the department list with a short item
        // count. It then reads rc straight from the input stream on every connection type.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                if (logger.isDebugEnabled()) {
                    logger.debug("6178 : hsApprID: " + hsApprID);
                    logger.debug("6178 : hsUserID: " + hsUserID);
                    logger.debug("6178 : aRecvDeptIDList: " + aRecvDeptIDList);
                }
                t.setCommandId(6178);            //  명령 ID
                t.add(hsApprID);                    //  결재문서 ID
                t.add(hsUserID);                    //  사용자 ID
                aRecvDeptIDList.setItemCountMarshalAsShort(true);
                t.add(aRecvDeptIDList);            //  배포된 부서 ID 리스트
                t.sendAll(true);
                InputStream ins = t.getInputStream();
                rc.unmarshal(ins);                //  리턴코드 수신
            }
        } catch (Exception e) {
            if (0 == rc.getValue()) rc.setValue(3000);
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 취소문서 기읽기 상태 확인
     * arrSendIDList      발송문서ID 리스트
     * rc                 처리결과
     * ihStatus           기읽기상태
     */
    public void OnGetWithDrawalStatus(HNetMarshalArrayList arrSendIDList, ReturnCode rc, IntHolder ihStatus) {
        // Command 6188 sends the send-ID list with a short item count; over TCP, rc and ihStatus
        // are filled in that order.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                            
                if (logger.isDebugEnabled()) {
                    logger.debug("6188 : arrSendIDList: " + arrSendIDList);
                }
                t.setCommandId(6188);            //  명령 ID
                arrSendIDList.setItemCountMarshalAsShort(true);
                t.add(arrSendIDList);            //  발송문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ihStatus);    
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 발송문서 접수 상태 확인
     * arrSendIDList      발송문서ID 리스트
     * rc                 처리결과
     * ihStatus           접수상태
     */
    public void OnGetReceiptStatus(HNetMarshalArrayList arrSendIDList, ReturnCode rc, IntHolder ihStatus) {
        // Same request and reply shape as OnGetWithDrawalStatus, under command 6192.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {                            
                if (logger.isDebugEnabled()) {
                    logger.debug("[ApprMsgStub.OnGetReceiptStatus] 6192, arrSendIDList = " + arrSendIDList);
                }
                t.setCommandId(6192);            //  명령 ID
                arrSendIDList.setItemCountMarshalAsShort(true);
                t.add(arrSendIDList);            //  발송문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ihStatus);    
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 외부연동 문서 삭제 
     * hsApprID : 결재문서 ID
     * hsOrgApprID : 대상 문서 ID
     * rc : 처리결과
     */
    public void deleteDocumentExtnl(HS_ID hsApprID, HS_ID hsOrgApprID, ReturnCode rc) {
        // Command 6189 sends hsApprID first and hsOrgApprID second; over TCP only rc is filled.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                t.setCommandId(6189);            //  명령 ID
                t.add(hsApprID);                //  결재문서 UID
                t.add(hsOrgApprID);            //  대상 문서 UID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll(); 
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }

    /**
     * 배포현황 정보를 요청한다.
     * TCP 통신인 경우에만 처리결과와 배포정보를 수신한다.
     * @param hsSendID - 발송문서 ID
     * @param rc - 처리결과
     * @param ohAIList - 배포정보
     */
    public void OnGetAssignInfo(HS_ID hsSendID, ReturnCode rc, ObjectHolder ohAIList) {
        // Command 6190 sends the send ID; the reply fills rc and then ohAIList.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6190);            //  명령 ID
                t.add(hsSendID);                //  대상문서 ID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.add(ohAIList);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서 삭제
     *
     * DeleteApplID  삭제 대상 응용프로그램ID
     * OwnerID       사용자 ID
     * FolderID      폴더 ID
     * FolderMemberID폴더멤버 ID
     */
    public void OnDeleteDocument(int nDeleteApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode rc) {
        // Command 3369 sends the int application ID, then the owner, folder and folder-member IDs.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                t.setCommandId(3369);            //  명령 ID
                t.add(new IntHolder(nDeleteApplID));// 삭제 대상 응용프로그램ID
                t.add(ownerID);                    //  사용자 ID
                t.add(fldrID);                    //  폴더 ID
                t.add(fldrMbrID);                //  폴더멤버 ID
                t.sendAll(true);    
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재문서 삭제 복구
     * @param: RecoverApplID - 복구 대상 응용프로그램ID
     * @param: OwnerID - 사용자 ID
     * @param: FolderID - 폴더 ID
     * @param: FolderMemberID - 폴더멤버 ID
     * @param: ReturnCode - 처리결과
     */
    public void OnRecoverDocument(int nRecoverApplID, HS_ID ownerID, HS_ID fldrID, HS_ID fldrMbrID, ReturnCode rc) {
        // Uses the same field layout as OnDeleteDocument, under command 3371.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {            
                t.setCommandId(3371);            //  명령 ID
                t.add(new IntHolder(nRecoverApplID));// 복구 대상 응용프로그램ID
                t.add(ownerID);                    //  사용자 ID
                t.add(fldrID);                    //  폴더 ID
                t.add(fldrMbrID);                //  폴더멤버 ID
                t.sendAll(true);    
                if (getConnectionSource().isViaTcp())            //  TCP통신의 경우만 
                {
                    t.add(rc);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 다른 서버로 이관 문서 등록을 요청한다.
     *
     * @param  hsApprID           결재문서 ID
     * @param  aNewDocIDList      업무문서 ID 리스트
     * @param  aTransFileList     업무 파일 리스트
     * @return 처리결과 (성공 0, 전송 불가 2004)
     */
    public ReturnCode OnOtherServerRegisterTransferDocument(HS_ID hsApprID, ArrayList aNewDocIDList, ArrayList aTransFileList) {
        // Builds and returns its own ReturnCode. If createTransport throws, the method returns
        // null. Otherwise the code starts at 3000 and becomes 2004 when validation fails, the
        // server's code over TCP, or 0 once a one-way send finishes, and it stays 3000 after a
        // later exception.
        ReturnCode rc = null;    
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            rc = new ReturnCode(3000);
            //  Valid 여부 검사        
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {
                // The count comes from aTransFileList alone and also bounds the ID loop, so
                // aNewDocIDList needs at least that many entries. With two files and one ID, the
                // second get throws before sending. A null aTransFileList gives 0, so no IDs are
                // sent either.
                int nCount = (null == aTransFileList) ? 0 : aTransFileList.size();
                t.setCommandId(6183);            //  명령 ID
                t.add(hsApprID);                //  결재문서 UID
                t.add(new IntHolder(nCount));    //  업무 파일 카운트
                if (aNewDocIDList != null)        //  업무문서 UID
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HS_ID) aNewDocIDList.get(i));
                }
                if (aTransFileList != null)        //  업무 파일
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HNetFile) aTransFileList.get(i));
                }
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())    //  TCP통신의 경우만    
                {
                    t.add(rc);
                    t.receiveAll();
                }
                else rc.setValue(0);    //  성공코드 (응답 없는 전송)
            } else {
                rc.setValue(2004);
            }
        } catch (Exception e) {
            exception = e;            
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
        return rc;
    }
    //
    /**
     * 최초 상신 결재문서와 기안부서로 결재문서 정보 조회
     *
     * hsOrgApprID : 최초 상신 결재문서 UID
     * hsDraftDeptID : 기안부서 UID
     *
     * rc : 처리결과
     */
    public void OnGetApprIDByOrgApprIDAndDraftDeptID(HS_ID hsOrgApprID, HS_ID hsDraftDeptID, ReturnCode rc, ObjectHolder objHolder) {
        // Command 6196 sends the original approval and draft-department IDs; over TCP, rc and
        // objHolder are filled.
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS)) {            
                t.setCommandId(6196);            //  명령 ID
                t.add(hsOrgApprID);                //  최초 상신 결재문서 UID
                t.add(hsDraftDeptID);            //  기안부서 UID
                t.sendAll(true);
                if (getConnectionSource().isViaTcp()) {            //  TCP통신의 경우만     
                    t.add(rc);
                    t.add(objHolder);
                    t.receiveAll();
                }
            }
        } catch (Exception e) {
            exception = e;
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
    }
    //
    /**
     * 결재 문서를 다른 서버로 전달하는 기능 
     * hsApprID : 원 결재문서 UID
     * objHolder : 전달시 필요한 정보
     * aNewDocIDList : 업무문서 UID
     * aTransFileList : 업무 파일          
     * 반환값 : 처리결과 (성공 0, 전송 불가 2004)
     */
    public ReturnCode  OnOtherServerSendReadyDocEx(HS_ID hsApprID, ObjectHolder objHolder, ArrayList aNewDocIDList, ArrayList aTransFileList) {
        // Follows the same return-value rules as OnOtherServerRegisterTransferDocument: null if
        // createTransport throws, otherwise 3000, 2004, the server's code or 0.
        ReturnCode rc = null;    
        Exception exception = null;    
        try {
            HNetTransport t = createTransport();    
            rc = new ReturnCode(3000);
            //  Valid 여부 검사        
            if (isValidTransport(t, ServerConstants.VALID_SERVER_MARKS))
            {
                int nCount = (null == aTransFileList) ? 0 : aTransFileList.size();
                t.setCommandId(6197);            //  명령 ID
                // The server reads objHolder first; after it, the layout matches command 6183.
                t.add(objHolder);                //  전달시 필요한 정보
                t.add(new IntHolder(nCount));    //  업무 파일 카운트
                if (aNewDocIDList != null)        //  업무문서 UID
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HS_ID) aNewDocIDList.get(i));
                }
                if (aTransFileList != null)        //  업무 파일
                {
                    for (int i=0; i<nCount; i++)
                        t.add((HNetFile) aTransFileList.get(i));
                }
                t.sendAll(true);
                if (getConnectionSource().isViaTcp())    //  TCP통신의 경우만    
                {
                    t.add(rc);
                    t.receiveAll();
                }
                else rc.setValue(0);    //  성공코드 (응답 없는 전송)
            } else {
                rc.setValue(2004);
            }
        } catch (Exception e) {
            exception = e;            
        } finally {
            try {
                if (null != exception) handleException(exception); 
            } finally {        
                releaseTransport();
            }
        }
        return rc;
    }

    // Client-side stub methods that send approval-message requests over a transport, read back the replies,
    // and handle transport release and exceptions.

    /**
     * Returns a ReturnCode instead of filling one the caller passes in. It starts at 3000, becomes
     * 2004 when the transport fails the server-mark check, holds the server's code over TCP, and
     * becomes 0 once a one-way send finishes. After an exception it keeps 3000, or is null if
     * createTransport itself threw.
     */
    public com.hs.frmwk.hnet.ReturnCode OnOtherServerSendReadyDocEx(com.hs.frmwk.hnet.ObjectHolder obhOdocReadyAIDList, com.hs.gw.common.HS_ID avcSisSysID, com.hs.frmwk.hnet.HNetFile hnetfile) {
    	com.hs.frmwk.hnet.ReturnCode returncode = null;
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    returncode = new com.hs.frmwk.hnet.ReturnCode(3000);
		    // The early return still runs the finally block, so the transport is released with
		    // 2004 in the returned code.
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS)) {
		        returncode.setValue(2004);
		        return returncode;
		    }
		    hnettransport.setCommandId(6197);
		    hnettransport.add(obhOdocReadyAIDList);
		    // The count is fixed at 1, so exactly one ID and one file follow it, the layout the
		    // list overload produces for single-entry lists.
		    hnettransport.add(new IntHolder(1));
		    hnettransport.add(avcSisSysID);
		    hnettransport.add(hnetfile);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(returncode);
		        hnettransport.receiveAll();
		    }
		    else returncode.setValue(0);
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return returncode;
	}

	// Command 6198 sends the two IDs; over TCP, objRe then objHolder are filled.
	public void OnGetDocRegNumber(com.hs.gw.common.HS_ID anPartAPPLID, com.hs.gw.common.HS_ID anAPPLID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder objHolder) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6198);
		    hnettransport.add(anPartAPPLID);
		    hnettransport.add(anAPPLID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(objHolder);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6199 sends the approval and department IDs. The reply fills objRe, the int flag
	// holder and the caller's anSendBroadID object, in that order.
	public void OnGetSendBroadIDByApprID(com.hs.gw.common.HS_ID anApprovalID, com.hs.gw.common.HS_ID anDeptID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.IntHolder intAvsSendBroadFlag, com.hs.gw.common.HS_ID anSendBroadID) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6199);
		    hnettransport.add(anApprovalID);
		    hnettransport.add(anDeptID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(intAvsSendBroadFlag);
		        hnettransport.add(anSendBroadID);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6501 sends the approval ID; over TCP the reply fills objRe and obhObhInfo.
	public void OnGetDocumentAuthInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhObhInfo) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6501);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhObhInfo);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 3151 sends only the approval ID, then reads the full reply on every connection type.
	public void OnGetApprovalInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, java.lang.StringBuffer bufTitle, java.lang.StringBuffer bufRegNumber, com.hs.gw.common.HS_ID anDrafterID, java.lang.StringBuffer bufDratfterName, com.hs.gw.common.HS_ID anDraftDeptID, java.lang.StringBuffer bufDraftDeptName, com.hs.gw.common.HS_ID anSaveDeptID, java.lang.StringBuffer bufExternalDoc, java.lang.StringBuffer bufPasswordFlag, com.hs.gw.common.HDDate noticedate, java.lang.StringBuffer bufWordType) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(3151);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    // Reply slots are added in the order the reply is read. Each text field gets a new
		    // StringHolder of its own length, and its value is copied out after receiveAll.
		    hnettransport.add(objRe);
		    hnettransport.add(new StringHolder(200));
		    hnettransport.add(new StringHolder(100));
		    hnettransport.add(anDrafterID);
		    hnettransport.add(new StringHolder(32));
		    hnettransport.add(anDraftDeptID);
		    hnettransport.add(new StringHolder(100));
		    hnettransport.add(anSaveDeptID);
		    hnettransport.add(new StringHolder(1));
		    hnettransport.add(new StringHolder(1));
		    hnettransport.add(noticedate);
		    hnettransport.add(new StringHolder(1));
		    hnettransport.receiveAll();
		    // Slots by add order: 0 objRe; 1 goes to bufTitle; 2 to bufRegNumber; 3 anDrafterID; 4
		    // to bufDratfterName; 5 anDraftDeptID; 6 to bufDraftDeptName; 7 anSaveDeptID; 8 to
		    // bufExternalDoc; 9 to bufPasswordFlag; 10 noticedate; 11 to bufWordType. The HS_ID
		    // and HDDate slots were filled in place, so only the StringHolder slots are read here.
		    java.util.List templist = hnettransport.getParamList();
		    bufTitle.append(((StringHolder)templist.get(1)).getValue());
		    bufRegNumber.append(((StringHolder)templist.get(2)).getValue());
		    bufDratfterName.append(((StringHolder)templist.get(4)).getValue());
		    bufDraftDeptName.append(((StringHolder)templist.get(6)).getValue());
		    bufExternalDoc.append(((StringHolder)templist.get(8)).getValue());
		    bufPasswordFlag.append(((StringHolder)templist.get(9)).getValue());
		    bufWordType.append(((StringHolder)templist.get(11)).getValue());
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6506 sends the four IDs; over TCP the reply fills objRe and obhListInfoOUT.
	public void OnGetReplyInfoList(com.hs.gw.common.HS_ID anParReplyID, com.hs.gw.common.HS_ID anReplyID, com.hs.gw.common.HS_ID anApprID, com.hs.gw.common.HS_ID anAPPLID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhListInfoOUT) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6506);
		    hnettransport.add(anParReplyID);
		    hnettransport.add(anReplyID);
		    hnettransport.add(anApprID);
		    hnettransport.add(anAPPLID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhListInfoOUT);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6507 sends the ID list as the caller configured it; over TCP, objRe and
	// obhArrAnswerAppr are filled.
	public void OnCheckAvailableDeleteDoc(com.hs.frmwk.hnet.HNetMarshalArrayList hnetArrAllApprID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhArrAnswerAppr) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6507);
		    hnettransport.add(hnetArrAllApprID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhArrAnswerAppr);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 3401 sends the replied approval ID; over TCP the caller's anOrgApprovalID object is
	// overwritten with the result.
	public void getOrgApprIDByReceiptApprID(com.hs.gw.common.HS_ID anRepliedApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.gw.common.HS_ID anOrgApprovalID) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(3401);
		    hnettransport.add(anRepliedApprovalID);
		    hnettransport.sendAll(true);
		    // The reply is the return code, then anOrgApprovalID.
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(anOrgApprovalID);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6200 sends the approval ID; over TCP, objRe then obhApprovalInfo are filled.
	public void OnGetAppovalInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhApprovalInfo) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6200);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhApprovalInfo);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Command 6505 sends the ID list and reads back only objRe, over TCP.
	public void checkAvailableAppointment(com.hs.frmwk.hnet.HNetMarshalArrayList aAllApprIDList, com.hs.frmwk.hnet.ReturnCode objRe) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6505);
		    hnettransport.add(aAllApprIDList);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	// Same request as checkAvailableAppointment under command 6504, with obhMapCAAParam filled
	// after objRe.
	public void checkAvailableAppointment4web(com.hs.frmwk.hnet.HNetMarshalArrayList aAllApprIDList, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhMapCAAParam) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6504);
		    hnettransport.add(aAllApprIDList);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhMapCAAParam);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}
}
