/*
 * Stores the text of a position element on the most recently added participant. The approval
 * overload handles /hox/approvalFlow/participant/position and the exam overload handles
 * /hox/examRequest/exam/examiner/position. Empty text returns early and leaves the position
 * unchanged.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

class HOXElemProcPosition extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if( content.length() <= 0 ) return;

        if( xPath.equals("/hox/approvalFlow/participant/position") ) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
    
            pi.szPosition = content;
        }
    }



    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception
    {
        String content = hox2eiInfo.getContent();
        if( content.length() <= 0 ) return;

        if( xPath.equals("/hox/examRequest/exam/examiner/position") ) {
            // This reads the last examiner, so that entry must already have been added when the
            // examiner element started.
            ParticipantInfo pi = hox2eiInfo.getLastExaminierInfo();
    
            pi.szPosition = content;            
        }
    }
}
