/*
 * SAX handler that fills an ExamInfo from a HOX document. The ExamInfo must be supplied beforehand
 * through setInfo(ExamInfo), and the other setInfo overloads do nothing.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class HOX2EIHandler extends HOXParser
{
    static Logger logger = Logger.getLogger(HOX2EIHandler.class);

    public HOX2EIHandler(){
        super();
        // Target 3, matched by the HOX2EIHandlerInfo branch of DefaultHOXElemProc.execute.
        this.nTarget = 3;
        this.hoxHandlerInfo = new HOX2EIHandlerInfo();
    }

    public void startDocument()
        throws SAXException
    {
        // A missing ExamInfo ends the parse at the start of the document, with the finish flag set
        // and rc set to 3000.
        if( null == ((HOX2EIHandlerInfo)this.hoxHandlerInfo).getExamInfo() ){
            if(logger.isDebugEnabled() ){
                logger.debug("[ERROR] HOX2EIHandler.startDocument() - NEED ExamInfo");
            }
            this.hoxHandlerInfo.setFinishFlag(true);
            this.rc = 3000;
            throw new SAXException("[HOX2EIHandler.startDocument()] Exception - NO ExamInfo" );

        }
    }

    public void setInfo( ApprovalInfo ai )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ContentInfoList ci )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ExamInfo ei )
    {
        ((HOX2EIHandlerInfo)this.hoxHandlerInfo).setExamInfo( ei );
    }

    public void setInfo( ExaminerDetailInfo edi )
    {
        // NO IMPLEMENTATION
    }

}
