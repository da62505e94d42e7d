/*
 * Holds the data for a relay-status mail about a sent document, with every field set to an empty
 * value, and turns the receiving document's status code into a display label.
 */
package com.hs.gw.send.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

public class SendRelayStatusMailInfo {
    public HS_ID hsDrafterID;
    public String szDrafterName;

    public HDDate tSendDate;

    public HS_ID hsApprID;
    public String szTitle;
    public String szRegNo;

    public String szRecName;
    public String szXFromCode;
    public int ulRecDocStatus;

    public SendRelayStatusMailInfo() {
        hsDrafterID = new HS_ID();
        szDrafterName = "";
        
        tSendDate = new HDDate();
        
        hsApprID = new HS_ID();
        szTitle = "";
        szRegNo = "";
        
        szRecName = "";
        szXFromCode = "";
        ulRecDocStatus = 0;
    }

    /**
     * Status 1 gives the Korean label for "not arrived" and 64 the label for "send failed"; any
     * other code, including the default 0, gives an empty string.
     */
    public String getRecDocStatusString() {
        String szRecDocStatus = "";

        switch(ulRecDocStatus) {
        case 1:
            szRecDocStatus = "미도착";
            break;
        case 64:
            szRecDocStatus = "송신실패";
            break;
        default:
            break;
        }
        
        return szRecDocStatus;
    }
}
