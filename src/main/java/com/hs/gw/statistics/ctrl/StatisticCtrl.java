/*
 * Builds one statistics list per request by dispatching on the query's statistic type and handing
 * the query to ApprStatisticMgr.getCommStatisticLst, which fills the caller's list. For process
 * modes 1 and 3 the manager first supplies a PrintWriter and wraps it in a PrinterIF. The code
 * then opens a document frame, writes a header from an info object that matches the type, runs the
 * query, closes the frame and flushes the writer. In any other mode the printer and writer stay
 * null and are passed to the query as null. The method returns the query's code for known types
 * and 3000 for unknown ones.
 */
package com.hs.gw.statistics.ctrl;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.bizproc.ApprStatisticMgr;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.AllDocTreatInfo;
import com.hs.gw.statistics.info.ApprElecCountInfo;
import com.hs.gw.statistics.info.DocAvgTimeInfo;
import com.hs.gw.statistics.info.DocRecCountInfo;
import com.hs.gw.statistics.info.DocSendCountInfo;
import com.hs.gw.statistics.info.ElecApprUseInfo;
import com.hs.gw.statistics.info.ElecDocTreatInfo;
import com.hs.gw.statistics.info.GeneralDocInfo;
import com.hs.gw.statistics.info.InternalDocInfo;
import com.hs.gw.statistics.info.PosApprCountInfo;
import com.hs.gw.statistics.info.StatisticInfoFactory;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.info.SugiInfoWithLDAP;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * @file  StatisticCtrl.java
 * @desc  Statistic Control List
 * 
 */
public class StatisticCtrl {

    static Logger logger = Logger.getLogger(StatisticCtrl.class);

    /**
     * TManagerIF handle passed to every ApprStatisticMgr this controller creates.
     */
    protected TManagerIF      tm;

    protected HDDate          hdTimeStamp;


    /**
     * Takes the handle from TManagerFactory.getInstance().
     */
    public StatisticCtrl() {
        tm = TManagerFactory.getInstance();
    }
    /**
     * Uses the caller's handle, as StatisticTool does with its inherited tm, and sets hdTimeStamp
     * to a new HDDate.
     */
    public StatisticCtrl(TManagerIF tm) {
        this.tm         = tm;
        this.hdTimeStamp = new HDDate();
    }
    
    /**
     * 통계 유형별로 통계 목록을 생성한다. <br>
     * 처리 모드가 1 또는 3 이면 결과를 CSV 로 출력한다.
     * 
     * @method generateStatisticCtrl
     * @return int 
     */
    public int generateStatisticCtrl ( StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
        // getDeptLst overwrites this starting value at once. Every branch of the switch then
        // replaces rc again, and the default branch sets 3000 explicitly, so an unknown type
        // always reports failure.
        int      rc                     = 3000;
        AbstractStatisticInfo info      = null;
        // This manager serves the department lookup and supplies the writer and printer. Each case
        // below builds a fresh ApprStatisticMgr from the same tm and qinfo before it runs the
        // query.
        ApprStatisticMgr apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
        ArrayList aDeptList    = new ArrayList();
        
        // Fills the local department list. The code it returns is replaced by whichever branch of
        // the switch runs.
        rc = apprStatisticMgr.getDeptLst(qinfo, aDeptList);

        if (logger.isDebugEnabled()) {
            logger.debug("StatisticCtrl StatisticQueryInfo : " +qinfo);
        }
        
        // 전자결재 통계 출력시 필요한 파라미터인 printer & writer 선언
        PrinterIF printer = null;
        // Both stay null unless the mode is 1 or 3, which is why every branch guards its printer
        // and flush calls on exactly those two modes.
        PrintWriter writer = null;
        
        // 프로세싱 모드가 전자결재 통계 프론트에서 넘어오는 1 값이면 
        if(qinfo.nProcessMode == 1){
            // getPrintIF receives the still-null printer and returns the one to use, so its result
            // must be assigned back.
            writer = apprStatisticMgr.getPrinterWriter();
            printer = apprStatisticMgr.getPrintIF(printer, writer);
        } 
        // 프로세싱 모드가 웹 출력 통계 프론트에서 넘어오는 3 값이면 
        else if( qinfo.nProcessMode == 3) {
            // Mode 3 passes the query to getWebPrinterWriter; the wrapping step is the same as in
            // mode 1.
            writer  = apprStatisticMgr.getWebPrinterWriter(qinfo);
            printer = apprStatisticMgr.getPrintIF(printer, writer);
        }
        
        // Each known type follows one sequence: open the frame and write the header, run
        // getCommStatisticLst with the printer and writer, then close the frame and flush.
        // Example: type 104 in mode 3 writes a DocRecCountInfo header, then whatever the manager
        // prints, then closes the frame.
        switch (qinfo.getStatisticType()) {
            case 101 :
                if( qinfo.nProcessMode     == 1
                 || qinfo.nProcessMode     == 3) {
                    // The info object is used only to serialize the header; the manager is never
                    // given it.
                    info = new ApprElecCountInfo();
                    // The block must be open before the header is serialized into it, so these two
                    // calls keep this order.
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                // A new manager is built for the query rather than reusing the one that fetched
                // the department list.
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                // Zero means success. The empty branch means rc is passed back unchanged for any
                // value.
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                        // Flushing comes after closing, so anything the close calls put into the
                        // writer is sent as well.
                        closeCSVPrinter(printer);
                        writer.flush();
                }
                break;
                
            case 102 :
                if ( qinfo.nProcessMode    == 1 
                  || qinfo.nProcessMode    == 3) {
                    info = new PosApprCountInfo();
                    if (logger.isDebugEnabled()) {
                        logger.debug("qinfo.szPrintFilePath -->"+qinfo.szPrintFilePath);
                    }
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing
                }
                if( qinfo.nProcessMode == 1 
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                
                break;
                
            case 103 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new DocSendCountInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                
                break;
                
            case 104 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new DocRecCountInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                
                
                break;
            
            case 105 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new DocAvgTimeInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                                
                break;
                
            case 106 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new ElecApprUseInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                
                break;
                
            case 107 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new ElecDocTreatInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                                
                break;
                
            case 108 :
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new AllDocTreatInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode  == 1
                  || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                                
                break;
                
            case 109:
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new SugiInfoWithLDAP();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }                                
                break;
                
            case 301:
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    info = new InternalDocInfo();
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                if((rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo)) == 0) {
                    // Nothing                    
                }
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }
                break;
                
