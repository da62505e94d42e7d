/*
 * SAX handler that parses drafting information from a HOX document into an ApprovalInfo that the
 * caller supplies. The caller must pass that object through setInfo(ApprovalInfo) before parsing
 * starts. The other setInfo overloads do nothing, so supplying a different info type does not
 * satisfy startDocument.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 *
 * HOX_ 시리즈의 XML문서로부터 기안정보를 파서하기 위한 SAX핸들러
 *
 */
public class HOX2AIHandler extends HOXParser
{
    static Logger logger = Logger.getLogger(HOX2AIHandler.class);

    /*
     * 생성자 (XML문서로 부터 기안정보(ApprovalInfo)를 추출)
     */
    public HOX2AIHandler(){
        super();
        // Target 1. DefaultHOXElemProc.execute sends every type other than 2, 3 and 4 to its
        // HOX2AIHandlerInfo branch.
        this.nTarget = 1;
        this.hoxHandlerInfo = new HOX2AIHandlerInfo();
    }

    public void startDocument()
        throws SAXException
    {
        // If no ApprovalInfo was set, the parse stops before any element is handled: the finish
        // flag is set, rc becomes 3000 and a SAXException is thrown.
        if( null == ((HOX2AIHandlerInfo)this.hoxHandlerInfo).getApprInfo() ){
            if(logger.isDebugEnabled() ){
                logger.debug("[ERROR] HOX2AIHandler.startDocument() - NEED ApprovalInfo");
            }
            this.hoxHandlerInfo.setFinishFlag(true);
            this.rc = 3000;
            throw new SAXException("[HOX2AIHandler.startDocument()] Exception - NO ApprovalInfo" );

        }
    }

    public void setInfo( ApprovalInfo ai )
    {
        ((HOX2AIHandlerInfo)this.hoxHandlerInfo).setApprInfo( ai );
    }

    public void setInfo( ContentInfoList ci )
    {
        // NO IMPLEMENTATION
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
