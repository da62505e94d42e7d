package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.homs.services.PageMsgIF;
import com.hs.gw.service.fldr.consts.SysFldrMap;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.pagemgr.ctrl.PageFactory;
import com.hs.gw.service.pagemgr.ctrl.PageIF;
import com.hs.gw.service.pagemgr.info.ListInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: 페이지 엔진 메시지 구현체
 * </p>
 * <p>
 * Description: Msg 서비스에서 메시지를 받으면 이쪽 구현체에서 처리함.
 * 페이지 구성에 관련된 함수를 일임받아 처리함...
 * </p>
 */
public class PageMsgImpl extends ProxyBase implements PageMsgIF, PageConst {

    /**
     * Shared by every request this class serves. Line 94 checks for debug so the object dump is
     * only built when it will be written.
     */
    static Logger logger = Logger.getLogger(PageMsgImpl.class);

    /**
    * <p>
    * PAGE-MANAGER로 부터 File목록을 가져온다.<BR/>
    * ReturnType 이 출력 모드(50) 일 경우에만 RealPath 처리. 
    * </p>
    * @param ohListInfoIN - Java Object Holder of ListInfo
    * @param returnCode - Java Object Holder of return code
    * @param ohListInfoOUT - Java Object Holder of ListInfo
	 */	
    public void getList( ObjectHolder ohListInfoIN, ReturnCode returnCode, ObjectHolder ohListInfoOUT )
    {
        // listInfo and its hsDeptID, hsUserID and hsFldrID must be non-null, because the log lines
        // below call toString() on them.
        logger.info("[START-1](9001,CMDID_PAGEMGR_GETLIST)");
        int			rc;
        
        String szUserHome = System.getProperty("jhoms.user.home");
        
        getTransport();
        // This is the code returned if the print path is rejected below. Otherwise the page
        // manager's result replaces it.
        rc = 3000;
        
        ListInfo	listInfo;

        //  Get input object
		listInfo = (ListInfo)ohListInfoIN.getValue( );

        logger.info("[START-2](9001,CMDID_PAGEMGR_GETLIST) (" + listInfo.hsDeptID.toString() + "," +
                                                                listInfo.hsUserID.toString() + "," +
                                                                listInfo.nApplCode  + "," +
                                                                listInfo.hsFldrID.toString() + "," +
                                                                listInfo.cReturnType + "," +
                                                                listInfo.szPrintFile + ")");

        //  외부 API용 이미지 정보 : RealPath 변환
        if( listInfo.cReturnType == 50  )
        {
            String tmpRealPath = listInfo.szPrintFile;
            // Uses the first "hip" anywhere in the string, even inside a longer word. With no
            // match, szPrintFile is left as given, but must already lie under the user home.
            int hipIndex = tmpRealPath.indexOf("hip");
            if( hipIndex != -1 )
            {
                // Keeps everything from "hip" on and roots it under the user home. For example,
                // home "/opt/home" and "/data/hip/out/a.prn" give "/opt/home/hip/out/a.prn".
                String realPath = szUserHome + File.separator + tmpRealPath.substring(hipIndex);
                // Checked after rebuilding, so a ".." in the kept part cannot lead outside the
                // home. The request is answered with rc 3000 and the page manager is never called.
                if( !isUnderDir( szUserHome + File.separator, realPath ) )
                {
                    logger.error("[PAGE] getList() invalid print file path.");
                    returnCode.setValue( rc );
                    ohListInfoOUT.setValue( listInfo );
                    return;
                }
                listInfo.szPrintFile = realPath;
            } 
            else if( !isUnderDir( szUserHome + File.separator, tmpRealPath ) )
            {
                logger.error("[PAGE] getList() invalid print file path.");
                returnCode.setValue( rc );
                ohListInfoOUT.setValue( listInfo );
                return;
            }
            
		}
        logger.info("[START-3](9001,CMDID_PAGEMGR_GETLIST) (" + listInfo.hsDeptID.toString() + "," +
                                                                listInfo.hsUserID.toString() + "," +
                                                                listInfo.nApplCode  + "," +
                                                                listInfo.hsFldrID.toString() + ")");
        if (logger.isDebugEnabled()) {
	        logger.debug("[9001 | CMDID_PAGEMGR_GETLIST]------------------------");
	        logger.debug(DumpPublisher.dumpToStringBuffer(listInfo));
	        logger.debug("------------------------------------------------------");
        }
       
        PageIF pagemgr = PageFactory.getPageMgr();
        // The page manager fills listInfo in place. The same object goes back to the caller.
        rc = pagemgr.getList( listInfo );
        
        if ( rc != 0)
            logger.error("[PAGE] getList() Fail. rc=("+ rc + ")");
        
		//  Set output object
        returnCode.setValue( rc );
        ohListInfoOUT.setValue( listInfo );

        if( logger.isDebugEnabled( ) )
	    {
            logger.debug( "[9001 | CMDID_PAGEMGR_GETLIST]OUT RESULT ~~~~~~~~~~~~~~" );
            logger.debug( "> # of ListObjs : (" + listInfo.aObjList.size() + ")" );
            // Tests cListMode, not cReturnType, so the print file is logged only in list mode 50.
            if( listInfo.cListMode == 50 )
            {
                logger.debug( "> szPrintFile : [" + listInfo.szPrintFile + "]");
            }
            logger.debug( "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" );
	    }

		//  ActionLog Print 용
        if( listInfo.cReturnType == 50 && listInfo.cListMode == 50 )
        {
            TManagerIF tm = TManagerFactory.getInstance( );
            FldrInfo fldrInfo = new FldrInfo();
            // Runs after returnCode is already set, so reassigning rc below changes only the END
            // log, not the reply.
            int retcode = SysFldrMap.getSysFldrInfo(listInfo.nApplID, listInfo.hsUserID, listInfo.hsDeptID, fldrInfo, null);
            //  Appl ID 7010 인 경우 폴더 정보 조회
            if( retcode == 3000 && listInfo.nApplID == 7010 )
            {
                FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
                fldrInfo.hsFldrID.set( listInfo.hsFldrID ) ;
                if( ( rc = fldrFindDAO.getFldrInfo( fldrInfo, tm ) ) == 0 )
                {
                    logger.debug("[FLDR] fldrName=" + fldrInfo.szFldrName );
                }
                fldrFindDAO = null;
            }
            
            //  Action Log 기록
            ActionLogApprovalUtil alau = new ActionLogApprovalUtil();
            alau.setActionLogPrint( listInfo, fldrInfo );
        }

        logger.info("[END](9001,CMDID_PAGEMGR_GETLIST) rc("+rc+")");
        return;
	}

