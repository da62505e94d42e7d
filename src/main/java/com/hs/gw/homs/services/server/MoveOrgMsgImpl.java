package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.server.multicast.MulticastInputStream;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.homs.services.MoveOrgMsgIF;
import com.hs.gw.multiserver.bizproc.MoveOrgConditionValidation;
import com.hs.gw.multiserver.bizproc.MoveOrgLoaderUtil;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.ctrl.MoveOrgLoaderFactory;
import com.hs.gw.multiserver.ctrl.MoveOrgLoaderIF;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 직제 전입/전출 및 사번 변경안에 대해 다른 서버의 부서 정보가 필요한 경우
 * 해당 부서가 있는 서버에서 DB 접근을 위해 사용하는 클래스
 *
 * <p>
 * (사번 변경에서 전송될 파일은 metaFile 과 recodFile 을 portableSend 의 사용하여 개별 전송합니다.)<br>
 * (전입/전출에서 전송될 파일은 다른 서버에 존재할 수 있는 조직관련 파일들을 먼저 multiCast 전송후<br>
 * 마지막에 해당 전입/전출 서버의 서버아이디 집합과 metaFile 과 recodFile 을 개별 전송합니다.)<br>
 *
 */
public class MoveOrgMsgImpl extends ProxyBase
implements MessageConst, FldrConst, MoveOrgMsgIF {

	/**
	 * static logger
	 */
	static Logger logger = Logger.getLogger(MoveOrgMsgImpl.class);




	/**
	 * 직제 전입/전출 및 사번변경안에 대해 집계된 Meta/Record/Files 정보를 받아들여서<br>
	 * 검색/보고서 서버에 반영한다.
	 *
     * @param ohMetaInfo	전입/전출/사번변경안의 meta 정보 객체
     * @param aMetaFiles	전입/전출/사번변경안의 meta file list 객체
     * @param aRecordFiles	전입/전출/사번변경안의 record file list 객체
     * @param returnCode	결과값
	 */
	public void loadMoveOrgFiles(ObjectHolder ohMetaInfo,
								 HNetFileArrayList aMetaFiles, HNetFileArrayList aRecordFiles,
								 ReturnCode returnCode)	{
	    // Runs on the server that owns the target departments and stores the received meta and
	    // record files under the move's base directory before the loader applies them.
	    logger.info("[MULTI](MoveOrgMsgImpl.loadMoveOrgFiles)");

	    int rc = 3000;

		HNetTransport trans = getTransport();
        InputStream is = trans.getInputStream();

		MoveOrgMetaInfo mInfo	= (MoveOrgMetaInfo)ohMetaInfo.getValue();


		// Sets szBaseDir, which the directory creation and both file receives below use, so it has
		// to come first.
		mInfo.setBaseDir();
		rc = MoveOrgUtil.makeDirForBeginMove(mInfo.szBaseDir);
		if( rc != 0 ){
			logger.error("[MULTI](loadMoveOrgFiles) makeDirForBeginProc Fail ("+rc+")");
			returnCode.setValue(rc);
			return;
		}


		// Meta File 을 수신한다.
		int fileCnt = 0;
        // Reads the item count off the stream so the stream is positioned at the first meta file.
        // The value is not used afterwards.
        fileCnt = aMetaFiles.unmarshalItemCount(is);

        /*
         * Multicast 에서 수신한 경우에는 InputStream 내의 데이타를 읽을 때
         * 마다 BufferedInputStream 에 들어있는 데이타를 새로 Buffer 로 읽기 때문에 한꺼번에
         * 집합군(Collection) 의 데이타를 읽지 않는다.
         */
        boolean multicaseted = is instanceof MulticastInputStream;
        
		// Meta files are read before record files, in the order the sender writes them. The
		// multicast flag makes the util read item by item instead of as one collection.
		rc = MoveOrgLoaderUtil.getMetaFiles(is, mInfo.szBaseDir, mInfo.aMetaFileInfo, multicaseted);
		if( rc != 0 ){
			logger.error("[MULTI](loadMoveOrgFiles) getFiles Fail ("+rc+")");
			returnCode.setValue(rc);
			return;
		}

		// Record File 을 수신한다.
		fileCnt = aRecordFiles.unmarshalItemCount(is);
		// Any non-zero code from receiving, from the directory setup or from loading goes back
		// unchanged to the caller.
		rc = MoveOrgLoaderUtil.getRecordFiles(is, mInfo.szBaseDir, mInfo.aRecordFileInfo, multicaseted);
		if( rc != 0 ){
			logger.error("[MULTI](loadMoveOrgFiles) getFiles Fail ("+rc+")");
			returnCode.setValue(rc);
			return;
		}



		if(logger.isDebugEnabled()){
			logger.debug(DumpPublisher.dumpToStringBuffer(mInfo).toString());
		}

		// The loader is chosen from the received meta info. When none matches, nothing is applied
		// and 3000 is returned.
		MoveOrgLoaderIF loader = MoveOrgLoaderFactory.getLoader(mInfo);
		if( loader == null){
			logger.error("[MULTI](loadMoveOrgFiles) getLoader Fail ");
			returnCode.setValue(3000);
			return;
		}


		rc = loader.proc();
		if( rc != 0){
			logger.error("[MULTI](loadMoveOrgFiles) loader.proc Fail ");
		}

		returnCode.setValue(rc);

	}


	//----------------------------------------------------------------
	// implements MoveOrgMsgIF
	//----------------------------------------------------------------


    /**
     *
     * 다른서버에 저장된 전입/전출 전자결재 문서의 기안자가 속한 부서의 담당결재선에 속한 사원의 결재문서 갯수를 얻어 온다.
     * 조직서버만 확인된다.
     *
	 * @param userId 사원 ID
	 * @param returnCode 결과 코드
     * @param objHolder 조회된 결과(ArrayList)가 저장될 ObjectHolder
     */
    public void getApprovalCount(StringBuffer userId, ReturnCode returnCode, ObjectHolder objHolder)
    {
		if(logger.isDebugEnabled()){
			logger.debug("[MoveOrgMsgImpl.getApprovalCount] START("+ userId.toString() + ")");
		}
        int rc = 3000;
        // userId must be a decimal integer string. Otherwise the Integer constructor throws, the
        // exception is caught and 2005 is reported.
        try
        {
            //
            // validation check
            //
        	HS_ID huserId = new HS_ID(1, (new Integer(userId.toString())).intValue());
        	ArrayList counts = new ArrayList(6);
        	MoveOrgConditionValidation mocv = new MoveOrgConditionValidation(huserId);
        	rc = mocv.getApprovalCount(counts);
        	
        	// objHolder is filled only on success, so after a failure the caller's holder keeps
        	// whatever it held before.
        	if( 0 == rc ){
        		objHolder.setValue(counts);
        	}
        	
            returnCode.setValue(rc);
        }
        catch (Exception e)
        {
            logger.error("[MoveOrgMsgImpl.getApprovalCount] error ", e);
            rc = 2005;
        }
        finally
        {
            // Runs on every path, so a caught exception still reaches the caller as 2005.
            returnCode.setValue(rc);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[MoveOrgMsgImpl.getApprovalCount] END rc => " + rc);
        }
    }


	
}
