/*
 * Extends HOXHandlerInfo with three collections kept side by side: DocumentInfo entries in
 * lstAttachInfo, AttachIDHolder entries in lstAttachIDList, and a ContentInfoList supplied by the
 * caller. Each AttachIDHolder is stamped with the ContentInfoList's index when it is created, so
 * setContentInfoList must come before newAttachIDHolder and the content methods. Lookups by
 * position return null out of range for DocumentInfo, but not for AttachIDHolder.
 */
package com.hs.gw.service.xml.hox.info;

import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.DocumentInfo;

import java.util.ArrayList;
import java.util.List;

public class HOX2CIHandlerInfo extends HOXHandlerInfo {
        public ContentInfoList contentInfoList = null;    
        // 일단 attach의 한 설정정보를 담음..
        public List lstAttachInfo;
        // 결재서에는 다수의 첨부가 있을 수 있기 때문
        // 인덱스는 나중에 ContentInfoList의 Content 인덱스와 매칭.
        public List lstAttachIDList;
        public boolean bContentOn = false;
        
        public HOX2CIHandlerInfo(){
            nInfoFilter = 0x01;
            lstAttachInfo = new ArrayList(); 
            lstAttachIDList = new ArrayList();
            nInfoFilter = 0x01;
        }
        
        // Attach info..
        public void putDocumentInfo(DocumentInfo docInfo){
            lstAttachInfo.add(docInfo);
        }
        
        public DocumentInfo getDocumentInfo(int index){
            // Out-of-range indexes, including -1, yield null rather than an exception.
            return (0<=index && index < lstAttachInfo.size()) ?
                (DocumentInfo)lstAttachInfo.get(index) :
                null;
        }

        // 가장 마지막을 빈환
        public DocumentInfo getDocumentInfo(){
            // With an empty list this asks for index -1 and so returns null.
            return getDocumentInfo(lstAttachInfo.size()-1);
        }

        // 해당 ID값에 대한 DocumentInfo 정보 빈환
        public DocumentInfo getDocumentInfo(String szObjectID){
            // Linear search for the first entry whose hsObjectID equals the argument. If the loop
            // runs off the end, i equals size and null is returned instead of the last entry
            // examined.
            DocumentInfo documentInfo = null;
            int size = lstAttachInfo.size();
            int i =0;
            for(i=0; i<size; i++) {
                documentInfo = (DocumentInfo)lstAttachInfo.get(i);
                if (documentInfo.hsObjectID.equals(szObjectID)) {
                    break;
                }
            }
            if (size == i) { // Not Found
                documentInfo = null;
            }
            return documentInfo;
        }
        
        public int getAttachInfoSize(){
            return lstAttachInfo.size();
        }
        
        
        // AttachID list
        public void newAttachIDHolder(){
            // Records the value of contentInfoList.getIndex() at the moment of the call, so
            // contentInfoList must already be set.
            lstAttachIDList.add(new AttachIDHolder(contentInfoList.getIndex()));
        }
        
        
        public AttachIDHolder getAttachIDHolder(int nIdx){
            return (AttachIDHolder)lstAttachIDList.get(nIdx);
        }
        
        public AttachIDHolder getAttachIDHolder(){
            // Requires at least one holder; with an empty list the index is -1 and ArrayList.get
            // throws IndexOutOfBoundsException.
            return getAttachIDHolder(lstAttachIDList.size() -1);
        }
        
        public int getAttachIDHolderListSize(){
            return lstAttachIDList.size();
        }
        
        // Content list
        public void setContentInfoList(ContentInfoList contentInfoList){
            this.contentInfoList = contentInfoList;
        }
        
        public void newContentInfo(){
            contentInfoList.addContentInfo(new ContentInfo());
        }
        
        public void addContentInfo(ContentInfo contentInfo)
        {
            contentInfoList.addContentInfo(contentInfo);    
        }
        
        public ContentInfo getLastContentInfo(){
            return contentInfoList.getContentInfo();
        }
        
        public ContentInfo getContentInfo(int nIdx){
            return contentInfoList.getContentInfo(nIdx); 
        }
        
        public ContentInfoList getContentInfoList(){
            return contentInfoList;    
        }
        
        public boolean getContentFlag(){
            return bContentOn;
        }
        
        public void setCotentFlag(boolean flag){
            bContentOn = flag;
        }
       
}