            case 302:
                if( qinfo.nProcessMode == 1
                 || qinfo.nProcessMode == 3) {                
                    // This is the one header built from a query value: GeneralDocInfo takes
                    // qinfo.approvalTypes.
                    info = new GeneralDocInfo(qinfo.approvalTypes);
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                }
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                // Here rc is assigned without the zero check used above; the outcome is the same.
                rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo);
                
                if(qinfo.nProcessMode == 1
                 ||qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }
                break;
                
            // These eight types share one branch. StatisticInfoFactory.instantiate chooses the
            // info object from qinfo instead of the switch naming a class.
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 401:
            case 402:
                if( qinfo.nProcessMode == 1 
                 || qinfo.nProcessMode == 3) {
                    info = StatisticInfoFactory.instantiate(qinfo);
                    if (logger.isDebugEnabled()) {
                        logger.debug("qinfo.szPrintFilePath -->"+qinfo.szPrintFilePath);
                    }
                    openCSVPrinter(printer);
                    setCSVHeader(info, printer);
                } 
                apprStatisticMgr = new ApprStatisticMgr(tm,qinfo);
                rc = apprStatisticMgr.getCommStatisticLst(printer,writer,aStatisticListInfo);
                if(qinfo.nProcessMode == 1 
                 ||qinfo.nProcessMode == 3) {
                    closeCSVPrinter(printer);
                    writer.flush();
                }
                break;
                
            default:
                // Unknown types run no query and return 3000.
                logger.error("[Statistic] (generateStatisticCtrl) Unknown StatisticType(" + qinfo.nStatisticType + ")" );
                rc = 3000;
                break;
        }
        
        return rc;
    }
    
    /**
     * Passes true to serialize before any rows exist. The manager adds the data afterwards through
     * the same printer.
     */
    private void setCSVHeader(AbstractStatisticInfo info,PrinterIF printer){
        info.serialize(printer, true);
    }
    /**
     * Nesting order is document, then an immediately closed head, then body, then a bordered
     * block. closeCSVPrinter undoes the three levels that remain open.
     */
    private void openCSVPrinter(PrinterIF printer){
        printer.openDoc();
        printer.openHead();
        printer.closeHead();
        printer.openBody();
        printer.openBlock(PrinterIF.PRINT_OPT_BORDER);
    }

    /**
     * Closes in the reverse of the opening order; the head was already closed in openCSVPrinter.
     */
    private void closeCSVPrinter(PrinterIF printer){
        printer.closeBlock();
        printer.closeBody();
        printer.closeDoc();
    }
    
}
