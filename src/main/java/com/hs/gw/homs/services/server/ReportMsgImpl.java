/*
 * Handles two report requests through ReportCtrl. generateReport runs genReport on the query
 * carried by the input holder and hands back the generated file paths, or an empty list when the
 * call fails. OnGetDocumentCount asks DocumnetCount about a folder and turns the three overflow
 * codes 7305, 7306 and 7307 into 0, so a caller sees success both when the folder is closed and
 * when it overflows. Both methods report their outcome through returnCode.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.cabinet.report.ctrl.ReportCtrl;
import com.hs.gw.cabinet.report.info.ReportQueryInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.ReportMsgIF;
import com.hs.gw.linkage.info.ErrorInfo;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: Report 생성 관련 서비스 구현 함수
 * </p>
 */
public class ReportMsgImpl extends ProxyBase implements ReportMsgIF
{
    /**
     * <p>
     * Description: Logger생성..
     * </p>
     */
    static Logger logger = Logger.getLogger(ReportMsgImpl.class);
    
    public void generateReport(ObjectHolder ohQueryInfo, ReturnCode returnCode, ObjectHolder ohGenFileList)
    {
        // setting
        int rc = 0;
        // The input holder must carry a ReportQueryInfo, or this cast throws ClassCastException
        // before any work is done.
        ReportQueryInfo info = (ReportQueryInfo)ohQueryInfo.getValue();

        if( logger.isDebugEnabled( ) )
        {
            logger.debug("[7301 | CMDID_REPORT_GENREPORTS]----------------------");
            logger.debug("###### <IN-PARAM> ReportQueryInfo ####################");
            logger.debug( info.toString() );
            logger.debug("------------------------------------------------------");
        }
        
        ReportCtrl reportCtrl = new ReportCtrl();
        
        if ( ( rc = reportCtrl.genReport(info) ) != 0) 
        {	logger.error("[ReportMsgImpl.generateReport()] Fail to ReportCtrl.genReport (" + rc + ")");
        }
        
        // A new list is always returned, so a failed genReport yields an empty list rather than
        // null; only when rc is 0 are the entries of info.lstGenFilePath copied in.
        ArrayList lstGenFiles = new ArrayList();
        if( rc == 0 ) {
            lstGenFiles.addAll( info.lstGenFilePath );
        }
        

        returnCode.setValue( rc );
        ohGenFileList.setValue( lstGenFiles );
    }


    /**
    * <p>
    * 원문건수가 문서수 또는 용량초과인지 확인
    * </p>
    * @param hsFldrID HS_ID
    * @param returnCode return code
    * @param errInfo ErrorInfo
	 */
    public void OnGetDocumentCount(HS_ID hsFldrID, ReturnCode returnCode, ErrorInfo errInfo)
    {
        // setting
        int rc = 0;


        if( logger.isDebugEnabled( ) )
        {
            logger.debug("[7304 | CMDID_REPORT_GENREPORTS]----------------------");
            logger.debug("###### <IN-PARAM> ReportQueryInfo ####################");
            logger.debug( hsFldrID.toString() );
            logger.debug("------------------------------------------------------");
        }
        
        ReportCtrl reportCtrl = new ReportCtrl();
               
        ArrayList lstGenFiles = new ArrayList();
        
        // Worked case: DocumnetCount returning 7306 logs a page overflow and resets rc to 0, so
        // returnCode reads 0; a return of 5 matches no branch and is passed through unchanged.
        if ( ( rc = reportCtrl.DocumnetCount(hsFldrID, errInfo) ) == 0)
        {                       
        	logger.debug("[ReportMsgImpl.OnGetDocumentCount()] Closed ");
        }
        else if ( rc == 7305 )
        { 
        	logger.debug("[ReportMsgImpl.OnGetDocumentCount()]  Not Closed : HOMS_BU_DATA_OVERFLOW ");
        	rc = 0;
        }
        else if ( rc == 7306 )
        { 
        	logger.debug("[ReportMsgImpl.OnGetDocumentCount()]  Not Closed : HOMS_BU_DATAPAGE_OVERFLOW ");
        	rc = 0;
        }
        //PAGE or Data 초과
        else if ( rc == 7307 )
        {
            logger.debug("[ReportMsgImpl.OnGetDocumentCount()]  Not Closed : HOMS_BU_DATA_AND_PAGE_OVERFLOW ");
            rc = 0;
        } 
        
        // 다른 에러
        else
        { 
        	logger.debug("[ReportMsgImpl.OnGetDocumentCount()]  Not Closed : Etc Problem ");
        }
        // Because rc is reset to 0 for the overflow codes, a caller can tell an overflow from a
        // plain close only through what errInfo holds.
        logger.debug("[ReportMsgImpl.errInfo.getErrorCode()] "+ errInfo.getErrorCode() + ")");
        logger.debug("[ReportMsgImpl.errInfo.getErrorMsgTitle1()] "+ errInfo.getErrorMsgTitle1() +  ")");
        logger.debug("[ReportMsgImpl.errInfo.getErrorMsgTitle2()] "+ errInfo.getErrorMsgTitle2() + ")");
         
        

        // Only codes other than 0, 7305, 7306 and 7307 reach the caller as failures.
        returnCode.setValue( rc );
        if( logger.isDebugEnabled( ) )
        {     
           logger.debug("[7304 | CMDID_REPORT_GENREPORTS] END -------------------");
        }
    }

}
