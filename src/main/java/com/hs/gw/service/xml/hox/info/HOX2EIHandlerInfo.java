/*
 * Extends HOXHandlerInfo with an ExamInfo, examiner and examiner-detail lists, a current-examiner
 * index and a one-byte word type that defaults to the character '0'. Both lists start null and
 * must be assigned before the add or getLast methods, which append to and read from the tail.
 */
package com.hs.gw.service.xml.hox.info;

import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;

import java.util.LinkedList;

public class HOX2EIHandlerInfo extends HOXHandlerInfo {
    public ExamInfo examInfo = null;    
    public LinkedList aExaminerList = null;
    public LinkedList aExaminerDetailList = null;
    public int nCurPrtptIdx = -1;
    public byte bWordType = '0';
    
    public HOX2EIHandlerInfo(){
        // Finishing requires the quit flags to equal 0x05 exactly, that is bits 0x01 and 0x04 set
        // and no others.
        nInfoFilter = 0x05; // bitmask = 00101
    }
    
    public void setExamInfo(ExamInfo examInfo){
        this.examInfo = examInfo;
    }
    
    public ExamInfo getExamInfo(){
        return examInfo;    
    }
    
    public void addExaminerInfo(ParticipantInfo pi){
        aExaminerList.addLast(pi);
    }
    
    public ParticipantInfo getLastExaminierInfo(){
        return (ParticipantInfo)aExaminerList.getLast();
    }
    
    public void addExaminerDetailInfo(ExaminerDetailInfo edi){
        aExaminerDetailList.addLast(edi);
    }
    
    public ExaminerDetailInfo getLastExaminierDetailInfo(){
        return (ExaminerDetailInfo)aExaminerDetailList.getLast();
    }
    
    public void setLastPrtcptAsCurExamSigner(){
        nCurPrtptIdx = aExaminerList.size() -1;
    }
    
    // 수신문서-전자문서, 워드문서 구분용
    public void setWordType(byte wordType)
    {
        bWordType = wordType; 
    }

    public byte getWordType()
    {
        return bWordType;
    }
}
