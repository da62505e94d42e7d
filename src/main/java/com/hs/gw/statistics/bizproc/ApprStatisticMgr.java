/*
 * Picks a statistics DAO by report type and runs it, either streaming the report through a printer
 * or filling a list the caller supplies, and opens the output files those reports are written to.
 * The constructor fixes the transaction manager, the query info and a timestamp.
 * getCommStatisticLst uses the stored query info to pick a DAO through getStatisticDAO, which
 * first loads the related department list through getDeptLst. getPrinterWriter or
 * getWebPrinterWriter open an output file and record its path in the query info, and getPrintIF
 * wraps a writer in a printer. Most errors come back as int codes (3000 for a caught exception) or
 * as a null writer.
 */
package com.hs.gw.statistics.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.publish.PrinterFactory;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;
import com.hs.gw.statistics.dao.factory.DAOFactory;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 선자결재관련 통계 정보를 Retrieve
 */
public class ApprStatisticMgr implements CommonConst, DsConstants {

    /**
     * Transaction manager passed to every DAO call; getDeptLst copies it into a local of the same
     * name.
     */
    private TManagerIF tm = null;
    /**
     * Query info read by getCommStatisticLst and getPrinterWriter; the methods that take a qinfo
     * parameter use that argument instead of this field.
     */
    private StatisticQueryInfo qinfo = null;

    static Logger logger = Logger.getLogger(ApprStatisticMgr.class);
   	/**
   	 * Set once in the constructor, so every path getPrinterWriter builds on this instance carries
   	 * the same timestamp; two calls for the same report type and department resolve to the same
   	 * file, and the second open truncates it.
   	 */
   	protected HDDate hdTimeStamp;

	public ApprStatisticMgr(TManagerIF tm, StatisticQueryInfo qinfo) {
	    this.tm 	= tm;
	    this.qinfo 	= qinfo;
    	this.hdTimeStamp = new HDDate();
	}
	
    /**
     * Returns 0 on success, the DAO's own nonzero code when it reports a failure, or 3000 when
     * anything throws. For a report type with no DAO, getStatisticDAO returns null and the call on
     * it throws, which is caught here and becomes 3000.
     */
    public int getCommStatisticLst(PrinterIF printer, PrintWriter writer, ArrayList aStatisticListInfo )
    {
        int rc = 0;
        try
        {
            StatisticDAOIF statisDAO = getStatisticDAO(qinfo);            
            logger.info("CSIM...... : [ApprStatisticMgr.getCommStatisticLst] Function Type is " + qinfo);
            logger.info("00000000");
            
            //처리 모드 1, 3이면 프린트로 출력하고, 그 외에는 리스트 정보를 가져옴
            if ((qinfo.nProcessMode == 1)||(qinfo.nProcessMode == 3))
            {               
                    // In modes 1 and 3 aStatisticListInfo is left untouched, so results exist only
                    // in the printer's output.
                    rc = statisDAO.serialize(printer, tm, qinfo);                        
            }
            else
            {               	
                    // Every other mode, such as 0 or 2, appends rows to the caller's list instead
                    // of printing.
                    rc = statisDAO.getStatisticList(tm, qinfo, aStatisticListInfo);
            }
            
            logger.info("111111111");
            if (rc == 0)
            { 
                logger.info("[ApprStatisticMgr.getCommStatisticLst] SUCCESS");
            }            
            else       
            {    
                logger.error("[ApprStatisticMgr.getCommStatisticLst] ERROR");
            }
        }
        catch(Exception ex)
        {    
            ex.printStackTrace();
            // One code for every exception, including a null DAO or a department lookup that threw
            // something other than SQLException.
            rc = 3000;
            logger.error("[ApprStatisticMgr.getCommStatisticLst] ERROR :::::" + ex.getMessage());
        }

        return rc;
    }
    
