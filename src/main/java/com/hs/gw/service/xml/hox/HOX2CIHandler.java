/*
 * SAX handler that parses the approval list from a HOX document into a ContentInfoList. The caller
 * must supply that list through setInfo(ContentInfoList) before parsing, and the other setInfo
 * overloads do nothing.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 *
 * HOX_ 시리즈의 XML문서로부터 결재목록을 파서하기 위한 SAX핸들러
 *
 */
public class HOX2CIHandler extends HOXParser
{
    static Logger logger = Logger.getLogger(HOX2CIHandler.class);

    public HOX2CIHandler(){
        super();
        // Target 2, the value that DefaultHOXElemProc.execute casts to HOX2CIHandlerInfo.
        this.nTarget = 2;
        this.hoxHandlerInfo = new HOX2CIHandlerInfo();
    }

    public void startDocument()
        throws SAXException
    {
        // If no ContentInfoList was set, the parse stops before any element is handled: the finish
        // flag is set, rc becomes 3000 and a SAXException is thrown.
        if( null == ((HOX2CIHandlerInfo)this.hoxHandlerInfo).getContentInfoList() ){
            if(logger.isDebugEnabled() ){
                logger.debug("[ERROR] HOX2CIHandler.startDocument() - NEED ContentInfoList");
            }
            this.hoxHandlerInfo.setFinishFlag(true);
            this.rc = 3000;
            throw new SAXException("[HOX2CIHandler.startDocument()] Exception - NO ContentInfoList" );

        }
    }

    public void setInfo( ApprovalInfo ai )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ContentInfoList ci )
    {
        ((HOX2CIHandlerInfo)this.hoxHandlerInfo).setContentInfoList( ci );
    }

    public void setInfo( ExamInfo ei )
    {
        // NO IMPLEMENTATION
    }

    public void setInfo( ExaminerDetailInfo edi )
    {
        // NO IMPLEMENTATION
    }

}
