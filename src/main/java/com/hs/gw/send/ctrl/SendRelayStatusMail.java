/*
 * Builds and mails a notice to each drafter whose sent documents fall in a given send-date range,
 * using records the send DAO reports for that range. processSendMail loads the records, groups
 * them by drafter with getResolveList, and calls makeMailContents and then sendMail once per
 * drafter. The mail body comes from regrouping the same records twice more with getResolveList:
 * first by send date for section headers, then by approval ID, giving one block per document that
 * lists every recipient with its status. The only state an instance holds is the transaction
 * manager it passes to the DAO.
 */
package com.hs.gw.send.ctrl;

import com.hs.frmwk.adapters.rmengine.RMMailSender;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.SendRelayStatusMailInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class SendRelayStatusMail {
    static Logger logger = Logger.getLogger(SendRelayStatusMail.class);
    /**
     * Transaction manager passed to the DAO query. It is obtained once per instance from the
     * factory.
     */
    private TManagerIF tm = TManagerFactory.getInstance();

    public SendRelayStatusMail() {
    }
    
    
    /**
     * 인수로 지정한 보내는 날짜 범위를 가지고 등록번호,제목,수신처(상태) 등의 문서 발송상태 정보를 생성하여   
     * 해당 보내는 문서의 기안자에게 메일로 알려 준다.
     * 
     * @param tStartDate HDDate 보내는 날짜 시작일
     * @param tEndDate HDDate 보내는 날짜 종료일
     * @throws Exception
     */
    public void processSendMail(HDDate tStartDate, HDDate tEndDate) 
        throws Exception {
        logger.info("[SendRelayStatusMail.processSendMail] START. tStartDate:"+tStartDate.toString()+", tEndDate:"+tEndDate.toString());
        int rc;
        ArrayList sniList = new ArrayList();
        // The DAO fills sniList in place and reports its status through rc. A non-zero rc is only
        // logged, so no mail is sent and the method still returns normally.
        rc = DAOFactory.getDAOFactory().getSendFindDAO().getNotYetSendInfo(tm, tStartDate, tEndDate, sniList);
        if(0 != rc) {
            logger.info("[SendRelayStatusMail.processSendMail] getNotYetSendInfo is faild. rc:"+rc);
        }
        else {
            if(sniList.size()==0) {
                logger.info("[SendRelayStatusMail.processSendMail] SendNotifyInfoList size is 0.");
            }
            else {
                try {
                    // 기안자별로 resolve한다.
                    HashMap recivers = getResolveList(sniList, 0);
                    StringBuffer content = new StringBuffer();
                    
                    // An exception thrown while building content, or any exception from sendMail
                    // other than the IOException it handles itself, leaves this loop. The
                    // remaining drafters then get no mail, and the catch below only logs it.
                    for(Iterator iter = recivers.keySet().iterator(); iter.hasNext();) {
                        String hsDrafterID = (String)iter.next();
                        // 메일 컨텐츠 생성
                        content = makeMailContents(hsDrafterID, (ArrayList)recivers.get(hsDrafterID));
                        // 기안자에게 발송.
                        sendMail(hsDrafterID, content);
                    }
                    
                    // 초기화
                    content = null;
                    recivers = null;
                }
                catch(Exception e) {
                    EL.DisplayErrorCode(3000, "exception occured while process send mail.", "[SendRelayStatusMail.processSendMail]", e);
                }
            }
        }
        logger.info("[SendRelayStatusMail.processSendMail] END.");
    }
    /**
     * resolveType별로 sendNotifyInfo 데이터를 리턴한다.
     * 
     * 0 : 보내는 문서가 기안자별로 Resolve함
     * 1 : 보내는 날짜별로 Resolve함.
     * 2 : 보내는 결재문서가 결재아이디별로 Resolve함.
     * 
     * @param list ArrayList SendNotifyInfo 데이터
     * @param resolveType int 해결 유형
     * @return HashMap resolveType별로 sendNotifyInfo 데이터
     */
    public HashMap getResolveList(ArrayList list, int resolveType) {
        // Records are bucketed by key and keep their input order within each bucket. Example:
        // records r1 (drafter A), r2 (B) and r3 (A) with type 0 give {A:[r1,r3], B:[r2]}.
        HashMap map = new HashMap();
        ArrayList resolList = new ArrayList();
        String key = "";
        for(Iterator iter = list.iterator(); iter.hasNext();) {
            // A fresh list is made on each pass and is replaced by the existing bucket when the
            // key was already seen. The put therefore either stores a new bucket or re-stores the
            // same one.
            resolList = new ArrayList();
            SendRelayStatusMailInfo sni = (SendRelayStatusMailInfo)iter.next();
            // An unsupported resolveType yields a null key, so every record lands in one bucket
            // under the null key, which HashMap accepts.
            key = getKey(resolveType, sni);
            if(map.containsKey(key)) {
                resolList = (ArrayList)map.get(key);
            }
            resolList.add(sni);
            map.put(key, resolList);
        }//for
        return map;
    }
    /**
     * 이름이 의미하듯이 해결 유형별로 Key를 가져온다.
     * @param resolveType int 해결 유형
     * @param sni SendRelayStatusMailInfo
     * @return String Key
     */
    private String getKey(int resolveType, SendRelayStatusMailInfo sni) {
        String key = null;
        switch(resolveType) {
            case 0:
                key = sni.hsDrafterID.toOrgString();
                break;
            case 1:
                // The key is formatted to the day, so records sent at different times on the same
                // day share one section.
                key = sni.tSendDate.toString("YYYY-MM-DD");
                break;
            case 2:
                key = sni.hsApprID.toString();
                break;
            default:
                break;
        }
        return key;
    }
    /**
     * 문서의 상태를 포함하는 메일 컨텐츠를 생성한다. 
     *
     * @param hsDrafterID String 기안자 아이디
     * @param list ArrayList SendRelayStatusMailInfo(sendnotifyinfo table 데이터) 
     * @return StringBuffer mailMessage content
     */
    public StringBuffer makeMailContents(String hsDrafterID, ArrayList list) {
        if(logger.isDebugEnabled()) logger.debug("[SendRelayStatusMail.makeMailContents] START. hsDrafterID:"+hsDrafterID);
        
        // Sections come out in HashMap iteration order, which is not date order.
        HashMap sendDateMap = getResolveList(list, 1);
        String tSendDate = "";
        StringBuffer content = new StringBuffer();
        for(Iterator iter = sendDateMap.keySet().iterator();iter.hasNext();) {
            tSendDate = (String)iter.next();
            // Each date section starts with its key in brackets on its own line, followed by one
            // block per approval ID.
            content.append("[").append(tSendDate).append("]\n");
            content.append(getApprovalContents((ArrayList)sendDateMap.get(tSendDate)));
        }
        sendDateMap = null;
        
        if(logger.isDebugEnabled()) logger.debug("[SendRelayStatusMail.makeMailContents] END. content:"+content.toString());
        
        return content;
    }
    
    /**
     * 문서의 상태를 포함하는 메일 컨텐츠를 생성한다. 
     *
     * @param list ArrayList SendRelayStatusMailInfo(sendnotifyinfo table 데이터) 
     * @return StringBuffer 메일 컨텐츠 
     */
    private StringBuffer getApprovalContents(ArrayList list) {
        HashMap approvalMap = new HashMap();
        ArrayList approvalList = new ArrayList();
        SendRelayStatusMailInfo sni = new SendRelayStatusMailInfo();
        StringBuffer content =new StringBuffer();      
       
        // Within one date section, the records are regrouped by approval ID so that each document
        // appears once with all of its recipients.
        approvalMap = getResolveList(list, 2);
                    
        for(Iterator iter = approvalMap.keySet().iterator();iter.hasNext();) {
            String hsApprID = (String)iter.next();
            approvalList = (ArrayList)approvalMap.get(hsApprID);
            
            // Every bucket built by getResolveList holds at least one record, so get(0) always
            // succeeds. The registration number and title are taken from that first record only.
            sni = (SendRelayStatusMailInfo)approvalList.get(0);     
            content.append("-생산등록번호 : ").append(sni.szRegNo).append("\n");
            content.append("-제목 : ").append(sni.szTitle).append("\n");
            content.append("-수신처(상태) : ");           
                            
            // Recipients are written on one line as name(status) separated by spaces, in the order
            // the records had in the DAO list.
            for(Iterator iterator = approvalList.iterator();iterator.hasNext();) {                   
                 sni=(SendRelayStatusMailInfo)iterator.next();                    
                 content.append(sni.szRecName).append("(").append(sni.getRecDocStatusString()).append(") ");
            }
            content.append("\n\n");
        }
        approvalMap = null;
        approvalList = null;
        sni = null;
        
        return content;
    }
    /**
     * Send문서의 기안자에게 메일을 보낸다.
     *
     * @param hsDrafterID String 기안자 아이디   
     * @param content StringBuffer 보내기 정보 메시지 컨텐츠
     */
    public void sendMail(String hsDrafterID, StringBuffer content) {
        if(logger.isDebugEnabled()) logger.debug("[SendRelayStatusMail.sendMail] START. hsDrafterID:"+hsDrafterID);
        String subject = "미도착 문서 통지";    
        // The drafter ID is the sole recipient.
        String[] receivers = new String[] {hsDrafterID};
        // The sender is a fixed HS_ID built from the constants shown, not the drafter.
        HS_ID SenderId =new HS_ID(1, 1);
        
        RMMailSender sender = new RMMailSender();
        sender.setSenderId(SenderId.toOrgString());
        sender.setToList(receivers);
        sender.setSubject(subject);
        // A fixed introductory sentence is placed before the generated sections.
        sender.setContent("다음과 같은 결재문서가 수신처에 미도착 되었거나 송신실패하였습니다. 참고하시기 바랍니다.\n\n"+content.toString());
        try {
            sender.send();
        }
        catch(IOException e) {
            EL.DisplayErrorCode(3000,"exception occured while sending RMMail.", "[SendRelayStatusMail.sendMail]", e);
        }
        
        if(logger.isDebugEnabled()) logger.debug("[SendRelayStatusMail.sendMail] END. ");
    }
}