    //Dept List Retrieve
    public int getDeptLst(StatisticQueryInfo qinfo, ArrayList aDeptList )
    {
    	int rc = 0;
    	short scope = 1;
    	TManagerIF tm = this.tm;
        
        if (qinfo.sSubFolder.equals("Y")) scope = 2;
        
        try {
        	com.hs.gw.statistics.dao.StatisticUtil.getDeptList(tm, qinfo, aDeptList);
        } catch (SQLException e) {
        	rc = 3000;
        	logger.error("[ApprStatisticMgr.getDeptLst] ERROR :::::" + e.getMessage());
        }
        return rc;
    }
    
    /**Tool 작업시 화일로 받음
     * PrintIF를 받음
     **/
    public PrinterIF getPrintIF(PrinterIF printer, PrintWriter writer)
    {
        int rc = 0;

        try
        {
            printer = PrinterFactory.getPrinter(2, writer);   
            rc = 0;
        }
        catch(Exception ex)
        {            
            logger.error("[ApprStatisticMgr.getPrintIF] ERROR :::::" + ex.getMessage());
            rc = 3000;
        }

        return printer;
    }    
    
    /** Tool 작업시 화일로 받음 (Table사용시에도 활용)
     * Print Writer를 받음
     **/
    public PrintWriter getPrinterWriter()
    {
        PrintWriter writer = null;
        int rc = 0;
        try
        {
			StringHolder szhReportFilePath = new StringHolder();//보낼 문서의 파일 이름을 가리킴
			rc = StatisticUtil.getFilePathString(qinfo.getStatisticType(), qinfo.hsDeptID, hdTimeStamp, szhReportFilePath);//해당 파일의 저장장소를 보낸다
			qinfo.addGeneratedFilePath(szhReportFilePath.getValue());
            // FileOutputStream creates the file or truncates an existing one; if it cannot be
            // opened, FileNotFoundException leads to a null return.
            writer = new PrintWriter(new FileOutputStream(szhReportFilePath.getValue()));
            rc = 0;
        }
        catch(FileNotFoundException fe)
        {
            rc = 1000;            
        }
        catch(Exception ex)
        {            
            logger.error("[ApprStatisticMgr.getPrinterWriter] ERROR :::::" + ex.getMessage());
            rc = 3000;
        }
        return writer;
    }        
    
    /** 웹작업으로 화일로 받음 (Table사용시에도 활용)
     * Print Writer를 받음
     **/
    public PrintWriter getWebPrinterWriter(StatisticQueryInfo qinfo)
    {    	
        PrintWriter writer = null;
        int rc = 0;

		if(qinfo.szPrintFilePath == null)
		{
			logger.error("[Statistic] (getWebPrinterWriter) file path Fail ");
			rc = 3000;
			return writer;
		}
		else
			logger.info("[PrintFilePath] " + qinfo.szPrintFilePath);

        // Creates the directory part of the path, split on '/'. A failure is only logged and the
        // open below is still tried; if the directory is really missing, the open then returns
        // null.
        rc = FileUtils.makeDir(FileUtils.getPath(qinfo.szPrintFilePath, '/')); // server side dir creation
        if (rc != 0)
			logger.error("[Statistic] (getWebPrinterWriter) cannot make dir ");

		File printFile = new File(qinfo.szPrintFilePath);
		// Removes any earlier file at that path; the result of delete is ignored, so a missing
		// file is not an error.
		printFile.delete();		
        
        try
        {
            // Recorded before the open, so a path that fails to open is still listed in qinfo.
            qinfo.addGeneratedFilePath(qinfo.szPrintFilePath);
            writer = new PrintWriter(new FileOutputStream(qinfo.szPrintFilePath));
            rc = 0;
        }
        catch(FileNotFoundException fe)
        {
            rc = 1000;            
        }
        catch(Exception ex)
        {            
            logger.error("[ApprStatisticMgr.getWebPrinterWriter] ERROR :::::" + ex.getMessage());
            rc = 3000;
        }

        return writer;
    }        

