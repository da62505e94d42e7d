/*
 * Extends HOXHandlerInfo with public state for an ApprovalInfo, participant and shared-info lists,
 * a current-participant index, a count and a flag. Both lists start null, so a caller must assign
 * them before addParticipantInfo or addSharedInfo. Entries are appended at the tail and read back
 * through the getLast methods.
 */
package com.hs.gw.service.xml.hox.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.ParticipantInfo;

import java.util.LinkedList;

public class HOX2AIHandlerInfo extends HOXHandlerInfo {
    // 결재선 정보 저장을 위함    
    public ApprovalInfo    apprInfo = null;
    public LinkedList       aParticipantList = null;    
    public LinkedList       aSharedInfoList = null;    
    public int             nCurPrtptIdx = -1;
    public int             nNumSpDoc = 0;
    public boolean         bExistDelegator = false;
    
    public HOX2AIHandlerInfo(){
        nInfoFilter = 0x1B; // bitmask = 11011
    }
    
    public void setApprInfo(ApprovalInfo cApprInfo){
        apprInfo = cApprInfo;    
    }
    
    public ApprovalInfo getApprInfo(){
        return apprInfo;    
    }
    
    public void addParticipantInfo(ParticipantInfo pi){
        aParticipantList.addLast(pi);
    }
    
    public ParticipantInfo getLastParticipantInfo(){
        return (ParticipantInfo)aParticipantList.getLast();
    }

    public void setLastPrtcptAsCurApprSigner(){
        // Marks the most recently appended participant as current; on an empty list this gives -1,
        // the same as the initial value.
        nCurPrtptIdx = aParticipantList.size() -1;
    }
    
    public void addSharedInfo(DocAuthInfo docAuthInfo){
        aSharedInfoList.addLast(docAuthInfo);
    }
    
    public DocAuthInfo getLastSharedInfo(){
        return (DocAuthInfo)aSharedInfoList.getLast();
    }

   
}
