/*
 * Runs the final fix-ups after a hox document is parsed, with one executeEndElement overload for
 * each handler kind: approval, content/attachment, exam and exam detail. The first three run once
 * per handler, guarded by its post-process-done flag. They stamp the approval ID onto the
 * collected objects, turn flat participant or examiner lists into approval-flow lines, and add two
 * default documents. The exam-detail overload maps attribute pairs onto numbered fields, using key
 * lists read from a configuration file.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.xml.hox.info.AttachIDHolder;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;
import com.hs.gw.service.xml.hox.util.HOXUtil;
import com.hs.gw.util.FileUtils;
import com.hs.gw.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

class HOXElemProcPostProcess extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if( hox2aiInfo.isPostProcessDone() ) return;
        
        generateApprFlowList(hox2aiInfo);
        generateDefaultDocumentInfoList(hox2aiInfo);
        setApprIDToApprProcVarList(hox2aiInfo);
        
        ApprovalInfo ai = hox2aiInfo.getApprInfo();
        // 交換原登錄號與登錄號
        if( 3 == ai.ulApprovalType ) {
            String temp = new String(ai.szOrgRegNo);
            ai.szOrgRegNo = new String(ai.szRegNo);
            ai.szRegNo = temp;
            
            if( 0 < ai.szOrgDocRegNo.length() ) {
                temp = new String(ai.szOrgDocRegNo);
                ai.szOrgDocRegNo = new String(ai.szDocRegNo);
                ai.szDocRegNo = temp;
            }
        }

        generateSharedInfoList(hox2aiInfo);
                
        hox2aiInfo.setPostProcessDone();
    }
    
    /**
     * Reinitialises the approval's document-authority list and copies each DocAuthInfo from
     * aSharedInfoList into it, in order. A null list leaves the approval's list untouched.
     */
    protected void generateSharedInfoList(HOX2AIHandlerInfo hox2aiInfo)
    {
        LinkedList sharedInfoList = hox2aiInfo.aSharedInfoList;
        if( null != sharedInfoList ) {
            ApprovalInfo ai = hox2aiInfo.getApprInfo();
            ai.initDocAuthList();
            
            int iEnd = sharedInfoList.size();
            for( int i=0 ; i < iEnd ; i++ ) {
                DocAuthInfo dai = (DocAuthInfo)sharedInfoList.get(i);
                ai.addDocAuth(dai);
            }
        }
    }
    
    protected void generateApprFlowList(HOX2AIHandlerInfo hox2aiInfo)
    {
        HS_ID hsApprID = hox2aiInfo.getApprID();
        // Starting at 0 means the first participant can never match the 4354/8194 test, so
        // getLastApprFlowInfo is never called before a line exists.
        int nApprType = 0;
        short shSignerSeq = 0;
        short shSeq = 0;
        LinkedList aPrtcpList = hox2aiInfo.aParticipantList;        
        if( null != aPrtcpList ) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.initApprFlowInfoList();
                        
            int nLen = aPrtcpList.size();            
            for( int i=0; i < nLen; i++ ) {
                ParticipantInfo pi = (ParticipantInfo)aPrtcpList.get(i);

                // 參與者 Object 的 apprID 填入  
                pi.hsApprID = new HS_ID(hsApprID);
                // Approval participants get line type 49, while examiner lines below use 50.
                pi.cLineType = 49;
                
                // 同一會辦人
                if( pi.ulApprovalType == nApprType && 
                    (pi.ulApprovalType == 4354 ||
                     pi.ulApprovalType == 8194) ) {
                    
                    ApprFlowInfo apflowinfo = apprinfo.getLastApprFlowInfo();

                    // A joining participant reuses the line's uwSeq and takes the next signer
                    // number; shSignerSeq was reset to 0 when the line opened.
                    pi.uwSeq = shSeq;
                    pi.uwSignerSeq = ++shSignerSeq;
                    
                    apflowinfo.addParticipantInfo(pi);
                } else {
                    ApprFlowInfo apflowinfo = new ApprFlowInfo();
                    
                    // The size is read before adding, so the new line's index equals the number of
                    // existing lines.
                    pi.uwSeq = (short) apprinfo.aApprFlowInfo.size();
                    pi.uwSignerSeq = 0;

                    apflowinfo.hsApprID.set(pi.hsApprID);
                    apflowinfo.cLineType = pi.cLineType;
                    apflowinfo.uwLineSeq = pi.uwSeq;
                    apflowinfo.uwSeq = pi.uwSeq;
                    apflowinfo.ulApprovalStatus = pi.ulApprovalStatus;
                    apflowinfo.ulApprovalType = pi.ulApprovalType;

                    apflowinfo.initParticipantList();
                    apflowinfo.addParticipantInfo(pi);

                    apprinfo.addApprFlowInfo(apflowinfo);
                    
                    shSignerSeq = pi.uwSignerSeq;
                    shSeq = pi.uwSeq;
                }
                nApprType = pi.ulApprovalType;

                // 表示為目前簽核位置...
                if( i == hox2aiInfo.nCurPrtptIdx ) {
                    // nCurPrtptIdx indexes the flat participant list, and this converts it to
                    // grouped indices. In the example above, participant 2 gives flow index 1 and
                    // participant index 1.
                    ApprFlowInfo apflowinfo = apprinfo.getLastApprFlowInfo();
                    // apprinfo 更新 "目前參與者索引(curSignerIndex)、目前核准線索引(curApprFlowIndex)" 資訊
                    apprinfo.setCurParticipantIndex(apflowinfo.getParticipantInfoSize()-1);
                    apprinfo.setCurApprFlowIndex(apprinfo.getApprFlowInfoSize()-1);
                }
            }
        }
    }

    /**
     * Counts attachments (document type 50 whose dirty flag is not 3) into uwAttachCnt, using the
     * document list as it stands. It then calls initDocumentInfoList, adds default documents of
     * types 2 and 1, and stamps the approval ID as the source object of every document in the
     * list.
     */
    protected void generateDefaultDocumentInfoList(HOX2AIHandlerInfo hox2aiInfo)
    {
        ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
        ArrayList aDocList = null;
        DocumentInfo documentInfo = null;
        byte wordType = apprinfo.cWordType;
        // The count starts from zero and stays 0 when aDocumentInfo is null.
        apprinfo.uwAttachCnt = 0;
                
        if( null != apprinfo.aDocumentInfo ) {
            for ( int i=0; i < apprinfo.aDocumentInfo.size(); i++ ) {
                DocumentInfo di = (DocumentInfo) apprinfo.aDocumentInfo.get(i);
                
                if ( 50 == di.uwDocumentType &&
                     3 != di.uwDirtyFlag ) {
                    apprinfo.uwAttachCnt++;
                }
            }
        }
        
        apprinfo.initDocumentInfoList();

        apprinfo.addDocumentInfo(getNewDocumentInfo(2, wordType, hox2aiInfo.getApprID()));
        apprinfo.addDocumentInfo(getNewDocumentInfo(1, wordType, hox2aiInfo.getApprID()));
        
        // 各 document 的 srcObjectID 填入 apprID
        aDocList = apprinfo.aDocumentInfo;
        int nCnt = aDocList.size();
        for ( int i=0; i < nCnt; i++ ) {
            documentInfo = (DocumentInfo) aDocList.get(i);
            documentInfo.hsSrcObjectID.set(hox2aiInfo.getApprID());
        }
    }
    
    /**
     * The object ID is the approval ID with the file type added to ulID, so the two defaults
     * differ; for example, ulID 1000 with type 2 gives 1002. The file name comes from the type and
     * the word type.
     */
    protected DocumentInfo getNewDocumentInfo(int nFileType, byte cWordType, HS_ID hsApprID)
    {
        DocumentInfo documentInfo = new DocumentInfo();
        documentInfo.hsObjectID.set(hsApprID);
        
        documentInfo.hsObjectID.ulID += nFileType;        
        documentInfo.uwDocumentType = (short) nFileType;
        documentInfo.szFileName = HOXElemTranslater.getFileName(nFileType, cWordType, null);

        return documentInfo;
    }
    
    /**
     * Stamps the approval ID on every collected procedure variable; a null list is skipped.
     */
    protected void setApprIDToApprProcVarList(HOX2AIHandlerInfo hox2aiInfo)
    {
        ArrayList aApprProcVarList = hox2aiInfo.getApprInfo().aApprProcVarInfo;
        HS_ID hsID = hox2aiInfo.getApprID();
        if( null != aApprProcVarList ) {
            ApprProcVariableInfo apvi = null;
            for( int i=0; i < aApprProcVarList.size(); i++ ) {
                apvi = (ApprProcVariableInfo)aApprProcVarList.get(i);
                apvi.hsApprID.set(hsID);
            }
        }
    }



    /* 此為配合 content, attachment 資料進行調整... */
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception
    {
        if( hox2ciInfo.isPostProcessDone() ) return;
        
        setApprIDToContentInfoList(hox2ciInfo);
        setAttachInfoToEachContentInfo(hox2ciInfo);

        hox2ciInfo.setPostProcessDone();
    }

    /**
     * Sets the approval ID on every content info, on the sender info, and as the source object of
     * every attachment. A content whose ID HOXUtil.isNull reports as null takes the approval ID as
     * its content ID.
     */
    protected void setApprIDToContentInfoList(HOX2CIHandlerInfo hox2ciInfo)
    {
        int nCnt = 0;
        HS_ID hsApprID = hox2ciInfo.getApprID();
        
        // 將 InfoList 中的 Object 的 apprID, 填入 ApprID,
        // ContentID 若為 NULL, 則以 ApprID 取代...
        nCnt = hox2ciInfo.getContentInfoList().size();
        for( int i=0; i < nCnt; i++) {
            ContentInfo contentInfo = hox2ciInfo.getContentInfoList().getContentInfo(i);
            contentInfo.hsApprID.set(hsApprID);
            
            if( HOXUtil.isNull(contentInfo.hsContentID) ) {
                contentInfo.hsContentID.set(hsApprID);
            }
        }
        hox2ciInfo.getContentInfoList().getSenderInfo().hsApprID.set(hsApprID);
        
        // attachment InfoList 中的每個 Object 的 srcObjectID 皆為 apprID 值，故同一辦件之
        // InfoList 其 srcObjectID 皆相同, 如此才能找到該 apprObject 所對應之 AttachmentList 
        nCnt = hox2ciInfo.getAttachInfoSize();
        for( int i=0; i < nCnt; i++) {
            DocumentInfo documentInfo = hox2ciInfo.getDocumentInfo(i);
            documentInfo.hsSrcObjectID.set(hsApprID);
        }
    }
    
    /**
     * Each holder carries the index of its content entry and a list of attachment IDs. Each ID is
     * looked up and the matching document is added to that content; IDs with no matching document
     * are skipped.
     */
    protected void setAttachInfoToEachContentInfo(HOX2CIHandlerInfo hox2ciInfo)
    {
        int numAttchIDHolder = hox2ciInfo.getAttachIDHolderListSize();
        AttachIDHolder holder = null;
        
        // AttachmentID Holder 中的 index 僅是依據 hox file 中的順序指定的,
        // 對應於 ContentInfoList 後，便不適合，透過 index 將 attachmentInfo 指定給 ContentInfo,
        // 該作法將發生問題, 需透過 indexList 的 index 找到實際 ContentInfo 後, 利用該 holder 
        // 的 ID 在 AttachmentList 中找到對應的 Attachment, 後  将该 Attachment Object 填入到 ContentInfo,
        // 如此才可保證其所對應之 ContentInfo 是正確的.
        for( int i=0; i < numAttchIDHolder; i++) {
            holder = hox2ciInfo.getAttachIDHolder(i);
            
            ContentInfo contentInfo = hox2ciInfo.getContentInfo(holder.getIndex());
            for( int j=0; j < holder.getSize(); j++ ) {
                DocumentInfo documentInfo = hox2ciInfo.getDocumentInfo(holder.getID(j));
                if( null != documentInfo ) {
                    contentInfo.addDocumentInfo(documentInfo);
                }
            }
        }
    }

    
    /* 此為配合 exam 資料進行調整... */
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception
    {
        if( hox2eiInfo.isPostProcessDone() ) return;

        // The exam's approval ID is set before the flow lines and default documents are built.
        hox2eiInfo.getExamInfo().hsApprID.set(hox2eiInfo.getApprID());
        generateApprFlowList(hox2eiInfo);
        generateDefaultDocumentInfoList(hox2eiInfo);
        
        hox2eiInfo.setPostProcessDone();
    }
    
    /**
     * Unlike the approval path, every examiner gets a line of its own, with uwSeq equal to its
     * index, signer sequence 0 and line type 50. aExaminerDetailList is read at the same index, so
     * it must be at least as long as aExaminerList. A detail is linked to its examiner and is
     * added only when isValidInfo holds.
     */
    protected void generateApprFlowList(HOX2EIHandlerInfo hox2eiInfo)
    {
        HS_ID hsApprID = hox2eiInfo.getApprID();
        int nApprType = 0;
        short shSignerSeq = 0;
        short shSeq = 0;
        LinkedList aExaminerList = hox2eiInfo.aExaminerList;
        LinkedList aExaminerDetailList = hox2eiInfo.aExaminerDetailList;
        
        if( null != aExaminerList ) {
            ExamInfo examInfo = hox2eiInfo.getExamInfo();
            
            examInfo.initApprFlowInfoList();
            examInfo.initExaminerDetailInfoList();
                
            int nLen = aExaminerList.size();
            ParticipantInfo examiner = null;
            ExaminerDetailInfo edi = null;
            int nCompleted = 0; // 用於記錄 Approval end...
            for( int i=0; i < nLen; i++ ) {
                examiner = (ParticipantInfo)aExaminerList.get(i);

                // 參與者 Object 的 apprID 填入
                examiner.hsApprID.set(hsApprID);
                examiner.cLineType = 50; // 照會者核准線     
                
                ApprFlowInfo apflowinfo = new ApprFlowInfo();

                examiner.uwSeq = (short) examInfo.aApprFlowInfo.size();
                examiner.uwSignerSeq = 0;

                apflowinfo.hsApprID.set(examiner.hsApprID);
                apflowinfo.cLineType = examiner.cLineType;
                apflowinfo.uwLineSeq = examiner.uwSeq;
                apflowinfo.uwSeq = examiner.uwSeq;
                apflowinfo.ulApprovalStatus = examiner.ulApprovalStatus;
                apflowinfo.ulApprovalType = examiner.ulApprovalType;
                
                // Examiners with status 2 are counted to choose the current line below.
                if( 2 == examiner.ulApprovalStatus ) ++nCompleted;
                
                apflowinfo.initParticipantList();
                apflowinfo.addParticipantInfo(examiner);

                edi = (ExaminerDetailInfo)aExaminerDetailList.get(i);
                edi.setExaminerInfo(examiner);
                
                examInfo.addApprFlowInfo(apflowinfo);
                if( edi.isValidInfo() ) {
                    examInfo.addExaminerDetailInfo(edi);
                }
            }

            // 目前核准線索引為最後一個已完成者, 最小為 0
            --nCompleted;
            // The index is the completed count minus one, clamped to 0. Three examiners with two
            // at status 2 give index 1, and none at status 2 gives 0.
            examInfo.setCurApprFlowIndex(nCompleted < 0 ? 0 : nCompleted);
        }
    }

    /**
     * Works like the approval version but keeps no attachment count, and it takes the word type
     * from the handler.
     */
    protected void generateDefaultDocumentInfoList(HOX2EIHandlerInfo hox2eiInfo)
    {
        DocumentInfo documentInfo = null; // default document 항상 생성
        ArrayList aDocList = null;

        ExamInfo examInfo = hox2eiInfo.getExamInfo();

        examInfo.initDocumentInfoList();

        examInfo.addDocumentInfo(getNewDocumentInfo(2, hox2eiInfo.getWordType(), hox2eiInfo.getApprID()));
        examInfo.addDocumentInfo(getNewDocumentInfo(1, hox2eiInfo.getWordType(), hox2eiInfo.getApprID()));
        
        // 各 document 的 srcObjectID 填入 apprID
        aDocList = examInfo.aDocumentInfo;
        int nCnt = aDocList.size();
        for( int i=0; i < nCnt; i++ ) {
            documentInfo = (DocumentInfo)aDocList.get(i);
            documentInfo.hsSrcObjectID.set(hox2eiInfo.getApprID());
        }
    }





    protected void executeEndElement(String xPath, HOX2EXDHandlerInfo hox2exdi) throws Exception
    {
        // A null key list (unknown type, unreadable file or no matching line) means no field is
        // set.
        String[] aKeys = getExamDetailKeyList(hox2exdi.getExaminerDetailInfo());
        // Field IDs run consecutively from 13 in key order, so keys a/b/c set fields 13, 14 and
        // 15.
        int baseCid = 13;
                     
        if( null != aKeys ) {
            String value = null;
            HashMap mKeyValue = hox2exdi.getAttrPair();
            for( int i=0; i < aKeys.length; i++ ) {                
                // Keys are trimmed before lookup, and a key missing from the attribute pairs still
                // sets its field, to an empty string.
                value = (String)mKeyValue.get(aKeys[i].trim());
                if(null == value) value = "";

                SetField.setAttr(hox2exdi.getExaminerDetailInfo(), 
                                 (short)(baseCid + i), 
                                 value);
            }
        }
    }
    
    /**
     * Reads conf/examdetail.conf under JHOMS_HOME, trims each line and skips empty ones, and stops
     * at the first line that starts with the header from getExamHeader. The text after the header
     * is split on "/" into the key list. The result is null when the header is null, the file
     * can't be read, or no line matches.
     */
    protected String[] getExamDetailKeyList(ExaminerDetailInfo exdi)
    {
        String[] aKeySet = null;        
        String filepath = new StringBuffer()
            .append(FileUtils.adjustPathname(FileUtils.JHOMS_HOME))
            .append("/conf/examdetail.conf")
            .toString();
        
        String szExamHeader = getExamHeader(exdi);
        String separator = "/";
        if( null != szExamHeader ) {
            String keyLine = null;
            
            File confFile = new File(filepath);
            BufferedReader bfr = null;
            
            boolean isFound = false;
            try {
                bfr = new BufferedReader(new FileReader(confFile));
                
                while( null != (keyLine = bfr.readLine()) ) {
                    keyLine = keyLine.trim();
                    if( HOXUtil.isNull(keyLine) ) continue;
                    
                    if( keyLine.startsWith(szExamHeader) ) {
                        isFound = true;
                        break;
                    }
                }                
                
                if( isFound ) {
                    aKeySet = StringUtils.split(keyLine.substring(szExamHeader.length()), separator);
                }
            } catch(FileNotFoundException fex) {
                aKeySet = null;
            } catch(IOException iex) {
                aKeySet = null;
            } finally {
                // The reader is closed whether or not a line matched, and a failure while closing
                // is ignored.
                if( null != bfr ) 
                    try { bfr.close(); } catch(Exception ex){}
            }
        }
        
        return aKeySet;
    }

    /**
     * Builds the bracketed section header for the detail's approval type. Type 12292 uses one
     * prefix followed by ulReportEtcTypeID, type 12294 uses another prefix with the ID kept within
     * 1 to 9, and any other type gives null.
     */
    protected String getExamHeader(ExaminerDetailInfo exdi)
    {
        String header = null;
        switch ( exdi.ulApprovalType ) {
            case 12292 :
                header = new StringBuffer()
                    .append("[보고").append(String.valueOf(exdi.ulReportEtcTypeID)).append("]")
                    .toString();
                break;
            case 12294 :
                int report_etc_type = exdi.ulReportEtcTypeID;
                // IDs of 0 or below, or of 10 and above, fall back to 1; for example, 12 yields a
                // header ending in "1]".
                if( 0 >= report_etc_type || 10 <= report_etc_type ){
                    report_etc_type = 1; // default
                }
                header = new StringBuffer()
                    .append("[법규").append(String.valueOf(report_etc_type)).append("]")
                    .toString();
                break;
            default:
                ;
        }
        return header;
    }
}