	//----------------------------------------------------------------------    
    /** Factory에 의해서 생성된 DAO를 가져옴.
     * @param qinfo 통계 조회 정보
     * @return 통계 유형에 맞는 DAO, 해당 유형이 없으면 null
     */
    protected StatisticDAOIF getStatisticDAO(StatisticQueryInfo qinfo) {
        DAOFactory factory = DAOFactory.getDAOFactory();
        logger.debug("ApprStatisticMgr.getStatisticDAO starts.......");
        
        StatisticDAOIF statisDAO = null;
        
        ArrayList aDeptList = new ArrayList(); //관련 부서코드 리스트를 받음
                        
        switch(qinfo.getStatisticType())
        {
        	case StatisticUtil.RTYPE_STATIS_APPRCOUNT:       	//통계01
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getApprElecCountDAO(aDeptList);        
                break;
            case StatisticUtil.RTYPE_STATIS_POSAPPRCOUNT:     	//통계02
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getPosApprCountDAO(aDeptList);            
                break;
            case StatisticUtil.RTYPE_STATIS_DOCSENDCOUNT:      //통계03
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getDocSendCountDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_DOCRECCOUNT:     //통계04
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getDocRecCountDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_DOCAVGTIME:     	//통계05
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getDocAvgTimeDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_ELECAPPRUSE:      				//통계06
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getElecApprUseDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_ELECDOCTREAT:        								//통계07
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getElecDocTreatDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_ALLDOCTREAT: 							//통계08
            	getDeptLst(qinfo, aDeptList);
            statisDAO = factory.getAllDocTreatDAO(aDeptList);
                break;
            case StatisticUtil.RTYPE_STATIS_SUGIWITHLDAP:     							//통계09
            	getDeptLst(qinfo, aDeptList);
            	logger.debug("aDeptList size : " + aDeptList.size());
            statisDAO = factory.getSugiInfoWithLDAPDAO(aDeptList);
                break;                
                
            case StatisticUtil.RTYPE_STATIS_INTERNALDOC:     							//통계301
            	getDeptLst(qinfo, aDeptList);
            	logger.debug("STATIS_INTERNALDOC aDeptList size : " + aDeptList.size());
            statisDAO = factory.getInternalDocInfoDAO(aDeptList);
                break;                
            case StatisticUtil.RTYPE_STATIS_GENDERALDOC:     							//통계302
            	getDeptLst(qinfo, aDeptList);
            	logger.debug("STATIS_GENDERALDOC aDeptList size : " + aDeptList.size());
            statisDAO = factory.getGeneralDocInfoDAO(aDeptList);
                break;                
       	// Codes 303 to 308 and 402 all share the impossible-count DAO, each with its own
       	// department list.
       	case StatisticUtil.RTYPE_STATIS_KUKBANG_304://불가능통계
       	case StatisticUtil.RTYPE_STATIS_KUKBANG_306://불가능통계
       	case StatisticUtil.RTYPE_STATIS_KUKBANG_305://불가능통계
       	case StatisticUtil.RTYPE_STATIS_KUKBANG_307://불가능통계
       	case StatisticUtil.RTYPE_STATIS_KUKBANG_308://불가능통계
       	case StatisticUtil.RTYPE_STATIS_INFO_402://불가능통계
       	case StatisticUtil.RTYPE_STATIS_IMPOSSIBLE:     							//통계303
	        	getDeptLst(qinfo, aDeptList);
	        	logger.debug("STATIS_IMPOSSIBLE aDeptList size : " + aDeptList.size());
	        statisDAO = factory.getApprElecImpossibleCountDAO(aDeptList);
	            break;          
       	// 401 has its own DAO, while 402 falls in the shared group above.
       	case StatisticUtil.RTYPE_STATIS_INFO_401://통계401		
	        	getDeptLst(qinfo, aDeptList);
	        	logger.debug("STATIS_401 aDeptList size : " + aDeptList.size());
	        statisDAO = factory.get401DAO(aDeptList);
	            break;          
            default:
                break;
        }
        logger.debug("ApprStatisticMgr.getStatisticDAO ends.......");
        return statisDAO;
    }
}