    /**
     * Canonical forms resolve ".." and links before the parent walk, which goes up to the root. An
     * IOException counts as outside. For example, base "/h" and "/h/hip/../../etc" resolve to
     * "/etc", which gives false.
     */
    private static boolean isUnderDir( String baseDir, String path )
    {
        try
        {
            File base = new File( baseDir ).getCanonicalFile();
            for( File f = new File( path ).getCanonicalFile(); f != null; f = f.getParentFile() )
            {
                if( f.equals( base ) )
                    return true;
            }
        }
        catch( IOException e )
        {
            logger.error("[PAGE] path resolve fail.", e);
        }
        return false;
    }

    /**
     * <p>
     * PAGE-MANAGER에서 원문파일목록 가져오기<BR/>
     * </p>
     * 
     * @param ohApprInfoIN - Java Object Holder of ApprovalInfo
     * @param returnCode - Java Object Holder of return code
     * @param ohApprInfoOUT - Java Object Holder of ApprovalInfo
     */
    public void getOrgApprInfo( ObjectHolder ohApprInfoIN, ReturnCode returnCode,
                                ObjectHolder ohApprInfoOUT )
    {
        // Logs the holder object itself, not the ApprovalInfo it holds.
        logger.info("[START](9003,getOrgApprInfo) (" + ohApprInfoIN + ")");
        
        int	rc = 3000;
        
        ApprovalInfo	orgApprovalInfo = new ApprovalInfo();
        TManagerIF tm = TManagerFactory.getInstance( );

        //  Get input object
        ApprovalInfo  apprvalInfo = (ApprovalInfo)ohApprInfoIN.getValue( );

        PageIF pagemgr = PageFactory.getPageMgr();
        // The result is written into a new ApprovalInfo, not into the caller's input. rc always
        // ends up as the page manager's return value.
        rc = pagemgr.getOrgApprInfo( apprvalInfo, tm, orgApprovalInfo );
        
        //  Set output object
        returnCode.setValue( rc );
        ohApprInfoOUT.setValue( orgApprovalInfo );
       
        logger.info("[END](9003,getOrgApprInfo) rc("+rc+")");
        return;
    }

} // End-of-class PageMsgImpl
