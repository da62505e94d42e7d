/*
 * Builds the approval participant list. Each start tag of /hox/approvalFlow/participant appends a
 * new ParticipantInfo, and the matching end tag adjusts that same last entry. bExistDelegator is
 * reset at the start tag and read at the end tag, so handlers for child elements in between are
 * the ones that set it. For an absent participant with a delegator, the signer and original-signer
 * fields are swapped; in every other case the original signer is cleared.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

import java.util.LinkedList;

class HOXElemProcParticipant extends DefaultHOXElemProc
{
    protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if( xPath.equals("/hox/approvalFlow/participant") ) {
            // The list is created on the first participant, so it stays null when the document has
            // none.
            if( null == hox2aiInfo.aParticipantList ) {
                hox2aiInfo.aParticipantList = new LinkedList<>();
            }

            hox2aiInfo.bExistDelegator = false;
            
            ParticipantInfo pi = new ParticipantInfo();
            pi.fAbsentFlag = '0';  // [0|1]
            hox2aiInfo.addParticipantInfo(pi);
        }
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if( xPath.equals("/hox/approvalFlow/participant") ) {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();

            if( '1' == pi.fAbsentFlag ) {
                // 對於(不在位參與者委任替行者[0|1])為 1 主代理人情形，將 
                // 不在位(代理)者 與 代理人 之資訊互換...
                if(hox2aiInfo.bExistDelegator) {
                    // Copies of the signer ID and name are taken first, because the signer fields
                    // are overwritten just below and the swap would otherwise lose them.
                    HS_ID hsRepID = new HS_ID(pi.hsSignerID);
                    String szRepName = new String(pi.szSignerName);
                    pi.hsSignerID.set(pi.hsOrgSignerID);
                    pi.szSignerName   = pi.szOrgSignerName;
                    pi.hsOrgSignerID.set(hsRepID);
                    pi.szOrgSignerName = szRepName;
                    
                    // The signer type is recomputed for the new signer ID, and the flag is cleared
                    // so it does not carry over to the next participant.
                    pi.ulSignerType = HOXElemTranslater.getSignerType(pi.hsSignerID);
                    hox2aiInfo.bExistDelegator = false;
                    
                    hsRepID = null;
                } else {
                    // No delegator was seen, so the original-signer ID is zeroed and its name
                    // emptied, as in the non-absent case.
                    pi.hsOrgSignerID.set(0,0);
                    pi.szOrgSignerName = "";
                }
            } else {
                pi.hsOrgSignerID.set(0,0);
                pi.szOrgSignerName = "";
            }
        }
    }
}
